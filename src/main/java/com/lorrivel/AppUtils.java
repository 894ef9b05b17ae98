package com.lorrivel;

import android.content.Context;

/**
 * This app's version name and package name.
 */
public class AppUtils {
    /**
     * Returns "" when the package manager has no entry for this app.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
