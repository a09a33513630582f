/*
 * Holds final references to eleven views of the activity_perchange layout: five TextView controls,
 * two TextView labels, a LinearLayout, a RecyclerView, a RelativeLayout and a Spinner. The static
 * inflate methods create that layout, and the bind methods wrap a view already inflated from it.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated forms, which call ViewDataBinding; the library then builds the concrete
 * subclass and hands the views to the protected constructor.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

public abstract class ActivityPerchangeBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned only in the constructor, so it keeps the same view for the
   * binding's whole life.
   */
  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final TextView btnSeason;

  @NonNull
  public final TextView btnSumbit;

  @NonNull
  public final TextView btnYear;

  @NonNull
  public final LinearLayout lin6;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout spBac;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final TextView txtMax1;

  @NonNull
  public final TextView txtMax2;

  /**
   * Parameters follow the alphabetical order of the fields. With seven TextView parameters in the
   * list, passing two in the wrong order compiles and only shows up as the wrong view behind a
   * field.
   */
  protected ActivityPerchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMonth, TextView btnQuery, TextView btnSeason, TextView btnSumbit,
      TextView btnYear, LinearLayout lin6, RecyclerView recycleView, RelativeLayout spBac,
      Spinner spinnerCity, TextView txtMax1, TextView txtMax2) {
    // The observable-field count goes to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMonth = btnMonth;
    this.btnQuery = btnQuery;
    this.btnSeason = btnSeason;
    this.btnSumbit = btnSumbit;
    this.btnYear = btnYear;
    this.lin6 = lin6;
    this.recycleView = recycleView;
    this.spBac = spBac;
    this.spinnerCity = spinnerCity;
    this.txtMax1 = txtMax1;
    this.txtMax2 = txtMax2;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated view is added to root or
   * only takes its layout parameters.
   */
  @NonNull
  public static ActivityPerchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPerchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal's result for R.layout.activity_perchange
    // come back typed as this class.
    return ViewDataBinding.<ActivityPerchangeBinding>inflateInternal(inflater, R.layout.activity_perchange, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityPerchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPerchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPerchangeBinding>inflateInternal(inflater, R.layout.activity_perchange, null, false, component);
  }

  /**
   * Adds the default component for a view already inflated from activity_perchange.
   */
  public static ActivityPerchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding by layout id, and the cast is correct only for a view of
    // this layout.
    return (ActivityPerchangeBinding)bind(component, view, R.layout.activity_perchange);
  }
}
