// Stand-in for BlueSTSDK's Utils.NumberConversion: little-endian integer packing.
package com.st.BlueSTSDK.Utils;

public class NumberConversion {

    public static class LittleEndian {

        public static short bytesToInt16(byte[] data, int offset) {
            return (short) ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8));
        }

        public static byte[] uint16ToBytes(int value) {
            return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
        }
    }
}
