/*
 * Turns replies from a metering node about residual-current setting values into a CheckResult, and
 * keeps the values read back in a LiveData map. dealResult picks the parameter by matching the
 * reply's identifier header against the meter's identifier list. It then tells a write
 * confirmation, a failure reply carrying an error code and a data reply apart by the reply's
 * length and first byte. Data replies take their numbers from the meter object, wrap each one as a
 * flag-and-text pair and pass them to setBlock, which merges them into the shared map.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AfterCurrent;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Constant;

public class ParamAftercurrentViewModel extends ViewModel {
    /**
     * Holds one node's residual-current settings. Each field stays null until a reply for that
     * value is merged; after that it is a two-element list with a Boolean flag at index 0 and the
     * value as a decimal string at index 1.
     */
    public static class ParamAftercurrentStruct  {
        public List<Object> overAlarm;
        public List<Object> logChange;
        public List<Object> logInterval;
        public List<Object> preAlarm;
        public List<Object> overPreAlarm;
    };

    /**
     * Maps a node tag to its settings and starts with a null value. setBlock creates the HashMap
     * on first use and later edits the structs inside it in place, without setting the LiveData
     * value again.
     */
    private MutableLiveData<Map<String, ParamAftercurrentStruct>> mParamAfterCurLiveData = new MutableLiveData<>();
    public MutableLiveData<Map<String, ParamAftercurrentStruct>> getParamAfterCurLiveData() {
        return mParamAfterCurLiveData;
    }
    /**
     * Returns null until setBlock has run once; after that it returns the same map object that
     * setBlock keeps editing.
     */
    public Map<String, ParamAftercurrentStruct> getParamAfterCurValue() {
        return mParamAfterCurLiveData.getValue();
    }


    /**
     * 处理与剩余电流相关的数据块
     *
     * @param activity 主应用程序上下文
     * @param node   处理对应结点
     * @param idfBuf 数据标识头
     * @param recv   接收响应数据
     * @param meter  对应的剩余电流特征
     * @return 处理结果（确认、错误或数据响应）
     */
    public CheckResult dealResult(NodeMainActivity activity, Node node, byte[] idfBuf, byte[] recv, FeatureMeter meter)
    {
        // This object is returned with whatever defaults CheckResult gives it in two cases: a
        // confirm-only reply that is not an error, and a header that matches none of the
        // identifiers.
        CheckResult   checkResult = new CheckResult();
        // A null header marks a reply that only confirms. recv must then hold at least one byte,
        // and at least two when its first byte is 0x01, because recv[1] is read as the error code.
        if (idfBuf == null) { // 无数据标识，表示需确认的响应
            if (recv[0] == 0x01) {  // 出错
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                checkResult.debugInfo = String.format("%s: 设备响应错误，错误码：%x", node.getTag(), recv[1]);
            }
            return checkResult;
        }

        // 设置剩余电流整定参数块
        Boolean valueFlag = true;

        // Identifiers are used by position: the last entry is the whole setting block and entries
        // 0 to 4 are the five single values. The block is tested first, so a header that matches
        // it never reaches the single-value branches. All five single branches can only be reached
        // when the list has at least six entries.
        List<byte[]> ids = meter.getIdentifyArr();
        // A fresh struct is made on every call, and only the lists for the matched value are
        // filled while the rest stay null. setBlock skips null fields when merging into an
        // existing entry.
        ParamAftercurrentStruct mParam = new ParamAftercurrentStruct();

        // The header and the identifier are compared over four bytes, starting at offset 0 in both
        // arrays.
        if (ByteUtil.compareByteArray(idfBuf, 0, ids.get(ids.size()-1), 0, 4)) { // 剩余电流整定参数块
            // A one-byte 0x00 reply confirms a write. A two-byte reply starting with 0x01 carries
            // the device error code in its second byte. Any other shape is treated as a data
            // reply. The same three-way test repeats in every branch below.
            if (recv.length == 1 && recv[0] == 0x00) { // 对应"块"设置成功响应
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置剩余电流整定参数块成功", node.getTag());
            } else if (recv.length == 2 && recv[0] == 0x01) { // 对应"块"设置失败响应
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                // The message text changes with the last identifier: when it is null the message
                // says 获取 (get), otherwise it says 设置 (set). The same choice is made in every
                // failure branch below.
                if (meter.getLastIdentify() == null)
                    checkResult.debugInfo = String.format("%s: 获取剩余电流整定参数块失败，错误码：%x", node.getTag(), recv[1]);
                else
                    checkResult.debugInfo = String.format("%s: 设置剩余电流整定参数块失败，错误码：%x", node.getTag(), recv[1]);
            } else { // 表示数据报、数据块响应(剩余电流整定参数块)
                checkResult.ack = CheckResult.AckType.ACK_RESULT;

                // The cast needs meter to be a FeatureMeterParam_AfterCurrent, or a
                // ClassCastException is thrown. The values come from that object's getters; recv
                // is not parsed here.
                FeatureMeterParam_AfterCurrent afterCurrent = (FeatureMeterParam_AfterCurrent)meter;

                mParam.overAlarm = new ArrayList<Object>();
                // Each value list is [flag, text]. For example, if getOverAlarm() returns 300, the
                // list becomes [true, "300"].
                mParam.overAlarm.add(valueFlag);
                mParam.overAlarm.add(String.format("%d", afterCurrent.getOverAlarm()));

                mParam.logChange = new ArrayList<Object>();
                mParam.logChange.add(valueFlag);
                mParam.logChange.add(String.format("%d", afterCurrent.getLogChange()));

                mParam.logInterval = new ArrayList<Object>();
                mParam.logInterval.add(valueFlag);
                mParam.logInterval.add(String.format("%d", afterCurrent.getLogInterval()));

                checkResult.debugInfo = String.format("%s: 剩余电流: 超限报警整定值=%d, 记录变化差值=%d, 记录间隔时间=%d",
                        node.getTag(), afterCurrent.getOverAlarm(), afterCurrent.getLogChange(), afterCurrent.getLogInterval());

                // The mask 0x01 | 0x02 | 0x04 = 0x07 merges only the three values this block reply
                // fills. preAlarm and overPreAlarm in a stored entry are left as they are.
                setBlock(node.getTag(), mParam, 0x01 | 0x02 | 0x04);
                // After a block data reply, the block item on the activity is disabled, called
                // with false and 3.
                activity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK);
            }
        } else if (ByteUtil.compareByteArray(idfBuf, 0, ids.get(0), 0,4 )) { // 剩余电流超限报警整定值
            if (recv.length == 1 && recv[0] == 0x00) { // 表示设置剩余电流超限报警整定值成功
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置剩余电流超限报警整定值成功", node.getTag());
                // A confirmed single-value write disables that value's item and enables the block
                // item. The preAlarm and overPreAlarm branches further down change no item flags.
                activity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING);
                activity.setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK);
            } else if (recv.length == 2 && recv[0] == 0x01) { // 表示设置剩余电流超限报警整定值失败
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                if (meter.getLastIdentify() == null)
                    checkResult.debugInfo = String.format("%s: 获取剩余电流超限报警整定值失败，错误码：%x", node.getTag(), recv[1]);
                else
                    checkResult.debugInfo = String.format("%s: 设置剩余电流超限报警整定值失败，错误码：%x", node.getTag(), recv[1]);
            } else { // 表示获取的剩余电流超限报警整定值
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                FeatureMeterParam_AfterCurrent afterCurrent = (FeatureMeterParam_AfterCurrent)meter;

                mParam.overAlarm = new ArrayList<Object>();
                mParam.overAlarm.add(valueFlag);
                mParam.overAlarm.add(String.format("%d", afterCurrent.getOverAlarm()));

                checkResult.debugInfo = String.format("%s: 剩余电流超限报警整定值：%d", node.getTag(), afterCurrent.getOverAlarm());
                // The mask 0x01 merges only overAlarm, so other fields already stored for the
                // entry keep their earlier values.
                setBlock(node.getTag(), mParam, 0x01);
            }
        } else if (ByteUtil.compareByteArray(idfBuf, 0, ids.get(1), 0,4 )) { // 剩余电流记录变化差值整定值
            if (recv.length == 1 && recv[0] == 0x00) { // 表示设置剩余电流记录变化差值整定值成功
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置剩余电流记录变化差值整定值成功", node.getTag());
                activity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                activity.setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK);
            } else if (recv.length == 2 && recv[0] == 0x01) { // 表示设置剩余电流记录变化差值整定值失败
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                if (meter.getLastIdentify() == null)
                    checkResult.debugInfo = String.format("%s: 获取剩余电流记录变化差值整定值失败，错误码：%x", node.getTag(), recv[1]);
                else
                    checkResult.debugInfo = String.format("%s: 设置剩余电流记录变化差值整定值失败，错误码：%x", node.getTag(), recv[1]);
            } else { // 表示获取的剩余电流记录变化差值整定值
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                FeatureMeterParam_AfterCurrent afterCurrent = (FeatureMeterParam_AfterCurrent)meter;
                mParam.logChange = new ArrayList<Object>();
                mParam.logChange.add(valueFlag);
                mParam.logChange.add(String.format("%d", afterCurrent.getLogChange()));
                checkResult.debugInfo = String.format("%s: 剩余电流记录变化差值整定值：%d", node.getTag(), afterCurrent.getLogChange());
                // The mask 0x02 merges only logChange into the stored entry.
                setBlock(node.getTag(), mParam, 0x02);
            }
        } else if (ByteUtil.compareByteArray(idfBuf, 0, ids.get(2), 0,4 )) { // 剩余电流记录间隔时间
            if (recv.length == 1 && recv[0] == 0x00) { // 表示设置剩余电流记录间隔时间成功
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置剩余电流记录间隔时间整定值成功", node.getTag());
                activity.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                activity.setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK);
            } else if (recv.length == 2 && recv[0] == 0x01) { // 表示设置剩余电流记录间隔时间失败
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                if (meter.getLastIdentify() == null)
                    checkResult.debugInfo = String.format("%s: 获取剩余电流记录间隔时间整定值失败，错误码：%x", node.getTag(), recv[1]);
                else
                    checkResult.debugInfo = String.format("%s: 设置剩余电流记录间隔时间整定值失败，错误码：%x", node.getTag(), recv[1]);
            } else { // 表示获取的剩余电流记录间隔时间
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                FeatureMeterParam_AfterCurrent afterCurrent = (FeatureMeterParam_AfterCurrent)meter;
                mParam.logInterval = new ArrayList<Object>();
                mParam.logInterval.add(valueFlag);
                mParam.logInterval.add(String.format("%d", afterCurrent.getLogInterval()));
                checkResult.debugInfo = String.format("%s: 剩余电流记录间隔时间整定值：%d", node.getTag(), afterCurrent.getLogInterval());
                // The mask 0x04 merges only logInterval into the stored entry.
                setBlock(node.getTag(), mParam, 0x04);
            }
        } else if (ByteUtil.compareByteArray(idfBuf, 0, ids.get(3), 0,4 )) { // 剩余电流预警限值
            if (recv.length == 1 && recv[0] == 0x00) { // 表示设置剩余电流预警限值成功
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置剩余电流预警限值成功", node.getTag());
            } else if (recv.length == 2 && recv[0] == 0x01) { // 表示设置剩余电流预警限值失败
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                if (meter.getLastIdentify() == null)
                    checkResult.debugInfo = String.format("%s: 获取剩余电流预警限值失败，错误码：%x", node.getTag(), recv[1]);
                else
                    checkResult.debugInfo = String.format("%s: 设置剩余电流预警限值失败，错误码：%x", node.getTag(), recv[1]);
            } else { // 表示获取的剩余电流预警限值
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                FeatureMeterParam_AfterCurrent afterCurrent = (FeatureMeterParam_AfterCurrent)meter;
                // preAlarm and overPreAlarm are filled only by their own single-value replies,
                // never by the block reply above.
                mParam.preAlarm = new ArrayList<Object>();
                mParam.preAlarm.add(valueFlag);
                mParam.preAlarm.add(String.format("%d", afterCurrent.getPreAlarm()));
                checkResult.debugInfo = String.format("%s: 剩余电流预警限值：%d", node.getTag(), afterCurrent.getPreAlarm());
                // The mask 0x08 merges only preAlarm into the stored entry.
                setBlock(node.getTag(), mParam, 0x08);
            }
        } else if (ByteUtil.compareByteArray(idfBuf, 0, ids.get(4), 0,4 )) { // 剩余电流超预警/超限值持续时长
            if (recv.length == 1 && recv[0] == 0x00) { // 表示设置剩余电流超预警/超限值持续时长成功
                checkResult.ack = CheckResult.AckType.ACK_OK;
                checkResult.debugInfo = String.format("%s: 设置剩余电流超预警/超限值持续时长成功", node.getTag());
            } else if (recv.length == 2 && recv[0] == 0x01) { // 表示设置剩余电流超预警/超限值持续时长失败
                checkResult.ack = CheckResult.AckType.ACK_FAULT;
                checkResult.failCode = recv[1];
                if (meter.getLastIdentify() == null)
                    checkResult.debugInfo = String.format("%s: 获取剩余电流超预警/超限值持续时长失败，错误码：%x", node.getTag(), recv[1]);
                else
                    checkResult.debugInfo = String.format("%s: 设置剩余电流超预警/超限值持续时长失败，错误码：%x", node.getTag(), recv[1]);
            } else { // 表示获取的剩余电流超预警/超限值持续时长
                checkResult.ack = CheckResult.AckType.ACK_RESULT;
                FeatureMeterParam_AfterCurrent afterCurrent = (FeatureMeterParam_AfterCurrent)meter;
                mParam.overPreAlarm = new ArrayList<Object>();
                mParam.overPreAlarm.add(valueFlag);
                mParam.overPreAlarm.add(String.format("%d", afterCurrent.getOverPreAlarm()));
                checkResult.debugInfo = String.format("%s: 剩余电流超预警/超限值持续时长：%d", node.getTag(), afterCurrent.getOverPreAlarm());
                // The mask 0x10 merges only overPreAlarm into the stored entry.
                setBlock(node.getTag(), mParam, 0x10);
            }
        }

        // A header that matches no identifier reaches here with the map unchanged.
        return checkResult;
    }


    /**
     * 将剩余电流整定参数值写入参数表中的第一个设备；参数表为空时以tag新建一项。
     *
     * @param tag
     *              设备标签
     * @param value
     *              剩余电流整定参数
     * @param varMask
     *              为0x01： 整定的是超限报警整定值
     *              为0x02： 整定的是记录变化差值
     *              为0x04： 整定的是记录间隔时间
     *              为0x08： 整定的是预警限值
     *              为0x10： 整定的是超预警/超限值持续时长
     */
    private void setBlock(String tag, ParamAftercurrentStruct value, int varMask)
    {
        // This is null on the first call, in which case the else branch below creates the map.
        Map<String, ParamAftercurrentStruct> allModelsParamAfterCurrent = getParamAfterCurValue();
        boolean hasFlag = false;

        if (allModelsParamAfterCurrent != null) { //取到了剩余电流参数表
            // Only the first key the HashMap iterator yields is updated, whatever its tag; tag is
            // used only when the map is empty. For example, with entries for "A" and "B" stored, a
            // reply from "B" can update the entry for "A".
            for (Object key: allModelsParamAfterCurrent.keySet()) {
                ParamAftercurrentStruct set = allModelsParamAfterCurrent.get((String) key);
                //set the value of sensor.
                if ((varMask & 0x01) != 0 && value.overAlarm != null) {
                    // A new list is built from the two elements, so the stored entry does not
                    // share the incoming struct's list.
                    if (set.overAlarm == null) {
                        set.overAlarm = new ArrayList<Object>();
                        set.overAlarm.add(value.overAlarm.get(0));
                        set.overAlarm.add(value.overAlarm.get(1));
                    }
                    else {
                        set.overAlarm.set(0, value.overAlarm.get(0));
                        set.overAlarm.set(1, value.overAlarm.get(1));
                    }
                }
                if ((varMask & 0x02) != 0 && value.logChange != null) {
                    if (set.logChange == null) {
                        set.logChange = new ArrayList<Object>();
                        set.logChange.add(value.logChange.get(0));
                        set.logChange.add(value.logChange.get(1));
                    }
                    else {
                        set.logChange.set(0, value.logChange.get(0));
                        set.logChange.set(1, value.logChange.get(1));
                    }
                }
                if ((varMask & 0x04) != 0 && value.logInterval != null) {
                    if (set.logInterval == null) {
                        set.logInterval = new ArrayList<Object>();
                        set.logInterval.add(value.logInterval.get(0));
                        set.logInterval.add(value.logInterval.get(1));
                    }
                    else {
                        set.logInterval.set(0, value.logInterval.get(0));
                        set.logInterval.set(1, value.logInterval.get(1));
                    }
                }
                if ((varMask & 0x08) != 0 && value.preAlarm != null) {
                    if (set.preAlarm == null) {
                        set.preAlarm = new ArrayList<Object>();
                        set.preAlarm.add(value.preAlarm.get(0));
                        set.preAlarm.add(value.preAlarm.get(1));
                    }
                    else {
                        set.preAlarm.set(0, value.preAlarm.get(0));
                        set.preAlarm.set(1, value.preAlarm.get(1));
                    }
                }
                if ((varMask & 0x10) != 0 && value.overPreAlarm != null) {
                    if (set.overPreAlarm == null) {
                        set.overPreAlarm = new ArrayList<Object>();
                        set.overPreAlarm.add(value.overPreAlarm.get(0));
                        set.overPreAlarm.add(value.overPreAlarm.get(1));
                    }
                    else {
                        set.overPreAlarm.set(0, value.overPreAlarm.get(0));
                        set.overPreAlarm.set(1, value.overPreAlarm.get(1));
                    }
                }
                // Records that an existing entry took the update, so value is not also stored
                // under tag below.
                hasFlag = true;
                // 只更新第一个设备
                break;
            }
        }
        else { //分配数据对象
            // setValue is given the map while it is still empty; the put below then fills that
            // same map object.
            allModelsParamAfterCurrent = new HashMap<>();
            getParamAfterCurLiveData().setValue(allModelsParamAfterCurrent);
        }

        //set value for a new node.
        if (!hasFlag)
        {
            // Reached when the map was null or empty. value is stored as it is, including null
            // fields for values this reply did not carry.
            allModelsParamAfterCurrent.put(tag, value);
        }

    }

}
