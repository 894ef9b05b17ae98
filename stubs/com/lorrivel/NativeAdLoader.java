package com.lorrivel;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for AdMob's AdLoader (the Google Mobile Ads SDK is not served here). loadAd hands a
 * placeholder NativeAdData to the load listener on the main looper, or fails with code 1 when the
 * ad unit id is empty.
 */
public class NativeAdLoader {
    private final String adUnitId;
    private final NativeAdData.NativeAdLoadListener loadListener;
    private final AdEventListener adEventListener;

    private NativeAdLoader(NativeAdLoaderBuilder builder) {
        this.adUnitId = builder.adUnitId;
        this.loadListener = builder.loadListener;
        this.adEventListener = builder.adEventListener;
    }

    public void loadAd(AdRequest request) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    adEventListener.onAdFailedToLoad(1);
                    return;
                }
                loadListener.onNativeAdLoaded(new NativeAdData(adEventListener));
            }
        });
    }

    public static class NativeAdLoaderBuilder {
        private final String adUnitId;
        private NativeAdData.NativeAdLoadListener loadListener;
        private AdEventListener adEventListener;

        public NativeAdLoaderBuilder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdLoaderBuilder setNativeAdLoadListener(NativeAdData.NativeAdLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public NativeAdLoaderBuilder setAdEventListener(AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public NativeAdLoaderBuilder setNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
