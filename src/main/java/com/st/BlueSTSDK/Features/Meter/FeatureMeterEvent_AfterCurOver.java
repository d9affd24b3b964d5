/*
 * Reads residual-current over-limit event records from a meter using DL645-2007 commands and keeps
 * them in a sparse array indexed by slot. beginRunHandler starts a task on a looper thread that
 * works through the pending requests in requestInfos one at a time. For the first request still in
 * its initial state, the task calls readEvent, marks the request running, and polls every second
 * until extractData marks it finished. readEvent writes the record number into the first byte of
 * the shared identifier and starts the inherited send service. extractData parses the reply into
 * event units, and showInfo and getEventLog turn a stored unit into display text.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.os.Handler;
import android.os.HandlerThread;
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
import java.util.List;
import java.util.Map;

/**
 * 剩余电流超限事件记录
 */
public class FeatureMeterEvent_AfterCurOver extends FeatureMeter{
    public static final String FEATURE_NAME="Meter AfterCurrent OverEvent Recognition" ;
    public static final byte MAX_LOG=10 ;
    protected static final List<byte []> IDENTIFY;
    protected static final Field MAXPHASE_FIELD;
    protected static final Field VALUE_FIELD;
    protected static final Field BEGINTIME_FIELD;
    protected static final Field ENDTIME_FIELD;
    static{
        // The first byte is a placeholder that readEvent overwrites with the record number before
        // each request; replies are matched only against bytes 1..3.
        IDENTIFY = new ArrayList<byte []>(Arrays.asList(new byte[]{0x01,0x00,(byte)0x88,0x03}));
        MAXPHASE_FIELD = new Field("剩余电流最大相", "BIN", Field.Type.Int8, 255, 0, 0);
        VALUE_FIELD = new Field("剩余电流值", "BCD", Field.Type.Int16, 0x9999, 0, 0);
        BEGINTIME_FIELD = new Field("开始时刻","YYMMDDhhmmss",Field.Type.ByteArray,6,6,0);
        ENDTIME_FIELD = new Field("结束时刻","YYMMDDhhmmss",Field.Type.ByteArray,6,6,0);

    }
    //按事件序号保存的剩余电流超限事件单元
    private SparseArray<AfterCurrentOverEventUnit> eventArray = new SparseArray<>();
    public FeatureMeterEvent_AfterCurOver(Node parent) {

        super(FEATURE_NAME, parent, new Field[]{MAXPHASE_FIELD, VALUE_FIELD,BEGINTIME_FIELD,ENDTIME_FIELD});     //构造函数
    }
    public SparseArray<AfterCurrentOverEventUnit> getEventArray(){
        return eventArray;
    }
    public AfterCurrentOverEventUnit getEvent(int i){
        return eventArray.get(i);
    }
    public void clearEvent(){
        eventArray.clear();
    }
    public void setEvent(int i,AfterCurrentOverEventUnit event){
        eventArray.put(i,event);
    }


    /**
     * Returns false while a polling pass is queued on the handler; only when nothing is queued
     * does the inherited service state decide.
     */
    public boolean isProcessStopped() {
        return (handler != null && handler.hasCallbacks(runnable)) ? false : isServiceShutDown();
    }
    /**
     * Does nothing unless addr has at least one queued request. The handler thread is created once
     * and reused, and each call binds a fresh Handler to its looper.
     */
    public void beginRunHandler(String addr)
    {
        if(requestInfos == null) return ;
        if(requestInfos.get(addr)==null || requestInfos.get(addr).size()<=0) return ;
        if(handlerThread == null){
            handlerThread = new HandlerThread(FeatureMeterEvent_AfterCurOver.class.getName());
            handlerThread.start();
        }
        handler = new Handler(handlerThread.getLooper());
        handler.post(runnable);
    }

    //循环读取
    private Runnable  runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("ABCDEFG","剩余电流超限事件记录：循环中。。。");
            // While holding the requestInfos lock, the pass looks across all addresses for the
            // first request that is not finished.
            if(requestInfos == null) return ;
            synchronized (requestInfos){
                for(Map.Entry<String,List<RequestInfo>> entry : requestInfos.entrySet()){
                    //保证某个地址的全部读完再读取下一个，如果该地址下的数据有未读取的，则等待，否则继续读取其它表地址
                    List<RequestInfo> info = entry.getValue();
                    for(RequestInfo e:info){
                        if(e.status != StatusEnum.FINISH_STATUS){
                            // Only a request in its initial state triggers a read, so a running
                            // request is not resent while its reply is pending. curIdentify[0] is
                            // a signed byte, so 0xFF reaches readEvent as -1, the read-all case.
                            if(e.status == StatusEnum.INITIAL_STATUS){
                                curAddr = entry.getKey();
                                curIdentify = e.identify;
                                readEvent(curAddr,curIdentify[0]);
                                e.status = StatusEnum.RUNNING_STATUS;
                            }
                            // Any unfinished request reschedules the pass one second later. Once
                            // every request is finished, the loop falls through without reposting,
                            // which ends the polling chain.
                            handler.postDelayed(this,1000);
                            return ;
                        }
                    }
                }
            }
        }
    };
    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }
    /**
     * An index of -1 ends up as 0xFF in the identifier's first byte, which is treated as read-all;
     * any other index is sent as the record number itself. The method always returns true.
     */
    public  boolean readEvent(String bleaddr,int index){
        byte[] dataIdentify = IDENTIFY.get(0);
        if(index == -1){
            Log.e("ABCDEFG","读取全部剩余电流越限事件记录 ");
        }else{
            Log.e("ABCDEFG","读取上"+index+"次剩余电流越限事件记录 ");
        }
        reStroreRetryCnt();
        // This writes into the static identifier array, so the value persists into later calls.
        // Replies are compared only on bytes 1..3, so matching is unaffected.
        dataIdentify[0] = (byte)index;
        COMMAND_DATA = DL645_07Helper.PackageData(bleaddr,dataIdentify,null,"22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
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
        // Stopping the service and marking the current request finished come first, so the polling
        // task advances even when the reply is too short or carries another identifier.
        shutDownService();
        updateRequstInfo(StatusEnum.FINISH_STATUS);

        //先判断数据长度
        int start = data[dataOffset]&0xff;
        byte start_index=2;//数据标识起始位置
        if(start <= 4){ //无效数据
            return result(timestamp, data, dataOffset);
        }
        int eventindex ;
        int m=3;    //跳过数据标识
        int i=dataOffset + start_index;
        // The echoed record number picks the first slot: 0xFF (read all) starts at slot 0,
        // otherwise record n goes to slot n-1. For example, record 3 lands in slot 2.
        if(data[dataOffset + 1] == (byte)0xff) eventindex = 0;
        else eventindex = (data[dataOffset +1]&0xff)-1;

        byte[] temp = Arrays.copyOfRange(data,i,i+3);
        // The stored events are replaced only when identifier bytes 1..3 match; a mismatching
        // reply leaves the previous array intact.
        if(ByteUtil.compareByteArray(temp,0,getIdentifyArr().get(0),1,3) == true){
            /* 拿到数据 */
            clearEvent();
            // Each record is 15 bytes: a 1-byte max phase, a 2-byte BCD value, then 6-byte start
            // and stop times. m grows to the record's end, so the next pass advances i by 15. With
            // dataOffset 0 the first record spans bytes 5 to 19, so the reply needs at least 20
            // bytes. A truncated record breaks out before setEvent and is dropped; bounds are
            // checked against data.length, not the length byte.
            while(true){
                i = i + m;
                AfterCurrentOverEventUnit newEvent = new AfterCurrentOverEventUnit();
                m=1;
                if(i+m > data.length) break;
                newEvent.maxPhase = data[i];
                m=m+2;
                if(i+m > data.length) break;
                newEvent.value = ByteUtil.BCD2Int(ByteUtil.getSubbyte(data,i+1,2,false));
                m=m+6;
                if(i+m > data.length) break;
                byte []startTime = ByteUtil.getSubbyte(data,i+3,6,false);
                // An all-zero time is stored as null instead of being parsed.
                if(isZero(startTime,0,6)){
                    newEvent.startTime = null;
                }else{
                    newEvent.startTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr(startTime));
                }
                m=m+6;
                if(i+m > data.length) break;
                byte []stopTime = ByteUtil.getSubbyte(data,i+9,6,false);
                if(isZero(stopTime,0,6)){
                    newEvent.stopTime = null;
                }else{
                    newEvent.stopTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr(stopTime));
                }
                // Successive records fill consecutive slots, starting from the first slot.
                setEvent(eventindex,newEvent);
                eventindex ++;
            }
        }
        return result(timestamp, data, dataOffset);
    }
    private ExtractResult result(long timestamp,byte []data,int offset){
        // The sample's values come from byte2Number applied to the raw reply, and their count is
        // reported as the consumed length.
        Number[] total = byte2Number(data,offset);
        return new ExtractResult(new Sample(timestamp,total, getFieldsDesc()),total.length) ;
    }

    public String getEventLog(byte eventIndex,AfterCurrentOverEventUnit event){
        String report = "上"+eventIndex+"次";
        report = report+ "\n最大相："+event.maxPhase;
        report = report+ "\t电流值："+event.value;
        report = report+  "\n开始时刻："+DateTimeUtil.getStringFromCalendar(event.startTime);
        report = report+  "\n结束时刻："+DateTimeUtil.getStringFromCalendar(event.stopTime);
        return report;
    }
    /**
     * A status[0] of 1 signals a failed read, with status[1] holding the error code. A reply for
     * another identifier, or an empty slot, yields an empty string.
     */
    public String showInfo(byte[] identity,byte [] status){
        String res = "";
        if(ByteUtil.compareByteArray(identity,1,getIdentifyArr().get(0),1,3)==true){
            if(status[0] == 1){
                res = String.format("获取剩余电流超限事件失败，错误码：%d",status[1]);
            }else{  //打印事件记录
                // The identifier byte is mapped to a slot the same way extractData stores it:
                // 0xFF (all) reads from slot 0, otherwise the slot is the index minus one.
                byte eventIndex = identity[0];
                int slot = (eventIndex == (byte)0xff) ? 0 : (eventIndex & 0xff) - 1;
                AfterCurrentOverEventUnit unit = getEvent(slot);
                if(unit !=null){
                    res=getEventLog(eventIndex,unit);
                }
            }
        }

        return res;
    }

    /*
     *结构体：剩余电流越限事件
     */
    public class AfterCurrentOverEventUnit{
        public byte maxPhase;
        public int value;
        /**
         * Null when the meter sent an all-zero time, as is stopTime.
         */
        public Calendar startTime;
        public Calendar stopTime;

        public AfterCurrentOverEventUnit(){

        }
        /**
         * The char value is widened into the int field as is, with no BCD decoding.
         */
        public AfterCurrentOverEventUnit(byte maxphase,char value,Calendar sTime,Calendar eTime){
            this.maxPhase = maxphase;
            this.value = value;
            this.startTime = sTime;
            this.stopTime = eTime;
        }
        @Override
        public String toString(){
            return "AfterCurrentOverEventUnit{"+
                    "maxPhase="+ maxPhase+
                    ", value="+value+
                    ", startTime="+ startTime+
                    ", stopTime="+stopTime+
                    '}';
        }
    }
}
