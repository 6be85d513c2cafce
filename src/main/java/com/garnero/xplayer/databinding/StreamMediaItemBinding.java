/*
 * Abstract base for a stream media list item binding: it exposes the ad frame, check icon,
 * progress bar, title and container views, and it holds the bindable stream bean that the
 * subclass's setMedia turns into view state.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.bean.StreamMediaBean;

/**
 * Holds the stream list item views that callers can reach. The layout argument is accepted but not
 * stored here.
 */
public abstract class StreamMediaItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout container;

    /**
     * This is null until a bean is set; the subclass then binds defaults, so no title is shown,
     * the duration and progress are hidden and the regular layout is visible.
     */
    @Bindable
    protected StreamMediaBean media;

    protected StreamMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout adLayout, AppCompatImageView checkIcon, RelativeLayout layout,
                                     ProgressBar progress, TextView title, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.checkIcon = checkIcon;
        this.progress = progress;
        this.title = title;
        this.container = container;
    }
}
