/*
 * Gives typed access to the views of the item_ble_device_not_found layout: llConnectionTips and
 * viewLine are public final fields filled once by the constructor. Callers get an instance either
 * by inflating the layout through an inflate overload or by wrapping an already inflated view
 * through bind. The overloads without a component argument forward DataBindingUtil's default
 * component to their deprecated counterparts. Those pass the layout id to ViewDataBinding, which
 * builds the concrete subclass.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ItemBleDeviceNotFoundBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llConnectionTips;
    @NonNull
    public final View viewLine;

    /**
     * Called only by a subclass that has already located both views in the inflated tree;
     * _localFieldCount is the number of observable fields the base class tracks.
     */
    protected ItemBleDeviceNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llConnectionTips, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llConnectionTips = llConnectionTips;
        this.viewLine = viewLine;
    }

    @NonNull
    public static ItemBleDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemBleDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated tree comes back detached, and
        // its root's layout params are not resolved against any parent.
        return ViewDataBinding.<ItemBleDeviceNotFoundBinding>inflateInternal(inflater, R.layout.item_ble_device_not_found, null, false, component);
    }

    @NonNull
    public static ItemBleDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemBleDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root as a child.
        return ViewDataBinding.<ItemBleDeviceNotFoundBinding>inflateInternal(inflater, R.layout.item_ble_device_not_found, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBleDeviceNotFoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemBleDeviceNotFoundBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view, and the
        // result is cast to this type.
        return (ItemBleDeviceNotFoundBinding)bind(component, view, R.layout.item_ble_device_not_found);
    }
}
