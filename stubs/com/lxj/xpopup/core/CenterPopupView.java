/*
 * Stand-in for the XPopup library (not served by the registry): only the members this app calls,
 * written from its callers. A white box centred on the dim layer; its child 0 is the inflated layout.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        centerPopupContainer.setBackgroundColor(Color.WHITE);
        // Takes the taps inside the box, so they do not reach the dim layer.
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected ViewGroup getImplParent() {
        return centerPopupContainer;
    }
}
