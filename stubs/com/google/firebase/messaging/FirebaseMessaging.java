package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for Firebase Messaging's topic subscription (not served here): it logs each topic.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "subscribeToTopic " + topic);
    }
}
