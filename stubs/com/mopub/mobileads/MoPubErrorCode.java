package com.mopub.mobileads;

/**
 * Stand-in for MoPub's MoPubErrorCode (the MoPub SDK is not served here).
 */
public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID(1);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
