/*
 * Abstract base for the main screen binding: of the views handed to its constructor it keeps only
 * the content frame, which it exposes as contentLayout.
 */
package com.garnero.xplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class MainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppBarLayout appBar, ImageView contentHamburger, FloatingActionButton fab,
                                FrameLayout contentLayout, SmartTabLayout smartTabLayout,
                                Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // The app bar, hamburger icon, fab, tab strip, toolbar and pager are not stored, so
        // callers reach only this frame through the binding.
        this.contentLayout = contentLayout;
    }
}
