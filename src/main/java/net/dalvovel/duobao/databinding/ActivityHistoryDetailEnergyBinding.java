/*
 * Holds the views and bindable variables for the activity_history_detail_energy layout. It keeps
 * final references to thirteen of the layout's views and six nullable variables, but leaves every
 * setter abstract, so a subclass decides how a new value reaches the views. The static inflate and
 * bind factories pass the layout resource id to ViewDataBinding, which builds the view tree or
 * attaches to an existing one and returns an instance of this type. The getters only read the
 * protected fields back; writes go through the setters so that change notification and rebinding
 * stay in one place.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.github.mikephil.charting.charts.BarChart;

import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.event.ClickEvent;

import org.angmarch.views.NiceSpinner;

/**
 * Abstract because each variable setter must also mark the binding dirty and request a rebind, and
 * that bookkeeping lives in the subclass.
 */
public abstract class ActivityHistoryDetailEnergyBinding extends ViewDataBinding {

  /**
   * Every view field is NonNull and final: the constructor assigns it once, and it stays fixed for
   * the life of the binding.
   */
  @NonNull
  public final BarChart barChartEnergy;

  @NonNull
  public final ImageView ivOpenCloseEnergy;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar progressbarEnergy;

  @NonNull
  public final RecyclerView recyclerViewEnergy;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final NiceSpinner spinnerEnergy;

  @NonNull
  public final TextView tvChooseChannelEnergy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectDataEnergy;

  @NonNull
  public final TextView tvTitleEnergy;

  /**
   * A raw Map with no key or value types; the subclass never reads it directly, only passes it to
   * ClickEvent.setVisibilityVal and setProgressVal with the key "energy".
   */
  @Bindable
  protected Map mProgressInfoMap;

  /**
   * Read only at click time, at key "energy", as the date value handed to the time picker.
   */
  @Bindable
  protected Map mDateMap;

  @Bindable
  protected ClickEvent mClickEvent;

  /**
   * Fully qualified because the imported ClickEvent of the activity package already takes the
   * short name.
   */
  @Bindable
  protected net.dalvovel.customdialog.event.ClickEvent mClickEvent2;

  /**
   * Passed unchanged to showTimePicker on each click on the date text view.
   */
  @Bindable
  protected TimePickerBuilder mTimerPickerBuild;

  /**
   * Read at key "energy" on each click and passed as the date type for the time picker.
   */
  @Bindable
  protected Map mDateTypeMap;

  /**
   * The view arguments must arrive in this exact order; several share the type TextView or
   * ImageView, so a swapped pair would still compile but fill the wrong fields.
   */
  protected ActivityHistoryDetailEnergyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart barChartEnergy, ImageView ivOpenCloseEnergy, ImageView ivRefresh,
      ProgressBar progressbarEnergy, RecyclerView recyclerViewEnergy, RelativeLayout rlRefresh,
      NiceSpinner spinnerEnergy, TextView tvChooseChannelEnergy, TextView tvDate,
      TextView tvEnergy, TextView tvName, TextView tvSelectDataEnergy, TextView tvTitleEnergy) {
    // Must run first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barChartEnergy = barChartEnergy;
    this.ivOpenCloseEnergy = ivOpenCloseEnergy;
    this.ivRefresh = ivRefresh;
    this.progressbarEnergy = progressbarEnergy;
    this.recyclerViewEnergy = recyclerViewEnergy;
    this.rlRefresh = rlRefresh;
    this.spinnerEnergy = spinnerEnergy;
    this.tvChooseChannelEnergy = tvChooseChannelEnergy;
    this.tvDate = tvDate;
    this.tvEnergy = tvEnergy;
    this.tvName = tvName;
    this.tvSelectDataEnergy = tvSelectDataEnergy;
    this.tvTitleEnergy = tvTitleEnergy;
  }

  /**
   * The subclass stores the value, sets its dirty bit, notifies observers and requests a rebind.
   */
  public abstract void setProgressInfoMap(@Nullable Map ProgressInfoMap);

  /**
   * Returns whatever was last set, or null if no setter has run yet.
   */
  @Nullable
  public Map getProgressInfoMap() {
    return mProgressInfoMap;
  }

  public abstract void setDateMap(@Nullable Map DateMap);

  @Nullable
  public Map getDateMap() {
    return mDateMap;
  }

  public abstract void setClickEvent(@Nullable ClickEvent ClickEvent);

  @Nullable
  public ClickEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2);

  @Nullable
  public net.dalvovel.customdialog.event.ClickEvent getClickEvent2() {
    return mClickEvent2;
  }

  public abstract void setTimerPickerBuild(@Nullable TimePickerBuilder TimerPickerBuild);

  @Nullable
  public TimePickerBuilder getTimerPickerBuild() {
    return mTimerPickerBuild;
  }

  public abstract void setDateTypeMap(@Nullable Map DateTypeMap);

  @Nullable
  public Map getDateTypeMap() {
    return mDateTypeMap;
  }

  /**
   * Uses the process-wide default binding component so the caller does not have to supply one.
   */
  @NonNull
  public static ActivityHistoryDetailEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's resource id so that ViewDataBinding inflates the matching view tree and
   * returns it typed as this binding.
   */
  @NonNull
  @Deprecated
  public static ActivityHistoryDetailEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailEnergyBinding>inflateInternal(inflater, R.layout.activity_history_detail_energy, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so the caller must add the
   * returned root view to a container itself.
   */
  @NonNull
  public static ActivityHistoryDetailEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryDetailEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryDetailEnergyBinding>inflateInternal(inflater, R.layout.activity_history_detail_energy, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_history_detail_energy; it wraps that view
   * instead of inflating a new one.
   */
  public static ActivityHistoryDetailEnergyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryDetailEnergyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHistoryDetailEnergyBinding)bind(component, view, R.layout.activity_history_detail_energy);
  }
}
