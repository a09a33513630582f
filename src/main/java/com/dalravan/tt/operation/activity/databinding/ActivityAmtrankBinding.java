/*
 * Gives typed access to the sixteen id'd views of activity_amtrank, obtained only from the static
 * inflate and bind factories. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_amtrank. DataBindingUtil then inflates the layout
 * and builds the concrete subclass, using DataBindingUtil.getDefaultComponent() when no component
 * is passed. All fields are final and fixed once the constructor returns; fourteen of them are
 * TextView.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

/**
 * Holds the id'd views of R.layout.activity_amtrank: branch picker, category tabs, time-range
 * buttons, list header and list. Fields are set once in the constructor.
 */
public abstract class ActivityAmtrankBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBenji;

  @NonNull
  public final TextView btnBennian;

  @NonNull
  public final TextView btnBenyue;

  @NonNull
  public final TextView btnBenzhou;

  @NonNull
  public final TextView btnFenxiao;

  @NonNull
  public final TextView btnGanbu;

  @NonNull
  public final TextView btnJianxi;

  /**
   * Unlike the other btn fields, this is a LinearLayout, so text cannot be set on it directly.
   */
  @NonNull
  public final LinearLayout btnLevel;

  @NonNull
  public final TextView btnShangzhou;

  @NonNull
  public final TextView btnYuangong;

  /**
   * Declared as a TextView, so the layout view with this id must be a TextView.
   */
  @NonNull
  public final TextView imgNum;

  /**
   * A plain androidx RecyclerView, not the PullToRefreshRecyclerView that the statistics bindings
   * use.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  /**
   * Views arrive by position, and most share the TextView type, so a reordered call compiles
   * but binds the wrong views. Keep the order identical to the assignments.
   */
  protected ActivityAmtrankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBenji, TextView btnBennian, TextView btnBenyue, TextView btnBenzhou,
      TextView btnFenxiao, TextView btnGanbu, TextView btnJianxi, LinearLayout btnLevel,
      TextView btnShangzhou, TextView btnYuangong, TextView imgNum, RecyclerView recycleView,
      TextView title2, TextView title3, TextView title4, TextView title5) {
    // _localFieldCount goes to the base class unchanged and sets how many observable objects the
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBenji = btnBenji;
    this.btnBennian = btnBennian;
    this.btnBenyue = btnBenyue;
    this.btnBenzhou = btnBenzhou;
    this.btnFenxiao = btnFenxiao;
    this.btnGanbu = btnGanbu;
    this.btnJianxi = btnJianxi;
    this.btnLevel = btnLevel;
    this.btnShangzhou = btnShangzhou;
    this.btnYuangong = btnYuangong;
    this.imgNum = imgNum;
    this.recycleView = recycleView;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
  }

  /**
   * attachToRoot true appends the inflated views to root. False leaves them detached, and root is
   * used only for the top view's layout parameters.
   */
  @NonNull
  public static ActivityAmtrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmtrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked cast inside inflateInternal holds only while this layout id belongs to
    // ActivityAmtrankBinding.
    return ViewDataBinding.<ActivityAmtrankBinding>inflateInternal(inflater, R.layout.activity_amtrank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmtrankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmtrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the root view and
    // give it layout parameters.
    return ViewDataBinding.<ActivityAmtrankBinding>inflateInternal(inflater, R.layout.activity_amtrank, null, false, component);
  }

  /**
   * Wraps views already inflated, for example by setContentView, instead of inflating again.
   */
  public static ActivityAmtrankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmtrankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_amtrank hierarchy, and the cast relies on that.
    return (ActivityAmtrankBinding)bind(component, view, R.layout.activity_amtrank);
  }
}
