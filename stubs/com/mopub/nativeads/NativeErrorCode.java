package com.mopub.nativeads;

/**
 * Stand-in for MoPub's NativeErrorCode (the MoPub SDK is not served here).
 */
public enum NativeErrorCode {
    EMPTY_AD_RESPONSE(3);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
