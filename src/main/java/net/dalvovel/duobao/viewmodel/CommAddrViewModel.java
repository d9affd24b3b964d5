/*
 * Handles meter responses about the communication address and records, for each device tag, the
 * last address seen. dealResult uses errCode[0] to decide whether a write succeeded, a request
 * failed or an address was read back. When it has an address it calls setDevAddr, which replaces
 * the tag's entry with a one-item map of that address to true.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCommuicationAddr;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommAddrViewModel extends ViewModel {
    private MutableLiveData<Map<String, Map<String, Boolean>>> mCommAddrMap = new MutableLiveData<>();

    /**
     * Seeding an empty map means getDevAddrEntry returns non-null from the start.
     */
    public CommAddrViewModel() {
        mCommAddrMap.setValue(new HashMap<>());
    }

    public MutableLiveData<Map<String, Map<String, Boolean>>> getMapCommAddr() {
        return mCommAddrMap;
    }

    public Map<String, Map<String, Boolean>> getDevAddrEntry() {
        return mCommAddrMap.getValue();
    }
    private void setDevAddr(String tag, String addr){
        Map<String, Map<String, Boolean>> val = getDevAddrEntry();
        if(val == null) {
            val = new HashMap<>();
            getMapCommAddr().setValue(val);
        }
        // Each call replaces the tag's inner map instead of adding to it, so only the latest
        // address is kept. The double-brace initializer creates an anonymous HashMap subclass that
        // holds a reference to this view model.
        val.put(tag, new HashMap<String, Boolean>(){{
            put(addr, true);
        }});
    }
    public CheckResult dealResult(Node node, byte[] contents, byte[] errCode, FeatureMeter meter){
        CheckResult result = new CheckResult();
        if(contents == null){
            if(errCode[0] == 1){
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = errCode[1];

                    if(errCode[1] == -1) {
                        result.debugInfo = node.getTag() + ": 设备没有响应";
                    }else {
                        result.debugInfo = String.format("%s: 返回错误码(%x)", node.getTag(), errCode[1]);
                    }
            }
        }else {
            String commAddr = null;
            // 0 means the write succeeded; updateCommAddr is called before showCommAddr, and the
            // shown address is the one recorded.
            if(errCode[0] == 0) {
                FeatureMeterCommuicationAddr commuicationAddr = (FeatureMeterCommuicationAddr)meter;
                commuicationAddr.updateCommAddr();
                commAddr = commuicationAddr.showCommAddr();
                result.ack = CheckResult.AckType.ACK_OK;
                result.debugInfo = String.format("%s: 设置通信地址成功(%s)", node.getTag(), commAddr);
            }else if(errCode[0] == 1){
                result.ack = CheckResult.AckType.ACK_FAULT;
                // A null last identifier separates a failed read from a failed set. failCode is
                // not set here and stays 0, and %d prints the code as a signed byte, so 0xFF
                // appears as -1.
                if(meter.getLastIdentify() == null) {
                    result.debugInfo = String.format("%s: 读取通信地址失败，错误码(%d)", node.getTag(), errCode[1]);
                }else {
                    result.debugInfo = String.format("%s: 设置通信地址失败，错误码(%d)", node.getTag(), errCode[1]);
                }
            }else if(errCode[0] == 10){
                // the returned address follows the 5-byte header of the response
                commAddr = ByteUtil.strByteReverse(HexUtil.encodeHexStr(Arrays.copyOfRange(errCode, 5, errCode.length)));
                result.ack = CheckResult.AckType.ACK_RESULT;
                result.debugInfo = String.format("%s: 返回通信地址(%s)", node.getTag(), commAddr);
            }
            // getMapCommAddr returns a field that is never reassigned, so only a null commAddr, as
            // after a failure or an unhandled errCode[0], skips the store.
            if(commAddr != null && getMapCommAddr() != null){
                setDevAddr(node.getTag(), commAddr);
            }
        }

        return result;
    }
}
