/*
 * Abstract base for an edit text layout binding: it passes component, root and field count to
 * ViewDataBinding and does not keep the edit text view.
 */
package com.garnero.xplayer.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatEditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
