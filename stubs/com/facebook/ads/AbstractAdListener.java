package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AbstractAdListener (the SDK is not served here): every event is a no-op.
 */
public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
