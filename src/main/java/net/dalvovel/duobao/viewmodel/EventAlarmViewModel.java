/*
 * Collects alarm event records downloaded one at a time from a meter node. Each node's records are
 * kept in a map keyed by node tag and published through LiveData. setLastHappenTime must run
 * before initial, because initial reads lastHappenTime to pick a mode. With a zero time, records
 * are walked downward from curNum (descFlag true); otherwise curNum and offNum start at half the
 * count and a halving search looks for the record whose time equals lastHappenTime. dealResult
 * turns each reply into a CheckResult and sends successful records to setEventAlarmBlock (downward
 * mode) or dealRcvEvent (search mode); both paths update curNum and pass it to TARGET_EVENT_ALARM.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_Alarm;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.view.DialogEventDownload;

public class EventAlarmViewModel extends ViewModel {
    /**
     * Starts with no value. The map is created and set only when the first record is stored, then
     * changed in place, so later additions do not notify observers by themselves.
     */
    private MutableLiveData<Map<String, SparseArray<EventAlarmStruct>>> mEventAlarmLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, SparseArray<EventAlarmStruct>>> getEventAlarmLiveData() {
        return mEventAlarmLiveData;
    }

    public Map<String, SparseArray<EventAlarmStruct>> getEventAlarmValue() {
        return mEventAlarmLiveData.getValue();
    }

    private DateTimeStruct2 lastHappenTime;  //征对仪表，表示历史记录中最后一个记录的时间，而不需要关心是哪一只阀发生的
    //请求记录的个数, 从0开始，表示最近的一条.
    private byte curNum;
    /**
     * Current step of the halving search. initial sets it to half the count; each probe in
     * dealRcvEvent, or a no-data fault, halves it while it exceeds 2, after which curNum moves by
     * one.
     */
    private byte offNum;  // descFlag=false --- 表示对半设置
    private boolean descFlag; // true--desc,  false--asc
    /**
     * Reset by initial. Set when a record later than the lowest-keyed one is added in the downward
     * mode, or when the search hits lastHappenTime exactly.
     */
    private boolean insertFlag;

    /**
     * Clears only the stored records for tag and leaves other nodes' entries alone. In search
     * mode, curNum 40 gives curNum 20 and offNum 20, the midpoint; curNum 7 gives 3 by integer
     * division.
     */
    public void initial(String tag, byte curNum) {
        if (getEventAlarmValue() != null) {
            if (getEventAlarmValue().get(tag) != null) {
                getEventAlarmValue().get(tag).clear();
            }
        }
        if (lastHappenTime.isZero()) {
            this.curNum = curNum;
            this.descFlag = true;
            offNum = 0;
        } else {
            descFlag = false;
            this.curNum = (byte) (curNum / 2); //设置初始值
            offNum = this.curNum; //设置初始值
        }
        Log.e("AAABBBCCC", "初始化curNum --- Alarm : " + this.curNum);

        insertFlag = false;
        Constant.TargetDataEnum.TARGET_EVENT_ALARM.setEventNum(this.curNum);  //上报界面
    }

    public void setDescFlag(boolean descFlag) {
        this.descFlag = descFlag;
    }

    public boolean isInsertFlag() {
        return insertFlag;
    }

    /**
     * Overrides the next record number without touching offNum or descFlag.
     */
    public void setCurNum(byte curNum) {
        this.curNum = curNum;
    }

    /**
     * A null date resets the time to a fresh DateTimeStruct2. Otherwise the stored time only moves
     * later, so repeated calls keep the latest event time seen.
     */
    public void setLastHappenTime(Date d) {
        if (null == d) {
            lastHappenTime = new DateTimeStruct2();
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Packs the date as a two-digit year and a 1-based month. For example, 15 July 2023
        // 14:05:09 becomes 23, 7, 15, 14, 5, 9.
        DateTimeStruct2 dateTimeStruct = new DateTimeStruct2((byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1), (byte) (c.get(Calendar.DATE)),
                (byte) (c.get(Calendar.HOUR_OF_DAY)), (byte) (c.get(Calendar.MINUTE)), (byte) (c.get(Calendar.SECOND)));
        // Replaces the stored time only when compareTo returns exactly 1, so an equal or earlier
        // date leaves it unchanged.
        if (dateTimeStruct.compareTo(lastHappenTime) == 1) {
            lastHappenTime = dateTimeStruct;
        }
    }

    public DateTimeStruct2 getLastHappenTime() {
        return lastHappenTime;
    }

    //获得处理的结果. true--- 队列中有数据
    public CheckResult dealResult(Node node, byte[] seq, byte[] data, FeatureMeter feature, int num) {
        //分析属性回复的结果
        EventAlarmStruct s;
        // Starts with defaults. When seq is null and data[0] is not 1, or seq does not match this
        // feature, this default is returned unchanged.
        CheckResult result = new CheckResult();
        // A null seq is handled as a device-level status: data[0] equal to 1 marks a failure,
        // data[1] holds its code, and 0xFF means the device gave no answer.
        if (seq == null) {
            if (data[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = data[1];
                if (data[1] == (byte) 0xFF) {
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
                }
            }
        } else {
            FeatureMeterEvent_Alarm meterEventAlarm = (FeatureMeterEvent_Alarm) feature;
            // Only replies whose seq matches the feature's first identifier, compared by
            // ByteUtil.compareByteArray from offset 1, are handled. seq[0] is the record number
            // shown in the messages.
            if (ByteUtil.compareByteArray(seq, 1, meterEventAlarm.getIdentifyArr().get(0), 1, 3)) {
                if (data[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = data[1];
                    result.debugInfo = String.format("%s: 获取上 %d 次告警事件记录失败，错误码：%x", node.getTag(), seq[0], data[1]);
                    // On a no-data error the request number moves back. In search mode with offNum
                    // 10 and num 30, offNum halves to 5 and curNum becomes 25. Once offNum is 2 or
                    // less, or in downward mode, curNum is num - 1.
                    if (data[1] == ERR_enum.ERROR_NO_DATA.getError()) {  //上次下载失败了
                        //次数是从小数字向大数字增长的，比如当前有五条记录，那么下次request第四条，所以直接使用EVENT_MAX_NUM_RCD
                        if (false == descFlag) {
                            if (offNum > 2) {
                                offNum = (byte) (offNum >> 1); //因为offNum不是切换后的初始值，所以需要提前除一次才能对半
                                curNum = (byte) (num - offNum);
                            } else {
                                curNum = (byte) (num - 1);
                            }
                        } else {
                            curNum = (byte) (num - 1);
                        }
                        // Zero or less ends the download: the target is disabled and the progress
                        // dialog is finished. Otherwise the new number is handed on for the next
                        // request.
                        if (curNum <= 0) {   //num为0的时候，此处移动-1，无法判断curNum为有效值，他实际上包含了一次退出的机会
                            Constant.TargetDataEnum.TARGET_EVENT_ALARM.setbEnable(false);
                            DialogEventDownload.finishProgress(true);
                        } else {  //用于判断下次是增大还是减小
                            Constant.TargetDataEnum.TARGET_EVENT_ALARM.setEventNum(curNum);
                        }
                    }
                } else {
                    s = new EventAlarmStruct();  //需要new出来，否则默认为null，不能进行下面的赋值操作。
                    s.gatePosChange = meterEventAlarm.gatePosChange;
                    s.changeReason = meterEventAlarm.changeReason;
                    s.faultPhase = meterEventAlarm.faultPhase;
                    s.happenTime = new DateTimeStruct2(meterEventAlarm.year, meterEventAlarm.month,
                            meterEventAlarm.day, meterEventAlarm.hour, meterEventAlarm.min, meterEventAlarm.sec);
                    s.afterCurrentBeforeChange = meterEventAlarm.afterCurrentBeforeChange;
                    s.phaseAVolBeforeChange = meterEventAlarm.phaseAVolBeforeChange;
                    s.phaseBVolBeforeChange = meterEventAlarm.phaseBVolBeforeChange;
                    s.phaseCVolBeforeChange = meterEventAlarm.phaseCVolBeforeChange;
                    s.phaseACurBeforeChange = meterEventAlarm.phaseACurBeforeChange;
                    s.phaseBCurBeforeChange = meterEventAlarm.phaseBCurBeforeChange;
                    s.phaseCCurBeforeChange = meterEventAlarm.phaseCCurBeforeChange;
                    s.directOfCurrent = meterEventAlarm.directOfCurrent;
                    result.debugInfo = String.format("%s: 获取上 %d 次告警事件记录成功(%b)：%s\n%s", node.getTag(), seq[0], descFlag, HexUtil.encodeHexStr(data), s.toString());
                    // Downward mode merges the record, calls next_decNum and returns ACK_RESULT.
                    // Search mode lets dealRcvEvent move curNum and returns ACK_OK.
                    if (true == descFlag) {  //获得lastHappenTime的值（asc）
                        setEventAlarmBlock(node.getTag(), s, num);  //此处为对半减的协议, 因为获得的num是相对rcdNum的当前值，所以在sndCountReset中不能执行对半减
                        result.ack = CheckResult.AckType.ACK_RESULT;
                        Constant.TargetDataEnum.TARGET_EVENT_ALARM.next_decNum();
                    } else {  //desc
                        // Must run before sndCountReset, because it may switch descFlag to true,
                        // and the following call reads that flag.
                        dealRcvEvent(node.getTag(), s, num);   //处理对半查找
                        Constant.TargetDataEnum.TARGET_EVENT_ALARM.sndCountReset();   //会使用到 descFlag, 因为256会出现队列误判断为降序，所以在此使用sndCountReset
                        //在updateAlarmStateResult设置控件大小。放在responseResult中，避免第一手机跳转到第二手机显示异常
                        result.ack = CheckResult.AckType.ACK_OK;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Merges one record into the tag's array in downward mode, using the lowest-keyed entry as
     * reference. An equal record is dropped; an earlier one replaces that entry under key num; a
     * later one is added beside it and sets insertFlag. A missing map or tag entry is created
     * holding just this record.
     */
    private void setEventAlarmBlock(String tag, EventAlarmStruct curRcd, int num) {
        SparseArray<EventAlarmStruct> sparseArray = null;
        Map<String, SparseArray<EventAlarmStruct>> ll1 = getEventAlarmValue();
        if (ll1 != null) {
            // Loops over every key instead of calling get because tags match ignoring case.
            // continue skips only the current key.
            for (String s : ll1.keySet()) {
                if (s.equalsIgnoreCase(tag)) {
                    sparseArray = ll1.get(s);
                    if (sparseArray.size() == 0) { //此处必须做处理
                        sparseArray.put(num, curRcd);
                    } else {
                        // SparseArray keeps keys sorted ascending, so valueAt(0) is the entry with
                        // the smallest key.
                        EventAlarmStruct lastRcd = sparseArray.valueAt(0); //两条记录有可能连续且时间一样，比如发生了T及12分钟前发生了T
                        if (lastRcd.equals(curRcd)) {  //收到重复的记录，直接舍弃
                            continue;
                        } else {
                            if (curRcd.happenTime.compareTo(lastRcd.happenTime) < 0) {  //发生时间小，说明是不同的项目(ra翻到256，表达成256=0)
                                lastRcd = sparseArray.get(sparseArray.keyAt(0));   //用于计算有效记录
                                // For example, entries {12: A} plus an earlier record under key 11
                                // leave {11: new}.
                                sparseArray.delete(sparseArray.keyAt(0)); //取key，遍历到最后一个就是此次记录发生的时候
                            } else {  //发生时间大
                                if (false == insertFlag) {  //第一次碰到插入时, 更新
                                    insertFlag = true;
                                }
                            }
                            // With a later record, entries {12: A} become {11: new, 12: A}.
                            sparseArray.put(num, curRcd);
                        }
                    }
                }
                //1、插入、更新，所以降序查找不会出现漏查询。
                //2、插入可能在中间，如果重新初始化，太影响体验
            }
        } else {
            // The map is created and published only here, so the first record for any node starts
            // it. LiveData.setValue must be called on the main thread.
            ll1 = new HashMap<>();
            getEventAlarmLiveData().setValue(ll1);
        }
        // Still null when the map was new or had no key matching tag, so a one-entry array is
        // added.
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            sparseArray.put(num, curRcd);
            ll1.put(tag, sparseArray);
        }
    }

    /**
     * Performs one step of the search. The record is stored as the tag's single tracked entry,
     * then curNum moves toward the record whose time equals lastHappenTime and is published. A
     * newer record raises curNum and an older one lowers it, by half of offNum while offNum
     * exceeds 2 and by one after that.
     */
    private void dealRcvEvent(String tag, EventAlarmStruct rcd, int num) {
        SparseArray<EventAlarmStruct> sparseArray = null;
        Map<String, SparseArray<EventAlarmStruct>> ll1 = getEventAlarmValue();
        if (ll1 != null) {
            for (String s : ll1.keySet()) {
                if (s.equalsIgnoreCase(tag)) {
                    sparseArray = ll1.get(s);
                    if (sparseArray.size() == 0) { //此处必须做处理
                        sparseArray.put(num, rcd);
                    } else {
                        // keyAt(size - 1) is the largest key, which here is the only entry kept.
                        int key = sparseArray.keyAt(sparseArray.size() - 1);
                        // Receiving the same record again switches to downward mode from num - 2,
                        // and the array is cleared so that walk starts empty. With num 2 or less,
                        // only a log line is written and processing continues below.
                        if (sparseArray.get(key).equals(rcd)) {
                            descFlag = true;  //此处标志最大的编号值
                            //重复则不继续插入, 只有在最后一个记录才会出现重复
                            if (num > 2) {
                                curNum = (byte) (num - 2);
                                Constant.TargetDataEnum.TARGET_EVENT_ALARM.setEventNum(curNum);
                                sparseArray.clear();
                                return;
                            } else {
                                Log.e("TAG...", "出错了。。。。。。。");
                            }
                        } else {
                            sparseArray.delete(key); //取key，遍历到最后一个就是此次记录发生的时候
                            sparseArray.put(num, rcd);
                        }
                    }
                }
            }
        } else {
            ll1 = new HashMap<>();
            getEventAlarmLiveData().setValue(ll1);
        }
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            sparseArray.put(num, rcd);
            ll1.put(tag, sparseArray);
        }
        // Example starting from curNum 20 and offNum 20: a newer record gives offNum 10 and curNum
        // 30; another newer gives 5 and 35; an older one gives 2 and 33; from then on each step is
        // one.
        if (rcd.happenTime.compareTo(lastHappenTime) > 0) {
            if (offNum > 2) { //根据队列第一个数来判断curNum的值，需要根据已经完成的切割减去增加的
                offNum = (byte) (offNum >> 1);
                curNum += offNum;
                Log.e("CSP_111111", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + rcd.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            } else {
                curNum++;
                Log.e("CSP_222222", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + rcd.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            }
        } else if (rcd.happenTime.compareTo(lastHappenTime) < 0) {
            if (offNum > 2) {
                offNum = (byte) (offNum >> 1);
                curNum -= offNum;
                Log.e("CSP_333333", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + rcd.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            } else {
                curNum--;
                Log.e("CSP_444444", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + rcd.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            }
        } else {
            // An exact time match ends the search. curNum steps back by one, the mode switches to
            // downward with insertFlag set, and the tracked entry is cleared so the downward merge
            // starts empty.
            curNum--;
            descFlag = true;  //此处标志最大的编号值
            insertFlag = true;
            //重复则不继续插入
            sparseArray.clear();
            Log.e("CSP_55555", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + rcd.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
        }
        Constant.TargetDataEnum.TARGET_EVENT_ALARM.setEventNum(curNum);  //上报界面
        // A curNum of zero calls noNewEvent on the dialog; other values only update the target.
        if (curNum == 0) {   //需要在另一只阀开启下载事件前退出本次下载
            DialogEventDownload.noNewEvent();
        }
    }

    //数据在结构体中最好是按4的倍数
    public static class EventAlarmStruct {
        public byte gatePosChange; //事件发生时阀门的位置
        public byte changeReason; //变位原因 (第二个字段 Change Reason)
        public byte faultPhase; //故障相别
        public DateTimeStruct2 happenTime; //发生时刻  6
        public int afterCurrentBeforeChange;  //0~16000A 变化前剩余电流值   -50
        public float phaseAVolBeforeChange;// A相电压/B相电压/C相电压  -10  -- -50
        public float phaseBVolBeforeChange;
        public float phaseCVolBeforeChange;
        public float phaseACurBeforeChange;//A相电流/B相电流/C相电流  6~192A  -----  -50
        public float phaseBCurBeforeChange;
        public float phaseCCurBeforeChange;
        public byte directOfCurrent; //变化前三相电流方向  判断哪一个相别在跳闸发生  0为A，1为B，2为C，3为零序

        /**
         * Equal only when all twelve fields match, with happenTime compared by its own equals.
         * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventAlarmStruct that = (EventAlarmStruct) o;
            boolean b1 = gatePosChange == that.gatePosChange;
            boolean b2 = faultPhase == that.faultPhase;
            boolean b3 = afterCurrentBeforeChange == that.afterCurrentBeforeChange;
            boolean b4 = Float.compare(that.phaseAVolBeforeChange, phaseAVolBeforeChange) == 0;
            boolean b5 = Float.compare(that.phaseBVolBeforeChange, phaseBVolBeforeChange) == 0;
            boolean b6 = Float.compare(that.phaseCVolBeforeChange, phaseCVolBeforeChange) == 0;
            boolean b7 = Float.compare(that.phaseACurBeforeChange, phaseACurBeforeChange) == 0;
            boolean b8 = Float.compare(that.phaseBCurBeforeChange, phaseBCurBeforeChange) == 0;
            boolean b9 = Float.compare(that.phaseCCurBeforeChange, phaseCCurBeforeChange) == 0;
            boolean b10 = directOfCurrent == that.directOfCurrent;
            boolean b11 = changeReason == that.changeReason;
            boolean b12 = Objects.equals(happenTime, that.happenTime);
            // Prints each field comparison to standard output on every call, which includes each
            // duplicate check made during a download.
            System.out.println(b1 + "," + b2 + "," + b3 + "," + b4 + "," + b5 + "," + b6 + "," + b7 + "," + b8 + "," + b9 + "," + b10 + "," + b11 + "," + b12);
            return gatePosChange == that.gatePosChange &&
                    faultPhase == that.faultPhase &&
                    afterCurrentBeforeChange == that.afterCurrentBeforeChange &&
                    Float.compare(that.phaseAVolBeforeChange, phaseAVolBeforeChange) == 0 &&
                    Float.compare(that.phaseBVolBeforeChange, phaseBVolBeforeChange) == 0 &&
                    Float.compare(that.phaseCVolBeforeChange, phaseCVolBeforeChange) == 0 &&
                    Float.compare(that.phaseACurBeforeChange, phaseACurBeforeChange) == 0 &&
                    Float.compare(that.phaseBCurBeforeChange, phaseBCurBeforeChange) == 0 &&
                    Float.compare(that.phaseCCurBeforeChange, phaseCCurBeforeChange) == 0 &&
                    directOfCurrent == that.directOfCurrent &&
                    changeReason == that.changeReason &&
                    Objects.equals(happenTime, that.happenTime);
        }

        @Override
        public int hashCode() {

            // Hashes the same twelve fields that equals compares, so equal records hash alike.
            return Objects.hash(gatePosChange, changeReason, faultPhase, happenTime, afterCurrentBeforeChange, phaseAVolBeforeChange, phaseBVolBeforeChange, phaseCVolBeforeChange, phaseACurBeforeChange, phaseBCurBeforeChange, phaseCCurBeforeChange, directOfCurrent);
        }

        @Override
        public String toString() {
            // Builds the multi-line text appended to the success message in dealResult.
            return "闸位变化状态：" + gatePosChange + ", 变位原因：" + changeReason + ", 故障相别：" + faultPhase +
                    ", 跳闸发生时刻：" + happenTime +
                    "\n, 变化前剩余电流值：" + afterCurrentBeforeChange + ", 变化前A相电压：" + phaseAVolBeforeChange + ", 变化前B相电压：" + phaseBVolBeforeChange + ", 变化前C相电压：" + phaseCVolBeforeChange +
                    "\n, 变化前A相电流：" + phaseACurBeforeChange + ", 变化前B相电流：" + phaseBCurBeforeChange + ", 变化前C相电流：" + phaseCCurBeforeChange + ", 变化前三相电流方向：" + directOfCurrent;
        }
    }
}
