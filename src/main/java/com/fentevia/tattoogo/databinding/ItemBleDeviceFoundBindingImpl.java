/*
 * Binds one found-device row: it writes the remark and address, loads a signal icon from rssi, and
 * sends row taps to the click proxy's connectDevices with the row's device. Each setter sets a
 * dirty bit and requests a rebind. executeBindings consumes the bits under the lock and updates
 * just the affected views. Unlike the history row, it never changes the icon's visibility.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;

public class ItemBleDeviceFoundBindingImpl extends ItemBleDeviceFoundBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // tv_connect is found by id at index 4, while indices 0 to 3 come from layout tags. It is
        // handed to the base class but gets no bindings here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_connect, 4);
    }

    /**
     * Bits: 0x1 click, 0x2 devices, 0x4 full refresh. The -1 start keeps everything dirty until
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.hjq.shape.layout.ShapeRelativeLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvRemark;
    @NonNull
    private final android.widget.TextView tvAddress;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    public ItemBleDeviceFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected, in the index order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBleDeviceFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // The tags that marked the views are cleared once the views are held in fields.
        this.ivRssi.setTag(null);
        this.layoutRoot = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvRemark = (android.widget.TextView) bindings[1];
        this.tvRemark.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[2];
        this.tvAddress.setTag(null);
        setRootTag(root);
        // Id 1 is passed back as sourceId on each tap, and no other callback exists.
        mClickCallback = new OnClickListener(this, 1);
        // The initial full refresh fills the texts and icon and attaches the row listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects click and id 3 selects devices; anything else returns false and changes
        // nothing.
        if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick) variable);
        }
        else if (3 == variableId) {
            setDevices((com.fentevia.tattoogo.entity.BluetoothDevicesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view reads the proxy during binding, so this bit only marks work as pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDevices(@Nullable com.fentevia.tattoogo.entity.BluetoothDevicesBean Devices) {
        this.mDevices = Devices;
        synchronized(this) {
            // 0x2 makes the next pass reread rssi, remark and address.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, edits inside a device object do not show until setDevices is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so bits set during the pass carry
            // over to the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;
        com.fentevia.tattoogo.entity.BluetoothDevicesBean devices = mDevices;
        // read devices.rssi
        short devicesRssi = 0;
        // read devices.address
        java.lang.String devicesAddress = null;
        // read devices.remark
        java.lang.String devicesRemark = null;


        // 0x6 matches a devices change or a full refresh. A null device gives rssi 0, and
        // String.valueOf gives the text "null" for remark and address. Example: flags 0x1 from
        // setClick alone give 0x1 & 0x6 = 0, so no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {



                // read devices.rssi
                devicesRssi = ((devices) != null) ? (devices).getRssi() : 0;
                // read devices.address
                devicesAddress = java.lang.String.valueOf(((devices) != null) ? (devices).getAddress() : null);
                // read devices.remark
                devicesRemark = java.lang.String.valueOf(((devices) != null) ? (devices).getRemark() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // loadRssiLevelIcon receives the raw rssi value, including 0 for a missing device.
            com.fentevia.tattoogo.ext.binding.ViewBindingKt.loadRssiLevelIcon(this.ivRssi, devicesRssi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, devicesRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, devicesAddress);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on a full refresh, and it reads mClick and mDevices at tap
            // time.
            this.layoutRoot.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;
        // devices
        com.fentevia.tattoogo.entity.BluetoothDevicesBean devices = mDevices;



        // With no proxy the tap is dropped, and the device passed on may be null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.connectDevices(devices);
        }
    }
}
