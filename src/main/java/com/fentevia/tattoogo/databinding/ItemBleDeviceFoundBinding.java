/*
 * Declares the binding for one found-device row. It exposes the signal icon and connect button
 * views, and it keeps two bindable values, a click proxy and the device shown, whose setters the
 * concrete binding implements. The static inflate and bind methods pass the default binding
 * component and the item_ble_device_found layout id to the data binding library.
 */
package com.fentevia.tattoogo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ItemBleDeviceFoundBinding extends ViewDataBinding {

    /**
     * Both views are handed in by the concrete binding's constructor and stay fixed for the life
     * of the binding.
     */
    public final android.widget.ImageView ivRssi;
    public final com.hjq.shape.view.ShapeTextView tvConnect;

    /**
     * Written by the concrete setters, which also set dirty bits; the getters return the stored
     * values and have no side effects.
     */
    @Bindable
    protected com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick mClick;
    @Bindable
    protected com.fentevia.tattoogo.entity.BluetoothDevicesBean mDevices;

    /**
     * _localFieldCount is how many observable fields are watched, and the concrete binding passes
     * 0.
     */
    protected ItemBleDeviceFoundBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivRssi
        , com.hjq.shape.view.ShapeTextView tvConnect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRssi = ivRssi;
        this.tvConnect = tvConnect;
    }
        public abstract void setClick(@Nullable com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick Click);
    @Nullable
    public com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setDevices(@Nullable com.fentevia.tattoogo.entity.BluetoothDevicesBean Devices);
    @Nullable
    public com.fentevia.tattoogo.entity.BluetoothDevicesBean getDevices() {
        return mDevices;
    }

    @NonNull
    public static ItemBleDeviceFoundBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBleDeviceFoundBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBleDeviceFoundBinding>inflateInternal(inflater, R.layout.item_ble_device_found, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBleDeviceFoundBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBleDeviceFoundBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBleDeviceFoundBinding>inflateInternal(inflater, R.layout.item_ble_device_found, null, false, component);
    }
    /**
     * Wraps an existing view from item_ble_device_found and casts the result to this type.
     */
    public static ItemBleDeviceFoundBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBleDeviceFoundBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ItemBleDeviceFoundBinding)bind(component, view, R.layout.item_ble_device_found);
    }
}
