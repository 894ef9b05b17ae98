/*
 * Loads, caches and renders one com.facebook.ads native ad at a time, and reports its lifecycle to
 * listeners and analytics. showAd first saves its arguments in fields, then either reuses an ad
 * that is loaded but not yet displayed or starts a new load; the asynchronous NativeAdListener
 * callbacks read those fields when they fire. renderNativeAd inflates the layout, fills it from
 * the ad, picks the clickable views and adds it to the container, after which isCachedAdAvailable
 * returns false until the next load. Clicks pass through reportClick, which buckets the time since
 * the last render into analytics events. Listener calls go to the primary listener and reach the
 * secondary only when the primary is null.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdPresenter {
    private static final String logTag = "dzz";

    /**
     * The single ad this presenter holds. A new load destroys and replaces it, and a load rejected
     * by canShowFbNative destroys it and sets it to null.
     */
    private NativeAd nativeAd;
    /**
     * Set by renderNativeAd and cleared by each onAdLoaded. While it is true, a loaded ad is not
     * offered again as cached.
     */
    private boolean displayed = false;
    /**
     * True from the start of a new load until that load's onError or onAdLoaded. While it is set,
     * showAd drops further load requests.
     */
    private boolean loading = false;
    /**
     * These fields are saved from the latest showAd call. The load callbacks read them when they
     * fire, so a showAd made during a load sends that load's listener calls, container and layout
     * to the newer values.
     */
    private float grayThreshold;
    private int layoutId;
    private int clickableMask;
    private boolean manualShow;
    private ViewGroup adContainer;
    private AdListener secondaryListener;
    private AdListener primaryListener;
    /**
     * Epoch milliseconds of the last render. It is 0 before any render and again after a timed
     * click, and reportClick measures click delay from it.
     */
    private long lastShowTime;

    /**
     * Records the click and saves the advertiser name and body text, the same pair onAdLoaded
     * later passes to canShowFbNative. It then sends one event named after the first bucket limit
     * above the delay since render. For example, a click 750 ms after render gives
     * ACT_FB_NATIVE_1000.
     */
    private void reportClick(Context context, String label, String adId) {
        // Computed before the zero check. When lastShowTime is 0 this is the full epoch time and
        // goes unused.
        long timeDiff = System.currentTimeMillis() - lastShowTime;
        Log.d(logTag, "reportClickEvent : " + timeDiff);

        AdCheckManager.getInstance(context).recordFbClick(label);

        if (null != nativeAd && !StringUtils.isEmpty(nativeAd.getAdvertiserName())) {
            AdCheckManager.getInstance(context).saveFbNativeClick(nativeAd.getAdvertiserName(), nativeAd.getAdBodyText());
        }

        if (lastShowTime == 0) {
            Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_0", adId);
        } else {
            if (timeDiff < 100) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_100", adId);
            } else if (timeDiff < 200) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_200", adId);
            } else if (timeDiff < 500) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_500", adId);
            } else if (timeDiff < 1000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_1000", adId);
            } else if (timeDiff < 1500) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_1500", adId);
            } else if (timeDiff < 3000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_3000", adId);
            } else if (timeDiff < 5000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_5000", adId);
            } else if (timeDiff < 10000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_10000", adId);
            } else if (timeDiff < 30000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_30000", adId);
            } else if (timeDiff < 60000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_60000", adId);
            } else if (timeDiff < 120000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_120000", adId);
            } else if (timeDiff < 300000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_300000", adId);
            } else if (timeDiff < 600000) {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_600000", adId);
            } else {
                Analytics.getInstance(context).trackEvent("ACT_FB_NATIVE_OVER", adId);
            }
            // Only a timed click clears the mark, so at most one click per render is bucketed by
            // delay. A second click on the same render gives ACT_FB_NATIVE_0.
            lastShowTime = 0;
        }
    }

    /**
     * Builds the ad view and places it in the container; a null ad or container returns without
     * changing any state. The view ids looked up here are used without null checks, so each must
     * exist in the layout. A missing id throws, and both callers catch that and report failure -8.
     */
    private void renderNativeAd(final Context context, String label, final String adId, NativeAd nativeAd, int layoutId, ViewGroup adContainer) {
        Log.d(logTag, "displayNative");
        if (null == nativeAd) {
            return;
        }

        if (null == adContainer) {
            return;
        }

        // A layoutId of 0 means none was given, so the default native layout is used.
        if (layoutId == 0) {
            layoutId = AdResources.LayoutIds.layout_native_ad;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false: the container supplies layout params, but the view is added only
        // at the end, once every field is filled.
        View adView = inflater.inflate(layoutId, adContainer, false);

        NativeAdLayout nativeAdLayout = adView.findViewById(AdResources.ViewIds.fb_native_layout);
        // Clears any earlier view registration on this ad before registerViewForInteraction below.
        nativeAd.unregisterView();

        MediaView nativeAdIcon = adView.findViewById(AdResources.ViewIds.fb_ad_icon);

        nativeAdIcon.setVisibility(View.VISIBLE);
        TextView nativeAdTitle = adView.findViewById(AdResources.ViewIds.native_ad_title);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());

        Log.d(logTag, "title : " + nativeAd.getAdvertiserName());

        Analytics.getInstance(context).trackEvent("FB_NATIVE_TITLE", nativeAd.getAdvertiserName());

        TextView nativeAdBody = adView.findViewById(AdResources.ViewIds.native_ad_body);
        nativeAdBody.setText(nativeAd.getAdBodyText());

        Log.d(logTag, "body : " + nativeAd.getAdBodyText());

        TextView sponsoredLabel = adView.findViewById(AdResources.ViewIds.native_ad_sponsored_label);
        // The sponsored and social-context labels are shown only when the ad supplies text.
        // Otherwise they keep the visibility set in the layout.
        if (!StringUtils.isEmpty(nativeAd.getSponsoredTranslation())) {
            sponsoredLabel.setVisibility(View.VISIBLE);
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        }

        ViewGroup adChoicesContainer = adView.findViewById(AdResources.ViewIds.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // The container is cleared first so the options view is its only child and does not stack
        // on an earlier one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView socialContextLabel = adView.findViewById(AdResources.ViewIds.native_ad_social_context);
        if (!StringUtils.isEmpty(nativeAd.getAdSocialContext())) {
            socialContextLabel.setVisibility(View.VISIBLE);
            socialContextLabel.setText(nativeAd.getAdSocialContext());
        }

        Log.d(logTag, "nativeAdMedia before");
        MediaView nativeAdMedia = adView.findViewById(AdResources.ViewIds.fb_ad_media);
        nativeAdMedia.setVisibility(View.VISIBLE);
        // Only completion and play are sent to analytics; the other media events are just logged.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onComplete(MediaView mediaView) {
                Log.d(logTag, "media onComplete");
                Analytics.getInstance(context).onEvent("FBshowNative Media Complete", adId);
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.d(logTag, "media enter full");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.d(logTag, "media exit full");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.d(logTag, "media full background");

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.d(logTag, "media full foreground");

            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.d(logTag, "media pause");

            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.d(logTag, "media play");
                Analytics.getInstance(context).onEvent(logTag + "showNative Media Play", adId);
            }

            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.d(logTag, "media volume");
            }
        });

        Button nativeAdCallToAction = adView.findViewById(AdResources.ViewIds.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        Log.d(logTag, "callAction : " + nativeAd.getAdCallToAction() + ", " + nativeAd.hasCallToAction());

        List<View> clickableViews = new ArrayList<>();
        Log.d(logTag, "adId : " + DeviceIds.getUserId(context)
                + ", checkGray : " + DeviceIds.isUserIdBelow(context, grayThreshold));
        // A user whose id is below grayThreshold gets only the call-to-action button as a click
        // target. Every other user gets the views chosen by clickableMask.
        if (DeviceIds.isUserIdBelow(context, grayThreshold)) {
            Analytics.getInstance(context).trackEvent("ACT_CTA", "");
            clickableViews.add(nativeAdCallToAction);
        } else {
            // Each bit of the mask enables clicks on a group of views; 0 enables all of them
            Analytics.getInstance(context).trackEvent("ACT_CTR", "" + clickableMask);
            // For example, mask 5 (1 + 4) makes the button and title clickable, and bit 8 adds
            // body, sponsored label and social context together. Bits above 16 select nothing, so
            // a mask of 32 leaves the list empty.
            if ((clickableMask & 1) > 0) {
                clickableViews.add(nativeAdCallToAction);
            }
            if ((clickableMask & 2) > 0) {
                clickableViews.add(nativeAdMedia);
            }
            if ((clickableMask & 4) > 0) {
                clickableViews.add(nativeAdTitle);
            }
            if ((clickableMask & 8) > 0) {
                clickableViews.add(nativeAdBody);
                clickableViews.add(sponsoredLabel);
                clickableViews.add(socialContextLabel);
            }
            if ((clickableMask & 16) > 0) {
                clickableViews.add(nativeAdIcon);
            }
            if (clickableMask == 0) {
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(sponsoredLabel);
                clickableViews.add(socialContextLabel);
                clickableViews.add(nativeAdCallToAction);
            }
        }

        // The whole ad view is registered, with the media and icon views passed in those roles.
        // Only views in clickableViews respond to clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Runs after registration and before the view is added, so the unfilled views never show.
        hideDefaultAdViews(adView);

        // Tags each view with its role for the SDK. The media view carries both the media tag and
        // the cover-image tag.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(sponsoredLabel, NativeAdBase.NativeComponentTag.AD_SUBTITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdMedia, NativeAdBase.NativeComponentTag.AD_MEDIA);
        NativeAdBase.NativeComponentTag.tagView(nativeAdMedia, NativeAdBase.NativeComponentTag.AD_COVER_IMAGE);
        NativeAdBase.NativeComponentTag.tagView(adOptionsView, NativeAdBase.NativeComponentTag.AD_OPTIONS_VIEW);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(socialContextLabel, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        // Replaces whatever the container held before and makes the container visible.
        if (adView.getParent() == null) {
            Log.d(logTag, "showNative");
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
            Analytics.getInstance(context).onEvent("FBshowNativeAdAddSuccess", adId);
        }
        // Marks the ad as used so isCachedAdAvailable turns false, and starts the click-delay
        // clock that reportClick reads.
        displayed = true;
        lastShowTime = System.currentTimeMillis();
        AdCheckManager.getInstance(context).recordFbShow(label);
    }

    /**
     * Hides the layout's other icon, media, image and choices views, which this presenter never
     * fills. Each id must exist, because findViewById results are used directly.
     */
    private void hideDefaultAdViews(View adView) {
        adView.findViewById(AdResources.ViewIds.admob_ad_icon).setVisibility(View.GONE);
        adView.findViewById(AdResources.ViewIds.admob_ad_media).setVisibility(View.GONE);
        adView.findViewById(AdResources.ViewIds.native_image_view).setVisibility(View.GONE);
        adView.findViewById(AdResources.ViewIds.ad_admob_choices).setVisibility(View.GONE);
        adView.findViewById(AdResources.ViewIds.ad_mopub_choices).setVisibility(View.GONE);
        adView.findViewById(AdResources.ViewIds.mopub_ad_media).setVisibility(View.GONE);
    }

    /**
     * True while a load started by showAd has not yet reported success or error.
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Saves every argument in fields, then either reuses a loaded, undisplayed ad at once or loads
     * a new one, unless a load is already running. With manualShow the caller renders the ad.
     * Otherwise it is rendered here only when selfShow is true.
     */
    public void showAd(final Context context, final String label, final String adId, ViewGroup adContainer, int layoutId, int clickableMask, float grayThreshold, AdListener secondaryListener, final boolean selfShow, AdListener primaryListener, boolean manualShow) {
        this.adContainer = adContainer;
        this.layoutId = layoutId;
        this.secondaryListener = secondaryListener;
        this.primaryListener = primaryListener;
        this.manualShow = manualShow;
        this.clickableMask = clickableMask;
        this.grayThreshold = grayThreshold;

        Log.d(logTag, "showAd");

        // On the cached path listeners receive onAdCached, not onAdLoaded.
        if (isCachedAdAvailable()) {
            Log.d(logTag, "cached");

            Analytics.getInstance(context).onEvent("FBshowNativeAdCacheLoaded", adId);
            if (null != primaryListener) {
                primaryListener.onAdCached(nativeAd);
            } else if (null != secondaryListener){
                secondaryListener.onAdCached(nativeAd);
            }

            // Replaces the listener from the load, so clicks and errors on the cached ad are
            // reported with this call's label, adId and context. Its onAdLoaded only resets the
            // flags.
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    loading = false;
                    Log.e(logTag, "native error : " + adId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).onEvent("FBshowNativeAdFailed", adId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    if (null != FbNativeAdPresenter.this.primaryListener) {
                        FbNativeAdPresenter.this.primaryListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                        FbNativeAdPresenter.this.secondaryListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    displayed = false;
                    loading = false;
                    Log.d(logTag, "native adLoaded");
                    Analytics.getInstance(context).onEvent("FBshowNativeAdLoaded", adId);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(logTag, "native adClicked");
                    Analytics.getInstance(context).onEvent("FBshowNativeAdClicked", adId);
                    reportClick(context, label, adId);
                    if (null != FbNativeAdPresenter.this.primaryListener) {
                        FbNativeAdPresenter.this.primaryListener.onAdClicked(nativeAd);
                    } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                        FbNativeAdPresenter.this.secondaryListener.onAdClicked(nativeAd);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(logTag, "native imporess");
                    Analytics.getInstance(context).onEvent("FBshowNativeAdImpress", adId);
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(logTag, "native onMediaDownloaded");
                }
            });

            // With manualShow the caller renders the ad; the listener attached above already
            // handles its clicks.
            if (manualShow) {
                return;
            }

            // Unlike the load path, a null container reports no error here. Nothing is rendered,
            // and the ad stays cached for the next call.
            if (selfShow && null != adContainer) {
                Analytics.getInstance(context).onEvent("FBshowNativeAdSelfShow", adId);

                try {
                    renderNativeAd(context, label, adId, nativeAd, this.layoutId, adContainer);
                    if (null != primaryListener) {
                        primaryListener.onAdShown(nativeAd);
                    } else if (null != secondaryListener) {
                        secondaryListener.onAdShown(nativeAd);
                    }
                } catch (Exception e) {
                    // Any exception from rendering, such as a view id missing from the layout,
                    // becomes onAdFailed with code -8 and the exception message.
                    if (null != primaryListener) {
                        primaryListener.onAdFailed(-8, "msg : " + e.getMessage());
                    } else if (null != secondaryListener) {
                        secondaryListener.onAdFailed(-8, "msg : " + e.getMessage());
                    }
                }
                Log.d(logTag, "adContainer add end");
            }
            return;
        }

        Log.d(logTag, "showNativeAd : " + loading);
        // A request that arrives during a load returns here, but its arguments are already in the
        // fields. The running load therefore reports to its listeners and renders into its
        // container. selfShow, label and adId still come from the call that started the load.
        if (loading) {
            return;
        }

        loading = true;

        // Instantiate a NativeAd object, destroying the previous one.
        if (null != nativeAd) {
            // This path is reached only when the old ad is null, not loaded or already displayed.
            // That ad is destroyed before the new one replaces it.
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context, adId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loading = false;
                Log.e(logTag, "native error : " + adId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                Analytics.getInstance(context).onEvent("FBshowNativeAdFailed", adId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                if (null != FbNativeAdPresenter.this.primaryListener) {
                    FbNativeAdPresenter.this.primaryListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                    FbNativeAdPresenter.this.secondaryListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "native adLoaded");
                displayed = false;
                loading = false;

                // Sent through onError so a missing ad follows the same failure route as an SDK
                // error, with the "native null" message.
                if (null == nativeAd) {
                    this.onError(ad, new AdError(-18, "ad error: native null"));
                    return;
                }

                // If AdCheckManager rejects the advertiser name and body, the ad is destroyed and
                // dropped, so the next showAd loads a new one.
                if (!AdCheckManager.getInstance(context).canShowFbNative(nativeAd.getAdvertiserName(), nativeAd.getAdBodyText())) {
                    Log.d(logTag, "fbNative locked");
                    nativeAd.destroy();
                    nativeAd = null;
                    this.onError(ad, new AdError(-20, "ad error: fb native lock"));
                    return;
                }

                // Checked before listeners hear onAdLoaded, so a missing container is reported
                // only as a failure. The ad stays loaded and undisplayed, so a later showAd can
                // take the cached path.
                if (!FbNativeAdPresenter.this.manualShow && selfShow) {
                    if (null == FbNativeAdPresenter.this.adContainer) {
                        this.onError(ad, new AdError(-4, "ad error: adContainer is null"));
                        return;
                    }
                }

                Analytics.getInstance(context).onEvent("FBshowNativeAdLoaded", adId);
                if (null != FbNativeAdPresenter.this.primaryListener) {
                    FbNativeAdPresenter.this.primaryListener.onAdLoaded(nativeAd);
                } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                    FbNativeAdPresenter.this.secondaryListener.onAdLoaded(nativeAd);
                }

                // manualShow is read from the field, so the latest showAd decides. selfShow below
                // is the value captured by the call that started this load.
                if (FbNativeAdPresenter.this.manualShow) {
                    return;
                }

                if (selfShow) {
                    try {
                        Analytics.getInstance(context).onEvent("FBshowNativeAdSelfShow", adId);
                        renderNativeAd(context, label, adId, nativeAd, FbNativeAdPresenter.this.layoutId, FbNativeAdPresenter.this.adContainer);
                        if (null != FbNativeAdPresenter.this.primaryListener) {
                            FbNativeAdPresenter.this.primaryListener.onAdShown(nativeAd);
                        } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                            FbNativeAdPresenter.this.secondaryListener.onAdShown(nativeAd);
                        }
                    } catch (Exception e) {
                        if (null != FbNativeAdPresenter.this.primaryListener) {
                            FbNativeAdPresenter.this.primaryListener.onAdFailed(-8, "msg : " + e.getMessage());
                        } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                            FbNativeAdPresenter.this.secondaryListener.onAdFailed(-8, "msg : " + e.getMessage());
                        }
                    }
                    Log.d(logTag, "adContainer add end");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "native adClicked");
                Analytics.getInstance(context).onEvent("FBshowNativeAdClicked", adId);
                reportClick(context, label, adId);
                if (null != FbNativeAdPresenter.this.primaryListener) {
                    FbNativeAdPresenter.this.primaryListener.onAdClicked(nativeAd);
                } else if (null != FbNativeAdPresenter.this.secondaryListener) {
                    FbNativeAdPresenter.this.secondaryListener.onAdClicked(nativeAd);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "native impress");
                Analytics.getInstance(context).onEvent("FBshowNativeAdImpress", adId);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d(logTag, "native onMediaDownloaded");
            }
        });
        // Results arrive later through the listener above, and loading stays true until then.
        nativeAd.loadAd();
        Analytics.getInstance(context).onEvent("FBshowNativeAd", adId);
    }

    /**
     * True only when the ad exists, the SDK reports it loaded, and renderNativeAd has not shown it
     * since its last load.
     */
    public boolean isCachedAdAvailable() {
        if (null == nativeAd) {
            return false;
        }

        if (!nativeAd.isAdLoaded()) {
            return false;
        }

        if (displayed) {
            return false;
        }

        return true;
    }
}
