/*
 * RamScheduleManager is a singleton for a repeating scan schedule. There are four choices: ids 0
 * and 1 every hour, id 2 every two hours and id 3 every four hours. The chosen id and an on/off
 * flag are kept through PrefsHelper. startSchedule runs a Timer whose tasks check ReminderManager.
 * If no scheduled task is due, a task posts to the main handler, which preloads a banner and opens
 * ScheduleScanActivity once it loads; otherwise it reports an event. A separate banner timer
 * preloads two banners every twenty minutes.
 */
package com.lorrivel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.ScheduleScanActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RamScheduleManager {
    private static final String TAG = "dxe";
    private static RamScheduleManager instance;

    private List<ScheduleItem> scheduleItems;
    private Timer scheduleTimer;
    private TimerTask scheduleTask;

    /**
     * Field initializers run before this body, including mainHandler and bannerTimer, which are
     * declared lower down.
     */
    private RamScheduleManager() {
        if (bannerTimer == null) bannerTimer = new Timer();
        initTimers();
        initScheduleItems();
    }

    private void initScheduleItems() {
        scheduleItems = new ArrayList<>();
        ScheduleItem item = new ScheduleItem();
        item.setId(0);
        item.setTitle(R.string.dn);
        // In milliseconds. The largest value, 4 * 60 * 60 * 1000 = 14,400,000, still fits in an
        // int.
        item.setInterval(60 * 60 * 1000);
        scheduleItems.add(item);

        ScheduleItem item2 = new ScheduleItem();
        item2.setId(1);
        item2.setTitle(R.string.dr);
        item2.setInterval(60 * 60 * 1000);
        scheduleItems.add(item2);

        ScheduleItem item3 = new ScheduleItem();
        item3.setId(2);
        item3.setTitle(R.string.ds);
        item3.setInterval(2 * 60 * 60 * 1000);
        scheduleItems.add(item3);

        ScheduleItem item4 = new ScheduleItem();
        item4.setId(3);
        item4.setTitle(R.string.dt);
        item4.setInterval(4 * 60 * 60 * 1000);
        scheduleItems.add(item4);

    }

    public static RamScheduleManager getInstance() {
        if (instance == null) {
            instance = new RamScheduleManager();
        }
        return instance;
    }

    /**
     * These are placeholders only. startSchedule cancels both and replaces them before anything is
     * scheduled.
     */
    private void initTimers() {
        if (scheduleTimer == null) {
            scheduleTimer = new Timer();
        }
        if (scheduleTask == null) {
            scheduleTask = new TimerTask() {
                @Override
                public void run() {
                    ScheduleScanActivity.start(MyAPP.getInstance());
                }
            };
        }
    }

    /**
     * Reads the "pref_utils" file directly. Only when the key is absent does it turn the schedule
     * on, which also logs schedule_open and starts the timer. In every other case the caller must
     * call startSchedule itself.
     */
    public void initScheduleOpenState() {
        SharedPreferences sp = MyAPP.getInstance().getSharedPreferences("pref_utils", Context.MODE_PRIVATE);
        if (!sp.contains("pref_schedule_open")) {
            setScheduleOpen(true);
        }
    }


    /**
     * Can be called repeatedly. A cancelled Timer cannot be reused, so the open path always
     * cancels the old timer and task and builds new ones, and the old ones never fire again.
     */
    public void startSchedule() {
        Log.d(TAG, "startRamSchedule");
        if (!isScheduleOpen()) {
            Log.d(TAG, "schedule close");
            // 关闭定时器
            if (scheduleTimer != null) scheduleTimer.cancel();
            if (scheduleTask != null) scheduleTask.cancel();
            return;
        }

        if (scheduleItems == null || scheduleItems.size() == 0) return;
        int scheduleId = getScheduleId();
        // An unknown saved id falls back to the first item. For example, id 7 matches nothing, so
        // the interval is id 0's one hour.
        ScheduleItem item = scheduleItems.get(0);
        for (ScheduleItem i : scheduleItems) {
            if (i.getId() == scheduleId) {
                item = i;
                break;
            }
        }
        long scheduleDura = item.getInterval();
        Log.d(TAG, "scheduleDura : " + scheduleDura);

        if (scheduleTimer != null) scheduleTimer.cancel();
        if (scheduleTask != null) scheduleTask.cancel();

        scheduleTimer = new Timer();
        scheduleTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "TimerTask run");
                if(!ReminderManager.getInstance().isScheduledTaskDue()) {
                    // TimerTask runs on the timer's own thread, so ad and activity work is posted
                    // to mainHandler.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.getInstance(MyAPP.getInstance()).preloadAd("sche_scan_banner",
                                    new AdManager.ShowRequest.Builder()
                                            .setListener(new AdListener() {
                                                // A cached banner is reported loaded too, so the
                                                // scan opens once either way.
                                                @Override
                                                public <T> void onAdLoaded(T object) {
                                                    super.onAdLoaded(object);
                                                    ScheduleScanActivity.start(MyAPP.getInstance());
                                                }
                                            })
                                            .build());
                        }
                    });
                } else {
                    EventReporter.reportEvent("sche_func_closed");
                }
            }
        };
        // The delay equals the period, so the first run comes one full interval after start. For
        // example, id 2 first fires after 7,200,000 ms.
        scheduleTimer.schedule(scheduleTask, scheduleDura, scheduleDura);
    }


    public List<ScheduleItem> getScheduleItems() {
        return scheduleItems;
    }

    /**
     * Only stores the id. The new interval takes effect the next time startSchedule runs.
     */
    public void saveScheduleId(int id) {
        Analytics.getInstance(MyAPP.getInstance()).trackEvent("schedule_change_id", id + "");
        PrefsHelper.putInt(MyAPP.getInstance(), "pref_schedule_cur", id);
    }


    /**
     * The flag is written before startSchedule, which reads it back to decide whether to cancel or
     * restart.
     */
    public void setScheduleOpen(boolean b) {
        if (b) Analytics.getInstance(MyAPP.getInstance()).trackEvent("schedule_open", "");
        else Analytics.getInstance(MyAPP.getInstance()).trackEvent("schedule_close", "");
        PrefsHelper.putBoolean(MyAPP.getInstance(), "pref_schedule_open", b);


        startSchedule();
    }

    public int getScheduleId() {
        return PrefsHelper.getInt(MyAPP.getInstance(), "pref_schedule_cur", 0);
    }

    /**
     * Bound to the looper of the thread whose first getInstance call builds the instance. That
     * thread needs a Looper, because Looper.myLooper() returns null without one, and all posted
     * work runs there.
     */
    private Handler mainHandler = new Handler(Looper.myLooper());
    private Timer bannerTimer;

    /**
     * A delay of 0 preloads at once, then every 1,200,000 ms. Each call adds another repeating
     * task to the same timer.
     */
    public void startBannerTimer() {
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance(MyAPP.getInstance()).preloadAd("sche_scan_banner",
                                new AdManager.ShowRequest.Builder().build());
                        AdManager.getInstance(MyAPP.getInstance()).preloadAd("sche_scaned_banner",
                                new AdManager.ShowRequest.Builder().build());
                    }
                });
            }
        }, 0, 20 * 60 * 1000);
    }

    /**
     * Defaults to true when the key has never been written.
     */
    public boolean isScheduleOpen() {
        return PrefsHelper.getBoolean(MyAPP.getInstance(), "pref_schedule_open", true);

    }
}
