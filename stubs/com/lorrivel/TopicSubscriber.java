package com.lorrivel;

import android.util.Log;

/**
 * Stand-in for Firebase Messaging's topic subscription (not served here): it logs each topic.
 */
public class TopicSubscriber {
    private static final TopicSubscriber instance = new TopicSubscriber();

    public static TopicSubscriber getInstance() {
        return instance;
    }

    public void subscribe(String topic) {
        Log.d("TopicSubscriber", "subscribe " + topic);
    }
}
