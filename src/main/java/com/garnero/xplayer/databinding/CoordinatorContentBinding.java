/*
 * Binds a layout rooted in a CoordinatorLayout that has no variables, so each binding pass only
 * clears a dirty flag. The constructor has mapBindings fill a three-slot array: slot 0 is the
 * root, and slots 1 and 2 are found by the ids in viewIds. It passes the title and container to
 * BaseInfoBinding and then calls invalidateAll so one pass is scheduled.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.R;

public class CoordinatorContentBinding extends BaseInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // mapBindings puts the view with each id into the given slot; every slot must stay below
        // the array size of 3 passed in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.text_app_name, 1);
        viewIds.put(R.id.ll_feedback, 2);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout coordinator;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only marks the binding clean, and hasPendingBindings
            // reports false until invalidateAll sets the flag again.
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
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings true; requestRebind schedules the
            // executeBindings pass that resets it to 0.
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
        // Every variable id is reported as set, although nothing is stored and no pass is
        // requested.
        boolean variableSet = true;
        return variableSet;
    }

    public CoordinatorContentBinding(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includedLayouts, viewIds));
    }
    private CoordinatorContentBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2],
                (TextView) bindings[1]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings read, and setRootTag links
        // this binding to the root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
