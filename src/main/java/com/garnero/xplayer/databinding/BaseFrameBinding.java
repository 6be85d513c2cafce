/*
 * Abstract binding that exposes a layout's root FrameLayout as the public container field,
 * assigned once after ViewDataBinding is set up.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
