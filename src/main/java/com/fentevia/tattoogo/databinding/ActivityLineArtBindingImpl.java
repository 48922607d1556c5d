/*
 * Keeps five observable values of a LineArtViewModel in step with the line-art views. Setting the
 * view model through setVm or setVariable marks a bit and requests a rebind, and a change in any
 * observed field arrives in onFieldChange, which marks that field's bit. executeBindings then
 * takes and clears the bits under the lock and re-reads from the view model only the groups whose
 * bits are set. It re-registers listeners on the observables it finds and writes texts, alpha,
 * clickability and the picture to the views. mDirtyFlags is the state all these methods share, and
 * each method that writes it does so inside synchronized(this).
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class ActivityLineArtBindingImpl extends ActivityLineArtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 9 to 15 hold views found by id, and slots 0 to 8 hold the other views the
        // constructor reads from the array, which is why sixteen slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_root_picture, 9);
        sViewsWithIds.put(R.id.ll_function, 10);
        sViewsWithIds.put(R.id.header_title, 11);
        sViewsWithIds.put(R.id.seek_bar_line_detail, 12);
        sViewsWithIds.put(R.id.seek_bar_line_clean, 13);
        sViewsWithIds.put(R.id.seek_bar_line_art, 14);
        sViewsWithIds.put(R.id.switch_original_image_mode, 15);
    }
    @Nullable
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.widget.LinearLayout mboundView6;

    public ActivityLineArtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLineArtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[9]
            , (com.fentevia.tattoogo.widget.HeaderConfirmView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.fentevia.tattoogo.widget.SegmentationSeekBar) bindings[14]
            , (com.fentevia.tattoogo.widget.SegmentationSeekBar) bindings[13]
            , (com.fentevia.tattoogo.widget.SegmentationSeekBar) bindings[12]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[8]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            );
        // Mapping tags are cleared on each bound view; then setRootTag links the binding to root
        // and invalidateAll schedules the first full bind.
        this.ivPicture.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rlRoot.setTag(null);
        this.switchApplyAll.setTag(null);
        this.tvLineArt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone forces a full bind because every group mask in executeBindings
                // includes it: 0x121, 0x122, 0x124, 0x128 and 0x130.
                mDirtyFlags = 0x100L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 12 = vm, 7 = originalSize, 1 = click
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.LineArtViewModel) variable);
        }
        else if (7 == variableId) {
            setOriginalSize((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.LineArtActivity.ProxyClick) variable);
        }
        else {
            // Any other id leaves state untouched and reports false, so the caller can tell the
            // variable was not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fentevia.tattoogo.vm.LineArtViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every group mask, so a new view model makes executeBindings re-read
            // and re-register all five fields.
            mDirtyFlags |= 0x20L;
        }
        // Tells property listeners that vm changed, then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setOriginalSize(@Nullable String OriginalSize) {
        // Only stored: no dirty bit is set and no rebind is requested, so this call does not touch
        // the views.
        this.mOriginalSize = OriginalSize;
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.LineArtActivity.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case maps one slot to its
        // dirty bit 0x1, 0x2, 0x4, 0x8 or 0x10. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOriginalImageMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLineArtCleanliness((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 2 :
                return onChangeVmPicturePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmLineArtDetail((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeVmLineArtWidth((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOriginalImageMode(androidx.databinding.ObservableBoolean VmOriginalImageMode, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports from notifyChange; any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLineArtCleanliness(com.jalvemex.base.callback.databing.IntObservableField VmLineArtCleanliness, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPicturePath(androidx.databinding.ObservableField<java.lang.String> VmPicturePath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLineArtDetail(com.jalvemex.base.callback.databing.IntObservableField VmLineArtDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLineArtWidth(com.jalvemex.base.callback.databing.IntObservableField VmLineArtWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmLineArtCleanlinessGet = null;
        androidx.databinding.ObservableBoolean vmOriginalImageMode = null;
        boolean vmOriginalImageModeGet = false;
        boolean notVmOriginalImageModeGet = false;
        float vmOriginalImageModeAlpha = 0f;
        androidx.databinding.ObservableField<java.lang.String> vmPicturePath = null;
        java.lang.String vmPicturePathGet = null;
        java.lang.Integer vmLineArtDetailGet = null;
        java.lang.String vmLineArtDetailGetString = null;
        com.jalvemex.base.callback.databing.IntObservableField vmLineArtWidth = null;
        java.lang.Integer vmLineArtWidthGet = null;
        java.lang.String vmLineArtWidthGetString = null;
        java.lang.String vmLineArtCleanlinessGetString = null;
        com.jalvemex.base.callback.databing.IntObservableField vmLineArtCleanliness = null;
        com.jalvemex.base.callback.databing.IntObservableField vmLineArtDetail = null;

        // The view model is read once, so every group in this pass uses the same instance.
        com.fentevia.tattoogo.vm.LineArtViewModel vm = mVm;

        // 0x13f covers the invalidate bit, the vm bit and all five field bits; with none of them
        // set, nothing is read from the view model.
        if ((dirtyFlags & 0x13fL) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    if (vm != null) {
                        // read VmOriginalImageMode
                        vmOriginalImageMode = vm.getOriginalImageMode();
                    }
                    // Registers the slot 0 listener on the current observable; passing null drops
                    // any listener left from an earlier view model.
                    updateRegistration(0, vmOriginalImageMode);


                    // Example: mode true gives alpha 0.4 and a not-value of false, so the three
                    // rows fade and stop taking clicks; mode false, or a null vm or observable,
                    // gives 1.0 and clickable true.
                    if((dirtyFlags & 0x121L) != 0) {
                        if(vmOriginalImageMode != null) {
                            // read VmOriginalImageMode.get()
                            vmOriginalImageModeGet = vmOriginalImageMode.get();
                        }
                        if((dirtyFlags & 0x121L) != 0) {
                            if(vmOriginalImageModeGet) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                        // read !VmOriginalImageMode.get()
                        notVmOriginalImageModeGet = !vmOriginalImageModeGet;
                        // read VmOriginalImageMode.get() ? 0.4f : 1.0f
                        vmOriginalImageModeAlpha = ((vmOriginalImageModeGet) ? (0.4f) : (1.0f));
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {


                    if (vm != null) {
                        // read VmLineArtCleanliness
                        vmLineArtCleanliness = vm.getLineArtCleanliness();
                    }
                    // Same pattern for slot 1: re-register first so later changes to this
                    // observable reach onFieldChange.
                    updateRegistration(1, vmLineArtCleanliness);


                    // safeUnbox turns a null value into 0, so a missing field shows "0", while a
                    // value of 35 shows "35"; detail and width below work the same way.
                    if (vmLineArtCleanliness != null) {
                        // read VmLineArtCleanliness.get()
                        vmLineArtCleanlinessGet = vmLineArtCleanliness.get();
                    }


                    // read String.valueOf(VmLineArtCleanliness.get())
                    vmLineArtCleanlinessGetString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(vmLineArtCleanlinessGet));
            }
            if ((dirtyFlags & 0x124L) != 0) {


                    if (vm != null) {
                        // read VmPicturePath
                        vmPicturePath = vm.getPicturePath();
                    }
                    // The path stays null when the vm or its observable is null, and that null is
                    // passed on to the picture loader.
                    updateRegistration(2, vmPicturePath);


                    if (vmPicturePath != null) {
                        // read VmPicturePath.get()
                        vmPicturePathGet = vmPicturePath.get();
                    }
            }
            if ((dirtyFlags & 0x128L) != 0) {


                    if (vm != null) {
                        // read VmLineArtDetail
                        vmLineArtDetail = vm.getLineArtDetail();
                    }
                    updateRegistration(3, vmLineArtDetail);


                    if (vmLineArtDetail != null) {
                        // read VmLineArtDetail.get()
                        vmLineArtDetailGet = vmLineArtDetail.get();
                    }


                    // read String.valueOf(VmLineArtDetail.get())
                    vmLineArtDetailGetString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(vmLineArtDetailGet));
            }
            // Width feeds tvLineArt, detail feeds mboundView3 and cleanliness feeds mboundView5 in
            // the write phase below.
            if ((dirtyFlags & 0x130L) != 0) {


                    if (vm != null) {
                        // read VmLineArtWidth
                        vmLineArtWidth = vm.getLineArtWidth();
                    }
                    updateRegistration(4, vmLineArtWidth);


                    if (vmLineArtWidth != null) {
                        // read VmLineArtWidth.get()
                        vmLineArtWidthGet = vmLineArtWidth.get();
                    }


                    // read String.valueOf(VmLineArtWidth.get())
                    vmLineArtWidthGetString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(vmLineArtWidthGet));
            }
        }
        // Views are written only for dirty groups, so the view of an unchanged field keeps its
        // current state.
        if ((dirtyFlags & 0x124L) != 0) {

            com.jalvemex.base.ext.binding.ViewBindingKt.loadPicturePath(this.ivPicture, vmPicturePathGet, false);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // View.setAlpha exists from API 11, so older builds skip the fade but still get the
            // clickability changes.
            if (getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(vmOriginalImageModeAlpha);
                this.mboundView4.setAlpha(vmOriginalImageModeAlpha);
                this.mboundView6.setAlpha(vmOriginalImageModeAlpha);
                // switchApplyAll fades with the rows, but its clickability is not changed here.
                this.switchApplyAll.setAlpha(vmOriginalImageModeAlpha);
            }
            // Rows accept clicks only while original-image mode is off.
            this.mboundView2.setClickable(notVmOriginalImageModeGet);
            this.mboundView4.setClickable(notVmOriginalImageModeGet);
            this.mboundView6.setClickable(notVmOriginalImageModeGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            // TextViewBindingAdapter.setText skips the set when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmLineArtDetailGetString);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmLineArtCleanlinessGetString);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineArt, vmLineArtWidthGetString);
        }
    }
    /**
     * All bits are set at construction; the constructor's invalidateAll then replaces this with
     * 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
