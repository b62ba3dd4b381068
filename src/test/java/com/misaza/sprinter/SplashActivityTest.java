/*
 * Robolectric tests of the splash screen. The launch intent must open it, it must start the reader
 * after its wait, and leaving it early must start nothing. The splash waits on its own thread, so
 * both tests sleep in real time.
 */
package com.misaza.sprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The README's start: the launcher, through the splash, to the reader on page 1. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsTheSplashThenOpensTheReader() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApp);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher activity is found from the manifest's launch intent rather than named, and
		// setup drives it to resumed, which starts the splash thread.
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_splash)).isIndeterminate());
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Polls every 100 ms, for up to 10 s, until the splash thread calls finish after its wait
		// of about 2.9 s.
		for (int waited = 0; !splash.isFinishing() && waited < 10000; waited += 100) {
			Thread.sleep(100);
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ViewerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, next).setup().get();
		// Index 0 is page 1, and onPostCreate has turned the title on.
		assertEquals(0, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
		ActionBar bar = viewer.getSupportActionBar();
		assertEquals(app.getString(R.string.app_name), bar.getTitle());
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
	}

	@Test
	public void backDuringTheSplashOpensNoReader() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		controller.get().onBackPressed();
		// destroy interrupts the splash thread, so its sleep throws and finally only finishes; 3.5
		// s outlasts the normal wait.
		controller.pause().stop().destroy();
		Thread.sleep(3500);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
