package com.lorrivel;

/**
 * Stand-in for AdMob's AdRequest, used by banners and interstitials. It carries nothing.
 */
public class AdRequest2 {
    public static class Builder {
        public AdRequest2 build() {
            return new AdRequest2();
        }
    }
}
