/*
 * Stand-in for the XPopup library (not served by the registry): only the members this app calls,
 * written from its callers. The builder hands its callback to the popup it returns.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.popupCallback = callback;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupCallback = callback;
            return popup;
        }
    }
}
