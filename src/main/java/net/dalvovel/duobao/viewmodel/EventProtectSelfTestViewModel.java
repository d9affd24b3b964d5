/*
 * Reads the protector self-test event log from a meter one record at a time and keeps the decoded
 * records per device tag in LiveData. initial picks the start index: with no known last event time
 * it starts at nNum in descending mode, otherwise at the middle, and dealRcvEvent then
 * binary-searches by comparing each record's time with lastHappenTime, halving offNum on each
 * probe. Once the search meets that time or reads a repeated record, descFlag switches to
 * descending reads stored through setEventProtectSelfcheckBlock. Progress goes to
 * TARGET_EVENT_PROTECT_SELFCHECK via setEventNum and setbEnable, and DialogEventDownload is told
 * when reading ends.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorSelfTest;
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

public class EventProtectSelfTestViewModel extends ViewModel {
    /**
     * Decoded self-test records keyed by device tag, each SparseArray keyed by record index; the
     * map is created on the first stored record.
     */
    private MutableLiveData<Map<String, SparseArray<EventProtectSelfcheckStruct>>> mEventProtectSelfcheckLiveData = new MutableLiveData<>();
    private DateTimeStruct2 lastHappenTime;             // 仪器上一次事件的触发时间：交互前保存，需要交互好以后被覆盖成实际存在事件中的最新时间

    /**
     * Step size of the binary search over record indexes; it is halved, rounding down, after each
     * probe and is 0 in descending mode.
     */
    private byte offNum;
    private byte curNum;                                // 当前待读取事件的序号
    /**
     * True once reads go one index at a time downward and each record is kept; false while
     * dealRcvEvent is still searching for the boundary by time.
     */
    private boolean descFlag;

    private boolean insertFlag;                         // 有新事件需要插入的标志

    public void setCurNum(byte curNum) {
        this.curNum = curNum;
    }

    public byte getCurNum() {
        return curNum;
    }

    public MutableLiveData<Map<String, SparseArray<EventProtectSelfcheckStruct>>> getEventProtectSelfcheckLiveData() {
        return mEventProtectSelfcheckLiveData;
    }

    public Map<String, SparseArray<EventProtectSelfcheckStruct>> getEventProtectSelfcheckValue() {
        return mEventProtectSelfcheckLiveData.getValue();
    }

    /**
     * Clears the tag's earlier records and chooses the first index to request. Example: with a
     * known last time and nNum 20, offNum becomes 10 and curNum 10, so the search starts mid-log;
     * with a zero time, curNum stays 20 in descending mode.
     */
    public void initial(String tag, byte nNum) {
        if (null != getEventProtectSelfcheckValue() && null != getEventProtectSelfcheckValue().get(tag)) {
            getEventProtectSelfcheckValue().get(tag).clear();
        }
        
        // lastHappenTime must already be set through setLastHappenTime, because the field starts
        // null.
        if (lastHappenTime.isZero()) {
            descFlag = true;
            curNum = nNum;
            offNum = 0;
        } else {
            descFlag = false;
            curNum = nNum;
            offNum = (byte) (curNum / 2);
            curNum = offNum;
        }
        Log.e("AAABBBCCC", "初始化curNum -- ProtectTrip : " + curNum);
        insertFlag = false;
        // The chosen index is handed to the target descriptor, which drives the next request.
        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setEventNum(curNum);

    }

    public void setDescFlag(boolean desc) {
        this.descFlag = desc;
    }

    public boolean isInsertFlag() {
        return insertFlag;
    }

    /**
     * Keeps the newest time seen: a null date resets the field to a new empty struct, and a later
     * date replaces the stored one only when compareTo returns exactly 1.
     */
    public void setLastHappenTime(Date happenTime) {
        if (null == happenTime) {
            this.lastHappenTime = new DateTimeStruct2();
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(happenTime);
            
            // 年份偏移掉2000
            DateTimeStruct2 rcvTime = new DateTimeStruct2((byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH), 
                    (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND));
            if (rcvTime.compareTo(lastHappenTime) == 1) {
                this.lastHappenTime = rcvTime;
            }
        }
    }

    public DateTimeStruct2 getLastHappenTime() {
        return this.lastHappenTime;
    }

    /**
     * sn is the record index the request was made for; an sn of -1 skips next_decNum. A MsgId that
     * does not match the feature's identifier returns the default result.
     */
    public CheckResult dealResult(Node node, byte[] MsgId, byte[] cmdRet, FeatureMeter f, int sn) {
        CheckResult result = new CheckResult();

        if (null == MsgId) {
            if (cmdRet[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = cmdRet[1];
                if (cmdRet[1] == (byte) 0xFF) {
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), cmdRet[1]);
                }
            }
        } else {
            //event获取
            FeatureMeterEvent_ProtectorSelfTest o = (FeatureMeterEvent_ProtectorSelfTest) f;
            if (ByteUtil.compareByteArray(MsgId, 1, (o.getIdentifyArr().get(0)), 1, 3)) {
                if (cmdRet[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = cmdRet[1];
                    result.debugInfo = String.format("%s: 获取上 %d 次保护器自检事件记录失败，错误码：%x", node.getTag(), MsgId[0], cmdRet[1]);

                    // On no-data at index sn the read steps back. In search mode the step halves
                    // and curNum = sn - offNum, so sn 10 with offNum 10 gives offNum 5 and curNum
                    // 5; with offNum of 2 or less, or in descending mode, it tries sn - 1.
                    if (cmdRet[1] == ERR_enum.ERROR_NO_DATA.getError()) {
                        // 非描述模式下按偏移量折半回退
                        if (false == descFlag) {
                            if (offNum > 2) {
                                curNum = (byte) (sn - (offNum = (byte) ((float) offNum / 2)));
                            } else {
                                curNum = (byte) (sn - 1);
                            }
                        } else {
                            curNum = (byte) (sn - 1);
                        }
                        // An index of 0 or below leaves nothing to read, so this event type is
                        // disabled and the dialog is told there is no new event.
                        if (curNum <= 0) {
                            //获取下一种事件
                            Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setbEnable(false);
                            DialogEventDownload.noNewEvent();
                        } else {
                            Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setEventNum(curNum);
                        }
                    }

                } else {
                    SparseArray<FeatureMeterEvent_ProtectorSelfTest.ProtectorSelfEventUnit> am = o.getEventArray();
                    EventProtectSelfcheckStruct evtStruct = null;
                    // descFlag is copied first because dealRcvEvent can switch it on while
                    // handling this batch; the copy decides below whether curNum follows sn.
                    boolean descMode = descFlag;
                    for (int i = 0; i < am.size(); i ++) {
                        FeatureMeterEvent_ProtectorSelfTest.ProtectorSelfEventUnit evtUnit = am.valueAt(i);
                        evtStruct = new EventProtectSelfcheckStruct();
                        evtStruct.result = evtUnit.result;
                        // Calendar years are offset by 2000 and months shifted to 1-12 to match
                        // DateTimeStruct2, as in setLastHappenTime.
                        evtStruct.checkTime = (null == evtUnit.checkTime) ?
                                null : new DateTimeStruct2((byte) (evtUnit.checkTime.get(Calendar.YEAR) - 2000),
                                    (byte) (evtUnit.checkTime.get(Calendar.MONTH) + 1), (byte) evtUnit.checkTime.get(Calendar.DAY_OF_MONTH),
                                    (byte) evtUnit.checkTime.get(Calendar.HOUR_OF_DAY), (byte) evtUnit.checkTime.get(Calendar.MINUTE), (byte) evtUnit.checkTime.get(Calendar.SECOND));
                        evtStruct.type = evtUnit.checkType;
                        evtStruct.aftercur = evtUnit.afterCurVal;
                        evtStruct.a_volatage = evtUnit.APhaseVoltage;
                        evtStruct.b_volatage = evtUnit.BPhaseVoltage;
                        evtStruct.c_volatage = evtUnit.CPhaseVoltage;
                        evtStruct.a_current = evtUnit.APhaseCurrent;
                        evtStruct.b_current = evtUnit.BPhaseCurrent;
                        evtStruct.c_current = evtUnit.CPhaseCurrent;

                        // In descending mode, or for a MsgId[0] of 0xFF, every record is stored
                        // under the key it has in the feature's array instead of going through the
                        // search.
                        if (true == descFlag || MsgId[0] == (byte)0xFF) {
                            // 描述模式
                            setEventProtectSelfcheckBlock(node.getTag(), evtStruct, am.keyAt(i));
                            result.ack = CheckResult.AckType.ACK_RESULT;
                            if (sn != -1) {
                                Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.next_decNum();
                            }
                        } else {
                            // Search mode feeds each record to dealRcvEvent, which moves curNum,
                            // and resets the target's send counter.
                            dealRcvEvent(node.getTag(), evtStruct, sn);
                            Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.sndCountReset();
                            result.ack = CheckResult.AckType.ACK_OK;
                        }
                    }

                    // After a 0xFF request reading stops at once: curNum is set to 0xFF and the
                    // target is disabled.
                    if (MsgId[0] == (byte) 0xFF) {
                        curNum = (byte)0xFF;
                        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setbEnable(false);
                        result.debugInfo = String.format("%s: 获取保护器自检(共%d条)事件记录成功(%b)：%s",
                                node.getTag(), am.size(), descFlag, HexUtil.encodeHexStr(cmdRet));
                    } else {
                        if (descMode)
                            curNum = (byte) sn;
                        // Reaching index 1 or below ends the download and closes the progress
                        // dialog as finished.
                        if ((byte) sn <= 1) {
                            Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setbEnable(false);
                            DialogEventDownload.finishProgress(true);
                        }
                        result.debugInfo = String.format("%s: 获取上 %d 次保护器自检事件记录成功(%b)：%s\n%s",
                                node.getTag(), MsgId[0], descFlag, HexUtil.encodeHexStr(cmdRet), String.valueOf(evtStruct));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Stores one searched record and moves curNum by binary search. A record equal to the last
     * stored one means the search stalled, so it switches to descending from sn - 2 and clears the
     * stored records; otherwise the new record replaces the tag's highest-index entry, so only the
     * latest probe is kept.
     */
    private void dealRcvEvent(String tag, EventProtectSelfcheckStruct evtStruct, int sn) {
        Map<String, SparseArray<EventProtectSelfcheckStruct>> map = getEventProtectSelfcheckValue();
        SparseArray<EventProtectSelfcheckStruct> sa = null;

        if (null != map) {
            for (String tagStr : map.keySet()) {
                if (tagStr.equalsIgnoreCase(tag)) {
                    sa = map.get(tagStr);

                    if (sa.size() == 0) {
                        sa.put(sn, evtStruct);
                        continue;
                    }

                    // SparseArray keeps its keys sorted ascending, so the last key is the highest
                    // index stored.
                    int maxSn = sa.keyAt(sa.size() - 1);
                    EventProtectSelfcheckStruct lastEvt = sa.get(maxSn);
                    if (lastEvt.equals(evtStruct)) {
                        descFlag = true;
                        if (sn > 2) {
                            curNum = (byte) (sn - 2);
                            Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setEventNum(curNum);
                            sa.clear();
                            return;
                        } else {
                            Log.e("TAG...", "出错了。。。。。。。");
                        }
                    } else {
                        sa.delete(maxSn);
                        sa.put(sn, evtStruct);
                    }
                }
            }
        } else {
            map = new HashMap<>();
            getEventProtectSelfcheckLiveData().setValue(map);
        }

        if (null == sa) {
            // 该tag的保护器事件信息为空
            sa = new SparseArray<>();
            sa.put(sn, evtStruct);
            map.put(tag, sa);
        }

        // The record is newer than the last known event, so the boundary lies further up and
        // curNum grows. Example: offNum 10 and curNum 10 give offNum 5 and curNum 15; a later
        // older record gives offNum 2 (2.5 truncated) and curNum 13; from then on curNum moves by
        // one.
        if (null != evtStruct.checkTime && (evtStruct.checkTime.compareTo(lastHappenTime) > 0)) {                         // 比最后触发事件记录时间大
            if (offNum > 2) {
                offNum = (byte) ((float) offNum / 2);
                curNum = (byte) (curNum + offNum);

                Log.e("CSP_111111", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime="
                        + evtStruct.checkTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            } else {
                curNum++;

                Log.e("CSP_222222", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime="
                        + evtStruct.checkTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            }
        } else if (null == evtStruct.checkTime || (evtStruct.checkTime.compareTo(lastHappenTime) < 0)) {             // 比最后触发事件记录时间小，二分向中间逼近
            // Reached when the record has no time or is older than the last known event, so curNum
            // moves down by the halved step, or by one once offNum is 2 or less.
            if (offNum > 2) {
                offNum = (byte) ((float) offNum / 2);
                curNum = (byte) (curNum - offNum);
                Log.e("CSP_333333", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime="
                        + evtStruct.checkTime + ", offNum=" + offNum + ", curNum=" + curNum);
            } else {
                curNum--;
                Log.e("CSP_444444", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime="
                        + evtStruct.checkTime + ", offNum=" + offNum + ", curNum=" + curNum);
            }
        } else {                                // 二者时间相同
            curNum--;               // 退一格继续检索
            // Equal times mean the boundary is found: reads switch to descending, insertFlag is
            // raised and the probes are dropped so only records read from here on are kept.
            descFlag = true;
            insertFlag = true;
            sa.clear();

            Log.e("CSP_55555", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime="
                    + evtStruct.checkTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
        }

        Constant.TargetDataEnum.TARGET_EVENT_PROTECT_SELFCHECK.setEventNum(curNum);
        // Index 0 means no record newer than the last known event exists.
        if (curNum == 0) {
            DialogEventDownload.noNewEvent();
        }
    }

    /**
     * Adds a record under its index for the tag, matching tag names case-insensitively; insertFlag
     * is raised when the tag already held records, or when a new tag's first record has index 0.
     */
    private void setEventProtectSelfcheckBlock(String tag, EventProtectSelfcheckStruct evtStruct, int sn) {
        Map<String, SparseArray<EventProtectSelfcheckStruct>> map = getEventProtectSelfcheckValue();
        SparseArray<EventProtectSelfcheckStruct> sa = null;

        if (null != map) {
            for (String tagStr : map.keySet()) {
                if (tagStr.equalsIgnoreCase(tag)) {
                    sa = map.get(tagStr);
                    if (sa.size() == 0) {
                        sa.put(sn, evtStruct);
                    } else {
                        if (false == insertFlag) {
                            insertFlag = true;
                        }
                        sa.put(sn, evtStruct);
                    }
                }
            }
        } else {
            map = new HashMap<>();
            getEventProtectSelfcheckLiveData().setValue(map);
        }

        if (null == sa) {               // 该tag尚无记录
            sa = new SparseArray<>();
            sa.put(sn, evtStruct);
            map.put(tag, sa);
            if (sn == 0) {
                insertFlag = true;
            }
        }
    }

    /**
     * One decoded self-test record; equals compares every field including checkTime, which lets
     * dealRcvEvent detect a repeated read, and hashCode uses the same fields.
     */
    public static class EventProtectSelfcheckStruct {
        public static int SIZE = 26;
        public byte result;                                // 自检结果
        public DateTimeStruct2 checkTime;
        public byte type;                                  // 自检类型
        public byte phase;                                 // 相别标识
        public int aftercur;                        // 自检后剩余电流
        public float a_volatage;
        public float b_volatage;
        public float c_volatage;
        public float a_current;
        public float b_current;
        public float c_current;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            EventProtectSelfcheckStruct that = (EventProtectSelfcheckStruct) o;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike
            // ==.
            return (result != that.result || type != that.type || phase != that.phase
                    || aftercur != that.aftercur || Float.compare(that.a_volatage, a_volatage) != 0
                    || Float.compare(that.b_volatage, b_volatage) != 0
                    || Float.compare(that.c_volatage, c_volatage) != 0
                    || Float.compare(that.a_current, a_current) != 0
                    || Float.compare(that.b_current, b_current) != 0 || Float.compare(that.c_current, c_current) != 0
                    || !Objects.equals(checkTime, that.checkTime)) ? false : true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(result, checkTime, type, phase, aftercur, a_volatage, b_volatage, c_volatage, a_current, b_current, c_current);
        }

        @Override
        public String toString() {
            return "保护器自检事件：" +
                    "result=" + result +
                    ", checkTime=" + checkTime +
                    ", type=" + type +
                    ", phase=" + phase +
                    ", aftercur=" + aftercur +
                    ", a_volatage=" + a_volatage +
                    ", b_volatage=" + b_volatage +
                    ", c_volatage=" + c_volatage +
                    ", a_current=" + a_current +
                    ", b_current=" + b_current +
                    ", c_current=" + c_current;
        }
    }
}
