/*
 * Binds one history list row. setHistory or setVariable stores the bean and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and either one schedules a rebind. executeBindings then snapshots
 * and clears the flags, reads each bean field once, derives visibilities, formatted text, the
 * background color and the check-icon scale, and applies them to the views. Both triggers fall
 * inside mask 0x3, so every pass rewrites every bound view, not just the ones whose values
 * changed.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.ImageBindings;
import app.binding.ProgressBindingAdapter;

import com.garnero.base.utils.FileUtils;
import com.garnero.base.utils.TimeUtils;
import com.garnero.xplayer.R;
import com.garnero.xplayer.bean.HistoryBean;

import lib.common.base.BR;

/**
 * Renders one history row from a HistoryBean. Ad rows show adLayout instead of the content,
 * and duration, size, position and checked each drive a view's visibility, text or style.
 */
public class HistoryItemBindingImpl extends HistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // overlay_layout is the only view looked up by id alone. It takes slot 10, the last of the 11
    // slots mapBindings fills, and reaches the base class as bottomContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.overlay_layout, 10);
  }
  // views
  @NonNull
  private final CardView cardView;
  @NonNull
  private final RelativeLayout contentLayout;
  @NonNull
  private final ImageView coverImage;
  @NonNull
  private final TextView durationText;
  @NonNull
  private final TextView sizeText;

  public HistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.adLayout.setTag(null);
    this.checkIcon.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (android.widget.RelativeLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.coverImage = (android.widget.ImageView) bindings[2];
    this.coverImage.setTag(null);
    this.durationText = (android.widget.TextView) bindings[4];
    this.durationText.setTag(null);
    this.sizeText = (android.widget.TextView) bindings[6];
    this.sizeText.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Forces the first pass: bit 0x2 falls inside mask 0x3, so every view is written even before a
    // bean is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // The layout calls its variable item, so BR.item is the only id accepted; any other id
        // returns false and leaves the bean unchanged.
        if (BR.item == variableId) {
            setHistory((com.garnero.xplayer.bean.HistoryBean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setHistory(@Nullable com.garnero.xplayer.bean.HistoryBean History) {
    this.history = History;
    synchronized(this) {
        // The flag update is synchronized because executeBindings reads and clears the flags under
        // the same lock.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a setHistory that arrives during a
        // pass sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        HistoryBean history = this.history;
        java.lang.String historyTitle = null;
        boolean historyIsAd = false;
        int historyIsAdViewVISIBLEViewGONE = 0;
        java.lang.String historyDurationFromStringLong = null;
        long historyPosition = 0;
        java.lang.String historyFileSizeFormatFileSizeLong = null;
        int historyIsAdViewGONEViewVISIBLE = 0;
        long historyFileSize = 0;
        long historyDuration = 0;
        java.lang.String historyThumb = null;
        boolean historyFileSizeInt0 = false;
        int historyFileSizeInt0ViewGONEViewVISIBLE = 0;
        boolean historyChecked = false;
        int historyCheckedColor = 0;
        int historyCheckedScale = 0;
        boolean historyPosition0 = false;
        int historyPosition0ViewVISIBLEViewGONE = 0;
        boolean historyDuration0 = false;
        int historyDuration0ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every value keeps its default: title null, size, duration and
                // position 0, not an ad, unchecked. That hides the size text, duration text and
                // progress bar, shows the content layout, gives the container the unchecked color
                // and collapses the check icon.
                if (history != null) {
                    // read history.title
                    historyTitle = history.getTitle();
                    // read history.fileSize
                    historyFileSize = history.getFileSize();
                    // read history.isAd
                    historyIsAd = history.isAd();
                    // read history.checked
                    historyChecked = history.getChecked();
                    // read history.position
                    historyPosition = history.getPosition();
                    // read history.thumb
                    historyThumb = history.getThumb();
                    // read history.duration
                    historyDuration = history.getDuration();
                }


                // Bits 0x4 through 0x8000 record which branch each condition took in this pass;
                // the view updates below use only the computed values.
                if((dirtyFlags & 0x3L) != 0) {
                    if(historyChecked) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x4000L;
                    }
                }
            if((dirtyFlags & 0x3L) != 0) {
                    if(historyIsAd) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
            // read history.fileSize == 0
            historyFileSizeInt0 = (historyFileSize) == (0);
            // read FileUtils.formatFileSize(history.fileSize)
            historyFileSizeFormatFileSizeLong = FileUtils.formatFileSize(historyFileSize);
            // read history.isAd ? View.VISIBLE : View.GONE
            historyIsAdViewVISIBLEViewGONE = ((historyIsAd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read history.isAd ? View.GONE : View.VISIBLE
            historyIsAdViewGONEViewVISIBLE = ((historyIsAd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read history.checked ? checked color : unchecked color
            historyCheckedColor = getColorFromResource(this.container, (historyChecked) ? (R.color.colorBlueGray) : (R.color.whiteTxt));
            // read history.position > 0
            historyPosition0 = (historyPosition) > (0);
            // read TimeUtils.formatDuration(history.duration)
            historyDurationFromStringLong = TimeUtils.formatDuration(historyDuration);
            // read history.duration <= 0
            historyDuration0 = (historyDuration) <= (0);

                if((dirtyFlags & 0x3L) != 0) {
                    if(historyFileSizeInt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(historyPosition0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(historyDuration0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

            // read history.fileSize == 0 ? View.GONE : View.VISIBLE
            historyFileSizeInt0ViewGONEViewVISIBLE = ((historyFileSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read history.position > 0 ? View.VISIBLE : View.GONE
            historyPosition0ViewVISIBLEViewGONE = ((historyPosition0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read history.duration <= 0 ? View.GONE : View.VISIBLE
            historyDuration0ViewGONEViewVISIBLE = ((historyDuration0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read history.checked ? 1 : 0
            historyCheckedScale = ((historyChecked) ? (1) : (0));
        }
        // Scale 1 shows checkIcon at full size and 0 shrinks it to nothing, so the icon toggles
        // without any change to its visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            // adLayout and contentLayout always take opposite visibilities, so an ad row shows
            // only the ad container and any other row only the content.
            this.adLayout.setVisibility(historyIsAdViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(historyIsAdViewGONEViewVISIBLE);
            // The thumb goes to ImageBindings.loadImage with fixed values for the remaining
            // arguments; a null thumb is passed on as is.
            ImageBindings.loadImage(this.coverImage, historyThumb, null, null, 8, false, 0);
            TextViewBindingAdapter.setText(this.durationText, historyDurationFromStringLong);
            this.durationText.setVisibility(historyDuration0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.sizeText, historyFileSizeFormatFileSizeLong);
            this.sizeText.setVisibility(historyFileSizeInt0ViewGONEViewVISIBLE);
            this.progressBar.setVisibility(historyPosition0ViewVISIBLEViewGONE);
            // The bar's max is the duration and its progress is the position, so duration 120000
            // with position 30000 fills a quarter of the bar.
            ProgressBindingAdapter.setMax(this.progressBar, historyDuration);
            ProgressBindingAdapter.setProgress(this.progressBar, historyPosition);
            TextViewBindingAdapter.setText(this.titleText, historyTitle);
            // The chosen color becomes a drawable for the container background: colorBlueGray when
            // checked, whiteTxt otherwise.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(historyCheckedColor));
            // setScaleX and setScaleY exist only from API 11, so older builds skip the check-icon
            // scale.
            if(getBuildSdkInt() >= 11) {
                this.checkIcon.setScaleX(historyCheckedScale);
                this.checkIcon.setScaleY(historyCheckedScale);
            }
        }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
