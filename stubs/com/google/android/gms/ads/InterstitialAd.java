package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorrivel.StubAds;

/**
 * Stand-in for AdMob's InterstitialAd (the Google Mobile Ads SDK is not served here). A load
 * succeeds on the main looper, or fails with code 1 when the ad unit id is empty. show() reports
 * the ad opened and then closed; a shown ad is no longer loaded.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(1);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        return bundle;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
