package com.lorrivel;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's conversion listener (the AppsFlyer SDK is not served here).
 */
public interface AttributionListener {
    void onSuccess(String s);

    void onFailure(String s);

    void onSuccess(Map<String, String> map);

    void onFailure(Map<String, String> map);
}
