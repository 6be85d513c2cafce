/*
 * Abstract binding for a settings screen that exposes five SwitchCompat toggles and three
 * TextViews as public fields and holds the ConfigBean being shown. A subclass's setConfig stores
 * the bean in mConfig and schedules a rebind, and getConfig returns that same field. Callers set
 * the bean first and then rely on the next executeBindings to copy its values into the fields'
 * views.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.bean.ConfigBean;

public abstract class ConfigBaseBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat recordPositionSwitch;

  @NonNull
  public final SwitchCompat hardwareSpeedupSwitch;

  @NonNull
  public final SwitchCompat hardwareDecodingSwitch;

  @NonNull
  public final SwitchCompat autoScanSwitch;

  @NonNull
  public final SwitchCompat overlaySwitch;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView scanPathText;

  /**
   * Bindable, so the subclass can raise a property-change notification when it is replaced; null
   * is allowed and makes the subclass bind default values.
   */
  @Bindable
  protected ConfigBean mConfig;

  protected ConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout configSettings, LinearLayout configVersion, RelativeLayout formatList,
      RelativeLayout scanPath, RelativeLayout version, SwitchCompat recordPositionSwitch,
      SwitchCompat hardwareSpeedupSwitch, SwitchCompat hardwareDecodingSwitch,
      SwitchCompat autoScanSwitch, SwitchCompat overlaySwitch, TextView text, TextView formatText,
      TextView versionText, TextView scanPathText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordPositionSwitch = recordPositionSwitch;
    this.hardwareSpeedupSwitch = hardwareSpeedupSwitch;
    this.hardwareDecodingSwitch = hardwareDecodingSwitch;
    this.autoScanSwitch = autoScanSwitch;
    this.overlaySwitch = overlaySwitch;
    this.formatText = formatText;
    this.versionText = versionText;
    this.scanPathText = scanPathText;
  }

  /**
   * Implementations store the bean and request a rebind; the views change only on the next
   * executeBindings, not inside this call.
   */
  public abstract void setConfig(@Nullable ConfigBean config);

  @Nullable
  public ConfigBean getConfig() {
    return mConfig;
  }
}
