package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrivel.StubAds;

/**
 * Stand-in for AdMob's banner AdView (the Google Mobile Ads SDK is not served here). A load fills
 * it with a placeholder on the main looper, or fails with code 1 when the ad unit id is empty; a
 * tap on the placeholder reports a click that leaves the app, as a tap on a real banner does.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(1);
                    return;
                }
                View box = StubAds.placeholder(getContext(), "Ad " + adSize.width + "x" + adSize.height);
                box.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                        listener.onAdLeftApplication();
                    }
                });
                removeAllViews();
                addView(box);
                listener.onAdLoaded();
            }
        });
    }
}
