/*
 * Binds one row of the connection history list: it shows a device's remark, address and signal
 * icon, and passes row taps to a click proxy. Each setter records a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits under the lock and updates only
 * the views whose inputs changed. The row listener looks up the current proxy and device at tap
 * time, so it is attached only on full refreshes.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;

public class ItemBleDeviceConnectionHistoryBindingImpl extends ItemBleDeviceConnectionHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // tv_connect is found by its view id and placed at index 4 of the bindings array; the
        // other four views are found through their layout tags at indices 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_connect, 4);
    }

    /**
     * Bits: 0x1 click changed, 0x2 devices changed, 0x4 full refresh. The -1 start keeps
     * everything dirty until the constructor's invalidateAll narrows it to 0x4.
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

    public ItemBleDeviceConnectionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of five views, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBleDeviceConnectionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // The tags used to locate the views are cleared once the views are held in fields.
        this.ivRssi.setTag(null);
        this.layoutRoot = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvRemark = (android.widget.TextView) bindings[1];
        this.tvRemark.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[2];
        this.tvAddress.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives; this binding has no other
        // callback.
        mClickCallback = new OnClickListener(this, 1);
        // Starting with a full refresh makes the first executeBindings set the texts, the icon and
        // the row listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both masks in executeBindings (0x6 and
                // 0x4) match, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including 0x1 from setClick, even though no view reads the
            // proxy during binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects click and id 3 selects devices; any other id changes nothing and returns
        // false.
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
            // Only the flag is set, because no view shows the proxy and the row listener fetches
            // mClick when tapped.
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
        // There are no observable fields (local field count 0), so edits inside a device object
        // are not watched; only a new setDevices call refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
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
        // read devices.rssi == -999
        boolean __devicesRssiINTNEG999 = false;
        int ivRssiVisibility = 0;

        // 0x6 matches a devices change or a full refresh. With no device, rssi falls back to 0 and
        // String.valueOf writes the text "null" for remark and address. Example: rssi -60 is not
        // -999, so the icon is VISIBLE; rssi -999 makes it INVISIBLE, which still keeps its space
        // in the layout.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read devices.rssi
                    devicesRssi = ((devices) != null) ? (devices).getRssi() : 0;
                    // read devices.address
                    devicesAddress = java.lang.String.valueOf(((devices) != null) ? (devices).getAddress() : null);
                    // read devices.remark
                    devicesRemark = java.lang.String.valueOf(((devices) != null) ? (devices).getRemark() : null);


                // read devices.rssi == -999
                __devicesRssiINTNEG999 = (devicesRssi) == (-999);
            if((dirtyFlags & 0x6L) != 0) {
                if(__devicesRssiINTNEG999) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the signal icon is hidden while rssi is -999
                ivRssiVisibility = __devicesRssiINTNEG999 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility is applied first, and the icon is still loaded for -999 even while it
            // stays hidden.
            this.ivRssi.setVisibility(ivRssiVisibility);
            com.fentevia.tattoogo.ext.binding.ViewBindingKt.loadRssiLevelIcon(this.ivRssi, devicesRssi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, devicesRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, devicesAddress);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh, and the same instance serves every
            // later tap.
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



        // Without a click proxy a tap does nothing. The device passed on is whatever mDevices
        // holds at tap time, and it can be null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.connectDevices(devices);
        }
    }
}
