/*
 * Extends the library's standard controller with a tiny-window button pinned to the right edge.
 * The button is shown and hidden together with the other controls, and its clicks go to a listener
 * set from outside. The title call and the two time getters pass straight through to the base
 * class and its mControlWrapper, which is null until a player is attached.
 */
package com.garnero.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The standard controller with a tiny-window button, the media title, and the player's duration
 * and position in milliseconds (0 while no player is attached).
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    private ImageView tinyWindowButton;
    /**
     * Null until setOnTinyWindowListener is called; a click before that does nothing.
     */
    private OnTinyWindowListener onTinyWindowListener;

    public interface OnTinyWindowListener {
        void onTinyWindow();
    }

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs inside the super constructor, so the button field has no initializer.
        tinyWindowButton = new ImageView(getContext());
        tinyWindowButton.setImageResource(R.drawable.ic_action_tiny_window);
        // 12 dp turned into pixels for this screen, so the tap area grows around the icon.
        int padding = PlayerUtils.dp2px(getContext(), 12f);
        tinyWindowButton.setPadding(padding, padding, padding, padding);
        tinyWindowButton.setVisibility(GONE);
        tinyWindowButton.setOnClickListener(v -> {
            if (onTinyWindowListener != null) onTinyWindowListener.onTinyWindow();
        });
        // Added after everything super.initView adds, so in this FrameLayout the button is drawn
        // above those views.
        addView(tinyWindowButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // The anim is not applied to the button; it shows or hides at once.
        tinyWindowButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOnTinyWindowListener(OnTinyWindowListener listener) {
        onTinyWindowListener = listener;
    }

    public void setMediaTitle(String title, boolean isLive) {
        addDefaultControlComponent(title, isLive);
    }

    public long getDuration() {
        return mControlWrapper == null ? 0 : mControlWrapper.getDuration();
    }

    public long getCurrentPosition() {
        return mControlWrapper == null ? 0 : mControlWrapper.getCurrentPosition();
    }
}
