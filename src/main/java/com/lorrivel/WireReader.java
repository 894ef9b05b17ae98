package com.lorrivel;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;

/**
 * Reads protobuf wire encodings from a stream: varints, little-endian fixed 32 and 64 bit values,
 * and length-delimited bytes.
 */
public final class WireReader {
    private final InputStream in;

    public WireReader(InputStream in) {
        this.in = in;
    }

    /**
     * Reads a varint of up to ten bytes and keeps its low 32 bits, as protobuf does for int32.
     */
    public int readVarint32() throws IOException {
        return (int) readVarint64();
    }

    public long readVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtocolException("malformed varint");
    }

    public int readFixed32() throws IOException {
        return readByte() | readByte() << 8 | readByte() << 16 | readByte() << 24;
    }

    public long readFixed64() throws IOException {
        return (readFixed32() & 0xffffffffL) | (long) readFixed32() << 32;
    }

    /**
     * Reads a varint length and then that many bytes.
     */
    public byte[] readBytes() throws IOException {
        byte[] bytes = new byte[readVarint32()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) readByte();
        }
        return bytes;
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }
}
