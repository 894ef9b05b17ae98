package com.lorrivel;

/**
 * Stand-in for AdMob's VideoOptions (the Google Mobile Ads SDK is not served here). The
 * placeholder ads play no video, so the options are taken and not kept.
 */
public class AdRequestConfig {
    public static class AdRequestConfigBuilder {
        public AdRequestConfigBuilder setStartMuted(boolean startMuted) {
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
