/*
 * Loads one MoPub native ad at a time for a single container and renders it, reporting each stage
 * to a listener. showAd first looks for an unrendered stored ad. If there is one, it reports that
 * ad and may render it at once. Otherwise it builds static and video renderers bound to one layout
 * and starts a request whose listener stores the new ad, reports the load or failure and, unless
 * manual showing is chosen, renders it. The fields hold the latest call's container, layout,
 * listeners and mode, so the callbacks of an earlier pending request see the newest values. The
 * loading flag keeps a second request from starting, while rendered and renderTime mark the ad as
 * shown and time its clicks.
 */
package com.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

public class NativeAdHelper {
    private static final String TAG = "ead";
    /**
     * Used only when callback is null: every event goes to callback if it is set, else to this
     * one, never to both.
     */
    private AdListener fallbackCallback;
    private AdListener callback;
    private NativeAd nativeAd;
    private ViewGroup adContainer;
    private int layoutResId;
    private boolean manualShow;
    private int displayMode;
    /**
     * Wall-clock milliseconds of the last successful render; it stays zero until the first render,
     * and reportClickTime treats zero as "never rendered".
     */
    private long renderTime;
    /**
     * True once the current ad is on screen, which makes hasCachedAd report no cached ad; each
     * successful load resets it to false.
     */
    private boolean rendered = false;
    /**
     * Set when a request starts and cleared on load or failure; while true, showAd only updates
     * the fields and starts nothing.
     */
    private boolean loading = false;

    /**
     * Inflates the ad's view through its renderer and fills it. It then hides the other layouts'
     * slots and whichever media slot this renderer does not use: the media layout for a static ad,
     * the image view for a video ad. A view id missing from the layout makes findViewById return
     * null and throws, and the callers turn that exception into error -8.
     */
    private void renderAd(final Context activity, final NativeAd ad, ViewGroup container) {
        Log.d(TAG, "displayNative");
        View view = ad.createAdView(activity, container);
        ad.renderAdView(view);
        hideMediaViews(view);
        if (ad.getMoPubAdRenderer() instanceof MoPubStaticNativeAdRenderer) {
            view.findViewById(AdResources.ViewIds.mopub_ad_media).setVisibility(View.GONE);
        } else if (ad.getMoPubAdRenderer() instanceof MoPubVideoNativeAdRenderer) {
            view.findViewById(AdResources.ViewIds.native_image_view).setVisibility(View.GONE);
        }
        // A view that already has a parent is left where it is; the container is only cleared,
        // filled and made visible when the view is new.
        if (view.getParent() == null) {
            container.removeAllViews();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
        // Set only after attaching, so a render that throws leaves the ad counted as cached for
        // the next showAd call.
        rendered = true;
        renderTime = System.currentTimeMillis();
    }

    /**
     * Sends one event naming the first bucket the elapsed time falls under. For example, a click
     * 750 ms after render is past 500 and under 1000, so it sends ACT_MB_NATIVE_1000. A click at
     * 600000 ms or later sends nothing.
     */
    private void reportClickTime(Context context, String adUnitId) {
        long time = System.currentTimeMillis() - renderTime;
        Log.d(TAG, "reportClickEvent : " + time);
        // Zero means no render has happened, so the elapsed time would be the whole epoch time;
        // nothing is sent, although the log line above still prints it.
        if (renderTime == 0) {
            return;
        }
        if (time < 100) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_100", adUnitId);
        } else if (time < 200) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_200", adUnitId);
        } else if (time < 500) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_500", adUnitId);
        } else if (time < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_1000", adUnitId);
        } else if (time < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_1500", adUnitId);
        } else if (time < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_3000", adUnitId);
        } else if (time < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_5000", adUnitId);
        } else if (time < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_10000", adUnitId);
        } else if (time < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_30000", adUnitId);
        } else if (time < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_60000", adUnitId);
        } else if (time < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_120000", adUnitId);
        } else if (time < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_300000", adUnitId);
        } else if (time < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_NATIVE_600000", adUnitId);
        }
    }

    /**
     * Hides six icon, media and choices slots that neither MoPub binder fills; every one of these
     * ids must exist in the inflated layout, or a null view throws.
     */
    private void hideMediaViews(View view) {
        view.findViewById(AdResources.ViewIds.admob_ad_icon).setVisibility(View.GONE);
        view.findViewById(AdResources.ViewIds.admob_ad_media).setVisibility(View.GONE);
        view.findViewById(AdResources.ViewIds.ad_admob_choices).setVisibility(View.GONE);

        view.findViewById(AdResources.ViewIds.fb_ad_icon).setVisibility(View.GONE);
        view.findViewById(AdResources.ViewIds.fb_ad_media).setVisibility(View.GONE);
        view.findViewById(AdResources.ViewIds.ad_choices_container).setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Stores the arguments in fields first, so a request that is already pending also reports
     * through the newest listeners and container. Rendering happens only when manualShow is false
     * and autoShow is true; otherwise the caller only gets onAdCached or onAdLoaded.
     */
    public void showAd(final Context activity, final String adUnitId, final ViewGroup adContainer, int layoutResId, int displayMode, final AdListener fallbackCallback, final boolean autoShow, AdListener callback, boolean manualShow) {
        this.adContainer = adContainer;
        this.layoutResId = layoutResId;
        this.fallbackCallback = fallbackCallback;
        this.callback = callback;
        this.manualShow = manualShow;
        this.displayMode = displayMode;
        // A non-Activity context fails at once with code -14, and no request is made.
        if (!(activity instanceof Activity)) {
            Analytics.getInstance(activity).onEvent("MBshowNativeAdFailed", adUnitId + ", ad error: mopub need activity");
            if (callback != null) {
                callback.onAdFailed(-14, "ad error: mopub need activity");
            } else if (fallbackCallback != null) {
                fallbackCallback.onAdFailed(-14, "ad error: mopub need activity");
            }
            return;
        }
        Log.d(TAG, "showAd");
        // A stored, unrendered ad short-circuits the request, so a fresh load only starts after
        // that ad has been rendered or destroyed.
        if (hasCachedAd()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(activity).onEvent("MBshowNativeAdCacheLoaded", adUnitId);
            if (callback != null) {
                callback.onAdCached(nativeAd);
            } else if (fallbackCallback != null) {
                fallbackCallback.onAdCached(nativeAd);
            }
            // 自动展示
            if (!manualShow && autoShow && adContainer != null && nativeAd != null) {
                Analytics.getInstance(activity).onEvent("MBshowNativeSelfShow", adUnitId);
                // Replaces the listener set at load time, so impressions and clicks are logged
                // with this call's context and ad unit id.
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        Analytics.getInstance(activity).onEvent("MBshowNativeAdImp", adUnitId);
                    }

                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "native adClicked");
                        Analytics.getInstance(activity).onEvent("MBshowNativeAdClicked", adUnitId);
                        reportClickTime(activity, adUnitId);
                        if (NativeAdHelper.this.callback != null) {
                            NativeAdHelper.this.callback.onAdClicked(nativeAd);
                        } else if (NativeAdHelper.this.fallbackCallback != null) {
                            NativeAdHelper.this.fallbackCallback.onAdClicked(nativeAd);
                        }
                    }
                });
                // onAdShown is sent only when renderAd returns normally; any exception becomes
                // onAdFailed with -8 and the exception message.
                try {
                    renderAd(activity, nativeAd, adContainer);
                    if (callback != null) {
                        callback.onAdShown(nativeAd);
                    } else if (fallbackCallback != null) {
                        fallbackCallback.onAdShown(nativeAd);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onAdFailed(-8, "msg : " + e.getMessage());
                    } else if (fallbackCallback != null) {
                        fallbackCallback.onAdFailed(-8, "msg : " + e.getMessage());
                    }
                }
                Log.d(TAG, "adContainer add end");
            }
            return;
        }
        Log.d(TAG, "showNativeAd : " + loading);
        // A request is already pending: this call has only updated the fields, and that request's
        // result reaches the listeners stored just now.
        if (loading) {
            return;
        }
        loading = true;
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
        // Both renderers inflate the same layout: the given one, or the default when layoutResId
        // is 0. The static renderer fills the image view and the video renderer fills the media
        // layout, which renderAd relies on when it hides the other slot.
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(this.layoutResId == 0 ? AdResources.LayoutIds.layout_native_ad : this.layoutResId)
                        .titleId(AdResources.ViewIds.native_ad_title)
                        .textId(AdResources.ViewIds.native_ad_body)
                        .mainImageId(AdResources.ViewIds.native_image_view)
                        .iconImageId(AdResources.ViewIds.mopub_ad_icon)
                        .callToActionId(AdResources.ViewIds.native_ad_call_to_action)
                        .privacyInformationIconImageId(AdResources.ViewIds.ad_mopub_choices)
                        .build());
        MoPubVideoNativeAdRenderer videoRenderer = new MoPubVideoNativeAdRenderer(
                new MediaViewBinder.Builder(this.layoutResId == 0 ? AdResources.LayoutIds.layout_native_ad : this.layoutResId)
                        .titleId(AdResources.ViewIds.native_ad_title)
                        .textId(AdResources.ViewIds.native_ad_body)
                        .mediaLayoutId(AdResources.ViewIds.mopub_ad_media)
                        .iconImageId(AdResources.ViewIds.mopub_ad_icon)
                        .callToActionId(AdResources.ViewIds.native_ad_call_to_action)
                        .privacyInformationIconImageId(AdResources.ViewIds.ad_mopub_choices)
                        .build());
        MoPubNative moPubNative = new MoPubNative(activity, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd ad) {
                Log.d(TAG, "native adLoaded : " + (ad != null));
                // The new ad replaces any earlier one, which is destroyed, and counts as cached
                // until it is rendered. A load with no ad leaves the earlier one as it was.
                loading = false;
                // loading is already cleared here, so a null ad still allows the next showAd call
                // to start a new request.
                if (ad == null) {
                    reportFailure(-12, "ad error: ad is null");
                    return;
                }
                rendered = false;
                // The earlier ad, rendered or not, is destroyed before being replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        Analytics.getInstance(activity).onEvent("MBshowNativeAdImp", adUnitId);
                    }

                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "native adClicked");
                        Analytics.getInstance(activity).onEvent("MBshowNativeAdClicked", adUnitId);
                        reportClickTime(activity, adUnitId);
                        if (NativeAdHelper.this.callback != null) {
                            NativeAdHelper.this.callback.onAdClicked(nativeAd);
                        } else if (NativeAdHelper.this.fallbackCallback != null) {
                            NativeAdHelper.this.fallbackCallback.onAdClicked(nativeAd);
                        }
                    }
                });
                // The ad is already stored at this point, so this failure leaves it counted as
                // cached and a later showAd call with a container can render it.
                if (!NativeAdHelper.this.manualShow && autoShow && NativeAdHelper.this.adContainer == null) {
                    reportFailure(-4, "ad error: adContainer is null");
                    return;
                }
                Analytics.getInstance(activity).onEvent("MBshowNativeAdLoaded", adUnitId);
                if (NativeAdHelper.this.callback != null) {
                    NativeAdHelper.this.callback.onAdLoaded(nativeAd);
                } else if (NativeAdHelper.this.fallbackCallback != null) {
                    NativeAdHelper.this.fallbackCallback.onAdLoaded(nativeAd);
                }
                // manualShow and the container are read from fields and may have been changed by a
                // later showAd call, while autoShow is the value from the call that started this
                // request.
                if (NativeAdHelper.this.manualShow) {
                    return;
                }
                if (!autoShow) {
                    return;
                }
                try {
                    Analytics.getInstance(activity).onEvent("MBshowNativeAdSelfShow", adUnitId);
                    renderAd(activity, nativeAd, NativeAdHelper.this.adContainer);
                    if (NativeAdHelper.this.callback != null) {
                        NativeAdHelper.this.callback.onAdShown(nativeAd);
                    } else if (NativeAdHelper.this.fallbackCallback != null) {
                        NativeAdHelper.this.fallbackCallback.onAdShown(nativeAd);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "ad add err: " + e.getMessage());
                    if (NativeAdHelper.this.callback != null) {
                        NativeAdHelper.this.callback.onAdFailed(-8, "msg : " + e.getMessage());
                    } else if (NativeAdHelper.this.fallbackCallback != null) {
                        NativeAdHelper.this.fallbackCallback.onAdFailed(-8, "msg : " + e.getMessage());
                    }
                }
                Log.d(TAG, "adContainer add end");
            }

            // Clears loading, logs and tracks the message, then sends the error code to whichever
            // listener is set.
            private void reportFailure(int errorCode, String msg) {
                loading = false;
                Log.e(TAG, "native error : " + adUnitId + ", " + msg);
                Analytics.getInstance(activity).onEvent("MBshowNativeAdFailed", adUnitId + ", " + msg);
                if (NativeAdHelper.this.callback != null) {
                    NativeAdHelper.this.callback.onAdFailed(errorCode, msg);
                } else if (NativeAdHelper.this.fallbackCallback != null) {
                    NativeAdHelper.this.fallbackCallback.onAdFailed(errorCode, msg);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // The message carries the SDK's integer error code as well, for example "err: "
                // followed by that code.
                reportFailure(errorCode.getIntCode(), "err: " + errorCode.getIntCode());
            }
        });
        moPubNative.registerAdRenderer(adRenderer);
        moPubNative.registerAdRenderer(videoRenderer);
        moPubNative.makeRequest(requestParameters);
    }

    /**
     * True only for an ad that is stored, not destroyed and not yet rendered; a failed render
     * keeps it true.
     */
    public boolean hasCachedAd() {
        if (nativeAd == null) {
            return false;
        }
        if (nativeAd.isDestroyed()) {
            return false;
        }
        return !rendered;
    }
}
