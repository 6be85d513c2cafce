/*
 * Stand-in for the LoadToast library (not served by the registry): only the members this app calls,
 * written from its callers. A small pill (spinner and text) at the top centre of the Activity's
 * decor view; success() shows a tick in place of the spinner, then hides the pill.
 */
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadToast {
    private final Activity activity;
    private final LinearLayout pill;
    private final GradientDrawable background = new GradientDrawable();
    private final ProgressBar spinner;
    private final TextView tick;
    private final TextView text;
    private final Runnable hide;

    public LoadToast(Context context) {
        activity = (Activity) context;
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.DKGRAY);
        background.setCornerRadius(100);
        pill = new LinearLayout(context);
        pill.setOrientation(LinearLayout.HORIZONTAL);
        pill.setGravity(Gravity.CENTER_VERTICAL);
        pill.setPadding(pad, pad, 2 * pad, pad);
        pill.setBackground(background);
        pill.setVisibility(View.GONE);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        pill.addView(spinner);
        tick = new TextView(context);
        tick.setText("\u2713");
        tick.setTextColor(Color.WHITE);
        tick.setVisibility(View.GONE);
        pill.addView(tick);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(pad, 0, 0, 0);
        pill.addView(text);
        hide = () -> pill.setVisibility(View.GONE);
    }

    public LoadToast setText(String message) {
        text.setText(message);
        return this;
    }

    public LoadToast setTranslationY(int px) {
        pill.setTranslationY(px);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    /**
     * The library animates the pill as it appears. This stub only makes it visible, with no
     * transition.
     */
    public LoadToast show() {
        attach();
        pill.removeCallbacks(hide);
        spinner.setVisibility(View.VISIBLE);
        tick.setVisibility(View.GONE);
        pill.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The library animates the swap from spinner to tick. This stub switches them at once and
     * hides the pill one second later.
     */
    public LoadToast success() {
        attach();
        pill.removeCallbacks(hide);
        spinner.setVisibility(View.GONE);
        tick.setVisibility(View.VISIBLE);
        pill.setVisibility(View.VISIBLE);
        pill.postDelayed(hide, 1000);
        return this;
    }

    private void attach() {
        if (pill.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(pill, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }
}
