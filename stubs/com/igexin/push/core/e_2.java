package com.igexin.push.core;

import android.util.Log;

/**
 * Stand-in for the push SDK's core, whose code is not served. h() gives its connection manager,
 * here the core itself, and f(boolean) asks it to reconnect.
 */
public class e_2 {
    private static final e_2 instance = new e_2();

    public static e_2 a() {
        return instance;
    }

    public e_2 h() {
        return this;
    }

    public void f(boolean immediately) {
        Log.d("e_2", "reconnect, immediately: " + immediately);
    }
}
