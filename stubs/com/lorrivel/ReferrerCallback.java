package com.lorrivel;

/**
 * Stand-in for the Play install referrer's state listener (the library is not served here).
 */
public interface ReferrerCallback {
    void onSuccess();

    void onResult(int resultCode);
}
