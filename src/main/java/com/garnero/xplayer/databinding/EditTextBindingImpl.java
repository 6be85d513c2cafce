/*
 * Binds a CoordinatorLayout-rooted layout that holds an edit text and has no variables, so each
 * pass only clears the dirty flag. The constructor asks mapBindings for a two-slot array, with the
 * root at slot 0 and the edit_content view at slot 1. It passes that view to EditTextBinding and
 * then invalidates, which schedules one pass.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.R;

public class EditTextBindingImpl extends EditTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The view with this id lands in slot 1, and the array size of 2 given in the constructor
        // must exceed every slot used here.
        viewIds.put(R.id.edit_content, 1);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout coordinator;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // Invalidate if pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Invalidate all
    @Override
    public void invalidateAll() {
        // Setting 1 keeps hasPendingBindings true until the scheduled executeBindings resets the
        // flag to 0.
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    // process data binding invalidate
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Process data binding variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    public EditTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                includedLayouts, viewIds));
    }
    private EditTextBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // The field initializer leaves -1, and this call replaces it with 1 and requests the first
        // pass.
        invalidateAll();
    }
}
