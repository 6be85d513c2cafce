/*
 * Abstract base for an info layout binding: it passes component, root and field count to
 * ViewDataBinding and does not keep the container or title views it is given.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseInfoBinding extends ViewDataBinding {

    protected BaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
