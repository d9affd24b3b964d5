package com.st.BlueSTSDK.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers for byte arrays, BCD and ASCII digit fields, and hex-string byte order.
 */
public class ByteUtil {
    //convert bytes to object
    public static Object byteToObject(byte[] bytes) throws Exception {
        Object obj = null;
        ObjectInputStream is = null;
        try {
            is = new ObjectInputStream(new ByteArrayInputStream(bytes));
            obj = is.readObject();
        } finally {
            if (is != null) is.close();
        }
        return obj;
    }

    //convert object to bytes
    public static byte[] objectToByte(Object obj) throws Exception {
        byte[] bytes = null;
        ByteArrayOutputStream bo = null;
        ObjectOutputStream oo = null;
        try {
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
            bytes = bo.toByteArray();
        } finally {
            if (oo != null) oo.close();
        }
        return bytes;
    }

    // byte convert to bit
    public static void byteToBit(byte[] bytes, StringBuilder stringBuilder) {
        // Bits come out most significant first, so 0x05 gives "00000101".
        for (int i = 0; i < bytes.length * 8; i++) {
            stringBuilder.append(((((bytes[i / 8]) << (i % 8)) & 0x80)== 0 ? '0' : '1'));

        }


    }

    /**
     * Same as the overload above, but builds and returns its own string.
     */
    public static String byteToBit(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length * 8; i++) {
            stringBuilder.append(((((bytes[i / 8]) << (i % 8)) & 0x80) == 0 ? '0' : '1'));

        }
        return stringBuilder.toString();


    }

    /**
     * The method compareByteArray is used for compare the byte arrays.
     * The function is similar arraycopy,bu the different is return a value.
     *
     * @param getByteArray      get byte array
     * @param getOffset         get offset
     * @param targetByteArray   target byte array
     * @param targetOffset      target offset
     * @param length            length
     * @return false or true
     */
    public static boolean compareByteArray(byte[] getByteArray, int getOffset, byte[] targetByteArray, int targetOffset, int length) {

        //Both not null
        if (getByteArray != null && targetByteArray != null) {
            //Check array bounds
            if ((getOffset + length > getByteArray.length) || (targetOffset + length > targetByteArray.length)) {
                return false;
            }
            //Loop array
            for (int i = 0; i < length; i++) {
                //Compare array
                if (getByteArray[getOffset + i] != targetByteArray[targetOffset + i]) {
                    return false;
                }
            }
        }
        //Only the target is null: the range must be all zero
        else if (getByteArray != null && targetByteArray == null) {
            //Check array bound
            if ((getOffset + length) > getByteArray.length) {
                return false;
            }
            //Loop array
            for (int i = 0; i < length; i++) {
                //Compare array
                if (getByteArray[getOffset + i] != 0x00) {
                    return false;
                }
            }
        } else if (getByteArray == null && targetByteArray != null) {
            //Check array bound
            if ((targetOffset + length) > targetByteArray.length) {
                return false;
            }
            //Loop array
            for (int i = 0; i < length; i++) {
                //Compare array
                if (targetByteArray[targetOffset + i] != 0x00) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Subtract 0x33 from each byte in the range
     * @param input enter array
     * @param start number in array, the start is included
     * @param end number in array, the end is not included
     */
    public static void byteSubtract0x33(byte[] input,int start,int end){
        //Check input array
        if(start>end){
            return;
        }
        // A start past the end resets to 0, so the whole clipped range is processed.
        if(start>=input.length){
            start=0;
        }
        // The end is clipped to the array length. Each byte wraps, so 0x34 becomes 0x01 and 0x00
        // becomes 0xCD.
        for(int i=start;i< ((end>input.length) ?input.length:end);i++){
            input[i]-=0x33;
        }
    }

    /**
     * Read in range in array
     * @param source source array
     * @param start number in array, the start is included
     * @param length  length
     * @param isInverted if is true,the buffer will be inverted
     * @return the sub array, empty if start is out of the source
     */
    public static byte[] getSubbyte(byte[] source, int start, int length, boolean isInverted){
        byte[] destionation = null;
        int k=0;
        //Check array length
        if ((start + 1) > source.length) {
            destionation = new byte[0];
        }
        else {
            // The result always has length bytes. Positions past the end of source stay zero: at
            // the tail normally, at the front when inverted.
            destionation = new byte[length];
            if (!isInverted) {
                for (int i = start; (i < ((start + length)>=source.length?source.length:(start + length))); i++) {
                    destionation[k] = source[i];
                    k++;
                }
            } else {
                // When inverted, the first source byte goes to the last slot.
                k=length-1;
                for (int i = start; (i < ((start + length)>=source.length?source.length:(start + length))); i++) {
                    destionation[k] = source[i];
                    k--;
                }
            }
        }
        return destionation;
    }
    /***
    * @brief  	    convert byte data to float data
    * @param        data		byte data
    * @param        fractpre 	float data 小数位数,如100==>fractpre=2
    * @return		float data, 0 if data is not BCD
    */
    public static float byte2Float(byte[] data, int fractpre) {
        float result = 0;
        // Each nibble must be a decimal digit. {0x12,0x34} with fractpre 2 gives 12.34, and any
        // nibble of 0xA to 0xF gives 0.
        byte[] asciiBuf = HexUtil.encodeHexStr(data).getBytes();
        for (int i = 0; i < asciiBuf.length; i++) {
            if ((asciiBuf[i] < 0x30) || (asciiBuf[i] > 0x39)) {
                result = 0;
                break;
            }
            result = result * 10 + asciiBuf[i] - 0x30;
        }
        long scaleFactor = 1;
        for (int i = 0; i < fractpre; i++) {
            scaleFactor *= 10;
        }
        return result / scaleFactor;
    }
    /***
     * @brief  		 the ASCII convert to Long
     * @param(in)	 data
     * @return		 long
     * ascii从左边高字节开始发送回来的
     */
    public static long Ascii2Long(byte[] data){
        long result = 0;
        int i = 0;
        // Leading zero bytes are padding and are skipped.
        while(i < data.length && data[i] == 0){
            i++;
        }

        // The first digit is the least significant, so {'3','2','1'} gives 123.
        long multi = 1;
        for(; i < data.length; i++){
            if(data[i] < 0x30 || data[i] > 0x39){
                result = 0;
                break;
            }
            result += (data[i] - 0x30) * multi;
            multi *= 10;
        }
        return result;
    }
    /***
     * @brief  		 convert Ascii bytes to String, skipping 0x00 and 0xFF bytes
     * @param(in)	  bytes to convert
     * @return		 String
     */
    public static String AsciiToString(byte[] data){
        StringBuffer sb = new StringBuffer();
        int temp;
        for(byte dt : data){
            // Zero and 0xFF bytes are treated as filler and dropped.
            if(dt == 0){
                continue;
            }
            temp = dt & 0xFF;
            if (temp == 0xff) {
                continue;
            }
            sb.append((char) temp);
        }
        return sb.toString();
    }
    /***
     * @brief  	    convert String to Ascii,return byte[]
     * @param(in)	  String to convert
     * @return		 byte[], null if the string is empty
     */
    public static byte[] StringToAscii(String data){
        byte[] result = null;
        byte[] temp = data.getBytes();
        if(temp.length > 0){
            // Each byte is followed by a zero byte, so "AB" becomes {0x41,0,0x42,0}.
            result = new byte[temp.length * 2];
            int j = 0;
            for(byte dt :  temp){
                result[j] = dt;
                j += 2;
            }
        }
        return result;
    }
    /***
     * @brief  	    convert int to byte[]
     * @param(in)	  int data
     * @param(in)	  bytenum
     * @param(in)	  isLowByteFirst if true, low byte will be first
     * @return
     */
    public static byte[] int2Byte(int data, int bytenum, boolean isLowByteFirst){
        byte[] mbyte;
        try {
            String dts = String.valueOf(data);
            int len = dts.length();
            String temp = "";
            // The decimal digits are padded to bytenum*2 and decoded as hex, giving BCD. 1234 with
            // bytenum 3 gives {0x00,0x12,0x34}.
            for(int i = 0; i < bytenum * 2 - len; i++){
                temp += "0";
            }
            temp += dts;
            mbyte = HexUtil.decodeHex(temp);
            if(isLowByteFirst){
                mbyte = HexUtil.decodeHex(strByteReverse(HexUtil.encodeHexStr(mbyte)));
            }
        } catch (Exception e) {
            mbyte = null;
            e.printStackTrace();
        }

        return mbyte;
    }
    /***
     * @brief  	    convert float to byte[]
     * @param(in)	  data to convert
     * @param(in)	  fractionalPartLength
     * @param(in)	  integerPartLength number of bytes
     * @param(in)	  isFirstHighByte
     * @return		  byte[]
     */
    public static byte[] float2Byte(float data, int fractionalPartLength, int integerPartLength, boolean isFirstHighByte){
        byte[] mbyte;
        long scaleFactor = 1;
        for(int i = 0; i < fractionalPartLength; i++){
            scaleFactor *= 10;
        }

        try {
            // The cast truncates after scaling, so 12.345 with 2 fractional digits gives 1234.
            String dts = String.valueOf((int)(data * scaleFactor));
            int len = dts.length();
            String temp = "";
            for(int i = 0; i < integerPartLength * 2 - len; i++){
                temp += "0";
            }
            temp += dts;
            mbyte = HexUtil.decodeHex(temp);

            // This uses the same byte reversal as int2Byte, applied when the flag is true.
            if(isFirstHighByte){
                mbyte = HexUtil.decodeHex(strByteReverse(HexUtil.encodeHexStr(mbyte)));
            }
        } catch (Exception e) {
            mbyte = null;
            e.printStackTrace();
        }
        return mbyte;
    }
    /***
     * @brief  	    convert Long to Ascii
     * @param(in)	  	data to convert
     * @param(in)	    bytenum
     * @return
     */
    public static byte[] long2Ascii(Long data, int bytenum){

        byte[] mbyte;
        try {
            String dts = String.valueOf(data);
            int len = dts.length();
            // Digits are written most significant first, and unused bytes stay zero. 123 with
            // bytenum 5 gives {'1','2','3',0,0}.
            mbyte = new byte[bytenum];
            long num = data;
            long multi = 1;
            for(int i = 0; i < len - 1; i++){
                multi *= 10;
            }
            for(int i = 0; i < len; i++){
                mbyte[i] = (byte) ((num / multi) + 0x30);
                num = num % multi;
                multi /= 10;
            }
        } catch (Exception e) {
            mbyte = null;
            e.printStackTrace();
        }

        return mbyte;
    }
    /***
     * @brief  	    convert BCD convert to int
     * @param(in)	  	data to convert
     * @return		 int, 0 if data is not BCD
     */
    public static int BCD2Int(byte[] bcdbyte){

        byte[] temp = HexUtil.encodeHexStr(bcdbyte).getBytes();
        int result = 0;
        for(int i = 0; i < temp.length; i++){
            if(temp[i] >= 0x30 && temp[i] <= 0x39){
                result = result * 10 + temp[i] - 0x30;
            }
            else{
                result = 0;
                break;
            }
        }
        return result;
    }
    /***
     * @brief  	    convert BCD convert to Date
     * @param(in)	  	data to convert
     * @return
     */
    public static Date BCD2Date(byte[] data){

        int year, month, day, hour, min, sec;

        // Six BCD bytes give YYMMDDhhmmss, with the year taken as 20YY. The month is converted to
        // Calendar's zero-based value.
        year = BCD2Int(new byte[]{data[0]}) + 2000;
        month = BCD2Int(new byte[]{data[1]}) - 1;
        day = BCD2Int(new byte[]{data[2]});
        hour = BCD2Int(new byte[]{data[3]});
        min = BCD2Int(new byte[]{data[4]});
        sec = BCD2Int(new byte[]{data[5]});

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, min, sec);

        long buf = calendar.getTime().getTime();
        // Integer division drops the milliseconds that Calendar.getInstance carried over from now.
        buf = buf / 1000;
        return new Date(buf * 1000);
    }
    /**
     *
     * @param date date
     * @return Date
     */
    public static Date Date_ZeroMilli(Date date){
        long buf = date.getTime();
        // The date is truncated to whole seconds.
        buf = buf / 1000;
        return new Date(buf * 1000);
    }
    /**
     *
     * @param calendar calendar
     * @return Date
     */
    public static Date Date_ZeroMilli(Calendar calendar){
        long buf = calendar.getTime().getTime();
        buf = buf / 1000;
        return new Date(buf * 1000);
    }
    /**
     *
     * @param bcdbyte byte
     * @return long
     */
    public static long BCD2Long(byte[] bcdbyte){

        byte[] temp = HexUtil.encodeHexStr(bcdbyte).getBytes();
        long result = 0;
        for(int i = 0; i < temp.length; i++){
            if(temp[i] >= 0x30 && temp[i] <= 0x39){
                result = result * 10 + temp[i] - 0x30;
            }
            else{
                result = 0;
                break;
            }
        }
        return result;
    }
    /**
     *
     * @param data data
     * @return int
     */
    public static int Hex2Int(byte[] data){
        int result = 0;
        // The bytes are parsed as hex digits, so {0x01,0x0A} gives 266. Letters in either case are
        // accepted.
        byte[] temp = HexUtil.encodeHexStr(data).getBytes();
        for(int i = 0; i < temp.length; i++){
            if(temp[i] >= 0x30 && temp[i] <= 0x39){
                result = result * 16 + temp[i] - 0x30;
            }
            else if(temp[i] >= 0x61 && temp[i] <= 0x7A){
                result = result * 16 + temp[i] - 0x61 + 10;
            }
            else if(temp[i] >= 0x41 && temp[i] <= 0x5A){
                result = result * 16 + temp[i] - 0x41 + 10;
            }
            else{
                result = 0;
                break;
            }
        }
        return result;
    }
    /**
     *
     * @param data
     * @return boolean
     */
    public static boolean isBCD(byte[] data){

        // True only when every nibble is 0 to 9. An empty array gives true.
        byte[] temp = HexUtil.encodeHexStr(data).getBytes();
        boolean result = true;
        for(int i = 0; i < temp.length; i++){
            if(temp[i] >= 0x30 && temp[i] <= 0x39){
                continue;
            }
            else{
                result = false;
                break;
            }
        }
        return result;
    }
    /**
     *
     * @param data
     * @return boolean
     */
    public static boolean isASCII(byte[] data){

        boolean result = true;
        // Only ASCII digits and zero bytes are accepted.
        for(int i = 0; i < data.length; i++){
            if(data[i] >= 0x30 && data[i] <= 0x39){
                continue;
            }
            else if(data[i] == 0){
                continue;
            }
            else{
                result = false;
                break;
            }
        }
        return result;
    }


    public static String strByteReverse(String value) {
        StringBuffer tempBuf = new StringBuffer();
        // An odd-length input gets a leading '0' so the digits pair into bytes.
        if ((value.length() % 2) != 0) {
            tempBuf.append(0);
        }

        tempBuf.append(value);

        StringBuffer result = new StringBuffer(tempBuf.length());

        for (int i = 0; i < tempBuf.length(); i += 2) {
            // A pair of lowercase "ff" is dropped from the output.
            if (tempBuf.charAt(i) == 'f'
                    && tempBuf.charAt(i + 1) == 'f') {
                continue;
            }
            result.append(tempBuf.charAt(i + 1));
            result.append(tempBuf.charAt(i));
        }

        // Swapping each pair and then reversing the whole string reverses the byte order, so
        // "1234" becomes "3412".
        return new StringBuilder(result).reverse().toString();
    }

}
