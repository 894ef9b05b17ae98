/*
 * Decides, from stored config values, whether the memory notification should close and whether a
 * scheduled task is due. loadConfig parses JSON with Gson into a ConfigSection, hands it to
 * CleanConfig, and saves four values through PrefsHelper. The two checks read those values back
 * and compare the saved delay with the milliseconds elapsed since first install.
 */
package com.lorrivel;

import android.util.Log;

import com.google.gson.Gson;

import welrotra.easycleanphone.professionalapp.MyAPP;

public class ReminderManager {
    private static final String TAG = "dwz";
    private final Gson gson = new Gson();
    private static ReminderManager instance;

    private CleanConfig config;

    private ReminderManager() {
    }

    public static ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public boolean isScheduledTaskDue() {
        boolean open = PrefsHelper.getBoolean(MyAPP.getInstance(), "pref_sche_task_open", true);
        long timerEnd = PrefsHelper.getLong(MyAPP.getInstance(), "pref_sche_task_close_time", -1);
        // A delay of 0 or less, including the -1 default, falls back to the on/off flag, which
        // defaults to open and so gives false.
        if (timerEnd <= 0) {
            return !open;
        }
        return timerEnd < (System.currentTimeMillis() - getFirstInstallTime());
    }


    public boolean needsNotificationClose() {
        Log.d(TAG, "needCloseNoti");
        boolean open = PrefsHelper.getBoolean(MyAPP.getInstance(), "pref_redi_noti_open", true);
        long timerEnd = PrefsHelper.getLong(MyAPP.getInstance(), "pref_redi_close_time", -1);
        Log.d(TAG, "close Time : " + timerEnd + ", cfg open : " + open);
        if (timerEnd <= 0) {
            return !open;
        }
        Log.d(TAG, "first install : " + getFirstInstallTime() + ", inter : " + (System.currentTimeMillis() - getFirstInstallTime()));
        // With a delay of 86400000 and an install 90000000 ms ago, 86400000 < 90000000, so this
        // returns true whatever the open flag says.
        return timerEnd < (System.currentTimeMillis() - getFirstInstallTime());
    }

    public void loadConfig(String value) {
        if (config == null) {
            config = new CleanConfig();
        }
        // Malformed JSON makes Gson throw here, before any of the four values is saved.
        ConfigSection readConfig = gson.fromJson(value, ConfigSection.class);
        config.loadSettings(MyAPP.getInstance(), readConfig);
        PrefsHelper.putBoolean(MyAPP.getInstance(), "pref_redi_noti_open", config.isPrimaryEnabled());
        PrefsHelper.putLong(MyAPP.getInstance(), "pref_redi_close_time", config.getPrimaryDelay());
        PrefsHelper.putBoolean(MyAPP.getInstance(), "pref_sche_task_open", config.isSenaryEnabled());
        PrefsHelper.putLong(MyAPP.getInstance(), "pref_sche_task_close_time", config.getSenaryDelay());
    }

    public long getFirstInstallTime() {
        try {
            return MyAPP.getInstance().getPackageManager().getPackageInfo(MyAPP.getInstance().getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With 0, the elapsed time becomes the whole current epoch time, so any positive delay
        // counts as passed.
        return 0;
    }
}
