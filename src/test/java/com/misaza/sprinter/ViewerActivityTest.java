/*
 * Robolectric tests of the reader, each on a fresh ViewerActivity from startViewer. Helpers read
 * the HTML of the page the pager shows, select items from the menu the viewer builds itself, and
 * carry the thumbnail grid's result back into the viewer. openGrid stores the request intent that
 * returnFrom needs. The tests cover page loading and scaling, drags at a page's edge, session
 * jumps, the grid, the about screen and interstitial timing.
 */
package com.misaza.sprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** The reader and what its pager, menu and ads do. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
	private ViewerActivity viewer;
	private WebViewPager pager;
	private Intent gridRequest;

	@Before
	public void startViewer() {
		viewer = Robolectric.buildActivity(ViewerActivity.class).setup().get();
		pager = (WebViewPager) viewer.findViewById(R.id.viewpager);
	}

	/** The HTML loaded into the page the pager shows. */
	private String shownPage() {
		// Pending layout runs first, so the pager has instantiated its pages before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The shown page is the child whose left edge equals the pager's scroll offset.
			if (page.getLeft() == pager.getScrollX()) {
				return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
			}
		}
		return null;
	}

	/** Selects a menu item from the menu that the viewer builds. */
	private void select(int id) {
		// The menu comes from the viewer's own onCreateOptionsMenu, so the sessions item added in
		// code is present; the assertion requires the item to be handled.
		Menu menu = new MenuBuilder(viewer);
		viewer.onCreateOptionsMenu(menu);
		assertTrue(viewer.onOptionsItemSelected(menu.findItem(id)));
	}

	@Test
	public void pagesAreReadFromAssetsAndFittedToTheScreen() {
		String page = shownPage();
		// Robolectric's screen is 320 px wide: 320 / 1280 = 0.25.
		assertTrue(page.contains("width=1280px, initial-scale=0.25, minimum-scale=0.25"));
		// #path# became the absolute asset prefix and #width# the float screen width, printed as
		// 320.0.
		assertTrue(page.contains("src=\"file:///android_asset/pag/001.png\" style=\"width:320.0px;height:"));
		assertFalse(page.contains("#"));

		// false jumps without animation; page 2 has no placeholders, so its HTML arrives
		// unchanged.
		pager.setCurrentItem(1, false);
		assertEquals("<p>Page 2</p>\n", shownPage());
	}

	@Test
	public void anUnreadablePageStaysBlank() {
		FrameLayout container = new FrameLayout(viewer);
		// Position 217 asks for pag/218.html, past the 217 pages. The read gives null, so nothing
		// is loaded, yet the view is still added at index 0.
		View page = (View) new ViewAdapter(viewer).instantiateItem(container, 217);
		assertEquals(page, container.getChildAt(0));
		assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
	}

	@Test
	public void aPageThatCanScrollTakesTheDragBeforeThePagerTurns() {
		// Range 2560 minus extent 1280 leaves 1280 to scroll at offset 0. dx -10 asks
		// canScrollHor(10): 0 < 1279 holds. dx 10 asks canScrollHor(-10): 0 > 0 fails.
		ExtendedWebView wide = new ExtendedWebView(viewer) {
			@Override
			protected int computeHorizontalScrollRange() {
				return 2560;
			}

			@Override
			protected int computeHorizontalScrollExtent() {
				return 1280;
			}
		};
		// At its left edge: a drag to the left scrolls the page, a drag to the right turns back.
		assertTrue(pager.canScroll(wide, true, -10, 0, 0));
		assertFalse(pager.canScroll(wide, true, 10, 0, 0));
		// A page as wide as the screen never takes the drag.
		assertFalse(pager.canScroll(new ExtendedWebView(viewer), true, -10, 0, 0));
	}

	@Test
	public void sessionsDialogJumpsToTheSessionsFirstPage() {
		select(R.id.sessions);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		assertEquals(23, list.getCount());
		for (int i = 0; i < 23; i++) {
			// Names are looked up as session_01 to session_23, so the list must keep session
			// order.
			int name = viewer.getResources().getIdentifier(String.format("session_%02d", i + 1), "string",
					viewer.getPackageName());
			assertEquals(viewer.getString(name), list.getItemAtPosition(i));
		}
		// Item 1 is session 2, which starts on page 18, pager index 17.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(17, pager.getCurrentItem());

		select(R.id.sessions);
		// Item 22 is the last session, page 217, index 216.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(22);
		assertEquals(216, pager.getCurrentItem());
	}

	/** Opens the grid from the viewer's menu, as the viewer starts it; gridRequest keeps its intent. */
	private PagesThumbsActivity openGrid() {
		select(R.id.page_grid);
		gridRequest = shadowOf(viewer).getNextStartedActivityForResult().intent;
		assertEquals(PagesThumbsActivity.class.getName(), gridRequest.getComponent().getClassName());
		return Robolectric.buildActivity(PagesThumbsActivity.class, gridRequest).setup().get();
	}

	/** Hands the grid's result back to the viewer. */
	private void returnFrom(PagesThumbsActivity grid) {
		assertTrue(grid.isFinishing());
		// The grid's result code and intent go into the viewer's onActivityResult, as the
		// framework would deliver them.
		shadowOf(viewer).receiveResult(gridRequest, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
	}

	@Test
	public void pageGridReturnsTheTappedPage() {
		PagesThumbsActivity grid = openGrid();
		GridView tiles = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(217, tiles.getCount());
		// Position 216 shows tmb/217.jpg, so a bitmap here means the up-front loading loop reached
		// the last page.
		ImageView last = (ImageView) tiles.getAdapter().getView(216, null, tiles);
		assertNotNull(((BitmapDrawable) last.getDrawable()).getBitmap());

		// Position 41 returns page 42, and navigateToPage turns that back into index 41.
		tiles.performItemClick(null, 41, 0);
		returnFrom(grid);
		assertEquals(41, pager.getCurrentItem());
	}

	@Test
	public void pageGridUpArrowClosesWithoutAJump() {
		PagesThumbsActivity grid = openGrid();
		// Home finishes without setResult, so the result stays RESULT_CANCELED and
		// onActivityResult leaves the pager alone.
		assertTrue(shadowOf(grid).clickMenuItem(android.R.id.home));
		returnFrom(grid);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void aboutShowsItsText() {
		select(R.id.about);
		Intent intent = shadowOf(viewer).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_text),
				View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}

	@Test
	public void interstitialShowsEveryFifteenPagesAndReloadsAfterClosing() {
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		// Index 13 is page 14. 14 % 15 is not 0, so no interstitial is shown.
		pager.setCurrentItem(13);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		// Index 14 is page 15, the first multiple of 15, and the loaded ad is shown.
		pager.setCurrentItem(14);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Page 30 shows one again only if the closed ad was loaded anew.
		pager.setCurrentItem(29);
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
