/*
 * Analytics is a singleton that starts Firebase Analytics and AppsFlyer, then asks the Play
 * install referrer service once for attribution data and keeps the result in private
 * SharedPreferences. Keys, preference names and parameter names all come from decryptValue at the
 * point of use. Events go to both Firebase and TCAgent. Forced events carry only their value.
 * Unforced events also carry two booleans: checkInstallReferrer and isOrganicInstall, each
 * computed from the saved referrer, or from ReferrerClient when none is saved.
 */
package com.lorrivel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tendcloud.tenddata.TCAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Analytics {

    private static final String TAG = "";
    private static Analytics instance;

    private Context appContext;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Eight bytes, the DES block size, which CBC requires as the IV length.
     */
    private byte[] ivBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    private String keyAlgorithm = "DES";
    private String cipherTransformation = "DES/CBC/PKCS5Padding";

    private Integer cachedVersionCode = null;

    /**
     * Base64-decodes with the default flags, then DES/CBC/PKCS5 decrypts using the
     * platform-charset bytes of keyStr as the key, and returns the plaintext as a platform-charset
     * string. Null ciphertext returns "" early. Every failure also returns "" after logging,
     * including a null key, a key that is not a valid DES key, bad Base64 or bad padding, so
     * callers cannot tell failure from an empty plaintext.
     */
    public String decryptValue(String ciphertext, String keyStr) {
        if (ciphertext == null) return "";
        try {
            byte[] data = Base64.decode(ciphertext, 0);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            SecretKeySpec secretKey = new SecretKeySpec(keyStr.getBytes(), keyAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] original = cipher.doFinal(data);
            return new String(original);
        } catch (Exception e) {
            // The log line includes the ciphertext that failed.
            Log.e(TAG, "error : " + e.getMessage() + ", keyContent : " + ciphertext);
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Runs once, from the first getInstance call, in this order: Firebase, AppsFlyer, then the
     * referrer query. Each step's duration is logged.
     */
    private Analytics(Context context) {

        long start = System.currentTimeMillis();
        appContext = context.getApplicationContext();

        try {
            // An init failure is only logged; getInstance below still runs.
            FirebaseApp.initializeApp(appContext);
        } catch (Exception e) {
            Log.e(TAG, "FirebaseApp.initializeApp error : " + e.getMessage());
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        Log.d(TAG, "firebase init use : " + (System.currentTimeMillis() - start));

        long start2 = System.currentTimeMillis();
        // Every conversion callback is empty, so attribution results from this SDK are not used
        // anywhere in this code.
        AppsFlyerLib.getInstance().init(getDecryptedKey(), new AppsFlyerConversionListener() {
            @Override
            public void onAttributionFailure(String s) {

            }

            @Override
            public void onInstallConversionFailure(String s) {

            }

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }
        }, appContext);
        // The cast needs getApplicationContext to return an Application; otherwise a
        // ClassCastException escapes the constructor and getInstance.
        AppsFlyerLib.getInstance().startTracking((Application) appContext);

        Log.d(TAG, "AppsFlyer init use : " + (System.currentTimeMillis() - start2));

        long start3 = System.currentTimeMillis();
        initAttribution();
        Log.d(TAG, "referrer init use : " + (System.currentTimeMillis() - start3));
    }

    /**
     * decryptValue already turns failures into "", so this catch is a second guard.
     */
    private String getDecryptedKey() {
        String result;
        try {
            result = decryptValue("", "");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * The version code is looked up once and cached. getVersionCode returns -1 when the package is
     * absent, which falls below the threshold and skips the query. The referrer service is only
     * contacted while no non-blank referrer is saved, so a blank saved referrer leads to another
     * query on the next construction.
     */
    private void initAttribution() {
        if (cachedVersionCode == null) {
            cachedVersionCode = UrlParams.getVersionCode(appContext, decryptValue("", ""));
        }
        int version = cachedVersionCode.intValue();
        if (version >= 80837300) {
            String savedReferrer = getSavedReferrer();
            if (UrlParams.isBlank(savedReferrer)) {
                try {
                    final InstallReferrerClient con = InstallReferrerClient.newBuilder(appContext).build();
                    con.startConnection(new InstallReferrerStateListener() {
                        @Override
                        public void onInstallReferrerServiceDisconnected() {
                            saveFlag(true);
                        }

                        @Override
                        public void onInstallReferrerSetupFinished(int resultCode) {
                            // Per InstallReferrerResponse, 0 is OK, 1 is SERVICE_UNAVAILABLE and 2
                            // is FEATURE_NOT_SUPPORTED. Any other code matches no case and leaves
                            // the flag unchanged.
                            switch (resultCode) {
                                case 0:
                                    try {
                                        ReferrerDetails data = con.getInstallReferrer();
                                        if (data != null) {
                                            saveAttribution(data);
                                        }
                                        con.endConnection();
                                    } catch (Exception e) {
                                        // If reading the referrer fails, the flag is saved and the
                                        // return skips the fall-through, so nothing is stored
                                        // twice.
                                        saveFlag(true);
                                        return;
                                    }
                                    // falls through: the flag is saved for results 0, 1 and 2
                                case 1:
                                case 2:
                                    try {
                                        saveFlag(true);
                                    } catch (Exception e) {
                                        saveFlag(true);
                                    }
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // Covers synchronous failures from building the client or from
                    // startConnection.
                    saveFlag(true);
                }
            }
        }
    }

    /**
     * Both arguments are evaluated first, so fetchInstallReferrer runs even when a saved referrer
     * exists and will be used.
     */
    public boolean checkInstallReferrer() {
        return hasReferrerData(getSavedReferrer(), fetchInstallReferrer());
    }

    public boolean isOrganicInstall() {
        return isOrganicReferrer(getSavedReferrer(), fetchInstallReferrer());
    }

    /**
     * A non-blank saved referrer always wins. For example, if none is saved and the fetch returned
     * null, parseReferrer yields an empty map and the result is false.
     */
    private boolean hasReferrerData(String savedReferrer, String fetchedReferrer) {
        Map<String, String> params = null;
        if (!UrlParams.isBlank(savedReferrer)) {
            params = parseReferrer(savedReferrer);
        } else {
            params = parseReferrer(fetchedReferrer);
        }
        return hasReferrerParams(params);
    }

    /**
     * Uses the same source choice as hasReferrerData. An empty or null parse, such as nothing
     * saved and a null fetch, counts as organic.
     */
    private boolean isOrganicReferrer(String savedReferrer, String fetchedReferrer) {
        Map<String, String> params = null;
        if (!UrlParams.isBlank(savedReferrer)) {
            params = parseReferrer(savedReferrer);
        } else {
            params = parseReferrer(fetchedReferrer);
        }
        return isOrganicMap(params);
    }

    /**
     * Returns true as soon as any of the four checked keys has a non-blank value. Otherwise it
     * falls back to counting keys.
     */
    private boolean hasReferrerParams(Map<String, String> param) {
        if (param == null || param.size() <= 0) return false;
        // 按顺序检测
        if (!UrlParams.isBlank(param.get(decryptValue("", ""))))
            return true;
        if (!UrlParams.isBlank(param.get(decryptValue("", ""))))
            return true;
        if (!UrlParams.isBlank(param.get(decryptValue("", ""))))
            return true;
        if (!UrlParams.isBlank(param.get(decryptValue("", ""))))
            return true;
        // 需要命中次数>=2
        int weakHit = 0;
        // containsKey counts a key even when its value is empty. A referrer like "k1=&k2=", where
        // parseQuery stores "" for both, gives weakHit 2 and returns true.
        if (param.containsKey(decryptValue("", ""))) weakHit++;
        if (param.containsKey(decryptValue("", ""))) weakHit++;
        if (param.containsKey(decryptValue("", ""))) weakHit++;
        if (param.containsKey(decryptValue("", ""))) weakHit++;
        return weakHit >= 2;
    }

    /**
     * A non-blank value under either of the first two keys means not organic. After that, it is
     * organic only if the source or pid value matches its constant ignoring case.
     * equalsIgnoreCase(null) is false, so a missing key fails that test.
     */
    private boolean isOrganicMap(Map<String, String> params) {
        if (params == null || params.size() <= 0) return true;
        if (!UrlParams.isBlank(params.get(decryptValue("", ""))))
            return false;
        if (!UrlParams.isBlank(params.get(decryptValue("", ""))))
            return false;

        String source = params.get(decryptValue("", ""));
        boolean organicSource = decryptValue("", "").equalsIgnoreCase(source);
        if (organicSource) return true;

        String pid = params.get(decryptValue("", ""));
        return decryptValue("", "").equalsIgnoreCase(pid);
    }

    /**
     * Catching Throwable turns any error from ReferrerClient into null. hasSession and the two
     * checks above treat null as "no fetched referrer".
     */
    private String fetchInstallReferrer() {
        try {

            return ReferrerClient.getInstance().fetchReferrer(appContext);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The whole string is URL-decoded first, so an encoded referrer such as "a%3D1%26b%3D2"
     * becomes "a=1&b=2" before it is split. parseQuery then decodes each key and value again. If
     * decoding fails, or the input is null, the raw value is passed on, and parseQuery returns an
     * empty map for null.
     */
    private Map<String, String> parseReferrer(String referrerStr) {
        try {
            referrerStr = URLDecoder.decode(referrerStr, "utf-8");
        } catch (Exception e) {
        }
        return UrlParams.parseQuery(referrerStr);
    }

    /**
     * Lazy and without locking. Only the first caller's context is used, and later contexts are
     * ignored. That first call also does all SDK setup.
     */
    public static Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }


    private SharedPreferences getPrefs() {
        return appContext.getSharedPreferences(decryptValue("", ""), Context.MODE_PRIVATE);
    }

    /**
     * apply writes asynchronously, but the in-memory value is visible at once to isFlagSet.
     */
    private void saveFlag(boolean value) {
        getPrefs()
                .edit()
                .putBoolean(decryptValue("", ""), value)
                .apply();
    }

    /**
     * The service reports seconds, and these are stored as milliseconds. For example, a click at
     * 1,700,000,000 s is stored as 1,700,000,000,000.
     */
    private void saveAttribution(ReferrerDetails data) {
        if (data == null) return;
        SharedPreferences sp = getPrefs();
        SharedPreferences.Editor editor = sp.edit();
        String referrer = data.getInstallReferrer();
        long clickTimeMs = data.getReferrerClickTimestampSeconds() * 1000L;
        long installTimeMs = data.getInstallBeginTimestampSeconds() * 1000L;
        editor.putString(decryptValue("", ""), referrer);
        editor.putLong(decryptValue("", ""), clickTimeMs);
        editor.putLong(decryptValue("", ""), installTimeMs);
        editor.apply();
    }

    /**
     * True when ReferrerClient returns any non-null string, or when a referrer attempt has already
     * stored the flag.
     */
    public boolean hasSession() {
        if (fetchInstallReferrer() != null)
            return true;
        if (isFlagSet())
            return true;
        return false;
    }

    private void logUiShow() {
        trackEvent("UI_SHOW", "");
    }

    private boolean isFlagSet() {
        return getPrefs().getBoolean(decryptValue("", ""), false);
    }

    private String getSavedReferrer() {
        String value = null;
        try {
            value = getPrefs().getString(decryptValue("", ""), "");
        } catch (Throwable e) {
            value = "";
        }
        return value;
    }

    /**
     * Sends three things: a Firebase page event, a TCAgent page start, and a forced UI_SHOW event
     * to both services.
     */
    public void logPageStart(String pageName) {
        logFirebaseEvent("PAGE_START_" + pageName, "", true);
        TCAgent.onPageStart(appContext, pageName);
        logUiShow();
    }

    public void logFragmentStart(String fragName) {
        trackEvent("FRAG_START_" + fragName, "");
    }

    public void logPageEnd(String pageName) {
        logFirebaseEvent("PAGE_END_" + pageName, "", true);
        TCAgent.onPageEnd(appContext, pageName);
    }

    public void logFragmentStop(String fragName) {
        trackEvent("FRAG_STOP_" + fragName, "");
    }

    public void logActStart(String actName) {
        trackEvent("ACT_START_" + actName, "");
    }

    public void logActStop(String actName) {
        trackEvent("ACT_STOP_" + actName, "");
    }

    /**
     * This is the only public path that sends unforced events. Each call reads the referrer four
     * times: the two checks run once for Firebase and once for TCAgent.
     */
    public void onEvent(String eventName, String value) {
        Log.d(TAG, "onEvent : " + eventName);
        logFirebaseEvent(eventName, value, false);
        logTcEvent(eventName, value, false);
    }

    public void trackEvent(String eventName, String value) {
        logFirebaseEvent(eventName, value, true);
        logTcEvent(eventName, value, true);
    }

    public void trackEventMap(String eventName, Map<String, Object> map) {
        logFirebaseEventMap(eventName, map, true);
        logTcEventMap(eventName, map, true);
    }

    /**
     * A null value becomes "". When forceTrack is false, the two referrer booleans are added under
     * decrypted keys.
     */
    private void logFirebaseEvent(String eventName, String value, boolean forceTrack) {
        if (value == null) value = "";
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        if (!forceTrack) {
            boolean hasReferrer = checkInstallReferrer();
            bundle.putBoolean(decryptValue("", ""), hasReferrer);
            boolean isH5 = isOrganicInstall();
            bundle.putBoolean(decryptValue("", ""), isH5);
        }
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Null property values are skipped, and every other value is sent as its toString text under
     * the caller's key.
     */
    private void logFirebaseEventMap(String eventName, Map<String, Object> properties, boolean forceTrack) {
        Bundle bundle = new Bundle();
        if (properties != null) {
            Set<String> set = properties.keySet();
            for (String key : set) {
                Object rawValue = properties.get(key);
                if (rawValue == null) continue;
                String value = rawValue.toString();
                bundle.putString(key, value);
            }
        }
        if (!forceTrack) {
            boolean hasReferrer = checkInstallReferrer();
            bundle.putBoolean(decryptValue("", ""), hasReferrer);
            boolean ojNeedTrack = isOrganicInstall();
            bundle.putBoolean(decryptValue("", ""), ojNeedTrack);
        }
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Unlike the Firebase path, a null value is passed to TCAgent unchanged.
     */
    private void logTcEvent(String eventName, String value, boolean forceTrack) {
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        if (!forceTrack) {
            boolean ojNeedTrack = checkInstallReferrer();
            map.put(decryptValue("", ""), ojNeedTrack);
            boolean isH5 = isOrganicInstall();
            map.put(decryptValue("", ""), isH5);
        }

        TCAgent.onEvent(appContext, eventName, "", map);
    }

    /**
     * The caller's own map is sent. On an unforced call, the two booleans would be put into that
     * map.
     */
    private void logTcEventMap(String eventName, Map<String, Object> map, boolean forceTrack) {
        if (map == null) {
            map = new HashMap<>();
        }
        if (!forceTrack) {
            boolean hasReferrer = checkInstallReferrer();
            map.put(decryptValue("", ""), hasReferrer);
            boolean isH5 = isOrganicInstall();
            map.put(decryptValue("", ""), isH5);
        }
        TCAgent.onEvent(appContext, eventName, "", map);
    }

}
