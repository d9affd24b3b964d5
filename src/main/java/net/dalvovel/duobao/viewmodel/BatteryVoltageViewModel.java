/*
 * Turns meter responses about the clock battery voltage into CheckResult values and keeps the
 * latest voltage for each device tag in a LiveData map. dealResult checks errCode and whether the
 * first four bytes of contents match the feature's first identifier. On a matching success it
 * passes a filled BatteryVoltageStruct to setBlock, which updates the tag's stored entry or adds a
 * new one.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterBatteryVoltage;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryVoltageViewModel extends ViewModel {
    /**
     * Package-private, keyed by node tag, and null until the first voltage is stored.
     */
    MutableLiveData<Map<String, BatteryVoltageStruct>> mBatteryVoltageLiveData = new MutableLiveData<>();
    public MutableLiveData<Map<String, BatteryVoltageStruct>> getBatteryVoltageLiveData() {
        return mBatteryVoltageLiveData;
    }

    public  Map<String, BatteryVoltageStruct> getBatteryVoltageValue() {
        return mBatteryVoltageLiveData.getValue();
    }

    /**
     * errCode[0] of 1 marks a device failure, with its code in errCode[1]. Contents that do not
     * match identifier 0 give a result with all fields at their defaults. A matching failure sets
     * ack and failCode but leaves debugInfo null.
     */
    public CheckResult dealResult(Node node, byte[] contents, byte[] errCode, FeatureMeter meter){
        CheckResult result = new CheckResult();
        if(contents == null){
            if(errCode[0] == 1){
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = errCode[1];
                result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), errCode[1]);
            }else {
                // Null contents without the failure flag give a message, while ack stays null.
                result.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
            }
        }else {
            FeatureMeterBatteryVoltage featureMeterBatteryVoltage = (FeatureMeterBatteryVoltage)meter;
            List<byte[]> identifyArr = featureMeterBatteryVoltage.getIdentifyArr();
            BatteryVoltageStruct batteryVoltageStruct = new BatteryVoltageStruct();
            if(ByteUtil.compareByteArray(contents, 0, identifyArr.get(0), 0, 4)){
                if(errCode[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = errCode[1];
                }else {
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    batteryVoltageStruct.batteryVoltage = new ArrayList<>();
                    batteryVoltageStruct.batteryVoltage.add(true);
                    // %.2f keeps two decimals, so 3.6 is stored as "3.60"; String.format uses the
                    // default locale, which may print a comma instead of a point.
                    batteryVoltageStruct.batteryVoltage.add(String.format("%.2f", featureMeterBatteryVoltage.getBatteryVoltage()));
                    result.debugInfo = String.format("%s：时钟电池电压：%.2f", node.getTag(), featureMeterBatteryVoltage.getBatteryVoltage());
                    setBlock(node.getTag(), batteryVoltageStruct, 1);
                }
            }
        }
        return result;
    }

    /**
     * When bit 1 of status is set and the incoming list is non-null, updates the voltage of the
     * entry whose key equals tag, ignoring case, by overwriting indexes 0 and 1 of an existing
     * list. If no key matches, the struct is stored under tag.
     */
    private void setBlock(String tag, BatteryVoltageStruct batteryVoltageStruct, int status){
        boolean isUpdate = false;
        Map<String, BatteryVoltageStruct> map = getBatteryVoltageValue();
        if(map != null) {
            for (String s : map.keySet()) {
                if (s.equalsIgnoreCase(tag)) {
                    BatteryVoltageStruct existing = map.get(s);
                    if ((status & 1) != 0 && batteryVoltageStruct.batteryVoltage != null){
                        if(existing.batteryVoltage == null){
                            existing.batteryVoltage = new ArrayList<>();
                            existing.batteryVoltage.add(batteryVoltageStruct.batteryVoltage.get(0));
                            existing.batteryVoltage.add(batteryVoltageStruct.batteryVoltage.get(1));
                        }else
                        {
                            existing.batteryVoltage.set(0, batteryVoltageStruct.batteryVoltage.get(0));
                            existing.batteryVoltage.set(1, batteryVoltageStruct.batteryVoltage.get(1));
                        }
                    }
                    isUpdate = true;
                    break;
                }
            }
        }else {
            map = new HashMap<>();
            // setValue is called only when the map is first created; later changes go into the
            // same map without notifying observers.
            getBatteryVoltageLiveData().setValue(map);
        }
        if(!isUpdate){
            map.put(tag, batteryVoltageStruct);
        }
    }
    public static class BatteryVoltageStruct {
        /**
         * Null until read, otherwise [Boolean true, voltage text].
         */
        public List<Object> batteryVoltage;
    }
}
