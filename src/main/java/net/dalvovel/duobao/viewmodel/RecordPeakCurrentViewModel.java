/*
 * Converts a device reply holding a per-day phase A maximum or minimum current record into a
 * CheckResult, and keeps the decoded values per node tag in LiveData. dealResult matches the
 * reply's identifier bytes against the feature's identifier list and adjusts the static counters
 * and enable flags in Constant.TargetDataEnum. It then copies the current and time into a
 * RecordPeakCurrentStruct and passes it to setBlock. setBlock merges the struct into the map held
 * by mRecordPeakCurrentLiveData and creates the map the first time it is needed.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Utils;

public class RecordPeakCurrentViewModel extends ViewModel {
    private static final String TAG = "RecordPeakCurrentViewModel";

    public static final String PERDAY_A_MAX_CURRENT_TYPE = "a max current per day dype";
    public static final String PERDAY_A_MIN_CURRENT_TYPE = "a min current per day dype";

    /**
     * Maps node tag to the latest decoded current records; the value is null until setBlock first
     * runs.
     */
    MutableLiveData<Map<String, RecordPeakCurrentStruct>> mRecordPeakCurrentLiveData = new MutableLiveData();
    public MutableLiveData<Map<String, RecordPeakCurrentStruct>> getRecordPeakCurrentLiveData(){
        return mRecordPeakCurrentLiveData;
    }

    public Map<String, RecordPeakCurrentStruct> getRecordPeakCurrentValue(){
        return mRecordPeakCurrentLiveData.getValue();
    }

    /**
     * A non-null list holds two entries: index 0 is the Boolean validity flag, which is always
     * true as built here, and index 1 is a MaxMinCurrent with the current and its happenTime.
     */
    public static class RecordPeakCurrentStruct{
        public List<Object> A_MaxCurrent;
        public List<Object> A_MinCurrent;
    }

    /**
     * resStatus must be non-null and non-empty, and its second byte is read as the fail code
     * whenever the first is 0x01. A non-null data requires f to be a
     * FeatureMeterMaxMinRecordPerDay, or the cast throws.
     */
    public CheckResult dealResult(Node node, byte[] data, byte[] resStatus,FeatureMeter f){
        CheckResult checkResult = new CheckResult();
        Boolean dataValid = true;
        if(data!=null) {
            FeatureMeterMaxMinRecordPerDay feature = (FeatureMeterMaxMinRecordPerDay)f;
            List<byte[]> identifyList = feature.getIdentifyArr();
            // 0x01 in the first status byte means failure, giving ACK_FAULT with the second byte
            // as failCode; every other value gives ACK_RESULT.
            if(resStatus[0]!=0x01)
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
            else {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = resStatus[1];
            }

            RecordPeakCurrentStruct recordPeakCurrentStruct = new RecordPeakCurrentStruct();

            // The scan stops at the first identifier that ByteUtil.compareByteArray reports equal
            // to data, called with offset 1 and count 3 for both arrays. Position 4 selects the
            // maximum and position 11 the minimum. A match elsewhere ends the loop without
            // changing anything.
            for(int i=0; i < identifyList.size(); i++)
            {
                if (ByteUtil.compareByteArray(data, 1, identifyList.get(i), 1, 3)) {
                    switch (i) {
                        case 4: {
                            // If isZero reports resStatus as zero from index 5 onward,
                            // TARGET_A_MAXCURRENT is reset to event 1 and disabled, and ACK_FINISH
                            // is returned before any value is stored.
                            if (f.isZero(resStatus, 5, resStatus.length)) {
                                Constant.TargetDataEnum.TARGET_A_MAXCURRENT.setEventNum((byte) 1);
                                Constant.TargetDataEnum.TARGET_A_MAXCURRENT.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                return checkResult;
                            }
                            // The increment is cast to byte, so 127 wraps to -128. The stored
                            // timestamp is the current time minus the interval: 10000 ms with a
                            // 3000 ms interval gives 7000. Both steps run even when the reply
                            // failed.
                            Constant.TargetDataEnum.TARGET_A_MAXCURRENT.setEventNum((byte)(Constant.TargetDataEnum.TARGET_A_MAXCURRENT.getEventNum()+1));
                            Constant.TargetDataEnum.TARGET_A_MAXCURRENT.setTimeStamp(System.currentTimeMillis()-Constant.TargetDataEnum.TARGET_A_MAXCURRENT.getInterval());
                            if (resStatus[0] == 0x01) {
                                checkResult.debugInfo = String.format("%s: 获取上" + data[0] + "日A相最大电流及发生时刻失败，错误码：%x", node.getTag(), resStatus[1]);
                            }
                            else
                            {
                                recordPeakCurrentStruct.A_MaxCurrent = new ArrayList<Object>();
                                recordPeakCurrentStruct.A_MaxCurrent.add(dataValid);
                                // The current and happenTime are copied into a new MaxMinCurrent
                                // instead of keeping the object returned by getAMaxCurrent.
                                FeatureMeterMaxMinRecordPerDay.MaxMinCurrent maxMinCurrent = new FeatureMeterMaxMinRecordPerDay.MaxMinCurrent();
                                maxMinCurrent.current = feature.getAMaxCurrent().current;
                                maxMinCurrent.happenTime = feature.getAMaxCurrent().happenTime;
                                recordPeakCurrentStruct.A_MaxCurrent.add(maxMinCurrent);
                                // The %.1f specifier requires current to be a float or double at
                                // runtime, or String.format throws.
                                checkResult.debugInfo = String.format("%s: 上%d日A相最大电流：%.1f, 发生时刻：%s", node.getTag(), data[0], maxMinCurrent.current, Utils.Data2String(maxMinCurrent.happenTime));
                                setBlock(node.getTag(), recordPeakCurrentStruct, i);
                            }
                        }
                        break;
                        // Mirrors position 4 for the minimum current, with TARGET_A_MINCURRENT and
                        // A_MinCurrent.
                        case 11: {
                            if (f.isZero(resStatus, 5, resStatus.length)) {
                                Constant.TargetDataEnum.TARGET_A_MINCURRENT.setEventNum((byte) 1);
                                Constant.TargetDataEnum.TARGET_A_MINCURRENT.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                return checkResult;
                            }
                            Constant.TargetDataEnum.TARGET_A_MINCURRENT.setEventNum((byte)(Constant.TargetDataEnum.TARGET_A_MINCURRENT.getEventNum()+1));
                            Constant.TargetDataEnum.TARGET_A_MINCURRENT.setTimeStamp(System.currentTimeMillis()-Constant.TargetDataEnum.TARGET_A_MINCURRENT.getInterval());
                            if (resStatus[0] == 0x01) {
                                checkResult.debugInfo = String.format("%s: 获取上" + data[0] + "日A相最小电流及发生时刻失败，错误码：%x", node.getTag(), resStatus[1]);
                            }
                            else
                            {
                                recordPeakCurrentStruct.A_MinCurrent = new ArrayList<Object>();
                                recordPeakCurrentStruct.A_MinCurrent.add(dataValid);
                                FeatureMeterMaxMinRecordPerDay.MaxMinCurrent maxMinCurrent = new FeatureMeterMaxMinRecordPerDay.MaxMinCurrent();
                                maxMinCurrent.current = feature.getAMinCurrent().current;
                                maxMinCurrent.happenTime = feature.getAMinCurrent().happenTime;

                                recordPeakCurrentStruct.A_MinCurrent.add(maxMinCurrent);
                                // The message carries the node tag, data[0] as the day count, the
                                // current to one decimal place and the formatted time.
                                checkResult.debugInfo = String.format("%s: 上%d日A相最小电流：%.1f, 发生时刻：%s", node.getTag(), data[0], maxMinCurrent.current, Utils.Data2String(maxMinCurrent.happenTime));
                                setBlock(node.getTag(), recordPeakCurrentStruct, i);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    break;
                }
            }

        }else{
            //fail
            if(resStatus[0]!=0x01)
                checkResult.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
            else {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = resStatus[1];
                checkResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), resStatus[1]);
            }
            // Without data, both phase A targets are disabled. A first status byte other than 0x01
            // sets only debugInfo, leaving ack at CheckResult's default.
            Constant.TargetDataEnum.TARGET_A_MAXCURRENT.setbEnable(false);
            Constant.TargetDataEnum.TARGET_A_MINCURRENT.setbEnable(false);
        }
        return checkResult;
    }

    /**
     * type uses the same identifier positions as dealResult: 4 for the maximum and 11 for the
     * minimum. The first key equal to tag ignoring case has only that one list updated in place.
     * When no key matches, the given struct is stored whole.
     */
    private void setBlock(String tag,RecordPeakCurrentStruct peakCurrentStruct, int type){

        Map<String, RecordPeakCurrentStruct> hm = getRecordPeakCurrentValue();

        boolean bFind = false;
        if(hm!=null)
        {
            Iterator it = hm.keySet().iterator();
            while(it.hasNext())
            {
                String key = (String)it.next();
                if(key.equalsIgnoreCase(tag))
                {
                    bFind = true;
                    RecordPeakCurrentStruct block = hm.get(key);

                    switch(type)
                    {
                        case 4:
                            if(peakCurrentStruct.A_MaxCurrent!=null) {
                                // A fresh list gets exactly two elements, which the set(0) and
                                // set(1) calls on later updates depend on.
                                if (block.A_MaxCurrent == null){
                                    block.A_MaxCurrent =  new ArrayList<Object>();
                                    block.A_MaxCurrent.add(peakCurrentStruct.A_MaxCurrent.get(0));
                                    block.A_MaxCurrent.add(peakCurrentStruct.A_MaxCurrent.get(1));
                                }
                                else
                                {
                                    block.A_MaxCurrent.set(0,peakCurrentStruct.A_MaxCurrent.get(0));
                                    block.A_MaxCurrent.set(1,peakCurrentStruct.A_MaxCurrent.get(1));
                                }
                            }
                            break;
                        case 11:
                            if(peakCurrentStruct.A_MinCurrent!=null) {
                                if(block.A_MinCurrent==null) {
                                    block.A_MinCurrent = new ArrayList<Object>();
                                    block.A_MinCurrent.add(peakCurrentStruct.A_MinCurrent.get(0));
                                    block.A_MinCurrent.add(peakCurrentStruct.A_MinCurrent.get(1));
                                }
                                else
                                {
                                    block.A_MinCurrent.set(0,peakCurrentStruct.A_MinCurrent.get(0));
                                    block.A_MinCurrent.set(1,peakCurrentStruct.A_MinCurrent.get(1));
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    break;
                }
            }
        }else{
            // The new map is published with setValue while still empty, and then receives the tag
            // below. After that, setBlock changes it in place without calling setValue again.
            // setValue must run on the main thread.
            hm = new HashMap<>();
            getRecordPeakCurrentLiveData().setValue(hm);
        }

        // Reached both for a newly created map and for a map with no key equal to tag ignoring
        // case.
        if(!bFind)
        {
            hm.put(tag,peakCurrentStruct);
        }
    }


}
