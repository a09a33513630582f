/*
 * Exposes the thirty-one id-bearing views of the activity_customernewmain layout as typed final
 * fields. Among them are text views, linear and relative layouts, image views, a Button, an
 * EditText, two Spinners, a PullToRefreshRecyclerView and a plain RecyclerView. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_customernewmain, and
 * every bind overload ends in ViewDataBinding's bind with the same resource.
 * ActivityCustomernewmainBindingImpl supplies the views through the protected constructor. Choose
 * inflate to create a new tree and bind to wrap one that is already inflated.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.PullToRefreshRecyclerView;
import com.dalravan.tt.operation.activity.R;

public abstract class ActivityCustomernewmainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDay;

  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final TextView btnHalf;

  /**
   * Unlike the LinearLayout fields in this class, btnLevel is typed as a RelativeLayout, so
   * casting it to LinearLayout fails at runtime.
   */
  @NonNull
  public final RelativeLayout btnLevel;

  @NonNull
  public final LinearLayout btnMaxWx;

  @NonNull
  public final ImageView btnMaxWximg;

  @NonNull
  public final TextView btnNoJoin;

  @NonNull
  public final ImageView btnNoWxImg;

  @NonNull
  public final LinearLayout btnNowx;

  /**
   * The only field typed as Button. The others prefixed btn are TextView, LinearLayout,
   * RelativeLayout or ImageView.
   */
  @NonNull
  public final Button btnQuery;

  @NonNull
  public final TextView btnSingle;

  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final TextView btnTeam;

  @NonNull
  public final TextView btnWait;

  @NonNull
  public final TextView btnWeek;

  @NonNull
  public final LinearLayout btnWx;

  @NonNull
  public final ImageView btnWxImg;

  @NonNull
  public final ImageView btnXuqi;

  @NonNull
  public final TextView btnYesJoin;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LinearLayout lintab;

  /**
   * Typed as PullToRefreshRecyclerView, while recycleViewTeam below is a plain RecyclerView.
   */
  @NonNull
  public final PullToRefreshRecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleViewTeam;

  /**
   * spinnerLevel and spinnerType are both Spinner instances.
   */
  @NonNull
  public final Spinner spinnerLevel;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvMaxWx;

  @NonNull
  public final TextView tvNoWx;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView userSend;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of views in the layout.
   * The subclass must cast each mapped slot to the parameter at the same position, and it passes 0
   * for _localFieldCount because no observable fields are tracked.
   */
  protected ActivityCustomernewmainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDay, LinearLayout btnEndTime, TextView btnHalf,
      RelativeLayout btnLevel, LinearLayout btnMaxWx, ImageView btnMaxWximg, TextView btnNoJoin,
      ImageView btnNoWxImg, LinearLayout btnNowx, Button btnQuery, TextView btnSingle,
      LinearLayout btnStartTime, TextView btnTeam, TextView btnWait, TextView btnWeek,
      LinearLayout btnWx, ImageView btnWxImg, ImageView btnXuqi, TextView btnYesJoin,
      EditText editName, LinearLayout lintab, PullToRefreshRecyclerView recycleView,
      RecyclerView recycleViewTeam, Spinner spinnerLevel, Spinner spinnerType, TextView tvMaxWx,
      TextView tvNoWx, TextView tvWx, TextView txtEndTime, TextView txtStartTime, TextView userSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDay = btnDay;
    this.btnEndTime = btnEndTime;
    this.btnHalf = btnHalf;
    this.btnLevel = btnLevel;
    this.btnMaxWx = btnMaxWx;
    this.btnMaxWximg = btnMaxWximg;
    this.btnNoJoin = btnNoJoin;
    this.btnNoWxImg = btnNoWxImg;
    this.btnNowx = btnNowx;
    this.btnQuery = btnQuery;
    this.btnSingle = btnSingle;
    this.btnStartTime = btnStartTime;
    this.btnTeam = btnTeam;
    this.btnWait = btnWait;
    this.btnWeek = btnWeek;
    this.btnWx = btnWx;
    this.btnWxImg = btnWxImg;
    this.btnXuqi = btnXuqi;
    this.btnYesJoin = btnYesJoin;
    this.editName = editName;
    this.lintab = lintab;
    this.recycleView = recycleView;
    this.recycleViewTeam = recycleViewTeam;
    this.spinnerLevel = spinnerLevel;
    this.spinnerType = spinnerType;
    this.tvMaxWx = tvMaxWx;
    this.tvNoWx = tvNoWx;
    this.tvWx = tvWx;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
    this.userSend = userSend;
  }

  /**
   * Resolves to the four-argument overload with DataBindingUtil's default component. A non-null
   * root provides layout params, and the tree joins it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityCustomernewmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomernewmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_customernewmain and picks the concrete binding
    // for it in one call, so all thirty-one fields are set on return.
    return ViewDataBinding.<ActivityCustomernewmainBinding>inflateInternal(inflater, R.layout.activity_customernewmain, root, attachToRoot, component);
  }

  /**
   * Inflated without a parent, so the root's layout_ attributes are not applied until the caller
   * adds the returned root view to a container.
   */
  @NonNull
  public static ActivityCustomernewmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomernewmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives the same result as the three-argument overload with no
    // root, returning a detached tree.
    return ViewDataBinding.<ActivityCustomernewmainBinding>inflateInternal(inflater, R.layout.activity_customernewmain, null, false, component);
  }

  /**
   * Wraps a view that already contains the activity_customernewmain tree, using the default
   * component.
   */
  public static ActivityCustomernewmainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomernewmainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding type that ViewDataBinding's bind returns for any layout
    // id.
    return (ActivityCustomernewmainBinding)bind(component, view, R.layout.activity_customernewmain);
  }
}
