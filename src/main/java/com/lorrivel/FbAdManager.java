/*
 * Keeps one ad presenter per placement id for each of the banner, native and interstitial formats,
 * and routes show requests to them. showAd picks the format from the unit config. The matching
 * private show method then reuses the stored presenter while it is cached or still loading;
 * otherwise it puts a fresh presenter in the map before delegating. The cache checks read the same
 * maps, so they only see presenters created by earlier show calls. The single instance holds the
 * application context, which every presenter call receives.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FbAdManager {
    /**
     * Created lazily by the first getInstance call; the context passed on any later call is
     * ignored.
     */
    private static FbAdManager instance;
    /**
     * Each map is keyed by placement id, and an entry is replaced, not removed, when its presenter
     * is neither cached nor loading.
     */
    final private Map<String, BannerAd> bannerAds = new HashMap<String, BannerAd>();
    final private Map<String, FbNativeAdPresenter> nativeAds = new HashMap<String, FbNativeAdPresenter>();
    final private Map<String, FbInterstitialLoader> interstitialAds = new HashMap<String, FbInterstitialLoader>();
    private Context context;

    private FbAdManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to whatever
        // Activity created it.
        this.context = context.getApplicationContext();
    }

    public static FbAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FbAdManager(context);
        }
        return instance;
    }

    /**
     * Returns false for a null id or an unknown placement; otherwise it returns the stored
     * loader's own cache state.
     */
    public boolean isInterstitialCached(String placementId) {
        if(placementId == null) {
            return false;
        }
        if(interstitialAds == null) {
            return false;
        }
        if(!interstitialAds.containsKey(placementId)) {
            return false;
        }
        if(interstitialAds.get(placementId) == null) {
            return false;
        }
        return interstitialAds.get(placementId).isCached();
    }
    /**
     * True if any format has a cached ad for the id; the checks short-circuit in the order banner,
     * native, interstitial.
     */
    public boolean isAdCached(String placementId) {
        return isBannerCached(placementId) || isNativeCached(placementId) ||
                isInterstitialCached(placementId);
    }

    private boolean isBannerCached(String placementId) {
        if(placementId == null) {
            return false;
        }
        if(bannerAds == null) {
            return false;
        }
        if(!bannerAds.containsKey(placementId)) {
            return false;
        }
        if(bannerAds.get(placementId) == null) {
            return false;
        }
        return bannerAds.get(placementId).isCached();
    }
    private boolean isNativeCached(String placementId) {
        if(placementId == null) {
            return false;
        }
        if(nativeAds == null) {
            return false;
        }
        if(!nativeAds.containsKey(placementId)) {
            return false;
        }
        if(nativeAds.get(placementId) == null) {
            return false;
        }
        return nativeAds.get(placementId).isCachedAdAvailable();
    }

    /**
     * A plain request, with no fallback listener and showFallBack set to false.
     */
    public void showAd(String adKey, AdUnitConfig adUnitConfig, AdManager.ShowRequest request) {
        showAd(adKey, adUnitConfig, request, null, false);
    }

    public void showAd(String adKey, AdUnitConfig adUnitConfig, AdManager.ShowRequest request, AdListener fallBackListener, boolean showFallBackListener) {
        Log.d("FacebookAd", "showAd");
        if(adUnitConfig == null) {
            return;
        }
        // 1: banner, 2: interstitial, 3: native
        switch (adUnitConfig.getMaxImpressions()) {
            // Values other than 1, 2 and 3 match no case, so nothing is shown. The config's
            // isEnabled value is passed in each presenter's cacheOnly position.
            case 1:
                showBanner(adKey, adUnitConfig.getLabel(), request.getContainer(),
                        adUnitConfig.getUnitId(), request.getListener(),
                        adUnitConfig.isEnabled(), fallBackListener, showFallBackListener);
                break;
            case 3:
                showNativeAd(adKey, adUnitConfig.getLabel(), request.getContainer(), request.getIndex(),
                        adUnitConfig.getTimeout(), adUnitConfig.getRate(), request.getListener(),
                        adUnitConfig.isEnabled(), fallBackListener, showFallBackListener);
                break;
            case 2:
                showInterstitial(adKey, adUnitConfig.getLabel(), request.getListener(),
                        adUnitConfig.isEnabled(), fallBackListener, showFallBackListener);
                break;
        }
    }
        private void showBanner(String adKey, String placementId, ViewGroup container, String adSize, AdListener listener, boolean cacheOnly,
                              AdListener fallbackListener, boolean showFallBack) {
        Log.d("FacebookAd", "showBanner");
        BannerAd presenter = null;
        if (bannerAds.containsKey(placementId)) {
            presenter = bannerAds.get(placementId);
        }

        // Example: a banner that is loaded but attached is neither cached nor loading, so a new
        // BannerAd takes its map slot and starts a fresh load. A banner that is still loading is
        // kept, so no second load starts.
        if (presenter == null || (!presenter.isCached() && !presenter.isLoading())) {
            presenter = new BannerAd();
            bannerAds.put(placementId, presenter);
        }

        presenter.showBanner(context, adKey, placementId, container, adSize, listener, cacheOnly, fallbackListener, showFallBack);

        // Tracked after delegating, on every call, whatever the presenter did.
        Analytics.getInstance(context).onEvent("FacebookAdshowBanner", placementId);
    }
    private void showNativeAd(String adKey, String placementId, ViewGroup container, int index, int interval, float rate, AdListener listener, boolean cacheOnly,
                              AdListener fallbackListener, boolean showFallBack) {
        Log.d("FacebookAd", "showNativeAd");
        FbNativeAdPresenter presenter = null;
        if (nativeAds.containsKey(placementId)) {
            presenter = nativeAds.get(placementId);
        }

        // Uses the same reuse rule as banners, with the native presenter's isCachedAdAvailable as
        // its cache test.
        if (presenter == null || (!presenter.isCachedAdAvailable() && !presenter.isLoading())) {
            presenter = new FbNativeAdPresenter();
            nativeAds.put(placementId, presenter);
        }

        presenter.showAd(context, adKey, placementId, container, index, interval, rate, listener, cacheOnly, fallbackListener, showFallBack);

        Analytics.getInstance(context).onEvent("FacebookAdshowNativeAd", placementId);
    }
    private void showInterstitial(String adKey, String placementId, AdListener listener, boolean cacheOnly,
                                  AdListener fallbackListener, boolean showFallBack) {
        Log.d("FacebookAd", "showInterstitialAd");
        FbInterstitialLoader presenter = null;
        if (interstitialAds.containsKey(placementId)) {
            presenter = interstitialAds.get(placementId);
        }

        // Uses the same reuse rule for interstitials, with the loader's isCached and isLoading.
        if (presenter == null || (!presenter.isCached() && !presenter.isLoading())) {
            presenter = new FbInterstitialLoader();
            interstitialAds.put(placementId, presenter);
        }

        presenter.showInterstitialAd(context, adKey, placementId, listener, cacheOnly, fallbackListener, showFallBack);

        Analytics.getInstance(context).onEvent("FacebookAdshowInterstitialAd", placementId);
    }
}
