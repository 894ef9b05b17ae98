package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrivel.StubAds;

/**
 * Stand-in for Facebook Audience Network's banner AdView (the SDK is not served here). A load fills it with a placeholder on the main
 * looper, or fails when the placement id is empty; a tap on the placeholder reports a click.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AbstractAdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE, "empty placement id"));
                    return;
                }
                View box = StubAds.placeholder(getContext(), "Ad, " + adSize.height + " high");
                box.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(AdView.this);
                    }
                });
                removeAllViews();
                addView(box);
                listener.onAdLoaded(AdView.this);
            }
        });
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Releases the ad: its placeholder and its listener, so a destroyed view reports nothing.
     */
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
