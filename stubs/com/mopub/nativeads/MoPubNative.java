package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;

import com.lorrivel.StubAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MoPub's MoPubNative (the MoPub SDK is not served here). A request hands a placeholder NativeAd to the
 * listener on the main looper, or fails when the ad unit id is empty.
 */
public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void makeRequest(RequestParameters parameters) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onNativeFail(NativeErrorCode.EMPTY_AD_RESPONSE);
                    return;
                }
                listener.onNativeLoad(new NativeAd(renderers.get(0)));
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
