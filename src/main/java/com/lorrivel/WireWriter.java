package com.lorrivel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protobuf wire encodings to a stream. varint32 values are written as unsigned 32-bit
 * numbers, so a negative int takes five bytes.
 */
public final class WireWriter {
    private final OutputStream out;

    public WireWriter(OutputStream out) {
        this.out = out;
    }

    public static int varint32Size(int value) {
        return varint64Size(value & 0xffffffffL);
    }

    public static int varint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeVarint32(int value) throws IOException {
        writeVarint64(value & 0xffffffffL);
    }

    public void writeVarint64(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            out.write((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeFixed32(int value) throws IOException {
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }

    public void writeFixed64(long value) throws IOException {
        writeFixed32((int) value);
        writeFixed32((int) (value >>> 32));
    }

    /**
     * Writes the length as a varint, then the bytes.
     */
    public void writeBytes(byte[] value) throws IOException {
        writeVarint32(value.length);
        out.write(value);
    }
}
