/*
 * Tracks protector-trip event records read from a meter, kept per device tag in LiveData, and
 * decides which event number to request next. After initial sets the start point, each response
 * goes through dealResult, which either handles an error status or converts every returned event
 * unit into an EventProtectTripStruct. While descFlag is false, dealRcvEvent runs a halving-step
 * search on curNum and offNum, comparing each record's time with lastHappenTime to find where
 * newer events begin; once descFlag is true, setEventProtectTripBlock stores records under their
 * own keys. setLastHappenTime must run before initial, which reads lastHappenTime, and each new
 * curNum is pushed to TARGET_EVENT_PROTECT_TRIP.
 */
package net.dalvovel.duobao.viewmodel;

import static net.dalvovel.duobao.util.Constant.TargetDataEnum.TARGET_EVENT_PROTECT_TRIP;

import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorTrip;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.dalvovel.duobao.view.DialogEventDownload;

public class EventProtectTripViewModel extends ViewModel {

    /**
     * Maps a device tag to its records keyed by event number; the value stays null until the first
     * record is stored, so callers of getEventProtectTripValue must allow for null.
     */
    private MutableLiveData<Map<String, SparseArray<EventProtectTripStruct>>> mEventProtectTripLiveData = new MutableLiveData<>();

    /**
     * Current step of the search; it is halved on each step while above 2, after which curNum
     * moves by 1 at a time.
     */
    private byte offNum;
    /**
     * Event number to request next; a byte, so it covers at most 127 events, and it is set to 0xff
     * (-1 as a byte) when a response's first byte is -1.
     */
    private byte curNum;

    public void setCurNum(byte curNum) {
        this.curNum = curNum;
    }

    public byte getCurNum() {
        return curNum;
    }

    public MutableLiveData<Map<String, SparseArray<EventProtectTripStruct>>> getEventProtectTripLiveData() {
        return mEventProtectTripLiveData;
    }

    public Map<String, SparseArray<EventProtectTripStruct>> getEventProtectTripValue() {
        return mEventProtectTripLiveData.getValue();
    }

    /**
     * Empties, but keeps, the tag's stored block and picks the start point. With an empty last
     * time, reading counts down from eventNum; otherwise the search starts in the middle, so
     * eventNum 20 gives curNum 10 and offNum 10.
     */
    public void initial(String tag, byte eventNum) {
        if (getEventProtectTripValue() != null) {
            if (getEventProtectTripValue().get(tag) != null) {
                SparseArray<EventProtectTripStruct> temp = getEventProtectTripValue().get(tag);
                temp.clear();
            }
        }

        if (lastHappenTime.isZero()) {
            descFlag = true;
            curNum = eventNum;
            offNum = 0;
        } else {
            descFlag = false;
            curNum = (byte) (eventNum / 2);
            offNum = curNum;
        }

        Log.e("AAABBBCCC", "初始化curNum -- ProtectTrip : " + curNum);

        insertFlag = false;

        TARGET_EVENT_PROTECT_TRIP.setEventNum(curNum);
    }

    //接收数据时递减
    private boolean descFlag;

    public void setDescFlag(boolean descFlag) {
        this.descFlag = descFlag;
    }

    //新数据是否插入在当前序号前
    private boolean insertFlag;

    public boolean isInsertFlag() {
        return insertFlag;
    }

    //最近一次事件发生时间
    private DateTimeStruct2 lastHappenTime;

    /**
     * Null resets to the empty time; otherwise the date is packed as year minus 2000 and a 1-based
     * month (Calendar months start at 0) and kept only if later than the stored time, so the value
     * only moves forward.
     */
    public void setLastHappenTime(Date date) {
        if (date == null) {
            lastHappenTime = new DateTimeStruct2();
        } else {
            Calendar createTime = Calendar.getInstance();
            createTime.setTime(date);

            DateTimeStruct2 newDateTime = new DateTimeStruct2(
                    (byte) (createTime.get(Calendar.YEAR) - 2000),
                    (byte) (createTime.get(Calendar.MONTH) + 1),
                    (byte) createTime.get(Calendar.DAY_OF_MONTH),
                    (byte) createTime.get(Calendar.HOUR_OF_DAY),
                    (byte) createTime.get(Calendar.MINUTE),
                    (byte) createTime.get(Calendar.SECOND)
            );
            if (newDateTime.compareTo(lastHappenTime) == 1) {
                lastHappenTime = newDateTime;
            }
        }
    }

    public DateTimeStruct2 getLastHappenTime() {
        return lastHappenTime;
    }

    //解析收到的数据
    public CheckResult dealResult(Node node, byte[] data, byte[] status, FeatureMeter featureMeter, int eventNum) {
        CheckResult result = new CheckResult();

        //没有响应
        if (data == null) {
            if (status[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                if (status[1] == -1) {
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), status[1]);
                }
            }
        } else {
            // The cast throws ClassCastException for any other FeatureMeter type, so only the
            // protector-trip feature may be passed with data.
            FeatureMeterEvent_ProtectorTrip featureProtectTrip = (FeatureMeterEvent_ProtectorTrip) featureMeter;

            //检测读取时指定的事件数据起始地址
            //暂时按照应答起始地址就是设备上送起始地址处理
            if (ByteUtil.compareByteArray(data, 1, featureProtectTrip.getIdentifyArr().get(0), 1, 3)) {
                //如果是错误状态，发送错误码
                if (status[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s: 获取上 %d 次保护器跳闸事件记录失败，错误码：%x", node.getTag(), data[0], status[1]);
                    // On a no-data error the number is lowered: in search mode offNum is halved
                    // while above 2 and the next request is eventNum - offNum (eventNum 15, offNum
                    // 5 gives offNum 2 and request 13); otherwise it is one below eventNum.
                    if (status[1] == ERR_enum.ERROR_NO_DATA.getError()) {
                        if (!descFlag) {
                            if (offNum > 2) {
                                offNum /= 2;
                                curNum = (byte) (eventNum - offNum);
                            } else {
                                curNum = (byte) (eventNum - 1);
                            }
                        } else {
                            curNum = (byte) (eventNum - 1);
                        }

                        // At 0 or below this target is disabled and DialogEventDownload.noNewEvent
                        // is called instead of sending a new number.
                        if (curNum <= 0) {
                            TARGET_EVENT_PROTECT_TRIP.setbEnable(false);
                            //告知无新事件
                            DialogEventDownload.noNewEvent();
                        } else {
                            TARGET_EVENT_PROTECT_TRIP.setEventNum(curNum);
                        }
                    }

                } else {//消息无错误
                    SparseArray<FeatureMeterEvent_ProtectorTrip.ProtectorTripEventUnit> hashMapProtectorTripEvents = featureProtectTrip.getEventArray();
                    EventProtectTripStruct upStruct = null;
                    // descMode keeps the mode from before the loop, because dealRcvEvent may
                    // switch descFlag to true while handling this response, and only a response
                    // that began in descending mode sets curNum to eventNum below.
                    boolean descMode = descFlag;
                    FeatureMeterEvent_ProtectorTrip.ProtectorTripEventUnit its = null;

                    for (int i = 0; i < hashMapProtectorTripEvents.size(); i++) {
                        its = hashMapProtectorTripEvents.valueAt(i);
                        upStruct = new EventProtectTripStruct();
                        upStruct.reason = its.faultReason;
                        upStruct.phase = its.faultPhase;
                        if (its.tripTime != null) {
                            // Year minus 2000 and month plus 1 fit the byte fields of
                            // DateTimeStruct2; a unit without tripTime leaves happenTime null,
                            // which dealRcvEvent replaces with the empty time while stored blocks
                            // keep the null.
                            upStruct.happenTime = new DateTimeStruct2((byte) (its.tripTime.get(Calendar.YEAR) - 2000),
                                    (byte) (its.tripTime.get(Calendar.MONTH) + 1),
                                    (byte) its.tripTime.get(Calendar.DAY_OF_MONTH),
                                    (byte) its.tripTime.get(Calendar.HOUR_OF_DAY),
                                    (byte) its.tripTime.get(Calendar.MINUTE),
                                    (byte) its.tripTime.get(Calendar.SECOND));
                        }


                        upStruct.aftercur = its.afterCurVal;
                        upStruct.a_volatage = its.APhaseVoltage;
                        upStruct.b_volatage = its.BPhaseVoltage;
                        upStruct.c_volatage = its.CPhaseVoltage;
                        upStruct.a_current = its.APhaseCurrent;
                        upStruct.b_current = its.BPhaseCurrent;
                        upStruct.c_current = its.CPhaseCurrent;

                        // In search mode with a first byte other than -1, the record steers curNum
                        // and sndCountReset is called; otherwise the record is stored under its
                        // SparseArray key and next_decNum is called unless eventNum is -1.
                        if (descFlag == false && data[0] != -1) {
                            dealRcvEvent(node.getTag(), upStruct, eventNum);
                            TARGET_EVENT_PROTECT_TRIP.sndCountReset();
                            result.ack = CheckResult.AckType.ACK_OK;
                        } else {
                            setEventProtectTripBlock(node.getTag(), upStruct, hashMapProtectorTripEvents.keyAt(i));
                            result.ack = CheckResult.AckType.ACK_RESULT; //读到了有效数据
                            if (eventNum != -1) {
                                TARGET_EVENT_PROTECT_TRIP.next_decNum();
                            }
                        }
                    }//end for

                    // A first byte of -1 ends reading for this target regardless of mode and sets
                    // curNum to 0xff.
                    if (data[0] == -1) {
                        TARGET_EVENT_PROTECT_TRIP.setbEnable(false);
                        this.curNum = (byte) 0xff;
                        result.debugInfo = String.format("%s: 获取保护器跳闸(共%d条)事件记录成功(%b)：%s", node.getTag(), hashMapProtectorTripEvents.size(), descFlag, HexUtil.encodeHexStr(status));
                    } else {//数据类型byte，不可以超过127条事件
                        if (descMode)
                            this.curNum = (byte) eventNum;
                        // eventNum is compared as a byte, like curNum; at 1 or below the last
                        // event has been read, so the target is disabled and DialogEventDownload
                        // is told to finish.
                        if ((byte) eventNum <= 1) {
                            TARGET_EVENT_PROTECT_TRIP.setbEnable(false);

                            //最后一条事件上送完毕，更新UI显示页面
                            DialogEventDownload.finishProgress(true);
                        }

                        result.debugInfo = String.format("%s: 获取上 %d 次保护器跳闸事件记录成功(%b)：%s\n%s",
                                node.getTag(), data[0], descFlag, HexUtil.encodeHexStr(status), String.valueOf(upStruct));
                    }
                }//获取事件记录结果
            }
        }
        return result;
    }

    //保护器跳闸事件类
    public static class EventProtectTripStruct {
        public byte reason; //故障原因：大类
        public byte phase; //故障相别
        public DateTimeStruct2 happenTime;      //时间
        public int aftercur;          //剩余电流
        public float a_volatage;     //A相电压
        public float b_volatage;     //B相电压
        public float c_volatage;     //C相电压
        public float a_current;      //A相电流
        public float b_current;      //B相电流
        public float c_current;      //C相电流


        public static int SIZE = 12;

        /**
         * Compares every field; floats use Float.compare, so NaN equals NaN and 0.0 differs from
         * -0.0. dealRcvEvent relies on this to spot the same record read twice, and hashCode
         * covers the same fields so equal records hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventProtectTripStruct that = (EventProtectTripStruct) o;
            return reason == that.reason &&
                    phase == that.phase &&
                    aftercur == that.aftercur &&
                    Float.compare(that.a_volatage, a_volatage) == 0 &&
                    Float.compare(that.b_volatage, b_volatage) == 0 &&
                    Float.compare(that.c_volatage, c_volatage) == 0 &&
                    Float.compare(that.a_current, a_current) == 0 &&
                    Float.compare(that.b_current, b_current) == 0 &&
                    Float.compare(that.c_current, c_current) == 0 &&
                    Objects.equals(happenTime, that.happenTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(reason, phase, happenTime, aftercur, a_volatage, b_volatage, c_volatage, a_current, b_current, c_current);
        }

        @Override
        public String toString() {
            return "保护器跳闸事件：reason=" + reason +
                    ", phase=" + phase +
                    ", happenTime=" + happenTime +
                    ", aftercur=" + aftercur +
                    ", a_volatage=" + a_volatage +
                    ", b_volatage=" + b_volatage +
                    ", c_volatage=" + c_volatage +
                    ", a_current=" + a_current +
                    ", b_current=" + b_current +
                    ", c_current=" + c_current +
                    '}';
        }
    }

    /**
     * Stores a record under index in the tag's block, matching the tag without regard to case; put
     * replaces any record already at that index. insertFlag becomes true when the block already
     * held records or a new block starts at index 0.
     */
    private void setEventProtectTripBlock(String tagName, EventProtectTripStruct upStruct, int index) {
        SparseArray<EventProtectTripStruct> eventBlock = null;
        Map<String, SparseArray<EventProtectTripStruct>> structMap = getEventProtectTripValue();

        if (structMap != null) {
            for (String key : structMap.keySet()) {
                if (key.equalsIgnoreCase(tagName)) {
                    eventBlock = structMap.get(key);
                    if (eventBlock.size() == 0) {
                        eventBlock.put(index, upStruct);
                    } else {
                        if (insertFlag == false) {
                            insertFlag = true;
                        }
                        eventBlock.put(index, upStruct);
                    }
                }
            }
        } else {
            // The new map is published through setValue, which LiveData requires on the main
            // thread; later puts change that map in place and do not by themselves notify
            // observers.
            structMap = new HashMap<>();
            mEventProtectTripLiveData.setValue(structMap);
        }

        if (eventBlock == null) {
            eventBlock = new SparseArray<>();
            eventBlock.put(index, upStruct);
            structMap.put(tagName, eventBlock);

            //序号为0时也视为插入了新数据
            if (index == 0) {
                insertFlag = true;
            }
        }
    }

    /**
     * One search step: keeps a single record per tag, replacing the previous one under the new
     * eventNum, then moves curNum by comparing the record's time with lastHappenTime.
     */
    private void dealRcvEvent(String tagName, EventProtectTripStruct upStruct, int eventNum) {
        SparseArray<EventProtectTripStruct> eventBlock = null;
        Map<String, SparseArray<EventProtectTripStruct>> structMap = getEventProtectTripValue();
        //是否接收到新事件
        if (structMap != null) {
            for (String key : structMap.keySet()) {
                if (key.equalsIgnoreCase(tagName)) {
                    eventBlock = structMap.get(key);
                    if (eventBlock.size() == 0) {
                        eventBlock.put(eventNum, upStruct);
                    } else {
                        int lastKey = eventBlock.keyAt(eventBlock.size() - 1);
                        EventProtectTripStruct lastStruct = eventBlock.get(lastKey);
                        // Receiving the same record as last time switches to descending reads from
                        // eventNum - 2, clears the block and returns before the time comparison;
                        // with eventNum 2 or less it only logs and goes on.
                        if (lastStruct.equals(upStruct)) {
                            descFlag = true;
                            if (eventNum > 2) {
                                curNum = (byte) (eventNum - 2);
                                TARGET_EVENT_PROTECT_TRIP.setEventNum(curNum);
                                eventBlock.clear();
                                return;
                            } else {
                                Log.e("TAG...", "出错了。。。。。。。");
                            }
                        } else {
                            eventBlock.delete(lastKey);
                            eventBlock.put(eventNum, upStruct);
                        }
                    }
                }
            }
        } else {
            structMap = new HashMap<>();
            mEventProtectTripLiveData.setValue(structMap);
        }

        if (eventBlock == null) {
            eventBlock = new SparseArray<>();
            eventBlock.put(eventNum, upStruct);
            structMap.put(tagName, eventBlock);
        }

        // A record with no trip time is treated as an empty time.
        if (upStruct.happenTime == null) {
            upStruct.happenTime = new DateTimeStruct2();
        }
        // A newer event moves curNum up and an older one down, by the halved offNum while offNum
        // exceeds 2: starting at curNum 10, offNum 10, a newer event gives offNum 5, curNum 15; an
        // older one then gives offNum 2, curNum 13; after that each step is 1.
        if (upStruct.happenTime.compareTo(lastHappenTime) > 0) {//新事件
            if (offNum > 2) {
                offNum /= 2;
                curNum += offNum;
                Log.e("CSP_111111", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + upStruct.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            } else {
                curNum += 1;
                Log.e("CSP_222222", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + upStruct.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            }
        } else if (upStruct.happenTime.compareTo(lastHappenTime) < 0) {//早于最近一次事件
            if (offNum > 2) {
                offNum /= 2;
                curNum -= offNum;
                Log.e("CSP_333333", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + upStruct.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            } else {
                curNum -= 1;
                Log.e("CSP_444444", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + upStruct.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
            }
        } else {
            //与最近一次事件时间相同，改为递减回读
            curNum -= 1;

            // A time equal to lastHappenTime switches to descending reads from one below the
            // current number, and the block is cleared so stored records start fresh.
            descFlag = true;
            insertFlag = true;

            eventBlock.clear();
            Log.e("CSP_55555", "lastHappenTime=" + lastHappenTime.toString() + ", rcvTime=" + upStruct.happenTime.toString() + ", offNum=" + offNum + ", curNum=" + curNum);
        }
        // Every step that reaches here sends curNum to the target; a curNum of 0 is also reported
        // through DialogEventDownload.noNewEvent.
        TARGET_EVENT_PROTECT_TRIP.setEventNum(curNum);
        if (curNum == 0) {
            DialogEventDownload.noNewEvent();
        }
    }
}
