/*
 * Loads and shows a MoPub full-screen interstitial, forwarding its lifecycle to analytics and to
 * callbacks. showAd needs an Activity: given any other Context it reports failure -14 and stops.
 * When isReady finds a loaded ad not yet shown, showAd reuses it with a new listener and may show
 * it immediately; otherwise it destroys any old ad and loads a new one, whose load callback does
 * the optional auto-show. The shown, loading and shownAt flags and both listeners are shared
 * fields overwritten across calls, and notifications go to fallbackListener first and to listener
 * only when fallbackListener is null.
 */
package com.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdController {
    private static final String TAG = "eac";
    private MoPubInterstitial interstitialAd;
    /**
     * Set when this controller calls show and cleared when a load succeeds; isReady treats a shown
     * ad as not ready even if the SDK still reports it ready.
     */
    private boolean shown = false;
    /**
     * True from the start of a load until it succeeds or fails; while it is set, showAd calls that
     * find no ready ad return without doing anything.
     */
    private boolean loading = false;
    /**
     * Stamped when the SDK reports the ad on screen; it stays zero until then, so reportClick
     * sends nothing for a click without a recorded show.
     */
    private long shownAt;
    /**
     * When true the ad is never shown automatically, even with showNow, and the caller receives it
     * through onAdLoaded or onAdCached.
     */
    private boolean noAutoShow;

    private AdListener fallbackListener;
    /**
     * Each event reaches only one of the two listeners, fallbackListener taking precedence; when
     * both are null nobody is notified.
     */
    private AdListener listener;

    // Reports the delay between showing the interstitial and the click, bucketed by time.
    private void reportClick(Context context, String adUnitId) {
        long now = System.currentTimeMillis();

        long timeGap = now - shownAt;

        Log.d(TAG, "reportClickEvent : " + timeGap);

        // Without a show time the gap would be the whole epoch time, so only the log line above is
        // written.
        if (shownAt == 0)
            return;

        // The gap lands in the first bucket whose bound exceeds it, e.g. 1200 ms goes to the 1500
        // bucket and 45000 ms to 60000; 600000 ms or more sends nothing.
        if (timeGap < 100) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_100", adUnitId);
        } else if (timeGap < 200) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_200", adUnitId);
        } else if (timeGap < 500) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_500", adUnitId);
        } else if (timeGap < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_1000", adUnitId);
        } else if (timeGap < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_1500", adUnitId);
        } else if (timeGap < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_3000", adUnitId);
        } else if (timeGap < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_5000", adUnitId);
        }  else if (timeGap < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_10000", adUnitId);
        }  else if (timeGap < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_30000", adUnitId);
        } else if (timeGap < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_60000", adUnitId);
        } else if (timeGap < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_120000", adUnitId);
        } else if (timeGap < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_300000", adUnitId);
        }else if (timeGap < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_INTER_600000", adUnitId);
        } else {
            return;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The listeners and noAutoShow are stored before any check so that callbacks of an ad already
     * loading report to the latest ones; showNow, context and adUnitId are captured per listener
     * and stay fixed for the load that captured them.
     */
    public void showAd(final Context context, final String adUnitId, AdListener listener, final boolean showNow, AdListener fallbackListener, boolean noAutoShow) {
        this.listener = listener;
        this.fallbackListener = fallbackListener;
        this.noAutoShow = noAutoShow;

        // MoPubInterstitial is built from an Activity, so other contexts fail early with code -14;
        // the analytics event is recorded first, then one listener is told, and with neither
        // listener set the method returns quietly.
        if (!(context instanceof Activity)) {
            Analytics.getInstance(context).onEvent("MBshowInterstitialAdFailed", adUnitId + ", ad error: mopub need activity");
            AdListener _listener = null;
            if (fallbackListener != null) {
                _listener = fallbackListener;
            } else if (listener != null) {
                _listener = listener;
            } else {
                return;
            }
            _listener.onAdFailed(-14, "ad error: mopub need activity");
            return;
        }

        Log.d(TAG, "showInterstitialAd");
        if (isReady()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).onEvent("MBshowInterstitialAdLoadedCache", adUnitId);
            // The ready ad is offered to the caller before any automatic show.
            if (fallbackListener != null) {
                fallbackListener.onAdCached(interstitialAd);
            } else if (listener != null) {
                listener.onAdCached(interstitialAd);
            }

            // The old listener is replaced by one whose load callback only resets flags, so a
            // later load of this ad neither notifies onAdLoaded nor shows it automatically.
            interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                    loading = false;
                    shown = false;
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdLoaded", adUnitId);
                    Log.d(TAG, "inter adLoaded");
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
                    handleError(errorCode.getIntCode(), "err: " + errorCode.getIntCode());
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                    Log.d(TAG, "inter adDislay");
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdOpened", adUnitId);
                    // The show time is stamped before the null check, so click timing still works
                    // when the ad field is null.
                    shownAt = System.currentTimeMillis();

                    if (interstitialAd == null )
                        return;

                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdShown(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdShown(interstitialAd);
                    }
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                   // Click timing is reported before the null check, so it is sent even when the
                   // listeners are skipped.
                   reportClick(context, adUnitId);
                    if (interstitialAd == null )
                        return;
                    Log.d(TAG, "inter adClicked");
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdClicked", adUnitId);
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdClicked(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdClicked(interstitialAd);
                    }
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                    Log.d(TAG, "inter adDismiss");
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdClosed(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdClosed(interstitialAd);
                    }
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdClose", adUnitId);
                }

                private void handleError(int errCode, String errMessage) {
                    // Only loading is cleared here; shown keeps its value.
                    loading = false;

                    Log.e(TAG, "inter error: " + adUnitId + ", " + errCode + ", " + errMessage);
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdFailed", adUnitId + ", " + errMessage);
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdFailed(errCode, errMessage);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdFailed(errCode, errMessage);
                    }
                }
            });

            // Marking the ad shown makes isReady false, so the next showAd destroys this ad and
            // loads a new one.
            if (!noAutoShow && showNow ) {
                Analytics.getInstance(context).onEvent("MBshowInterstitialAdSelfShow", adUnitId);
                interstitialAd.show();
                shown = true;
            }

        } else {
            Log.d(TAG, "no cache : " + loading);
            // While a load is in flight, further calls without a ready ad do nothing; the running
            // load keeps the showNow of the call that started it but reads the latest listeners
            // and noAutoShow.
            if (loading)
                return;
            loading = true;

            // The previous interstitial is destroyed before a new one replaces it.
            if (interstitialAd != null)
                interstitialAd.destroy();
            // The cast holds because non-Activity contexts returned earlier.
            interstitialAd = new MoPubInterstitial((Activity) context, adUnitId);

            interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                    // loading is cleared before the null check, so a missing ad still lets the
                    // next showAd start a load.
                    loading = false;

                    if (interstitialAd == null )
                        return;

                    // A new load resets shown, so isReady can report this ad as ready again.
                    shown = false;

                    Log.d(TAG, "inter adLoaded");
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdLoaded", adUnitId);
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdLoaded(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdLoaded(interstitialAd);
                    }

                    // Auto-show also needs the SDK to report the ad ready; otherwise the ad stays
                    // loaded for a later showAd to find through isReady.
                    if (!InterstitialAdController.this.noAutoShow && showNow && interstitialAd.isReady()) {
                        Analytics.getInstance(context).onEvent("MBshowInterstitialAdSelfShow", adUnitId);
                        interstitialAd.show();
                        shown = true;
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
                    handleError(errorCode.getIntCode(), "err: " + errorCode.getIntCode());
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                    Log.d(TAG, "inter adDislay");
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdOpened", adUnitId);
                    shownAt = System.currentTimeMillis();

                    if (interstitialAd == null )
                        return;
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdShown(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdShown(interstitialAd);
                    }
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                    reportClick(context, adUnitId);
                    if (interstitialAd == null )
                        return;
                    Log.d(TAG, "inter adClicked");
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdClicked", adUnitId);
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdClicked(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdClicked(interstitialAd);
                    }
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                    // With no ad object the close is not reported, neither to listeners nor to
                    // analytics.
                    if (interstitialAd == null )
                        return;

                    Log.d(TAG, "inter adDismiss");
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdClosed(interstitialAd);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdClosed(interstitialAd);
                    }
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdClose", adUnitId);
                }

                private void handleError(int errCode, String errMessage) {
                    // Only loading is cleared, which lets the next showAd retry the load; shown
                    // keeps its value.
                    loading = false;

                    Log.e(TAG, "inter error: " + adUnitId + ", " + errCode + ", " + errMessage);
                    Analytics.getInstance(context).onEvent("MBshowInterstitialAdFailed", adUnitId + ", " + errMessage);
                    if (InterstitialAdController.this.fallbackListener != null) {
                        InterstitialAdController.this.fallbackListener.onAdFailed(errCode, errMessage);
                    } else if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onAdFailed(errCode, errMessage);
                    }
                }
            });

            interstitialAd.load();
            Analytics.getInstance(context).onEvent("MBshowInterstitialAd", adUnitId);
        }
    }

    /**
     * Ready means an ad exists, the SDK reports it ready, and this controller has not shown it;
     * e.g. after an automatic show isReady returns false even while the SDK still reports the ad
     * ready.
     */
    public boolean isReady() {
        if (interstitialAd == null)
            return false;
        if (!interstitialAd.isReady())
            return false;
        return !shown;
    }
}
