/*
 * Turns replies to a node's timed trip-test setting command into CheckResult records and stores
 * the read-back setting for each node tag in a LiveData map. dealResult handles only identify
 * entry 2 of the simulate-trip feature. A two-byte status whose first byte is 1 is a failure, and
 * a single zero byte is a plain acknowledgement. Any other status is treated as a data reply: its
 * three setting bytes are formatted and merged by setBlock, and then the activity is called.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_SimulateTrip;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Constant;

public class TimingTripSettingViewModel extends ViewModel {
    /**
     * The value stays null until the first data reply creates the map.
     */
    private MutableLiveData<Map<String, TimingTripSettingStruct>> mTimingTripSettingLiveData;

    public TimingTripSettingViewModel(){
        super();
        mTimingTripSettingLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Map<String, TimingTripSettingStruct>> getTimingTripSettingLiveData() {
        return mTimingTripSettingLiveData;
    }

    public Map<String, TimingTripSettingStruct> getTimingTripSettingValue(){
        return mTimingTripSettingLiveData.getValue();
    }

    public CheckResult dealResult(NodeMainActivity activity, Node node, byte[] returnSingalMode, byte[] status, FeatureMeter feature) {
        CheckResult result = new CheckResult();
        if ( returnSingalMode == null) {
            // With no command code, only a status[0] of 1 fills the result. A status[1] of -1
            // means there was no reply at all and gets a message without a code; other codes are
            // printed in hex. Any other status leaves the result as constructed.
            if ( status[0] == 0x01){
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                if ( status[1] == -1)
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                else
                    result.debugInfo = String.format("%s: 设备没有响应，错误吗： %x", node.getTag(), status[1] );
            }
        } else {
            FeatureMeterCtl_SimulateTrip fmast = (FeatureMeterCtl_SimulateTrip) feature;
            List<byte[]> identify_arr = fmast.getIdentifyArr();
            TimingTripSettingStruct fmerc;
            // Only identify entry 2 is handled. A code that matches any other entry leaves the
            // result untouched.
            if ( ByteUtil.compareByteArray(returnSingalMode, 0, identify_arr.get(2), 0, 4)){
                if ( status.length == 2 && status[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s：获取定时试跳整定时间失败，错误码：%x",node.getTag(), status[1]);
                } else if ( status.length == 1 && status[0] == 0) {
                    result.ack = CheckResult.AckType.ACK_OK;
                    // A null last identify on the feature selects the read-succeeded message; a
                    // non-null one selects the write-succeeded message.
                    if ( feature.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s：获取定时试跳整定时间成功",node.getTag());
                    } else
                        result.debugInfo = String.format("%s：设置定时试跳整定时间成功",node.getTag());
                } else {
                    // Reached for every status other than the two shapes above, including a
                    // two-byte status whose first byte is 0.
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    fmerc = new TimingTripSettingStruct();
                    fmerc.timingTripSetting = new ArrayList<>();
                    fmerc.timingTripSetting.add(Boolean.TRUE);
                    byte[] timing_trip_setting = fmast.getTimingTripSetting();
                    // Each setting byte prints as two hex digits, so the bytes 0x01, 0x30 and 0x00
                    // give "01:30:00". The array must hold at least three bytes.
                    fmerc.timingTripSetting.add(String.format("%02x:%02x:%02x", timing_trip_setting[0], timing_trip_setting[1], timing_trip_setting[2]));
                    setBlock(node.getTag(),fmerc,1);
                    // Runs only after the value has been stored, passing false, 3 and the
                    // trip-test time target.
                    activity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING);
                }

            }
        }
        return result;
    }

    private void setBlock(String tag, TimingTripSettingStruct fmrs, int type) {
        Map<String, TimingTripSettingStruct> ftts = getTimingTripSettingValue();
        boolean isBlockUpdated = false;
        if ( ftts != null) {
            Iterator<String> iterator_ele = ftts.keySet().iterator();
            while (iterator_ele.hasNext()) {
                String str = iterator_ele.next();
                // Keys are matched ignoring case, and the loop does not stop at a hit, so every
                // key equal to the tag ignoring case is updated.
                if ( str.equalsIgnoreCase(tag)) {
                    TimingTripSettingStruct fmrs_exit = ftts.get(str);
                    // Bit 1 is the only field. The incoming list is read without a null check, so
                    // callers must supply it whenever that bit is set.
                    if ((type & (1)) != 0 ) {
                        if (fmrs_exit.timingTripSetting == null) {
                            fmrs_exit.timingTripSetting = new ArrayList<Object>();
                            fmrs_exit.timingTripSetting.add(fmrs.timingTripSetting.get(0));
                            fmrs_exit.timingTripSetting.add(fmrs.timingTripSetting.get(1));
                        } else {
                            fmrs_exit.timingTripSetting.set(0,fmrs.timingTripSetting.get(0));
                            fmrs_exit.timingTripSetting.set(1,fmrs.timingTripSetting.get(1));
                        }
                    }
                    isBlockUpdated = true;
                }
            }
        } else {
            // The map is created and published with setValue before the entry is put. The same
            // object is then filled, so readers of the value see the entry.
            ftts = new HashMap<>();
            getTimingTripSettingLiveData().setValue(ftts);
        }
        if ( !isBlockUpdated) {
            ftts.put(tag, fmrs);
        }
    }

    /**
     * timingTripSetting is either null or [Boolean flag, "xx:xx:xx" text].
     */
    public static class TimingTripSettingStruct{
        public List<Object> timingTripSetting;
    }
}
