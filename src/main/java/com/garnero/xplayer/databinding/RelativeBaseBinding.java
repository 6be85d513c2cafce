/*
 * Abstract binding for a RelativeLayout-rooted layout. Its constructor receives a back image, a
 * label, a player container and a recycler panel along with the root, and it exposes only the root
 * as the public rootLayout field.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  protected RelativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView label, FrameLayout playerContainer, LinearLayout recyclerPanel,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
