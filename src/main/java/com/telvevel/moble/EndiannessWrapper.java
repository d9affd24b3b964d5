package com.telvevel.moble;

import java.nio.ByteOrder;

/**
 * Reads and writes multi-byte fields in one byte order; each put returns the offset after the
 * field written.
 */
interface EndiannessWrapper {
    /**
     * A single byte has no order; offset is used as given.
     */
    byte getByte(byte[] data, int offset);

    short getShort(byte[] data, int offset);

    /** Reads in the given order instead of the wrapper's own. */
    short getShort(byte[] data, int offset, ByteOrder order);

    int getInt(byte[] data, int offset);

    int putByte(byte[] data, int offset, byte value);

    /**
     * The returned offset is the position just after the field, so calls chain, e.g. putShort at 4
     * returns 6.
     */
    int putShort(byte[] data, int offset, short value);

    int putLong(byte[] data, int offset, long value);

    int putArray(byte[] data, int offset, byte[] value);
}
