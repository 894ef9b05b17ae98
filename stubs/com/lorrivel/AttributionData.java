package com.lorrivel;

/**
 * Stand-in for the Play install referrer's ReferrerDetails (the library is not served here): the
 * referrer and its click and install times in seconds.
 */
public class AttributionData {
    private final String referrer;
    private final long clickTime;
    private final long installTime;

    AttributionData(String referrer, long clickTime, long installTime) {
        this.referrer = referrer;
        this.clickTime = clickTime;
        this.installTime = installTime;
    }

    public String getReferrer() {
        return referrer;
    }

    public long getClickTime() {
        return clickTime;
    }

    public long getInstallTime() {
        return installTime;
    }
}
