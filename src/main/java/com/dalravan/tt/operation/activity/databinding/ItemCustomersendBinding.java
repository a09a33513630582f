/*
 * Declares typed view fields for the item_customersend layout and the static factories that
 * produce them. Every inflate and bind overload ends in a ViewDataBinding helper called with that
 * layout id. The shorter overloads fill in DataBindingUtil's default component, and the concrete
 * subclass assigns the seven final fields once in its constructor.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public abstract class ItemCustomersendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btntime;

  @NonNull
  public final ImageView del;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editSchool;

  @NonNull
  public final Spinner spinnerGrade;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txt;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The fields are final, so each view
   * reference stays fixed for the binding's lifetime.
   */
  protected ItemCustomersendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btntime, ImageView del, EditText editName, EditText editSchool,
      Spinner spinnerGrade, TextView tvTime, TextView txt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btntime = btntime;
    this.del = del;
    this.editName = editName;
    this.editSchool = editSchool;
    this.spinnerGrade = spinnerGrade;
    this.tvTime = tvTime;
    this.txt = txt;
  }

  @NonNull
  public static ItemCustomersendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component from DataBindingUtil and delegates to the four-argument form,
    // so both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomersendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and, if attachToRoot is true, as the parent the inflated view
    // is added to.
    return ViewDataBinding.<ItemCustomersendBinding>inflateInternal(inflater, R.layout.item_customersend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomersendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null root and false for attaching, so the caller must add the
    // returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomersendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container until the caller adds
    // it.
    return ViewDataBinding.<ItemCustomersendBinding>inflateInternal(inflater, R.layout.item_customersend, null, false, component);
  }

  public static ItemCustomersendBinding bind(@NonNull View view) {
    // The view should be the root inflated from item_customersend, because that layout id is
    // passed to the underlying bind lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomersendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomersendBinding)bind(component, view, R.layout.item_customersend);
  }
}
