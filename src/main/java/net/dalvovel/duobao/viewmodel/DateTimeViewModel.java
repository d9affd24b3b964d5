/*
 * Turns a meter's replies to date and time requests into a CheckResult. It keeps the latest date
 * and time strings for each node in a map keyed by node tag, exposed as LiveData. dealResult
 * creates the node's entry if it is absent, then uses the request identifier to set the entry's
 * date or time flag. A later data reply is read according to those flags and stored through
 * setDateTime, so the flags carry state from one call to the next for the same node.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterDatatime;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.HashMap;
import java.util.Map;

public class DateTimeViewModel extends ViewModel {

    private MutableLiveData<Map<String, DateTimeStruct>> mDateTimeMap;

    public DateTimeViewModel(){
        mDateTimeMap = new MutableLiveData<>();
        mDateTimeMap.setValue(new HashMap<String, DateTimeStruct>());
    }
    public MutableLiveData<Map<String, DateTimeStruct>> getDateTimeMap(){
        return mDateTimeMap;
    }
    public Map<String, DateTimeStruct> getDateTimeEntry(){
        return mDateTimeMap.getValue();
    }

    /**
     * readResult[0] selects the branch: 0 is success, 1 is a device fault with its error code in
     * readResult[1], and any other value is a data reply. A date reply needs at least 9 bytes.
     */
    public CheckResult dealResult(Node node, byte[] identify, byte[] readResult, FeatureMeter meter){
        CheckResult checkResult=new CheckResult();

        Map<String, DateTimeStruct> map = getDateTimeEntry();
        DateTimeStruct entry=map.get(node.getTag());

        if(entry==null) {
            entry=new DateTimeStruct();
            map.put(node.getTag(), entry);
        }

        // Without an identifier, only a fault is reported; any other status returns the
        // CheckResult as constructed.
        if (identify==null) {
            if (readResult[0]==1) {
                checkResult.ack= CheckResult.AckType.ACK_FAULT;
                checkResult.failCode= readResult[1];
                checkResult.debugInfo=String.format("%s: 设备没有响应，错误码：%x", node.getTag(), readResult[1]);
            }
            return checkResult;
        }

        FeatureMeterDatatime datetime=(FeatureMeterDatatime) meter;
        // Only the first four bytes are compared. A match with the meter's first identifier marks
        // a date request and a match with the second marks a time request; if neither matches, the
        // flags from the previous call stay.
        if(ByteUtil.compareByteArray(identify,0,datetime.getIdentifyArr().get(0),0,4)) {
            entry.setbDate(true);
            entry.setbTime(false);
        } else if (ByteUtil.compareByteArray(identify,0,datetime.getIdentifyArr().get(1),0,4)) {
            entry.setbTime(true);
            entry.setbDate(false);
        }

        if (readResult[0]==0) {
            checkResult.ack= CheckResult.AckType.ACK_OK;
            if (entry.isbDate()) {
                checkResult.debugInfo = node.getTag() + ": 设置日期成功";
            }
            if (entry.isbTime()) {
                checkResult.debugInfo = node.getTag() + ": 设置时间成功";
            }
        } else if(readResult[0]==1) {
            checkResult.ack= CheckResult.AckType.ACK_FAULT;
            // The failure message is chosen by comparing the meter's last sent identifier with the
            // date and time identifiers. A null identifier gives the read-failure message, and one
            // that matches neither leaves debugInfo unset here.
            byte[] lastId = meter.getLastIdentify();
            if (lastId==null) {
                checkResult.debugInfo = String.format("%s: 读取日期时间失败，错误码(%d)", node.getTag(), readResult[1]);
            } else if(ByteUtil.compareByteArray(lastId,0,meter.getIdentifyArr().get(0),0,4)) {
                checkResult.debugInfo = String.format("%s: 设置日期失败，错误码(%d)", node.getTag(), readResult[1]);
            }else if(ByteUtil.compareByteArray(lastId,0,meter.getIdentifyArr().get(1),0,4)) {
                checkResult.debugInfo = String.format("%s: 设置时间失败，错误码(%d)", node.getTag(), readResult[1]);
            }
            //清除日期/时间标志
            if (entry.isbDate()) {
                entry.setbDate(false);
            }
            if (entry.isbTime()) {
                entry.setbTime(false);
            }
        }else {
            checkResult.ack = CheckResult.AckType.ACK_RESULT;

            DateTimeStruct tmpEntry=new DateTimeStruct();
            if (entry.isbDate()) {
                // 字节8..6为年、月、日（BCD），字节5为星期
                tmpEntry.date = String.format("20%02x年%02x月%02x日 星期",
                        readResult[8],readResult[7],readResult[6]);
                checkResult.debugInfo = String.format("%s: 返回日期 20%02x年%02x月%02x日 星期",
                        node.getTag(),
                        readResult[8],readResult[7],readResult[6]);
                // Weekday values 0 to 6 are looked up in the WEEK table; any other value is
                // appended as a plain number.
                if (readResult[5] >=0 && readResult[5] <7) {
                    tmpEntry.date +=FeatureMeterDatatime.WEEK[(readResult[5]+1) %7];
                    checkResult.debugInfo += FeatureMeterDatatime.WEEK[readResult[5]];
                } else {
                    tmpEntry.date +=readResult[5];
                    checkResult.debugInfo += readResult[5];
                }

                //更新日期
                setDateTime(node.getTag(),tmpEntry, 1);
            }

            if (entry.isbTime()) {
                // 字节7..5为时、分、秒（BCD）
                tmpEntry.time = String.format("%02x时%02x分%02x秒",
                        readResult[7],readResult[6],readResult[5]);
                checkResult.debugInfo = String.format("%s: 返回时间 %02x时%02x分%02x秒",
                        node.getTag(),
                        readResult[7],readResult[6],readResult[5]);

                //更新时间
                setDateTime(node.getTag(),tmpEntry, 2);
            }
        }
        return checkResult;
    }

    /**
     * flag is a bit mask: 1 copies the date string, 2 copies the time string, and 3 copies both.
     * The entry is changed in place, so LiveData setValue runs only when the map itself had to be
     * created.
     */
    private void setDateTime(String tag , DateTimeStruct date, int flag){
        Map<String, DateTimeStruct> map = getDateTimeEntry();
        if(map==null){
            map=new HashMap<>();
            mDateTimeMap.setValue(map);
        }
        DateTimeStruct entry=null;
        for(String t : map.keySet()){
            if(t.equals(tag)){
                entry=map.get(t);
                break;
            }
        }
        if(entry==null){
            entry=new DateTimeStruct();
            map.put(tag, entry);
        }

        if((flag & 1) != 0){
            entry.date=date.date;
        }
        if((flag & 2) != 0){
            entry.time=date.time;
        }
    }
}
