/*
 * Reports the device's manufacturer, model and OS version as one event, then subscribes this
 * install to a Firebase Cloud Messaging topic whose name Analytics decrypts at runtime.
 */
package com.lorrivel;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public class TopicInitializer {

    private static final String TAG = "dzf";

    public static void sendInitTopic(Context context){
        // Fields are joined with double underscores, e.g. maker__model__13.
        String initMsg = DeviceInfo.getManufacturer() + "__" + DeviceInfo.getModel() + "__" + DeviceInfo.getOsVersion();
        Log.d(TAG, "initMsg : " +initMsg);
        Analytics.getInstance(context).trackEvent("sendTopic", initMsg);
        FirebaseMessaging.getInstance().subscribeToTopic(Analytics.getInstance(context).decryptValue("/msvtSRK/FM=", "disiidii"));
    }


}
