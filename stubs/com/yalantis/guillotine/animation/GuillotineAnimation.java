/*
 * Stand-in for the Guillotine menu library (not served by the registry): only the members this app
 * calls, written from its callers. Open shows the menu view with a short swing-in rotation; close
 * hides it. The shown/hidden state is set at once and never waits for the animation.
 */
package com.yalantis.guillotine.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class GuillotineAnimation {
    private final View guillotineView;
    private final long startDelay;
    private final boolean rightToLeft;

    private GuillotineAnimation(GuillotineBuilder builder) {
        guillotineView = builder.guillotineView;
        startDelay = builder.startDelay;
        rightToLeft = builder.rightToLeft;
        builder.openButton.setOnClickListener(v -> open());
        builder.closeButton.setOnClickListener(v -> close());
        if (builder.closedOnStart) {
            guillotineView.setVisibility(View.GONE);
        }
    }

    public void open() {
        guillotineView.setVisibility(View.VISIBLE);
        RotateAnimation swing = new RotateAnimation(rightToLeft ? 90 : -90, 0,
                Animation.RELATIVE_TO_SELF, rightToLeft ? 1 : 0, Animation.RELATIVE_TO_SELF, 0);
        swing.setDuration(300);
        swing.setStartOffset(startDelay);
        guillotineView.startAnimation(swing);
    }

    /**
     * The library plays a closing rotation before it hides the menu. This stub hides the view at
     * once, and clearAnimation cuts off any opening swing still running.
     */
    public void close() {
        guillotineView.clearAnimation();
        guillotineView.setVisibility(View.GONE);
    }

    public static class GuillotineBuilder {
        private final View guillotineView;
        private final View closeButton;
        private final View openButton;
        private long startDelay;
        private boolean closedOnStart;
        private boolean rightToLeft;

        public GuillotineBuilder(View guillotineView, View closeButton, View openButton) {
            this.guillotineView = guillotineView;
            this.closeButton = closeButton;
            this.openButton = openButton;
        }

        public GuillotineBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean closedOnStart) {
            this.closedOnStart = closedOnStart;
            return this;
        }

        public GuillotineBuilder setRightToLeftLayout(boolean rightToLeft) {
            this.rightToLeft = rightToLeft;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}
