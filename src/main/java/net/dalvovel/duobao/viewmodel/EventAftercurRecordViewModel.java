/*
 * Tracks the download of residual-current (aftercur) event records from meter nodes, grouped by
 * node tag, and picks which record index to request next. initial chooses a mode from
 * lastHappenTime. With a zero time it walks indices downward. Otherwise it starts a halving search
 * from the middle for the record that matches lastHappenTime. dealResult handles each reply:
 * no-data replies move curNum back, and received records go to setEventProtectSelfcheckBlock in
 * descending mode or to dealRcvEvent in search mode, with curNum pushed to the shared Constant
 * target through setEventNum. curNum, offNum, descFlag and insertFlag carry over between calls, so
 * setLastHappenTime must come before initial, and initial before the replies.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurRecord;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.view.DialogEventDownload;

public class EventAftercurRecordViewModel extends ViewModel {
    private int curNum;  //当前获取事件记录序号
    private DateTimeStruct2 lastHappenTime; //读到的最后一条事件记录发生时间
    private int offNum; // 当事件记录序号连续相差2时，将offNum减半进行查找
    private boolean descFlag;  //是否是降序。降序是手动已经设置了lastHappenTime，而升序是由后向前筛选需要设置的。
    private boolean insertFlag;  //在有序事件内，原则上后面的一直在增加。但当有事件修改什么的，原有的事件会当成新事件发来，此时进行插入。

    /**
     * One decoded record. equals compares phase, current value and time, which dealRcvEvent uses
     * to spot a reply that repeats the last stored record.
     */
    public static class EventAftercurRecordStruct{
        public static int SIZE = 9;
        public byte phase;
        public int aftercur;
        public DateTimeStruct2 happenTime;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventAftercurRecordStruct that = (EventAftercurRecordStruct) o;
            return phase == that.phase && aftercur == that.aftercur && Objects.equals(happenTime, that.happenTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(phase, aftercur, happenTime);
        }

        @Override
        public String toString() {
            return "剩余电流记录：{" +
                    "phase=" + phase +
                    ", aftercur=" + aftercur +
                    ", HappenTime=" + happenTime +
                    '}';
        }
    }

    /**
     * Takes a byte, so only -128 to 127 can be set here, while initial and dealResult take an int.
     */
    public void setCurNum(byte curNum) {
        this.curNum = curNum;
    }

    public int getCurNum() {
        return curNum;
    }

    /**
     * Holds one SparseArray per node tag, keyed by record index. The map is created on the first
     * stored record, and tags are matched case-insensitively when looked up.
     */
    private MutableLiveData<Map<String, SparseArray<EventAftercurRecordStruct>>> mEventAftercurRecordLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, SparseArray<EventAftercurRecordStruct>>> getEventAftercurRecordLiveData() {
        return mEventAftercurRecordLiveData;
    }

    public Map<String, SparseArray<EventAftercurRecordStruct>> getEventAftercurRecordValue() {
        return mEventAftercurRecordLiveData.getValue();
    }

    // 保护跳闸事件查询前初始化，确定所有当前curNum的值
    public void initial(String key, int curNum)
    {
        // Clears only this key's records; other tags keep theirs. lastHappenTime must already be
        // set, because isZero is called on it below.
        if (null != getEventAftercurRecordValue()) {
            if(null != getEventAftercurRecordValue().get(key))
                getEventAftercurRecordValue().get(key).clear();
        }
        if (true == lastHappenTime.isZero()) {
            descFlag = true;
            this.curNum = curNum;
            offNum = 0;
        }
        else {
            // Search mode starts in the middle with half the count as its first step. For example,
            // curNum 10 gives index 5 and offNum 5, and each later hop halves offNum until it is 2
            // or less, after which moves are by one.
            descFlag = false;
            this.curNum = curNum/2;
            offNum = this.curNum;
        }
        Log.e("AAABBBCCC" , "初始化curNum -- ProtectTrip : " + this.curNum);
        insertFlag = false;
        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.setEventNum(this.curNum);
    }

    public void setDescFlag(boolean descFlag)
    {
        this.descFlag = descFlag;
    }

    public boolean isInsertFlag() {
        return insertFlag;
    }

    /**
     * Null resets to a fresh DateTimeStruct2. Otherwise the date is packed as year since 2000,
     * 1-based month, day, hour, minute and second, e.g. 2023-05-06 14:07:09 becomes
     * (23,5,6,14,7,9). The packed time replaces the stored one only when compareTo returns 1, so
     * this path never moves the stored time backward.
     */
    public void setLastHappenTime(Date lastHappenTime) {
        if(null == lastHappenTime) {
            this.lastHappenTime = new DateTimeStruct2();
        }
        else
        {
            Calendar c = Calendar.getInstance();
            c.setTime(lastHappenTime);
            DateTimeStruct2 temp = new DateTimeStruct2((byte)(c.get(Calendar.YEAR) - 2000),
                    (byte)(c.get(Calendar.MONTH) + 1),(byte)c.get(Calendar.DAY_OF_MONTH),
                    (byte)c.get(Calendar.HOUR_OF_DAY),(byte)c.get(Calendar.MINUTE),
                            (byte)c.get(Calendar.SECOND));
            if(temp.compareTo(this.lastHappenTime) == 1)
                this.lastHappenTime = temp;
        }
    }

    public DateTimeStruct2 getLastHappenTime() {
        return lastHappenTime;
    }

    /**
     * Interprets one reply, where curNum is the index that was requested. resultBuffer[0] == 1
     * marks a failure with its code in resultBuffer[1]; otherwise the feature's parsed event array
     * is used. If identify is not null and its bytes 2 and 3 differ from the feature's first
     * identifier, the returned CheckResult gets no fields set here.
     */
    public CheckResult dealResult(Node node, byte[] identify, byte[] resultBuffer,
                                 FeatureMeter feature, int curNum) {
        CheckResult result = new CheckResult();
        if (identify == null) {
            if (resultBuffer[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = resultBuffer[1];
                // 0xFF alone gets the plain no-response text without a code.
                if (resultBuffer[1] == (byte) (0xFF))
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                else
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), resultBuffer[1]);
            }
        } else if (ByteUtil.compareByteArray(identify, 2,
                ((FeatureMeterEvent_AfterCurRecord) feature).getIdentifyArr().get(0), 2, 2)) {
            if (resultBuffer[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = resultBuffer[1];
                if(0 == identify[1])
                    result.debugInfo = String.format("%s: 获取上 %d 次保护器跳闸事件记录失败，错误码：%x",
                            node.getTag(), identify[0] & 0x0100, resultBuffer[1]);
                else
                    result.debugInfo = String.format("%s: 获取上 %d 次保护器跳闸事件记录失败，错误码：%x",
                            node.getTag(), identify[0] & 0x0200, resultBuffer[1]);
                // No data at this index means it lies past the stored records. In search mode the
                // index steps back by half the remaining offset: a request at 5 with offNum 5
                // gives offNum 2 and index 3. Once offNum is 2 or less, it steps back by one.
                // Descending mode goes to the next lower index.
                if(resultBuffer[1] == ERR_enum.ERROR_NO_DATA.getError())
                {
                    if(false == descFlag)
                    {
                        if(offNum > 2)
                            this.curNum = curNum - (offNum /= 2);
                        else
                            this.curNum = curNum - 1;
                    }
                    else
                        this.curNum = (byte)(curNum - 1);
                    // Falling to index 0 or below ends this target's download and reports that
                    // there are no new events.
                    if(this.curNum <= 0) {
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.setbEnable(false);
                        DialogEventDownload.noNewEvent();
                    }
                    else
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.setEventNum(this.curNum);
                }
            } else {
                SparseArray<FeatureMeterEvent_AfterCurRecord.AfterCurrentRecordUnit> event = ((FeatureMeterEvent_AfterCurRecord) feature).getEventArray();
                EventAftercurRecordStruct dataFrom = null;
                // descFlag is copied first because dealRcvEvent can switch it to true mid-loop.
                // Only replies that arrived in descending mode reset curNum below.
                boolean descMode = descFlag;
                for (int i = 0; i < event.size(); i++) {
                    FeatureMeterEvent_AfterCurRecord.AfterCurrentRecordUnit value = event.valueAt(i);
                    dataFrom = new EventAftercurRecordStruct();
                    dataFrom.phase = value.maxPhase;
                    dataFrom.aftercur = value.value;
                    // A record without a time keeps happenTime null, and dealRcvEvent then
                    // compares it as older than lastHappenTime.
                    if (value.happenTime != null) {
                        dataFrom.happenTime = new DateTimeStruct2((byte) (value.happenTime.get(Calendar.YEAR) - 2000),
                                (byte) (value.happenTime.get(Calendar.MONTH) + 1),
                                (byte) (value.happenTime.get(Calendar.DAY_OF_MONTH)),
                                (byte) (value.happenTime.get(Calendar.HOUR_OF_DAY)),
                                (byte) (value.happenTime.get(Calendar.MINUTE)),
                                (byte) (value.happenTime.get(Calendar.SECOND)));
                    }
                    // In descending mode each record is stored under its own index, and the reply
                    // is acknowledged as a result rather than a search step.
                    if(true == descFlag) {
                        setEventProtectSelfcheckBlock(node.getTag(), dataFrom, event.keyAt(i));
                        result.ack = CheckResult.AckType.ACK_RESULT;
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.next_decNum();
                    } else {
                        dealRcvEvent(node.getTag(), dataFrom, event.keyAt(i));
                        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.sndCountReset();
                        result.ack = CheckResult.AckType.ACK_OK;
                    }
                }
                // In descending mode the stored index is reset to the one just requested. Search
                // replies keep the index that dealRcvEvent chose.
                if(descMode)
                    this.curNum = curNum;
                // A successful reply at index 1 or below completes the download, whichever mode
                // handled it.
                if(curNum <= 1) {
                    Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.setbEnable(false);
                    DialogEventDownload.finishProgress(true);
                }
                // Only the last converted record appears in the log text.
                result.debugInfo = String.format("%s: 获取上 %d 次剩余电流记录成功(%b)：%s\n%s",
                        node.getTag(), curNum, descFlag, HexUtil.encodeHexStr(resultBuffer), String.valueOf(dataFrom));
            }
        }
        return result;
    }

    /**
     * Stores a descending-mode record under its index in the tag's array, replacing any record
     * already there. insertFlag becomes true once a record goes into a non-empty array, or when a
     * new array starts at index 0.
     */
    private void setEventProtectSelfcheckBlock(String tag, EventAftercurRecordStruct struct, int currNum) {
        Map<String, SparseArray<EventAftercurRecordStruct>> eaList = getEventAftercurRecordValue();
        SparseArray<EventAftercurRecordStruct> eventQList = null;
        if (null != eaList) {
            Set<String> keys = eaList.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String k = (String) it.next();
                if (k.equalsIgnoreCase(tag)) {
                    eventQList = eaList.get(k);
                    if (0 == eventQList.size()){
                        eventQList.put(currNum, struct);
                    }
                    else {
                        if(false == insertFlag)
                            insertFlag = true;
                        eventQList.put(currNum, struct);
                    }
                }
            }
        }
        else //645表中的数据现在为空时
        {
            // The LiveData is set with the still-empty map. Records added later change that same
            // map without another setValue, so observers are notified only here.
            eaList = new HashMap<>();
            getEventAftercurRecordLiveData().setValue(eaList);
        }
        if(null == eventQList) //如果该表中无数据，则将该数据对象的数据加入其中
        {
            eventQList = new SparseArray<>();
            eventQList.put(currNum, struct);
            eaList.put(tag, eventQList);
            if(currNum == 0 )
                insertFlag = true;
        }
    }

    /**
     * Handles one search-mode record. It keeps only the latest probed record for the tag, then
     * moves curNum by comparing that record's time with lastHappenTime.
     */
    private void dealRcvEvent(String tag, EventAftercurRecordStruct struct, int rcvNum)
    {
        Map<String, SparseArray<EventAftercurRecordStruct>> eaList = getEventAftercurRecordValue();
        SparseArray<EventAftercurRecordStruct> eventQList = null;
        if (null != eaList) {
            Set<String> keys = eaList.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String k = (String) it.next();
                if (k.equalsIgnoreCase(tag)) {
                    eventQList = eaList.get(k);
                    if (0 == eventQList.size()){
                        eventQList.put(rcvNum, struct);
                    }
                    else //出现在未删除的list中插入一条数据的情况，从后向前遍历事件记录
                    {
                        // SparseArray keeps its keys sorted, so the last key is the highest stored
                        // index.
                        int listMax = eventQList.keyAt(eventQList.size() - 1);
                        // A reply equal to the stored record switches to descending mode two
                        // indices lower, e.g. rcvNum 6 resumes at 4, with the array cleared and
                        // the time comparison skipped. With rcvNum 2 or less it only logs and
                        // falls through, with descFlag already true.
                        if(eventQList.get(listMax).equals(struct))
                        {
                            descFlag = true;
                            if(rcvNum > 2) {
                                this.curNum = rcvNum - 2;
                                Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.setEventNum(curNum);
                                eventQList.clear();
                                return;
                            }
                            else
                                Log.e("TAG...","出错了。。。。。。。");
                        }
                        else {
                            // Replacing the highest entry keeps a single probed record per tag
                            // during the search.
                            eventQList.delete(listMax);
                            eventQList.put(rcvNum, struct);
                        }
                    }
                }
            }
        }
        else //645表中的数据现在为空时
        {
            eaList = new HashMap<>();
            getEventAftercurRecordLiveData().setValue(eaList);
        }
        if(null == eventQList) //如果该表中无数据，则将该数据对象的数据加入其中
        {
            eventQList = new SparseArray<>();
            eventQList.put(rcvNum, struct);
            eaList.put(tag, eventQList);
        }

        // A null time compares as -1, i.e. older. A newer time moves curNum up to higher indices
        // and an older one moves it down. Example, with the record matching lastHappenTime at
        // index 6, starting at 5 with offNum 5: index 5 is newer, giving offNum 2 and curNum 7;
        // index 7 is older, giving 6; index 6 is equal and takes the last branch.
        int rcvCmp = struct.happenTime == null ? -1 : struct.happenTime.compareTo(this.lastHappenTime);
        if(rcvCmp > 0) {
            if(offNum > 2) {
                this.curNum += (offNum /= 2);
                Log.e("CSP_111111", "lastHappenTime="+lastHappenTime.toString()+", rcvTime="+struct.happenTime.toString()
                        +", offNum="+offNum+", curNum="+curNum);
            }
            else {
                this.curNum++;
                Log.e("CSP_222222", "lastHappenTime="+lastHappenTime.toString()+", rcvTime="+struct.happenTime.toString()
                        +", offNum="+offNum+", curNum="+curNum);
            }
        }
        else if(rcvCmp < 0) {
            if(offNum > 2) {
                this.curNum -= (offNum /= 2);
                Log.e("CSP_333333", "lastHappenTime="+lastHappenTime.toString()+", rcvTime="+struct.happenTime
                        +", offNum="+offNum+", curNum="+curNum);
            }
            else {
                this.curNum--;
                Log.e("CSP_444444", "lastHappenTime="+lastHappenTime.toString()+", rcvTime="+struct.happenTime
                        +", offNum="+offNum+", curNum="+curNum);
            }
        }
        else
        {
            // An equal time means the last known record was found, so descending mode starts at
            // the next lower index, with the array emptied and insertFlag set.
            this.curNum--;
            this.descFlag = true;
            insertFlag = true;
            eventQList.clear();
            Log.e("CSP_55555", "lastHappenTime="+lastHappenTime.toString()+", rcvTime="+struct.happenTime.toString()
                    +", offNum="+offNum+", curNum="+curNum);
        }
        // The chosen index is published on every path that reaches here, and reaching 0 is
        // reported as no new events.
        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_RECORD.setEventNum(curNum);
        if(curNum == 0)
            DialogEventDownload.noNewEvent();
    }
}
