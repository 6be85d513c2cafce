/*
 * A CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls one way and
 * shows it again when it scrolls back. onStartNestedScroll accepts vertical nested scrolls, so
 * onNestedScroll receives their consumed vertical distance and decides from its sign.
 */
package com.garnero.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 悬浮按钮动画
 */
public class FloatButtonBehavior extends FloatingActionButton.Behavior {

    /**
     * While true, positive scrolls no longer hide the button; set to false in the constructor.
     */
    boolean scrollLocked;

    public FloatButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollLocked = false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child, @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        // An exact compare: an axes value that mixes in the horizontal axis falls through to the
        // superclass decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout,
                child, directTargetChild,
                target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Positive dyConsumed hides the button, only if it is currently VISIBLE and hiding is not
        // locked.
        if (dyConsumed > 0 && !scrollLocked && child.getVisibility() == View.VISIBLE) {
            FloatingActionButton.OnVisibilityChangedListener listener = new FloatingActionButton.OnVisibilityChangedListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // CoordinatorLayout skips nested-scroll callbacks for GONE children. Leaving
                    // the button INVISIBLE after hiding keeps this behavior receiving the reverse
                    // scroll that shows it.
                    fab.setVisibility(View.INVISIBLE);
                }
            };
            child.hide(listener);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
