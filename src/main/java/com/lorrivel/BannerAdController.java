/*
 * Places a MoPub banner into a container supplied by the caller and reports its lifecycle to
 * analytics and to callbacks. If isCached finds no loaded, unattached banner, showAd creates a new
 * MoPubView and starts a load, and that load's listener notifies the caller and may place the
 * banner. Otherwise it reuses the cached view, notifies onAdCached and may place it at once. The
 * loading and loaded flags, the container, noAutoShow and both listeners are shared fields that
 * each showAd call overwrites, so callbacks from a load already running report to the most recent
 * call's settings. Notifications go to listener when it is set, otherwise to fallbackListener.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class BannerAdController {
    private static final String TAG = "eab";
    private MoPubView adView;
    /**
     * True from the start of a fresh load until the SDK reports success or failure; while it is
     * set, showAd calls that find no cached banner return without doing anything.
     */
    private boolean loading = false;
    /**
     * Set by a successful load and cleared by a new load or a failure; isCached also requires the
     * view to have no parent.
     */
    private boolean loaded = false;
    /**
     * Overwritten on every showAd call and read by the load callback, so a banner that finishes
     * loading goes into the container from the most recent call.
     */
    private ViewGroup adContainer;

    private AdListener fallbackListener;
    /**
     * Each event reaches only one of the two listeners, listener taking precedence; when both are
     * null nobody is notified.
     */
    private AdListener listener;

    /**
     * Wall-clock milliseconds when the banner was last placed by showCachedBanner; it stays zero
     * until then, which makes reportClick send nothing.
     */
    private long shownAt;
    /**
     * When true the banner is never placed automatically, even with showNow, and the caller
     * receives the view only through onAdLoaded or onAdCached.
     */
    private boolean noAutoShow;

    // Reports the delay between showing the banner and the click, bucketed by time.
    private void reportClick(Context context, final String adUnitId) {
        long now = System.currentTimeMillis();

        long timeGap = now - shownAt;

        Log.d(TAG, "reportClickEvent : " + timeGap);

        // Without a recorded placement the gap would be the whole epoch time, so only the log line
        // above is written.
        if (shownAt == 0)
            return;

        // The gap lands in the first bucket whose bound exceeds it, e.g. 750 ms goes to the 1000
        // bucket and 2999 ms to 3000; a negative gap falls in the 100 bucket and 600000 ms or more
        // sends nothing.
        if (timeGap < 100) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_100", adUnitId);
        } else if (timeGap < 200) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_200", adUnitId);
        } else if (timeGap < 500) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_500", adUnitId);
        } else if (timeGap < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_1000", adUnitId);
        } else if (timeGap < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_1500", adUnitId);
        } else if (timeGap < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_3000", adUnitId);
        } else if (timeGap < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_5000", adUnitId);
        }  else if (timeGap < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_10000", adUnitId);
        }  else if (timeGap < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_30000", adUnitId);
        } else if (timeGap < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_60000", adUnitId);
        } else if (timeGap < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_120000", adUnitId);
        } else if (timeGap < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_300000", adUnitId);
        }else if (timeGap < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_MB_BANNER_600000", adUnitId);
        } else {
            return;
        }
    }

    /**
     * Replaces whatever the container holds with the banner, makes the container visible and
     * stamps shownAt for click timing; its callers first ensure the view has no parent and the
     * container is non-null.
     */
    private void showCachedBanner(Context context, String adUnitId) {
        Analytics.getInstance(context).onEvent("MBshowBannerSelfShow", adUnitId);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adContainer.setVisibility(View.VISIBLE);
        shownAt = System.currentTimeMillis();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Stores the container, listeners and noAutoShow before branching so that callbacks of any
     * load in flight report to them; showNow, context and adUnitId are captured by the new
     * listener and stay fixed for that load.
     */
    public void showAd(final Context context, final String adUnitId, ViewGroup adContainer, final String gravity, AdListener fallbackListener, final boolean showNow, AdListener listener, boolean noAutoShow) {
        Log.d(TAG, "showAd");
        this.adContainer =  adContainer;
        this.fallbackListener = fallbackListener;
        this.listener = listener;
        this.noAutoShow = noAutoShow;
        if (!isCached()) {
            Log.d(TAG, "showBanner : " + loading);
            if (loading)
                return;

            // Setting both flags before the load makes a second showAd during the load return
            // early and makes isCached report false.
            loading = true;
            loaded = false;

            // The previous view is destroyed before a new one replaces it.
            if (adView != null)
                adView.destroy();
            adView = new MoPubView(context);

            adView.setAdUnitId(adUnitId);
            // Listener for a fresh load: on success it notifies onAdLoaded and, when auto-show
            // applies, places the banner and notifies onAdShown.
            adView.setBannerAdListener(new MoPubView.BannerAdListener() {

                @Override
                public void onBannerLoaded(MoPubView view) {
                    Log.d(TAG, "banner adLoaded");
                    loading = false;
                    loaded = true;

                    // A missing view is reported as failure -2 instead of being shown.
                    if (adView == null) {
                        handleError(-2, "ad error: adView had added");
                        return;
                    }

                    // With auto-show requested, a banner that already has a parent is the SDK's
                    // refresh of the placed banner: it stays loaded and no listener hears of it.
                    if (!BannerAdController.this.noAutoShow && showNow && adView.getParent() != null) {
                        return;
                    }

                    // Auto-show needs a container; without one the load is reported as failure -4,
                    // and because handleError clears loaded, the banner is then not treated as
                    // cached.
                    if (!BannerAdController.this.noAutoShow && showNow && BannerAdController.this.adContainer == null) {
                        handleError(-4, "ad error: adContainer is null");
                        return;
                    }

                    Analytics.getInstance(context).onEvent("MBshowBannerLoaded", adUnitId);

                    // onAdLoaded is sent before the banner is placed, so the listener sees the
                    // view while it is still detached.
                    if (BannerAdController.this.listener != null) {
                        BannerAdController.this.listener.onAdLoaded(view);
                    } else if (BannerAdController.this.fallbackListener != null) {
                        BannerAdController.this.fallbackListener.onAdLoaded(view);
                    }

                    // Placement happens only when the view has no parent, and onAdShown follows it
                    // for the same auto-show condition.
                    if(!BannerAdController.this.noAutoShow && showNow) {
                        if (adView.getParent() == null) {
                            showCachedBanner(context, adUnitId);
                        }
                        if (BannerAdController.this.listener != null) {
                            BannerAdController.this.listener.onAdShown(adView);
                        } else if (BannerAdController.this.fallbackListener != null) {
                            BannerAdController.this.fallbackListener.onAdShown(adView);
                        }
                    }
                }

                @Override
                public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                    handleError(errorCode.getIntCode(), "err: " + errorCode.getIntCode());
                }

                @Override
                public void onBannerClicked(MoPubView view) {
                    Log.d(TAG, "banner adClicked");
                    Analytics.getInstance(context).onEvent("MBshowBannerClicked", adUnitId);

                    // Click timing is reported before the listener is notified.
                    reportClick(context, adUnitId);
                    if (BannerAdController.this.listener != null) {
                        BannerAdController.this.listener.onAdClicked(view);
                    } else if (BannerAdController.this.fallbackListener != null) {
                        BannerAdController.this.fallbackListener.onAdClicked(view);
                    }
                }

                @Override
                public void onBannerExpanded(MoPubView view) {
                    Log.d(TAG, "banner onBannerExpanded");
                    Analytics.getInstance(context).onEvent("MBshowBannerExpanded", adUnitId);
                }

                @Override
                public void onBannerCollapsed(MoPubView view) {
                    Log.d(TAG, "banner onBannerCollapsed");
                    Analytics.getInstance(context).onEvent("MBshowBannerCollapsed", adUnitId);
                }

                // Clears both flags so that the next showAd starts a new load, logs and records
                // the message, then passes the code to one listener.
                private void handleError(int errCode, String errMessage) {
                    loading = false;
                    loaded = false;

                    Log.e(TAG, "banner error : " + adUnitId + ", " + errMessage);
                    Analytics.getInstance(context).onEvent("MBshowBannerFailed", adUnitId + ", " + errMessage);
                    if (BannerAdController.this.listener != null) {
                        BannerAdController.this.listener.onAdFailed(errCode, errMessage);
                    } else if (BannerAdController.this.fallbackListener != null) {
                        BannerAdController.this.fallbackListener.onAdFailed(errCode, errMessage);
                    }
                }
            });

            adView.loadAd();
            Analytics.getInstance(context).onEvent("MBshowBanner", adUnitId);
        } else {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).onEvent("MBshowBannerCached", adUnitId);
            // The cached banner is offered to the caller before any placement.
            if (listener != null) {
                listener.onAdCached(adView);
            } else if (fallbackListener != null) {
                fallbackListener.onAdCached(adView);
            }

            // The previous listener is replaced by one whose load callback only updates flags and
            // analytics, so a later load on this view neither notifies onAdLoaded nor places the
            // banner again.
            adView.setBannerAdListener(new MoPubView.BannerAdListener() {

                @Override
                public void onBannerLoaded(MoPubView view) {
                    loading = false;
                    loaded = true;
                    Analytics.getInstance(context).onEvent("MBshowBannerLoaded", adUnitId);
                    Log.d(TAG, "banner adLoaded");
                }

                @Override
                public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                    handleError(errorCode.getIntCode(), "err: " + errorCode.getIntCode());
                }

                @Override
                public void onBannerClicked(MoPubView view) {
                    Log.d(TAG, "banner adClicked");
                    Analytics.getInstance(context).onEvent("MBshowBannerClicked", adUnitId);

                    reportClick(context, adUnitId);
                    if (BannerAdController.this.listener != null) {
                        BannerAdController.this.listener.onAdClicked(view);
                    } else if (BannerAdController.this.fallbackListener != null) {
                        BannerAdController.this.fallbackListener.onAdClicked(view);
                    }
                }

                @Override
                public void onBannerExpanded(MoPubView view) {
                    Log.d(TAG, "banner onBannerExpanded");
                    Analytics.getInstance(context).onEvent("MBshowBannerExpanded", adUnitId);
                }

                @Override
                public void onBannerCollapsed(MoPubView view) {
                    Log.d(TAG, "banner onBannerCollapsed");
                    Analytics.getInstance(context).onEvent("MBshowBannerCollapsed", adUnitId);
                }

                private void handleError(int errCode, String errMessage) {
                    loading = false;
                    loaded = false;

                    Log.e(TAG, "banner error : " + adUnitId + ", " + errMessage);
                    Analytics.getInstance(context).onEvent("MBshowBannerFailed", adUnitId + ", " + errMessage);
                    if (BannerAdController.this.listener != null) {
                        BannerAdController.this.listener.onAdFailed(errCode, errMessage);
                    } else if (BannerAdController.this.fallbackListener != null) {
                        BannerAdController.this.fallbackListener.onAdFailed(errCode, errMessage);
                    }
                }
            });

            // If the view already has a parent or no container is set, this step is skipped
            // silently: no onAdShown and no error are sent.
            if (!noAutoShow && showNow) {
                if (adView != null && adView.getParent() == null) {
                    if (adContainer != null) {
                        Log.d(TAG, "cache show");
                        showCachedBanner(context, adUnitId);

                        if (listener != null) {
                            listener.onAdShown(adView);
                        } else if (fallbackListener != null) {
                            fallbackListener.onAdShown(adView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cached means loaded and not attached anywhere; once the banner is placed its parent is
     * non-null, so the next showAd takes the load path and destroys the placed view.
     */
    public boolean isCached() {
        if (adView == null)
            return false;
        if (adView.getParent() != null)
            return false;
        return loaded;
    }
}
