package net.dalvovel.duobao.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterControlWord;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ConnectionOption;
import com.st.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseInfo;
import com.st.BlueSTSDK.gui.NodeConnectionService;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.adapter.ble.bleHelper;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Constant.TargetDataEnum;
import net.dalvovel.duobao.util.LogUtils;

import static net.dalvovel.duobao.util.Constant.TargetDataEnum.*;

/**
 * Activity that drives one BLE node through a queue of read and write items. One handler message
 * at a time picks the next pending item and sends one request for it. The loop keeps going by
 * re-posting to itself until a request is sent.
 */
public class NodeMainActivity extends AppCompatActivity {

    /**
     * Tag for the Log.e calls below.
     */
    private static final String TAG;
    /**
     * Time in milliseconds when the loader was first seen showing. Zero means the loader is not
     * showing. It is static, so it is shared by every instance of this activity.
     */
    private static long loaderShowTime;
    private Node mNode = null;

    /**
     * Loader timeout in seconds. It is multiplied by 1000 before being compared with millisecond
     * differences, so 60 gives 60000 ms.
     */
    private int LOADER_PROCESS_TIMEOUT = 60;
    /**
     * Communication address passed to every bleHelper request except the one that reads or sets
     * the address itself.
     */
    private String commAddr = null;

    /**
     * Set when a date read is sent.
     */
    private boolean bGetDate = false;

    /**
     * True once a request for the current item has been sent. While it is true, the handler does
     * not re-post message 3004. While it is false, the polling loop runs again after 300 ms.
     */
    private boolean waitForAckFlag;
    /**
     * The handler is built on the Looper of the thread that creates the activity, so every branch
     * below runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Cleared at the start of every message. Any branch that does not send a request,
            // including message 2000 and items that are skipped, leaves it false. The re-post at
            // the end then keeps the queue moving.
            waitForAckFlag = false;
            try {
                // Watchdog for the loader. It runs on every message, whatever its type, so the
                // loop's 300 ms re-posts are what keep it checked.
                if(getLoader().isShow()){
                    // The first message seen while the loader is showing starts the clock.
                    if(loaderShowTime == 0){
                        loaderShowTime = System.currentTimeMillis();
                    }
                    // Example: loaderShowTime = 1000 and now = 62000 gives 61000 > 60000, so the
                    // loader is dismissed. loaderShowTime is not reset here. On the next message
                    // the loader is no longer showing, so the else branch clears it.
                    if((System.currentTimeMillis() - loaderShowTime) > (LOADER_PROCESS_TIMEOUT*1000)){
                        getLoader().dismiss();
                        Toast.makeText(NodeMainActivity.this, "处理超时", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Reset whenever the loader is hidden, so the next time it shows, the clock
                    // starts again.
                    loaderShowTime = 0;
                }
                // 2000 reconnects the node. 3004 processes the next queued item. Other values only
                // run the watchdog and the re-post logic.
                switch (msg.what) {
                    case 2000://  设备断开   发现设备
                        // A reconnect is tried only when the node reports it is not connected. A
                        // connected node makes this message a no-op apart from the re-post.
                        if (!mNode.isConnected()) {
                            // This local mNode shadows the field. NodeMainActivity.this.mNode is
                            // used for the BLE node. The local one is the app-level MeterNode
                            // looked up by the advertised address, and it supplies only the alias.
                            MeterNode mNode = ((JtdlApplication) getApplication()).meterRootClass.getMyNode
                                    (NodeMainActivity.this.mNode.getAdvertiseInfo().getAddress());
                            // The alias from the stored MeterNode is copied onto the advertise
                            // info before connecting. The connection then carries the name the
                            // user gave the device.
                            BlueSTSDKAdvertiseInfo blueSTSDKAdvertiseInfo = (BlueSTSDKAdvertiseInfo) NodeMainActivity.this.mNode.getAdvertiseInfo();
                            blueSTSDKAdvertiseInfo.setmAlias(mNode.getAlias());
                            NodeConnectionService.connect_r(NodeMainActivity.this, NodeMainActivity.this.mNode,
                                                  ConnectionOption.builder());
                        }
                        break;
                    case 3004:// read or write the next pending item
                        // getNext(false) picks the item to process. A null result, or TARGET_NULL,
                        // means nothing is pending. The break skips the timestamp update but still
                        // reaches the re-post.
                        TargetDataEnum readWriteItem = getNext(false);
                        // Items are compared by their toString values, not by identity. Every
                        // branch below follows the same rule, so a new item must have a distinct
                        // string form.
                        if(readWriteItem ==null || Constant.TargetDataEnum.TARGET_NULL.toString().equals(readWriteItem.toString())){
                            break;
                        }
                        // For most items, getItemData returning null means read the value from the
                        // device. A non-null result means write that data to the device.
                        if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_COMMADDR.toString())){
                            byte[] addr = getItemData(Constant.TargetDataEnum.TARGET_COMMADDR.getItem());
                            if(addr == null){
                                // Reading the communication address does not take commAddr, since
                                // the address is what is being asked for.
                                waitForAckFlag = bleHelper.getCommunication(mNode);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取通信地址，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取通信地址，发送失败"));
                                }

                            }else {
                                // The new address is sent as given. commAddr is not updated in
                                // this method.
                                waitForAckFlag = bleHelper.setCommunication(mNode, addr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置通信地址，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置通信地址，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_BAUD_RATE.toString())){
                            byte[] baudRate = getItemData(Constant.TargetDataEnum.TARGET_BAUD_RATE.getItem());
                            if(baudRate == null){
                                // The value in commAddr at this moment is used as the target
                                // address. Items that run before the address is known still send
                                // with whatever commAddr holds.
                                waitForAckFlag = bleHelper.getBaudRate(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取波特率，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取波特率，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setBaudRate(mNode, commAddr, baudRate);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置波特率，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置波特率，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION.toString())){
                            byte[] bProtocolVersion = getItemData(Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION.getItem());
                            if(bProtocolVersion == null){
                                waitForAckFlag = bleHelper.getProtocolVersion(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取协议版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取议版本号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setProtocolVersion(mNode, commAddr, bProtocolVersion);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置协议版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置议版本号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DEVICE_NUMBER.toString())){
                            byte[] bDeviceNumber = getItemData(Constant.TargetDataEnum.TARGET_DEVICE_NUMBER.getItem());
                            if(bDeviceNumber == null){
                                waitForAckFlag = bleHelper.getDeviceNumber(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setDeviceNumber(mNode, commAddr, bDeviceNumber);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DEVICE_TYPE.toString())){
                            byte[] bDeviceType = getItemData(Constant.TargetDataEnum.TARGET_DEVICE_TYPE.getItem());
                            if(bDeviceType == null){
                                waitForAckFlag = bleHelper.getDeviceType(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备型号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取设备型号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setDeviceType(mNode, commAddr, bDeviceType);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备型号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置设备型号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AMC_NUMBER.toString())){
                            byte[] bAmcNumber = getItemData(Constant.TargetDataEnum.TARGET_AMC_NUMBER.getItem());
                            if(bAmcNumber == null){
                                waitForAckFlag = bleHelper.getAMCNumber(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取资产管理编号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取资产管理编号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setAMCNumber(mNode, commAddr, bAmcNumber);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置资产管理编号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置资产管理编号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE.toString())){
                            byte[] bDateOfManufacture = getItemData(Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE.getItem());
                            if(bDateOfManufacture == null){
                                waitForAckFlag = bleHelper.getDateOfManufacture(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取生产日期，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取生产日期，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setDateOfManufacture(mNode, commAddr, bDateOfManufacture);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置生产日期，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置生产日期，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_FACTORY_CODE.toString())){
                            byte[] bFactoryCode = getItemData(Constant.TargetDataEnum.TARGET_FACTORY_CODE.getItem());
                            if(bFactoryCode == null){
                                waitForAckFlag = bleHelper.getFactoryCode(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取工厂代码，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取工厂代码，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setFactoryCode(mNode, commAddr, bFactoryCode);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置工厂代码，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置工厂代码，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION.toString())){
                            byte[] bFirmwareVersion = getItemData(Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION.getItem());
                            if(bFirmwareVersion == null){
                                waitForAckFlag = bleHelper.getFirmwareVersion(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取固件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取固件版本号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setFirmwareVersion(mNode, commAddr, bFirmwareVersion);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置固件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置固件版本号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_HARDWARE_VERSION.toString())){
                            byte[] bHardwareVersion = getItemData(Constant.TargetDataEnum.TARGET_HARDWARE_VERSION.getItem());
                            if(bHardwareVersion == null){
                                waitForAckFlag = bleHelper.getHardwareVersion(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取硬件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取硬件版本号，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setHardwareVersion(mNode, commAddr, bHardwareVersion);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置硬件版本号，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置硬件版本号，发送失败"));
                                }
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_DATE.toString())){
                            byte[] bDate = getItemData(Constant.TargetDataEnum.TARGET_DATE.getItem());
                            if(bDate == null){
                                // Marks that the date value now expected comes from a read rather
                                // than a write.
                                bGetDate = true;
                                Log.e(TAG,"读取日期...");
                                waitForAckFlag = bleHelper.getDate(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置日期...");

                                waitForAckFlag = bleHelper.setDate(mNode, commAddr, bDate);
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_TIME.toString())){
                            byte[] bTime = getItemData(Constant.TargetDataEnum.TARGET_TIME.getItem());
                            if(bTime == null){
                                Log.e(TAG,"读取时间...");
                                waitForAckFlag = bleHelper.getTime(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置时间...");

                                waitForAckFlag = bleHelper.setTime(mNode, commAddr, bTime);
                            }
                        }else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W.toString())){
                            byte[] bParamOverVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W.getItem());
                            // Only the write path exists for this item, so a send is attempted
                            // only when data is present.
                            if(bParamOverVal != null){
                                waitForAckFlag = bleHelper.setParam_Voltage_Over_Val(mNode, commAddr, bParamOverVal);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过电压整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过电压整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取过电压整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY.toString())){
                            byte[] bParamOverDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY.getItem());
                            if(bParamOverDelay == null){
                                Log.e(TAG,"读取过压事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Over_Delay(mNode, commAddr);

                            }else {
                                Log.e(TAG,"设置过压事件判定延时时间");

                                waitForAckFlag = bleHelper.setParam_Voltage_Over_Delay(mNode, commAddr, bParamOverDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W.toString())){
                            byte[] bVoltageUnderVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W.getItem());
                            // Same write-only pattern: a failed send disables the item with code
                            // 3, and no data disables it with code 2.
                            if(bVoltageUnderVal != null){
                                waitForAckFlag = bleHelper.setParam_Voltage_Under_Val(mNode, commAddr, bVoltageUnderVal);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置欠电压整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置欠电压整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_UNDER_VAL_W);

                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取欠电压整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY.toString())){
                            byte[] bParamUnderDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY.getItem());
                            if(bParamUnderDelay == null){
                                Log.e(TAG,"读取欠压事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Under_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置欠压事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_Voltage_Under_Delay(mNode, commAddr, bParamUnderDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W.toString())){
                            byte[] bVolBreakVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W.getItem());
                            // Same write-only pattern as the other threshold settings.
                            if(bVolBreakVal != null){
                                waitForAckFlag = bleHelper.setParam_Voltage_Break_Val(mNode, commAddr, bVolBreakVal);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置断相整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置断相整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取断相整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY.toString())){
                            byte[] bParamBreakDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY.getItem());
                            if(bParamBreakDelay == null){
                                Log.e(TAG,"读取断相事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Break_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置断相事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_Voltage_Break_Delay(mNode, commAddr, bParamBreakDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL.toString())){
                            byte[] bParamLossVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL.getItem());
                            if(bParamLossVal == null){
                                Log.e(TAG,"读取失压整定值");
                                waitForAckFlag = bleHelper.getParam_Voltage_Loss_Val(mNode, commAddr);

                            }else {
                                Log.e(TAG,"设置失压整定值");
                                waitForAckFlag = bleHelper.setParam_Voltage_Loss_Val(mNode, commAddr, bParamLossVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY.toString())){
                            byte[] bParamLossDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY.getItem());
                            if(bParamLossDelay == null){
                                Log.e(TAG,"读取失压事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_Voltage_Loss_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置失压事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_Voltage_Loss_Delay(mNode, commAddr, bParamLossDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK.toString())){
                            byte[] bParamVoltageVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK.getItem());
                            // The voltage setting block is read-only here. When data is present,
                            // the item is disabled with code 2 instead of being written, and
                            // waitForAckFlag stays false, so the loop moves on after 300 ms.
                            if(bParamVoltageVal == null){
                                Log.e(TAG,"读取电压整定参数块");
                                waitForAckFlag = bleHelper.getParam_Voltage_Block(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电压整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电压整定参数块，发送失败"));
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电压整定参数块 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_RATED_SETTING.toString())){
                            byte[] bParamRatedSetting = getItemData(Constant.TargetDataEnum.TARGET_RATED_SETTING.getItem());
                            if(bParamRatedSetting != null){
                                waitForAckFlag = bleHelper.setParam_RatedCurrentSetting(mNode, commAddr, bParamRatedSetting);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_RATED_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_RATED_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电流整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENTOVER_ALARM_SETTING.toString())){
                            byte[] bParamAlarmSetting = getItemData(Constant.TargetDataEnum.TARGET_CURRENTOVER_ALARM_SETTING.getItem());
                            if(bParamAlarmSetting != null){
                                waitForAckFlag = bleHelper.setParam_currentOverAlarmSetting(mNode, commAddr, bParamAlarmSetting);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流超限报警整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流超限报警整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_CURRENTOVER_ALARM_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_CURRENTOVER_ALARM_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流超限报警整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENT_LOG_CHANGE_VALUE.toString())){
                            byte[] bLogChangeValue = getItemData(Constant.TargetDataEnum.TARGET_CURRENT_LOG_CHANGE_VALUE.getItem());
                            // Unlike its neighbours, a failed send here disables the item with
                            // code 2 rather than 3.
                            if(bLogChangeValue != null){
                                waitForAckFlag = bleHelper.setParam_currentLogChangeValue(mNode, commAddr, bLogChangeValue);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录变化差值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录变化差值，发送失败"));
                                    setItemsEnableFlag(false, 2, TARGET_CURRENT_LOG_CHANGE_VALUE);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_CURRENT_LOG_CHANGE_VALUE);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流记录变化差值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENT_LOG_INTERVAL_TIME.toString())){
                            byte[] bLogIntervalTime = getItemData(Constant.TargetDataEnum.TARGET_CURRENT_LOG_INTERVAL_TIME.getItem());
                            if(bLogIntervalTime != null){
                                waitForAckFlag = bleHelper.setParam_currentLogIntervalTime(mNode, commAddr, bLogIntervalTime);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录间隔时间，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流记录间隔时间，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_CURRENT_LOG_INTERVAL_TIME);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_CURRENT_LOG_INTERVAL_TIME);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流记录间隔时间 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD.toString())){
                            byte[] bOverCurrentThreshold = getItemData(Constant.TargetDataEnum.TARGET_OVER_CURRENT_THRESHOLD.getItem());
                            if(bOverCurrentThreshold != null){
                                waitForAckFlag = bleHelper.setParam_overCurrentThreshold(mNode, commAddr, bOverCurrentThreshold);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流门限值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流门限值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_OVER_CURRENT_THRESHOLD);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_OVER_CURRENT_THRESHOLD);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取过流门限值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME.toString())){
                            byte[] bOverCurrentBreakTime = getItemData(Constant.TargetDataEnum.TARGET_OVER_CURRENT_BREAK_TIME.getItem());
                            if(bOverCurrentBreakTime != null){
                                waitForAckFlag = bleHelper.setParam_overCurrentBreakTime(mNode, commAddr, bOverCurrentBreakTime);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流断开动作时间值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置过流断开动作时间值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_OVER_CURRENT_BREAK_TIME);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_OVER_CURRENT_BREAK_TIME);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取过流断开动作时间 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK.toString())){
                            byte[] currentSettingBlock = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK.getItem());
                            if(currentSettingBlock == null){
                                Log.e(TAG,"读取电流整定参数块");
                                waitForAckFlag = bleHelper.getParam_currentSetting(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电流整定参数块，发送失败"));
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置电流整定参数块 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING.toString())){
                            byte[] bTripTestTimeSetting = getItemData(Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING.getItem());
                            if(bTripTestTimeSetting == null){
                                waitForAckFlag = bleHelper.getParam_TimingTripSetting(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取定时试跳整定时间，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取定时试跳整定时间，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_TimingTripSetting(mNode, commAddr, bTripTestTimeSetting);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置定时试跳整定时间，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置定时试跳整定时间，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL.toString())){
                            byte[] bVolZeroVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL.getItem());
                            if(bVolZeroVal == null){
                                Log.e(TAG,"读取零对地电压整定值");
                                waitForAckFlag = bleHelper.getParam_Voltage_ZeroGnd_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零对地电压整定值");
                                waitForAckFlag = bleHelper.setParam_Voltage_ZeroGnd_Val(mNode, commAddr, bVolZeroVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY.toString())){
                            byte[] bZeroGndDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY.getItem());
                            if(bZeroGndDelay == null){
                                Log.e(TAG,"读取零对地电压越限告警延时");
                                waitForAckFlag = bleHelper.getParam_Voltage_ZeroGnd_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零对地电压越限告警延时");
                                waitForAckFlag = bleHelper.setParam_Voltage_ZeroGnd_Delay(mNode, commAddr, bZeroGndDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE.toString())){
                            byte[] bParamRatedVoltage = getItemData(Constant.TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE.getItem());
                            if(bParamRatedVoltage == null){
                                waitForAckFlag = bleHelper.getParam_RatedVoltage(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电压，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电压，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_RatedVoltage(mNode, commAddr, bParamRatedVoltage);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电压，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电压，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT.toString())){
                            byte[] bParamRatedCurrent = getItemData(Constant.TargetDataEnum.TARGET_PARAM_RATED_CURRENT.getItem());
                            if(bParamRatedCurrent == null){
                                waitForAckFlag = bleHelper.getParam_AC_RatedCurrent(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取额定电流，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_AC_RatedCurrent(mNode, commAddr, bParamRatedCurrent);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置额定电流，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT.toString())){
                            byte[] bParamMaxCurrent = getItemData(Constant.TargetDataEnum.TARGET_PARAM_MAX_CURRENT.getItem());
                            if(bParamMaxCurrent == null){
                                waitForAckFlag = bleHelper.getParam_AC_MaxCurrent(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取最大电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取最大电流，发送失败"));
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_AC_MaxCurrent(mNode, commAddr, bParamMaxCurrent);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置最大电流，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置最大电流，发送失败"));
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL.toString())){
                            byte[] bParamCurrentZeroVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL.getItem());
                            if(bParamCurrentZeroVal == null){
                                Log.e(TAG,"读取零线电流整定值");
                                waitForAckFlag = bleHelper.getParam_Zero_Cur_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零线电流整定值");
                                waitForAckFlag = bleHelper.setParam_Zero_Cur_Val(mNode, commAddr, bParamCurrentZeroVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY.toString())){
                            byte[] bParamCurrentZeroDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY.getItem());
                            if(bParamCurrentZeroDelay == null){
                                Log.e(TAG,"读取零线电流越限告警延时");
                                waitForAckFlag = bleHelper.getParam_Zero_Cur_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置零线电流越限告警延时");
                                waitForAckFlag = bleHelper.setParam_Zero_Cur_Delay(mNode, commAddr, bParamCurrentZeroDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL.toString())){
                            byte[] bParamCurrentWeightVal = NodeMainActivity.this
                                    .getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL.getItem());
                            if(bParamCurrentWeightVal ==null){
                                Log.e(TAG,"读取重载电流整定值");
                                waitForAckFlag = bleHelper.getParam_Weight_Cur_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置重载电流整定值");
                                waitForAckFlag = bleHelper.setParam_Weight_Cur_Val(mNode, commAddr, bParamCurrentWeightVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY.toString())){
                            byte[] bParamCurrentWeightDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY.getItem());
                            if(bParamCurrentWeightDelay ==null){
                                Log.e(TAG,"读取重载电流告警延时");
                                waitForAckFlag = bleHelper.getParam_Weight_Cur_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置重载电流告警延时");
                                waitForAckFlag = bleHelper.setParam_Weight_Cur_Delay(mNode, commAddr, bParamCurrentWeightDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT.toString())){
                            byte[] bParamCurrentOverload = getItemData(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT.getItem());
                            if(bParamCurrentOverload == null){
                                Log.e(TAG,"读取额定电流过载保护动作电流Ir1");
                                waitForAckFlag = bleHelper.getParam_Current_OverloadProtect(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置额定电流过载保护动作电流Ir1");
                                waitForAckFlag = bleHelper.setParam_Current_OverloadProtect(mNode, commAddr, bParamCurrentOverload);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME.toString())){
                            byte[] bParamOverloadTime = getItemData(Constant.TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME.getItem());
                            if(bParamOverloadTime == null){
                                Log.e(TAG,"读取过载保护动作时间t1");
                                waitForAckFlag = bleHelper.getParam_Current_OverloadDelay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置过载保护动作时间t1");
                                waitForAckFlag = bleHelper.setParam_Current_OverloadDelay(mNode, commAddr, bParamOverloadTime);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT.toString())){
                            byte[] bParamShortcircuitInstant = getItemData(Constant.TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT.getItem());
                            if(bParamShortcircuitInstant == null){
                                Log.e(TAG,"读取短路瞬时电流Ir3");
                                waitForAckFlag = bleHelper.getParam_Current_ShortCircuitInstant(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置短路瞬时电流Ir3");
                                waitForAckFlag = bleHelper.setParam_Current_ShortCircuitInstant(mNode, commAddr, bParamShortcircuitInstant);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK.toString())){
                            byte[] bParamAfterCurBlock = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK.getItem());
                            // The residual current block supports both read and write. In either
                            // direction, a failed send disables it with code 3.
                            if(bParamAfterCurBlock == null){
                                waitForAckFlag = bleHelper.getParam_Aftercur_block(mNode, commAddr);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流整定参数块，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_SETTING_BLOCK);
                                }
                            }else {
                                waitForAckFlag = bleHelper.setParam_AfterCur_block(mNode, commAddr, bParamAfterCurBlock);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流整定参数块，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流整定参数块，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_SETTING_BLOCK);
                                }
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING.toString())){
                            byte[] bParamAfterCurAlarm = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING.getItem());
                            // Write-only counterpart of the residual current alarm item that is
                            // read or written at 681.
                            if(bParamAfterCurAlarm != null){
                                waitForAckFlag = bleHelper.setParam_AfterCur_Over_Alarm(mNode, commAddr, bParamAfterCurAlarm);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流超限报警整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流超限报警整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_OVER_ALARM_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_AFTERCUR_OVER_ALARM_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流超限报警整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT.toString())){
                            byte[] bParamAfterCurOverAlarm = getItemData(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT.getItem());
                            if(bParamAfterCurOverAlarm == null){
                                Log.e(TAG,"读取剩余电流超限报警整定值");
                                waitForAckFlag = bleHelper.getParam_AfterCur_Over_Alarm(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置剩余电流超限报警整定值");
                                waitForAckFlag = bleHelper.setParam_AfterCur_Over_Alarm(mNode, commAddr, bParamAfterCurOverAlarm);
                            }

                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING.toString())){
                            byte[] bParamAfterCurLogValue = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING.getItem());
                            if(bParamAfterCurLogValue != null){
                                waitForAckFlag = bleHelper.setParam_AfterCur_Log_D_Value(mNode, commAddr, bParamAfterCurLogValue);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流记录变化差值整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余电流记录变化差值整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流记录变化差值整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING.toString())){
                            byte[] bParamAfterCurLogTime = getItemData(Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING.getItem());
                            if(bParamAfterCurLogTime != null){
                                waitForAckFlag = bleHelper.setParam_AfterCur_Log_Interval(mNode, commAddr, bParamAfterCurLogTime);
                                if(waitForAckFlag){
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余记录间隔时间整定值，发送成功"));
                                }else {
                                    LogUtils.logger.debug(LogUtils.logMsg(mNode, "设置剩余记录间隔时间整定值，发送失败"));
                                    setItemsEnableFlag(false, 3, TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                                }
                            }else {
                                setItemsEnableFlag(false, 2, TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流记录间隔时间整定值 --- 不支持"));
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE.toString())){
                            byte[] bParamAfterCurPreAlarmValue = getItemData(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE.getItem());
                            if(bParamAfterCurPreAlarmValue == null){
                                Log.e(TAG,"读取剩余电流预警限值");
                                waitForAckFlag = bleHelper.getParam_AfterCur_Pre_Alarm(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置剩余电流预警限值");
                                waitForAckFlag = bleHelper.setParam_AfterCur_Pre_Alarm(mNode, commAddr, bParamAfterCurPreAlarmValue);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME.toString())){
                            byte[] bParamAfterCurOverPreAlarmTime = getItemData(Constant.TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME.getItem());
                            if(bParamAfterCurOverPreAlarmTime == null){
                                Log.e(TAG, "读取剩余电流超预警/超限值持续时长");
                                waitForAckFlag = bleHelper.getParam_AfterCur_OverPre_Alarm(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置剩余电流超预警/超限值持续时长");
                                waitForAckFlag = bleHelper.setParam_AfterCur_OverPre_Alarm(mNode, commAddr, bParamAfterCurOverPreAlarmTime);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL.toString())){
                            byte[] bParamUnbalanceVolVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL.getItem());
                            if(bParamUnbalanceVolVal == null){
                                Log.e(TAG,"读取电压不平衡度整定值");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Vol_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电压不平衡度整定值");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Vol_Val(mNode, commAddr, bParamUnbalanceVolVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY.toString())){
                            byte[] bUnbalanceVolDelay = NodeMainActivity.this.getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY.getItem());
                            if(bUnbalanceVolDelay == null){
                                Log.e(TAG,"读取电压不平衡越限延时");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Vol_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电压不平衡越限延时");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Vol_Delay(mNode, commAddr, bUnbalanceVolDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL.toString())){
                            byte[] bParamUnbalanceCurVal = getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL.getItem());
                            if(bParamUnbalanceCurVal == null){
                                Log.e(TAG,"读取电流不平衡度整定值");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Cur_Val(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电流不平衡度整定值");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Cur_Val(mNode, commAddr, bParamUnbalanceCurVal);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY.toString())){
                            byte[] bParamUnbalanceCurDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY.getItem());
                            if(bParamUnbalanceCurDelay == null){
                                Log.e(TAG,"读取电流不平衡越限延时");
                                waitForAckFlag = bleHelper.getParam_Unbalance_Cur_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电流不平衡越限延时");
                                waitForAckFlag = bleHelper.setParam_Unbalance_Cur_Delay(mNode, commAddr, bParamUnbalanceCurDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY.toString())){
                            byte[] bParamVolReversePhaseSeqDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY.getItem());
                            if(bParamVolReversePhaseSeqDelay == null){
                                Log.e(TAG,"读取电压逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_VolReversePhaseSeq_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电压逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_VolReversePhaseSeq_Delay(mNode, commAddr, bParamVolReversePhaseSeqDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY.toString())){
                            byte[] bParamCurReversePhaseSeqDelay = getItemData(Constant.TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY.getItem());
                            if(bParamCurReversePhaseSeqDelay == null){
                                Log.e(TAG,"读取电流逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.getParam_CurReversePhaseSeq_Delay(mNode, commAddr);
                            }else {
                                Log.e(TAG,"设置电流逆相序事件判定延时时间");
                                waitForAckFlag = bleHelper.setParam_CurReversePhaseSeq_Delay(mNode, commAddr, bParamCurReversePhaseSeqDelay);
                            }
                        }
                        else if(readWriteItem.toString().equals(TARGET_VOLTAGE_THREE_PHASE.toString())){
                            waitForAckFlag = bleHelper.getThreePhaseVoltage(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电压：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电压：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CURRENT_THREE_PHASE.toString())){
                            waitForAckFlag = bleHelper.getThreePhaseCurrent(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电流：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取三相电流：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_ALL.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_All(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-数据块：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-数据块：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_MAXPHASE.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_maxPhase(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-最大相：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流-最大相：发送失败"));
                            }
                        } else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_1.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_1(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流1：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流1：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AFTER_CURRENT_2.toString())){
                            waitForAckFlag = bleHelper.getAfterCurrent_2(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流2：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取剩余电流2：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_N_CURRENT.toString())){
                            waitForAckFlag = bleHelper.getNCurrent(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取零线电流：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取零线电流：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_FREQENCY.toString())){
                            waitForAckFlag = bleHelper.getFrequency(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电网频率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取电网频率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_VOL_UNBALANCE.toString())){
                            Log.e(TAG,"读取三相电压不平衡率");

                            waitForAckFlag = bleHelper.getVolUnbalance(mNode, commAddr);
                        }else if(readWriteItem.toString().equals(TARGET_CUR_UNBALANCE.toString())){
                            Log.e(TAG,"读取三相电流不平衡率");

                            waitForAckFlag = bleHelper.getCurUnbalance(mNode, commAddr);
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_block(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-数据块：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-数据块：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_TOTAL.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_total(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-总值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-总值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_FENG.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_feng(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-峰值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-峰值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_PING.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_ping(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-平值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-平值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_GUO.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_guo(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-谷值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-谷值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEACTIVE_ENERGY_JIAN.toString())){
                            waitForAckFlag = bleHelper.getPositiveActiveEnergy_jian(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-尖值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功电能-尖值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_block(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-数据块：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-数据块：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_TOTAL.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_total(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-总值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-总值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_FENG.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_feng(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-峰值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-峰值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_PING.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_ping(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-平值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-平值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_GUO.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_guo(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-谷值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-谷值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVEREACTIVE_ENERGY_JIAN.toString())){
                            waitForAckFlag = bleHelper.getPositiveReActiveEnergy_jian(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-尖值：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向无功电能-尖值：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_COMB_TOTAL_ACTIVE_ENERGY.toString())){
                            waitForAckFlag = bleHelper.getCombTotalActiveEnergy(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合有功总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合有功总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_POSITIVE_TOTAL_ACTIVE_ENERGY.toString())){
                            waitForAckFlag = bleHelper.getPosTotalActiveEnergy(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取正向有功总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_REVERSE_TOTAL_ACTIVE_ENERGY.toString())){
                            waitForAckFlag = bleHelper.getRevTotalActiveEnergy(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取反向有功总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取反向有功总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_COMB_TOTAL_REACTIVE_ENERGY_1.toString())){
                            waitForAckFlag = bleHelper.getCombTotalReactiveEnergy1(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功1总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功1总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_COMB_TOTAL_REACTIVE_ENERGY_2.toString())){
                            waitForAckFlag = bleHelper.getCombTotalReactiveEnergy2(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功2总电能：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取组合无功2总电能：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_SENSOR_TEMPERATURE_1.toString())){
                            waitForAckFlag = bleHelper.getSensorTemperature_1(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度1：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度1：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_SENSOR_TEMPERATURE_2.toString())){
                            waitForAckFlag = bleHelper.getSensorTemperature_2(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度2：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取传感器温度2：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_SENSOR_TEMPERATURE_INNER.toString())){
                            waitForAckFlag = bleHelper.getSensorTemperature_inner(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取内部温度：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取内部温度：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_BATTERY_VOLTAGE.toString())){
                            waitForAckFlag = bleHelper.getBatteryVoltage(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取时钟电池电压：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取时钟电池电压：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_AVERAGE_POWER_PER_MIN.toString())){
                            waitForAckFlag = bleHelper.getAveragePowerPerMin(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取一分钟有功总平均功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取一分钟有功总平均功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_ACTIVE_POWER.toString())){
                            waitForAckFlag = bleHelper.getTotalActivePower(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总有功功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总有功功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_REACTIVE_POWER.toString())){
                            waitForAckFlag = bleHelper.getTotalReactivePower(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总无功功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总无功功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_APPERANT_POWER.toString())){
                            waitForAckFlag = bleHelper.getTotalApperantPower(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总视在功率：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取总视在功率：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_TOTAL_POWER_FACTOR.toString())){
                            waitForAckFlag = bleHelper.getTotalPowerFactor(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取功率因数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取功率因数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_TRIP_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getRecord_block(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取跳闸次数参数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取跳闸次数参数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_DATA_ZEROS.toString())){
                            waitForAckFlag = bleHelper.getRecord_TotalNumberDataZeros(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取数据清零总次数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取数据清零总次数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_EXIT_AFTERCUR_PROTECT.toString())){
                            waitForAckFlag = bleHelper.getRecord_ExistAftercurProtect(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取退出剩余电流保护次数：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取退出剩余电流保护次数：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_NUMBER_PROTECT_RUNTIME.toString())){
                            waitForAckFlag = bleHelper.getRecord_ProtectRuntime(mNode, commAddr);
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取保护器运行时间总累计：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取保护器运行时间总累计：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_MAXPHASE_MAXVALUE.toString())){
                            // Daily max and min records, and the event records below, pass the
                            // item's own event number. That number selects which earlier record is
                            // read, and it also appears in the log text.
                            waitForAckFlag = bleHelper.getMaxMinRecord_MaxPhaseMaxValue(mNode, commAddr, TARGET_MAXPHASE_MAXVALUE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MAXVALUE.getEventNum()+"日剩余电流最大相、最大值及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MAXVALUE.getEventNum()+"日剩余电流最大相、最大值及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_MAXPHASE_MINVALUE.toString())){
                            waitForAckFlag = bleHelper.getMaxMInRecord_MaxPhaseMinValue(mNode, commAddr, TARGET_MAXPHASE_MINVALUE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MINVALUE.getEventNum()+"日剩余电流最大相、最小值及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_MAXPHASE_MINVALUE.getEventNum()+"日剩余电流最大相、最小值及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MAXVOLTAGE.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMaxVoltage(mNode, commAddr, TARGET_A_MAXVOLTAGE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXVOLTAGE.getEventNum()+"日A相最大电压及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXVOLTAGE.getEventNum()+"日A相最大电压及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MAXCURRENT.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMaxCurrent(mNode, commAddr, TARGET_A_MAXCURRENT.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXCURRENT.getEventNum()+"日A相最大电流及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MAXCURRENT.getEventNum()+"日A相最大电流及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MINVOLTAGE.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMinVoltage(mNode, commAddr, TARGET_A_MINVOLTAGE.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINVOLTAGE.getEventNum()+"日A相最小电压及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINVOLTAGE.getEventNum()+"日A相最小电压及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_A_MINCURRENT.toString())){
                            waitForAckFlag = bleHelper.getMaxMinRecord_AMinCurrent(mNode, commAddr, TARGET_A_MINCURRENT.getEventNum());
                            if(waitForAckFlag){
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINCURRENT.getEventNum()+"日A相最小电流及发生时刻：发送成功"));
                            }else {
                                LogUtils.logger.debug(LogUtils.logMsg(mNode, "读取上"+TARGET_A_MINCURRENT.getEventNum()+"日A相最小电流及发生时刻：发送失败"));
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_AFTERCUR_OVERLIMIT.toString())){
                            waitForAckFlag = bleHelper.getEvent_Aftercur_Overlimint(mNode, commAddr, TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum()+"次剩余电流越限事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_AFTERCUR_OVERLIMIT.getEventNum()+"次剩余电流越限事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_AFTERCUR_ALARM.toString())){
                            waitForAckFlag = bleHelper.getEvent_Aftercur_Alarm(mNode, commAddr, TARGET_EVENT_AFTERCUR_ALARM.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_AFTERCUR_ALARM.getEventNum()+"次剩余电流报警事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_AFTERCUR_ALARM.getEventNum()+"次剩余电流报警事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_AFTERCUR_RECORD.toString())){
                            waitForAckFlag = bleHelper.getEvent_Aftercur_Record(mNode, commAddr, TARGET_EVENT_AFTERCUR_RECORD.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_AFTERCUR_RECORD.getEventNum()+"次剩余电流记录：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_AFTERCUR_RECORD.getEventNum()+"次剩余电流记录：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_TRIP.toString())){
                            waitForAckFlag = bleHelper.getEvent_Protect_Trip(mNode, commAddr, TARGET_EVENT_PROTECT_TRIP.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_PROTECT_TRIP.getEventNum()+"次保护器跳闸事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_PROTECT_TRIP.getEventNum()+"次保护器跳闸事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_SELFCHECK.toString())){
                            waitForAckFlag = bleHelper.getProtectorSelfTest(mNode, commAddr, TARGET_EVENT_PROTECT_SELFCHECK.getEventNum());
                            if(waitForAckFlag){
                                Log.e(TAG, "读取上"+TARGET_EVENT_PROTECT_SELFCHECK.getEventNum()+"次保护器自检事件：发送成功");
                            }else {
                                Log.e(TAG,"读取上"+TARGET_EVENT_PROTECT_SELFCHECK.getEventNum()+"次保护器自检事件：发送失败");
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_ACTION.toString())){
                            Log.e(TAG, "读取保护动作事件记录");
                            // The request is built with the event number taken from
                            // TARGET_EVENT_PROTECT_FUNCTION_ONOFF.
                            waitForAckFlag = bleHelper.getEvent_Protect_Action(mNode, commAddr, TARGET_EVENT_PROTECT_FUNCTION_ONOFF.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_PROTECT_FUNCTION_ONOFF.toString())){
                            Log.e(TAG, "读取保护功能投退事件记录");
                            waitForAckFlag = bleHelper.getEvent_Protect_Function_OnOff(mNode, commAddr, TARGET_EVENT_PROTECT_FUNCTION_ONOFF.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_GATE_POSITION_CHANGE.toString())){
                            Log.e(TAG, "读取闸位变化事件记录");
                            waitForAckFlag = bleHelper.getEvent_Gate_Postion_Change(mNode, commAddr, TARGET_EVENT_GATE_POSITION_CHANGE.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_ALARM.toString())){
                            Log.e(TAG, "读取告警事件记录");
                            // The alarm event is read only while sndCountInc() or next_decNum()
                            // returns true. Evaluation short-circuits, so next_decNum() runs only
                            // when sndCountInc() returns false. If both return false, the item is
                            // disabled with code 1.
                            if(TARGET_EVENT_ALARM.sndCountInc() || TARGET_EVENT_ALARM.next_decNum()){
                                waitForAckFlag = bleHelper.getEvent_Alarm(mNode, commAddr, TARGET_EVENT_ALARM.getEventNum());
                                // A failed send also disables the alarm item with code 1, so it is
                                // not retried.
                                if(!waitForAckFlag){
                                    setItemsEnableFlag(false, 1, TARGET_EVENT_ALARM);
                                }
                            }else {
                                // The break leaves the switch before the timestamp is written.
                                // waitForAckFlag is still false, so the next item is picked after
                                // 300 ms.
                                setItemsEnableFlag(false, 1, TARGET_EVENT_ALARM);
                                // nothing left to read: skip the timestamp update
                                break;
                            }
                        }else if(readWriteItem.toString().equals(TARGET_EVENT_HIGHTVOL_LOSSORRESET.toString())){
                            Log.e(TAG, "读取高压失/复电事件记录");
                            waitForAckFlag = bleHelper.getEvent_HightVol_LossOrReset(mNode, commAddr, TARGET_EVENT_HIGHTVOL_LOSSORRESET.getEventNum());
                        }else if(readWriteItem.toString().equals(TARGET_RUNNING_STATUSWORD.toString())){
                            waitForAckFlag = bleHelper.getRunningStatusBlock(mNode, commAddr);
                            if(waitForAckFlag){
                                Log.e(TAG, "读运行状态字 ：发送成功");

                            }else {
                                Log.e(TAG,"读运行状态字 ：发送失败");

                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_BLOCK.toString())){
                            waitForAckFlag = bleHelper.getControlWordBlock(mNode, commAddr);
                            if(waitForAckFlag){
                                Log.e(TAG, "读控制字参数块 ：发送成功");

                            }else {
                                Log.e(TAG,"读控制字参数块 ：发送失败");

                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_1.toString())){
                            // Control words are write-only. Null data disables the item with no
                            // code through setbEnable, and nothing is sent.
                            byte[] data = getItemData(TARGET_CONTROL_WORD_1.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_1.setbEnable(false);
                            }else {
                                // Only data[0] is stored in the control word feature, and it is
                                // stored before the send. The feature holds the new value even if
                                // the send fails. An empty array would throw here, and the outer
                                // catch would absorb it.
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_1(data[0]);
                                // The 1 selects control word 1. The same pattern with 2, 3 and 4
                                // follows for the other words.
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 1, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字1：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字1：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_2.toString())){
                            byte[] data = getItemData(TARGET_CONTROL_WORD_2.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_2.setbEnable(false);
                            }else {
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_2(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 2, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字2：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字2：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_3.toString())){
                            byte[] data = getItemData(TARGET_CONTROL_WORD_3.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_3.setbEnable(false);
                            }else {
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_3(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 3, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字3：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字3：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_CONTROL_WORD_4.toString())){
                            byte[] data = getItemData(TARGET_CONTROL_WORD_4.getItem());
                            if(data == null){
                                TARGET_CONTROL_WORD_4.setbEnable(false);
                            }else {
                                mNode.getFeature(FeatureMeterControlWord.class).setModify_word_4(data[0]);
                                waitForAckFlag = bleHelper.setControlWord(mNode, commAddr, 4, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "写控制字4：发送成功");
                                }else {
                                    Log.e(TAG,"写控制字4：发送失败");

                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_ORDER_CANCEL_REMOTE_TRIP.toString())){
                            // Remote trip, remote closing and simulated trip commands are sent
                            // only when data is present. Otherwise the item is disabled so it is
                            // not picked again.
                            byte[] data = getItemData(TARGET_ORDER_CANCEL_REMOTE_TRIP.getItem());
                            if(data == null){
                                TARGET_ORDER_CANCEL_REMOTE_TRIP.setbEnable(false);
                            }else {
                                waitForAckFlag = bleHelper.sndControlRemoteTrip(mNode, commAddr, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "发送远程跳闸控制：发送成功");
                                }else {
                                    Log.e(TAG,"发送远程跳闸控制：发送失败");
                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_ORDER_CANCEL_REMOTE_CLOSING.toString())){
                            byte[] data = getItemData(TARGET_ORDER_CANCEL_REMOTE_CLOSING.getItem());
                            if(data == null){
                                TARGET_ORDER_CANCEL_REMOTE_CLOSING.setbEnable(false);
                            }else {
                                waitForAckFlag = bleHelper.sndControlRemoteClosing(mNode, commAddr, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "发送远程合闸控制：发送成功");
                                }else {
                                    Log.e(TAG,"发送远程合闸控制：发送失败");
                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_ORDER_CANCEL_SIMULATE_TRIP.toString())){
                            byte[] data = getItemData(TARGET_ORDER_CANCEL_SIMULATE_TRIP.getItem());
                            if(data == null){
                                TARGET_ORDER_CANCEL_SIMULATE_TRIP.setbEnable(false);
                            }else {
                                waitForAckFlag = bleHelper.sndControlSimulateTrip(mNode, commAddr, data);
                                if(waitForAckFlag){
                                    Log.e(TAG, "发送模拟试跳控制：发送成功");
                                }else {
                                    Log.e(TAG,"发送模拟试跳控制：发送失败");
                                }
                            }
                        }else if(readWriteItem.toString().equals(TARGET_BROADCAST_TIMING.toString())){
                            byte[] data = getItemData(TARGET_BROADCAST_TIMING.getItem());
                            // No data means the system time is only shown. Data present means a
                            // broadcast timing request is sent, and its result is not stored in
                            // waitForAckFlag. The loop therefore continues after 300 ms without
                            // waiting.
                            if(data == null){
                                showSystemTime();
                            }else {
                                bleHelper.broadcastTiming(null, mNode);
                                // After a broadcast timing, the date item is flagged as first so
                                // it is handled anew. If the date item cannot be found, this step
                                // is skipped.
                                Constant.TargetDataEnum item = getItem(Constant.TargetDataEnum.TARGET_DATE.toString());
                                if(item != null) item.setbFirst(true);
                            }
                        }

                        // Every item that reaches this point is stamped with the time it was
                        // processed, whether or not a request was sent. This does not apply to the
                        // early breaks for an empty queue or an exhausted alarm item.
                        if(readWriteItem != null){
                            readWriteItem.setTimeStamp(System.currentTimeMillis());
                        }
                        break;
                }
            } catch (Exception e){
                // Any exception inside the handler, such as a missing feature or an unexpected
                // array, is printed and then swallowed. The re-post below still runs, so the loop
                // is not stopped by it.
                e.printStackTrace();
            }

            // Poll again in 300 ms when nothing was sent. Once a request is sent, this handler
            // does not re-post 3004 itself, so something outside this method must post 3004 to
            // continue.
            if(!waitForAckFlag){
                handler.sendEmptyMessageDelayed(3004, 300);
            }

            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


}
