/*
 * Performs plain HTTP GET requests with fixed headers and one-minute timeouts, and returns either
 * the raw response stream or the body as a UTF-8 string. openGetStream connects, requires status
 * 200, and wraps the stream in a gzip decoder when the server reports gzip encoding. doGet then
 * reads that stream fully through StringUtils.
 */
package com.lorrivel;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class HttpUtils {

    private static final String TAG = "dzg";


    /**
     * Returns null when the status is not 200. Connection and read failures propagate as
     * IOException.
     */
    public static String doGet(String urlAddress, String userAgent) throws IOException {
        Log.d(TAG, "doGet");

        String resultString = null;
        InputStream stream = openGetStream(urlAddress, userAgent);
        if (stream != null){
            resultString = StringUtils.readToString(stream, "utf-8");
        }

        return resultString;
    }

    /**
     * Null means a non-200 status, and otherwise the caller owns the returned stream and must read
     * and close it.
     */
    public static InputStream openGetStream(String urlAddress, String userAgent) throws IOException {

        Log.d(TAG, "doGetInputStream : " + urlAddress);

        boolean useGzip = false;

        URL url = new URL(urlAddress);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setConnectTimeout(60000);	//타임아웃 시간 설정
        conn.setReadTimeout(60000);	//데이터 읽기 시간 설정

        conn.setDoOutput(false);	//GET방식으로 요청시 false설정한다.
        conn.setDoInput(true);	//input을 true로 설정한다. 서버로부터 데이터를 읽기를 허용함.
        conn.setUseCaches(false);

        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "*/*");
        // Because gzip is requested explicitly, the body arrives compressed and is unwrapped below
        // whenever Content-Encoding says so.
        conn.setRequestProperty("Accept-Encoding", "gzip");
        conn.setRequestProperty("User-Agent", userAgent == null ? "Android/Java" : userAgent);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Keep-Alive", "5000");	//최대 연결 지속 시간 설정
        conn.setRequestProperty("Http-version", "HTTP/1.1");
        conn.connect();

        Log.d(TAG, "conn connected");

        int responseCode = conn.getResponseCode();
        Log.d(TAG, "conn responseCode: " + responseCode);

        if (responseCode != HttpURLConnection.HTTP_OK){
            return null;
        }

        String contentEncoding = conn.getContentEncoding();
        // Locale.US keeps lowercasing independent of the device locale, so rules such as the
        // Turkish dotted i cannot break the match.
        if (contentEncoding != null && contentEncoding.toLowerCase(Locale.US).contains("gzip")) {
            useGzip = true;
        }

        InputStream in = conn.getInputStream();

        if (useGzip){
            in = new GZIPInputStream(in);
        }


        return in;
    }

}
