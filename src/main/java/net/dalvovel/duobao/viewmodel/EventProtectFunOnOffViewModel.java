/*
 * Turns a meter reply for the protection-function on/off event into a CheckResult with an ack
 * type, fail code and log text. A null MsgId marks a bare command status, where cmdRet[0] of 1 is
 * a fault and cmdRet[1] is its code. Otherwise the reply counts only when MsgId matches the
 * feature's first identifier, and MsgId[0] is printed as the record number.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectFun_OnOff;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

public class EventProtectFunOnOffViewModel extends ViewModel {

    public CheckResult dealResult(Node node, byte[] MsgId, byte[] cmdRet, FeatureMeter f) {
        CheckResult result = new CheckResult();

        if (null == MsgId) {
            if (cmdRet[0] == 1) {
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = cmdRet[1];
                // A code byte of 0xFF gets the message without a code; any other value is printed
                // in hex.
                if (cmdRet[1] == (byte) 0xFF) {
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                } else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), cmdRet[1]);
                }
            }
        } else {
            //event获取
            FeatureMeterEvent_ProtectFun_OnOff o = (FeatureMeterEvent_ProtectFun_OnOff) f;
            // Replies for another identifier fall through and return the default CheckResult
            // untouched.
            if (ByteUtil.compareByteArray(MsgId, 1, (o.getIdentifyArr().get(0)), 1, 3)) {
                if (cmdRet[0] == 1) {
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = cmdRet[1];
                    result.debugInfo = String.format("%s: 获取上 %d 次保护功能投退事件记录失败，错误码：%x",
                            node.getTag(), MsgId[0], cmdRet[1]);
                } else {
                    result.ack = CheckResult.AckType.ACK_RESULT;
                    result.debugInfo = String.format("%s: 获取上 %d 次保护功能投退事件记录成功：%s",
                            node.getTag(), MsgId[0], HexUtil.encodeHexStr(cmdRet));
                }
            }
        }
        return result;
    }
}
