package com.lorrivel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppsFlyer SDK (not served here). Its attribution server can't be reached, so
 * init reports the failure to the listener on the main looper.
 */
public class AppsFlyerManager {
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerManager instance;

    public static AppsFlyerManager getInstance() {
        if (instance == null) {
            instance = new AppsFlyerManager();
        }
        return instance;
    }

    public void init(String devKey, final AttributionListener listener, Context context) {
        Log.d(TAG, "init " + devKey);
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("attribution server not available");
            }
        });
    }

    public void init(Application application) {
        Log.d(TAG, "start " + application.getPackageName());
    }
}
