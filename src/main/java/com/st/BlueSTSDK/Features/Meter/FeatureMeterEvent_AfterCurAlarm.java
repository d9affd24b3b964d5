/*
 * Reads the residual-current alarm event records of a meter over DL645-07 and keeps them as
 * start/stop time pairs keyed by record position. readEvent writes the requested record number, or
 * 0xFF for all records, into the identifier's first byte, packs a read frame and starts the
 * service. extractData stops the service, checks the identifier's last three bytes, clears
 * eventArray and refills it from consecutive 6-byte timestamps. showInfo later turns a reply into
 * text, either one record or every stored record from eventArray.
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
import java.util.List;

public class FeatureMeterEvent_AfterCurAlarm extends FeatureMeter {
    public static final String FEATURE_NAME="Meter AfterCurAlarm Recognition";
    public static final byte MAX_LOG=10;//最大事件条数
    /**
     * One record; each time is null when the meter sent six zero bytes for it.
     */
    public class AfterCurAlarmUnit{
        public Calendar startTime;
        public Calendar stopTime;
    }//剩余电流报警事件

    /**
     * Keys are zero-based positions: record n from the meter is stored at n-1, and an all-records
     * reply stores from 0. Each matching reply refills it from scratch.
     */
    SparseArray<AfterCurAlarmUnit> eventArray=new SparseArray<>();

    public FeatureMeterEvent_AfterCurAlarm (Node parent) {
        super(FEATURE_NAME,parent,new Field[]{STARTTIME_FIELD, STOPTIME_FIELD});
    }

    public SparseArray<AfterCurAlarmUnit> getEventArray() {
        return eventArray;
    }

    public AfterCurAlarmUnit getEvent(int ordinal) {
        return eventArray.get(ordinal);
    }

    public void clearEvent() {
        eventArray.clear();
    }

    public void setEvent(int ordinal,AfterCurAlarmUnit event) {
        eventArray.put(ordinal,event);
    }

    protected static final List<byte []> IDENTIFY;
    static {
        // Byte 0 holds the record number and is overwritten by each readEvent; the comparisons in
        // extractData and showInfo start at index 1, so they ignore it.
        List<byte[]> temp = Arrays.asList(new byte[]{(byte)0x01,0x00,(byte)0x8f,0x03});
        IDENTIFY = new ArrayList<>(temp);
    }

    /**
     * Both fields describe 6-byte YYMMDDhhmmss times, the same length extractData reads for each
     * time.
     */
    protected static final Field STARTTIME_FIELD = new Field("报警开始时间",
            "YYMMDDhhmmss",
            Field.Type.ByteArray, 6, 6, 0);

    protected static final Field STOPTIME_FIELD = new Field("报警结束时间",
            "YYMMDDhhmmss",
            Field.Type.ByteArray, 6, 6, 0);

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * order is the record number to fetch, with -1 meaning all records; cast to a byte, -1 becomes
     * 0xFF. It is written into the shared IDENTIFY array itself. Returns true without checking the
     * send.
     */
    public boolean readEvent(String deviceAddr,int order) {
        byte[] identify_code=IDENTIFY.get(0);
        if (order==-1) Log.e("ABCDEFG","读取全部剩余电流报警事件记录 ");
        else Log.e("ABCDEFG","读取上"+ order + "次剩余电流报警事件记录 ");

        reStroreRetryCnt();

        //构造数据
        identify_code[0]=(byte) order;
        COMMAND_DATA = DL645_07Helper.PackageData(
                deviceAddr, identify_code, null,
                "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        shutDownService();

        if ((0xFF & data[offset]) > 4) {
            byte[] byte_temp;

            int index = offset + 1;

            // The first identifier byte is the record number: 0xFF (all records) starts storing at
            // key 0, otherwise record n starts at n-1, so 3 gives key 2.
            int order = (data[index] == (byte)0xff? 0 : (0xff & data[index]) -1);
            index +=4;

            // Compares bytes 1 to 3 of the reply's identifier with IDENTIFY, skipping the
            // record-number byte; a mismatch leaves eventArray untouched.
            if(ByteUtil.compareByteArray(Arrays.copyOfRange(data, index-3,index),0,getIdentifyArr().get(0),1,3)) {
                AfterCurAlarmUnit event;

                // Earlier records are dropped before parsing, so the array holds only the latest
                // matching reply.
                clearEvent();

                // Reads start/stop pairs until fewer than 6 bytes remain; the bound is the array
                // length, not the length byte. If only the start time fits, that partial record is
                // dropped, because the loop breaks before setEvent.
                while(true)
                {
                    event = new AfterCurAlarmUnit();

                    if(index + 6 > data.length) break; // 各异常可能没有发生值为零都需要填充，此处判断仅为避免数据越界读取

                    byte_temp = ByteUtil.getSubbyte(data, index, 6, false);
                    // An all-zero time means the event did not happen and is kept as null;
                    // otherwise the bytes are turned into hex text and parsed as a date-time.
                    if(isZero(byte_temp, 0, 6)) event.startTime = null;
                    else event.startTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr(byte_temp));
                    index += 6;

                    if(index + 6 > data.length) break; // 各异常可能没有发生值为零都需要填充，此处判断仅为避免数据越界读取

                    byte_temp = ByteUtil.getSubbyte(data, index, 6, false);
                    if(isZero(byte_temp, 0, 6)) event.stopTime = null;
                    else event.stopTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr(byte_temp));
                    index += 6;

                    // Consecutive pairs go to consecutive keys, so an all-records reply with two
                    // pairs fills keys 0 and 1.
                    setEvent(order++,event);
                }
            }
        }

        // The sample is built from the raw bytes even when no record was parsed.
        return result(timestamp, data, offset);
    }

    private ExtractResult result(long timestamp, byte[] data, int offset) {
        Number[] ret=byte2Number(data,offset);
        return new ExtractResult(new Sample(timestamp,ret,getFieldsDesc()),ret.length);
    }

    /**
     * order is the one-based record number shown in the text.
     */
    public String getEventLog(byte order,AfterCurAlarmUnit event) {
        String log;

        log = "上"+ order +"次剩余电流报警事件：";
        log += "\n报警开始时间：" + DateTimeUtil.getStringFromCalendar(event.startTime);
        log += "\n报警结束时间：" + DateTimeUtil.getStringFromCalendar(event.stopTime);

        return log;
    }

    public String showInfo(byte[] identify, byte[] data){
        String eventString="";
        AfterCurAlarmUnit event;

        if(ByteUtil.compareByteArray(identify,1,getIdentifyArr().get(0),1,3)) {
            // A first data byte of 1 marks an error reply, with the error code in the second byte.
            if(data[0]==1) {
                return String.format("获取剩余电流报警事件失败，错误码：%d",data[1]);
            } else {
                byte order = identify[0];

                // A single record is stored at its number minus one, and an all-records reply (0xFF)
                // stored its events from zero. If no event is stored, the result is an empty string.
                if (order == (byte)0xff) {
                    for (int i = 0; i < eventArray.size(); i++) {
                        if (!eventString.isEmpty()) eventString += "\n";
                        // keyAt is zero-based, so 1 is added back for the shown number;
                        // SparseArray walks its keys in ascending order.
                        eventString += getEventLog((byte)(eventArray.keyAt(i) + 1), eventArray.valueAt(i));
                    }
                } else {
                    event = getEvent((0xff & order) - 1);
                    if (event != null) {
                        eventString = getEventLog(order, event);
                    }
                }
            }
        }

        // The result is an empty string when the identifier doesn't match.
        return eventString;
    }
}
