/*
 * Keeps at most one Facebook Audience Network interstitial, loads it on demand and forwards its
 * lifecycle events to caller-supplied listeners, while logging each event to Analytics.
 * showInterstitialAd takes one of two paths, chosen by isCached. If a loaded ad has not been
 * self-shown, it gets a fresh InterstitialAdListener. Otherwise a new InterstitialAd is created
 * and loaded, guarded by isLoading so only one request runs at a time. Both listener variants
 * share the same fields: the current listeners, skipAutoShow, isShowing, isLoading and
 * displayStartMillis. onInterstitialDisplayed sets displayStartMillis, and reportClickEvent reads
 * and clears it to bucket how long after display a click came.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialLoader {
    private static final String TAG = "dzy";
    /**
     * Null until the first uncached call; this class assigns a new ad on each uncached load and
     * never sets it back to null.
     */
    private InterstitialAd ad = null;
    private AdListener primaryListener;
    private AdListener fallbackListener;
    /**
     * True from a self-show until the next onAdLoaded; while true, isCached returns false, so the
     * next call starts a fresh load instead of reusing this ad.
     */
    private boolean isShowing = false;
    /**
     * Field copy of the newest call's flag; the load-path onAdLoaded reads this field rather than
     * its own argument, so a later call can suppress or allow self-show of a load already running.
     */
    private boolean skipAutoShow = false;
    /**
     * Set just before loadAd and cleared only in onAdLoaded or onError; while it is true, uncached
     * calls return without requesting another ad.
     */
    private boolean isLoading = false;
    /**
     * Wall-clock millis of the last display; 0 means no display has been recorded since the last
     * reported click.
     */
    private long displayStartMillis;

    public boolean isLoading(){
        return isLoading;
    }

    // Reports a click, bucketed by the time elapsed since the ad was displayed
    private void reportClickEvent(Context context,String tag,String placementId) {
        long currentTimestamp = System.currentTimeMillis();
        long interval = currentTimestamp - displayStartMillis;
        Log.d(TAG, "reportClickEvent : "+interval);
        AdCheckManager.getInstance(context).recordFbClick(tag);
        // With a zero start the interval computed above is the whole current time, so it is
        // reported under its own event instead of being bucketed.
        if (displayStartMillis == 0) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_0", placementId);
            return;
        }
        // Each bound is exclusive: 250 ms fails the <100 and <200 checks and lands in
        // ACT_FB_INTER_500, and 600000 ms or more goes to ACT_FB_INTER_OVER; a negative interval
        // from a clock change falls in ACT_FB_INTER_100.
        if (interval < 100) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_100", placementId);
        } else if (interval < 200) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_200", placementId);
        } else if (interval < 500) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_500", placementId);
        } else if (interval < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_1000", placementId);
        } else if (interval < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_1500", placementId);
        } else if (interval < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_3000", placementId);
        } else if (interval < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_5000", placementId);
        } else if (interval < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_10000", placementId);
        } else if (interval < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_30000", placementId);
        } else if (interval < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_60000", placementId);
        } else if (interval < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_120000", placementId);
        } else if (interval < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_300000", placementId);
        } else if (interval < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_600000", placementId);
        } else {
            Analytics.getInstance(context).trackEvent("ACT_FB_INTER_OVER", placementId);
        }
        // Clearing the start makes a second click on the same display report ACT_FB_INTER_0
        // instead of a second timed bucket.
        displayStartMillis = 0;
    }

    /**
     * Parameter order is crossed: adListener becomes the fallback and adListener2 the primary.
     * Every event goes to the primary if it is set, otherwise to the fallback, and never to both.
     * Each call replaces both listeners and skipAutoShow, even when it returns early, so a
     * load already in flight reports to the newest listeners.
     */
    public void showInterstitialAd(final Context context, final String tag, final String placementId, AdListener adListener, final boolean isShowNow, AdListener adListener2, final boolean skipAutoShow) {
        fallbackListener = adListener;
        primaryListener = adListener2;
        this.skipAutoShow = skipAutoShow;
        Log.d(TAG, "showInterstitialAd");
        // Reuse path: no new request is made, and the loaded ad is only rebound to this call's
        // context, tag and placementId.
        if (isCached()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).onEvent("FBshowInterstitialAdLoadedCache", placementId);
            // onAdCached is delivered synchronously, before the listener is replaced and before
            // any self-show.
            if (primaryListener != null) {
                primaryListener.onAdCached(ad);
            } else if (fallbackListener != null) {
                fallbackListener.onAdCached(ad);
            }
            // After this, events from the ad are logged under this call's placementId and tag
            // rather than those of the call that loaded it.
            ad.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG,"inter adDislay");
                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdOpened", placementId);
                    displayStartMillis = System.currentTimeMillis();
                    AdCheckManager.getInstance(context).recordFbShow(tag);
                    if (FbInterstitialLoader.this.ad == null) {
                        return;
                    }

                    if (primaryListener != null) {
                        primaryListener.onAdShown(FbInterstitialLoader.this.ad);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdShown(FbInterstitialLoader.this.ad);
                    }

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG,"inter adDismiss");
                    if (primaryListener != null) {
                        primaryListener.onAdClosed(FbInterstitialLoader.this.ad);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdClosed(FbInterstitialLoader.this.ad);
                    }

                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdClose", placementId);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    isLoading = false;
                    Log.e(TAG, "inter error: " + placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdFailed", placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());

                    if (primaryListener != null) {
                        primaryListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Unlike the load path, this onAdLoaded only resets the flags and does not
                    // notify either listener.
                    isLoading = false;
                    isShowing = false;

                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdLoaded", placementId);
                    Log.d(TAG,"inter adLoaded");

                }

                @Override
                public void onAdClicked(Ad ad) {
                    reportClickEvent(context, tag, placementId);

                    if (FbInterstitialLoader.this.ad == null) {
                        return;
                    }

                    Log.d(TAG,"inter adClicked");
                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdClicked", placementId);

                    if (primaryListener != null) {
                        primaryListener.onAdClicked(FbInterstitialLoader.this.ad);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdClicked(FbInterstitialLoader.this.ad);
                    }

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdImpression", placementId);
                }
            });
            // Without a self-show the ad stays loaded and isShowing stays false, so isCached keeps
            // returning true and a later call can reuse it.
            if (!skipAutoShow && isShowNow) {
                Analytics.getInstance(context).onEvent("FBshowInterstitialAdSelfShow", placementId);
                ad.show();
                isShowing = true;
            }
            return;
        }

        Log.d(TAG, "no cache : "+isLoading);

        // A load is already pending. Because the listeners were replaced above, its result reaches
        // this call's listeners, but its self-show still uses the isShowNow captured by the
        // earlier call.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Assigned before the listener is set, so every callback below sees the new ad through the
        // field.
        ad = new InterstitialAd(context, placementId);

        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG,"inter adDislay");
                Analytics.getInstance(context).onEvent("FBshowInterstitialAdOpened", placementId);
                AdCheckManager.getInstance(context).recordFbShow(tag);

                displayStartMillis = System.currentTimeMillis();
                if (FbInterstitialLoader.this.ad == null) {
                    return;
                }

                if (primaryListener != null) {
                    primaryListener.onAdShown(FbInterstitialLoader.this.ad);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdShown(FbInterstitialLoader.this.ad);
                }

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Unlike the cached-path listener, this dismiss handler checks the field before
                // notifying or logging.
                if (FbInterstitialLoader.this.ad == null) {
                    return;
                }

                Log.d(TAG,"inter adDismiss");
                if (primaryListener != null) {
                    primaryListener.onAdClosed(FbInterstitialLoader.this.ad);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdClosed(FbInterstitialLoader.this.ad);
                }

                Analytics.getInstance(context).onEvent("FBshowInterstitialAdClose", placementId);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Clearing the guard lets the next uncached call retry. The failed ad stays in the
                // field, so isCached then depends on what the SDK reports for isAdLoaded.
                isLoading = false;
                Log.e(TAG, "inter error: " + placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                Analytics.getInstance(context).onEvent("FBshowInterstitialAdFailed", placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());

                if (primaryListener != null) {
                    primaryListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                } else if (fallbackListener != null) {
                    fallbackListener.onAdFailed(adError.getErrorCode(), adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The guard is cleared before the null check, so a finished load never leaves
                // isLoading stuck at true.
                isLoading = false;
                if (FbInterstitialLoader.this.ad == null) {
                    return;
                }

                isShowing = false;
                Log.d(TAG,"inter adLoaded");
                Analytics.getInstance(context).onEvent("FBshowInterstitialAdLoaded", placementId);


                if (primaryListener != null) {
                        primaryListener.onAdLoaded(FbInterstitialLoader.this.ad);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdLoaded(FbInterstitialLoader.this.ad);
                    }


                // isShowNow is this load's own argument, while skipAutoShow is read from the
                // field, so the newest call decides whether to skip; isAdLoaded is rechecked right
                // before show().
                if (!FbInterstitialLoader.this.skipAutoShow && isShowNow && FbInterstitialLoader.this.ad.isAdLoaded()) {
                    Analytics.getInstance(context).onEvent("FBshowInterstitialAdSelfShow", placementId);
                    FbInterstitialLoader.this.ad.show();
                    // Marks the ad as used, so isCached returns false and the next call loads a
                    // fresh ad.
                    isShowing = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // The click is bucketed before the null check, so it is reported even when no
                // listener is notified.
                reportClickEvent(context, tag, placementId);

                if (FbInterstitialLoader.this.ad == null) {
                    return;
                }

                Log.d(TAG,"inter adClicked");
                Analytics.getInstance(context).onEvent("FBshowInterstitialAdClicked", placementId);

                if (primaryListener != null) {
                    primaryListener.onAdClicked(FbInterstitialLoader.this.ad);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdClicked(FbInterstitialLoader.this.ad);
                }

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only logged and are never forwarded to the listeners.
                Analytics.getInstance(context).onEvent("FBshowInterstitialAdImpression", placementId);
            }
        });

        // Results arrive later through the listener set above; the request event is logged after
        // the load has been started.
        ad.loadAd();
        Analytics.getInstance(context).onEvent("FBshowInterstitialAd", placementId);
    }

    /**
     * An ad counts as ready only when one exists, the SDK reports it loaded, and this class has
     * not self-shown it since that load; any failed check returns false.
     */
    public boolean isCached() {
        if (ad == null) {
            return false;
        }
        if (!ad.isAdLoaded()) {
            return false;
        }
        if (isShowing) {
            return false;
        }
        return true;
    }
}
