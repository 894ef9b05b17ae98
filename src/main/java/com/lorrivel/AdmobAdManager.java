/*
 * Keeps one singleton that holds a presenter per flow label for each of four ad formats, stored in
 * HashMaps. showAd picks the format from the flow's getMaxImpressions value, then either reuses
 * the label's existing presenter or replaces it with a new one before asking it to show.
 * isAdLoaded reports whether any format holds a ready or cached ad under a label; AdManager calls
 * it with the flow label to decide whether a flow can be shown at once.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class AdmobAdManager {

    private static AdmobAdManager instance;
    private Context context;

    /**
     * Presenters per ad format, each keyed by flow label, so there is at most one presenter per
     * label in each format.
     */
    private Map<String, BannerAdManager> bannerAds;
    private Map<String, InterstitialAdManager> interstitialAds;
    private Map<String, RewardAdPresenter> rewardedAds;
    private Map<String, NativeAdPresenter> nativeAds;

    /**
     * Keeps the application context, and the four maps start empty.
     */
    private AdmobAdManager(Context context) {
        this.context = context.getApplicationContext();
        bannerAds = new HashMap<>();
        interstitialAds = new HashMap<>();
        rewardedAds = new HashMap<>();
        nativeAds = new HashMap<>();
    }

    public static AdmobAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobAdManager(context);
        }
        return instance;
    }

    /**
     * All four loaded checks follow one pattern: false for a null label, a missing key or a null
     * value, and otherwise the presenter's own state. Banner and interstitial ask isReady, while
     * rewarded and native ask isCached.
     */
    private boolean isBannerLoaded(String adUnit) {
        if (adUnit == null) {
            return false;
        }

        if (bannerAds == null) {
            return false;
        }

        if (!bannerAds.containsKey(adUnit)) {
            return false;
        }

        if (bannerAds.get(adUnit) == null) {
            return false;
        }

        if (!bannerAds.get(adUnit).isReady()) {
            return false;
        }

        return true;
    }

    private boolean isRewardedLoaded(String adUnit) {
        if (adUnit == null) {
            return false;
        }

        if (rewardedAds == null) {
            return false;
        }

        if (!rewardedAds.containsKey(adUnit)) {
            return false;
        }

        if (rewardedAds.get(adUnit) == null) {
            return false;
        }

        if (!rewardedAds.get(adUnit).isCached()) {
            return false;
        }

        return true;
    }

    private boolean isInterstitialLoaded(String adUnit) {

        if (adUnit == null) {
            return false;
        }

        if (interstitialAds == null) {
            return false;
        }

        if (!interstitialAds.containsKey(adUnit)) {
            return false;
        }

        if (interstitialAds.get(adUnit) == null) {
            return false;
        }

        if (!interstitialAds.get(adUnit).isReady()) {
            return false;
        }

        return true;
    }

    private boolean isNativeLoaded(String adUnit) {

        if (adUnit == null) {
            return false;
        }

        if (nativeAds == null) {
            return false;
        }

        if (!nativeAds.containsKey(adUnit)) {
            return false;
        }

        if (nativeAds.get(adUnit) == null) {
            return false;
        }

        if (!nativeAds.get(adUnit).isCached()) {
            return false;
        }

        return true;
    }

    private void showBanner(
            final String slot,
            final String label,
            final ViewGroup container,
            final String adid,
            final AdListener listener,
            final boolean isChecked,
            final AdListener extListener,
            final boolean isPre) {
        Log.d("AdmobAd", "showBanner");

        BannerAdManager bannerAd = null;
        if (bannerAds.containsKey(label)) {
            bannerAd = bannerAds.get(label);
        }

        // The existing presenter is kept while it is ready or still loading. Otherwise, for
        // instance after a failed load, a fresh one replaces it under the same label and the old
        // one is dropped from the map.
        if (bannerAd == null || (!bannerAd.isReady() && !bannerAd.getLoading())) {
            bannerAd = new BannerAdManager();
            bannerAds.put(label, bannerAd);
        }

        bannerAd.showBanner(context, slot, label, container, adid, listener, isChecked, extListener, isPre);
    }


    private void showInterstitialAd(
            final String slot,
            final String label,
            final AdListener listener,
            final boolean isChecked,
            final AdListener extListener,
            final boolean isPre) {
        Log.d("AdmobAd", "showInterstitialAd");

        InterstitialAdManager interstitialAdManager = null;
        if (interstitialAds.containsKey(label)) {
            interstitialAdManager = interstitialAds.get(label);
        }

        // Same reuse rule as banners: kept while ready or loading.
        if (interstitialAdManager == null || (!interstitialAdManager.isReady() && !interstitialAdManager.getLoading())) {
            interstitialAdManager = new InterstitialAdManager();
            interstitialAds.put(label, interstitialAdManager);
        }

        interstitialAdManager.showInterstitial(context, slot, label, listener, isChecked, extListener, isPre);
        // The event name is the two strings joined, AdmobAdshowInterstitialAd, with the label as
        // its value; banners send no such event.
        Analytics.getInstance(context).onEvent("AdmobAd" + "showInterstitialAd", label);
    }

    private void showRewardedAd(
            final String slot,
            final String label,
            final AdListener listener,
            final boolean isChecked,
            final AdListener extListener,
            final boolean isPre) {
        Log.d("AdmobAd", "showRewardedAd");

        RewardAdPresenter rewardAdPresenter = null;
        if (rewardedAds.containsKey(label)) {
            rewardAdPresenter = rewardedAds.get(label);
        }

        // Kept when isCached or isLoaded reports true; otherwise a new presenter replaces it.
        if (rewardAdPresenter == null || (!rewardAdPresenter.isCached() && !rewardAdPresenter.isLoaded())) {
            rewardAdPresenter = new RewardAdPresenter();
            rewardedAds.put(label, rewardAdPresenter);
        }

        rewardAdPresenter.showRewardAd(context, slot, label, listener, isChecked, extListener, isPre);
        Analytics.getInstance(context).onEvent("AdmobAd" + "showRewardedAd", label);
    }

    private void showNativeAd(
            final String slot,
            final String label,
            final ViewGroup container,
            final int index,
            final AdListener listener,
            final boolean isChecked,
            final AdListener extListener,
            final boolean isPre) {
        Log.d("AdmobAd", "showNativeAd");

        NativeAdPresenter nativeAdPresenter = null;
        if (nativeAds.containsKey(label)) {
            nativeAdPresenter = nativeAds.get(label);
        }

        // Kept when cached or still loading; otherwise replaced.
        if (nativeAdPresenter == null || (!nativeAdPresenter.isCached() && !nativeAdPresenter.isLoading())) {
            nativeAdPresenter = new NativeAdPresenter();
            nativeAds.put(label, nativeAdPresenter);
        }

        nativeAdPresenter.showAd(context, slot, label, container, index, listener, isChecked, extListener, isPre);
        Analytics.getInstance(context).onEvent("AdmobAd" + "showNativeAd", label);
    }

    public void showAd(final String slot, AdUnitConfig adUnitConfig, AdManager.ShowRequest showRequest) {
        Log.d("AdmobAd", "showAd");

        // Defaults to no external listener; AdManager.showAd uses this form for a flow that is
        // already cached.
        showAd(slot, adUnitConfig, showRequest, null);
    }

    public void showAd(final String slot, AdUnitConfig adUnitConfig, AdManager.ShowRequest showRequest, AdListener extListener) {
        Log.d("AdmobAd", "showAd");
        // Defaults isPre to false.
        showAd(slot, adUnitConfig, showRequest, extListener, false);
    }

    public void showAd(final String slot, AdUnitConfig adUnitConfig, AdManager.ShowRequest showRequest, AdListener extListener, final boolean isPre) {
        Log.d("AdmobAd", "showAd");
        // A null config returns with no callback to either listener.
        if (adUnitConfig == null) {
            return;
        }

        // 1: banner, 2: interstitial, 3: native, 4: rewarded
        switch (adUnitConfig.getMaxImpressions()) {
            case 1:
                showBanner(slot, adUnitConfig.getLabel(), showRequest.getContainer(), adUnitConfig.getUnitId(), showRequest.getListener(), adUnitConfig.isEnabled(), extListener, isPre);
                break;

            case 2:
                showInterstitialAd(slot, adUnitConfig.getLabel(), showRequest.getListener(), adUnitConfig.isEnabled(), extListener, isPre);
                break;

            case 3:
                showNativeAd(slot, adUnitConfig.getLabel(), showRequest.getContainer(), showRequest.getIndex(), showRequest.getListener(), adUnitConfig.isEnabled(), extListener, isPre);
                break;

            case 4:
                showRewardedAd(slot, adUnitConfig.getLabel(), showRequest.getListener(), adUnitConfig.isEnabled(), extListener, isPre);
                break;

            default:
                break;
        }
    }

    /**
     * Takes the flow label, not the slot name, since AdManager passes adUnitConfig.getLabel().
     * Returns true if any format's presenter under that label is ready or cached, checking banner,
     * interstitial, native and then rewarded, and stopping at the first hit.
     */
    public boolean isAdLoaded(String slot) {
        return isBannerLoaded(slot) || isInterstitialLoaded(slot) || isNativeLoaded(slot) || isRewardedLoaded(slot);
    }
}
