package com.lorrivel;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import welrotra.easycleanphone.professionalapp.MyAPP;

/**
 * Test helpers: a fresh process for each test, waiting for background work, and ad configs built
 * as remote config sends them, their key names taken at run time from the app's EncryptedValue.
 */
final class Apps {
    private Apps() {
    }

    /**
     * Robolectric makes a new application for each test but keeps static fields, so after each
     * test the app's timer stops, the daily checks waiting on the shared executor are dropped and
     * so are the app's singletons, as a new process would have none.
     */
    static void newProcess() throws Exception {
        MyAPP.getInstance().getTimer().cancel();
        ((ScheduledThreadPoolExecutor) ExecutorManager.getInstance().getExecutor()).getQueue().clear();
        for (Class<?> type : new Class<?>[]{AdManager.class, AdCheckManager.class, AdmobAdManager.class,
                FbAdManager.class, MoPubAdManager.class, Analytics.class, DatabaseManager.class, MemoryManager.class,
                RamScheduleManager.class, ReminderManager.class, FirebaseRemoteConfig.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Waits until the shared executor has no task due, then runs what that work posted to the
     * main looper.
     */
    static void settle() throws InterruptedException {
        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) ExecutorManager.getInstance().getExecutor();
        int quiet = 0;
        while (quiet < 3) {
            boolean busy = executor.getActiveCount() > 0;
            for (Runnable task : executor.getQueue()) {
                busy |= ((Delayed) task).getDelay(TimeUnit.MILLISECONDS) <= 0;
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The tasks that a timer has scheduled, read from the timer's queue: the app's timers run on
     * the wall clock, so a test runs a task itself to advance one.
     */
    static List<TimerTask> scheduled(Timer timer) throws Exception {
        Object queue = field(Timer.class, "queue").get(timer);
        TimerTask[] tasks = (TimerTask[]) field(queue.getClass(), "queue").get(queue);
        int size = (Integer) field(queue.getClass(), "size").get(queue);
        List<TimerTask> scheduled = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            scheduled.add(tasks[i]);
        }
        return scheduled;
    }

    /** The period of a repeating timer task in ms. */
    static long period(TimerTask task) throws Exception {
        return Math.abs((Long) field(TimerTask.class, "period").get(task));
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Installs an app with the given application flags, with a launcher entry if launchable. */
    static void install(String packageName, int flags, boolean launchable) {
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = packageName;
        packages.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
        }
    }

    static String key(String encrypted, String decryptKey) {
        return new EncryptedValue(encrypted, decryptKey).decrypt(RuntimeEnvironment.getApplication());
    }

    /** Network 0 is AdMob, 1 Facebook, 2 MoPub; format 1 banner, 2 interstitial, 3 native. */
    static JsonObject flow(int network, int format, String adUnit) {
        JsonObject flow = new JsonObject();
        flow.addProperty(key("/pPLi2RI2Bg=", "xasoiewq"), network);
        flow.addProperty(key("InMzFKQNt8/X6PKgXMxYNQ==", "gdisowws"), format);
        flow.addProperty(key("PCMNyHJhAHc=", "soxpsoew"), adUnit);
        return flow;
    }

    static JsonObject slot(boolean enabled, JsonObject... flows) {
        JsonObject slot = new JsonObject();
        slot.addProperty(key("juC9SijFQjJbXT6JxjCHmA==", "sdfiifwc"), enabled);
        JsonArray list = new JsonArray();
        for (JsonObject flow : flows) {
            list.add(flow);
        }
        slot.add(key("JTOo1Zbzum8=", "ppoisaww"), list);
        return slot;
    }

    /** A slot's show limit and click rate for AdMob. */
    static JsonObject admobLimits(JsonObject slot, int shows, float clickRate) {
        slot.addProperty(key("9RkWXJxSpLewrUOwO1q/7A==", "cv87s8or"), shows);
        slot.addProperty(key("strbcxgOinU=", "pcpociur"), clickRate);
        return slot;
    }

    /** The "inner" config: slot names and configs in pairs. */
    static String config(Object... slotsAndConfigs) {
        JsonObject slots = new JsonObject();
        for (int i = 0; i < slotsAndConfigs.length; i += 2) {
            slots.add((String) slotsAndConfigs[i], (JsonObject) slotsAndConfigs[i + 1]);
        }
        JsonObject config = new JsonObject();
        config.add(key("2py5VCiQSw/dnR2Rc8Vvuw==", "pcosdmos"), slots);
        config.addProperty(key("iJ5MS4X0GiU=", "sdiuuici"), "mopub-unit");
        return config.toString();
    }

    /** Writes each ad event it hears as a word, with its argument where that tells something. */
    static class Events extends AdListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public <T> void onAdLoaded(T client) {
            heard.add("loaded");
        }

        @Override
        public <T> void onAdShown(T adObject) {
            heard.add("shown");
        }

        @Override
        public <T> void onNoCache(T adObject) {
            heard.add("no cache");
        }

        @Override
        public void onAdFailed(int code, String errorMessage) {
            heard.add("failed " + code + " " + errorMessage);
        }

        @Override
        public <T> void onAdCached(T client) {
            heard.add("cached");
        }

        @Override
        public void onMessage(String msg) {
            heard.add("trying " + msg);
        }

        @Override
        public <T> void onAdClosed(T adObject) {
            heard.add("closed");
        }

        @Override
        public <T> void onAdClicked(T adObject) {
            heard.add("clicked");
        }
    }
}
