/*
 * Hosts the paged reader: a WebViewPager fed by ViewAdapter, a bottom banner ad and an
 * interstitial ad offered on every PAGES_BEFORE_INTERSTITIALAD-th page. The action bar offers a
 * sessions list, the thumbnail grid and an about screen. Sessions map chapter names to starting
 * pages, and navigateToPage turns a 1-based page number into the pager's 0-based index. The
 * thumbnail grid is launched for a result, and onActivityResult reads its "page" extra to jump
 * there.
 */
package com.misaza.sprinter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ViewerActivity extends AppCompatActivity {
	/**
	 * Counted in 1-based page numbers: with 15 the interstitial is offered on pages 15, 30, 45 and
	 * so on.
	 */
	public static final int PAGES_BEFORE_INTERSTITIALAD = 15;
	private WebViewPager mViewPager;
	private AlertDialog mAlertSessions;
	private ArrayList<Session> mSessions;

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Interstitial ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		// The first interstitial is requested before the layout is built, so it can load while the
		// pager is set up.
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Requesting a new ad right after one closes lets a fresh one be ready for the
				// next qualifying page.
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

		setContentView(R.layout.activity_viewer);

		mViewPager = (WebViewPager) findViewById(R.id.viewpager);
		ViewAdapter viewAdapter = new ViewAdapter(this);

		mViewPager.setAdapter(viewAdapter);

		// bottom advert
		mAdView = (AdView) findViewById(R.id.adView2);
		AdRequest madRequest = new AdRequest.Builder().build();
		mAdView.loadAd(madRequest);

		mSessions = new ArrayList<Session>();
		// Order matters: the sessions dialog lists names in this order and navigateToEditoria
		// looks a session up by the clicked row index.
		mSessions.add(new Session(1, getResources().getString(R.string.session_01), 1));
		mSessions.add(new Session(2, getResources().getString(R.string.session_02), 18));
		mSessions.add(new Session(3, getResources().getString(R.string.session_03), 43));
		mSessions.add(new Session(4, getResources().getString(R.string.session_04), 63));
		mSessions.add(new Session(5, getResources().getString(R.string.session_05), 73));
		mSessions.add(new Session(6, getResources().getString(R.string.session_06), 89));
		mSessions.add(new Session(7, getResources().getString(R.string.session_07), 97));
		mSessions.add(new Session(8, getResources().getString(R.string.session_08), 101));
		mSessions.add(new Session(9, getResources().getString(R.string.session_09), 105));
		mSessions.add(new Session(10, getResources().getString(R.string.session_10), 119));
		mSessions.add(new Session(11, getResources().getString(R.string.session_11), 125));
		mSessions.add(new Session(12, getResources().getString(R.string.session_12), 131));
		mSessions.add(new Session(13, getResources().getString(R.string.session_13), 135));
		mSessions.add(new Session(14, getResources().getString(R.string.session_14), 138));
		mSessions.add(new Session(15, getResources().getString(R.string.session_15), 140));
		mSessions.add(new Session(16, getResources().getString(R.string.session_16), 156));
		mSessions.add(new Session(17, getResources().getString(R.string.session_17), 161));
		mSessions.add(new Session(18, getResources().getString(R.string.session_18), 166));
		mSessions.add(new Session(19, getResources().getString(R.string.session_19), 168));
		mSessions.add(new Session(20, getResources().getString(R.string.session_20), 189));
		mSessions.add(new Session(21, getResources().getString(R.string.session_21), 195));
		mSessions.add(new Session(22, getResources().getString(R.string.session_22), 211));
		mSessions.add(new Session(23, getResources().getString(R.string.session_23), 217));

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Converts the 0-based pager index to a page number: index 14 becomes page 15, and
				// 15 % 15 == 0, so the ad shows if loaded; if it is not loaded, that page passes
				// without one.
				position+=1;
				if (position % PAGES_BEFORE_INTERSTITIALAD == 0)
					if (mInterstitialAd.isLoaded())
						mInterstitialAd.show();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public void displayInterstitial() {
		if (mInterstitialAd.isLoaded()) {
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	private void pickPage() {
		// Asks the VM to collect garbage before the grid activity decodes all thumbnails at once.
		System.gc();
		Intent gridIntent = new Intent(ViewerActivity.this,
				PagesThumbsActivity.class);
		// Request code 0 is not checked in onActivityResult, which handles any OK result carrying
		// a page.
		startActivityForResult(gridIntent, 0);
	}

	private void navigateToPage(int page) {
		// Page 1 maps to index 0; a session starting at page 18 opens index 17.
		mViewPager.setCurrentItem(page - 1);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.viewer_menu, menu);
		// The sessions item is added in code next to the inflated menu items; setShowAsAction
		// exists only from Honeycomb on, so older devices keep it in the overflow menu.
		android.view.MenuItem item = menu.add(0, R.id.sessions, 0,
				getResources().getString(R.string.sessions));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		item.setIcon(R.drawable.ic_class_white_24dp);
		return super.onCreateOptionsMenu(menu);
	}

	/* Handles item selections */
	public boolean onOptionsItemSelected(android.view.MenuItem menu_item) {
		boolean done = true;

		if (menu_item.getItemId() == android.R.id.home) {
			finish();
			System.gc();
		} else if (menu_item.getItemId() == R.id.sessions) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sessions));
			// Rows are built in list order, so the clicked row index equals the index into
			// mSessions.
			CharSequence[] items = new CharSequence[mSessions.size()];
			for (int i = 0; i < mSessions.size(); i++) {
				Session session = mSessions.get(i);
				items[i] = session.getName();
			}
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					navigateToEditoria(item);
				}
			});
			mAlertSessions = builder.create();
			mAlertSessions.show();
		} else if (menu_item.getItemId() == R.id.page_grid) {
			pickPage();
		} else if (menu_item.getItemId() == R.id.about) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		} else {
			done = false;
		}
		return done;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// getInt returns 0 when the key is absent, and the page > 0 check then ignores the
			// result.
			if (data.getExtras() != null) {
				int page = data.getExtras().getInt("page");
				if (page > 0) {
					navigateToPage(page);
				}
			}
		}
	}

	/**
	 * Returns whether a jump happened; nothing moves when the session or its starting page is
	 * null.
	 */
	private boolean navigateToEditoria(int position) {
		Session session = mSessions.get(position);

		// getInitialPage yields an object that can be null, so it is unboxed to an int only after
		// this check.
		if (session != null && session.getInitialPage() != null) {
			navigateToPage(session.getInitialPage());
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
