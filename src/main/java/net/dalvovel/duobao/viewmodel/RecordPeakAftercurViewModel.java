/*
 * Converts a device reply holding a per-day max-phase maximum or minimum record into a
 * CheckResult, and keeps the decoded values per node tag in LiveData. dealResult finds the record
 * kind by matching the reply's identifier bytes against the feature's identifier list. It then
 * updates the static counters and enable flags in Constant.TargetDataEnum, fills a
 * RecordPeakAftercurStruct and passes it to setBlock. setBlock merges that struct into the map
 * held by mRecordPeakAftercurLiveData and creates the map the first time it is needed.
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

public class RecordPeakAftercurViewModel extends ViewModel {
    private static final String TAG = "RecordPeakAftercurViewModel";

    public static final String PERDAY_MAXPHASE_MAXVAL_TYPE = "maxPhase_maxVal_perDay_type";
    public static final String PERDAY_MAXPHASE_MINVAL_TYPE = "maxPhase_minVal_perDay_type";

    /**
     * Maps node tag to the latest decoded records; its value stays null until the first successful
     * decode reaches setBlock.
     */
    MutableLiveData<Map<String, RecordPeakAftercurStruct>> mRecordPeakAftercurLiveData = new MutableLiveData();
    public MutableLiveData<Map<String, RecordPeakAftercurStruct>> getRecordPeakAftercurLiveData(){
        return mRecordPeakAftercurLiveData;
    }
    public Map<String, RecordPeakAftercurStruct> getRecordPeakAftercurValue(){
        return mRecordPeakAftercurLiveData.getValue();
    }

    /**
     * Each list, once set, holds two entries: index 0 is the Boolean validity flag, which is
     * always true as built here, and index 1 is an AfterCurMaxPhaseMaxMinVal. A null list means
     * that kind has not been stored for the node.
     */
    public static class RecordPeakAftercurStruct{
        public List<Object> afterCurMaxPhaseMaxVals;
        public List<Object> afterCurMaxPhaseMinVals;
    }

    /**
     * resStatus must be non-null and non-empty, and its second byte is read whenever the first is
     * 0x01. When data is non-null, f must be a FeatureMeterMaxMinRecordPerDay or the cast throws
     * ClassCastException. The returned ack is ACK_RESULT, ACK_FAULT or ACK_FINISH; in the no-data
     * branch it can also be CheckResult's default.
     */
    public CheckResult dealResult(Node node, byte[] data, byte[] resStatus,FeatureMeter f){
        CheckResult checkResult = new CheckResult();
        Boolean dataValid = true;
        if(data!=null) {
            FeatureMeterMaxMinRecordPerDay feature = (FeatureMeterMaxMinRecordPerDay)f;
            List<byte[]> identifyList = feature.getIdentifyArr();
            // A first status byte of 0x01 marks the reply as failed, and its second byte becomes
            // failCode; any other value counts as a normal result.
            if(resStatus[0]!=0x01)
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
            else {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = resStatus[1];
            }

            RecordPeakAftercurStruct peakAftercurStruct = new RecordPeakAftercurStruct();

            // Only the first identifier whose bytes match data is used. Both arrays are passed to
            // ByteUtil.compareByteArray with offset 1 and count 3. The identifier's list position
            // picks the record kind, and the break after the switch ends the scan. A match at any
            // position other than 0 or 7 ends the scan without doing anything.
            for(int i=0; i < identifyList.size(); i++)
            {
                if (ByteUtil.compareByteArray(data, 1, identifyList.get(i), 1, 3)) {
                    switch (i) {
                        case 0: {
                            // When isZero reports resStatus as zero from index 5 to its end, the
                            // counter is reset to 1, the target is disabled and ACK_FINISH is
                            // returned at once, so nothing is stored.
                            if (f.isZero(resStatus, 5, resStatus.length)) {
                                Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setEventNum((byte) 1);
                                Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                return checkResult;
                            }
                            // The byte cast wraps, so an event number of 127 becomes -128. The
                            // timestamp is set back by the interval: with a current time of 10000
                            // ms and an interval of 3000 ms it stores 7000. Both steps also run
                            // for failed replies, because the fault check comes after them.
                            Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setEventNum((byte)(Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.getEventNum()+1));
                            Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setTimeStamp(System.currentTimeMillis()-Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.getInterval());
                            if (resStatus[0] == 0x01) {
                                checkResult.debugInfo = String.format("%s: 获取上" + data[0] + "日剩余电流最大相、最大值及发生时刻失败，错误码：%x", node.getTag(), resStatus[1]);
                            }
                            else
                            {
                                peakAftercurStruct.afterCurMaxPhaseMaxVals = new ArrayList<Object>();
                                peakAftercurStruct.afterCurMaxPhaseMaxVals.add(dataValid);
                                // A new object is filled field by field from the feature's value,
                                // so the feature's own instance is not the one stored.
                                FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal maxPhase_mbVal = new FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal();
                                maxPhase_mbVal.maxPhase = feature.getAfterCurMaxPhaseMaxVal().maxPhase;
                                maxPhase_mbVal.maxOrMinValue = feature.getAfterCurMaxPhaseMaxVal().maxOrMinValue;
                                maxPhase_mbVal.happenTime = feature.getAfterCurMaxPhaseMaxVal().happenTime;

                                peakAftercurStruct.afterCurMaxPhaseMaxVals.add(maxPhase_mbVal);
                                // The %d specifiers require maxPhase and maxOrMinValue to be
                                // integral at runtime, or String.format throws.
                                checkResult.debugInfo = String.format("%s: 上%d日剩余电流最大相：%d，最大值：%d，发生时刻：%s", node.getTag(), data[0], maxPhase_mbVal.maxPhase, maxPhase_mbVal.maxOrMinValue, Utils.Data2String(maxPhase_mbVal.happenTime));
                                setBlock(node.getTag(), peakAftercurStruct, i);
                            }
                        }
                        break;
                        // Follows the same steps as position 0, but for the minimum record, using
                        // TARGET_MAXPHASE_MINVALUE and afterCurMaxPhaseMinVals.
                        case 7: {
                            if (f.isZero(resStatus, 5, resStatus.length)) {
                                Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setEventNum((byte) 1);
                                Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setbEnable(false);
                                checkResult.ack = CheckResult.AckType.ACK_FINISH;
                                return checkResult;
                            }
                            Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setEventNum((byte)(Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.getEventNum()+1));
                            Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setTimeStamp(System.currentTimeMillis()-Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.getInterval());
                            if (resStatus[0] == 0x01) {
                                // data[0] is joined into the format pattern instead of being
                                // passed as an argument; since it is a number it adds no format
                                // specifiers.
                                checkResult.debugInfo = String.format("%s: 获取上" + data[0] + "日剩余电流最大相、最小值及发生时刻失败，错误码：%x", node.getTag(), resStatus[1]);
                            }
                            else
                            {
                                peakAftercurStruct.afterCurMaxPhaseMinVals = new ArrayList<Object>();
                                peakAftercurStruct.afterCurMaxPhaseMinVals.add(dataValid);
                                FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal maxPhase_mbVal = new FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal();
                                maxPhase_mbVal.maxPhase = feature.getAfterCurMaxPhaseMinVal().maxPhase;
                                maxPhase_mbVal.maxOrMinValue = feature.getAfterCurMaxPhaseMinVal().maxOrMinValue;
                                maxPhase_mbVal.happenTime = feature.getAfterCurMaxPhaseMinVal().happenTime;
                                peakAftercurStruct.afterCurMaxPhaseMinVals.add(maxPhase_mbVal);
                                checkResult.debugInfo = String.format("%s: 上%d日剩余电流最大相：%d，最小值：%d，发生时刻：%s", node.getTag(), data[0], maxPhase_mbVal.maxPhase, maxPhase_mbVal.maxOrMinValue, Utils.Data2String(maxPhase_mbVal.happenTime));
                                setBlock(node.getTag(), peakAftercurStruct, i);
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
            // With no data, both targets are disabled whatever the status says. When the first
            // status byte is not 0x01, only debugInfo is set and ack keeps CheckResult's default.
            Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE.setbEnable(false);
            Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE.setbEnable(false);
        }
        return checkResult;
    }

    /**
     * Keys are compared ignoring case, and only the first matching entry is updated, in place. For
     * type 0 it updates the maximum list and for type 7 the minimum list; the entry's other list
     * is left as it is. If no key matches, the passed struct itself is inserted, so its unset list
     * stays null.
     */
    private void setBlock(String tag,RecordPeakAftercurStruct peakAftercurStruct, int type){

        Map<String, RecordPeakAftercurStruct> hm = getRecordPeakAftercurValue();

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
                    RecordPeakAftercurStruct block = hm.get(key);

                    switch(type)
                    {
                        case 0:
                            if(peakAftercurStruct.afterCurMaxPhaseMaxVals!=null) {
                                // The stored list is created with exactly two elements, so the
                                // set(0) and set(1) calls on later updates stay within bounds.
                                if (block.afterCurMaxPhaseMaxVals == null){
                                    block.afterCurMaxPhaseMaxVals = new ArrayList<Object>();
                                    block.afterCurMaxPhaseMaxVals.add(peakAftercurStruct.afterCurMaxPhaseMaxVals.get(0));
                                    block.afterCurMaxPhaseMaxVals.add(peakAftercurStruct.afterCurMaxPhaseMaxVals.get(1));
                                }
                                else
                                {
                                    block.afterCurMaxPhaseMaxVals.set(0,peakAftercurStruct.afterCurMaxPhaseMaxVals.get(0));
                                    block.afterCurMaxPhaseMaxVals.set(1,peakAftercurStruct.afterCurMaxPhaseMaxVals.get(1));
                                }
                            }
                            break;
                        case 7:
                            if(peakAftercurStruct.afterCurMaxPhaseMinVals!=null) {
                                if(block.afterCurMaxPhaseMinVals==null) {
                                    block.afterCurMaxPhaseMinVals = new ArrayList<Object>();
                                    block.afterCurMaxPhaseMinVals.add(peakAftercurStruct.afterCurMaxPhaseMinVals.get(0));
                                    block.afterCurMaxPhaseMinVals.add(peakAftercurStruct.afterCurMaxPhaseMinVals.get(1));
                                }
                                else
                                {
                                    block.afterCurMaxPhaseMinVals.set(0,peakAftercurStruct.afterCurMaxPhaseMinVals.get(0));
                                    block.afterCurMaxPhaseMinVals.set(1,peakAftercurStruct.afterCurMaxPhaseMinVals.get(1));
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
            // On first use, an empty map is published with setValue before the tag is inserted
            // below, and LiveData requires setValue to run on the main thread. Later updates
            // change this same map in place, and setBlock does not call setValue for them.
            hm = new HashMap<>();
            getRecordPeakAftercurLiveData().setValue(hm);
        }

        // Reached when the map was just created or when no existing key equals the tag ignoring
        // case.
        if(!bFind)
        {
            hm.put(tag, peakAftercurStruct);
        }
    }


}
