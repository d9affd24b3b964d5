/*
 * Wraps a 16-bit mesh address as an immutable value kept in a signed short. The factories check
 * the range before building one, and save and load move it as two bytes on a stream. Equality and
 * hashing use the raw value, so addresses work as map keys.
 */
package com.telvevel.moble;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A 16-bit mesh address: 0 unassigned, 0x0001-0x7FFF unicast (an element of a device),
 * 0x8000-0xBFFF virtual, 0xC000-0xFFFF group.
 */
public final class mobleAddress {

    final short mValue;

    private mobleAddress(int value) {
        // The cast keeps the low 16 bits, so 0xC001 is stored as -16383.
        mValue = (short) value;
    }

    public static mobleAddress deviceAddress(int value) {
        if (!isUnicast((short) value))
            throw new IllegalArgumentException("not a unicast address: " + value);
        return new mobleAddress(value);
    }

    public static mobleAddress groupAddress(int value) {
        if ((value & 0xC000) != 0xC000)
            throw new IllegalArgumentException("not a group address: " + value);
        return new mobleAddress(value);
    }

    static boolean isUnicast(short value) {
        // Bit 15 set means a virtual or group address, so 0x0005 passes and 0x8005 fails; zero is
        // the unassigned address.
        return value != 0 && (value & 0x8000) == 0;
    }

    /** Any assigned address may be a destination. */
    static boolean isValidDestination(short value) {
        return value != 0;
    }

    public boolean isGroup() {
        return (mValue & 0xC000) == 0xC000;
    }

    void save(DataOutputStream stream) throws IOException {
        stream.writeShort(mValue);
    }

    static mobleAddress load(DataInputStream stream) throws IOException {
        return new mobleAddress(stream.readShort());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof mobleAddress && ((mobleAddress) o).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return mValue;
    }

    @Override
    public String toString() {
        // The mask undoes sign extension, so -16383 prints as C001 rather than FFFFC001.
        return String.format("%04X", mValue & 0xFFFF);
    }
}
