package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (the Google Mobile Ads SDK is not served here). It carries
 * nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
