/*
 * Copies the app's generated layout and view ids into constants that the ad code reads.
 * FbNativeAdPresenter inflates these layouts and finds views by these ids.
 */
package com.lorrivel;

import welrotra.easycleanphone.professionalapp.R;

/**
 * The app's layouts and view ids that the ad code names, taken from the app's R.
 */
public final class AdResources {
    /**
     * These are layouts the ad code inflates. FbNativeAdPresenter falls back to layout_native_ad
     * when it is given a layout id of 0.
     */
    public static final class LayoutIds {
        public static final int activity_native_full = R.layout.activity_native_full;
        public static final int layout_native_ad = R.layout.layout_native_ad;
        public static final int layout_native_full_ad = R.layout.layout_native_full_ad;
    }

    /**
     * FbNativeAdPresenter binds the fb and text ids and hides the admob, mopub and native image
     * views. Any layout it inflates must hold every id it reads, or rendering throws and is
     * reported as -8.
     */
    public static final class ViewIds {
        public static final int iv_ad_close = R.id.iv_ad_close;
        public static final int ad_container = R.id.ad_container;
        public static final int admob_native_layout = R.id.admob_native_layout;
        public static final int admob_ad_media = R.id.admob_ad_media;
        public static final int admob_ad_icon = R.id.admob_ad_icon;
        public static final int ad_admob_choices = R.id.ad_admob_choices;
        public static final int fb_native_layout = R.id.fb_native_layout;
        public static final int fb_ad_icon = R.id.fb_ad_icon;
        public static final int fb_ad_media = R.id.fb_ad_media;
        public static final int ad_choices_container = R.id.ad_choices_container;
        public static final int native_image_view = R.id.native_image_view;
        public static final int mopub_ad_media = R.id.mopub_ad_media;
        public static final int mopub_ad_icon = R.id.mopub_ad_icon;
        public static final int ad_mopub_choices = R.id.ad_mopub_choices;
        public static final int native_ad_title = R.id.native_ad_title;
        public static final int native_ad_body = R.id.native_ad_body;
        public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
        public static final int native_ad_social_context = R.id.native_ad_social_context;
        public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    }
}
