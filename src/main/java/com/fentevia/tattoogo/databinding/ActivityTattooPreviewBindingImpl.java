/*
 * Concrete binding for the tattoo preview layout: it finds views by id and by binding tag, then
 * keeps the visibility of four function panels in step with four ObservableInt fields of the view
 * model. A long dirty mask records what has changed. setVm, the four field-change callbacks and
 * invalidateAll set bits under the object lock, and requestRebind schedules executeBindings.
 * executeBindings takes and clears the mask in one step, re-reads only the fields whose bits are
 * set, re-registers listeners on them and applies the values with setVisibility. setClick only
 * stores the handler, and executeBindings never reads it.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class ActivityTattooPreviewBindingImpl extends ActivityTattooPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression, mapped to their slots in the
        // bindings array. Slots 0 to 4 are absent here; mapBindings locates them through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.tv_edit_tip, 6);
        sViewsWithIds.put(R.id.switch_btn, 7);
        sViewsWithIds.put(R.id.layout_drawing_board, 8);
        sViewsWithIds.put(R.id.rl_function, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * An array size of 10 covers slot 0 for the root, slots 1 to 4 for the bound panels and slots
     * 5 to 9 for the views listed in sViewsWithIds.
     */
    public ActivityTattooPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTattooPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of watched observable fields, matching localFieldId 0 to 3 in
        // onFieldChange. For example, layoutRotate is bindings[1] and layoutAdjust is bindings[2].
        super(bindingComponent, root, 4
            , (com.fentevia.tattoogo.widget.AddTattooMaterialFunctionLayout) bindings[3]
            , (com.fentevia.tattoogo.widget.AdjustFunctionLayout) bindings[2]
            , (com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout) bindings[8]
            , (com.fentevia.tattoogo.widget.TattooPreviewMaterialFunctionLayout) bindings[4]
            , (com.fentevia.tattoogo.widget.RotateFunctionLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.fentevia.tattoogo.widget.SwitchBtnView) bindings[7]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        // Clears the binding tags that were used only to locate these views, leaving each view's
        // tag free for other uses.
        this.layoutAddMaterial.setTag(null);
        this.layoutAdjust.setTag(null);
        this.layoutEditMaterial.setTag(null);
        this.layoutRotate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks all state dirty and schedules the first executeBindings, which reads all four
        // visibility fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, and it is part of every mask tested in executeBindings (0x5f,
                // 0x51, 0x52, 0x54, 0x58). Overwriting the mask with it therefore still makes the
                // next pass refresh all four panels.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 goes to setVm and id 1 to setClick. Any other id returns false, telling the caller
        // this binding has no such variable.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.TattooPreviewViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.TattooPreviewActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fentevia.tattoogo.vm.TattooPreviewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is part of 0x5f and of each per-field mask. Replacing the view model therefore
            // re-reads all four fields and moves the listener registrations to the new model's
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.TattooPreviewActivity.ProxyClick Click) {
        // No dirty bit is set and no rebind is requested, so changing only the handler never
        // triggers executeBindings.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the edit
        // panel, 1 for adjust, 2 for add and 3 for rotate. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAdjustFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmAddFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmRotateFunctionLayoutVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEditFunctionLayoutVisible(androidx.databinding.ObservableInt VmEditFunctionLayoutVisible, int fieldId) {
        // ObservableInt reports a change of its value with field id 0, so only that case sets bit
        // 0x1. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAdjustFunctionLayoutVisible(androidx.databinding.ObservableInt VmAdjustFunctionLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAddFunctionLayoutVisible(androidx.databinding.ObservableInt VmAddFunctionLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRotateFunctionLayoutVisible(androidx.databinding.ObservableInt VmRotateFunctionLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask in one locked step. A change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the view model or a field is null. 0 equals View.VISIBLE, so
        // a missing model shows the panel being refreshed.
        androidx.databinding.ObservableInt vmEditFunctionLayoutVisible = null;
        int vmEditFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmAdjustFunctionLayoutVisible = null;
        int vmAdjustFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmAddFunctionLayoutVisible = null;
        int vmAddFunctionLayoutVisibleGet = 0;
        androidx.databinding.ObservableInt vmRotateFunctionLayoutVisible = null;
        int vmRotateFunctionLayoutVisibleGet = 0;
        com.fentevia.tattoogo.vm.TattooPreviewViewModel vm = mVm;

        // 0x5f is bits 0 to 4 plus bit 6. If only bit 5 (click) were set, nothing would be read.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Example: after the view model's edit field is set to View.GONE, only bit 0x1 is set.
            // That bit matches 0x51 but not 0x52, 0x54 or 0x58, so only the edit panel is re-read
            // and hidden.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (vm != null) {
                        // read vm.editFunctionLayoutVisible
                        vmEditFunctionLayoutVisible = vm.getEditFunctionLayoutVisible();
                    }
                    // Moves slot 0's listener to the current observable, or drops it when that is
                    // null. Later changes to an old model's field then no longer dirty this
                    // binding.
                    updateRegistration(0, vmEditFunctionLayoutVisible);
                    if (vmEditFunctionLayoutVisible != null) {
                        // read vm.editFunctionLayoutVisible.get()
                        vmEditFunctionLayoutVisibleGet = vmEditFunctionLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {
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
            if ((dirtyFlags & 0x54L) != 0) {
                    if (vm != null) {
                        // read vm.addFunctionLayoutVisible
                        vmAddFunctionLayoutVisible = vm.getAddFunctionLayoutVisible();
                    }
                    updateRegistration(2, vmAddFunctionLayoutVisible);
                    if (vmAddFunctionLayoutVisible != null) {
                        // read vm.addFunctionLayoutVisible.get()
                        vmAddFunctionLayoutVisibleGet = vmAddFunctionLayoutVisible.get();
                    }
            }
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
        }
        // Applies the values in a second stage using the same masks, so a view is touched only
        // when its value was recomputed. The int goes to setVisibility unchanged, so it must be
        // VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x54L) != 0) {

            this.layoutAddMaterial.setVisibility(vmAddFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.layoutAdjust.setVisibility(vmAdjustFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.layoutEditMaterial.setVisibility(vmEditFunctionLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.layoutRotate.setVisibility(vmRotateFunctionLayoutVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.editFunctionLayoutVisible
        flag 1 (0x2L): vm.adjustFunctionLayoutVisible
        flag 2 (0x4L): vm.addFunctionLayoutVisible
        flag 3 (0x8L): vm.rotateFunctionLayoutVisible
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
