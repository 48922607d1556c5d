/*
 * Declares the permission row's two view handles and its data and click variables, plus static
 * factories for item_permission_management. Values flow in through the abstract setData and
 * setClick, which the subclass implements by storing the field and scheduling a rebind. getData
 * and getClick return those stored fields. The short inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.entity.PermissionManagementBean;
import com.fentevia.tattoogo.ui.activity.PermissionManagementActivity;
import com.fentevia.tattoogo.widget.SwitchBtnView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding for one permission row: data supplies the permission name and a tap on the row
 * goes to click. The adapter sets the switch state and the row corners itself.
 */
public abstract class ItemPermissionManagementBinding extends ViewDataBinding {
  /**
   * Root view of the row; it is also the view that receives the tap listener.
   */
  @NonNull
  public final ShapeLinearLayout shapeRoot;

  /**
   * No variable drives this view, so its state stays whatever code outside the binding sets.
   */
  @NonNull
  public final SwitchBtnView switchBtn;

  @Bindable
  protected PermissionManagementBean mData;

  @Bindable
  protected PermissionManagementActivity.ProxyClick mClick;

  /**
   * Views are stored as passed, so a subclass must give the root first and the switch second.
   */
  protected ItemPermissionManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ShapeLinearLayout shapeRoot
      , SwitchBtnView switchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeRoot = shapeRoot;
    this.switchBtn = switchBtn;
  }

  /**
   * Null is accepted; the row's name text then becomes empty at the next pass.
   */
  public abstract void setData(@Nullable PermissionManagementBean data);

  @Nullable
  public PermissionManagementBean getData() {
    return mData;
  }

  /**
   * Null is accepted; taps on the row are then ignored, because the listener checks mClick when it
   * fires.
   */
  public abstract void setClick(@Nullable PermissionManagementActivity.ProxyClick click);

  @Nullable
  public PermissionManagementActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionManagementBinding>inflateInternal(inflater, R.layout.item_permission_management, root, attachToRoot, component);
  }

  /**
   * Null parent and attachToRoot false, so the caller adds getRoot() to a parent.
   */
  @NonNull
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionManagementBinding>inflateInternal(inflater, R.layout.item_permission_management, null, false, component);
  }

  @NonNull
  public static ItemPermissionManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_permission_management; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ItemPermissionManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPermissionManagementBinding)bind(component, view, R.layout.item_permission_management);
  }
}
