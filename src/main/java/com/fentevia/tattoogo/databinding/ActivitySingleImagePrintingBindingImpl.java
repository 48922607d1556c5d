/*
 * Keeps the visibility of the four function panels in step with four ObservableInt values on the
 * view model. Each observable is registered as a local field (ids 0 to 3), and a change to one
 * sets only its own dirty bit. Setting a new view model sets a bit that forces all four to be
 * re-read. executeBindings takes and clears the mask, re-reads and re-registers each observable
 * whose bits are set, then passes the integer straight to setVisibility.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class ActivitySingleImagePrintingBindingImpl extends ActivitySingleImagePrintingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.tv_edit_tip, 6);
        sViewsWithIds.put(R.id.layout_drawing_board, 7);
        sViewsWithIds.put(R.id.rl_function, 8);
    }

    public ActivitySingleImagePrintingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8, matching the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySingleImagePrintingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one registration slot for each visibility observable, as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.fentevia.tattoogo.widget.AdjustFunctionLayout) bindings[2]
            , (com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout) bindings[7]
            , (com.fentevia.tattoogo.widget.SingleImagePrintingMaterialFunctionLayout) bindings[4]
            , (com.fentevia.tattoogo.widget.ReplaceMaterialFunctionLayout) bindings[3]
            , (com.fentevia.tattoogo.widget.RotateFunctionLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        this.layoutAdjust.setTag(null);
        this.layoutEditMaterial.setTag(null);
        this.layoutReplaceMaterial.setTag(null);
        this.layoutRotate.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40. Every panel mask (0x51, 0x52, 0x54, 0x58) includes 0x40, so a
                // full invalidate re-reads all four panels.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a field change or setVm counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 12 goes to setVm and 1 to setClick; other ids return false so the caller can
        // try elsewhere.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.SingleImagePrintingViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.SingleImagePrintingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every panel mask, so a new view model, or null, makes the next pass fetch all
     * four observables again and move the registrations onto them.
     */
    public void setVm(@Nullable com.fentevia.tattoogo.vm.SingleImagePrintingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Only stores the proxy, with no dirty bit or rebind, since executeBindings never reads
     * mClick.
     */
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.SingleImagePrintingActivity.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; an unknown slot returns false,
        // and no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeVmReplaceFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmEditFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmAdjustFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmRotateFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmReplaceFunctionLayoutVisible(androidx.databinding.ObservableInt VmReplaceFunctionLayoutVisible, int fieldId) {
        // Only fieldId 0, a change to the whole value, is accepted; returning true tells the base
        // class to schedule a rebind with bit 0x1 set.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEditFunctionLayoutVisible(androidx.databinding.ObservableInt VmEditFunctionLayoutVisible, int fieldId) {
        // Same pattern for the edit panel, recording bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmAdjustFunctionLayoutVisible(androidx.databinding.ObservableInt VmAdjustFunctionLayoutVisible, int fieldId) {
        // Same pattern for the adjust panel, recording bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmRotateFunctionLayoutVisible(androidx.databinding.ObservableInt VmRotateFunctionLayoutVisible, int fieldId) {
        // Same pattern for the rotate panel, recording bit 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and zeroed under the lock, so changes during this pass set fresh bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay 0 when the view model or an observable is null, and 0 is
        // View.VISIBLE, so such a panel is shown.
        int vmReplaceFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmReplaceFunctionLayoutVisible = null;
        int vmEditFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmEditFunctionLayoutVisible = null;
        int vmAdjustFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmAdjustFunctionLayoutVisible = null;
        int vmRotateFunctionLayoutVisibleGet = 0;
        com.fentevia.tattoogo.vm.SingleImagePrintingViewModel vm = mVm;
        androidx.databinding.ObservableInt vmRotateFunctionLayoutVisible = null;

        // 0x51 is 0x40 | 0x10 | 0x1: a full invalidate, a new view model or a change to the
        // replace observable re-reads it.
        if ((dirtyFlags & 0x51L) != 0) {



                if (vm != null) {
                    // read vm.replaceFunctionLayoutVisible
                    vmReplaceFunctionLayoutVisible = vm.getReplaceFunctionLayoutVisible();
                }
                // Registering null drops the old listener; registering a new observable moves the
                // listener to it, so later changes still reach onFieldChange slot 0.
                updateRegistration(0, vmReplaceFunctionLayoutVisible);


                if (vmReplaceFunctionLayoutVisible != null) {
                    // read vm.replaceFunctionLayoutVisible.get()
                    vmReplaceFunctionLayoutVisibleGet = vmReplaceFunctionLayoutVisible.get();
                }
        }
        // 0x52 adds the edit observable's bit 0x2 to the invalidate and view model bits.
        if ((dirtyFlags & 0x52L) != 0) {



                if (vm != null) {
                    // read vm.editFunctionLayoutVisible
                    vmEditFunctionLayoutVisible = vm.getEditFunctionLayoutVisible();
                }
                updateRegistration(1, vmEditFunctionLayoutVisible);


                if (vmEditFunctionLayoutVisible != null) {
                    // read vm.editFunctionLayoutVisible.get()
                    vmEditFunctionLayoutVisibleGet = vmEditFunctionLayoutVisible.get();
                }
        }
        // 0x54 adds the adjust observable's bit 0x4.
        if ((dirtyFlags & 0x54L) != 0) {



                if (vm != null) {
                    // read vm.adjustFunctionLayoutVisible
                    vmAdjustFunctionLayoutVisible = vm.getAdjustFunctionLayoutVisible();
                }
                updateRegistration(2, vmAdjustFunctionLayoutVisible);


                if (vmAdjustFunctionLayoutVisible != null) {
                    // read vm.adjustFunctionLayoutVisible.get()
                    vmAdjustFunctionLayoutVisibleGet = vmAdjustFunctionLayoutVisible.get();
                }
        }
        // 0x58 adds the rotate observable's bit 0x8.
        if ((dirtyFlags & 0x58L) != 0) {



                if (vm != null) {
                    // read vm.rotateFunctionLayoutVisible
                    vmRotateFunctionLayoutVisible = vm.getRotateFunctionLayoutVisible();
                }
                updateRegistration(3, vmRotateFunctionLayoutVisible);


                if (vmRotateFunctionLayoutVisible != null) {
                    // read vm.rotateFunctionLayoutVisible.get()
                    vmRotateFunctionLayoutVisibleGet = vmRotateFunctionLayoutVisible.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x54L) != 0) {

            // The value is passed unchanged, so the view model must hold View.VISIBLE, INVISIBLE
            // or GONE.
            this.layoutAdjust.setVisibility(vmAdjustFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.layoutEditMaterial.setVisibility(vmEditFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.layoutReplaceMaterial.setVisibility(vmReplaceFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.layoutRotate.setVisibility(vmRotateFunctionLayoutVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.replaceFunctionLayoutVisible
        flag 1 (0x2L): vm.editFunctionLayoutVisible
        flag 2 (0x4L): vm.adjustFunctionLayoutVisible
        flag 3 (0x8L): vm.rotateFunctionLayoutVisible
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
