/*
 * Takes decoded replies from a Bluetooth meter node, stores them in view models, and turns those
 * view models' LiveData updates into listener callbacks. Most Response methods get a view model
 * through getViewModel and let its dealResult decode the message's node, identifier, bytes and
 * feature. They then either post the view model's per-device map or show the result's debug text
 * in a toast. Most Observe methods register a lifecycle-bound Observer on the same LiveData and
 * find the entry keyed by the device tag. For each field whose list holds true at index 0, they
 * clear that flag and pass the value to a listener. All view models are scoped to one activity
 * held by the application, so replies handled on one screen reach observers registered on another.
 */
package net.dalvovel.duobao.viewmodel;

import android.util.SparseArray;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterDatatime;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Manager;
import com.st.BlueSTSDK.Node;

import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.eventbusMsg.BleResponsMsg;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Utils;

/**
 * Every member is static. The only state held here is bGetDate; all decoded values live in the
 * view models that getViewModel returns.
 */
public class ViewModelHelper {

    /**
     * Latch shared by every DateTimeResponse call for all devices and activities. It is set when a
     * read reply reports an hour below 5 and the date item has been flagged. The next reply with
     * an hour of 5 or more clears it. While it is set, later early-hour replies from any device do
     * not flag the date item again.
     */
    static boolean bGetDate = false;


    /**
     * Gets the view model from the ViewModelStore of JtdlApplication.mMainActivity, not from the
     * activity passed in; the argument only supplies the application. Every caller asking for the
     * same class therefore gets the same instance while that activity lives. That is what lets a
     * Response method called from one screen post into LiveData that an Observe method registered
     * from another screen. Switching the owner to the passed activity would give each screen its
     * own view model and break that link.
     */
    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> modelClass){
        JtdlApplication application = (JtdlApplication)activity.getApplication();
        ViewModelProvider provider = new ViewModelProvider(application.mMainActivity);
        return provider.get(modelClass);
    }

// layer_1
    // comm_addr
    public static CheckResult CommAddrResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Decodes a communication-address reply. The view model's device-address map is published
        // on both ACK_OK and ACK_RESULT, so both kinds of reply reach CommAddrObserve. Any other
        // ack, ACK_FAULT included, shows result.debugInfo as a short toast instead. All decoding
        // and storage happen inside CommAddrViewModel.dealResult. The returned CheckResult is the
        // one it produced, so callers can branch on the same ack.
        CommAddrViewModel commAddrViewModel = getViewModel(activity, CommAddrViewModel.class);
        CheckResult result = commAddrViewModel.dealResult(eventMsg.node, eventMsg.finalidentify, eventMsg.bytes, eventMsg.featureMeter);
        if (result.ack == CheckResult.AckType.ACK_OK || result.ack == CheckResult.AckType.ACK_RESULT){
            // postValue hands the map to the main thread asynchronously, and a later post before
            // dispatch replaces the pending value. Observers may therefore see fewer deliveries
            // than replies. The per-field flags inside the map, not the number of deliveries,
            // decide what gets reported.
            commAddrViewModel.getMapCommAddr().postValue(commAddrViewModel.getDevAddrEntry());
        }else{
            // 通讯地址设置失败提示
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // date+time
    public static CheckResult DateTimeResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // The cast runs before dealResult, so this handler must only get messages whose
        // featureMeter is a FeatureMeterDatatime; otherwise a ClassCastException is thrown before
        // anything is decoded. Both success branches also cast the activity to NodeMainActivity,
        // so callers must pass one.
        FeatureMeterDatatime featureMeterDatatime = (FeatureMeterDatatime)eventMsg.featureMeter;
        DateTimeViewModel dateTimeViewModel = ViewModelHelper.getViewModel(activity, DateTimeViewModel.class);
        CheckResult result=dateTimeViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        // On a read reply, the date/time map is published for DateTimeObserve, then the reported
        // hour drives the bGetDate latch. Example, starting with bGetDate false and replies at
        // hours 3, 4 and 6: hour 3 sets the latch and calls setbFirst(true) on the TARGET_DATE
        // item. Hour 4 finds the latch set and does nothing. Hour 6 clears it, so the next reply
        // with an hour below 5 flags the date item again.
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            dateTimeViewModel.getDateTimeMap().postValue(dateTimeViewModel.getDateTimeEntry());

            if (featureMeterDatatime.getHour() < 5 ){
                if (!bGetDate){
                    bGetDate = true;
                    NodeMainActivity nodeMainActivity = (NodeMainActivity)activity;
                    // getItem can return null when the activity has no TARGET_DATE item, hence the
                    // check before setbFirst. The latch is still set in that case, so no retry
                    // happens until a reply with hour 5 or more clears it.
                    Constant.TargetDataEnum tempItem = nodeMainActivity.getItem(Constant.TargetDataEnum.TARGET_DATE.toString());
                    if(tempItem != null) {
                        tempItem.setbFirst(true);
                    }
                }

            }else{
                bGetDate = false;
            }
        }else if(result.ack== CheckResult.AckType.ACK_OK){
            // On ACK_OK, the entry for the activity's own node is read, and its bDate and bTime
            // flags decide which items are marked. A set date flag calls setbFirst(true) on
            // TARGET_DATE and a set time flag does the same on TARGET_TIME. Each flag is then
            // cleared, so a later delivery of this map does not make DateTimeObserve report it.
            // Nothing is posted on this path.
            Map<String, DateTimeStruct> dateTimeEntry = dateTimeViewModel.getDateTimeEntry();
            NodeMainActivity nodeMainActivity = (NodeMainActivity)activity;
            DateTimeStruct dateTime = dateTimeEntry.get(nodeMainActivity.getNode().getTag());
            if (dateTime.isbDate()){
                nodeMainActivity.getItem(Constant.TargetDataEnum.TARGET_DATE.toString()).setbFirst(true);
                dateTime.setbDate(false);
            }
            if (dateTime.isbTime()){
                nodeMainActivity.getItem(Constant.TargetDataEnum.TARGET_TIME.toString()).setbFirst(true);
                dateTime.setbTime(false);
            }


        }else{
            // Any ack other than ACK_RESULT and ACK_OK, including ACK_FAULT, ends here with the
            // decoder's debug text. The map and the bGetDate latch stay unchanged.
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    /**
     * Needs a NodeMainActivity because ParamVoltageViewModel.dealResult takes the activity as its
     * first argument. ACK_RESULT publishes the voltage-parameter map for ParamVoltageObserve.
     * ACK_OK shows a fixed success message through Utils.ToastShow, and ACK_FAULT shows
     * result.debugInfo the same way. Any other ack type has no side effect and is only returned.
     */
    public static CheckResult ParamVoltageResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        ParamVoltageViewModel paramVoltageViewModel = ViewModelHelper.getViewModel(activity, ParamVoltageViewModel.class);
        CheckResult result = paramVoltageViewModel.dealResult(activity, eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            paramVoltageViewModel.getParamVoltageLiveData().postValue(paramVoltageViewModel.getParamVoltageValue());
        }else if(result.ack== CheckResult.AckType.ACK_OK){
            Utils.ToastShow(activity, "设置成功");
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity,result.debugInfo);
        }
        return result;
    }



    /**
     * Same three-way dispatch as ParamVoltageResponse, for the current-parameter view model. A
     * read reply goes to ParamCurrentObserve, ACK_OK shows the success message and a fault shows
     * the decoder's debug text. Nothing is posted on ACK_OK, so the observer only learns new
     * values from a posted ACK_RESULT.
     */
    public static CheckResult ParamCurrentResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        ParamCurrentViewModel paramCurrentViewModel = ViewModelHelper.getViewModel(activity, ParamCurrentViewModel.class);
        CheckResult result = paramCurrentViewModel.dealResult(activity, eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            paramCurrentViewModel.getParamCurrentLiveData().postValue(paramCurrentViewModel.getParamCurrentValue());
        }else if(result.ack== CheckResult.AckType.ACK_OK){
            Utils.ToastShow(activity, "设置成功");
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity,result.debugInfo);
        }
        return result;
    }


    /**
     * Handles after-current parameter replies with the same ack dispatch as the other parameter
     * handlers, but inside a try block. Any exception from the view-model lookup, decoding,
     * posting or toasting is printed, and null is returned instead of a CheckResult. Callers of
     * this method must accept a null result.
     */
    public static CheckResult ParamAfterCurrentResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        try {
            ParamAftercurrentViewModel paramAftercurrentViewModel = ViewModelHelper.getViewModel(activity, ParamAftercurrentViewModel.class);
            CheckResult result = paramAftercurrentViewModel.dealResult(activity, eventMsg.node, eventMsg.finalidentify, eventMsg.bytes, eventMsg.featureMeter);
            if (result.ack == CheckResult.AckType.ACK_RESULT) {
                paramAftercurrentViewModel.getParamAfterCurLiveData().postValue(paramAftercurrentViewModel.getParamAfterCurValue());
            } else if (result.ack == CheckResult.AckType.ACK_OK) {
                Utils.ToastShow(activity, "设置成功");
            } else if (result.ack == CheckResult.AckType.ACK_FAULT) {
                Utils.ToastShow(activity, result.debugInfo);
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Timing-trip replies use the same dispatch and try block as ParamAfterCurrentResponse.
     * Callers get null back on both paths, so the ack cannot be read from the return value. The
     * effects happen only through the posted map and the toasts.
     */
    public static CheckResult TimingTripSettingResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        try {
            TimingTripSettingViewModel timingTripSettingViewModel = ViewModelHelper.getViewModel(activity, TimingTripSettingViewModel.class);
            CheckResult result = timingTripSettingViewModel.dealResult(activity, eventMsg.node, eventMsg.finalidentify, eventMsg.bytes, eventMsg.featureMeter);
            if (result.ack == CheckResult.AckType.ACK_RESULT) {
                timingTripSettingViewModel.getTimingTripSettingLiveData().postValue(timingTripSettingViewModel.getTimingTripSettingValue());
            } else if (result.ack == CheckResult.AckType.ACK_OK) {
                Utils.ToastShow(activity, "设置成功");
            } else if (result.ack == CheckResult.AckType.ACK_FAULT) {
                Utils.ToastShow(activity, result.debugInfo);
            }
            return null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Dispatches rated and maximum current replies. ACK_RESULT posts the map for ParamACObserve,
     * and ACK_OK and ACK_FAULT show messages through Utils.ToastShow. There is no try block, so an
     * exception from dealResult propagates to the caller, unlike in ParamAfterCurrentResponse.
     */
    public static CheckResult ParamACResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        ParamACViewModel paramACViewModel = ViewModelHelper.getViewModel(activity, ParamACViewModel.class);
        CheckResult result = paramACViewModel.dealResult(activity, eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            paramACViewModel.getParamACLiveData().postValue(paramACViewModel.getParamACValue());
        }else if(result.ack== CheckResult.AckType.ACK_OK){
            Utils.ToastShow(activity, "设置成功");
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity,result.debugInfo);
        }
        return result;
    }


    /**
     * Accepts any FragmentActivity because ParamOtherViewModel.dealResult does not take the
     * activity. Only ACK_RESULT (post for ParamOtherObserve) and ACK_FAULT (toast) have effects.
     * An ACK_OK result shows no success message here, unlike the voltage and current parameter
     * handlers, and is visible only through the returned result.
     */
    public static CheckResult ParamOtherResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        ParamOtherViewModel paramOtherViewModel = ViewModelHelper.getViewModel(activity, ParamOtherViewModel.class);
        CheckResult result = paramOtherViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            paramOtherViewModel.getParamOtherLiveData().postValue(paramOtherViewModel.getParamOtherValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    /**
     * Publishes the phase-sequence map on ACK_RESULT for ReversePhaseSeqObserve and toasts the
     * debug text on ACK_FAULT. ACK_OK and any other ack are returned with no side effect.
     * Toast.makeText needs a thread with a Looper, so this handler is meant to be called from the
     * main thread.
     */
    public static CheckResult ReversePhaseSeqResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        ReversePhaseSeqViewModel reversePhaseSeqViewModel = ViewModelHelper.getViewModel(activity, ReversePhaseSeqViewModel.class);
        CheckResult result = reversePhaseSeqViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            reversePhaseSeqViewModel.getReversePhaseSeqLiveData().postValue(reversePhaseSeqViewModel.getReversePhaseSeqValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }



// layer_2
    // 实时电压
    public static CheckResult VoltageResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Real-time voltage handler. The map is posted on ACK_FAULT as well as on ACK_RESULT, so
        // VoltageObserve runs even after a failed reply. Whether it reports anything then depends
        // only on which flags dealResult left set, since the observer skips fields whose flag is
        // false. The toast is shown right away; the observer runs later, when the main thread
        // dispatches the post.
        VoltageViewModel voltageViewModel = getViewModel(activity, VoltageViewModel.class);
        CheckResult result = voltageViewModel.dealResult(eventMsg.node, eventMsg.finalidentify, eventMsg.bytes, eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            voltageViewModel.getVoltageLiveData().postValue(voltageViewModel.getVoltageValue());
        }else if (result.ack== CheckResult.AckType.ACK_FAULT){
            voltageViewModel.getVoltageLiveData().postValue(voltageViewModel.getVoltageValue());
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    // 实时电流
    public static CheckResult CurrentResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the phase-current map to CurrentObserve only on ACK_RESULT. On ACK_FAULT it
        // shows the debug text and posts nothing, so the screen keeps the values it last received.
        // Other ack values are returned with no side effect.
        ElecCurrentViewModel currentViewModel = ViewModelHelper.getViewModel(activity, ElecCurrentViewModel.class);
        CheckResult result=currentViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            currentViewModel.getElecCurrentLiveData().postValue(currentViewModel.getElecCurrentValue());
        }else if (result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // 实时后级电流
    public static CheckResult AfterCurrentResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Same pattern for after-current readings. The posted map carries both the single-meter
        // and the rail-meter fields. AfterCurrentObserve picks which to report from the node's
        // advertised board type, so this handler does not need to know the board.
        AfterCurrentViewModel afterCurrentViewModel = ViewModelHelper.getViewModel(activity, AfterCurrentViewModel.class);
        CheckResult result=afterCurrentViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            afterCurrentViewModel.getAfterCurrentLiveData().postValue(afterCurrentViewModel.getAfterCurrentValue());
        }else if (result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // N相电流
    public static CheckResult NCurrentResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the N-phase current map that MultipleItemObserve consumes. A fault shows a
        // toast and leaves the published value as it was.
        NCurrentViewModel nCurrentViewModel = ViewModelHelper.getViewModel(activity, NCurrentViewModel.class);
        CheckResult result =nCurrentViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            nCurrentViewModel.getNCurrentLiveData().postValue(nCurrentViewModel.getNCurrentValue());
        }else if (result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }



    // 实时频率
    public static CheckResult FrequencyResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the frequency map on a read reply. FrequencyObserve reads only the Freq field
        // of entries whose key matches its tag, ignoring case. On a fault it shows a toast and
        // posts nothing.
        FrequencyViewModel frequencyViewModel = ViewModelHelper.getViewModel(activity, FrequencyViewModel.class);
        CheckResult result=frequencyViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            frequencyViewModel.getFreqLiveData().postValue(frequencyViewModel.getFreqValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // 不平衡率
    public static CheckResult UnbalanceRateResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // One map carries both the voltage and the current unbalance values. A single post can
        // therefore trigger up to two listener calls in UnbalanceObserve, one per field whose flag
        // dealResult set.
        UnbalanceRateViewModel unbalanceRateViewModel = ViewModelHelper.getViewModel(activity, UnbalanceRateViewModel.class);
        CheckResult result=unbalanceRateViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            unbalanceRateViewModel.getUnbalanceLiveData().postValue(unbalanceRateViewModel.getUnbalanceValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    //正向有功电能指示
    public static CheckResult PositiveActiveEnergyResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the forward active energy map. PositiveActiveEnergyObserve reports up to five
        // fields from one post: the total and four further energy fields, each once per set flag.
        // A fault shows a toast and posts nothing.
        PositiveActiveEnergyViewModel positiveActiveEnergyViewModel = ViewModelHelper.getViewModel(activity, PositiveActiveEnergyViewModel.class);
        CheckResult result=positiveActiveEnergyViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            positiveActiveEnergyViewModel.getPositiveActiveEnergyLiveData().postValue(positiveActiveEnergyViewModel.getPositiveActiveEnergyValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    //正向无功电能指示
    public static CheckResult PositiveReActiveEnergyResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the forward reactive energy map. Its observer has the same five fields as the
        // active-energy one but stops scanning at the first matching key.
        PositiveReActiveEnergyViewModel positiveReActiveEnergyViewModel = ViewModelHelper.getViewModel(activity, PositiveReActiveEnergyViewModel.class);
        CheckResult result=positiveReActiveEnergyViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            positiveReActiveEnergyViewModel.getPositiveReActiveEnergyLiveData().postValue(positiveReActiveEnergyViewModel.getPositiveReActiveEnergyValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }



    //电能指示
    public static CheckResult EnergyResonse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the combined, forward and reverse energy totals for EnergyObserve, up to five
        // values per post. Any ack other than ACK_RESULT and ACK_FAULT only returns the result.
        EnergyViewModel energyViewModel = ViewModelHelper.getViewModel(activity, EnergyViewModel.class);
        CheckResult result=energyViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            energyViewModel.getEnergyLiveData().postValue(energyViewModel.getEnergyValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // 温度sensor
    public static CheckResult SensorTemperatureResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the temperature map with its two sensor readings and the inner reading. The
        // matching observer takes an OnObserverAdapter rather than an OnObserverListener, so the
        // receiver of these values differs from the voltage and current ones even though the
        // posting side is the same.
        SensorTemperatureViewModel sensorTemperatureViewModel = ViewModelHelper.getViewModel(activity, SensorTemperatureViewModel.class);
        CheckResult result=sensorTemperatureViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            sensorTemperatureViewModel.getSensorTemperatureLiveData().postValue(sensorTemperatureViewModel.getSensorTemperatureValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    //电池电压
    public static CheckResult BatteryVoltageResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the battery-voltage map for BatteryVoltageObserve on a read reply and shows
        // the debug text on a fault.
        BatteryVoltageViewModel batteryVoltageViewModel = ViewModelHelper.getViewModel(activity, BatteryVoltageViewModel.class);
        CheckResult result=batteryVoltageViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            batteryVoltageViewModel.getBatteryVoltageLiveData().postValue(batteryVoltageViewModel.getBatteryVoltageValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    /**
     * Publishes active, reactive, apparent and average power and the power factor in one map.
     * PowerObserve reports each of them only when its own flag is set. A fault shows a toast and
     * posts nothing.
     */
    public static CheckResult PowerResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        PowerViewModel powerViewModel = ViewModelHelper.getViewModel(activity, PowerViewModel.class);
        CheckResult result=powerViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            powerViewModel.getPowerLiveData().postValue(powerViewModel.getPowerValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    //总脱扣记录情况
    public static CheckResult AccumuTotalRecordResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Publishes the trip-count map. One post can lead to up to eleven callbacks in
        // AccumuTotalRecordObserve, one per flagged counter.
        AccumuTotalRecordViewModel accumuTotalRecordViewModel = ViewModelHelper.getViewModel(activity, AccumuTotalRecordViewModel.class);
        CheckResult result=accumuTotalRecordViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            accumuTotalRecordViewModel.getTripTimesLiveData().postValue(accumuTotalRecordViewModel.getTripTimesValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    /**
     * peakRecordType selects the peak-record view model: after-current, current or voltage. Each
     * branch decodes with its own view model and posts only on ACK_RESULT; the fault toast after
     * the switch serves all three. result starts as null and stays null for any PeakRecordType
     * without a case here, and callers then get null back.
     */
    public static CheckResult MaxMinRecordPerDayResponse(FragmentActivity activity, FeatureMeterMaxMinRecordPerDay.PeakRecordType peakRecordType, BleResponsMsg eventMsg){
        CheckResult result = null;
        switch(peakRecordType){
            case RECORD_AFTER_CURRENT_PEAK:
                RecordPeakAftercurViewModel recordPeakAftercurViewModel = getViewModel(activity, RecordPeakAftercurViewModel.class);
                result = recordPeakAftercurViewModel.dealResult(eventMsg.node, eventMsg.finalidentify, eventMsg.bytes, eventMsg.featureMeter);
                if(result.ack== CheckResult.AckType.ACK_RESULT) {
                    recordPeakAftercurViewModel.getRecordPeakAftercurLiveData().postValue(recordPeakAftercurViewModel.getRecordPeakAftercurValue());
                }
                break;
            case RECORD_CURRENT_PEAK:
                RecordPeakCurrentViewModel recordPeakCurrentViewModel = getViewModel(activity, RecordPeakCurrentViewModel.class);
                result = recordPeakCurrentViewModel.dealResult(eventMsg.node, eventMsg.finalidentify, eventMsg.bytes, eventMsg.featureMeter);
                if(result.ack== CheckResult.AckType.ACK_RESULT) {
                    recordPeakCurrentViewModel.getRecordPeakCurrentLiveData().postValue(recordPeakCurrentViewModel.getRecordPeakCurrentValue());
                }
                break;
            case RECORD_VOLTAGE_PEAK:
                RecordPeakVoltageViewModel recordPeakVoltageViewModel = ViewModelHelper.getViewModel(activity, RecordPeakVoltageViewModel.class);
                result=recordPeakVoltageViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
                if(result.ack== CheckResult.AckType.ACK_RESULT) {
                    recordPeakVoltageViewModel.getRecordPeakVoltageLiveData().postValue(recordPeakVoltageViewModel.getRecordPeakVoltageValue());
                }
                break;
        }


        // Checking for null first keeps a record type with no case from throwing here. The toast
        // is shown only for ACK_FAULT; ACK_OK and other acks pass silently.
        if (null != result && result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    //运行状态
    public static CheckResult RunningStatusResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        // Publishes both running-status words for RunningStatusObserve on a read reply. Although
        // this takes a NodeMainActivity, it uses only the FragmentActivity part: it passes the
        // activity to getViewModel and Toast.
        RunningStatusViewModel runningStatusViewModel = ViewModelHelper.getViewModel(activity, RunningStatusViewModel.class);
        CheckResult result=runningStatusViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            runningStatusViewModel.getRunningStatusLiveDate().postValue(runningStatusViewModel.getRunningStatusValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    /**
     * Publishes the five control words in one map. ControlWordObserve checks each word's flag
     * separately. A fault shows a toast and posts nothing.
     */
    public static CheckResult ControlWordResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        ControlWordViewModel controlWordViewModel = ViewModelHelper.getViewModel(activity, ControlWordViewModel.class);
        CheckResult result=controlWordViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack== CheckResult.AckType.ACK_RESULT) {
            controlWordViewModel.getControlWordLiveDate().postValue(controlWordViewModel.getControlWordValue());
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Toast.makeText(activity, result.debugInfo, Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    // ctl_cmd
    public static CheckResult Ctl_RemoteTripResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        // Control commands go straight to the view model, and its CheckResult is returned
        // unchanged. This helper posts no LiveData and shows no toast for them, so any user
        // feedback comes from outside this method.
        Ctl_RemoteTripViewModel ctl_remoteTripViewModel = ViewModelHelper.getViewModel(activity, Ctl_RemoteTripViewModel.class);
        return ctl_remoteTripViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }


    /**
     * Same pass-through as Ctl_RemoteTripResponse, for the remote-closing view model. Nothing is
     * posted from here.
     */
    public static CheckResult Ctl_RemoteClosingResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        Ctl_RemoteClosingViewModel ctl_remoteClosingViewModel = ViewModelHelper.getViewModel(activity, Ctl_RemoteClosingViewModel.class);
        return ctl_remoteClosingViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }



    /**
     * Same pass-through for the simulated-trip command. The returned result is the only output of
     * this method.
     */
    public static CheckResult Ctl_SimulateTripResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        Ctl_SimulateTripViewModel ctl_simulateTripViewModel = ViewModelHelper.getViewModel(activity, Ctl_SimulateTripViewModel.class);
        return ctl_simulateTripViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }


    //事件
    public static CheckResult EventProtectActionResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        // Protection-action events are decoded and returned without posting or toasting. Unlike
        // the other event handlers, no index is passed to dealResult.
        EventProtectActionViewModel eventProtectActionViewModel = ViewModelHelper.getViewModel(activity, EventProtectActionViewModel.class);
        return eventProtectActionViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }


    /**
     * Pass-through for protection on/off events. Only the returned CheckResult carries the
     * outcome.
     */
    public static CheckResult EventProtectFunOnOffResponse(FragmentActivity activity, BleResponsMsg eventMsg){
        EventProtectFunOnOffViewModel eventProtectFunOnOffViewModel = ViewModelHelper.getViewModel(activity, EventProtectFunOnOffViewModel.class);
        return eventProtectFunOnOffViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }


    /**
     * Pass-through for gate-position change events. It requires a NodeMainActivity but uses only
     * its view-model lookup.
     */
    public static CheckResult EventGatePosChangeResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        EventGatePosChangeViewModel eventGatePosChangeViewModel = ViewModelHelper.getViewModel(activity, EventGatePosChangeViewModel.class);
        return eventGatePosChangeViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }


    /**
     * index is passed to dealResult along with the usual fields. A read reply is posted only when
     * isInsertFlag() returns true after decoding, so a reply decoded without setting that flag
     * does not trigger EventAlarmObserve. Faults are shown through Utils.ToastShow.
     */
    public static CheckResult EventAlarmResponse(NodeMainActivity activity, BleResponsMsg eventMsg, int index){
        EventAlarmViewModel eventAlarmViewModel = ViewModelHelper.getViewModel(activity, EventAlarmViewModel.class);
        CheckResult result=eventAlarmViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter, index);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            if (eventAlarmViewModel.isInsertFlag()){
                eventAlarmViewModel.getEventAlarmLiveData().postValue(eventAlarmViewModel.getEventAlarmValue());
            }
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity, result.debugInfo);
        }
        return result;
    }


    /**
     * Pass-through for high-voltage loss or reset events. Nothing is posted or shown here.
     */
    public static CheckResult EventHightVolLossOrResetResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        EventHightVolLossOrResetViewModel eventHightVolLossOrResetViewModel = ViewModelHelper.getViewModel(activity, EventHightVolLossOrResetViewModel.class);
        return eventHightVolLossOrResetViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
    }


    /**
     * Like EventAlarmResponse, but the map is also posted when finalidentify[0] equals -1, even if
     * isInsertFlag() is false. Example: a reply with finalidentify[0] == -1 and no insert is still
     * posted, while one with finalidentify[0] == 16 and no insert is not. finalidentify must hold
     * at least one element when the ack is ACK_RESULT.
     */
    public static CheckResult EventAfterCurOverResponse(NodeMainActivity activity, BleResponsMsg eventMsg, int index){
        EventAftercurOverlimitViewModel eventAftercurOverlimitViewModel = ViewModelHelper.getViewModel(activity, EventAftercurOverlimitViewModel.class);
        CheckResult result=eventAftercurOverlimitViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter, index);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            if (eventAftercurOverlimitViewModel.isInsertFlag() || eventMsg.finalidentify[0] == -1){
                eventAftercurOverlimitViewModel.getEventAftercurOverLimitLiveData().postValue(eventAftercurOverlimitViewModel.getEventAftercurOverLimitValue());
            }
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity, result.debugInfo);
        }
        return result;
    }


    /**
     * Same rule as EventAfterCurOverResponse: a read reply is posted when isInsertFlag() is true
     * or the first identifier element is -1. Faults show a toast through Utils.ToastShow.
     */
    public static CheckResult EventAfterCurAlarmResponse(NodeMainActivity activity, BleResponsMsg eventMsg, int index){
        EventAftercurAlarmViewModel eventAftercurAlarmViewModel = ViewModelHelper.getViewModel(activity, EventAftercurAlarmViewModel.class);
        CheckResult result=eventAftercurAlarmViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter, index);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            if (eventAftercurAlarmViewModel.isInsertFlag() || eventMsg.finalidentify[0] == -1){
                eventAftercurAlarmViewModel.getEventAftercurAlarmLiveData().postValue(eventAftercurAlarmViewModel.getEventAftercurAlarmValue());
            }
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity, result.debugInfo);
        }
        return result;
    }


    /**
     * Posts only when isInsertFlag() is true. There is no -1 identifier case here, so a reply that
     * sets no insert flag never reaches EventAftercurRecordObserve.
     */
    public static CheckResult EventAfterCurRecordResponse(NodeMainActivity activity, BleResponsMsg eventMsg, int index){
        EventAftercurRecordViewModel eventAftercurRecordViewModel = ViewModelHelper.getViewModel(activity, EventAftercurRecordViewModel.class);
        CheckResult result=eventAftercurRecordViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter, index);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            if (eventAftercurRecordViewModel.isInsertFlag()){
                eventAftercurRecordViewModel.getEventAftercurRecordLiveData().postValue(eventAftercurRecordViewModel.getEventAftercurRecordValue());
            }
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity, result.debugInfo);
        }
        return result;
    }


    /**
     * Protection-trip events follow the insert-flag-or-minus-one rule before posting, the same as
     * EventAfterCurOverResponse. The index is passed to dealResult unchanged.
     */
    public static CheckResult EventProtectTripResponse(NodeMainActivity activity, BleResponsMsg eventMsg, int index){
        EventProtectTripViewModel eventProtectTripViewModel = ViewModelHelper.getViewModel(activity, EventProtectTripViewModel.class);
        CheckResult result=eventProtectTripViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter, index);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            if (eventProtectTripViewModel.isInsertFlag() || eventMsg.finalidentify[0] == -1){
                eventProtectTripViewModel.getEventProtectTripLiveData().postValue(eventProtectTripViewModel.getEventProtectTripValue());
            }
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity, result.debugInfo);
        }
        return result;
    }



    /**
     * Self-test events use the same insert-flag-or-minus-one rule. The LiveData is named for
     * self-check, and EventProtectSelfTestObserve subscribes to it.
     */
    public static CheckResult EventProtectorSelfTestResponse(NodeMainActivity activity, BleResponsMsg eventMsg, int index){
        EventProtectSelfTestViewModel eventProtectSelfTestViewModel = ViewModelHelper.getViewModel(activity, EventProtectSelfTestViewModel.class);
        CheckResult result=eventProtectSelfTestViewModel.dealResult(eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter, index);
        if(result.ack== CheckResult.AckType.ACK_RESULT){
            if (eventProtectSelfTestViewModel.isInsertFlag() || eventMsg.finalidentify[0] == -1){
                eventProtectSelfTestViewModel.getEventProtectSelfcheckLiveData().postValue(eventProtectSelfTestViewModel.getEventProtectSelfcheckValue());
            }
        }else if(result.ack== CheckResult.AckType.ACK_FAULT){
            Utils.ToastShow(activity, result.debugInfo);
        }
        return result;
    }


// observe layer_1
    // comm_addr
    public static void CommAddrObserve(FragmentActivity activity, final String mac, final OnObserverListener listener){
        // Registers an observer on the device-address map, bound to the activity's lifecycle. For
        // the entry whose key equals mac ignoring case, only the first inner entry is inspected.
        // If its Boolean is true, it is set to false and the listener gets the node and that
        // entry's key on the UI thread. The scan stops at the first matching key whether or not
        // anything was reported.
        CommAddrViewModel commAddrViewModel = getViewModel(activity, CommAddrViewModel.class);
        commAddrViewModel.getMapCommAddr().observe(activity, new Observer<Map<String, Map<String, Boolean>>>() {
            @Override
            public void onChanged(Map<String, Map<String, Boolean>> commAddrMap) {
                if (commAddrMap == null){
                    return;
                }
                // The node is looked up at delivery time, not at registration, so a device that
                // appears after observe is called can still be reported. When no node has this
                // tag, the delivery is dropped before any flag is cleared, leaving the flag for a
                // later delivery.
                Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                if (node == null){
                    return;
                }
                for (final Map.Entry<String, Map<String, Boolean>> dataEntry : commAddrMap.entrySet()){
                    if (!mac.equalsIgnoreCase(dataEntry.getKey())){
                        continue;
                    }
                    // iterator().next() takes the first entry of the inner map. The inner map for
                    // a matching key must not be empty, since next() on an empty iterator throws
                    // NoSuchElementException. With several inner entries, only the first is ever
                    // looked at.
                    final Map.Entry<String, Boolean> valEntry = dataEntry.getValue().entrySet().iterator().next();
                    if (valEntry == null || true != valEntry.getValue()){
                        break;
                    }
                    // The flag is cleared before the listener runs. When LiveData delivers the
                    // same map again, for example after the activity restarts, it finds false and
                    // the callback is not repeated.
                    dataEntry.getValue().put(valEntry.getKey(), false);
                    // onChanged already runs on the main thread, so runOnUiThread runs the
                    // runnable at once. If the listener is null, the flag is still consumed and
                    // nothing is called.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onCommAddrObserver(node, valEntry.getKey());
                        }
                    });
                    break;
                }
            }
        });
    }


    // 相序
    public static void ReversePhaseSeqObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Observes the phase-sequence map and finds the entry with map.get(mac), so the key must
        // match mac exactly, including case, unlike the layer-2 observers that ignore case. Each
        // field is a list whose index 0 is a Boolean change flag and index 1 the String value. The
        // voltage delay is reported before the current delay.
        ReversePhaseSeqViewModel reversePhaseSeqViewModel = ViewModelHelper.getViewModel(activity, ReversePhaseSeqViewModel.class);
        // Only the registration runs inside this try. Later deliveries call onChanged outside it,
        // so exceptions from the listener or the casts are not caught here.
        try {
            reversePhaseSeqViewModel.getReversePhaseSeqLiveData().observe(activity, new Observer<Map<String, ReversePhaseSeqViewModel.ReversePhaseSeqStruct>>() {
                @Override
                public void onChanged(Map<String, ReversePhaseSeqViewModel.ReversePhaseSeqStruct> reversePhaseSeqStructMap) {
                    if (reversePhaseSeqStructMap == null){
                        return;
                    }
                    Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                    if (node == null){
                        return;
                    }
                    ReversePhaseSeqViewModel.ReversePhaseSeqStruct struct = reversePhaseSeqStructMap.get(mac);
                    if (struct == null)
                        return;
                    List<Object> valItem = struct.volDelay;
                    // Index 0 must hold a non-null Boolean, since the cast unboxes it. Example:
                    // volDelay [true, "5"] becomes [false, "5"] and the listener gets "5"; the
                    // next delivery sees false and makes no call.
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamVolReversePhaseSeq_delay(node, (String) valItem.get(1));
                    }
                    valItem = struct.curDelay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurReversePhaseSeq_delay(node, (String) valItem.get(1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // 电压参数
    public static void ParamVoltageObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Reports the voltage protection settings of the device tagged mac. Nine fields are
        // checked in a fixed order: value and delay pairs for over-, under-, phase-break and loss
        // voltage, then rated voltage. Each field whose flag is set is cleared and passed to its
        // own listener method, so one delivery makes between zero and nine callbacks. The fields
        // are independent of each other.
        ParamVoltageViewModel paramVoltageViewModel = ViewModelHelper.getViewModel(activity, ParamVoltageViewModel.class);
        try {
            paramVoltageViewModel.getParamVoltageLiveData().observe(activity, new Observer<Map<String, ParamVoltageViewModel.ParamVoltageStruct>>() {
                @Override
                public void onChanged(Map<String, ParamVoltageViewModel.ParamVoltageStruct> paramVoltageStructMap) {
                    if (paramVoltageStructMap == null){
                        return;
                    }
                    Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                    if (node == null){
                        return;
                    }
                    ParamVoltageViewModel.ParamVoltageStruct struct = paramVoltageStructMap.get(mac);
                    if (struct == null)
                        return;
                    // The same clear-then-report pattern repeats for every field below: test index
                    // 0, reset it to false, then pass index 1 to the listener. Because the flag is
                    // cleared first, a listener that throws has still consumed the value, and it
                    // is not offered again.
                    List<Object> valItem = struct.overVoltage_val;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamOverVolValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.overVoltage_delay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamOverVolDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.underVoltage_val;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamUnderVolValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.underVoltage_delay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamUnderVolDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.breakPhase_val;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamPhaseBreakValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.breakPhase_delay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamPhaseBreakDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.lossVotage_val;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamLossVolValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.lossVotage_delay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamLossVolDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.ratedVoltage;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onRatedVoltageObserver(node, (String) valItem.get(1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // 电流参数
    public static void ParamCurrentObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Reports up to eight current-protection settings for the device tagged mac, using the
        // same exact-key lookup as the voltage parameters. The order is not grouped by pair: the
        // over-limit alarm setting comes between the overload current and the overload time.
        // Listeners that depend on receiving one value before another must follow this order.
        ParamCurrentViewModel paramCurrentViewModel = ViewModelHelper.getViewModel(activity, ParamCurrentViewModel.class);
        try {
            paramCurrentViewModel.getParamCurrentLiveData().observe(activity, new Observer<Map<String, ParamCurrentViewModel.ParamCurrentStruct>>() {
                @Override
                public void onChanged(Map<String, ParamCurrentViewModel.ParamCurrentStruct> paramCurrentStructMap) {
                    if (paramCurrentStructMap == null){
                        return;
                    }
                    Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                    if (node == null){
                        return;
                    }
                    ParamCurrentViewModel.ParamCurrentStruct struct = paramCurrentStructMap.get(mac);
                    if (struct == null)
                        return;
                    List<Object> valItem = struct.overloadProtectCurrent;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamOverloadProtectObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.currentOverLimitAlarmSetting;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onCurrentOverLimitAlarmSettingObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.overloadProtectTime;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamOverloadDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.shortCircuitInstant;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamShortCircuitInstant(node, (String) valItem.get(1));
                    }
                    valItem = struct.currentLogChangeValue;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurrentLogChangeValue(node, (String) valItem.get(1));
                    }
                    valItem = struct.currentLogIntervalTime;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurrentLogIntervalTime(node, (String) valItem.get(1));
                    }
                    valItem = struct.overCurrentThreshold;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamOverCurrentThreshold(node, (String) valItem.get(1));
                    }
                    valItem = struct.overCurrentBreakTime;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamOverCurrentBreakTime(node, (String) valItem.get(1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // 后级电流参数
    public static void ParamAfterCurrentObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Reports five after-current settings in order: over alarm, log change, log interval,
        // pre-alarm and over pre-alarm. Each is cleared and reported on its own, so an update that
        // sets only one flag makes exactly one callback.
        ParamAftercurrentViewModel paramAftercurrentViewModel = ViewModelHelper.getViewModel(activity, ParamAftercurrentViewModel.class);
        try {
            paramAftercurrentViewModel.getParamAfterCurLiveData().observe(activity, new Observer<Map<String, ParamAftercurrentViewModel.ParamAftercurrentStruct>>() {
                @Override
                public void onChanged(Map<String, ParamAftercurrentViewModel.ParamAftercurrentStruct> paramAftercurrentStructMap) {
                    if (paramAftercurrentStructMap == null){
                        return;
                    }
                    Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                    if (node == null){
                        return;
                    }
                    ParamAftercurrentViewModel.ParamAftercurrentStruct struct = paramAftercurrentStructMap.get(mac);
                    if (struct == null)
                        return;
                    List<Object> valItem = struct.overAlarm;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamAfterCurOverAlarm(node, (String) valItem.get(1));
                    }
                    valItem = struct.logChange;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamAfterCurLogChange(node, (String) valItem.get(1));
                    }
                    valItem = struct.logInterval;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamAfterCurLogInterval(node, (String) valItem.get(1));
                    }
                    valItem = struct.preAlarm;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamAfterCurPreAlarm(node, (String) valItem.get(1));
                    }
                    valItem = struct.overPreAlarm;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamAfterCurOverPreAlarm(node, (String) valItem.get(1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // 定时脱扣设置
    public static void TimingTripSettingObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // The only observer in this parameter group with no try around observe, so an exception
        // during registration reaches the caller. It has a single field, reported once per set
        // flag.
        TimingTripSettingViewModel timingTripSettingViewModel = ViewModelHelper.getViewModel(activity, TimingTripSettingViewModel.class);
        timingTripSettingViewModel.getTimingTripSettingLiveData().observe(activity, new Observer<Map<String, TimingTripSettingViewModel.TimingTripSettingStruct>>() {
            @Override
            public void onChanged(Map<String, TimingTripSettingViewModel.TimingTripSettingStruct> timingTripSettingStructMap) {
                if (timingTripSettingStructMap == null){
                    return;
                }
                Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                if (node == null){
                    return;
                }
                TimingTripSettingViewModel.TimingTripSettingStruct struct = timingTripSettingStructMap.get(mac);
                if (struct == null)
                    return;
                List<Object> valItem = struct.timingTripSetting;
                if (valItem != null && (Boolean) valItem.get(0)) {
                    valItem.set(0, false);
                    listener.onTimingTripSettingObserver(node, (String) valItem.get(1));
                }
            }
        });
    }


    // 额定电流、最大电流
    public static void ParamACObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Reports rated current, then maximum current, each guarded by its own flag. A post that
        // flags only the maximum produces only onParamMaxcurrentObserver.
        ParamACViewModel paramACViewModel = ViewModelHelper.getViewModel(activity, ParamACViewModel.class);
        try {
            paramACViewModel.getParamACLiveData().observe(activity, new Observer<Map<String, ParamACViewModel.ParamACStruct>>() {
                @Override
                public void onChanged(Map<String, ParamACViewModel.ParamACStruct> paramACStructMap) {
                    if (paramACStructMap == null){
                        return;
                    }
                    Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                    if (node == null){
                        return;
                    }
                    ParamACViewModel.ParamACStruct struct = paramACStructMap.get(mac);
                    if (struct == null)
                        return;
                    List<Object> valItem = struct.ratedCurrent;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamRatedcurrentObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.maxCurrent;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamMaxcurrentObserver(node, (String) valItem.get(1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // 其它参数
    public static void ParamOtherObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Reports ten settings as five value and delay pairs: voltage unbalance, current
        // unbalance, current weight, zero-sequence current and zero-ground voltage. Within each
        // pair the value comes before the delay. Missing lists (null) are skipped, not treated as
        // errors.
        ParamOtherViewModel paramOtherViewModel = ViewModelHelper.getViewModel(activity, ParamOtherViewModel.class);
        try {
            paramOtherViewModel.getParamOtherLiveData().observe(activity, new Observer<Map<String, ParamOtherViewModel.ParamOtherStruct>>() {
                @Override
                public void onChanged(Map<String, ParamOtherViewModel.ParamOtherStruct> paramOtherStructMap) {
                    if (paramOtherStructMap == null){
                        return;
                    }
                    Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                    if (node == null){
                        return;
                    }
                    ParamOtherViewModel.ParamOtherStruct struct = paramOtherStructMap.get(mac);
                    if (struct == null)
                        return;
                    List<Object> valItem = struct.volUnbalanceVal;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamUnbalanceVolValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.volUnbalanceDelay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamUnbalanceVolDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.curUnbalanceVal;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamUnbalanceCurValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.curUnbalanceDelay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamUnbalanceCurDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.weightCurVal;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurrentWeightValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.weightCurDelay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurrentWeightDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.zeroCurVal;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurrentZeroValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.zeroCurDelay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamCurrentZeroDelayObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.zeroGndVolVal;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamZeroGndValObserver(node, (String) valItem.get(1));
                    }
                    valItem = struct.zeroGndVolDelay;
                    if (valItem != null && (Boolean) valItem.get(0)) {
                        valItem.set(0, false);
                        listener.onParamZeroGndDelayObserver(node, (String) valItem.get(1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // date+time
    public static void DateTimeObserve(FragmentActivity activity, final String mac, final OnObserverListener listener){
        // Finds the DateTimeStruct for mac by exact key and reports the date, then the time, each
        // under its own flag. Unlike the list-based fields, the listener runs before the flag is
        // cleared: if onDateObserver throws, bDate stays true and the date is offered again on the
        // next delivery. DateTimeResponse's ACK_OK branch clears these same flags, which stops
        // this observer from reporting them afterwards.
        DateTimeViewModel dateTimeViewModel = ViewModelHelper.getViewModel(activity, DateTimeViewModel.class);
        dateTimeViewModel.getDateTimeMap().observe(activity, new Observer<Map<String, DateTimeStruct>>() {
            @Override
            public void onChanged(Map<String, DateTimeStruct> dateTimeMap) {
                if (dateTimeMap == null){
                    return;
                }
                Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                if (node == null){
                    return;
                }
                DateTimeStruct dateTime = dateTimeMap.get(mac);
                if (dateTime == null)
                    return;
                if (dateTime.isbDate()) {
                    listener.onDateObserver(node, dateTime.date);
                    dateTime.setbDate(false);
                }
                if (dateTime.isbTime()) {
                    listener.onTimeObserver(node, dateTime.time);
                    dateTime.setbTime(false);
                }
            }
        });

    }

// observe layer_2
    public static void VoltageObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        // Scans every entry and, for each key equal to tag ignoring case, reports the A, B, C, GND
        // and PE voltages whose flags are set. The loop does not stop at a match, so two keys
        // differing only in case would both be reported. The node is looked up once per delivery,
        // before the scan.
        VoltageViewModel voltageViewModel = getViewModel(activity, VoltageViewModel.class);
        voltageViewModel.getVoltageLiveData().observe(activity, new Observer<Map<String, VoltageViewModel.VoltageStruct>>() {
            @Override
            public void onChanged(Map<String, VoltageViewModel.VoltageStruct> voltageStructMap) {
                if(voltageStructMap == null){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }

                for (Map.Entry<String, VoltageViewModel.VoltageStruct> temp: voltageStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(tag)){
                        List<Object> voltage = temp.getValue().A_Voltage;
                        if (voltage != null && (Boolean) voltage.get(0)) {
                            voltage.set(0, false);
                            listener.onUpdateAVoltage(node, (String) voltage.get(1));
                        }
                        voltage = temp.getValue().B_Voltage;
                        if (voltage != null && (Boolean) voltage.get(0)) {
                            voltage.set(0, false);
                            listener.onUpdateBVoltage(node, (String) voltage.get(1));
                        }
                        voltage = temp.getValue().C_Voltage;
                        if (voltage != null && (Boolean) voltage.get(0)) {
                            voltage.set(0, false);
                            listener.onUpdateCVoltage(node, (String) voltage.get(1));
                        }
                        voltage = temp.getValue().GND_Voltage;
                        if (voltage != null && (Boolean) voltage.get(0)) {
                            voltage.set(0, false);
                            listener.onUpdateGNDVoltage(node, (String) voltage.get(1));
                        }
                        voltage = temp.getValue().PE_Voltage;
                        if (voltage != null && (Boolean) voltage.get(0)) {
                            voltage.set(0, false);
                            listener.onUpdatePEVoltage(node, (String) voltage.get(1));
                        }
                    }
                }

            }
        });
    }


    /**
     * Reports six current fields for the tagged device: the A, B and C phase currents, then their
     * three protection counterparts, each with its own listener method. The scan, like
     * VoltageObserve's, visits every key that matches case-insensitively.
     */
    public static void CurrentObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        ElecCurrentViewModel currentViewModel = ViewModelHelper.getViewModel(activity, ElecCurrentViewModel.class);
        currentViewModel.getElecCurrentLiveData().observe(activity, new Observer<Map<String, ElecCurrentViewModel.ElecCurrentStruct>>() {
            @Override
            public void onChanged(Map<String, ElecCurrentViewModel.ElecCurrentStruct> currentMap) {
                if (currentMap == null){
                    return;
                }
                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }

                for (Map.Entry<String, ElecCurrentViewModel.ElecCurrentStruct> temp: currentMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> current = temp.getValue().A_Current;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUpdateACurrent(node, (String) current.get(1));
                        }
                        current = temp.getValue().B_Current;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUpdateBCurrent(node, (String) current.get(1));
                        }
                        current = temp.getValue().C_Current;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUpdateCCurrent(node, (String) current.get(1));
                        }
                        current = temp.getValue().A_Current_Protect;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUpdateACurrent_Protect(node, (String) current.get(1));
                        }
                        current = temp.getValue().B_Current_Protect;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUpdateBCurrent_Protect(node, (String) current.get(1));
                        }
                        current = temp.getValue().C_Current_Protect;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUpdateCCurrent_Protect(node, (String) current.get(1));
                        }
                    }
                }
            }
        });
    }


    /**
     * Observes the N-phase current map and reports its single NCurrent field for matching keys.
     * Nothing here depends on the board type.
     */
    public static void MultipleItemObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        NCurrentViewModel nCurrentViewModel = ViewModelHelper.getViewModel(activity, NCurrentViewModel.class);
        nCurrentViewModel.getNCurrentLiveData().observe(activity, new Observer<Map<String, NCurrentViewModel.NCurrentStruct>>() {
            @Override
            public void onChanged(Map<String, NCurrentViewModel.NCurrentStruct> currentMap) {
                if (currentMap == null ){
                    return;
                }
                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, NCurrentViewModel.NCurrentStruct> temp: currentMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> current = temp.getValue().NCurrent;
                        if (current != null && (Boolean) current.get(0)) {
                            current.set(0, false);
                            listener.onUPdateNCurrent(node, (String) current.get(1));
                        }
                    }
                }
            }
        });
    }


    /**
     * Reports after-current readings, choosing the fields by the board type that the node
     * advertises. The node is looked up per delivery, so the board type comes from the node known
     * at that moment.
     */
    public static void AfterCurrentObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        AfterCurrentViewModel afterCurrentViewModel = ViewModelHelper.getViewModel(activity, AfterCurrentViewModel.class);
        afterCurrentViewModel.getAfterCurrentLiveData().observe(activity, new Observer<Map<String, AfterCurrentViewModel.AfterCurrentStruct>>() {
            @Override
            public void onChanged(Map<String, AfterCurrentViewModel.AfterCurrentStruct> afterCurrentMap) {
                if (afterCurrentMap == null ){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }

                for (Map.Entry<String, AfterCurrentViewModel.AfterCurrentStruct> temp: afterCurrentMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        // SINGLE_METER reports After_Current_1 and After_Current_2, while
                        // RAIL_METER reports After_Current_max_phase and After_Current_1. For any
                        // other board type nothing is reported and no flag is cleared, so those
                        // values stay pending. Example: on a RAIL_METER, a flagged After_Current_2
                        // produces no callback and keeps its flag set.
                        if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
                            List<Object> afterCurrent = temp.getValue().After_Current_1;
                            if (afterCurrent != null && (Boolean) afterCurrent.get(0)) {
                                afterCurrent.set(0, false);
                                listener.onUpdateAfterCurrent_1(node, (String) afterCurrent.get(1));
                            }
                            afterCurrent = temp.getValue().After_Current_2;
                            if (afterCurrent != null && (Boolean) afterCurrent.get(0)) {
                                afterCurrent.set(0, false);
                                listener.onUpdateAfterCurrent_2(node, (String) afterCurrent.get(1));
                            }
                        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
                            List<Object> afterCurrent = temp.getValue().After_Current_max_phase;
                            if (afterCurrent != null && (Boolean) afterCurrent.get(0)) {
                                afterCurrent.set(0, false);
                                listener.onUpdateAfterCurrent_maxPhase(node, (String) afterCurrent.get(1));
                            }
                            afterCurrent = temp.getValue().After_Current_1;
                            if (afterCurrent != null && (Boolean) afterCurrent.get(0)) {
                                afterCurrent.set(0, false);
                                listener.onUpdateAfterCurrent_1(node, (String) afterCurrent.get(1));
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Reports the frequency value of every entry whose key matches tag ignoring case. A delivery
     * whose Freq flag is false makes no call.
     */
    public static void FrequencyObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        FrequencyViewModel frequencyViewModel = ViewModelHelper.getViewModel(activity, FrequencyViewModel.class);
        frequencyViewModel.getFreqLiveData().observe(activity, new Observer<Map<String, FrequencyViewModel.FreqStruct>>() {
            @Override
            public void onChanged(Map<String, FrequencyViewModel.FreqStruct> freqMap) {
                if (freqMap == null ){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, FrequencyViewModel.FreqStruct> temp: freqMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> freq=temp.getValue().Freq;
                        if(freq!=null && (Boolean)freq.get(0)) {
                            freq.set(0,false);
                            listener.onUpdateFreq(node, (String) freq.get(1));
                        }
                    }
                }
            }
        });
    }


    /**
     * Reports voltage unbalance, then current unbalance. The same local list variable is reused
     * for both fields, and each has its own flag check and listener method.
     */
    public static void UnbalanceObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        UnbalanceRateViewModel unbalanceRateViewModel = ViewModelHelper.getViewModel(activity, UnbalanceRateViewModel.class);
        unbalanceRateViewModel.getUnbalanceLiveData().observe(activity, new Observer<Map<String, UnbalanceRateViewModel.UnbalanceStruct>>() {
            @Override
            public void onChanged(Map<String, UnbalanceRateViewModel.UnbalanceStruct> unbalanceMap) {
                if (unbalanceMap == null ){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, UnbalanceRateViewModel.UnbalanceStruct> temp: unbalanceMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> vol = temp.getValue().VolUnbalance;
                        if (vol != null && (Boolean) vol.get(0)) {
                            vol.set(0, false);
                            listener.onUPdateVolUnbalance(node, (String) vol.get(1));
                        }
                        vol = temp.getValue().CurUnbalance;
                        if (vol != null && (Boolean) vol.get(0)) {
                            vol.set(0, false);
                            listener.onUPdateCurUnbalance(node, (String) vol.get(1));
                        }
                    }
                }
            }
        });
    }



    //正向有功电能示值
    public static void PositiveActiveEnergyObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        // Reports the forward active energy total and then four further energy fields, each under
        // its own flag. The scan continues past a matching key, unlike the reactive-energy
        // observer below.
        PositiveActiveEnergyViewModel positiveActiveEnergyViewModel = ViewModelHelper.getViewModel(activity, PositiveActiveEnergyViewModel.class);
        positiveActiveEnergyViewModel.getPositiveActiveEnergyLiveData().observe(activity, new Observer<Map<String, PositiveActiveEnergyViewModel.PositiveActiveEnergyStruct>>() {
            @Override
            public void onChanged(Map<String, PositiveActiveEnergyViewModel.PositiveActiveEnergyStruct> currentEnergyMap) {
                if (currentEnergyMap == null ){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, PositiveActiveEnergyViewModel.PositiveActiveEnergyStruct> temp: currentEnergyMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> energy=temp.getValue().totalEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveActiveEnergy_total(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().fengEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveActiveEnergy_feng(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().pingEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveActiveEnergy_ping(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().guoEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveActiveEnergy_guo(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().jianEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveActiveEnergy_jian(node, (String) energy.get(1));
                        }
                    }
                }
            }
        });
    }


    //正向无功电能示值
    public static void PositiveReActiveEnergyObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        // Same five fields as the active-energy observer but for reactive energy. The loop breaks
        // at the first matching key, so only one entry is reported per delivery even if keys
        // differ only in case.
        PositiveReActiveEnergyViewModel positiveReActiveEnergyViewModel = ViewModelHelper.getViewModel(activity, PositiveReActiveEnergyViewModel.class);
        positiveReActiveEnergyViewModel.getPositiveReActiveEnergyLiveData().observe(activity, new Observer<Map<String, PositiveReActiveEnergyViewModel.PositiveReActiveEnergyStruct>>() {
            @Override
            public void onChanged(Map<String, PositiveReActiveEnergyViewModel.PositiveReActiveEnergyStruct> currentEnergyMap) {
                if (currentEnergyMap == null ){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, PositiveReActiveEnergyViewModel.PositiveReActiveEnergyStruct> temp: currentEnergyMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> energy=temp.getValue().totalEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveReActiveEnergy_total(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().fengEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveReActiveEnergy_feng(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().pingEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveReActiveEnergy_ping(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().guoEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveReActiveEnergy_guo(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().jianEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePositiveReActiveEnergy_jian(node, (String) energy.get(1));
                        }
                        break;
                    }
                }
            }
        });
    }


    //电能示值
    public static void EnergyObserve(FragmentActivity activity, final String tag, final OnObserverListener listener){
        // Reports the combined, forward and reverse total active energy and two combined reactive
        // totals, in that order. The scan stops after the first matching key.
        EnergyViewModel energyViewModel = ViewModelHelper.getViewModel(activity, EnergyViewModel.class);
        energyViewModel.getEnergyLiveData().observe(activity, new Observer<Map<String, EnergyViewModel.EnergyStruct>>() {
            @Override
            public void onChanged(Map<String, EnergyViewModel.EnergyStruct> energyMap) {
                if (energyMap==null)
                    return;
                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, EnergyViewModel.EnergyStruct> temp: energyMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> energy=temp.getValue().combTotalActiveEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdateCombTotalActiveEnergy(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().posTotalActiveEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdatePosTotalActiveEnergy(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().revTotalActiveEnergy;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdateRevTotalActiveEnergy(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().combTotalReactiveEnergy1;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdateCombTotalReactiveEnergy1(node, (String) energy.get(1));
                        }
                        energy=temp.getValue().combTotalReactiveEnergy2;
                        if(energy!=null && (Boolean)energy.get(0)) {
                            energy.set(0,false);
                            listener.onUpdateCombTotalReactiveEnergy2(node, (String) energy.get(1));
                        }
                        break;
                    }
                }
            }
        });
    }


    // sensor_temp
    public static void SensorTemperatureObserve(FragmentActivity activity, final String tag, final OnObserverAdapter listener){
        // Reports the two sensor temperatures, then the inner temperature, through the
        // adapter-style listener. The scan stops at the first matching key.
        SensorTemperatureViewModel sensorTemperatureViewModel = ViewModelHelper.getViewModel(activity, SensorTemperatureViewModel.class);
        sensorTemperatureViewModel.getSensorTemperatureLiveData().observe(activity, new Observer<Map<String, SensorTemperatureViewModel.SensorTemperatureStruct>>() {
            @Override
            public void onChanged(Map<String, SensorTemperatureViewModel.SensorTemperatureStruct> sensorTemperatureStructMap) {
                if (sensorTemperatureStructMap==null)
                    return;

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }

                for (Map.Entry<String, SensorTemperatureViewModel.SensorTemperatureStruct> temp: sensorTemperatureStructMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> temperature = temp.getValue().temperature_1;
                        if(temperature!=null && (Boolean)temperature.get(0)) {
                            temperature.set(0,false);
                            listener.onUpdateSensorTemp_1(node, (String) temperature.get(1));
                        }
                        temperature = temp.getValue().temperature_2;
                        if(temperature!=null && (Boolean)temperature.get(0)) {
                            temperature.set(0,false);
                            listener.onUpdateSensorTemp_2(node, (String) temperature.get(1));
                        }
                        temperature = temp.getValue().temperature_inner;
                        if(temperature!=null && (Boolean)temperature.get(0)) {
                            temperature.set(0,false);
                            listener.onUpdateSensorTemp_inner(node, (String) temperature.get(1));
                        }
                        break;
                    }
                }
            }
        });
    }

    // 电池电压
    public static void BatteryVoltageObserve(FragmentActivity activity, final String tag, final OnObserverAdapter listener){
        // Reports the battery voltage of the first entry whose key matches tag ignoring case. The
        // loop then breaks.
        BatteryVoltageViewModel batteryVoltageViewModel = ViewModelHelper.getViewModel(activity, BatteryVoltageViewModel.class);
        batteryVoltageViewModel.getBatteryVoltageLiveData().observe(activity, new Observer<Map<String, BatteryVoltageViewModel.BatteryVoltageStruct>>() {
            @Override
            public void onChanged(Map<String, BatteryVoltageViewModel.BatteryVoltageStruct> batteryVoltageStructMap) {
                if (batteryVoltageStructMap==null)
                    return;
                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, BatteryVoltageViewModel.BatteryVoltageStruct> temp: batteryVoltageStructMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> voltage = temp.getValue().batteryVoltage;
                        if(voltage!=null && (Boolean)voltage.get(0)) {
                            voltage.set(0,false);
                            listener.onUpdateBatteryVoltage(node, (String) voltage.get(1));
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Reports active, reactive and apparent power, power factor and average power, each under its
     * own flag. The scan does not break, so every key that matches case-insensitively is handled.
     */
    public static void PowerObserve(FragmentActivity activity, final String tag, final OnObserverAdapter listener){
        PowerViewModel powerViewModel = ViewModelHelper.getViewModel(activity, PowerViewModel.class);
        powerViewModel.getPowerLiveData().observe(activity, new Observer<Map<String, PowerViewModel.PowerStruct>>() {
            @Override
            public void onChanged(Map<String, PowerViewModel.PowerStruct> powerMap) {
                if (powerMap==null)
                    return;
                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }
                for (Map.Entry<String, PowerViewModel.PowerStruct> temp: powerMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> power = temp.getValue().activePower;
                        if(power!=null && (Boolean)power.get(0)) {
                            power.set(0,false);
                            listener.onUpdateActivePower(node, (String) power.get(1));
                        }
                        power = temp.getValue().reactivePower;
                        if(power!=null && (Boolean)power.get(0)) {
                            power.set(0,false);
                            listener.onUpdateReactivePower(node, (String) power.get(1));
                        }
                        power = temp.getValue().apparentPower;
                        if(power!=null && (Boolean)power.get(0)) {
                            power.set(0,false);
                            listener.onUpdateApparentPower(node, (String) power.get(1));
                        }
                        power = temp.getValue().powerFactor;
                        if(power!=null && (Boolean)power.get(0)) {
                            power.set(0,false);
                            listener.onUpdatePowerFactor(node, (String) power.get(1));
                        }
                        power = temp.getValue().averagePower;
                        if(power!=null && (Boolean)power.get(0)) {
                            power.set(0,false);
                            listener.onUpdateAveragePower(node, (String) power.get(1));
                        }
                    }
                }
            }
        });
    }


    //总脱扣记录情况
    public static void AccumuTotalRecordObserve(FragmentActivity activity, final String tag, final OnObserverAdapter listener){
        // Reports up to eleven trip and runtime counters for the tagged device, each with its own
        // listener method and flag. Example: if dealResult flagged only totalNumberTrip and
        // numberTestTrip, one delivery calls onUpdateTotalTrip and then onUpdateTestTrip and
        // leaves the other nine alone.
        AccumuTotalRecordViewModel accumuTotalRecordViewModel = ViewModelHelper.getViewModel(activity, AccumuTotalRecordViewModel.class);
        accumuTotalRecordViewModel.getTripTimesLiveData().observe(activity, new Observer<Map<String, AccumuTotalRecordViewModel.AccumuTotalRecordStruct>>() {
            @Override
            public void onChanged(Map<String, AccumuTotalRecordViewModel.AccumuTotalRecordStruct> tripTimesMap) {
                if (tripTimesMap==null)
                    return;

                Node node = Manager.getSharedInstance().getNodeWithTag(tag);
                if (node == null){
                    return;
                }

                for (Map.Entry<String, AccumuTotalRecordViewModel.AccumuTotalRecordStruct> temp: tripTimesMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(tag)) {
                        List<Object> number = temp.getValue().totalNumberDataZeros;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateTotalNumberDataZeros(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberExitAftercurProtect;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateExitAftercurProtect(node, (String) number.get(1));
                        }
                        number=temp.getValue().protectRuntime;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateProtectRuntime(node, (String) number.get(1));
                        }
                        number=temp.getValue().totalNumberTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateTotalTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberLockTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateLockTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberAftercurTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateAftercurTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberCurProtectTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateCurProtectTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberVolProtectTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateVolProtectTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberManualLockTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateManualLockTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberLackzeroProtectTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateLackzeroProtectTrip(node, (String) number.get(1));
                        }
                        number=temp.getValue().numberTestTrip;
                        if(number!=null && (Boolean)number.get(0)) {
                            number.set(0,false);
                            listener.onUpdateTestTrip(node, (String) number.get(1));
                        }
                    }
                }
            }
        });
    }


    // 最大和最小值记录
    public static void MaxMinRecordPerDayObserve(FragmentActivity activity, final String tag, FeatureMeterMaxMinRecordPerDay.PeakRecordType peakRecordType, final OnObserverAdapter listener){
        // The node is looked up once, at registration, and captured by whichever observer is
        // registered. If no node has this tag yet, the method returns without observing anything,
        // so it must be called after the node is known. peakRecordType selects a single LiveData
        // to observe; a type with no case registers nothing.
        Node node = Manager.getSharedInstance().getNodeWithTag(tag);
        if (node == null){
            return;
        }
        switch(peakRecordType){
            case RECORD_AFTER_CURRENT_PEAK:
                RecordPeakAftercurViewModel recordPeakAftercurViewModel = ViewModelHelper.getViewModel(activity, RecordPeakAftercurViewModel.class);
                recordPeakAftercurViewModel.getRecordPeakAftercurLiveData().observe(activity, new Observer<Map<String, RecordPeakAftercurViewModel.RecordPeakAftercurStruct>>() {
                    @Override
                    public void onChanged(Map<String, RecordPeakAftercurViewModel.RecordPeakAftercurStruct> recordPeakAftercurStructMap) {
                        if (recordPeakAftercurStructMap == null) {
                            return;
                        }
                        for (Map.Entry<String, RecordPeakAftercurViewModel.RecordPeakAftercurStruct> temp : recordPeakAftercurStructMap.entrySet()) {
                            if (!temp.getKey().equalsIgnoreCase(tag)) {
                                continue;
                            }
                            // Within a matching entry the maximum is checked first, and the loop
                            // breaks after any report, so one delivery reports at most one record.
                            // Example: with both max and min flagged, the first delivery reports
                            // the max and clears its flag; the min stays flagged until this
                            // LiveData is delivered again. Index 1 must hold an
                            // AfterCurMaxPhaseMaxMinVal for the cast to succeed.
                            List<Object> afterCurMaxPhaseMaxVals = temp.getValue().afterCurMaxPhaseMaxVals;
                            if (afterCurMaxPhaseMaxVals != null && (Boolean) afterCurMaxPhaseMaxVals.get(0)) {
                                afterCurMaxPhaseMaxVals.set(0, false);
                                listener.onUpdateMaxPhaseMaxValRecord(node, (FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal) afterCurMaxPhaseMaxVals.get(1));
                                break;
                            }
                            List<Object> afterCurMaxPhaseMinVals = temp.getValue().afterCurMaxPhaseMinVals;
                            if (afterCurMaxPhaseMinVals != null && (Boolean) afterCurMaxPhaseMinVals.get(0)) {
                                afterCurMaxPhaseMinVals.set(0, false);
                                listener.onUpdateMaxPhaseMinValRecord(node, (FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal) afterCurMaxPhaseMinVals.get(1));
                                break;
                            }

                        }
                    }
                });

                break;
            case RECORD_CURRENT_PEAK:
                RecordPeakCurrentViewModel recordPeakCurrentViewModel = ViewModelHelper.getViewModel(activity, RecordPeakCurrentViewModel.class);
                recordPeakCurrentViewModel.getRecordPeakCurrentLiveData().observe(activity, new Observer<Map<String, RecordPeakCurrentViewModel.RecordPeakCurrentStruct>>() {
                    @Override
                    public void onChanged(Map<String, RecordPeakCurrentViewModel.RecordPeakCurrentStruct> recordPeakCurrentStructMap) {
                        if (recordPeakCurrentStructMap == null) {
                            return;
                        }
                        for (Map.Entry<String, RecordPeakCurrentViewModel.RecordPeakCurrentStruct> temp : recordPeakCurrentStructMap.entrySet()) {
                            if (!temp.getKey().equalsIgnoreCase(tag)) {
                                continue;
                            }
                            // Same max-before-min rule for phase-A current records. Index 1 is
                            // cast to MaxMinCurrent, so the view model must store that type there.
                            List<Object> aMaxCurrent = temp.getValue().A_MaxCurrent;
                            if (aMaxCurrent != null && (Boolean) aMaxCurrent.get(0)) {
                                aMaxCurrent.set(0, false);
                                listener.onUpdateAMaxCurrentRecord(node, (FeatureMeterMaxMinRecordPerDay.MaxMinCurrent)aMaxCurrent.get(1));
                                break;
                            }
                            List<Object> aMinCurrent = temp.getValue().A_MinCurrent;
                            if (aMinCurrent != null && (Boolean) aMinCurrent.get(0)) {
                                aMinCurrent.set(0, false);
                                listener.onUpdateAMinCurrentRecord(node, (FeatureMeterMaxMinRecordPerDay.MaxMinCurrent)aMinCurrent.get(1));
                                break;
                            }

                        }
                    }
                });
                break;
            case RECORD_VOLTAGE_PEAK:
                RecordPeakVoltageViewModel recordPeakVoltageViewModel = ViewModelHelper.getViewModel(activity, RecordPeakVoltageViewModel.class);
                recordPeakVoltageViewModel.getRecordPeakVoltageLiveData().observe(activity, new Observer<Map<String, RecordPeakVoltageViewModel.RecordPeakVoltageStruct>>() {
                    @Override
                    public void onChanged(Map<String, RecordPeakVoltageViewModel.RecordPeakVoltageStruct> recordPeakVoltageStructMap) {
                        if (recordPeakVoltageStructMap == null) {
                            return;
                        }
                        for (Map.Entry<String, RecordPeakVoltageViewModel.RecordPeakVoltageStruct> temp : recordPeakVoltageStructMap.entrySet()) {
                            if (!temp.getKey().equalsIgnoreCase(tag)) {
                                continue;
                            }
                            // Same rule for phase-A voltage records, with index 1 cast to
                            // MaxMinVoltage. A minimum flagged alongside a maximum waits for the
                            // next delivery.
                            List<Object> aMaxVoltage = temp.getValue().A_MaxVoltage;
                            if (aMaxVoltage != null && (Boolean) aMaxVoltage.get(0)) {
                                aMaxVoltage.set(0, false);
                                listener.onUpdateAMaxVoltageRecord(node, (FeatureMeterMaxMinRecordPerDay.MaxMinVoltage) aMaxVoltage.get(1));
                                break;
                            }
                            List<Object> aMinVoltage = temp.getValue().A_MinVoltage;
                            if (aMinVoltage != null && (Boolean) aMinVoltage.get(0)) {
                                aMinVoltage.set(0, false);
                                listener.onUpdateAMinVoltageRecord(node, (FeatureMeterMaxMinRecordPerDay.MaxMinVoltage) aMinVoltage.get(1));
                                break;
                            }

                        }
                    }
                });
                break;
        }

    }


    // eventAlarm
    public static void EventAlarmObserve(FragmentActivity activity, final String mac, final OnObserverListener listener){
        // Passes the whole SparseArray for the matching device, plus the view model, to the
        // listener. No per-item flag is checked here, so the listener gets every stored alarm on
        // each delivery and must work out itself what is new. No node lookup is done, and the scan
        // stops at the first matching key.
        EventAlarmViewModel eventAlarmViewModel = ViewModelHelper.getViewModel(activity, EventAlarmViewModel.class);
        eventAlarmViewModel.getEventAlarmLiveData().observe(activity, new Observer<Map<String, SparseArray<EventAlarmViewModel.EventAlarmStruct>>>() {
            @Override
            public void onChanged(Map<String, SparseArray<EventAlarmViewModel.EventAlarmStruct>> eventAlarmStructMap) {
                if (eventAlarmStructMap == null){
                    return;
                }

                for (Map.Entry<String, SparseArray<EventAlarmViewModel.EventAlarmStruct>> temp : eventAlarmStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        listener.onEventAlarmValObserver(eventAlarmViewModel, temp.getValue());
                        break;
                    }
                }
            }
        });
    }


    // eventAftercurOverlimit
    public static void EventAftercurOverlimitObserve(NodeMainActivity activity, final String mac, final OnObserverAdapter listener){
        // Passes the over-limit event array for the first matching device to the listener together
        // with the view model. Deliveries only happen when EventAfterCurOverResponse posts, which
        // needs the insert flag or a first identifier element of -1.
        EventAftercurOverlimitViewModel eventAftercurOverlimitViewModel = ViewModelHelper.getViewModel(activity, EventAftercurOverlimitViewModel.class);
        eventAftercurOverlimitViewModel.getEventAftercurOverLimitLiveData().observe(activity, new Observer<Map<String, SparseArray<EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct>>>() {
            @Override
            public void onChanged(Map<String, SparseArray<EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct>> eventAlarmStructMap) {
                if (eventAlarmStructMap == null){
                    return;
                }

                for (Map.Entry<String, SparseArray<EventAftercurOverlimitViewModel.EventAftercurOverlimitStruct>> temp : eventAlarmStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        listener.onEventAftercurOverlimitObserver(eventAftercurOverlimitViewModel, temp.getValue());
                        break;
                    }
                }
            }
        });
    }



    // eventAftercurAlarm
    public static void EventAftercurAlarmObserve(NodeMainActivity activity, final String mac, final OnObserverAdapter listener){
        // Same hand-off for after-current alarm events. The scan stops at the first matching key,
        // and no per-item filtering happens here.
        EventAftercurAlarmViewModel eventAftercurAlarmViewModel = ViewModelHelper.getViewModel(activity, EventAftercurAlarmViewModel.class);
        eventAftercurAlarmViewModel.getEventAftercurAlarmLiveData().observe(activity, new Observer<Map<String, SparseArray<EventAftercurAlarmViewModel.EventAftercurAlarmStruct>>>() {
            @Override
            public void onChanged(Map<String, SparseArray<EventAftercurAlarmViewModel.EventAftercurAlarmStruct>> eventAlarmStructMap) {
                if (eventAlarmStructMap == null){
                    return;
                }

                for (Map.Entry<String, SparseArray<EventAftercurAlarmViewModel.EventAftercurAlarmStruct>> temp : eventAlarmStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        listener.onEventAftercurAlarmValObserver(eventAftercurAlarmViewModel, temp.getValue());
                        break;
                    }
                }
            }
        });
    }



    // eventAftercurRecord
    public static void EventAftercurRecordObserve(NodeMainActivity activity, final String mac, final OnObserverAdapter listener){
        // Passes the after-current record array to the listener. The loop has no break, so every
        // key that matches mac ignoring case is passed on, each as its own call.
        EventAftercurRecordViewModel eventAftercurRecordViewModel = ViewModelHelper.getViewModel(activity, EventAftercurRecordViewModel.class);
        eventAftercurRecordViewModel.getEventAftercurRecordLiveData().observe(activity, new Observer<Map<String, SparseArray<EventAftercurRecordViewModel.EventAftercurRecordStruct>>>() {
            @Override
            public void onChanged(Map<String, SparseArray<EventAftercurRecordViewModel.EventAftercurRecordStruct>> eventAlarmStructMap) {
                if (eventAlarmStructMap == null){
                    return;
                }

                for (Map.Entry<String, SparseArray<EventAftercurRecordViewModel.EventAftercurRecordStruct>> temp : eventAlarmStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        listener.onEventAftercurRecordObserver(eventAftercurRecordViewModel, temp.getValue());
                    }
                }
            }
        });
    }




    // eventProtectTrip
    public static void EventProtectTripObserve(NodeMainActivity activity, final String mac, final OnObserverAdapter listener){
        // Passes the protection-trip event array and view model for each matching key. As in
        // EventAftercurRecordObserve, the scan continues after a match.
        EventProtectTripViewModel eventProtectTripViewModel = ViewModelHelper.getViewModel(activity, EventProtectTripViewModel.class);
        eventProtectTripViewModel.getEventProtectTripLiveData().observe(activity, new Observer<Map<String, SparseArray<EventProtectTripViewModel.EventProtectTripStruct>>>() {
            @Override
            public void onChanged(Map<String, SparseArray<EventProtectTripViewModel.EventProtectTripStruct>> eventAlarmStructMap) {
                if (eventAlarmStructMap == null){
                    return;
                }

                for (Map.Entry<String, SparseArray<EventProtectTripViewModel.EventProtectTripStruct>> temp : eventAlarmStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        listener.onEventProtectTripObserver(eventProtectTripViewModel, temp.getValue());
                    }
                }
            }
        });
    }


    // eventProtectTripSelfTest
    public static void EventProtectSelfTestObserve(NodeMainActivity activity, final String mac, final OnObserverAdapter listener){
        // Passes the self-check event array for each matching key. The listener gets the view
        // model rather than a node, and no node lookup is done here.
        EventProtectSelfTestViewModel eventProtectSelfTestViewModel = ViewModelHelper.getViewModel(activity, EventProtectSelfTestViewModel.class);
        eventProtectSelfTestViewModel.getEventProtectSelfcheckLiveData().observe(activity, new Observer<Map<String, SparseArray<EventProtectSelfTestViewModel.EventProtectSelfcheckStruct>>>() {
            @Override
            public void onChanged(Map<String, SparseArray<EventProtectSelfTestViewModel.EventProtectSelfcheckStruct>> eventAlarmStructMap) {
                if (eventAlarmStructMap == null){
                    return;
                }

                for (Map.Entry<String, SparseArray<EventProtectSelfTestViewModel.EventProtectSelfcheckStruct>> temp : eventAlarmStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        listener.onEventProtectSelfTestObserver(eventProtectSelfTestViewModel, temp.getValue());
                    }
                }
            }
        });
    }



    // 运行状态
    public static void RunningStatusObserve(NodeMainActivity activity, final String mac, final OnObserverAdapter listener){
        // status1 and status2 are each a flag-and-value list. Index 1 is passed as a plain Object
        // together with the view model rather than the node, so the listener has to handle its
        // type. No node lookup is done, so reports go out even when no node with this tag is
        // known.
        RunningStatusViewModel runningStatusViewModel = ViewModelHelper.getViewModel(activity, RunningStatusViewModel.class);
        runningStatusViewModel.getRunningStatusLiveDate().observe(activity, new Observer<Map<String, RunningStatusViewModel.RunningStatusStruct>>() {
            @Override
            public void onChanged(Map<String, RunningStatusViewModel.RunningStatusStruct> runningStatusStructMap) {
                if (runningStatusStructMap == null){
                    return;
                }

                for (Map.Entry<String, RunningStatusViewModel.RunningStatusStruct> temp : runningStatusStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        RunningStatusViewModel.RunningStatusStruct struct = temp.getValue();
                        if (struct.status1 != null && (Boolean) struct.status1.get(0)) {
                            struct.status1.set(0, false);
                            listener.onRunningStatusOneObserver(runningStatusViewModel, struct.status1.get(1));
                        }
                        if (struct.status2 != null && (Boolean) struct.status2.get(0)) {
                            struct.status2.set(0, false);
                            listener.onRunningStatusTwoObserver(runningStatusViewModel, struct.status2.get(1));
                        }
                    }
                }
            }
        });
    }


    // 控制字
    public static void ControlWordObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Reports up to five control words, each a flag-and-value list whose raw index 1 is passed
        // with the view model. Every key matching mac ignoring case is handled, and each word's
        // flag is cleared before its listener call.
        ControlWordViewModel controlWordViewModel = ViewModelHelper.getViewModel(activity, ControlWordViewModel.class);
        controlWordViewModel.getControlWordLiveDate().observe(activity, new Observer<Map<String, ControlWordViewModel.ControlWordStruct>>() {
            @Override
            public void onChanged(Map<String, ControlWordViewModel.ControlWordStruct> cmdWordStructMap) {
                if (cmdWordStructMap == null){
                    return;
                }

                for (Map.Entry<String, ControlWordViewModel.ControlWordStruct> temp : cmdWordStructMap.entrySet()){
                    if (temp.getKey().equalsIgnoreCase(mac)){
                        ControlWordViewModel.ControlWordStruct struct = temp.getValue();
                        if (struct.ctrWord_1 != null && (Boolean) struct.ctrWord_1.get(0)) {
                            struct.ctrWord_1.set(0, false);
                            listener.onControlWordOneObserver(controlWordViewModel, struct.ctrWord_1.get(1));
                        }
                        if (struct.ctrWord_2 != null && (Boolean) struct.ctrWord_2.get(0)) {
                            struct.ctrWord_2.set(0, false);
                            listener.onControlWordTwoObserver(controlWordViewModel, struct.ctrWord_2.get(1));
                        }
                        if (struct.ctrWord_3 != null && (Boolean) struct.ctrWord_3.get(0)) {
                            struct.ctrWord_3.set(0, false);
                            listener.onControlWordThreeObserver(controlWordViewModel, struct.ctrWord_3.get(1));
                        }
                        if (struct.ctrWord_4 != null && (Boolean) struct.ctrWord_4.get(0)) {
                            struct.ctrWord_4.set(0, false);
                            listener.onControlWordFourObserver(controlWordViewModel, struct.ctrWord_4.get(1));
                        }
                        if (struct.ctrWord_5 != null && (Boolean) struct.ctrWord_5.get(0)) {
                            struct.ctrWord_5.set(0, false);
                            listener.onControlWordFiveObserver(controlWordViewModel, struct.ctrWord_5.get(1));
                        }
                    }
                }
            }
        });
    }


    // 命令处理
    public static void CmdControlObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        // Registers three observers at once, one for each command view model: remote trip, remote
        // closing and simulated trip. Each finds the device's entry and, if its cmdParam flag is
        // set, clears it and passes index 1 as a byte array and index 2 as a String to the
        // matching listener method. The listener call sits in its own try, so a failing cast or
        // listener is printed while the flag stays cleared.
        final Ctl_RemoteTripViewModel ctlRemoteTripViewModel = ViewModelHelper.getViewModel(activity, Ctl_RemoteTripViewModel.class);
        ctlRemoteTripViewModel.getCtl_RemoteTripLiveDate().observe(activity, new Observer<Map<String, Ctl_RemoteTripViewModel.Ctl_RemoteTripStruct>>() {
            @Override
            public void onChanged(Map<String, Ctl_RemoteTripViewModel.Ctl_RemoteTripStruct> remoteTripStructMap) {

                for (Map.Entry<String, Ctl_RemoteTripViewModel.Ctl_RemoteTripStruct> temp : remoteTripStructMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(mac)) {
                        Ctl_RemoteTripViewModel.Ctl_RemoteTripStruct struct = temp.getValue();
                        if (struct.cmdParam != null && (Boolean) struct.cmdParam.get(0)) {
                            struct.cmdParam.set(0, false);
                            try{
                                listener.onCmdControl_remoteTrip(ctlRemoteTripViewModel,(byte[])struct.cmdParam.get(1),(String) struct.cmdParam.get(2));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        });

        // Remote-closing observer with the same layout as the remote-trip one: flag at index 0,
        // byte array at 1, String at 2.
        final Ctl_RemoteClosingViewModel ctlRemoteClosingViewModel = ViewModelHelper.getViewModel(activity, Ctl_RemoteClosingViewModel.class);
        ctlRemoteClosingViewModel.getCtl_RemoteClosingLiveDate().observe(activity, new Observer<Map<String, Ctl_RemoteClosingViewModel.Ctl_RemoteClosingStruct>>() {
            @Override
            public void onChanged(Map<String, Ctl_RemoteClosingViewModel.Ctl_RemoteClosingStruct> remoteClosingStructMap) {

                for (Map.Entry<String, Ctl_RemoteClosingViewModel.Ctl_RemoteClosingStruct> temp : remoteClosingStructMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(mac)) {
                        Ctl_RemoteClosingViewModel.Ctl_RemoteClosingStruct struct = temp.getValue();
                        if (struct.cmdParam != null && (Boolean) struct.cmdParam.get(0)) {
                            struct.cmdParam.set(0, false);
                            try{
                                listener.onCmdControl_remoteClosing(ctlRemoteClosingViewModel,(byte[])struct.cmdParam.get(1),(String) struct.cmdParam.get(2));

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        });

        // Simulated-trip observer. It is registered last, but each of the three observers fires on
        // its own LiveData, independently of the others.
        final Ctl_SimulateTripViewModel ctlSimulateTripViewModel = ViewModelHelper.getViewModel(activity, Ctl_SimulateTripViewModel.class);
        ctlSimulateTripViewModel.getCtl_SimulateTripLiveDate().observe(activity, new Observer<Map<String, Ctl_SimulateTripViewModel.Ctl_SimulateTripStruct>>() {
            @Override
            public void onChanged(Map<String, Ctl_SimulateTripViewModel.Ctl_SimulateTripStruct> simulateTripStructMap) {

                for (Map.Entry<String, Ctl_SimulateTripViewModel.Ctl_SimulateTripStruct> temp : simulateTripStructMap.entrySet()) {
                    if (temp.getKey().equalsIgnoreCase(mac)) {
                        Ctl_SimulateTripViewModel.Ctl_SimulateTripStruct struct = temp.getValue();
                        if (struct.cmdParam != null && (Boolean) struct.cmdParam.get(0)) {
                            struct.cmdParam.set(0, false);
                            try{
                                listener.onCmdControl_simulateTrip(ctlSimulateTripViewModel, (byte[])struct.cmdParam.get(1),(String) struct.cmdParam.get(2));

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        });

    }

    // 参数设置-通用，管理码，通讯地址，波特率，协议类型, 设备型号，电表型号，生产日期，出厂编号，固件版本，硬件版本
    public static CheckResult ParamDeviceInfoResponse(NodeMainActivity activity, BleResponsMsg eventMsg){
        // Posts the device-info map after every reply, whatever the ack, because
        // ParamDeviceInfoObserve filters each field itself with isGet and isSuccess. Only ACK_OK
        // adds the success message. No fault toast is shown, so a failed exchange is visible only
        // through the returned result and through what the observer's checks let through.
        ParamDeviceInfoViewModel paramDeviceInfoViewModel = ViewModelHelper.getViewModel(activity, ParamDeviceInfoViewModel.class);
        CheckResult result = paramDeviceInfoViewModel.dealResult(activity, eventMsg.node,eventMsg.finalidentify,eventMsg.bytes,eventMsg.featureMeter);
        if(result.ack == CheckResult.AckType.ACK_OK){
            Utils.ToastShow(activity, "设置成功");
        }
        paramDeviceInfoViewModel.getParamDeviceInfoLiveData().postValue(paramDeviceInfoViewModel.getParamDeviceInfoValue());
        return result;
    }


    /**
     * Each field list here carries more than a flag and a value: index 0 is the change flag, index
     * 3 the String value, and isGet and isSuccess inspect the list to decide whether to report. A
     * field reaches the listener only when it is flagged, is a get, and succeeded. The flag is
     * cleared in every case, so an entry that fails those checks is consumed without a callback.
     * The scan breaks after the first matching key.
     */
    public static void ParamDeviceInfoObserve(FragmentActivity activity, final String mac, final OnObserverAdapter listener){
        ParamDeviceInfoViewModel paramDeviceInfoViewModel = ViewModelHelper.getViewModel(activity, ParamDeviceInfoViewModel.class);
        paramDeviceInfoViewModel.getParamDeviceInfoLiveData().observe(activity, new Observer<Map<String, ParamDeviceInfoViewModel.ParamDeviceInfoStruct>>() {
            @Override
            public void onChanged(Map<String, ParamDeviceInfoViewModel.ParamDeviceInfoStruct> devInfoStructMap) {
                if (devInfoStructMap == null){
                    return;
                }

                Node node = Manager.getSharedInstance().getNodeWithTag(mac);
                if (node == null){
                    return;
                }

                for (Map.Entry<String, ParamDeviceInfoViewModel.ParamDeviceInfoStruct> temp : devInfoStructMap.entrySet()){
                    if (mac.equalsIgnoreCase(temp.getKey())){
                        ParamDeviceInfoViewModel.ParamDeviceInfoStruct struct = temp.getValue();
                        List<Object> valItem = struct.commAddress;

                        // The communication address follows the same rule in nested form: it is
                        // reported only for a successful get. Its flag is cleared before either
                        // check runs.
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem)){
                                if ( ParamDeviceInfoViewModel.isSuccess(valItem)){
                                    listener.onCommAddrObserver(node, (String)valItem.get(3));
                                }
                            }
                            else{
                                ParamDeviceInfoViewModel.isSuccess(valItem);
                            }
                        }
                        // The remaining fields repeat the combined isGet-and-isSuccess test in
                        // order, from baud rate to hardware version. Adding a field means adding
                        // its own flag, test and listener call in the same shape.
                        valItem = struct.baudRate;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onBaudRateObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.protocolVersion;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onProtocolVersionObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.deviceNumber;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onDeviceNumberObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.deviceType;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onDeviceTypeObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.AMCNumber;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onAMCNumberObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.dateOfManufacture;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onDataOfManufactureObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.factoryCode;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onFactoryCodeObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.firmwareVersion;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onFirmwareVersionObserver(node, (String)valItem.get(3));
                            }
                        }
                        valItem = struct.hardwareVersion;
                        if (valItem != null && (Boolean)valItem.get(0)){
                            valItem.set(0, false);
                            if (ParamDeviceInfoViewModel.isGet(valItem) && ParamDeviceInfoViewModel.isSuccess(valItem)){
                                listener.onHardwareVersionObserver(node, (String)valItem.get(3));
                            }
                        }
                        break;
                    }
                }
            }
        });
    }
}
