package com.lorrivel;

import static com.lorrivel.Apps.config;
import static com.lorrivel.Apps.flow;
import static com.lorrivel.Apps.key;
import static com.lorrivel.Apps.settle;
import static com.lorrivel.Apps.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import welrotra.easycleanphone.professionalapp.GetuiPushService;
import welrotra.easycleanphone.professionalapp.LogFilterService;
import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.BoostActivity;
import welrotra.easycleanphone.professionalapp.view.ExitActivity;
import welrotra.easycleanphone.professionalapp.view.ExitFullActivity;
import welrotra.easycleanphone.professionalapp.view.MainActivity;
import welrotra.easycleanphone.professionalapp.view.RamService;
import welrotra.easycleanphone.professionalapp.view.ScheduleScanActivity;

/**
 * The jobs that MyAPP starts, each from MyAPP as Robolectric creates it. The remote-config fetch
 * runs when the main looper first runs, so a test writes the config file before that.
 */
public class StartTest extends AppTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;


    @After
    public void dropConfigFile() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    /** Writes the remote config file: the ad config under "inner" and the app's own config. */
    private void remoteConfig(String inner, JsonObject appConfig) throws Exception {
        JsonObject values = new JsonObject();
        values.addProperty("inner", inner);
        values.add(app.getPackageName(), appConfig);
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(values.toString());
        writer.close();
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
    }

    /** The app's config: notification open flag and close time, scheduled task flag and close time. */
    private static JsonObject appConfig(boolean notification, long notificationClose, boolean task, long taskClose) {
        JsonObject config = new JsonObject();
        config.addProperty(key("jE4pXay/ZsRMsVgiueqyRQ==", "fiwoeisf"), notification);
        config.addProperty(key("iST3D4QaCC0bph0mnsXsQQ==", "ffwerwda"), notificationClose);
        config.addProperty(key("WKmKmxSezxtRKWSBuGOn9A==", "wer2dqwd"), task);
        config.addProperty(key("3m0KrTozrIfmDW8pZe+lYvN1hcpJN6ui", "mhgtyedw"), taskClose);
        return config;
    }

    private void installedDaysAgo(int days) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = System.currentTimeMillis() - days * DAY;
    }

    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private void assertBannerShows(String slot) {
        FrameLayout container = new FrameLayout(app);
        AdManager.getInstance(app).showAd(slot, new AdManager.ShowRequest.Builder().setContainer(container).build());
        ShadowLooper.idleMainLooper();
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void startRunsTheSdksAndHandsTheRemoteConfigOn() throws Exception {
        installedDaysAgo(2);
        remoteConfig(config("mainBanner", slot(true, flow(0, 1, "admob-banner"))), appConfig(true, DAY, true, 3 * DAY));
        ShadowLooper.idleMainLooper();
        settle();

        assertTrue(logged("TCAgent", "init"));
        assertTrue(logged("CrashReport", "init"));
        assertTrue(logged("FirebaseAnalytics", "ACT_APP_FIRE_START"));
        assertTrue(logged("FirebaseAnalytics", "Remote_Cfg_Success"));
        assertTrue(logged("FirebaseMessaging", "subscribeToTopic"));
        assertTrue(logged("AppsFlyer_4.8.13", "Initializing AppsFlyer SDK"));
        assertEquals(GetuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LogFilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        int userId = PrefsHelper.getInt(app, "pref_user_id", -1);
        assertTrue(userId >= 0 && userId <= 0xffff);

        assertBannerShows("mainBanner");
        assertTrue(ReminderManager.getInstance().needsNotificationClose());
        assertFalse(ReminderManager.getInstance().isScheduledTaskDue());
    }

    @Test
    public void withoutAConfigFileTheFailureIsReportedAndTheAppRunsOn() throws Exception {
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, new File("no-such-remote-config.json").getAbsolutePath());
        ShadowLooper.idleMainLooper();

        assertTrue(logged("FirebaseAnalytics", "Remote_Cfg_Fail"));
        assertFalse(logged("FirebaseAnalytics", "Remote_Cfg_Success"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.findViewById(R.id.g0).getVisibility());
        assertFalse(ReminderManager.getInstance().needsNotificationClose());
    }

    @Test
    public void memoryNotificationShowsRefreshesEveryMinuteClosesAndItsTapOpensTheBoost() throws Exception {
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Thread.sleep(1500);
        int id = MyAPP.getInstance().getRandomId();
        Notification shown = shadowOf(notifications).getNotification(id);
        assertNotNull(shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        List<TimerTask> tasks = Apps.scheduled(MyAPP.getInstance().getTimer());
        assertEquals(1, tasks.size());
        assertEquals(60000, Apps.period(tasks.get(0)));
        long total = MemoryManager.getInstance().getTotalMemory();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = total - (long) (total * 0.425);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        tasks.get(0).run();
        View content = shadowOf(notifications).getNotification(id).contentView.apply(app, new FrameLayout(app));
        assertEquals("42%", ((TextView) content.findViewById(R.id.ik)).getText().toString());
        assertEquals(R.mipmap.v, shadowOf(((ImageView) content.findViewById(R.id.e2)).getDrawable()).getCreatedFromResId());

        Intent tap = shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent();
        assertEquals(RamService.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildService(RamService.class, tap).create().startCommand(0, 1);
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(2, boost.getIntExtra("source_type", 0));

        PrefsHelper.putBoolean(app, "pref_redi_noti_open", false);
        tasks.get(0).run();
        assertNull(shadowOf(notifications).getNotification(id));
    }

    @Test
    public void scheduleTimerOpensTheScanAfterTheChosenIntervalUntilSwitchedOff() throws Exception {
        AdManager.getInstance(app).setConfig(config("sche_scan_banner", slot(true, flow(0, 1, "admob-scan"))));
        settle();
        RamScheduleManager schedule = RamScheduleManager.getInstance();
        schedule.saveScheduleId(2);
        schedule.startSchedule();
        java.util.Timer timer = (java.util.Timer) Apps.field(RamScheduleManager.class, "scheduleTimer").get(schedule);
        List<TimerTask> tasks = Apps.scheduled(timer);
        assertEquals(1, tasks.size());
        assertEquals(2 * 60 * 60 * 1000L, Apps.period(tasks.get(0)));

        tasks.get(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(ScheduleScanActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        tasks.get(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(ScheduleScanActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        PrefsHelper.putBoolean(app, "pref_sche_task_open", false);
        tasks.get(0).run();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        schedule.setScheduleOpen(false);
        assertTrue(Apps.scheduled(timer).isEmpty());
    }

    @Test
    public void leavingTheAppShowsTheCachedExitAdAndThenTheExitScreen() throws Exception {
        AdManager.getInstance(app).setConfig(config("sche_exit_inter", slot(true, flow(0, 2, "admob-exit"))));
        settle();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        home.pause().stop();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent exitAd = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitFullActivity.class.getName(), exitAd.getComponent().getClassName());

        ExitFullActivity screen = Robolectric.buildActivity(ExitFullActivity.class, exitAd).setup().get();
        ShadowLooper.idleMainLooper();
        Intent exit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pageFragmentAndNamedEventsReachAnalytics() throws Exception {
        Robolectric.buildActivity(BoostActivity.class).setup();
        ShadowLooper.idleMainLooper();
        EventReporter.reportEvent("rate_five");

        assertTrue(logged("FirebaseAnalytics", "PAGE_START_BoostActivity"));
        assertTrue(logged("TCAgent", "page start BoostActivity"));
        assertTrue(logged("FirebaseAnalytics", "FRAG_START_ScanFragment"));
        assertTrue(logged("TCAgent", "event rate_five"));
    }

    @Test
    public void aPageMadeVisibleBeforeItsFragmentIsCreatedLogsItsStart() throws Exception {
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        AppFragment page = new AppFragment();
        page.setUserVisibleHint(true);
        boost.getFragmentManager().beginTransaction().add(page, "page").commitNow();

        assertTrue(logged("FirebaseAnalytics", "PAGE_START_AppFragment"));
    }

    @Test
    public void closeTimesCountFromInstallAndWithoutOneTheOpenFlagDecides() throws Exception {
        installedDaysAgo(2);
        ReminderManager reminders = ReminderManager.getInstance();
        reminders.loadConfig(appConfig(true, 3 * DAY, true, DAY).toString());
        assertFalse(reminders.needsNotificationClose());
        assertTrue(reminders.isScheduledTaskDue());

        reminders.loadConfig(appConfig(false, -1, true, 0).toString());
        assertTrue(reminders.needsNotificationClose());
        assertFalse(reminders.isScheduledTaskDue());
    }

    @Test
    public void configKeysMissingFromALaterConfigKeepTheirEarlierValues() throws Exception {
        ReminderManager reminders = ReminderManager.getInstance();
        JsonObject first = new JsonObject();
        first.addProperty(key("iST3D4QaCC0bph0mnsXsQQ==", "ffwerwda"), 5);
        reminders.loadConfig(first.toString());
        JsonObject second = new JsonObject();
        second.addProperty(key("WKmKmxSezxtRKWSBuGOn9A==", "wer2dqwd"), false);
        reminders.loadConfig(second.toString());

        assertEquals(5, PrefsHelper.getLong(app, "pref_redi_close_time", -1));
        assertTrue(PrefsHelper.getBoolean(app, "pref_redi_noti_open", false));
        assertFalse(PrefsHelper.getBoolean(app, "pref_sche_task_open", true));
        assertEquals(-1, PrefsHelper.getLong(app, "pref_sche_task_close_time", 0));
    }
}
