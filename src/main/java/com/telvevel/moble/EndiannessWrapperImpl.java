/*
 * Handles big-endian and little-endian fields through one read routine and one write routine. get
 * assembles up to eight bytes most significant first, and put emits the least significant byte
 * first. Each picks its byte positions by the order flag.
 */
package com.telvevel.moble;

import java.nio.ByteOrder;

/**
 * EndiannessWrapper for big-endian (BE) and little-endian (LE) fields.
 */
enum EndiannessWrapperImpl implements EndiannessWrapper {
    BE(true), LE(false);

    private final boolean mBig;

    EndiannessWrapperImpl(boolean big) {
        mBig = big;
    }

    private static long get(byte[] data, int offset, int size, boolean big) {
        long v = 0;
        for (int i = 0; i < size; i++) {
            // Big-endian reads from offset onward, and little-endian reads from the field's last
            // byte backward: bytes 12 34 give 0x1234 in BE and 0x3412 in LE.
            v = (v << 8) | (data[offset + (big ? i : size - 1 - i)] & 0xFF);
        }
        return v;
    }

    private int put(byte[] data, int offset, int size, long value) {
        for (int i = 0; i < size; i++) {
            // Byte i holds bits 8i and up, and goes to the field's end in BE or its start in LE.
            data[offset + (mBig ? size - 1 - i : i)] = (byte) (value >> (8 * i));
        }
        return offset + size;
    }

    @Override
    public byte getByte(byte[] data, int offset) {
        return data[offset];
    }

    @Override
    public short getShort(byte[] data, int offset) {
        return (short) get(data, offset, 2, mBig);
    }

    @Override
    public short getShort(byte[] data, int offset, ByteOrder order) {
        // Any order other than BIG_ENDIAN, including null, reads little-endian.
        return (short) get(data, offset, 2, order == ByteOrder.BIG_ENDIAN);
    }

    @Override
    public int getInt(byte[] data, int offset) {
        return (int) get(data, offset, 4, mBig);
    }

    @Override
    public int putByte(byte[] data, int offset, byte value) {
        return put(data, offset, 1, value);
    }

    @Override
    public int putShort(byte[] data, int offset, short value) {
        return put(data, offset, 2, value);
    }

    @Override
    public int putLong(byte[] data, int offset, long value) {
        return put(data, offset, 8, value);
    }

    @Override
    public int putArray(byte[] data, int offset, byte[] value) {
        System.arraycopy(value, 0, data, offset, value.length);
        return offset + value.length;
    }
}
