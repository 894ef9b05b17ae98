package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (the Google Mobile Ads SDK is not served here). Every event is
 * a no-op, so a subclass overrides only the ones it needs.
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

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
