package com.lorrivel;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for FirebaseApp.initializeApp (Firebase is not served here): it only logs.
 */
public class FirebaseInit {
    public static void initialize(Context context) {
        Log.d("FirebaseInit", "initializeApp " + context.getPackageName());
    }
}
