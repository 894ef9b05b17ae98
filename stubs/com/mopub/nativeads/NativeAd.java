package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for MoPub's NativeAd (the MoPub SDK is not served here): a placeholder ad drawn by the first renderer
 * that was registered. A tap on its call-to-action view reports a click.
 */
public class NativeAd {
    private final MoPubAdRenderer renderer;
    private MoPubNativeEventListener listener;
    private boolean destroyed;

    NativeAd(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(final View view) {
        renderer.renderAdView(view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Releases the ad: its listener is dropped, so its views report no more clicks.
     */
    public void destroy() {
        listener = null;
        destroyed = true;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
