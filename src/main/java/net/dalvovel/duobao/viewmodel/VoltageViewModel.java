/*
 * Turns a meter node's voltage replies into a CheckResult and keeps the latest per-node readings
 * in a LiveData map keyed by node tag. dealResult matches the reply's command identifier against
 * the voltage feature's identifier list. It then builds a VoltageStruct holding only the channels
 * that reply covers, and fills the result's ack, fail code and debug text. It hands the struct,
 * with a channel bitmask, to setVoltageBlock, which merges just the masked channels into the
 * stored entry for that tag or stores the struct as a new entry.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterVoltage;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoltageViewModel extends ViewModel {
    /**
     * Holds the one map shared by all nodes; setVoltageBlock creates it on the first stored
     * reading and later changes it in place, so its value stays null until then.
     */
    private MutableLiveData<Map<String, VoltageStruct>> mVoltageLiveData = new MutableLiveData<>();

    /**
     * Per-node snapshot: each channel list holds a Boolean flag at index 0 and the reading as a
     * one-decimal String at index 1, and a null list means that channel has not been reported.
     */
    public static class VoltageStruct {
        public List<Object> A_Voltage;
        public List<Object> B_Voltage;
        public List<Object> C_Voltage;
        public List<Object> GND_Voltage;
        public List<Object> PE_Voltage;
    }

    public MutableLiveData<Map<String, VoltageStruct>> getVoltageLiveData() {
        return mVoltageLiveData;
    }

    /**
     * Returns null until setVoltageBlock has stored a first reading.
     */
    public Map<String, VoltageStruct> getVoltageValue() {
        return getVoltageLiveData().getValue();
    }

    /**
     * A null commandId marks a reply not tied to a voltage command; otherwise the first four bytes
     * of commandId select the channel. A rawData[0] of 1 signals failure, with the device's error
     * code in rawData[1], so rawData needs at least two bytes on failure.
     */
    public CheckResult dealResult(Node node, byte[] commandId, byte[] rawData, FeatureMeter feature) {
        CheckResult checkResult = new CheckResult();

        if (commandId == null) {
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = rawData[1];
                // 0xff is the code shown as no response; any other code is printed in hex, and
                // Formatter prints a negative byte as its unsigned value, so 0xEE appears as ee.
                if (rawData[1] == (byte)0xff) {
                    checkResult.debugInfo = String.format("%s: 设备没有响应", node.getTag());
                } else {
                    checkResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), rawData[1]);
                }
            }
            // Without a fault, the result is returned as constructed, with no ack set here.
            return checkResult;
        }

        // The cast assumes a voltage meter feature; identifiers 0 to 4 pick the A, B, C, GND and
        // PE single-channel commands and the last one the all-channel read, checked in that order
        // so the first match wins.
        FeatureMeterVoltage featureMeterVoltage = (FeatureMeterVoltage) feature;
        List<byte[]> commandIdentifyArr = featureMeterVoltage.getIdentifyArr();
        VoltageStruct voltageStruct = new VoltageStruct();

        if (ByteUtil.compareByteArray(commandId, 0, commandIdentifyArr.get(0), 0, 4)) {
            // Index 0 is always true and index 1 is the reading, or "0.0" on failure, so
            // setVoltageBlock can copy both entries.
            voltageStruct.A_Voltage = new ArrayList<>(2);
            voltageStruct.A_Voltage.add(0, true);
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = rawData[1];
                voltageStruct.A_Voltage.add(1, "0.0");
                // %d prints the error byte signed, so 0xEE reads as -18 here, while the
                // null-command path would show ee.
                checkResult.debugInfo = String.format("%s: 获取A相电压失败，错误码：%d", node.getTag(), rawData[1]);
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                // %.1f rounds to one decimal in the default locale, so 229.96 becomes "230.0", and
                // some locales use a comma separator.
                voltageStruct.A_Voltage.add(1, String.format("%.1f", featureMeterVoltage.getA_Voltage()));
                checkResult.debugInfo = String.format("%s: A相电压：%.1f", node.getTag(), featureMeterVoltage.getA_Voltage());
            }
            // Bit 1 marks channel A only, so any other channels already stored for this tag keep
            // their values.
            setVoltageBlock(node.getTag(), voltageStruct, (1));
        } else if (ByteUtil.compareByteArray(commandId, 0, commandIdentifyArr.get(1), 0, 4)) {
            voltageStruct.B_Voltage = new ArrayList<>(2);
            voltageStruct.B_Voltage.add(0, true);
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = rawData[1];
                voltageStruct.B_Voltage.add(1, "0.0");
                checkResult.debugInfo = String.format("%s: 获取B相电压失败，错误码：%d", node.getTag(), rawData[1]);
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                voltageStruct.B_Voltage.add(1, String.format("%.1f", featureMeterVoltage.getB_Voltage()));
                checkResult.debugInfo = String.format("%s: B相电压：%.1f", node.getTag(), featureMeterVoltage.getB_Voltage());
            }
            setVoltageBlock(node.getTag(), voltageStruct, (2));
        } else if (ByteUtil.compareByteArray(commandId, 0, commandIdentifyArr.get(2), 0, 4)) {
            voltageStruct.C_Voltage = new ArrayList<>(2);
            voltageStruct.C_Voltage.add(0, true);
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = rawData[1];
                voltageStruct.C_Voltage.add(1, "0.0");
                checkResult.debugInfo = String.format("%s: 获取C相电压失败，错误码：%d", node.getTag(), rawData[1]);
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                voltageStruct.C_Voltage.add(1, String.format("%.1f", featureMeterVoltage.getC_Voltage()));
                checkResult.debugInfo = String.format("%s: C相电压：%.1f", node.getTag(), featureMeterVoltage.getC_Voltage());
            }
            // The bits 1, 2, 4, 8 and 16 each select one channel in setVoltageBlock: A, B, C, GND
            // and PE.
            setVoltageBlock(node.getTag(), voltageStruct, (4));
        } else if (ByteUtil.compareByteArray(commandId, 0, commandIdentifyArr.get(3), 0, 4)) {
            voltageStruct.GND_Voltage = new ArrayList<>(2);
            voltageStruct.GND_Voltage.add(0, true);
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = rawData[1];
                voltageStruct.GND_Voltage.add(1, "0.0");
                checkResult.debugInfo = String.format("%s: 获取零地电压失败，错误码：%d", node.getTag(), rawData[1]);
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                voltageStruct.GND_Voltage.add(1, String.format("%.1f", featureMeterVoltage.getGND_Voltage()));
                checkResult.debugInfo = String.format("%s: 零地电压：%.1f", node.getTag(), featureMeterVoltage.getGND_Voltage());
            }
            setVoltageBlock(node.getTag(), voltageStruct, (8));
        } else if (ByteUtil.compareByteArray(commandId, 0 , commandIdentifyArr.get(4), 0, 4)) {
            voltageStruct.PE_Voltage = new ArrayList<>(2);
            voltageStruct.PE_Voltage.add(0, true);
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = rawData[1];
                voltageStruct.PE_Voltage.add(1, "0.0");
                checkResult.debugInfo = String.format("%s: 获取PE电压失败，错误码：%d", node.getTag(), rawData[1]);
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                voltageStruct.PE_Voltage.add(1, String.format("%.1f", featureMeterVoltage.getPE_Voltage()));
                checkResult.debugInfo = String.format("%s: PE电压：%.1f", node.getTag(), featureMeterVoltage.getPE_Voltage());
            }
            setVoltageBlock(node.getTag(), voltageStruct, (16));
        } else if (ByteUtil.compareByteArray(commandId, 0, commandIdentifyArr.get(commandIdentifyArr.size() - 1), 0, 4)) {
            // For the all-channel read, A, B and C are always filled, but GND and PE only on
            // single meters. The mask must therefore leave out any list that stays null.
            voltageStruct.A_Voltage = new ArrayList<>();
            voltageStruct.A_Voltage.add(true);
            voltageStruct.B_Voltage = new ArrayList<>();
            voltageStruct.B_Voltage.add(true);
            voltageStruct.C_Voltage = new ArrayList<>();
            voltageStruct.C_Voltage.add(true);
            if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                voltageStruct.GND_Voltage = new ArrayList<>();
                voltageStruct.GND_Voltage.add(true);
                voltageStruct.PE_Voltage = new ArrayList<>();
                voltageStruct.PE_Voltage.add(true);
            }
            if (rawData[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                checkResult.failCode = rawData[1];
                voltageStruct.A_Voltage.add("0.0");
                voltageStruct.B_Voltage.add("0.0");
                voltageStruct.C_Voltage.add("0.0");
                checkResult.debugInfo = String.format("%s: 获取三相电压失败，错误码：%d", node.getTag(), rawData[1]);
                // GND/PE channels only exist on single meters
                if (voltageStruct.GND_Voltage != null) {
                    voltageStruct.GND_Voltage.add("0.0");
                    voltageStruct.PE_Voltage.add("0.0");
                    // 1|2|4|8|16 is 31, covering all five channels, while 1|2|4 is 7 for the three
                    // phases only.
                    setVoltageBlock(node.getTag(), voltageStruct, (1 | 2 | 4 | 8 | 16));
                } else {
                    setVoltageBlock(node.getTag(), voltageStruct, (1 | 2 | 4));
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                voltageStruct.A_Voltage.add(String.format("%.1f", featureMeterVoltage.getA_Voltage()));
                voltageStruct.B_Voltage.add(String.format("%.1f", featureMeterVoltage.getB_Voltage()));
                voltageStruct.C_Voltage.add(String.format("%.1f", featureMeterVoltage.getC_Voltage()));

                // Only rail and single meters are handled; for any other board type nothing is
                // stored and debugInfo is left unset.
                if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    checkResult.debugInfo = String.format("%s: A相电压：%.1f B相电压：%.1f C相电压：%.1f", node.getTag(), featureMeterVoltage.getA_Voltage(), featureMeterVoltage.getB_Voltage(), featureMeterVoltage.getC_Voltage());
                    setVoltageBlock(node.getTag(), voltageStruct, (1 | 2 | 4));
                } else if(node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
                    // GND_Voltage and PE_Voltage exist here because they were created above for
                    // the same SINGLE_METER board type.
                    voltageStruct.GND_Voltage.add(String.format("%.1f", featureMeterVoltage.getGND_Voltage()));
                    voltageStruct.PE_Voltage.add(String.format("%.1f", featureMeterVoltage.getPE_Voltage()));
                    checkResult.debugInfo = String.format("%s: A相电压：%.1f B相电压：%.1f C相电压：%.1f \n 零地电压：%.1f PE电压：%.1f", node.getTag(), featureMeterVoltage.getA_Voltage(), featureMeterVoltage.getB_Voltage(), featureMeterVoltage.getC_Voltage(), featureMeterVoltage.getGND_Voltage(), featureMeterVoltage.getPE_Voltage());
                    setVoltageBlock(node.getTag(), voltageStruct, (1 | 2 | 4 | 8 | 16));
                }
            }
        }
        return checkResult;
    }

    // channelMark bits: 1 = A, 2 = B, 4 = C, 8 = GND, 16 = PE
    private void setVoltageBlock(String tag, VoltageStruct voltageStruct, int channelMark) {
        // Reads the current shared map; null means no reading has been stored for any node yet.
        Map<String, VoltageStruct> voltageMap = getVoltageValue();
        boolean newAdd = true;
        if (voltageMap != null) {
            for (String key : voltageMap.keySet()) {
                // Tags match ignoring case, so a tag differing only in case updates the existing
                // entry, which keeps the key's first spelling.
                if (key.equalsIgnoreCase(tag)) {
                    VoltageStruct data = voltageMap.get(key);
                    // Each set bit copies the flag and reading from the incoming list, which must
                    // hold two entries for that channel. A missing list in the stored entry is
                    // created first, and set keeps an existing list object in place.
                    if ((channelMark & (1)) != 0) {
                        if (data.A_Voltage == null) {
                            data.A_Voltage = new ArrayList<>();
                            data.A_Voltage.add(voltageStruct.A_Voltage.get(0));
                            data.A_Voltage.add(voltageStruct.A_Voltage.get(1));
                        } else {
                            data.A_Voltage.set(0, voltageStruct.A_Voltage.get(0));
                            data.A_Voltage.set(1, voltageStruct.A_Voltage.get(1));
                        }
                    }
                    if ((channelMark & (2)) != 0) {
                        if (data.B_Voltage == null) {
                            data.B_Voltage = new ArrayList<>();
                            data.B_Voltage.add(voltageStruct.B_Voltage.get(0));
                            data.B_Voltage.add(voltageStruct.B_Voltage.get(1));
                        } else {
                            data.B_Voltage.set(0, voltageStruct.B_Voltage.get(0));
                            data.B_Voltage.set(1, voltageStruct.B_Voltage.get(1));
                        }
                    }
                    if ((channelMark & (4)) != 0) {
                        if (data.C_Voltage == null) {
                            data.C_Voltage = new ArrayList<>();
                            data.C_Voltage.add(voltageStruct.C_Voltage.get(0));
                            data.C_Voltage.add(voltageStruct.C_Voltage.get(1));
                        } else {
                            data.C_Voltage.set(0, voltageStruct.C_Voltage.get(0));
                            data.C_Voltage.set(1, voltageStruct.C_Voltage.get(1));
                        }
                    }
                    if ((channelMark & (8)) != 0) {
                        if (data.GND_Voltage == null) {
                            data.GND_Voltage = new ArrayList<>();
                            data.GND_Voltage.add(voltageStruct.GND_Voltage.get(0));
                            data.GND_Voltage.add(voltageStruct.GND_Voltage.get(1));
                        } else {
                            data.GND_Voltage.set(0, voltageStruct.GND_Voltage.get(0));
                            data.GND_Voltage.set(1, voltageStruct.GND_Voltage.get(1));
                        }
                    }
                    if ((channelMark & (16)) != 0) {
                        if (data.PE_Voltage == null) {
                            data.PE_Voltage = new ArrayList<>();
                            data.PE_Voltage.add(voltageStruct.PE_Voltage.get(0));
                            data.PE_Voltage.add(voltageStruct.PE_Voltage.get(1));
                        } else {
                            data.PE_Voltage.set(0, voltageStruct.PE_Voltage.get(0));
                            data.PE_Voltage.set(1, voltageStruct.PE_Voltage.get(1));
                        }
                    }
                    // Stops at the first matching key, so no second entry is added for the same
                    // node.
                    newAdd = false;
                    break;
                }
            }
        } else {
            // LiveData.setValue must be called on the main thread. The map is published before the
            // put below fills it, and later changes are made in place without another setValue.
            voltageMap = new HashMap<>();
            getVoltageLiveData().setValue(voltageMap);
        }
        if (newAdd) {
            // A new tag stores the incoming struct itself, with channels outside the mask left
            // null.
            voltageMap.put(tag, voltageStruct);
        }
    }
}
