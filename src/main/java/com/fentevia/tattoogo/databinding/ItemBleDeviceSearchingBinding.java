/*
 * Gives typed access to the item_ble_device_searching layout: the tvHelp text view plus a click
 * variable of type BleDeviceConnectionActivity.ProxyClick. The variable lives in the protected
 * mClick field. setClick is abstract so the concrete subclass can mark it dirty and schedule a
 * rebind, while getClick just returns the field. Instances come from the inflate overloads or from
 * bind on an already inflated view; the overloads without a component forward DataBindingUtil's
 * default component.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity;

public abstract class ItemBleDeviceSearchingBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvHelp;
    /**
     * Holds the current click handler. It stays null until setClick is called, and the subclass
     * reads it when tvHelp is clicked, so a null value makes the click do nothing.
     */
    @Bindable
    protected BleDeviceConnectionActivity.ProxyClick mClick;

    protected ItemBleDeviceSearchingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvHelp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHelp = tvHelp;
    }

    /**
     * Implementations store the handler, mark it dirty and request a rebind.
     */
    public abstract void setClick(@Nullable BleDeviceConnectionActivity.ProxyClick click);

    @Nullable
    public BleDeviceConnectionActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ItemBleDeviceSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemBleDeviceSearchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the returned root is detached.
        return ViewDataBinding.<ItemBleDeviceSearchingBinding>inflateInternal(inflater, R.layout.item_ble_device_searching, null, false, component);
    }

    @NonNull
    public static ItemBleDeviceSearchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemBleDeviceSearchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root as a child.
        return ViewDataBinding.<ItemBleDeviceSearchingBinding>inflateInternal(inflater, R.layout.item_ble_device_searching, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBleDeviceSearchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemBleDeviceSearchingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects which binding class ViewDataBinding builds for the view; the
        // result is cast to this type.
        return (ItemBleDeviceSearchingBinding)bind(component, view, R.layout.item_ble_device_searching);
    }
}
