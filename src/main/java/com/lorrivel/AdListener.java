/*
 * Callback base class whose methods all do nothing, so callers override only the events they need;
 * the presenters pass their own ad objects as the type arguments.
 */
package com.lorrivel;

public abstract class AdListener {
    public <T> void onAdLoaded(T client){}

    public <T> void onAdShown(T adObject){}

    public <T> void onNoCache(T adObject){}

    public void onAdFailed(int code, String errorMessage){}

    public <T> void onAdCached(T client) {}

    public <T,E> void onReward(T adObject,E reward) {}

    public void onMessage(String msg) {}

    public <T> void onAdClosed(T adObject){}

    // 是看广告完成，而不是adClosed
    public <T> void onAdCompleted(T adObject) {}
    public <T> void onAdClicked(T adObject) {}
}
