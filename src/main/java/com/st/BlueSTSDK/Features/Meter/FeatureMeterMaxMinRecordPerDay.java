/*
 * Requests per-day maximum and minimum records from a meter and decodes the replies. Each public
 * read method picks a fixed index into IDENTIFY. readMaxMinRecord writes the caller's record
 * number into byte 0 of that shared identifier, packs a DL645_07Helper read frame into
 * COMMAND_DATA and starts the service. The reply arrives through extractData, which stops the
 * service and works out which identifier the reply carries. It then hands the payload to one of
 * the three Analysis parsers and stores the result in the matching field that the getters return.
 * Because the identifiers are shared static arrays, the record number last written stays in them
 * until the next read overwrites it.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 事件记录模块
 */
public class FeatureMeterMaxMinRecordPerDay extends FeatureMeter {

    /**
     * 极值记录类型
     */
    public enum PeakRecordType {
        /**
         * 断相记录
         */
        RECORD_AFTER_CURRENT_PEAK,
        /**
         * 电压极值记录
         */
        RECORD_VOLTAGE_PEAK,
        /**
         * 电流极值记录
         */
        RECORD_CURRENT_PEAK
    }

    /**
     * 断相极值记录
     */
    public static class AfterCurMaxPhaseMaxMinVal implements Comparable {
        /**
         * 最大相位角 (二进制)
         */
        public int maxPhase;

        /**
         * 最大或者最小值 (BCD码)
         */
        public int maxOrMinValue;

        /**
         * 当前最近一次断相时间
         */
        public Date happenTime;

        /**
         * Leaves maxPhase and maxOrMinValue at 0 and happenTime null; AnalysisMaxPhaseMaxMinVal
         * starts from this object and fills fields only as far as the reply reaches.
         */
        public AfterCurMaxPhaseMaxMinVal() {
        }

        /**
         * Stores the values as given; the parser stores maxOrMinValue after BCD2Int, so callers
         * should pass the decoded number rather than raw BCD.
         */
        public AfterCurMaxPhaseMaxMinVal(int maxPhase, int maxOrMinValue, Date happenTime) {
            this.maxPhase = maxPhase;
            this.maxOrMinValue = maxOrMinValue;
            this.happenTime = happenTime;
        }

        @Override
        public String toString() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("");
            return "AfterCurMaxPhaseMaxVal{" +
                    "maxPhase=" + maxPhase +
                    ", maxValue=" + maxOrMinValue +
                    ", happenTime=" + dateFormat.format(happenTime) +
                    '}';
        }

        @Override
        public int compareTo(Object o) {
            return 0;
        }
    }


    /**
     * 相电压极值记录
     * @see PeakRecordType#RECORD_VOLTAGE_PEAK
     *
     */
    public static class MaxMinVoltage {
        /**
         * 最值电压
         */
        public float voltage;

        /**
         * 发生时间
         */
        public Date happenTime;

        @Override
        public String toString() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("");
            return "A_MaxVoltage{" +
                    "voltage=" + voltage +
                    ", happenTime=" + dateFormat.format(happenTime) +
                    '}';
        }
    }

    /**
     * 相电流极值记录
     * @see PeakRecordType#RECORD_CURRENT_PEAK
     *
     */
    public static class MaxMinCurrent {
        /**
         * 最值电流
         */
        public float current;

        /**
         * 发生时间
         */
        public Date happenTime;

        @Override
        public String toString() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("");
            return "A_MaxVoltage{" +
                    "voltage=" + current +
                    ", happenTime=" + dateFormat.format(happenTime) +
                    '}';
        }
    }

    public static final String FEATURE_NAME="Meter Max Min Record Per Day Recognition";

    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{}));



    /**
     * 断相记录时各项相电流极大值
     **/
    private AfterCurMaxPhaseMaxMinVal mAfterCurMaxPhaseMaxVal;

    /**
     * 断相记录时各项相电流极小值
     */
    private AfterCurMaxPhaseMaxMinVal mAfterCurMaxPhaseMinVal;

    /**
     * A项相电压极大值
     */
    private MaxMinVoltage mAMaxVoltage;

    /**
     * B-phase maximum voltage, filled only by case 2 of extractData; no read method here requests
     * it, so it changes only when a reply carries the identifier at index 2.
     */
    private MaxMinVoltage mBMaxVoltage;

    private MaxMinVoltage mCMaxVoltage;

    /**
     * A-phase maximum current, filled by case 4 of extractData from a reply to readAMaxCurrent.
     */
    private MaxMinCurrent mAMaxCurrent;

    private MaxMinCurrent mBMaxCurrent;

    private MaxMinCurrent mCMaxCurrent;



    /**
     * A项相电压极小值
     */
    private MaxMinVoltage mAMinVoltage;

    private MaxMinVoltage mBMinVoltage;

    private MaxMinVoltage mCMinVoltage;

    private MaxMinCurrent mAMinCurrent;

    private MaxMinCurrent mBMinCurrent;

    private MaxMinCurrent mCMinCurrent;

    /**
     * Each getter returns the last parsed record, or null until a reply with the matching
     * identifier has been decoded; a later reply replaces the object instead of updating it.
     */
    public AfterCurMaxPhaseMaxMinVal getAfterCurMaxPhaseMaxVal() {
        return mAfterCurMaxPhaseMaxVal;
    }

    public AfterCurMaxPhaseMaxMinVal getAfterCurMaxPhaseMinVal() {
        return mAfterCurMaxPhaseMinVal;
    }

    public MaxMinVoltage getAMaxVoltage() {
        return mAMaxVoltage;
    }

    public MaxMinVoltage getBMaxVoltage() {
        return mBMaxVoltage;
    }

    public MaxMinVoltage getCMaxVoltage() {
        return mCMaxVoltage;
    }

    public MaxMinCurrent getAMaxCurrent() {
        return mAMaxCurrent;
    }

    public MaxMinCurrent getBMaxCurrent() {
        return mBMaxCurrent;
    }

    public MaxMinCurrent getCMaxCurrent() {
        return mCMaxCurrent;
    }

    public MaxMinVoltage getAMinVoltage() {
        return mAMinVoltage;
    }

    public MaxMinVoltage getBMinVoltage() {
        return mBMinVoltage;
    }

    public MaxMinVoltage getCMinVoltage() {
        return mCMinVoltage;
    }

    public MaxMinCurrent getAMinCurrent() {
        return mAMinCurrent;
    }

    public MaxMinCurrent getBMinCurrent() {
        return mBMinCurrent;
    }

    public MaxMinCurrent getCMinCurrent() {
        return mCMinCurrent;
    }

    /**
     * @param n             另一端设备
     */
    public FeatureMeterMaxMinRecordPerDay(Node n) {
        // No Field descriptors are passed to the parent here, unlike the other meter features,
        // which pass one Field per value.
        super(FEATURE_NAME,n,null);
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * The readers map to fixed IDENTIFY indices: 0 and 7 for the phase-break maximum and minimum,
     * 1 and 8 for A-phase voltage, 4 and 11 for A-phase current; extractData switches on the same
     * indices.
     */
    public boolean readMaxPhaseMaxValue(int index,String address){
        return  readMaxMinRecord(index,address,0);
    }

    public boolean readMaxPhaseMinValue(int index,String address){
        return  readMaxMinRecord(index,address,7);
    }

    public boolean readAMaxVoltage(int index,String address){
        return  readMaxMinRecord(index,address,1);
    }

    public boolean readAMaxCurrent(int index,String address){
        return  readMaxMinRecord(index,address,4);
    }

    public boolean readAMinVoltage(int index,String address){
        return  readMaxMinRecord(index,address,8);
    }

    public boolean readAMinCurrent(int index,String address){
        return  readMaxMinRecord(index,address,11);
    }


    /**
     * Returns true once the request has been started, not when a reply arrives; results appear
     * later in the fields through extractData. An out-of-range typpindex returns false before any
     * frame is built, but the retry count and last identifier have already been reset by then.
     */
    private boolean readMaxMinRecord(int index, String address, int typpindex){
        reStroreRetryCnt();
        setLastIdentify(null);

        if(typpindex>=IDENTIFY.size())
            return false;

        byte[] identify = IDENTIFY.get(typpindex);

        // Writes the record number into the shared static identifier itself, so it persists for
        // later requests and for reply matching; only the low 8 bits of index survive the cast, so
        // 257 becomes 1.
        identify[0] = (byte)index;


        // Replaces COMMAND_DATA, so this request supersedes one that is still pending.
        COMMAND_DATA = DL645_07Helper.PackageData(address, identify, null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();

        return true;
    }

    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {
        // Stops the service as soon as any reply is delivered, before checking whether the reply
        // matches a request.
        shutDownService();

        // Only frames whose first byte, read as unsigned, exceeds 4 are decoded; shorter ones
        // still produce a sample below.
        if( (data[offset] & 0x00ff) > 0x0004 ) {
            for (int i = 0; i < IDENTIFY.size(); i++){
                // Reply bytes offset+2 to offset+4 are matched against bytes 1 to 3 of each
                // identifier; byte 0 is left out because readMaxMinRecord overwrites it with the
                // record number.
                byte[] realDataIdentify = Arrays.copyOfRange(data, offset + 2, offset + 5);

                byte[] identify = IDENTIFY.get(i);

                if (ByteUtil.compareByteArray(realDataIdentify, 0, identify, 1, 3)){
                    // Indices with no case here leave every field unchanged; if several
                    // identifiers match, each matching case runs in list order and a later one can
                    // overwrite an earlier one.
                    switch (i){
                        // 断相记录时各项相电流极大值
                        case 0:
                            mAfterCurMaxPhaseMaxVal = AnalysisMaxPhaseMaxMinVal(data, offset);

                            break;

                        // A项相电压极大值
                        case 1:
                            mAMaxVoltage = AnalysisMaxMinVoltage(data, offset);

                            break;

                            //B相电压最大值
                        case 2:
                            mBMaxVoltage = AnalysisMaxMinVoltage(data,offset);
                            break;

                        case 4:
                            mAMaxCurrent = AnalysisMaxMinCurrent(data,offset);
                            break;
                            // 断相记录时各项相电流极小值
                        case 7:
                            mAfterCurMaxPhaseMinVal = AnalysisMaxPhaseMaxMinVal(data, offset);
                            break;

                        case 8:
                            mAMinVoltage = AnalysisMaxMinVoltage(data,offset);
                            break;

                        case 11:
                            mAMinCurrent = AnalysisMaxMinCurrent(data,offset);
                            break;
                    }
                }
            }

        }

        // A sample is returned whether or not the reply matched an identifier.
        return result(timestamp,data,offset);
    }

    private Feature.ExtractResult result(long timestamp, byte[] data, int offset) {
        // The sample values come from byte2Number over the raw frame, not from the parsed records.
        Number[] buffer = byte2Number(data,offset);

        Feature.Sample sample = new Feature.Sample(timestamp, buffer, getFieldsDesc());

        return new Feature.ExtractResult(sample, buffer.length);
    }

    /**
     * 分析断相记录最大记录中最大相位角和最大值
     * @param data
     * @param offset 初始偏移量
     * @return
     */
    private  AfterCurMaxPhaseMaxMinVal AnalysisMaxPhaseMaxMinVal(byte[] data, int offset){
        // Layout from offset+5 is one binary phase byte, two BCD value bytes and six BCD date
        // bytes. Each step returns early if the array is too short, leaving later fields at 0 or
        // null; with data.length equal to offset+8, phase and value are set and happenTime stays
        // null.
        AfterCurMaxPhaseMaxMinVal afterCurMaxPhaseMaxMinVal = new AfterCurMaxPhaseMaxMinVal();
        int curIndex = offset + 5;

        if (curIndex + 1 > data.length)
            return afterCurMaxPhaseMaxMinVal;

        byte[] subData = ByteUtil.getSubbyte(data, curIndex, 1, true);
        curIndex += 1;
        afterCurMaxPhaseMaxMinVal.maxPhase = ByteUtil.Hex2Int(subData);

        if (curIndex + 2 > data.length)
            return afterCurMaxPhaseMaxMinVal;
        subData = ByteUtil.getSubbyte(data, curIndex, 2, true);
        curIndex += 2;
        // A non-BCD value leaves maxOrMinValue at 0, but parsing still moves on to the date.
        if (ByteUtil.isBCD(subData)){
            afterCurMaxPhaseMaxMinVal.maxOrMinValue = ByteUtil.BCD2Int(subData);
        }


        if (curIndex + 6 > data.length)
            return afterCurMaxPhaseMaxMinVal;
        subData = ByteUtil.getSubbyte(data, curIndex, 6, true);
        if (ByteUtil.isBCD(subData))
            afterCurMaxPhaseMaxMinVal.happenTime = ByteUtil.BCD2Date(subData);

        return afterCurMaxPhaseMaxMinVal;
    }

    /**
     * 分析MaxMinVoltage
     * @param data
     * @param offset
     * @return
     */
    private MaxMinVoltage AnalysisMaxMinVoltage(byte[] data, int offset){
        // Layout from offset+5 is two BCD voltage bytes, converted by byte2Float with 1 as its
        // second argument, then six date bytes; unlike the voltage, the date bytes are not checked
        // with isBCD.
        MaxMinVoltage maxMinVoltage = new MaxMinVoltage();

        int curIndex = offset + 5;

        if (curIndex + 2 >data.length)
            return maxMinVoltage;

        byte[] subData = ByteUtil.getSubbyte(data, curIndex, 2, true);
        curIndex += 2;
        if (ByteUtil.isBCD(subData))
            maxMinVoltage.voltage = ByteUtil.byte2Float(subData, 1);

        if (curIndex + 6 > data.length)
            return maxMinVoltage;

        subData = ByteUtil.getSubbyte(data, curIndex, 6, true);
        maxMinVoltage.happenTime = ByteUtil.BCD2Date(subData);

        return maxMinVoltage;
    }

    /**
     * 分析MaxMinCurrent
     * @param data
     * @param offset
     * @return
     */
    private MaxMinCurrent AnalysisMaxMinCurrent(byte[] data, int offset){
        // Same layout as AnalysisMaxMinVoltage but with a three-byte current, so the date starts
        // at offset+8 and needs data.length of at least offset+14.
        MaxMinCurrent maxMinCurrent = new MaxMinCurrent();

        int curIndex = offset + 5;

        if (curIndex + 3 > data.length)
            return maxMinCurrent;

        byte[] subData = ByteUtil.getSubbyte(data, curIndex, 3, true);
        curIndex += 3;
        if (ByteUtil.isBCD(subData))
            maxMinCurrent.current = ByteUtil.byte2Float(subData, 1);

        if (curIndex + 6 > data.length)
            return maxMinCurrent;

        subData = ByteUtil.getSubbyte(data, curIndex, 6, true);
        maxMinCurrent.happenTime = ByteUtil.BCD2Date(subData);

        return maxMinCurrent;
    }

}
