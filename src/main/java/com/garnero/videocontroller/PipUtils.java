package com.garnero.videocontroller;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class PipUtils {

    /**
     * Detaches the view from its parent, so it can be added to another one. A null view or one
     * without a parent is left alone.
     */
    public static void removeFromParent(@Nullable View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
