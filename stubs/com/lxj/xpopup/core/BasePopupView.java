/*
 * Stand-in for the XPopup library (not served by the registry): only the members this app calls,
 * written from its callers. A full-screen dimmed layer added to the Activity's decor view.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder; may be null. */
    public XPopupCallback popupCallback;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        // A tap on the dim layer, outside the content, dismisses the popup.
        setOnClickListener(v -> dismiss());
    }

    /** The layout inflated into the popup on first show; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the first show. */
    protected void onCreate() {
    }

    /** Where the layout is inflated. */
    protected ViewGroup getImplParent() {
        return this;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getImplParent(), true);
            }
            onCreate();
            if (popupCallback != null) {
                popupCallback.onCreated();
            }
        }
        if (popupCallback != null) {
            popupCallback.beforeShow();
        }
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (popupCallback != null) {
            popupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupCallback != null) {
            popupCallback.onDismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && (popupCallback == null || !popupCallback.onBackPressed())) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
