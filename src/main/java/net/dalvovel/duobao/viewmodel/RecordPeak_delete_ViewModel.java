/*
 * Turns a device's reply to a per-day max/min record request into a CheckResult and keeps the
 * parsed records per node in a LiveData map. dealResult reads the fault flag in response, finds
 * which identifier in the feature's list matches bytes 1..3 of data, and updates that target's
 * counter, timestamp and enable flag in TargetDataEnum. When the reply holds a valid record, it
 * copies the record into a fresh struct and hands it to setBlock with the matched index. setBlock
 * merges that one field into the struct already stored for the node's tag, or stores the new
 * struct. The index k must mean the same record kind in both switch statements.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.util.Constant.TargetDataEnum;
import net.dalvovel.duobao.util.Utils;

public class RecordPeak_delete_ViewModel extends ViewModel {

    private static final String TAG = RecordPeak_delete_ViewModel.class.getSimpleName();

    /**
     * 定义类型常量
     */
    public static final String PERDAY_MAXPHASE_MAXVAL_TYPE = "maxPhase_maxVal_perDay_type";
    /**
     * String keys naming each record kind; the values are kept exactly as written, spelling
     * included.
     */
    public static final String PERDAY_A_MAX_VOLTAGE_TYPE = "a max voltage per day dype";
    public static final String PERDAY_B_MAX_VOLTAGE_TYPE = "b max voltage per day dype";
    public static final String PERDAY_A_MAX_CURRENT_TYPE = "a max current per day dype";
    public static final String PERDAY_MAXPHASE_MINVAL_TYPE = "maxPhase_minVal_perDay_type";
    public static final String PERDAY_A_MIN_VOLTAGE_TYPE = "a min voltage per day dype";
    public static final String PERDAY_A_MIN_CURRENT_TYPE = "a min current per day dype";

    public RecordPeak_delete_ViewModel() {
    }

    /*
     * MaxMinRecordPerDay功能返回的payload值分解为结构，存入 MutableLiveData<Map<String, Struct>> 中
     * 要和 FeatureMeterMaxMinRecordPerDay 功能中定义的数据类型一一绑定
     */
    public static class MaxMinRecordPerDayStruct
    {
        /**
         * Each list, once set, holds exactly two entries: Boolean true at index 0 and the record
         * object at index 1. Null means no valid record of that kind has been stored. setBlock
         * reads and writes only indexes 0 and 1.
         */
        public List<Object> afterCurMaxPhaseMaxVals; //上日或首都剩余电流最大相、最大值及发生时刻
        public List<Object> afterCurMaxPhaseMinVals; //上日或首都剩余电流最大相、最小值及发生时刻

        public List<Object> A_MaxVoltage; //A相最大电压及时刻
        public List<Object> B_MaxVoltage; //B相最大电压及时刻
        public List<Object> A_MinVoltage; //A相最小电压及时刻

        public List<Object> A_MaxCurrent; //A相最大电流及时刻
        public List<Object> A_MinCurrent; //A相最小电流及时刻
    }
    /**
     * Maps a node tag to that node's records. Its value stays null until the first setBlock call
     * creates the map.
     */
    MutableLiveData<Map<String, MaxMinRecordPerDayStruct>> mMaxMinRecordPerDayLiveData = new MutableLiveData<>();
    public MutableLiveData<Map<String, MaxMinRecordPerDayStruct>> getMaxMinRecordPerDayLiveData(){
        return mMaxMinRecordPerDayLiveData;
    }
    /**
     * Returns null until setBlock has created the map for the first time.
     */
    public  Map<String, MaxMinRecordPerDayStruct> getMaxMinRecordPerDayValue(){return mMaxMinRecordPerDayLiveData.getValue();}

    /**
     * Precondition: response is non-null and has at least one byte, and two when response[0] is 1.
     * When data is non-null, feature must be a FeatureMeterMaxMinRecordPerDay, or the cast below
     * throws. The result's ack and failCode come from the fault byte. debugInfo is set only when
     * an identifier matches or when data is null.
     */
    public CheckResult dealResult(Node node, byte[] data, byte[] response, FeatureMeter feature){
        CheckResult checkResult = new CheckResult();
        // The tag is the key in the LiveData map and the prefix of every debugInfo message.
        String tag = node.getTag();
        if(data != null) {
            FeatureMeterMaxMinRecordPerDay maxMinRecordPerDay = (FeatureMeterMaxMinRecordPerDay) feature;
            // The position of each identifier in this list is the case number used below and the
            // pos passed to setBlock. Reordering the list changes which record kind each case
            // handles.
            List<byte[]> products = maxMinRecordPerDay.getIdentifyArr();

            // 先看是否有故障码
            if(response[0]==1){
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                // failCode keeps the raw byte. In the messages below, %x prints it as an unsigned
                // hex value, so a byte of -1 appears as "ff".
                checkResult.failCode = response[1];
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;   //正常反馈
            }

            // A fresh struct is made on every call, and at most one of its fields gets set.
            // setBlock either merges that field into the stored struct or stores this struct
            // itself.
            MaxMinRecordPerDayStruct existingBlock = new MaxMinRecordPerDayStruct();

            // 再比较从第二个字节开始的3个字节标识符
            for (int k = 0; k < products.size(); k++) {
                // The first k whose identifier matches wins. The break after the switch stops the
                // loop, so a later duplicate identifier is never reached.
                if (ByteUtil.compareByteArray(data, 1, products.get(k), 1, 3)) {
                    // Only cases 0, 1, 2, 4, 7, 8 and 11 update state. Their pattern is the same:
                    // finish check, counter and timestamp update, fault check, then parse and
                    // store.
                    switch (k) {
                        case 0:
                            // isZero is checked on response from offset 5 to its end. When it
                            // holds, the target's counter is reset to 1, the target is disabled
                            // and ack becomes ACK_FINISH, overriding the fault check above.
                            // Nothing is stored.
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                // This break leaves only the switch. The break after the switch
                                // then ends the loop.
                                break;
                            }
                            // The counter is a byte, so incrementing 127 gives -128 after the
                            // cast.
                            TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setEventNum((byte) (TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.getEventNum() + 1));
                            // The stamp is set one interval before now. For example, now = 10000
                            // ms and interval = 3000 ms give 7000.
                            TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.getInterval());   //这个时间差保留着

                            // The counter and stamp have already advanced by this point, so a
                            // fault frame still counts as a step. Only parsing and storing are
                            // skipped.
                            if(response[0]==1) {
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日剩余电流最大相、最大值及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            // Index 0 is the validity flag and index 1 the record, the layout that
                            // setBlock expects.
                            existingBlock.afterCurMaxPhaseMaxVals = new ArrayList<>();
                            existingBlock.afterCurMaxPhaseMaxVals.add(true);     //增加一个是否有效标志

                            //maxPhase和maxOrMinValue的分段
                            FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal curMaxPhaseMaxVal = new FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal();
                            // A new holder gets the three fields from the feature's getter. Only
                            // these fields are carried over.
                            curMaxPhaseMaxVal.maxPhase = maxMinRecordPerDay.getAfterCurMaxPhaseMaxVal().maxPhase;
                            curMaxPhaseMaxVal.maxOrMinValue = maxMinRecordPerDay.getAfterCurMaxPhaseMaxVal().maxOrMinValue;
                            curMaxPhaseMaxVal.happenTime = maxMinRecordPerDay.getAfterCurMaxPhaseMaxVal().happenTime;

                            existingBlock.afterCurMaxPhaseMaxVals.add(curMaxPhaseMaxVal);
                            // data[0] is printed as the day number N in "上N日". For example, tag
                            // "M1" with data[0] = 2 gives a message starting "M1: 上2日".
                            checkResult.debugInfo = String.format("%s: 上%d日剩余电流最大相：%d，最大值：%d，发生时刻：%s", tag, data[0], curMaxPhaseMaxVal.maxPhase, curMaxPhaseMaxVal.maxOrMinValue, Utils.Data2String(curMaxPhaseMaxVal.happenTime));
                            // k is passed as pos so that setBlock's case 0 copies
                            // afterCurMaxPhaseMaxVals.
                            setBlock(tag, existingBlock, k);

                            break;
                        // Same flow as case 0, for TARGET_A_MAXVOLTAGE and the A_MaxVoltage field.
                        case 1:
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_A_MAXVOLTAGE.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_A_MAXVOLTAGE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                break;
                            }
                            TargetDataEnum.TARGET_A_MAXVOLTAGE.setEventNum((byte) (TargetDataEnum.TARGET_A_MAXVOLTAGE.getEventNum() + 1));
                            TargetDataEnum.TARGET_A_MAXVOLTAGE.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_A_MAXVOLTAGE.getInterval());

                            if(response[0]==1) {
                                // Here data[0] is concatenated into the format string itself, so
                                // it appears as decimal digits, while response[1] still goes
                                // through %x.
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日A相最大电压及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            existingBlock.A_MaxVoltage = new ArrayList<>();
                            existingBlock.A_MaxVoltage.add(true);     //增加一个是否有效标志
                            //voltage和happenTime的分段
                            FeatureMeterMaxMinRecordPerDay.MaxMinVoltage ele_max_volt = new FeatureMeterMaxMinRecordPerDay.MaxMinVoltage();
                            // Only voltage and happenTime are taken from getAMaxVoltage into the
                            // new MaxMinVoltage.
                            ele_max_volt.voltage = maxMinRecordPerDay.getAMaxVoltage().voltage;
                            ele_max_volt.happenTime = maxMinRecordPerDay.getAMaxVoltage().happenTime;
                            existingBlock.A_MaxVoltage.add(ele_max_volt);

                            // %.1f rounds the voltage to one decimal place in the message only.
                            // The stored object keeps the full value.
                            checkResult.debugInfo = String.format("%s: 上%d日A相最大电压：%.1f, 发生时刻：%s", tag, data[0], ele_max_volt.voltage, Utils.Data2String(ele_max_volt.happenTime));
                            setBlock(tag, existingBlock, k);

                            break;
                        // Same flow for TARGET_B_MAXVOLTAGE. Stored records go into B_MaxVoltage,
                        // which setBlock handles as pos 2.
                        case 2:
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_B_MAXVOLTAGE.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_B_MAXVOLTAGE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                break;
                            }
                            TargetDataEnum.TARGET_B_MAXVOLTAGE.setEventNum((byte) (TargetDataEnum.TARGET_B_MAXVOLTAGE.getEventNum() + 1));
                            TargetDataEnum.TARGET_B_MAXVOLTAGE.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_B_MAXVOLTAGE.getInterval());

                            if(response[0]==1) {
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日B相最大电压及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            existingBlock.B_MaxVoltage = new ArrayList<>();
                            existingBlock.B_MaxVoltage.add(true);     //增加一个是否有效标志
                            //voltage和happenTime的分段
                            FeatureMeterMaxMinRecordPerDay.MaxMinVoltage ele_max_volt2 = new FeatureMeterMaxMinRecordPerDay.MaxMinVoltage();
                            // The B-phase values come from getBMaxVoltage but use the same
                            // MaxMinVoltage holder type as phase A.
                            ele_max_volt2.voltage = maxMinRecordPerDay.getBMaxVoltage().voltage;
                            ele_max_volt2.happenTime = maxMinRecordPerDay.getBMaxVoltage().happenTime;
                            existingBlock.B_MaxVoltage.add(ele_max_volt2);

                            checkResult.debugInfo = String.format("%s: 上%d日B相最大电压：%.1f, 发生时刻：%s", tag, data[0], ele_max_volt2.voltage, Utils.Data2String(ele_max_volt2.happenTime));
                            setBlock(tag, existingBlock, k);

                            break;
                        case 3:
                            // Positions 3, 5, 6, 9, 10, 12 and 13 only write an error-level log
                            // line. Counters, enable flags and debugInfo stay unchanged, and ack
                            // keeps the value from the fault check.
                            Log.e(TAG, "C相最大电压及发生时刻");
                            break;
                        case 4:
                            // Same flow for TARGET_A_MAXCURRENT. The record is a MaxMinCurrent and
                            // setBlock stores it under pos 4.
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_A_MAXCURRENT.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_A_MAXCURRENT.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                break;
                            }
                            TargetDataEnum.TARGET_A_MAXCURRENT.setEventNum((byte) (TargetDataEnum.TARGET_A_MAXCURRENT.getEventNum() + 1));
                            TargetDataEnum.TARGET_A_MAXCURRENT.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_A_MAXCURRENT.getInterval());

                            if(response[0]==1) {
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日A相最大电流及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            existingBlock.A_MaxCurrent = new ArrayList<>();
                            existingBlock.A_MaxCurrent.add(true);     //增加一个是否有效标志
                            //current和happenTime的分段
                            FeatureMeterMaxMinRecordPerDay.MaxMinCurrent ele_max_cur = new FeatureMeterMaxMinRecordPerDay.MaxMinCurrent();
                            // Only current and happenTime are copied from getAMaxCurrent.
                            ele_max_cur.current = maxMinRecordPerDay.getAMaxCurrent().current;
                            ele_max_cur.happenTime = maxMinRecordPerDay.getAMaxCurrent().happenTime;
                            existingBlock.A_MaxCurrent.add(ele_max_cur);

                            // %.1f formats current to one decimal in the message only.
                            checkResult.debugInfo = String.format("%s: 上%d日A相最大电流：%.1f, 发生时刻：%s", tag, data[0], ele_max_cur.current, Utils.Data2String(ele_max_cur.happenTime));
                            setBlock(tag, existingBlock, k);

                            break;
                        case 5:
                            Log.e(TAG, "B相最大电流及发生时刻");
                            break;
                        case 6:
                            Log.e(TAG, "C相最大电流及发生时刻");
                            break;
                        case 7:
                            // Same flow as case 0, but it reads getAfterCurMaxPhaseMinVal and
                            // stores into afterCurMaxPhaseMinVals. setBlock handles it under pos
                            // 7.
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                break;
                            }
                            TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setEventNum((byte) (TargetDataEnum.TARGET_MAXPHASE_MINVALUE.getEventNum() + 1));
                            TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_MAXPHASE_MINVALUE.getInterval());   //这个时间差保留着

                            if(response[0]==1) {
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日剩余电流最大相、最小值及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            existingBlock.afterCurMaxPhaseMinVals = new ArrayList<>();
                            existingBlock.afterCurMaxPhaseMinVals.add(true);     //增加一个是否有效标志

                            //maxPhase和maxOrMinValue的分段
                            FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal curMaxPhaseMinVal = new FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal();
                            // The field is named maxOrMinValue and is shared with case 0. Here it
                            // holds the value returned by the Min getter.
                            curMaxPhaseMinVal.maxPhase = maxMinRecordPerDay.getAfterCurMaxPhaseMinVal().maxPhase;
                            curMaxPhaseMinVal.maxOrMinValue = maxMinRecordPerDay.getAfterCurMaxPhaseMinVal().maxOrMinValue;
                            curMaxPhaseMinVal.happenTime = maxMinRecordPerDay.getAfterCurMaxPhaseMinVal().happenTime;

                            existingBlock.afterCurMaxPhaseMinVals.add(curMaxPhaseMinVal);
                            checkResult.debugInfo = String.format("%s: 上%d日剩余电流最大相：%d，最小值：%d，发生时刻：%s", tag, data[0], curMaxPhaseMinVal.maxPhase, curMaxPhaseMinVal.maxOrMinValue, Utils.Data2String(curMaxPhaseMinVal.happenTime));
                            setBlock(tag, existingBlock, k);

                            break;
                        case 8:
                            // Same flow for TARGET_A_MINVOLTAGE. The record is a MaxMinVoltage and
                            // setBlock handles it under pos 8.
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_A_MINVOLTAGE.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_A_MINVOLTAGE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                break;
                            }
                            TargetDataEnum.TARGET_A_MINVOLTAGE.setEventNum((byte) (TargetDataEnum.TARGET_A_MINVOLTAGE.getEventNum() + 1));
                            TargetDataEnum.TARGET_A_MINVOLTAGE.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_A_MINVOLTAGE.getInterval());

                            if(response[0]==1) {
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日A相最小电压及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            existingBlock.A_MinVoltage = new ArrayList<>();
                            existingBlock.A_MinVoltage.add(true);     //增加一个是否有效标志
                            //voltage和happenTime的分段
                            FeatureMeterMaxMinRecordPerDay.MaxMinVoltage ele_min_volt = new FeatureMeterMaxMinRecordPerDay.MaxMinVoltage();
                            // Only voltage and happenTime come from getAMinVoltage.
                            ele_min_volt.voltage = maxMinRecordPerDay.getAMinVoltage().voltage;
                            ele_min_volt.happenTime = maxMinRecordPerDay.getAMinVoltage().happenTime;
                            existingBlock.A_MinVoltage.add(ele_min_volt);

                            checkResult.debugInfo = String.format("%s: 上%d日A相最小电压：%.1f, 发生时刻：%s", tag, data[0], ele_min_volt.voltage, Utils.Data2String(ele_min_volt.happenTime));
                            setBlock(tag, existingBlock, k);

                            break;
                        case 9:
                            Log.e(TAG, "B相最小电压及发生时刻");
                            break;
                        case 10:
                            Log.e(TAG, "C相最小电压及发生时刻");
                            break;
                        case 11:
                            // Same flow for TARGET_A_MINCURRENT. The record is a MaxMinCurrent and
                            // setBlock handles it under pos 11.
                            if (feature.isZero(response, 5, response.length)) {
                                TargetDataEnum.TARGET_A_MINCURRENT.setEventNum((byte) 1);
                                TargetDataEnum.TARGET_A_MINCURRENT.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                break;
                            }
                            TargetDataEnum.TARGET_A_MINCURRENT.setEventNum((byte) (TargetDataEnum.TARGET_A_MINCURRENT.getEventNum() + 1));
                            TargetDataEnum.TARGET_A_MINCURRENT.setTimeStamp(System.currentTimeMillis() - TargetDataEnum.TARGET_A_MINCURRENT.getInterval());

                            if(response[0]==1) {
                                checkResult.debugInfo = String.format("%s: 获取上"+data[0]+"日A相最小电流及发生时刻失败，错误码：%x", tag, response[1]);
                                break;  //无效帧，不处理
                            }

                            existingBlock.A_MinCurrent = new ArrayList<>();
                            existingBlock.A_MinCurrent.add(true);     //增加一个是否有效标志
                            //current和happenTime的分段
                            FeatureMeterMaxMinRecordPerDay.MaxMinCurrent ele_min_cur = new FeatureMeterMaxMinRecordPerDay.MaxMinCurrent();
                            // Only current and happenTime come from getAMinCurrent.
                            ele_min_cur.current = maxMinRecordPerDay.getAMinCurrent().current;
                            ele_min_cur.happenTime = maxMinRecordPerDay.getAMinCurrent().happenTime;
                            existingBlock.A_MinCurrent.add(ele_min_cur);

                            checkResult.debugInfo = String.format("%s: 上%d日A相最小电流：%.1f, 发生时刻：%s", tag, data[0], ele_min_cur.current, Utils.Data2String(ele_min_cur.happenTime));
                            setBlock(tag, existingBlock, k);

                            break;
                        case 12:
                            Log.e(TAG, "B相最小电流及发生时刻");
                            break;
                        case 13:
                            Log.e(TAG, "C相最小电流及发生时刻");
                            break;
                        // An index above 13 matches but does nothing. It still ends the loop
                        // through the break below.
                        default:
                            break;
                    }
                    // If no identifier matches, the loop ends with ack from the fault check,
                    // debugInfo unset and nothing stored.
                    break;
                }
            }
        }
        else {
            // With no data, only the fault byte is read. When it is not 1, ack is left as the
            // CheckResult constructor set it, and only a message is produced.
            if(response[0]==1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                checkResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", tag, response[1]);
            } else {
                checkResult.debugInfo = String.format("%s: 未知指令。。。", tag);
            }

            //关闭外面开关
            TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setbEnable(false);
            // These disables run on every null-data call, whether or not the fault byte was set.
            // The event counters and timestamps are not touched here.
            TargetDataEnum.TARGET_A_MAXVOLTAGE.setbEnable(false);
            TargetDataEnum.TARGET_A_MAXCURRENT.setbEnable(false);
            TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setbEnable(false);
            TargetDataEnum.TARGET_A_MINVOLTAGE.setbEnable(false);
            TargetDataEnum.TARGET_A_MINCURRENT.setbEnable(false);
        }

        // The caller gets ack, failCode and debugInfo. Any stored record has already been written
        // into the LiveData map.
        return checkResult;
    }

    // 刷新block的功能：只更新第一个匹配的节点，未匹配则新增
    private void setBlock(String tag, MaxMinRecordPerDayStruct tiStruct, int pos){
        MaxMinRecordPerDayStruct existingBlock;
        // For a matched tag, only the field selected by pos is copied from tiStruct into the
        // stored struct, so records received earlier for the node stay in place. For example, a
        // node that already has A_MaxVoltage keeps it when a B_MaxVoltage arrives.
        Map<String, MaxMinRecordPerDayStruct> blockMap = getMaxMinRecordPerDayValue();
        boolean bMatched = false;
        if (blockMap != null){
            // Keys are compared case-insensitively, so tags "ab" and "AB" share one entry. A new
            // entry, though, is put under the exact tag given.
            for (String key : blockMap.keySet()) {
                if (key.equalsIgnoreCase(tag)) {
                    bMatched = true;
                    existingBlock = blockMap.get(key);
                    // Positions 0, 1, 2, 4, 7, 8 and 11 copy a field. Any other pos counts as a
                    // match but copies nothing.
                    switch (pos){
                        case 0: // 上日或首都剩余电流最大相、最大值及发生时刻
                            // From dealResult this field is always non-null, because dealResult
                            // sets it just before calling. The check matters only for other
                            // callers.
                            if(tiStruct.afterCurMaxPhaseMaxVals != null){
                                // A new list gets entries 0 and 1 added. An existing list has them
                                // replaced through set, which requires it to already hold at least
                                // two entries.
                                if(existingBlock.afterCurMaxPhaseMaxVals == null){
                                    existingBlock.afterCurMaxPhaseMaxVals = new ArrayList<>();
                                    existingBlock.afterCurMaxPhaseMaxVals.add(tiStruct.afterCurMaxPhaseMaxVals.get(0));
                                    existingBlock.afterCurMaxPhaseMaxVals.add(tiStruct.afterCurMaxPhaseMaxVals.get(1));
                                } else {
                                    existingBlock.afterCurMaxPhaseMaxVals.set(0, tiStruct.afterCurMaxPhaseMaxVals.get(0));
                                    existingBlock.afterCurMaxPhaseMaxVals.set(1, tiStruct.afterCurMaxPhaseMaxVals.get(1));
                                }
                            }
                            break;
                        case 1: // A相最大电压及发生时刻
                            // Same merge as case 0, for A_MaxVoltage: create the list with two
                            // entries, or overwrite the two in place.
                            if(tiStruct.A_MaxVoltage != null){
                                if(existingBlock.A_MaxVoltage == null){
                                    existingBlock.A_MaxVoltage = new ArrayList<>();
                                    existingBlock.A_MaxVoltage.add(tiStruct.A_MaxVoltage.get(0));
                                    existingBlock.A_MaxVoltage.add(tiStruct.A_MaxVoltage.get(1));
                                } else {
                                    existingBlock.A_MaxVoltage.set(0, tiStruct.A_MaxVoltage.get(0));
                                    existingBlock.A_MaxVoltage.set(1, tiStruct.A_MaxVoltage.get(1));
                                }
                            }
                            break;
                        case 2: // B相最大电压及发生时刻
                            // Same merge for B_MaxVoltage, matching dealResult's case 2.
                            if(tiStruct.B_MaxVoltage != null){
                                if(existingBlock.B_MaxVoltage == null){
                                    existingBlock.B_MaxVoltage = new ArrayList<>();
                                    existingBlock.B_MaxVoltage.add(tiStruct.B_MaxVoltage.get(0));
                                    existingBlock.B_MaxVoltage.add(tiStruct.B_MaxVoltage.get(1));
                                } else {
                                    existingBlock.B_MaxVoltage.set(0, tiStruct.B_MaxVoltage.get(0));
                                    existingBlock.B_MaxVoltage.set(1, tiStruct.B_MaxVoltage.get(1));
                                }
                            }
                            break;
                        case 4: // A相最大电流及发生时刻
                            // Same merge for A_MaxCurrent, matching dealResult's case 4.
                            if(tiStruct.A_MaxCurrent != null){
                                if(existingBlock.A_MaxCurrent == null){
                                    existingBlock.A_MaxCurrent = new ArrayList<>();
                                    existingBlock.A_MaxCurrent.add(tiStruct.A_MaxCurrent.get(0));
                                    existingBlock.A_MaxCurrent.add(tiStruct.A_MaxCurrent.get(1));
                                } else {
                                    existingBlock.A_MaxCurrent.set(0, tiStruct.A_MaxCurrent.get(0));
                                    existingBlock.A_MaxCurrent.set(1, tiStruct.A_MaxCurrent.get(1));
                                }
                            }
                            break;
                        case 7: // 上日或首都剩余电流最大相、最小值及发生时刻
                            // Same merge for afterCurMaxPhaseMinVals, matching dealResult's case
                            // 7.
                            if(tiStruct.afterCurMaxPhaseMinVals != null){
                                if(existingBlock.afterCurMaxPhaseMinVals == null){
                                    existingBlock.afterCurMaxPhaseMinVals = new ArrayList<>();
                                    existingBlock.afterCurMaxPhaseMinVals.add(tiStruct.afterCurMaxPhaseMinVals.get(0));
                                    existingBlock.afterCurMaxPhaseMinVals.add(tiStruct.afterCurMaxPhaseMinVals.get(1));
                                } else {
                                    existingBlock.afterCurMaxPhaseMinVals.set(0, tiStruct.afterCurMaxPhaseMinVals.get(0));
                                    existingBlock.afterCurMaxPhaseMinVals.set(1, tiStruct.afterCurMaxPhaseMinVals.get(1));
                                }
                            }
                            break;
                        case 8: // A相最小电压及发生时刻
                            // Same merge for A_MinVoltage, matching dealResult's case 8.
                            if(tiStruct.A_MinVoltage != null){
                                if(existingBlock.A_MinVoltage == null){
                                    existingBlock.A_MinVoltage = new ArrayList<>();
                                    existingBlock.A_MinVoltage.add(tiStruct.A_MinVoltage.get(0));
                                    existingBlock.A_MinVoltage.add(tiStruct.A_MinVoltage.get(1));
                                } else {
                                    existingBlock.A_MinVoltage.set(0, tiStruct.A_MinVoltage.get(0));
                                    existingBlock.A_MinVoltage.set(1, tiStruct.A_MinVoltage.get(1));
                                }
                            }
                            break;
                        case 11: // A相最小电流及发生时刻
                            // Same merge for A_MinCurrent, matching dealResult's case 11.
                            if(tiStruct.A_MinCurrent != null){
                                if(existingBlock.A_MinCurrent == null){
                                    existingBlock.A_MinCurrent = new ArrayList<>();
                                    existingBlock.A_MinCurrent.add(tiStruct.A_MinCurrent.get(0));
                                    existingBlock.A_MinCurrent.add(tiStruct.A_MinCurrent.get(1));
                                } else {
                                    existingBlock.A_MinCurrent.set(0, tiStruct.A_MinCurrent.get(0));
                                    existingBlock.A_MinCurrent.set(1, tiStruct.A_MinCurrent.get(1));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // The search stops at the first case-insensitive match. Remaining keys are not
                    // checked, so which duplicate gets updated follows HashMap iteration order.
                    break;
                }
            }

        } else {
            // LiveData.setValue must run on the main thread, so a first call that creates the map
            // places that requirement on dealResult too.
            blockMap = new HashMap<String, MaxMinRecordPerDayStruct>();
            // The empty map is set first, and the put below then fills that same object in place.
            getMaxMinRecordPerDayLiveData().setValue(blockMap);
        }

        // When the tag is unmatched, or the map was just created, the whole fresh struct is
        // stored. At most one of its fields is set.
        if(!bMatched) {
            // Both this put and the merges above change the map held by the LiveData in place. No
            // new value is set on the LiveData on these paths.
            blockMap.put(tag, tiStruct);
        }
    }
}
