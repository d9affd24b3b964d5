/*
 * Reads single residual-current records, up to 512 back, from a meter using DL645-2007 commands
 * and keeps only the last one parsed, in a sparse array indexed by slot. readEvent picks one of
 * two identifiers by record number, writes the record byte into it and starts the inherited send
 * service. extractData matches the reply to an identifier, rebuilds the slot number, clears the
 * array and stores one parsed unit. showInfo maps a reply identifier to the same slot and formats
 * the stored record with getEventLog.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;
import android.util.SparseArray;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.DateTimeUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 剩余电流
 */
public class FeatureMeterEvent_AfterCurRecord extends FeatureMeter{
    public static final String FEATURE_NAME="Meter AfterCurRecord Recognition" ;
    public static final int MAX_LOG=512 ;
    protected static final List<byte []> IDENTIFY;
    protected static final Field MAXPHASE_FIELD;
    protected static final Field VALUE_FIELD;
    protected static final Field HAPPENTIME_FIELD;
    static{
        // The two identifiers cover records 1..256 and 257..512 respectively. readEvent overwrites
        // byte 0 with the record number, and only bytes 1..3 tell the two apart.
        IDENTIFY = new ArrayList<byte []>(Arrays.asList(new byte[]{0x00,0x00,(byte)0x90,0x03},new byte[]{0x00,0x01,(byte)0x90,0x03}));
        MAXPHASE_FIELD = new Field("剩余电流最大相", "BIN", Field.Type.Int8, 255, 0, 0);
        VALUE_FIELD = new Field("剩余电流值", "BCD", Field.Type.Int16, 0x9999, 0, 0);
        HAPPENTIME_FIELD = new Field("发生时刻","YYMMDDhhmmss",Field.Type.ByteArray,6,6,0);
    }
    SparseArray<AfterCurrentRecordUnit> eventArray = new SparseArray<>();
    public FeatureMeterEvent_AfterCurRecord(Node parent) {

        super(FEATURE_NAME, parent, new Field[]{MAXPHASE_FIELD, VALUE_FIELD,HAPPENTIME_FIELD});     //构造函数
    }
    public SparseArray<AfterCurrentRecordUnit> getEventArray(){
        return eventArray;
    }
    public AfterCurrentRecordUnit getEvent(int i){
        return eventArray.get(i);
    }
    public void clearEvent(){
        eventArray.clear();
    }
    public void setEvent(int i,AfterCurrentRecordUnit event){
        eventArray.put(i,event);
    }


    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }
    /**
     * Numbers above 512 are refused with false. Above 256 the second identifier is used after
     * subtracting 256, and the byte sent is the number minus one. For example, record 300 becomes
     * 44 on the second identifier and is sent as 43, while record 1 is sent as 0 on the first.
     */
    public  boolean readEvent(String bleaddr,int index){
        byte[] identify ;
        if(index > 512){
            Log.e("ABCDEFG","当前只能读取上512次剩余电流 记录("+index+")");
            return false;
        }

        if(index > 256){
            index = index -256;
            identify = IDENTIFY.get(1);
        }else{
            identify = IDENTIFY.get(0);
        }
        byte dataIdentify = (byte)(index - 1);
        // This writes into the shared static identifier array, so the byte persists into later
        // calls.
        identify[0] = dataIdentify;
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(bleaddr,identify,null,"22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true ;
    }


    /**
     * @param timestamp  时间戳，本地设备
     * @param data       回复数据
     * @param dataOffset 有效数据起始位置
     */
    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        shutDownService();


        // A length byte above 4 means data follows the identifier; otherwise nothing is stored and
        // the array keeps its previous contents.
        if((data[dataOffset]& 0xff) > 4){
            //先得到事件序号
            byte [] identifyReply = Arrays.copyOfRange(data,dataOffset+2,dataOffset+2+3);
            int eventIndex = 0;
            // The slot equals the echoed byte for the first identifier and that byte plus 256 for
            // the second, so record 300 (sent as 43) is stored in slot 299. A reply matching
            // neither identifier falls back to slot 0.
            if(ByteUtil.compareByteArray(identifyReply,0,getIdentifyArr().get(0),1,3)){
                eventIndex = (data[dataOffset + 1]&0xff);
            }else if(ByteUtil.compareByteArray(identifyReply,0,getIdentifyArr().get(1),1,3)){
                eventIndex = (data[dataOffset + 1]&0xff)+256;
            }

            Log.e("ABCDEFG","返回上"+(eventIndex+1)+"次剩余电流记录");    //当前的是第几次

            // Because the array is cleared first, it only ever holds the most recent record.
            clearEvent();   //清空
            AfterCurrentRecordUnit newEvent = new AfterCurrentRecordUnit();
            // After the 3 identifier bytes come a 1-byte max phase, a 2-byte BCD value and a
            // 6-byte time.
            newEvent.maxPhase = data[dataOffset + 2+3];
            newEvent.value = ByteUtil.BCD2Int(ByteUtil.getSubbyte(data,dataOffset + 2+3+1,2,true));
            byte[] p = Arrays.copyOfRange(data,dataOffset + 2+3+1+2,dataOffset + 2+3+1+2+6);
            // Only the first 3 time bytes, the date part, are tested; if they are zero, the
            // current local time is used instead.
            if(isZero(p,0,3)){
                newEvent.happenTime = Calendar.getInstance();
                newEvent.happenTime.setTime(new Date());
            }else{
                newEvent.happenTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr(p));
            }

            setEvent(eventIndex,newEvent);

        }

        // Sample values come from byte2Number applied to the raw reply, and their count is
        // reported as the consumed length.
        Number[] total = byte2Number(data,dataOffset);

        return new ExtractResult(new Sample(timestamp,total, getFieldsDesc()),total.length) ;
    }


    public String getEventLog(int eventIndex,AfterCurrentRecordUnit event){
        String report = "上"+(eventIndex)+"次剩余电流记录：";
        report = report+ "\n剩余电流最大相："+event.maxPhase;
        report = report+ "\t剩余电流值："+event.value;
        report = report+  "\n发生时刻："+DateTimeUtil.getStringFromCalendar(event.happenTime);
        return report;
    }
    /**
     * A status[0] of 1 marks a failed read, with the error code in status[1].
     */
    public String showInfo(byte[] identity,byte [] status){
        String res = "";
        int eventIndex =0;
        if(ByteUtil.compareByteArray(identity,1,getIdentifyArr().get(0),1,3) == true){
            if(status[0] == 1){
                res = String.format("获取剩余电流记录失败，错误码：%d",status[1]);
            }else{  //打印事件记录
                // This adds 1 to the unsigned identifier byte for the heading; the record is looked
                // up at the raw byte, where extractData stored it.
                eventIndex = (identity[0]&0xff)+1;
            }

        }else if(ByteUtil.compareByteArray(identity,1,getIdentifyArr().get(1),1,3) == true){
            if(status[0] == 1){
                res = String.format("获取剩余电流记录失败，错误码：%d",status[1]);
            }else{  //打印事件记录
                // Records of the second identifier sit in slots 256..511, as extractData stores
                // them.
                eventIndex = (identity[0]&0xff)+256+1;
            }

        }
        // Zero (no matching identifier, or a failed read) skips the lookup and leaves res
        // unchanged.
        if(eventIndex >0) {
            // Subtracting one restores the slot: identity byte 43 on the second identifier gives
            // heading 300 and slot 299.
            AfterCurrentRecordUnit unit = getEvent(eventIndex - 1);
            if (unit != null) {
                res = getEventLog(eventIndex, unit);
            }
        }
        return res;
    }



    /*
     *结构体：剩余电流
     */
    public class AfterCurrentRecordUnit{
        public byte maxPhase;
        public int value;
        /**
         * Holds the current time when the meter returned a zero date.
         */
        public Calendar happenTime;

        public AfterCurrentRecordUnit(){

        }
    }
}
