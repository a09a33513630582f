package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

/**
 * Holds the id'd views of R.layout.activity_studentmng: period tabs, the branch list with its
 * header, and the detail body. Fields are set once in the constructor.
 */
public abstract class ActivityStudentmngBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnSeason;

  @NonNull
  public final TextView btnYear;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleViewbody;

  @NonNull
  public final NestedScrollView scrollBody;

  /**
   * Views arrive by position; the three TextViews and the two RecyclerViews share types, so keep
   * the order identical to the assignments.
   */
  protected ActivityStudentmngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMonth, TextView btnSeason, TextView btnYear, LinearLayout linTitle,
      RecyclerView recycleView, RecyclerView recycleViewbody, NestedScrollView scrollBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMonth = btnMonth;
    this.btnSeason = btnSeason;
    this.btnYear = btnYear;
    this.linTitle = linTitle;
    this.recycleView = recycleView;
    this.recycleViewbody = recycleViewbody;
    this.scrollBody = scrollBody;
  }

  @NonNull
  public static ActivityStudentmngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentmngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentmngBinding>inflateInternal(inflater, R.layout.activity_studentmng, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentmngBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is used, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentmngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentmngBinding>inflateInternal(inflater, R.layout.activity_studentmng, null, false, component);
  }

  public static ActivityStudentmngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentmngBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_studentmng hierarchy, and the cast relies on that.
    return (ActivityStudentmngBinding)bind(component, view, R.layout.activity_studentmng);
  }
}
