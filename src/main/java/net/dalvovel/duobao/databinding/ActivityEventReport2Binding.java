/*
 * Abstract data-binding base for the activity_event_report2 layout. It exposes the head view and
 * the RecyclerView as public final fields, plus a bindable list variable whose setter a subclass
 * must supply. Static inflate overloads build the layout through ViewDataBinding.inflateInternal.
 * Bind overloads wrap a view that is already inflated, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.duobao.R;

public abstract class ActivityEventReport2Binding extends ViewDataBinding {
  @NonNull
  public final View head;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the list last given to setEventReports; this base class never writes it, and the getter
   * below returns the same reference.
   */
  @Bindable
  protected List mEventReports;

  protected ActivityEventReport2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View head, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract, so the concrete subclass decides whether assigning the list marks the binding dirty
   * or schedules a rebind.
   */
  public abstract void setEventReports(@Nullable List eventReports);

  @Nullable
  public List getEventReports() {
    return mEventReports;
  }

  @NonNull
  public static ActivityEventReport2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReport2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so the inflated layout is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityEventReport2Binding>inflateInternal(inflater, R.layout.activity_event_report2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventReport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false for attaching, the returned root is not attached until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityEventReport2Binding>inflateInternal(inflater, R.layout.activity_event_report2, null, false, component);
  }

  public static ActivityEventReport2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventReport2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view under the activity_event_report2 layout id
    // and casts it to this type.
    return (ActivityEventReport2Binding)bind(component, view, R.layout.activity_event_report2);
  }
}
