/*
 * A single-method callback that receives one value of type T.
 */
package com.lorrivel;

public interface Callback<T> {
    void accept(final T t);
}
