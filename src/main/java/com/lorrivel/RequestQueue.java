package com.lorrivel;

/**
 * Sends each added request on the shared executor.
 */
public class RequestQueue {
    public void add(final JsonRequest request) {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                request.perform();
            }
        });
    }
}
