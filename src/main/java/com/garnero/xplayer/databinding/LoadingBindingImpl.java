/*
 * Shows or hides one image according to a loading flag. setLoading, called directly or through
 * setVariable with BR.hasData, stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and sets
 * the image visibility when either bit is set.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.R;

import lib.common.base.BR;

public class LoadingBindingImpl extends LoadingBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // These ids fill slots 2 to 4; slot 0 (root) and slot 1 (image) are located by mapBindings
        // without an entry here.
        viewIds.put(com.garnero.xplayer.R.id.recyclerView, 2);
        viewIds.put(R.id.container, 3);
        viewIds.put(com.garnero.xplayer.R.id.spinkitView, 4);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout root;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int loadingVisibility = View.VISIBLE;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are taken, so a value set meanwhile is applied now or marks a
        // later pass.
        Boolean prevLoading = this.loading;
        // bindings
        if ((dirtyFlags & 0x3L) != 0L) {
            // safeUnbox turns null into false, so a null loading value shows the image just as
            // false does.
            boolean iLoading = ViewDataBinding.safeUnbox(prevLoading);
            if ((dirtyFlags & 0x3L) != 0L) {
                // This branch bit goes only into the local copy; the visibility check below tests
                // just 0x3.
                dirtyFlags |= iLoading ? 0x8L : 0x4L;
            }
            // Example: setLoading(true) sets 0x1, the next pass finds 0x1 & 0x3 non-zero and sets
            // the image to GONE, and setLoading(false) makes it VISIBLE again.
            loadingVisibility = iLoading ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.image.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Invalidate all
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch(variableId) {
            // A non-Boolean value under this id throws ClassCastException in the cast; any other
            // id returns false, which tells the caller this layout lacks that variable.
            case BR.hasData:
                setLoading(((Boolean)variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }
    // set new data info
    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // ORing under the lock keeps this bit from being lost when executeBindings reads and
            // clears the flags on another thread.
            dirtyFlags |= 0x1L;
        }
        // Because the bits are ORed, several calls before the next pass merge into one pass that
        // applies the last value.
        notifyPropertyChanged(BR.hasData);
        super.requestRebind();
    }

    public LoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includedLayouts, viewIds));
    }

    private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (SpinKitView) bindings[4]);
        this.image.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so the first pass applies the image visibility even
        // before loading is set.
        invalidateAll();
    }
}
