/*
 * Binds a RelativeLayout panel holding an image, a RecyclerView, an animation container, a
 * permission container and a request-permission text. Of these, only the image's visibility is
 * driven, from one Boolean. setVisible, reached directly or through setVariable with BR.hasData,
 * stores the value, raises bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock. When bit 0x1 or 0x2 is set, it unboxes the value and sets the image to
 * GONE or VISIBLE.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.R;

import lib.common.base.BR;

public class RecyclerPanelBinding extends RecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Id-mapped views take slots 2 to 5. The root and the image fill slots 0 and 1 without an
        // entry here, which gives 6 slots in all.
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.ll_animation_container, 3);
        viewIdMap.put(R.id.ll_permission_container, 4);
        viewIdMap.put(R.id.text_request_permission, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // 0x1: visible changed, 0x2: full rebind
    private long dirtyFlags = -1L;
    public RecyclerPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private RecyclerPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the animation container (slot 3) comes
        // before the RecyclerView (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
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
                // The full-rebind bit, which executeBindings treats exactly like a visibility
                // change, so the first pass always sets the image.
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
        if (BR.hasData == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            // Ids other than BR.hasData are refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // OR keeps an unprocessed 0x2 from the constructor; for example 0x2 | 0x1 is 0x3, and
            // the next pass still sees both.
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
            // Taking and zeroing the flags in one locked step means a setVisible arriving mid-pass
            // raises a new bit and requests another pass instead of being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visible1 = mVisible;
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null mVisible unboxes to false, which leaves the image VISIBLE.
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
        // When the flags hold neither 0x1 nor 0x2, the image keeps its current visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(visibleViewGONEViewVISIBLE);
        }
    }
}
