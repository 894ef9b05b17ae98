/*
 * Guards the ad networks the code calls admob and fb by counting shows and clicks per ad slot in a
 * greenDAO database, and turns a network off once a slot goes past its configured show count or
 * click-through rate. The constructor starts two hourly tasks on the shared executor; each task
 * does a full check only when a whole interval has passed since the stored last check, then
 * refreshes the enabled flag that isAdmobEnabled or isFbEnabled returns. A failing check posts one
 * report with device details through Volley, sent at most once per controller row. Native fb ads
 * are tracked by title and body so that canShowFbNative can hold back one clicked recently.
 */
package com.lorrivel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sjb.comutil.db.AdBeanDao;
import com.sjb.comutil.db.AdControllerBeanDao;
import com.sjb.comutil.db.AdFbBeanDao;
import com.sjb.comutil.db.AdFbControllerBeanDao;
import com.sjb.comutil.db.FbClickedBeanDao;
import com.sjb.comutil.db.bean.AdBean;
import com.sjb.comutil.db.bean.AdControllerBean;
import com.sjb.comutil.db.bean.AdFbBean;
import com.sjb.comutil.db.bean.AdFbControllerBean;
import com.sjb.comutil.db.bean.AdReportBean;
import com.sjb.comutil.db.bean.FbClickedBean;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A single instance is reached through getInstance; its enabled flags start true and change only
 * when changeChecked or changeFbChecked reads the controller rows.
 */
public class AdCheckManager {

    /**
     * Application context taken from whatever context the first caller passes; every DAO and
     * device lookup uses it.
     */
    private Context context;
    /**
     * Set on the first getInstance call and never replaced; that first call also starts the
     * scheduled tasks.
     */
    private static AdCheckManager instance;
    private static final String TAG = "dyy";
    /**
     * Switches the check interval from one day to one minute. The period of the scheduled tasks is
     * fixed when the constructor runs, so setting this after the first getInstance only changes
     * the interval test inside checkAdmobAd and checkFbAd, not how often they run: hourly, or
     * every 2.5 s if it was set beforehand.
     */
    public static boolean debug = false;
    /**
     * Cached by changeChecked; starts true, so admob stays on until a stored controller row says
     * it is not checked.
     */
    private boolean admobEnabled = true;
    /**
     * Cached by changeFbChecked; starts true, so fb stays on until a stored fb controller row says
     * it is not checked.
     */
    private boolean fbEnabled = true;
    /**
     * Report target and app id; reportErrUser sends nothing while this is null, and reportAdmob
     * and reportFb read its aid and url.
     */
    private ReportConfig listener;
    /**
     * Holds at most five recent native clicks, newest first once saveFbNativeClick has run. It is
     * filled from the database at start-up and read by canShowFbNative. The executor writes it
     * while the UI thread reads it, so reads see a copy and each write holds the list's lock.
     */
    private final List<FbClickedBean> fbNativeClicked = new CopyOnWriteArrayList<>();

    /**
     * Starts the admob check, the fb check and the native click load; each schedule call reads the
     * database on the calling thread before handing work to the executor.
     */
    private AdCheckManager(Context context) {
        this.context = context.getApplicationContext();
        scheduleAdmobCheck();
        scheduleFbCheck();
        scheduleFbNativeLoad();
    }

    /**
     * Schedules checkAdmobAd every checkInterTime / 24 ms after a one-minute delay: 86400000 / 24
     * = 3600000, an hourly run, or 60000 / 24 = 2500 in debug. Most hourly runs return early; the
     * day-long gap is enforced inside checkAdmobAd from the stored last check time, so restarting
     * the app does not reset it.
     */
    private void scheduleAdmobCheck() {
        Log.d(TAG, "startAdmobCheck");
        long checkInterTime = 86400000L;
        if (debug)
            checkInterTime = 60 * 1000L;
        long now = System.currentTimeMillis();
        long install = DeviceIds.getFirstInstallTime(context);
        AdControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdControllerBeanDao();
        List<AdControllerBean> adBeanList = adControllerBeanDao.queryBuilder().build().list();
        AdControllerBean adControllerBean = null;
        if (null != adBeanList && 0 < adBeanList.size()) {
            adControllerBean = adBeanList.get(adBeanList.size() - 1);
        }
        long last = adControllerBean != null ? adControllerBean.getLastCheckTime() : 0L;
        Log.d(TAG, "startAdmobCheck : last : " + last + ", install : " + install + ", checkInterTime : " + checkInterTime);
        ExecutorManager.getInstance().getExecutor()
                .scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        checkAdmobAd();
                    }
                }, 60000, checkInterTime / 24L, TimeUnit.MILLISECONDS);
    }

    /**
     * Zeroes the show and click counts of every fb slot, keeping ids and thresholds, so the next
     * check measures only what happened after a passing check. checkFbAd calls it only when every
     * slot passed.
     */
    private void clearFbAdsData() {
        Log.d(TAG, "clearFbAdsData");
        AdFbBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbBeanDao();
        List<AdFbBean> adFbBeanList = adBeanDao.queryBuilder().build().list();
        for (AdFbBean adBean : adFbBeanList) {
            int show = 0;
            int click = 0;
            adBean.setClickTimes(click);
            adBean.setShowTimes(show);
            adBeanDao.insertOrReplace(adBean);
        }
    }

    /**
     * Runs hourly on the executor and does real work at most once per interval. Only an unlocked
     * controller, or one whose thresholds changed, re-evaluates the slots; a locked one just gets
     * a new check time. Both paths end with changeChecked so admobEnabled matches the stored row.
     */
    private void checkAdmobAd() {
        Log.d(TAG, "startCheckAdmobAd");
        long now = System.currentTimeMillis();
        AdControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdControllerBeanDao();
        List<AdControllerBean> adBeanList = adControllerBeanDao.queryBuilder().build().list();
        AdControllerBean adControllerBean = null;

        // Only the last row the query returns is used as the controller.
        if (null != adBeanList && 0 < adBeanList.size()) {
            adControllerBean = adBeanList.get(adBeanList.size() - 1);
        }
        long install = DeviceIds.getFirstInstallTime(context);
        long usetime;
        // A first run creates the controller in memory and measures from install time, so nothing
        // is checked within the first interval after install; the row is stored once a run passes
        // the interval test. Otherwise the gap is counted from the last check: 23 hours ago
        // returns, 25 hours goes on.
        if (null == adControllerBean) {
            adControllerBean = new AdControllerBean();
            usetime = now - install;
        } else {
            usetime = now - adControllerBean.getLastCheckTime();
        }
        long checkInterTime = 86400000L;
        if (debug)
            checkInterTime = 60 * 1000L;
        // Equal to the interval still counts as too early, so a run exactly 86400000 ms after the
        // last check returns.
        if (usetime <= checkInterTime) {
            Log.d(TAG, "not in checktime: " + usetime + ", " + checkInterTime);
            return;
        }
        // Whole days and hours since install, both truncated: 50 hours gives day 2, hour 50.
        long day = (now  - install) / 86400000L;
        long hour = (now  - install) / 3600000L;
        Map<String, Object> checkParams = new HashMap<>();
        checkParams.put("CHECK_DAY", "" + day);
        checkParams.put("CHECK_HOUR", "" + hour);
        Analytics.getInstance(context).trackEventMap("ACT_ADMOB_CHECK_START", checkParams);

        // cfgChange lets a locked controller be judged again after updateAdmobConfig changed a
        // threshold; it is cleared here so each change triggers one re-check.
        if (adControllerBean.getChecked() || adControllerBean.getCfgChange()) {
            adControllerBean.setCfgChange(false);
            AdBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdBeanDao();
            List<AdBean> adList = adBeanDao.queryBuilder().build().list();
            boolean checking = true;
            for (AdBean adBean : adList) {
                int showTime = adBean.getShowTimes();
                int clickTime = adBean.getClickTimes();
                // Clicks over shows, 0 when nothing was shown; 30 shows and 25 clicks give about
                // 0.833.
                float admobCTR = showTime != 0 ? (float) clickTime / showTime : 0f;
                Log.d(TAG, "check admob : " + adBean.getSlotName() + ", shows: " + adBean.getShowTimes() + ", clicks: " + adBean.getClickTimes() + ", ctr: " + admobCTR);
                int admobTime = adBean.getCfgShowTimes();
                float admobCTRConfig = adBean.getCfgCtrRate();
                Log.d(TAG, "cfg admob shows: " + admobTime + ", cfgCtr: " + admobCTRConfig);
                // A slot locks the network when its shows exceed the configured count or its rate
                // exceeds the configured rate. Both tests are strict, so 40 shows against a limit
                // of 40 passes, while the 30 shows and 25 clicks above lock it against the default
                // 0.8.
                if (showTime > admobTime || admobCTR > admobCTRConfig) {
                    checking = false;
                    Log.d(TAG, "ad admob locked");
                    Map<String, Object> map = new HashMap<>();
                    map.put("ERR_SLOT", adBean.getSlotName());
                    map.put("ERR_SH_CL", showTime + "," + clickTime);
                    map.put("ERR_CTR", "" + admobCTR);
                    map.put("ERR_DAY", "" + day);
                    map.put("ERR_HOUR", "" + hour);
                    Log.d(TAG, "lock event report");
                    Analytics.getInstance(context).trackEventMap("ACT_ADMOB_CHECK_LOCKED", map);
                    Log.d(TAG, "lock event report end");
                    // Type 0 routes the report to reportAdmob; usetime, the time since the last
                    // check, goes out as the check interval.
                    reportErrUser(adBean.getSlotName(), adBean.getAdId(), 0, adBean.getAdSubType(),
                            showTime, clickTime, admobCTR, admobTime, admobCTRConfig, usetime);
                    Log.d(TAG, "err report end");
                    adControllerBean.setLastErrCheckTime(now);
                    Log.d(TAG, "setErrCheck end");
                    // Stops at the first failing slot, so only that slot is tracked and reported
                    // this run.
                    break;
                }
            }
            Log.d(TAG, "ad admob check end : " + checking);
            // The result of this run becomes the controller's checked flag; false keeps the
            // network locked in later runs until a threshold changes.
            adControllerBean.setChecked(checking);
            if (checking) {
                Analytics.getInstance(context).trackEventMap("ACT_ADMOB_CHECK_UNLOCK", checkParams);
                // Counters are cleared only on a pass; on a lock they stay, so a re-check after a
                // threshold change sees the earlier counts plus any recorded since.
                clearAdsData();
            }
        } else {
            Log.d(TAG, "ad locked");
            Analytics.getInstance(context).trackEventMap("ACT_ADMOB_LOCKED", checkParams);
            // A locked controller with no threshold change is not judged again; moving its check
            // time on keeps the next attempt a full interval away.
            adControllerBean.setLastCheckTime(now);
            adControllerBeanDao.insertOrReplace(adControllerBean);
            changeChecked();
            return;
        }
        // The new check time and any changed flags are saved together; a failed save is logged and
        // changeChecked below then reads the row still stored.
        adControllerBean.setLastCheckTime(now);
        Log.d(TAG, "ad admob update");
        try {
            adControllerBeanDao.insertOrReplace(adControllerBean);
        } catch (Exception e) {
            Log.e(TAG, "update err: " + e.getMessage());
        }
        Log.d(TAG, "updateAdmobControllData");
        changeChecked();
    }

    /**
     * Builds and posts the error report for a fb slot on the executor thread, guarded by the fb
     * controller's reported flag so at most one fb report goes out per controller row. The first
     * argument is handed to DeviceInfo.fetchIpInfo, whose JSON result supplies the query and org
     * fields when it is not null.
     */
    private void reportFb(String ip, String slotname, String adid, int adType, int subType,
                            int showTime, int clickTime, float admobCTR, int admobTime,
                            float admobCTRConfig, long checkInterTime) {
        RequestQueue requestQueue;
        Log.d(TAG, "remportFb");
        AdFbControllerBeanDao adFbControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbControllerBeanDao();
        List<AdFbControllerBean> adControllerList = adFbControllerBeanDao.queryBuilder().build().list();
        AdFbControllerBean adFbControllerBean = null;
        if (null != adControllerList && 0 < adControllerList.size()) {
            adFbControllerBean = adControllerList.get(adControllerList.size() - 1);
        }
        // With no stored row a fresh one is made, so the first report also creates the fb
        // controller row when it saves the flag.
        if (null == adFbControllerBean) {
            adFbControllerBean = new AdFbControllerBean();
        }
        if (adFbControllerBean.getReported()) {
            Log.d(TAG, "err reported");
            return;
        }
        AdReportBean adReportBean = new AdReportBean();
        // listener is set here, since reportErrUser returns before calling this when it is null.
        adReportBean.setAid(listener.aid);
        adReportBean.setSerVer(1);
        adReportBean.setShowTimes(showTime);
        adReportBean.setClickTimes(clickTime);
        adReportBean.setAdCtr("" + admobCTR);
        adReportBean.setCurTime(System.currentTimeMillis());
        adReportBean.setCfgTimes(admobTime);
        adReportBean.setCfgCtr("" + admobCTRConfig);
        adReportBean.setAdType(adType);
        adReportBean.setSubType(subType);
        adReportBean.setCheckInter(checkInterTime);
        // A null lookup result leaves the ip fields unset; the report is still sent.
        JSONObject json = DeviceInfo.fetchIpInfo(ip);
        if (null != json) {
            String usableIp = json.optString("query", "");
            String ipOrg = json.optString("org", "");
            Log.d(TAG, "ip : " + usableIp + ", org : " + ipOrg);
            adReportBean.setIp(usableIp);
            adReportBean.setIpOrg(ipOrg);
        }
        // A failure reading a device id is logged and leaves that field unset instead of stopping
        // the report.
        try {
            adReportBean.setAndroidid(DeviceIds.getAndroidId(context));
        } catch (Exception e) {
            Log.d(TAG, "androidid err: " + e.getMessage());
            String cod = e.getMessage();
        }
        adReportBean.setSlotname(slotname);
        adReportBean.setCountry(DeviceInfo.getCountryCode());
        adReportBean.setAdid(adid);
        try {
            adReportBean.setDeadid(DeviceIds.getAdvertisingId(context));
        } catch (Exception e) {
            Log.d(TAG, "gaid err: " + e.getMessage());
            String cod = e.getMessage();
        }
        adReportBean.setAndver(DeviceInfo.getSdkVersion());
        adReportBean.setOsver(android.os.Build.VERSION.RELEASE);
        adReportBean.setOsname(android.os.Build.MODEL);
        adReportBean.setDeName(android.os.Build.BRAND);
        adReportBean.setAppVer(AppUtils.getAppVersion(context));
        adReportBean.setAppPkg(AppUtils.getPackageName(context));

        // A new Volley queue is created for each report.
        requestQueue = Volley.newRequestQueue(context);
        Gson gson = new Gson();
        // Gson turns the bean into a JSON string, which is parsed again into the JSONObject Volley
        // needs; if parsing fails, an empty object is posted.
        String reqParam = gson.toJson(adReportBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(reqParam);
        } catch (Exception e) {
            Log.d(TAG, "create Json err: " + e.getMessage());
            e.printStackTrace();
        }
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        // Default target, replaced by the config's url when StringUtils.isEmpty finds it not
        // empty.
        String url = "http://www.report-server.example/report/";
        if (!StringUtils.isEmpty(listener.url)) {
            url = listener.url;
        }
        Log.d(TAG, "url : " + url);
        Log.d(TAG, "reqParam : " + reqParam);
        // Method 1 is Volley's POST. Both callbacks only log, so the server's answer is not stored
        // anywhere.
        JsonObjectRequest request = new JsonObjectRequest(1, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "report response : " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = "";
                if (null != error) {
                    err = error.getMessage();
                }
                Log.d(TAG, "report err: " + err);
            }
        });
        // The flag is saved before the request is queued, so even a request that fails marks this
        // controller as reported and is not sent again.
        adFbControllerBean.setReported(true);
        adFbControllerBeanDao.insertOrReplace(adFbControllerBean);
        requestQueue.add(request);
    }

    /**
     * Fills the in-memory list at start-up from stored native clicks, newest last click first.
     * Rows whose first click is more than five days old (432000000 ms) are deleted, judged by the
     * first click even if the ad was clicked again later. Of the rest only the first five go into
     * memory; the others stay in the database.
     */
    private void loadFbNativeClicks() {
        Log.d(TAG, "startCheckFbNativeAd");
        FbClickedBeanDao fbClickedBeanDao = DatabaseManager.getInstance(context).getSession().getFbClickedBeanDao();
        List<FbClickedBean> fbBeanList = fbClickedBeanDao.queryBuilder()
                .orderDesc(FbClickedBeanDao.Properties.LastClickTime).build().list();
        Log.d(TAG, "fbBeanList size : " + fbBeanList.size());
        long now = System.currentTimeMillis();
        for (FbClickedBean fbClickedBean : fbBeanList) {
            if (now - fbClickedBean.getFirstClickTime() > 5 * 24 * 60 * 60 * 1000L) {
                fbClickedBeanDao.delete(fbClickedBean);
            } else {
                // Takes the same lock as saveFbNativeClick so the five-item cap is tested and
                // applied in one step.
                synchronized (fbNativeClicked) {
                    if (fbNativeClicked.size() < 5) {
                        Log.d(TAG, "mFbNativeClicked add : " + fbClickedBean.getAdTitle());
                        fbNativeClicked.add(fbClickedBean);
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the instance; the context from the first call supplies the application
     * context and starts the tasks, and later calls ignore their argument.
     */
    public static AdCheckManager getInstance(Context context) {
        if (null == instance) {
            instance = new AdCheckManager(context);
        }
        return instance;
    }

    /**
     * Same report as reportFb, guarded by the admob controller's reported flag instead, so at most
     * one admob report goes out per controller row. adType and subType are copied through;
     * checkAdmobAd passes 0 as the type.
     */
    private void reportAdmob(String ip, String slotname, String adid, int adType, int subType,
                               int showTime, int clickTime, float admobCTR, int admobTime,
                               float admobCTRConfig, long checkInterTime) {
        RequestQueue requestQueue;
        Log.d(TAG, "remportAdmob");
        AdControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdControllerBeanDao();
        List<AdControllerBean> adControllerList = adControllerBeanDao.queryBuilder().build().list();
        AdControllerBean adControllerBean = null;
        if (null != adControllerList && 0 < adControllerList.size()) {
            adControllerBean = adControllerList.get(adControllerList.size() - 1);
        }
        if (null == adControllerBean) {
            adControllerBean = new AdControllerBean();
        }
        // A row already marked reported ends here, so later locks send nothing.
        if (adControllerBean.getReported()) {
            Log.d(TAG, "err reported");
            return;
        }
        Log.d(TAG, "create bean");
        AdReportBean adReportBean = new AdReportBean();
        adReportBean.setAid(listener.aid);
        adReportBean.setSerVer(1);
        adReportBean.setShowTimes(showTime);
        adReportBean.setClickTimes(clickTime);
        adReportBean.setAdCtr("" + admobCTR);
        adReportBean.setCfgTimes(admobTime);
        adReportBean.setCfgCtr("" + admobCTRConfig);
        adReportBean.setCheckInter(checkInterTime);
        JSONObject json = DeviceInfo.fetchIpInfo(ip);
        if (null != json) {
            String usableIp = json.optString("query", "");
            String ipOrg = json.optString("org", "");
            Log.d(TAG, "ip : " + usableIp + ", org : " + ipOrg);
            adReportBean.setIp(usableIp);
            adReportBean.setIpOrg(ipOrg);
        }
        try {
            adReportBean.setAndroidid(DeviceIds.getAndroidId(context));
        } catch (Exception e) {
            Log.d(TAG, "androidid err: " + e.getMessage());
            String cod = e.getMessage();
        }
        adReportBean.setSlotname(slotname);
        adReportBean.setCountry(DeviceInfo.getCountryCode());
        adReportBean.setAdid(adid);
        adReportBean.setAdType(adType);
        adReportBean.setSubType(subType);
        try {
            adReportBean.setDeadid(DeviceIds.getAdvertisingId(context));
        } catch (Exception e) {
            Log.d(TAG, "gaid err: " + e.getMessage());
            String cod = e.getMessage();
        }
        Log.d(TAG, "create bean mid");
        adReportBean.setAndver(DeviceInfo.getSdkVersion());
        adReportBean.setOsver(Build.VERSION.RELEASE);
        adReportBean.setOsname(Build.MODEL);
        adReportBean.setDeName(Build.BRAND);
        adReportBean.setCurTime(System.currentTimeMillis());
        adReportBean.setAppVer(AppUtils.getAppVersion(context));
        adReportBean.setAppPkg(AppUtils.getPackageName(context));

        requestQueue = Volley.newRequestQueue(context);
        Gson gson = new Gson();
        String reqParam = gson.toJson(adReportBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(reqParam);
        } catch (Exception e) {
            Log.d(TAG, "create Json err: " + e.getMessage());
            e.printStackTrace();
        }
        Log.d(TAG, "create bean end");
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        String url = "http://www.report-server.example/report/";
        if (!StringUtils.isEmpty(listener.url)) {
            url = listener.url;
        }
        Log.d(TAG, "url : " + url);
        Log.d(TAG, "reqParam : " + reqParam);
        JsonObjectRequest request = new JsonObjectRequest(1, url,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "report response : " + response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String err = "";
                        if (null != error) {
                            err = error.getMessage();
                        }
                        Log.d(TAG, "report err: " + err);
                    }
                });
        // Saved before queueing, as in reportFb, so a failed post is not sent again.
        adControllerBean.setReported(true);
        adControllerBeanDao.insertOrReplace(adControllerBean);
        requestQueue.add(request);
    }

    /**
     * Same schedule as scheduleAdmobCheck, driving checkFbAd; the debug flag read here fixes the
     * period for the life of the process.
     */
    private void scheduleFbCheck() {
        Log.d(TAG, "startFbCheck");
        long checkInterTime = 86400000L;
        if (debug)
            checkInterTime = 60 * 1000L;
        long now = System.currentTimeMillis();
        long install = DeviceIds.getFirstInstallTime(context);
        AdFbControllerBeanDao adFbControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbControllerBeanDao();
        List<AdFbControllerBean> adBeanList = adFbControllerBeanDao.queryBuilder().build().list();
        AdFbControllerBean adControllerBean = null;
        if (null != adBeanList && 0 < adBeanList.size()) {
            adControllerBean = adBeanList.get(adBeanList.size() - 1);
        }
        long last = adControllerBean != null ? adControllerBean.getLastCheckTime() : 0L;
        Log.d(TAG, "startFbCheck : last : " + last + ", install : " + install + ", checkInterTime : " + checkInterTime);
        ExecutorManager.getInstance().getExecutor()
                .scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        checkFbAd();
                    }
                }, 60000, checkInterTime / 24L, TimeUnit.MILLISECONDS);

    }

    /**
     * Mirror of checkAdmobAd for fb slots and the fb controller row, ending in changeFbChecked to
     * refresh fbEnabled. With no row the interval is measured from install time, so nothing is
     * checked in the first interval after install.
     */
    private void checkFbAd() {
        Log.d(TAG, "startCheckFbAd");
        long now = System.currentTimeMillis();
        AdFbControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbControllerBeanDao();
        List<AdFbControllerBean> adBeanList = adControllerBeanDao.queryBuilder().build().list();
        AdFbControllerBean adControllerBean = null;
        if (null != adBeanList && 0 < adBeanList.size()) {
            adControllerBean = adBeanList.get(adBeanList.size() - 1);
        }
        long install = DeviceIds.getFirstInstallTime(context);
        long usetime;
        if (null == adControllerBean) {
            adControllerBean = new AdFbControllerBean();
            usetime = now - install;
        } else {
            usetime = now - adControllerBean.getLastCheckTime();
        }
        long checkInterTime = 86400000L;
        if (debug)
            checkInterTime = 60 * 1000L;
        // Equal to the interval counts as too early, as in checkAdmobAd.
        if (usetime <= checkInterTime) {
            Log.d(TAG, "not in checktime: " + usetime + ", " + checkInterTime);
            return;
        }
        long day = (now  - install) / 86400000L;
        long hour = (now  - install) / 3600000L;
        Map<String, Object> checkParams = new HashMap<>();
        checkParams.put("CHECK_DAY", "" + day);
        checkParams.put("CHECK_HOUR", "" + hour);
        Analytics.getInstance(context).trackEventMap("ACT_FB_CHECK_START", checkParams);

        // Re-evaluates when unlocked, or when updateFbConfig changed a threshold on the stored
        // row; the flag is cleared so each change triggers one re-check.
        if (adControllerBean.getChecked() || adControllerBean.getCfgChange()) {
            adControllerBean.setCfgChange(false);
            AdFbBeanDao adFbBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbBeanDao();
            List<AdFbBean> adList = adFbBeanDao.queryBuilder().build().list();
            boolean checking = true;
            for (AdFbBean adBean : adList) {
                int showTime = adBean.getShowTimes();
                int clickTime = adBean.getClickTimes();
                // Clicks over shows, 0 with no shows: 10 clicks on 20 shows gives 0.5, under the
                // default 0.8.
                float admobCTR = showTime != 0 ? (float) clickTime / showTime : 0f;
                Log.d(TAG, "Fb check: " + adBean.getSlotName() + ", shows: " + adBean.getShowTimes() + ", clicks: " + adBean.getClickTimes() + ", ctr: " + admobCTR);
                int admobTime = adBean.getCfgShowTimes();
                float admobCTRConfig = adBean.getCfgCtrRate();
                Log.d(TAG, "cfg fb shows: " + admobTime + ", cfgCtr: " + admobCTRConfig);
                // Strict comparisons, as for admob: a slot at exactly its show limit or rate
                // passes.
                if (showTime > admobTime || admobCTR > admobCTRConfig) {
                    checking = false;
                    Log.d(TAG, "Fb locked");
                    Map<String, Object> map = new HashMap<>();
                    map.put("ERR_SLOT", adBean.getSlotName());
                    map.put("ERR_SH_CL", showTime + "," + clickTime);
                    map.put("ERR_CTR", "" + admobCTR);
                    map.put("ERR_DAY", "" + day);
                    map.put("ERR_HOUR", "" + hour);
                    Log.d(TAG, "lock event report");
                    Analytics.getInstance(context).trackEventMap("ACT_FB_CHECK_LOCKED", map);
                    Log.d(TAG, "lock event report end");
                    // Type 1 sends the report through reportFb.
                    reportErrUser(adBean.getSlotName(), adBean.getAdFbId(), 1, adBean.getAdSubType(),
                            showTime, clickTime, admobCTR, admobTime, admobCTRConfig, usetime);
                    Log.d(TAG, "err report end");
                    adControllerBean.setLastErrCheckTime(now);
                    Log.d(TAG, "setErrCheck end");
                    // One failing slot is enough; the rest are not looked at this run.
                    break;
                }
            }
            Log.d(TAG, "ad fb check end : " + checking);
            // The run's result becomes the checked flag that changeFbChecked later reads.
            adControllerBean.setChecked(checking);
            if (checking) {
                Analytics.getInstance(context).trackEventMap("ACT_FB_CHECK_UNLOCK", checkParams);
                // On a pass the fb counters restart from zero for the next interval.
                clearFbAdsData();
            }
        } else {
            Log.d(TAG, "ad fb locked");
            Analytics.getInstance(context).trackEventMap("ACT_FB_LOCKED", checkParams);
            // Still locked: only the check time moves, so the next try is a full interval later.
            adControllerBean.setLastCheckTime(now);
            adControllerBeanDao.insertOrReplace(adControllerBean);
            changeFbChecked();
            return;
        }
        // Saved once; a failed save is logged and changeFbChecked then reads the row still stored.
        adControllerBean.setLastCheckTime(now);
        Log.d(TAG, "ad fb update");
        try {
            adControllerBeanDao.insertOrReplace(adControllerBean);
        } catch (Exception e) {
            Log.e(TAG, "update err: " + e.getMessage());
        }
        Log.d(TAG, "updateFbControllData");
        changeFbChecked();
    }


    /**
     * Resets shows and clicks of every admob slot to zero, leaving ids and thresholds;
     * checkAdmobAd calls it only after every slot passed.
     */
    private void clearAdsData() {
        Log.d(TAG, "clearAdsData");
        AdBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdBeanDao();
        List<AdBean> adList = adBeanDao.queryBuilder().build().list();
        for (AdBean adBean : adList) {
            int show = 0;
            int click = 0;
            adBean.setClickTimes(click);
            adBean.setShowTimes(show);
            adBeanDao.insertOrReplace(adBean);
        }
    }

    // loads the recently clicked native ads on the executor
    private void scheduleFbNativeLoad() {
        // The load runs off the calling thread, so canShowFbNative may see an empty list until it
        // finishes.
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                loadFbNativeClicks();
            }
        });
    }


    /**
     * Adds one show to the fb slot with this name on the executor by reading, adding one and
     * writing back. greenDAO's unique() gives null with no match, so a name that updateFbConfig
     * never stored is not counted.
     */
    public void recordFbShow(final String slotName) {
        Log.d(TAG, "addAdBeanShows");
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addAdBeanShows run");
                AdFbBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbBeanDao();
                AdFbBean adBean = adBeanDao.queryBuilder().where(AdFbBeanDao.Properties.SlotName.eq(slotName)).build().unique();
                if (null != adBean) {
                    int show = adBean.getShowTimes();
                    adBean.setShowTimes(show + 1);
                    adBeanDao.insertOrReplace(adBean);
                }
            }
        });
    }


    /**
     * Returns the flag cached by changeChecked; it does not read the database.
     */
    public boolean isAdmobEnabled() {
        return admobEnabled;
    }

    /**
     * Reads the last fb controller row and enables fb when there is no row or the row is checked.
     * checkFbAd calls it at the end of every run that passes the interval test.
     */
    public void changeFbChecked() {
        Log.d(TAG, "changeFbChecked start");
        AdFbControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbControllerBeanDao();
        List<AdFbControllerBean> adControllerList = adControllerBeanDao.queryBuilder().build().list();
        AdFbControllerBean adFbControllerBean = null;

        if (null != adControllerList && 0 < adControllerList.size()) {
            adFbControllerBean = adControllerList.get(adControllerList.size() - 1);
        }
        Log.d(TAG, "changeFbChecked mid");
        fbEnabled = null == adFbControllerBean || adFbControllerBean.getChecked();
        Log.d(TAG, "changeFbChecked : " + fbEnabled + ", " + (null == adFbControllerBean));
    }


    /**
     * Adds one click to the admob slot on the executor, read then write; slot names with no stored
     * row are dropped. The count feeds the rate in checkAdmobAd.
     */
    public void recordAdmobClick(final String slotName) {
        Log.d(TAG, "addAdBeanClicks");
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addAdBeanClicks run");
                AdBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdBeanDao();
                AdBean adBean = adBeanDao.queryBuilder().where(AdBeanDao.Properties.SlotName.eq(slotName)).build().unique();
                if (null != adBean) {
                    int click = adBean.getClickTimes();
                    adBean.setClickTimes(click + 1);
                    adBeanDao.insertOrReplace(adBean);
                }
            }
        });
    }


    /**
     * Creates or updates the fb slot row on the calling thread. A changed show limit or rate marks
     * the stored fb controller with cfgChange, so the next checkFbAd re-evaluates even a locked
     * network; with no controller row yet nothing is marked.
     */
    public void updateFbConfig(String slotName, String adFbId, int adSubType, int cfgShowTimes, float cfgCtrRate) {
        Log.d(TAG, "updateAdFbBeanCfg : " + slotName + ", "
                + cfgShowTimes + ", " + cfgCtrRate);
        AdFbBeanDao adFbBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbBeanDao();
        AdFbBean adFbBean = adFbBeanDao.queryBuilder().where(AdFbBeanDao.Properties.SlotName.eq(slotName)).build().unique();
        AdFbControllerBeanDao adFbControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbControllerBeanDao();
        List<AdFbControllerBean> adFbControllerList = adFbControllerBeanDao.queryBuilder().build().list();
        AdFbControllerBean controllerBean = null;
        if (null != adFbControllerList && 0 < adFbControllerList.size()) {
            controllerBean = adFbControllerList.get(adFbControllerList.size() - 1);
        }
        // Zero means unset: the show limit defaults to 40 and the rate to 0.8, so a config of 0
        // and 0 behaves like 40 and 0.8 and is no change against stored defaults.
        if (cfgShowTimes == 0) {
            cfgShowTimes = 40;
        }
        if (cfgCtrRate == 0) {
            cfgCtrRate = 0.8f;
        }
        if (null == adFbBean) {
            adFbBean = new AdFbBean();
            adFbBean.setSlotName(slotName);
            adFbBean.setAdFbId(adFbId);
            adFbBean.setAdSubType(adSubType);
            adFbBean.setCfgShowTimes(cfgShowTimes);
            adFbBean.setCfgCtrRate(cfgCtrRate);
            // New slots start with zero counts.
            adFbBean.setShowTimes(0);
            adFbBean.setClickTimes(0);
            adFbBean.setUpdateTimes(System.currentTimeMillis());
        } else {
            // Id and sub type changes are stored but do not set cfgChange; only threshold changes
            // trigger a re-check.
            if (!adFbBean.getAdFbId().equals(adFbId)) {
                adFbBean.setAdFbId(adFbId);
            }
            if (adFbBean.getAdSubType() != adSubType) {
                adFbBean.setAdSubType(adSubType);
            }
            if (adFbBean.getCfgShowTimes() != cfgShowTimes) {
                adFbBean.setCfgShowTimes(cfgShowTimes);
                if (null != controllerBean) {
                    controllerBean.setCfgChange(true);
                }
            }
            // Exact float comparison: any differing value counts as a change.
            if (adFbBean.getCfgCtrRate() != cfgCtrRate) {
                adFbBean.setCfgCtrRate(cfgCtrRate);
                if (null != controllerBean) {
                    controllerBean.setCfgChange(true);
                }
            }
        }
        adFbBeanDao.insertOrReplace(adFbBean);
        // The controller is saved only when a row already existed, whether or not a flag was set
        // on it.
        if (null != controllerBean) {
            try {
                adFbControllerBeanDao.insertOrReplace(controllerBean);
            } catch (Exception e) {
                Log.e(TAG, "update err: " + e.getMessage());
            }
        }
    }

    /**
     * Checks whether a native ad with this title and body is in the recent clicks list.
     * @param adName native ad title
     * @param adBody native ad body
     * @return false if the ad was clicked recently, true otherwise
     */
    public boolean canShowFbNative(String adName, String adBody) {
        Log.d(TAG, "isFbNativeCanShow : " + fbNativeClicked.size() + ", adName : " + adName + ", adBody : " + adBody);
        // Scans at most five entries, since both writers cap the list at five.
        for (FbClickedBean fbClickedBean : fbNativeClicked) {
            if (null != fbClickedBean) {
                // Both title and body must match, a missing body matching only a missing body. A
                // title match with a different body is still shown.
                if (fbClickedBean.getAdTitle().equals(adName) && TextUtils.equals(fbClickedBean.getAdBody(), adBody)) {
                    Log.d(TAG, "Fb native locked");
                    // Each blocked call sends an event, so an ad asked about repeatedly is tracked
                    // each time.
                    Analytics.getInstance(context).trackEvent("FB_NATIVE_LOCKED", adName);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets admobEnabled from the last admob controller row: true with no row, else the row's
     * checked flag. After a run that locked a slot the row holds checked false, and isAdmobEnabled
     * turns false.
     */
    public void changeChecked() {
        Log.d(TAG, "changeChecked start");
        AdControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdControllerBeanDao();
        List<AdControllerBean> adControllerList = adControllerBeanDao.queryBuilder().build().list();
        AdControllerBean adControllerBean = null;

        if (null != adControllerList && 0 < adControllerList.size()) {
            adControllerBean = adControllerList.get(adControllerList.size() - 1);
        }
        Log.d(TAG, "changeChecked mid");
        admobEnabled = null == adControllerBean || adControllerBean.getChecked();
        Log.d(TAG, "changeChecked : " + admobEnabled + ", " + (null == adControllerBean));
    }

    /**
     * Sets the report configuration; error reports are skipped while it is null.
     * @param report report configuration
     */
    public void setListener(ReportConfig report) {
        this.listener = report;
    }


    /**
     * Counts one show for the admob slot on the executor, read then write; slots not stored by
     * updateAdmobConfig are not counted. Shows feed both the show limit and the rate in
     * checkAdmobAd.
     */
    public void recordAdmobShow(final String slotName) {
        Log.d(TAG, "addAdBeanShows");
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addAdBeanShows run");
                AdBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdBeanDao();
                AdBean adBean = adBeanDao.queryBuilder().where(AdBeanDao.Properties.SlotName.eq(slotName)).build().unique();
                if (null != adBean) {
                    int show = adBean.getShowTimes();
                    adBean.setShowTimes(show + 1);
                    adBeanDao.insertOrReplace(adBean);
                }
            }
        });
    }


    /**
     * Stores a click on a native ad and puts it at the front of the recent clicks list.
     * @param adName native ad title
     * @param body native ad body
     */
    public void saveFbNativeClick(final String adName, final String body) {
        Log.d(TAG, "saveFbNative : " + adName);
        // An empty title is not recorded, so entries saved here always carry a title for
        // canShowFbNative to match.
        if (StringUtils.isEmpty(adName)) {
            return;
        }
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "saveFbNative run : " + adName);
                long now = System.currentTimeMillis();
                FbClickedBeanDao fbClickedBeanDao = DatabaseManager.getInstance(context).getSession().getFbClickedBeanDao();
                // With a body, a row must match both title and body; without one, any row with the
                // title matches and its body is then overwritten with the empty value.
                QueryBuilder<FbClickedBean> queryBuilder = fbClickedBeanDao.queryBuilder().where(FbClickedBeanDao.Properties.AdTitle.eq(adName));
                if (!StringUtils.isEmpty(body)) {
                    queryBuilder.where(FbClickedBeanDao.Properties.AdBody.eq(body));
                }
                // limit(1) takes only the first match when several rows share a title.
                List<FbClickedBean> fbClickedList = queryBuilder.limit(1).build().list();
                FbClickedBean clickedBean = null;
                if (0 < fbClickedList.size()) {
                    clickedBean = fbClickedList.get(0);
                }
                // Only a new row gets a first click time, which loadFbNativeClicks uses for the
                // five-day expiry; repeated clicks move only the last click time.
                if (null == clickedBean) {
                    clickedBean = new FbClickedBean();
                    clickedBean.setFirstClickTime(now);
                }
                clickedBean.setAdTitle(adName);
                clickedBean.setAdBody(body);
                clickedBean.setClickTimes(clickedBean.getClickTimes() + 1);
                clickedBean.setLastClickTime(now);
                fbClickedBeanDao.insertOrReplace(clickedBean);
                // Evicts the last entry before adding at the front, keeping the list at five. An
                // ad clicked again is added again rather than moved, so it can take two places.
                synchronized (fbNativeClicked) {
                    if (fbNativeClicked.size() >= 5) {
                        fbNativeClicked.remove(fbNativeClicked.size() - 1);
                    }
                    fbNativeClicked.add(0, clickedBean);
                }
            }
        });
    }


    /**
     * Returns the flag cached by changeFbChecked; true until a stored fb controller says
     * otherwise.
     */
    public boolean isFbEnabled() {
        return fbEnabled;
    }


    /**
     * Admob counterpart of updateFbConfig, run on the calling thread: creates the slot with zero
     * counts, or updates its id, sub type and thresholds and marks the admob controller with
     * cfgChange when a threshold differs. A slot stored with 40 and 0.8 that now gets 60 and 0
     * becomes 60 and 0.8, sets cfgChange, and the next checkAdmobAd judges it again.
     */
    public void updateAdmobConfig(String slotName, String adid, int adSubType, int cfgShowTimes, float cfgCtrRate) {
        Log.d(TAG, "updateAdBeanCfg : " + slotName + ", "
                + cfgShowTimes + ", " + cfgCtrRate);
        AdBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdBeanDao();
        AdBean adBean = adBeanDao.queryBuilder().where(AdBeanDao.Properties.SlotName.eq(slotName)).build().unique();
        AdControllerBeanDao adControllerBeanDao = DatabaseManager.getInstance(context).getSession().getAdControllerBeanDao();
        List<AdControllerBean> adControllerList = adControllerBeanDao.queryBuilder().build().list();
        AdControllerBean controllerBean = null;
        if (null != adControllerList && 0 < adControllerList.size()) {
            controllerBean = adControllerList.get(adControllerList.size() - 1);
        }
        // Zero values fall back to 40 shows and a 0.8 rate.
        if (cfgShowTimes == 0) {
            cfgShowTimes = 40;
        }
        if (cfgCtrRate == 0) {
            cfgCtrRate = 0.8f;
        }
        if (null == adBean) {
            adBean = new AdBean();
            adBean.setSlotName(slotName);
            adBean.setAdId(adid);
            adBean.setAdSubType(adSubType);
            adBean.setCfgShowTimes(cfgShowTimes);
            adBean.setCfgCtrRate(cfgCtrRate);
            adBean.setShowTimes(0);
            adBean.setClickTimes(0);
            adBean.setUpdateTimes(System.currentTimeMillis());
        } else {
            // Id and sub type changes are saved without setting cfgChange.
            if (!adBean.getAdId().equals(adid)) {
                adBean.setAdId(adid);
            }
            if (adBean.getAdSubType() != adSubType) {
                adBean.setAdSubType(adSubType);
            }
            // Only threshold changes mark the controller for a re-check.
            if (adBean.getCfgShowTimes() != cfgShowTimes) {
                adBean.setCfgShowTimes(cfgShowTimes);
                if (null != controllerBean) {
                    controllerBean.setCfgChange(true);
                }
            }
            if (adBean.getCfgCtrRate() != cfgCtrRate) {
                adBean.setCfgCtrRate(cfgCtrRate);
                if (null != controllerBean) {
                    controllerBean.setCfgChange(true);
                }
            }
        }
        adBeanDao.insertOrReplace(adBean);
        // Stored only if a controller row existed; checkAdmobAd creates the row on its first run
        // past the interval test.
        if (null != controllerBean) {
            try {
                adControllerBeanDao.insertOrReplace(controllerBean);
            } catch (Exception e) {
                Log.e(TAG, "update err: " + e.getMessage());
            }
        }
    }

    /**
     * Queues one error report on the executor; nothing is sent when no ReportConfig is set by the
     * time the task runs. The user agent is read on the caller's thread and passed on as the first
     * argument of the report method. Exceptions from the report methods are caught and logged, so
     * a failed report ends only this task.
     */
    public void reportErrUser(final String slotname, final String adid, final int type, final int subType,
                                 final int showTime, final int clickTime, final float admobCTR,
                                 final int admobTime, final float admobCTRConfig, final long checkIntv) {

        final String userAgent = DeviceInfo.getUserAgent(context);
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "reportErrUser run");
                if (null == listener) {
                    return;
                }
                // Any type other than 0 or 1 matches no case and sends nothing.
                Log.d(TAG, "reportErrUser req start");
                // type 0 is AdMob, type 1 is Facebook
                switch (type) {
                    case 0:
                        try {
                            reportAdmob(userAgent, slotname, adid, type, subType, showTime, clickTime, admobCTR, admobTime,
                                    admobCTRConfig, checkIntv);
                        } catch (Exception e) {
                            Log.d(TAG, "remportAdmob err: " + e.getMessage());
                        }
                        break;
                    case 1:
                        try {
                            reportFb(userAgent, slotname, adid, type, subType, showTime, clickTime, admobCTR, admobTime,
                                    admobCTRConfig, checkIntv);
                        } catch (Exception e) {
                            Log.d(TAG, "remportFb err: " + e.getMessage());
                        }
                        break;
                }
            }
        });

    }

    /**
     * Counts a click on a Facebook ad slot in the local database.
     * @param slotName ad slot name
     */
    public void recordFbClick(final String slotName) {
        Log.d(TAG, "addAdBeanClicks");
        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "addAdBeanClicks run");
                // Read, add one, write back; clicks for slot names with no stored row are dropped.
                AdFbBeanDao adBeanDao = DatabaseManager.getInstance(context).getSession().getAdFbBeanDao();
                AdFbBean adBean = adBeanDao.queryBuilder().where(AdFbBeanDao.Properties.SlotName.eq(slotName)).build().unique();
                if (null != adBean) {
                    int click = adBean.getClickTimes();
                    adBean.setClickTimes(click + 1);
                    adBeanDao.insertOrReplace(adBean);
                }
            }
        });
    }


    /**
     * Holds an app id and a report url, built only through ReportConfigBuilder; the outer class
     * reads both private fields directly. An unset url leaves the default report address in use,
     * and an unset aid is 0.
     */
    public static class ReportConfig {

        private int aid;
        private String url;

        private ReportConfig(ReportConfigBuilder reportConfigBuilder) {
            this.aid = reportConfigBuilder.aid;
            this.url = reportConfigBuilder.url;
        }

        public static class ReportConfigBuilder {

            private String url;
            private int aid;

            public ReportConfigBuilder setAid(int aid) {
                this.aid = aid;
                return this;
            }

            public ReportConfigBuilder setUrl(String url) {
                this.url = url;
                return this;
            }

            /**
             * Copies the builder's current values, so later changes to the builder do not reach
             * configs already built.
             */
            public ReportConfig build() {
                return new ReportConfig(this);
            }
        }
    }

}
