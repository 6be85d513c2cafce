package com.garnero.videocontroller.pip;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.GestureView;
import com.garnero.videocontroller.component.PlaybackView;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * 小窗播放时VideoController
 */

public class PipControllerLayout extends GestureVideoController {

    public PipControllerLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // super.initView() runs before the three components are added. Each goes in as a one-element
        // array, in this order: control bar, playback, then gesture.
        super.initView();
        addControlComponent(new IControlComponent[]{new VodControlView(getContext())});
        addControlComponent(new IControlComponent[]{new PlaybackView(getContext())});
        addControlComponent(new IControlComponent[]{new GestureView(getContext())});
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
