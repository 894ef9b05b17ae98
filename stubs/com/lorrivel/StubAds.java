package com.lorrivel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins (AdMob, Facebook Audience Network, MoPub), which are not served
 * here: their loads report on the main looper, and what they fill is a plain placeholder box.
 */
public final class StubAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * A solid amber box with a dark word on it.
     */
    public static TextView placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setTextColor(Color.rgb(33, 33, 33));
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
