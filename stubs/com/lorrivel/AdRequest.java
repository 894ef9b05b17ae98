package com.lorrivel;

/**
 * Stand-in for AdMob's AdRequest, used by natives and rewarded ads. It carries nothing.
 */
public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
