/*
 * Stand-in for the XPopup library (not served by the registry): only the members this app calls,
 * written from its callers. Callback told of a popup's life steps.
 */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** Returns true when the back key is handled here, so the popup stays open. */
    boolean onBackPressed();
}
