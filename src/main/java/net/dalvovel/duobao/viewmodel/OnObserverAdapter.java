/*
 * Gives every callback of OnObserverListener an empty body, so a listener can extend this class
 * and override only the updates it handles. Any callback left alone silently drops its data. Most
 * callbacks pass the source Node with a value already rendered as a String. The rest pass a view
 * model with an Object, a view model with a SparseArray of event entries, a record object from
 * FeatureMeterMaxMinRecordPerDay, or a view model with raw bytes and an id.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.SparseArray;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Node;

public class OnObserverAdapter implements OnObserverListener {
    /**
     * The per-phase current callbacks receive text, not numbers; an override that needs arithmetic
     * must parse val itself. It should also allow for locale-dependent decimal separators if the
     * text was produced with String.format.
     */
    @Override
    public void onUpdateACurrent(Node node, String val) {

    }

    @Override
    public void onUpdateBCurrent(Node node, String val) {

    }

    @Override
    public void onUpdateCCurrent(Node node, String val) {

    }

    @Override
    public void onUPdateNCurrent(Node node, String val) {

    }

    @Override
    public void onUPdateCurUnbalance(Node node, String val) {

    }

    /**
     * Voltage callbacks follow the same pattern as the current ones. The node's tag is the key
     * under which the view models in this package file per-device maps, so it can be used to look
     * up related stored values.
     */
    @Override
    public void onUpdateAVoltage(Node node, String val) {

    }

    @Override
    public void onUpdateBVoltage(Node node, String val) {

    }

    @Override
    public void onUpdateCVoltage(Node node, String val) {

    }

    @Override
    public void onUPdateVolUnbalance(Node node, String val) {

    }

    /**
     * The power callbacks are empty here, like every other callback, so a subclass decides how to
     * store or show each one.
     */
    @Override
    public void onUpdateActivePower(Node node, String val) {

    }

    @Override
    public void onUpdateReactivePower(Node node, String val) {

    }

    @Override
    public void onUpdateApparentPower(Node node, String val) {

    }

    @Override
    public void onUpdatePowerFactor(Node node, String val) {

    }

    @Override
    public void onUpdateFreq(Node node, String val) {

    }

    /**
     * The energy callbacks come in the same Node-and-String shape; the numbered Reactive variants
     * are separate methods, so each must be overridden on its own.
     */
    @Override
    public void onUpdateCombTotalActiveEnergy(Node node, String val) {

    }
    @Override
    public void onUpdateCombTotalReactiveEnergy1(Node node, String val) {

    }
    @Override
    public void onUpdateCombTotalReactiveEnergy2(Node node, String val) {

    }

    @Override
    public void onUpdatePosTotalActiveEnergy(Node node, String val){}
    @Override
    public void onUpdateRevTotalActiveEnergy(Node node, String val){}
    @Override
    public void onUpdateAveragePower(Node node, String val){}


    /**
     * The suffixed energy callbacks are distinct overrides: overriding the _total one does not
     * catch the updates delivered to the other suffixes.
     */
    @Override
    public void onUpdatePositiveActiveEnergy_jian(Node node, String val) {

    }
    @Override
    public void onUpdatePositiveActiveEnergy_feng(Node node, String val) {

    }
    @Override
    public void onUpdatePositiveActiveEnergy_ping(Node node, String val) {

    }
    @Override
    public void onUpdatePositiveActiveEnergy_guo(Node node, String val) {

    }

    @Override
    public void onUpdatePositiveActiveEnergy_total(Node node, String val) {

    }
    @Override
    public void onUpdatePositiveReActiveEnergy_jian(Node node, String val){}
    @Override
    public void onUpdatePositiveReActiveEnergy_feng(Node node, String val){}
    @Override
    public void onUpdatePositiveReActiveEnergy_ping(Node node, String val){}
    @Override
    public void onUpdatePositiveReActiveEnergy_guo(Node node, String val){}
    @Override
    public void onUpdatePositiveReActiveEnergy_total(Node node, String val){}
    /**
     * These measurements and counters also arrive as strings; the empty bodies mean that nothing
     * is kept for a node unless a subclass overrides the matching method.
     */
    @Override
    public void onUpdateBatteryVoltage(Node node, String val) {

    }

    @Override
    public void onUpdateGNDVoltage(Node node, String val) {

    }

    @Override
    public void onUpdateSensorTemp_1(Node node, String val) {

    }

    @Override
    public void onUpdateSensorTemp_2(Node node, String val) {

    }

    @Override
    public void onUpdateSensorTemp_inner(Node node, String val) {

    }

    @Override
    public void onUpdateTotalNumberDataZeros(Node node, String val) {

    }

    @Override
    public void onUpdateTotalTrip(Node node, String val) {

    }

    @Override
    public void onUpdateCurProtectTrip(Node node, String val) {

    }

    @Override
    public void onUpdateVolProtectTrip(Node node, String val) {

    }

    @Override
    public void onUpdateLockTrip(Node node, String val) {

    }

    @Override
    public void onUpdateManualLockTrip(Node node, String val) {

    }

    @Override
    public void onUpdateTestTrip(Node node, String val) {

    }

    @Override
    public void onUpdateLackzeroProtectTrip(Node node, String val) {

    }

    @Override
    public void onUpdateProtectRuntime(Node node, String val) {

    }

    @Override
    public void onUpdateAftercurTrip(Node node, String val) {

    }

    @Override
    public void onUpdatePEVoltage(Node node, String val) {

    }

    @Override
    public void onUpdateExitAftercurProtect(Node node, String val) {

    }

    @Override
    public void onUpdateAfterCurrent_1(Node node, String val) {

    }

    @Override
    public void onUpdateAfterCurrent_2(Node node, String val) {

    }

    @Override
    public void onUpdateAfterCurrent_maxPhase(Node node, String val) {

    }


    /**
     * The onParam callbacks report configuration values read from a device, using the same Node
     * and String arguments as the measurement updates.
     */
    @Override
    public void onParamMaxcurrentObserver(Node node, String val){}

    @Override
    public void onParamRatedcurrentObserver(Node node, String val){}

    @Override
    public void onParamCurrentLogIntervalTime(Node node, String val){}

    @Override
    public void onParamCurrentLogChangeValue(Node node, String val){}

    @Override
    public void onParamAfterCurLogInterval(Node node, String val){}

    @Override
    public void onParamAfterCurLogChange(Node node, String val){}

    @Override
    public void onParamOverCurrentThreshold(Node node, String val){}

    @Override
    public void onParamOverCurrentBreakTime(Node node, String val){}

    @Override
    public void onParamOverloadProtectObserver(Node node, String val){}

    @Override
    public void onParamOverloadDelayObserver(Node node, String val){}

    @Override
    public void onParamPhaseBreakValObserver(Node node, String val){}

    @Override
    public void onParamPhaseBreakDelayObserver(Node node, String val){}

    @Override
    public void onParamUnbalanceCurValObserver(Node node, String val){}

    @Override
    public void onParamUnbalanceCurDelayObserver(Node node, String val){}

    @Override
    public void onParamZeroGndValObserver(Node node, String val){}

    @Override
    public void onParamZeroGndDelayObserver(Node node, String val){}

    @Override
    public void onParamCurrentWeightValObserver(Node node, String val){}

    @Override
    public void onParamCurrentWeightDelayObserver(Node node, String val){}

    @Override
    public void onParamCurrentZeroValObserver(Node node, String val){}

    @Override
    public void onParamCurrentZeroDelayObserver(Node node, String val){}

    @Override
    public void onParamCurrentZeroGndValObserver(Node node, String val){}

    @Override
    public void onParamCurrentZeroGndDelayObserver(Node node, String val){}

    @Override
    public void onParamLossVolValObserver(Node node, String val){}

    @Override
    public void onParamLossVolDelayObserver(Node node, String val){}

    @Override
    public void onParamOverVolValObserver(Node node, String val){}

    @Override
    public void onParamOverVolDelayObserver(Node node, String val){}

    @Override
    public void onParamUnderVolValObserver(Node node, String val){}

    @Override
    public void onParamUnderVolDelayObserver(Node node, String val){}

    @Override
    public void onParamUnbalanceVolValObserver(Node node, String val){}

    @Override
    public void onParamUnbalanceVolDelayObserver(Node node, String val){}

    @Override
    public void onParamVolReversePhaseSeq_delay(Node node, String val){}

    @Override
    public void onParamCurReversePhaseSeq_delay(Node node, String val){}

    @Override
    public void onParamShortCircuitInstant(Node node, String val){}

    @Override
    public void onParamAfterCurPreAlarm(Node node, String val){}

    @Override
    public void onParamAfterCurOverPreAlarm(Node node, String val){}

    @Override
    public void onParamAfterCurOverAlarm(Node node, String val){}





    /**
     * The device identity and clock callbacks keep the same shape; onFirmwareVersionObserver and
     * the others below them are independent overrides.
     */
    @Override
    public void onBaudRateObserver(Node node, String val){}

    @Override
    public void onCommAddrObserver(Node node, String val){}

    @Override
    public void onDeviceNumberObserver(Node node, String val){}

    @Override
    public void onAMCNumberObserver(Node node, String val){}

    @Override
    public void onDeviceTypeObserver(Node node, String val){}

    @Override
    public void onHardwareVersionObserver(Node node, String val){}

    @Override
    public void onFirmwareVersionObserver(Node node, String val) {}

    @Override
    public void onProtocolVersionObserver(Node node, String val) {}

    @Override
    public void onFactoryCodeObserver(Node node, String val) {}

    @Override
    public void onRatedVoltageObserver(Node node, String val) {}

    @Override
    public void onDataOfManufactureObserver(Node node, String val) {}

    @Override
    public void onTimingTripSettingObserver(Node node, String val) {}

    @Override
    public void onTimeObserver(Node node, String val) {}

    @Override
    public void onDateObserver(Node node, String val) {}

    @Override
    public void onCurrentOverLimitAlarmSettingObserver(Node node, String val) {}

    /**
     * The _Protect current callbacks are separate from onUpdateACurrent and its siblings, so
     * overriding one set does not receive the other.
     */
    @Override
    public void onUpdateACurrent_Protect(Node node, String val) {}

    @Override
    public void onUpdateBCurrent_Protect(Node node, String val) {}

    @Override
    public void onUpdateCCurrent_Protect(Node node, String val) {}

    /**
     * Control word and running status callbacks pass the originating view model and an untyped
     * Object, so an override has to check or cast val itself before using it.
     */
    @Override
    public void onControlWordOneObserver(ControlWordViewModel m, Object val) {}
    @Override
    public void onControlWordTwoObserver(ControlWordViewModel m, Object val) {}
    @Override
    public void onControlWordThreeObserver(ControlWordViewModel m, Object val) {}
    @Override
    public void onControlWordFourObserver(ControlWordViewModel m, Object val) {}
    @Override
    public void onControlWordFiveObserver(ControlWordViewModel m, Object val) {}
    @Override
    public void onRunningStatusOneObserver(RunningStatusViewModel m, Object val) {}
    @Override
    public void onRunningStatusTwoObserver(RunningStatusViewModel m, Object val) {}

    /**
     * Event callbacks hand over a SparseArray keyed by int; an override should iterate it with
     * size, keyAt and valueAt, because the keys need not be contiguous.
     */
    @Override
    public void onEventAlarmValObserver(EventAlarmViewModel m, SparseArray<EventAlarmViewModel.EventAlarmStruct> l) {}
    @Override
    public void onEventAftercurAlarmValObserver(EventAftercurAlarmViewModel m, SparseArray<EventAftercurAlarmViewModel.EventAftercurAlarmStruct> l){}
    @Override
    public void onEventProtectTripObserver(EventProtectTripViewModel m, SparseArray<EventProtectTripViewModel.EventProtectTripStruct> l){}
    @Override
    public void onEventAftercurOverlimitObserver(EventAftercurOverlimitViewModel m, SparseArray<EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct> l){}
    @Override
    public void onEventProtectSelfTestObserver(EventProtectSelfTestViewModel m, SparseArray<EventProtectSelfTestViewModel.EventProtectSelfcheckStruct> l){}
    @Override
    public void onEventAftercurRecordObserver(EventAftercurRecordViewModel m, SparseArray<EventAftercurRecordViewModel.EventAftercurRecordStruct> l){}


    /**
     * The max and min record callbacks take the nested record types from
     * FeatureMeterMaxMinRecordPerDay rather than strings, so an override reads the fields it needs
     * directly.
     */
    @Override
    public void onUpdateAMaxVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage f) {}

    @Override
    public void onUpdateAMinVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage f) {}

    @Override
    public void onUpdateBMaxVoltageRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage f) {}

    @Override
    public void onUpdateAMaxCurrentRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent f) {}

    @Override
    public void onUpdateAMinCurrentRecord(Node node, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent f) {}

    @Override
    public void onUpdateMaxPhaseMaxValRecord(Node node, FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal f) {}

    @Override
    public void onUpdateMaxPhaseMinValRecord(Node node, FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal f) {}


    /**
     * Command callbacks pass the issuing view model, the raw reply bytes and an id string; an
     * override should check raw for null and length before indexing it.
     */
    @Override
    public void onCmdControl_simulateTrip(Ctl_SimulateTripViewModel m, byte[]raw, String id) {}

    @Override
    public void onCmdControl_remoteTrip(Ctl_RemoteTripViewModel m, byte[]raw, String id) {}

    @Override
    public void onCmdControl_remoteClosing(Ctl_RemoteClosingViewModel m, byte[]raw, String id){}
}
