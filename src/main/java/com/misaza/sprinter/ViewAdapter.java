package com.misaza.sprinter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Pager adapter. Each page is an asset HTML file shown in a WebView, laid out 1280 px wide and
 * scaled to the screen width.
 */
public class ViewAdapter extends PagerAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;

	public ViewAdapter(Context context)
	{
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Return the number of views available.
	 */
	@Override
	public int getCount()
	{
		return mContext.getResources().getInteger(R.integer.number_of_pages);
	}

	/**
	 * Determines whether a page View is associated with a specific key object
	 * as returned by instantiateItem(ViewGroup, int). This method is required
	 * for a PagerAdapter to function properly.
	 *
	 * @param view Page View to check for association with `object`
	 * @param object Object to check for association with `view`
	 *
	 * @return true if `view` is associated with the key object `object`
	 */
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as the key, so the key matches only its own
		// view.
		return view.equals(object);
	}

	@SuppressWarnings("deprecation")
    public int getDeviceScreenWidth()
	{
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}

	@SuppressWarnings("deprecation")
    public int getDeviceScreenHeight()
	{
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * Create the page for the given position. The adapter is responsible for adding the view to
	 * the container given here, although it only must ensure this is done by the time it returns
	 * from finishUpdate(ViewGroup).
	 *
	 * @param container The containing View in which the page will be shown.
	 * @param position The page position to be instantiated.
	 * @return Returns an Object representing the new page. This does not need to be a View, but
	 * 		can be some other container of the page.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = mInflater.inflate(R.layout.page, null);
		ExtendedWebView webView = (ExtendedWebView)view.findViewById(R.id.webview);

		final float widthDevice = getDeviceScreenWidth();
		final float heightDevice = getDeviceScreenHeight();

		// Page files are zero-padded: position 0 → pag/001.html.
		String pageStr = FileUtils.readFileFromAssetsToString(mContext,
                "pag" + File.separator + String.format("%03d", position+1) + ".html");

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true); //Enable Javascript
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebChromeClient(new WebChromeClient());

		webView.getSettings().setBuiltInZoomControls(true);
		// Initial scale as a percentage: screen width 720 → 720/1280 = 0.5625 → 56.
		webView.setInitialScale(getScale());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		// If the page cannot be read, the WebView stays blank but is still added to the pager.
		if (pageStr != null) {
			// Same ratio for the page viewport: 720 → "0.56".
			float scale = widthDevice / 1280;
			DecimalFormat form = new DecimalFormat("0.00");
			// DecimalFormat uses the locale's decimal separator, so a comma is turned into the dot
			// the viewport needs.
			String initialScale = "initial-scale=" + form.format(scale).replaceAll(",", ".");
			String minimalScale = "minimum-scale=" + form.format(scale).replaceAll(",", ".");
			// replaceAll takes regexes, but these patterns and replacements contain no special
			// characters.
			pageStr = pageStr.replaceAll("initial-scale=1", initialScale);
			pageStr = pageStr.replaceAll("minimum-scale=1", minimalScale);


			// The page is laid out at 1280 px so that the viewport scale above maps it onto the
			// screen.
			pageStr = pageStr.replaceAll("width=device-width", "width=1280px");
			pageStr = pageStr.replaceAll("#width#", "" + widthDevice);
            pageStr = pageStr.replaceAll("#height#", "" + heightDevice);
			pageStr = pageStr.replaceAll("#path#", "file:///android_asset/" + "pag" + File.separator );
			// No base URL is given; assets are reached through the absolute prefix put in for
			// #path#.
			webView.loadDataWithBaseURL(null, pageStr, "text/html", "utf-8", null);
		}


		container.addView(view, 0);
		return view;
	}

	/**
	 * Remove a page for the given position. The adapter is responsible for removing the view from
	 * its container, although it only must ensure this is done by the time it returns from finishUpdate(ViewGroup).
	 *
	 * @param container The containing View from which the page will be removed.
	 * @param position The page position to be removed.
	 * @param view The same object that was returned by instantiateItem(View, int).
	 */
	@SuppressWarnings("deprecation")
    @Override
	public void destroyItem(ViewGroup container, int position, Object view)
	{
		// This is the same view instantiateItem added to the container.
		View page = (View)view;
		container.removeView(page);
	}

	private int getScale(){
		int width = getDeviceScreenWidth();
		return (int) (width / 1280d * 100d);
	}

}
