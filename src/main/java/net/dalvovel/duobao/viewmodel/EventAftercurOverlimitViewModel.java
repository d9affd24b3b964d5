/*
 * Keeps the residual-current over-limit event records read from meter nodes and steers which
 * record index is requested next. The records are grouped per node tag and published through
 * LiveData. initial picks one of two modes. In descending mode it counts down from the total. In
 * search mode it starts at half the total and halves a step on each probe, comparing each record's
 * start time with lastHappenTime. dealResult interprets every reply. It either stores records
 * directly or hands them to dealRcvEvent, which moves curNum. curNum, offNum, descFlag and
 * insertFlag persist between calls, and each new index is pushed to the shared
 * TARGET_EVENT_AFTERCUR_OVERLIMIT entry through setEventNum.
 */
package net.dalvovel.duobao.viewmodel;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurOver;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.view.DialogEventDownload;

/**
 * lastHappenTime starts out null and initial calls isZero on it, so setLastHappenTime must run
 * before initial.
 */
public class EventAftercurOverlimitViewModel extends ViewModel {
    /**
     * Maps a node tag to that node's records, keyed in each SparseArray by the record index
     * reported by the feature.
     */
    private MutableLiveData<Map<String, SparseArray<EventAftercurOverlimitStruct>>>
            mEventAftercurOverlimitLiveData = new MutableLiveData<>();
    /**
     * Latest event time already known for the meter; an empty struct means none, and
     * setLastHappenTime only ever replaces it with a later time.
     */
    private DateTimeStruct2 lastHappenTime;
    /**
     * True when records are stored as they arrive while counting down; false while the step search
     * toward lastHappenTime is still running.
     */
    private boolean descFlag;
    /**
     * Set when a record lands in a block that already held records, when a new block starts at key
     * 0, or when the search hits lastHappenTime exactly.
     */
    private boolean insertFlag;
    /**
     * Current search step; it is halved on each probe while above 2, after which the index moves
     * by 1.
     */
    private byte offNum;
    private byte curNum; //剩余电流超限事件记录的条数

    public void setCurNum(byte curNum) {
        this.curNum = curNum;
    }

    public byte getCurNum() {
        return curNum;
    }

    public MutableLiveData<Map<String, SparseArray<EventAftercurOverlimitStruct>>>
    getEventAftercurOverLimitLiveData() {
        return mEventAftercurOverlimitLiveData;
    }

    public Map<String, SparseArray<EventAftercurOverlimitStruct>> getEventAftercurOverLimitValue() {
        return getEventAftercurOverLimitLiveData().getValue();
    }

    /**
     * Clears the tag's stored records but keeps its map entry, then resets the mode. Example:
     * eventTotal 10 with a nonzero lastHappenTime gives curNum 5 and offNum 5; a zero time gives
     * curNum 10 and offNum 0.
     */
    public void initial(String tag, byte eventTotal) {
        if (getEventAftercurOverLimitValue() != null) {
            if (getEventAftercurOverLimitValue().get(tag) != null) {
                getEventAftercurOverLimitValue().get(tag).clear();
            }
        }

        if (lastHappenTime.isZero()) { //该电能表无告警事件
            descFlag = true; //无未读告警记录，只能从最后一条开始往前递减获取
            this.curNum = eventTotal;
            this.offNum = 0;
        } else {
            descFlag = false;
            // Integer division, so an odd total rounds down: 7 gives 3.
            this.curNum = (byte) (eventTotal / 2);
            this.offNum = this.curNum;
        }
        Log.e("AAABBBCCC", "初始化curNum--aftercurOverlimit : " + this.curNum);
        // insertFlag is cleared here and then raised only by the storing methods during this
        // download.
        insertFlag = false;
        Constant.TargetDataEnum target_event_aftercur_overlimit
                = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
        // The shared enum entry carries the index of the next record to request, so it must be
        // updated whenever curNum changes.
        target_event_aftercur_overlimit.setEventNum(this.curNum);
    }

    public void setDescFlag(boolean descFlag){
        this.descFlag = descFlag;
    }

    public boolean isInsertFlag() {
        return this.insertFlag;
    }

    /**
     * Null resets to an empty struct. Otherwise the date is converted to a two-digit year offset
     * from 2000 and a 1-based month, because Calendar.MONTH counts from 0. It is kept only when
     * compareTo returns exactly 1 against the stored time.
     */
    public void setLastHappenTime(Date lastHappenTime) {
        if (lastHappenTime == null) {
            this.lastHappenTime = new DateTimeStruct2();
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(lastHappenTime);
            DateTimeStruct2 last = new DateTimeStruct2(
                    (byte) (instance.get(Calendar.YEAR) - 2000),
                    (byte) (instance.get(Calendar.MONTH) + 1),
                    (byte) instance.get(Calendar.DAY_OF_MONTH),
                    (byte) instance.get(Calendar.HOUR_OF_DAY),
                    (byte) instance.get(Calendar.MINUTE),
                    (byte) instance.get(Calendar.SECOND));
            if (last.compareTo(this.lastHappenTime) == 1) {
                this.lastHappenTime = last;
            }
        }
    }

    public DateTimeStruct2 getLastHappenTime() {
        return lastHappenTime;
    }

    @SuppressLint("DefaultLocale")
    public CheckResult dealResult(Node node, byte[] data, byte[] unpack, FeatureMeter m, int eventNum) {
        CheckResult r = new CheckResult();

        if (data == null) {
            if (unpack[0] == 1) {
                r.ack = CheckResult.AckType.ACK_FAULT;
                r.failCode = unpack[1];
                if (unpack[1] == -1) {
                    r.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    r.debugInfo = String.format("%s: 设备没有响应，错误码：%x",
                            node.getTag(), unpack[1]);
                }
            }
        } else {
            FeatureMeterEvent_AfterCurOver featureMeterEvent_afterCurOver = (FeatureMeterEvent_AfterCurOver) m;
            List<byte[]> identifyArr = featureMeterEvent_afterCurOver.getIdentifyArr();
            byte[] identify = identifyArr.get(0);
            // The reply is handled only when data matches the feature's first identifier from
            // offset 1; otherwise r keeps its defaults.
            if (ByteUtil.compareByteArray(data, 1, identify, 1, 3)) {
                if (unpack[0] == 1) {
                    r.ack = CheckResult.AckType.ACK_FAULT;
                    r.failCode = unpack[1];
                    r.debugInfo = String.format("%s: 获取上 %d 次告警事件记录失败，错误码：%x",
                            node.getTag(), data[0], unpack[1]);

                    // A no-data error means the requested index is past the stored records. In
                    // search mode the step is halved and the index is pulled back from eventNum;
                    // for example, eventNum 8 with offNum 4 gives offNum 2 and curNum 6. With a
                    // step of 2 or less, or in descending mode, it backs off by one.
                    if (unpack[1] == ERR_enum.ERROR_NO_DATA.getError()) {
                        if (!descFlag) {//递增查询
                            if (this.offNum > 2) {
                                this.offNum /= 2;
                                this.curNum = (byte) (eventNum - offNum);
                            } else {
                                this.curNum = (byte) (eventNum - 1);
                            }
                        } else {
                            this.curNum = (byte) (eventNum - 1);
                        }
                        // An index of zero or below leaves nothing to request, so the target is
                        // disabled and the dialog reports no new event.
                        if (this.curNum <= 0) {
                            Constant.TargetDataEnum target_event_aftercur_overlimit
                                    = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                            target_event_aftercur_overlimit.setbEnable(false);
                            DialogEventDownload.noNewEvent();
                        } else {
                            Constant.TargetDataEnum target_event_aftercur_overlimit
                                    = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                            target_event_aftercur_overlimit.setEventNum(this.curNum);
                        }
                    }
                } else {
                    SparseArray<FeatureMeterEvent_AfterCurOver.AfterCurrentOverEventUnit>
                            eventArray = featureMeterEvent_afterCurOver.getEventArray();
                    EventAftercurOverlimitStruct aftercurOverlimit = null;
                    // Snapshot of the mode before the loop, because dealRcvEvent can switch
                    // descFlag to true partway through. The branch after the loop must see the
                    // mode the reply was requested under.
                    boolean descMode = descFlag;
                    for (int i = 0; i < eventArray.size(); i++) {
                        FeatureMeterEvent_AfterCurOver.AfterCurrentOverEventUnit eventUnit =
                                eventArray.valueAt(i);
                        aftercurOverlimit = new EventAftercurOverlimitStruct();
                        aftercurOverlimit.aftercurPhase = eventUnit.maxPhase; //相别
                        aftercurOverlimit.aftercurValue = eventUnit.value; //剩余电流值
                        if (eventUnit.startTime != null) {
                            aftercurOverlimit.beginTime = new DateTimeStruct2(
                                    (byte) (eventUnit.startTime.get(Calendar.YEAR) - 2000),
                                    (byte) (eventUnit.startTime.get(Calendar.MONTH) + 1),
                                    (byte) (eventUnit.startTime.get(Calendar.DAY_OF_MONTH)),
                                    (byte) (eventUnit.startTime.get(Calendar.HOUR_OF_DAY)),
                                    (byte) (eventUnit.startTime.get(Calendar.MINUTE)),
                                    (byte) (eventUnit.startTime.get(Calendar.SECOND)));
                        }
                        if (eventUnit.stopTime != null) {
                            aftercurOverlimit.endTime = new DateTimeStruct2(
                                    (byte) (eventUnit.stopTime.get(Calendar.YEAR) - 2000),
                                    (byte) (eventUnit.stopTime.get(Calendar.MONTH) + 1),
                                    (byte) (eventUnit.stopTime.get(Calendar.DAY_OF_MONTH)),
                                    (byte) (eventUnit.stopTime.get(Calendar.HOUR_OF_DAY)),
                                    (byte) (eventUnit.stopTime.get(Calendar.MINUTE)),
                                    (byte) (eventUnit.stopTime.get(Calendar.SECOND)));
                        }

                        // In descending mode, or when data[0] is -1, each record is stored as is
                        // and the enum's counter steps down. No step is taken when eventNum is -1.
                        if (true == descFlag || data[0] == -1) { //无未读事件或读取到事件最后一条
                            setEventAftercurOverlimitBlock(node.getTag(), aftercurOverlimit,
                                    eventArray.keyAt(i));
                            r.ack = CheckResult.AckType.ACK_RESULT;
                            if (eventNum != -1) {
                                Constant.TargetDataEnum target_event_aftercur_overlimit
                                        = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                                target_event_aftercur_overlimit.next_decNum();
                            }
                        } else {
                            // In search mode the record drives the next index through
                            // dealRcvEvent, and the enum's send count is reset so the new index is
                            // requested afresh.
                            dealRcvEvent(node.getTag(), aftercurOverlimit, eventArray.keyAt(i));
                            Constant.TargetDataEnum target_event_aftercur_overlimit
                                    = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                            target_event_aftercur_overlimit.sndCountReset();
                            r.ack = CheckResult.AckType.ACK_OK;
                        }
                    }

                    // data[0] of -1 marks the final record; curNum is set to -1 and the target is
                    // disabled so no further request is made.
                    if (data[0] == -1) { //读取到最后一条了
                        this.curNum = -1;
                        Constant.TargetDataEnum target_event_aftercur_overlimit = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                        target_event_aftercur_overlimit.setbEnable(false);

                        r.debugInfo = String.format(
                                "%s: 获取剩余电流越限(共%d条)事件记录成功(%b)：%s",
                                node.getTag(), eventArray.size(), descFlag, HexUtil.encodeHexStr(unpack));
                    } else {
                        // Only in descending mode does curNum follow the index just read; in
                        // search mode dealRcvEvent has already set it.
                        if (descMode)
                            this.curNum = (byte) eventNum;
                        // The cast to byte means the check uses the low byte of eventNum; an index
                        // of 1 or less means the oldest-numbered record is done, so the download
                        // is finished.
                        if ((byte) eventNum <= 1) {
                            Constant.TargetDataEnum event_aftercur_overlimit
                                    = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                            event_aftercur_overlimit.setbEnable(false);
                            DialogEventDownload.finishProgress(true);
                        }
                        // aftercurOverlimit holds the last record of the loop, or null when the
                        // event array was empty.
                        r.debugInfo = String.format("%s: 获取上 %d 次剩余电流越限事件记录成功(%b)：%s\n%s",
                                node.getTag(), data[0], descFlag, HexUtil.encodeHexStr(unpack),
                                String.valueOf(aftercurOverlimit));
                    }
                }
            }
        }

        return r;
    }

    /**
     * Looks up the tag case-insensitively and puts the record under its key. Putting into an
     * existing map does not call setValue, so observers are only notified when the map is first
     * created here.
     */
    private void setEventAftercurOverlimitBlock(
            String tag, EventAftercurOverlimitStruct curStruct, int key) {
        Map<String, SparseArray<EventAftercurOverlimitStruct>> eventMap
                = getEventAftercurOverLimitValue();
        SparseArray<EventAftercurOverlimitStruct> eventBlocks = null;
        if (eventMap != null) {
            Set<String> strings = eventMap.keySet();
            for (String k : strings) {
                if (k.equalsIgnoreCase(tag)) {
                    eventBlocks = eventMap.get(k);
                    if (eventBlocks.size() == 0) {
                        eventBlocks.put(key, curStruct);
                        continue;
                    }
                    if (!insertFlag) insertFlag = true;
                    eventBlocks.put(key, curStruct);
                }
            }
        } else {
            // setValue is the main-thread LiveData setter, so this path must run on the main
            // thread.
            eventMap = new HashMap<>();
            getEventAftercurOverLimitLiveData().setValue(eventMap);
        }
        // No block matched the tag, so a new block is started; a first key of 0 also raises
        // insertFlag.
        if (eventBlocks == null) {
            eventBlocks = new SparseArray<>();
            eventBlocks.put(key, curStruct);
            eventMap.put(tag, eventBlocks);
            if (key == 0) insertFlag = true;
        }
    }

    /**
     * Stores a record found during the search, then compares its start time with lastHappenTime to
     * move curNum up or down by the current step. An exact match switches to descending mode from
     * that index.
     */
    private void dealRcvEvent(String tag, EventAftercurOverlimitStruct curStruct, int key) {
        Map<String, SparseArray<EventAftercurOverlimitStruct>> eventMap
                = getEventAftercurOverLimitValue();
        SparseArray<EventAftercurOverlimitStruct> eventBlocks = null;
        if (eventMap != null) {
            Set<String> strings = eventMap.keySet();
            for (String k : strings) {
                if (k.equalsIgnoreCase(tag)) {
                    eventBlocks = eventMap.get(k);
                    // An empty block just takes the record, and the loop continues to the time
                    // comparison below.
                    if (eventBlocks.size() == 0) {
                        eventBlocks.put(key, curStruct);
                        continue;
                    }

                    //判断当前事件记录块是否已存在，如果已存在则说明，已读完所有的事件，舍弃此数据
                    int i = eventBlocks.keyAt(eventBlocks.size() - 1); //获取当前存储的最后一条事件记录的块序号
                    EventAftercurOverlimitStruct storedStruct = eventBlocks.get(i);
                    if (!storedStruct.equals(curStruct)) { //如果保存的事件与当前事件记录不完全一致
                        eventBlocks.delete(i); //删除已存放的最后一块记录
                        eventBlocks.put(key, curStruct);
                        continue;
                    }

                    // An identical record means the search has returned to a record it already
                    // holds. The mode switches to descending, restarting two indexes below with
                    // the block cleared; for example, key 5 gives curNum 3. With key 2 or less
                    // nothing changes except a log entry, and the code falls through to the time
                    // comparison.
                    descFlag = true;
                    if (key > 2) {
                        this.curNum = (byte) (key - 2);
                        Constant.TargetDataEnum target_event_aftercur_overlimit
                                = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
                        target_event_aftercur_overlimit.setEventNum(curNum);
                        eventBlocks.clear(); //重新读取
                        return;
                    } else {
                        Log.e("TAG...", "出错了。。。。。。。");
                    }
                }
            }
        } else {
            eventMap = new HashMap<>();
            getEventAftercurOverLimitLiveData().setValue(eventMap);
        }
        if (eventBlocks == null) {
            eventBlocks = new SparseArray<>();
            eventBlocks.put(key, curStruct);
            eventMap.put(tag, eventBlocks);
        }
        // A record with no start time counts as older than lastHappenTime and takes the downward
        // branch.
        int rcvCmp = curStruct.beginTime == null ? -1 : curStruct.beginTime.compareTo(this.lastHappenTime);
        // The record is later than the known time, so curNum moves up by the halved step. For
        // example, curNum 5 and offNum 5 give offNum 2 and curNum 7. curNum is a byte, so sums
        // above 127 wrap to negative values.
        if (rcvCmp > 0) {
            if (this.offNum > 2) {
                this.offNum /= 2;
                this.curNum += offNum;
                Log.e("CSP_111111", "lastHappenTime=" + this.lastHappenTime.toString()
                        + ", rcvTime=" + curStruct.beginTime.toString()
                        + ", offNum=" + this.offNum + ", curNum=" + this.curNum);
            } else {
                this.curNum += 1;
                Log.e("CSP_222222", "lastHappenTime=" + this.lastHappenTime.toString()
                        + ", rcvTime=" + curStruct.beginTime.toString()
                        + ", offNum=" + this.offNum + ", curNum=" + this.curNum);
            }
        } else if (rcvCmp < 0) {
            if (this.offNum > 2) {
                this.offNum /= 2;
                this.curNum -= offNum;
                Log.e("CSP_333333", "lastHappenTime=" + this.lastHappenTime.toString()
                        + ", rcvTime=" + curStruct.beginTime
                        + ", offNum=" + this.offNum + ", curNum=" + this.curNum);
            } else {
                this.curNum -= 1;
                Log.e("CSP_444444", "lastHappenTime=" + this.lastHappenTime.toString()
                        + ", rcvTime=" + curStruct.beginTime
                        + ", offNum=" + this.offNum + ", curNum=" + this.curNum);
            }
        } else { //需要从此条事件开始上传
            // The block is cleared so descending mode stores records afresh from the index below
            // this match.
            this.curNum -= 1;
            descFlag = true;
            this.insertFlag = true;
            eventBlocks.clear();
            Log.e("CSP_55555", "lastHappenTime=" + this.lastHappenTime.toString()
                    + ", rcvTime=" + curStruct.beginTime.toString()
                    + ", offNum=" + this.offNum + ", curNum=" + this.curNum);
        }
        Constant.TargetDataEnum target_event_aftercur_overlimit
                = Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_OVERLIMIT;
        // Every branch that reaches here publishes the new index, including the exact-match case.
        target_event_aftercur_overlimit.setEventNum(this.curNum);

        // Only a curNum of exactly 0 reports no new event; the target itself is not disabled here.
        if (curNum == 0) DialogEventDownload.noNewEvent();
    }

    /**
     * One residual-current over-limit record; times use the two-digit-year DateTimeStruct2 form
     * built in dealResult.
     */
    public static class EventAftercurOverlimitStruct {
        //相别
        public byte aftercurPhase;
        //剩余电流值
        public int aftercurValue;
        //开始时间
        public DateTimeStruct2 beginTime;
        //结束时间
        public DateTimeStruct2 endTime;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventAftercurOverlimitStruct that = (EventAftercurOverlimitStruct) o;
            return aftercurPhase == that.aftercurPhase &&
                    aftercurValue == that.aftercurValue &&
                    Objects.equals(beginTime, that.beginTime) &&
                    Objects.equals(endTime, that.endTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(aftercurPhase, aftercurValue, beginTime, endTime);
        }

        @Override
        public String toString() {
            return "剩余电流超限事件{" +
                    "最大相=" + aftercurPhase +
                    ", 剩余电流值=" + aftercurValue +
                    ", 开始时刻=" + beginTime +
                    ", 结束时刻=" + endTime +
                    '}';
        }
    }
}
