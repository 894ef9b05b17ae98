package com.lorrivel;

import java.io.IOException;

/**
 * Adapter for message constants that are written as one 32-bit varint of getValue().
 */
public abstract class VarintAdapter<E extends WireMessage> extends WireAdapter<E> {
    protected VarintAdapter(Class<E> javaType) {
        super(WireType.VARINT, javaType);
    }

    @Override
    public E decode(WireReader reader) throws IOException {
        return readFrom(reader);
    }

    @Override
    public void encode(WireWriter writer, E value) throws IOException {
        writeTo(writer, value);
    }

    @Override
    public int encodedSize(E value) {
        return valueSize(value);
    }

    /**
     * Returns the constant for {@code value}, or null if there is none.
     */
    protected abstract E fromInt(int value);

    /**
     * Returns the constant associated with the next varint read.
     *
     * @throws WireAdapter.ConstantNotFoundException if no constant matches the value read.
     */
    public final E readFrom(WireReader reader) throws IOException {
        int value = reader.readVarint32();
        E result = fromInt(value);
        // An unmatched value throws instead of returning null, so decode never yields null.
        if (result == null) throw new WireAdapter.ConstantNotFoundException(value, javaType);
        return result;
    }

    /**
     * Returns the number of bytes of {@code value} as an int.
     */
    public final int valueSize(E value) {
        // For example, values 0 to 127 take one byte and 128 takes two.
        return WireWriter.varint32Size(value.getValue());
    }

    /**
     * Writes {@code value} to {@code writer}.
     */
    public final void writeTo(WireWriter writer, E value) throws IOException {
        writer.writeVarint32(value.getValue());
    }
}
