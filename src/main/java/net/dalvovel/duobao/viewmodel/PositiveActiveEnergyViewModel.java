/*
 * Turns replies from a metering node into positive active energy readings and keeps the latest
 * readings for each node tag in one LiveData map. A caller passes each reply to dealResult along
 * with its 4-byte identifier, its status header and the FeatureMeter that parsed it. dealResult
 * uses the identifier to choose which of the five readings the reply carries: one each for total,
 * feng, ping, guo and jian, or all five at once. It builds a CheckResult with an ack type, a fail
 * code and a log message. Successful readings are merged into the shared map by
 * setPositiveActiveEnergyBlock, with a bit mask naming which readings changed.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPositiveActiveEnergy;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 能耗数据
 *
 * @description: 能耗数据VM
 */

public class PositiveActiveEnergyViewModel extends ViewModel {

    /**
     * Holds one node's five readings. Each list is either null (never read) or has two entries:
     * Boolean true, then the value as a string with two decimals.
     */
    public static class PositiveActiveEnergyStruct {
        public List<Object> totalEnergy;
        public List<Object> fengEnergy;
        public List<Object> pingEnergy;
        public List<Object> guoEnergy;
        public List<Object> jianEnergy;
    }

    /**
     * Maps a node tag to its readings. The map stays null until the first successful reading, and
     * later readings change it in place.
     */
    private MutableLiveData<Map<String, PositiveActiveEnergyStruct>> mPositiveActiveEnergyLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, PositiveActiveEnergyStruct>> getPositiveActiveEnergyLiveData() {
        return mPositiveActiveEnergyLiveData;
    }

    /**
     * Returns null until setPositiveActiveEnergyBlock has created the map.
     */
    public Map<String, PositiveActiveEnergyStruct> getPositiveActiveEnergyValue() {
        return mPositiveActiveEnergyLiveData.getValue();
    }

    /**
     * The first byte of header is the status, and 1 marks a failure; the second byte is then the
     * device error code. The first 4 bytes of arr are matched against the feature's identifiers to
     * find the request. If no case below applies, the CheckResult is returned as constructed.
     */
    public CheckResult dealResult(Node mNode, byte[] arr, byte[] header, FeatureMeter feature) {
        CheckResult result = new CheckResult();
        // A null payload only produces a fault when the status is 1; with any other status the
        // result stays at its defaults.
        if (arr == null) {
            if (header[0] == (byte) 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = header[1];
                // Error code 0xff is reported as no response without the code, and any other code
                // is shown in hex, e.g. 0x05 prints as "5".
                if (header[1] == (byte) 0xff) {
                    result.debugInfo = mNode.getTag() + ": 设备没有响应";
                } else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", mNode.getTag(), header[1]);
                }
            }

        } else {
            // The cast throws ClassCastException unless the feature is the positive active energy
            // meter, so only that feature's replies belong here.
            FeatureMeterPositiveActiveEnergy f = (FeatureMeterPositiveActiveEnergy) feature;
            List<byte[]> identifyArr = f.getIdentifyArr();
            // The last identifier requests the whole block, but it is treated that way only when
            // the list has more than one identifier. Only the first 4 bytes of each identifier are
            // compared.
            if (identifyArr.size()>1&&ByteUtil.compareByteArray(arr, 0, identifyArr.get(identifyArr.size()-1), 0, 4)) {
                if (header[0] == (byte) 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = header[1];
                    result.debugInfo = String.format("%s: 获取数据块失败，错误码：%x", mNode.getTag(), header[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    PositiveActiveEnergyStruct value = new PositiveActiveEnergyStruct();
                    value.totalEnergy = new ArrayList<>();
                    // Each list is built as [true, formatted value] because
                    // setPositiveActiveEnergyBlock copies indices 0 and 1 and expects both to
                    // exist.
                    value.totalEnergy.add(true);
                    // String.format uses the default locale, so 1234.567 becomes "1234.57" and the
                    // decimal separator follows that locale.
                    value.totalEnergy.add(String.format("%.2f", f.getTotalEnergy()));
                    value.fengEnergy = new ArrayList<>();
                    value.fengEnergy.add(true);
                    value.fengEnergy.add(String.format("%.2f", f.getFengEnergy()));
                    value.pingEnergy = new ArrayList<>();
                    value.pingEnergy.add(true);
                    value.pingEnergy.add(String.format("%.2f", f.getPingEnergy()));
                    value.guoEnergy = new ArrayList<>();
                    value.guoEnergy.add(true);
                    value.guoEnergy.add(String.format("%.2f", f.getGuoEnergy()));
                    value.jianEnergy = new ArrayList<>();
                    value.jianEnergy.add(true);
                    value.jianEnergy.add(String.format("%.2f", f.getJianEnergy()));
                    result.debugInfo = String.format("%s: 正向有功总电能：%.2f\t正向有功峰值电能：%.2f\t正向有功平值电能：%.2f\t正向有功谷值电能：%.2f\t正向有功尖值电能：%.2f", mNode.getTag(), f.getTotalEnergy(), f.getFengEnergy(), f.getPingEnergy(), f.getGuoEnergy(), f.getJianEnergy());
                    // Mask 0x1f sets all five bits (0x01 | 0x02 | 0x04 | 0x08 | 0x10), so every
                    // reading in the stored entry is replaced.
                    setPositiveActiveEnergyBlock(mNode.getTag(),value, 0x1f);
                }
            } else {
                // The loop index is the reading type: 0 total, 1 feng, 2 ping, 3 guo, 4 jian. The
                // loop does not stop at a match, so if several identifiers share their first 4
                // bytes, the last match sets the result. In the block case the last identifier
                // also matches here, but index 5 or more falls to the default branches.
                for (int i=0;i<identifyArr.size();i++) {
                    if (ByteUtil.compareByteArray(arr, 0, identifyArr.get(i), 0, 4)) {
                        if (header[0] == (byte) 1) {
                            result.ack = CheckResult.AckType.ACK_FAULT;
                            result.failCode = header[1];
                            // On failure the index only selects the message; the ack and fail code
                            // are the same for every reading.
                            switch (i) {
                                case 0:
                                    result.debugInfo = String.format("%s: 获取正向有功总电能失败，错误码: %x", mNode.getTag(), header[1]);
                                    break;
                                case 1:
                                    result.debugInfo = String.format("%s: 获取正向有功峰值电能失败，错误码: %x", mNode.getTag(), header[1]);
                                    break;
                                case 2:
                                    result.debugInfo = String.format("%s: 获取正向有功平值电能失败，错误码: %x", mNode.getTag(), header[1]);
                                    break;
                                case 3:
                                    result.debugInfo = String.format("%s: 获取正向有功谷值电能失败，错误码: %x", mNode.getTag(), header[1]);
                                    break;
                                case 4:
                                    result.debugInfo = String.format("%s: 获取正向有功尖值电能失败，错误码: %x", mNode.getTag(), header[1]);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            result.ack = CheckResult.AckType.ACK_RESULT;
                            // Only the matched reading's list is filled, and the others stay null.
                            // That is safe because the mask passed below names only that list.
                            PositiveActiveEnergyStruct value = new PositiveActiveEnergyStruct();
                            switch (i) {
                                case 0:
                                    value.totalEnergy = new ArrayList<>();
                                    value.totalEnergy.add(true);
                                    value.totalEnergy.add(String.format("%.2f", f.getTotalEnergy()));
                                    result.debugInfo = String.format("%s: 正向有功总电能：%.2f", mNode.getTag(), f.getTotalEnergy());
                                    // Bit 0x01 selects totalEnergy. The later cases use 0x02,
                                    // 0x04, 0x08 and 0x10, in the same order as the struct fields.
                                    setPositiveActiveEnergyBlock(mNode.getTag(),value, 0x01);
                                    break;
                                case 1:
                                    value.fengEnergy = new ArrayList<>();
                                    value.fengEnergy.add(true);
                                    value.fengEnergy.add(String.format("%.2f", f.getFengEnergy()));
                                    result.debugInfo = String.format("%s: 正向有功峰值电能：%.2f", mNode.getTag(), f.getFengEnergy());
                                    setPositiveActiveEnergyBlock(mNode.getTag(),value, 0x02);
                                    break;
                                case 2:
                                    value.pingEnergy = new ArrayList<>();
                                    value.pingEnergy.add(true);
                                    value.pingEnergy.add(String.format("%.2f", f.getPingEnergy()));
                                    result.debugInfo = String.format("%s: 正向有功平值电能：%.2f", mNode.getTag(), f.getPingEnergy());
                                    setPositiveActiveEnergyBlock(mNode.getTag(),value, 0x04);
                                    break;
                                case 3:
                                    value.guoEnergy = new ArrayList<>();
                                    value.guoEnergy.add(true);
                                    value.guoEnergy.add(String.format("%.2f", f.getGuoEnergy()));
                                    result.debugInfo = String.format("%s: 正向有功谷值电能：%.2f", mNode.getTag(), f.getGuoEnergy());
                                    setPositiveActiveEnergyBlock(mNode.getTag(),value, 0x08);
                                    break;
                                case 4:
                                    value.jianEnergy = new ArrayList<>();
                                    value.jianEnergy.add(true);
                                    value.jianEnergy.add(String.format("%.2f", f.getJianEnergy()));
                                    result.debugInfo = String.format("%s: 正向有功尖值电能：%.2f", mNode.getTag(), f.getJianEnergy());
                                    setPositiveActiveEnergyBlock(mNode.getTag(),value, 0x10);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Merges the readings named by flags into the entry for key, creating the map or the entry
     * when missing. Every field whose bit is set must be non-null in the voltage parameter with
     * two entries, or get() throws.
     */
    private void setPositiveActiveEnergyBlock(String key,PositiveActiveEnergyStruct voltage, int flags) {
        Map<String,PositiveActiveEnergyStruct> value = getPositiveActiveEnergyValue();
        boolean find = false;
        if (value != null) {
            // Keys are matched ignoring case, so "Node1" and "NODE1" update the same entry. If
            // several stored keys differ only in case, each of them is updated.
            Iterator<String> iterator = value.keySet().iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (item.equalsIgnoreCase(key)) {
                    PositiveActiveEnergyStruct struct = value.get(item);
                    // A list that already exists is updated with set() rather than replaced, so
                    // any holder of that list object sees the new values. Lists created here
                    // always have two entries, so set(0) and set(1) stay in range.
                    if ((flags & 0x01) != 0) {
                        if (struct.totalEnergy == null) {
                            struct.totalEnergy = new ArrayList<>();
                            struct.totalEnergy.add(voltage.totalEnergy.get(0));
                            struct.totalEnergy.add(voltage.totalEnergy.get(1));
                        } else {
                            struct.totalEnergy.set(0, voltage.totalEnergy.get(0));
                            struct.totalEnergy.set(1, voltage.totalEnergy.get(1));
                        }
                    }
                    if ((flags & 0x02) != 0) {
                        if (struct.fengEnergy == null) {
                            struct.fengEnergy = new ArrayList<>();
                            struct.fengEnergy.add(voltage.fengEnergy.get(0));
                            struct.fengEnergy.add(voltage.fengEnergy.get(1));
                        } else {
                            struct.fengEnergy.set(0, voltage.fengEnergy.get(0));
                            struct.fengEnergy.set(1, voltage.fengEnergy.get(1));
                        }
                    }
                    if ((flags & 0x04) != 0) {
                        if (struct.pingEnergy == null) {
                            struct.pingEnergy = new ArrayList<>();
                            struct.pingEnergy.add(voltage.pingEnergy.get(0));
                            struct.pingEnergy.add(voltage.pingEnergy.get(1));
                        } else {
                            struct.pingEnergy.set(0, voltage.pingEnergy.get(0));
                            struct.pingEnergy.set(1, voltage.pingEnergy.get(1));
                        }
                    }
                    if ((flags & 0x08) != 0) {
                        if (struct.guoEnergy == null) {
                            struct.guoEnergy = new ArrayList<>();
                            struct.guoEnergy.add(voltage.guoEnergy.get(0));
                            struct.guoEnergy.add(voltage.guoEnergy.get(1));
                        } else {
                            struct.guoEnergy.set(0, voltage.guoEnergy.get(0));
                            struct.guoEnergy.set(1, voltage.guoEnergy.get(1));
                        }
                    }
                    if ((flags & 0x10) != 0) {
                        if (struct.jianEnergy == null) {
                            struct.jianEnergy = new ArrayList<>();
                            struct.jianEnergy.add(voltage.jianEnergy.get(0));
                            struct.jianEnergy.add(voltage.jianEnergy.get(1));
                        } else {
                            struct.jianEnergy.set(0, voltage.jianEnergy.get(0));
                            struct.jianEnergy.set(1, voltage.jianEnergy.get(1));
                        }
                    }
                    // Marks that an entry matched, so the struct passed in is not also stored as a
                    // new entry.
                    find = true;
                }
            }
        } else {
            // On the first reading an empty map is published with setValue, which LiveData
            // requires on the main thread. The entry is added after that call, so observers
            // notified at that moment still see the map empty.
            value = new HashMap<>();
            getPositiveActiveEnergyLiveData().setValue(value);
        }

        // With no match, the passed struct is stored directly under the key as given; fields
        // outside flags stay null until their own reading arrives. Changes to the map here do not
        // call setValue, so observers learn of them only through getValue or a later setValue.
        if (!find) {
            value.put(key, voltage);
        }
    }
}
