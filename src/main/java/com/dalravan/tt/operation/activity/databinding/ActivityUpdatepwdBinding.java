package com.dalravan.tt.operation.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

/**
 * Holds the id'd views of R.layout.activity_updatepwd: the three password fields, their
 * show/hide toggles, the heading and the submit button. Fields are set once in the constructor.
 */
public abstract class ActivityUpdatepwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwdok;

  @NonNull
  public final EditText editYpwd;

  @NonNull
  public final ImageButton imgLook;

  @NonNull
  public final ImageButton imgLook1;

  @NonNull
  public final ImageButton imgLook2;

  @NonNull
  public final TextView txtPwd;

  /**
   * The three EditTexts and the three ImageButtons share types, so a reordered call compiles
   * but swaps views. Keep the order identical to the assignments.
   */
  protected ActivityUpdatepwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes, EditText editPwd, EditText editPwdok, EditText editYpwd, ImageButton imgLook,
      ImageButton imgLook1, ImageButton imgLook2, TextView txtPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.editPwd = editPwd;
    this.editPwdok = editPwdok;
    this.editYpwd = editYpwd;
    this.imgLook = imgLook;
    this.imgLook1 = imgLook1;
    this.imgLook2 = imgLook2;
    this.txtPwd = txtPwd;
  }

  @NonNull
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatepwdBinding>inflateInternal(inflater, R.layout.activity_updatepwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is used, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatepwdBinding>inflateInternal(inflater, R.layout.activity_updatepwd, null, false, component);
  }

  public static ActivityUpdatepwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatepwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_updatepwd hierarchy, and the cast relies on that.
    return (ActivityUpdatepwdBinding)bind(component, view, R.layout.activity_updatepwd);
  }
}
