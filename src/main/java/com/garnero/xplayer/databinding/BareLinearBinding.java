/*
 * Binds a layout whose only tracked view is its root LinearLayout and which declares no variables.
 * The public constructor maps the view tree into a one-slot array. The private one keeps slot 0,
 * clears its tag and schedules a first pass. The dirty flag is the only state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it without touching any view.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BareLinearBinding extends BareBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 so the binding reads as pending even before the constructor's invalidateAll
     * sets 0x1.
     */
    private long dirtyFlags = -1L;
    public BareLinearBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with null maps gives the root slot 0 and gives no other view a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private BareLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            this.dirtyFlags = 0;
        }
    }
}
