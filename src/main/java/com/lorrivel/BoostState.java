/*
 * Stores two preference flags through PrefsHelper, so a rating prompt is offered only after
 * setBoosted(true) has been recorded and the rated flag is still unset.
 */
package com.lorrivel;

import welrotra.easycleanphone.professionalapp.MyAPP;

public class BoostState {
    public static void setBoosted(boolean value) {
        PrefsHelper.putBoolean(MyAPP.getInstance(), "pref_boosted", value);
    }
    public static boolean consumeRatePrompt() {
        final boolean boosted = PrefsHelper.getBoolean(MyAPP.getInstance(), "pref_boosted", false);
        final boolean rated = PrefsHelper.getBoolean(MyAPP.getInstance(), "pref_rated", false);
        // Marking rated here makes later calls return false.
        if (boosted && !rated) {
            PrefsHelper.putBoolean(MyAPP.getInstance(), "pref_rated", true);
            return true;
        }
        return false;
    }

}
