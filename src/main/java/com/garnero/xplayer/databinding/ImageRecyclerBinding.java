/*
 * Binds a RelativeLayout root that holds an image and a RecyclerView, and drives the image's
 * visibility from one Boolean variable. Callers set it through setVisible or through setVariable
 * with BR.hasData. Either path stores the value, raises bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the lock. Only when bit 0x1 or 0x2 is set
 * does it read the stored value and apply GONE or VISIBLE to the image.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.R;

import lib.common.base.BR;

public class ImageRecyclerBinding extends ImageRecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The RecyclerView goes to slot 2. The root and the image fill slots 0 and 1 without an
        // entry here, so the array needs 3 slots.
        viewIdMap.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // 0x1: visible changed, 0x2: full rebind
    private long dirtyFlags = -1L;
    public ImageRecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ImageRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind, which executeBindings handles like a change of the
                // variable, so the image gets a visibility even if setVisible is never called.
                dirtyFlags = 0x2L;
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
        // Any other id returns false, telling the caller this binding does not hold that variable.
        if (BR.hasData == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from the constructor; for example 0x2 | 0x1 gives 0x3,
            // and the next pass still sees both bits.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean visible = false;
        int visibleViewGONEViewVISIBLE = 0;

        synchronized(this) {
            // Copying and zeroing in one locked step means a setVisible arriving mid-pass raises a
            // fresh bit and requests another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visible1 = mVisible;
        if ((dirtyFlags & 0x3L) != 0) {

                    // safeUnbox turns a null mVisible into false, so with no value set the image
                    // ends up VISIBLE.
                    visible = androidx.databinding.ViewDataBinding.safeUnbox(visible1);
            if((dirtyFlags & 0x3L) != 0) {
                if(visible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // a true flag hides the image
                    visibleViewGONEViewVISIBLE = ((visible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // With neither bit set, for example flags of 0, the image keeps its current visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(visibleViewGONEViewVISIBLE);
        }
    }
}
