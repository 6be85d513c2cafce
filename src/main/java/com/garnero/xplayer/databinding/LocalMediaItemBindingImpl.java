/*
 * Turns a LocalMediaBean into the state of one list item: ad frame or regular layout, thumbnail,
 * duration, file size, progress, title, background colour and check mark. setMedia, called
 * directly or through setVariable with BR.item, stores the bean, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings snapshots and clears the bits under the
 * lock, reads each bean value once, derives texts and visibilities, and then writes the views in
 * one block. Changes inside the bean are not observed, so the bean must be set again to refresh
 * the item.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.garnero.xplayer.bean.LocalMediaBean;

import lib.common.base.BR;

public class LocalMediaItemBindingImpl extends LocalMediaItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only the ad_layout holder needs an id lookup, which puts it in slot 10. The other slots
        // are filled by mapBindings without an entry here, all within the array size of 11.
        viewIds.put(R.id.ad_layout, 10);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final CardView card;
    @NonNull
    private final RelativeLayout layout;
    @NonNull
    private final ImageView thumb;
    @NonNull
    private final TextView duration;
    @NonNull
    private final TextView size;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LocalMediaBean info = this.media;
        String iTitle = null;
        long iFileSize = 0;
        long iPosition = 0;
        long iDuration = 0;
        boolean iAd = false;
        boolean iChecked = false;
        String iThumb = null;
        // 广告 layout 显示状态
        int adLayoutVisibility = 0;
        // 缓存 layout 显示状态
        int layoutVisibility = 0;
        // 标题及背景色
        String bgText = null;
        // Holds a resolved colour from getColorFromResource, not a resource id: colorBlueGray for
        // checked items and whiteTxt otherwise.
        int bgColor = 0;
        // 缩略图 url
        String thumbUrl = null;
        // 时长
        String durationText = null;
        int durationVisibility = 0;
        // 大小
        String sizeText = null;
        // 进度
        int progressVisibility = 0;
        long position = 0;
        long duration = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // bindings
        if ((dirtyFlags & 0x3L) != 0L) {
            // With no bean, every value keeps its default: no title or thumbnail, size, position
            // and duration of 0, not an ad and not checked.
            if (info != null) {
                iTitle = info.getTitle();
                iFileSize = info.getFileSize();
                iAd = info.isAd();
                iChecked = info.getChecked();
                iPosition = info.getPosition();
                iThumb = info.getThumb();
                iDuration = info.getDuration();
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // These branch bits are added only to the local copy; the writes below test just
                // 0x3, so every view is rewritten on each pass.
                dirtyFlags |= iAd ? 0x80L | 0x200L : 0x40L | 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= iChecked ? 0x8L | 0x2000L : 0x4L | 0x1000L;
            }
            // The size is formatted even when it is 0, so an item without a bean still shows
            // whatever FileUtils returns for zero bytes.
            sizeText = FileUtils.formatFileSize(iFileSize);
            // 广告/缓存
            adLayoutVisibility = iAd ? View.VISIBLE : View.GONE;
            layoutVisibility = iAd ? View.GONE : View.VISIBLE;
            // 背景色
            bgColor = getColorFromResource(this.container, iChecked ? R.color.colorBlueGray : R.color.whiteTxt);
            // A position above 0 shows the progress bar; 0 or less hides it.
            boolean jPosition = iPosition > 0;
            // Example: a duration of 0 is still formatted, but jDuration is then true, so the
            // duration view is GONE and the text is not seen.
            durationText = TimeUtils.formatDuration(iDuration);
            // true when there is no duration to show
            boolean jDuration = iDuration <= 0;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= jPosition ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= jDuration ? 0x800L : 0x400L;
            }

            thumbUrl = iThumb;
            durationVisibility = jDuration ? View.GONE : View.VISIBLE;
            progressVisibility = jPosition ? View.VISIBLE : View.GONE;
            bgText = iTitle;
            position = iPosition;
            duration = iDuration;
        }
        // ad
        if ((dirtyFlags & 0x3L) != 0) {
            // Whenever bit 0x1 or 0x2 is set, every view below is written from the same snapshot
            // of the bean.
            this.adLayout.setVisibility(adLayoutVisibility);
            // play
            this.layout.setVisibility(layoutVisibility);
            // thumb
            ImageBindings.loadImage(this.thumb, thumbUrl, null, null, 8, false, 0);
            // duration
            TextViewBindingAdapter.setText(this.duration, durationText);
            this.duration.setVisibility(durationVisibility);
            // size
            TextViewBindingAdapter.setText(this.size, sizeText);
            // progress
            this.progress.setVisibility(progressVisibility);
            // The bar's max comes from the duration and its progress from the position, both read
            // from the same bean.
            ProgressBindingAdapter.setMax(this.progress, duration);
            ProgressBindingAdapter.setProgress(this.progress, position);
            // title
            TextViewBindingAdapter.setText(this.title, bgText);
            // 背景色
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(bgColor));
            // setScaleX and setScaleY exist from API 11 on. A scale of 0 hides the check icon
            // while it keeps its place in the layout, and a scale of 1 shows it for checked items.
            if (getBuildSdkInt() >= 11) {
                this.checkIcon.setScaleX((float) (iChecked ? 1 : 0));
                this.checkIcon.setScaleY((float) (iChecked ? 1 : 0));
            }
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
        // The superclass is given a local field count of 0, so no bean field is observed and a
        // change inside the bean never triggers a rebind.
        return false;
    }
    // Process data binding variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // A value under BR.item that is not a LocalMediaBean throws ClassCastException; any
            // other id returns false.
            case BR.item:
                setMedia(((LocalMediaBean)variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }
    // set new data info
    public void setMedia(@Nullable LocalMediaBean media) {
        this.media = media;
        // The lock keeps the OR from racing the read-and-clear in executeBindings, and several
        // calls before the next pass collapse into one pass that binds the last bean.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public LocalMediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                includedLayouts, viewIds));
    }

    private LocalMediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings: 9 ad layout, 8 check icon, 10 ad_layout holder, 3 progress, 5
        // title, 7 container. The order must match the superclass constructor parameters.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[9],
                (AppCompatImageView) bindings[8],
                (RelativeLayout) bindings[10],
                (ProgressBar) bindings[3],
                (TextView) bindings[5],
                (LinearLayout) bindings[7]);
        // Clearing the tags removes the binding markers that mapBindings read from each view.
        this.adLayout.setTag(null);
        this.checkIcon.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.layout = (RelativeLayout) bindings[1];
        this.layout.setTag(null);
        this.thumb = (ImageView) bindings[2];
        this.thumb.setTag(null);
        this.duration = (TextView) bindings[4];
        this.duration.setTag(null);
        this.size = (TextView) bindings[6];
        this.size.setTag(null);
        this.progress.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x2 so the first pass binds the default state even before
        // a bean is set.
        invalidateAll();
    }
}
