package com.mopub.nativeads;

import java.util.EnumSet;

/**
 * Stand-in for MoPub's RequestParameters (the MoPub SDK is not served here). The placeholder ads have every asset,
 * so the wanted assets are taken and not kept.
 */
public class RequestParameters {
    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT
    }

    public static class Builder {
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
