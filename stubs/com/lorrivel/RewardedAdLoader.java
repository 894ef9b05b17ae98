package com.lorrivel;

import android.content.Context;

/**
 * Stand-in for AdMob's MobileAds.getRewardedVideoAdInstance (the Google Mobile Ads SDK is not
 * served here).
 */
public class RewardedAdLoader {
    public static RewardedAd getRewardedAd(Context context) {
        return new RewardedAd();
    }
}
