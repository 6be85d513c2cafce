/*
 * Declares the history row binding's public view fields and the bindable HistoryBean that the
 * implementation reads when it rebinds; the constructor only stores the views it receives.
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

import com.garnero.xplayer.bean.HistoryBean;

public abstract class HistoryItemBinding extends ViewDataBinding {
  /**
   * Set through the implementation's setHistory, which marks the binding dirty and schedules a
   * rebind; assigning the field directly schedules nothing.
   */
  @Bindable
  protected HistoryBean history;
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  /**
   * The views arrive already looked up from the layout, and the local field count goes straight to
   * ViewDataBinding.
   */
  protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adLayout, AppCompatImageView checkIcon, RelativeLayout bottomContainer, ProgressBar progressBar, TextView titleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.checkIcon = checkIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.container = container;
  }
}
