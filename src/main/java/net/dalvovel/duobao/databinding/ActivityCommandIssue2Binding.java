/*
 * Declares the view fields for the activity_command_issue2 layout and the static ways to get a
 * binding for it. inflate builds the view tree from the layout resource, while bind wraps a view
 * tree that already exists. The overloads without a component argument fill in the default binding
 * component and delegate to the deprecated overloads, which pass the layout id to
 * ViewDataBinding's inflateInternal or bind. Each field is final and is set once by the
 * constructor, which subclasses call with views found in the inflated tree.
 */
package net.dalvovel.duobao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import net.dalvovel.duobao.R;

public abstract class ActivityCommandIssue2Binding extends ViewDataBinding {
  @NonNull
  public final View head;

  @NonNull
  public final ImageView ivLogger;

  @NonNull
  public final RelativeLayout llBtn;

  @NonNull
  public final LinearLayout llProperty;

  /**
   * Picker widget from the cn.jeesoft pickerview library; the subclass casts its array slot to
   * this type, so the view under the pickerView id must be this class.
   */
  @NonNull
  public final CharacterPickerView pickerView;

  @NonNull
  public final ScrollView svProperty;

  @NonNull
  public final TextView tvBtn;

  protected ActivityCommandIssue2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View head, ImageView ivLogger, RelativeLayout llBtn, LinearLayout llProperty,
      CharacterPickerView pickerView, ScrollView svProperty, TextView tvBtn) {
    // The local field count tells the base class how many observable fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.ivLogger = ivLogger;
    this.llBtn = llBtn;
    this.llProperty = llProperty;
    this.pickerView = pickerView;
    this.svProperty = svProperty;
    this.tvBtn = tvBtn;
  }

  @NonNull
  public static ActivityCommandIssue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommandIssue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommandIssue2Binding>inflateInternal(inflater, R.layout.activity_command_issue2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommandIssue2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommandIssue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is returned detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityCommandIssue2Binding>inflateInternal(inflater, R.layout.activity_command_issue2, null, false, component);
  }

  public static ActivityCommandIssue2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommandIssue2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by this layout id, hence the cast to
    // this type.
    return (ActivityCommandIssue2Binding)bind(component, view, R.layout.activity_command_issue2);
  }
}
