package com.garnero.videocontroller.pip;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnero.videocontroller.component.ControlBarView;
import com.garnero.videocontroller.component.GestureView;
import com.garnero.videocontroller.component.PlaybackView;

import d.e.b.b.c;
import d.e.b.b.d_2;

/**
 * 小窗播放时VideoController
 */

public class PipControllerLayout extends c {

    public PipControllerLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void a() {
        // super.a() runs before the three components are added. Each goes in as a one-element
        // array, in this order: control bar, playback, then gesture.
        super.a();
        a(new d_2[]{new ControlBarView(getContext())});
        a(new d_2[]{new PlaybackView(getContext())});
        a(new d_2[]{new GestureView(getContext())});
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
