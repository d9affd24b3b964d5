/*
 * Turns meter responses about residual current into CheckResult values and keeps the latest
 * readings for each device tag in a LiveData map. dealResult compares the first four bytes of the
 * response with the meter's identifier list to find which reading arrived. It builds an
 * AfterCurrentStruct holding just that reading and passes it to setElecCurrentBlock with a bitmask
 * naming the filled fields. setElecCurrentBlock merges those fields into the entry already stored
 * for the tag, or adds the struct as a new entry. Each stored reading is a two-item list: a true
 * flag, then the zero-padded text.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterAfterCurrent;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterCurrentViewModel extends ViewModel {
    /**
     * Keyed by node tag; it stays null until the first reading is stored, so getAfterCurrentValue
     * can return null.
     */
    private MutableLiveData<Map<String, AfterCurrentStruct>> mAfterCurrentLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, AfterCurrentStruct>> getAfterCurrentLiveData() {
        return mAfterCurrentLiveData;
    }
    public Map<String, AfterCurrentStruct> getAfterCurrentValue(){
        return mAfterCurrentLiveData.getValue();
    }

    /**
     * The result depends on errCode[0], where 1 means the device reported a failure with its code
     * in errCode[1], and, when contents is non-null, on which identifier its first four bytes
     * match. Most matching successes also update the stored readings. Cases not covered, such as
     * null contents with errCode[0] other than 1, return a CheckResult whose fields all keep their
     * defaults.
     */
    public CheckResult dealResult(Node node, byte[] contents,byte[] errCode, FeatureMeter meter){
        CheckResult result = new CheckResult();
        if(contents == null){
            if(errCode[0] == 1){
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = errCode[1];

                    // -1 is the byte 0xFF; any other code is printed in hex, so a code of 18 shows
                    // as 12.
                    if(errCode[1] == -1) {
                        result.debugInfo = node.getTag() + ": 设备没有响应";
                    }else {
                        result.debugInfo = String.format("%s: 设备没有响应，错误吗： %x", node.getTag(), errCode[1]);
                    }

            }
        }else {
            // The cast expects the residual-current feature. Identifiers 0, 1 and 2 select the max
            // phase, current 1 and current 2, and the last entry selects a read of all values. The
            // tests run in that order, so the first match wins.
            FeatureMeterAfterCurrent featureMeterAfterCurrent = (FeatureMeterAfterCurrent) meter;
            List<byte[]> afterCurrentArr = featureMeterAfterCurrent.getIdentifyArr();
            if(ByteUtil.compareByteArray(contents, 0, afterCurrentArr.get(0), 0, 4)){
                if (errCode[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = errCode[1];
                    result.debugInfo = String.format("%s：获取剩余电流最大相失败，错误码：%x", node.getTag(), errCode[1]);
                } else {
                    // Only rail meters store a max phase; other boards get a message, but ack
                    // stays null and nothing is stored.
                    if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                        result.ack = CheckResult.AckType.ACK_RESULT;
                        AfterCurrentStruct afterCurrentStruct = new AfterCurrentStruct();
                        afterCurrentStruct.After_Current_max_phase = new ArrayList<>();
                        afterCurrentStruct.After_Current_max_phase.add(true);
                        // %02d pads the phase to two digits, so phase 3 is stored as "03".
                        afterCurrentStruct.After_Current_max_phase.add(String.format("%02d", featureMeterAfterCurrent.getAfterCurrentMaxPhase()));
                        result.debugInfo = String.format("%s: 剩余电流最大相：%02d", node.getTag(), featureMeterAfterCurrent.getAfterCurrentMaxPhase());
                        // Bit 1 marks the max-phase field as the one to merge.
                        setElecCurrentBlock(node.getTag(), afterCurrentStruct, 1);
                    }else {
                        result.debugInfo = String.format("%s: 设备没有剩余电流最大相数据项", node.getTag());
                    }
                }
            }else if(ByteUtil.compareByteArray(contents, 0, afterCurrentArr.get(1), 0, 4)){
                if(errCode[0] == 1){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = errCode[1];
                    result.debugInfo = String.format("%s: 获取剩余电流1失败，错误吗：%x", node.getTag(), errCode[1]);
                }else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    AfterCurrentStruct afterCurrentStruct = new AfterCurrentStruct();
                    afterCurrentStruct.After_Current_1 = new ArrayList<>();
                    afterCurrentStruct.After_Current_1.add(true);
                    // %03d pads to three digits, so a current of 7 is stored as "007", while the
                    // debug text keeps it unpadded.
                    afterCurrentStruct.After_Current_1.add(String.format("%03d", featureMeterAfterCurrent.getAfterCurrent1()));
                    result.debugInfo = String.format("%s: 剩余电流1：%d", node.getTag(), featureMeterAfterCurrent.getAfterCurrent1());
                    // Bit 2 selects After_Current_1.
                    setElecCurrentBlock(node.getTag(), afterCurrentStruct, 2);
                }
            }else if(ByteUtil.compareByteArray(contents, 0, afterCurrentArr.get(2), 0, 4)){
                if(errCode[0] == 1){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = errCode[1];
                    result.debugInfo = String.format("%s: 获取剩余电流2失败，错误吗：%x", node.getTag(), errCode[1]);
                }else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    AfterCurrentStruct afterCurrentStruct = new AfterCurrentStruct();
                    afterCurrentStruct.After_Current_2 = new ArrayList<>();
                    afterCurrentStruct.After_Current_2.add(true);
                    afterCurrentStruct.After_Current_2.add(String.format("%03d", featureMeterAfterCurrent.getAfterCurrent2()));
                    result.debugInfo = String.format("%s: 剩余电流2：%d", node.getTag(), featureMeterAfterCurrent.getAfterCurrent2());
                    // Bit 4 selects After_Current_2.
                    setElecCurrentBlock(node.getTag(), afterCurrentStruct, 4);
                }
            }else if(ByteUtil.compareByteArray(contents, 0,  afterCurrentArr.get(afterCurrentArr.size() - 1), 0, 4)){
                if(errCode[0] == 1){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = errCode[1];
                    result.debugInfo = String.format("%s: 获取所有剩余电流失败，错误吗：%x", node.getTag(), errCode[1]);
                }else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    AfterCurrentStruct afterCurrentStruct = new AfterCurrentStruct();
                    // What a full read stores depends on the board: single meters store both
                    // currents, and rail meters store the max phase and current 1. Other board
                    // types get ACK_RESULT with no message and nothing stored.
                    if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                        afterCurrentStruct.After_Current_1 = new ArrayList<>();
                        afterCurrentStruct.After_Current_1.add(true);
                        afterCurrentStruct.After_Current_1.add(String.format("%03d", featureMeterAfterCurrent.getAfterCurrent1()));

                        afterCurrentStruct.After_Current_2 = new ArrayList<>();
                        afterCurrentStruct.After_Current_2.add(true);
                        afterCurrentStruct.After_Current_2.add(String.format("%03d", featureMeterAfterCurrent.getAfterCurrent2()));
                        result.debugInfo = String.format("%s: 剩余电流1：%d 剩余电流2：%d", node.getTag(), featureMeterAfterCurrent.getAfterCurrent1(), featureMeterAfterCurrent.getAfterCurrent2());
                        // 6 = 2 | 4, so both current fields are merged and any max phase already
                        // stored is kept.
                        setElecCurrentBlock(node.getTag(), afterCurrentStruct, 6);
                    }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                        afterCurrentStruct.After_Current_max_phase = new ArrayList<>();
                        afterCurrentStruct.After_Current_max_phase.add(true);
                        afterCurrentStruct.After_Current_max_phase.add(String.format("%02d", featureMeterAfterCurrent.getAfterCurrentMaxPhase()));
                        afterCurrentStruct.After_Current_1 = new ArrayList<>();
                        afterCurrentStruct.After_Current_1.add(true);
                        // Rail meters pad current 1 to four digits, so 7 becomes "0007", unlike
                        // the three digits used elsewhere.
                        afterCurrentStruct.After_Current_1.add(String.format("%04d", featureMeterAfterCurrent.getAfterCurrent1()));
                        result.debugInfo = String.format("%s：剩余电流最大相：%02d 剩余电流值：%04d", node.getTag(), featureMeterAfterCurrent.getAfterCurrentMaxPhase(), featureMeterAfterCurrent.getAfterCurrent1());
                        // 3 = 1 | 2, which selects the max phase and current 1.
                        setElecCurrentBlock(node.getTag(), afterCurrentStruct, 3);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Merges the fields whose bit is set in status (1 max phase, 2 current 1, 4 current 2) into
     * the entry whose key equals tag, ignoring case. Each set bit needs the matching list in
     * afterCurrentStruct to hold two items. Existing lists are overwritten at indexes 0 and 1, so
     * they must already hold two items. If no key matches, the whole struct is stored under tag,
     * including fields whose bits are clear.
     */
    private void setElecCurrentBlock(String tag, AfterCurrentStruct afterCurrentStruct, int status){
        Map<String, AfterCurrentStruct> map = getAfterCurrentValue();
        boolean isUpdate = false;
        if(map != null) {
            for (String s : map.keySet()) {
                if (s.equalsIgnoreCase(tag)) {
                    AfterCurrentStruct existing = map.get(s);
                    if ((status & 1) != 0){
                        if(existing.After_Current_max_phase == null){
                            existing.After_Current_max_phase = new ArrayList<>();
                            existing.After_Current_max_phase.add(afterCurrentStruct.After_Current_max_phase.get(0));
                            existing.After_Current_max_phase.add(afterCurrentStruct.After_Current_max_phase.get(1));
                        }else
                        {
                            existing.After_Current_max_phase.set(0, afterCurrentStruct.After_Current_max_phase.get(0));
                            existing.After_Current_max_phase.set(1, afterCurrentStruct.After_Current_max_phase.get(1));
                        }
                    }
                    if ((status & 2) != 0){
                        if(existing.After_Current_1 == null){
                            existing.After_Current_1 = new ArrayList<>();
                            existing.After_Current_1.add(afterCurrentStruct.After_Current_1.get(0));
                            existing.After_Current_1.add(afterCurrentStruct.After_Current_1.get(1));
                        }else
                        {
                            existing.After_Current_1.set(0, afterCurrentStruct.After_Current_1.get(0));
                            existing.After_Current_1.set(1, afterCurrentStruct.After_Current_1.get(1));
                        }
                    }
                    if ((status & 4) != 0){
                        if(existing.After_Current_2 == null){
                            existing.After_Current_2 = new ArrayList<>();
                            existing.After_Current_2.add(afterCurrentStruct.After_Current_2.get(0));
                            existing.After_Current_2.add(afterCurrentStruct.After_Current_2.get(1));
                        }else
                        {
                            existing.After_Current_2.set(0, afterCurrentStruct.After_Current_2.get(0));
                            existing.After_Current_2.set(1, afterCurrentStruct.After_Current_2.get(1));
                        }
                    }
                    // Only the first case-insensitive match is updated, so a tag that differs only
                    // in case never gets a second entry.
                    isUpdate = true;
                    break;
                }
            }
        }else {
            // Only this path calls setValue; later puts and in-place edits change the same map
            // without notifying observers, so observers see new readings only when they read the
            // value again.
            map = new HashMap<>();
            getAfterCurrentLiveData().setValue(map);
        }
        if(!isUpdate){
            map.put(tag, afterCurrentStruct);
        }
    }

    public static class AfterCurrentStruct {
        /**
         * Each field is null until read, otherwise [Boolean true, formatted value].
         */
        public List<Object> After_Current_max_phase;
        public List<Object> After_Current_1;
        public List<Object> After_Current_2;
    }
}
