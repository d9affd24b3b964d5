/*
 * Holds typed references to the views of the activity_history_detail_curve layout, plus the nine
 * data-binding variables that the layout's expressions read. Views come in through the constructor
 * and stay fixed, while each variable has an abstract setter that an implementing subclass
 * supplies and a concrete getter that reads the protected field. The static inflate and bind
 * methods are the entry points: each funnels into ViewDataBinding with this layout's resource id
 * and the default binding component unless one is passed, and returns an instance of this type.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;
import net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.presenter.HttpPresenter;

/**
 * Abstract, so callers only get instances from the static factories below and reach the layout
 * through the public view fields and the variable setters and getters.
 */
public abstract class ActivityHistoryDetailCurveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpenCloseCurveAvpwr;

  @NonNull
  public final ImageView ivOpenCloseCurveC;

  @NonNull
  public final ImageView ivOpenCloseCurveRc;

  @NonNull
  public final ImageView ivOpenCloseCurveRvpwr;

  @NonNull
  public final ImageView ivOpenCloseCurveU;

  @NonNull
  public final LineChart lineChartAvpwr;

  @NonNull
  public final LineChart lineChartCurrent;

  @NonNull
  public final LineChart lineChartLeakage;

  @NonNull
  public final LineChart lineChartRvpwr;

  @NonNull
  public final LineChart lineChartVoltage;

  @NonNull
  public final LinearLayout llAvpwrCurve;

  @NonNull
  public final LinearLayout llCurrentCurve;

  @NonNull
  public final LinearLayout llLeakageCurve;

  @NonNull
  public final LinearLayout llRvpwrCurve;

  @NonNull
  public final LinearLayout llVoltageCurve;

  @NonNull
  public final ProgressBar progressbarCurve;

  @NonNull
  public final RecyclerView recyclerViewCurveAvpwr;

  @NonNull
  public final RecyclerView recyclerViewCurveC;

  @NonNull
  public final RecyclerView recyclerViewCurveRc;

  @NonNull
  public final RecyclerView recyclerViewCurveRvpwr;

  @NonNull
  public final RecyclerView recyclerViewCurveU;

  @NonNull
  public final RelativeLayout rlCurrentCurve;

  @NonNull
  public final RelativeLayout rlLeakageCurve;

  @NonNull
  public final RelativeLayout rlRdCurveAvpwr;

  @NonNull
  public final RelativeLayout rlRdCurveRvpwr;

  @NonNull
  public final RelativeLayout rlVoltageCurve;

  @NonNull
  public final TextView tvChooseChannelCurve;

  @NonNull
  public final TextView tvChooseChannelCurveCurrent;

  @NonNull
  public final TextView tvChooseChannelCurveLeakage;

  @NonNull
  public final TextView tvChooseChannelCurveVoltage;

  @NonNull
  public final TextView tvCurveHead;

  @NonNull
  public final TextView tvSelectDataCurve;

  @Bindable
  protected HttpPresenter mHttpPresenter;

  @Bindable
  protected NBDevice mNbDevice;

  @Bindable
  protected DeviceInfo mDeviceInfo;

  /**
   * Raw Map with no type parameters, so nothing here fixes the key or value types the layout
   * expects. The same holds for mDateMap.
   */
  @Bindable
  protected Map mProgressInfoMap;

  @Bindable
  protected Map mDateMap;

  @Bindable
  protected CurveDayViewModel mCurveDayViewModel;

  @Bindable
  protected ClickEvent mClickEvent;

  /**
   * Fully qualified because a different ClickEvent type is already imported for mClickEvent, so
   * the two click-event variables are of unrelated types.
   */
  @Bindable
  protected net.dalvovel.customdialog.event.ClickEvent mClickEvent2;

  @Bindable
  protected TimePickerBuilder mTimerPickerBuild;

  /**
   * Only forwards the first three arguments to ViewDataBinding and stores each view in its field
   * of the same name. The subclass must pass the views in this exact parameter order, since
   * several share a type and a swapped argument would still compile. _localFieldCount is handed to
   * ViewDataBinding for tracking observable local fields.
   */
  protected ActivityHistoryDetailCurveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOpenCloseCurveAvpwr, ImageView ivOpenCloseCurveC,
      ImageView ivOpenCloseCurveRc, ImageView ivOpenCloseCurveRvpwr,
      ImageView ivOpenCloseCurveU, LineChart lineChartAvpwr, LineChart lineChartCurrent,
      LineChart lineChartLeakage, LineChart lineChartRvpwr, LineChart lineChartVoltage,
      LinearLayout llAvpwrCurve, LinearLayout llCurrentCurve, LinearLayout llLeakageCurve,
      LinearLayout llRvpwrCurve, LinearLayout llVoltageCurve, ProgressBar progressbarCurve,
      RecyclerView recyclerViewCurveAvpwr, RecyclerView recyclerViewCurveC,
      RecyclerView recyclerViewCurveRc, RecyclerView recyclerViewCurveRvpwr,
      RecyclerView recyclerViewCurveU, RelativeLayout rlCurrentCurve,
      RelativeLayout rlLeakageCurve, RelativeLayout rlRdCurveAvpwr,
      RelativeLayout rlRdCurveRvpwr, RelativeLayout rlVoltageCurve, TextView tvChooseChannelCurve,
      TextView tvChooseChannelCurveCurrent, TextView tvChooseChannelCurveLeakage,
      TextView tvChooseChannelCurveVoltage, TextView tvCurveHead, TextView tvSelectDataCurve) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenCloseCurveAvpwr = ivOpenCloseCurveAvpwr;
    this.ivOpenCloseCurveC = ivOpenCloseCurveC;
    this.ivOpenCloseCurveRc = ivOpenCloseCurveRc;
    this.ivOpenCloseCurveRvpwr = ivOpenCloseCurveRvpwr;
    this.ivOpenCloseCurveU = ivOpenCloseCurveU;
    this.lineChartAvpwr = lineChartAvpwr;
    this.lineChartCurrent = lineChartCurrent;
    this.lineChartLeakage = lineChartLeakage;
    this.lineChartRvpwr = lineChartRvpwr;
    this.lineChartVoltage = lineChartVoltage;
    this.llAvpwrCurve = llAvpwrCurve;
    this.llCurrentCurve = llCurrentCurve;
    this.llLeakageCurve = llLeakageCurve;
    this.llRvpwrCurve = llRvpwrCurve;
    this.llVoltageCurve = llVoltageCurve;
    this.progressbarCurve = progressbarCurve;
    this.recyclerViewCurveAvpwr = recyclerViewCurveAvpwr;
    this.recyclerViewCurveC = recyclerViewCurveC;
    this.recyclerViewCurveRc = recyclerViewCurveRc;
    this.recyclerViewCurveRvpwr = recyclerViewCurveRvpwr;
    this.recyclerViewCurveU = recyclerViewCurveU;
    this.rlCurrentCurve = rlCurrentCurve;
    this.rlLeakageCurve = rlLeakageCurve;
    this.rlRdCurveAvpwr = rlRdCurveAvpwr;
    this.rlRdCurveRvpwr = rlRdCurveRvpwr;
    this.rlVoltageCurve = rlVoltageCurve;
    this.tvChooseChannelCurve = tvChooseChannelCurve;
    this.tvChooseChannelCurveCurrent = tvChooseChannelCurveCurrent;
    this.tvChooseChannelCurveLeakage = tvChooseChannelCurveLeakage;
    this.tvChooseChannelCurveVoltage = tvChooseChannelCurveVoltage;
    this.tvCurveHead = tvCurveHead;
    this.tvSelectDataCurve = tvSelectDataCurve;
  }

  /**
   * Implemented by the subclass. getHttpPresenter reads mHttpPresenter directly, so it returns
   * null until a setter has written that field, as Java defaults object fields to null. The other
   * eight variable pairs follow the same pattern.
   */
  public abstract void setHttpPresenter(@Nullable HttpPresenter httpPresenter);

  @Nullable
  public HttpPresenter getHttpPresenter() {
    return mHttpPresenter;
  }

  public abstract void setNbDevice(@Nullable NBDevice nbDevice);

  @Nullable
  public NBDevice getNbDevice() {
    return mNbDevice;
  }

  public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);

  @Nullable
  public DeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  public abstract void setProgressInfoMap(@Nullable Map progressInfoMap);

  @Nullable
  public Map getProgressInfoMap() {
    return mProgressInfoMap;
  }

  public abstract void setDateMap(@Nullable Map dateMap);

  @Nullable
  public Map getDateMap() {
    return mDateMap;
  }

  public abstract void setCurveDayViewModel(@Nullable CurveDayViewModel curveDayViewModel);

  @Nullable
  public CurveDayViewModel getCurveDayViewModel() {
    return mCurveDayViewModel;
  }

  public abstract void setClickEvent(@Nullable ClickEvent clickEvent);

  @Nullable
  public ClickEvent getClickEvent() {
    return mClickEvent;
  }

  /**
   * Takes the customdialog ClickEvent type, not the activity ClickEvent accepted by setClickEvent;
   * passing one where the other is expected will not compile.
   */
  public abstract void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent clickEvent2);

  @Nullable
  public net.dalvovel.customdialog.event.ClickEvent getClickEvent2() {
    return mClickEvent2;
  }

  public abstract void setTimerPickerBuild(@Nullable TimePickerBuilder timerPickerBuild);

  @Nullable
  public TimePickerBuilder getTimerPickerBuild() {
    return mTimerPickerBuild;
  }

  /**
   * Convenience form that supplies DataBindingUtil's default component. With attachToRoot true and
   * a non-null root, LayoutInflater adds the inflated view to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityHistoryDetailCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation ends here: inflateInternal inflates R.layout.activity_history_detail_curve and
   * returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryDetailCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailCurveBinding>inflateInternal(inflater, R.layout.activity_history_detail_curve, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent. It ends in the variant below, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityHistoryDetailCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root null, LayoutInflater has no parent to resolve the layout's root layout parameters
   * against, so those parameters are not applied until the caller adds the view somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryDetailCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailCurveBinding>inflateInternal(inflater, R.layout.activity_history_detail_curve, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one, using the default component.
   * The view should come from inflating this same layout.
   */
  public static ActivityHistoryDetailCurveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryDetailCurveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is handed this layout's id, and its result is cast to this type. A view
    // from some other layout can therefore fail in that call or in this cast.
    return (ActivityHistoryDetailCurveBinding)bind(component, view, R.layout.activity_history_detail_curve);
  }
}
