package com.lorrivel;

/**
 * Stand-in for the Play services task's OnFailureListener (not served here).
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
