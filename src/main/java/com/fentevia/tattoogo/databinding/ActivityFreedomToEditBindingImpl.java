/*
 * Keeps the freedom-to-edit screen in step with its view model. Five observable ints drive the
 * visibility of the function panels, and one observable string fills the image size label. Changes
 * reach the binding in two ways: setVm marks the view model bit, and onFieldChange marks the bit
 * of whichever observable fired. executeBindings takes and clears the bits under the lock,
 * re-reads and re-registers only the observables whose masks match, then sets visibility or text
 * on the affected views. The click proxy is only stored, and nothing here reads it.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

public class ActivityFreedomToEditBindingImpl extends ActivityFreedomToEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title bar and the drawing board are found by id, in slots 8 and 9; slots 0 to 7
        // are tagged views.
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.layout_drawing_board, 9);
    }

    public ActivityFreedomToEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFreedomToEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, one for each case in onFieldChange (0 to 5).
        super(bindingComponent, root, 6
            , (com.fentevia.tattoogo.widget.AddMaterialFunctionLayout) bindings[1]
            , (com.fentevia.tattoogo.widget.AdjustFunctionLayout) bindings[7]
            , (com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout) bindings[9]
            , (com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout) bindings[5]
            , (com.fentevia.tattoogo.widget.FreedomEditMaterialFunctionLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.fentevia.tattoogo.widget.RotateFunctionLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the tagged views; the title bar and the drawing board were
        // found by id.
        this.layoutAddMaterial.setTag(null);
        this.layoutAdjust.setTag(null);
        this.layoutEditFont.setTag(null);
        this.layoutEditMaterial.setTag(null);
        this.layoutImageSize.setTag(null);
        this.layoutRotate.setTag(null);
        this.rootView.setTag(null);
        this.tvImageWidthHeightInfo.setTag(null);
        setRootTag(root);
        // Queues the first pass, so every panel takes its visibility from the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask in executeBindings, so a full invalidation refreshes
                // every view on the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 and 1 are the only ids accepted. Any other id returns false and the value is ignored.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.FreedomToEditViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.FreedomToEditActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fentevia.tattoogo.vm.FreedomToEditViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting a new view model sets 0x40, which every per-observable mask contains (0x141
            // to 0x160), so all six observables are re-read from it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.FreedomToEditActivity.ProxyClick Click) {
        // Only stores the value. It sets no dirty bit, sends no change notification and requests
        // no rebind, and executeBindings never reads mClick.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // each slot maps to one dirty bit from 0x1 to 0x20. An unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAdjustFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmRotateFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmAddFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmEditTextFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmWidthAndHeightState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // in the handlers below, field id 0 means the observable as a whole changed
    private boolean onChangeVmEditFunctionLayoutVisible(androidx.databinding.ObservableInt VmEditFunctionLayoutVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true tells the base class a rebind is needed. Any fieldId
                        // other than 0 leaves the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmAdjustFunctionLayoutVisible(androidx.databinding.ObservableInt VmAdjustFunctionLayoutVisible, int fieldId) {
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
    private boolean onChangeVmRotateFunctionLayoutVisible(androidx.databinding.ObservableInt VmRotateFunctionLayoutVisible, int fieldId) {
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
    private boolean onChangeVmAddFunctionLayoutVisible(androidx.databinding.ObservableInt VmAddFunctionLayoutVisible, int fieldId) {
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
    private boolean onChangeVmEditTextFunctionLayoutVisible(androidx.databinding.ObservableInt VmEditTextFunctionLayoutVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmWidthAndHeightState(androidx.databinding.ObservableField<java.lang.String> VmWidthAndHeightState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x20 is matched only by mask 0x160, the one that updates the size label.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together, so a bit set during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0. With a null view model, each panel handled in this pass
        // gets visibility 0, which is View.VISIBLE, and the size label gets null text.
        androidx.databinding.ObservableInt vmEditFunctionLayoutVisible = null;
        int vmEditFunctionLayoutVisibleGet = 0;
        int vmAddFunctionLayoutVisibleGet = 0;
        int vmEditTextFunctionLayoutVisibleGet = 0;
        com.fentevia.tattoogo.vm.FreedomToEditViewModel vm = mVm;
        androidx.databinding.ObservableInt vmRotateFunctionLayoutVisible = null;
        int vmAdjustFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmAddFunctionLayoutVisible = null;
        androidx.databinding.ObservableInt vmAdjustFunctionLayoutVisible = null;
        androidx.databinding.ObservableField<java.lang.String> vmWidthAndHeightState = null;
        int vmRotateFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmEditTextFunctionLayoutVisible = null;
        java.lang.String vmWidthAndHeightStateGet = null;

        // 0x17f covers the six observable bits, the vm bit and the all flag, so any of them starts
        // the reads below.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Each block pairs one observable bit with 0x40 and 0x100. Here 0x141 is
            // editFunctionLayoutVisible, so a change to that field alone skips the other five
            // reads.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (vm != null) {
                        // read vm.editFunctionLayoutVisible
                        vmEditFunctionLayoutVisible = vm.getEditFunctionLayoutVisible();
                    }
                    // Re-registers slot 0 against the current view model's field, so later changes
                    // arrive through onFieldChange with localFieldId 0. A null argument stops
                    // watching the old field.
                    updateRegistration(0, vmEditFunctionLayoutVisible);


                    if (vmEditFunctionLayoutVisible != null) {
                        // read vm.editFunctionLayoutVisible.get()
                        vmEditFunctionLayoutVisibleGet = vmEditFunctionLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (vm != null) {
                        // read vm.adjustFunctionLayoutVisible
                        vmAdjustFunctionLayoutVisible = vm.getAdjustFunctionLayoutVisible();
                    }
                    updateRegistration(1, vmAdjustFunctionLayoutVisible);


                    if (vmAdjustFunctionLayoutVisible != null) {
                        // read vm.adjustFunctionLayoutVisible.get()
                        vmAdjustFunctionLayoutVisibleGet = vmAdjustFunctionLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (vm != null) {
                        // read vm.rotateFunctionLayoutVisible
                        vmRotateFunctionLayoutVisible = vm.getRotateFunctionLayoutVisible();
                    }
                    updateRegistration(2, vmRotateFunctionLayoutVisible);


                    if (vmRotateFunctionLayoutVisible != null) {
                        // read vm.rotateFunctionLayoutVisible.get()
                        vmRotateFunctionLayoutVisibleGet = vmRotateFunctionLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (vm != null) {
                        // read vm.addFunctionLayoutVisible
                        vmAddFunctionLayoutVisible = vm.getAddFunctionLayoutVisible();
                    }
                    updateRegistration(3, vmAddFunctionLayoutVisible);


                    if (vmAddFunctionLayoutVisible != null) {
                        // read vm.addFunctionLayoutVisible.get()
                        vmAddFunctionLayoutVisibleGet = vmAddFunctionLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (vm != null) {
                        // read vm.editTextFunctionLayoutVisible
                        vmEditTextFunctionLayoutVisible = vm.getEditTextFunctionLayoutVisible();
                    }
                    updateRegistration(4, vmEditTextFunctionLayoutVisible);


                    if (vmEditTextFunctionLayoutVisible != null) {
                        // read vm.editTextFunctionLayoutVisible.get()
                        vmEditTextFunctionLayoutVisibleGet = vmEditTextFunctionLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (vm != null) {
                        // read vm.widthAndHeightState
                        vmWidthAndHeightState = vm.getWidthAndHeightState();
                    }
                    // Slot 5 is the only ObservableField; its String value goes straight to the
                    // label.
                    updateRegistration(5, vmWidthAndHeightState);


                    if (vmWidthAndHeightState != null) {
                        // read vm.widthAndHeightState.get()
                        vmWidthAndHeightStateGet = vmWidthAndHeightState.get();
                    }
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The int goes directly to setVisibility, so the view model must hold View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.layoutAddMaterial.setVisibility(vmAddFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.layoutAdjust.setVisibility(vmAdjustFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.layoutEditFont.setVisibility(vmEditTextFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // For example, setting editFunctionLayoutVisible to View.GONE fires slot 0 and sets
            // 0x1. That matches 0x141, so the material editing panel and the image size layout are
            // hidden together.
            this.layoutEditMaterial.setVisibility(vmEditFunctionLayoutVisibleGet);
            this.layoutImageSize.setVisibility(vmEditFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.layoutRotate.setVisibility(vmRotateFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // A null string, from a null view model or a field that holds null, is passed through
            // as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvImageWidthHeightInfo, vmWidthAndHeightStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.editFunctionLayoutVisible
        flag 1 (0x2L): vm.adjustFunctionLayoutVisible
        flag 2 (0x4L): vm.rotateFunctionLayoutVisible
        flag 3 (0x8L): vm.addFunctionLayoutVisible
        flag 4 (0x10L): vm.editTextFunctionLayoutVisible
        flag 5 (0x20L): vm.widthAndHeightState
        flag 6 (0x40L): vm
        flag 7 (0x80L): click
        flag 8 (0x100L): null
    flag mapping end*/
}
