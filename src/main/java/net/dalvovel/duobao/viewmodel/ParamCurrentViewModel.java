/*
 * Turns a meter node's current-parameter replies into a CheckResult and keeps a per-node cache of
 * displayable parameter values. dealResult compares the first four bytes of the reply data with
 * the identifiers from the feature. It tests the last identifier (the whole setting block) first,
 * then indexes 0 to 9. The status bytes decide whether the reply is a write acknowledgement, a
 * fault, or a read result. A read result builds a ParamCurrentStruct holding only the matched
 * parameters. That struct and a bit flag go to setParamCurrentBlock, which merges them into the
 * map held by mParamCurrentLiveData, keyed by node tag.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ElecCurrent;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Constant;

/**
 * Holds one shared map for all nodes. Existing entries are changed in place, not replaced, so any
 * code that reads the map sees updated values without a new map being published.
 */
public class ParamCurrentViewModel extends ViewModel {

    //电流参数块
    public static class ParamCurrentStruct {
        /**
         * A null list means that parameter has not yet been read for the node;
         * setParamCurrentBlock relies on null to choose between creating a list and overwriting
         * one. When a list is present it always has exactly two elements, built by dealResult.
         */
        public List<Object> overloadProtectCurrent; // 过载保护动作电流数组列表，第一个Boolean类型，第二个String类型
        public List<Object> currentOverLimitAlarmSetting; // 电流超限报警整定值数组列表，第一个Boolean类型，第二个String类型
        public List<Object> overloadProtectTime; //  过载保护动作时间数组列表，第一个Boolean类型，第二个String类型
        public List<Object> shortCircuitShortDelayCurrent; // 短路短延时动作电流数组列表，第一个Boolean类型，第二个String类型
        public List<Object> shortCircuitShortDelayTime; // 短路短延时动作时间数组列表，第一个Boolean类型，第二个String类型
        public List<Object> shortCircuitInstant; // 短路瞬时电流数组列表，第一个Boolean类型，第二个String类型
        public List<Object> currentLogChangeValue; // 电流记录变化差值数组列表，第一个Boolean类型，第二个String类型
        public List<Object> currentLogIntervalTime; // 电流记录时间间隔整定值数组列表，第一个Boolean类型，第二个String类型
        public List<Object> overCurrentThreshold; // 过流门限数组列表，第一个Boolean类型，第二个String类型
        public List<Object> overCurrentBreakTime; // 过流动作时间数组列表，第一个Boolean类型，第二个String类型
    }

    // 电流参数块，以节点tag为键，以电流参数块为数据
    private MutableLiveData<Map<String, ParamCurrentStruct>> mParamCurrentLiveData = new MutableLiveData<>();

    /**
     * Returns the mutable LiveData itself, so callers can observe it and also replace its value;
     * setParamCurrentBlock uses this getter to install the map the first time.
     */
    public MutableLiveData<Map<String, ParamCurrentStruct>> getParamCurrentLiveData() {
        return mParamCurrentLiveData;
    }

    /**
     * Returns null until the first setParamCurrentBlock call installs a map; setParamCurrentBlock
     * checks for that null.
     */
    Map<String, ParamCurrentStruct> getParamCurrentValue() {
        return mParamCurrentLiveData.getValue();
    }

    /// 处理电流特征中的执行结果
    /// @param fContext 主界面上下文
    /// @param node 节点
    /// @param dataArr 读写数据
    /// @param statusArr 应答状态
    /// @param feature 读写电流特征
    public CheckResult dealResult(NodeMainActivity fContext, Node node, byte[] dataArr, byte[] statusArr, FeatureMeter feature) {
        // Fields that no branch assigns keep the defaults set by CheckResult's own constructor, so
        // a reply matching no identifier returns such an untouched result.
        CheckResult result=new CheckResult(); // 计算结果对象
        // Never changed, so index 0 of every list this method builds holds Boolean true.
        Boolean enable=true;
        // Only a status whose first byte is 1 is handled here, and reading the code then assumes a
        // second status byte. Any other status returns the result without setting ack.
        if (dataArr == null){ // 读写数据为空时，只能通过应答状态获得应答和错误码
            if(statusArr[0]==1) {
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                result.debugInfo=String.format("%s: 设备响应错误，错误码：%x",node.getTag(),statusArr[1]);
            }
            return result; // 直接就返回了，不会执行下面的语句
        }
        // The list order fixes the meaning of each reply: index i (0 to 9) maps to the merge flag
        // 1<<i, and the last element identifies the full setting block.
        List identifyArr=feature.getIdentifyArr(); // 各参数的标识，最后一个为整定参数块
        ParamCurrentStruct paramCurrentStruct=new ParamCurrentStruct();
        // The block is tested before the single parameters. The size>1 guard stops a one-element
        // list from treating get(0) as the block. Only bytes 0 to 3 of the data and of the
        // identifier are compared, so any trailing bytes do not affect the match.
        if(identifyArr.size()>1&&ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(identifyArr.size()-1),0,4)){ // 整定参数块
            // The same three-way status rule is used in every branch. A one-byte status of 0 means
            // a write was accepted. A two-byte status starting with 1 is a fault whose code is the
            // second byte. Anything else means a read reply, whose values the feature has already
            // parsed. Example: status {1, 0x05} gives ACK_FAULT, failCode 5 and a message ending
            // "错误码：5".
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置电流整定参数块成功",node.getTag());
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                // A null last identifier marks the failed request as a read (获取); otherwise it was
                // a write (设置). Only the message text differs.
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取电流整定参数块失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置电流整定参数块失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                // Every read branch casts feature to FeatureMeterParam_ElecCurrent, so a reply
                // handled here with another FeatureMeter subclass throws ClassCastException.
                result.ack=CheckResult.AckType.ACK_RESULT;

                paramCurrentStruct.overloadProtectCurrent=new ArrayList<>();
                paramCurrentStruct.overloadProtectCurrent.add(enable);
                // Only this value is formatted with one decimal, for example 63.0 becomes "63.0".
                // The other nine use "%d", so their getters must return integral types, or
                // String.format throws. Formatting uses the default locale, so the decimal
                // separator can be a comma.
                paramCurrentStruct.overloadProtectCurrent.add(String.format("%.1f",((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectCurrent()));

                paramCurrentStruct.currentOverLimitAlarmSetting=new ArrayList<>();
                paramCurrentStruct.currentOverLimitAlarmSetting.add(enable);
                paramCurrentStruct.currentOverLimitAlarmSetting.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getCurrentOverLimitAlarmSetting()));

                paramCurrentStruct.overloadProtectTime=new ArrayList<>();
                paramCurrentStruct.overloadProtectTime.add(enable);
                paramCurrentStruct.overloadProtectTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectTime()));

                paramCurrentStruct.shortCircuitShortDelayCurrent=new ArrayList<>();
                paramCurrentStruct.shortCircuitShortDelayCurrent.add(enable);
                paramCurrentStruct.shortCircuitShortDelayCurrent.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayCurrent()));

                paramCurrentStruct.shortCircuitShortDelayTime=new ArrayList<>();
                paramCurrentStruct.shortCircuitShortDelayTime.add(enable);
                paramCurrentStruct.shortCircuitShortDelayTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayTime()));

                paramCurrentStruct.shortCircuitInstant=new ArrayList<>();
                paramCurrentStruct.shortCircuitInstant.add(enable);
                paramCurrentStruct.shortCircuitInstant.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getShortCircuitInstant()));

                paramCurrentStruct.currentLogChangeValue=new ArrayList<>();
                paramCurrentStruct.currentLogChangeValue.add(enable);
                paramCurrentStruct.currentLogChangeValue.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getCurrentLogChangeValue()));

                paramCurrentStruct.currentLogIntervalTime=new ArrayList<>();
                paramCurrentStruct.currentLogIntervalTime.add(enable);
                paramCurrentStruct.currentLogIntervalTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getCurrentLogIntervalTime()));

                paramCurrentStruct.overCurrentThreshold=new ArrayList<>();
                paramCurrentStruct.overCurrentThreshold.add(enable);
                paramCurrentStruct.overCurrentThreshold.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getOverCurrentThreshold()));

                paramCurrentStruct.overCurrentBreakTime=new ArrayList<>();
                paramCurrentStruct.overCurrentBreakTime.add(enable);
                paramCurrentStruct.overCurrentBreakTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getOverCurrentBreakTime()));

                // The message lists all ten values in the same order as the struct's fields,
                // reading each again from the feature rather than from the strings just stored.
                result.debugInfo=String.format("%s: 额定电流整定值:%.1f,电流超限报警整定值:%d,过载保护动作时间:%d,短路短延时动作:%d(电流),%d(时间),短路瞬时电流:%d,电流记录变化差值整定值:%d,电流记录间隔时间整定值:%d,过流门限:%d,过流断开动作时间:%d",
                        node.getTag(),
                        ((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectCurrent(),
                        ((FeatureMeterParam_ElecCurrent)feature).getCurrentOverLimitAlarmSetting(),
                        ((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectTime(),
                        ((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayCurrent(),
                        ((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayTime(),
                        ((FeatureMeterParam_ElecCurrent)feature).getShortCircuitInstant(),
                        ((FeatureMeterParam_ElecCurrent)feature).getCurrentLogChangeValue(),
                        ((FeatureMeterParam_ElecCurrent)feature).getCurrentLogIntervalTime(),
                        ((FeatureMeterParam_ElecCurrent)feature).getOverCurrentThreshold(),
                        ((FeatureMeterParam_ElecCurrent)feature).getOverCurrentBreakTime());
                // 1023 is 0x3FF, bits 0 to 9 all set. It is the sum 1+2+4+…+512, so all ten fields
                // are merged, and each of them was filled just above.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 1023); // 全部参数位
                // After a full block read, the block entry is disabled. Several single-parameter
                // write successes below enable it again, so the block item stays off until such a
                // write succeeds.
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);// 屏蔽整定参数块
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(0),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                // The board type changes only the wording (rated setting versus Ir1 overload
                // current). The stored value and the merge flag are the same for both board types.
                if(node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)
                    result.debugInfo=String.format("%s: 设置额定电流整定值成功",node.getTag());
                else
                    result.debugInfo=String.format("%s: 设置额定电流过载保护动作电流(Ir1)成功",node.getTag());
                // This success, like those for indexes 1, 6, 7, 8 and 9, disables the item just
                // written and enables the block item. Indexes 2 to 5 and the block itself do not
                // change the item flags.
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_RATED_SETTING);//屏蔽消息设置栏中的额定电流整定值
                fContext.setItemsEnableFlag(true,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);//显示整定参数块

            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null){
                    if(node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)
                        result.debugInfo=String.format("%s: 获取额定电流整定值失败，错误码：%x",node.getTag(),statusArr[1]);
                    else
                        result.debugInfo=String.format("%s: 获取额定电流过载保护动作电流(Ir1)失败，错误码：%x",node.getTag(),statusArr[1]);
                }else{
                    if(node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)
                        result.debugInfo=String.format("%s: 设置额定电流整定值失败，错误码：%x",node.getTag(),statusArr[1]);
                    else
                        result.debugInfo=String.format("%s: 设置额定电流过载保护动作电流(Ir1)失败，错误码：%x",node.getTag(),statusArr[1]);
                }
            }else{
                // Only overloadProtectCurrent is filled, and the other nine fields stay null. If
                // this node has no entry yet, this sparse struct itself becomes the node's entry.
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.overloadProtectCurrent=new ArrayList<>();
                paramCurrentStruct.overloadProtectCurrent.add(enable);
                paramCurrentStruct.overloadProtectCurrent.add(String.format("%.1f",((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectCurrent()));
                if(node.getAdvertiseInfo().getBoardType()== Node.Type.RAIL_METER)
                    result.debugInfo=String.format("%s: 额定额定电流整定值：%.1f",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectCurrent());
                else
                    result.debugInfo=String.format("%s: 额定电流过载保护动作电流(Ir1)：%.1f",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectCurrent());
                // Flag 1 is bit 0, matching identifyArr index 0 and the overloadProtectCurrent
                // field.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 1);

            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(1),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置电流超限报警整定值(x0.1In)成功",node.getTag());
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_CURRENTOVER_ALARM_SETTING);//屏蔽消息设置栏中电流超限报警整定值(x0.1In)
                fContext.setItemsEnableFlag(true,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);//显示整定参数块
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取电流超限报警整定值(x0.1In)失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置电流超限报警整定值(x0.1In)失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.currentOverLimitAlarmSetting=new ArrayList<>();
                paramCurrentStruct.currentOverLimitAlarmSetting.add(enable);
                paramCurrentStruct.currentOverLimitAlarmSetting.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getCurrentOverLimitAlarmSetting()));
                result.debugInfo=String.format("%s: 电流超限报警整定值(x0.1In)：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getCurrentOverLimitAlarmSetting());
                // Flag 2 (1<<1) merges only currentOverLimitAlarmSetting.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 2);

            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(2),0,4)){
            // A write success here only sets the message; no item flags are changed.
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置过载保护动作时间成功",node.getTag());
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取过载保护动作时间失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置过载保护动作时间失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.overloadProtectTime=new ArrayList<>();
                paramCurrentStruct.overloadProtectTime.add(enable);
                paramCurrentStruct.overloadProtectTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectTime()));
                result.debugInfo=String.format("%s: 过载保护动作时间：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getOverloadProtectTime());
                // Flag 4 (1<<2) merges only overloadProtectTime.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 4);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(3),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置短路短延时动作电流Ir2成功",node.getTag());
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取短路短延时动作电流Ir2失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置短路短延时动作电流Ir2失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.shortCircuitShortDelayCurrent=new ArrayList<>();
                paramCurrentStruct.shortCircuitShortDelayCurrent.add(enable);
                paramCurrentStruct.shortCircuitShortDelayCurrent.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayCurrent()));
                result.debugInfo=String.format("%s: 短路短延时动作电流Ir2：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayCurrent());
                // Flag 8 (1<<3) merges only shortCircuitShortDelayCurrent.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 8);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(4),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置短路短延时动作时间t2成功",node.getTag());
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取短路短延时动作时间t2失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置短路短延时动作时间t2失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.shortCircuitShortDelayTime=new ArrayList<>();
                paramCurrentStruct.shortCircuitShortDelayTime.add(enable);
                paramCurrentStruct.shortCircuitShortDelayTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayTime()));
                result.debugInfo=String.format("%s: 短路短延时动作时间t2：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getShortCircuitShortDelayTime());
                // Flag 16 (0x10, 1<<4) merges only shortCircuitShortDelayTime.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 16);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(5),0,4)){
            // Index 5 is the last index whose write success does not touch the item flags.
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置短路瞬时电流成功",node.getTag());
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取短路瞬时电流失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置短路瞬时电流失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.shortCircuitInstant=new ArrayList<>();
                paramCurrentStruct.shortCircuitInstant.add(enable);
                paramCurrentStruct.shortCircuitInstant.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getShortCircuitInstant()));
                result.debugInfo=String.format("%s: 短路瞬时电流：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getShortCircuitInstant());
                // Flag 32 (0x20, 1<<5) merges only shortCircuitInstant.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 32);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(6),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置电流记录变化差值整定值成功",node.getTag());
                // Disables the log-change-value item and enables the block item, in the same order
                // as the other toggling branches.
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_CURRENT_LOG_CHANGE_VALUE);
                fContext.setItemsEnableFlag(true,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取电流记录变化差值整定值失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置电流记录变化差值整定值失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.currentLogChangeValue=new ArrayList<>();
                paramCurrentStruct.currentLogChangeValue.add(enable);
                paramCurrentStruct.currentLogChangeValue.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getCurrentLogChangeValue()));
                result.debugInfo=String.format("%s: 电流记录变化差值整定值：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getCurrentLogChangeValue());
                // Flag 64 (0x40, 1<<6) merges only currentLogChangeValue.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 64);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(7),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置电流记录间隔时间整定值成功",node.getTag());
                // These two calls follow the same pattern as the other success branches.
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_CURRENT_LOG_INTERVAL_TIME);//屏蔽消息设置栏中电流记录时间间隔整定值
                fContext.setItemsEnableFlag(true,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);//显示整定参数块
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取电流记录间隔时间整定值失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置电流记录间隔时间整定值失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.currentLogIntervalTime=new ArrayList<>();
                paramCurrentStruct.currentLogIntervalTime.add(enable);
                paramCurrentStruct.currentLogIntervalTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getCurrentLogIntervalTime()));
                result.debugInfo=String.format("%s: 电流记录间隔时间整定值：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getCurrentLogIntervalTime());
                // Flag 128 (0x80, 1<<7) merges only currentLogIntervalTime.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 128);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(8),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置过流门限成功",node.getTag());
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD);//屏蔽消息设置栏中过流门限
                fContext.setItemsEnableFlag(true,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);//显示整定参数块
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取过流门限失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置过流门限失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.overCurrentThreshold=new ArrayList<>();
                paramCurrentStruct.overCurrentThreshold.add(enable);
                paramCurrentStruct.overCurrentThreshold.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getOverCurrentThreshold()));
                result.debugInfo=String.format("%s: 过流门限：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getOverCurrentThreshold());
                // Flag 256 (0x100, 1<<8) merges only overCurrentThreshold.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 256);
            }
        }else if(ByteUtil.compareByteArray(dataArr,0, (byte[]) identifyArr.get(9),0,4)){
            if(statusArr.length==1&&statusArr[0]==0){
                result.ack=CheckResult.AckType.ACK_OK;
                result.debugInfo=String.format("%s: 设置过流断开动作时间成功",node.getTag());
                fContext.setItemsEnableFlag(false,3,Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME);//屏蔽消息设置栏中过流断开动作时间
                fContext.setItemsEnableFlag(true,3,Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);//显示整定参数块
            }else if(statusArr.length==2&&statusArr[0]==1){
                result.ack=CheckResult.AckType.ACK_FAULT;
                result.failCode=statusArr[1];
                if(feature.getLastIdentify()==null)
                    result.debugInfo=String.format("%s: 获取过流断开动作时间失败，错误码：%x",node.getTag(),statusArr[1]);
                else
                    result.debugInfo=String.format("%s: 设置过流断开动作时间失败，错误码：%x",node.getTag(),statusArr[1]);
            }else{
                result.ack=CheckResult.AckType.ACK_RESULT;
                paramCurrentStruct.overCurrentBreakTime=new ArrayList<>();
                paramCurrentStruct.overCurrentBreakTime.add(enable);
                paramCurrentStruct.overCurrentBreakTime.add(String.format("%d",((FeatureMeterParam_ElecCurrent)feature).getOverCurrentBreakTime()));
                result.debugInfo=String.format("%s: 过流断开动作时间：%d",node.getTag(),((FeatureMeterParam_ElecCurrent)feature).getOverCurrentBreakTime());
                // Flag 512 (0x200, 1<<9) merges only overCurrentBreakTime. Adding the ten single
                // flags gives the 1023 used for the full block.
                setParamCurrentBlock(node.getTag(), paramCurrentStruct, 512);
            }
        }
       // A single result is returned for every path that passes the null-data check, whether or
       // not an identifier matched.
       return result;
    }

    // 按位标志 paramFlag 把 paramCurrentStruct 中对应的参数合并到该节点已有的参数块中，不存在则直接放入
    private void  setParamCurrentBlock(String tag,ParamCurrentStruct paramCurrentStruct, int paramFlag){
        // Stays false when there is no map yet or no key matches the tag; in both cases the
        // incoming struct is stored whole at the end.
        boolean isExist=false;
        // The map comes straight from the LiveData, so the changes below affect the same object
        // that observers were given.
        Map<String, ParamCurrentStruct> paramCurrentMap=getParamCurrentValue();
        if(paramCurrentMap!=null){
            // Keys are compared with equalsIgnoreCase rather than looked up with get, so "ab01"
            // and "AB01" share one entry. A new entry keeps the tag's case as given.
            for (String key : paramCurrentMap.keySet()) {
                if(key.equalsIgnoreCase(tag)){
                    // Changing this entry does not call setValue, so observers are not called back
                    // for merges. They see the new values when they next read the map.
                    ParamCurrentStruct paramCurrent=paramCurrentMap.get(key);
                    isExist=true;
                    //上面返回的是一个引用，下面直接操作该地址的数据，而不是new一个覆盖原数据，原始数据被修改，下次取出来就是修改后的数据
                    if((paramFlag& 1)!=0){
                        // A missing list is created by copying both elements. An existing list is
                        // overwritten in place with set, so any list reference already held
                        // elsewhere stays current.
                        if(paramCurrent.overloadProtectCurrent==null){
                            paramCurrent.overloadProtectCurrent=new ArrayList<>();
                            paramCurrent.overloadProtectCurrent.add(paramCurrentStruct.overloadProtectCurrent.get(0));
                            paramCurrent.overloadProtectCurrent.add(paramCurrentStruct.overloadProtectCurrent.get(1));
                        }else{
                            paramCurrent.overloadProtectCurrent.set(0,paramCurrentStruct.overloadProtectCurrent.get(0));
                            paramCurrent.overloadProtectCurrent.set(1,paramCurrentStruct.overloadProtectCurrent.get(1));
                        }

                    }
                    // Bit 1 (value 2) is the alarm setting, handled like bit 0.
                    if((paramFlag& 2)!=0){
                        if(paramCurrent.currentOverLimitAlarmSetting==null){
                            paramCurrent.currentOverLimitAlarmSetting=new ArrayList<>();
                            paramCurrent.currentOverLimitAlarmSetting.add(paramCurrentStruct.currentOverLimitAlarmSetting.get(0));
                            paramCurrent.currentOverLimitAlarmSetting.add(paramCurrentStruct.currentOverLimitAlarmSetting.get(1));
                        }else{
                            paramCurrent.currentOverLimitAlarmSetting.set(0,paramCurrentStruct.currentOverLimitAlarmSetting.get(0));
                            paramCurrent.currentOverLimitAlarmSetting.set(1,paramCurrentStruct.currentOverLimitAlarmSetting.get(1));
                        }
                    }
                    // Bit 2 (value 4) is the overload trip time; values for bits not set in
                    // paramFlag are left unchanged.
                    if((paramFlag& 4)!=0){
                        if(paramCurrent.overloadProtectTime==null){
                            paramCurrent.overloadProtectTime=new ArrayList<>();
                            paramCurrent.overloadProtectTime.add(paramCurrentStruct.overloadProtectTime.get(0));
                            paramCurrent.overloadProtectTime.add(paramCurrentStruct.overloadProtectTime.get(1));
                        }else{
                            paramCurrent.overloadProtectTime.set(0,paramCurrentStruct.overloadProtectTime.get(0));
                            paramCurrent.overloadProtectTime.set(1,paramCurrentStruct.overloadProtectTime.get(1));
                        }
                    }
                    // Bit 3 (value 8) is the short-delay current Ir2.
                    if((paramFlag& 8)!=0){
                        if(paramCurrent.shortCircuitShortDelayCurrent==null){
                            paramCurrent.shortCircuitShortDelayCurrent=new ArrayList<>();
                            paramCurrent.shortCircuitShortDelayCurrent.add(paramCurrentStruct.shortCircuitShortDelayCurrent.get(0));
                            paramCurrent.shortCircuitShortDelayCurrent.add(paramCurrentStruct.shortCircuitShortDelayCurrent.get(1));
                        }else{
                            paramCurrent.shortCircuitShortDelayCurrent.set(0,paramCurrentStruct.shortCircuitShortDelayCurrent.get(0));
                            paramCurrent.shortCircuitShortDelayCurrent.set(1,paramCurrentStruct.shortCircuitShortDelayCurrent.get(1));
                        }
                    }
                    // Bit 4 (0x10) is the short-delay time t2.
                    if((paramFlag& 0x10)!=0){
                        if(paramCurrent.shortCircuitShortDelayTime==null){
                            paramCurrent.shortCircuitShortDelayTime=new ArrayList<>();
                            paramCurrent.shortCircuitShortDelayTime.add(paramCurrentStruct.shortCircuitShortDelayTime.get(0));
                            paramCurrent.shortCircuitShortDelayTime.add(paramCurrentStruct.shortCircuitShortDelayTime.get(1));
                        }else{
                            paramCurrent.shortCircuitShortDelayTime.set(0,paramCurrentStruct.shortCircuitShortDelayTime.get(0));
                            paramCurrent.shortCircuitShortDelayTime.set(1,paramCurrentStruct.shortCircuitShortDelayTime.get(1));
                        }
                    }
                    // Bit 5 (0x20) is the instantaneous short-circuit current.
                    if((paramFlag& 0x20)!=0){
                        if(paramCurrent.shortCircuitInstant==null){
                            paramCurrent.shortCircuitInstant=new ArrayList<>();
                            paramCurrent.shortCircuitInstant.add(paramCurrentStruct.shortCircuitInstant.get(0));
                            paramCurrent.shortCircuitInstant.add(paramCurrentStruct.shortCircuitInstant.get(1));
                        }else{
                            paramCurrent.shortCircuitInstant.set(0,paramCurrentStruct.shortCircuitInstant.get(0));
                            paramCurrent.shortCircuitInstant.set(1,paramCurrentStruct.shortCircuitInstant.get(1));
                        }
                    }
                    // Bit 6 (0x40) is the current-log change value.
                    if((paramFlag& 0x40)!=0){
                        if(paramCurrent.currentLogChangeValue==null){
                            paramCurrent.currentLogChangeValue=new ArrayList<>();
                            paramCurrent.currentLogChangeValue.add(paramCurrentStruct.currentLogChangeValue.get(0));
                            paramCurrent.currentLogChangeValue.add(paramCurrentStruct.currentLogChangeValue.get(1));
                        }else{
                            paramCurrent.currentLogChangeValue.set(0,paramCurrentStruct.currentLogChangeValue.get(0));
                            paramCurrent.currentLogChangeValue.set(1,paramCurrentStruct.currentLogChangeValue.get(1));
                        }
                    }
                    // Bit 7 (0x80) is the current-log interval time.
                    if((paramFlag& 0x80)!=0){
                        if(paramCurrent.currentLogIntervalTime==null){
                            paramCurrent.currentLogIntervalTime=new ArrayList<>();
                            paramCurrent.currentLogIntervalTime.add(paramCurrentStruct.currentLogIntervalTime.get(0));
                            paramCurrent.currentLogIntervalTime.add(paramCurrentStruct.currentLogIntervalTime.get(1));
                        }else{
                            paramCurrent.currentLogIntervalTime.set(0,paramCurrentStruct.currentLogIntervalTime.get(0));
                            paramCurrent.currentLogIntervalTime.set(1,paramCurrentStruct.currentLogIntervalTime.get(1));
                        }
                    }
                    // Bit 8 (0x100) is the over-current threshold.
                    if((paramFlag& 0x100)!=0){
                        if(paramCurrent.overCurrentThreshold==null){
                            paramCurrent.overCurrentThreshold=new ArrayList<>();
                            paramCurrent.overCurrentThreshold.add(paramCurrentStruct.overCurrentThreshold.get(0));
                            paramCurrent.overCurrentThreshold.add(paramCurrentStruct.overCurrentThreshold.get(1));
                        }else{
                            paramCurrent.overCurrentThreshold.set(0,paramCurrentStruct.overCurrentThreshold.get(0));
                            paramCurrent.overCurrentThreshold.set(1,paramCurrentStruct.overCurrentThreshold.get(1));
                        }
                    }
                    // Bit 9 (0x200) is the over-current break time; a paramFlag of 1023 runs all
                    // ten blocks in one pass.
                    if((paramFlag& 0x200)!=0){
                        if(paramCurrent.overCurrentBreakTime==null){
                            paramCurrent.overCurrentBreakTime=new ArrayList<>();
                            paramCurrent.overCurrentBreakTime.add(paramCurrentStruct.overCurrentBreakTime.get(0));
                            paramCurrent.overCurrentBreakTime.add(paramCurrentStruct.overCurrentBreakTime.get(1));
                        }else{
                            paramCurrent.overCurrentBreakTime.set(0,paramCurrentStruct.overCurrentBreakTime.get(0));
                            paramCurrent.overCurrentBreakTime.set(1,paramCurrentStruct.overCurrentBreakTime.get(1));
                        }
                    }
                    // Stops after the first key that matches, so at most one entry is merged even
                    // if other keys differ only in case.
                    break;
                }
            }
        }else{
            // On the very first call a new empty map is published through setValue, which LiveData
            // allows only on the main thread. The struct is put into it afterwards, so observers
            // called back by setValue receive the map before this entry is added.
            paramCurrentMap=new HashMap<>();
            getParamCurrentLiveData().setValue(paramCurrentMap);
        }
        if(!isExist) {
            // The incoming struct object itself becomes the node's entry and the target of later
            // merges. Example: a first read with flag 2 stores a struct holding only
            // currentOverLimitAlarmSetting. A later flag-1 read then creates
            // overloadProtectCurrent inside that same object.
            paramCurrentMap.put(tag, paramCurrentStruct);
        }
    }
}
