/*
 * Loads one Facebook ads SDK banner per instance. It keeps the banner as a cache until it is asked
 * to show it, then attaches it to a container and reports loads, shows, clicks and impressions to
 * Analytics. showBanner either reuses a loaded, detached view or destroys the old view and starts
 * a new load, and that load's onAdLoaded callback decides whether to notify, attach or stop. The
 * loading and loaded flags are written by the SDK callbacks and drive isCached and isLoading,
 * which FbAdManager reads to decide whether to keep this instance. showBannerSelf stamps shownAt,
 * which reportClick turns into a time-to-click bucket and then clears.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerAd {
    private static final String TAG = "dzx";

    /**
     * The single view this instance owns; a new load destroys and replaces it, and isCached checks
     * its parent and whether the SDK has invalidated it.
     */
    private AdView adView;
    private ViewGroup container;
    /**
     * Only one of the two listeners hears each event: listener if it is set, else
     * fallbackListener. The callbacks read both fields through BannerAd.this when the event fires,
     * so a later showBanner call redirects events from a view loaded earlier.
     */
    private AdListener listener;
    private AdListener fallbackListener;
    /**
     * loading is true from the start of a load until onAdLoaded or onError; loaded is true after a
     * successful load and is cleared by an error or by a new load.
     */
    private boolean loading = false;
    private boolean loaded = false;
    /**
     * The load callback reads this when the event fires, so the value from the latest showBanner
     * call wins, while showFallback stays as captured by the call that started the load.
     */
    private boolean cacheOnly;
    /**
     * Milliseconds when showBannerSelf last attached the banner; zero means it has not been shown
     * since the last reported click.
     */
    private long shownAt;

    // Reports the time between showing the banner and the click, in buckets
    private void reportClick(Context context, String adKey, String placementId) {
        // Example: a banner shown at 10,000 ms and clicked at 10,750 ms gives a term of 750, which
        // misses the 100, 200 and 500 buckets and is tracked as ACT_FB_BANNER_1000.
        long term = System.currentTimeMillis() - shownAt;
        Log.d(TAG, "reportClickEvent : " + term);

        AdCheckManager.getInstance(context).recordFbClick(adKey);

        // This case is tested first because with shownAt at zero, term is the whole clock value
        // and would otherwise land in the OVER bucket.
        if(shownAt == 0) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_0", placementId);
        } else if (term < 100) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_100", placementId);
        } else if (term < 200) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_200", placementId);
        } else if (term < 500) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_500", placementId);
        } else if (term < 1000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_1000", placementId);
        } else if (term < 1500) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_1500", placementId);
        } else if (term < 3000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_3000", placementId);
        } else if (term < 5000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_5000", placementId);
        } else if (term < 10000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_10000", placementId);
        } else if (term < 30000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_30000", placementId);
        } else if (term < 60000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_60000", placementId);
        } else if (term < 120000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_120000", placementId);
        } else if (term < 300000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_300000", placementId);
        } else if (term < 600000) {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_600000", placementId);
        } else {
            Analytics.getInstance(context).trackEvent("ACT_FB_BANNER_OVER", placementId);
        }
        // Cleared so that a second click without a fresh show is tracked under the _0 event
        // instead of being timed from the old show.
        this.shownAt = 0;
    }

    /**
     * Stores the listeners, container and cacheOnly before anything else, so a repeat call made
     * while a load is running only updates these fields and returns with no callback.
     */
    public void showBanner(final Context context, final String adKey, final String placementId, ViewGroup container, String bannerAdSize, AdListener fallbackListener, boolean showFallback, AdListener listener, boolean cacheOnly) {
        Log.d(TAG, "showAd");
        this.container = container;
        this.fallbackListener = fallbackListener;
        this.listener = listener;
        this.cacheOnly = cacheOnly;

        // On the cached path the loaded view is reused, and a new SDK listener is set so that
        // later events report with this call's context, key and placement.
        if(isCached()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).onEvent("FBshowBannerCached", placementId);

            if(this.listener != null) {
                this.listener.onAdCached(adView);
            } else if(this.fallbackListener != null) {
                this.fallbackListener.onAdCached(adView);
            }

            // This listener's onAdLoaded only updates the flags and tracks the event; it notifies
            // no listener and attaches nothing.
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    loading = false;
                    loaded = false;
                    Log.e(TAG, "banner error : " + placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).onEvent("FBshowBannerFailed",placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    if(BannerAd.this.listener != null) {
                        BannerAd.this.listener.onAdFailed(adError.getErrorCode(),adError.getErrorMessage());
                    } else if(BannerAd.this.fallbackListener != null) {
                        BannerAd.this.fallbackListener.onAdFailed(adError.getErrorCode(),adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "banner adClicked");
                    Analytics.getInstance(context).onEvent("FBshowBannerClicked", placementId);
                    reportClick(context, adKey, placementId);
                    if(BannerAd.this.listener != null) {
                        BannerAd.this.listener.onAdClicked(ad);
                    } else if(BannerAd.this.fallbackListener != null) {
                        BannerAd.this.fallbackListener.onAdClicked(ad);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    loading = false;
                    loaded = true;
                    Analytics.getInstance(context).onEvent("FBshowBannerLoaded", placementId);
                    Log.d(TAG, "banner adLoaded");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    super.onLoggingImpression(ad);
                    Log.d(TAG, "banner imporession");
                    Analytics.getInstance(context).onEvent("FBshowBannerImpression", placementId);
                }
            });
            // With cacheOnly set, the caller learns of the banner only through onAdCached, and
            // nothing is attached.
            if(cacheOnly) {
                return;
            }
            if(showFallback) {
                // The view is attached only when it is detached and a container was given;
                // otherwise onAdShown is not sent and no error is reported.
                if (adView != null && adView.getParent() == null && this.container != null) {
                    Log.d(TAG, "cache show");
                    showBannerSelf(context, adKey, placementId);
                    if(this.listener != null) {
                        this.listener.onAdShown(adView);
                    } else if(this.fallbackListener != null) {
                        this.fallbackListener.onAdShown(adView);
                    }
                }
            }
            return;
        }

        Log.d(TAG, "showBanner : " + loading);
        if(loading) {
            return;
        }

        // The flags are set before loadAd, so isLoading is true at once and FbAdManager keeps this
        // instance on its next call.
        loading = true;
        loaded = false;
        // A new view replaces any previous one, which is destroyed first.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(context, placementId, getAdSize(bannerAdSize));
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loading = false;
                loaded = false;
                Log.e(TAG, "banner error : " + placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                Analytics.getInstance(context).onEvent("FBshowBannerFailed",placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                if(BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdFailed(adError.getErrorCode(),adError.getErrorMessage());
                } else if(BannerAd.this.fallbackListener != null) {
                    BannerAd.this.fallbackListener.onAdFailed(adError.getErrorCode(),adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "banner adLoaded");
                loading = false;
                loaded = true;

                // loaded is set first, but any error below goes through onError, which resets
                // loading and loaded to false. Error -2 means there is no view. A view already
                // attached is the SDK's refresh of the shown banner: it stays loaded and no listener
                // hears of it. Error -4 means a show was expected but there is no container.
                AdError error = null;
                if(adView == null) {
                    error = new AdError(-2,"ad error: adView had added");
                } else if((!BannerAd.this.cacheOnly && showFallback) && adView.getParent() != null) {
                    return;
                } else if (!BannerAd.this.cacheOnly && showFallback && BannerAd.this.container == null){
                    error = new AdError(-4,"ad error: adContainer is null");
                }
                if(error != null) {
                    onError(ad, error);return;
                }

                Analytics.getInstance(context).onEvent("FBshowBannerLoaded", placementId);

                // onAdLoaded is sent before any attach, so a listener hears onAdLoaded and then,
                // if the banner is shown, onAdShown.
                if(BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdLoaded(ad);
                } else if(BannerAd.this.fallbackListener != null) {
                    BannerAd.this.fallbackListener.onAdLoaded(ad);
                }
                if(BannerAd.this.cacheOnly) {
                    return;
                }
                // Without showFallback the load ends after onAdLoaded and the view stays detached,
                // so isCached becomes true and the next call takes the cached path.
                if(showFallback) {
                    if (adView.getParent() == null) {
                        showBannerSelf(context, adKey, placementId);
                    }
                } else {
                    return;
                }
                if(BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdShown(adView);
                } else if(BannerAd.this.fallbackListener != null) {
                    BannerAd.this.fallbackListener.onAdShown(adView);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "banner adClicked");
                Analytics.getInstance(context).onEvent("FBshowBannerClicked", placementId);
                reportClick(context, adKey, placementId);
                if(BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdClicked(ad);
                } else if(BannerAd.this.fallbackListener != null) {
                    BannerAd.this.fallbackListener.onAdClicked(ad);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
                Log.d(TAG, "banner imporession");
                Analytics.getInstance(context).onEvent("FBshowBannerImpression", placementId);
            }
        });
        adView.loadAd();
        Analytics.getInstance(context).onEvent("FBshowBanner", placementId);
    }

    /**
     * Maps a size string to an SDK AdSize. Null or "320x50" give BANNER_320_50; after that the
     * suffix decides, so "300x250" gives RECTANGLE_HEIGHT_250 and "728x90" gives BANNER_HEIGHT_90.
     * "250" is tested before "50" because "250" also ends in "50".
     */
    private AdSize getAdSize(String adSizeP) {
        if(adSizeP == null) {
            return AdSize.BANNER_320_50;
        } else if(adSizeP.equals("320x50")) {
            return AdSize.BANNER_320_50;
        } else if(adSizeP.endsWith("250")) {
            return AdSize.RECTANGLE_HEIGHT_250;
        } else if(adSizeP.endsWith("50")) {
            return AdSize.BANNER_HEIGHT_50;
        } else if(adSizeP.endsWith("90")) {
            return AdSize.BANNER_HEIGHT_90;
        } else {
            // Any other value is parsed as WIDTHxHEIGHT, so "468x60" becomes new AdSize(468, 60).
            // A string with no 'x' fails at size[1] and a non-number fails parseInt, and both
            // cases fall back to BANNER_320_50.
            try {
                String[] size = adSizeP.split("x");
                return new AdSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            } catch (Exception e) {
                return AdSize.BANNER_320_50;
            }
        }
    }

    /**
     * Requires a non-null container, which both callers check first. The container is emptied so
     * that it holds only this banner, and the time stamp starts the click timer.
     */
    private void showBannerSelf(Context context, String adKey, String placementId) {
        Analytics.getInstance(context).onEvent("FBshowBannerSelfShow", placementId);
        AdCheckManager.getInstance(context).recordFbShow(adKey);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        this.shownAt = System.currentTimeMillis();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * A banner counts as cached only while it is loaded, detached and not invalidated. Once
     * showBannerSelf attaches it, it stops counting, so FbAdManager replaces this instance on the
     * next request unless it is loading.
     */
    public boolean isCached() {
        if(adView == null) {
            return false;
        }
        if(adView.getParent() != null) {
            return false;
        }
        if(adView.isAdInvalidated()) {
            return false;
        }
        return loaded;
    }
}
