package com.lorrivel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WireAdapterTest {

    enum Level implements WireMessage {
        LOW(1), HIGH(300);

        private final int value;

        Level(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    static final VarintAdapter<Level> LEVELS = new VarintAdapter<Level>(Level.class) {
        @Override
        protected Level fromInt(int value) {
            for (Level level : Level.values()) {
                if (level.getValue() == value) {
                    return level;
                }
            }
            return null;
        }
    };

    private static <E> byte[] encode(WireAdapter<E> adapter, E value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adapter.encode(new WireWriter(out), value);
        return out.toByteArray();
    }

    private static <E> E decode(WireAdapter<E> adapter, byte[] bytes) throws IOException {
        return adapter.decode(new WireReader(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void constantIsWrittenAsItsVarintAndReadBack() throws IOException {
        byte[] bytes = encode(LEVELS, Level.HIGH);
        assertArrayEquals(new byte[]{(byte) 0xac, 0x02}, bytes);
        assertEquals(2, LEVELS.encodedSize(Level.HIGH));
        assertEquals(1, LEVELS.encodedSize(Level.LOW));
        assertSame(Level.HIGH, decode(LEVELS, bytes));
    }

    @Test
    public void unknownNumberRaisesTheAdapterError() throws IOException {
        try {
            decode(LEVELS, new byte[]{7});
            fail();
        } catch (WireAdapter.ConstantNotFoundException expected) {
            assertEquals("Unknown value 7 for " + Level.class.getName(), expected.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> void assertRoundTrip(WireType type, E value, int size) throws IOException {
        WireAdapter<E> adapter = (WireAdapter<E>) type.toAdapter();
        byte[] bytes = encode(adapter, value);
        assertEquals(size, bytes.length);
        assertEquals(size, adapter.encodedSize(value));
        Object back = decode(adapter, bytes);
        if (value instanceof byte[]) {
            assertArrayEquals((byte[]) value, (byte[]) back);
        } else {
            assertEquals(value, back);
        }
    }

    @Test
    public void eachWireTypeRoundTripsAValueOfItsEncoding() throws IOException {
        assertRoundTrip(WireType.VARINT, -1L, 10);
        assertRoundTrip(WireType.FIXED32, 0x80000001, 4);
        assertRoundTrip(WireType.FIXED64, 0x0102030405060708L, 8);
        assertRoundTrip(WireType.LENGTH_DELIMITED, new byte[200], 202);
    }

    @Test
    public void fixedValuesAreLittleEndian() throws IOException {
        assertArrayEquals(new byte[]{1, 0, 0, (byte) 0x80}, encode(WireAdapter.FIXED32, 0x80000001));
    }
}
