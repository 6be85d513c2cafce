/*
 * Holds final references to the side menu's views so callers reach them without lookups.
 * GuillotineBindingImpl finds each view by id, casts it to the type declared here and hands it to
 * the protected constructor, which only stores it.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * The side menu: its hamburger, which closes it, the six entries MainActivity handles, and its
 * toolbar.
 */
public abstract class GuillotineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guillotineHamburger;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView appMarket;

  @NonNull
  public final TextView about;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes 0 for _localFieldCount because the layout has no observable fields. Each
   * view argument comes from a fixed slot in the subclass's id table; for example, toolbar comes
   * from slot 1, the appbar id.
   */
  protected GuillotineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView guillotineHamburger, TextView history, TextView setting, TextView checkUpdate,
      TextView share, TextView appMarket, TextView about, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guillotineHamburger = guillotineHamburger;
    this.history = history;
    this.setting = setting;
    this.checkUpdate = checkUpdate;
    this.share = share;
    this.appMarket = appMarket;
    this.about = about;
    this.toolbar = toolbar;
  }
}
