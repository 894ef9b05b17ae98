/*
 * Base screen for a full-screen native ad, where subclasses supply the placement id and the setup
 * and close steps. onCreate inflates the layout, binds the close button and container, runs
 * setupAd, and then asks AdManager to preload the placement. When the preload reports a cached ad,
 * a second request shows that ad inside the container. Both requests' listeners track shown, error
 * and close events. A closed ad, a missing cache, the close button and the back key all end in
 * closeAd, while errors are only tracked.
 */
package com.lorrivel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivel.AdResources.LayoutIds;
import com.lorrivel.AdResources.ViewIds;

public abstract class FullscreenNativeAdActivity extends Activity {
    private static final String TAG = "dzv";

    private View closeButton;
    private ViewGroup adContainer;

    /**
     * Hooks for subclasses: getPlacementId is read for both the preload and the show, setupAd runs
     * before any ad request, and closeAd is called by every close path.
     */
    protected abstract String getPlacementId();
    protected abstract void setupAd();
    protected abstract void closeAd();

    @Override
    public void onBackPressed() {
        // super runs first, so the default back handling happens before closeAd.
        super.onBackPressed();
        closeAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_native_full);
        bindViews();
        // setupAd runs after bindViews, so the views exist, and before the preload request is
        // made.
        setupAd();

        // Preload the ad first; once it is cached, show it inside the container
        AdManager.getInstance(this).preloadAd(getPlacementId(), new AdManager.ShowRequest.Builder()
                .setActivity(this)
                .setIndex(LayoutIds.layout_native_full_ad)
                .setListener(new AdListener() {
                    @Override
                    public <T> void onAdShown(T data) {
                        super.onAdShown(data);
                        Log.d(TAG, "onShown out");

                        // The event carries the simple class name of whatever object the presenter
                        // passed, left empty for null; any exception is printed, and the event is
                        // still tracked.
                        String name = "";
                        try {
                            if (data != null) {
                                name = data.getClass().getSimpleName();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_AD_SHOWN", name);
                    }

                    // onNoCache from the preload is logged and tracked as "no cache" and closes
                    // the screen without showing anything.
                    @Override
                    public <T> void onNoCache(T data) {
                        super.onNoCache(data);
                        Log.d(TAG, "onNoCached");

                        Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_NO_CACHE", "");
                        closeAd();
                    }

                    @Override
                    public void onAdFailed(int errorCode, String errorMsg) {
                        // The error is only tracked here, and the screen is not closed.
                        super.onAdFailed(errorCode, errorMsg);
                        Log.d(TAG, "onError");

                        Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_AD_ERROR",errorCode + "_" + errorMsg);
                    }

                    @Override
                    public <T> void onAdCached(T data) {
                        super.onAdCached(data);

                        String name = "";
                        try {
                            if (data != null) {
                                name = data.getClass().getSimpleName();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        Log.d(TAG, "onCacheLoaded : " + name);

                        Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_CACHE_LOADED", name);
                        // This show request differs from the preload by supplying adContainer for
                        // the ad; it uses the same activity and layout index.
                        AdManager.getInstance(FullscreenNativeAdActivity.this).showAd(getPlacementId(),
                                new AdManager.ShowRequest.Builder()
                                        .setContainer(adContainer)
                                        .setActivity(FullscreenNativeAdActivity.this)
                                        .setIndex(LayoutIds.layout_native_full_ad)
                                        .setListener(new AdListener() {
                                            @Override
                                            public <T> void onAdShown(T data) {
                                                super.onAdShown(data);
                                                // Logs "in" where the outer listener logs "out", so
                                                // the two paths share NF_AD_SHOWN but can be told
                                                // apart in the log.
                                                Log.d(TAG, "onShown in");

                                                String name = "";
                                                try {
                                                    if (data != null) {
                                                        name = data.getClass().getSimpleName();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_AD_SHOWN", name);
                                            }

                                            @Override
                                            public void onAdFailed(int errorCode, String errorMsg) {
                                                super.onAdFailed(errorCode, errorMsg);

                                                // As in the outer listener, an error here is only
                                                // tracked and does not close the screen.
                                                Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_AD_ERROR",errorCode + "_" + errorMsg);
                                            }

                                            @Override
                                            public <T> void onAdClosed(T data) {
                                                // Closing the shown ad ends the screen through
                                                // closeAd, the same as the preload listener's
                                                // onAdClosed.
                                                super.onAdClosed(data);
                                                Log.d(TAG, "onClosed in");

                                                Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_AD_CLOSED", "");
                                                closeAd();
                                            }
                                        })
                                        .build());

                    }

                    @Override
                    public <T> void onAdClosed(T data) {
                        super.onAdClosed(data);
                        Log.d(TAG, "onClosed out");

                        Analytics.getInstance(FullscreenNativeAdActivity.this).trackEvent("NF_AD_CLOSED", "");
                        closeAd();
                    }
                }).build());
    }

    /**
     * Protected so subclasses can override it. The adContainer set here is read later, when the
     * cached ad is shown, and the close button leads to closeAd.
     */
    protected void bindViews() {
        closeButton = findViewById(ViewIds.iv_ad_close);
        adContainer = (ViewGroup) findViewById(ViewIds.ad_container);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }
}
