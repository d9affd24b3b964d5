/*
 * Declares the view handles and bindable variables for the activity_history_detail_statistic
 * layout. It has four section layouts and max and min head, time and value text views for current,
 * leakage and voltage, plus a reset value, a progress bar and selection texts. Variables such as a
 * presenter, two device objects, a list, two maps, a day bean, two click handlers and a
 * time-picker builder sit in protected fields. Getters return them directly, while the setters are
 * abstract and left to a subclass. Static inflate and bind methods create or attach an instance
 * through ViewDataBinding using the layout's resource ID.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.bean.binding.StatisticDayBean;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.presenter.HttpPresenter;

public abstract class ActivityHistoryDetailStatisticBinding extends ViewDataBinding {
    /**
     * Each final view field is assigned exactly once, in the constructor, from the argument in the
     * same position.
     */
    @NonNull
    public final LinearLayout llCurrentStatistic;
    @NonNull
    public final LinearLayout llLeakageStatistic;
    @NonNull
    public final LinearLayout llResetStatistic;
    @NonNull
    public final LinearLayout llVoltageStatistic;
    @NonNull
    public final ProgressBar progressbarStatistic;
    @NonNull
    public final TextView tvChooseChannelStatistic;
    @NonNull
    public final TextView tvMaxHeadCurrent;
    @NonNull
    public final TextView tvMaxHeadLeakage;
    @NonNull
    public final TextView tvMaxHeadVoltage;
    @NonNull
    public final TextView tvMaxTimeCurrent;
    @NonNull
    public final TextView tvMaxTimeLeakage;
    @NonNull
    public final TextView tvMaxTimeVoltage;
    @NonNull
    public final TextView tvMaxValCurrent;
    @NonNull
    public final TextView tvMaxValLeakage;
    @NonNull
    public final TextView tvMaxValVoltage;
    @NonNull
    public final TextView tvMinHeadCurrent;
    @NonNull
    public final TextView tvMinHeadLeakage;
    @NonNull
    public final TextView tvMinHeadVoltage;
    @NonNull
    public final TextView tvMinTimeCurrent;
    @NonNull
    public final TextView tvMinTimeLeakage;
    @NonNull
    public final TextView tvMinTimeVoltage;
    @NonNull
    public final TextView tvMinValCurrent;
    @NonNull
    public final TextView tvMinValLeakage;
    @NonNull
    public final TextView tvMinValVoltage;
    @NonNull
    public final TextView tvSelectDataStatistic;
    @NonNull
    public final TextView tvStatisticHead;
    @NonNull
    public final TextView tvValReset;
    /**
     * The bindable variable fields are protected so a subclass can read them while binding; like
     * any object field they start null.
     */
    @Bindable
    protected HttpPresenter mHttpPresenter;
    @Bindable
    protected NBDevice mNbDevice;
    @Bindable
    protected DeviceInfo mDeviceInfo;
    /**
     * List and Map are raw types, so element and key types are not checked at compile time.
     */
    @Bindable
    protected List mServerList;
    @Bindable
    protected Map mProgressInfoMap;
    @Bindable
    protected Map mDateMap;
    @Bindable
    protected StatisticDayBean mStatisticDayBean;
    @Bindable
    protected ClickEvent mClickEvent;
    /**
     * This ClickEvent comes from a different package than mClickEvent's type, so the two fields
     * and their setters are not interchangeable.
     */
    @Bindable
    protected net.dalvovel.customdialog.event.ClickEvent mClickEvent2;
    @Bindable
    protected TimePickerBuilder mTimerPickerBuild;

    /**
     * The constructor only stores the views and does no lookup. Because most parameters share the
     * TextView type, arguments passed in the wrong order would silently swap fields instead of
     * failing.
     */
    protected ActivityHistoryDetailStatisticBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCurrentStatistic, LinearLayout llLeakageStatistic, LinearLayout llResetStatistic, LinearLayout llVoltageStatistic, ProgressBar progressbarStatistic, TextView tvChooseChannelStatistic, TextView tvMaxHeadCurrent, TextView tvMaxHeadLeakage, TextView tvMaxHeadVoltage, TextView tvMaxTimeCurrent, TextView tvMaxTimeLeakage, TextView tvMaxTimeVoltage, TextView tvMaxValCurrent, TextView tvMaxValLeakage, TextView tvMaxValVoltage, TextView tvMinHeadCurrent, TextView tvMinHeadLeakage, TextView tvMinHeadVoltage, TextView tvMinTimeCurrent, TextView tvMinTimeLeakage, TextView tvMinTimeVoltage, TextView tvMinValCurrent, TextView tvMinValLeakage, TextView tvMinValVoltage, TextView tvSelectDataStatistic, TextView tvStatisticHead, TextView tvValReset) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCurrentStatistic = llCurrentStatistic;
        this.llLeakageStatistic = llLeakageStatistic;
        this.llResetStatistic = llResetStatistic;
        this.llVoltageStatistic = llVoltageStatistic;
        this.progressbarStatistic = progressbarStatistic;
        this.tvChooseChannelStatistic = tvChooseChannelStatistic;
        this.tvMaxHeadCurrent = tvMaxHeadCurrent;
        this.tvMaxHeadLeakage = tvMaxHeadLeakage;
        this.tvMaxHeadVoltage = tvMaxHeadVoltage;
        this.tvMaxTimeCurrent = tvMaxTimeCurrent;
        this.tvMaxTimeLeakage = tvMaxTimeLeakage;
        this.tvMaxTimeVoltage = tvMaxTimeVoltage;
        this.tvMaxValCurrent = tvMaxValCurrent;
        this.tvMaxValLeakage = tvMaxValLeakage;
        this.tvMaxValVoltage = tvMaxValVoltage;
        this.tvMinHeadCurrent = tvMinHeadCurrent;
        this.tvMinHeadLeakage = tvMinHeadLeakage;
        this.tvMinHeadVoltage = tvMinHeadVoltage;
        this.tvMinTimeCurrent = tvMinTimeCurrent;
        this.tvMinTimeLeakage = tvMinTimeLeakage;
        this.tvMinTimeVoltage = tvMinTimeVoltage;
        this.tvMinValCurrent = tvMinValCurrent;
        this.tvMinValLeakage = tvMinValLeakage;
        this.tvMinValVoltage = tvMinValVoltage;
        this.tvSelectDataStatistic = tvSelectDataStatistic;
        this.tvStatisticHead = tvStatisticHead;
        this.tvValReset = tvValReset;
    }

    /**
     * Each getter returns the stored field directly, null until something assigns it.
     */
    public @Nullable HttpPresenter getHttpPresenter() {
        return mHttpPresenter;
    }

    /**
     * Abstract: each setter's storage and refresh behaviour is defined by the implementing
     * subclass.
     */
    public abstract void setHttpPresenter(@Nullable HttpPresenter httpPresenter);

    public @Nullable NBDevice getNbDevice() {
        return mNbDevice;
    }

    public abstract void setNbDevice(@Nullable NBDevice nbDevice);

    public @Nullable DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);

    public @Nullable List getServerList() {
        return mServerList;
    }

    public abstract void setServerList(@Nullable List serverList);

    public @Nullable Map getProgressInfoMap() {
        return mProgressInfoMap;
    }

    public abstract void setProgressInfoMap(@Nullable Map progressInfoMap);

    public @Nullable Map getDateMap() {
        return mDateMap;
    }

    public abstract void setDateMap(@Nullable Map dateMap);

    public @Nullable StatisticDayBean getStatisticDayBean() {
        return mStatisticDayBean;
    }

    public abstract void setStatisticDayBean(@Nullable StatisticDayBean statisticDayBean);

    public @Nullable ClickEvent getClickEvent() {
        return mClickEvent;
    }

    public abstract void setClickEvent(@Nullable ClickEvent clickEvent);

    public @Nullable net.dalvovel.customdialog.event.ClickEvent getClickEvent2() {
        return mClickEvent2;
    }

    public abstract void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent clickEvent2);

    public @Nullable TimePickerBuilder getTimerPickerBuild() {
        return mTimerPickerBuild;
    }

    public abstract void setTimerPickerBuild(@Nullable TimePickerBuilder timerPickerBuild);

    /**
     * DataBindingUtil's default component is used here, and it may be null when none has been set.
     */
    @NonNull
    public static ActivityHistoryDetailStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object and passed straight through. inflateInternal inflates the
     * layout by resource ID into root, attaching only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityHistoryDetailStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryDetailStatisticBinding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_history_detail_statistic, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHistoryDetailStatisticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This is the same as the four-argument form with no parent and no attach, so the caller must
     * add the returned root to a hierarchy.
     */
    @NonNull
    @Deprecated
    public static ActivityHistoryDetailStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryDetailStatisticBinding>inflateInternal(inflater, net.dalvovel.duobao.R.layout.activity_history_detail_statistic, null, false, component);
    }
    /**
     * bind wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ActivityHistoryDetailStatisticBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistoryDetailStatisticBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityHistoryDetailStatisticBinding)bind(component, view, net.dalvovel.duobao.R.layout.activity_history_detail_statistic);
    }
}
