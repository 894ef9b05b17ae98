package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's RewardItem (the Google Mobile Ads SDK is not served here): the reward that
 * a watched rewarded ad earns.
 */
public class RewardItem {
}
