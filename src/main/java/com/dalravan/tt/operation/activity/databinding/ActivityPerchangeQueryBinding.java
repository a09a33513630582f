/*
 * Gives typed access to the four id'd views of activity_perchange_query through static inflate and
 * bind factories. They end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id, where DataBindingUtil inflates the layout and creates the concrete subclass. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

/**
 * Holds the id'd views of R.layout.activity_perchange_query: the name search field, its button,
 * the result list and the release button. Fields are set once in the constructor.
 */
public abstract class ActivityPerchangeQueryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final TextView btnSumbit;

  /**
   * The view with id edit_query in the layout must be an EditText for the subclass cast to
   * succeed.
   */
  @NonNull
  public final EditText editQuery;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * btnQuery and btnSumbit are both TextView, so swapping them at a call site still compiles but
   * binds each to the other's view.
   */
  protected ActivityPerchangeQueryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnQuery, TextView btnSumbit, EditText editQuery,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.btnSumbit = btnSumbit;
    this.editQuery = editQuery;
    this.recycleView = recycleView;
  }

  /**
   * With attachToRoot true, the views join root. With false, root only lends layout parameters to
   * the top view.
   */
  @NonNull
  public static ActivityPerchangeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPerchangeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal casts without a check, so the id must stay the one this class belongs to.
    return ViewDataBinding.<ActivityPerchangeQueryBinding>inflateInternal(inflater, R.layout.activity_perchange_query, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerchangeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPerchangeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller adds the root view and supplies its layout
    // parameters.
    return ViewDataBinding.<ActivityPerchangeQueryBinding>inflateInternal(inflater, R.layout.activity_perchange_query, null, false, component);
  }

  /**
   * For views already inflated; wraps them without inflating.
   */
  public static ActivityPerchangeQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerchangeQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_perchange_query hierarchy, and the cast relies on that.
    return (ActivityPerchangeQueryBinding)bind(component, view, R.layout.activity_perchange_query);
  }
}
