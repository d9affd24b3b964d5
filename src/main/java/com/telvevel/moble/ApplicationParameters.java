/*
 * Defines the typed values that are encoded into and parsed out of byte-array payloads, together
 * with ApplicationParameters, a fixed-size buffer that joins their encodings in order. Every value
 * class derives from Parameter, whose size() and toArray() give the encoded width and bytes, and
 * most add a static load(data, offset) that first checks the remaining length with a Size and
 * returns null when it is too short. Bounds are enforced in constructors by throwing
 * InvalidParameterException, so a load can also throw when the bytes decode to a value the
 * constructor refuses. Enumerated types register each instance in a per-class static map during
 * class initialization, and their load looks the byte up in that map. Byte, short, long and array
 * access goes through mobleLayerApplication.E_WRAPPER, and callers treat the int it returns as the
 * next write offset.
 */
package com.telvevel.moble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds one payload by copying parameter encodings, in call order, into a buffer whose length is
 * fixed at construction. A caller sizes the buffer to the exact total, appends every parameter,
 * then calls toArray, which succeeds only once the write cursor has reached the end.
 */
public final class ApplicationParameters {

    /**
     * Payload bytes. The array is never reallocated, so each append compares the free space
     * against the encoding before copying.
     */
    private final byte[] mValue;
    /**
     * Write cursor: the index of the next byte to fill. When only append(Parameter) is used it
     * also equals the number of bytes written so far.
     */
    private int mOffset;

    /**
     * The size is the exact payload length the caller intends to fill. A size of 0 gives a buffer
     * whose toArray succeeds at once with an empty array; a negative size makes the array
     * allocation throw NegativeArraySizeException.
     */
    ApplicationParameters(int size) {
        mValue = new byte[size];
        mOffset = 0;
    }

    /**
     * Refuses a partly filled buffer: with size 5 and 3 bytes appended, mOffset 3 differs from 5
     * and InvalidParameterException is thrown. The returned array is a clone, so a caller writing
     * into it cannot change mValue.
     */
    byte[] toArray() {
        if (mOffset != mValue.length) {
            throw new InvalidParameterException("Application parameters underflow");
        }
        return mValue.clone();
    }

    /**
     * Calls parameter.toArray once and copies the whole encoding at the cursor. The free-space
     * test runs before any copy, so a parameter that does not fit leaves both buffer and cursor
     * untouched; with size 4 and mOffset 3, a 2-byte parameter fails because only 1 byte is free.
     */
    void append(Parameter parameter) {
        byte[] data = parameter.toArray();
        if ((mValue.length - mOffset) < data.length) {
            throw new InvalidParameterException("Application parameters overflow");
        }
        System.arraycopy(data, 0, mValue, mOffset, data.length);
        mOffset += data.length;
    }

    /**
     * Writes at index 0 whatever the cursor is, yet advances mOffset by 4, so the bytes and the
     * cursor agree only when this is the first call on an empty buffer. There is no free-space
     * test here: a buffer shorter than 4 bytes makes arraycopy throw IndexOutOfBoundsException.
     */
    void append_(int parameter) {
        /* writes a 4 byte little-endian value at the start of the buffer */
        ByteBuffer origBuf =  ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        // The order has to be set before putInt, because a new ByteBuffer is big-endian; without
        // this call the four bytes would come out in reverse.
        origBuf.order(ByteOrder.LITTLE_ENDIAN);
        origBuf.putInt(parameter);
        byte[] data = origBuf.array();
        System.arraycopy(data, 0, mValue, 0, data.length);
        mOffset += data.length;

    }

    /**
     * Packs a parameter into the bits of the byte written last: the cursor steps back one byte,
     * the parameter's first byte shifted left by position is ORed into that byte, and the
     * parameter's remaining bytes follow it. The cursor ends data.length - 1 bytes further on.
     * Example: mValue[0] = 0x03 with mOffset 1, then a 1-byte parameter {0x01} at position 2,
     * leaves mValue[0] = 0x07 and mOffset at 1. At least one byte must already be written, since
     * mOffset 0 would index -1.
     */
    void append(Parameter parameter, int position) {
        byte[] data = parameter.toArray();
        mOffset = mOffset - 1;
        // The shift happens in int and the compound |= narrows back to byte, so bits pushed past
        // bit 7 are dropped; with position 7 only bit 0 of data[0] survives.
        mValue[mOffset] |= data[0] << position;
        // No free-space test guards this copy; a parameter longer than the remaining space makes
        // arraycopy throw IndexOutOfBoundsException rather than the overflow message of
        // append(Parameter).
        System.arraycopy(data, 1, mValue, mOffset + 1, data.length - 1);
        mOffset += data.length;
    }

    /**
     * Four phases with byte values 0 to 3. The map is declared before the constants on purpose:
     * static fields initialize in source order, and each constructor stores itself into the map,
     * so a map declared after them would still be null when the first constant is built.
     */
    public static final class KeyRefreshPhase extends ParameterEnumUint8 {
        static Map<Byte, KeyRefreshPhase> mEnum = new HashMap<Byte, KeyRefreshPhase>();
        public final static KeyRefreshPhase NORMAL = new KeyRefreshPhase(0, "NORMAL");
        public final static KeyRefreshPhase PHASE1 = new KeyRefreshPhase(1, "PHASE1");
        public final static KeyRefreshPhase PHASE2 = new KeyRefreshPhase(2, "PHASE2");
        public final static KeyRefreshPhase PHASE3 = new KeyRefreshPhase(3, "PHASE3");

        private KeyRefreshPhase(int value, String name) {
            super(value, name);
            // Values above 255 have already been refused by ParameterUint8, so this test only adds
            // the band 4 to 255.
            if (value >= 4 && value <= 255) {
                throw new InvalidParameterException();
            }
            // The key is the value's low byte as a signed Byte, which is exactly what autoboxing
            // data[offset] gives in load, so lookups match; a value of 200 would be stored under
            // (byte) -56 and found from byte 0xC8.
            mEnum.put((byte) (value & 0xFF), this);
        }

        /**
         * Returns null both for a too-short array and for a byte with no registered phase, such as
         * 0x07. A match returns the shared constant rather than a new instance, so == comparisons
         * against the constants work.
         */
        static KeyRefreshPhase load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Three states, 0 to 2, registered in mEnum like KeyRefreshPhase. The constructor is private
     * and has no range test of its own, so the three constants are the only instances and load
     * gives null for any other byte.
     */
    public static final class Friend extends ParameterEnumUint8 {
        static Map<Byte, Friend> mEnum = new HashMap<Byte, Friend>();
        public final static Friend STOPPED = new Friend(0, "STOPPED");
        public final static Friend RUNNING = new Friend(1, "RUNNING");
        public final static Friend NOT_SUPPORTED = new Friend(2, "NOT_SUPPORTED");

        private Friend(int value, String name) {
            super(value, name);
            mEnum.put((byte) (value & 0xFF), this);
        }

        static Friend load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * A nonzero one-byte mode. The public constructor refuses 0 after ParameterUint8 has limited
     * the value to 0..255 (plus -1); the private constructor sets 1 directly.
     */
    public static final class Mode extends ParameterCommonUint8 {
        public Mode(int value) throws InvalidParameterException {
            super(value);
            if (value == 0) {
                throw new InvalidParameterException();
            }
        }

        private Mode() {
            super(1);
        }

        /**
         * The byte is tested signed, so 0x40 to 0x7F give null, while 0x80 to 0xFF arrive as -128
         * to -1 and reach the constructor, where ParameterUint8 throws for all but 0xFF (-1). A
         * zero byte is not filtered here and throws from the Mode constructor. The same signed
         * test is repeated in the other one-byte loads below that compare against 63.
         */
        static Mode load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new Mode(data[offset]);
        }

    }

    /**
     * Signed one-byte value: ParameterInt8 limits it to -128..127, and load reads the byte with
     * its sign through getInt8, so byte 0xFE loads as -2.
     */
    public static final class FloorNumber extends ParameterCommonInt8 {
        public final static int FloorNumber_MAX = 0xFF;

        public FloorNumber(int value) {
            super(value);

        }

        static FloorNumber load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new FloorNumber(getInt8(data, offset));
        }
    }

    /**
     * Signed 16-bit value. Load keeps the sign through getInt16, so the two bytes of 0xFFFF load
     * as -1 rather than 65535; UNCERTAINITY_STATIONARY is the value 0.
     */
    public static final class Uncertainity extends ParameterCommonInt16 {
        public Uncertainity(int value) {
            super(value);
        }

        public final static Uncertainity UNCERTAINITY_STATIONARY = new Uncertainity(0);

        static Uncertainity load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Uncertainity(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit altitude read through getInt16, with the same sign handling as Uncertainity;
     * ALTITUDE_MAX is a named bound that the constructor does not consult.
     */
    public static final class Altitude extends ParameterCommonInt16 {
        public Altitude(int value) {
            super(value);

        }

        public final static int ALTITUDE_MAX = 32765;

        static Altitude load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Altitude(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit coordinate; LOCATION_MIN and LOCATION_MAX name the ends of the signed 16-bit
     * range, -32768 and 32767, which ParameterInt16 checks at construction.
     */
    public static final class LocalLocation extends ParameterCommonInt16 {
        public LocalLocation(int value) {
            super(value);

        }

        public final static int LOCATION_MAX = 0x7fff;

        public final static int LOCATION_MIN = -32768;

        static LocalLocation load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new LocalLocation(getInt16(data, offset));
        }

    }

    /**
     * Unsigned 16-bit id. Load masks the short to 0..65535 through getUint16, so any two bytes
     * give an accepted instance.
     */
    public static final class ManufacturerPropertyId extends ParameterCommonUint16 {

        public ManufacturerPropertyId(int value) {
            super(value);

        }

        static ManufacturerPropertyId load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new ManufacturerPropertyId(getUint16(data, offset));
        }

    }

    /**
     * Signed 16-bit value read through getInt16, so a stored 0x8000 loads as -32768.
     */
    public static final class TemperatureDeltaUV extends ParameterCommonInt16 {

        public TemperatureDeltaUV(int value) {
            super(value);

        }

        static TemperatureDeltaUV load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new TemperatureDeltaUV(getInt16(data, offset));
        }

    }

    /**
     * Unsigned 16-bit value; getUint16 masks to 0..65535, so every two-byte pattern loads without
     * throwing.
     */
    public static final class Temperature extends ParameterCommonUint16 {

        public Temperature(int value) {
            super(value);

        }

        static Temperature load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Temperature(getUint16(data, offset));
        }

    }

    /**
     * Unsigned 16-bit value with no limits beyond ParameterUint16's 0..65535.
     */
    public static final class Saturation extends ParameterCommonUint16 {

        public Saturation(int value) {
            super(value);

        }

        static Saturation load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Saturation(getUint16(data, offset));
        }

    }

    /**
     * Unsigned 16-bit value with no limits beyond ParameterUint16's 0..65535.
     */
    public static final class Hue extends ParameterCommonUint16 {

        public Hue(int value) {
            super(value);

        }

        static Hue load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Hue(getUint16(data, offset));
        }

    }

    /**
     * Unsigned 16-bit feature word. The four constants are single bits, 0x01, 0x02, 0x04 and 0x08,
     * so a combined word is formed by ORing them, e.g. 0x01 | 0x04 = 5.
     */
    public static final class Features extends ParameterCommonUint16 {

        public Features(int value) {
            super(value);
            // Refuses only 9 to 15; 0 to 8 and 16 to 65535 pass. The non-short-circuit & evaluates
            // both comparisons but gives the same boolean as &&.
            if (value > 0x08 & value <= 0x0F) {
                throw new InvalidParameterException();
            }

        }

        public final static Features Relay_Feature = new Features(0x01);
        public final static Features Proxy_Feature = new Features(0x02);
        public final static Features Friend_Feature = new Features(0x04);
        public final static Features LowPower_Feature = new Features(0x08);

        /**
         * A loaded word of 9 to 15 makes the constructor throw instead of returning null.
         */
        static Features load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Features(getUint16(data, offset));
        }

    }

    /**
     * Full unsigned 16-bit range; these bounds match ParameterUint16's, and LightnessZERO and
     * LightnessMAX are its two ends.
     */
    public static final class Lightness extends ParameterCommonUint16 {

        public Lightness(int value) {
            super(value);
            if (value < 0) {
                throw new InvalidParameterException();
            }
            if (value > 65535) {
                throw new InvalidParameterException();
            }
        }

        public final static Lightness LightnessZERO = new Lightness(0);
        public final static Lightness LightnessMAX = new Lightness(0xffff);

        static Lightness load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Lightness(getUint16(data, offset));
        }

    }

    /**
     * Signed 16-bit value; POWER_MIN is the lowest value ParameterInt16 accepts.
     */
    public static final class Power extends ParameterCommonInt16 {

        public Power(int value) {
            super(value);

        }

        public final static int POWER_MIN = -32768;

        static Power load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Power(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit value read through getInt16, so its sign comes from the high bit of the 16-bit
     * word.
     */
    public static final class SensorFastCadencePeriodDivisior extends ParameterCommonInt16 {

        public SensorFastCadencePeriodDivisior(int value) {
            super(value);

        }

        static SensorFastCadencePeriodDivisior load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorFastCadencePeriodDivisior(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit status read through getInt16.
     */
    public static final class SensorStatus extends ParameterCommonInt16 {

        public SensorStatus(int value) {
            super(value);

        }

        static SensorStatus load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorStatus(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit width read through getInt16.
     */
    public static final class SensorColumnWidth extends ParameterCommonInt16 {

        public SensorColumnWidth(int value) {
            super(value);

        }

        static SensorColumnWidth load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorColumnWidth(getInt16(data, offset));
        }
    }

    /**
     * Signed 16-bit raw value read through getInt16.
     */
    public static final class SensorRawValueXY extends ParameterCommonInt16 {

        public SensorRawValueXY(int value) {
            super(value);

        }

        static SensorRawValueXY load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorRawValueXY(getInt16(data, offset));
        }
    }

    /**
     * Signed 16-bit id: a stored id of 0x8000 or more loads as a negative number here, whereas
     * SensorDataPropertyId reads the same bytes unsigned.
     */
    public static final class SensorPropertyId extends ParameterCommonInt16 {

        public SensorPropertyId(int value) {
            super(value);

        }

        static SensorPropertyId load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorPropertyId(getInt16(data, offset));
        }
    }

    /**
     * Any 0 to 255 is accepted by the constructor; load narrows bytes to 0..63, with the
     * signed-byte behaviour described at Mode.load.
     */
    public static final class SensorDescriptorSensorUpdateInterval extends ParameterCommonUint8 {
        public SensorDescriptorSensorUpdateInterval(int value) throws InvalidParameterException {
            super(value);

        }

        private SensorDescriptorSensorUpdateInterval() {
            super(1);
        }

        static SensorDescriptorSensorUpdateInterval load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new SensorDescriptorSensorUpdateInterval(data[offset]);
        }

    }

    /**
     * Same limits as SensorDescriptorSensorUpdateInterval: 0 to 255 when constructed, 0 to 63
     * through load.
     */
    public static final class SensorDescriptorMeasureMentperiod extends ParameterCommonUint8 {
        public SensorDescriptorMeasureMentperiod(int value) throws InvalidParameterException {
            super(value);

        }

        private SensorDescriptorMeasureMentperiod() {
            super(1);
        }

        static SensorDescriptorMeasureMentperiod load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new SensorDescriptorMeasureMentperiod(data[offset]);
        }

    }

    /**
     * Allowed values are 0 to 7 and 0xFF: the test refuses 0x08 to 0xFE because the upper
     * comparison is strict. The private constructor gives 0.
     */
    public static final class SensorDescriptorSensorSamplingFunction extends ParameterCommonUint8 {
        public SensorDescriptorSensorSamplingFunction(int value) throws InvalidParameterException {
            super(value);

            if (value >= 0x08 & value < 0xFF) {
                throw new InvalidParameterException(
                        "0x08-0xFF Values is reserved for Future Use , Choose Values between 0x00 to 0x07 ");
            }
        }

        private SensorDescriptorSensorSamplingFunction() {
            super(0);
        }

        static SensorDescriptorSensorSamplingFunction load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new SensorDescriptorSensorSamplingFunction(data[offset]);
        }

    }

    /**
     * Signed 16-bit descriptor read through getInt16.
     */
    public static final class SensorDescriptor extends ParameterCommonInt16 {

        public SensorDescriptor(int value) {
            super(value);

        }

        static SensorDescriptor load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            return new SensorDescriptor(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit tolerance read through getInt16.
     */
    public static final class SensorDescriptorSensorTolerance extends ParameterCommonInt16 {

        public SensorDescriptorSensorTolerance(int value) {
            super(value);

        }

        static SensorDescriptorSensorTolerance load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            return new SensorDescriptorSensorTolerance(getInt16(data, offset));
        }

    }

    /**
     * Unsigned id from 0 to 0xFFFE; 0xFFFF itself is refused by this constructor even though
     * ParameterUint16 allows it.
     */
    public static final class SensorDataPropertyId extends ParameterCommonUint16 {
        public SensorDataPropertyId(int value) {
            super(value);
            if (value >= 0xFFFF) {
                throw new InvalidParameterException("Invalid Value for the SensorDataPropertyId  : [0-65535] ");
            }
        }

        /**
         * The type argument picks the layout: 0 selects a packed form whose id starts in the upper
         * three bits of the byte at offset, any other value reads a plain 16-bit id one byte after
         * offset. Worked type 0 example: bytes 0xA0, 0x12 give (0x12 & 0x1F) << 3 = 0x90, (0xA0 >>
         * 5) & 7 = 5, then 0x90 | 5 = 0x95, and 0x12 & 0xE0 adds nothing, so the id is 149.
         */
        static SensorDataPropertyId load(byte[] data, int offset, int type) {

            if (!SIZE.check(data, offset)) {
                return null;
            }

            int tmp = 0;
            if (type == 0) {
                // property id spans the upper 3 bits of the first byte and the second byte
                int tmpLow = data[offset + 1];
                tmpLow = ((tmpLow & 0x1F) << 3);
                // The & 0x07 strips the sign bits that >> copies in when the first byte is 0x80 or
                // above; for 0xA0 (-96) the shift gives -3 and the mask turns it into 5.
                tmp = ((data[offset] >> 0x05) & 0x07);
                tmp = tmpLow | tmp;
                // The top three bits of the second byte are ORed in without a shift, so they land
                // at bit positions 5 to 7 of the result.
                tmp = (data[offset + 1] & 0xE0) | tmp;

            } else {
                int tmpLow = data[offset + 2];
                tmpLow = data[offset + 1];
                tmp = getUint16(data, offset + 2);
                // The id is the unsigned 16-bit value starting at offset + 1.
                tmp = getUint16(data, offset + 1);

            }

            return new SensorDataPropertyId(tmp);
        }

    }

    /**
     * The constructor accepts 0 to 0x7F on top of ParameterUint8's limits.
     */
    public static final class SensorDataLength extends ParameterCommonUint8 {
        public SensorDataLength(int value) {
            super(value);
            if (((value >= 0x80))) {
                throw new InvalidParameterException("Invalid Value for the SensorDataLength  : [0-128] ");
            }
        }

        /**
         * Reads bits 1 to 4 of the byte, so results run 0 to 15 and the constructor's 0x80 limit
         * is never reached from here. Example: 0x2B & 0x1E = 0x0A, shifted right once gives 5.
         */
        static SensorDataLength load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            int tmp = ((data[offset]) & 0x1E);
            tmp = tmp >> 0x01;
            return new SensorDataLength(tmp);
        }
    }

    /**
     * Unsigned 16-bit data value that can also be read from a single byte through load8.
     */
    public static final class SensorDataData extends ParameterCommonUint16 {

        public SensorDataData(int value) {
            super(value);
        }

        static SensorDataData load(byte[] data, int offset) {

            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorDataData(getUint16(data, offset));
        }

        /**
         * Names Parameter_8bit.SIZE explicitly because the SIZE this class inherits is the 2-byte
         * one from Parameter_16bit. The result is still a 2-byte parameter, so its toArray writes
         * two bytes even when it came from one.
         */
        static SensorDataData load8(byte[] data, int offset) {

            if (!Parameter_8bit.SIZE.check(data, offset)) {
                return null;
            }
            return new SensorDataData(getUint8(data, offset));
        }

    }

    /**
     * Signed one-byte holder for a single flag bit.
     */
    public static final class SensorDataFormat extends ParameterCommonInt8 {

        public SensorDataFormat(int value) {
            super(value);
        }

        static SensorDataFormat load(byte[] data, int offset) {

            if (!SIZE.check(data, offset)) {
                return null;
            }

            // Keeps only bit 0, giving 0 or 1. With SensorDataLength.load taking bits 1 to 4 and
            // SensorDataPropertyId.load type 0 starting at bit 5, the masks divide one header byte
            // without overlap.
            int tmp = data[offset] & 0x01;
            return new SensorDataFormat(tmp);
        }

    }

    /**
     * Signed 16-bit property id read through getInt16.
     */
    public static final class SensorDescriptorSensorPropertyId extends ParameterCommonInt16 {
        public SensorDescriptorSensorPropertyId(int value) {
            super(value);

        }

        static SensorDescriptorSensorPropertyId load(byte[] data, int offset) {

            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new SensorDescriptorSensorPropertyId(getInt16(data, offset));
        }

    }

    /**
     * Signed 16-bit level; getInt16 keeps the sign, so 0xFFFF loads as -1.
     */
    public static final class Level extends ParameterCommonInt16 {
        public Level(int value) {
            super(value);
        }

        static Level load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }

            return new Level(getInt16(data, offset));
        }

    }

    /**
     * Unsigned 24-bit time in three bytes, low byte first, limited to 0..0xFFFFFE. Example:
     * 0x012345 is written as 0x45, 0x23, 0x01. Three 0xFF bytes decode to 0xFFFFFF, which the
     * constructor refuses, so that load throws.
     */
    public static final class BatteryChargeDischargeTime extends Parameter {
        protected final static Size SIZE = new Size(3);

        public int getbtime() {
            return time;
        }

        final int time;

        /**
         * The upper limit is one below the largest 24-bit number, so the all-ones pattern cannot
         * be represented.
         */
        public BatteryChargeDischargeTime(int time) throws InvalidParameterException {
            if (time < 0x00 || time > 0xFFFFFE) {
                throw new InvalidParameterException();
            }
            this.time = time;
        }

        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();

            data[0] = (byte) (time & 0xFF);
            data[1] = (byte) ((time & 0xFF00) >> 8);
            data[2] = (byte) ((time & 0xFF0000) >> 16);
            return data;
        }

        static BatteryChargeDischargeTime load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            // Assembled from unsigned bytes, so the result stays between 0 and 0xFFFFFF and never
            // goes negative; bytes 0x45, 0x23, 0x01 give 0x012345.
            int mBatchDischargetime = getUint8(data, offset) | (getUint8(data, offset + 1) << 8)
                    | (getUint8(data, offset + 2) << 16);
            return new BatteryChargeDischargeTime(mBatchDischargetime);
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }
    }

    /**
     * The public constructor accepts only 0, so DEFAULT, built through the private constructor
     * with 0, is the usual instance. Load therefore throws for bytes 1 to 63 rather than returning
     * null.
     */
    public static final class NetworkTransmitCount extends ParameterCommonUint8 {

        public NetworkTransmitCount(int value) throws InvalidParameterException {
            super(value);

            if (value != 0) {
                throw new InvalidParameterException();
            }
        }

        private NetworkTransmitCount() {
            super(0);
        }

        public final static NetworkTransmitCount DEFAULT = new NetworkTransmitCount();

        static NetworkTransmitCount load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new NetworkTransmitCount(data[offset]);
        }

    }

    /**
     * Same rule as NetworkTransmitCount: only 0 is accepted by the public constructor, and a
     * nonzero loaded byte up to 63 throws.
     */
    public static final class NetworkTransmitIntervalSteps extends ParameterCommonUint8 {
        public NetworkTransmitIntervalSteps(int value) throws InvalidParameterException {
            super(value);
            if (value != 0) {
                throw new InvalidParameterException();
            }
        }

        private NetworkTransmitIntervalSteps() {
            super(0);
        }

        public final static NetworkTransmitIntervalSteps DEFAULT = new NetworkTransmitIntervalSteps();

        static NetworkTransmitIntervalSteps load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new NetworkTransmitIntervalSteps(data[offset]);
        }

    }

    /**
     * Percentage 0 to 100, or 255 for an unknown level. Value 255 is reported through
     * moblePal.trace_b but accepted; anything else outside 0..100 is reported and then refused.
     */
    public static final class BatteryLevel extends ParameterCommonUint8 {

        public BatteryLevel(int value) throws InvalidParameterException {
            super(value);
            if (value == 255) {
                moblePal.trace_b("The percentage of the charge level is unknown");
            }
            if (((value < 0) || (value > 100 && value != 255))) {
                moblePal.trace_b("The Battery Level should be [0-100]");
                throw new InvalidParameterException();
            }
        }

        private BatteryLevel() {
            super(0);
        }

        public final static BatteryLevel DEFAULT = new BatteryLevel(0);
        public final static BatteryLevel UNKNOWN = new BatteryLevel(255);

        /**
         * Unlike the signed byte tests elsewhere, this one uses getUint8, so byte 0xFF arrives as
         * 255 and loads as unknown; 101 to 254 return null before the constructor could throw.
         */
        static BatteryLevel load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (getUint8(data, offset) > 100 && getUint8(data, offset) != 255) {

                return null;
            }
            return new BatteryLevel(getUint8(data, offset));
        }

    }

    /**
     * Two states, 0 and 1. The constructor is public, so callers can build further instances; each
     * one replaces the registered entry for its value, and load then returns the newer object
     * instead of ENABLED or DISABLED.
     */
    public static final class OnOff extends ParameterEnumUint8 {
        static Map<Byte, OnOff> mEnum = new HashMap<Byte, OnOff>();
        public final static OnOff ENABLED = new OnOff(1, "ENABLED");
        public final static OnOff DISABLED = new OnOff(0, "DISABLED");

        public OnOff(int value, String name) throws InvalidParameterException {
            super(value, name);
            if ((value != 1) && (value != 0)) {
                throw new InvalidParameterException();
            }
            // Registration comes after the range test, so a refused value never reaches the map.
            mEnum.put((byte) (value & 0xFF), this);
        }

        static OnOff load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Signed 32-bit value stored in four bytes, low byte first. Example: 0x01020304 is written as
     * 0x04, 0x03, 0x02, 0x01.
     */
    public static final class Location extends Parameter {
        protected final static Size SIZE = new Size(4);
        final int latlong;

        public int getLatLong() {
            return latlong;
        }

        public Location(int latlong) throws InvalidParameterException {
            if (latlong < 0x80000000) {
                throw new InvalidParameterException();
            }
            if (latlong > 0x7FFFFFFF) {
                throw new InvalidParameterException();
            }
            this.latlong = latlong;
        }

        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();

            data[0] = (byte) (latlong & 0xFF);
            data[1] = (byte) ((latlong & 0xFF00) >> 8);
            data[2] = (byte) ((latlong & 0xFF0000) >> 16);
            // The mask keeps bits 24 to 31 and >> is arithmetic, but the byte cast keeps only the
            // low 8 bits, so negative values still come out right: -2 (0xFFFFFFFE) is written as
            // 0xFE, 0xFF, 0xFF, 0xFF.
            data[3] = (byte) ((latlong & ~0xFFFFFF) >> 24);
            return data;
        }

        static Location load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            // The last shift moves byte 3 into the sign bit, so a top byte of 0x80 or more yields
            // a negative int; this is the inverse of toArray.
            int latlong = getUint8(data, offset) | (getUint8(data, offset + 1) << 8)
                    | (getUint8(data, offset + 2) << 16) | (getUint8(data, offset + 3) << 24);
            return new Location(latlong);
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }
    }

    /**
     * Pairs a 16-bit vendor id with a 16-bit model id. All instances share one registry keyed by
     * vendor << 16 | model; every constructor call registers its instance, replacing any earlier
     * entry for the same pair.
     */
    public static final class VendorModelID extends GenericModelID {

        final int mVendorID;

        /**
         * Returns the registered instance for the pair when there is one and only fills in a
         * missing name, never replacing a name already set. Example: id 0x12 with model 0x3 gives
         * key 0x00120003.
         */
        public final static VendorModelID create(int id, int modelID, String name) {
            int key = id << 16 | modelID;
            VendorModelID vid = mModels.get(key);
            if (vid == null) {
                vid = new VendorModelID(id, modelID, name);
                mModels.put(key, vid);
            }
            if (vid.getName() == null && name != null) {
                vid.setName(name);
            }
            return vid;
        }

        public VendorModelID(int vendorID, int modelID, String name) {
            super(name);
            // Shifting right by 16 and comparing with 0 refuses anything above 0xFFFF and, because
            // >> keeps the sign, every negative value as well.
            if ((vendorID >> 16) != 0) {
                throw new InvalidParameterException();
            }
            if ((modelID >> 16) != 0) {
                throw new InvalidParameterException();
            }
            mVendorID = vendorID;
            mModelID = modelID;
            mModels.put(vendorID << 16 | modelID, this);
        }

        public int getModelID() {
            return mModelID;
        }

        final int mModelID;

        /**
         * Declared after the constructor in source, but static fields initialize before any
         * instance exists, since instances are built from other classes. The vendor pairs declared
         * at the end of ModelID are put here when ModelID initializes.
         */
        static Map<Integer, VendorModelID> mModels = new HashMap<Integer, VendorModelID>();
        protected final static Size SIZE = new Size(4);

        public int getVendorID() {
            return mVendorID;
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

        /**
         * Vendor id first, then model id, two bytes each; load reads them back in the same order.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            Parameter.putUint16(data, 0, mVendorID);
            Parameter.putUint16(data, 2, mModelID);
            return data;
        }

        /**
         * An instance method that reads the static registry, so the result is the same whatever
         * instance it is called on. The registry is a HashMap, so the list order is unspecified.
         */
        public Collection<VendorModelID> find() {
            ArrayList<VendorModelID> models = new ArrayList<VendorModelID>();
            for (Integer key : mModels.keySet()) {
                VendorModelID model = mModels.get(key);
                if (model == null) {
                    continue;
                }
                models.add(model);
            }
            return models;
        }

        /**
         * Keeps every registered model whose vendor id matches; an unused vendor id gives an empty
         * list.
         */
        public Collection<VendorModelID> find(int id) {
            ArrayList<VendorModelID> models = new ArrayList<VendorModelID>();
            for (Integer key : mModels.keySet()) {
                VendorModelID model = mModels.get(key);
                if (model == null) {
                    continue;
                }
                if (model.getVendorID() == id) {
                    models.add(model);
                }
            }
            return models;
        }

        /**
         * Yields at most one element, since the registry holds one entry per (vendor, model) key.
         */
        public Collection<VendorModelID> find(int id, int modelID) {
            ArrayList<VendorModelID> models = new ArrayList<VendorModelID>();
            for (Integer key : mModels.keySet()) {
                VendorModelID model = mModels.get(key);
                if (model == null) {
                    continue;
                }
                if ((model.getVendorID() == id) && (model.getModelID() == modelID)) {
                    models.add(model);
                }
            }
            return models;
        }

        @Override
        public boolean equals(Object value) {
            // Equality looks only at the two ids, so an unnamed instance equals a named one with
            // the same pair.
            if (value instanceof VendorModelID) {
                return (mModelID == ((VendorModelID) value).mModelID) && (mVendorID == ((VendorModelID) value).mVendorID);
            } else {
                return false;
            }
        }

        /**
         * Equals the registry key for ids within 16 bits, e.g. vendor 0x0012 and model 0x0003 give
         * 0x00120003, so equal pairs have equal hashes.
         */
        @Override
        public int hashCode() {
            return mModelID + (mVendorID << 16);
        }

        /**
         * Unnamed instances print as vendor.model in hex, e.g. "0012.0003"; a name, once set, is
         * printed instead.
         */
        @Override
        public String toString() {
            if (getName() == null) {
                return String.format("%04x.%04x", mVendorID, mModelID);
            } else {
                return getName();
            }
        }

        /**
         * Goes through create, so ids read from bytes return the named instance if one is already
         * registered, and otherwise a new unnamed one that stays registered for later loads.
         */
        static VendorModelID load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return VendorModelID.create(getUint16(data, offset), getUint16(data, offset + 2), null);
        }
    }

    /**
     * Accepts 0 to 31; a loaded byte of 32 to 63 passes the load test and then throws here.
     */
    public static final class RelayRetransmitIntervalSteps extends ParameterCommonUint8 {
        public RelayRetransmitIntervalSteps(int value) throws InvalidParameterException {
            super(value);
            if ((value < 0) || (value > 31)) {
                throw new InvalidParameterException();
            }
        }

        private RelayRetransmitIntervalSteps() {
            super(0);
        }

        public final static RelayRetransmitIntervalSteps DEFAULT = new RelayRetransmitIntervalSteps();

        static RelayRetransmitIntervalSteps load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new RelayRetransmitIntervalSteps(data[offset]);
        }

    }

    /**
     * Accepts 0 to 7; a loaded byte of 8 to 63 passes the load test and then throws here.
     */
    public static final class RelayRetransmitCount extends ParameterCommonUint8 {
        public RelayRetransmitCount(int value) throws InvalidParameterException {
            super(value);
            if (((value < 0) || (value > 7))) {
                throw new InvalidParameterException();
            }
        }

        private RelayRetransmitCount() {
            super(0);
        }

        public final static RelayRetransmitCount DEFAULT = new RelayRetransmitCount();

        static RelayRetransmitCount load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new RelayRetransmitCount(data[offset]);
        }

    }

    /**
     * Only the lower bound is tested here; the upper limit is ParameterUint8's 255, narrowed to 63
     * when loading.
     */
    public static final class PublishRetransmitIntervalSteps extends ParameterCommonUint8 {
        public PublishRetransmitIntervalSteps(int value) throws InvalidParameterException {
            super(value);
            if ((value < 0)) {
                throw new InvalidParameterException();
            }
        }

        private PublishRetransmitIntervalSteps() {
            super(0);
        }

        public final static PublishRetransmitIntervalSteps DEFAULT = new PublishRetransmitIntervalSteps();

        static PublishRetransmitIntervalSteps load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new PublishRetransmitIntervalSteps(data[offset]);
        }

    }

    /**
     * Only 0 is accepted by the public constructor; DEFAULT, built through the private one, is
     * that value.
     */
    public static final class PublishRetransmitCount extends ParameterCommonUint8 {
        public PublishRetransmitCount(int value) throws InvalidParameterException {
            super(value);
            if ((value != 0)) {
                throw new InvalidParameterException();
            }
        }

        private PublishRetransmitCount() {
            super(0);
        }

        public final static PublishRetransmitCount DEFAULT = new PublishRetransmitCount();

        static PublishRetransmitCount load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new PublishRetransmitCount(data[offset]);
        }

    }

    /**
     * States 0 (OFF), 1 (ON) and 2 (RESTORE). The public constructor performs no range test of its
     * own, so any 0..255 value can be registered, replacing a constant with the same value in the
     * map.
     */
    public static final class GenericOnPowerUpStatus extends ParameterEnumUint8 {
        static Map<Byte, GenericOnPowerUpStatus> mEnum = new HashMap<Byte, GenericOnPowerUpStatus>();
        public final static GenericOnPowerUpStatus ON = new GenericOnPowerUpStatus(1, "ON");
        public final static GenericOnPowerUpStatus OFF = new GenericOnPowerUpStatus(0, "OFF");
        public final static GenericOnPowerUpStatus RESTORE = new GenericOnPowerUpStatus(2, "RESTORE");

        public GenericOnPowerUpStatus(int value, String name) throws InvalidParameterException {
            super(value, name);
            mEnum.put((byte) (value & 0xFF), this);
        }

        static GenericOnPowerUpStatus load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Only 0 is accepted, so any nonzero loaded byte up to 63 throws.
     */
    public static final class RFU extends ParameterCommonUint8 {
        public RFU(int value) throws InvalidParameterException {
            super(value);
            if (value != 0) {
                throw new InvalidParameterException();
            }
        }

        private RFU() {
            super(0);
        }

        public final static RFU DEFAULT = new RFU();

        static RFU load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new RFU(data[offset]);
        }

    }

    /**
     * Accepts 0 or 1, named by the two constants; a loaded byte of 2 to 63 throws.
     */
    public static final class CredentialFlag extends ParameterCommonUint8 {
        public CredentialFlag(int value) throws InvalidParameterException {
            super(value);
            if (value != 0 && value != 1) {
                throw new InvalidParameterException();

            }
        }

        private CredentialFlag() {
            super(0);
        }

        public final static CredentialFlag MASTER_SECURITY_MATERIAL = new CredentialFlag(0);

        public final static CredentialFlag FRIENDSHIP_SECURITY_MATERIAL = new CredentialFlag(1);

        static CredentialFlag load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new CredentialFlag(data[offset]);
        }

        /**
         * Returns the width of this field in bits, fixed at 1 by bitSize.
         */
        public static int getBitSize() {
            return bitSize;
        }

        private static final int bitSize = 1;

    }

    /**
     * No class in this chain overrides equals, so constants with the same number, such as the four
     * 0x00 ones, are separate objects that compare unequal to each other.
     */
    public static final class Flags extends ParameterCommonUint8 {
        public Flags(int value) throws InvalidParameterException {
            super(value);
        }

        private Flags() {
            super(0);
        }

        /**
         * The constants fall into four 2-bit fields: bits 0-1 for presence, 2-3 for indicator, 4-5
         * for charging and 6-7 for serviceability. A full byte takes one constant per field ORed
         * together, e.g. 0x01 | 0x08 | 0x20 | 0x80 = 0xA9, which new Flags(0xA9) accepts.
         */
        public final static Flags GENERIC_BATTERY_FLAGS_PRESENCE_BATTERY_NOT_PRESENT = new Flags(0x00);
        public final static Flags GENERIC_BATTERY_FLAGS_PRESENCE_BATTERY_PRESENT_REMOVABLE = new Flags(0x01);
        public final static Flags GENERIC_BATTERY_FLAGS_PRESENCE_BATTERY_PRESENT_NOTREMOVABLE = new Flags(0x02);
        public final static Flags GENERIC_BATTERY_FLAGS_PRESENCE_BATTERY_UNKNOWN = new Flags(0x03);

        public final static Flags GENERIC_BATTERY_FLAGS_INDICATOR_CRITICALLY_LOW_LEVEL = new Flags(0x00);
        public final static Flags GENERIC_BATTERY_FLAGS_INDICATOR_LOW_LEVEL = new Flags(0x04);
        public final static Flags GENERIC_BATTERY_FLAGS_INDICATOR_GOOD_LEVEL = new Flags(0x08);
        public final static Flags GENERIC_BATTERY_FLAGS_INDICATOR_UNKNOWN = new Flags(0x0C);

        public final static Flags GENERIC_BATTERY_FLAGS_CHARGING_NOT_CHARGEABLE = new Flags(0x00);
        public final static Flags GENERIC_BATTERY_FLAGS_CHARGING_CHARGEABLE_NOT_CHARGING = new Flags(0x10);
        public final static Flags GENERIC_BATTERY_FLAGS_CHARGING_CHARGEABLE_CHARGING = new Flags(0x20);
        public final static Flags GENERIC_BATTERY_FLAGS_CHARGING_UNKNOWN = new Flags(0x30);

        public final static Flags GENERIC_BATTERY_FLAGS_SERVICEABILITY_RFU = new Flags(0x00);
        public final static Flags GENERIC_BATTERY_FLAGS_SERVICEABILITY_DOESNT_REQUIRE_SERVICE = new Flags(0x40);
        public final static Flags GENERIC_BATTERY_FLAGS_SERVICEABILITY_REQUIRE_SERVICE = new Flags(0x80);
        public final static Flags GENERIC_BATTERY_FLAGS_SERVICEABILITY_UNKNOWN = new Flags(0xC0);

        static Flags load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new Flags(data[offset]);
        }

    }

    /**
     * The public constructor accepts 0 to 63. DEFAULT holds 0xFF because the private constructor
     * calls super directly and so skips this class's own limit.
     */
    public static final class TTL extends ParameterCommonUint8 {
        public TTL(int value) throws InvalidParameterException {
            super(value);
            if (((value > 63))) {
                throw new InvalidParameterException();
            }
        }

        private TTL() {
            super(0xFF);
        }

        public final static TTL DEFAULT = new TTL();

        static TTL load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new TTL(data[offset]);
        }

    }

    /**
     * Three states, 0 to 2, registered like Friend; the private constructor limits the instances
     * to these three constants.
     */
    public static final class Relay extends ParameterEnumUint8 {
        static Map<Byte, Relay> mEnum = new HashMap<Byte, Relay>();
        public final static Relay NOT_RELAYING = new Relay(0, "NOT_RELAYING");
        public final static Relay RELAYING = new Relay(1, "RELAYING");
        public final static Relay NOT_SUPPORTED = new Relay(2, "NOT_SUPPORTED");

        private Relay(int value, String name) {
            super(value, name);
            mEnum.put((byte) (value & 0xFF), this);
        }

        static Relay load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * One byte: the low 6 bits count steps (0 to 63) and the top 2 bits choose a Unit. Example:
     * byte 0x45 loads as UNIT_1SEC (0x40) with 5 steps, and toArray writes 5 | 0x40 = 0x45 back.
     */
    public static final class Time extends Parameter {

        protected final static Size SIZE = new Size(1);

        static Time load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            // A zero byte returns the shared NONE, 0 steps of UNIT_100MSEC, instead of a new
            // instance.
            if (data[offset] == 0) {
                return Time.NONE;
            }

            // All four values of bits 6 and 7 are registered, so once SIZE.check has passed, tunit
            // is never null.
            Unit tunit = Unit.load(data, offset);
            if (tunit == null) {
                return null;
            }
            return new Time(getUint8(data, offset) & 0x3F, tunit);
        }

        public int getSteps() {
            return mSteps;
        }

        public Unit getUnit() {
            return mUnit;
        }

        final int mSteps;
        final Unit mUnit;
        public final static Time NONE = new Time(0, Unit.UNIT_100MSEC);

        /**
         * Steps above 0x3F are refused because they would overlap the unit bits when toArray ORs
         * the two together.
         */
        public Time(int steps, Unit unit) throws InvalidParameterException {
            if (steps < 0x00 || steps > 0x3F) {
                throw new InvalidParameterException();
            }
            if (unit == null) {
                throw new InvalidParameterException();
            }
            mSteps = steps;
            mUnit = unit;
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

        /**
         * Unit.toArray yields a one-byte array holding the unit bits; steps stay below 0x40, so
         * the OR never mixes the two fields.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putUint8(data, 0, mSteps | mUnit.toArray()[0]);
            return data;
        }

        /**
         * Keys here are Integer rather than Byte, and load looks up the int from getUint8 & 0xC0,
         * so both sides box to Integer and 0x80 stays 128 instead of turning negative.
         */
        public static final class Unit extends ParameterEnumUint8 {
            static Map<Integer, Unit> mEnum = new HashMap<Integer, Unit>();
            public final static Unit UNIT_100MSEC = new Unit(0x00, "100 MSEC");
            public final static Unit UNIT_1SEC = new Unit(0x40, "1 SEC");
            public final static Unit UNIT_10SEC = new Unit(0x80, "10 SEC");
            public final static Unit UNIT_10MIN = new Unit(0xC0, "10 MIN");

            private Unit(int value, String name) {
                super(value, name);
                mEnum.put(value, this);
            }

            /**
             * Only bits 6 and 7 of the byte are used, so the low 6 bits never affect which unit is
             * found.
             */
            static Unit load(byte[] data, int offset) {
                if (!SIZE.check(data, offset)) {
                    return null;
                }
                return mEnum.get(getUint8(data, offset) & 0xC0);
            }
        }
    }

    /**
     * Any nonzero byte value; DEFAULT is 1 through the private constructor. A loaded zero byte
     * throws.
     */
    public static final class TID extends ParameterCommonUint8 {
        public TID(int value) throws InvalidParameterException {
            super(value);
            if (((value == 0))) {
                throw new InvalidParameterException();
            }
        }

        private TID() {
            super(1);
        }

        public final static TID DEFAULT = new TID();

        static TID load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new TID(data[offset]);
        }

    }

    /**
     * Accepts 0 to 63, the same limit the load test applies, so a loaded byte in range always
     * constructs.
     */
    public static final class Delay extends ParameterCommonUint8 {
        public Delay(int value) throws InvalidParameterException {
            super(value);
            if (value > 63) {
                throw new InvalidParameterException();
            }
        }

        private Delay() {
            super(0);
        }

        public final static Delay DEFAULT = new Delay();

        static Delay load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new Delay(data[offset]);
        }
    }

    /**
     * Accepts 0 to 0x11 only; 0x12 upward is refused, so a loaded byte of 0x12 to 63 throws.
     */
    public static final class PeriodLog extends ParameterCommonUint8 {
        public PeriodLog(int value) throws InvalidParameterException {
            super(value);
            if (value >= 0x12 & value <= 0xFF) {
                throw new InvalidParameterException();
            }
        }

        private PeriodLog() {
            super(0);
        }

        static PeriodLog load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new PeriodLog(data[offset]);
        }

    }

    /**
     * Accepts 0 to 0x7F; load narrows this further to 0 to 63.
     */
    public static final class Hops extends ParameterCommonUint8 {
        public Hops(int value) throws InvalidParameterException {
            super(value);
            if (value >= 0x80 & value <= 0xFF) {
                throw new InvalidParameterException();
            }
        }

        private Hops() {
            super(0);
        }

        static Hops load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new Hops(data[offset]);
        }

    }

    /**
     * Accepts 0 to 0x11 and 0xFF; the refused band stops at 0xFE.
     */
    public static final class CountLog extends ParameterCommonUint8 {
        public CountLog(int value) throws InvalidParameterException {
            super(value);
            if (value >= 0x12 & value <= 0xFE) {
                throw new InvalidParameterException();
            }
        }

        private CountLog() {
            super(0);
        }

        static CountLog load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new CountLog(data[offset]);
        }

    }

    /**
     * Three states, 0 to 2, registered like Friend; the private constructor limits the instances
     * to these three constants.
     */
    public static final class Proxy extends ParameterEnumUint8 {
        static Map<Byte, Proxy> mEnum = new HashMap<Byte, Proxy>();
        public final static Proxy NOT_RUNNING = new Proxy(0, "NOT_RUNNING");
        public final static Proxy RUNNING = new Proxy(1, "RUNNING");
        public final static Proxy NOT_SUPPORTED = new Proxy(2, "NOT_SUPPORTED");

        private Proxy(int value, String name) {
            super(value, name);
            mEnum.put((byte) (value & 0xFF), this);
        }

        static Proxy load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * 16-bit model ids kept in a static registry keyed by id. Each constructor call registers its
     * instance, and a later instance with the same id takes over that entry; equals compares only
     * the id, so such instances are also equal.
     */
    public static final class ModelID extends GenericModelID {
        static Map<Integer, ModelID> mModels = new HashMap<Integer, ModelID>();
        final int mModelID;

        public ModelID(int modelID, String name) throws InvalidParameterException {
            super(name);
            if (modelID < 0) {
                throw new InvalidParameterException();
            }
            if (modelID > 65535) {
                throw new InvalidParameterException();
            }
            mModelID = modelID;
            mModels.put(modelID, this);
        }

        /**
         * Returns only registered instances; an unknown id gives null, and
         * DeviceCompositionDataElement.load then builds a new unnamed ModelID, which registers
         * itself.
         */
        static ModelID load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mModels.get(getUint16(data, offset));
        }

        public int getModelID() {
            return mModelID;
        }

        /**
         * Constants are built in declaration order during class initialization, after mModels
         * exists, so each registers itself as it is created.
         */
        public final static ModelID CONFIGURATION_SERVER = new ModelID(0x0000, "CONFIGURATION_SERVER"); // 0x0000
        public final static ModelID CONFIGURATION_CLIENT = new ModelID(0x8000, "CONFIGURATION_CLIENT"); // 0x8000
        public final static ModelID HEALTH_MODEL_CLIENT = new ModelID(0x0003, "HEALTH_MODEL_CLIENT"); // 0x0003 (Health Client)
        public final static ModelID HEALTH_MODEL_SERVER = new ModelID(0x0002, "HEALTH_MODEL_SERVER"); // 0x0002 (Health Server)
        public final static ModelID GENERIC_ONOFF_SERVER = new ModelID(0x1000, "GENERIC_ONOFF_SERVER"); // 0x1000
        public final static ModelID GENERIC_ONOFF_CLIENT = new ModelID(0x1001, "GENERIC_ONOFF_CLIENT"); // 0x1001
        public final static ModelID GENERIC_LEVEL_SERVER = new ModelID(0x1002, "GENERIC_LEVEL_SERVER"); // 0x1002
        public final static ModelID GENERIC_LEVEL_CLIENT = new ModelID(0x1003, "GENERIC_LEVEL_CLIENT"); // 0x1003
        public final static ModelID GENERIC_DEFAULT_TRANSITION_TIME_CLIENT = new ModelID(0x1005,
                "GENERIC_DEFAULT_TRANSITION_TIME_CLIENT"); // 0x1005
        public final static ModelID GENERIC_POWER_ON_OFF_SERVER = new ModelID(0x1006, "GENERIC_POWER_ON_OFF_SERVER"); // 0x1006
        public final static ModelID GENERIC_POWER_ON_OFF_SETUP_SERVER = new ModelID(0x1007,
                "GENERIC_POWER_ON_OFF_SETUP_SERVER"); // 0x1007
        public final static ModelID GENERIC_POWER_ON_OFF_CLIENT = new ModelID(0x1008, "GENERIC_POWER_ON_OFF_CLIENT"); // 0x1008
        public final static ModelID GENERIC_POWER_LEVEL_SERVER = new ModelID(0x1009, "GENERIC_POWER_LEVEL_SERVER"); // 0x1009
        public final static ModelID GENERIC_POWER_LEVEL_SETUP_SERVER = new ModelID(0x100A,
                "GENERIC_POWER_LEVEL_SETUP_SERVER"); // 0x100A
        public final static ModelID GENERIC_POWER_LEVEL_CLIENT = new ModelID(0x100B, "GENERIC_POWER_LEVEL_CLIENT"); // 0x100B
        public final static ModelID GENERIC_BATTERY_SERVER = new ModelID(0x100C, "GENERIC_BATTERY_SERVER"); // 0x100C
        public final static ModelID GENERIC_BATTERY_CLIENT = new ModelID(0x100D, "GENERIC_BATTERY_CLIENT"); // 0x100D
        public final static ModelID GENERIC_LOCATION_SERVER = new ModelID(0x100E, "GENERIC_LOCATION_SERVER"); // 0x100E
        public final static ModelID GENERIC_LOCATION_SETUP_SERVER = new ModelID(0x100F, "GENERIC_LOCATION_SETUP_SERVER"); // 0x100F
        public final static ModelID GENERIC_LOCATION_CLIENT = new ModelID(0x1010, "GENERIC_LOCATION_CLIENT"); // 0x1010
        public final static ModelID GENERIC_ADMIN_PROPERTY_SERVER = new ModelID(0x1011, "GENERIC_ADMIN_PROPERTY_SERVER"); // 0x1011

        public final static ModelID SENSOR_MODEL_SERVER = new ModelID(0x1100, "SENSOR_MODEL_SERVER"); // 0x1100

        public final static ModelID SCENE_SCHEDULER_SERVER = new ModelID(0x1203, "SCENE_SCHEDULER_SERVER"); // 0x1203
        public final static ModelID SCENE_SCHEDULER_CLIENT = new ModelID(0x1208, "SCENE_SCHEDULER_CLIENT"); // 0x1208
        public final static ModelID SENSOR_SETUP_SERVER = new ModelID(0x1101, "SENSOR_SETUP_SERVER"); // 0x1101
        public final static ModelID SENSOR_CLIENT = new ModelID(0x1102, "SENSOR_CLIENT"); // 0x1102

        public final static ModelID GENERIC_MANUFACTURER_PROPERTY_SERVER = new ModelID(0x1012,
                "GENERIC_MANUFACTURER_PROPERTY_SERVER"); // 0x1012
        public final static ModelID GENERIC_USER_PROPERTY_SERVER = new ModelID(0x1013, "GENERIC_USER_PROPERTY_SERVER"); // 0x1013
        public final static ModelID GENERIC_CLIENT_PROPERTY_SERVER = new ModelID(0x1014, "GENERIC_CLIENT_PROPERTY_SERVER"); // 0x1014

        public final static ModelID GENERIC_PROPERTY_CLIENT = new ModelID(0x1015, "GENERIC_PROPERTY_CLIENT"); // 0x1015

        /**
         * Same id 0x1003 as GENERIC_LEVEL_CLIENT; being created later, this constant takes over
         * that registry entry, so load(0x1003) returns it. GENERIC_TIME_SERVER does the same for
         * 0x1005.
         */
        public final static ModelID GENERIC_POWER_SERVER = new ModelID(0x1003, "GENERIC_POWER_SERVER"); // 0x1003
        public final static ModelID GENERIC_POWER_CLIENT = new ModelID(0x9003, "GENERIC_POWER_CLIENT"); // 0x9003
        public final static ModelID GENERIC_DEFAULT_TRANSITION_TIME_SERVER = new ModelID(0x1004,
                "GENERIC_DEFAULT_TRANSITION_TIME_SERVER"); // 0x1004
        public final static ModelID GENERIC_SENSOR_CLIENT = new ModelID(0x9004, "GENERIC_SENSOR_CLIENT"); // 0x9004

        public final static ModelID GENERIC_TIME_SERVER = new ModelID(0x1005, "GENERIC_TIME_SERVER"); // 0x1005
        public final static ModelID GENERIC_TIME_CLIENT = new ModelID(0x9005, "GENERIC_TIME_CLIENT"); // 0x9005

        public final static ModelID TIME_AND_SCENE_SERVER = new ModelID(0x1200, "TIME_AND_SCENE_SERVER"); // 0x1200
        public final static ModelID SCENE_REGISTER_CLIENT = new ModelID(0x9100, "SCENE_REGISTER_CLIENT"); // 0x9100

        public final static ModelID LIGHT_LIGHTNESS_SERVER = new ModelID(0x1300, "LIGHT_LIGHTNESS_SERVER"); // 0x1300
        public final static ModelID LIGHT_LIGHTNESS_SETUP_SERVER = new ModelID(0x1301, "LIGHT_LIGHTNESS_SETUP_SERVER"); // 0x1301
        public final static ModelID LIGHT_LIGHTNESS_CLIENT = new ModelID(0x1302, "LIGHT_LIGHTNESS_CLIENT"); // 0x1302
        public final static ModelID LIGHT_CTL_SETUP_SERVER = new ModelID(0x1304, "LIGHT_CTL_SETUP_SERVER"); // 0x1304
        public final static ModelID LIGHT_CTL_SERVER = new ModelID(0x1303, "LIGHT_CTL_SERVER"); // 0x1303

        public final static ModelID LIGHT_CTL_CLIENT = new ModelID(0x1305, "LIGHT_CTL_CLIENT"); // 0x1305
        public final static ModelID LIGHT_CTL_TEMPERATURE_SERVER = new ModelID(0x1306, "LIGHT_CTL_TEMPERATURE_SERVER"); // 0x1306
        public final static ModelID LIGHT_HSL_SERVER = new ModelID(0x1307, "LIGHT_HSL_SERVER"); // 0x1307
        public final static ModelID LIGHT_HSL_SETUP_SERVER = new ModelID(0x1308, "LIGHT_HSL_SETUP_SERVER"); // 0x1308

        public final static ModelID LIGHT_HSL_CLIENT = new ModelID(0x1309, "LIGHT_HSL_CLIENT"); // 0x1309

        public final static ModelID LIGHT_HSL_HUE_SERVER = new ModelID(0x130A, "LIGHT_HSL_HUE_SERVER"); // 0x130A
        public final static ModelID LIGHT_HSL_SATURATION_SERVER = new ModelID(0x130B, "LIGHT_HSL_SATURATION_SERVER"); // 0x130B

        public final static ModelID LIGHT_XYL_SERVER = new ModelID(0x1206, "LIGHT_XYL_SERVER"); // 0x1206
        public final static ModelID LIGHT_XYL_CLIENT = new ModelID(0x130E, "LIGHT_XYL_CLIENT"); // 0x130E

        public final static ModelID LIGHT_LC_CLIENT = new ModelID(0x1311, "LIGHT_LC_CLIENT"); // 0x1311

        public final static ModelID LIGHT_LC_SETUP_SERVER = new ModelID(0x1310, "LIGHT_LC_SETUP_SERVER"); // 0x1310
        public final static ModelID LIGHT_LC_SERVER = new ModelID(0x130F, "LIGHT_LC_SERVER"); // 0x130F

        /**
         * These vendor pairs go into VendorModelID's registry when ModelID initializes, so
         * VendorModelID.load returns these named instances only after ModelID has been loaded.
         */
        public final static VendorModelID ST_VENDOR_SERVER = new VendorModelID(0x30, 0x0001, "ST_VENDOR_SERVER");
        public final static VendorModelID ST_SILVAIR_MODEL_0 = new VendorModelID(0x0136, 0x0000, "ST_SILVAIR_MODEL_0");
        public final static VendorModelID ST_SILVAIR_MODEL_1 = new VendorModelID(0x0136, 0x0001, "ST_SILVAIR_MODEL_1");
        public final static VendorModelID ST_SILVAIR_MODEL_2 = new VendorModelID(0x0136, 0x0002, "ST_SILVAIR_MODEL_2");
        public final static VendorModelID ST_SILVAIR_MODEL_B = new VendorModelID(0x0136, 0x000B, "ST_SILVAIR_MODEL_B");
        public final static VendorModelID ST_SILVAIR_MODEL_E = new VendorModelID(0x0136, 0x000E, "ST_SILVAIR_MODEL_E");

        public final static ModelID FIRMWARE_UPDATE_SERVER = new ModelID(0xFE00, "FIRMWARE_UPDATE_SERVER");
        public final static ModelID FIRMWARE_UPDATE_CLIENT = new ModelID(0xFE01, "FIRMWARE_UPDATE_CLIENT");
        public final static ModelID FIRMWARE_DISTRIBUTION_SERVER = new ModelID(0xFE02, "FIRMWARE_DISTRIBUTION_SERVER");
        public final static ModelID FIRMWARE_DISTRIBUTION_CLIENT = new ModelID(0xFE03, "FIRMWARE_DISTRIBUTION_CLIENT");
        public final static ModelID BLOB_TRANSFER_MODEL_SERVER = new ModelID(0xFF00, "BLOB_TRANSFER_MODEL_SERVER");
        public final static ModelID BLOB_TRANSFER_MODEL_CLIENT = new ModelID(0xFF01, "BLOB_TRANSFER_MODEL_CLIENT");

        /**
         * Declared after the constants, which works because the constructor never reads SIZE; only
         * size, toArray and load use it.
         */
        protected final static Size SIZE = new Size(2);

        @Override
        public boolean equals(Object value) {
            if (value instanceof ModelID) {
                return mModelID == ((ModelID) value).mModelID;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return mModelID;
        }

        /**
         * A model with a null name prints as "null" followed by its hex id, e.g. "null 1234",
         * since %s formats null that way.
         */
        @Override
        public String toString() {
            return String.format("%s %04x", getName(), mModelID);
        }

        /**
         * Reads the static registry, so any instance gives the same list, in unspecified HashMap
         * order.
         */
        public Collection<ModelID> find() {
            ArrayList<ModelID> models = new ArrayList<ModelID>();
            for (Integer key : mModels.keySet()) {
                ModelID model = mModels.get(key);
                if (model == null) {
                    continue;
                }
                models.add(model);
            }
            return models;
        }

        /**
         * Yields at most one element, since the registry holds one instance per id.
         */
        public Collection<ModelID> find(int id) {
            ArrayList<ModelID> models = new ArrayList<ModelID>();
            for (Integer key : mModels.keySet()) {
                ModelID model = mModels.get(key);
                if (model == null) {
                    continue;
                }
                if (model.getModelID() == id) {
                    models.add(model);
                }
            }
            return models;
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putUint16(data, 0, mModelID);
            return data;
        }

    }

    /**
     * Holds the optional display name shared by plain and vendor model ids. The name may be null,
     * and setName lets VendorModelID.create fill one in later.
     */
    public static abstract class GenericModelID extends Parameter {
        private String mName;

        protected GenericModelID(String name) {
            mName = name;
        }

        protected String getName() {
            return mName;
        }

        protected void setName(String name) {
            mName = name;
        }

        /**
         * Decided by runtime type, so a plain ModelID always answers false.
         */
        public boolean isVendor() {
            return this instanceof VendorModelID;
        }
    }

    /**
     * Two 12-bit key indices, net and app, packed into three bytes: net fills byte 0 and the low
     * half of byte 1, app fills the high half of byte 1 and byte 2.
     */
    public static final class KeyPair extends Parameter {
        final int mNetIndex;
        final int mAppIndex;

        public KeyPair(int netIndex, int appIndex) throws InvalidParameterException {
            if (netIndex < 0x000) {
                throw new InvalidParameterException();
            }
            if (netIndex > 0xFFF) {
                throw new InvalidParameterException();
            }
            if (appIndex < 0x000) {
                throw new InvalidParameterException();
            }
            if (appIndex > 0xFFF) {
                throw new InvalidParameterException();
            }
            mNetIndex = netIndex;
            mAppIndex = appIndex;
        }

        public int getNetKeyIndex() {
            return mNetIndex;
        }

        public int getAppKeyIndex() {
            return mAppIndex;
        }

        protected final static Size SIZE = new Size(3);

        /**
         * Example: net 0x123 and app 0x456 give data[0] = 0x23, data[1] = 0x01 | 0x60 = 0x61 and
         * data[2] = 0x45.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            data[0] = (byte) (mNetIndex & 0xff);
            data[1] = (byte) ((mNetIndex >> 8) & 0xf);
            // The byte cast keeps only the low 4 bits of app from the shifted value: 0x01 | (0x456
            // << 4) = 0x4561, which becomes 0x61.
            data[1] = (byte) (data[1] | (mAppIndex << 4));
            data[2] = (byte) ((mAppIndex >> 4) & 0xff);
            return data;
        }

        /**
         * Reads two overlapping 16-bit words: the one at offset gives net through its low 12 bits,
         * the one at offset + 1 gives app after shifting right by 4. With bytes 0x23 0x61 0x45 and
         * the first byte of each word taken as low, these are 0x6123 & 0x0FFF = 0x123 and 0x4561
         * >> 4 = 0x456.
         */
        static KeyPair load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }

            int net = getUint16(data, offset);
            net = net & 0x0FFF;

            int app = getUint16(data, offset + 1);
            app = app >> 4;
            app = app & 0x0FFF;
            return new KeyPair(net, app);
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

        @Override
        public String toString() {
            return "[" + mNetIndex + "," + mAppIndex + "]";
        }
    }

    /**
     * Unsigned 24-bit timeout stored in three bytes, low byte first, with the same 0..0xFFFFFE
     * limit as BatteryChargeDischargeTime.
     */
    public static final class PollTimeout extends Parameter {
        final int polltimeOut;

        public int getPollTimeout() {
            return polltimeOut;
        }

        public PollTimeout(int polltimeOut) throws InvalidParameterException {
            if (polltimeOut < 0x000000) {
                throw new InvalidParameterException();
            }
            if (polltimeOut > 0xFFFFFE) {
                throw new InvalidParameterException();
            }
            this.polltimeOut = polltimeOut;
        }

        protected final static Size SIZE = new Size(3);

        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            data[0] = (byte) (polltimeOut & 0xFF);
            data[1] = (byte) ((polltimeOut & 0xFF00) >> 8);
            data[2] = (byte) ((polltimeOut & 0xFF0000) >> 16);
            return data;
        }

        /**
         * Built from unsigned bytes, so the result is never negative; three 0xFF bytes decode to
         * 0xFFFFFF, which the constructor refuses, so that load throws.
         */
        static PollTimeout load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            int polltime = getUint8(data, offset) | (getUint8(data, offset + 1) << 8)
                    | (getUint8(data, offset + 2) << 16);
            return new PollTimeout(polltime);
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

    }

    /**
     * A 12-bit key index, 0 to 4095.
     */
    public static final class KeyIndex extends ParameterCommonUint16 {
        public KeyIndex(int value) throws InvalidParameterException {
            super(value);
            if ((value > 4095)) {
                throw new InvalidParameterException();
            }

        }

        /**
         * Returns null for an index above 4095 before the constructor can throw, so a bad loaded
         * index is reported by the return value.
         */
        static KeyIndex load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            int index = getUint16(data, offset);
            if (index > 4095) {
                return null;
            }
            return new KeyIndex(index);
        }

    }

    /**
     * A 16-byte key, either given by the caller or generated randomly.
     */
    public static final class Key extends Parameter {
        protected final static Size SIZE = new Size(16);

        /**
         * Fills a fresh 16-byte array from a SecureRandom of the SHA1PRNG algorithm;
         * NoSuchAlgorithmException is thrown when that algorithm is not available.
         */
        static byte[] generateKey() throws NoSuchAlgorithmException {
            byte[] value = SIZE.allocate();
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(value);
            return value;
        }

        /**
         * Null and any length other than 16 are refused; the clone keeps later changes to the
         * caller's array out of the key.
         */
        public Key(byte[] value) throws InvalidParameterException {
            if (value == null) {
                throw new InvalidParameterException();
            }
            if (value.length != SIZE.getValue()) {
                throw new InvalidParameterException();
            }
            mValue = value.clone();
        }

        /**
         * Turns the checked NoSuchAlgorithmException into a RuntimeException, so callers of this
         * constructor need no throws clause.
         */
        public Key() {
            try {
                mValue = generateKey();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("Security engine for key generation is missed");
            }
        }

        final byte[] mValue;

        /**
         * copyOfRange takes exactly 16 bytes from offset, which SIZE.check has just confirmed are
         * present.
         */
        static Key load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Key(Arrays.copyOfRange(data, offset, SIZE.getValue() + offset));
        }

        @Override
        final byte[] toArray() {
            return mValue.clone();
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

        @Override
        public String toString() {
            return moblePal.array2string(mValue);
        }
    }

    /**
     * Accepts 0 to 2 only, the values of the three constants.
     */
    public static final class Identity extends ParameterCommonUint8 {
        public Identity(int value) {
            super(value);
            if (value >= 0x03 && value <= 0xFF) {
                throw new InvalidParameterException();
            }
        }

        public final static Identity NODE_IDENTITY_STOPPED = new Identity(0);
        public final static Identity NODE_IDENTITY_RUNNING = new Identity(1);
        public final static Identity NODE_IDENTITY_NOT_SUPPORTED = new Identity(2);

        /**
         * The & 0xFF turns the signed byte into 0..255, so every byte from 3 upward makes the
         * constructor throw rather than this method returning null.
         */
        static Identity load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Identity(data[offset] & 0xFF);
        }

    }

    /**
     * One element of composition data: a 4-byte header (16-bit location, model count, vendor model
     * count) followed by 2-byte model ids and then 4-byte vendor pairs.
     */
    public static final class DeviceCompositionDataElement extends Parameter {
        private final static Size HEADER_SIZE = new Size(4);
        final int mLOC;
        final ArrayList<ModelID> mModels;
        final ArrayList<VendorModelID> mVendorModels;

        /**
         * Built only by load. Both collections are copied here, and the getters return further
         * copies, so the element's lists cannot be changed from outside.
         */
        private DeviceCompositionDataElement(int loc, Collection<ModelID> models,
                Collection<VendorModelID> vendorModels) {
            if ((loc < 0) || (loc > 65535)) {
                throw new InvalidParameterException();
            }
            if ((models == null) || (vendorModels == null)) {
                throw new InvalidParameterException();
            }
            mLOC = loc;
            mModels = new ArrayList<ModelID>(models);
            mVendorModels = new ArrayList<VendorModelID>(vendorModels);
        }

        public int getLocationID() {
            return mLOC;
        }

        public Collection<ModelID> getModels() {
            return new ArrayList<ModelID>(mModels);
        }

        public Collection<VendorModelID> getVendorModels() {
            return new ArrayList<VendorModelID>(mVendorModels);
        }

        /**
         * Needs at least the 4 header bytes; it returns null otherwise, which is how
         * DeviceCompositionData.load knows the data has run out.
         */
        static DeviceCompositionDataElement load(byte[] data, int offset) {
            if (!HEADER_SIZE.check(data, offset)) {
                return null;
            }
            byte[] location = new byte[2];
            location[0] = data[offset];
            location[1] = data[offset + 1];
            ByteBuffer buf = ByteBuffer.wrap(location);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            // The location is read low byte first through its own ByteBuffer, separate from
            // E_WRAPPER; & 0xFFFF turns the signed short into 0..65535, so bytes 0x01 0x80 give
            // 0x8001.
            int loc = buf.getShort() & 0xFFFF;

            // The counts are read as signed bytes, so a count byte of 0x80 or more is negative and
            // its loop runs zero times.
            int n_vmodels = data[offset + 3];
            int n_models = data[offset + 2];
            offset = offset + HEADER_SIZE.getValue();

            ArrayList<ModelID> models = new ArrayList<ModelID>();
            ArrayList<VendorModelID> vendor_models = new ArrayList<VendorModelID>();

            // An id that is not registered gets a new unnamed ModelID, which also adds it to the
            // shared registry. An exception within an iteration is caught; that model is not
            // added, offset does not move, and the loop continues with its next count.
            for (int i = 0; i < n_models; ++i) {
                try {
                    ModelID model = ModelID.load(data, offset);
                    if (model == null) {
                        model = new ModelID(getUint16(data, offset), null);
                    }
                    models.add(model);
                    offset += model.size();
                } catch (Exception e) {
                    continue;
                }
            }
            // Vendor pairs go through VendorModelID.create, so the same pair seen in several
            // elements shares one instance.
            for (int i = 0; i < n_vmodels; ++i) {
                try {
                    VendorModelID model = VendorModelID.load(data, offset);
                    vendor_models.add(model);
                    offset += model.size();
                } catch (Exception e) {
                    continue;
                }
            }

            return new DeviceCompositionDataElement(loc, models, vendor_models);
        }

        /**
         * Multiplies each count by the size of its first entry, which works because every ModelID
         * is 2 bytes and every VendorModelID 4. An element with 2 models and 1 vendor model is 4 +
         * 2 * 2 + 1 * 4 = 12 bytes.
         */
        @Override
        final int size() {
            int size = HEADER_SIZE.getValue();
            if (mModels.size() != 0) {
                size += mModels.size() * mModels.get(0).size();
            }
            if (mVendorModels.size() != 0) {
                size += mVendorModels.size() * mVendorModels.get(0).size();
            }
            return size;
        }

        /**
         * Writes the layout load reads: location, the two counts as single bytes, then model ids,
         * then vendor pairs, each step using the offset returned by the previous put.
         */
        @Override
        final byte[] toArray() {
            byte[] data = new byte[size()];
            int offset = 0;
            offset = putUint16(data, offset, mLOC);
            offset = putUint8(data, offset, mModels.size());
            offset = putUint8(data, offset, mVendorModels.size());
            for (int i = 0; i < mModels.size(); ++i) {
                offset = putArray(data, offset, mModels.get(i).toArray());
            }
            for (int i = 0; i < mVendorModels.size(); ++i) {
                offset = putArray(data, offset, mVendorModels.get(i).toArray());
            }
            return data;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("LOC: " + mLOC);
            buffer.append(" Models:");
            for (ModelID model : mModels) {
                buffer.append(" " + model);
            }
            buffer.append(" Vendor models:");
            for (VendorModelID model : mVendorModels) {
                buffer.append(" " + model);
            }
            String result = buffer.toString();
            buffer.delete(0, buffer.length());
            return result;
        }
    }

    /**
     * Composition data: a 10-byte header of five 16-bit fields followed by elements back to back
     * until the data ends.
     */
    public static final class DeviceCompositionData extends Parameter {
        private final static Size HEADER_SIZE = new Size(10);
        final int mCID;
        final int mPID;
        final int mVID;
        final int mCRPL;
        final int mFeatures;
        final ArrayList<DeviceCompositionDataElement> mElements;

        /**
         * Each header field must fit in 16 bits and elements must be non-null; the element
         * collection is copied so later changes by the caller do not reach this object.
         */
        private DeviceCompositionData(int cid, int pid, int vid, int crpl, int features,
                Collection<DeviceCompositionDataElement> elements) {
            if ((cid < 0) || (cid > 65535)) {
                throw new InvalidParameterException("Invalid CID " + cid);
            }
            if ((pid < 0) || (pid > 65535)) {
                throw new InvalidParameterException("Invalid PID " + pid);
            }
            if ((vid < 0) || (vid > 65535)) {
                throw new InvalidParameterException("Invalid VID " + vid);
            }
            if ((crpl < 0) || (crpl > 65535)) {
                throw new InvalidParameterException("Invalid CRPL " + crpl);
            }
            if ((features < 0) || (features > 65535)) {
                throw new InvalidParameterException("Invalid Features " + features);
            }
            if (elements == null) {
                throw new InvalidParameterException("No elements");
            }
            mCID = cid;
            mPID = pid;
            mVID = vid;
            mCRPL = crpl;
            mFeatures = features;
            mElements = new ArrayList<DeviceCompositionDataElement>(elements);
        }

        public int getCompanyID() {
            return mCID;
        }

        public int getProductID() {
            return mPID;
        }

        public int getVersionID() {
            return mVID;
        }

        public int getReplayProtectionListSize() {
            return mCRPL;
        }

        public int getFeatures() {
            return mFeatures;
        }

        public Collection<DeviceCompositionDataElement> getElements() {
            return new ArrayList<DeviceCompositionDataElement>(mElements);
        }

        static DeviceCompositionData load(byte[] data, int offset) {
            // The page number (1 byte) at offset comes before the header.
            offset += 1;
            // With the page byte skipped, 10 header bytes must remain; an 11-byte array at offset
            // 0 passes and yields no elements.
            if (!HEADER_SIZE.check(data, offset)) {
                return null;
            }

            int cid = 0;
            int pid = 0;
            int vid = 0;
            int crpl = 0;
            int features = 0;

            // The even indices 0 to 8 each select one field, so the loop reads CID, PID, VID, CRPL
            // and features in that order from consecutive 2-byte slots.
            for (int index = 0; index < 10; index += 2) {
                /* Look For Short Values starting with 0 */
                if (index == 0) {
                    cid = getUint16(data, offset + index);
                } else if (index == 2) {
                    pid = getUint16(data, offset + index);
                } else if (index == 4) {
                    vid = getUint16(data, offset + index);
                } else if (index == 6) {
                    crpl = getUint16(data, offset + index);
                } else if (index == 8) {
                    features = getUint16(data, offset + index);
                }
            }

            offset += HEADER_SIZE.getValue();

            ArrayList<DeviceCompositionDataElement> elements = new ArrayList<DeviceCompositionDataElement>();
            // Elements are read back to back; element load returns null once fewer than 4 bytes
            // remain, which ends the loop. Each step advances by the element's size(), computed
            // from its parsed model counts.
            while (true) {
                DeviceCompositionDataElement element = DeviceCompositionDataElement.load(data, offset);
                if (element == null) {
                    break;
                }
                elements.add(element);
                offset += element.size();
            }
            // The result is kept only when the last element ends the data. Any other length makes
            // load return null.
            if (data.length == offset) {
                return new DeviceCompositionData(cid, pid, vid, crpl, features, elements);
            } else {
                return null;
            }
        }

        @Override
        final int size() {
            int size = HEADER_SIZE.getValue();
            for (int i = 0; i < mElements.size(); ++i) {
                size += mElements.get(i).size();
            }
            return size;
        }

        /**
         * Starts directly with CID and writes no page byte, so its output is one byte shorter than
         * the input load expects; passing it to load requires a page byte in front.
         */
        @Override
        final byte[] toArray() {
            byte[] data = new byte[size()];
            int offset = 0;
            offset = putUint16(data, offset, mCID);
            offset = putUint16(data, offset, mPID);
            offset = putUint16(data, offset, mVID);
            offset = putUint16(data, offset, mCRPL);
            offset = putUint16(data, offset, mFeatures);
            for (int i = 0; i < mElements.size(); ++i) {
                offset = putArray(data, offset, mElements.get(i).toArray());
            }
            return data;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("CID: " + mCID);
            buffer.append(" PID: " + mPID);
            buffer.append(" VID: " + mVID);
            buffer.append(" CRPL: " + mCRPL);
            buffer.append(" FEAT: " + mFeatures);
            for (DeviceCompositionDataElement element : mElements) {
                buffer.append(" [" + element + "]");
            }
            String result = buffer.toString();
            buffer.delete(0, buffer.length());
            return result;
        }
    }

    /**
     * Divisors 0 to 15, each registered under its value as a Byte key. The constructor is public,
     * so a caller can register further values or replace an existing entry.
     */
    public static final class FastPeriodDivisor extends ParameterEnumUint8 {
        static Map<Byte, FastPeriodDivisor> mEnum = new HashMap<Byte, FastPeriodDivisor>();
        public final static FastPeriodDivisor FAST_FastPeriodDivisor_DIVISOR_ZERO = new FastPeriodDivisor(0x00,
                "FAST_FASTPERIODDIVISOR_DIVISOR_ZERO");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_ONE = new FastPeriodDivisor(0x01,
                "FAST_FASTPERIODDIVISOR_DIVISOR_ONE");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_TWO = new FastPeriodDivisor(0x02,
                "FAST_FASTPERIODDIVISOR_DIVISOR_TWO");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_THREE = new FastPeriodDivisor(0x03,
                "FAST_FASTPERIODDIVISOR_DIVISOR_THREE");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_FOUR = new FastPeriodDivisor(0x04,
                "FAST_FASTPERIODDIVISOR_DIVISOR_FOUR");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_FIVE = new FastPeriodDivisor(0x05,
                "FAST_FASTPERIODDIVISOR_DIVISOR_FIVE");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_SIX = new FastPeriodDivisor(0x06,
                "FAST_FASTPERIODDIVISOR_DIVISOR_SIX");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_SEVEN = new FastPeriodDivisor(0x07,
                "FAST_FASTPERIODDIVISOR_DIVISOR_SEVEN");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_EIGHT = new FastPeriodDivisor(0x08,
                "FAST_FASTPERIODDIVISOR_DIVISOR_EIGHT");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_NINE = new FastPeriodDivisor(0x09,
                "FAST_FASTPERIODDIVISOR_DIVISOR_NINE");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_TEN = new FastPeriodDivisor(0x0A,
                "FAST_FASTPERIODDIVISOR_DIVISOR_TEN");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_ELEVEN = new FastPeriodDivisor(0x0B,
                "FAST_FASTPERIODDIVISOR_DIVISOR_ELEVEN");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_TWELVE = new FastPeriodDivisor(0x0C,
                "FAST_FASTPERIODDIVISOR_DIVISOR_TWELVE");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_THIRTEEN = new FastPeriodDivisor(0x0D,
                "FAST_FASTPERIODDIVISOR_DIVISOR_THIRTEEN");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_FOURTEEN = new FastPeriodDivisor(0x0E,
                "FAST_FASTPERIODDIVISOR_DIVISOR_FOURTEEN");
        public final static FastPeriodDivisor FAST_FASTPERIODDIVISOR_DIVISOR_FIFTEEN = new FastPeriodDivisor(0x0F,
                "FAST_FASTPERIODDIVISOR_DIVISOR_FIFTEEN");

        public FastPeriodDivisor(int value, String name) {
            super(value, name);
            mEnum.put((byte) value, this);
        }

        static FastPeriodDivisor load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Unsigned 16-bit id; the bounds tested here match those of ParameterUint16.
     */
    public static final class CompanyID extends ParameterCommonUint16 {
        public CompanyID(int value) {
            super(value);
            if (value < 0) {
                throw new InvalidParameterException();
            }
            if (value > 65535) {
                throw new InvalidParameterException();
            }

        }

        static CompanyID load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new CompanyID(getUint16(data, offset));
        }
    }

    /**
     * One unsigned byte holding a fault code; load masks the byte, so every value 0..255
     * constructs.
     */
    public static final class FaultArray extends ParameterCommonUint8 {
        public FaultArray(int value) {
            super(value);

        }

        /**
         * Holds the text from the most recent getFaultDescription call and is shared by later
         * calls on the same instance.
         */
        String faultDescription = null;

        static FaultArray load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }

            return new FaultArray(data[offset] & 0xFF);
        }

        /**
         * Describes the argument, not this instance's value. The result is stored in
         * faultDescription before being returned, so a code outside 0x00 to 0xFF, which matches no
         * branch, returns whatever an earlier call stored, or null on the first call.
         */
        public String getFaultDescription(int faultCode) {

            // The range tests run before the switch, so 0x33 to 0x7F and 0x80 to 0xFF return a
            // range text and the switch only sees 0x00 to 0x32 and out-of-range codes.
            if ((faultCode >= 0x33) && (faultCode) <= 0x7F) {
                faultDescription = "0x33\u20130x7F : Reserved for Future Use";
                return faultDescription;
            } else if (faultCode >= 0x80 && faultCode <= 0xFF) {
                faultDescription = "0x80\u20130xFF : Vendor Specific Warning / Error";
                return faultDescription;
            } else
                switch (faultCode) {
                    case 0x00:
                        faultDescription = "No Fault";
                        break;

                    case 0x01:
                        faultDescription = "Battery Low Warning";
                        break;

                    case 0x02:
                        faultDescription = "Battery Low Error";
                        break;

                    case 0x03:
                        faultDescription = "Supply Voltage Too Low Warning";
                        break;

                    case 0x04:
                        faultDescription = "Supply Voltage Too Low Error";
                        break;

                    case 0x05:
                        faultDescription = "Supply Voltage Too High Warning";
                        break;

                    case 0x06:
                        faultDescription = "Supply Voltage Too High Error";
                        break;

                    case 0x07:
                        faultDescription = "Power Supply Interrupted Warning";
                        break;

                    case 0x08:
                        faultDescription = "Power Supply Interrupted Error";
                        break;

                    case 0x09:
                        faultDescription = "No Load Warning";
                        break;

                    case 0x0A:
                        faultDescription = "No Load Error";
                        break;

                    case 0x0B:
                        faultDescription = "Overload Warning";
                        break;

                    case 0x0C:
                        faultDescription = "Overload Error";
                        break;

                    case 0x0D:
                        faultDescription = "Overheat Warning";
                        break;

                    case 0x0E:
                        faultDescription = "Overheat Error";
                        break;

                    case 0x0F:
                        faultDescription = "Condensation Warning";
                        break;

                    case 0x10:
                        faultDescription = "Condensation Error";
                        break;

                    case 0x11:
                        faultDescription = "Vibration Warning";
                        break;

                    case 0x12:
                        faultDescription = "Vibration Error";
                        break;

                    case 0x13:
                        faultDescription = "Configuration Warning";
                        break;

                    case 0x14:
                        faultDescription = "Configuration Error";
                        break;

                    case 0x15:
                        faultDescription = "Element Not Calibrated Warning";
                        break;

                    case 0x16:
                        faultDescription = "Element Not Calibrated Error";
                        break;

                    case 0x17:
                        faultDescription = "Memory Warning";
                        break;

                    case 0x18:
                        faultDescription = "Memory Error";
                        break;

                    case 0x19:
                        faultDescription = "Self-Test Warning";
                        break;

                    case 0x1A:
                        faultDescription = "Self-Test Error";
                        break;

                    case 0x1B:
                        faultDescription = "Input Too Low Warning";
                        break;

                    case 0x1C:
                        faultDescription = "Input Too Low Error";
                        break;

                    case 0x1D:
                        faultDescription = "Input Too High Warning";
                        break;

                    case 0x1E:
                        faultDescription = "Input Too High Error";
                        break;

                    case 0x1F:
                        faultDescription = "Input No Change Warning";
                        break;

                    case 0x20:
                        faultDescription = "Input No Change eRROR";
                        break;

                    case 0x21:
                        faultDescription = "Actuator Blocked Warning";
                        break;

                    case 0x22:
                        faultDescription = "Actuator Blocked Error";
                        break;

                    case 0x23:
                        faultDescription = "Housing Opened Warning";
                        break;

                    case 0x24:
                        faultDescription = "Housing Opened Error";
                        break;

                    case 0x25:
                        faultDescription = "Tamper Warning";
                        break;

                    case 0x26:
                        faultDescription = "Tamper Error";
                        break;

                    case 0x27:
                        faultDescription = "Device Moved Warning";
                        break;

                    case 0x28:
                        faultDescription = "Device Moved Error";
                        break;

                    case 0x29:
                        faultDescription = "Device Dropped Warning";
                        break;

                    case 0x2A:
                        faultDescription = "Device Dropped Error";
                        break;

                    case 0x2B:
                        faultDescription = "Overflow Warning";
                        break;

                    case 0x2C:
                        faultDescription = "Overflow Error";
                        break;

                    case 0x2D:
                        faultDescription = "Empty Warning";
                        break;

                    case 0x2E:
                        faultDescription = "Empty Error";
                        break;

                    case 0x2F:
                        faultDescription = "Internal Bus Warning";
                        break;

                    case 0x30:
                        faultDescription = "Internal Bus Error";
                        break;

                    case 0x31:
                        faultDescription = "Mechanism Jammed Warning";
                        break;

                    case 0x32:
                        faultDescription = "Mechanism Jammed Warning Error";
                        break;
                }
            return faultDescription;
        }

    }

    /**
     * Unlike KeyIndex, no 12-bit limit applies: any 0 to 65535 is accepted.
     */
    public static final class NetKeyIndex extends ParameterCommonUint16 {
        public NetKeyIndex(int value) {
            super(value);
        }

        static NetKeyIndex load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new NetKeyIndex(getUint16(data, offset));
        }
    }

    /**
     * One unsigned byte; load masks it, so every value 0..255 constructs.
     */
    public static final class TestID extends ParameterCommonUint8 {
        public TestID(int value) {
            super(value);

        }

        static TestID load(byte[] data, int offset) {

            if (!SIZE.check(data, offset)) {
                return null;
            }

            return new TestID(data[offset] & 0xFF);
        }

    }

    /**
     * Only 0 is registered as a constant. The public constructor lets callers register further
     * values, and load returns null for any byte no one has registered.
     */
    public static final class Attention extends ParameterEnumUint8 {
        static Map<Byte, Attention> mEnum = new HashMap<Byte, Attention>();
        public final static Attention ATTENTION_OFF = new Attention(0, "ATTENTION_OFF");

        public Attention(int value, String name) {
            super(value, name);
            mEnum.put((byte) value, this);
        }

        static Attention load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Two states, 0 and 1, registered through a private constructor; load gives null for any other
     * byte.
     */
    public static final class Beacon extends ParameterEnumUint8 {
        static Map<Byte, Beacon> mEnum = new HashMap<Byte, Beacon>();
        public final static Beacon NOT_BEACONING = new Beacon(0, "NOT_BEACONING");
        public final static Beacon BEACONING = new Beacon(1, "BEACONING");

        private Beacon(int value, String name) {
            super(value, name);
            mEnum.put((byte) value, this);
        }

        static Beacon load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Two pages, 0 and 1; load gives null for any other byte.
     */
    public static final class Page extends ParameterEnumUint8 {
        static Map<Byte, Page> mEnum = new HashMap<Byte, Page>();
        public final static Page PAGE0 = new Page(0, "PAGE0");
        public final static Page PAGEN = new Page(1, "PAGEN");

        private Page(int value, String name) {
            super(value, name);
            mEnum.put((byte) value, this);
        }

        static Page load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Status codes 0 to 17; load returns null for 18 and above and for negative bytes.
     */
    public static final class Status extends ParameterEnumUint8 {
        static Map<Byte, Status> mEnum = new HashMap<Byte, Status>();
        public final static Status SUCCESS = new Status(0, "SUCCESS");
        public final static Status INVALID_ADDRESS = new Status(1, "INVALID_ADDRESS");
        public final static Status INVALID_MODEL = new Status(2, "INVALID_MODEL");
        public final static Status INVALID_APP_KEY_INDEX = new Status(3, "INVALID_APP_KEY_INDEX");
        public final static Status INVALID_NET_KEY_INDEX = new Status(4, "INVALID_NET_KEY_INDEX");
        public final static Status INSUFFICIENT_RESOURCES = new Status(5, "INSUFFICIENT_RESOURCES");
        public final static Status KEY_INDEX_ALREADY_STORED = new Status(6, "KEY_INDEX_ALREADY_STORED");
        public final static Status INVALID_PUBLISH_PARAMETERS = new Status(7, "INVALID_PUBLISH_PARAMETERS");
        public final static Status NOT_A_SUBSCRIBE_MODEL = new Status(8, "NOT_A_SUBSCRIBE_MODEL");
        public final static Status STORAGE_FAILURE = new Status(9, "STORAGE_FAILURE");
        public final static Status FEATURE_NOT_SUPPORTED = new Status(10, "FEATURE_NOT_SUPPORTED");
        public final static Status CANNOT_UPDATE = new Status(11, "CANNOT_UPDATE");
        public final static Status CANNOT_REMOVE = new Status(12, "CANNOT_REMOVE");
        public final static Status CANNOT_BIND = new Status(13, "CANNOT_BIND");
        public final static Status TEMPORARILY_UNABLE_TO_CHANGE_STATE = new Status(14,
                "TEMPORARILY_UNABLE_TO_CHANGE_STATE");
        public final static Status CANNOT_SET = new Status(15, "CANNOT_SET");
        public final static Status UNSPECIFIED_ERROR = new Status(16, "UNSPECIFIED_ERROR");
        public final static Status INVALID_BINDING = new Status(17, "INVALID_BINDING");

        /**
         * Package-private rather than private, so other classes in this package can register
         * additional codes.
         */
        Status(int value, String name) {
            super(value, name);
            mEnum.put((byte) value, this);
        }

        static Status load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return mEnum.get(data[offset]);
        }
    }

    /**
     * Wraps a UUID as a 16-byte label and derives a 16-bit virtual address from it.
     */
    public static final class VirtualAddress extends TypedParameter<UUID> {
        protected final static Size SIZE = new Size(16);

        public VirtualAddress(UUID uuid) {
            super(uuid);
        }

        /**
         * putUUID writes the least significant 64 bits first and then the most significant ones.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putUUID(data, 0, mValue);
            return data;
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }

        /**
         * Runs AES_CMAC.generate over the 16 label bytes with the text "vtad" and keeps only bytes
         * 14 and 15 of the result.
         */
        public Address generate() {
            byte[] data = AES_CMAC.generate(toArray(), "vtad");
            // Takes the low 6 bits of byte 14 as bits 8 to 13 and byte 15 as bits 0 to 7, then
            // sets 0x8000, so every result lies in 0x8000 to 0xBFFF and passes isVirtual. Example:
            // bytes 0xFF and 0x12 give 0x3F12 | 0x8000 = 0xBF12.
            int virtual = (data[14] & 0x3F) << 8;
            virtual = virtual | (data[15] & 0xFF);
            virtual = (virtual | Address.VIRTUAL_HEADER);
            return new Address(virtual);
        }
    }

    /**
     * The masks split the 16-bit space: 0x0000 unassigned, 0x0001 to 0x7FFF unicast, 0x8000 to
     * 0xBFFF virtual, 0xC000 to 0xFFFF group, with 0xFFFF also broadcast.
     */
    public static final class Address extends ParameterCommonUint16 {
        static final int UNICAST_MASK = 0x8000;
        public final static int UNICAST_HEADER = 0x0000;

        static final int VIRTUAL_MASK = 0xC000;
        public final static int VIRTUAL_HEADER = 0x8000;

        static final int GROUP_MASK = 0xC000;
        public final static int GROUP_HEADER = 0xC000;

        public Address(int value) {
            super(value);
        }

        @Override
        public String toString() {
            return String.format("%04x", mValue);
        }

        /**
         * Returns the shared UNASSIGNED and BROADCAST objects for 0x0000 and 0xFFFF, so == against
         * those constants works for loaded values; any other value gives a new instance.
         */
        static Address load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            int value = getUint16(data, offset);
            if (value == UNASSIGNED.getValue()) {
                return UNASSIGNED;
            }
            if (value == BROADCAST.getValue()) {
                return BROADCAST;
            }
            return new Address(value);
        }

        public boolean isUnassigned() {
            return isUnassigned(mValue);
        }

        public boolean isUnicast() {
            return isUnicast(mValue);
        }

        public boolean isGroup() {
            return isGroup(mValue);
        }

        public boolean isVirtual() {
            return isVirtual(mValue);
        }

        public boolean isBroadcast() {
            return isBroadcast(mValue);
        }

        public static boolean isUnassigned(int address) {
            return address == UNASSIGNED.getValue();
        }

        /**
         * The top bit must be clear and the value nonzero, so 0x0001 to 0x7FFF count as unicast
         * for 16-bit values.
         */
        public static boolean isUnicast(int address) {
            return ((address & UNICAST_MASK) == 0) && !isUnassigned(address);
        }

        public static boolean isBroadcast(int address) {
            return address == BROADCAST.getValue();
        }

        /**
         * Also true for 0xFFFF, so a caller that needs to separate broadcast must test isBroadcast
         * first.
         */
        public static boolean isGroup(int address) {
            return (address & GROUP_MASK) == GROUP_HEADER;
        }

        /**
         * True for 0x8000 to 0xBFFF, the range VirtualAddress.generate produces.
         */
        public static boolean isVirtual(int address) {
            return ((address & VIRTUAL_MASK) == VIRTUAL_HEADER);
        }

        /**
         * Built with the ordinary constructor; another Address holding the same value passes the
         * same predicates, but only load hands back these exact objects.
         */
        public final static Address BROADCAST = new Address(0xFFFF);
        public final static Address UNASSIGNED = new Address(0x0000);
    }

    /**
     * Accepts 0 to 2; a loaded byte of 3 to 63 throws.
     */
    public static final class StatusCode extends ParameterCommonUint8 {
        public StatusCode(int value) throws InvalidParameterException {
            super(value);
            if (value >= 0x03 && value <= 0xFF) {
                throw new InvalidParameterException();
            }
        }

        private StatusCode() {
            super(1);
        }

        static StatusCode load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new StatusCode(data[offset]);
        }

    }

    /**
     * Unsigned 16-bit value with no limits beyond ParameterUint16's.
     */
    public static final class Range extends ParameterCommonUint16 {
        public Range(int value) {
            super(value);

        }

        static Range load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new Range(getUint16(data, offset));
        }
    }

    /**
     * Any nonzero count; a loaded zero byte throws.
     */
    public static final class NumOfDeviceIDs extends ParameterCommonUint8 {
        public NumOfDeviceIDs(int value) throws InvalidParameterException {
            super(value);
            if (value == 0) {
                throw new InvalidParameterException();
            }
        }

        private NumOfDeviceIDs() {
            super(1);
        }

        static NumOfDeviceIDs load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new NumOfDeviceIDs(data[offset]);
        }

    }

    /**
     * Only 1 is accepted: 0 and 2 to 255 are refused with different messages, so a loaded byte of
     * 0 or 2 to 63 throws.
     */
    public static final class Access extends ParameterCommonUint8 {
        public Access(int value) throws InvalidParameterException {
            super(value);
            if (value == 0)
                throw new InvalidParameterException("The device property is not a Generic User Property : " + value);

            else {
                if ((value >= 0x02 & value <= 0xFF)) {
                    throw new InvalidParameterException("Prohibited Value : " + value);

                }
            }

        }

        private Access() {
            super(1);
        }

        static Access load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {

                return null;
            }
            if (data[offset] > 63) {

                return null;
            }
            return new Access(data[offset]);
        }

    }

    /**
     * Any nonzero 16-bit id; a loaded 0x0000 throws.
     */
    public static final class PropertyID extends ParameterCommonUint16 {
        public PropertyID(int value) {
            super(value);
            if (value == 0) {
                throw new InvalidParameterException();
            }
        }

        static PropertyID load(byte[] data, int offset) {
            if (!SIZE.check(data, offset)) {
                return null;
            }
            return new PropertyID(getUint16(data, offset));
        }
    }

    /**
     * 16-bit value with a fixed name that toString returns in place of the number.
     */
    static class ParameterEnumUint16 extends ParameterUint16 {
        protected ParameterEnumUint16(int value, String name) {
            super(value);
            mName = name;

        }

        protected final String mName;

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Adds a public getValue, unboxing the stored Integer, to the signed 16-bit base.
     */
    static class ParameterCommonInt16 extends ParameterInt16 {
        ParameterCommonInt16(int value) {
            super(value);
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Signed 16-bit value checked in the constructor and written as two bytes.
     */
    static class ParameterInt16 extends Parameter_16bit {
        ParameterInt16(int value) throws InvalidParameterException {
            super(value);

            if (value < -32768) {
                throw new InvalidParameterException();

            }
            if (value > 32768) {

                throw new InvalidParameterException();
            }
        }

        /**
         * putInt16 casts to short, so -1 is written as the two bytes of 0xFFFF.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putInt16(data, 0, mValue);
            return data;
        }

        /**
         * %04x on a negative Integer prints its 32-bit two's-complement form, so -1 shows as "-1
         * (0xffffffff)".
         */
        @Override
        public String toString() {
            return String.format("%d (0x%04x)", mValue, mValue);
        }
    }

    /**
     * Adds a public getValue, unboxing the stored Integer, to the unsigned 16-bit base.
     */
    static class ParameterCommonUint16 extends ParameterUint16 {
        ParameterCommonUint16(int value) {
            super(value);
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Unsigned 16-bit value, 0 to 65535, written as two bytes through putUint16.
     */
    static class ParameterUint16 extends Parameter_16bit {

        ParameterUint16(int value) throws InvalidParameterException {
            super(value);

            if (value < 0) {
                throw new InvalidParameterException();

            }
            if (value > 65535) {

                throw new InvalidParameterException();
            }
        }

        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putUint16(data, 0, mValue);
            return data;
        }

        @Override
        public String toString() {
            return String.format("%d (0x%04x)", mValue, mValue);
        }

    }

    /**
     * Holds the 2-byte SIZE that every 16-bit subclass inherits; static load methods in those
     * subclasses pick it up through inheritance.
     */
    static abstract class Parameter_16bit extends TypedParameter<Integer> {
        protected final static Size SIZE = new Size(2);

        Parameter_16bit(int value) throws InvalidParameterException {
            super(value);
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }
    }

    /**
     * One-byte value with a fixed name that toString returns in place of the number.
     */
    static class ParameterEnumUint8 extends ParameterUint8 {

        protected ParameterEnumUint8(int value, String name) {
            super(value);
            mName = name;

        }

        protected final String mName;

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Adds a public getValue to the signed one-byte base.
     */
    static class ParameterCommonInt8 extends ParameterInt8 {
        ParameterCommonInt8(int value) {
            super(value);
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Signed one-byte value, -128 to 127, written through putInt8.
     */
    static class ParameterInt8 extends Parameter_8bit {
        ParameterInt8(int value) throws InvalidParameterException {
            super(value);

            if (value < -128) {
                throw new InvalidParameterException();

            }
            if (value > 127) {

                throw new InvalidParameterException();
            }
        }

        /**
         * putInt8 delegates to putUint8, whose byte cast keeps the same 8 bits, so -2 is written
         * as 0xFE.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putInt8(data, 0, mValue);
            return data;
        }

        @Override
        public String toString() {
            return String.format("%d (0x%02x)", mValue, mValue);
        }
    }

    /**
     * Adds a public getValue to the unsigned one-byte base.
     */
    static class ParameterCommonUint8 extends ParameterUint8 {

        ParameterCommonUint8(int value) {
            super(value);
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Unsigned one-byte value, 0 to 255, with -1 also let through.
     */
    static class ParameterUint8 extends Parameter_8bit {

        ParameterUint8(int value) throws InvalidParameterException {
            super(value);
            // -1 is exempt from the lower bound; putUint8's byte cast writes it as 0xFF, the same
            // byte that 255 produces.
            if ((value != (-1))) {
                if (value < 0) {
                    throw new InvalidParameterException();

                }
            }
            if (value > 255) {

                throw new InvalidParameterException();
            }
        }

        /**
         * Writes exactly one byte through putUint8, matching the 1-byte SIZE.
         */
        @Override
        final byte[] toArray() {
            byte[] data = SIZE.allocate();
            putUint8(data, 0, mValue);
            return data;
        }

        /**
         * A value of -1 prints as "-1 (0xffffffff)", because %02x formats the full negative int.
         */
        @Override
        public String toString() {
            return String.format("%d (0x%02x)", mValue, mValue);
        }
    }

    /**
     * Holds the 1-byte SIZE that every one-byte subclass inherits and uses in its static load.
     */
    static abstract class Parameter_8bit extends TypedParameter<Integer> {
        protected final static Size SIZE = new Size(1);

        Parameter_8bit(int value) {
            super(value);
        }

        @Override
        final int size() {
            return SIZE.getValue();
        }
    }

    /**
     * Base for parameters that wrap a single value of type T in the final field mValue.
     */
    static abstract class TypedParameter<T> extends Parameter {
        protected final T mValue;

        /**
         * Refuses null. Integer subclasses receive an autoboxed int, which is never null, so in
         * practice this test matters for types such as VirtualAddress's UUID.
         */
        protected TypedParameter(T value) throws InvalidParameterException {
            if (value == null) {
                throw new InvalidParameterException();
            }
            mValue = value;
        }

        /**
         * Defers to the wrapped value's toString; the numeric subclasses replace this with a
         * decimal and hex form.
         */
        @Override
        public String toString() {
            return mValue.toString();
        }
    }

    /**
     * Every parameter reports its encoded width through size() and its bytes through toArray();
     * the composite types use size() to allocate a buffer before filling it with toArray() output.
     */
    static abstract class Parameter {
        abstract int size();

        abstract byte[] toArray();

        /**
         * Fixed byte width of a parameter type, shared as a static constant per class.
         */
        static final class Size {
            private final int mSize;

            Size(int size) {
                mSize = size;
            }

            int getValue() {
                return mSize;
            }

            /**
             * True when the array is non-null and holds at least the width from offset onward.
             * Example: width 2 on a 5-byte array passes at offset 3 (2 >= 2) and fails at offset 4
             * (1 < 2).
             */
            boolean check(byte[] data, int offset) {
                if (data == null) {
                    return false;
                }
                return ((data.length - offset) >= mSize);
            }

            byte[] allocate() {
                return new byte[mSize];
            }
        }

        /**
         * The cast keeps the low 8 bits, so 256 would be written as 0; callers treat the returned
         * int as the offset just after the written byte.
         */
        static int putUint8(byte[] data, int offset, int value) {
            return mobleLayerApplication.E_WRAPPER.putByte(data, offset, (byte) value);
        }

        /**
         * Signed and unsigned bytes share the same 8-bit pattern after the cast, so this simply
         * delegates.
         */
        static int putInt8(byte[] data, int offset, int value) {
            return putUint8(data, offset, value);
        }

        /**
         * The cast keeps the low 16 bits of value; the int returned by E_WRAPPER is used by
         * callers as the next offset.
         */
        static int putUint16(byte[] data, int offset, int value) {
            return mobleLayerApplication.E_WRAPPER.putShort(data, offset, (short) value);
        }

        static int putInt16(byte[] data, int offset, int value) {
            return putUint16(data, offset, value);
        }

        /**
         * Copies the whole source array at offset and returns E_WRAPPER's result, which callers
         * use as the next offset.
         */
        static int putArray(byte[] dst, int offset, byte[] src) {
            return mobleLayerApplication.E_WRAPPER.putArray(dst, offset, src);
        }

        /**
         * Writes the least significant 64 bits first and the most significant 64 bits after them,
         * each through E_WRAPPER.putLong, chaining the returned offsets.
         */
        static int putUUID(byte[] dst, int offset, UUID uuid) {
            long leastSignificant = uuid.getLeastSignificantBits();
            long mostSignificant = uuid.getMostSignificantBits();
            offset = mobleLayerApplication.E_WRAPPER.putLong(dst, offset, leastSignificant);
            offset = mobleLayerApplication.E_WRAPPER.putLong(dst, offset, mostSignificant);
            return offset;
        }

        /**
         * Encodes any parameter by copying its toArray() bytes at offset.
         */
        static int put(byte[] data, int offset, Parameter param) {
            return putArray(data, offset, param.toArray());
        }

        /**
         * The & 0xff drops sign extension, so byte 0xFF reads as 255.
         */
        static int getUint8(byte[] data, int offset) {
            return ((mobleLayerApplication.E_WRAPPER.getByte(data, offset) & 0xff));
        }

        /**
         * Keeps the sign, so byte 0xFF reads as -1.
         */
        static int getInt8(byte[] data, int offset) {
            return (mobleLayerApplication.E_WRAPPER.getByte(data, offset));
        }

        /**
         * The & 0xffff drops sign extension, so a short of -1 reads as 65535.
         */
        static int getUint16(byte[] data, int offset) {
            return ((mobleLayerApplication.E_WRAPPER.getShort(data, offset) & 0xffff));
        }

        /**
         * Same masking as getUint16, with the byte order passed by the caller instead of
         * E_WRAPPER's own.
         */
        static int getUint16(byte[] data, int offset, ByteOrder order) {

            return ((mobleLayerApplication.E_WRAPPER.getShort(data, offset, order) & 0xffff));
        }

        /**
         * Keeps the sign, so the same bytes that getUint16 reads as 65535 read as -1 here.
         */
        static int getInt16(byte[] data, int offset) {
            return (mobleLayerApplication.E_WRAPPER.getShort(data, offset));
        }
    }

}
