/*
 * Pairs a protobuf wire type with a Java class and three operations on one value. decode reads a
 * value from a WireReader, encode writes it to a WireWriter, and encodedSize predicts how many
 * bytes encode will write. Each shared constant passes these operations to the matching reader and
 * writer methods, and computes its size from WireWriter's own size helpers or from the fixed
 * widths it writes.
 */
package com.lorrivel;

import java.io.IOException;

/**
 * Reads and writes values of one Java type in one protobuf wire encoding.
 */
public abstract class WireAdapter<E> {
    /**
     * Set once at construction; the constants below use VARINT, FIXED32, FIXED64 or
     * LENGTH_DELIMITED.
     */
    final WireType wireType;
    /**
     * Class of the values handled, such as Long.class for UINT64 and byte[].class for BYTES.
     */
    final Class<?> javaType;

    public WireAdapter(WireType wireType, Class<?> javaType) {
        this.wireType = wireType;
        this.javaType = javaType;
    }

    public abstract E decode(WireReader reader) throws IOException;

    public abstract void encode(WireWriter writer, E value) throws IOException;

    /**
     * Must equal the byte count that encode writes for the same value.
     */
    public abstract int encodedSize(E value);

    /**
     * An unsigned varint of up to 64 bits.
     */
    public static final WireAdapter<Long> UINT64 = new WireAdapter<Long>(WireType.VARINT, Long.class) {
        @Override
        public Long decode(WireReader reader) throws IOException {
            return reader.readVarint64();
        }

        @Override
        public void encode(WireWriter writer, Long value) throws IOException {
            writer.writeVarint64(value);
        }

        @Override
        public int encodedSize(Long value) {
            // Counts one byte per seven bits: 300 needs two bytes, and 0 still needs one.
            return WireWriter.varint64Size(value);
        }
    };

    public static final WireAdapter<Integer> FIXED32 = new WireAdapter<Integer>(WireType.FIXED32, Integer.class) {
        @Override
        public Integer decode(WireReader reader) throws IOException {
            return reader.readFixed32();
        }

        @Override
        public void encode(WireWriter writer, Integer value) throws IOException {
            writer.writeFixed32(value);
        }

        @Override
        public int encodedSize(Integer value) {
            // Always four, whatever the value, matching the four single-byte writes of
            // writeFixed32.
            return 4;
        }
    };

    public static final WireAdapter<Long> FIXED64 = new WireAdapter<Long>(WireType.FIXED64, Long.class) {
        @Override
        public Long decode(WireReader reader) throws IOException {
            return reader.readFixed64();
        }

        @Override
        public void encode(WireWriter writer, Long value) throws IOException {
            writer.writeFixed64(value);
        }

        @Override
        public int encodedSize(Long value) {
            // Eight, because writeFixed64 writes two four-byte halves, low half first.
            return 8;
        }
    };

    /**
     * Length-delimited bytes: a varint length, then the bytes.
     */
    public static final WireAdapter<byte[]> BYTES = new WireAdapter<byte[]>(WireType.LENGTH_DELIMITED, byte[].class) {
        @Override
        public byte[] decode(WireReader reader) throws IOException {
            return reader.readBytes();
        }

        @Override
        public void encode(WireWriter writer, byte[] value) throws IOException {
            writer.writeBytes(value);
        }

        @Override
        public int encodedSize(byte[] value) {
            // Length prefix plus payload: a 200-byte array takes 2 + 200 = 202 bytes, since 200 is
            // above 127 and needs a two-byte varint.
            return WireWriter.varint32Size(value.length) + value.length;
        }
    };

    /**
     * Thrown when a read number has no constant in the adapter's type.
     */
    public static final class ConstantNotFoundException extends IllegalArgumentException {
        public ConstantNotFoundException(int value, Class<?> type) {
            // The message carries the unmatched number and the fully qualified class name from
            // type.getName().
            super("Unknown value " + value + " for " + type.getName());
        }
    }
}
