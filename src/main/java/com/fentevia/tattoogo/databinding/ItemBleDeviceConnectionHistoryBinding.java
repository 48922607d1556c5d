/*
 * Declares the typed view handles and the two bindable variables of the Bluetooth
 * connection-history row, plus static factories that create a binding for
 * item_ble_device_connection_history. The short inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal or the inherited bind
 * with the same layout id. Values reach the row only through the abstract setters. The getters
 * return the protected fields, so they report the last value a setter stored, or null before any
 * set.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.entity.BluetoothDevicesBean;
import com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity;
import com.hjq.shape.view.ShapeTextView;

/**
 * Base for a connection-history row. It exposes the signal icon and connect button, and the
 * subclass binds the device and click proxy.
 */
public abstract class ItemBleDeviceConnectionHistoryBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found in the inflated row, and
   * final, so it never points at another view.
   */
  @NonNull
  public final ImageView ivRssi;

  @NonNull
  public final ShapeTextView tvConnect;

  @Bindable
  protected BleDeviceConnectionActivity.ProxyClick mClick;

  @Bindable
  protected BluetoothDevicesBean mDevices;

  /**
   * Stores the two views exactly as passed, so a subclass must hand them in this parameter order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemBleDeviceConnectionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivRssi
      , ShapeTextView tvConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRssi = ivRssi;
    this.tvConnect = tvConnect;
  }

  public abstract void setClick(@Nullable BleDeviceConnectionActivity.ProxyClick click);

  @Nullable
  public BleDeviceConnectionActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setDevices(@Nullable BluetoothDevicesBean devices);

  @Nullable
  public BluetoothDevicesBean getDevices() {
    return mDevices;
  }

  @NonNull
  public static ItemBleDeviceConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBleDeviceConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBleDeviceConnectionHistoryBinding>inflateInternal(inflater, R.layout.item_ble_device_connection_history, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must add getRoot() to a parent
   * itself.
   */
  @NonNull
  public static ItemBleDeviceConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBleDeviceConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBleDeviceConnectionHistoryBinding>inflateInternal(inflater, R.layout.item_ble_device_connection_history, null, false, component);
  }

  @NonNull
  public static ItemBleDeviceConnectionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_ble_device_connection_history; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ItemBleDeviceConnectionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBleDeviceConnectionHistoryBinding)bind(component, view, R.layout.item_ble_device_connection_history);
  }
}
