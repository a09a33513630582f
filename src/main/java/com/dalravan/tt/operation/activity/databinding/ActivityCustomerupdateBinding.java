/*
 * Holds final references to seventeen views of the activity_customerupdate layout: four EditText
 * inputs, three Spinner controls, several TextView labels and a submit TextView, plus two layouts
 * used as buttons. The inflate overloads build that layout and the bind overloads wrap an existing
 * view. The overloads without a component add DataBindingUtil.getDefaultComponent() and call the
 * deprecated forms, which call ViewDataBinding, and ViewDataBinding builds the concrete subclass.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public abstract class ActivityCustomerupdateBinding extends ViewDataBinding {
  /**
   * The fields are final and set only by the constructor, so they cannot be pointed at other views
   * later.
   */
  @NonNull
  public final LinearLayout btnGrade;

  @NonNull
  public final RelativeLayout btnLevel;

  @NonNull
  public final TextView btnSumbit;

  @NonNull
  public final LinearLayout btnTime;

  @NonNull
  public final EditText editBabyName;

  @NonNull
  public final EditText editBabySchool;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final Spinner spinnerGuanxi1Phone;

  @NonNull
  public final Spinner spinnerGuanxiParent;

  @NonNull
  public final Spinner spinnerNianji;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtParentName;

  @NonNull
  public final TextView txtParentPhone;

  @NonNull
  public final TextView txtStuAge;

  @NonNull
  public final TextView txtStuName;

  /**
   * Parameters follow the alphabetical order of the fields. Since several neighbours share a type
   * (seven TextView values, four EditText values), a subclass that passes them in the wrong order
   * gets no cast error, only mixed-up fields.
   */
  protected ActivityCustomerupdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnGrade, RelativeLayout btnLevel, TextView btnSumbit,
      LinearLayout btnTime, EditText editBabyName, EditText editBabySchool, EditText editName,
      EditText editPhone, Spinner spinnerGuanxi1Phone, Spinner spinnerGuanxiParent,
      Spinner spinnerNianji, TextView tvTime, TextView txtBirthday, TextView txtParentName,
      TextView txtParentPhone, TextView txtStuAge, TextView txtStuName) {
    // The base class receives the observable-field count; this class itself keeps no such state.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGrade = btnGrade;
    this.btnLevel = btnLevel;
    this.btnSumbit = btnSumbit;
    this.btnTime = btnTime;
    this.editBabyName = editBabyName;
    this.editBabySchool = editBabySchool;
    this.editName = editName;
    this.editPhone = editPhone;
    this.spinnerGuanxi1Phone = spinnerGuanxi1Phone;
    this.spinnerGuanxiParent = spinnerGuanxiParent;
    this.spinnerNianji = spinnerNianji;
    this.tvTime = tvTime;
    this.txtBirthday = txtBirthday;
    this.txtParentName = txtParentName;
    this.txtParentPhone = txtParentPhone;
    this.txtStuAge = txtStuAge;
    this.txtStuName = txtStuName;
  }

  /**
   * With attachToRoot false, root only contributes layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static ActivityCustomerupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_customerupdate and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<ActivityCustomerupdateBinding>inflateInternal(inflater, R.layout.activity_customerupdate, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityCustomerupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerupdateBinding>inflateInternal(inflater, R.layout.activity_customerupdate, null, false, component);
  }

  /**
   * Supplies the default component before binding.
   */
  public static ActivityCustomerupdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerupdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_customerupdate, because the layout id
    // is what selects the binding class.
    return (ActivityCustomerupdateBinding)bind(component, view, R.layout.activity_customerupdate);
  }
}
