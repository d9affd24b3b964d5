/*
 * Turns replies from a meter's accumulated-record feature into a CheckResult for the caller and a
 * per-device set of display-ready counters published through LiveData. dealResult reads the status
 * bytes for a fault, then matches the first four bytes of the reply against the feature's
 * identifier list to learn which record the reply carries. The last identifier selects the eight
 * trip counters, while indices 0, 1 and 2 select the data-clear count, the
 * exit-residual-current-protection count and the protector run time. Each successful branch fills
 * only its own fields of a fresh AccumuTotalRecordStruct and hands it to setBlock with a bit mask
 * naming those fields. setBlock merges the masked fields into the struct already stored under the
 * node tag, so several replies build up one struct per device.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterAccumuTotalRecord;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a ViewModel this outlives the screens that observe it, so the map of merged records kept here
 * persists across their configuration changes.
 */
public class AccumuTotalRecordViewModel extends ViewModel {
    // Each field holds [Boolean valid, String formatted value]
    public static class AccumuTotalRecordStruct {
        /**
         * A field stays null until a reply carrying it has been merged. In the code shown, element
         * 0 is always Boolean.TRUE and element 1 is the count with its unit appended, so 5 becomes
         * "5 次".
         */
        public List<Object> totalNumberTrip;         // 总跳闸次数
        public List<Object> numberLockTrip;          // 闭锁性跳闸次数
        public List<Object> numberAftercurTrip;      // 剩余电流保护跳闸次数
        public List<Object> numberCurProtectTrip;    // 电流保护跳闸次数
        public List<Object> numberVolProtectTrip;    // 电压保护跳闸次数
        public List<Object> numberManualLockTrip;    // 手动闭锁跳闸次数
        public List<Object> numberLackzeroProtectTrip;   // 缺零保护跳闸次数
        public List<Object> numberTestTrip;          // 试验跳闸次数
        public List<Object> totalNumberDataZeros;    // 数据清零次数
        public List<Object> numberExitAftercurProtect;   // 退出剩余电流保护次数
        /**
         * Formatted with the minute unit instead of the count unit, so 1440 becomes "1440 分".
         */
        public List<Object> protectRuntime;          // 保护器运行时间总累计（以分计算）
    }

    /**
     * Keyed by node tag and null until the first successful reply reaches setBlock, which creates
     * and publishes the map. Later merges edit the map and its structs in place.
     */
    MutableLiveData<Map<String, AccumuTotalRecordStruct>>  mTripTimesLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, AccumuTotalRecordStruct>>  getTripTimesLiveData() {
        return mTripTimesLiveData;
    }

    /**
     * Returns null before any successful reply has been stored, so callers must check for that.
     */
    public Map<String, AccumuTotalRecordStruct> getTripTimesValue() {
        return mTripTimesLiveData.getValue();
    }

    /**
     * status must be non-null, and it needs a second byte whenever its first byte is 0x01. When
     * value is non-null, featureMeter must be a FeatureMeterAccumuTotalRecord. If no identifier
     * matches, the result is returned without this method setting ack, failCode or debugInfo.
     */
    public CheckResult dealResult(
            Node node,
            byte[] value,
            byte[] status,
            FeatureMeter  featureMeter) {
        CheckResult result = new CheckResult();

        FeatureMeterAccumuTotalRecord record;

        // A null value means no record came back. If status[0] is 0x01, that is a device fault
        // with its code in status[1]. Any other status is only reported as an unknown command, and
        // ack is left as CheckResult sets it.
        if (value == null) {
            if (status[0] == 0x01) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = status[1];
                result.debugInfo = String.format("%s: 设备没有响应，错误码：%x",
                        node.getTag(), status[1]);
            } else {
                result.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
            }
        } else {
            // The cast throws ClassCastException if another FeatureMeter subtype is passed
            // together with a non-null value.
            record = (FeatureMeterAccumuTotalRecord) featureMeter;

            // The order of this list decides the branch. The last entry is tested first, then
            // index 0, index 1 and index 2.
            List<byte[]> identifyArr = record.getIdentifyArr();
            // All fields of the new struct start null, and each branch sets only the fields it
            // reports. setBlock's null checks then skip the rest, so values stored from earlier
            // replies survive.
            AccumuTotalRecordStruct accumuTotalRecordInfo = new AccumuTotalRecordStruct();

            // Only the first four bytes of value are compared with each identifier. Because the
            // last identifier is tested first, a prefix that matched it and also an earlier entry
            // would take this branch.
            if (ByteUtil.compareByteArray(value, 0, identifyArr.get(identifyArr.size() - 1), 0, 4)) {
                // Even with a matching identifier, status[0] == 0x01 means the read failed.
                // setBlock is not called in that case, so the stored struct keeps its previous
                // values.
                if (status[0] == 0x01) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s: 获取跳闸次数参数失败，错误码：%x",
                            node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    // Each field is built as a two-element list [TRUE, formatted text]. setBlock
                    // reads and overwrites exactly indices 0 and 1, so both elements must be
                    // present.
                    accumuTotalRecordInfo.totalNumberTrip = new ArrayList<>();
                    accumuTotalRecordInfo.totalNumberTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.totalNumberTrip.add(
                            String.format("%d 次", record.getTotalNumberTrip()));

                    accumuTotalRecordInfo.numberLockTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberLockTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberLockTrip.add(
                            String.format("%d 次", record.getNumberLockTrip()));

                    accumuTotalRecordInfo.numberAftercurTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberAftercurTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberAftercurTrip.add(
                            String.format("%d 次", record.getNumberAftercurTrip()));

                    accumuTotalRecordInfo.numberCurProtectTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberCurProtectTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberCurProtectTrip.add(
                            String.format("%d 次", record.getNumberCurProtectTrip()));

                    accumuTotalRecordInfo.numberVolProtectTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberVolProtectTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberVolProtectTrip.add(
                            String.format("%d 次", record.getNumberVolProtectTrip()));

                    accumuTotalRecordInfo.numberManualLockTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberManualLockTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberManualLockTrip.add(
                            String.format("%d 次", record.getNumberManualLockTrip()));

                    accumuTotalRecordInfo.numberLackzeroProtectTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberLackzeroProtectTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberLackzeroProtectTrip.add(
                            String.format("%d 次", record.getNumberLackzeroProtectTrip()));

                    accumuTotalRecordInfo.numberTestTrip = new ArrayList<>();
                    accumuTotalRecordInfo.numberTestTrip.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberTestTrip.add(
                            String.format("%d 次", record.getNumberTestTrip()));

                    // The log line carries the raw numbers without units, in the same order as the
                    // struct fields filled above.
                    result.debugInfo = String.format(
                            "%s: 总跳闸次数：%d, 闭锁性跳闸次数：%d, 剩余电流保护跳闸次数：%d, 电流保护跳闸次数：%d, 电压保护跳闸次数：%d, 手动闭锁跳闸次数：%d, 缺零保护跳闸次数：%d, 试验跳闸次数：%d",
                            node.getTag(),
                            record.getTotalNumberTrip(),
                            record.getNumberLockTrip(),
                            record.getNumberAftercurTrip(),
                            record.getNumberCurProtectTrip(),
                            record.getNumberVolProtectTrip(),
                            record.getNumberManualLockTrip(),
                            record.getNumberLackzeroProtectTrip(),
                            record.getNumberTestTrip());

                    // 2040 is 0x07F8, which is 8+16+32+64+128+256+512+1024, so it sets exactly the
                    // bits 0x0008 through 0x0400. Those are the eight trip-count bits in setBlock;
                    // bits 0x0001, 0x0002 and 0x0004 stay off, so the other three stored fields
                    // are untouched.
                    setBlock(node.getTag(), accumuTotalRecordInfo,2040 );
                }
            } else if (ByteUtil.compareByteArray(value, 0, identifyArr.get(0), 0, 4)) {
                if (status[0] == 0x01) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s: 获取数据清零总次数失败，错误码：%x",
                            node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    accumuTotalRecordInfo.totalNumberDataZeros= new ArrayList<>();
                    accumuTotalRecordInfo.totalNumberDataZeros.add(Boolean.TRUE);
                    accumuTotalRecordInfo.totalNumberDataZeros.add(
                            String.format("%d 次", record.getTotalNumberDataZeros()));
                    result.debugInfo = String.format("%s: 数据清零总次数：%d",
                            node.getTag(),
                            record.getTotalNumberDataZeros());

                    // Mask 0x0001 lets setBlock copy only totalNumberDataZeros into an existing
                    // entry.
                    setBlock(node.getTag(), accumuTotalRecordInfo,0x0001);
                }
            } else if (ByteUtil.compareByteArray(value, 0, identifyArr.get(1), 0, 4)) {
                if (status[0] == 0x01) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s: 获取退出剩余电流保护次数失败，错误码：%x",
                            node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    accumuTotalRecordInfo.numberExitAftercurProtect= new ArrayList<>();
                    accumuTotalRecordInfo.numberExitAftercurProtect.add(Boolean.TRUE);
                    accumuTotalRecordInfo.numberExitAftercurProtect.add(
                            String.format("%d 次", record.getNumberExitAftercurProtect()));
                    result.debugInfo = String.format("%s: 退出剩余电流保护次数：%d",
                            node.getTag(),
                            record.getNumberExitAftercurProtect());

                    setBlock(node.getTag(), accumuTotalRecordInfo,0x0002);
                }
            } else if (ByteUtil.compareByteArray(value, 0, identifyArr.get(2), 0, 4)) {
                if (status[0] == 0x01) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = status[1];
                    result.debugInfo = String.format("%s: 获取保护器运行时间总累计失败，错误码：%x",
                            node.getTag(), status[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    accumuTotalRecordInfo.protectRuntime= new ArrayList<>();
                    accumuTotalRecordInfo.protectRuntime.add(Boolean.TRUE);
                    // The run time is a count of minutes, per the field comment, so it gets the
                    // minute unit rather than the count unit.
                    accumuTotalRecordInfo.protectRuntime.add(
                            String.format("%d 分", record.getProtectRuntime()));
                    result.debugInfo = String.format("%s: 保护器运行时间总累计：%d",
                            node.getTag(),
                            record.getProtectRuntime());

                    // Mask 0x0004 selects only protectRuntime.
                    setBlock(node.getTag(), accumuTotalRecordInfo,0x0004);
                }
            }
        }

        // On the fault and unknown paths the stored map is not touched. Only branches that reached
        // setBlock changed state.
        return result;
    }

    /**
     * mask picks which fields of current may overwrite the stored struct: bit 0x0001 is the
     * data-clear count, 0x0002 the protection exits, 0x0004 the run time, and 0x0008 to 0x0400 the
     * eight trip counters in struct order. For example, mask 0x0002 with a stored entry changes
     * only numberExitAftercurProtect.
     */
    private void setBlock(String tag, AccumuTotalRecordStruct current, int mask) {
        AccumuTotalRecordStruct tmp;

        boolean find = false;

        // This is the live map held by the LiveData, not a copy, so edits below change what
        // observers already hold.
        Map<String, AccumuTotalRecordStruct> newMap = getTripTimesValue();

        if (newMap != null) {
            // Tags match ignoring case, so "Node1" and "NODE1" share one entry. The key keeps the
            // spelling it had when first put.
            for (String k : newMap.keySet()) {
                if (k.equalsIgnoreCase(tag)) {
                    // tmp is the stored struct itself, so every assignment below updates the map's
                    // entry directly.
                    tmp = newMap.get(k);

                    // A field is copied only when its mask bit is set and current actually carries
                    // it. A set bit with a null field leaves the stored value as it was.
                    if ((mask & 0x0001) != 0) {
                        if (current.totalNumberDataZeros != null) {
                            // The first arrival of a field creates a new two-element list. Later
                            // arrivals overwrite positions 0 and 1 in place, which relies on the
                            // stored list already holding two elements, as lists built by
                            // dealResult do.
                            if (tmp.totalNumberDataZeros == null) {
                                tmp.totalNumberDataZeros = new ArrayList<>();
                                tmp.totalNumberDataZeros.add(
                                        current.totalNumberDataZeros.get(0));
                                tmp.totalNumberDataZeros.add(
                                        current.totalNumberDataZeros.get(1));
                            } else {
                                tmp.totalNumberDataZeros.set(0,
                                        current.totalNumberDataZeros.get(0));
                                tmp.totalNumberDataZeros.set(1,
                                        current.totalNumberDataZeros.get(1));
                            }
                        }
                    }

                    // The same create-or-overwrite pattern applies to the protection-exit count
                    // under bit 0x0002.
                    if ((mask & 0x0002) != 0) {
                        if (current.numberExitAftercurProtect != null) {
                            if (tmp.numberExitAftercurProtect == null) {
                                tmp.numberExitAftercurProtect = new ArrayList<>();
                                tmp.numberExitAftercurProtect.add(
                                        current.numberExitAftercurProtect.get(0));
                                tmp.numberExitAftercurProtect.add(
                                        current.numberExitAftercurProtect.get(1));
                            } else {
                                tmp.numberExitAftercurProtect.set(0,
                                        current.numberExitAftercurProtect.get(0));
                                tmp.numberExitAftercurProtect.set(1,
                                        current.numberExitAftercurProtect.get(1));
                            }
                        }
                    }

                    // Run time under bit 0x0004, merged the same way.
                    if ((mask & 0x0004) != 0) {
                        if (current.protectRuntime != null) {
                            if (tmp.protectRuntime == null) {
                                tmp.protectRuntime = new ArrayList<>();
                                tmp.protectRuntime.add(
                                        current.protectRuntime.get(0));
                                tmp.protectRuntime.add(
                                        current.protectRuntime.get(1));
                            } else {
                                tmp.protectRuntime.set(0,
                                        current.protectRuntime.get(0));
                                tmp.protectRuntime.set(1,
                                        current.protectRuntime.get(1));
                            }
                        }
                    }

                    // Bits 0x0008 through 0x0400 cover the trip counters, one bit each. Only the
                    // 2040 mask from dealResult sets them.
                    if ((mask & 0x0008) != 0) {
                        if (current.totalNumberTrip != null) {
                            if (tmp.totalNumberTrip == null) {
                                tmp.totalNumberTrip = new ArrayList<>();
                                tmp.totalNumberTrip.add(
                                        current.totalNumberTrip.get(0));
                                tmp.totalNumberTrip.add(
                                        current.totalNumberTrip.get(1));
                            } else {
                                tmp.totalNumberTrip.set(0,
                                        current.totalNumberTrip.get(0));
                                tmp.totalNumberTrip.set(1,
                                        current.totalNumberTrip.get(1));
                            }
                        }
                    }

                    // The lock trip count is bit 0x0010.
                    if ((mask & 0x0010) != 0) {
                        if (current.numberLockTrip != null) {
                            if (tmp.numberLockTrip == null) {
                                tmp.numberLockTrip = new ArrayList<>();
                                tmp.numberLockTrip.add(
                                        current.numberLockTrip.get(0));
                                tmp.numberLockTrip.add(
                                        current.numberLockTrip.get(1));
                            } else {
                                tmp.numberLockTrip.set(0,
                                        current.numberLockTrip.get(0));
                                tmp.numberLockTrip.set(1,
                                        current.numberLockTrip.get(1));
                            }
                        }
                    }

                    // The residual-current trip count is bit 0x0020.
                    if ((mask & 0x0020) != 0) {
                        if (current.numberAftercurTrip != null) {
                            if (tmp.numberAftercurTrip == null) {
                                tmp.numberAftercurTrip = new ArrayList<>();
                                tmp.numberAftercurTrip.add(
                                        current.numberAftercurTrip.get(0));
                                tmp.numberAftercurTrip.add(
                                        current.numberAftercurTrip.get(1));
                            } else {
                                tmp.numberAftercurTrip.set(0,
                                        current.numberAftercurTrip.get(0));
                                tmp.numberAftercurTrip.set(1,
                                        current.numberAftercurTrip.get(1));
                            }
                        }
                    }

                    // The current-protection trip count is bit 0x0040.
                    if ((mask & 0x0040) != 0) {
                        if (current.numberCurProtectTrip != null) {
                            if (tmp.numberCurProtectTrip == null) {
                                tmp.numberCurProtectTrip = new ArrayList<>();
                                tmp.numberCurProtectTrip.add(
                                        current.numberCurProtectTrip.get(0));
                                tmp.numberCurProtectTrip.add(
                                        current.numberCurProtectTrip.get(1));
                            } else {
                                tmp.numberCurProtectTrip.set(0,
                                        current.numberCurProtectTrip.get(0));
                                tmp.numberCurProtectTrip.set(1,
                                        current.numberCurProtectTrip.get(1));
                            }
                        }
                    }

                    // The voltage-protection trip count is bit 0x0080.
                    if ((mask & 0x0080) != 0) {
                        if (current.numberVolProtectTrip != null) {
                            if (tmp.numberVolProtectTrip == null) {
                                tmp.numberVolProtectTrip = new ArrayList<>();
                                tmp.numberVolProtectTrip.add(
                                        current.numberVolProtectTrip.get(0));
                                tmp.numberVolProtectTrip.add(
                                        current.numberVolProtectTrip.get(1));
                            } else {
                                tmp.numberVolProtectTrip.set(0,
                                        current.numberVolProtectTrip.get(0));
                                tmp.numberVolProtectTrip.set(1,
                                        current.numberVolProtectTrip.get(1));
                            }
                        }
                    }

                    // The manual-lock trip count is bit 0x0100.
                    if ((mask & 0x0100) != 0) {
                        if (current.numberManualLockTrip != null) {
                            if (tmp.numberManualLockTrip == null) {
                                tmp.numberManualLockTrip = new ArrayList<>();
                                tmp.numberManualLockTrip.add(
                                        current.numberManualLockTrip.get(0));
                                tmp.numberManualLockTrip.add(
                                        current.numberManualLockTrip.get(1));
                            } else {
                                tmp.numberManualLockTrip.set(0,
                                        current.numberManualLockTrip.get(0));
                                tmp.numberManualLockTrip.set(1,
                                        current.numberManualLockTrip.get(1));
                            }
                        }
                    }

                    // The missing-neutral protection trip count is bit 0x0200.
                    if ((mask & 0x0200) != 0) {
                        if (current.numberLackzeroProtectTrip != null) {
                            if (tmp.numberLackzeroProtectTrip == null) {
                                tmp.numberLackzeroProtectTrip = new ArrayList<>();
                                tmp.numberLackzeroProtectTrip.add(
                                        current.numberLackzeroProtectTrip.get(0));
                                tmp.numberLackzeroProtectTrip.add(
                                        current.numberLackzeroProtectTrip.get(1));
                            } else {
                                tmp.numberLackzeroProtectTrip.set(0,
                                        current.numberLackzeroProtectTrip.get(0));
                                tmp.numberLackzeroProtectTrip.set(1,
                                        current.numberLackzeroProtectTrip.get(1));
                            }
                        }
                    }

                    // The test trip count is bit 0x0400, the highest bit used.
                    if ((mask & 0x0400) != 0) {
                        if (current.numberTestTrip != null) {
                            if (tmp.numberTestTrip == null) {
                                tmp.numberTestTrip = new ArrayList<>();
                                tmp.numberTestTrip.add(
                                        current.numberTestTrip.get(0));
                                tmp.numberTestTrip.add(
                                        current.numberTestTrip.get(1));
                            } else {
                                tmp.numberTestTrip.set(0,
                                        current.numberTestTrip.get(0));
                                tmp.numberTestTrip.set(1,
                                        current.numberTestTrip.get(1));
                            }
                        }
                    }

                    // Marking the tag as found skips the put below, so an existing entry is merged
                    // rather than replaced. break stops at the first case-insensitive match.
                    find = true;
                    break;
                }
            }
        } else {
            // The first successful reply for any device creates the map.
            newMap = new HashMap<>();

            // LiveData.setValue must run on the main thread, so dealResult must be called there
            // while the map is still null. After this, the map is only modified and not set again.
            getTripTimesLiveData().setValue(newMap);
        }

        // Reached when there is no entry for this tag, including right after the map was created.
        // current is stored as is, with its null fields, and later replies fill those fields in
        // through the merge above.
        if (!find) {
            newMap.put(tag, current);
        }
    }
}
