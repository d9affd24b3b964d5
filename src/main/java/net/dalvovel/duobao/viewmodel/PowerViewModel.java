/*
 * Handles one device reply for a power reading by building a CheckResult and storing the formatted
 * value per node in LiveData. dealResult checks the status bytes and compares the reply's
 * identifier against five entries of the feature's identifier list, taking the first match. It
 * fills the matching field of a new PowerStruct and passes it to setBlock with that field's bit.
 * setBlock overwrites only the flagged field of an entry stored under a case-insensitively equal
 * tag, or inserts the struct as a new entry.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPower;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PowerViewModel extends ViewModel {
    /**
     * Maps each node tag to the latest power readings for that node; the map stays null until the
     * first successful reading.
     */
    MutableLiveData<Map<String, PowerStruct>> mPowerLiveData = new MutableLiveData<>();

    /**
     * Each filled list holds Boolean true at index 0 and the formatted reading as a String at
     * index 1.
     */
    public static class PowerStruct {
        public List<Object> activePower; // 总有功功率
        public List<Object> reactivePower; // 总无功功率
        public List<Object> apparentPower; // 总视在功率
        public List<Object> powerFactor; // 功率因数
        public List<Object> averagePower; // 1分钟总平均功率
    }

    public MutableLiveData<Map<String, PowerStruct>> getPowerLiveData() {
        return mPowerLiveData;
    }

    public Map<String, PowerStruct> getPowerValue() {
        return mPowerLiveData.getValue();
    }

    /* 根据设备返回数据，进行数据处理
     * @param-node: 数据来源
     * @param-data: 数据块标识
     * @param-status: 节点返回的数据状态
     * @param-featureMeter: 功率特征
     */
    public CheckResult dealResult(Node node, byte[] data, byte[] status,
                           FeatureMeter featureMeter) {
        CheckResult checkResult = new CheckResult();
        // A null data block is reported as a device fault when status[0] is 0x01.
        if (data == null) {
            if (status[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = status[1];
                checkResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                // With no data and no fault status, only an "unknown instruction" message is set,
                // and ack is left as the constructor set it.
                checkResult.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
            }

            return checkResult;
        }

        // The caller must pass a FeatureMeterPower here, or the cast throws ClassCastException.
        FeatureMeterPower featureMeterPower = (FeatureMeterPower) featureMeter;

        List<byte[]> identifyArr = featureMeterPower.getIdentifyArr();

        // A fresh struct is built on every call, and the matching branch below fills only one of
        // its fields.
        PowerStruct struct = new PowerStruct();

        // The ack is decided from the status before the identifier is checked. A reply whose
        // identifier matches none of the five still returns ACK_RESULT or ACK_FAULT, but with no
        // debugInfo.
        if (status[0] == 0x01) {
            checkResult.ack = CheckResult.AckType.ACK_FAULT;
            checkResult.failCode = status[1];
        } else {
            checkResult.ack = CheckResult.AckType.ACK_RESULT;
        }

        // An if-else chain, so only the first matching identifier is handled. The identifier list
        // needs at least as many entries as the chain reaches before a match, or List.get throws.
        if (ByteUtil.compareByteArray(data, 0, identifyArr.get(0), 0, 4)) {
            if (status[0] == 0x01) {
                checkResult.debugInfo = String.format("%s：获取总有功功率失败，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                struct.activePower = new ArrayList<>();
                struct.activePower.add(true);
                // Power values are rounded to four decimals; for example, 1.5 becomes "1.5000".
                struct.activePower.add(String.format("%.4f", featureMeterPower.getTotalActivePower()));

                checkResult.debugInfo = String.format("%s：总有功功率：%.4f",
                        node.getTag(), featureMeterPower.getTotalActivePower());

                // Bit 0x01 is active power. The bits continue 0x02 reactive, 0x04 apparent, 0x08
                // power factor and 0x10 one-minute average, matching identifier indices 0 to 4.
                setBlock(node.getTag(), struct, 0x01);
            }
        } else if (ByteUtil.compareByteArray(data, 0, identifyArr.get(1), 0, 4)) {
            if (status[0] == 0x01) {
                checkResult.debugInfo = String.format("%s：获取总无功功率失败，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                struct.reactivePower = new ArrayList<>();
                struct.reactivePower.add(true);
                struct.reactivePower.add(String.format("%.4f", featureMeterPower.getTotalReactivePower()));

                checkResult.debugInfo = String.format("%s：总无功功率：%.4f",
                        node.getTag(), featureMeterPower.getTotalReactivePower());

                setBlock(node.getTag(), struct, 0x02);
            }
        } else if (ByteUtil.compareByteArray(data, 0, identifyArr.get(2), 0, 4)) {
            if (status[0] == 0x01) {
                checkResult.debugInfo = String.format("%s：获取总视在功率失败，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                struct.apparentPower = new ArrayList<>();
                struct.apparentPower.add(true);
                struct.apparentPower.add(String.format("%.4f", featureMeterPower.getTotalApparentPower()));

                checkResult.debugInfo = String.format("%s：总视在功率：%.4f",
                        node.getTag(), featureMeterPower.getTotalApparentPower());

                setBlock(node.getTag(), struct, 0x04);
            }
        } else if (ByteUtil.compareByteArray(data, 0, identifyArr.get(3), 0, 4)) {
            if (status[0] == 0x01) {
                checkResult.debugInfo = String.format("%s：获取功率因数失败，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                struct.powerFactor = new ArrayList<>();
                struct.powerFactor.add(true);
                // The power factor uses three decimals; for example, 0.98765 becomes "0.988".
                struct.powerFactor.add(String.format("%.3f", featureMeterPower.getTotalPowerFactor()));

                checkResult.debugInfo = String.format("%s：功率因数：%.3f",
                        node.getTag(), featureMeterPower.getTotalPowerFactor());

                setBlock(node.getTag(), struct, 0x08);
            }
        } else if (ByteUtil.compareByteArray(data, 0, identifyArr.get(4), 0, 4)) {
            if (status[0] == 0x01) {
                checkResult.debugInfo = String.format("%s：获取1分钟总平均功率失败，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                struct.averagePower = new ArrayList<>();
                struct.averagePower.add(true);
                struct.averagePower.add(String.format("%.4f", featureMeterPower.getAveragePowerPerMin()));

                checkResult.debugInfo = String.format("%s：每分钟平均功率：%.4f",
                        node.getTag(), featureMeterPower.getAveragePowerPerMin());

                setBlock(node.getTag(), struct, 0x10);
            }
        }

        // On failure, nothing is stored; the result carries the ack, the error code and the
        // message.
        return checkResult;
    }

    /*
     * 根据传递的flag，将结果有选择性的置位
     * @param-key: 数据来源节点
     * @param-newPowerBlock: 上传数据
     * @param-flag: 根据flag,确定在原始数据上进行修改
     */
    private void setBlock(String key,
                          PowerStruct newPowerBlock,
                          int flag) {
        // Tracks whether an existing entry absorbed the update; if none did, the whole new struct
        // is stored.
        boolean set = false;
        Map<String, PowerStruct> powerValue = getPowerValue();
        if (powerValue != null) {
            Iterator<String> iterator = powerValue.keySet().iterator();
            while (iterator.hasNext()) {
                String key1 = iterator.next();
                // Keys are compared ignoring case. The break below stops at the first match, so
                // only one entry is updated.
                if (key1.equalsIgnoreCase(key)) {
                    PowerStruct powerBlock =
                            powerValue.get(key1);

                    // A field is copied only when its bit is set and the new struct actually
                    // carries it. A flagged field left null is skipped rather than read.
                    if ((flag & 0x01) != 0 && newPowerBlock.activePower != null) {
                        if (powerBlock.activePower == null) {
                            powerBlock.activePower = new ArrayList<>();
                            powerBlock.activePower.add(newPowerBlock.activePower.get(0));
                            powerBlock.activePower.add(newPowerBlock.activePower.get(1));
                        } else {
                            powerBlock.activePower.set(0, newPowerBlock.activePower.get(0));
                            powerBlock.activePower.set(1, newPowerBlock.activePower.get(1));
                        }
                    }
                    if ((flag & 0x02) != 0 && newPowerBlock.reactivePower != null) {
                        if (powerBlock.reactivePower == null) {
                            powerBlock.reactivePower = new ArrayList<>();
                            powerBlock.reactivePower.add(newPowerBlock.reactivePower.get(0));
                            powerBlock.reactivePower.add(newPowerBlock.reactivePower.get(1));
                        } else {
                            powerBlock.reactivePower.set(0, newPowerBlock.reactivePower.get(0));
                            powerBlock.reactivePower.set(1, newPowerBlock.reactivePower.get(1));
                        }
                    }
                    if ((flag & 0x04) != 0 && newPowerBlock.apparentPower != null) {
                        if (powerBlock.apparentPower == null) {
                            powerBlock.apparentPower = new ArrayList<>();
                            powerBlock.apparentPower.add(newPowerBlock.apparentPower.get(0));
                            powerBlock.apparentPower.add(newPowerBlock.apparentPower.get(1));
                        } else {
                            powerBlock.apparentPower.set(0, newPowerBlock.apparentPower.get(0));
                            powerBlock.apparentPower.set(1, newPowerBlock.apparentPower.get(1));
                        }
                    }
                    if ((flag & 0x08) != 0 && newPowerBlock.powerFactor != null) {
                        if (powerBlock.powerFactor == null) {
                            powerBlock.powerFactor = new ArrayList<>();
                            powerBlock.powerFactor.add(newPowerBlock.powerFactor.get(0));
                            powerBlock.powerFactor.add(newPowerBlock.powerFactor.get(1));
                        } else {
                            powerBlock.powerFactor.set(0, newPowerBlock.powerFactor.get(0));
                            powerBlock.powerFactor.set(1, newPowerBlock.powerFactor.get(1));
                        }
                    }
                    if ((flag & 0x10) != 0 && newPowerBlock.averagePower != null) {
                        if (powerBlock.averagePower == null) {
                            powerBlock.averagePower = new ArrayList<>();
                            powerBlock.averagePower.add(newPowerBlock.averagePower.get(0));
                            powerBlock.averagePower.add(newPowerBlock.averagePower.get(1));
                        } else {
                            powerBlock.averagePower.set(0, newPowerBlock.averagePower.get(0));
                            powerBlock.averagePower.set(1, newPowerBlock.averagePower.get(1));
                        }
                    }

                    // The stored struct keeps every field whose bit was not set, so readings that
                    // arrive one at a time build up into a single entry.
                    set = true;
                    break;
                }
            }
        } else {
            // The first stored value creates the map and sets it into the LiveData. Later updates
            // change this same map without calling setValue again.
            powerValue = new HashMap<>();
            getPowerLiveData().setValue(powerValue);
        }

        // An unmatched tag is added with the new struct as it is, with only its one field filled.
        if (!set)
            powerValue.put(key, newPowerBlock);
    }
}
