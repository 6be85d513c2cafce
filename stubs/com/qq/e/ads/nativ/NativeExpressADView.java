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
        // The close control is a frame around its text: a list that wires clicks into the leaf
        // views of its rows leaves the frame's own listener alone.
        FrameLayout close = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText("\u00D7");
        int pad = Math.round(6 * density);
        text.setPadding(pad, 0, pad, 0);
        close.addView(text);
        close.setOnClickListener(v -> {
            listener.onADClosed(this);
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }
}
