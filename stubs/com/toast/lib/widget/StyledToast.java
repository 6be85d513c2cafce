/*
 * Stand-in for the StyledToast library (not served by the registry): only the members this app
 * calls, written from its callers. Shows a short android.widget.Toast whose view is a rounded,
 * coloured TextView.
 */
package com.toast.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class StyledToast {
    private final Context context;
    private String text;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.DKGRAY;

    public StyledToast(Context context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(8 * density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setBackground(background);
        int pad = Math.round(12 * density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
