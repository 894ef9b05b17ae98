package com.lorrivel;

import android.content.Context;

public class QueueFactory {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
