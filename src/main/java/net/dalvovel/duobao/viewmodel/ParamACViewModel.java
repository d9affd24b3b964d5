/*
 * Holds the alternating-current parameters, rated current and maximum current, read from or
 * written to each connected meter, keyed by node tag in a LiveData map. dealResult is called with
 * a reply frame and classifies it as acknowledgement, failure or data. For data it pulls the value
 * from the FeatureMeterParam_AC feature, merges it into the map through setBlock and tells the
 * activity to update item state. setBlock edits an existing entry in place when the tag is already
 * present, and only creates and publishes a new map when none exists yet.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AC;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Constant;

/*
    交流参数的视图数据模型：包含
    1、额定电流： ratedCurrent
    2、最大电流： maxCurrent

 */
public class ParamACViewModel extends ViewModel {

    /**
     * Map from node tag to that node's parameters; it is null until the first data reply, and
     * setBlock is the code here that fills it.
     */
    private MutableLiveData<Map<String, ParamACStruct>> mParamACLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, ParamACStruct>> getParamACLiveData() {
        return mParamACLiveData;
    }
    public  Map<String, ParamACStruct> getParamACValue() {return mParamACLiveData.getValue();}

    /**
     * Each field is either null (never received) or a list whose index 0 is Boolean true marking
     * the value as present; for single-phase and rail meters index 1 holds the value text.
     */
    public static class ParamACStruct {
        public List<Object> ratedCurrent;
        public List<Object> maxCurrent;
    }

    /*
     @echoBytes: 帧序列号的原始码
     @data: 帧序列号对应的数据

   */
    public CheckResult dealResult(NodeMainActivity activity, Node node, byte[] echoBytes, byte[] data, FeatureMeter mFeature) {

        // CheckResult starts with its own defaults; the branches below overwrite ack, failCode and
        // debugInfo only for replies they recognise, so an unmatched reply returns it unchanged.
        CheckResult result = new CheckResult();
        // A null echoBytes means the reply has no frame identifier; only a status byte of 1 is
        // handled, with data[1] read as the error code, so data must hold at least that byte and,
        // on failure, a second one.
        if (echoBytes == null) {
            if (data[0] == 1) {     // 命令执行失败
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = data[1];
                result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
            }

            return result;
        }

        // identifyArr is read in a fixed order: index 0 is matched as rated current and index 1 as
        // maximum current, comparing only the first four bytes of each.
        List<byte[]> identifyArr = mFeature.getIdentifyArr();
        ParamACStruct paramAC =new ParamACStruct();
        if (ByteUtil.compareByteArray(echoBytes, 0, identifyArr.get(0), 0, 4)) {
            //  说明是设置额定电流的响应消息
            if (data.length == 1 && data[0] == 0) { // 设置命令成功
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = String.format("%s: 设置额定电流成功", node.getTag());
            } else if (data.length == 2 && data[0] == 1) {   // 设置命令失败
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = data[1];
                // A null getLastIdentify is taken to mean the failed request was a read rather
                // than a write, which only changes the message text; for example data {1, 0x1A}
                // gives failCode 0x1A and a message ending in 1a.
                if (mFeature.getLastIdentify() == null) {
                    result.debugInfo = String.format("%s: 获取额定电流失败，错误码：%x", node.getTag(), data[1]);
                }else
                    result.debugInfo = String.format("%s: 设置额定电流失败，错误码：%x", node.getTag(), data[1]);
            } else {// 执行应答结果
                // Any reply that is neither the one-byte success nor the two-byte failure is
                // treated as data, and the value is read from the feature object rather than from
                // data.
                result.ack = CheckResult.AckType.ACK_RESULT;
                // 解析额定电流
                paramAC.ratedCurrent = new ArrayList<>();
                paramAC.ratedCurrent.add(true);
                // Single-phase meters give an integer formatted with %d and rail meters a
                // ready-made string; for any other board type only the true flag is added and
                // debugInfo keeps its default.
                if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {  // 是单相的终端
                    paramAC.ratedCurrent.add(String.format("%d", ((FeatureMeterParam_AC) mFeature).getRatedCurrent()));
                    result.debugInfo = String.format("%s: 额定电流：%d", node.getTag(), ((FeatureMeterParam_AC) mFeature).getRatedCurrent());
                } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    paramAC.ratedCurrent.add(((FeatureMeterParam_AC) mFeature).getsRatedCurrent());
                    result.debugInfo = String.format("%s: 额定电流：%s", node.getTag(), ((FeatureMeterParam_AC) mFeature).getsRatedCurrent());
                }
                // Flag 0x1 makes setBlock copy only the rated-current field into an existing
                // entry, so a stored maximum current is kept.
                setBlock(node.getTag(), paramAC, 0x1);
                //设置数据以及按钮可用标志位
                activity.setItemsEnableFlag(false,3, Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT);

            }
        }
         else if (ByteUtil.compareByteArray(echoBytes, 0, identifyArr.get(1), 0, 4)) {
            // 说明是设置最大电流的响应消息
            if (data.length == 1 && data[0] == 0) { // 设置命令成功
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = String.format("%s: 设置最大电流成功", node.getTag());
            } else if (data.length == 2 && data[0] == 1) {   // 设置命令失败
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = data[1];
                if (mFeature.getLastIdentify() == null)
                    result.debugInfo = String.format("%s: 获取最大电流失败，错误码：%x", node.getTag(), data[1]);
                else
                    result.debugInfo = String.format("%s: 设置最大电流失败，错误码：%x", node.getTag(), data[1]);
            } else {// 执行应答结果
                result.ack = CheckResult.AckType.ACK_RESULT;
                // 解析最大电流
                paramAC.maxCurrent = new ArrayList<>();
                paramAC.maxCurrent.add(true);
                if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {  // 是单相的终端
                    paramAC.maxCurrent.add(String.format("%d", ((FeatureMeterParam_AC) mFeature).getMaxCurrent()));
                    result.debugInfo = String.format("%s: 最大电流：%d", node.getTag(), ((FeatureMeterParam_AC) mFeature).getMaxCurrent());
                } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
                    paramAC.maxCurrent.add(((FeatureMeterParam_AC) mFeature).getsMaxCurrent());
                    result.debugInfo = String.format("%s: 最大电流：%s", node.getTag(), ((FeatureMeterParam_AC) mFeature).getsMaxCurrent());
                }
                // Same merge with flag 0x2, which touches only maxCurrent and keeps a stored rated
                // current.
                setBlock(node.getTag(), paramAC, 0x2);
                //设置数据以及按钮可用标志位
                activity.setItemsEnableFlag(false,3, Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
            }

        }

        return result;
    }

    /*
        flag: 位标志，0x1 表示更改额定电流字段
              0x2 表示更改最大电流字段
     */
    private void setBlock(String tag, ParamACStruct paramAC, int flag) {
        // Null before the first data reply, in which case a new map is created below.
        Map<String, ParamACStruct> blocks = getParamACValue();
        boolean isExist = false;
        if (blocks != null) {
            Iterator<String> it = blocks.keySet().iterator();
            ParamACStruct oldBlock;
            while (it.hasNext()) {
                String key = it.next();
                // Keys are matched ignoring case, so a reply for tag "AB" updates an entry stored
                // as "ab"; every matching key is updated, and a new entry is added only if none
                // matched.
                if (key.equalsIgnoreCase(tag)) {
                    oldBlock = blocks.get(key);
                    if ((flag & 0x1) != 0 && (paramAC.ratedCurrent != null)) { //  更改内存的额定电流参数
                        // Existing lists are updated in place with set, so list objects already
                        // held by readers stay the same; a first value creates the list and copies
                        // both elements.
                        if (oldBlock.ratedCurrent == null) {
                            oldBlock.ratedCurrent = new ArrayList<>();
                            oldBlock.ratedCurrent.add(paramAC.ratedCurrent.get(0));
                            oldBlock.ratedCurrent.add(paramAC.ratedCurrent.get(1));
                        } else {
                            oldBlock.ratedCurrent.set(0, paramAC.ratedCurrent.get(0));
                            oldBlock.ratedCurrent.set(1, paramAC.ratedCurrent.get(1));
                        }

                    }
                    if ((flag & 0x2) != 0 && (paramAC.maxCurrent != null)) { // 更改最大电流参数
                        if (oldBlock.maxCurrent == null) {
                            oldBlock.maxCurrent = new ArrayList<>();
                            oldBlock.maxCurrent.add(paramAC.maxCurrent.get(0));
                            oldBlock.maxCurrent.add(paramAC.maxCurrent.get(1));
                        } else {
                            oldBlock.maxCurrent.set(0, paramAC.maxCurrent.get(0));
                            oldBlock.maxCurrent.set(1, paramAC.maxCurrent.get(1));
                        }
                    }
                    isExist = true;
                }
            }
        } else {
            blocks = new HashMap<>();
            // setValue publishes the new empty map before the tag is put into it, and LiveData
            // requires it to run on the main thread; later changes edit this same map without
            // another setValue, so observers are not re-notified by them.
            getParamACLiveData().setValue(blocks);
        }

        // A new tag stores the caller's ParamACStruct itself, with the field not named by flag
        // left null.
        if (!isExist) {
            blocks.put(tag, paramAC);
        }
    }
}
