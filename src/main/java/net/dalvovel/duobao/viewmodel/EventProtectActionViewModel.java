/*
 * Checks a meter's reply to a protect action record request and reports it as a CheckResult,
 * keeping no state. A null seq is a device-level status: data[0] of 1 gives ACK_FAULT with code
 * data[1], and 0xFF means no response. When seq matches the feature's first identifier from offset
 * 1, data[0] of 1 gives ACK_FAULT and any other value gives ACK_RESULT with the data in hex. Any
 * other reply returns the default CheckResult.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectAction;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

public class EventProtectActionViewModel extends ViewModel {
    //获得处理的结果
    public CheckResult dealResult(Node node, byte[] seq, byte[] data, FeatureMeter feature) {
        //分析属性回复的结果
        CheckResult result = new CheckResult();
        if (seq == null) {
            if (data[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = data[1];
                if (data[1] == (byte) 0xFF) {
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), data[1]);
                }
            }
        } else {
            FeatureMeterEvent_ProtectAction protectAction = (FeatureMeterEvent_ProtectAction) feature;
            if (ByteUtil.compareByteArray(seq, 1, protectAction.getIdentifyArr().get(0), 1, 3)) {
                if (data[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = data[1];
                    result.debugInfo = String.format("%s: 获取上 %d 次保护动作事件记录失败，错误码：%x", node.getTag(), seq[0], data[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    result.debugInfo = String.format("%s: 获取上 %d 次保护动作事件记录成功：%s", node.getTag(), seq[0], HexUtil.encodeHexStr(data));
                }
            }
        }
        return result;
    }
}
