/*
 * Loads one full-screen interstitial from the Google Mobile Ads SDK, can show it as soon as it is
 * ready, and passes its events to analytics, to AdCheckManager and to the caller's listeners.
 * showInterstitial is the entry point. When isReady finds a loaded ad that this class has not
 * shown, the call installs a new listener on it and may show it; otherwise, unless a request is
 * running, it creates a new InterstitialAd and loads it. The loading, shown and shownAt fields
 * carry state between calls and callbacks, and every call overwrites the listener and selfShow
 * fields, so earlier requests' callbacks report to the newest listeners. At every dispatch
 * extListener, when set, takes the event in place of appListener.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
    private static final String TAG = "dzo";
    /**
     * Set before a request and cleared by its load or failure callback; while true, a call that
     * finds no ready ad does nothing.
     */
    private boolean loading = false;
    /**
     * True only after this class calls show(); a load callback clears it. Together with isLoaded
     * it decides isReady.
     */
    private boolean shown = false;
    private AdListener appListener;
    private AdListener extListener;
    private InterstitialAd interstitialAd;
    /**
     * Set in onAdOpened on both paths, not when show() is called; 0 before any open and after each
     * click report.
     */
    private long shownAt;
    /**
     * Copied from bShowAd; when true, this class never calls show() itself.
     */
    private boolean selfShow;

    public boolean getLoading() {
        return loading;
    }

    // Reports the time between opening the interstitial and the click, in buckets of milliseconds.
    private void reportClick(final Context context, final String placement, final String adId) {
        long timeGap = System.currentTimeMillis() - shownAt;

        Log.d(TAG, "reportClickEvent : " + timeGap);

        // Recorded whatever bucket follows, including the untimed _0 case.
        AdCheckManager.getInstance(context).recordAdmobClick(placement);

        // shownAt is set only in onAdOpened. A value of 0 means no open has happened since the
        // last report, so the elapsed time would be meaningless.
        if (shownAt == 0) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_0", adId);
            return;
        }

        // Buckets are named by their exclusive upper bound: a gap of 2500 ms fails the 1500 test
        // and passes the 3000 test, so it goes to _3000; 600000 ms or more goes to _OVER.
        if (timeGap < 100) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_100", adId);
        } else if (timeGap < 200) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_200", adId);
        } else if (timeGap < 500) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_500", adId);
        } else if (timeGap < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_1000", adId);
        } else if (timeGap < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_1500", adId);
        } else if (timeGap < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_3000", adId);
        } else if (timeGap < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_5000", adId);
        } else if (timeGap < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_10000", adId);
        } else if (timeGap < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_30000", adId);
        } else if (timeGap < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_60000", adId);
        } else if (timeGap < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_120000", adId);
        } else if (timeGap < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_300000", adId);
        } else if (timeGap < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_600000", adId);
        } else {
            Analytics.getInstance(context).trackEvent("ACT_AM_INTER_OVER", adId);
        }

        // Only onAdLeftApplication calls this method, so a second leave during the same opening
        // lands in _0.
        shownAt = 0;
    }
    /**
     * The listener fields and selfShow are stored first; autoShow, placement, adId and context are
     * captured per call by the anonymous listeners.
     */
    public void showInterstitial(final Context context,
                                 final String placement,
                                 final String adId,
                                 final AdListener adListener,
                                 final boolean autoShow,
                                 final AdListener extAdListener,
                                 boolean bShowAd) {
        selfShow = bShowAd;
        appListener = adListener;
        extListener = extAdListener;

        Log.d(TAG, "showInterstitialAd : " + ((extListener == null)));

        // isReady fails once this class has shown the ad, so the same object is offered at most
        // once by this path.
        boolean isAdReady = isReady();
        if (isAdReady) {
            Log.d(TAG, "cached");

            Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdLoadedCache", adId);

            if (extListener != null) {
                extListener.onAdCached(interstitialAd);
            } else if (appListener != null) {
                appListener.onAdCached(interstitialAd);
            }

            // Replaces the load listener. This one still times opens and leaves and notifies the
            // caller of opens, closes and clicks, but reports a failure only to analytics, without
            // the error code.
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A reload of this object clears shown so isReady can pass again.
                    shown = false;
                    loading = false;

                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdLoaded", adId);
                    Log.d(TAG, "inter onAdLoaded");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdImpression", adId);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    loading = false;

                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdFailed", adId);
                }

                @Override
                public void onAdOpened() {
                    // Timing and the show record start before the null check, so they happen even
                    // if the rest is skipped.
                    shownAt = System.currentTimeMillis();

                    AdCheckManager.getInstance(context).recordAdmobShow(placement);

                    if (interstitialAd == null)
                        return;

                    Log.d(TAG, "inter onAdOpened");

                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdOpened", adId);

                    if (extListener != null) {
                        extListener.onAdShown(interstitialAd);
                    } else if (appListener != null) {
                        appListener.onAdShown(interstitialAd);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (interstitialAd == null)
                        return;

                    Log.d(TAG, "inter onAdClosed");
                    if (extListener != null) {
                        Log.d(TAG, "inter extAdListener onAdClosed");
                        extListener.onAdClosed(interstitialAd);
                    } else if (appListener != null) {
                        Log.d(TAG, "inter appAdListener onAdClosed");
                        appListener.onAdClosed(interstitialAd);
                    }

                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdClose", adId);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdLeft", adId);
                    reportClick(context, placement, adId);
                }

                @Override
                public void onAdClicked() {
                    if (interstitialAd == null)
                        return;

                    Log.d(TAG, "inter onAdClicked");

                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdClicked", adId);

                    if (extListener != null) {
                        extListener.onAdClicked(interstitialAd);
                    } else if (appListener != null) {
                        appListener.onAdClicked(interstitialAd);
                    }
                }
            });

            // show() is called directly because isReady already confirmed isLoaded. shown is set
            // only when this class shows the ad, so an ad shown by the caller still counts as
            // ready here.
            if (!selfShow && autoShow) {
                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdSelfShow", adId);

                interstitialAd.show();
                shown = true;
            }

            return;
        }

        Log.d(TAG, "not cached : " + loading);
        // A running request absorbs this call. Its callbacks will read the listeners and selfShow
        // just stored, but keep the earlier call's autoShow, placement and adId.
        if (loading)
            return;

        loading = true;
        // Replaces the field, so callbacks still pending from an earlier object will act on this
        // new one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Cleared before the null check, so a finished load never leaves loading stuck.
                loading = false;
                Log.d(TAG, "inter onAdLoaded");

                if (interstitialAd == null)
                    return;

                shown = false;

                Log.d(TAG, "bundle : " + interstitialAd.getBundle());

                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdLoaded", adId);

                if (extListener != null) {
                    extListener.onAdLoaded(interstitialAd);
                } else if (appListener != null) {
                    appListener.onAdLoaded(interstitialAd);
                }

                // isLoaded is checked again before show(), on top of the load callback itself.
                if (!selfShow && autoShow && interstitialAd.isLoaded()) {
                    Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdSelfShow", adId);

                    interstitialAd.show();
                    shown = true;
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "inter onAdImpression");

                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdImpression", adId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Cleared before the null check, so the next call can try again even if reporting
                // is skipped.
                loading = false;

                Log.d(TAG, "inter onAdFailedToLoad : " + errorCode);

                if (interstitialAd == null)
                    return;

                // Unlike the cached-path listener, the code goes to the caller here as well as to
                // analytics.
                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdFailed", adId + ", " + errorCode);

                if (extListener != null) {
                    extListener.onAdFailed(errorCode, "msg : " + errorCode);
                } else if (appListener != null) {
                    appListener.onAdFailed(errorCode, "msg : " + errorCode);
                }
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "inter onAdClosed");

                if (interstitialAd == null)
                    return;

                if (extListener != null) {
                    extListener.onAdClosed(interstitialAd);
                } else if (appListener != null) {
                    appListener.onAdClosed(interstitialAd);
                }

                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdClose", adId);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "inter onAdClicked");

                if (interstitialAd == null)
                    return;

                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdClicked", adId);

                if (extListener != null) {
                    extListener.onAdClicked(interstitialAd);
                } else if (appListener != null) {
                    appListener.onAdClicked(interstitialAd);
                }
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "inter onAdOpened");

                // The open is timed and recorded before the null check, as on the cached path.
                shownAt = System.currentTimeMillis();

                AdCheckManager.getInstance(context).recordAdmobShow(placement);

                if (interstitialAd == null)
                    return;

                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdOpened", adId);

                if (extListener != null) {
                    extListener.onAdShown(interstitialAd);
                } else if (appListener != null) {
                    appListener.onAdShown(interstitialAd);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "inter onAdLeftApplication");

                // Timing runs before the analytics event, so both come from this one callback.
                reportClick(context, placement, adId);

                Analytics.getInstance(context).onEvent("AdmobshowInterstitialAdLeft", adId);
            }
        });

        // A plain request with no extras; the result arrives through the listener above.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        interstitialAd.loadAd(request);

        Analytics.getInstance(context).onEvent("AdmobshowInterstitialAd", adId);
    }
    /**
     * Needs an object whose ad has loaded and that this class has not shown. After auto-show calls
     * show(), shown is true and this returns false until a later onAdLoaded clears it.
     */
    public boolean isReady() {
        if (interstitialAd == null)
            return false;

        if (!interstitialAd.isLoaded()) {
            return false;
        }

        return !shown;
    }
}
