/*
 * Lists the four wire encodings with their numeric ids and maps each one to the WireAdapter that
 * reads or writes a raw value of that encoding.
 */
package com.lorrivel;

public enum WireType {
    VARINT(0),

    FIXED64(1),

    LENGTH_DELIMITED(2),

    FIXED32(5),
    ;

    final int wireId;

    WireType(int wireId) {
        this.wireId = wireId;
    }

    /**
     * Varint maps to the unsigned 64-bit adapter and length-delimited to raw bytes.
     */
    public WireAdapter<?> toAdapter() {
        switch (this) {
            case VARINT:
                return WireAdapter.UINT64;
            case FIXED32:
                return WireAdapter.FIXED32;
            case FIXED64:
                return WireAdapter.FIXED64;
            case LENGTH_DELIMITED:
                return WireAdapter.BYTES;
            default:
                throw new AssertionError();
        }
    }
}
