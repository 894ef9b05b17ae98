package com.facebook.ads;

import android.view.View;

/**
 * Stand-in for Facebook Audience Network's NativeAdBase (the SDK is not served here): the tags that mark which view shows which asset.
 */
public abstract class NativeAdBase implements Ad {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_SUBTITLE, AD_MEDIA, AD_COVER_IMAGE, AD_OPTIONS_VIEW, AD_BODY,
        AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) {
                view.setTag(tag);
            }
        }
    }
}
