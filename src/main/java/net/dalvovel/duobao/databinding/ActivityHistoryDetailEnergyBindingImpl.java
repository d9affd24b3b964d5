/*
 * Connects the energy history layout to its six variables through a bitmask of dirty flags. The
 * public constructor collects the layout's views into fourteen slots and passes them to the parent
 * class. Each setter stores its value, sets one bit under the object lock, notifies observers by
 * id and requests a rebind. executeBindings then takes the mask and clears it under the same lock,
 * pushing progress and visibility values computed by ClickEvent into the progress bar and
 * attaching the click listener on the first pass. A click on tvSelectDataEnergy reaches
 * _internalCallbackOnClick through mCallback20, which opens the time picker only when clickEvent2,
 * dateTypeMap and dateMap are all non-null.
 */
package net.dalvovel.duobao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.dalvovel.duobao.R;

/**
 * Implements the callback Listener so that mCallback20 can route clicks back into
 * _internalCallbackOnClick.
 */
public class ActivityHistoryDetailEnergyBindingImpl extends ActivityHistoryDetailEnergyBinding implements net.dalvovel.duobao.generated.callback.OnClickListener.Listener {

  /**
   * Null because this layout has no included sub-layouts whose bindings must be created.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slots 0 to 2 are missing here, and the
   * constructor's casts show they are the root, tvSelectDataEnergy and progressbarEnergy.
   */
  @NonNull
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_chooseChannel_energy, 4);
    sViewsWithIds.put(R.id.spinner_energy, 5);
    sViewsWithIds.put(R.id.tv_titleEnergy, 6);
    sViewsWithIds.put(R.id.rl_refresh, 7);
    sViewsWithIds.put(R.id.iv_refresh, 8);
    sViewsWithIds.put(R.id.tv_date, 9);
    sViewsWithIds.put(R.id.tv_energy, 10);
    sViewsWithIds.put(R.id.iv_openClose_energy, 11);
    sViewsWithIds.put(R.id.recyclerView_energy, 12);
    sViewsWithIds.put(R.id.barChartEnergy, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * One listener object, made once with source id 1, serves the click on tvSelectDataEnergy for
   * every rebind.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback20;

  /**
   * mapBindings walks the root view and fills an array of 14 slots, 0 to 13, which matches the
   * highest slot used here.
   */
  public ActivityHistoryDetailEnergyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 0 local fields because this binding watches no observable fields; each cast takes the
   * slot that sViewsWithIds, or the root, assigned to that view.
   */
  private ActivityHistoryDetailEnergyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.BarChart) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[7]
        , (org.angmarch.views.NiceSpinner) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0 is the layout's root, so the root is a LinearLayout here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags on the three expression-bound views once they have been collected into their
    // slots.
    this.mboundView0.setTag(null);
    this.progressbarEnergy.setTag(null);
    this.tvSelectDataEnergy.setTag(null);
    // Records this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback20 = new net.dalvovel.duobao.generated.callback.OnClickListener(this, 1);
    // Forces a full first pass, so the views show the initial values even though no setter has
    // run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x40 alone passes both the 0x45 and 0x40 checks in
        // executeBindings: 0x40 & 0x45 = 0x40, which is not zero, so every view update runs.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means at least one change has not yet reached the views.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id matches the one the setter below passes to notifyPropertyChanged; a value of the
    // wrong type throws ClassCastException at the cast.
    if (57 == variableId) {
      setProgressInfoMap((java.util.Map) variable);
    }
    else if (23 == variableId) {
      setDateMap((java.util.Map) variable);
    }
    else if (16 == variableId) {
      setClickEvent((net.dalvovel.duobao.activity.event.ClickEvent) variable);
    }
    else if (17 == variableId) {
      setClickEvent2((net.dalvovel.customdialog.event.ClickEvent) variable);
    }
    else if (78 == variableId) {
      setTimerPickerBuild((com.bigkoo.pickerview.builder.TimePickerBuilder) variable);
    }
    else if (25 == variableId) {
      setDateTypeMap((java.util.Map) variable);
    }
    else {
      // For an unknown id nothing is stored and no bit is set; returning false tells the caller
      // the id does not belong to this binding.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProgressInfoMap(@Nullable java.util.Map ProgressInfoMap) {
    // The field is written before its bit is set, so a pass that sees the bit also sees the new
    // value.
    this.mProgressInfoMap = ProgressInfoMap;
    synchronized(this) {
      // Set under the lock because executeBindings reads and clears the mask under the same lock,
      // so a bit set during a pass is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    // Schedules executeBindings instead of running it now, so several setters in a row can share
    // one pass.
    super.requestRebind();
  }
  @Override
  public void setDateMap(@Nullable java.util.Map DateMap) {
    // Bit 0x2 is in no executeBindings mask; the click handler reads mDateMap fresh on each click,
    // so the new value takes effect on the next click.
    this.mDateMap = DateMap;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setClickEvent(@Nullable net.dalvovel.duobao.activity.event.ClickEvent ClickEvent) {
    // Bit 0x4 is in the 0x45 mask, so a new ClickEvent makes the progress bar's value and
    // visibility be computed again.
    this.mClickEvent = ClickEvent;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setClickEvent2(@Nullable net.dalvovel.customdialog.event.ClickEvent ClickEvent2) {
    // Bit 0x8 triggers no view update; the new handler is used from the next click onward.
    this.mClickEvent2 = ClickEvent2;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setTimerPickerBuild(@Nullable com.bigkoo.pickerview.builder.TimePickerBuilder TimerPickerBuild) {
    // Bit 0x10, like 0x8, only schedules a pass that skips every block; the builder is read at
    // click time.
    this.mTimerPickerBuild = TimerPickerBuild;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }
  @Override
  public void setDateTypeMap(@Nullable java.util.Map DateTypeMap) {
    // Bit 0x20 is also outside both masks; the map is read only inside the click handler.
    this.mDateTypeMap = DateTypeMap;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable field is registered, which follows from the local field
    // count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and reset together under the lock, so a setter running during this pass
    // sets a fresh bit and starts another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are copied into locals so that the whole pass uses one consistent set of values
    // even if a setter runs meanwhile.
    java.util.Map progressInfoMap = mProgressInfoMap;
    java.util.Map dateMap = mDateMap;
    net.dalvovel.duobao.activity.event.ClickEvent clickEvent = mClickEvent;
    net.dalvovel.customdialog.event.ClickEvent clickEvent2 = mClickEvent2;
    com.bigkoo.pickerview.builder.TimePickerBuilder timerPickerBuild = mTimerPickerBuild;
    java.util.Map dateTypeMap = mDateTypeMap;
    // Both stay 0 when clickEvent is null; 0 equals View.VISIBLE, so the bar is then shown with
    // progress 0.
    int clickEventSetVisibilityValEnergyProgressInfoMapVisibilityViewGoneVisibilityViewVisible = 0;
    int androidxDatabindingViewDataBindingSafeUnboxProgressInfoMapGetEnergy1 = 0;

    // 0x45 covers bits 0, 2 and 6, which are progressInfoMap, clickEvent and invalidateAll;
    // setting only dateMap gives 0x2 & 0x45 = 0, so the bar is left as it is.
    if ((dirtyFlags & 0x45L) != 0) {

        if (clickEvent != null) {
            // read clickEvent::setVisibilityVal("energy",progressInfoMap)
            clickEventSetVisibilityValEnergyProgressInfoMapVisibilityViewGoneVisibilityViewVisible = clickEvent.setVisibilityVal("energy", progressInfoMap);
            // read clickEvent::setProgressVal("energy",progressInfoMap)
            androidxDatabindingViewDataBindingSafeUnboxProgressInfoMapGetEnergy1 = clickEvent.setProgressVal("energy", progressInfoMap);
        }
    }

    if ((dirtyFlags & 0x45L) != 0) {

        this.progressbarEnergy.setProgress(androidxDatabindingViewDataBindingSafeUnboxProgressInfoMapGetEnergy1);
        this.progressbarEnergy.setVisibility(clickEventSetVisibilityValEnergyProgressInfoMapVisibilityViewGoneVisibilityViewVisible);
    }
    // Only bit 6 passes this check, so the listener is attached on the first full pass and on any
    // later invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {

        this.tvSelectDataEnergy.setOnClickListener(mCallback20);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // dateMap
    java.util.Map dateMap = mDateMap;
    // timerPickerBuild
    com.bigkoo.pickerview.builder.TimePickerBuilder timerPickerBuild = mTimerPickerBuild;
    // dateTypeMap
    java.util.Map dateTypeMap = mDateTypeMap;
    // clickEvent2 != null
    boolean clickEvent2JavaLangObjectNull = false;
    // clickEvent2
    net.dalvovel.customdialog.event.ClickEvent clickEvent2 = mClickEvent2;
    // dateTypeMap != null
    boolean dateTypeMapJavaLangObjectNull = false;
    // dateTypeMap.get("energy")
    java.lang.Object dateTypeMapGetEnergy = null;
    // dateMap != null
    boolean dateMapJavaLangObjectNull = false;
    // dateMap.get("energy")
    java.lang.Object dateMapGetEnergy = null;

    // sourceId is not checked because this binding has only one callback; all fields are read at
    // click time, not at bind time.
    clickEvent2JavaLangObjectNull = (clickEvent2) != (null);
    if (clickEvent2JavaLangObjectNull) {

        // The checks are nested, so if clickEvent2, dateTypeMap or dateMap is null the click does
        // nothing; timerPickerBuild is not checked and may be passed as null.
        dateTypeMapJavaLangObjectNull = (dateTypeMap) != (null);
        if (dateTypeMapJavaLangObjectNull) {

            // If the key "energy" is absent this is null, and it is passed on as null.
            dateTypeMapGetEnergy = dateTypeMap.get("energy");

            dateMapJavaLangObjectNull = (dateMap) != (null);
            if (dateMapJavaLangObjectNull) {

                dateMapGetEnergy = dateMap.get("energy");

                // callbackArg_0 is the view that was clicked, tvSelectDataEnergy.
                clickEvent2.showTimePicker(callbackArg_0, timerPickerBuild, dateTypeMapGetEnergy, dateMapGetEnergy);
            }
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progressInfoMap
      flag 1 (0x2L): dateMap
      flag 2 (0x4L): clickEvent
      flag 3 (0x8L): clickEvent2
      flag 4 (0x10L): timerPickerBuild
      flag 5 (0x20L): dateTypeMap
      flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
