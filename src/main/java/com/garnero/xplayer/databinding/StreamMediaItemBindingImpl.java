/*
 * Turns a StreamMediaBean into the state of one list item: ad frame or regular layout, thumbnail,
 * duration, progress, title, background colour and check mark, with no size text. setMedia, called
 * directly or through setVariable with BR.item, stores the bean, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings snapshots and clears the bits under the
 * lock, reads the bean once, and writes the views in one block when either bit was set. Changes
 * inside the bean are not observed, so the bean has to be set again to refresh.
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

import com.garnero.base.utils.TimeUtils;
import com.garnero.xplayer.R;
import com.garnero.xplayer.bean.StreamMediaBean;

import lib.common.base.BR;

public class StreamMediaItemBindingImpl extends StreamMediaItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The ad_layout holder is found by id and goes to slot 9; the other slots are filled by
        // mapBindings without an entry here, within the array size of 10.
        viewIds.put(R.id.ad_layout, 9);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        StreamMediaBean info = this.media;
        String iTitle = null;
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
        // Receives a resolved colour, not a resource id: colorBlueGray when the item is checked
        // and whiteTxt otherwise.
        int bgColor = 0;
        // 缩略图 url
        String thumbUrl = null;
        // 时长
        String durationText = null;
        int durationVisibility = 0;
        int progressVisibility = 0;
        long position = 0;
        long duration = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // bindings
        if ((dirtyFlags & 0x3L) != 0L) {
            // Without a bean the defaults stay: no title or thumbnail, position and duration of 0,
            // not an ad and not checked.
            if (info != null) {
                iTitle = info.getTitle();
                iAd = info.isAd();
                iChecked = info.getChecked();
                iPosition = info.getPosition();
                iThumb = info.getThumb();
                iDuration = info.getDuration();
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // The branch bits go only into the local copy; the writes below test just 0x3, so
                // all views are rewritten each pass.
                dirtyFlags |= iAd ? 0x80L | 0x200L : 0x40L | 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= iChecked ? 0x8L | 0x2000L : 0x4L | 0x1000L;
            }
            // 广告/缓存
            adLayoutVisibility = iAd ? View.VISIBLE : View.GONE;
            // Exactly one of the ad frame and the regular layout is visible, and which one is
            // chosen by isAd.
            layoutVisibility = iAd ? View.GONE : View.VISIBLE;
            // 背景色
            bgColor = getColorFromResource(this.container, iChecked ? R.color.colorBlueGray : R.color.whiteTxt);
            // Progress shows only for a position above 0, so a zero or negative position hides the
            // bar.
            boolean jPosition = iPosition > 0;
            // Example: a duration of 0 formats to some text, but jDuration becomes true and the
            // duration view is GONE.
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
            // Every view below is written from the same snapshot whenever bit 0x1 or 0x2 is set.
            this.adLayout.setVisibility(adLayoutVisibility);
            // play
            this.layout.setVisibility(layoutVisibility);
            // thumb
            ImageBindings.loadImage(this.thumb, thumbUrl, null, null, 0, false, 0);
            // duration
            TextViewBindingAdapter.setText(this.duration, durationText);
            this.duration.setVisibility(durationVisibility);
            // progress
            this.progress.setVisibility(progressVisibility);
            // Max is taken from the duration and progress from the position of the same bean.
            ProgressBindingAdapter.setMax(this.progress, duration);
            ProgressBindingAdapter.setProgress(this.progress, position);
            // title
            TextViewBindingAdapter.setText(this.title, bgText);
            // 背景色
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(bgColor));
            // Scaling needs API 11 or later. A scale of 0 hides the check icon without freeing its
            // space, and a scale of 1 shows it for checked items.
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
            // Bit 0x2 requests a full pass even when the bean has not changed.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // process data binding invalidate
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no bean field is observed, so a change inside the bean
        // never leads here to a rebind.
        return false;
    }
    // Process data binding variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // A value under BR.item that is not a StreamMediaBean throws ClassCastException; any
            // other id returns false.
            case BR.item:
                setMedia(((StreamMediaBean)variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }
    // set new data info
    public void setMedia(@Nullable StreamMediaBean media) {
        this.media = media;
        // ORing under the lock prevents a lost update against executeBindings, and several calls
        // before the next pass merge into one pass that binds the last bean.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public StreamMediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includedLayouts, viewIds));
    }

    private StreamMediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 8 ad layout, 7 check icon, 9 ad_layout holder, 3 progress, 5 title, 6 container.
        // The order must match the superclass parameters.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[8],
                (AppCompatImageView) bindings[7],
                (RelativeLayout) bindings[9],
                (ProgressBar) bindings[3],
                (TextView) bindings[5],
                (LinearLayout) bindings[6]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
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
        this.progress.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so the first pass binds defaults before any bean is
        // set.
        invalidateAll();
    }
}
