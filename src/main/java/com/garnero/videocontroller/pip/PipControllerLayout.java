/*
 * Video controller used while the player sits in the floating window. It extends the gesture
 * controller and adds three components of its own on top of whatever the superclass sets up.
 */
package com.garnero.videocontroller.pip;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.GestureView;
import com.garnero.videocontroller.component.PlaybackView;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * 小窗播放时VideoController
 */

public class PipControllerLayout extends GestureVideoController {

    public PipControllerLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // super.initView() runs before the three components are added, in this order: control bar,
        // playback, then gesture.
        super.initView();
        addControlComponent(new VodControlView(getContext()));
        addControlComponent(new PlaybackView(getContext()));
        addControlComponent(new GestureView(getContext()));
    }

    /**
     * Returns 0 in place of a layout resource id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

}
