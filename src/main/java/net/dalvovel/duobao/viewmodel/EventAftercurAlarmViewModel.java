/*
 * Keeps a per-device record list of residual-current alarm events (a begin time and an end time
 * each) and works out which record number to ask the meter for next. The caller must call
 * setLastHappenTime before initial, because initial reads lastHappenTime to pick a mode. With no
 * earlier time it reads records one by one, counting down (descending mode). Otherwise it halves a
 * step size to home in on the record matching lastHappenTime, then switches to descending mode.
 * Each reply goes through dealResult, which updates curNum and pushes it to
 * Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM, the place the next request's record number
 * is read from.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurAlarm;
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

public class EventAftercurAlarmViewModel extends ViewModel {

    /**
     * Maps a node tag to its records, keyed by record index. Records added later change the held
     * map in place, and LiveData only tells observers when setValue is called.
     */
    private MutableLiveData<Map<String, SparseArray<EventAftercurAlarmStruct>>> mEventAftercurAlarmLiveData =
            new MutableLiveData<>();

    /**
     * Newest event time known before this download; search replies are compared against it.
     */
    private DateTimeStruct2 lastHappenTime; //Need localtime
    /**
     * Step size of the halving search. initial sets it to 0 in descending mode, so the search
     * branches that test offNum > 2 fall back to single steps.
     */
    private byte offNum;
    /**
     * Record number to request next. It is a byte, so 0xFF stored here reads back as -1.
     */
    private byte curNum;
    /**
     * True while records are read one by one. dealRcvEvent sets it once the search has found its
     * place.
     */
    private boolean descFlag;
    /**
     * Set when a record goes into a tag's list that already has entries, or is stored at index 0.
     * It is read through isInsertFlag.
     */
    private boolean insertFlag;

    public void setCurNum(byte curNum) {
        this.curNum = curNum;
    }

    public byte getCurNum() { return curNum; }

    /**
     * One alarm record. A time stays null when the reply carried none for it.
     */
    public static class EventAftercurAlarmStruct {
        public DateTimeStruct2 beginTime;
        public DateTimeStruct2 endTime;

        public static int SIZE = 12;

        public EventAftercurAlarmStruct() {}

        /**
         * Two records are equal when both times match. dealRcvEvent relies on this to spot a
         * repeated reply.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventAftercurAlarmStruct that = (EventAftercurAlarmStruct) o;
            return Objects.equals(beginTime, that.beginTime) &&
                    Objects.equals(endTime, that.endTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(beginTime, endTime);
        }

        @Override
        public String toString() {
            return "剩余电流报警事件{" +
                    ", 开始时刻=" + beginTime +
                    ", 结束时刻=" + endTime +
                    '}';
        }
    }

    public MutableLiveData<Map<String, SparseArray<EventAftercurAlarmStruct>>> getEventAftercurAlarmLiveData() {
        return mEventAftercurAlarmLiveData;
    }

    public Map<String, SparseArray<EventAftercurAlarmStruct>> getEventAftercurAlarmValue() {
        return mEventAftercurAlarmLiveData.getValue();
    }

    /**
     * Clears this tag's stored records and chooses a starting record number from num, the number
     * of records available.
     */
    public void initial(String tag, byte num) {

        /*页面激活之后，事件记录就以此作为《读取剩余电流报警事件记录》的初始定位值。*/
        if (getEventAftercurAlarmValue() != null) {
            if (getEventAftercurAlarmValue().get(tag) != null) {
                getEventAftercurAlarmValue().get(tag).clear();
            }
        }

        // Example: with num = 20 and a stored last time, the search starts at curNum = 10 with
        // step offNum = 10; with no stored last time, it starts at 20 and counts down.
        if (lastHappenTime.isZero()) {
            descFlag = true;
            curNum = num;
            offNum = 0;
        } else {
            descFlag = false;
            curNum = (byte) (num/2);
            offNum = curNum;
        }

        Log.e("AAABBBCCC", "初始化curNum -- AftercurAlarm : " + curNum);

        insertFlag = false;
        // Publishes the starting record number so the first request asks for it.
        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setEventNum(curNum);
    }

    public void setDescFlag(boolean descFlag) {
        this.descFlag = descFlag;
    }

    public boolean isInsertFlag() { return insertFlag; }

    /**
     * A null date resets lastHappenTime to a new DateTimeStruct2. Otherwise the stored time only
     * moves forward.
     */
    public void setLastHappenTime(final Date date) {
        if (date == null) {
            lastHappenTime = new DateTimeStruct2();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Converts to the device's byte fields: year minus 2000, and Calendar's 0-based month
            // plus 1, so MONTH 0 becomes 1.
            DateTimeStruct2 lastTime = new DateTimeStruct2((byte) (calendar.get(Calendar.YEAR)-2000),
                    (byte) (calendar.get(Calendar.MONTH)+1),
                    (byte) calendar.get(Calendar.DATE),
                    (byte) calendar.get(Calendar.HOUR_OF_DAY),
                    (byte) calendar.get(Calendar.MINUTE),
                    (byte) calendar.get(Calendar.SECOND));

            // Replaces the stored time only when the new one is later (compareTo returns 1).
            if (lastTime.compareTo(lastHappenTime) == 1) {
                lastHappenTime = lastTime;
            }
        }
    }

    public DateTimeStruct2 getLastHappenTime() {
        return lastHappenTime;
    }

    /**
     * Reads one meter reply. val is the parsed record data, with the record number in val[0] and
     * 0xFF marking the end. msgData[0] == 0x01 signals failure and msgData[1] holds the error
     * code. num is the record number that was requested. The ack in the result tells the caller
     * whether a record was stored (ACK_RESULT), was used as a search probe (ACK_OK), or the
     * request failed (ACK_FAULT).
     */
    public CheckResult dealResult(final Node node, byte[] val, byte[] msgData, FeatureMeter f, int num) {
        CheckResult ret = new CheckResult();

        // With no parsed data, only a failure flag is reported; error code 0xFF means the device
        // never answered.
        if (val == null) {
            if(msgData[0] == 0x01) {  //获取记录失败
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = msgData[1];
                if (msgData[1] == (byte) 0xFF) {
                    ret.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    ret.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), msgData[1]);
                }
            }
            return ret;
        }

        FeatureMeterEvent_AfterCurAlarm feature = (FeatureMeterEvent_AfterCurAlarm) f;

        // Compares val from offset 1 with the feature's first identifier from offset 1. A mismatch
        // means the reply is for another data item, so ret is returned unchanged.
        boolean dataTypeFlag = ByteUtil.compareByteArray(val, 1, feature.getIdentifyArr().get(0), 1, 3);
        if (!dataTypeFlag)
            return ret;

        if(msgData[0] == 0x01) {  //获取记录失败
            ret.ack = CheckResult.AckType.ACK_FAULT;
            ret.failCode = msgData[1];

            ret.debugInfo = String.format("%s: 获取上 %d 次告警事件记录失败，错误码：%x", node.getTag(), val[0], msgData[1]);
            // A "no data" error means the requested record does not exist, so the next request
            // moves to a newer, lower number.
            if (msgData[1] == ERR_enum.ERROR_NO_DATA.getError()) {
                if (descFlag) {
                    curNum = (byte) (num - 1);
                } else {
                    // Example: num = 10 and offNum = 8 give offNum = 4 and curNum = 6. Once the
                    // step is 2 or less, it moves by one record.
                    if (offNum > 2) {
                        offNum = (byte) (offNum / 2);
                        curNum = (byte) (num - offNum);
                    } else {
                        curNum = (byte) (num - 1);
                    }
                }

                // No valid record number is left, so reading stops and the dialog is told there is
                // no new event.
                if (curNum <= 0) {
                    Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setbEnable(false);
                    DialogEventDownload.noNewEvent();
                } else {
                    Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setEventNum(curNum);
                }

            }

            return ret;

        }

        EventAftercurAlarmStruct eventData = null;
        // Keeps the mode as it was on entry, because dealRcvEvent may switch descFlag to true
        // inside the loop.
        boolean descMode = descFlag;
        SparseArray<FeatureMeterEvent_AfterCurAlarm.AfterCurAlarmUnit> list = feature.getEventArray();
        for (int i = 0; i < list.size(); i++) {
            FeatureMeterEvent_AfterCurAlarm.AfterCurAlarmUnit _val = list.valueAt(i);

            eventData = new EventAftercurAlarmStruct();
            if (_val.startTime != null) {
                eventData.beginTime = new DateTimeStruct2((byte) (_val.startTime.get(Calendar.YEAR)-2000),
                        (byte) (_val.startTime.get(Calendar.MONTH)+1),
                        (byte) _val.startTime.get(Calendar.DATE),
                        (byte) _val.startTime.get(Calendar.HOUR_OF_DAY),
                        (byte) _val.startTime.get(Calendar.MINUTE),
                        (byte) _val.startTime.get(Calendar.SECOND));
            }

            if (_val.stopTime != null) {
                eventData.endTime = new DateTimeStruct2((byte) ( _val.stopTime.get(Calendar.YEAR)-2000),
                        (byte) (_val.stopTime.get(Calendar.MONTH)+1),
                        (byte) _val.stopTime.get(Calendar.DATE),
                        (byte) _val.stopTime.get(Calendar.HOUR_OF_DAY),
                        (byte) _val.stopTime.get(Calendar.MINUTE),
                        (byte) _val.stopTime.get(Calendar.SECOND));
            }

            // Records are kept when reading one by one, or when the reply is the final batch
            // (0xFF). Otherwise each record is only a search probe.
            if ((true == descFlag) || (val[0] == (byte) 0xFF)) {
                setEventAftercurAlarmBlock(node.getTag(), eventData, list.keyAt(i));
                ret.ack = CheckResult.AckType.ACK_RESULT;

                if (num != -1) {
                    Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.next_decNum();
                }

            } else {
                dealRcvEvent(node.getTag(), eventData, list.keyAt(i));
                Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.sndCountReset();
                ret.ack = CheckResult.AckType.ACK_OK;

            }

        }

        //获取结束
        if (val[0] == (byte) 0xFF) {
            // End of records: reading is disabled and curNum is set to 0xFF.
            curNum = (byte) 0xFF;
            Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setbEnable(false);
            ret.debugInfo = String.format("%s: 获取剩余电流报警(共%d条)事件记录成功(%b)：%s", node.getTag(), list.size(), descFlag, HexUtil.encodeHexStr(msgData));

        } else {
            // Only a reply read in descending mode from the start resets curNum to the requested
            // number. A search that just switched modes keeps the curNum set by dealRcvEvent.
            if (descMode)
                curNum = (byte) num;
            // Record 1 is the last to read, so this request finishes the download.
            if ((byte) num <= 1) {
                Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setbEnable(false);
                DialogEventDownload.finishProgress(true);
            }
            ret.debugInfo = String.format("%s: 获取上 %d 次剩余电流报警事件记录成功(%b)：%s\n%s",
                                node.getTag(), val[0], descFlag, HexUtil.encodeHexStr(msgData), String.valueOf(eventData));

        }

        return ret;
    }

    /**
     * Stores a record under the tag's entry, matching the tag without regard to case, and creates
     * the map and the list as needed.
     */
    private void setEventAftercurAlarmBlock(final String tag, EventAftercurAlarmStruct eventData, int index) {
        SparseArray<EventAftercurAlarmStruct> rec = null;

        Map<String, SparseArray<EventAftercurAlarmStruct>> val = getEventAftercurAlarmValue();
        if (val != null) {
            for (String obj: val.keySet()) {
                if (obj.equalsIgnoreCase(tag)) {
                    rec = val.get(obj);
                    if (rec.size() != 0) {
                        // Adding to a list that already has entries marks it as an insertion.
                        if (insertFlag == false) {
                            insertFlag = true;
                        }
                        rec.put(index, eventData);
                    } else {
                        rec.put(index, eventData);
                    }

                }
            }
        } else {
            val = new HashMap<>();
            // The new map is published before this tag's list is added to it; later additions go
            // into the same map object.
            getEventAftercurAlarmLiveData().setValue(val);
        }

        if (rec == null) {
            rec = new SparseArray<>();
            rec.put(index, eventData);
            val.put(tag, rec);

            // A first record stored at index 0 also counts as an insertion.
            if (index == 0) {
                insertFlag = true;
            }
        }

    }

    /**
     * Handles one search probe. The tag's list keeps only the latest probe. The probe's begin
     * time, compared with lastHappenTime, decides which way curNum moves.
     */
    private void dealRcvEvent(final String tag, EventAftercurAlarmStruct eventData, int index) {
        SparseArray<EventAftercurAlarmStruct> rec = null;

        //首先更新当前的值
        Map<String,  SparseArray<EventAftercurAlarmStruct>> val = getEventAftercurAlarmValue();
        if (val != null) {
            for (String obj: val.keySet()) {
                if (obj.equalsIgnoreCase(tag)) {
                    rec = val.get(obj);
                    if (rec.size() != 0) {

                        int keyIndex = rec.keyAt(rec.size()-1);
                        // The probe matches the record already held, so the search has settled. It
                        // switches to descending mode and clears the probes.
                        if (rec.get(keyIndex).equals(eventData)) {
                            descFlag = true;

                            // Example: index 7 gives curNum = 5. An index of 2 or less is only
                            // logged, and the step below still runs.
                            if (index > 2) {
                                curNum = (byte) (index - 2);
                                Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setEventNum(curNum);
                                rec.clear();
                                return;
                            } else {
                                Log.e("TAG...", "出错了。。。。。。。");
                            }

                        } else {
                            // Replaces the previous probe, so the list holds one entry at most.
                            rec.delete(keyIndex);
                            rec.put(index, eventData);
                        }

                    } else {
                        rec.put(index, eventData);
                    }
                    
                }
            }
        } else {
            val = new HashMap<>();
            getEventAftercurAlarmLiveData().setValue(val);
        }

        if (rec == null) {
            rec = new SparseArray<>();
            rec.put(index, eventData);
            val.put(tag, rec);
        }

        // A missing begin time counts as earlier than lastHappenTime.
        int rcvCmp = eventData.beginTime == null ? -1 : eventData.beginTime.compareTo(lastHappenTime);
        if (rcvCmp > 0) {
            // A probe newer than the last known time moves to a higher, older record number.
            // Example: curNum = 10 and offNum = 10 give offNum = 5 and curNum = 15.
            if (offNum > 2) {
                offNum = (byte) (offNum / 2);
                curNum = (byte) (curNum + offNum);
                Log.e("CSP_111111", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + eventData.beginTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);

            } else {
                curNum++;
                Log.e("CSP_222222", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + eventData.beginTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);

            }

        } else if (rcvCmp < 0) {
            if (offNum > 2) {
                offNum = (byte) (offNum/2);
                curNum = (byte) (curNum - offNum);
                Log.e("CSP_333333", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + eventData.beginTime + ", offNum=" + offNum + ", curNum=" + curNum);

            } else {
                curNum--;
                Log.e("CSP_444444", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + eventData.beginTime + ", offNum=" + offNum + ", curNum=" + curNum);

            }

        } else { //begin time equal last happen time
            // The probe is the last known event, so the search ends. curNum drops by one, reading
            // goes record by record, and the probes are cleared.
            curNum--;
            //最后一条读回数据,需要更新一下curNum为准备读取此条数据。
            descFlag = true;
            insertFlag = true;
            rec.clear();
            Log.e("CSP_55555", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + eventData.beginTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);

        }

        Constant.TargetDataEnum.TARGET_EVENT_AFTERCUR_ALARM.setEventNum(curNum);
        // Record number 0 means nothing newer than the last known event exists.
        if (curNum == 0) {
            DialogEventDownload.noNewEvent();
        }

    }

}
