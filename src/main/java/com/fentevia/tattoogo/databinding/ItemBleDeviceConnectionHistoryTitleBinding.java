/*
 * Declares the binding for the history section header. It holds the refresh icon view and two
 * bindable values, a click proxy and a title string, and leaves their setters to the concrete
 * binding. The static inflate and bind methods fill in the default binding component and pass the
 * item_ble_device_connection_history_title layout id to the data binding library, which returns
 * the binding built for that layout.
 */
package com.fentevia.tattoogo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ItemBleDeviceConnectionHistoryTitleBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the view found in the layout, and never reassigned.
     */
    public final android.widget.ImageView ivRefresh;

    /**
     * Written only through setClick in the concrete binding, which also marks it dirty; the getter
     * just returns the stored value.
     */
    @Bindable
    protected com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick mClick;
    @Bindable
    protected java.lang.String mTitle;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the concrete
     * binding passes 0.
     */
    protected ItemBleDeviceConnectionHistoryTitleBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRefresh = ivRefresh;
    }
        public abstract void setClick(@Nullable com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick Click);
    @Nullable
    public com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setTitle(@Nullable java.lang.String Title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemBleDeviceConnectionHistoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBleDeviceConnectionHistoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBleDeviceConnectionHistoryTitleBinding>inflateInternal(inflater, R.layout.item_ble_device_connection_history_title, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBleDeviceConnectionHistoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBleDeviceConnectionHistoryTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBleDeviceConnectionHistoryTitleBinding>inflateInternal(inflater, R.layout.item_ble_device_connection_history_title, null, false, component);
    }
    /**
     * Wraps a view that is already inflated, and the cast expects it to come from
     * item_ble_device_connection_history_title.
     */
    public static ItemBleDeviceConnectionHistoryTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBleDeviceConnectionHistoryTitleBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ItemBleDeviceConnectionHistoryTitleBinding)bind(component, view, R.layout.item_ble_device_connection_history_title);
    }
}
