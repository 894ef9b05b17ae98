/*
 * Reads device facts from Build and Locale, caches the WebView user agent in PrefsHelper, and
 * fetches IP-based location data as JSON through HttpUtils. The result of getUserAgent can be
 * passed as the agent to fetchIpInfo.
 */
package com.lorrivel;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static final String TAG = "dzc";
    private static final String PREF_USER_AGENT = "pref_user_agent";

    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }

    public static String getModel(){
        return Build.MODEL;
    }

    /**
     * Serves the cached agent when there is one. Otherwise a WebView, which has to be built on the
     * main thread, supplies the agent and it is stored for later calls. Off the main thread with
     * an empty cache, it returns the empty default and stores nothing.
     */
    public static String getUserAgent(Context context){
        String userAgent = PrefsHelper.getString(context, PREF_USER_AGENT, "");

        if (!StringUtils.isEmpty(userAgent)){
            return userAgent;
        }

        // 웹뷰로부터 얻은 userAgent를 얻는다.
        if (isMainThread()){
            userAgent = new WebView(context).getSettings().getUserAgentString();
            PrefsHelper.putString(context, PREF_USER_AGENT, userAgent);
        }

        return userAgent;
    }

    /**
     * Performs a blocking HTTP GET, so call it off the main thread. Returns null on a non-200
     * reply, an empty body, or any I/O, parse or other exception, each of which is only logged.
     */
    public static JSONObject fetchIpInfo(String agent) {
        Log.d(TAG, "syncIpApi");

        try {
            String resultString = HttpUtils.doGet("http://ip-api.com/json", agent);

            if (resultString != null && resultString.length() > 0) {
                return new JSONObject(resultString);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "syncIpApi error : " + e.getMessage());
        } catch (JSONException e){
            e.printStackTrace();
            Log.e(TAG, "syncIpApi error : " + e.getMessage());
        } catch (Exception e){
            e.getMessage();
            Log.e(TAG, "syncIpApi error : " + e.getMessage());
        }

        return null;
    }


    // 메인스레드인지를 돌려준다.
    public static boolean isMainThread(){
        return Looper.getMainLooper() == Looper.myLooper();
    }


    // 국가코드를 돌려준다.(한국 : KR, 미국 : US, 일본 : JP, 홍콩 : HK, 베트남 : VN, 중국 : CN)
    public static String getCountryCode(){
        // getCountry gives an empty string when the default locale has no region, e.g. a plain
        // "en" locale.
        Locale locale = Locale.getDefault();

        if (locale != null){
            return locale.getCountry();
        } else {
            return "";
        }
    }
}
