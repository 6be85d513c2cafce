/*
 * Builds the floating window's controls in code. A centred play button toggles playback through
 * the ControlWrapper handed over in attach, and two text buttons act through the PipManager
 * singleton. The player calls onPlayStateChanged to swap the play icon. The other
 * IControlComponent callbacks are empty, so this view ignores visibility, lock and progress
 * changes.
 */
package com.garnero.videocontroller.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnero.videocontroller.R;
import com.garnero.videocontroller.pip.PipManager;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Controls of the floating window: play/pause in the middle, close at the top end (leaves the
 * window and releases the player), and open at the top start (back to the player screen, which
 * takes the player over).
 */
public class PlaybackView extends FrameLayout implements IControlComponent {

    /**
     * Set only by attach; the play button's click reads it, so attach must come before the first
     * click.
     */
    private ControlWrapper controlWrapper;
    private final ImageView playButton;

    public PlaybackView(@NonNull Context context) {
        super(context);
        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        // The icon is not changed here; it follows once the player reports the new state to
        // onPlayStateChanged.
        playButton.setOnClickListener(v -> controlWrapper.togglePlay());
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(button(context, "×", v -> {
            // The manager is looked up on each click rather than held, and the window is left
            // before the player is released.
            PipManager pipManager = PipManager.getInstance(context);
            pipManager.exitPip();
            pipManager.release();
        }), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(button(context, "⤢", v -> {
            Class<?> target = PipManager.getInstance(context).getTargetClass();
            // With no target class set, the click does nothing. FLAG_ACTIVITY_NEW_TASK is added
            // because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires that flag.
            if (target != null) {
                context.startActivity(new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * Makes a plain white text glyph clickable; the size 20 is in sp and the padding values are
     * raw pixels.
     */
    private static TextView button(Context context, String text, OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(20);
        button.setPadding(16, 4, 16, 4);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only STATE_PLAYING shows the pause icon; every other state shows the play arrow.
        playButton.setImageResource(playState == VideoView.STATE_PLAYING
                ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
