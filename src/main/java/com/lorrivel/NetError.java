package com.lorrivel;

/**
 * A failed request: an error status or a network failure.
 */
public class NetError extends Exception {
    public NetError(String message) {
        super(message);
    }
}
