/*
 * Declares the full set of callbacks that hand meter readings, parameters, event logs and command
 * echoes for a connected device to a single receiver. Most callbacks take the device Node and the
 * value already rendered as a String, so the receiver shows text and tells devices apart only by
 * the node. Event-log callbacks instead take the view model that produced them together with a
 * SparseArray of per-record structs. Control-word and running-status callbacks take the view model
 * and an untyped Object, and remote-control callbacks take echoed frame identifier bytes plus a
 * result string. No method has a default body, so every implementor must provide all of them, and
 * adding one here forces a change in each implementing class.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.SparseArray;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Node;

public interface OnObserverListener {
    /**
     * Identity values of the device (manufacture date, hardware and firmware versions, type and
     * number) each arrive as a String, so any decoding of the device frame happens before the
     * call.
     */
    void onDataOfManufactureObserver(Node node, String result);
    void onHardwareVersionObserver(Node node, String result);
    void onFirmwareVersionObserver(Node node, String result);
    void onDeviceTypeObserver(Node node, String result);
    void onDeviceNumberObserver(Node node, String result);
    /**
     * Control-word values arrive as Object, so the implementor must know the concrete type each of
     * the five words carries and cast it; the sender tells which ControlWordViewModel produced the
     * value.
     */
    void onControlWordOneObserver(ControlWordViewModel sender, Object obj);
    void onControlWordTwoObserver(ControlWordViewModel sender, Object obj);
    void onControlWordThreeObserver(ControlWordViewModel sender, Object obj);
    void onControlWordFourObserver(ControlWordViewModel sender, Object obj);
    void onControlWordFiveObserver(ControlWordViewModel sender, Object obj);
    /**
     * Running-status values are passed the same way, untyped, with the RunningStatusViewModel that
     * sent them.
     */
    void onRunningStatusOneObserver(RunningStatusViewModel sender, Object obj);
    void onRunningStatusTwoObserver(RunningStatusViewModel sender, Object obj);
    /**
     * Event logs are delivered whole: the SparseArray maps an int key to one struct per record,
     * and each struct type is nested in its sending view model, so each of these six callbacks is
     * tied to its own model class.
     */
    void onEventAlarmValObserver(EventAlarmViewModel sender, SparseArray<EventAlarmViewModel.EventAlarmStruct> querySparseArray);
    void onEventAftercurAlarmValObserver(EventAftercurAlarmViewModel sender, SparseArray<EventAftercurAlarmViewModel.EventAftercurAlarmStruct> querySparseArray);
    void onEventAftercurOverlimitObserver(EventAftercurOverlimitViewModel sender, SparseArray<EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct> querySparseArray);
    void onEventAftercurRecordObserver(EventAftercurRecordViewModel sender, SparseArray<EventAftercurRecordViewModel.EventAftercurRecordStruct> querySparseArray);
    void onEventProtectTripObserver(EventProtectTripViewModel sender, SparseArray<EventProtectTripViewModel.EventProtectTripStruct>querySparseArray);
    void onEventProtectSelfTestObserver(EventProtectSelfTestViewModel sender, SparseArray<EventProtectSelfTestViewModel.EventProtectSelfcheckStruct> querySparseArray);
    /**
     * Power readings and energy totals each carry a single value string; the energy callbacks come
     * in parallel groups for active and reactive energy, one method per suffix.
     */
    void onUpdateActivePower(Node node, String activePower);
    void onUpdateReactivePower(Node node, String reactivePower);
    void onUpdatePowerFactor(Node node, String powerFactor);
    void onUpdateApparentPower(Node node, String apparentPower);
    void onUpdatePositiveActiveEnergy_total(Node node, String positiveActiveEnergy);
    void onUpdatePositiveActiveEnergy_ping(Node node, String positiveActiveEnergy);
    void onUpdatePositiveActiveEnergy_jian(Node node, String positiveActiveEnergy);
    void onUpdatePositiveActiveEnergy_feng(Node node, String positiveActiveEnergy);
    void onUpdatePositiveActiveEnergy_guo(Node node, String positiveActiveEnergy);
    void onUpdatePositiveReActiveEnergy_total(Node node, String PositiveReActiveEnergy);
    void onUpdatePositiveReActiveEnergy_ping(Node node, String PositiveReActiveEnergy);
    void onUpdatePositiveReActiveEnergy_jian(Node node, String PositiveReActiveEnergy);
    void onUpdatePositiveReActiveEnergy_feng(Node node, String PositiveReActiveEnergy);
    void onUpdatePositiveReActiveEnergy_guo(Node node, String PositiveReActiveEnergy);
    void onUpdateTotalNumberDataZeros(Node node, String TotalNumberDataZeros);
    /**
     * Temperatures from the two sensors and the inner sensor, one string each per device.
     */
    void onUpdateSensorTemp_1(Node node, String sensorTemp_1);
    void onUpdateSensorTemp_2(Node node, String sensorTemp_2);
    void onUpdateSensorTemp_inner(Node node, String sensorTemp_inner);
    /**
     * Protection run time and trip-related values, each delivered as one string per device.
     */
    void onUpdateProtectRuntime(Node node, String runTime);
    void onUpdateCurProtectTrip(Node node, String curProtect);
    void onUpdateVolProtectTrip(Node node, String volProtect);
    void onUpdateLockTrip(Node node, String LockTrip);
    void onUpdateLackzeroProtectTrip(Node node, String lackzeroProtect);
    void onUpdateTestTrip(Node node, String testTrip);
    void onUpdateTotalTrip(Node node, String TotalTrip);
    void onUpdateExitAftercurProtect(Node node, String ExitAftercurProtect);
    void onUpdateAftercurTrip(Node node, String AftercurTrip);
    void onUpdateManualLockTrip(Node node, String ManualLockTrip);
    void onUpdateAfterCurrent_1(Node node, String curprotect);
    void onUpdateAfterCurrent_2(Node node, String curprotect);
    void onUpdateAfterCurrent_maxPhase(Node node, String maxphase);
    void onUpdateACurrent_Protect(Node node, String current_Protect);
    void onUpdateBCurrent_Protect(Node node, String current_Protect);
    void onUpdateCCurrent_Protect(Node node, String current_Protect);
    void onUpdateCombTotalActiveEnergy(Node node, String CombTotalActiveEnergy);
    void onUpdateRevTotalActiveEnergy(Node node, String RevTotalActiveEnergy);
    void onUpdatePosTotalActiveEnergy(Node node, String PosTotalActiveEnergy);
    void onUpdateCombTotalReactiveEnergy1(Node node, String ReactiveEnergy1);
    void onUpdateCombTotalReactiveEnergy2(Node node, String ReactiveEnergy2);
    void onUpdateAveragePower(Node node, String AveragePower);
    void onUpdateFreq(Node node, String freq);
    /**
     * Daily maximum and minimum records arrive as the structured types nested in
     * FeatureMeterMaxMinRecordPerDay rather than as text, so the receiver formats them itself;
     * voltage, after-current max-phase and current records each use their own nested type.
     */
    void onUpdateAMaxVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage maxminVoltage);
    void onUpdateAMinVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage maxminVoltage);
    void onUpdateBMaxVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage maxminVoltage);
    void onUpdateMaxPhaseMaxValRecord(Node node, FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal maxVal);
    void onUpdateMaxPhaseMinValRecord(Node node, FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal minVal);
    void onUpdateAMaxCurrentRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent maxminCurrent);
    void onUpdateAMinCurrentRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent maxminCurrent);
    /**
     * Protection parameter callbacks: the method name gives the setting and result its text; the
     * threshold value and the delay for the same protection come through separate methods.
     */
    void onParamMaxcurrentObserver(Node node, String result);
    void onParamRatedcurrentObserver(Node node, String result);
    void onParamOverVolValObserver(Node node, String result);
    void onParamUnderVolValObserver(Node node, String result);
    void onParamOverCurrentThreshold(Node node, String result);
    void onParamCurrentLogChangeValue(Node node, String result);
    void onParamAfterCurOverAlarm(Node node, String result);
    void onParamPhaseBreakValObserver(Node node, String result);
    void onParamUnbalanceVolValObserver(Node node, String result);
    void onParamZeroGndValObserver(Node node, String result);
    void onParamLossVolValObserver(Node node, String result);
    void onParamOverVolDelayObserver(Node node, String result);
    void onParamUnderVolDelayObserver(Node node, String result);
    void onParamOverCurrentBreakTime(Node node, String result);
    void onParamCurrentLogIntervalTime(Node node, String result);
    void onParamAfterCurLogInterval(Node node, String result);
    void onParamOverloadProtectObserver(Node node, String result);
    void onParamPhaseBreakDelayObserver(Node node, String result);
    void onParamUnbalanceVolDelayObserver(Node node, String result);
    void onParamUnbalanceCurDelayObserver(Node node, String result);
    void onParamZeroGndDelayObserver(Node node, String result);
    void onParamCurrentZeroGndDelayObserver(Node node, String result);
    void onParamCurrentZeroDelayObserver(Node node, String result);
    void onParamLossVolDelayObserver(Node node, String result);
    void onParamCurrentWeightDelayObserver(Node node, String result);
    void onParamOverloadDelayObserver(Node node, String result);
    void onParamAfterCurLogChange(Node node, String result);
    void onParamUnbalanceCurValObserver(Node node, String result);
    /**
     * Phase, neutral and unbalance readings; method names must be implemented exactly as spelled,
     * including the capitalisation in onUPdateNCurrent, onUPdateCurUnbalance and
     * onUPdateVolUnbalance.
     */
    void onUpdateACurrent(Node node, String curent);
    void onUpdateBCurrent(Node node, String b_curent);
    void onUpdateCCurrent(Node node, String c_curent);
    void onUPdateNCurrent(Node node, String n_curent);

    void onUPdateCurUnbalance(Node node, String cur_unbalance);
    void onUPdateVolUnbalance(Node node, String vol_unbalance);
    void onUpdateAVoltage(Node node, String a_voltage);
    void onUpdateBVoltage(Node node, String b_voltage);
    void onUpdateCVoltage(Node node, String c_voltage);
    void onUpdateGNDVoltage(Node node, String gnd_voltage);
    void onUpdatePEVoltage(Node node, String pe_voltage);
    void onUpdateBatteryVoltage(Node node, String battery_voltage);
    /**
     * Device clock, communication address, baud rate and other device settings, each as text.
     */
    void onDateObserver(Node node, String result);
    void onTimeObserver(Node node, String result);
    void onCommAddrObserver(Node node, String data);
    void onBaudRateObserver(Node node, String baudrate);
    void onRatedVoltageObserver(Node node, String result);
    void onFactoryCodeObserver(Node node, String result);
    void onAMCNumberObserver(Node node, String result);
    void onProtocolVersionObserver(Node node, String result);
    void onCurrentOverLimitAlarmSettingObserver(Node node, String result);
    void onTimingTripSettingObserver(Node node, String result);
    void onParamShortCircuitInstant(Node node, String result);
    void onParamCurrentZeroValObserver(Node node, String result);
    void onParamCurrentZeroGndValObserver(Node node, String result);
    void onParamCurrentWeightValObserver(Node node, String result);

    /**
     * Remote closing, remote trip and simulated trip commands report back with the view model that
     * sent them, the echoed frame identifier bytes (which view models compare against a feature's
     * identifier list to tell which request a reply answers) and a text result.
     */
    void onCmdControl_remoteClosing(Ctl_RemoteClosingViewModel sender, byte[] echoBytes, String result);
    void onCmdControl_remoteTrip(Ctl_RemoteTripViewModel sender, byte[] echoBytes, String result);
    void onCmdControl_simulateTrip(Ctl_SimulateTripViewModel sender, byte[] echoBytes, String result);

    /**
     * After-current pre-alarm parameters, each delivered as text.
     */
    void onParamAfterCurOverPreAlarm(Node node, String result);

    void onParamAfterCurPreAlarm(Node node, String result);

    /**
     * Reverse phase sequence delays, one callback for voltage and one for current.
     */
    void onParamVolReversePhaseSeq_delay(Node node, String result);

    void onParamCurReversePhaseSeq_delay(Node node, String result);


}
