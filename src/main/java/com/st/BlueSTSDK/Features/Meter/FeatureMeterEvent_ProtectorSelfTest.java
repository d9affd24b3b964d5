/*
 * Requests protector self-test event records from a meter and decodes the reply. readEvent builds
 * a DL645_07Helper read frame for one record or for all records and starts the service. When the
 * reply arrives, extractData stops the service, checks the identifier and decodes each 26-byte
 * record into a ProtectorSelfEventUnit stored in eventArray. showInfo and getEventLog then turn a
 * stored record into readable text. eventArray is shared state that each matching reply clears
 * before refilling it, so stored records last only until the next matching reply.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;
import android.util.SparseArray;

import com.st.BlueSTSDK.Feature;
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

public class FeatureMeterEvent_ProtectorSelfTest extends FeatureMeter {
    static final public String FEATURE_NAME = "Meter ProtectorSelfTest Recognition";
    static public final byte MAX_LOG = 10;

    /**
     * readEvent overwrites the first byte of this identifier with the requested record number.
     * Replies and info arrays are matched only on bytes 1..3.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<byte[]>(Arrays.asList(new byte[][]{
            new byte[]{0x01,0x00,(byte)0x8D,0x03}
    }));

    protected static final Field RESULT_FIELD = new Field("检测结果", "BIN", Field.Type.Int8, 17,0,0);
    protected static final Field TIME_FIELD = new Field("自检时刻", "YYMMDDhhmmss",Field.Type.ByteArray,6,6,0);
    protected static final Field TYPE_FIELD = new Field("自检方式", "BIN", Field.Type.Int8, 255,0,0);
    protected static final Field MAXPHASE_FIELD = new Field("自检前剩余电流最大相", "BIN", Field.Type.Int8, 255,0,0);
    protected static final Field AFTERCURVAL_FIELD = new Field("自检前剩余电流值", "BCD", Field.Type.Int16, 39321,0,0);
    protected static final Field A_PHASEVOL_FIELD = new Field("自检前A相电压值","BCD", Field.Type.Int16, 39321,0,1);
    protected static final Field B_PHASEVOL_FIELD = new Field("自检前B相电压值","BCD", Field.Type.Int16, 39321,0,1);
    protected static final Field C_PHASEVOL_FIELD = new Field("自检前C相电压值","BCD", Field.Type.Int16, 39321,0,1);
    protected static final Field A_PHASECUR_FIELD = new Field("自检前A相电流值","BCD", Field.Type.Int32, 10066329,0,1);
    protected static final Field B_PHASECUR_FIELD = new Field("自检前B相电流值","BCD", Field.Type.Int32, 10066329,0,1);
    protected static final Field C_PHASECUR_FIELD = new Field("自检前C相电流值","BCD", Field.Type.Int32, 10066329,0,1);

    /**
     * Holds decoded records, keyed by record number minus one; an all-records reply starts at key
     * 0. extractData fills it and showInfo reads it.
     */
    SparseArray<ProtectorSelfEventUnit> eventArray = new SparseArray<>();
    public SparseArray<ProtectorSelfEventUnit> getEventArray() { return eventArray;}
    public ProtectorSelfEventUnit getEvent(int key) {return eventArray.get(key);}
    public void clearEvent(){ eventArray.clear();}
    public void setEvent(int key, ProtectorSelfEventUnit unit) {eventArray.put(key, unit);}

    /**
     * A non-static inner class, so instances are created through a feature instance, as
     * extractData does. Each object holds one decoded self-test record.
     */
    public class ProtectorSelfEventUnit{
        public byte result;
        public Calendar checkTime;
        public byte checkType;
        public byte maxPhase;
        public int afterCurVal;
        public float APhaseVoltage;
        public float BPhaseVoltage;
        public float CPhaseVoltage;
        public float APhaseCurrent;
        public float BPhaseCurrent;
        public float CPhaseCurrent;
    }

    /**
     * The field order given here is the order of values in the Sample that extractData returns.
     */
    public FeatureMeterEvent_ProtectorSelfTest(Node n) {
        super(FEATURE_NAME, n,new Field[]{RESULT_FIELD,TIME_FIELD,TYPE_FIELD,MAXPHASE_FIELD,
                AFTERCURVAL_FIELD,A_PHASEVOL_FIELD,B_PHASEVOL_FIELD,C_PHASEVOL_FIELD,A_PHASECUR_FIELD,
                B_PHASECUR_FIELD,C_PHASECUR_FIELD});
    }
    @Override
    public List<byte[]> getIdentifyArr() {return IDENTIFY;}

    /**
     * Always returns true, because the result arrives later through extractData. An index of -1
     * requests every stored record; any other value requests that one record.
     */
    public boolean readEvent(String address, int index) {
        byte[] buffer = IDENTIFY.get(0);
        if (index == -1) {
            Log.e( "ABCDEFG", "读取全部保护器自检事件记录 ");
        } else {
            Log.e( "ABCDEFG", "读取上" + index + "次保护器自检事件记录 ");
        }

        reStroreRetryCnt();
        // The cast turns -1 into 0xFF. The write goes into the shared IDENTIFY array itself, so
        // its first byte keeps the last requested record number.
        buffer[0] = (byte)index;
        // The frame carries the identifier as data and "22222222" as the password argument, and it
        // is stored in COMMAND_DATA before startService is called.
        COMMAND_DATA =  DL645_07Helper.PackageData(address, buffer, null,"22222222",(byte)0, DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();

        return true;
    }
    @Override
    protected ExtractResult extractData(long timestamp, byte[] l, int index) {
        int i;
        int eventIndex = 0;
        byte[] checkIdentify;
        // The service is stopped for every reply handled here, whether or not the reply matches
        // this feature.
        shutDownService();
        // l[index] is the length byte. A value above 4 means the reply carries data beyond the
        // 4-byte identifier.
        int dataLen = l[index] & 0xFF;
        if (dataLen > 4) {

            // A record byte of 0xFF (all records) puts the first record at key 0, and record n
            // goes to key n-1, so record 3 is stored under key 2.
            if (l[index+1] == -1) {
                eventIndex = 0;
            } else {
                eventIndex = (l[index+1]&0xFF)-1;
            }

            // Copies the 3 bytes at index+2..index+4 and compares them with bytes 1..3 of the
            // identifier. Record data starts at index+5.
            checkIdentify = Arrays.copyOfRange(l, index+2, index+4+1);
            if (ByteUtil.compareByteArray(checkIdentify, 0, getIdentifyArr().get(0), 1, 3)) {

                //--------1st Step: Clear event array--------
                clearEvent();

                //--------2nd Step: extract event data from byte array to object--------
                for (i=(index+5); i<l.length; i++) {
                    // Each record is 26 bytes: result 1, time 6, type 1, max phase 1, residual
                    // current 2, three voltages of 2 bytes and three currents of 3 bytes. The
                    // first record starts at index+5, so the second starts at index+31.
                    ProtectorSelfEventUnit eventObj = new ProtectorSelfEventUnit();
                    eventObj.result = l[i];
                    i++;

                    // Each length check breaks out before setEvent, so a truncated last record is
                    // dropped instead of being stored half-filled.
                    if ((i+6) > l.length) { break;}

                    byte[] datatime = Arrays.copyOfRange(l, i, i+6);
                    // An all-zero time field is replaced by the current time. Otherwise the six
                    // bytes are hex-encoded into a YYMMDDhhmmss string and parsed.
                    if (isZero( datatime, 0, datatime.length)) {
                        eventObj.checkTime = Calendar.getInstance();
                        eventObj.checkTime.setTime(new Date());
                    } else {
                        eventObj.checkTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr( datatime));
                    }
                    i+=6;

                    eventObj.checkType = l[i];
                    i++;

                    eventObj.maxPhase = l[i];
                    i++;

                    if ((i+2) > l.length) { break;}
                    eventObj.afterCurVal = ByteUtil.BCD2Int(ByteUtil.getSubbyte(l, i, 2, true));
                    i+=2;

                    if ((i+2) > l.length) { break;}
                    // The decimal count comes from the field descriptor, so changing that field's
                    // definition also changes the scaling here.
                    eventObj.APhaseVoltage = ByteUtil.byte2Float(ByteUtil.getSubbyte(l, i, 2, true), FeatureMeterEvent_ProtectorSelfTest.A_PHASEVOL_FIELD.getDecimal().intValue());
                    i+=2;

                    if ((i+2) > l.length) { break;}
                    eventObj.BPhaseVoltage = ByteUtil.byte2Float(ByteUtil.getSubbyte(l, i, 2, true), FeatureMeterEvent_ProtectorSelfTest.B_PHASEVOL_FIELD.getDecimal().intValue());
                    i+=2;

                    if ((i+2) > l.length) { break;}
                    eventObj.CPhaseVoltage = ByteUtil.byte2Float(ByteUtil.getSubbyte(l, i, 2, true), FeatureMeterEvent_ProtectorSelfTest.C_PHASEVOL_FIELD.getDecimal().intValue());
                    i+=2;

                    if ((i+3) > l.length) { break;}
                    eventObj.APhaseCurrent = ByteUtil.byte2Float(ByteUtil.getSubbyte(l, i, 3, true), FeatureMeterEvent_ProtectorSelfTest.A_PHASECUR_FIELD.getDecimal().intValue());
                    i+=3;

                    if ((i+3) > l.length) { break;}
                    eventObj.BPhaseCurrent = ByteUtil.byte2Float(ByteUtil.getSubbyte(l, i, 3, true), FeatureMeterEvent_ProtectorSelfTest.B_PHASECUR_FIELD.getDecimal().intValue());
                    i+=3;

                    if ((i+3) > l.length) { break;}
                    eventObj.CPhaseCurrent = ByteUtil.byte2Float(ByteUtil.getSubbyte(l, i, 3, true), FeatureMeterEvent_ProtectorSelfTest.C_PHASECUR_FIELD.getDecimal().intValue());
                    // Only 2 is added here because the for loop's i++ covers the third byte of
                    // this 3-byte current, which leaves i on the next record's result byte.
                    i+=2;

                    // Keys rise from the first record's key, so an all-records reply stores its
                    // records under keys 0, 1, 2 and so on.
                    setEvent(eventIndex, eventObj);
                    eventIndex++;
                }
            }
        }

        // The raw sample is built from the whole packet even when the identifier did not match or
        // no record was decoded.
        Number[] nData = byte2Number(l,index);
        return new ExtractResult(new Sample(timestamp, nData, getFieldsDesc()),nData.length);
    }

    /**
     * ord is only used in the heading text. The caller passes the record number from the identifier.
     */
    public String getEventLog(byte ord, ProtectorSelfEventUnit e) {
        String desc;

        desc = "上" + ord + "次" + "保护器自检事件：";
        // Any result other than 0 is reported as failure.
        desc += "\n检测结果：" + (e.result == 0 ? "成功" : "失败");
        desc += "\n自检时刻：" + DateTimeUtil.getStringFromCalendar(e.checkTime);
        desc += "\t 自检方式：";
        // checkType is masked with the reason mask and compared against the key-test, timed-test
        // and remote codes, in that order. A value that matches none of them is shown as unknown
        // along with its raw number.
        if ((e.checkType & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_KEYTEST.getCode().getKey()) {
            desc += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_KEYTEST.getCode().getValue();
        } else if ((e.checkType & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getKey()) {
            desc += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getValue();
        } else if ((e.checkType & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_REMOTE.getCode().getKey())  {
            desc += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_REMOTE.getCode().getValue();
        } else {
            desc += ("未知(" + e.checkType + ")");
        }

        desc += "\n自检前剩余电流最大相：" + e.maxPhase;
        desc += "\n自检前A/B/C相电压值：" +  String.format("%.1f/%.1f/%.1f", e.APhaseVoltage, e.BPhaseVoltage, e.CPhaseVoltage);
        desc += "\n自检前A/B/C相电流值：" +  String.format("%.1f/%.1f/%.1f", e.APhaseCurrent, e.BPhaseCurrent, e.CPhaseCurrent);

        return desc;
    }

    /**
     * info[0] is mapped to the event key the way extractData stores it (record n under n-1, 0xFF
     * under 0) and info[1..3] must match the identifier. A checker[0] of 1
     * marks a failed read, and checker[1] holds the error code. The method returns "" when the
     * identifier does not match or no event is stored under that key.
     */
    public String showInfo( byte[] info, byte[] checker) {
        byte eventIndex = 0;
        String desc = "";

        if (ByteUtil.compareByteArray(info, 1, getIdentifyArr().get(0), 1, 3)) {
            // checker must hold at least two bytes when checker[0] is 1.
            if (checker[0] == 1) {
                desc = String.format("获取保护器自检事件失败，错误码：%d", checker[1]);
            } else {
                eventIndex = info[0];
                // Masking with 0xFF reads the record byte as unsigned, so a byte of 200 maps to
                // key 199.
                ProtectorSelfEventUnit event = getEvent(eventIndex == -1 ? 0 : (eventIndex & 0xFF) - 1);
                if (event != null) {
                    // The signed record byte is passed on unchanged, so the heading shows it as it
                    // reads in info[0].
                    desc = getEventLog(eventIndex, event);
                }
            }
        }

        return desc;
    }
}
