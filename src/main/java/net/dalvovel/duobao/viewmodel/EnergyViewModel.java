/*
 * Collects energy-meter totals that BlueST nodes report one at a time, and keeps the latest
 * formatted value of each total per node in a LiveData map keyed by node tag. dealResult decodes
 * one reply: it matches the reply's identifier against the feature's command identifiers and
 * reports any fault through a CheckResult. For a successful reading it wraps the single value in a
 * fresh EnergyStruct. setBlock then merges that struct into the node's stored entry, using a bit
 * flag to say which of the five fields it carries, since only the reply tells which parameter
 * changed. The map is created on the first merge, and later merges change it in place.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEnergy;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *电能信息采集
 * 采集电能参数异步返回，这里存储参数时通过一个基数来判断哪个参数更新了，并且更新什么参数只有在收到参数的时候才知道。
 *
 * */
public class EnergyViewModel extends ViewModel {

    /**
     * Holds up to five readings for one node. A field stays null until its reading arrives; once
     * set, it is a two-element list of Boolean true followed by the value as a two-decimal string.
     */
    public static class EnergyStruct {
        //{是否设置过,电表参数}
        public List<Object> combTotalActiveEnergy;
        public List<Object> posTotalActiveEnergy;
        public List<Object> revTotalActiveEnergy;
        public List<Object> combTotalReactiveEnergy1;
        public List<Object> combTotalReactiveEnergy2;
    }

    /**
     * Maps each node tag to that node's accumulated readings. Its value stays null until setBlock
     * stores the first reading.
     */
    MutableLiveData<Map<String, EnergyStruct>> mEnergyLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, EnergyStruct>> getEnergyLiveData() {
        return mEnergyLiveData;
    }

    /**
     * Returns null before any reading has been stored, which setBlock uses to decide whether to
     * create the map.
     */
    public Map<String, EnergyStruct> getEnergyValue() {
        return mEnergyLiveData.getValue();
    }

    /**
     * Reads data[0] as a status byte, where 1 means failure and data[1] holds the error code. The
     * position n of the matching identifier in the feature's list picks the parameter: 0
     * combTotalActiveEnergy, 1 posTotalActiveEnergy, 2 revTotalActiveEnergy, 3
     * combTotalReactiveEnergy1, 4 combTotalReactiveEnergy2.
     */
    public CheckResult dealResult(Node node, byte[] identify, byte[] data, FeatureMeter feature) {
        CheckResult checkResult = new CheckResult();
        // With no identifier the reply cannot be tied to a command, so only its status byte is
        // read.
        if (identify == null) {
            if (data[0] == 1) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = data[1];
                checkResult.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
            } else {
                // Ack is not assigned here, so the caller gets only the debug text on top of what
                // CheckResult's constructor set.
                checkResult.debugInfo = String.format("%s: 未知指令。。。", node.getTag());
            }
        } else {
            // The cast assumes the feature is a FeatureMeterEnergy whenever an identifier is
            // present, and its getters supply the already-parsed values.
            FeatureMeterEnergy energyFeature = (FeatureMeterEnergy) feature;
            List<byte[]> identifyList = energyFeature.getIdentifyArr();
            // The loop does not stop at the first match, so every list entry whose first four
            // bytes equal identify is handled. If none matches, nothing in checkResult is set
            // here.
            for (int n = 0; n < identifyList.size(); n++) {
                byte[] cmdIdentify = identifyList.get(n);
                if (ByteUtil.compareByteArray(identify, 0, cmdIdentify, 0, 4)) {
                    // A fault still names the failed reading through n; for example, n = 2 gives
                    // the reverse active energy message with data[1] in hex. Nothing is stored.
                    if (data[0] == 1) {
                        checkResult.ack = CheckResult.AckType.ACK_FAULT;
                        checkResult.failCode = data[1];
                        switch (n) {
                            case 0:
                                checkResult.debugInfo = String.format("%s：获取组合有功总电能失败，错误码：%x", node.getTag(), data[1]);
                                break;
                            case 1:
                                checkResult.debugInfo = String.format("%s：获取正向有功总电能失败，错误码：%x", node.getTag(), data[1]);
                                break;
                            case 2:
                                checkResult.debugInfo = String.format("%s：获取反向有功总电能失败，错误码：%x", node.getTag(), data[1]);
                                break;
                            case 3:
                                checkResult.debugInfo = String.format("%s：获取组合无功1总电能失败，错误码：%x", node.getTag(), data[1]);
                                break;
                            case 4:
                                checkResult.debugInfo = String.format("%s：获取组合无功2总电能失败，错误码：%x", node.getTag(), data[1]);
                                break;
                        }
                    } else {
                        checkResult.ack = CheckResult.AckType.ACK_RESULT;
                        // The new struct carries only the one field that arrived and leaves the
                        // others null, so setBlock must be told which field to copy.
                        EnergyStruct energyStruct = new EnergyStruct();
                        switch (n) {
                            case 0:
                                energyStruct.combTotalActiveEnergy = new ArrayList<>();
                                energyStruct.combTotalActiveEnergy.add(Boolean.valueOf(true));
                                // Formatting follows the default locale, so for example 123.456
                                // becomes 123.46.
                                energyStruct.combTotalActiveEnergy.add(String.format("%.2f", energyFeature.getCombTotalActiveEnergy()));
                                checkResult.debugInfo = String.format("%s：组合有功总电能：%.2f", node.getTag(), energyFeature.getCombTotalActiveEnergy());
                                // The flag is 1 << n, giving 1, 2, 4, 8 and 16 for cases 0 to 4,
                                // which matches the bit tests in setBlock.
                                setBlock(node.getTag(), energyStruct, 1);
                                break;
                            case 1:
                                energyStruct.posTotalActiveEnergy = new ArrayList<>();
                                energyStruct.posTotalActiveEnergy.add(Boolean.valueOf(true));
                                energyStruct.posTotalActiveEnergy.add(String.format("%.2f", energyFeature.getPosTotalActiveEnergy()));
                                checkResult.debugInfo = String.format("%s：正向有功总电能：%.2f", node.getTag(), energyFeature.getPosTotalActiveEnergy());
                                setBlock(node.getTag(), energyStruct, 2);
                                break;
                            case 2:
                                energyStruct.revTotalActiveEnergy = new ArrayList<>();
                                energyStruct.revTotalActiveEnergy.add(Boolean.valueOf(true));
                                energyStruct.revTotalActiveEnergy.add(String.format("%.2f", energyFeature.getRevTotalActiveEnergy()));
                                checkResult.debugInfo = String.format("%s：反向有功总电能：%.2f", node.getTag(), energyFeature.getRevTotalActiveEnergy());
                                setBlock(node.getTag(), energyStruct, 4);
                                break;
                            case 3:
                                energyStruct.combTotalReactiveEnergy1 = new ArrayList<>();
                                energyStruct.combTotalReactiveEnergy1.add(Boolean.valueOf(true));
                                energyStruct.combTotalReactiveEnergy1.add(String.format("%.2f", energyFeature.getCombTotalReactiveEnergy1()));
                                checkResult.debugInfo = String.format("%s：组合无功1总电能：%.2f", node.getTag(), energyFeature.getCombTotalReactiveEnergy1());
                                setBlock(node.getTag(), energyStruct, 8);
                                break;
                            case 4:
                                energyStruct.combTotalReactiveEnergy2 = new ArrayList<>();
                                energyStruct.combTotalReactiveEnergy2.add(Boolean.valueOf(true));
                                energyStruct.combTotalReactiveEnergy2.add(String.format("%.2f", energyFeature.getCombTotalReactiveEnergy2()));
                                checkResult.debugInfo = String.format("%s：组合无功2总电能：%.2f", node.getTag(), energyFeature.getCombTotalReactiveEnergy2());
                                setBlock(node.getTag(), energyStruct, 16);
                                break;
                        }

                    }
                }
            }
        }
        return checkResult;
    }

    /**
     * Merges the fields of energyStruct selected by flag into the entry stored for nodeName, or
     * stores energyStruct itself when that node has no entry yet. Each selected field of
     * energyStruct must be non-null and hold two elements.
     */
    private void setBlock(String nodeName, EnergyStruct energyStruct, int flag) {
        Map<String, EnergyStruct> energies = getEnergyValue();
        // True means an existing entry was found and updated, so the put at the end is skipped.
        boolean blNew = false;
        if (energies != null) {
            Set<String> keySet = energies.keySet();
            Iterator<String> nodeIt = keySet.iterator();
            String nodeN;
            while (nodeIt.hasNext()) {
                nodeN = nodeIt.next();
                // Tags match case-insensitively, so an entry keeps the spelling of the first tag
                // stored for it.
                if (nodeN.equalsIgnoreCase(nodeName)) {
                    EnergyStruct old = energies.get(nodeN);
                    // Each bit is tested on its own, so a flag such as 0x05 would merge both
                    // combTotalActiveEnergy and revTotalActiveEnergy; dealResult passes only
                    // single bits.
                    if ((flag & 0x01) != 0) {
                        // A field that was never set gets a new two-element list. A field already
                        // set has both slots overwritten, which keeps the same list object that
                        // readers may hold.
                        if (old.combTotalActiveEnergy == null) {
                            old.combTotalActiveEnergy = new ArrayList<>();
                            old.combTotalActiveEnergy.add(energyStruct.combTotalActiveEnergy.get(0));
                            old.combTotalActiveEnergy.add(energyStruct.combTotalActiveEnergy.get(1));
                        } else {
                            old.combTotalActiveEnergy.set(0, energyStruct.combTotalActiveEnergy.get(0));
                            old.combTotalActiveEnergy.set(1, energyStruct.combTotalActiveEnergy.get(1));
                        }
                    }
                    if ((flag & 0x02) != 0) {
                        if (old.posTotalActiveEnergy == null) {
                            old.posTotalActiveEnergy = new ArrayList<>();
                            old.posTotalActiveEnergy.add(energyStruct.posTotalActiveEnergy.get(0));
                            old.posTotalActiveEnergy.add(energyStruct.posTotalActiveEnergy.get(1));
                        } else {
                            old.posTotalActiveEnergy.set(0, energyStruct.posTotalActiveEnergy.get(0));
                            old.posTotalActiveEnergy.set(1, energyStruct.posTotalActiveEnergy.get(1));
                        }
                    }
                    if ((flag & 0x04) != 0) {
                        if (old.revTotalActiveEnergy == null) {
                            old.revTotalActiveEnergy = new ArrayList<>();
                            old.revTotalActiveEnergy.add(energyStruct.revTotalActiveEnergy.get(0));
                            old.revTotalActiveEnergy.add(energyStruct.revTotalActiveEnergy.get(1));
                        } else {
                            old.revTotalActiveEnergy.set(0, energyStruct.revTotalActiveEnergy.get(0));
                            old.revTotalActiveEnergy.set(1, energyStruct.revTotalActiveEnergy.get(1));
                        }
                    }
                    if ((flag & 0x08) != 0) {
                        if (old.combTotalReactiveEnergy1 == null) {
                            old.combTotalReactiveEnergy1 = new ArrayList<>();
                            old.combTotalReactiveEnergy1.add(energyStruct.combTotalReactiveEnergy1.get(0));
                            old.combTotalReactiveEnergy1.add(energyStruct.combTotalReactiveEnergy1.get(1));
                        } else {
                            old.combTotalReactiveEnergy1.set(0, energyStruct.combTotalReactiveEnergy1.get(0));
                            old.combTotalReactiveEnergy1.set(1, energyStruct.combTotalReactiveEnergy1.get(1));
                        }
                    }
                    if ((flag & 0x10) != 0) {
                        if (old.combTotalReactiveEnergy2 == null) {
                            old.combTotalReactiveEnergy2 = new ArrayList<>();
                            old.combTotalReactiveEnergy2.add(energyStruct.combTotalReactiveEnergy2.get(0));
                            old.combTotalReactiveEnergy2.add(energyStruct.combTotalReactiveEnergy2.get(1));
                        } else {
                            old.combTotalReactiveEnergy2.set(0, energyStruct.combTotalReactiveEnergy2.get(0));
                            old.combTotalReactiveEnergy2.set(1, energyStruct.combTotalReactiveEnergy2.get(1));
                        }
                    }
                    // Stops at the first matching tag because the merge is already done in place.
                    blNew = true;
                    break;
                }
            }
        } else {
            // On the first reading ever, an empty map is published to the LiveData before the
            // entry is added, so the put below lands in the published map. LiveData's setValue is
            // a main-thread call.
            energies = new HashMap<>();
            getEnergyLiveData().setValue(energies);
        }

        // Reached for a node's first reading, whether the map was just created or already held
        // other nodes, and the incoming struct is stored as it is. This put and the merges above
        // change the map without another setValue call.
        if (blNew == false)
            energies.put(nodeName, energyStruct);
    }
}
