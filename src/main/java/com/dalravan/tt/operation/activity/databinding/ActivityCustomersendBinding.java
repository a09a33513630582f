/*
 * Keeps final, typed references to twenty views of the activity_customersend layout, so callers
 * reach them as fields instead of looking each one up by id. The static inflate methods build that
 * layout, and the bind methods wrap a view that is already inflated. Both routes end in
 * ViewDataBinding, which creates the concrete subclass and passes the views to the protected
 * constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, so every path
 * reaches the library with a component value.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

public abstract class ActivityCustomersendBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and is final, so a binding refers to the same
   * view objects for as long as it lives.
   */
  @NonNull
  public final LinearLayout btnGrade;

  @NonNull
  public final RelativeLayout btnLevel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView btnSend;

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
  public final ImageView ivTitlebarBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final ImageView saveUser;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerGuanxi;

  @NonNull
  public final Spinner spinnerGuanxi1;

  @NonNull
  public final Spinner spinnerNianji;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitlebarBack;

  @NonNull
  public final TextView tvTitlebarTitle;

  /**
   * Views arrive in the alphabetical order of the field names, not in layout order. A subclass
   * must keep each argument in its position: swapping two arguments of the same type, such as two
   * of the four EditText values, compiles and runs but wires the wrong view.
   */
  protected ActivityCustomersendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnGrade, RelativeLayout btnLevel, TextView btnOk, ImageView btnSend,
      LinearLayout btnTime, EditText editBabyName, EditText editBabySchool, EditText editName,
      EditText editPhone, ImageView ivTitlebarBack, RecyclerView recycleView,
      RelativeLayout rlTitlebar, ImageView saveUser, NestedScrollView scrollview,
      Spinner spinnerGuanxi, Spinner spinnerGuanxi1, Spinner spinnerNianji, TextView tvTime,
      TextView tvTitlebarBack, TextView tvTitlebarTitle) {
    // _localFieldCount is passed on unchanged and tells the base class how many observable fields
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGrade = btnGrade;
    this.btnLevel = btnLevel;
    this.btnOk = btnOk;
    this.btnSend = btnSend;
    this.btnTime = btnTime;
    this.editBabyName = editBabyName;
    this.editBabySchool = editBabySchool;
    this.editName = editName;
    this.editPhone = editPhone;
    this.ivTitlebarBack = ivTitlebarBack;
    this.recycleView = recycleView;
    this.rlTitlebar = rlTitlebar;
    this.saveUser = saveUser;
    this.scrollview = scrollview;
    this.spinnerGuanxi = spinnerGuanxi;
    this.spinnerGuanxi1 = spinnerGuanxi1;
    this.spinnerNianji = spinnerNianji;
    this.tvTime = tvTime;
    this.tvTitlebarBack = tvTitlebarBack;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout
   * parameters and the returned root view is not added to it.
   */
  @NonNull
  public static ActivityCustomersendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomersendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal's result come back already typed as this
    // binding for R.layout.activity_customersend.
    return ViewDataBinding.<ActivityCustomersendBinding>inflateInternal(inflater, R.layout.activity_customersend, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller gets a detached root view
   * and must place it itself.
   */
  @NonNull
  public static ActivityCustomersendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomersendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomersendBinding>inflateInternal(inflater, R.layout.activity_customersend, null, false, component);
  }

  /**
   * For a view that was inflated from activity_customersend by other means; the default component
   * is filled in here.
   */
  public static ActivityCustomersendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomersendBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by the layout id, and the cast assumes that the view really
    // came from this layout.
    return (ActivityCustomersendBinding)bind(component, view, R.layout.activity_customersend);
  }
}
