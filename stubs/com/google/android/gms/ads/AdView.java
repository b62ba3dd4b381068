// Stand-in for the ad SDK's banner, which can't be had here: a plain grey strip that fetches no
// ad and writes one line to Android's log for each request.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
	}
}
