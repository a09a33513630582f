/*
 * Exposes the thirteen views of the activity_customerdis layout as typed final fields, so callers
 * can reach them without findViewById. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout resource, and every bind overload ends in
 * ViewDataBinding's bind with the same resource. Either way, ActivityCustomerdisBindingImpl fills
 * the fields through the protected constructor. Use inflate to build a new view tree and bind to
 * wrap one that already exists.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.dalravan.tt.operation.activity.R;

public abstract class ActivityCustomerdisBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn30;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn90;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final CheckBox btnCheckAll;

  @NonNull
  public final LinearLayout btnLevel;

  @NonNull
  public final LinearLayout btnSpr;

  @NonNull
  public final TextView btnSumbitChk;

  @NonNull
  public final TextView btnSumbitMax;

  @NonNull
  public final PullToRefreshRecyclerView recycleView;

  @NonNull
  public final TextView txtEndtime;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtStarttime;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0. The views must
   * arrive in this parameter order, which is alphabetical rather than the layout's order, so the
   * caller has to cast each array slot to match.
   */
  protected ActivityCustomerdisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn30, TextView btn7, TextView btn90, TextView btnAll, CheckBox btnCheckAll,
      LinearLayout btnLevel, LinearLayout btnSpr, TextView btnSumbitChk, TextView btnSumbitMax,
      PullToRefreshRecyclerView recycleView, TextView txtEndtime, TextView txtLevel,
      TextView txtStarttime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn30 = btn30;
    this.btn7 = btn7;
    this.btn90 = btn90;
    this.btnAll = btnAll;
    this.btnCheckAll = btnCheckAll;
    this.btnLevel = btnLevel;
    this.btnSpr = btnSpr;
    this.btnSumbitChk = btnSumbitChk;
    this.btnSumbitMax = btnSumbitMax;
    this.recycleView = recycleView;
    this.txtEndtime = txtEndtime;
    this.txtLevel = txtLevel;
    this.txtStarttime = txtStarttime;
  }

  /**
   * Uses the default component registered on DataBindingUtil. When root is non-null it supplies
   * layout params, and the new tree is added to it only if attachToRoot is true.
   */
  @NonNull
  public static ActivityCustomerdisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerdisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of concrete binding class both happen inside inflateInternal, keyed
    // by R.layout.activity_customerdis, so the returned object is already populated.
    return ViewDataBinding.<ActivityCustomerdisBinding>inflateInternal(inflater, R.layout.activity_customerdis, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not resolved
   * against any container until the caller attaches the returned root view.
   */
  @NonNull
  public static ActivityCustomerdisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerdisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerdisBinding>inflateInternal(inflater, R.layout.activity_customerdis, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_customerdis tree, using the default component,
   * instead of inflating a new one.
   */
  public static ActivityCustomerdisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerdisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the general binding type for
    // whatever layout id it is given.
    return (ActivityCustomerdisBinding)bind(component, view, R.layout.activity_customerdis);
  }
}
