/*
 * Abstract base that passes the binding component, root view and observed-field count straight to
 * ViewDataBinding, with nothing added.
 */
package com.garnero.xplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {

    protected ViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
