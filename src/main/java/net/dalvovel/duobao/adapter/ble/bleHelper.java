/*
 * Routes meter read, write and control requests from the UI to BlueST features on the given node:
 * each public method names a feature class and passes a lambda calling one method on it, and the
 * private send does the shared checks before running that lambda. Reads pass the communication
 * address, writes also pass the node. The queue-based methods do no framing here; they fill a
 * TargetDataEnum item for the poller to drain. The class holds no state of its own; everything
 * lives on the node, its features and the enum items.
 */
package net.dalvovel.duobao.adapter.ble;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterAccumuTotalRecord;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterAfterCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterBatteryVoltage;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterBroadcast_Timing;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterControlWord;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_RemoteClosing;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_RemoteTrip;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_SimulateTrip;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterDatatime;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterElecCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEnergy;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurAlarm;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurOver;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_AfterCurRecord;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_Alarm;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_GatePosChange;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_HightVol_LossOrReset;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectAction;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectFun_OnOff;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorSelfTest;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterEvent_ProtectorTrip;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterFrequency;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterNCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AC;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AfterCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ElecCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Other;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ReversePhaseSeq;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Voltage;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPositiveActiveEnergy;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPositiveReActiveEnergy;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterPower;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterRunningStatusWord;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterTemperature;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterUnbalanceRate;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterVoltage;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter_DeviceParam;
import com.st.BlueSTSDK.Node;

import net.dalvovel.duobao.util.Constant.TargetDataEnum;

/**
 * 电表读写入口：每个请求交给节点上对应的电表特征去组帧发送。
 * get/set 返回请求是否已发出（节点未连接或没有该特征时为 false），应答经 ReadWriteNotify 回到特征。
 * send 系列只把数据放进对应的读写项并置为优先，由 NodeMainActivity 的轮询按通信地址发出。
 */
public class bleHelper {

    /**
     * Lets each public method hand send a typed lambda; because T is bound to the class literal
     * passed alongside it, the lambda calls feature-specific methods without a cast, and its
     * boolean becomes the public method's result.
     */
    private interface Request<T extends Feature> {
        boolean send(T feature);
    }

    /**
     * Order matters: the connection check runs before the feature lookup, and request.send runs
     * only when getFeature returned non-null, so a missing feature gives false without calling the
     * lambda. A true result only means the lambda's call reported success.
     */
    private static <T extends Feature> boolean send(Node node, Class<T> type, Request<T> request) {
        if (node == null || !node.isConnected()) return false;
        T feature = node.getFeature(type);
        return feature != null && request.send(feature);
    }

    /** 放入待发数据，下一次轮询优先处理该项 */
    private static boolean queue(TargetDataEnum item, byte[] identify, byte[] data) {
        // Data goes in first, then the item is enabled and marked first, so the item is never
        // flagged before it holds its payload.
        item.pushSndData(identify, data);
        item.setbEnable(true);
        item.setbFirst(true);
        // Always true, so for the queued methods success means queued, not transmitted or
        // answered.
        return true;
    }

    /*************************** 设备参数 ***************************/

    public static boolean getCommunication(Node node) {
        // 地址未知，用通配地址读取
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readCommAddr(null));
    }

    /** addr：6字节地址，或地址的十六进制文本 */
    public static boolean setCommunication(Node node, byte[] addr) {
        // Treats addr as hex text only when it is non-empty and every byte is the code of a hex
        // digit character: the bytes of "0012AB" pass, while a raw address holding 0x00 or 0x12
        // fails, and negative bytes widen to negative ints that give -1. A raw address made only
        // of bytes such as 0x30 to 0x39 is also taken as text.
        boolean text = addr.length > 0;
        for (byte b : addr) text &= Character.digit(b, 16) >= 0;
        // Copied into a final local because the lambda may capture only effectively final
        // variables and text is reassigned inside the loop.
        final boolean isText = text;
        // Text goes to the String overload, decoded with the platform default charset, and raw
        // bytes to the byte[] overload; both pass the node and null in the address position.
        return send(node, FeatureMeter_DeviceParam.class,
                f -> isText ? f.writeCommAddr(node, null, new String(addr)) : f.writeCommAddr(node, null, addr));
    }

    /**
     * Reads on FeatureMeter_DeviceParam pass the caller's address string unchanged; the feature
     * does the framing.
     */
    public static boolean getBaudRate(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readBaudRate(addr));
    }

    /**
     * Device-parameter writes take (node, addr, data), node first, unlike the date and parameter
     * features further down, which take (addr, node, data); keep that order when adding a setter
     * here.
     */
    public static boolean setBaudRate(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeBaudRate(node, addr, data));
    }

    /**
     * Protocol version pair, same feature and argument shapes as the baud-rate pair.
     */
    public static boolean getProtocolVersion(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readProtocolVersion(addr));
    }

    public static boolean setProtocolVersion(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeProtocolVersion(node, addr, data));
    }

    /**
     * Device number read and write; the setter forwards data unchanged, so its byte layout is
     * decided by the caller.
     */
    public static boolean getDeviceNumber(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readDeviceNumber(addr));
    }

    public static boolean setDeviceNumber(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeDeviceNumber(node, addr, data));
    }

    /**
     * Device type pair: the read sends the address only, the write adds node and raw bytes.
     */
    public static boolean getDeviceType(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readDeviceType(addr));
    }

    public static boolean setDeviceType(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeDeviceType(node, addr, data));
    }

    /**
     * Each call is one request, so reading several device parameters means several calls and
     * several replies.
     */
    public static boolean getAMCNumber(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readAMCNumber(addr));
    }

    public static boolean setAMCNumber(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeAMCNumber(node, addr, data));
    }

    /**
     * Date of manufacture goes through the device-parameter feature, not FeatureMeterDatatime as
     * used by getDate.
     */
    public static boolean getDateOfManufacture(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readDateOfManufacture(addr));
    }

    public static boolean setDateOfManufacture(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeDateOfManufacture(node, addr, data));
    }

    /**
     * Factory code pair; both return false before any feature lookup when the node is null or
     * disconnected.
     */
    public static boolean getFactoryCode(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readFactoryCode(addr));
    }

    public static boolean setFactoryCode(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeFactoryCode(node, addr, data));
    }

    /**
     * Firmware version read; the matching setter forwards raw bytes like the other
     * device-parameter setters.
     */
    public static boolean getFirmwareVersion(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readFirmwareVersion(addr));
    }

    public static boolean setFirmwareVersion(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeFirmwareVersion(node, addr, data));
    }

    /**
     * Hardware version pair, the last one sharing FeatureMeter_DeviceParam.
     */
    public static boolean getHardwareVersion(Node node, String addr) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.readHardwareVersion(addr));
    }

    public static boolean setHardwareVersion(Node node, String addr, byte[] data) {
        return send(node, FeatureMeter_DeviceParam.class, f -> f.writeHardwareVersion(node, addr, data));
    }

    /*************************** 日期时间 ***************************/

    public static boolean getDate(Node node, String addr) {
        // Date read on FeatureMeterDatatime, which takes the address first.
        return send(node, FeatureMeterDatatime.class, f -> f.getDate(addr));
    }

    public static boolean setDate(Node node, String addr, byte[] date) {
        // Argument order on this feature is (addr, node, data), reversed from the device-parameter
        // writes.
        return send(node, FeatureMeterDatatime.class, f -> f.setDate(addr, node, date));
    }

    public static boolean getTime(Node node, String addr) {
        // Time is a separate request from the date, so reading both sends two requests.
        return send(node, FeatureMeterDatatime.class, f -> f.getTime(addr));
    }

    public static boolean setTime(Node node, String addr, byte[] time) {
        // Same (addr, node, data) order as setDate.
        return send(node, FeatureMeterDatatime.class, f -> f.setTime(addr, node, time));
    }

    /**
     * Takes the broadcast address before the node, the reverse of the other public methods here.
     */
    public static void broadcastTiming(String broadAddr, Node node) {
        // The send result is dropped and the lambda returns true after the call, so the caller
        // gets no sign of a null or disconnected node or a missing feature; the feature call
        // itself runs only when both checks pass.
        send(node, FeatureMeterBroadcast_Timing.class, f -> {
            f.broadcastTiming(broadAddr, node);
            return true;
        });
    }

    /*************************** 实时数据 ***************************/

    public static boolean getThreePhaseVoltage(Node node, String addr) {
        // Reads all phase voltages in one request through FeatureMeterVoltage.
        return send(node, FeatureMeterVoltage.class, f -> f.readAllVoltage(addr));
    }

    public static boolean getThreePhaseCurrent(Node node, String addr) {
        // Reads all phase currents in one request through FeatureMeterElecCurrent.
        return send(node, FeatureMeterElecCurrent.class, f -> f.readAllCurrent(addr));
    }

    public static boolean getAfterCurrent_All(Node node, String addr) {
        // The AfterCurrent reads share FeatureMeterAfterCurrent; this one asks for all items at
        // once, the next three for single items.
        return send(node, FeatureMeterAfterCurrent.class, f -> f.readAfterCurrent_All(addr));
    }

    public static boolean getAfterCurrent_1(Node node, String addr) {
        // Single-item read; _1 and _2 select different read methods on the same feature.
        return send(node, FeatureMeterAfterCurrent.class, f -> f.readAfterCurrent_1(addr));
    }

    public static boolean getAfterCurrent_2(Node node, String addr) {
        return send(node, FeatureMeterAfterCurrent.class, f -> f.readAfterCurrent_2(addr));
    }

    public static boolean getAfterCurrent_maxPhase(Node node, String addr) {
        // Max-phase item, the last single AfterCurrent read.
        return send(node, FeatureMeterAfterCurrent.class, f -> f.readAfterCurrent_maxPhase(addr));
    }

    public static boolean getFrequency(Node node, String addr) {
        // Frequency has its own feature class.
        return send(node, FeatureMeterFrequency.class, f -> f.readFreq(addr));
    }

    public static boolean getVolUnbalance(Node node, String addr) {
        // Voltage and current unbalance share FeatureMeterUnbalanceRate and differ only in the
        // read method called.
        return send(node, FeatureMeterUnbalanceRate.class, f -> f.readVolUnbalance(addr));
    }

    public static boolean getCurUnbalance(Node node, String addr) {
        return send(node, FeatureMeterUnbalanceRate.class, f -> f.readCurUnbalance(addr));
    }

    public static boolean getNCurrent(Node node, String addr) {
        // N current read through FeatureMeterNCurrent.
        return send(node, FeatureMeterNCurrent.class, f -> f.readNCurrent(addr));
    }

    public static boolean getSensorTemperature_1(Node node, String addr) {
        // The three temperature reads share FeatureMeterTemperature: sensors one and two and the
        // inner one, each a separate request.
        return send(node, FeatureMeterTemperature.class, f -> f.readTemperatureOne(addr));
    }

    public static boolean getSensorTemperature_2(Node node, String addr) {
        return send(node, FeatureMeterTemperature.class, f -> f.readTemperatureTwo(addr));
    }

    public static boolean getSensorTemperature_inner(Node node, String addr) {
        return send(node, FeatureMeterTemperature.class, f -> f.readTemperatureInner(addr));
    }

    public static boolean getBatteryVoltage(Node node, String addr) {
        return send(node, FeatureMeterBatteryVoltage.class, f -> f.readBatteryVoltage(addr));
    }

    public static boolean getTotalActivePower(Node node, String addr) {
        // The four power totals and the per-minute average all go through FeatureMeterPower, one
        // request each.
        return send(node, FeatureMeterPower.class, f -> f.readTotalActivePower(addr));
    }

    public static boolean getTotalReactivePower(Node node, String addr) {
        return send(node, FeatureMeterPower.class, f -> f.readTotalReactivePower(addr));
    }

    public static boolean getTotalApperantPower(Node node, String addr) {
        return send(node, FeatureMeterPower.class, f -> f.readTotalApparentPower(addr));
    }

    public static boolean getTotalPowerFactor(Node node, String addr) {
        return send(node, FeatureMeterPower.class, f -> f.readTotalPowerFactor(addr));
    }

    public static boolean getAveragePowerPerMin(Node node, String addr) {
        // Per-minute average power, also on FeatureMeterPower.
        return send(node, FeatureMeterPower.class, f -> f.readAveragePowerPerMin(addr));
    }

    /*************************** 电能 ***************************/

    public static boolean getCombTotalActiveEnergy(Node node, String addr) {
        // The combined, positive and reverse active totals and the two combined reactive totals
        // all read through FeatureMeterEnergy.
        return send(node, FeatureMeterEnergy.class, f -> f.readCombTotalActiveEnergy(addr));
    }

    public static boolean getPosTotalActiveEnergy(Node node, String addr) {
        return send(node, FeatureMeterEnergy.class, f -> f.readPosTotalActiveEnergy(addr));
    }

    public static boolean getRevTotalActiveEnergy(Node node, String addr) {
        return send(node, FeatureMeterEnergy.class, f -> f.readRevTotalActiveEnergy(addr));
    }

    public static boolean getCombTotalReactiveEnergy1(Node node, String addr) {
        // The 1 and 2 reactive totals are separate items on the same feature; call each to get
        // both.
        return send(node, FeatureMeterEnergy.class, f -> f.readCombTotalReactiveEnergy1(addr));
    }

    public static boolean getCombTotalReactiveEnergy2(Node node, String addr) {
        return send(node, FeatureMeterEnergy.class, f -> f.readCombTotalReactiveEnergy2(addr));
    }

    /**
     * The positive active and reactive groups call identically named methods on two different
     * feature classes, so the class literal alone decides which energy is read; copying a line
     * between groups means changing the class too.
     */
    public static boolean getPositiveActiveEnergy_total(Node node, String addr) {
        return send(node, FeatureMeterPositiveActiveEnergy.class, f -> f.readTotalEnergy(addr));
    }

    /**
     * Each of the feng, ping, guo and jian reads is its own request on the same feature.
     */
    public static boolean getPositiveActiveEnergy_feng(Node node, String addr) {
        return send(node, FeatureMeterPositiveActiveEnergy.class, f -> f.readFengEnergy(addr));
    }

    public static boolean getPositiveActiveEnergy_ping(Node node, String addr) {
        return send(node, FeatureMeterPositiveActiveEnergy.class, f -> f.readPingEnergy(addr));
    }

    public static boolean getPositiveActiveEnergy_guo(Node node, String addr) {
        return send(node, FeatureMeterPositiveActiveEnergy.class, f -> f.readGuoEnergy(addr));
    }

    public static boolean getPositiveActiveEnergy_jian(Node node, String addr) {
        return send(node, FeatureMeterPositiveActiveEnergy.class, f -> f.readJianEnergy(addr));
    }

    /**
     * Block read on the positive active feature.
     */
    public static boolean getPositiveActiveEnergy_block(Node node, String addr) {
        return send(node, FeatureMeterPositiveActiveEnergy.class, f -> f.readBlockEnergy(addr));
    }

    /**
     * Reactive counterpart of getPositiveActiveEnergy_total: same method name,
     * FeatureMeterPositiveReActiveEnergy class.
     */
    public static boolean getPositiveReActiveEnergy_total(Node node, String addr) {
        return send(node, FeatureMeterPositiveReActiveEnergy.class, f -> f.readTotalEnergy(addr));
    }

    public static boolean getPositiveReActiveEnergy_feng(Node node, String addr) {
        return send(node, FeatureMeterPositiveReActiveEnergy.class, f -> f.readFengEnergy(addr));
    }

    public static boolean getPositiveReActiveEnergy_ping(Node node, String addr) {
        return send(node, FeatureMeterPositiveReActiveEnergy.class, f -> f.readPingEnergy(addr));
    }

    public static boolean getPositiveReActiveEnergy_guo(Node node, String addr) {
        return send(node, FeatureMeterPositiveReActiveEnergy.class, f -> f.readGuoEnergy(addr));
    }

    public static boolean getPositiveReActiveEnergy_jian(Node node, String addr) {
        return send(node, FeatureMeterPositiveReActiveEnergy.class, f -> f.readJianEnergy(addr));
    }

    /**
     * Block read on the reactive feature, closing the energy group.
     */
    public static boolean getPositiveReActiveEnergy_block(Node node, String addr) {
        return send(node, FeatureMeterPositiveReActiveEnergy.class, f -> f.readBlockEnergy(addr));
    }

    /*************************** 状态、记录 ***************************/

    public static boolean getRunningStatusBlock(Node node, String addr) {
        // The feature method here is getRunStatus, not a read-prefixed name like its neighbours.
        return send(node, FeatureMeterRunningStatusWord.class, f -> f.getRunStatus(addr));
    }

    public static boolean getControlWordBlock(Node node, String addr) {
        // Reads the control word block; single words are written by setControlWord or queued by
        // sendControlWord.
        return send(node, FeatureMeterControlWord.class, f -> f.readControlWord_Block(addr));
    }

    public static boolean getRecord_block(Node node, String addr) {
        // The accumulated record reads share FeatureMeterAccumuTotalRecord: the block and three
        // single counts.
        return send(node, FeatureMeterAccumuTotalRecord.class, f -> f.readBlock(addr));
    }

    public static boolean getRecord_TotalNumberDataZeros(Node node, String addr) {
        return send(node, FeatureMeterAccumuTotalRecord.class, f -> f.readTotalNumberDataZeros(addr));
    }

    public static boolean getRecord_ExistAftercurProtect(Node node, String addr) {
        return send(node, FeatureMeterAccumuTotalRecord.class, f -> f.readNumberExistAftercurProtect(addr));
    }

    public static boolean getRecord_ProtectRuntime(Node node, String addr) {
        return send(node, FeatureMeterAccumuTotalRecord.class, f -> f.readNumberProtectRuntime(addr));
    }

    /**
     * The max/min record reads hand the feature (index, addr), index first, while the event reads
     * below hand (addr, index); both relay the values unchanged.
     */
    public static boolean getMaxMinRecord_MaxPhaseMaxValue(Node node, String addr, int index) {
        return send(node, FeatureMeterMaxMinRecordPerDay.class, f -> f.readMaxPhaseMaxValue(index, addr));
    }

    public static boolean getMaxMInRecord_MaxPhaseMinValue(Node node, String addr, int index) {
        // Max-phase minimum value, same feature and index.
        return send(node, FeatureMeterMaxMinRecordPerDay.class, f -> f.readMaxPhaseMinValue(index, addr));
    }

    public static boolean getMaxMinRecord_AMaxVoltage(Node node, String addr, int index) {
        // The AMax and AMin reads follow, each a separate request with the same index.
        return send(node, FeatureMeterMaxMinRecordPerDay.class, f -> f.readAMaxVoltage(index, addr));
    }

    public static boolean getMaxMinRecord_AMaxCurrent(Node node, String addr, int index) {
        return send(node, FeatureMeterMaxMinRecordPerDay.class, f -> f.readAMaxCurrent(index, addr));
    }

    public static boolean getMaxMinRecord_AMinVoltage(Node node, String addr, int index) {
        return send(node, FeatureMeterMaxMinRecordPerDay.class, f -> f.readAMinVoltage(index, addr));
    }

    public static boolean getMaxMinRecord_AMinCurrent(Node node, String addr, int index) {
        return send(node, FeatureMeterMaxMinRecordPerDay.class, f -> f.readAMinCurrent(index, addr));
    }

    /*************************** 事件（index：上第几次） ***************************/

    public static boolean getEvent_Alarm(Node node, String addr, int index) {
        // Each event type has its own feature class, all called as readEvent(addr, index), so the
        // class literal picks which event log is read.
        return send(node, FeatureMeterEvent_Alarm.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Protect_Action(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_ProtectAction.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Protect_Function_OnOff(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_ProtectFun_OnOff.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Gate_Postion_Change(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_GatePosChange.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_HightVol_LossOrReset(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_HightVol_LossOrReset.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Aftercur_Overlimint(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_AfterCurOver.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Aftercur_Alarm(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_AfterCurAlarm.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Aftercur_Record(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_AfterCurRecord.class, f -> f.readEvent(addr, index));
    }

    public static boolean getEvent_Protect_Trip(Node node, String addr, int index) {
        return send(node, FeatureMeterEvent_ProtectorTrip.class, f -> f.readEvent(addr, index));
    }

    public static boolean getProtectorSelfTest(Node node, String addr, int index) {
        // Last event read, same readEvent shape.
        return send(node, FeatureMeterEvent_ProtectorSelfTest.class, f -> f.readEvent(addr, index));
    }

    /*************************** 电压整定参数 ***************************/

    public static boolean getParam_Voltage_Block(Node node, String addr) {
        // Reads the voltage parameter block on FeatureMeterParam_Voltage; the calls below read or
        // write one item each.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readDateBlock(addr));
    }

    public static boolean setParam_Voltage_Over_Val(Node node, String addr, byte[] data) {
        // No single-item read for the over value is offered here, only this write and the block
        // read.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeOverVoltageVal(addr, node, data));
    }

    public static boolean getParam_Voltage_Over_Delay(Node node, String addr) {
        // Over-voltage delay pair.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readOverVoltage_delay(addr));
    }

    public static boolean setParam_Voltage_Over_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeOverVoltageDelay(addr, node, data));
    }

    public static boolean setParam_Voltage_Under_Val(Node node, String addr, byte[] data) {
        // Under value, write-only here like the over value.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeBelowVoltageVal(addr, node, data));
    }

    public static boolean getParam_Voltage_Under_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readBelowVoltage_delay(addr));
    }

    public static boolean setParam_Voltage_Under_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeBelowVoltageDelay(addr, node, data));
    }

    public static boolean setParam_Voltage_Break_Val(Node node, String addr, byte[] data) {
        // Break value maps to writePhaseMissingVal and its delay to the PhaseMissing methods.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writePhaseMissingVal(addr, node, data));
    }

    public static boolean getParam_Voltage_Break_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readPhaseMissing_delay(addr));
    }

    public static boolean setParam_Voltage_Break_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writePhaseMissingDelay(addr, node, data));
    }

    public static boolean getParam_Voltage_Loss_Val(Node node, String addr) {
        // Loss value and loss delay have both reads and writes.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readLossVoltage_value(addr));
    }

    public static boolean setParam_Voltage_Loss_Val(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeLossVoltageVal(addr, node, data));
    }

    public static boolean getParam_Voltage_Loss_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readLossVoltage_delay(addr));
    }

    public static boolean setParam_Voltage_Loss_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeLossVoltageDelay(addr, node, data));
    }

    public static boolean getParam_RatedVoltage(Node node, String addr) {
        // Rated voltage pair on the same voltage feature.
        return send(node, FeatureMeterParam_Voltage.class, f -> f.readRatedVoltage(addr));
    }

    public static boolean setParam_RatedVoltage(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Voltage.class, f -> f.writeRatedVoltage(addr, node, data));
    }

    /*************************** 电流整定参数 ***************************/

    public static boolean getParam_currentSetting(Node node, String addr) {
        // Current parameter block read on FeatureMeterParam_ElecCurrent; the pairs below address
        // single items.
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.readDateBlock(addr));
    }

    public static boolean getParam_Current_OverloadProtect(Node node, String addr) {
        // Overload protect current pair.
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.readOverloadProtectCurrent(addr));
    }

    public static boolean setParam_Current_OverloadProtect(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeOverloadProtectCurrent(addr, node, data));
    }

    /** 额定电流整定值即过载保护动作电流Ir1 */
    public static boolean setParam_RatedCurrentSetting(Node node, String addr, byte[] data) {
        // Goes through the same write call as setParam_Current_OverloadProtect, so a change to
        // that call changes both setters.
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeOverloadProtectCurrent(addr, node, data));
    }

    public static boolean getParam_Current_OverloadDelay(Node node, String addr) {
        // Overload delay maps to the OverloadProtectTime methods.
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.readOverloadProtectTime(addr));
    }

    public static boolean setParam_Current_OverloadDelay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeOverloadProtectTime(addr, node, data));
    }

    public static boolean getParam_Current_ShortCircuitInstant(Node node, String addr) {
        // Short-circuit instant pair.
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.readShortCircuitInstant(addr));
    }

    public static boolean setParam_Current_ShortCircuitInstant(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeShortCircuitInstant(addr, node, data));
    }

    public static boolean setParam_currentOverAlarmSetting(Node node, String addr, byte[] data) {
        // The next five current settings are write-only here: over alarm, log change value, log
        // interval, over-current threshold and break time.
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeCurrentOverAlarm(addr, node, data));
    }

    public static boolean setParam_currentLogChangeValue(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeCurrentLogChangeValue(addr, node, data));
    }

    public static boolean setParam_currentLogIntervalTime(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeCurrentLogIntervalTime(addr, node, data));
    }

    public static boolean setParam_overCurrentThreshold(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeOverCurrentThreshold(addr, node, data));
    }

    public static boolean setParam_overCurrentBreakTime(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ElecCurrent.class, f -> f.writeOverCurrentBreakTime(addr, node, data));
    }

    public static boolean getParam_AC_RatedCurrent(Node node, String addr) {
        // Rated and max current live on FeatureMeterParam_AC, a separate feature from the current
        // parameter block.
        return send(node, FeatureMeterParam_AC.class, f -> f.readReatedCurrent(addr));
    }

    public static boolean setParam_AC_RatedCurrent(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AC.class, f -> f.writeReatedCurrent(addr, node, data));
    }

    public static boolean getParam_AC_MaxCurrent(Node node, String addr) {
        return send(node, FeatureMeterParam_AC.class, f -> f.readMaxCurrent(addr));
    }

    public static boolean setParam_AC_MaxCurrent(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AC.class, f -> f.writeMaxCurrent(addr, node, data));
    }

    public static boolean getParam_TimingTripSetting(Node node, String addr) {
        // The timing trip setting lives on FeatureMeterCtl_SimulateTrip, the same feature
        // sndControlSimulateTrip uses, though it sits among the current parameters.
        return send(node, FeatureMeterCtl_SimulateTrip.class, f -> f.readTimingTripSetting(addr));
    }

    public static boolean setParam_TimingTripSetting(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterCtl_SimulateTrip.class, f -> f.writeTimingTripSetting(addr, node, data));
    }

    /*************************** 剩余电流整定参数 ***************************/

    public static boolean getParam_Aftercur_block(Node node, String addr) {
        // The AfterCurrent parameter block can be read and written whole, whereas the voltage and
        // current blocks are read-only here.
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.readAftercur_Block(addr));
    }

    public static boolean setParam_AfterCur_block(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.writeAftercur_Block(addr, node, data));
    }

    public static boolean getParam_AfterCur_Over_Alarm(Node node, String addr) {
        // Over alarm value pair.
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.readAftercur_over_Alarm_value(addr));
    }

    public static boolean setParam_AfterCur_Over_Alarm(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.writeAftercur_over_Alarm_value(addr, node, data));
    }

    public static boolean getParam_AfterCur_Pre_Alarm(Node node, String addr) {
        // Pre alarm value pair.
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.readAftercur_pre_Alarm_value(addr));
    }

    public static boolean setParam_AfterCur_Pre_Alarm(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.writeAftercur_pre_Alarm_value(addr, node, data));
    }

    public static boolean getParam_AfterCur_OverPre_Alarm(Node node, String addr) {
        // Over/pre alarm time pair.
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.readAftercur_over_pre_Alarm_time(addr));
    }

    public static boolean setParam_AfterCur_OverPre_Alarm(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.writeAftercur_over_pre_Alarm_time(addr, node, data));
    }

    public static boolean setParam_AfterCur_Log_D_Value(Node node, String addr, byte[] data) {
        // Log change and log interval are write-only here.
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.writeAftercur_LogChange(addr, node, data));
    }

    public static boolean setParam_AfterCur_Log_Interval(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_AfterCurrent.class, f -> f.writeAftercur_LogInterval(addr, node, data));
    }

    /*************************** 不平衡、相序及其他参数 ***************************/

    public static boolean getParam_Unbalance_Vol_Val(Node node, String addr) {
        // Voltage unbalance value on FeatureMeterParam_Other; each value and delay below is a
        // separate item with its own read and write.
        return send(node, FeatureMeterParam_Other.class, f -> f.readVolBalanceVal(addr));
    }

    public static boolean setParam_Unbalance_Vol_Val(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeVolBalanceVal(addr, node, data));
    }

    public static boolean getParam_Unbalance_Vol_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Other.class, f -> f.readVolBalanceDelay(addr));
    }

    public static boolean setParam_Unbalance_Vol_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeVolBalanceDelay(addr, node, data));
    }

    public static boolean getParam_Unbalance_Cur_Val(Node node, String addr) {
        // Current unbalance pair.
        return send(node, FeatureMeterParam_Other.class, f -> f.readCurBalanceVal(addr));
    }

    public static boolean setParam_Unbalance_Cur_Val(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeCurBalanceVal(addr, node, data));
    }

    public static boolean getParam_Unbalance_Cur_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Other.class, f -> f.readCurBalanceDelay(addr));
    }

    public static boolean setParam_Unbalance_Cur_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeCurBalanceDelay(addr, node, data));
    }

    public static boolean getParam_Weight_Cur_Val(Node node, String addr) {
        // Weight current value and delay.
        return send(node, FeatureMeterParam_Other.class, f -> f.readWeightCurVal(addr));
    }

    public static boolean setParam_Weight_Cur_Val(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeWeightCurVal(addr, node, data));
    }

    public static boolean getParam_Weight_Cur_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Other.class, f -> f.readWeightCurDelay(addr));
    }

    public static boolean setParam_Weight_Cur_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeWeightCurDelay(addr, node, data));
    }

    public static boolean getParam_Zero_Cur_Val(Node node, String addr) {
        // Zero current value and delay.
        return send(node, FeatureMeterParam_Other.class, f -> f.readZeroCurVal(addr));
    }

    public static boolean setParam_Zero_Cur_Val(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeZeroCurVal(addr, node, data));
    }

    public static boolean getParam_Zero_Cur_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Other.class, f -> f.readZeroCurDelay(addr));
    }

    public static boolean setParam_Zero_Cur_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeZeroCurDelay(addr, node, data));
    }

    public static boolean getParam_Voltage_ZeroGnd_Val(Node node, String addr) {
        // The ZeroGnd pairs map to the ZeroGNDVol methods on the same feature.
        return send(node, FeatureMeterParam_Other.class, f -> f.readZeroGNDVolVal(addr));
    }

    public static boolean setParam_Voltage_ZeroGnd_Val(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeZeroGNDVolVal(addr, node, data));
    }

    public static boolean getParam_Voltage_ZeroGnd_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_Other.class, f -> f.readZeroGNDVolDelay(addr));
    }

    public static boolean setParam_Voltage_ZeroGnd_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_Other.class, f -> f.writeZeroGNDVolDelay(addr, node, data));
    }

    public static boolean getParam_VolReversePhaseSeq_Delay(Node node, String addr) {
        // Reverse phase sequence settings use FeatureMeterParam_ReversePhaseSeq; the _Delay names
        // map to readVolReverseSeq and readCurReverseSeq.
        return send(node, FeatureMeterParam_ReversePhaseSeq.class, f -> f.readVolReverseSeq(addr));
    }

    public static boolean setParam_VolReversePhaseSeq_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ReversePhaseSeq.class, f -> f.writeVolReverseSeq(addr, node, data));
    }

    public static boolean getParam_CurReversePhaseSeq_Delay(Node node, String addr) {
        return send(node, FeatureMeterParam_ReversePhaseSeq.class, f -> f.readCurReverseSeq(addr));
    }

    public static boolean setParam_CurReversePhaseSeq_Delay(Node node, String addr, byte[] data) {
        return send(node, FeatureMeterParam_ReversePhaseSeq.class, f -> f.writeCurReverseSeq(addr, node, data));
    }

    /*************************** 控制 ***************************/

    /** 写控制字 word（1-4） */
    public static boolean setControlWord(Node node, String addr, int word, byte[] data) {
        // Writes at once; word 3 calls writeControlWordThree, while a word outside 1 to 4 makes
        // the lambda return false, so nothing is sent and the caller sees the same false as for a
        // disconnected node.
        return send(node, FeatureMeterControlWord.class, f -> {
            switch (word) {
                case 1: return f.writeControlWordOne(node, addr, data);
                case 2: return f.writeControlWordTwo(node, addr, data);
                case 3: return f.writeControlWordThree(node, addr, data);
                case 4: return f.writeControlWordFour(node, addr, data);
                default: return false;
            }
        });
    }

    /** 界面修改控制字 word（1-4）：排队等待轮询写入 */
    public static boolean sendControlWord(Node node, int word, byte value) {
        // Positions in this array and in the feature's identifier list must line up: word 2 uses
        // TARGET_CONTROL_WORD_2 and identifier index 1, queuing the one-byte payload {value}.
        TargetDataEnum[] items = {TargetDataEnum.TARGET_CONTROL_WORD_1, TargetDataEnum.TARGET_CONTROL_WORD_2,
                TargetDataEnum.TARGET_CONTROL_WORD_3, TargetDataEnum.TARGET_CONTROL_WORD_4};
        // Checked before send, so an out-of-range word returns false without touching the node or
        // indexing either list.
        if (word < 1 || word > items.length) return false;
        return send(node, FeatureMeterControlWord.class,
                f -> queue(items[word - 1], f.getIdentifyArr().get(word - 1), new byte[]{value}));
    }

    /** data 为空表示取消，否则为预约时间和单位 */
    public static boolean sndControlRemoteTrip(Node node, String addr, byte[] data) {
        // Empty data picks the cancel command and any other length the order command carrying
        // data, so a cancel never carries a payload.
        return send(node, FeatureMeterCtl_RemoteTrip.class,
                f -> data.length == 0 ? f.controlCancelCMD(addr, node) : f.controlOrderCMD(addr, node, data));
    }

    public static boolean sndControlRemoteClosing(Node node, String addr, byte[] data) {
        // Same empty-means-cancel rule for remote closing.
        return send(node, FeatureMeterCtl_RemoteClosing.class,
                f -> data.length == 0 ? f.controlCancelCMD(addr, node) : f.controlOrderCMD(addr, node, data));
    }

    public static boolean sndControlSimulateTrip(Node node, String addr, byte[] data) {
        // Same rule for simulate trip.
        return send(node, FeatureMeterCtl_SimulateTrip.class,
                f -> data.length == 0 ? f.controlCancelCMD(addr, node) : f.controlOrderCMD(addr, node, data));
    }

    public static boolean sendControlRemoteTrip(Node node, byte[] data) {
        // Queued path: data is pushed as given under the shared order/cancel item with the
        // feature's first identifier, and no empty-data test is made here, unlike
        // sndControlRemoteTrip.
        return send(node, FeatureMeterCtl_RemoteTrip.class,
                f -> queue(TargetDataEnum.TARGET_ORDER_CANCEL_REMOTE_TRIP, f.getIdentifyArr().get(0), data));
    }

    public static boolean sendControlRemoteClosing(Node node, byte[] data) {
        // Queued remote closing, same shape: first identifier, data unchanged.
        return send(node, FeatureMeterCtl_RemoteClosing.class,
                f -> queue(TargetDataEnum.TARGET_ORDER_CANCEL_REMOTE_CLOSING, f.getIdentifyArr().get(0), data));
    }

    public static boolean sendControlSimulateTrip(Node node, byte[] data) {
        // Queued simulate trip, same shape as the two above.
        return send(node, FeatureMeterCtl_SimulateTrip.class,
                f -> queue(TargetDataEnum.TARGET_ORDER_CANCEL_SIMULATE_TRIP, f.getIdentifyArr().get(0), data));
    }
}
