package com.mopub.nativeads;

/**
 * Stand-in for MoPub's MoPubVideoNativeAdRenderer (the MoPub SDK is not served here).
 */
public class MoPubVideoNativeAdRenderer extends MoPubAdRenderer {
    public MoPubVideoNativeAdRenderer(ViewBinder binder) {
        super(binder.layoutId, binder.titleId, binder.textId, binder.callToActionId);
    }
}
