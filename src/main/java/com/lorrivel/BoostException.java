/*
 * Checked IOException subtype that carries only a message.
 */
package com.lorrivel;

import java.io.IOException;

public final class BoostException extends IOException {
    public BoostException(String message) {
        super(message);
    }
}
