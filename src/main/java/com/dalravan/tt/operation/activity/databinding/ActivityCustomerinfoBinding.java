/*
 * Exposes the twelve views of the activity_customerinfo layout as typed final fields, including an
 * XBanner and a RecyclerView, so callers need no findViewById. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout resource, and the bind overloads end in
 * ViewDataBinding's bind with the same resource. ActivityCustomerinfoBindingImpl fills the fields
 * through the protected constructor. Use inflate when no view tree exists yet and bind when one
 * has already been inflated.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.xbanner.XBanner;
import com.dalravan.tt.operation.activity.R;

public abstract class ActivityCustomerinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout beizhu;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final LinearLayout btnSaveinfo;

  @NonNull
  public final ImageButton btnTag;

  @NonNull
  public final ImageView btnUpdate;

  @NonNull
  public final ImageView btnUptag;

  @NonNull
  public final LinearLayout btnWeek;

  @NonNull
  public final RecyclerView recycleViewdongtai;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final XBanner xbanner;

  /**
   * Views must be passed in this parameter order, which is alphabetical by field name. The
   * subclass casts its mapped slots to match, and passes 0 for _localFieldCount.
   */
  protected ActivityCustomerinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout beizhu, TextView btnOpen, LinearLayout btnPhone, LinearLayout btnSaveinfo,
      ImageButton btnTag, ImageView btnUpdate, ImageView btnUptag, LinearLayout btnWeek,
      RecyclerView recycleViewdongtai, TextView txtPhone, TextView txtRemark, XBanner xbanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beizhu = beizhu;
    this.btnOpen = btnOpen;
    this.btnPhone = btnPhone;
    this.btnSaveinfo = btnSaveinfo;
    this.btnTag = btnTag;
    this.btnUpdate = btnUpdate;
    this.btnUptag = btnUptag;
    this.btnWeek = btnWeek;
    this.recycleViewdongtai = recycleViewdongtai;
    this.txtPhone = txtPhone;
    this.txtRemark = txtRemark;
    this.xbanner = xbanner;
  }

  /**
   * Uses DataBindingUtil's default component. A non-null root supplies layout params, and the tree
   * is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityCustomerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates R.layout.activity_customerinfo and selects the concrete
    // binding for it, so the result arrives with every field set.
    return ViewDataBinding.<ActivityCustomerinfoBinding>inflateInternal(inflater, R.layout.activity_customerinfo, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout root's layout_ attributes stay unresolved until the caller
   * places the returned root view in a container.
   */
  @NonNull
  public static ActivityCustomerinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerinfoBinding>inflateInternal(inflater, R.layout.activity_customerinfo, null, false, component);
  }

  /**
   * Wraps an existing activity_customerinfo tree with the default component rather than inflating
   * a new one.
   */
  public static ActivityCustomerinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind returns the general binding type, hence the cast to this layout's
    // class.
    return (ActivityCustomerinfoBinding)bind(component, view, R.layout.activity_customerinfo);
  }
}
