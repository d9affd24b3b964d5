/*
 * Requests protector trip event records from a meter using DL645-07 framing, then decodes and
 * formats them. readEvent writes the requested record selector into the first byte of the shared
 * identifier, packs a read command into COMMAND_DATA and starts the service. extractData stops the
 * service, checks identifier bytes 1 to 3 in the reply, and parses fixed 25-byte records into
 * eventArray, keyed by zero-based record number. showInfo and getEventLog then look up a stored
 * record by the identifier's first byte and format it as text. eventArray is cleared on each reply
 * whose identifier matches, so it holds only that reply's records.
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

public class FeatureMeterEvent_ProtectorTrip extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter ProtectorTrip Recognition";
    /**
     * Holds one four-byte identifier. readEvent overwrites its first byte with the record
     * selector; bytes 1 to 3 identify the event type and are what replies are matched against.
     */
    protected static final List<byte[]> IDENTIFY;

    public static final byte MAX_LOG = 0x0A;

    protected static final Field FAULTREASON_FIELD;

    protected static final Field FAULTPHASE_FIELD;

    protected static final Field TRIPTIME_FIELD;
    protected static final Field AFTERCURVAL_FIELD;
    protected static final Field A_PHASEVOL_FIELD;
    protected static final Field B_PHASEVOL_FIELD;
    protected static final Field C_PHASEVOL_FIELD;
    protected static final Field A_PHASECUR_FIELD;
    protected static final Field B_PHASECUR_FIELD;
    protected static final Field C_PHASECUR_FIELD;


    /**
     * One decoded trip record. extractData fills the fields in wire order and stores a unit only
     * after every field has been read.
     */
    public class ProtectorTripEventUnit {
        public byte faultReason;
        public byte faultPhase;
        /**
         * Set to the current time instead of a parsed value when isZero reports the six received
         * time bytes as zero.
         */
        public Calendar tripTime;
        public int afterCurVal;
        public float APhaseVoltage;
        public float BPhaseVoltage;
        public float CPhaseVoltage;
        public float APhaseCurrent;
        public float BPhaseCurrent;
        public float CPhaseCurrent;

        public ProtectorTripEventUnit(){}
    }


    /**
     * Decoded records keyed by zero-based record number. Reply record n is stored under n-1, and a
     * reply for selector 0xFF fills keys 0, 1, 2 and so on, in order.
     */
    SparseArray<ProtectorTripEventUnit> eventArray = new SparseArray<>();

    public SparseArray<ProtectorTripEventUnit> getEventArray() {
        return eventArray;
    }

    public ProtectorTripEventUnit getEvent(int tag) {
        return eventArray.get(tag);
    }

    public void clearEvent() {
        eventArray.clear();
    }

    public void setEvent(int tag,ProtectorTripEventUnit eventArray) {
        this.eventArray.put(tag, eventArray);
    }

    static {
        //////////////数据标识
        IDENTIFY = new ArrayList<>(Arrays.asList(
                new byte[]{0x01, 0x00, (byte) 0x8E, 0x03}

        ));

        // The last constructor argument is the decimal count that extractData reads back through
        // getDecimal; the voltage and current fields use 1.
        FAULTREASON_FIELD = new Field("故障原因","BIN",
                Field.Type.Int8,0xFF,0,0);

        FAULTPHASE_FIELD = new Field("故障相别","BIN",
                Field.Type.Int8,0xFF,0,0);

        // Six raw bytes, which extractData hex-encodes into a twelve-character string in this
        // YYMMDDhhmmss layout before converting it to a Calendar.
        TRIPTIME_FIELD = new Field("跳闸发生时刻","YYMMDDhhmmss",
                Field.Type.ByteArray,6,6,0);

        AFTERCURVAL_FIELD = new Field("跳闸前剩余电流值","BCD",
                Field.Type.Int16,0x9999,0,0);

        A_PHASEVOL_FIELD = new Field("跳闸前A相电压","BCD",
                Field.Type.Int16,0x9999,0,1);
        B_PHASEVOL_FIELD = new Field("跳闸前B相电压","BCD",
                Field.Type.Int16,0x9999,0,1);
        C_PHASEVOL_FIELD = new Field("跳闸前C相电压","BCD",
                Field.Type.Int16,0x9999,0,1);

        A_PHASECUR_FIELD = new Field("跳闸前A相电流","BCD",
                Field.Type.Int32,0x9999,0,1);
        B_PHASECUR_FIELD = new Field("跳闸前B相电流","BCD",
                Field.Type.Int32,0x999999,0,1);
        C_PHASECUR_FIELD = new Field("跳闸前C相电流","BCD",
                Field.Type.Int32,0x999999,0,1);
    }

    public FeatureMeterEvent_ProtectorTrip(Node n) {
        super("Meter ProtectorTrip Recognition",
                n,
                new Field[]{
                        FAULTREASON_FIELD, FAULTPHASE_FIELD,
                        TRIPTIME_FIELD,
                        AFTERCURVAL_FIELD,
                        A_PHASEVOL_FIELD, B_PHASEVOL_FIELD, C_PHASEVOL_FIELD,
                        A_PHASECUR_FIELD, B_PHASECUR_FIELD, C_PHASECUR_FIELD,
                        });
    }


    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * A tag of -1 becomes 0xFF once narrowed to a byte, which extractData and showInfo treat as
     * the all-records selector. Always returns true; records are decoded in extractData, not here.
     */
    public boolean readEvent(String addr,int tag) {
        byte[] identify = IDENTIFY.get(0);
        if(tag == -1){
            Log.e("ABCDEFG","读取全部保护器跳闸事件记录 ");
        }
        else{
            Log.e("ABCDEFG","读取上"+(tag)+"次保护器跳闸事件记录 ");
        }
        reStroreRetryCnt();
        // Writes into the static array held by IDENTIFY, so the selector is shared by every
        // instance and persists until the next call; the identifier comparisons skip byte 0, so
        // matching is unaffected.
        identify[0] = (byte)tag;
        // PackageData builds the frame from the meter address and the four identifier bytes, which
        // now include the selector.
        COMMAND_DATA = DL645_07Helper.PackageData(addr, identify, null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ,null);
        startService();
        return true;
    }


    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {

        shutDownService();
        // When the byte at offset is 4 or less, parsing is skipped, but a result is still built
        // from the frame.
        if ((data[offset] & 0xFF) > 0x04) {
            int index;
            // Maps the selector echoed at offset+1 to the first storage key: 0xFF starts at key 0
            // and record n at n-1, so 0x03 gives key 2.
            if (data[offset+1] == (byte)0xff) {
                index = 0x00;
            } else {
                index = (data[offset+1] & 0xFF)-1 ;
            }

            // Compares reply bytes offset+2 to offset+4 with identifier bytes 1 to 3. The selector
            // byte is not compared, so a reply for any record number matches.
            if (ByteUtil.compareByteArray(
                Arrays.copyOfRange(data, offset + 2, offset +5), 0,
                getIdentifyArr().get(0), 1, 3)) {

                // Cleared only after the identifier matches, so a reply that does not match leaves
                // earlier records in place.
                clearEvent();

                // s counts the bytes read past start, across all records
                int s = 0;
                ProtectorTripEventUnit unit;
                int start = offset+5;
                // Each record takes 25 bytes: reason 1, phase 1, time 6, residual current 2, three
                // voltages of 2 each and three currents of 3 each. The loop ends at the first
                // field that would run past data.length, and the unit in progress is then dropped.
                // Example with selector 0xFF and 53 bytes from start to the end of data: two
                // records go to keys 0 and 1, and the remaining 3 bytes start a third unit that
                // breaks at the time check.
                while(true) {
                    unit = new ProtectorTripEventUnit();

                    // Stops when the previous record ended exactly at the end of data.
                    if ((start + s) >= data.length)
                        break;
                    unit.faultReason = data[start + s++];
                    unit.faultPhase = data[start + s++];


                    if ((start + s + 6) > data.length)
                        break;

                    byte[] sub = Arrays.copyOfRange(data, start + s, start + s + 6);
                    // All-zero time bytes yield the current date and time instead of a parsed
                    // timestamp.
                    if(isZero(sub,0,sub.length)){
                        unit.tripTime = Calendar.getInstance();
                        unit.tripTime.setTime(new Date());

                    }else{
                        unit.tripTime = DateTimeUtil.getDateTimeFromString(HexUtil.encodeHexStr(sub));

                    }
                    s += 6;

                    if ((start + s + 2) > data.length)
                        break;
                    sub = ByteUtil.getSubbyte(data, start + s, 2, true);
                    // Keeps the BCD digits as a whole number with no decimal scaling, unlike the
                    // voltage and current fields.
                    unit.afterCurVal = ByteUtil.BCD2Int(sub);
                    s += 2;

                    if ((start + s + 2) > data.length)
                        break;
                    sub = ByteUtil.getSubbyte(data, start + s, 2, true);
                    // Scaled by the field's decimal count of 1, so each voltage carries one
                    // decimal place.
                    unit.APhaseVoltage = ByteUtil.byte2Float(sub, A_PHASEVOL_FIELD.getDecimal().intValue());
                    s += 2;

                    if ((start + s + 2) > data.length)
                        break;
                    sub = ByteUtil.getSubbyte(data, start + s, 2, true);
                    unit.BPhaseVoltage= ByteUtil.byte2Float(sub, B_PHASEVOL_FIELD.getDecimal().intValue());
                    s += 2;

                    if ((start + s + 2) > data.length)
                        break;
                    sub = ByteUtil.getSubbyte(data, start + s, 2, true);
                    unit.CPhaseVoltage = ByteUtil.byte2Float(sub, C_PHASEVOL_FIELD.getDecimal().intValue());
                    s += 2;

                    if ((start + s + 3) > data.length)
                        break;
                    // Currents are three bytes wide, one more than the voltages, and are also
                    // scaled by one decimal.
                    sub = ByteUtil.getSubbyte(data, start + s, 3, true);
                    unit.APhaseCurrent = ByteUtil.byte2Float(sub, A_PHASECUR_FIELD.getDecimal().intValue());
                    s += 3;

                    if ((start + s + 3) > data.length)
                        break;
                    sub = ByteUtil.getSubbyte(data, start + s, 3, true);
                    unit.BPhaseCurrent = ByteUtil.byte2Float(sub, B_PHASECUR_FIELD.getDecimal().intValue());
                    s += 3;

                    if ((start + s + 3) > data.length)
                        break;
                    sub = ByteUtil.getSubbyte(data, start + s, 3, true);
                    unit.CPhaseCurrent = ByteUtil.byte2Float(sub, C_PHASECUR_FIELD.getDecimal().intValue());
                    s += 3;

                    // Reached only after every field has been read; index then advances so the
                    // next record takes the following key.
                    setEvent(index++, unit);
                }

            }
        }
        // Runs whether or not any records were parsed, so the sample always comes from byte2Number
        // over the raw frame rather than from the decoded records.
        return result(timestamp,data,offset);
    }

    /**
     * Wraps byte2Number's values in a Sample described by this feature's fields and reports their
     * count as the consumed length.
     */
    private ExtractResult result(long timestamp, byte[] data, int offset) {
        Number[] res = byte2Number(data, offset);
        return new ExtractResult(new Sample(timestamp, res, getFieldsDesc()),
            res.length);
    }

    /**
     * Builds a multi-line text report. tag appears only in the heading and is printed as a signed
     * byte, so a selector of 0xFF shows as -1.
     */
    public String getEventLog(byte tag,ProtectorTripEventUnit unit){
        String sunit = "";
        String str = "";
        sunit = "上"+(tag)+"次保护器跳闸事件：";
        str =sunit;

        str+="\n故障原因：";
        // Masks faultReason with MASK_REASON, checks the reason codes from top to bottom, and
        // appends the text of the first code whose key equals the masked value.
        if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_NORMAL.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_NORMAL.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_AFTERCURR.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_AFTERCURR.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MISSINGZERO.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MISSINGZERO.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERLOAD.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERLOAD.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SHORTCIRCUIT.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SHORTCIRCUIT.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_PHASELOSS.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_PHASELOSS.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_UNDERVOLTAGE.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_UNDERVOLTAGE.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERVOLTAGE.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_OVERVOLTAGE.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_GROUNDING.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_GROUNDING.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_POWERDOWN.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_POWERDOWN.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TIMEINGTEST.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_REMOTE.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_REMOTE.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_KEYTEST.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_KEYTEST.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_INTERLOCK.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_INTERLOCK.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MANUAL.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_MANUAL.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TRANSFORMERFAULT.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_TRANSFORMERFAULT.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_CLOSINGFAULT.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_CLOSINGFAULT.getCode().getValue();
        } else if (((unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey()) == FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SETTINGCHANGE.getCode().getKey()) {
            str += FeatureMeterRunningStatusWord.RUN_STATUS_ONE.REASON_SETTINGCHANGE.getCode().getValue();
        } else {
            // A reason code that matches none of the checks is shown as the masked value in
            // two-digit lowercase hex.
            str += String.format("%02x", (unit.faultReason) & FeatureMeterRunningStatusWord.RUN_STATUS_ONE.MASK_REASON.getCode().getKey());
        }

        // faultPhase is a signed byte, so values from 0x80 upward print as negative decimals.
        str+="\n故障相别：" +unit.faultPhase;
        str+="\n跳闸发生时刻：" + DateTimeUtil.getStringFromCalendar(unit.tripTime);
        str+="\n跳闸前剩余电流值：" + unit.afterCurVal;
        // Voltages and currents are rounded to one decimal place in the text.
        str+="\n跳闸前A/B/C相电压值：" + String.format("%.1f/%.1f/%.1f",unit.APhaseVoltage,unit.BPhaseVoltage,unit.CPhaseVoltage);
        str+="\n跳闸前A/B/C相电流值：" + String.format("%.1f/%.1f/%.1f",unit.APhaseCurrent,unit.BPhaseCurrent,unit.CPhaseCurrent);

        return str;
    }

    /**
     * idf[0] is mapped to the getEvent key the way extractData stores it: record n under n-1,
     * and 0xFF under 0. A reply whose first data byte is 0x01 is treated as an error, with the error code in
     * data[1].
     */
    public String showInfo(byte[] idf,byte[] data){
        String str = "";
        // Matches only on identifier bytes 1 to 3, the same bytes extractData checks.
        if(ByteUtil.compareByteArray(idf,1,
                getIdentifyArr().get(0), 1, 3)){
            if(data[0] == 0x01){
                str = String.format("获取保护器跳闸事件失败，错误码：%d",data[1]);
            }else{
                byte tag = idf[0];
                ProtectorTripEventUnit unit = getEvent(tag == (byte)0xff ? 0x00 : (tag & 0xFF) - 1);
                // Returns an empty string when no record is stored under the key; it does the same
                // when the identifier does not match.
                if(unit != null) {
                    str = getEventLog(tag,unit);
                }
            }
        }
        return  str;
    }



}
