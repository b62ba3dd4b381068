/*
 * Shows page thumbnails in a grid and returns the chosen page number to the caller as the "page"
 * extra of the result intent. The grid is backed by a PageAdapter, and a tap on grid position p
 * finishes the activity with page p + 1, so returned pages are 1-based. If building the adapter
 * runs out of memory, the activity finishes at once with page 1. On pause or destroy it clears the
 * drawable callbacks of the grid's attached image views and drops its grid and adapter references.
 */
package com.misaza.sprinter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

public class PagesThumbsActivity extends AppCompatActivity {
	GridView gridview;
	private PageAdapter mPageAdapter;
	private GridView mGridView;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pages_thumbs);

		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setFastScrollEnabled(false);

		try
		{
			// PageAdapter decodes every thumbnail in its constructor, so a memory error surfaces
			// here rather than while scrolling.
			mPageAdapter = new PageAdapter(this);
		}
		catch (java.lang.OutOfMemoryError er)
		{

			Intent data = new Intent();
			data.putExtra("page", 1);
			// When hosted inside a parent activity, the result must be set on the parent for it to
			// reach the caller.
			if (getParent() == null) {
				setResult(RESULT_OK, data);
			} else {
				getParent().setResult(RESULT_OK, data);
			}
			finish();
		}

		mGridView.setAdapter(mPageAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				Intent data = new Intent();
				// Grid positions are 0-based while the viewer expects page numbers, so the first
				// cell (position 0) returns page 1.
				data.putExtra("page", position + 1);
				if (getParent() == null) {
					setResult(RESULT_OK, data);
				} else {
					getParent().setResult(RESULT_OK, data);
				}
				finish();
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{

		return super.onCreateOptionsMenu(menu);
	}

	/* Handles item selections */
	public boolean onOptionsItemSelected(MenuItem menu_item)
	{
		boolean done = false;

		// Up closes without setting a result, so the caller receives RESULT_CANCELED and keeps its
		// current page.
		if (menu_item.getItemId() == android.R.id.home)
		{
			finish();
			done = true;
		}
		return done;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mGridView != null)
		{
			int count = mGridView.getCount();

			for (int i = 0; i < count; i++)
			{
				// getChildAt only covers attached views and returns null past them, hence the null
				// check.
				ImageView v = (ImageView) mGridView.getChildAt(i);

				if (v != null && v.getDrawable() != null)
					v.getDrawable().setCallback(null);
			}
			mGridView = null;
			mPageAdapter = null;
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGridView != null)
		{
			int count = mGridView.getCount();
			for (int i = 0; i < count; i++)
			{
				ImageView v = (ImageView) mGridView.getChildAt(i);
				if (v != null && v.getDrawable() != null)
					v.getDrawable().setCallback(null);
			}
			// Once this runs, onDestroy finds mGridView null and skips its own loop.
			mGridView = null;
			mPageAdapter = null;
		}
		System.gc();
	}

}
