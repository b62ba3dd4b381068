package com.misaza.sprinter;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns {@code true} if this scroll view can be scrolled horizontally in
     * a certain direction.
     *
     * @param direction Negative to check scrolling left, positive to check
     *                  scrolling right.
     * @return true if this scroll view can be scrolled horizontally in the
     * specified direction, false otherwise.
     */
    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange()
                - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }
}
