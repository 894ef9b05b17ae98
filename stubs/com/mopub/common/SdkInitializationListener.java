package com.mopub.common;

/**
 * Stand-in for MoPub's SdkInitializationListener (the MoPub SDK is not served here).
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
