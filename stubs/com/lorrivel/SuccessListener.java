package com.lorrivel;

/**
 * Stand-in for the Play services task's OnSuccessListener (not served here).
 */
public interface SuccessListener<T> {
    void onSuccess(T result);
}
