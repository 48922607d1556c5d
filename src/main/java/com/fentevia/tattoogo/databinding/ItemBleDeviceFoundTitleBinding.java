/*
 * Declares the binding for the found-devices section header, which holds only a bindable title
 * string and exposes no views. The concrete binding implements setTitle. The static inflate and
 * bind methods supply the default binding component and the item_ble_device_found_title layout id
 * to the data binding library.
 */
package com.fentevia.tattoogo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ItemBleDeviceFoundTitleBinding extends ViewDataBinding {

    /**
     * Written by setTitle in the concrete binding, which also flags it for the next pass.
     */
    @Bindable
    protected java.lang.String mTitle;

    /**
     * No views are passed in; _localFieldCount is the number of watched observable fields, and the
     * concrete binding passes 0.
     */
    protected ItemBleDeviceFoundTitleBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
        public abstract void setTitle(@Nullable java.lang.String Title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemBleDeviceFoundTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBleDeviceFoundTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBleDeviceFoundTitleBinding>inflateInternal(inflater, R.layout.item_ble_device_found_title, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBleDeviceFoundTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBleDeviceFoundTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ItemBleDeviceFoundTitleBinding>inflateInternal(inflater, R.layout.item_ble_device_found_title, null, false, component);
    }
    /**
     * Wraps an existing view of this layout and casts the result to this type.
     */
    public static ItemBleDeviceFoundTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBleDeviceFoundTitleBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ItemBleDeviceFoundTitleBinding)bind(component, view, R.layout.item_ble_device_found_title);
    }
}
