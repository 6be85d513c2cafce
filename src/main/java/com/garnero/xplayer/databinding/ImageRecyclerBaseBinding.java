/*
 * Abstract binding that exposes the layout's ImageView and holds a nullable Boolean mVisible.
 * Subclasses update the Boolean through setVisible and then apply it to the image's visibility.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected Boolean mVisible;

  protected ImageRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Null is accepted; the subclass unboxes it to false.
   */
  public abstract void setVisible(@Nullable Boolean visible);
}
