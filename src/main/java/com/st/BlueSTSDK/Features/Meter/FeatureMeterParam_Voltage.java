/*
 * Reads and writes a meter's voltage settings through frames built by DL645_07Helper, and caches
 * the values parsed from the replies. Each read or write method builds a frame from one entry of
 * IDENTIFY, stores it in the inherited COMMAND_DATA and calls startService. extractData later
 * stops the service, matches the identifier echoed in the reply against IDENTIFY, and updates the
 * matching cached field. The getters and showInfo only expose those cached values, so they reflect
 * the latest reply extractData accepted. Writes choose a password from the node's board type and
 * return false when the type is neither of the two handled ones.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * COMMAND_DATA, reStroreRetryCnt, setLastIdentify, startService, shutDownService and byte2Number
 * are inherited, not defined in this class; every request method overwrites the single shared
 * COMMAND_DATA.
 */
public class FeatureMeterParam_Voltage extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter Voltage param Recognition";

    /**
     * Ten 4-byte identifiers. The methods reach entries 0 to 8 by fixed index and the block by
     * size()-1, so the block entry must stay last and the earlier entries must keep their
     * positions.
     */
    protected final static List<byte []> IDENTIFY;
    static {
        byte [][] array = {
                new byte[]{0x01, 0x13, 0x00, 0x04}, //过电压整定
                new byte[]{0x02, 0x13, 0x00, 0x04}, //欠电压整定
                new byte[]{0x03, 0x13, 0x00, 0x04}, //断相电压整定
                new byte[]{0x01, 0x01, 0x09, 0x04}, //失压整定值
                new byte[]{0x02, 0x03, 0x09, 0x04}, //过压事件判定延时时间
                new byte[]{0x02, 0x02, 0x09, 0x04}, //欠压事件判定延时时间
                new byte[]{0x03, 0x04, 0x09, 0x04}, //断相事件判定延时时间
                new byte[]{0x04, 0x01, 0x09, 0x04}, //失压事件判定延时时间
                new byte[]{0x04, 0x04, 0x00, 0x04}, //额定电压
                new byte[]{(byte)0xFF, 0x13, 0x00, 0x04}, //电压整定参数块
        };
        List<byte[]> list = Arrays.asList(array);
        // Copying into an ArrayList gives a resizable list, but the inner byte arrays are the same
        // objects as in array. getIdentifyArr hands out this list itself, so every caller shares
        // it.
        IDENTIFY = new ArrayList<>(list);
    }
    /**
     * The four threshold fields carry a decimal setting that extractData reads through
     * getDecimal().intValue() to scale each parsed two-byte value into a float.
     */
    protected static final Field OVERVOLTAGE_VALUE_FIELD = new Field("过电压整定值","V",
            Field.Type.Int16,0x9999, 0, 1);
    protected static final Field BELOWVOLTAGE_VALUE_FIELD = new Field("欠电压整定值","V",
            Field.Type.Int16,0x9999, 0, 1);
    protected static final Field PHASEMISSING_VALUE_FIELD = new Field("断相电压整定值","V",
            Field.Type.Int16,0x9999, 0, 1);
    protected static final Field LOSSVOLTAGE_VALUE_FIELD = new Field("失压事件触发上限","V",
            Field.Type.Int16,0x9999, 0, 1);
    /**
     * The delay fields only describe sample values; extractData turns delay bytes into ints with
     * BCD2Int and never consults these fields.
     */
    protected static final Field OVERVOLTAGE_DELAY_FIELD = new Field("过压事件判定延时时间","S",
            Field.Type.Int8,0x99, 0);
    protected static final Field BELOWVOLTAGE_DELAY_FIELD = new Field("欠压事件判定延时时间","S",
            Field.Type.Int8,0x99, 0);
    protected static final Field PHASEMISSING_DELAY_FIELD = new Field("断相事件判定延时时间","S",
            Field.Type.Int8,0x99, 0);
    protected static final Field LOSSVOLTAGE_DELAY_FIELD = new Field("失压事件判定延时时间","S",
            Field.Type.Int8,0x99, 0);
    protected static final Field RATED_VOLTAGE_FIELD = new Field("额定电压", "V",
            Field.Type.ByteArray, 6, 0);
    protected static final Field BLOCK_VALUE_FIELD = new Field("电压整定参数块", null,
            Field.Type.ByteArray, 6, 6);

    /**
     * Cached values start at zero and change only when extractData matches their identifier and
     * the bytes pass the BCD check. A failed check keeps the previous value.
     */
    private float overVoltage_val;
    private int overVoltage_delay;
    private float belowVoltage_val;
    private int belowVoltage_delay;
    private float phaseMissing_val;
    private int phaseMissing_delay;
    private float lossVoltage_val;
    private int lossVoltage_delay;

    /**
     * Set together from the same reply, as raw bytes and as ASCII text. Both stay null until a
     * rated-voltage reply is parsed. The getter returns this cached array itself.
     */
    private byte[] ratedVoltage;
    private String sRatedVoltage;

    public float getOverVoltage_val() {
        return overVoltage_val;
    }

    public int getOverVoltage_delay() {
        return overVoltage_delay;
    }

    public float getBelowVoltage_val() {
        return belowVoltage_val;
    }

    public int getBelowVoltage_delay() {
        return belowVoltage_delay;
    }

    public float getPhaseMissing_val() {
        return phaseMissing_val;
    }

    public int getPhaseMissing_delay() {
        return phaseMissing_delay;
    }

    public float getLossVoltage_val() {
        return lossVoltage_val;
    }

    public int getLossVoltage_delay() {
        return lossVoltage_delay;
    }

    public byte[] getRatedVoltage() {
        return ratedVoltage;
    }

    public String getsRatedVoltage() {
        return sRatedVoltage;
    }

    /**
     * This array becomes the field descriptors passed to every Sample that extractData creates.
     */
    public FeatureMeterParam_Voltage(Node n) {
        super(FEATURE_NAME, n, new Field[]{OVERVOLTAGE_VALUE_FIELD, BELOWVOLTAGE_VALUE_FIELD, PHASEMISSING_VALUE_FIELD, LOSSVOLTAGE_VALUE_FIELD,
                OVERVOLTAGE_DELAY_FIELD, BELOWVOLTAGE_DELAY_FIELD, PHASEMISSING_DELAY_FIELD, LOSSVOLTAGE_DELAY_FIELD,RATED_VOLTAGE_FIELD,
                BLOCK_VALUE_FIELD});
    }

    @Override
    public List<byte []> getIdentifyArr() {
        return IDENTIFY;
    }
    //读取失压整定值
    public boolean readLossVoltage_value(String strAddr) {
        // Every read follows the same steps: restore the retry count, clear the last identifier,
        // build a read frame with no password and no payload, and start the service. The result is
        // always true, because the reply arrives later through extractData.
        reStroreRetryCnt();
        String password = null;
        setLastIdentify(null);
        // Index 3 is also the identifier writeLossVoltageVal uses, so a reply to either updates
        // lossVoltage_val.
        COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(3), password, "22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取失压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    //读取过压事件判定延时时间
    public boolean readOverVoltage_delay(String strAddr) {
        reStroreRetryCnt();
        String password = null;
        setLastIdentify(null);
        // Index 4 is shared with writeOverVoltageDelay; the reply is a single BCD byte stored in
        // overVoltage_delay.
        COMMAND_DATA =  DL645_07Helper.PackageData(strAddr, IDENTIFY.get(4), password,"22222222" ,(byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取过压事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    //读取欠压事件判定延时时间
    public boolean readBelowVoltage_delay(String strAddr) {
        reStroreRetryCnt();
        String password = null;
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(5), password,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取欠压事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    //读取断相事件判定延时时间
    public boolean readPhaseMissing_delay(String strAddr){
        reStroreRetryCnt();
        String password = null;
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(6), password,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取断相事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;

    }

    //读取失压事件判定延时时间
    public boolean readLossVoltage_delay(String strAddr) {
        reStroreRetryCnt();
        String password = null;
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(7), password,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取失压事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    //读取额定电压
    public boolean readRatedVoltage(String strAddr){
        reStroreRetryCnt();
        String para = null;
        setLastIdentify(null);
        // Index 8's reply is kept as raw bytes and ASCII text, not as a number. This request is
        // built like the others but is not logged.
        COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(8), para,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    //读取电压整定参数块
    public boolean readDateBlock(String strAddr){
        reStroreRetryCnt();
        String para = null;
        setLastIdentify(null);
        // size()-1 selects the block identifier, whose reply carries three thresholds at once.
        COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(IDENTIFY.size()-1), para,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG", "读取电压整定参数块 " + HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    //设置过电压整定值
    public boolean writeOverVoltageVal(String strAddr,Node node, byte para[]) {
        // All writes share this pattern. The password comes from the board type advertised by the
        // node passed in, not the feature's own node. Any other board type returns false without
        // changing COMMAND_DATA or starting the service, though the retry count has already been
        // restored.
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            // Writes record the identifier being written before the frame goes out, while reads
            // set it to null.
            setLastIdentify(IDENTIFY.get(0));
            // para is passed unchanged as the frame payload; nothing here checks its length or
            // encoding. The fixed string and zero byte are the same as in every other request.
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(0), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置过电压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置过压事件判定延时时间
    public boolean writeOverVoltageDelay(String strAddr,Node node, byte para[]) {
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            // Index 4 is the same identifier readOverVoltage_delay uses.
            setLastIdentify(IDENTIFY.get(4));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(4), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置过压事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置欠电压整定值
    public boolean writeBelowVoltageVal(String strAddr,Node node, byte para[]) {
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            // Index 1 has no read method in this class; its value is updated either by a reply
            // carrying this identifier or by the block reply.
            setLastIdentify(IDENTIFY.get(1));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(1), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置欠电压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置欠压事件判定延时时间
    public boolean writeBelowVoltageDelay(String strAddr, Node node, byte para[]) {
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            setLastIdentify(IDENTIFY.get(5));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(5), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置欠压事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置断相电压整定值
    public boolean writePhaseMissingVal(String strAddr,Node node, byte para[]){
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            // Index 2, like index 1, is refreshed for reading through the block reply.
            setLastIdentify(IDENTIFY.get(2));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(2), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置断相电压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置断相事件判定延时时间
    public boolean writePhaseMissingDelay(String strAddr,Node node, byte para[]){
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            setLastIdentify(IDENTIFY.get(6));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(6), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置断相事件判定延时时间 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置失压事件触发上限
    public boolean writeLossVoltageVal(String strAddr,Node node, byte para[]) {
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){

            // Index 3 is the same identifier readLossVoltage_value uses.
            setLastIdentify(IDENTIFY.get(3));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(3), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置失压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else {
            return false;
        }
    }

    //设置失压事件判定延时时间
    public boolean writeLossVoltageDelay(String strAddr,Node node, byte para[]) {
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            setLastIdentify(IDENTIFY.get(7));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(7), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置失压整定值 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;
        }else { 
            return false;
        }
    }

    //设置额定电压
    public boolean writeRatedVoltage(String strAddr,Node node, byte para[]){
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            // Index 8 writes the rated voltage; as with its read, no log line is produced.
            setLastIdentify(IDENTIFY.get(8));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(8), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            startService();
            return true;
        }else {
            return false;
        }

    }

    //设置电压整定参数块
    public boolean writeDateBlock(String strAddr,Node node, byte para[]){
        reStroreRetryCnt();
        String passwd = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            passwd = "780830";
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            passwd = "111111";
        }
        if(passwd != null){
            // The block stays last in IDENTIFY, so size()-1 always reaches it, even if entries are
            // added before it.
            setLastIdentify(IDENTIFY.get(IDENTIFY.size()-1));
            COMMAND_DATA = DL645_07Helper.PackageData(strAddr, IDENTIFY.get(IDENTIFY.size()-1), passwd,"22222222" , (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, para);
            Log.e("ABCDEFG", "设置电压整定参数块 " + HexUtil.encodeHexStr(COMMAND_DATA));
            startService();
            return true;

        }else {
            return false;
        }
    }
    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {
        // The service is stopped before any check, so every reply that reaches here ends the
        // pending request, whether or not its identifier matches.
        shutDownService();
        // data[offset] is read as a length, and only lengths above 4 (the identifier size) are
        // parsed. For example, 6 passes, while 4 skips all matching and leaves every cached value
        // unchanged.
        if((data[offset] & 0xff) > IDENTIFY. get(0).length  ){
            // The four bytes after the length byte are compared with each identifier in turn, and
            // the first match wins. Every entry is 4 bytes long, so IDENTIFY.get(0).length serves
            // as the common size.
            if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(0),0,IDENTIFY.get(0).length)){
                // A threshold is the two bytes right after the identifier, starting at offset+5.
                // It is stored only if it passes the BCD check.
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,2,true);
                if(ByteUtil.isBCD(b)) {
                    overVoltage_val = ByteUtil.byte2Float(b, OVERVOLTAGE_VALUE_FIELD.getDecimal().intValue());
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(1),0,IDENTIFY.get(0).length)){
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,2,true);
                if(ByteUtil.isBCD(b)){
                    belowVoltage_val = ByteUtil.byte2Float(b, BELOWVOLTAGE_VALUE_FIELD.getDecimal().intValue());
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(2),0,IDENTIFY.get(0).length)){
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,2,true);
                if(ByteUtil.isBCD(b)){
                    phaseMissing_val = ByteUtil.byte2Float(b, PHASEMISSING_VALUE_FIELD.getDecimal().intValue());
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(3),0,IDENTIFY.get(0).length)){
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,2,true);
                if(ByteUtil.isBCD(b)){
                    lossVoltage_val = ByteUtil.byte2Float(b, LOSSVOLTAGE_VALUE_FIELD.getDecimal().intValue());
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(4),0,IDENTIFY.get(0).length)){
                // A delay is one byte at offset+5, converted straight from BCD to an int without
                // any decimal scaling.
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,1,true);
                if(ByteUtil.isBCD(b)){
                    overVoltage_delay = ByteUtil.BCD2Int(b);
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(5),0,IDENTIFY.get(0).length)){
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,1,true);
                if(ByteUtil.isBCD(b)){
                    belowVoltage_delay = ByteUtil.BCD2Int(b);
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(6),0,IDENTIFY.get(0).length)){
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,1,true);
                if(ByteUtil.isBCD(b)){
                    phaseMissing_delay = ByteUtil.BCD2Int(b);
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(7),0,IDENTIFY.get(0).length)){
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,1,true);
                if(ByteUtil.isBCD(b)){
                    lossVoltage_delay = ByteUtil.BCD2Int(b);
                }
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+1+IDENTIFY.get(0).length),0, getIdentifyArr().get(8),0,IDENTIFY.get(0).length)){
                // The rated voltage takes every byte from offset+5 to the end of the array, not
                // just the count given by data[offset].
                ratedVoltage = Arrays.copyOfRange(data,offset+1+IDENTIFY.get(0).length,data.length);
                sRatedVoltage= ByteUtil.AsciiToString(ratedVoltage);
            }else if(ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset + 1, offset + 1 + IDENTIFY.get(0).length), 0, getIdentifyArr().get(IDENTIFY.size()-1), 0, IDENTIFY.get(0).length)){
                // The block reply holds three two-byte values back to back: over-voltage at
                // offset+5, under-voltage at offset+7 and phase-missing at offset+9. Each is
                // checked on its own, so one non-BCD value does not stop the others from updating.
                byte b[] = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length,2,true);
                //过电压整定值
                if(ByteUtil.isBCD(b)){
                    overVoltage_val = ByteUtil.byte2Float(b, OVERVOLTAGE_VALUE_FIELD.getDecimal().intValue());
                }
                //欠电压整定值
                b = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length + 2,2,true);
                if(ByteUtil.isBCD(b)){
                    belowVoltage_val = ByteUtil.byte2Float(b, BELOWVOLTAGE_VALUE_FIELD.getDecimal().intValue());
                }
                //断相电压整定值
                b = ByteUtil.getSubbyte(data,offset+1+IDENTIFY.get(0).length + 4,2,true);
                if(ByteUtil.isBCD(b)){
                    phaseMissing_val = ByteUtil.byte2Float(b, PHASEMISSING_VALUE_FIELD.getDecimal().intValue());
                }
            }
        }
        // The sample is built for every reply, whether it matched or not, and temp.length is
        // passed as the second ExtractResult argument.
        Number[] temp = byte2Number(data, offset);
        return new ExtractResult(new Sample(timestamp, temp, getFieldsDesc()), temp.length);
    }

    /**
     * Builds a status text from the code in data[0]. A code of 1 is a failure with its error code
     * in data[1], 0 is a successful write, and any other value shows the cached value or values.
     * Only identifiers 0 to 3 and the block are handled, so the delay and rated-voltage
     * identifiers give the empty string.
     */
    public String showInfo(byte identify[], byte data[]) {
        // An identifier that matches none of the handled entries returns the empty string.
        String str = "";
        // identify must hold at least four bytes. data must hold at least one byte, and two when
        // data[0] is 1.
        if(ByteUtil.compareByteArray(identify,0, getIdentifyArr().get(0),0, 4)){
            if(data[0] == 1){
                // The error code is a signed byte, so values above 127 show as negative numbers.
                str = String.format("过电压整定值 失败，错误码：%d", data[1]);
            }else if(data[0] == 0){
                str = "设置过电压整定值成功";
            }else {
                // %f prints six decimal places, so a cached 2.5 shows as 2.500000.
                str = String.format("过电压整定值：%f",getOverVoltage_val());
            }
        }else if(ByteUtil.compareByteArray(identify,0, getIdentifyArr().get(1),0, 4)){
            if(data[0] == 1){
                str = String.format("欠电压整定值 失败，错误码：%d", data[1]);
            }else if(data[0] == 0){
                str = "设置欠电压整定值成功";
            }else {
                str = String.format("欠电压整定值：%f",getBelowVoltage_val());
            }
        }else if(ByteUtil.compareByteArray(identify,0, getIdentifyArr().get(2),0, 4)){
            if(data[0] == 1){
                str = String.format("断相电压整定值 失败，错误码：%d", data[1]);
            }else if(data[0] == 0){
                str = String.format("设置断相电压整定值成功");
            }else {
                str = String.format("断相电压整定值：%f",getPhaseMissing_val());
            }
        }else if(ByteUtil.compareByteArray(identify,0, getIdentifyArr().get(3),0, 4)){
            if(data[0] == 1){
                str = String.format("失压事件触发上限 失败，错误码：%d", data[1]);
            }else if(data[0] == 0){
                str = "设置失压事件触发上限成功";
            }else {
                str = String.format("失压事件触发上限：%f",getLossVoltage_val());
            }
        }else if(ByteUtil.compareByteArray(identify,0, getIdentifyArr().get(IDENTIFY.size()-1),0, 4)){
            // For the block identifier the text names the voltage parameter block, and a read
            // shows all three cached threshold values.
            if(data[0] == 1){
                str = String.format("电压整定参数块 失败，错误码：%d", data[1]);
            }else if(data[0] == 0){
                str = String.format("设置电压整定参数块成功" );
            }else {
                str = String.format("过电压整定值：%f\n欠电压整定值：%f\n断相电压整定值：%f",getOverVoltage_val(),getBelowVoltage_val(),getPhaseMissing_val());
            }
        }
        return str;
    }
}
