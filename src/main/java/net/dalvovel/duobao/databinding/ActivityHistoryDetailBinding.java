/*
 * Abstract binding for the history detail screen, which places five included sub-layout bindings
 * inside a ScrollView. It holds fourteen @Bindable protected fields: device data, view models,
 * maps, a presenter, two click handlers, a time picker builder and plain values. The getters read
 * these fields directly, while the matching setters are abstract and left to a concrete subclass.
 * The static inflate and bind overloads all resolve to the activity_history_detail layout.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.bean.binding.StatisticDayBean;
import net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.binding.viewModel.EventLogVieModel;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.presenter.HttpPresenter;

public abstract class ActivityHistoryDetailBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    protected ClickEvent mClickEvent;
    /**
     * Two click handler types share the simple name ClickEvent, so this second one is written with
     * its full package name.
     */
    @Nullable
    @Bindable
    protected net.dalvovel.customdialog.event.ClickEvent mClickEvent2;
    @Nullable
    @Bindable
    protected CurveDayViewModel mCurveDayViewModel;
    /**
     * The Map fields are raw types, so neither keys nor values are checked at compile time and
     * callers cast the entries themselves.
     */
    @Nullable
    @Bindable
    protected Map mDateMap;
    @Nullable
    @Bindable
    protected Map mDateTypeMap;
    @Nullable
    @Bindable
    protected DeviceInfo mDeviceInfo;
    @Nullable
    @Bindable
    protected EventLogVieModel mEventLogVieModel;
    @Nullable
    @Bindable
    protected HttpPresenter mHttpPresenter;
    @Nullable
    @Bindable
    protected NBDevice mNbDevice;
    @Nullable
    @Bindable
    protected Map mProgressInfoMap;
    /**
     * A boxed Integer, so it can stay null until a value is set.
     */
    @Nullable
    @Bindable
    protected Integer mRateCurrent;
    @Nullable
    @Bindable
    protected StatisticDayBean mStatisticDayBean;
    @Nullable
    @Bindable
    protected TimePickerBuilder mTimerPickerBuild;
    @Nullable
    @Bindable
    protected String mTotalEnergy;
    /**
     * Each include field is the binding object of an included layout, so the views inside it are
     * reached through that binding, not directly from here.
     */
    @NonNull
    public final ActivityHistoryDetailCurveBinding includeCurve;
    @NonNull
    public final ActivityHistoryDetailEnergyBinding includeEnergy;
    @NonNull
    public final ActivityHistoryDetailEventlogBinding includeEventLog;
    @NonNull
    public final ActivityHistoryDetailHeadBinding includeHead;
    @NonNull
    public final ActivityHistoryDetailStatisticBinding includeStatistic;
    @NonNull
    public final ScrollView scrollView;
    /**
     * The fields are final and assigned only here, so the included bindings and the scroll view
     * cannot be replaced after construction.
     */
    protected ActivityHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityHistoryDetailCurveBinding includeCurve, ActivityHistoryDetailEnergyBinding includeEnergy, ActivityHistoryDetailEventlogBinding includeEventLog, ActivityHistoryDetailHeadBinding includeHead, ActivityHistoryDetailStatisticBinding includeStatistic, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeCurve = includeCurve;
        this.includeEnergy = includeEnergy;
        this.includeEventLog = includeEventLog;
        this.includeHead = includeHead;
        this.includeStatistic = includeStatistic;
        this.scrollView = scrollView;
    }
    /**
     * The setters are abstract, so the concrete binding decides how a new value is stored and
     * passed on; the getters return the protected fields as last stored, or null before any set.
     */
    public abstract void setClickEvent(@Nullable ClickEvent clickEvent);
    @Nullable
    public HttpPresenter getHttpPresenter() {
        return mHttpPresenter;
    }
    public abstract void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent clickEvent2);
    public abstract void setCurveDayViewModel(@Nullable CurveDayViewModel curveDayViewModel);
    public abstract void setDateMap(@Nullable Map dateMap);
    public abstract void setDateTypeMap(@Nullable Map dateTypeMap);
    public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);
    public abstract void setEventLogVieModel(@Nullable EventLogVieModel eventLogVieModel);
    @Nullable
    public Map getProgressInfoMap() {
        return mProgressInfoMap;
    }
    public abstract void setHttpPresenter(@Nullable HttpPresenter httpPresenter);
    public abstract void setNbDevice(@Nullable NBDevice nbDevice);
    public abstract void setProgressInfoMap(@Nullable Map progressInfoMap);
    public abstract void setRateCurrent(@Nullable Integer rateCurrent);
    public abstract void setStatisticDayBean(@Nullable StatisticDayBean statisticDayBean);
    public abstract void setTimerPickerBuild(@Nullable TimePickerBuilder timerPickerBuild);
    public abstract void setTotalEnergy(@Nullable String totalEnergy);
    @Nullable
    public String getTotalEnergy() {
        return mTotalEnergy;
    }

    @Nullable
    public NBDevice getNbDevice() {
        return mNbDevice;
    }

    @Nullable
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    @Nullable
    public Integer getRateCurrent() {
        return mRateCurrent;
    }

    @Nullable
    public Map getDateTypeMap() {
        return mDateTypeMap;
    }

    @Nullable
    public Map getDateMap() {
        return mDateMap;
    }

    @Nullable
    public StatisticDayBean getStatisticDayBean() {
        return mStatisticDayBean;
    }

    @Nullable
    public CurveDayViewModel getCurveDayViewModel() {
        return mCurveDayViewModel;
    }

    @Nullable
    public TimePickerBuilder getTimerPickerBuild() {
        return mTimerPickerBuild;
    }

    @Nullable
    public ClickEvent getClickEvent() {
        return mClickEvent;
    }

    @Nullable
    public net.dalvovel.customdialog.event.ClickEvent getClickEvent2() {
        return mClickEvent2;
    }

    @Nullable
    public EventLogVieModel getEventLogVieModel() {
        return mEventLogVieModel;
    }

    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id activity_history_detail ties every factory here to one layout; the
        // deprecated overloads take the component as a plain Object.
        return ViewDataBinding.<ActivityHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_history_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, as in the single-argument inflate.
        return ViewDataBinding.<ActivityHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_history_detail, null, false, component);
    }
    public static ActivityHistoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must come from activity_history_detail.
        return (ActivityHistoryDetailBinding)bind(component, view, R.layout.activity_history_detail);
    }
}
