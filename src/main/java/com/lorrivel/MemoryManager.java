/*
 * Measures device memory, lists launchable non-system apps, and stops their background processes.
 * A singleton holds a whitelist that starts empty and the most recent app list. loadAppList and
 * killProcesses wrap the caller's listener in an adapter that tolerates null, then run an
 * AsyncTask on MyAPP's executor. doInBackground does the package scan or the kills, onPreExecute
 * sends the start callback on the calling thread, and onPostExecute sends the result on the main
 * thread. getUsageRatio combines the /proc/meminfo total with ActivityManager's available figure.
 */
package com.lorrivel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import welrotra.easycleanphone.professionalapp.MyAPP;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class MemoryManager {
    private static final String TAG = "dxc";
    private static MemoryManager instance;
    /**
     * Set only after the caller's onLoaded has run, and null until the first load finishes.
     */
    private List<AppInfo> appList;


    /**
     * Package names that shouldSkip leaves out of the list; initWhitelist creates it empty.
     */
    private List<String> whitelist;

    private MemoryManager() {
        initWhitelist();
    }

    private void initWhitelist() {
        whitelist = new ArrayList<>();
    }

    public static MemoryManager getInstance() {
        if (instance == null) {
            instance = new MemoryManager();
        }
        return instance;
    }

    /**
     * Returns true for any package that must not be listed: incomplete data, this app, whitelisted
     * names, system or updated system apps, stopped or data-only apps, the current keyboard, and
     * apps without a launch intent. The PackageManager lookup at the end runs only for packages
     * that pass every earlier test.
     */
    private boolean shouldSkip(PackageInfo info) {
        if (info == null) {
            return true;
        }

        // The null checks come first because every later test dereferences applicationInfo or
        // packageName.
        if (info.applicationInfo == null) {
            return true;
        }
        if (info.packageName == null) {
            return true;
        }
        if (info.packageName.equals(MyAPP.getInstance().getPackageName())) {
            return true;
        }
        if (whitelist != null && whitelist.contains(info.packageName)) {
            return true;
        }
        // Each flag test masks one bit, so an app is skipped if that bit is set, whatever its
        // other flags are.
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        }
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
            return true;
        }
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_IS_DATA_ONLY) != 0) {
            return true;
        }
        // Keeps the keyboard in use out of the list, so it is not offered for killing.
        if (isDefaultInputMethod(info.packageName)) {
            return true;
        }
        final Intent launchIntent = MyAPP.getInstance().getPackageManager().getLaunchIntentForPackage(info.packageName);
        return launchIntent == null;
    }

    private boolean isDefaultInputMethod(String packageName) {
        if (packageName == null) {
            return false;
        }
        // The setting has the form package/class, so it is matched by the package and its slash.
        final String defaultInput = Settings.Secure.getString(MyAPP.getInstance().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultInput == null) {
            return false;
        }
        // For a setting of com.example.kbd/.Ime, the package com.example.kbd matches, while
        // com.example.kb does not, because the slash must follow right after the package name.
        if (defaultInput.startsWith(packageName + "/")) {
            return true;
        }
        return false;
    }

    /**
     * returns the size of memory in byte unit
     */
    public long getTotalMemory() {
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(localFileReader, 4096);
            // The first line of /proc/meminfo is normally the MemTotal entry, e.g. "MemTotal:
            // 3882344 kB".
            String memTotalInfo = localBufferedReader.readLine();
            Log.d(TAG, "memTotalInfo : " + memTotalInfo);
            // Splitting on runs of whitespace gives "MemTotal:", "3882344" and "kB", so index 1
            // holds the number.
            final String[] arrayOfString = memTotalInfo.split("\\s+");
            Log.d(TAG, "arrayOfString : " + arrayOfString[1]);
            // 3882344 kB times 1024 gives 3975520256 bytes.
            return Long.valueOf(arrayOfString[1]) * 1024;// (unit is KB->B)
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (localFileReader != null) {
                    localFileReader.close();
                }
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        }
        // Reached after any exception, such as a null first line or an unparsable number, so
        // callers get 0 instead of an error.
        return 0;
    }

    public long getAvailableMemory() {
        final ActivityManager activityManager = (ActivityManager) MyAPP.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            try {
                activityManager.getMemoryInfo(memoryInfo);
                return memoryInfo.availMem;
            } catch (Exception ose) {
                ose.printStackTrace();
            }
        }
        // If the service is missing or getMemoryInfo throws, the availMem of the fresh MemoryInfo
        // is returned, which is 0 for a new object.
        return memoryInfo.availMem;
    }


    /**
     * Returns at once and delivers results through listener later. Because appList is assigned
     * after the caller's onLoaded, appList still holds the previous list during that callback.
     */
    public void loadAppList(final AppListListener listener) {
        final AppListListener callback = new AppListListener() {
            @Override
            public void onLoadStart() {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            @Override
            public void onLoaded(List<AppInfo> appInfos) {
                if (listener != null) {
                    listener.onLoaded(appInfos);
                }
                appList = appInfos;
            }
        };
        new LoadAppsTask(callback).executeOnExecutor(MyAPP.getInstance().getExecutor());
    }

    /**
     * Runs the kills on MyAPP's executor; the wrapper forwards onStart and onDone only to a
     * non-null callback.
     */
    public void killProcesses(List<AppInfo> list, final KillCallback callback) {
        final KillCallback killCallback = new KillCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onDone() {
                if (callback != null) {
                    callback.onDone();
                }
            }
        };
        new KillProcessTask(list, killCallback).executeOnExecutor(MyAPP.getInstance().getExecutor());
    }

    public double getUsageRatio() {
        final double total = getTotalMemory();
        final double used = total - getAvailableMemory();
        // Worked case: 4000000000 bytes total with 1000000000 available gives 3000000000 used and
        // a ratio of 0.75. If getTotalMemory returns 0, the double division gives an infinite or
        // NaN value instead of throwing.
        return used / total;
    }

    public interface KillCallback {
        void onStart();

        void onDone();
    }

    public interface AppListListener {
        void onLoadStart();

        void onLoaded(List<AppInfo> appList);
    }


    /**
     * Declared as an inner class, so loadInstalledApps calls shouldSkip on the enclosing manager;
     * doInBackground delegates to it, and onPostExecute passes the list on through onAppsLoaded.
     */
    class LoadAppsTask extends AsyncTask<String, String, List<AppInfo>> {

        private AppListListener callback;

        private LoadAppsTask(AppListListener callback) {
            this.callback = callback;
        }

        protected List<AppInfo> loadInstalledApps(String... params) {
            final List<AppInfo> result = new ArrayList<>();
            final PackageManager packageManager = MyAPP.getInstance().getPackageManager();
            // Flags 0 asks for basic package data only; shouldSkip needs just packageName and
            // applicationInfo, which this still fills.
            final List<PackageInfo> packs = packageManager.getInstalledPackages(0);
            Log.d(TAG, "install pkg size : " + packs.size());
            for (PackageInfo packageInfo : packs) {
                if (shouldSkip(packageInfo)) {
                } else {
                    try {
                        final AppInfo appInfo = new AppInfo();
                        // Label and icon are loaded for each app; an exception drops only that app
                        // and the loop goes on.
                        appInfo.setLabel(packageInfo.applicationInfo.loadLabel(packageManager));
                        appInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                        appInfo.setPackageName(packageInfo.packageName);
                        result.add(appInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d(TAG, "app size : " + result.size());

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onLoadStart();
            }
        }

        @Override
        protected void onPostExecute(List<AppInfo> res) {
            onAppsLoaded(res);
        }

        protected void onAppsLoaded(List<AppInfo> res) {
            if (callback != null) {
                callback.onLoaded(res);
            }
        }

        @Override
        protected List<AppInfo> doInBackground(String... params) {
            return loadInstalledApps(params);
        }
    }


    class KillProcessTask extends AsyncTask<String, String, Void> {

        private KillCallback callback;
        private List<AppInfo> apps;

        private KillProcessTask(List<AppInfo> apps, KillCallback callback) {
            this.apps = apps;
            this.callback = callback;
        }

        protected Void killBackground(String... params) {
            // A null list does no work, yet onPostExecute still runs and reports onDone.
            if (apps != null) {
                final ActivityManager activityManager = (ActivityManager) MyAPP.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                for (AppInfo appInfo : apps) {
                    try {
                        // Each package is killed separately, so a failure such as a
                        // SecurityException when the KILL_BACKGROUND_PROCESSES permission is not
                        // granted skips only that app.
                        activityManager.killBackgroundProcesses(appInfo.getPackageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        protected void onPostExecute(Void res) {
            finish(res);
        }

        protected void finish(Void res) {
            super.onPostExecute(res);
            if (callback != null) {
                callback.onDone();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            return killBackground(params);
        }
    }
}
