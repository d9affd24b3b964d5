/*
 * Turns meter replies about electric current into CheckResult values and keeps the latest readings
 * for each device in a LiveData map. dealResult reads a fault flag and a fault code from dataAsk.
 * It works out which reading a reply is for by matching the first four bytes of dataOK against the
 * feature's identifiers, and builds a partial ElecCurrentStruct for each successful reply.
 * setElecCurrentBlock then merges that partial struct into the map entry for the node's tag, with
 * a bit mask saying which fields are filled. Observers read the map through the LiveData getter.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterElecCurrent;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElecCurrentViewModel extends ViewModel {
    /**
     * Holds one ElecCurrentStruct per node tag; the value stays null until the first successful
     * reading creates the map in setElecCurrentBlock.
     */
    private MutableLiveData<Map<String, ElecCurrentStruct>> mElecCurrentLiveData = new MutableLiveData<>();

    /**
     * Later readings change entries in place inside the map object this LiveData already holds.
     */
    public MutableLiveData<Map<String, ElecCurrentStruct>> getElecCurrentLiveData() {
        return mElecCurrentLiveData;
    }

    /**
     * Returns null until a reading has been stored.
     */
    public Map<String, ElecCurrentStruct> getElecCurrentValue() {
        return mElecCurrentLiveData.getValue();
    }

    /**
     * dataAsk[0] equal to 1 marks a failure and dataAsk[1] carries its code; any other value in
     * dataAsk[0] counts as success. Which identifier matches decides which feature getters are
     * read and which mask bits are passed to the merge. Only the branch taken writes to ret.
     */
    public CheckResult dealResult(Node node, byte[] dataOK, byte[] dataAsk, FeatureMeter feature) {
        CheckResult ret = new CheckResult();
        // With no dataOK the reply cannot be matched to a reading, so only the failure case is
        // filled in; otherwise ret is returned as constructed.
        if (dataOK == null) {
            if (dataAsk[0] == 1) {
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                // A code of -1 (the byte 0xFF) gets a message without a code. Other codes print in
                // hex, where a negative byte shows as its unsigned value, e.g. -2 prints as fe.
                if (dataAsk[1] == -1) ret.debugInfo = node.getTag() + ": 设备没有响应";
                else ret.debugInfo = String.format("%s: 设备没有响应，错误吗： %x", node.getTag(), dataAsk[1]);
            }
            return ret;
        }
        // The cast expects the electric-current feature whenever dataOK is present.
        FeatureMeterElecCurrent elecCurrent = (FeatureMeterElecCurrent)feature;
        // Identifiers 0 to 5 each stand for one field, in the order A, B, C, A protect, B protect,
        // C protect, and identifier 6 stands for the combined reading. The first match wins, and a
        // dataOK that matches none leaves ret as constructed.
        if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(0), 0, 4)) {
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取A相电流失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                // Each field list holds Boolean true at index 0 and the value formatted to one
                // decimal at index 1, e.g. 12.345 becomes 12.3. String.format uses the default
                // locale, so the decimal mark can be a comma.
                ecs.A_Current = new ArrayList<>();
                ecs.A_Current.add(true);
                ecs.A_Current.add(String.format("%.1f",elecCurrent.getA_Current()));
                ret.debugInfo = String.format("%s: A相电流：%.1f", node.getTag(), elecCurrent.getA_Current());
                // Mask 0x01 makes the merge copy only A_Current; the struct's other lists stay
                // null and are not read.
                setElecCurrentBlock(node.getTag(), ecs, 0x01);
            }
        } else if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(1), 0, 4)) {
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取B相电流失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                ecs.B_Current = new ArrayList<>();
                ecs.B_Current.add(true);
                ecs.B_Current.add(String.format("%.1f",elecCurrent.getB_Current()));
                ret.debugInfo = String.format("%s: B相电流：%.1f", node.getTag(), elecCurrent.getB_Current());
                // Mask 0x02 copies only B_Current.
                setElecCurrentBlock(node.getTag(), ecs, 0x02);
            }
        } else if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(2), 0, 4)) {
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取C相电流失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                ecs.C_Current = new ArrayList<>();
                ecs.C_Current.add(true);
                ecs.C_Current.add(String.format("%.1f",elecCurrent.getC_Current()));
                ret.debugInfo = String.format("%s: C相电流：%.1f", node.getTag(), elecCurrent.getC_Current());
                // Mask 0x04 copies only C_Current.
                setElecCurrentBlock(node.getTag(), ecs, 0x04);
            }
        } else if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(3), 0, 4)) {
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取A相保护电流失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                ecs.A_Current_Protect = new ArrayList<>();
                ecs.A_Current_Protect.add(true);
                ecs.A_Current_Protect.add(String.format("%.1f",elecCurrent.getA_Current_Protect()));
                ret.debugInfo = String.format("%s: A相保护电流：%.1f", node.getTag(), elecCurrent.getA_Current_Protect());
                // Mask 0x08 copies only A_Current_Protect.
                setElecCurrentBlock(node.getTag(), ecs, 0x08);
            }
        } else if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(4), 0, 4)) {
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取B相保护电流失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                ecs.B_Current_Protect = new ArrayList<>();
                ecs.B_Current_Protect.add(true);
                ecs.B_Current_Protect.add(String.format("%.1f",elecCurrent.getB_Current_Protect()));
                ret.debugInfo = String.format("%s: B相保护电流：%.1f", node.getTag(), elecCurrent.getB_Current_Protect());
                // Mask 0x10 copies only B_Current_Protect.
                setElecCurrentBlock(node.getTag(), ecs, 0x10);
            }
        } else if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(5), 0, 4)) {
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取C相保护电流失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                ecs.C_Current_Protect = new ArrayList<>();
                ecs.C_Current_Protect.add(true);
                ecs.C_Current_Protect.add(String.format("%.1f",elecCurrent.getC_Current_Protect()));
                ret.debugInfo = String.format("%s: C相保护电流：%.1f", node.getTag(), elecCurrent.getC_Current_Protect());
                // Mask 0x20 copies only C_Current_Protect.
                setElecCurrentBlock(node.getTag(), ecs, 0x20);
            }
        } else if (ByteUtil.compareByteArray(dataOK, 0, elecCurrent.getIdentifyArr().get(6), 0, 4)){
            if (dataAsk[0] == 1){
                ret.ack = CheckResult.AckType.ACK_FAULT;
                ret.failCode = dataAsk[1];
                ret.debugInfo = String.format("%s: 获取三相电流(包括保护电流)失败，错误吗：%x", node.getTag(), dataAsk[1]);
            } else  {
                // The combined reply always fills A, B and C; whether the protect currents are
                // added depends on the board type.
                ret.ack = CheckResult.AckType.ACK_RESULT;
                ElecCurrentStruct ecs = new ElecCurrentStruct();
                ecs.A_Current = new ArrayList<>();
                ecs.A_Current.add(true);
                ecs.A_Current.add(String.format("%.1f",elecCurrent.getA_Current()));
                ecs.B_Current = new ArrayList<>();
                ecs.B_Current.add(true);
                ecs.B_Current.add(String.format("%.1f",elecCurrent.getB_Current()));
                ecs.C_Current = new ArrayList<>();
                ecs.C_Current.add(true);
                ecs.C_Current.add(String.format("%.1f",elecCurrent.getC_Current()));
                // Only single-meter boards have their protect currents read and stored; other
                // boards leave those three lists null in ecs.
                if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                    ecs.A_Current_Protect = new ArrayList<>();
                    ecs.A_Current_Protect.add(true);
                    ecs.A_Current_Protect.add(String.format("%.1f", elecCurrent.getA_Current_Protect()));
                    ecs.B_Current_Protect = new ArrayList<>();
                    ecs.B_Current_Protect.add(true);
                    ecs.B_Current_Protect.add(String.format("%.1f", elecCurrent.getB_Current_Protect()));
                    ecs.C_Current_Protect = new ArrayList<>();
                    ecs.C_Current_Protect.add(true);
                    ecs.C_Current_Protect.add(String.format("%.1f", elecCurrent.getC_Current_Protect()));
                    ret.debugInfo = String.format("%s: A相电流：%.1f B相电流：%.1f C相电流：%.1f \nA相保护电流：%.1f B相保护电流：%.1f C相保护电流：%.1f",
                            node.getTag(),
                            elecCurrent.getA_Current(),
                            elecCurrent.getB_Current(),
                            elecCurrent.getC_Current(),
                            elecCurrent.getA_Current_Protect(),
                            elecCurrent.getB_Current_Protect(),
                            elecCurrent.getC_Current_Protect());
                    // 0x3F sets all six bits from 0x01 through 0x20, so every field is merged.
                    setElecCurrentBlock(node.getTag(), ecs, 0x3F);
                }
                else {
                    ret.debugInfo = String.format("%s: A相电流：%.1f B相电流：%.1f C相电流：%.1f",
                            node.getTag(),
                            elecCurrent.getA_Current(),
                            elecCurrent.getB_Current(),
                            elecCurrent.getC_Current());
                    // 0x07 covers only A, B and C, so the merge never reads the null protect lists
                    // in ecs. An existing entry keeps its earlier protect values.
                    setElecCurrentBlock(node.getTag(), ecs, 0x07);
                }
            }
        }
        return ret;
    }

    // flag bits select the fields to copy: 0x01 A, 0x02 B, 0x04 C, 0x08/0x10/0x20 protect A/B/C
    private void setElecCurrentBlock(String tag, ElecCurrentStruct ecs, int flag) {
        // Merges ecs into the entry whose key equals tag, ignoring case. If there is no such
        // entry, ecs itself becomes the entry, including any null lists it carries.
        Map<String, ElecCurrentStruct> ecsMap = getElecCurrentValue();
        boolean bGet = false;
        if (ecsMap != null) {
            for (String key : ecsMap.keySet()) {
                // Keys compare case-insensitively, so the tags N1 and n1 share one entry; a new
                // entry stores the tag exactly as given.
                if (key.equalsIgnoreCase(tag)) {
                    bGet = true;
                    ElecCurrentStruct ecGet = ecsMap.get(key);
                    if ((flag & 0x01) != 0) {
                        // A missing list is created with the two incoming items. An existing list
                        // has its two slots overwritten, which needs it to already hold at least
                        // two items.
                        if (ecGet.A_Current == null) {
                            ecGet.A_Current = new ArrayList<>();
                            ecGet.A_Current.add(ecs.A_Current.get(0));
                            ecGet.A_Current.add(ecs.A_Current.get(1));
                        } else {
                            ecGet.A_Current.set(0, ecs.A_Current.get(0));
                            ecGet.A_Current.set(1, ecs.A_Current.get(1));
                        }
                    }
                    if ((flag & 0x02) != 0) {
                        if (ecGet.B_Current == null) {
                            ecGet.B_Current = new ArrayList<>();
                            ecGet.B_Current.add(ecs.B_Current.get(0));
                            ecGet.B_Current.add(ecs.B_Current.get(1));
                        } else {
                            ecGet.B_Current.set(0, ecs.B_Current.get(0));
                            ecGet.B_Current.set(1, ecs.B_Current.get(1));
                        }
                    }
                    if ((flag & 0x04) != 0) {
                        if (ecGet.C_Current == null) {
                            ecGet.C_Current = new ArrayList<>();
                            ecGet.C_Current.add(ecs.C_Current.get(0));
                            ecGet.C_Current.add(ecs.C_Current.get(1));
                        } else {
                            ecGet.C_Current.set(0, ecs.C_Current.get(0));
                            ecGet.C_Current.set(1, ecs.C_Current.get(1));
                        }
                    }
                    if ((flag & 0x08) != 0) {
                        if (ecGet.A_Current_Protect == null) {
                            ecGet.A_Current_Protect = new ArrayList<>();
                            ecGet.A_Current_Protect.add(ecs.A_Current_Protect.get(0));
                            ecGet.A_Current_Protect.add(ecs.A_Current_Protect.get(1));
                        } else {
                            ecGet.A_Current_Protect.set(0, ecs.A_Current_Protect.get(0));
                            ecGet.A_Current_Protect.set(1, ecs.A_Current_Protect.get(1));
                        }
                    }
                    if ((flag & 0x10) != 0) {
                        if (ecGet.B_Current_Protect == null) {
                            ecGet.B_Current_Protect = new ArrayList<>();
                            ecGet.B_Current_Protect.add(ecs.B_Current_Protect.get(0));
                            ecGet.B_Current_Protect.add(ecs.B_Current_Protect.get(1));
                        } else {
                            ecGet.B_Current_Protect.set(0, ecs.B_Current_Protect.get(0));
                            ecGet.B_Current_Protect.set(1, ecs.B_Current_Protect.get(1));
                        }
                    }
                    if ((flag & 0x20) != 0) {
                        if (ecGet.C_Current_Protect == null) {
                            ecGet.C_Current_Protect = new ArrayList<>();
                            ecGet.C_Current_Protect.add(ecs.C_Current_Protect.get(0));
                            ecGet.C_Current_Protect.add(ecs.C_Current_Protect.get(1));
                        } else {
                            ecGet.C_Current_Protect.set(0, ecs.C_Current_Protect.get(0));
                            ecGet.C_Current_Protect.set(1, ecs.C_Current_Protect.get(1));
                        }
                    }
                    // Stops at the first matching key, so at most one entry is updated.
                    break;
                }
            }
        } else {
            // setValue is a LiveData call that must run on the main thread, so dealResult must run
            // there when it stores the first reading. The new entry is put after setValue, into
            // the same map object.
            ecsMap = new HashMap<>();
            getElecCurrentLiveData().setValue(ecsMap);
        }
        // Reached both when the map was just created and when no key matched the tag.
        if (!bGet) {
            ecsMap.put(tag, ecs);
        }
    }

    /**
     * One device's current readings. A null field has never been received for that device;
     * otherwise it is the two-item list of true and the formatted value built in dealResult.
     */
    public static class ElecCurrentStruct {
        public List<Object> A_Current;
        public List<Object> A_Current_Protect;
        public List<Object> B_Current;
        public List<Object> B_Current_Protect;
        public List<Object> C_Current;
        public List<Object> C_Current_Protect;
    }
}
