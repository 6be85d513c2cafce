/*
 * Abstract binding for a panel with an image, a RecyclerView, animation and permission containers
 * and a request-permission text. Only the image is kept, as the public imageView field. mVisible
 * holds the nullable Boolean that subclasses apply to that image through setVisible.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected Boolean mVisible;

  protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout animationContainer, LinearLayout permissionContainer, RecyclerView recyclerPanel,
      TextView requestPermissionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Null is accepted; the subclass unboxes it to false.
   */
  public abstract void setVisible(@Nullable Boolean visible);
}
