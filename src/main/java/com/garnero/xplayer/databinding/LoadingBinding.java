/*
 * Abstract base for a loading screen binding: it exposes the image view and holds the bindable
 * loading value, which the subclass stores through setLoading. The other views passed to the
 * constructor are not kept.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected Boolean loading;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             RelativeLayout layout, ImageView image, RecyclerView recyclerView,
                             SpinKitView spinKitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    @Nullable
    public Boolean getLoading() {
        return loading;
    }
}
