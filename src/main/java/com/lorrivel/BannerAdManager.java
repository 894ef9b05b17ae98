/*
 * Loads one banner ad view from the Google Mobile Ads SDK, can place it in a caller's container,
 * and passes its events to analytics, to AdCheckManager and to the caller's listeners. showBanner
 * is the only entry point. If isReady finds a loaded banner that is not yet attached, the call
 * puts a new listener on that cached view and may attach it. Otherwise, unless a load is already
 * running, it creates a new AdView, sizes it with parseAdSize and requests an ad. The loading,
 * ready and shownAt fields carry state between calls and callbacks, and every call overwrites the
 * listener, container and selfShow fields, so callbacks from an older load see the newest values.
 * At every dispatch extListener, when set, takes the event in place of appListener.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager {
    private static final String TAG = "dzn";
    /**
     * Set just before a request and cleared by that request's load or failure callback; while it
     * is true, a call that finds no ready banner does nothing.
     */
    private boolean loading = false;
    /**
     * True only after the fresh-load listener's onAdLoaded. It is cleared when this class attaches
     * the banner, when a new load starts, or when a load fails.
     */
    private boolean ready = false;
    /**
     * The single banner this manager owns; each fresh load replaces it, and callbacks read this
     * field rather than the view they were set on.
     */
    private AdView adView;
    private ViewGroup container;
    /**
     * Copied from bShowAd; when true, this class never attaches the banner itself, even with
     * autoShow.
     */
    private boolean selfShow;
    /**
     * Milliseconds timestamp of the last attach by this class; 0 before any attach and again after
     * each click report.
     */
    private long shownAt;
    private AdListener appListener;
    private AdListener extListener;

    /**
     * Tells callers only whether a request is running, not whether a banner is ready.
     */
    public boolean getLoading() {
        return loading;
    }

    /**
     * Matches the key exactly and case-sensitively; null or any unknown key, such as "320X50_mb",
     * falls back to SMART_BANNER, the same result as "smart_banner".
     */
    private AdSize parseAdSize(String adSizeStr) {
        AdSize adSize = AdSize.SMART_BANNER;
        if (adSizeStr == null)
            return adSize;

        if (adSizeStr.equals("320x50_mb")) {
            adSize = AdSize.BANNER;
        } else if (adSizeStr.equals("468x60_as")) {
            adSize = AdSize.FULL_BANNER;
        } else if (adSizeStr.equals("320x100_as")) {
            adSize = AdSize.LARGE_BANNER;
        } else if (adSizeStr.equals("728x90_as")) {
            adSize = AdSize.LEADERBOARD;
        } else if (adSizeStr.equals("300x250_as")) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else if (adSizeStr.equals("160x600_as")) {
            adSize = AdSize.WIDE_SKYSCRAPER;
        } else if (adSizeStr.equals("smart_banner")) {
            adSize = AdSize.SMART_BANNER;
        } else if (adSizeStr.equals("fluid")) {
            adSize = AdSize.FLUID;
        } else if (adSizeStr.equals("search_v2")) {
            adSize = AdSize.SEARCH;
        }
        return adSize;
    }

    // Reports the time between showing the banner and the click, in buckets of milliseconds.
    private void reportClick(final Context context, final String placement, final String adId) {
        // Computed before the shownAt check, so when shownAt is 0 this value is only logged.
        long timeGap = System.currentTimeMillis() - shownAt;

        Log.d(TAG, "reportClickEvent : " + timeGap);

        // The click is recorded whatever bucket it falls in, including the untimed _0 case.
        AdCheckManager.getInstance(context).recordAdmobClick(placement);

        // A shownAt of 0 means no show has been recorded since the last report. The difference
        // above would then be the full epoch time, so it goes to the _0 bucket instead.
        if (shownAt == 0) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_0", adId);
            return;
        }

        // Each bucket is named by its exclusive upper bound: a gap of 750 ms fails the 500 test
        // and passes the 1000 test, so it goes to _1000; 600000 ms or more goes to _OVER.
        if (timeGap < 100) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_100", adId);
        } else if (timeGap < 200) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_200", adId);
        } else if (timeGap < 500) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_500", adId);
        } else if (timeGap < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_1000", adId);
        } else if (timeGap < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_1500", adId);
        } else if (timeGap < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_3000", adId);
        } else if (timeGap < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_5000", adId);
        } else if (timeGap < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_10000", adId);
        } else if (timeGap < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_30000", adId);
        } else if (timeGap < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_60000", adId);
        } else if (timeGap < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_120000", adId);
        } else if (timeGap < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_300000", adId);
        } else if (timeGap < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_600000", adId);
        } else {
            Analytics.getInstance(context).trackEvent("ACT_AM_BANNER_OVER", adId);
        }

        // After this reset, a second report for the same showing, such as both onAdLeftApplication
        // and onAdClicked firing, lands in _0.
        shownAt = 0;
    }

    /**
     * Before anything else, the parameters are stored in fields. The autoShow, placement, adId and
     * context values are captured per call by the anonymous listeners instead.
     */
    public void showBanner(final Context context,
                           final String placement,
                           final String adId,
                           final ViewGroup adContainer,
                           String adSizeStr,
                           final AdListener adListener,
                           final boolean autoShow,
                           final AdListener extAdListener,
                           boolean bShowAd) {
        appListener = adListener;
        extListener = extAdListener;
        container = adContainer;
        selfShow = bShowAd;

        Log.d(TAG, "showAd");

        // isReady is false once the view has a parent, so a banner already on screen is never
        // reused; a new load replaces it unless one is already running.
        boolean isAdReady = isReady();
        if (isAdReady) {
            Log.d(TAG, "cached");

            Analytics.getInstance(context).onEvent("admobShowBannerCache", adId);

            // Tells the caller that a cached banner is being reused, before any new listener is
            // installed.
            if (extListener != null) {
                extListener.onAdCached(adView);
            } else if (appListener != null) {
                appListener.onAdCached(adView);
            }

            // Replaces the listener set by the load, so from here on the cached view's events take
            // this path. Both clicks and leaving the app are timed through reportClick, and a
            // later onAdLoaded on this view clears loading but leaves ready alone.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loading = false;

                    Analytics.getInstance(context).onEvent("admobShowBannerLoaded", adId);
                    Log.d(TAG, "banner onAdLoaded");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.d(TAG, "banner onAdImpression");

                    Analytics.getInstance(context).onEvent("admobShowBannerImpress", adId);
                }

                @Override
                public void onAdFailedToLoad(int errCode) {
                    super.onAdFailedToLoad(errCode);
                    Log.d(TAG, "banner onAdFailedToLoad : " + errCode);
                    loading = false;

                    // The failure code goes into both the analytics payload and the message handed
                    // to the listener.
                    Analytics.getInstance(context).onEvent("admobShowBannerFailed", adId + ", " + errCode);

                    if (extListener != null) {
                        extListener.onAdFailed(errCode, "msg : " + errCode);
                    } else if (appListener != null) {
                        appListener.onAdFailed(errCode, "msg : " + errCode);
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "banner onAdOpened");
                    if (adView == null)
                        return;
                    Log.d(TAG, "banner onAdOpened not null");

                    // Opening is reported to the caller as onAdShown.
                    Analytics.getInstance(context).onEvent("admobShowBannerShow", adId);

                    if (extListener != null) {
                        extListener.onAdShown(adView);
                    } else if (appListener != null) {
                        appListener.onAdShown(adView);
                    }
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "banner onAdClosed");
                    if (adView == null)
                        return;

                    if (extListener != null) {
                        Log.d(TAG, "banner extAdListener onAdClosed");
                        extListener.onAdClosed(adView);
                    } else if (appListener != null) {
                        Log.d(TAG, "banner appAdListener onAdClosed");
                        appListener.onAdClosed(adView);
                    }

                    Analytics.getInstance(context).onEvent("admobShowBannerClose", adId);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.d(TAG, "banner onAdLeftApplication");

                    Analytics.getInstance(context).onEvent("admobShowBannerLeft", adId);

                    // Leaving the app is timed as a click as well.
                    reportClick(context, placement, adId);
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "banner onAdClicked");
                    // Runs before the null check, so the click is recorded and timed even if the
                    // rest of the callback is skipped.
                    reportClick(context, placement, adId);

                    if (adView == null)
                        return;

                    Analytics.getInstance(context).onEvent("admobShowBannerClick", adId);

                    if (extListener != null) {
                        extListener.onAdClicked(adView);
                    } else if (appListener != null) {
                        appListener.onAdClicked(adView);
                    }
                }
            });

            // Attaches only when the caller asked for auto-show and did not take on showing the
            // banner. With no container nothing is attached and ready stays true, so the next call
            // finds the same cached banner.
            if (!selfShow && autoShow) {
                if (adView != null) {
                    if (adView.getParent() != null)
                        return;

                    if (container != null) {
                        Analytics.getInstance(context).onEvent("admobShowBannerSelfShow", adId);

                        // Clearing first leaves the container holding only this banner.
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);

                        // Clearing ready after attaching marks the banner as used. shownAt
                        // starts the timer that reportClick measures from.
                        ready = false;
                        shownAt = System.currentTimeMillis();

                        AdCheckManager.getInstance(context).recordAdmobShow(placement);
                    }
                }
            }
            // The cached path never starts a new request.
            return;
        }

        Log.d(TAG, "showBanner : " + loading);
        // A running load absorbs this call. Its callbacks will read the listeners, container and
        // selfShow just stored, but keep the earlier call's autoShow, placement and adId.
        if (loading)
            return;

        loading = true;
        // Cleared before the old view is dropped, so isReady stays false until the new view loads.
        ready = false;
        adView = new AdView(context);
        AdSize size = parseAdSize(adSizeStr);
        adView.setAdSize(size);
        adView.setAdUnitId(adId);
        // Listener for a fresh load: it decides whether the new banner is reported and whether
        // this class places it.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "adLoaded");
                loading = false;
                // ready is set before the checks below. The failure branches clear it again
                // through onAdFailedToLoad; on the refresh branch it stays true, but isReady still
                // returns false while the view has a parent.
                ready = true;

                int errCode;

                // The failure codes are passed to the listeners: -12 when the view is gone and -4
                // when auto-show is requested with no container. Under auto-show, a view that
                // already has a parent is the SDK's refresh of the placed banner: it stays and no
                // listener hears of it. Any other case falls through and reports the banner as
                // loaded.
                if (adView == null) {
                    errCode = -12;
                    onAdFailedToLoad(errCode);
                    return;
                } else if (!selfShow && autoShow && adView.getParent() != null) {
                    return;
                } else if (selfShow || !autoShow || container != null) {
                    // nothing blocks reporting the loaded banner
                } else {
                    errCode = -4;
                    onAdFailedToLoad(errCode);
                    return;
                }

                Analytics.getInstance(context).onEvent("admobShowBannerLoaded", adId);


                if (extListener != null) {
                    extListener.onAdLoaded(adView);
                } else if (appListener != null) {
                    appListener.onAdLoaded(adView);
                }

                // container is non-null here, because the auto-show case with no container already
                // returned above.
                if (!selfShow && autoShow) {
                    Analytics.getInstance(context).onEvent("admobShowBannerSelfShow", adId);

                    if (adView.getParent() == null) {
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);

                        // Cleared only when this class places the banner. If the caller shows it
                        // instead (selfShow, or no autoShow), ready stays true and the next
                        // showBanner takes the cached path.
                        ready = false;
                        shownAt = System.currentTimeMillis();

                        AdCheckManager.getInstance(context).recordAdmobShow(placement);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                Log.d(TAG, "banner onAdFailedToLoad : " + errCode);
                // Clearing ready and loading lets the next showBanner start a new request.
                ready = false;

                Analytics.getInstance(context).onEvent("admobShowBannerFailed", adId + ", " + errCode);

                loading = false;
                if (extListener != null) {
                    extListener.onAdFailed(errCode, "msg : " + errCode);
                } else if (appListener != null) {
                    appListener.onAdFailed(errCode, "msg : " + errCode);
                }
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "banner onAdClosed");

                // On this path a close is only logged to analytics; no listener hears of it.
                Analytics.getInstance(context).onEvent("admobShowBannerClose", adId);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "banner onAdImpression");

                Analytics.getInstance(context).onEvent("admobShowBannerImpress", adId);
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "banner onAdOpened");

                Analytics.getInstance(context).onEvent("admobShowBannerOpened", adId);

                if (extListener != null) {
                    extListener.onAdShown(adView);
                } else if (appListener != null) {
                    appListener.onAdShown(adView);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "banner onAdLeftApplication");

                Analytics.getInstance(context).onEvent("admobShowBannerLeft", adId);

                // On the fresh-load path only leaving the app is timed; onAdClicked below only
                // notifies.
                reportClick(context, placement, adId);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "banner onAdClicked");

                Analytics.getInstance(context).onEvent("admobShowBannerClicked", adId);

                if (extListener != null) {
                    extListener.onAdClicked(adView);
                } else if (appListener != null) {
                    appListener.onAdClicked(adView);
                }
            }
        });

        // A plain request with no extras; the result arrives through the listener above, not here.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adView.loadAd(request);

        Analytics.getInstance(context).onEvent("admobShowBanner", adId);
    }

    /**
     * Needs a view, with no parent, that the fresh-load listener has marked loaded. After
     * auto-show attaches the banner, getParent is non-null and this returns false whatever ready
     * holds.
     */
    public boolean isReady() {
        if (adView == null)
            return false;
        if (adView.getParent() != null)
            return false;

        return ready;
    }
}
