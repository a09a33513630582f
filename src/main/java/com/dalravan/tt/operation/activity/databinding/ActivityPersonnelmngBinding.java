/*
 * Its static inflate and bind factories end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_personnelmng. DataBindingUtil inflates the layout
 * and builds the concrete subclass, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

/**
 * Binding for R.layout.activity_personnelmng. The layout has no id'd views, so the binding
 * holds only the root.
 */
public abstract class ActivityPersonnelmngBinding extends ViewDataBinding {
  /**
   * Only forwards its arguments; the root view is read back through getRoot() on the base class.
   */
  protected ActivityPersonnelmngBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPersonnelmngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the views are added to root. Otherwise root only supplies the top
    // view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonnelmngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonnelmngBinding>inflateInternal(inflater, R.layout.activity_personnelmng, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonnelmngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonnelmngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityPersonnelmngBinding>inflateInternal(inflater, R.layout.activity_personnelmng, null, false, component);
  }

  public static ActivityPersonnelmngBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy, such as one set by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonnelmngBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_personnelmng hierarchy, and the cast relies on that.
    return (ActivityPersonnelmngBinding)bind(component, view, R.layout.activity_personnelmng);
  }
}
