package com.misaza.sprinter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager of the reader. A page that can still scroll sideways takes the drag; only at its edge
 * does the pager turn the page.
 */
public class WebViewPager extends ViewPager {

	public WebViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// A drag of dx to the right scrolls the content to the left, so the page is asked for -dx.
		if (v instanceof ExtendedWebView) {
			return ((ExtendedWebView) v).canScrollHor(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
