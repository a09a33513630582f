/*
 * Holds final references to the four views of the activity_marketingcode layout (three ImageView
 * and one TextView). The inflate overloads create that layout and the bind overloads wrap a view
 * that already exists. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards the call, ending in ViewDataBinding, which
 * constructs the concrete subclass.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public abstract class ActivityMarketingcodeBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and final, like every view field here.
   */
  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView imgErweima;

  @NonNull
  public final ImageView ivActivityMarketingcodeHeader;

  @NonNull
  public final TextView tvActivityMarketingcodeName;

  /**
   * Arguments are in alphabetical field order. The three ImageView parameters share a type, so
   * swapping two of them would not be caught by a cast.
   */
  protected ActivityMarketingcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSave, ImageView imgErweima, ImageView ivActivityMarketingcodeHeader,
      TextView tvActivityMarketingcodeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgErweima = imgErweima;
    this.ivActivityMarketingcodeHeader = ivActivityMarketingcodeHeader;
    this.tvActivityMarketingcodeName = tvActivityMarketingcodeName;
  }

  @NonNull
  public static ActivityMarketingcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMarketingcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_marketingcode under root. The view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMarketingcodeBinding>inflateInternal(inflater, R.layout.activity_marketingcode, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached.
   */
  @NonNull
  public static ActivityMarketingcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMarketingcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMarketingcodeBinding>inflateInternal(inflater, R.layout.activity_marketingcode, null, false, component);
  }

  /**
   * Fills in the default component for a view already inflated from this layout.
   */
  public static ActivityMarketingcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarketingcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view's layout matching activity_marketingcode for the cast to hold.
    return (ActivityMarketingcodeBinding)bind(component, view, R.layout.activity_marketingcode);
  }
}
