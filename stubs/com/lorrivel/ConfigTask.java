package com.lorrivel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services Task (not served here): a result that comes later. Listeners
 * added before it completes hear of it when it does; listeners added after hear at once.
 */
public class ConfigTask<T> {
    private final List<SuccessListener<T>> successListeners = new ArrayList<>();
    private final List<FailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public ConfigTask<T> addOnSuccessListener(SuccessListener<T> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public ConfigTask<T> addOnFailureListener(FailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    void succeed(T result) {
        complete = true;
        this.result = result;
        for (SuccessListener<T> listener : successListeners) {
            listener.onSuccess(result);
        }
    }

    void fail(Exception exception) {
        complete = true;
        this.exception = exception;
        for (FailureListener listener : failureListeners) {
            listener.onFailure(exception);
        }
    }
}
