/*
 * Static shortcuts that send forced events through Analytics, using MyAPP.getInstance() as the
 * context. The one-argument form sends an empty value.
 */
package com.lorrivel;

import welrotra.easycleanphone.professionalapp.MyAPP;

public class EventReporter {
    public static void reportEvent(String name) {
        Analytics.getInstance(MyAPP.getInstance()).trackEvent(name, "");
    }

    public static void reportEvent(String name, String value) {
        Analytics.getInstance(MyAPP.getInstance()).trackEvent(name, value);
    }
}
