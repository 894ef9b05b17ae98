package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoOptions (the Google Mobile Ads SDK is not served here). The
 * placeholder ads play no video, so the options are taken and not kept.
 */
public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
