/*
 * Gives typed access to the edit field, confirm header, clear icon and input-length text of the
 * popup_device_modify_remark layout, and provides static inflate and bind factories for it. The
 * inflate overloads build the tree from that layout id, and the bind overloads wrap an existing
 * one, both through ViewDataBinding. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the four located views to the
 * protected constructor.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.HeaderConfirmView;

public abstract class PopupDeviceModifyRemarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final HeaderConfirmView headerTitle;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView tvInputLength;

  /**
   * The four views are stored as final fields, so a binding keeps pointing at the views it was
   * built with.
   */
  protected PopupDeviceModifyRemarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edit, HeaderConfirmView headerTitle, ImageView ivClean,
      TextView tvInputLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.headerTitle = headerTitle;
    this.ivClean = ivClean;
    this.tvInputLength = tvInputLength;
  }

  @NonNull
  public static PopupDeviceModifyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDeviceModifyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupDeviceModifyRemarkBinding>inflateInternal(inflater, R.layout.popup_device_modify_remark, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDeviceModifyRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDeviceModifyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params apply to the root.
    return ViewDataBinding.<PopupDeviceModifyRemarkBinding>inflateInternal(inflater, R.layout.popup_device_modify_remark, null, false, component);
  }

  @NonNull
  public static PopupDeviceModifyRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDeviceModifyRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from popup_device_modify_remark.
    return (PopupDeviceModifyRemarkBinding)bind(component, view, R.layout.popup_device_modify_remark);
  }
}
