/*
 * Keeps one ad controller per label for each of three formats (banner, interstitial and native) in
 * a process-wide singleton, and routes show requests to them. showAdWithListener chooses the
 * format from the unit's getMaxImpressions value. The matching show method reuses the label's
 * controller only while it still holds a ready ad or has a load running, and otherwise replaces it
 * with a new one. isAdReady asks all three formats whether a label has an ad ready.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class MoPubAdManager {
    private static final String TAG = "eaa";
    /**
     * Created by the first getInstance call and kept for the rest of the process.
     */
    private static MoPubAdManager sSingleton;

    /**
     * The application context of the context passed to the first getInstance; contexts passed
     * later never change it.
     */
    private Context appContext;
    /**
     * Each map is keyed by ad-unit label and holds at most one controller per label.
     */
    private Map<String, BannerAdController> mBannerAds;
    private Map<String, InterstitialAdController> mInterstitialAds;
    private Map<String, NativeAdHelper> mNativeAds;
    private MoPubAdManager(final Context context) {
        mBannerAds = new HashMap<String, BannerAdController>();
        mInterstitialAds = new HashMap<String, InterstitialAdController>();
        mNativeAds = new HashMap<String, NativeAdHelper>();
        appContext = context.getApplicationContext();
    }

    /**
     * False for a null key, an unknown label or a null entry; otherwise the controller's isCached
     * result. The native and interstitial checks below follow the same steps.
     */
    private boolean isBannerReady(final String key)
    {
        if ( key == null )
            return false;

        if (mBannerAds == null)
            return false;
        if (!mBannerAds.containsKey(key))
            return false;
        if (mBannerAds.get(key) != null) {
            if (!mBannerAds.get(key).isCached()) {
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * Only the first call's context is used. Later calls return the same instance whatever context
     * they pass.
     */
    public static MoPubAdManager getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new MoPubAdManager(context);
        }
        return sSingleton;
    }

    private void showNativeAd(Context context, String label, ViewGroup adContainer, int index, int timeout, final AdListener listener, boolean selfShow, AdListener forwardedListener, boolean manualShow) {
        Log.d(TAG, "showNativeAd");

        NativeAdHelper adController = null;

        if ( mNativeAds.containsKey(label))
            adController = mNativeAds.get(label);

        // A controller with nothing cached and no load running is replaced by a fresh one under
        // the same label. One that is loading or holding an ad is kept and asked to show again.
        // The interstitial and banner paths apply the same rule.
        if (adController != null) {
            if ( !adController.hasCachedAd() && !adController.isLoading() ) {
                adController = null;
            }
        }

        if (adController == null) {
            adController = new NativeAdHelper();
            mNativeAds.put(label, adController);
        }

        adController.showAd(context, label, adContainer, index, timeout, listener, selfShow, forwardedListener, manualShow);

        Analytics.getInstance(appContext).onEvent(TAG + "showNativeAd", label);
    }

    private void showInterstitialAd(Context context, String label, final AdListener listener, boolean skipPacing, AdListener forwardedListener, boolean manualShow) {
        Log.d(TAG, "showInterstitialAd");

        InterstitialAdController adController = null;

        if ( mInterstitialAds.containsKey(label))
            adController = mInterstitialAds.get(label);

        if (adController != null) {
            if ( !adController.isReady() && !adController.isLoading() )
                adController = null;
        }

        if (adController == null) {
            adController = new InterstitialAdController();
            mInterstitialAds.put(label, adController);
        }

        adController.showAd(context, label, listener, skipPacing, forwardedListener, manualShow);
        Analytics.getInstance(appContext).onEvent(TAG + "showInterstitialAd", label);
    }

    private void showBanner(String label, ViewGroup adContainer, String adId, AdListener listener, boolean selfShow, AdListener forwardedListener, boolean manualShow) {
        Log.d(TAG, "showBanner");

        BannerAdController adController = null;

        if ( mBannerAds.containsKey(label))
            adController = mBannerAds.get(label);

        if (adController != null) {
            if ( !adController.isCached() && !adController.isLoading() )
                adController = null;
        }

        if (adController == null) {
            adController = new BannerAdController();
            mBannerAds.put(label, adController);
        }
        // Banners receive the application context, while native and interstitial requests receive
        // the request's activity.
        adController.showAd(appContext, label, adContainer, adId, listener, selfShow, forwardedListener, manualShow);
        Analytics.getInstance(appContext).onEvent(TAG + "showBanner", label);
    }

    private boolean isNativeReady(final String key)
    {
        if ( key == null )
            return false;
        if (mNativeAds == null)
            return false;
        if (!mNativeAds.containsKey(key))
            return false;
        if (mNativeAds.get(key) != null) {
            if (!mNativeAds.get(key).hasCachedAd()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isInterstitialReady(final String key)
    {
        if ( key == null )
            return false;
        if (mInterstitialAds == null)
            return false;
        if (!mInterstitialAds.containsKey(key))
            return false;
        if (mInterstitialAds.get(key) != null) {
            if (!mInterstitialAds.get(key).isReady()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows with no forwarded listener and manualShow false.
     */
    public void showAd(AdUnitConfig adUnit, AdManager.ShowRequest showRequest) {
        this.showAdWithListener(adUnit, showRequest, null, false);
    }

    public void showAdWithListener(AdUnitConfig adUnit, AdManager.ShowRequest showRequest, AdListener forwardedListener, boolean manualShow) {
        Log.d(TAG, "showAd");
        if (adUnit == null) {
            return;
        }

        // getMaxImpressions selects the format: 3 is native, 2 is interstitial and 1 is banner,
        // and any other value shows nothing. isEnabled is passed as selfShow for native and
        // banner, and as skipPacing for interstitial.
        switch (adUnit.getMaxImpressions()) {
            case 3: showNativeAd(showRequest.getActivity(), adUnit.getLabel(), showRequest.getContainer(), showRequest.getIndex(), adUnit.getTimeout(), showRequest.getListener(), adUnit.isEnabled(), forwardedListener, manualShow);
                break;
            case 2: showInterstitialAd(showRequest.getActivity(), adUnit.getLabel(), showRequest.getListener(), adUnit.isEnabled(), forwardedListener, manualShow);
                break;
            case 1: showBanner(adUnit.getLabel(), showRequest.getContainer(), adUnit.getUnitId(), showRequest.getListener(), adUnit.isEnabled(), forwardedListener, manualShow);
                break;
        }
    }


    /**
     * True when the label's banner, native or interstitial controller reports an ad ready, checked
     * in that order.
     */
    public boolean isAdReady(final String label)
    {
        return isBannerReady(label) || isNativeReady(label) || isInterstitialReady(label);
    }
}
