/*
 * Gives typed access to the views of activity_amentstatics_one through static inflate and bind
 * factories. They end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id, and DataBindingUtil inflates the layout and builds the concrete subclass. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The fields match
 * ActivityAmentstaticsBinding minus horizontalBar, but the two classes share no type below
 * ViewDataBinding, so code serving both screens has to reach each binding's fields separately.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.dalravan.tt.operation.activity.R;

/**
 * Holds the id'd views of R.layout.activity_amentstatics_one: the branch-level variant of the
 * statistics screen, a list without the chart. Fields are set once in the constructor.
 */
public abstract class ActivityAmentstaticsOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBenyue;

  @NonNull
  public final TextView btnBenzhou;

  @NonNull
  public final TextView btnChupiao;

  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final TextView btnJinre;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final TextView btnYeji;

  /**
   * The view with id recycleView must be a PullToRefreshRecyclerView, the same widget class the
   * chart variant uses, or the subclass cast fails at inflation.
   */
  @NonNull
  public final PullToRefreshRecyclerView recycleView;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Views arrive by position; keep the order identical to the assignments.
   */
  protected ActivityAmentstaticsOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBenyue, TextView btnBenzhou, TextView btnChupiao,
      LinearLayout btnEndTime, TextView btnJinre, Button btnQuery, LinearLayout btnStartTime,
      TextView btnYeji, PullToRefreshRecyclerView recycleView, TextView txtEndTime,
      TextView txtStartTime) {
    // ActivityAmentstaticsOneBindingImpl passes 0 here, so the base class tracks no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBenyue = btnBenyue;
    this.btnBenzhou = btnBenzhou;
    this.btnChupiao = btnChupiao;
    this.btnEndTime = btnEndTime;
    this.btnJinre = btnJinre;
    this.btnQuery = btnQuery;
    this.btnStartTime = btnStartTime;
    this.btnYeji = btnYeji;
    this.recycleView = recycleView;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
  }

  /**
   * attachToRoot true adds the hierarchy to root. False keeps it detached and uses root only for
   * the top view's layout parameters.
   */
  @NonNull
  public static ActivityAmentstaticsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmentstaticsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked generic cast is correct only while this id names the layout this class belongs
    // to.
    return ViewDataBinding.<ActivityAmentstaticsOneBinding>inflateInternal(inflater, R.layout.activity_amentstatics_one, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmentstaticsOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmentstaticsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent at all, the top view's layout_ attributes have nothing to resolve against, so
    // the caller sets layout parameters when adding it.
    return ViewDataBinding.<ActivityAmentstaticsOneBinding>inflateInternal(inflater, R.layout.activity_amentstatics_one, null, false, component);
  }

  /**
   * For a hierarchy already inflated elsewhere; nothing new is inflated.
   */
  public static ActivityAmentstaticsOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmentstaticsOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_amentstatics_one hierarchy, and the cast relies on that.
    return (ActivityAmentstaticsOneBinding)bind(component, view, R.layout.activity_amentstatics_one);
  }
}
