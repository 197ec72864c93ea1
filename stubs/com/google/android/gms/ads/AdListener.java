package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's AdListener (the ad service is not rebuilt here): the callbacks
 * that ToastAdListener overrides, each doing nothing.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
