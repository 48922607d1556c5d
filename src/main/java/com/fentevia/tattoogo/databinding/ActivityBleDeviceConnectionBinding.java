/*
 * Typed binding base for the BLE device connection layout. It holds the layout's RecyclerView and
 * title bar, plus a click proxy variable. The static inflate overloads pass the layout id and a
 * binding component to ViewDataBinding.inflateInternal, and bind wraps a view that is already
 * inflated. setClick is abstract, so the concrete subclass decides how storing the proxy triggers
 * a rebind; getClick only returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityBleDeviceConnectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  @Bindable
  protected BleDeviceConnectionActivity.ProxyClick mClick;

  /**
   * The subclass looks up the views and passes them in; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityBleDeviceConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
  }

  /**
   * After setClick, getClick returns the proxy that was stored, which may be null.
   */
  public abstract void setClick(@Nullable BleDeviceConnectionActivity.ProxyClick click);

  @Nullable
  public BleDeviceConnectionActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBleDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBleDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBleDeviceConnectionBinding>inflateInternal(inflater, R.layout.activity_ble_device_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBleDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBleDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityBleDeviceConnectionBinding>inflateInternal(inflater, R.layout.activity_ble_device_connection, null, false, component);
  }

  public static ActivityBleDeviceConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleDeviceConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_ble_device_connection layout;
    // the result of ViewDataBinding.bind is cast to this type.
    return (ActivityBleDeviceConnectionBinding)bind(component, view, R.layout.activity_ble_device_connection);
  }
}
