package com.lorrivel;

/**
 * The callbacks of a request. They run on the main thread.
 */
public class ResponseCallbacks {
    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(NetError error);
    }
}
