/*
 * Stand-in for the GDT ad SDK (not served by the registry): a plain stand-in for an ad service;
 * no network and no real ads. Only the members this app calls, written from its callers.
 * A blank light grey block with a small "×" close control at its top end.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        int width = size.width == ADSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : Math.round(size.width * density);
        int height = Math.round((size.height == ADSize.AUTO_HEIGHT ? 60 : size.height) * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        setOnClickListener(v -> listener.onADClicked(this));
        TextView close = new TextView(context);
        close.setText("\u00D7");
        int pad = Math.round(6 * density);
        close.setPadding(pad, 0, pad, 0);
        // The close control is a group holding the text, as a rendered ad's views are, so a list
        // adapter that sets its own click on every clickable leaf view of a row leaves it alone.
        FrameLayout closeControl = new FrameLayout(context);
        closeControl.addView(close);
        closeControl.setOnClickListener(v -> {
            listener.onADClosed(this);
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
        addView(closeControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }
}
