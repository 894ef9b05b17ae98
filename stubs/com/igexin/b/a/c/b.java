package com.igexin.b.a.c;

import android.util.Log;

/**
 * Stand-in for the push SDK's logger, whose code is not served: it writes to the Android log.
 */
public class b {
    public static void a(String message) {
        Log.d("igexin", message);
    }
}
