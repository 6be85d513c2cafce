/*
 * Stand-in for the XPopup library (not served by the registry): only the members this app calls,
 * written from its callers. A centred spinner with a line of text, built in code.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setPadding(pad, pad, pad, pad);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setPadding(pad, 0, 0, 0);
        box.addView(titleView);
        centerPopupContainer.addView(box);
    }

    public LoadingPopupView setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
