/*
 * A FrameLayout added straight to the WindowManager as its own overlay window, 250dp wide with a
 * 16:9 height, that the user can drag around the screen. The constructor's origin goes into
 * offsetX/offsetY and becomes the window's first top-left position. addToWindow and
 * removeFromWindow attach and detach the window. onInterceptTouchEvent records where a touch
 * starts and takes over the gesture only once the finger passes the touch slop; onTouchEvent then
 * moves the window. After the first ACTION_DOWN, offsetX/offsetY no longer hold the origin but the
 * grab point inside the view, which both touch methods share.
 */
package com.garnero.videocontroller.pip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garnero.videocontroller.R;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 悬浮窗
 */

@SuppressLint("ViewConstructor")
public class FloatingWindowView extends FrameLayout {

    /**
     * Taken from the application context. If it is null, addToWindow and removeFromWindow do
     * nothing and return false.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Screen coordinates of the last ACTION_DOWN. They are compared against later moves to tell a
     * tap from a drag.
     */
    private int touchStartRawX;
    private int touchStartRawY;
    /**
     * Holds the initial window position until the first touch, then the grab point inside the
     * view, so the window follows the finger without jumping.
     */
    private int offsetX;
    private int offsetY;

    public FloatingWindowView(@NonNull Context context, int originX, int originY) {
        super(context);
        offsetX = originX;
        offsetY = originY;

        setupView();
    }

    private void setupView() {
        // A 1dp border on all four sides keeps a thin margin between the window edge and the
        // hosted player.
        int padding = PlayerUtils.dp2px(getContext(), 1f);
        setPadding(padding, padding, padding, padding);
        setupLayoutParams();
    }

    private void setupLayoutParams() {
        windowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows must use TYPE_APPLICATION_OVERLAY from Android O on; earlier releases
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // With FLAG_NOT_FOCUSABLE the overlay does not take input focus, so key input keeps going
        // to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.TinyWindowViewAnimation;
        // START|TOP anchors the window to the screen's top-left corner, so x and y below are plain
        // offsets from it.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        int width = PlayerUtils.dp2px(getContext(), 250f);
        layoutParams.width = width;
        // Integer math gives a 16:9 box. For example, a width of 750px gives 9*750/16 = 6750/16 =
        // 421px, with the fraction dropped.
        layoutParams.height = 9 * width / 16;
        layoutParams.x = offsetX;
        layoutParams.y = offsetY;
    }

    /**
     * On KitKat and later this returns true only when the view was actually added; it returns
     * false if the view is already attached. On older releases it returns true even when the view
     * already had a parent, and false only if addView throws.
     */
    public boolean addToWindow() {
        if (windowManager != null) {
            // isAttachedToWindow exists only from API 19, so older releases fall back to checking
            // getParent().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本后
                if (!isAttachedToWindow()) {
                    windowManager.addView(this, layoutParams);
                    return true;
                }
            } else {
                try {
                    if (getParent() == null) {
                        windowManager.addView(this, layoutParams);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors addToWindow. On KitKat and later it returns true only if the view was attached and
     * got removed. Before that it returns true unless removal throws.
     */
    public boolean removeFromWindow() {
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    // removeViewImmediate detaches the view synchronously, so it is off the window
                    // by the time this method returns.
                    windowManager.removeViewImmediate(this);
                    return true;
                }
            } else {
                try {
                    if (getParent() != null) {
                        windowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false for taps, so child views such as the player controls still receive them.
        boolean intercepted = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartRawX = (int) event.getRawX();
                touchStartRawY = (int) event.getRawY();
                // The offsets store the touch point inside the view. Y also adds the status bar
                // height. Example: raw (300, 500), in-view (40, 30) and an added 60
                // give offsets (40, 90).
                offsetX = (int) event.getX();
                offsetY = (int) (event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动超过滑动阈值时拦截,交给onTouchEvent拖动悬浮窗
                float deltaX = Math.abs(event.getRawX() - touchStartRawX);
                float deltaY = Math.abs(event.getRawY() - touchStartRawY);
                // Either axis alone passing the scaled slop counts as a drag. For example, with a
                // slop of 24 a move of 30px in x is intercepted even if y has not changed.
                if (deltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop() || deltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    intercepted = true;
                }
                break;
            default:
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // New top-left equals the finger's screen position minus the grab point. For
                // example, raw (320, 560) with offsets (40, 90) moves the window to (280, 470).
                layoutParams.x = x - offsetX;
                layoutParams.y = y - offsetY;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
