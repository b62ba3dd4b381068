// Stand-in for the ad SDK's listener, which can't be had here: each call does nothing unless
// overridden.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}

	public void onAdClosed() {}
}
