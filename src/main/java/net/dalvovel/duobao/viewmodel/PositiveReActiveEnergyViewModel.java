/*
 * Turns one device reply for positive reactive energy into a CheckResult and, on success, merges
 * the formatted readings into a per-node map held in LiveData. dealResult checks the status bytes,
 * reads the values from the FeatureMeterPositiveReActiveEnergy it is given, and builds a
 * PositiveReActiveEnergyStruct. It then passes that struct to setPositiveReActiveEnergyBlock with
 * a bit flag naming which of the five readings it carries. Only the flagged readings of an already
 * stored entry are overwritten; the other readings keep their earlier values.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPositiveReActiveEnergy;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PositiveReActiveEnergyViewModel extends ViewModel {
    /**
     * Maps each node tag to the latest readings for that node; the map stays null until the first
     * successful reading creates it.
     */
    private MutableLiveData<Map<String, PositiveReActiveEnergyStruct>> mPositiveReActiveEnergyLiveData = new MutableLiveData<>();

    /**
     * Each list holds exactly two items once filled: Boolean true at index 0 and the reading
     * formatted as a String at index 1. A field stays null when that reading has not been fetched.
     */
    public static class PositiveReActiveEnergyStruct {
        public List<Object> totalEnergy;
        public List<Object> fengEnergy;
        public List<Object> pingEnergy;
        public List<Object> guoEnergy;
        public List<Object> jianEnergy;
    }

    /**
     * Exposes the LiveData itself so a view can observe the map.
     */
    public MutableLiveData<Map<String, PositiveReActiveEnergyStruct>> getPositiveReActiveEnergyLiveData() {
        return mPositiveReActiveEnergyLiveData;
    }

    /**
     * Returns the current map, or null before any successful reading has been stored.
     */
    public Map<String, PositiveReActiveEnergyStruct> getPositiveReActiveEnergyValue() {
        return mPositiveReActiveEnergyLiveData.getValue();
    }

    /* 根据设备返回数据，进行数据处理
    * @param-node: 数据来源
    * @param-data: 数据块标识
    * @param-status: 节点返回的数据状态
    * @param-featureMeter: 正向无功电能特征
    */
    public CheckResult dealResult(Node node, byte[] data, byte[] status,
                           FeatureMeter featureMeter) {
        // The same result object is filled along whichever branch runs and is returned at the end.
        CheckResult checkResult = new CheckResult();
        // A null data block means the device sent no block identifier; only the status bytes are
        // examined.
        if (data == null) {
            // status[0] equal to 0x01 marks a failure, and status[1] carries the error code. Any
            // other status value returns the result without setting ack or failCode.
            if ( status[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = status[1];

                // The error code 0xFF gets a plain "no response" message. Any other code is
                // printed in hex; for example, status[1] = 0x1A prints as "1a".
                if (status[1] == (byte)0xFF)
                    checkResult.debugInfo = node.getTag() + ": 设备没有响应";
                else
                    checkResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x",
                            node.getTag(), status[1]);
            }

            return checkResult;
        }

        // The caller must pass a FeatureMeterPositiveReActiveEnergy here, or the cast throws
        // ClassCastException.
        FeatureMeterPositiveReActiveEnergy featureMeterPositiveReActiveEnergy =
                (FeatureMeterPositiveReActiveEnergy) featureMeter;

        // The last identifier in the list stands for the whole data block. When the list has more
        // than one entry and the reply's first 4 bytes match that last identifier, all five
        // readings are handled together and the method returns early.
        List<byte[]> identifyArr = featureMeterPositiveReActiveEnergy.getIdentifyArr();
        // 表示获取所有数据
        if (identifyArr.size() > 1 && ByteUtil.compareByteArray(data, 0,
                identifyArr.get(identifyArr.size()-1), 0, 4)) {
            // A failed whole-block request stores nothing and reports the error code from
            // status[1].
            if (status[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = status[1];
                checkResult.debugInfo = String.format("%s: 获取数据块失败，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                // All five lists are filled, so the struct is complete before it is merged.
                PositiveReActiveEnergyStruct struct = new PositiveReActiveEnergyStruct();
                struct.totalEnergy = new ArrayList<>();
                struct.totalEnergy.add(true);
                // Each reading is rounded to two decimals; for example, 1.5 becomes "1.50".
                struct.totalEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getTotalEnergy()));

                struct.fengEnergy = new ArrayList<>();
                struct.fengEnergy.add(true);
                struct.fengEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getFengEnergy()));

                struct.pingEnergy = new ArrayList<>();
                struct.pingEnergy.add(true);
                struct.pingEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getPingEnergy()));

                struct.guoEnergy = new ArrayList<>();
                struct.guoEnergy.add(true);
                struct.guoEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getGuoEnergy()));

                struct.jianEnergy = new ArrayList<>();
                struct.jianEnergy.add(true);
                struct.jianEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getJianEnergy()));

                // The debug text lists all five raw readings with tabs between them, in the same
                // order as the flag bits.
                checkResult.debugInfo = String.format("%s: 正向无功总电能：%.2f\t"
                                + "正向无功峰值电能：%.2f\t"
                                + "正向无功平值电能：%.2f\t"
                                + "正向无功谷值电能：%.2f\t"
                                + "正向无功尖值电能：%.2f",
                        node.getTag(),
                        featureMeterPositiveReActiveEnergy.getTotalEnergy(),
                        featureMeterPositiveReActiveEnergy.getFengEnergy(),
                        featureMeterPositiveReActiveEnergy.getPingEnergy(),
                        featureMeterPositiveReActiveEnergy.getGuoEnergy(),
                        featureMeterPositiveReActiveEnergy.getJianEnergy());

                // 0x1F is 0x01|0x02|0x04|0x08|0x10, so every one of the five readings is written
                // into the stored entry.
                setPositiveReActiveEnergyBlock(node.getTag(), struct, 0x1F);
            }

            return checkResult;
        }

        // Each identifier is compared in turn, and the loop does not stop at the first match. If
        // several identifiers match, the last one sets the returned ack and debugInfo. Only
        // indices 0 to 4 have a switch case, so a match at a higher index has no effect.
        for (int i = 0; i < identifyArr.size(); i++) {
            if (ByteUtil.compareByteArray(data, 0, identifyArr.get(i), 0, 4)) {
                // On failure, only the message is chosen by index and nothing is stored.
                if (status[0] == 0x01) {
                    checkResult.ack = CheckResult.AckType.ACK_FAULT;
                    checkResult.failCode = status[1];
                    switch (i) {
                        case 0:
                            checkResult.debugInfo = String.format("%s: 获取正向无功总电能失败，错误码: %x",
                                    node.getTag(), status[1]);
                            break;

                        case 1:
                            checkResult.debugInfo = String.format("%s: 获取正向无功峰值电能失败，错误码: %x",
                                    node.getTag(), status[1]);
                            break;

                        case 2:
                            checkResult.debugInfo = String.format("%s: 获取正向无功平值电能失败，错误码: %x",
                                    node.getTag(), status[1]);
                            break;

                        case 3:
                            checkResult.debugInfo = String.format("%s: 获取正向无功谷值电能失败，错误码: %x",
                                    node.getTag(), status[1]);
                            break;

                        case 4:
                            checkResult.debugInfo = String.format("%s: 获取正向无功尖值电能失败，错误码: %x",
                                    node.getTag(), status[1]);
                            break;
                    }

                    // Skips the success handling below and moves on to the next identifier.
                    continue;
                }

                // A new struct is built for each match and only the field for index i is filled.
                // The flag passed to setPositiveReActiveEnergyBlock must name that same field,
                // because the merge reads only the flagged fields.
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                PositiveReActiveEnergyStruct struct = new PositiveReActiveEnergyStruct();
                switch (i) {
                    case 0:
                        struct.totalEnergy = new ArrayList<>();
                        struct.totalEnergy.add(true);
                        struct.totalEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getTotalEnergy()));

                        checkResult.debugInfo = String.format("%s: 正向无功总电能：%.2f",
                                node.getTag(), featureMeterPositiveReActiveEnergy.getTotalEnergy());

                        // Index i maps to bit 1<<i: 0→0x01 (total), 1→0x02, 2→0x04, 3→0x08,
                        // 4→0x10.
                        setPositiveReActiveEnergyBlock(node.getTag(), struct, 0x01);
                        break;

                    case 1:
                        struct.fengEnergy = new ArrayList<>();
                        struct.fengEnergy.add(true);
                        struct.fengEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getFengEnergy()));

                        checkResult.debugInfo = String.format("%s: 正向无功峰值电能：%.2f",
                                node.getTag(), featureMeterPositiveReActiveEnergy.getFengEnergy());

                        setPositiveReActiveEnergyBlock(node.getTag(), struct, 0x02);
                        break;

                    case 2:
                        struct.pingEnergy = new ArrayList<>();
                        struct.pingEnergy.add(true);
                        struct.pingEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getPingEnergy()));

                        checkResult.debugInfo = String.format("%s: 正向无功平值电能：%.2f",
                                node.getTag(), featureMeterPositiveReActiveEnergy.getPingEnergy());

                        setPositiveReActiveEnergyBlock(node.getTag(), struct, 0x04);
                        break;

                    case 3:
                        struct.guoEnergy = new ArrayList<>();
                        struct.guoEnergy.add(true);
                        struct.guoEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getGuoEnergy()));

                        checkResult.debugInfo = String.format("%s: 正向无功谷值电能：%.2f",
                                node.getTag(), featureMeterPositiveReActiveEnergy.getGuoEnergy());

                        setPositiveReActiveEnergyBlock(node.getTag(), struct, 0x08);
                        break;

                    case 4:
                        struct.jianEnergy = new ArrayList<>();
                        struct.jianEnergy.add(true);
                        struct.jianEnergy.add(String.format("%.2f", featureMeterPositiveReActiveEnergy.getJianEnergy()));

                        checkResult.debugInfo = String.format("%s: 正向无功尖值电能：%.2f",
                                node.getTag(), featureMeterPositiveReActiveEnergy.getJianEnergy());

                        setPositiveReActiveEnergyBlock(node.getTag(), struct, 0x10);
                        break;
                }
            }
        }

        // If data matched no identifier, the result is returned with only the fields set by the
        // constructor.
        return checkResult;
    }

    /*
     * 根据传递的flag，将结果有选择性的置位
     * @param-key: 数据来源节点
     * @param-newPositiveReActiveEnergyBlock: 上传数据
     * @param-flag: 根据flag,确定在原始数据上进行修改
     */
    private void setPositiveReActiveEnergyBlock(String key,
                                                PositiveReActiveEnergyStruct newPositiveReActiveEnergyBlock,
                                                int flag) {
        // Records whether an existing entry was updated. If none was, the new struct is inserted
        // whole.
        boolean set = false;
        // Gets the map held by the LiveData. Updates change this map in place, and setValue is
        // called only at the moment the map is first created.
        Map<String, PositiveReActiveEnergyStruct> positiveReActiveEnergyValue = getPositiveReActiveEnergyValue();
        if (positiveReActiveEnergyValue != null) {
            Iterator<String> iterator = positiveReActiveEnergyValue.keySet().iterator();
            while (iterator.hasNext()) {
                String key1 = iterator.next();
                // Keys are matched ignoring case, so "Node1" and "NODE1" update the same entry.
                // The loop keeps going after a match, so every key that matches this way is
                // updated.
                if (key1.equalsIgnoreCase(key)) {
                    PositiveReActiveEnergyStruct positiveReActiveEnergyBlock =
                            positiveReActiveEnergyValue.get(key1);

                    // The flag selects which fields to copy. For example, flag 0x04 passes only
                    // the 0x04 test, so only pingEnergy is touched. The new struct must have a
                    // non-null, two-item list for every flagged field.
                    if ((flag & 0x01) != 0) {
                        // A field that was never filled gets a new two-item list. An existing list
                        // has both items replaced in place, so its size stays two.
                        if (positiveReActiveEnergyBlock.totalEnergy == null) {
                            positiveReActiveEnergyBlock.totalEnergy = new ArrayList<>();
                            positiveReActiveEnergyBlock.totalEnergy.add(newPositiveReActiveEnergyBlock.totalEnergy.get(0));
                            positiveReActiveEnergyBlock.totalEnergy.add(newPositiveReActiveEnergyBlock.totalEnergy.get(1));
                        } else {
                            positiveReActiveEnergyBlock.totalEnergy.set(0, newPositiveReActiveEnergyBlock.totalEnergy.get(0));
                            positiveReActiveEnergyBlock.totalEnergy.set(1, newPositiveReActiveEnergyBlock.totalEnergy.get(1));
                        }
                    }
                    if ((flag & 0x02) != 0) {
                        if (positiveReActiveEnergyBlock.fengEnergy == null) {
                            positiveReActiveEnergyBlock.fengEnergy = new ArrayList<>();
                            positiveReActiveEnergyBlock.fengEnergy.add(newPositiveReActiveEnergyBlock.fengEnergy.get(0));
                            positiveReActiveEnergyBlock.fengEnergy.add(newPositiveReActiveEnergyBlock.fengEnergy.get(1));
                        } else {
                            positiveReActiveEnergyBlock.fengEnergy.set(0, newPositiveReActiveEnergyBlock.fengEnergy.get(0));
                            positiveReActiveEnergyBlock.fengEnergy.set(1, newPositiveReActiveEnergyBlock.fengEnergy.get(1));
                        }
                    }
                    if ((flag & 0x04) != 0) {
                        if (positiveReActiveEnergyBlock.pingEnergy == null) {
                            positiveReActiveEnergyBlock.pingEnergy = new ArrayList<>();
                            positiveReActiveEnergyBlock.pingEnergy.add(newPositiveReActiveEnergyBlock.pingEnergy.get(0));
                            positiveReActiveEnergyBlock.pingEnergy.add(newPositiveReActiveEnergyBlock.pingEnergy.get(1));
                        } else {
                            positiveReActiveEnergyBlock.pingEnergy.set(0, newPositiveReActiveEnergyBlock.pingEnergy.get(0));
                            positiveReActiveEnergyBlock.pingEnergy.set(1, newPositiveReActiveEnergyBlock.pingEnergy.get(1));
                        }
                    }
                    if ((flag & 0x08) != 0) {
                        if (positiveReActiveEnergyBlock.guoEnergy == null) {
                            positiveReActiveEnergyBlock.guoEnergy = new ArrayList<>();
                            positiveReActiveEnergyBlock.guoEnergy.add(newPositiveReActiveEnergyBlock.guoEnergy.get(0));
                            positiveReActiveEnergyBlock.guoEnergy.add(newPositiveReActiveEnergyBlock.guoEnergy.get(1));
                        } else {
                            positiveReActiveEnergyBlock.guoEnergy.set(0, newPositiveReActiveEnergyBlock.guoEnergy.get(0));
                            positiveReActiveEnergyBlock.guoEnergy.set(1, newPositiveReActiveEnergyBlock.guoEnergy.get(1));
                        }
                    }
                    if ((flag & 0x10) != 0) {
                        if (positiveReActiveEnergyBlock.jianEnergy == null) {
                            positiveReActiveEnergyBlock.jianEnergy = new ArrayList<>();
                            positiveReActiveEnergyBlock.jianEnergy.add(newPositiveReActiveEnergyBlock.jianEnergy.get(0));
                            positiveReActiveEnergyBlock.jianEnergy.add(newPositiveReActiveEnergyBlock.jianEnergy.get(1));
                        } else {
                            positiveReActiveEnergyBlock.jianEnergy.set(0, newPositiveReActiveEnergyBlock.jianEnergy.get(0));
                            positiveReActiveEnergyBlock.jianEnergy.set(1, newPositiveReActiveEnergyBlock.jianEnergy.get(1));
                        }
                    }

                    // Because the entry was updated, the put below is skipped and the stored
                    // struct keeps its other readings.
                    set = true;
                }
            }
        } else {
            // On the first call, the map is created and handed to the LiveData before the put
            // below fills it. Since it is the same map object, the new entry appears in the
            // LiveData value.
            positiveReActiveEnergyValue = new HashMap<>();
            getPositiveReActiveEnergyLiveData().setValue(positiveReActiveEnergyValue);
        }

        // With no matching key, the new struct is stored as it is, with only its flagged fields
        // filled.
        if (!set)
            positiveReActiveEnergyValue.put(key, newPositiveReActiveEnergyBlock);
    }


}
