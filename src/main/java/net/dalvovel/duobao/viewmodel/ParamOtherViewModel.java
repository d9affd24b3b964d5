/*
 * Turns a meter's replies for ten "other" parameters into a CheckResult and keeps the latest
 * values read for each node in one LiveData map. dealResult finds the parameter by matching the
 * reply's identifier against the meter's identifier list. It sorts the first payload byte into
 * success, fault or value-returned. For a returned value it builds a ParamOtherStruct with that
 * single field filled and passes it to setBlock with a bit flag. setBlock merges the struct into
 * the map entry for the node's tag, creating the map on first use.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Other;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamOtherViewModel extends ViewModel {
    /**
     * Holds a map from node tag to that node's parameter values. Its value stays null until
     * setBlock stores the first result, so readers must allow for null.
     */
    MutableLiveData<Map<String, ParamOtherStruct>> mParamOtherLiveData = new MutableLiveData<>();

    /**
     * Gives out the same LiveData instance each time, so observers attach here. setValue is called
     * only when setBlock first creates the map. LiveData dispatches only on setValue or postValue,
     * so the later in-place edits are not dispatched by this class.
     */
    public MutableLiveData<Map<String, ParamOtherStruct>> getParamOtherLiveData() {
        return mParamOtherLiveData;
    }

    /**
     * Returns the live map itself rather than a copy, or null before any value has been stored.
     */
    Map<String, ParamOtherStruct> getParamOtherValue(){
        return mParamOtherLiveData.getValue();
    }


    /**
     * Classifies one reply into a CheckResult: ACK_OK, ACK_FAULT with failCode, or ACK_RESULT with
     * the read value stored via setBlock. debugInfo always starts with node.getTag(), and the same
     * tag is the map key. When identifyArr is non-null, meter must be a FeatureMeterParam_Other,
     * and payload must hold at least one byte, or two when its first byte is 0x01.
     */
    public CheckResult dealResult(Node node, byte[] identifyArr, byte[]payload, FeatureMeter meter){
        // Never changes in this method, so element 0 of every list stored here is Boolean true.
        boolean isGetOperation = true;

        CheckResult result = new CheckResult();
        // A null identifier takes the error-only path. Here only payload[0] == 0x01 fills the
        // result; any other first byte returns the CheckResult exactly as its constructor left it.
        if(identifyArr == null){
            //error
            if(payload[0] == (byte)0x01){
                result.ack = CheckResult.AckType.ACK_FAULT;
                result.failCode = payload[1];
                // 0xFF gets a message without a code. Any other code is printed with %x, which
                // formats a Byte as unsigned, so (byte)0x1A prints "1a" and (byte)0xFE prints
                // "fe".
                if(payload[1] == (byte)0xFF){
                    result.debugInfo = node.getTag() + ": 设备没有响应";
                }else {
                    result.debugInfo = String.format("%s: 设备没有响应，错误码：%x", node.getTag(), payload[1]);
                }
            }
        }else{
            // The cast throws ClassCastException for any other FeatureMeter type. The values
            // reported below come from this object's getters, not from the payload bytes.
            FeatureMeterParam_Other meterParamOther = (FeatureMeterParam_Other)meter;
            // Entries are compared in the order 0 to 5, then 8 to 11; entries 6 and 7 are never
            // compared here. get(i) throws if the list is shorter than the highest index the chain
            // reaches before a match.
            List<byte[]> arr= meterParamOther.getIdentifyArr();
            ParamOtherStruct tmp = new ParamOtherStruct();

            // The arguments ask for four bytes from offset 0 of each array, so only the
            // identifier's first four bytes decide the branch.
            if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(0), 0, 4)){
                //电压不平衡度整定值
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    tmp.volUnbalanceVal = new ArrayList<>();
                    result.debugInfo = String.format("%s: 设置电压不平衡度整定值成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    // A null last identify selects the "get failed" wording, and a non-null one
                    // the "set failed" wording. The same test repeats in every branch.
                    if(meter.getLastIdentify() == null) {
                        // %d prints the byte as signed, unlike the %x at the null-identifier path:
                        // failCode (byte)0xFE appears here as -2, and 0x1A as 26.
                        result.debugInfo = String.format("%s: 获取电压不平衡度整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置电压不平衡度整定值失败，错误码：%d", node.getTag(),  payload[1]);
                    }
                }else{
                    // Only this branch stores anything; the success and fault branches leave the
                    // map unchanged.
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.volUnbalanceVal= new ArrayList<>();
                    // Every stored list has this layout: element 0 is the Boolean flag, element 1
                    // the formatted value string. setBlock reads exactly these two positions.
                    tmp.volUnbalanceVal.add(isGetOperation);
                    // "%.1f" rounds to one decimal using the default locale, so 12.34 becomes
                    // "12.3", and the decimal separator follows the device locale.
                    tmp.volUnbalanceVal.add(String.format("%.1f", meterParamOther.getVolBalanceVal()));
                    result.debugInfo = String.format("%s: 电压不平衡度整定值：%.1f", node.getTag(), meterParamOther.getVolBalanceVal());

                    // Bit 0 (value 1) selects volUnbalanceVal in setBlock. Each flag bit matches
                    // one ParamOtherStruct field in declaration order.
                    setBlock(node.getTag(), tmp, 0b00000001);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(1), 0, 4)){
                //电压不平衡告警延时
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置电压不平衡告警延时成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取电压不平衡告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置电压不平衡告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.volUnbalanceDelay = new ArrayList<>();
                    tmp.volUnbalanceDelay.add(isGetOperation);
                    // "%d" needs an integral value from the getter. A floating-point value would
                    // make String.format throw IllegalFormatConversionException.
                    tmp.volUnbalanceDelay.add(String.format("%d", meterParamOther.getVolBalanceDelay()));
                    result.debugInfo = String.format("%s: 电压不平衡告警延时：%d", node.getTag(), meterParamOther.getVolBalanceDelay());

                    // Bit 1 (value 2) selects volUnbalanceDelay.
                    setBlock(node.getTag(), tmp, 0b00000010);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(2), 0, 4)) {
                //电流不平衡度整定值
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置电流不平衡度整定值成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取电流不平衡度整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置电流不平衡度整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.curUnbalanceVal= new ArrayList<>();
                    tmp.curUnbalanceVal.add(isGetOperation);
                    tmp.curUnbalanceVal.add(String.format("%.1f", meterParamOther.getCurBalanceVal()));
                    result.debugInfo = String.format("%s: 电流不平衡度整定值：%.1f", node.getTag(), meterParamOther.getCurBalanceVal());

                    // Bit 2 (value 4) selects curUnbalanceVal.
                    setBlock(node.getTag(), tmp, 0b00000100);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(3), 0, 4)){
                //电流不平衡告警延时
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置电流不平衡告警延时成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取电流不平衡告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置电流不平衡告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.curUnbalanceDelay= new ArrayList<>();
                    tmp.curUnbalanceDelay.add(isGetOperation);
                    tmp.curUnbalanceDelay.add(String.format("%d", meterParamOther.getCurBalanceDelay()));
                    result.debugInfo = String.format("%s: 电流不平衡告警延时：%d", node.getTag(), meterParamOther.getCurBalanceDelay());
                    // Bit 3 (value 8) selects curUnbalanceDelay.
                    setBlock(node.getTag(), tmp, 0b00001000);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(4), 0, 4)) {
                //重载电流整定值
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置重载电流整定值成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取重载电流整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置重载电流整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.weightCurVal= new ArrayList<>();
                    tmp.weightCurVal.add(isGetOperation);
                    tmp.weightCurVal.add(String.format("%.1f", meterParamOther.getWeightCurVal()));
                    result.debugInfo = String.format("%s: 重载电流整定值：%.1f", node.getTag(), meterParamOther.getWeightCurVal());
                    // Bit 4 (value 0x10, 16) selects weightCurVal.
                    setBlock(node.getTag(), tmp, 0b00010000);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(5), 0, 4)) {
                //重载电流告警延时
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置重载电流告警延时成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取重载电流告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置重载电流告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.weightCurDelay= new ArrayList<>();
                    tmp.weightCurDelay.add(isGetOperation);
                    tmp.weightCurDelay.add(String.format("%d", meterParamOther.getWeightCurDelay()));
                    result.debugInfo = String.format("%s: 重载电流告警延时：%d", node.getTag(), meterParamOther.getWeightCurDelay());
                    // Bit 5 (value 0x20, 32) selects weightCurDelay.
                    setBlock(node.getTag(), tmp, 0b00100000);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(8), 0, 4)) {
                //零线电流整定值
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置零线电流整定值成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取零线电流整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置零线电流整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.zeroCurVal= new ArrayList<>();
                    tmp.zeroCurVal.add(isGetOperation);
                    tmp.zeroCurVal.add(String.format("%.1f", meterParamOther.getZeroCurVal()));
                    result.debugInfo = String.format("%s: 零线电流整定值：%.1f", node.getTag(), meterParamOther.getZeroCurVal());
                    // Bit 6 (value 0x40, 64) selects zeroCurVal, although the identifier matched
                    // was entry 8. Flag bits follow field order, not identifier index.
                    setBlock(node.getTag(), tmp, 0b01000000);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(9), 0, 4)) {
                //零线电流告警延时
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置零线电流告警延时成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取零线电流告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置零线电流告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.zeroCurDelay= new ArrayList<>();
                    tmp.zeroCurDelay.add(isGetOperation);
                    tmp.zeroCurDelay.add(String.format("%d", meterParamOther.getZeroCurDelay()));
                    result.debugInfo = String.format("%s: 零线电流告警延时：%d", node.getTag(), meterParamOther.getZeroCurDelay());
                    setBlock(node.getTag(), tmp, 0b10000000);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(10), 0, 4)){
                //零对地电压整定值
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置零对地电压整定值成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取零对地电压整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置零对地电压整定值失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.zeroGndVolVal= new ArrayList<>();
                    tmp.zeroGndVolVal.add(isGetOperation);
                    tmp.zeroGndVolVal.add(String.format("%.1f", meterParamOther.getZeroGNDVolVal()));
                    result.debugInfo = String.format("%s: 零对地电压整定值：%.1f", node.getTag(), meterParamOther.getZeroGNDVolVal());
                    // 0b100000000 is 0x100, or 256, which is bit 8 and selects zeroGndVolVal.
                    setBlock(node.getTag(), tmp, 0b100000000);
                }
            }else if(ByteUtil.compareByteArray(identifyArr, 0, arr.get(11), 0, 4)){
                //零对地电压越限告警延时
                if(payload[0] == (byte)0x00){
                    result.ack = CheckResult.AckType.ACK_OK;
                    result.debugInfo = String.format("%s: 设置零对地电压越限告警延时成功", node.getTag());
                }else if(payload[0] == (byte)0x01){
                    result.ack = CheckResult.AckType.ACK_FAULT;
                    result.failCode = payload[1];
                    if(meter.getLastIdentify() == null) {
                        result.debugInfo = String.format("%s: 获取零对地电压越限告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }else{
                        result.debugInfo = String.format("%s: 设置零对地电压越限告警延时失败，错误码：%d", node.getTag(), payload[1]);
                    }
                }else{
                    result.ack = CheckResult.AckType.ACK_RESULT;

                    tmp.zeroGndVolDelay= new ArrayList<>();
                    tmp.zeroGndVolDelay.add(isGetOperation);
                    tmp.zeroGndVolDelay.add(String.format("%d", meterParamOther.getZeroGNDVolDelay()));
                    result.debugInfo = String.format("%s: 零对地电压越限告警延时：%d", node.getTag(), meterParamOther.getZeroGNDVolDelay());
                    // 0b1000000000 is 0x200, or 512, which is bit 9 and the highest bit setBlock
                    // tests.
                    setBlock(node.getTag(), tmp, 0b1000000000);
                }
            }
        }

        // An identifier that matches none of the compared entries reaches here with the result
        // unchanged since construction.
        return result;
    }

    /**
     * Merges newItem into the entry whose key equals key ignoring case. A field is copied only if
     * its flag bit is set and newItem's list is non-null. An unknown key stores newItem itself,
     * and a null map is first created and published.
     */
    private void setBlock(String key, ParamOtherStruct newItem, int flag){
        boolean isFound = false;
        // db is the map inside the LiveData, so edits below change what observers already hold.
        Map<String, ParamOtherStruct>  db = getParamOtherValue();
        if(null != db){
            // The scan is linear and case-insensitive. Keys "ab" and "AB" therefore share one
            // entry, and the break stops at the first match.
            for(String id:db.keySet()){
                if(id.equalsIgnoreCase(key)){
                    isFound = true;
                    ParamOtherStruct oldItem = db.get(id);
                    // Each block copies elements 0 and 1, so newItem's list must have at least two
                    // elements. Lists built in dealResult always have exactly two.
                    if((flag & 1) != 0 && newItem.volUnbalanceVal != null) {
                        if(oldItem.volUnbalanceVal == null){
                            oldItem.volUnbalanceVal = new ArrayList<>();
                            oldItem.volUnbalanceVal.add(newItem.volUnbalanceVal.get(0));
                            oldItem.volUnbalanceVal.add(newItem.volUnbalanceVal.get(1));
                        }else {
                            // Setting in place keeps the old list object, so anything holding a
                            // reference to it sees the new flag and value.
                            oldItem.volUnbalanceVal.set(0, newItem.volUnbalanceVal.get(0));
                            oldItem.volUnbalanceVal.set(1, newItem.volUnbalanceVal.get(1));
                        }
                    }
                    if((flag & 2) != 0 && newItem.volUnbalanceDelay != null) {
                        if(oldItem.volUnbalanceDelay == null){
                            oldItem.volUnbalanceDelay = new ArrayList<>();
                            oldItem.volUnbalanceDelay.add(newItem.volUnbalanceDelay.get(0));
                            oldItem.volUnbalanceDelay.add(newItem.volUnbalanceDelay.get(1));
                        }else {
                            oldItem.volUnbalanceDelay.set(0, newItem.volUnbalanceDelay.get(0));
                            oldItem.volUnbalanceDelay.set(1, newItem.volUnbalanceDelay.get(1));
                        }
                    }
                    if((flag & 4) != 0 && newItem.curUnbalanceVal != null) {
                        if(oldItem.curUnbalanceVal == null){
                            oldItem.curUnbalanceVal = new ArrayList<>();
                            oldItem.curUnbalanceVal.add(newItem.curUnbalanceVal.get(0));
                            oldItem.curUnbalanceVal.add(newItem.curUnbalanceVal.get(1));
                        }else {
                            oldItem.curUnbalanceVal.set(0, newItem.curUnbalanceVal.get(0));
                            oldItem.curUnbalanceVal.set(1, newItem.curUnbalanceVal.get(1));
                        }
                    }
                    if((flag & 8) != 0 && newItem.curUnbalanceDelay != null) {
                        if(oldItem.curUnbalanceDelay == null){
                            oldItem.curUnbalanceDelay = new ArrayList<>();
                            oldItem.curUnbalanceDelay.add(newItem.curUnbalanceDelay.get(0));
                            oldItem.curUnbalanceDelay.add(newItem.curUnbalanceDelay.get(1));
                        }else {
                            oldItem.curUnbalanceDelay.set(0, newItem.curUnbalanceDelay.get(0));
                            oldItem.curUnbalanceDelay.set(1, newItem.curUnbalanceDelay.get(1));
                        }
                    }
                    if((flag & 0x10) != 0 && newItem.weightCurVal != null) {
                        if(oldItem.weightCurVal == null){
                            oldItem.weightCurVal = new ArrayList<>();
                            oldItem.weightCurVal.add(newItem.weightCurVal.get(0));
                            oldItem.weightCurVal.add(newItem.weightCurVal.get(1));
                        }else {
                            oldItem.weightCurVal.set(0, newItem.weightCurVal.get(0));
                            oldItem.weightCurVal.set(1, newItem.weightCurVal.get(1));
                        }
                    }
                    if((flag & 0x20) != 0 && newItem.weightCurDelay != null) {
                        if(oldItem.weightCurDelay == null){
                            oldItem.weightCurDelay = new ArrayList<>();
                            oldItem.weightCurDelay.add(newItem.weightCurDelay.get(0));
                            oldItem.weightCurDelay.add(newItem.weightCurDelay.get(1));
                        }else {
                            oldItem.weightCurDelay.set(0, newItem.weightCurDelay.get(0));
                            oldItem.weightCurDelay.set(1, newItem.weightCurDelay.get(1));
                        }
                    }
                    if((flag & 0x40) != 0 && newItem.zeroCurVal != null) {
                        if(oldItem.zeroCurVal == null){
                            oldItem.zeroCurVal = new ArrayList<>();
                            oldItem.zeroCurVal.add(newItem.zeroCurVal.get(0));
                            oldItem.zeroCurVal.add(newItem.zeroCurVal.get(1));
                        }else {
                            oldItem.zeroCurVal.set(0, newItem.zeroCurVal.get(0));
                            oldItem.zeroCurVal.set(1, newItem.zeroCurVal.get(1));
                        }
                    }
                    if((flag & 0x80) != 0 && newItem.zeroCurDelay != null) {
                        if(oldItem.zeroCurDelay == null){
                            oldItem.zeroCurDelay = new ArrayList<>();
                            oldItem.zeroCurDelay.add(newItem.zeroCurDelay.get(0));
                            oldItem.zeroCurDelay.add(newItem.zeroCurDelay.get(1));
                        }else {
                            oldItem.zeroCurDelay.set(0, newItem.zeroCurDelay.get(0));
                            oldItem.zeroCurDelay.set(1, newItem.zeroCurDelay.get(1));
                        }
                    }
                    if((flag & 0x100) != 0 && newItem.zeroGndVolVal != null) {
                        if(oldItem.zeroGndVolVal == null){
                            oldItem.zeroGndVolVal = new ArrayList<>();
                            oldItem.zeroGndVolVal.add(newItem.zeroGndVolVal.get(0));
                            oldItem.zeroGndVolVal.add(newItem.zeroGndVolVal.get(1));
                        }else {
                            oldItem.zeroGndVolVal.set(0, newItem.zeroGndVolVal.get(0));
                            oldItem.zeroGndVolVal.set(1, newItem.zeroGndVolVal.get(1));
                        }
                    }
                    if((flag & 0x200) != 0 && newItem.zeroGndVolDelay != null) {
                        if(oldItem.zeroGndVolDelay == null){
                            oldItem.zeroGndVolDelay = new ArrayList<>();
                            oldItem.zeroGndVolDelay.add(newItem.zeroGndVolDelay.get(0));
                            oldItem.zeroGndVolDelay.add(newItem.zeroGndVolDelay.get(1));
                        }else {
                            oldItem.zeroGndVolDelay.set(0, newItem.zeroGndVolDelay.get(0));
                            oldItem.zeroGndVolDelay.set(1, newItem.zeroGndVolDelay.get(1));
                        }
                    }
                    // Leaving the loop after the match keeps a second case-variant key, if
                    // present, untouched and keeps isFound true.
                    break;
                }
            }
        }else{
            // First stored value: an empty HashMap is created and published through setValue.
            // LiveData requires setValue on the main thread, so dealResult must run there when
            // this path is taken.
            db = new HashMap<>();
            getParamOtherLiveData().setValue(db);
        }
        // For a new key, newItem is stored as is, with only its one filled field non-null. Later
        // results for that node fill the other fields through the merge above.
        if(!isFound){
            db.put(key, newItem);
        }
    }

    /**
     * Per-node record of the ten parameters. Each field stays null until its value has been read,
     * and otherwise holds a two-element list of the Boolean flag and the formatted value string.
     */
    public static class ParamOtherStruct {
        public List<Object> volUnbalanceVal; //电压不平衡度整定值
        public List<Object> volUnbalanceDelay; //电压不平衡告警延时
        public List<Object> curUnbalanceVal; //电流不平衡度整定值
        public List<Object> curUnbalanceDelay; //电流不平衡告警延时
        public List<Object> weightCurVal; //重载电流整定值
        public List<Object> weightCurDelay; //重载电流告警延时
        public List<Object> zeroCurVal; //零线电流整定值
        public List<Object> zeroCurDelay; //零线电流告警延时
        public List<Object> zeroGndVolVal; //零对地电压整定值
        public List<Object> zeroGndVolDelay; //零对地电压越限告警延时
    }
}
