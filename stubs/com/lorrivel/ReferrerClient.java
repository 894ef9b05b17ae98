package com.lorrivel;

import android.content.Context;

/**
 * Stand-in for the install referrer that the Play Store broadcasts (not served here). No store
 * sends one here, so there is none to fetch.
 */
public class ReferrerClient {
    private static final ReferrerClient instance = new ReferrerClient();

    public static ReferrerClient getInstance() {
        return instance;
    }

    public String fetchReferrer(Context context) {
        return null;
    }
}
