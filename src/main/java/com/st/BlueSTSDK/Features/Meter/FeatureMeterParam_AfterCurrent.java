/*
 * Builds DL645-2007 read and write request frames for five single meter parameters and one
 * parameter block, sends them through the inherited service, and decodes replies into cached
 * integers. Each read or write method resets the retry count and sets or clears the last
 * identifier. It then stores its frame in the shared COMMAND_DATA and calls startService. A later
 * reply reaches extractData, which stops that service, matches the identifier echoed in the reply
 * and updates the values returned by the getters. Reads need only an address, while writes also
 * need a Node whose board type selects the password.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterParam_AfterCurrent extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter AfterCurrent param Recognition";
    /**
     * Callers address entries by position: indexes 0 to 4 are the single parameters and the block
     * methods use size()-1. Appending an entry would therefore move the block methods to the new
     * entry, and reordering would change which field each read, write and parse branch touches.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{0x01,0x11,0x00,0x04},
            new byte[]{0x02,0x11,0x00,0x04},
            new byte[]{0x03,0x11,0x00,0x04},
            new byte[]{0x04,0x11,0x00,0x04},
            new byte[]{0x05,0x11,0x00,0x04},
            new byte[]{(byte) 0xff,0x11,0x00,0x04}
    ));

    protected static final Field AFTERCUROVER_ALARM_FIELD = new Field("剩余电流超限报警整定值", "mA", Field.Type.Int16,
            0x9999, 0, 0);
    protected static final Field AFTERCUROVER_LOGCHANGE_FIELD = new Field("剩余电流记录变化值整定值", "mA", Field.Type.Int8,
            0x99, 16, 0);
    protected static final Field AFTERCUROVER_LOGINTERVAL_FIELD = new Field("剩余电流记录间隔时间整定值", "分", Field.Type.Int8,
            0x99, 1, 0);
    protected static final Field AFTERCUR_PREALARM_VALUE_FIELD = new Field("剩余电流预警限值", "%", Field.Type.Int8,
            0x99, 0);
    protected static final Field AFTERCUR_PREALARM_TIME_FIELD = new Field("剩余电流超预警/超限值持续时长", "s", Field.Type.Int8,
            0x99, 0);
    protected static final Field BLOCK_FIELD = new Field("剩余电流整定参数块",null, Field.Type.ByteArray,4,4);


    /**
     * These values start at 0 and change only when extractData sees a matching reply whose payload
     * passes the BCD check. A reply with a non-BCD payload leaves the previous value in place.
     */
    private int overAlarm;
    private int logChange;
    private int logInterval;
    private int preAlarm;
    private int overPreAlarm;

    public int getOverAlarm(){
        return this.overAlarm;
    }

    public int getLogChange(){
        return this.logChange;
    }

    public int getLogInterval(){
        return this.logInterval;
    }

    public int getPreAlarm(){
        return this.preAlarm;
    }

    public int getOverPreAlarm(){
        return this.overPreAlarm;
    }

    public FeatureMeterParam_AfterCurrent(Node parent) {
        super(FEATURE_NAME, parent,new Field[]{
                AFTERCUROVER_ALARM_FIELD,
                AFTERCUROVER_LOGCHANGE_FIELD,
                AFTERCUROVER_LOGINTERVAL_FIELD,
                AFTERCUR_PREALARM_VALUE_FIELD,
                AFTERCUR_PREALARM_TIME_FIELD,
                BLOCK_FIELD
        });
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * Reads send no password and clear the last identifier, so no write is recorded as pending.
     * The method always returns true once the request is queued, and the value arrives later
     * through extractData, so the getter only reflects it after a reply.
     */
    public boolean readAftercur_over_Alarm_value(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(0),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取剩余电流超限报警整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readLogChange(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(1),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取剩余电流记录变化值整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readLogInterval(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(2),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取剩余电流记录间隔时间整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readAftercur_pre_Alarm_value(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(3),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取剩余电流预警限值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readAftercur_over_pre_Alarm_time(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(4),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取剩余电流超预警/超限值持续时长 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * A reply to this block read updates overAlarm, logChange and logInterval only. preAlarm and
     * overPreAlarm need their own reads.
     */
    public boolean readAftercur_Block(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(IDENTIFY.size()-1),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取剩余电流整定参数块 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * The board type picks the password. Any type other than RAIL_METER or SINGLE_METER returns
     * false before a frame is built, but the retry count has already been reset. The data bytes
     * are passed to PackageData as the payload, so the caller must supply them already encoded.
     */
    public boolean writeAftercur_over_Alarm_value(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        // The identifier being written is recorded here, while reads clear it. The record is made
        // before COMMAND_DATA is replaced and the service is started.
        setLastIdentify(IDENTIFY.get(0));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(0),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        Log.e("ABCDEFG","设置剩余电流超限报警整定值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean writeAftercur_LogChange(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        // This write follows the same sequence as the others but logs nothing.
        setLastIdentify(IDENTIFY.get(1));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(1),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        startService();
        return true;
    }

    public boolean writeAftercur_LogInterval(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        setLastIdentify(IDENTIFY.get(2));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(2),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        startService();
        return true;
    }

    public boolean writeAftercur_pre_Alarm_value(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        setLastIdentify(IDENTIFY.get(3));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(3),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        Log.e("ABCDEFG","设置剩余电流预警限值 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean writeAftercur_over_pre_Alarm_time(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        setLastIdentify(IDENTIFY.get(4));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(4),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        Log.e("ABCDEFG","设置剩余电流超预警/超限值持续时长 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * The block write targets the last IDENTIFY entry, so data must follow the same layout that
     * extractData reads back for a block reply.
     */
    public boolean writeAftercur_Block(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        setLastIdentify(IDENTIFY.get(IDENTIFY.size()-1));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(IDENTIFY.size()-1),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        Log.e("ABCDEFG","设置剩余电流整定参数块 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        // The pending request service is stopped as soon as any reply arrives, even if none of the
        // identifiers below match.
        shutDownService();
        // Parsing runs only when the byte at offset is above 4. The four bytes at offset+1 to
        // offset+4 are then compared against each identifier in list order, and the value bytes
        // start at offset+5.
        if((data[offset]&0xff) > 0x04){
            // For example, if bytes offset+1 to offset+4 are 01 11 00 04, the two bytes starting
            // at offset+5 are checked for BCD and converted into overAlarm.
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(0), 0, 4)) {
                byte[] bytes = ByteUtil.getSubbyte(data,offset+5,2,true);
                if(ByteUtil.isBCD(bytes))
                    overAlarm  = ByteUtil.BCD2Int(bytes);
            }else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(1), 0, 4)) {
                // This parameter is a single BCD byte: 0x15 gives 15, while 0x1A fails isBCD and
                // leaves logChange unchanged.
                byte[] bytes = {data[offset+5]};
                if(ByteUtil.isBCD(bytes))
                    logChange  = ByteUtil.BCD2Int(bytes);
            }else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(2), 0, 4)) {
                byte[] bytes = {data[offset+5]};
                if(ByteUtil.isBCD(bytes))
                    logInterval  = ByteUtil.BCD2Int(bytes);
            }else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(3), 0, 4)) {
                byte[] bytes = {data[offset+5]};
                if(ByteUtil.isBCD(bytes))
                    preAlarm  = ByteUtil.BCD2Int(bytes);
            }else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(4), 0, 4)) {
                byte[] bytes = {data[offset+5]};
                if(ByteUtil.isBCD(bytes))
                    overPreAlarm  = ByteUtil.BCD2Int(bytes);
            }else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(IDENTIFY.size()-1), 0, 4)) {
                // The block layout has two bytes at offset+5 for overAlarm, then one byte at
                // offset+7 for logChange and one byte at offset+8 for logInterval. Each part is
                // validated separately, so one bad byte does not block the others.
                byte[] overAlarmBytes = ByteUtil.getSubbyte(data, offset + 1+4,2,true);
                if(ByteUtil.isBCD(overAlarmBytes))
                    overAlarm  = ByteUtil.BCD2Int(overAlarmBytes);

                byte[] logChangeBytes = {data[offset+1+4+2]};
                if(ByteUtil.isBCD(logChangeBytes)){
                    logChange  = ByteUtil.BCD2Int(logChangeBytes);
                }

                byte[] logIntervalBytes = {data[offset+1+4+2+1]};
                if(ByteUtil.isBCD(logIntervalBytes)){
                    logInterval  = ByteUtil.BCD2Int(logIntervalBytes);
                }

            }
        }

        // The sample is built from byte2Number whether or not an identifier matched. The consumed
        // length reported to the caller equals the number of values produced.
        Number[] data_num = byte2Number(data, offset);
        Sample sample = new Sample(timestamp, data_num, getFieldsDesc());
        return new ExtractResult(sample, data_num.length);
    }
}
