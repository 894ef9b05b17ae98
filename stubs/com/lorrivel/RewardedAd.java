package com.lorrivel;

import android.text.TextUtils;

/**
 * Stand-in for AdMob's RewardedVideoAd (the Google Mobile Ads SDK is not served here). A load
 * succeeds on the main looper, or fails with code 1 for an empty ad unit id. show() plays through
 * at once: opened, started, rewarded, finished, closed.
 */
public class RewardedAd {
    private RewardedAdListener listener;
    private boolean loaded;

    RewardedAd() {
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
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

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdStarted();
                listener.onRewarded(new RewardItem());
                listener.onAdFinished();
                listener.onAdClosed();
            }
        });
    }
}
