/*
 * TextView whose reported focus can be forced off through setNeedFocus.
 */
package com.garnero.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private boolean needFocus;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // While needFocus is true, isFocused returns false whatever the real focus state is.
        if (needFocus) {
            return false;
        }
        return super.isFocused();
    }

    /**
     * Takes effect on the next isFocused call.
     */
    public void setNeedFocus(boolean needFocus) {
        this.needFocus = needFocus;
    }

}
