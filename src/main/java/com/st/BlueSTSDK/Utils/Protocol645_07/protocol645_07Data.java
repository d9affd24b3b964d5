/*
 * Holds the settings for one DL/T 645-2007 frame, and builds, checks and decodes such frames with
 * the same layout and checksum as DL645_07Helper. The six-argument constructor supplies everything
 * packagePrototol645_07 reads. The byte-array constructor only stores dl645Data and leaves ctlCode
 * null, so packing from such an object throws NullPointerException. CheckValid and DataSub33H are
 * static and work on any received frame.
 */
package com.st.BlueSTSDK.Utils.Protocol645_07;

import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

public class protocol645_07Data {
    private String addr;    //通信地址
    private byte[] IdCode;
    private byte authorityLevel;
    private String pass;
    private String oper;
    private dl645CtlCode ctlCode;
    private byte[] data;
    private byte[] dl645Data;

    /**
     * The constructor widens each byte to int, so codes with bit 7 set come back negative:
     * ERR_NOERR_DATA's getErr() returns -128, not 128. Several constants share 0x0.
     */
    public enum dl645ErrCode{
        ERR_NOERR_DATA((byte) (0x80)),
        ERR_NOERR_CODE((byte) (0x0)),
        ERR_ERR_CODE((byte) (0x0)),
        ERR_RE_READ((byte) (0x40)),
        ERR_DATA_INVALID((byte) (0x0)),
        ERR_NON_DATA((byte) (0x2)),
        ERR_PASS((byte) (0x4)),
        ERR_BAUD((byte) (0x8)),
        ERR_REMOTE_CTL((byte) (0x10));

        private int err;

        dl645ErrCode(byte errno) {
            err = errno;
        }

        public int getErr() {
            return err;
        }
    }

    /**
     * Mixes function codes with direction and acknowledge flag values, so RESVER, FLAG_DIR_MASTER
     * and FLAG_ACK_OK are all 0x0, and only the name tells them apart.
     */
    public enum dl645CtlCode{
        RESVER((byte) (0x0)),
        BROADCAST_TIME((byte) (0x8)),
        DL645_READ((byte) (0x11)),
        DL645_READ_SUB((byte) (0x12)),
        DL645_READ_ADDR((byte) (0x13)),
        DL645_WRITE((byte) (0x14)),
        DL645_WRITE_ADDR((byte) (0x15)),
        DL_645_CTL_CODE((byte) (0x1C)),

        FLAG_DIR_MASTER((byte) (0x0)),
        FLAG_DIR_SLAVE((byte) (0x80)),

        FLAG_ACK_OK((byte) (0x0)),
        FLAG_ACK_FAIL((byte)(0x40));


        private byte code;

        dl645CtlCode(byte ctlCode) {
            code = ctlCode;
        }

        public byte getCode() {
            return code;
        }
    }

    public protocol645_07Data(String addr, byte[] IdCode, byte authorityLevel, String pass, String oper, dl645CtlCode ctlCode) {
        this.addr = addr;
        this.IdCode = IdCode;
        this.authorityLevel = authorityLevel;
        this.pass = pass;
        this.oper = oper;
        this.ctlCode = ctlCode;
    }

    public protocol645_07Data(byte[] dl645_Data){
        this.dl645Data = dl645_Data;
    }

    public byte[] packagePrototol645_07(byte[] data){
        StringBuilder sb = new StringBuilder();
        sb.append("68");
        // Only null selects the wildcard address here. An empty string is passed to strByteReverse
        // like any other address.
        if(addr == null){
            sb.append(ByteUtil.strByteReverse("AAAAAAAAAAAA"));//读通信地址为AAAAAAAAAAAA
        }else{
            sb.append(ByteUtil.strByteReverse(addr));
        }
        sb.append("68");
        sb.append(String.format("%02x",ctlCode.getCode()));
        // The length byte follows DL645_07Helper.PackageData: 12 plus data for write and control
        // frames, 0 for read-address, and 4 plus data otherwise.
        if((ctlCode.getCode() == dl645CtlCode.DL645_WRITE.getCode()) || (ctlCode.getCode() == dl645CtlCode.DL_645_CTL_CODE.getCode())){
            if(data != null){
                sb.append(String.format("%02x",(4 + 4+  4+ data.length)));
            }else{
                sb.append(String.format("%02x", (4 + 4+  4)));
            }
        }else if(ctlCode.getCode() == dl645CtlCode.DL645_READ_ADDR.getCode()){
            sb.append("00");
        }else{
            if(data != null){
                sb.append(String.format("%02x",(4 + data.length)));
            }else{
                sb.append(String.format("%02x", (4)));
            }
        }
        sb.append(HexUtil.encodeHexStr(IdCode));
        if((ctlCode.getCode() == dl645CtlCode.DL645_WRITE.getCode()) || (ctlCode.getCode() == dl645CtlCode.DL_645_CTL_CODE.getCode())){
            sb.append(String.format("%02x",authorityLevel));
            sb.append(ByteUtil.strByteReverse(pass));//倒序
            sb.append(ByteUtil.strByteReverse(oper));//倒序
        }
        if(data != null) {
            sb.append(HexUtil.encodeHexStr(data));
        }
        //将字符串转换为数据
        byte[] frame = HexUtil.decodeHex(sb.toString());
        int sum = 0;
        // The 0x33 offset is added to each byte from index 10 before that byte joins the sum. The
        // checksum therefore covers the shifted bytes, exactly as Add33H followed by summing
        // would.
        for(int i = 0; i< frame.length; i++){
            if(i >= 10){
                frame[i] += 0x33;
            }
            sum += frame[i];
        }
        //帧结束符
        String str_16 = "16";
        StringBuilder str =  new StringBuilder(HexUtil.encodeHexStr(frame)).append(String.format("%02x",(byte) sum)).append(str_16);
        return HexUtil.decodeHex(str.toString());
    }

    /**
     * 检查校验
     */
    public static boolean CheckValid(byte[] data){
        // Applies the same rules as DL645_07Helper.CheckValid, but data must not be null.
        if(data.length < 12) return false;

        int length = ByteUtil.Hex2Int(new byte[]{data[9]});
        if(data.length < length+12)
        return false;

        if(data[0] == 0x68 && data[7] == 0x68){
            if(data[length+11] != 0x16)
                return false;

            int sum = 0;
            for(int i = 0; i< length+10; i++){
                sum += data[i];
            }
            if((byte)sum == data[length+10]){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * 减33
     */
    public static void DataSub33H(byte[] data){
        // Removes 0x33 in place from the data field only. The end is clamped to the array, so a
        // truncated frame is decoded up to its last byte. For a length byte of 04 in a 16-byte
        // frame, indexes 10-13 change while the checksum and end marker stay.
        if(data == null || data.length < 10) return;
        int length = ByteUtil.Hex2Int(new byte[]{data[9]});
        int end = Math.min(length + 10, data.length);
        for(int i = 10; i < end; i++){
            data[i] -= 0x33;
        }
    }

}
