/*
 * Turns replies to a node's three temperature reads into CheckResult records and keeps the latest
 * readings for each node tag in a LiveData map. dealResult compares the first four bytes of the
 * returned command code with the feature's identify entries and fills ack, failCode and debugInfo.
 * On success it builds a SensorTemperatureStruct holding only the matched field and hands it to
 * setBlock, with a bit that names that field. setBlock merges the field into the stored entry for
 * the tag, or adds a new entry, and creates and publishes the map on first use.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterTemperature;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SensorTemperatureViewModel extends ViewModel {
    /**
     * Maps each node tag to its latest readings. The value stays null until the first successful
     * reading, so readers must handle null.
     */
    MutableLiveData<Map<String, SensorTemperatureStruct>> mSensorTemperatureLiveData;

    public SensorTemperatureViewModel() {
        super();
        mSensorTemperatureLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Map<String, SensorTemperatureStruct>> getSensorTemperatureLiveData() {
        return mSensorTemperatureLiveData;
    }

    Map<String, SensorTemperatureStruct> getSensorTemperatureValue(){
        return mSensorTemperatureLiveData.getValue();
    }

    //byte[] status 0x00: OK, byte[1] -1: did't have any response
    public CheckResult dealResult(Node node, byte[] returnSingalMode, byte[] status, FeatureMeter feature) {
        // A status[0] of 1 marks a failure, with the error code in status[1], so in that case
        // status needs at least two bytes. Codes go through %x, which prints a byte unsigned, so a
        // code of -1 shows as ff.
        CheckResult result = new CheckResult();

        if ( returnSingalMode == null){
            // With no command code and a status[0] of 1, the node gave no response. Any other
            // status here only records an unknown-instruction message and leaves ack and failCode
            // unset.
            if ( status[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s：设备没有响应，错误码：%x",node.getTag(), status[1]);
            } else
                result.debugInfo = String.format("%s: 未知指令。。。",node.getTag());
        } else {
            // The cast assumes a temperature feature is passed whenever a command code comes back.
            // Identify entries 0, 1 and 2 are the sensor 1, sensor 2 and inner temperature
            // commands. A code that matches none of them leaves the result as constructed.
            FeatureMeterTemperature feature_temperature = (FeatureMeterTemperature) feature;
            List<byte[]> identify_arr = feature_temperature.getIdentifyArr();
            // A fresh struct is built for each reply, and only the matched field is filled. The
            // other two stay null, which lets setBlock skip them.
            SensorTemperatureStruct fmrts = new SensorTemperatureStruct();
            if ( ByteUtil.compareByteArray(returnSingalMode, 0, identify_arr.get(0), 0, 4)){
                if ( status[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s：获取传感器温度1失败，错误码：%x",node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    // Each reading is a two-element list: Boolean.TRUE, then the value as text
                    // with one decimal (23.46 gives "23.5").
                    fmrts.temperature_1 = new ArrayList<Object>();
                    fmrts.temperature_1.add(Boolean.TRUE);
                    fmrts.temperature_1.add(String.format("%.1f", feature_temperature.getTemperatureOne()));
                    result.debugInfo = String.format("%s：传感器温度1：%.1f" , node.getTag(), feature_temperature.getTemperatureOne());
                    // Bit 1 selects temperature_1 in setBlock. Sensor 2 uses 2 and the inner
                    // reading uses 4, so there is one bit per field.
                    setBlock(node.getTag(),fmrts,1);
                }
            } else if ( ByteUtil.compareByteArray(returnSingalMode, 0, identify_arr.get(1), 0, 4)){
                if (status[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s：获取传感器温度2失败，错误码：%x",node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    fmrts.temperature_2 = new ArrayList<Object>();
                    fmrts.temperature_2.add(Boolean.TRUE);
                    fmrts.temperature_2.add(String.format("%.1f", feature_temperature.getTemperatureTwo()));
                    result.debugInfo = String.format("%s：传感器温度2：%.1f" , node.getTag(), feature_temperature.getTemperatureTwo());
                    setBlock(node.getTag(),fmrts,2);
                }
            } else if ( ByteUtil.compareByteArray(returnSingalMode, 0, identify_arr.get(2), 0, 4)){
                if (status[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s：获取内部温度失败，错误码：%x",node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    fmrts.temperature_inner = new ArrayList<>();
                    fmrts.temperature_inner.add(Boolean.TRUE);
                    fmrts.temperature_inner.add( String.format("%.1f", feature_temperature.getTemperatureInner()));
                    result.debugInfo = String.format("%s：内部温度：%.1f" , node.getTag(), feature_temperature.getTemperatureInner());
                    setBlock(node.getTag(),fmrts,4);
                }
            }
        }
        return result;
    }

    private void setBlock(String tag, SensorTemperatureStruct fmrs, int type) {
        // The stored entry is found by scanning the keys with a case-insensitive compare rather
        // than get. A key "Node1" therefore also takes updates for tag "NODE1" and keeps its own
        // spelling.
        Map<String, SensorTemperatureStruct> ftts = getSensorTemperatureValue();
        boolean isBlockUpdated = false;
        if ( ftts != null) {
            Iterator<String> iterator_ele = ftts.keySet().iterator();
            while (iterator_ele.hasNext()) {
                String str = iterator_ele.next();
                if ( str.equalsIgnoreCase(tag)) {
                    SensorTemperatureStruct fmrs_exit = ftts.get(str);
                    // A field is copied only when its bit is set in type and the incoming list is
                    // non-null. Existing lists are overwritten with set(0) and set(1), which
                    // relies on every stored list having been built with exactly two entries, as
                    // dealResult does.
                    if ((type & (1)) != 0  && fmrs.temperature_1 != null) {
                        if (fmrs_exit.temperature_1 == null) {
                            // A field that is missing in the stored entry gets its own new list,
                            // copied from the incoming one rather than shared with it.
                            fmrs_exit.temperature_1 = new ArrayList<Object>();
                            fmrs_exit.temperature_1.add(fmrs.temperature_1.get(0));
                            fmrs_exit.temperature_1.add(fmrs.temperature_1.get(1));
                        } else {
                            fmrs_exit.temperature_1.set(0,fmrs.temperature_1.get(0));
                            fmrs_exit.temperature_1.set(1,fmrs.temperature_1.get(1));
                        }
                    }
                    if ((type & (1 << 1)) != 0 && fmrs.temperature_2 != null) {
                        if (fmrs_exit.temperature_2 == null) {
                            fmrs_exit.temperature_2 = new ArrayList<Object>();
                            fmrs_exit.temperature_2.add(fmrs.temperature_2.get(0));
                            fmrs_exit.temperature_2.add(fmrs.temperature_2.get(1));
                        } else {
                            fmrs_exit.temperature_2.set(0,fmrs.temperature_2.get(0));
                            fmrs_exit.temperature_2.set(1,fmrs.temperature_2.get(1));
                        }
                    }
                    if ((type & (1 << 2)) != 0 && fmrs.temperature_inner != null){
                        if (fmrs_exit.temperature_inner == null) {
                            fmrs_exit.temperature_inner = new ArrayList<Object>();
                            fmrs_exit.temperature_inner.add(fmrs.temperature_inner.get(0));
                            fmrs_exit.temperature_inner.add(fmrs.temperature_inner.get(1));
                        } else {
                            fmrs_exit.temperature_inner.set(0,fmrs.temperature_inner.get(0));
                            fmrs_exit.temperature_inner.set(1,fmrs.temperature_inner.get(1));
                        }
                    }
                    isBlockUpdated = true;
                    // Only the first key that matches the tag ignoring case is updated.
                    break;
                }
            }
        } else {
            // The new map is published before the entry is put. Because the same object is filled
            // afterwards, readers of the value still see the entry. setValue must run on the main
            // thread. Later merges change the map in place without calling setValue again.
            ftts = new HashMap<>();
            getSensorTemperatureLiveData().setValue(ftts);
        }
        if ( !isBlockUpdated) {
            // When no key matches, the incoming struct itself is stored, and its null fields stay
            // null until a later reply fills them.
            ftts.put(tag, fmrs);
        }
    }

    /**
     * Holds one node's readings. Each list is either null or [Boolean flag, formatted value].
     */
    public static class SensorTemperatureStruct {
        public List<Object> temperature_1;
        public List<Object> temperature_2;
        public List<Object> temperature_inner;
    }
}
