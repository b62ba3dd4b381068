// Stand-in for the analytics SDK, which can't be had here: it keeps the key and sends nothing,
// writing one line to Android's log for each call and for each activity that resumes.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class YandexMetrica {
	private static final String TAG = "YandexMetrica";
	private static String sApiKey;

	public static void activate(Context context, String apiKey) {
		sApiKey = apiKey;
		Log.i(TAG, "activate, nothing is sent");
	}

	public static void enableActivityAutoTracking(Application application) {
		Log.i(TAG, "enableActivityAutoTracking");
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				Log.i(TAG, "resumed " + activity.getClass().getSimpleName());
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			public void onActivityDestroyed(Activity activity) {}
		});
	}
}
