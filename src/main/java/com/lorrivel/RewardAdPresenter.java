/*
 * Loads and shows a rewarded video through the Mobile Ads RewardedVideoAd held in rewardedAd.
 * showRewardAd reuses an instance that reports itself loaded, reporting onAdLoaded at once,
 * installing a new listener and showing it unless hidden. Otherwise it obtains an instance,
 * installs a listener that forwards load, open, completion, reward and close events, and requests
 * a load with pageName as the ad unit id. Events go to listener when set, else to
 * fallbackListener, and most are also logged to analytics under names prefixed with tag.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAdPresenter {
    private static final String tag = "dzq";
    private RewardedVideoAd rewardedAd;

    /**
     * Returns false whatever the ad state; isCached is what reports whether an ad is loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void showRewardAd(Context context,
                             String key,
                             String pageName,
                             AdListener fallbackListener,
                             boolean autoShow,
                             AdListener listener,
                             boolean hidden) {
        Log.d(tag, "showRewardAd");

        // isCached is true only for an instance that reports loaded; while a request is still
        // pending it is false, so a second call takes the uncached path and requests again.
        if (isCached()) {
            Log.d(tag, "cached");
            // The cached path reports onAdLoaded, not onAdCached, before showing.
            if (listener != null) {
                listener.onAdLoaded(rewardedAd);
            } else if (fallbackListener != null) {
                fallbackListener.onAdLoaded(rewardedAd);
            }
            // Installing a new listener replaces the one from the call that loaded the ad, so
            // events from this show reach only this call's listeners; its load callbacks do
            // nothing because no load is issued here.
            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.d(tag, "reward onAdLoaded");
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    if (rewardedAd == null) return;
                    Log.d(tag, "reward onAdOpened");
                    // Opening, completion, reward and close in this replacement listener mirror
                    // the ones installed when the ad was loaded.
                    Analytics.getInstance(context).onEvent(tag + "showRewardedOpened", pageName);
                    if (listener != null) {
                        listener.onAdShown(rewardedAd);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdShown(rewardedAd);
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                    if (rewardedAd == null) return;
                    Log.d(tag, "reward onAdFinished");
                    Analytics.getInstance(context).onEvent(tag + "showRewardedAdFinished", pageName);
                    if (listener != null) {
                        listener.onAdCompleted(rewardedAd);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdCompleted(rewardedAd);
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.d(tag, "reward onRewardeds");
                    if (rewardedAd == null) return;
                    Analytics.getInstance(context).onEvent(tag + "showRewardedRewarded", pageName);
                    if (listener != null) {
                        listener.onReward(rewardedAd, rewardItem);
                    } else if (fallbackListener != null) {
                        fallbackListener.onReward(rewardedAd, rewardItem);
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    // user leave
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (rewardedAd == null) return;
                    Log.d(tag, "reward onAdClosed");
                    if (listener != null) {
                        listener.onAdClosed(rewardedAd);
                    } else if (fallbackListener != null) {
                        fallbackListener.onAdClosed(rewardedAd);
                    }
                    Analytics.getInstance(context).onEvent(tag + "showRewardedAdClose", pageName);
                }
            });
            // hidden returns after the load report, leaving the ad loaded and unshown for a later
            // call.
            if (hidden) return;
            if (autoShow) {
                rewardedAd.show();
            }
            return;
        }
        Log.d(tag, "not cached");
        // Each uncached call fetches the instance for context, installs a new listener and sends a
        // new load request.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The loaded report reaches this call's listener; a later cached showRewardAd call
                // replaces this listener before showing.
                if (rewardedAd == null) return;
                Log.d(tag, "reward onAdLoaded");
                Analytics.getInstance(context).onEvent(tag + "showRewardedAd", pageName);
                if (listener != null) {
                    listener.onAdLoaded(rewardedAd);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdLoaded(rewardedAd);
                }
                // hidden suppresses only the automatic show; the loaded report above is still
                // sent.
                if (hidden) return;
                // The isLoaded check keeps show from being called on an ad the SDK does not
                // consider ready.
                if (autoShow && rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                if (rewardedAd == null) return;
                Log.d(tag, "reward onAdFailedToLoad : " + errorCode);
                // Analytics gets pageName joined with the error code, and the listener gets the
                // SDK code unchanged.
                Analytics.getInstance(context).onEvent(tag + "showRewardedAdFailed", pageName + ", " + errorCode);
                if (listener != null) {
                    listener.onAdFailed(errorCode, "msg : " + errorCode);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdFailed(errorCode, "msg : " + errorCode);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (rewardedAd == null) return;
                Log.d(tag, "reward onAdOpened");
                Analytics.getInstance(context).onEvent(tag + "showRewardedOpened", pageName);
                if (listener != null) {
                    listener.onAdShown(rewardedAd);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdShown(rewardedAd);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                if (rewardedAd == null) return;
                Log.d(tag, "reward onAdFinished");
                Analytics.getInstance(context).onEvent(tag + "showRewardedAdFinished", pageName);
                if (listener != null) {
                    listener.onAdCompleted(rewardedAd);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdCompleted(rewardedAd);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d(tag, "reward onRewardeds");
                if (rewardedAd == null) return;
                Analytics.getInstance(context).onEvent(tag + "showRewardedRewarded", pageName);
                if (listener != null) {
                    // The RewardItem from the SDK is passed as the reward argument, so the
                    // listener receives it unchanged.
                    listener.onReward(rewardedAd, rewardItem);
                } else if (fallbackListener != null) {
                    fallbackListener.onReward(rewardedAd, rewardItem);
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the application is only logged; no listener callback is made for it.
                Log.d(tag, "reward onRewardedVideoAdLeftApplication");
                // user leave
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (rewardedAd == null) return;
                Log.d(tag, "reward onAdClosed");
                if (listener != null) {
                    listener.onAdClosed(rewardedAd);
                } else if (fallbackListener != null) {
                    fallbackListener.onAdClosed(rewardedAd);
                }

                Analytics.getInstance(context).onEvent(tag + "showRewardedAdClose", pageName);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // pageName serves as the ad unit id, and the listener set above is in place before loadAd
        // so the loaded callback is not missed.
        rewardedAd.loadAd(pageName, adRequest);
    }

    /**
     * True only when an instance exists and it reports its ad loaded.
     */
    public boolean isCached() {
        if (rewardedAd == null) return false;
        if (!rewardedAd.isLoaded()) {
            return false;
        }
        return true;
    }
}
