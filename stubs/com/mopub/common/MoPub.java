package com.mopub.common;

import android.content.Context;
import android.util.Log;

import com.lorrivel.StubAds;

/**
 * Stand-in for MoPub's MoPub entry point (the MoPub SDK is not served here): initialisation logs the ad unit id and
 * reports finished on the main looper.
 */
public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        Log.d("MoPub", "initializeSdk : " + configuration.adUnitId);
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}
