package com.lorrivel;

/**
 * A constant that is written on the wire as its number.
 */
public interface WireMessage {
    int getValue();
}
