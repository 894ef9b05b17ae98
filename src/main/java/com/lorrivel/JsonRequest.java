package com.lorrivel;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A JSON request over HttpURLConnection. Method 1 posts the body; any other method is a GET. A
 * 2xx answer reaches the listener as JSON (an empty body as an empty object); any other status or
 * failure reaches the error listener.
 */
public class JsonRequest {
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final JSONObject body;
    private final ResponseCallbacks.ResponseListener<JSONObject> listener;
    private final ResponseCallbacks.ErrorListener errorListener;

    public JsonRequest(int method, String url, JSONObject body,
                       ResponseCallbacks.ResponseListener<JSONObject> listener,
                       ResponseCallbacks.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Blocks while the request runs, so it is called off the main thread.
     */
    void perform() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Accept", "application/json");
            if (method == POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write((body == null ? "{}" : body.toString()).getBytes("utf-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                deliverError(new NetError("HTTP " + code));
                return;
            }
            String text = StringUtils.readToString(conn.getInputStream(), "utf-8");
            final JSONObject response = StringUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onResponse(response);
                }
            });
        } catch (Exception e) {
            deliverError(new NetError(String.valueOf(e.getMessage())));
        }
    }

    private void deliverError(final NetError error) {
        deliver(new Runnable() {
            @Override
            public void run() {
                errorListener.onErrorResponse(error);
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
