/*
 * Shows an indeterminate progress spinner, then opens ViewerActivity after a fixed wait and closes
 * itself. A background thread sleeps in 100 ms steps until _splashTime is reached; interrupting
 * it, as onDestroy does, skips the start but still finishes the activity.
 */
package com.misaza.sprinter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SplashActivity extends Activity {
	protected boolean _active = true;
	protected long _splashTime = 3000;
	private ProgressBar mProgressBar;
	private Thread splashTread;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar_splash);
		mProgressBar.setIndeterminate(true);

		// thread for displaying the SplashScreen
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// Counting starts at 100, so the loop sleeps 29 times (100 up to 3000), about
					// 2.9 seconds in all.
					long waited = 100;
					while (waited < _splashTime) {
						sleep(100);
						waited += 100;
					}
					Intent menuIntent = new Intent(SplashActivity.this,
							ViewerActivity.class);
					startActivity(menuIntent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Runs on both paths, so the splash never stays on screen after the thread
					// ends.
					finish();
				}
			}
		};
		splashTread.start();

	}

	@Override
	protected void onDestroy() {
		splashTread.interrupt();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
}
