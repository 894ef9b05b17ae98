/*
 * Loads one unified native ad through the Mobile Ads AdLoader, keeps it in nativeAd and binds it
 * into an inflated layout inside a caller-supplied container. showAd either uses a held, not yet
 * rendered ad or starts a single load guarded by loading. The loader callbacks read the container,
 * layout id, listeners and hidden flag from fields that each showAd call overwrites, so the latest
 * call's values apply when a load finishes. Every event goes to listener when it is set and to
 * fallbackListener only otherwise. renderNativeAd marks the ad displayed and stamps shownTime,
 * which reportClick later turns into an elapsed-time analytics bucket.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdPresenter {
    private static final String tag = "dzp";
    private UnifiedNativeAd nativeAd;
    /**
     * Set when a request is issued and cleared by the loaded or failed-to-load callback; while
     * true, uncached showAd calls return without a new request.
     */
    private boolean loading = false;
    /**
     * Set by renderNativeAd and cleared when a new ad arrives; together with nativeAd it decides
     * isCached.
     */
    private boolean displayed = false;

    private ViewGroup adContainer;
    private AdListener fallbackListener;
    private AdListener listener;
    /**
     * Millisecond timestamp of the last render, reset to zero after a click has been reported.
     */
    private long shownTime;
    private int layoutId;
    private boolean hidden;

    /**
     * Inflates the layout, binds each asset of nativeAd into its view, swaps the layout into
     * adContainer and records the show; an exception here, such as from a view id missing in the
     * layout, reaches showAd, which reports it as failure -8.
     */
    private void renderNativeAd(Context context, ViewGroup adContainer, int nativeAdId, String key) {
        Log.d(tag, "displayNativeAd");
        if (nativeAd == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);

        // Zero means no layout was given, so the default native layout is used.
        if (nativeAdId == 0) nativeAdId = AdResources.LayoutIds.layout_native_ad;
        Log.d(tag, "nativeAdId : " + nativeAdId + ", layout_native_ad : " + AdResources.LayoutIds.layout_native_ad);
        // Inflated without attaching, so the new layout has no parent yet and the check before
        // addView passes.
        View adLayout = inflater.inflate(nativeAdId, adContainer, false);
        UnifiedNativeAdView nativeAdView = adLayout.findViewById(AdResources.ViewIds.admob_native_layout);
        MediaView admobAdMedia = nativeAdView.findViewById(AdResources.ViewIds.admob_ad_media);
        TextView nativeAdTitle = nativeAdView.findViewById(AdResources.ViewIds.native_ad_title);
        TextView nativeAdBody = nativeAdView.findViewById(AdResources.ViewIds.native_ad_body);
        TextView nativeAdSponsored = nativeAdView.findViewById(AdResources.ViewIds.native_ad_sponsored_label);
        TextView nativeAdSocialContext = nativeAdView.findViewById(AdResources.ViewIds.native_ad_social_context);
        ImageView admobAdIcon = nativeAdView.findViewById(AdResources.ViewIds.admob_ad_icon);
        Button nativeAdCallToAction = nativeAdView.findViewById(AdResources.ViewIds.native_ad_call_to_action);
        AdChoicesView admobAdChoices = nativeAdView.findViewById(AdResources.ViewIds.ad_admob_choices);

        // The views are registered with the native ad view before setNativeAd is called, which
        // lets the SDK track clicks and impressions on them.
        nativeAdView.setMediaView(admobAdMedia);
        nativeAdView.setHeadlineView(nativeAdTitle);
        nativeAdView.setBodyView(nativeAdBody);
        // The ad's price is shown in the view with the social context id, and the advertiser in
        // the sponsored label.
        nativeAdView.setPriceView(nativeAdSocialContext);
        nativeAdView.setAdvertiserView(nativeAdSponsored);
        nativeAdView.setIconView(admobAdIcon);
        nativeAdView.setCallToActionView(nativeAdCallToAction);

        nativeAdView.setAdChoicesView(admobAdChoices);

        // Each text asset is shown only when present; a null asset hides its view with GONE so it
        // takes no space.
        if (nativeAd.getHeadline() != null) {
            Analytics.getInstance(context).trackEvent("ADM_NATIVE_TITLE", nativeAd.getHeadline());
            nativeAdTitle.setText(nativeAd.getHeadline());
            nativeAdTitle.setVisibility(View.VISIBLE);
        } else {
            nativeAdTitle.setVisibility(View.GONE);
        }
        if (nativeAd.getBody() != null) {
            nativeAdBody.setText(nativeAd.getBody());
            nativeAdBody.setVisibility(View.VISIBLE);
        } else {
            nativeAdBody.setVisibility(View.GONE);
        }
        if (nativeAd.getPrice() != null) {
            nativeAdSocialContext.setText(nativeAd.getPrice());
            nativeAdSocialContext.setVisibility(View.VISIBLE);
        } else {
            nativeAdSocialContext.setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() != null) {
            nativeAdSponsored.setText(nativeAd.getAdvertiser());
            nativeAdSponsored.setVisibility(View.VISIBLE);
        } else {
            nativeAdSponsored.setVisibility(View.GONE);
        }
        Log.d(tag, "callToAct : " + nativeAd.getCallToAction());
        if (nativeAd.getCallToAction() != null) {
            nativeAdCallToAction.setText(nativeAd.getCallToAction());
            nativeAdCallToAction.setVisibility(View.VISIBLE);
        } else {
            nativeAdCallToAction.setVisibility(View.GONE);
        }
        // The icon is shown only when both the image and its drawable exist.
        if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
            Log.d(tag, "icon not null");
            admobAdIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            admobAdIcon.setVisibility(View.VISIBLE);
        } else {
            admobAdIcon.setVisibility(View.GONE);
        }
        nativeAdView.setNativeAd(nativeAd);

        // Hides six views in the layout that this presenter does not bind.
        hideFallbackViews(adLayout);

        // Replaces any earlier ad in the container rather than stacking a second one.
        if (adLayout.getParent() == null) {
            adContainer.removeAllViews();
            adContainer.addView(adLayout);
            adContainer.setVisibility(View.VISIBLE);
        }
        // Marking displayed makes isCached false, so the next showAd starts a fresh load instead
        // of rendering this ad twice.
        displayed = true;
        shownTime = System.currentTimeMillis();
        AdCheckManager.getInstance(context).recordAdmobShow(key);
    }

    /**
     * Records the click under key, then logs one analytics event named after the first threshold
     * the elapsed time stays under; for example a click 750 ms after the render is not under 100,
     * 200 or 500 but is under 1000, so ACT_AM_NATIVE_1000 is sent.
     */
    private void reportClick(Context context, String key, String pageName) {
        long date = System.currentTimeMillis() - shownTime;
        Log.d(tag, "reportClickEvent : " + date);
        AdCheckManager.getInstance(context).recordAdmobClick(key);
        // Zero means no render has been recorded since creation or since the last reported click,
        // so the elapsed value is meaningless and the _0 event is sent without a reset.
        if (shownTime == 0) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_0", pageName);
            return;
        }

        if (date < 100) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_100", pageName);
        } else if (date < 200) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_200", pageName);
        } else if (date < 500) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_500", pageName);
        } else if (date < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_1000", pageName);
        } else if (date < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_1500", pageName);
        } else if (date < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_3000", pageName);
        } else if (date < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_5000", pageName);
        } else if (date < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_10000", pageName);
        } else if (date < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_30000", pageName);
        } else if (date < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_60000", pageName);
        } else if (date < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_120000", pageName);
        } else if (date < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_300000", pageName);
        } else if (date < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_600000", pageName);
        } else {
            Analytics.getInstance(context).trackEvent("ACT_AM_NATIVE_OVER", pageName);
        }

        // Resetting means a second click on the same impression lands in the _0 bucket.
        shownTime = 0;
    }

    private void hideFallbackViews(View adLayout) {
        adLayout.findViewById(AdResources.ViewIds.fb_ad_icon).setVisibility(View.GONE);
        adLayout.findViewById(AdResources.ViewIds.fb_ad_media).setVisibility(View.GONE);
        adLayout.findViewById(AdResources.ViewIds.native_image_view).setVisibility(View.GONE);
        adLayout.findViewById(AdResources.ViewIds.ad_choices_container).setVisibility(View.GONE);
        adLayout.findViewById(AdResources.ViewIds.ad_mopub_choices).setVisibility(View.GONE);
        adLayout.findViewById(AdResources.ViewIds.mopub_ad_media).setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    // nativeAdId:广告视图布局,
    public void showAd(Context context,
                       String key,
                       String pageName,
                       ViewGroup adContainer,
                       int nativeAdId,
                       AdListener fallbackListener,
                       boolean autoShow,
                       AdListener listener,
                       boolean hidden) {
        Log.d(tag, "showAd");

        // The arguments are copied into fields because the loader callbacks read them from there,
        // so a later showAd call redirects where a pending load renders and reports.
        this.adContainer = adContainer;
        this.layoutId = nativeAdId;
        this.fallbackListener = fallbackListener;
        this.listener = listener;
        this.hidden = hidden;

        // A held ad that was not yet rendered is reported with onAdCached and, when autoShow is
        // set and a container exists, rendered at once; hidden stops right after the cached
        // report.
        if (isCached()) {
            Log.d(tag, "cached");
            Analytics.getInstance(context).onEvent("AdmobshowNativeAdCached", pageName);
            if (this.listener != null) {
                this.listener.onAdCached(nativeAd);
            } else if (this.fallbackListener != null) {
                this.fallbackListener.onAdCached(nativeAd);
            }
            if (hidden) return;
            // Without a container nothing is rendered here and no failure is reported; the ad
            // stays cached for a later call.
            if (autoShow && this.adContainer != null && nativeAd != null) {
                Analytics.getInstance(context).onEvent("AdmobshowNativeSelfShow", pageName);
                try {
                    renderNativeAd(context, this.adContainer, this.layoutId, key);
                    if (this.listener != null) {
                        this.listener.onAdShown(nativeAd);
                    } else if (this.fallbackListener != null) {
                        this.fallbackListener.onAdShown(nativeAd);
                    }
                } catch (Exception e) {
                    if (this.listener != null) {
                        this.listener.onAdFailed(-8, "msg : " + e.getMessage());
                    } else if (this.fallbackListener != null) {
                        this.fallbackListener.onAdFailed(-8, "msg : " + e.getMessage());
                    }
                }
                Log.d(tag, "adContainer add end");
            }
            return;
        }
        Log.d(tag, "ad not cached : " + loading);
        // A load already in flight is not repeated; this call gets no callback of its own, but its
        // listener fields take effect when the pending load completes.
        if (loading) return;
        loading = true;

        // Video assets start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // pageName is passed as the ad unit id for the loader.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, pageName);
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A new ad replaces any held one and is marked not displayed, so it counts as
                // cached even if it is not rendered here.
                loading = false;
                nativeAd = unifiedNativeAd;
                displayed = false;
                // With autoShow requested but no container, the ad is kept cached and failure -4
                // is reported instead of onAdLoaded.
                if (!NativeAdPresenter.this.hidden && autoShow && NativeAdPresenter.this.adContainer == null) {
                    if (NativeAdPresenter.this.listener != null) {
                        NativeAdPresenter.this.listener.onAdFailed(-4, "msg : -4");
                    } else if (NativeAdPresenter.this.fallbackListener != null) {
                        NativeAdPresenter.this.fallbackListener.onAdFailed(-4, "msg : -4");
                    }
                    return;
                }
                Analytics.getInstance(context).onEvent("AdmobshowNativeAdLoaded", pageName);
                if (NativeAdPresenter.this.listener != null) {
                    NativeAdPresenter.this.listener.onAdLoaded(nativeAd);
                } else if (NativeAdPresenter.this.fallbackListener != null) {
                    NativeAdPresenter.this.fallbackListener.onAdLoaded(nativeAd);
                }
                // autoShow and key come from the call that started the load, while hidden, the
                // container and the layout id come from the most recent showAd call.
                if (autoShow && !NativeAdPresenter.this.hidden) {
                    try {
                        renderNativeAd(context, NativeAdPresenter.this.adContainer, NativeAdPresenter.this.layoutId, key);
                        if (NativeAdPresenter.this.listener != null) {
                            NativeAdPresenter.this.listener.onAdShown(nativeAd);
                        } else if (NativeAdPresenter.this.fallbackListener != null) {
                            NativeAdPresenter.this.fallbackListener.onAdShown(nativeAd);
                        }
                    } catch (Exception e) {
                        if (NativeAdPresenter.this.listener != null) {
                            NativeAdPresenter.this.listener.onAdFailed(-8, "msg : " + e.getMessage());
                        } else if (NativeAdPresenter.this.fallbackListener != null) {
                            NativeAdPresenter.this.fallbackListener.onAdFailed(-8, "msg : " + e.getMessage());
                        }
                    }
                }
            }
        });

        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // The click bucket is computed before the analytics event and the listener
                // callback.
                NativeAdPresenter.this.reportClick(context, key, pageName);
                Analytics.getInstance(context).onEvent("AdmobshowNativeAdClicked", pageName);
                Log.d(tag, "onAdClicked");
                if (NativeAdPresenter.this.listener != null) {
                    NativeAdPresenter.this.listener.onAdClicked(nativeAd);
                } else if (NativeAdPresenter.this.fallbackListener != null) {
                    NativeAdPresenter.this.fallbackListener.onAdClicked(nativeAd);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Analytics.getInstance(context).onEvent("AdmobshowNativeAdClosed", pageName);
                Log.d(tag, "onAdClosed");
                if (NativeAdPresenter.this.listener != null) {
                    NativeAdPresenter.this.listener.onAdClosed(nativeAd);
                } else if (NativeAdPresenter.this.fallbackListener != null) {
                    NativeAdPresenter.this.fallbackListener.onAdClosed(nativeAd);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d(tag, "onAdFailedToLoad");
                // Clearing loading lets the next showAd issue a new request; the SDK error code is
                // passed through as the failure code.
                loading = false;
                Analytics.getInstance(context).onEvent("AdmobshowNativeAdFailed", pageName + "_" + i);
                if (NativeAdPresenter.this.listener != null) {
                    NativeAdPresenter.this.listener.onAdFailed(i, "errorMsg : " + i);
                } else if (NativeAdPresenter.this.fallbackListener != null) {
                    NativeAdPresenter.this.fallbackListener.onAdFailed(i, "errorMsg : " + i);
                }
            }
        });
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        AdLoader loader = adLoaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();

        loader.loadAd(adRequest);
        Analytics.getInstance(context).onEvent("AdmobshowNativeAd", pageName);
    }

    /**
     * True only while an ad is held and has not been rendered.
     */
    public boolean isCached() {
        return nativeAd != null && !displayed;
    }
}
