package com.lorrivel;

/**
 * Stand-in for AdMob's RewardedVideoAdListener (the Google Mobile Ads SDK is not served here).
 */
public interface RewardedAdListener {
    void onAdStarted();

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdFinished();

    void onRewarded(RewardItem rewardItem);

    void onLeftApplication();

    void onAdClosed();
}
