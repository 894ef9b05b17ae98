/*
 * Gathers device identifiers and a per-install user bucket, plus small helpers for activity state,
 * service start and class presence. The bucket is a number from 0 to 65535: getUserId reads it
 * from PrefsHelper and, when it is absent, has createUserId compute it on the ExecutorManager
 * pool. That computation takes the first non-empty value of advertising id, Android id, Firebase
 * instance id and a random UUID, hashes it with Md5Utils and stores it. isUserIdBelow compares the
 * bucket against a fraction so that code can admit only part of the users.
 */
package com.lorrivel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.UUID;

public class DeviceIds {
    private static final String TAG = "dyz";
    private static final String PREF_USER_ID = "pref_user_id";

    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the value read before any creation starts, so on a fresh install the first call
     * returns -1 while the background task computes and stores the bucket. Later calls return the
     * stored number, and each call that still sees -1 submits another creation task.
     */
    public static int getUserId(Context context){
        int userId = PrefsHelper.getInt(context, PREF_USER_ID, -1);
        if (userId < 0){
            // 생성
            createUserId(context);
        }
        return userId;
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    public static long getFirstInstallTime(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts the service only below API 26. From API 26 on it does nothing, and any exception from
     * startService is logged and swallowed.
     */
    public static void startServiceSafely(Context context, Intent intent){
        try {
            if (Build.VERSION.SDK_INT < 26){
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "startService : " + e.getMessage());
        }
    }

    @TargetApi(17)
    public static boolean isActivityAlive(Activity activity){
        // True only for a non-null activity that is neither finishing, restricted nor destroyed.
        // isDestroyed needs API 17, as the annotation marks, and any exception from it yields
        // false.
        if (activity != null){
            if (!activity.isFinishing() && !activity.isRestricted()){
                try{
                    return !activity.isDestroyed();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    public static boolean isUserIdBelow(Context context, float rate){
        int userId = getUserId(context);
        // Ids run from 0 to 65535, so a rate of 0.25 admits ids below 16383.75, about a quarter of
        // users. A not-yet-created id (-1) passes for no rate.
        return userId >= 0 && userId < (rate * 65535);
    }


    /**
     * Returns true whenever getSimpleName completes and false if it throws anything. The Throwable
     * catch absorbs errors as well as exceptions.
     */
    public static boolean isClassAvailable(Class<?> classz){
        try {
            String simpleName = classz.getSimpleName();
            if (simpleName != null){
                return true;
            }
        } catch (Throwable e){
        }
        return false;
    }


    /**
     * Runs on the shared pool so that the blocking advertising id lookup, which Play services
     * refuses on the main thread, stays off the caller's thread. Each later source is tried only
     * while userId is still empty (null or whitespace, per StringUtils.isEmpty), in a fixed order.
     * Each source has its own try so that one failing source does not skip the rest.
     */
    private static void createUserId(final Context context){
        Log.d(TAG, "createUserId");

        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "createId Start");
                String userId = "";
                try {
                    userId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    Log.d(TAG, "GAID : " + userId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "createGAId err: " + e.getMessage());
                }

                try {
                    if (StringUtils.isEmpty(userId)) {
                        userId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                        Log.d(TAG, "AndroidId : " + userId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "createAndroidId err: " + e.getMessage());
                }

                try {
                    if (StringUtils.isEmpty(userId)){
                        userId = FirebaseInstanceId.j().f();
                        Log.d(TAG, "FireId : " + userId);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "createFirId err: " + e.getMessage());
                }

                try {
                    if (StringUtils.isEmpty(userId)){
                        userId = UUID.randomUUID().toString();
                        Log.d(TAG, "GUID : " + userId);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "createGuid err: " + e.getMessage());
                }


                // The first four hex digits of the MD5 give a 16-bit bucket from 0 to 65535; e.g.
                // a digest beginning "1a2b" parses to 6699. The same source id always maps to the
                // same bucket.
                if (!StringUtils.isEmpty(userId)){
                    String userMd5 = Md5Utils.md5(userId);

                    // Hex값을 Integer로 변환
                    int userHash = Integer.parseInt(userMd5.substring(0, 4), 16);
                    Log.d(TAG, "userMd5: " + userMd5 + ", userHash: " + userHash);

                    PrefsHelper.putInt(context, PREF_USER_ID, userHash);
                }
            }
        });
    }



    /**
     * Blocks on the Play services call, so it belongs off the main thread. Returns "" when the
     * lookup throws.
     */
    public static String getAdvertisingId(Context context){
        String advId = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advId = adInfo.getId();
            Log.d(TAG, "GAID : " + advId);
            return advId;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "createGAId err: " + e.getMessage());
            return advId;
        }
    }
}
