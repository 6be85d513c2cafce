/*
 * Forwards the binding component, root view and observed-field count to ViewDataBinding, adding no
 * views or variables.
 */
package com.garnero.xplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BareBaseBinding extends ViewDataBinding {

    protected BareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
