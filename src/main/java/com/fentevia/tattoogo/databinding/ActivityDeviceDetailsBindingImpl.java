/*
 * Binds the device-details screen to a DeviceDetailsViewModel and a ProxyClick handler. Setting
 * either variable, or a change in any of the eleven observable fields the view model exposes, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots those bits, reads
 * only the fields whose bits are set, and pushes their values into the matching views. Each
 * observable it reads is registered at a fixed slot from 0 to 10, and onFieldChange maps that slot
 * back to its bit. Five click listeners are attached once and forward through
 * _internalCallbackOnClick to whichever ProxyClick is current at click time.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.BR;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;

/**
 * Bit layout of mDirtyFlags: 0x1 mac, 0x2 shutdown-time text, 0x4 status icon, 0x8 battery, 0x10
 * status text, 0x20 shutdown-time number, 0x40 firmware, 0x80 name, 0x100 status colour, 0x200
 * remark, 0x400 connection state, 0x800 vm, 0x1000 click, 0x2000 full rebind. Each view update
 * tests a mask that combines its field bit with 0x800 and 0x2000.
 */
public class ActivityDeviceDetailsBindingImpl extends ActivityDeviceDetailsBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression. mapBindings stores them at the given
        // array indexes, after the tagged views at 0 to 10, so the array needs 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.view_device_status, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView4;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView5;
    @NonNull
    private final com.fentevia.tattoogo.widget.ItemContentView mboundView6;
    @NonNull
    private final com.fentevia.tattoogo.widget.ItemContentView mboundView7;
    @NonNull
    private final com.fentevia.tattoogo.widget.ItemContentView mboundView8;
    @NonNull
    private final com.fentevia.tattoogo.widget.ItemContentView mboundView9;
    /**
     * The number passed to each OnClickListener, not the field name, is the sourceId that
     * _internalCallbackOnClick switches on. For example, mCallback23 carries 4 and so calls
     * setAutomaticShutdownTime.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root once and collects 13 views: tagged ones by tag index, and the two
     * in sViewsWithIds by id. The private constructor then casts them.
     */
    public ActivityDeviceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable registration slots, matching cases 0 to 10 of
        // onFieldChange. Index 2 is the battery image, and 11 and 12 are the views mapped by id.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[2]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[11]
            , (com.fentevia.tattoogo.widget.ItemContentView) bindings[12]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.ivBattery.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.hjq.shape.view.ShapeTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.view.ShapeTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.hjq.shape.view.ShapeTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.fentevia.tattoogo.widget.ItemContentView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.fentevia.tattoogo.widget.ItemContentView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.fentevia.tattoogo.widget.ItemContentView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.fentevia.tattoogo.widget.ItemContentView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 4);
        mCallback24 = new OnClickListener(this, 5);
        mCallback21 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 3);
        // Ends with a full rebind request, so the first executeBindings pass fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2000 instead of ORing, which also replaces the all-ones initial
     * value. Nothing is lost, because 0x2000 is part of every mask tested in executeBindings, so
     * every view is refreshed anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Any set bit means some view is stale, including a bit set while a rebind is already
     * scheduled.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 12 and 1 are the BR ids for vm and click. Any other id returns false, which tells the caller
     * this layout has no such variable, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.DeviceDetailsViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800, which is in every field mask. The next pass therefore re-reads all eleven
     * fields from the new view model and moves each registration to the new observable.
     */
    public void setVm(@Nullable com.fentevia.tattoogo.vm.DeviceDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is in no mask tested by executeBindings, so changing the handler refreshes no
     * view. The listeners read mClick on every click, so a new handler takes effect without
     * rebinding them.
     */
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. A true result
     * tells the base class to schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmDeviceMac((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmDeviceAutomaticShutdownTimeStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmConnectStatusIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeVmBattery((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeVmConnectStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmDeviceAutomaticShutdownTimeInt((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 6 :
                return onChangeVmDeviceFirmwareVersionNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 7 :
                return onChangeVmDeviceName((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 8 :
                return onChangeVmConnectStatusTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmDeviceRemark((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 10 :
                return onChangeVmDeviceConnectionStatus((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks bit 0x1; notifications for any other property id
     * are ignored and return false. The ten handlers below follow the same pattern, each with its
     * own bit.
     */
    private boolean onChangeVmDeviceMac(com.jalvemex.base.callback.databing.StringObservableField VmDeviceMac, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceAutomaticShutdownTimeStr(androidx.databinding.ObservableField<java.lang.String> VmDeviceAutomaticShutdownTimeStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectStatusIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmConnectStatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBattery(com.jalvemex.base.callback.databing.IntObservableField VmBattery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectStatusText(androidx.databinding.ObservableField<java.lang.String> VmConnectStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceAutomaticShutdownTimeInt(com.jalvemex.base.callback.databing.IntObservableField VmDeviceAutomaticShutdownTimeInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceFirmwareVersionNumber(com.jalvemex.base.callback.databing.StringObservableField VmDeviceFirmwareVersionNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceName(com.jalvemex.base.callback.databing.StringObservableField VmDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnectStatusTextColor(androidx.databinding.ObservableField<java.lang.Integer> VmConnectStatusTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceRemark(com.jalvemex.base.callback.databing.StringObservableField VmDeviceRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeviceConnectionStatus(com.jalvemex.base.callback.databing.BooleanObservableField VmDeviceConnectionStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then reads only the field groups whose mask
     * hits a set bit and writes only the matching views. A change that arrives during this pass
     * sets fresh bits and triggers another pass. Locals start as null, 0 or false, and those are
     * the values views receive when vm or a field is null. Example: if only the battery changed
     * (0x8), only the 0x2808 read and the loadBatteryIcon call run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer vmBatteryGet = null;
        int safeUnboxVmBatteryGet = 0;
        java.lang.String vmDeviceMacGet = null;
        java.lang.String vmDeviceAutomaticShutdownTimeStrGet = null;
        int connectButtonVisibility = 0;
        android.graphics.drawable.Drawable vmConnectStatusIconGet = null;
        int disconnectButtonVisibility = 0;
        java.lang.String vmDeviceFirmwareVersionNumberGet = null;
        java.lang.String vmDeviceNameGet = null;
        java.lang.Integer vmConnectStatusTextColorGet = null;
        java.lang.String vmDeviceRemarkGet = null;
        java.lang.String vmConnectStatusTextGet = null;
        boolean vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt0Vm2000 = false;
        java.lang.Boolean vmDeviceConnectionStatusGet = null;
        boolean vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00 = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.vm.DeviceDetailsViewModel vm = mVm;
        java.lang.Integer vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt = null;
        int vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt0 = 0;
        com.jalvemex.base.callback.databing.IntObservableField vmBattery = null;
        com.jalvemex.base.callback.databing.BooleanObservableField vmDeviceConnectionStatus = null;
        com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick click = mClick;

        androidx.databinding.ObservableField<java.lang.Integer> vmConnectStatusTextColor = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmConnectStatusIcon = null;
        com.jalvemex.base.callback.databing.StringObservableField vmDeviceRemark = null;
        androidx.databinding.ObservableField<java.lang.String> vmConnectStatusText = null;
        com.jalvemex.base.callback.databing.StringObservableField vmDeviceFirmwareVersionNumber = null;
        com.jalvemex.base.callback.databing.StringObservableField vmDeviceName = null;
        com.jalvemex.base.callback.databing.StringObservableField vmDeviceMac = null;
        androidx.databinding.ObservableField<java.lang.String> vmDeviceAutomaticShutdownTimeStr = null;
        com.jalvemex.base.callback.databing.IntObservableField vmDeviceAutomaticShutdownTimeInt = null;
        int safeUnboxVmConnectStatusTextColorGet = 0;

        // 0x2fff covers every field bit, vm and full rebind, but not click, so a change of click
        // alone skips all reads.
        if ((dirtyFlags & 0x2fffL) != 0) {


            if ((dirtyFlags & 0x2801L) != 0) {

                    // A null vm leaves the field null. updateRegistration with null then drops any
                    // listener held in slot 0, and the row receives null text.
                    if (vm != null) {
                        // read vm.deviceMac()
                        vmDeviceMac = vm.getDeviceMac();
                    }
                    updateRegistration(0, vmDeviceMac);


                    if (vmDeviceMac != null) {
                        // read vm.deviceMac().get()
                        vmDeviceMacGet = vmDeviceMac.get();
                    }
            }
            // The shutdown text and number share a mask because both feed mboundView9, so a change
            // to either re-reads both.
            if ((dirtyFlags & 0x2822L) != 0) {

                    if (vm != null) {
                        // read vm.deviceAutomaticShutdownTimeStr()
                        vmDeviceAutomaticShutdownTimeStr = vm.getDeviceAutomaticShutdownTimeStr();
                        // read vm.deviceAutomaticShutdownTimeInt()
                        vmDeviceAutomaticShutdownTimeInt = vm.getDeviceAutomaticShutdownTimeInt();
                    }
                    updateRegistration(1, vmDeviceAutomaticShutdownTimeStr);
                    updateRegistration(5, vmDeviceAutomaticShutdownTimeInt);


                    if (vmDeviceAutomaticShutdownTimeStr != null) {
                        // read vm.deviceAutomaticShutdownTimeStr().get()
                        vmDeviceAutomaticShutdownTimeStrGet = vmDeviceAutomaticShutdownTimeStr.get();
                    }
                    // The second argument for mboundView9 is true when the number is zero or
                    // positive: 30 and 0 give true, and -1 gives false. A null field unboxes to 0
                    // and so gives true.
                    if (vmDeviceAutomaticShutdownTimeInt != null) {
                        // read vm.deviceAutomaticShutdownTimeInt().get()
                        vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt = vmDeviceAutomaticShutdownTimeInt.get();
                    }


                    // read safeUnbox(vm.deviceAutomaticShutdownTimeInt().get())
                    vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt);
                    // read !(safeUnbox(vm.deviceAutomaticShutdownTimeInt().get()) < 0)
                    vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt0Vm2000 = !((vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt0) < (0));
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                    if (vm != null) {
                        // read vm.connectStatusIcon()
                        vmConnectStatusIcon = vm.getConnectStatusIcon();
                    }
                    updateRegistration(2, vmConnectStatusIcon);


                    if (vmConnectStatusIcon != null) {
                        // read vm.connectStatusIcon().get()
                        vmConnectStatusIconGet = vmConnectStatusIcon.get();
                    }
            }
            if ((dirtyFlags & 0x2808L) != 0) {

                    if (vm != null) {
                        // read vm.battery()
                        vmBattery = vm.getBattery();
                    }
                    updateRegistration(3, vmBattery);


                    // safeUnbox turns a null battery value into 0, which loadBatteryIcon then
                    // receives.
                    if (vmBattery != null) {
                        // read vm.battery().get()
                        vmBatteryGet = vmBattery.get();
                    }


                    // read safeUnbox(vm.battery().get())
                    safeUnboxVmBatteryGet = androidx.databinding.ViewDataBinding.safeUnbox(vmBatteryGet);
            }
            if ((dirtyFlags & 0x2810L) != 0) {

                    if (vm != null) {
                        // read vm.connectStatusText()
                        vmConnectStatusText = vm.getConnectStatusText();
                    }
                    updateRegistration(4, vmConnectStatusText);


                    if (vmConnectStatusText != null) {
                        // read vm.connectStatusText().get()
                        vmConnectStatusTextGet = vmConnectStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    if (vm != null) {
                        // read vm.deviceFirmwareVersionNumber()
                        vmDeviceFirmwareVersionNumber = vm.getDeviceFirmwareVersionNumber();
                    }
                    updateRegistration(6, vmDeviceFirmwareVersionNumber);


                    if (vmDeviceFirmwareVersionNumber != null) {
                        // read vm.deviceFirmwareVersionNumber().get()
                        vmDeviceFirmwareVersionNumberGet = vmDeviceFirmwareVersionNumber.get();
                    }
            }
            if ((dirtyFlags & 0x2880L) != 0) {

                    if (vm != null) {
                        // read vm.deviceName()
                        vmDeviceName = vm.getDeviceName();
                    }
                    updateRegistration(7, vmDeviceName);


                    if (vmDeviceName != null) {
                        // read vm.deviceName().get()
                        vmDeviceNameGet = vmDeviceName.get();
                    }
            }
            if ((dirtyFlags & 0x2900L) != 0) {

                    if (vm != null) {
                        // read vm.connectStatusTextColor()
                        vmConnectStatusTextColor = vm.getConnectStatusTextColor();
                    }
                    updateRegistration(8, vmConnectStatusTextColor);


                    // A null colour unboxes to 0, and that 0 is passed straight to setTextColor.
                    if (vmConnectStatusTextColor != null) {
                        // read vm.connectStatusTextColor().get()
                        vmConnectStatusTextColorGet = vmConnectStatusTextColor.get();
                    }


                    // read safeUnbox(vm.connectStatusTextColor().get())
                    safeUnboxVmConnectStatusTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(vmConnectStatusTextColorGet);
            }
            // The remark feeds mboundView1, the same view whose click calls modifyRemark.
            if ((dirtyFlags & 0x2a00L) != 0) {

                    if (vm != null) {
                        // read vm.deviceRemark()
                        vmDeviceRemark = vm.getDeviceRemark();
                    }
                    updateRegistration(9, vmDeviceRemark);


                    if (vmDeviceRemark != null) {
                        // read vm.deviceRemark().get()
                        vmDeviceRemarkGet = vmDeviceRemark.get();
                    }
            }
            // Connection state drives both buttons. True gives 0 to the disconnect view
            // (mboundView5) and 8 to the connect view (mboundView4); false or null gives the
            // reverse. 0 and 8 are View.VISIBLE and View.GONE.
            if ((dirtyFlags & 0x2c00L) != 0) {

                    if (vm != null) {
                        // read vm.deviceConnectionStatus()
                        vmDeviceConnectionStatus = vm.getDeviceConnectionStatus();
                    }
                    updateRegistration(10, vmDeviceConnectionStatus);


                    if (vmDeviceConnectionStatus != null) {
                        // read vm.deviceConnectionStatus().get()
                        vmDeviceConnectionStatusGet = vmDeviceConnectionStatus.get();
                    }


                    // read safeUnbox(vm.deviceConnectionStatus().get())
                    vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00 = androidx.databinding.ViewDataBinding.safeUnbox(vmDeviceConnectionStatusGet);
                if((dirtyFlags & 0x2c00L) != 0) {
                    if(vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read (safeUnbox(vm.deviceConnectionStatus().get())) ? (0) : (8)
                disconnectButtonVisibility = ((vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00) ? (0) : (8));
                // read !(safeUnbox(vm.deviceConnectionStatus().get()))
                vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00 = !(vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00);
                // read (!(safeUnbox(vm.deviceConnectionStatus().get()))) ? (0) : (8)
                connectButtonVisibility = ((vmDeviceConnectionStatusDeviceConnectionStatusGetVmDeviceConnectionStatus080c00) ? (0) : (8));
            }
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            com.fentevia.tattoogo.ext.binding.ViewBindingKt.loadBatteryIcon(this.ivBattery, safeUnboxVmBatteryGet);
        }
        // Listeners are attached only on a full rebind (0x2000). In this class only invalidateAll
        // sets that bit, which happens at construction and on explicit invalidation.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback20);
            this.mboundView10.setOnClickListener(mCallback24);
            this.mboundView4.setOnClickListener(mCallback21);
            this.mboundView5.setOnClickListener(mCallback22);
            this.mboundView9.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmDeviceRemarkGet);
        }
        // mboundView3 takes its icon, text and colour from three separate fields, each with its
        // own mask, so one can update without touching the others.
        if ((dirtyFlags & 0x2804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView3, vmConnectStatusIconGet);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmConnectStatusTextGet);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            this.mboundView3.setTextColor(safeUnboxVmConnectStatusTextColorGet);
        }
        // Both visibilities are written together because a single boolean computes both.
        if ((dirtyFlags & 0x2c00L) != 0) {

            this.mboundView4.setVisibility(connectButtonVisibility);
            this.mboundView5.setVisibility(disconnectButtonVisibility);
        }
        // All four ItemContentView rows go through initItemContentView. Only the shutdown row
        // passes a second value; the others pass null.
        if ((dirtyFlags & 0x2880L) != 0) {

            com.fentevia.tattoogo.ext.binding.ViewBindingKt.initItemContentView(this.mboundView6, vmDeviceNameGet, null);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            com.fentevia.tattoogo.ext.binding.ViewBindingKt.initItemContentView(this.mboundView7, vmDeviceMacGet, null);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            com.fentevia.tattoogo.ext.binding.ViewBindingKt.initItemContentView(this.mboundView8, vmDeviceFirmwareVersionNumberGet, null);
        }
        if ((dirtyFlags & 0x2822L) != 0) {

            com.fentevia.tattoogo.ext.binding.ViewBindingKt.initItemContentView(this.mboundView9, vmDeviceAutomaticShutdownTimeStrGet, vmDeviceAutomaticShutdownTimeIntGetVmDeviceAutomaticShutdownTimeInt0Vm2000);
        }
    }
    /**
     * sourceId is the number given to each OnClickListener: 1 is the remark text and calls
     * modifyRemark, 2 is mboundView4 and calls connect, 3 is mboundView5 and calls disconnect, 4
     * is mboundView9 and calls setAutomaticShutdownTime, and 5 is mboundView10 and calls unbind.
     * Ids outside 1 to 5 do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick click = mClick;



                // mClick is read once into a local, so the null check and the call use the same
                // handler even if setClick runs in between. With no handler set, the click is
                // dropped; every case below works the same way.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.modifyRemark();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.connect();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.disconnect();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.setAutomaticShutdownTime();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.unbind();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
