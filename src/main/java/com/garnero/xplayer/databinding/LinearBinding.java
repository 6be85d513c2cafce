/*
 * Binds a layout with a LinearLayout root on ViewBaseBinding and declares no variables.
 * Construction maps the root into a one-slot array, keeps it in a private field, clears its tag
 * and requests a first pass. The dirty flag is the only shared state. invalidateAll sets it to
 * 0x1, hasPendingBindings reports whether it is non-zero, and executeBindings resets it to 0
 * without any view work.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LinearBinding extends ViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 keeps every bit set until invalidateAll narrows it to 0x1 in the constructor.
     */
    private long dirtyFlags = -1L;
    public LinearBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private LinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Runs under the same lock that invalidateAll and hasPendingBindings use, so reads and
            // writes of the flag never interleave.
            this.dirtyFlags = 0;
        }
    }
}
