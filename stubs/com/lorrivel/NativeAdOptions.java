package com.lorrivel;

/**
 * Stand-in for AdMob's NativeAdOptions (the Google Mobile Ads SDK is not served here). The
 * placeholder ads play no video, so the options are taken and not kept.
 */
public class NativeAdOptions {
    public static class NativeAdOptionsBuilder {
        public NativeAdOptionsBuilder setAdRequestConfig(AdRequestConfig adRequestConfig) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
