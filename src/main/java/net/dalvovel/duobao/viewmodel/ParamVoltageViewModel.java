/*
 * Turns replies to voltage-parameter requests into CheckResult values and keeps the latest values
 * per node in a LiveData map. dealResult picks the requested item by comparing the first four
 * bytes of currIdentify with the feature's identify list. It then sorts the reply into a plain
 * acknowledgement, a fault carrying an error code, or a data result. On a data result it copies
 * the value from the feature's getters into a fresh ParamVoltageStruct and passes it, with a bit
 * mask, to setParamVoltageBlock, which merges the masked fields into the entry keyed by the node
 * tag. Some branches also switch UI items on or off through the activity.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Voltage;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Constant;

/**
 * Holds one map from node tag to the last known voltage parameters; the map is created by the
 * first data result and afterwards changed in place.
 */
public class ParamVoltageViewModel extends ViewModel {
    /**
     * Has no value until setParamVoltageBlock first stores a map; observers receive that map
     * instance, whose entries later merges edit without calling setValue again.
     */
    private MutableLiveData<Map<String, ParamVoltageStruct>> mParamVoltageLiveData;

    /**
     * Starts with no value, so getParamVoltageValue returns null until the first data result
     * arrives.
     */
    public ParamVoltageViewModel() {
        mParamVoltageLiveData = new MutableLiveData<>();
    }

    /**
     * Exposes the mutable holder itself, so a caller's setValue replaces the very map that
     * setParamVoltageBlock merges into.
     */
    public MutableLiveData<Map<String, ParamVoltageStruct>> getParamVoltageLiveData() {
        return mParamVoltageLiveData;
    }

    /**
     * Returns null before any data result; setParamVoltageBlock relies on that null to know it
     * must create the map.
     */
    public Map<String, ParamVoltageStruct> getParamVoltageValue() {
        return mParamVoltageLiveData.getValue();
    }

    /**
     * Per-node set of parameter slots. Each slot is null until a value is received; once filled it
     * is a two-element list whose index 0 is Boolean true and whose index 1 is the value: a
     * one-decimal String for thresholds, a whole-number String for delays, and the getter's raw
     * result for rated voltage.
     */
    public static class ParamVoltageStruct {
        public List<Object> overVoltage_val ;
        public List<Object> underVoltage_val;
        public List<Object> breakPhase_val;
        public List<Object> lossVotage_val;
        /**
         * Delay slots are filled from getters formatted with %d, so those getters return an
         * integral value, e.g. 30 is stored as "30".
         */
        public List<Object> overVoltage_delay;
        public List<Object> underVoltage_delay;
        public List<Object> breakPhase_delay;
        public List<Object> lossVotage_delay;
        /**
         * Unlike the other slots, index 1 holds getsRatedVoltage's return value unformatted; bit
         * 0x100 selects this slot when merging.
         */
        public List<Object> ratedVoltage;
    }

    /**
     * Classifies one reply: currIdentify selects which parameter the reply belongs to and response
     * is the raw reply bytes. A CheckResult is always returned, but its fields are set only in the
     * branches below, so a reply matching no branch comes back with CheckResult's defaults.
     */
    public CheckResult dealResult(NodeMainActivity mActivity, Node node, byte[] currIdentify, byte[] response,
                                  FeatureMeter paramVoltageFeature) {
        CheckResult checkResult = new CheckResult();
        ParamVoltageStruct paramVoltageStruct;

        // A null identify means no specific item is pending; only the fault shape, first byte
        // 0x01, is recognised. response must hold at least one byte, and two when the first is
        // 0x01, or indexing throws.
        if (currIdentify == null) {
            if (response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                // failCode keeps the raw signed byte; %x prints a negative byte as unsigned, so
                // (byte) 0xE3 appears as e3 in the message.
                checkResult.failCode = response[1];
                checkResult.debugInfo = String.format("%s: 设备响应错误，错误码：%x",
                        node.getTag(), response[1]);
            }
            return checkResult;
        }

        // The index order fixes the mapping used below: entries 0 to 8 are the over, under,
        // break-phase and loss thresholds, then the four matching delays, then rated voltage. The
        // last entry is matched first and stands for the combined read of the first three
        // thresholds.
        List<byte[]> ParamVoltageIdentifies = paramVoltageFeature.getIdentifyArr();

        // The last-entry test runs before the per-index tests, so if its first four bytes equal
        // those of an earlier entry the combined branch wins. Only four bytes are compared;
        // currIdentify and each list entry must be at least that long.
        if (ParamVoltageIdentifies.size() > 1 && ByteUtil.compareByteArray(currIdentify, 0,
                ParamVoltageIdentifies.get(ParamVoltageIdentifies.size() - 1), 0, 4)) {
            // Pattern shared by every item: a single zero byte is a write acknowledgement, a
            // two-byte reply starting 0x01 is a fault, and any other shape counts as data. For
            // data, the values come from the feature's getters, not from response.
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置电压整定参数块成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                // A null getLastIdentify selects the read-failure wording (获取) and otherwise the
                // write-failure wording (设置); ack and failCode are the same either way.
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取电压整定参数块失败，错误码：%x",
                            node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置电压整定参数块失败，错误码：%x",
                            node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                // Each slot is built as [true, text]; setParamVoltageBlock copies index 0 and
                // index 1 by position, so both elements must be present for every bit in the mask.
                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.overVoltage_val = new ArrayList<>();
                paramVoltageStruct.overVoltage_val.add(true);
                // %.1f rounds to one decimal in the default locale, e.g. 230.04 becomes "230.0";
                // some locales print a comma instead of the point.
                paramVoltageStruct.overVoltage_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getOverVoltage_val()));

                paramVoltageStruct.underVoltage_val = new ArrayList<>();
                paramVoltageStruct.underVoltage_val.add(true);
                paramVoltageStruct.underVoltage_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getBelowVoltage_val()));

                paramVoltageStruct.breakPhase_val = new ArrayList<>();
                paramVoltageStruct.breakPhase_val.add(true);
                paramVoltageStruct.breakPhase_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getPhaseMissing_val()));

                // The message repeats the three getters rather than reusing the stored strings, so
                // the log and the stored slots come from the same feature state read twice.
                checkResult.debugInfo = String.format("%s: 过电压整定值：%.1f\t欠电压整定值：%.1f\t断相整定值：%.1f",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getOverVoltage_val(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getBelowVoltage_val(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getPhaseMissing_val());

                // over, under and break phase values together
                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x01 | 0x02 | 0x04);

                // The mask passed just above is 0x01|0x02|0x04 = 0x07, so only the three threshold
                // slots of the stored entry change; after that the block item is switched with
                // flag false.
                mActivity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(0),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置过电压整定值成功", node.getTag());
                // After a successful single-threshold write, its own write item is switched off
                // and the block item on; the under and break-phase writes follow with the same
                // pair of calls.
                mActivity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                mActivity.setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取过电压整定值失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置过电压整定值失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                // Only overVoltage_val is filled; the other slots stay null and are not read,
                // because the mask below selects a single bit.
                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.overVoltage_val = new ArrayList<>();
                paramVoltageStruct.overVoltage_val.add(true);
                paramVoltageStruct.overVoltage_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getOverVoltage_val()));

                checkResult.debugInfo = String.format("%s: 过电压整定值：%.1f",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getOverVoltage_val());

                // Mask 0x01 touches only overVoltage_val in an existing entry; if the node has no
                // entry yet, this struct, with its null slots, becomes the entry.
                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x01);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(1),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置欠电压整定值成功", node.getTag());
                mActivity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                mActivity.setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取欠电压整定值失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置欠电压整定值失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.underVoltage_val = new ArrayList<>();
                paramVoltageStruct.underVoltage_val.add(true);
                // The under-voltage threshold comes from getBelowVoltage_val and is formatted the
                // same way as the over-voltage threshold.
                paramVoltageStruct.underVoltage_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getBelowVoltage_val()));

                checkResult.debugInfo = String.format("%s: 欠电压整定值：%.1f",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getBelowVoltage_val());

                // Mask 0x02 selects underVoltage_val only.
                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x02);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(2),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置断相电压整定值成功", node.getTag());
                mActivity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                mActivity.setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
            } else if (response.length == 2 && response[0] == 0x01) {
                // The failure branch sets ACK_FAULT and failCode, as for the earlier items.
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取断相电压整定值失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置断相电压整定值失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.breakPhase_val = new ArrayList<>();
                paramVoltageStruct.breakPhase_val.add(true);
                // The break-phase threshold comes from getPhaseMissing_val.
                paramVoltageStruct.breakPhase_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getPhaseMissing_val()));

                checkResult.debugInfo = String.format("%s: 断相电压整定值：%.1f",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getPhaseMissing_val());

                // Mask 0x04 selects breakPhase_val only.
                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x04);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(3),
                0, 4)) {
            // For the loss threshold, the delays and rated voltage, a successful write sets ACK_OK
            // and the message, with no UI item calls.
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置失压整定值成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取失压整定值失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置失压整定值失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.lossVotage_val = new ArrayList<>();
                paramVoltageStruct.lossVotage_val.add(true);
                // The loss threshold comes from getLossVoltage_val and is stored under mask 0x08.
                paramVoltageStruct.lossVotage_val.add(String.format("%.1f", ((FeatureMeterParam_Voltage) paramVoltageFeature).getLossVoltage_val()));

                checkResult.debugInfo = String.format("%s: 失压整定值：%.1f",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getLossVoltage_val());

                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x08);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(4),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置过压事件判定延时时间成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取过压事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置过压事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.overVoltage_delay = new ArrayList<>();
                paramVoltageStruct.overVoltage_delay.add(true);
                // Formatted with %d, e.g. a delay of 30 becomes "30"; mask 0x10 stores it in
                // overVoltage_delay.
                paramVoltageStruct.overVoltage_delay.add(String.format("%d", ((FeatureMeterParam_Voltage) paramVoltageFeature).getOverVoltage_delay()));

                checkResult.debugInfo = String.format("%s: 过压事件判定延时时间：%d",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getOverVoltage_delay());

                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x10);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(5),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置欠压事件判定延时时间成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取欠压事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置欠压事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.underVoltage_delay = new ArrayList<>();
                paramVoltageStruct.underVoltage_delay.add(true);
                // The under-voltage delay comes from getBelowVoltage_delay; mask 0x20 selects
                // underVoltage_delay.
                paramVoltageStruct.underVoltage_delay.add(String.format("%d", ((FeatureMeterParam_Voltage) paramVoltageFeature).getBelowVoltage_delay()));

                checkResult.debugInfo = String.format("%s: 欠压事件判定延时时间：%d",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getBelowVoltage_delay());

                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x20);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(6),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置断相事件判定延时时间成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取断相事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置断相事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.breakPhase_delay = new ArrayList<>();
                paramVoltageStruct.breakPhase_delay.add(true);
                // The break-phase delay comes from getPhaseMissing_delay; mask 0x40 selects
                // breakPhase_delay.
                paramVoltageStruct.breakPhase_delay.add(String.format("%d", ((FeatureMeterParam_Voltage) paramVoltageFeature).getPhaseMissing_delay()));

                checkResult.debugInfo = String.format("%s: 断相事件判定延时时间：%d",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getPhaseMissing_delay());

                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x40);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(7),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置失压事件判定延时时间成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取失压事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置失压事件判定延时时间失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.lossVotage_delay = new ArrayList<>();
                paramVoltageStruct.lossVotage_delay.add(true);
                // The loss delay comes from getLossVoltage_delay; mask 0x80 selects
                // lossVotage_delay.
                paramVoltageStruct.lossVotage_delay.add(String.format("%d", ((FeatureMeterParam_Voltage) paramVoltageFeature).getLossVoltage_delay()));

                checkResult.debugInfo = String.format("%s: 失压事件判定延时时间：%d",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getLossVoltage_delay());

                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x80);
            }
        } else if (ByteUtil.compareByteArray(currIdentify, 0, ParamVoltageIdentifies.get(8),
                0, 4)) {
            if (response.length == 1 && response[0] == 0) {
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置额定电压成功", node.getTag());
            } else if (response.length == 2 && response[0] == 0x01) {
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = response[1];
                if (paramVoltageFeature.getLastIdentify() == null) {
                    checkResult.debugInfo = String.format("%s: 获取额定电压失败，错误码：%x", node.getTag(), response[1]);
                } else {
                    checkResult.debugInfo = String.format("%s: 设置额定电压失败，错误码：%x", node.getTag(), response[1]);
                }
            } else {
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                paramVoltageStruct = new ParamVoltageStruct();
                paramVoltageStruct.ratedVoltage = new ArrayList<>();
                paramVoltageStruct.ratedVoltage.add(true);
                // Stored exactly as getsRatedVoltage returns it; the message below prints it
                // through %s.
                paramVoltageStruct.ratedVoltage.add(((FeatureMeterParam_Voltage) paramVoltageFeature).getsRatedVoltage());

                checkResult.debugInfo = String.format("%s: 额定电压：%s",
                        node.getTag(),
                        ((FeatureMeterParam_Voltage) paramVoltageFeature).getsRatedVoltage());

                // Mask 0x100 = 256 is the ninth bit and selects ratedVoltage; the rated-voltage
                // item is then switched with flag false.
                setParamVoltageBlock(node.getTag(), paramVoltageStruct, 0x100);
                mActivity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE);
            }
        }

        // Reached by every non-null identify; if currIdentify matches no list entry, no field of
        // checkResult is set here.
        return checkResult;
    }

    // item is a bit mask selecting which fields of paramVoltageStruct to merge into the stored entry
    private void setParamVoltageBlock(String ModuleSign, ParamVoltageStruct paramVoltageStruct, int item) {

        // The entry is found by a case-insensitive match on the node tag, and each bit set in item
        // creates or overwrites that slot. When no entry matches, the incoming struct itself is
        // stored, not a copy. Example: item 0x07 on an entry holding only ratedVoltage creates its
        // three threshold lists and leaves ratedVoltage as it was.
        boolean isFound = false;

        // Null only before the first call; the else branch below creates the map.
        Map<String, ParamVoltageStruct> paramVoltageMap = getParamVoltageValue();
        if (paramVoltageMap != null) {
            // A linear scan lets tags that differ only in letter case share one entry; the key
            // kept is whichever spelling was stored first.
            for (String sign : paramVoltageMap.keySet()) {
                if (sign.equalsIgnoreCase(ModuleSign)) {
                    // The value stored for a matching key must be non-null, or the slot accesses
                    // below throw.
                    ParamVoltageStruct paramVoltage = paramVoltageMap.get(sign);
                    if ((0x01 & item) != 0) {
                        // A null slot gets a new list, so set(0) and set(1) are used only on
                        // existing lists; lists built here or in dealResult always have two
                        // elements.
                        if (paramVoltage.overVoltage_val == null) {
                            paramVoltage.overVoltage_val = new ArrayList<>();
                            // The source slot must hold two elements; a mask bit whose slot was
                            // left null in paramVoltageStruct would throw here.
                            paramVoltage.overVoltage_val.add(paramVoltageStruct.overVoltage_val.get(0));
                            paramVoltage.overVoltage_val.add(paramVoltageStruct.overVoltage_val.get(1));
                        } else {
                            // Replaces the elements in place, so anyone already holding this list
                            // sees the new values.
                            paramVoltage.overVoltage_val.set(0, paramVoltageStruct.overVoltage_val.get(0));
                            paramVoltage.overVoltage_val.set(1, paramVoltageStruct.overVoltage_val.get(1));
                        }
                    }

                    if ((0x02 & item) != 0) {
                        if (paramVoltage.underVoltage_val == null) {
                            paramVoltage.underVoltage_val = new ArrayList<>();
                            paramVoltage.underVoltage_val.add(paramVoltageStruct.underVoltage_val.get(0));
                            paramVoltage.underVoltage_val.add(paramVoltageStruct.underVoltage_val.get(1));
                        } else {
                            paramVoltage.underVoltage_val.set(0, paramVoltageStruct.underVoltage_val.get(0));
                            paramVoltage.underVoltage_val.set(1, paramVoltageStruct.underVoltage_val.get(1));
                        }
                    }

                    if ((0x04 & item) != 0) {
                        if (paramVoltage.breakPhase_val == null) {
                            paramVoltage.breakPhase_val = new ArrayList<>();
                            paramVoltage.breakPhase_val.add(paramVoltageStruct.breakPhase_val.get(0));
                            paramVoltage.breakPhase_val.add(paramVoltageStruct.breakPhase_val.get(1));
                        } else {
                            paramVoltage.breakPhase_val.set(0, paramVoltageStruct.breakPhase_val.get(0));
                            paramVoltage.breakPhase_val.set(1, paramVoltageStruct.breakPhase_val.get(1));
                        }
                    }

                    if ((0x08 & item) != 0) {
                        if (paramVoltage.lossVotage_val == null) {
                            paramVoltage.lossVotage_val = new ArrayList<>();
                            paramVoltage.lossVotage_val.add(paramVoltageStruct.lossVotage_val.get(0));
                            paramVoltage.lossVotage_val.add(paramVoltageStruct.lossVotage_val.get(1));
                        } else {
                            paramVoltage.lossVotage_val.set(0, paramVoltageStruct.lossVotage_val.get(0));
                            paramVoltage.lossVotage_val.set(1, paramVoltageStruct.lossVotage_val.get(1));
                        }
                    }

                    // The delay slots follow the same create-or-overwrite rule, under bits 0x10 to
                    // 0x80.
                    if ((0x10 & item) != 0) {
                        if (paramVoltage.overVoltage_delay == null) {
                            paramVoltage.overVoltage_delay = new ArrayList<>();
                            paramVoltage.overVoltage_delay.add(paramVoltageStruct.overVoltage_delay.get(0));
                            paramVoltage.overVoltage_delay.add(paramVoltageStruct.overVoltage_delay.get(1));
                        } else {
                            paramVoltage.overVoltage_delay.set(0, paramVoltageStruct.overVoltage_delay.get(0));
                            paramVoltage.overVoltage_delay.set(1, paramVoltageStruct.overVoltage_delay.get(1));
                        }
                    }

                    if ((0x20 & item) != 0) {
                        if (paramVoltage.underVoltage_delay == null) {
                            paramVoltage.underVoltage_delay = new ArrayList<>();
                            paramVoltage.underVoltage_delay.add(paramVoltageStruct.underVoltage_delay.get(0));
                            paramVoltage.underVoltage_delay.add(paramVoltageStruct.underVoltage_delay.get(1));
                        } else {
                            paramVoltage.underVoltage_delay.set(0, paramVoltageStruct.underVoltage_delay.get(0));
                            paramVoltage.underVoltage_delay.set(1, paramVoltageStruct.underVoltage_delay.get(1));
                        }
                    }

                    if ((0x40 & item) != 0) {
                        if (paramVoltage.breakPhase_delay == null) {
                            paramVoltage.breakPhase_delay = new ArrayList<>();
                            paramVoltage.breakPhase_delay.add(paramVoltageStruct.breakPhase_delay.get(0));
                            paramVoltage.breakPhase_delay.add(paramVoltageStruct.breakPhase_delay.get(1));
                        } else {
                            paramVoltage.breakPhase_delay.set(0, paramVoltageStruct.breakPhase_delay.get(0));
                            paramVoltage.breakPhase_delay.set(1, paramVoltageStruct.breakPhase_delay.get(1));
                        }
                    }

                    if ((0x80 & item) != 0) {
                        if (paramVoltage.lossVotage_delay == null) {
                            paramVoltage.lossVotage_delay = new ArrayList<>();
                            paramVoltage.lossVotage_delay.add(paramVoltageStruct.lossVotage_delay.get(0));
                            paramVoltage.lossVotage_delay.add(paramVoltageStruct.lossVotage_delay.get(1));
                        } else {
                            paramVoltage.lossVotage_delay.set(0, paramVoltageStruct.lossVotage_delay.get(0));
                            paramVoltage.lossVotage_delay.set(1, paramVoltageStruct.lossVotage_delay.get(1));
                        }
                    }

                    // Bit 0x100 does not fit in one byte, so item needs an int-wide mask; the
                    // rated-voltage slot merges the same way as the others.
                    if ((0x100 & item) != 0) {
                        if (paramVoltage.ratedVoltage == null) {
                            paramVoltage.ratedVoltage = new ArrayList<>();
                            paramVoltage.ratedVoltage.add(paramVoltageStruct.ratedVoltage.get(0));
                            paramVoltage.ratedVoltage.add(paramVoltageStruct.ratedVoltage.get(1));
                        } else {
                            paramVoltage.ratedVoltage.set(0, paramVoltageStruct.ratedVoltage.get(0));
                            paramVoltage.ratedVoltage.set(1, paramVoltageStruct.ratedVoltage.get(1));
                        }
                    }
                    // Stops the scan at the first match; isFound keeps the put below from adding a
                    // second entry for the same tag.
                    isFound = true;
                    break;
                }
            }
        } else {
            // The new, empty map is published with setValue before the put below fills it, and the
            // put edits that same instance; LiveData requires setValue to run on the main thread.
            paramVoltageMap = new HashMap<>();
            getParamVoltageLiveData().setValue(paramVoltageMap);
        }

        // Reached for a brand-new map or for a tag with no case-insensitive match; the struct is
        // stored as is, including any null slots outside item.
        if (!isFound) {
            paramVoltageMap.put(ModuleSign, paramVoltageStruct);
        }
    }
}
