/*
 * Starts the app's third-party services and applies a start-up configuration. init always runs
 * initSdks first. When a config is given, init then sets up ad check reporting, starts a remote
 * config fetch and preloads a gif from the app's assets. The fetch is asynchronous: on success it
 * activates the fetched values, passes the "inner" value to AdManager and hands the value stored
 * under the config's appId to the callback. initAnalytics is a separate entry point that starts
 * Firebase Analytics, TalkingData and Bugly, each in its own try block so that one failure does
 * not stop the others.
 */
package com.lorrivel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import welrotra.easycleanphone.professionalapp.GetuiPushService;
import welrotra.easycleanphone.professionalapp.LogFilterService;
import welrotra.easycleanphone.professionalapp.notification.NotificationToggleService;
import welrotra.easycleanphone.professionalapp.getui.GetuiIntentService;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

public class SdkInitializer {
    private static final String TAG = "eae";

    /**
     * A null context throws IllegalArgumentException before anything starts. Only the Firebase and
     * notification-listener steps are wrapped. An exception in the topic, push, ad, analytics or
     * log-service steps stops the remaining steps and propagates to init.
     */
    private static void initSdks(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("no avail appContext!");
        }
        Context appContext = context.getApplicationContext();

        try {
            FirebaseApp.initializeApp(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceIds.getUserId(appContext);

        try {
            // The listener toggle is only attempted on API level 18 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                NotificationToggleService.toggleListenerService(appContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TopicInitializer.sendInitTopic(appContext);

        PushManager.getInstance().initialize(appContext, GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(appContext, GetuiIntentService.class);

        AdManager.getInstance(appContext);
        Analytics.getInstance(appContext);
        LogFilterService.startLogService(appContext);
    }

    public static void init(Context context, InitConfig initConfig) {
        initSdks(context);
        // A null config runs only the SDK start-up; ad check reporting, the remote config fetch
        // and the gif preload all need it.
        if (initConfig == null) {
            return;
        }
        AdCheckManager.ReportConfig.ReportConfigBuilder reportConfigBuilder = new AdCheckManager.ReportConfig.ReportConfigBuilder();
        reportConfigBuilder.setAid(initConfig.priority);
        // setUrl is called only for a non-empty tracking id; otherwise the builder keeps whatever
        // url it had.
        if (!StringUtils.isEmpty(initConfig.trackingId)) {
            reportConfigBuilder.setUrl(initConfig.trackingId);
        }
        AdCheckManager.getInstance(context).setListener(reportConfigBuilder.build());

        fetchRemoteConfig(context, initConfig.appId, initConfig.configCallback);

        try {
            // A blank assetPath takes the file name from Analytics.decryptValue. In either case
            // the gif is loaded from the app's asset folder with source caching, and any exception
            // is only printed.
            if (UrlParams.isBlank(initConfig.assetPath)) {
                ImageLoader.with(context)
                        .load("file:///android_asset/" + Analytics.getInstance(context).decryptValue("rbvSqjcBH3Zud9DIdfaTng==", "sdofiowi") + ".gif")
                        .build()
                        .setCacheStrategy(CacheStrategy.SOURCE);
            } else {
                ImageLoader.with(context)
                        .load("file:///android_asset/" + initConfig.assetPath)
                        .build()
                        .setCacheStrategy(CacheStrategy.SOURCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Settings built only through Builder. Unset fields stay null or 0. A blank appId means the
     * callback never gets a value, and a blank assetPath selects the built-in asset name.
     */
    public static class InitConfig {
        private String appId;
        private ConfigCallback configCallback;
        private String assetPath;
        private int priority;
        private String trackingId;
        private InitConfig(Builder builder) {
            this.appId = builder.appId;
            this.configCallback = builder.configCallback;
            this.assetPath = builder.assetPath;
            this.priority = builder.priority;
            this.trackingId = builder.trackingId;
        }

        public static class Builder {
            private String appId;
            private ConfigCallback configCallback;
            private String assetPath;
            private int priority;
            private String trackingId;
            public Builder setPriority(int priority) {
                this.priority = priority;
                return this;
            }

            public Builder setConfigCallback(ConfigCallback configCallback) {
                this.configCallback = configCallback;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setAssetPath(String assetPath) {
                this.assetPath = assetPath;
                return this;
            }

            public Builder setTrackingId(String trackingId) {
                this.trackingId = trackingId;
                return this;
            }

            public InitConfig build() {
                return new InitConfig(this);
            }
        }
    }

    public interface ConfigCallback {
        void onSuccess(String config);

        void onError(String error);
    }

    /**
     * Returns at once; results arrive later on the Task listeners. The key argument is the appId
     * from InitConfig.
     */
    private static void fetchRemoteConfig(final Context context, final String key, final ConfigCallback callback) {
        Analytics.getInstance(context).onEvent("Remote_Cfg_Req", "");
        // get remote config
        Task<Void> fetch = FirebaseRemoteConfig.getInstance().fetch();
        fetch.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                Analytics.getInstance(context).onEvent("Remote_Cfg_Success", "");
                Log.d(TAG, "Remote_Cfg_Success");
                FirebaseRemoteConfig.getInstance().activate();
                String value = FirebaseRemoteConfig.getInstance().getString("inner");
                // The inner value goes to AdManager even when it is null or blank; the blank check
                // below only chooses which event is logged.
                AdManager.getInstance(context).setConfig(value);
                if (value == null || value.trim().length() == 0) {
                    Log.e(TAG, "Remote_Cfg_Con_NULL");
                    Analytics.getInstance(context).onEvent("Remote_Cfg_Con_NULL", "");
                } else {
                    Log.e(TAG, "Remote_Cfg_Inner_SUCCESS");
                    Analytics.getInstance(context).onEvent("Remote_Cfg_Inner_Success", "");
                }
                // The callback receives a value only when key is non-blank, so a successful fetch
                // with a blank key reports nothing to it.
                if (!UrlParams.isBlank(key) && callback != null) {
                    String value2 = FirebaseRemoteConfig.getInstance().getString(key);
                    callback.onSuccess(value2);
                }
            }
        });
        fetch.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Analytics.getInstance(context).onEvent("Remote_Cfg_Fail", "");
                Log.e(TAG, "cfg failure : " + exception.getMessage());
                // Without a callback, a failure is only tracked and logged.
                if (callback != null && exception != null) {
                    callback.onError(exception.getMessage());
                }
            }
        });
    }

    /**
     * Initializes Firebase Analytics, TalkingData and Bugly crash reporting.
     */
    public static void initAnalytics(Context context, String td_appId, String channel, String bugly_appId) {
        try {
            FirebaseApp.initializeApp(context.getApplicationContext());
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent("ACT_APP_FIRE_START", new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FirebaseApp init error : " + e.getMessage());
        }
        try {
            TCAgent.init(context.getApplicationContext(), td_appId, channel);
            TCAgent.setReportUncaughtExceptions(true);
            TCAgent.onEvent(context.getApplicationContext(), "ACT_APP_TALK_START");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "TCAgent init error : " + e.getMessage());
        }
        try {
            // The false argument turns off Bugly's debug mode.
            CrashReport.initCrashReport(context.getApplicationContext(), bugly_appId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "CrashReport init error : " + e.getMessage());
        }
    }
}
