package com.lorrivel;

import android.content.Context;

/**
 * Stand-in for the Play install referrer client (the library is not served here). There is no
 * Play Store here, so a start reports result 1, the service being unavailable, on the main looper,
 * and there is no attribution to read.
 */
public class ReferrerConnector {
    public static ReferrerConnector create(Context context) {
        return new ReferrerConnector();
    }

    public ReferrerConnector connect() {
        return this;
    }

    public void start(final ReferrerCallback callback) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(1);
            }
        });
    }

    public AttributionData getAttribution() {
        throw new IllegalStateException("not connected");
    }

    public void disconnect() {
    }
}
