/*
 * Keeps three text views on the picture cutting screen in step with three observable strings on
 * the view model. setVm stores the model and marks it dirty. executeBindings then reads each
 * string field, registers it in local slot 0, 1 or 2 and writes its current value to its text
 * view. When an observed field changes, onFieldChange sets that field's own dirty bit, so the next
 * pass refreshes only that text. The dirty bits are shared state guarded by synchronized(this),
 * and every pass starts by taking and clearing them.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.BR;
import com.fentevia.tattoogo.R;

public class ActivityPictureCuttingBindingImpl extends ActivityPictureCuttingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-based views take slots 4 to 7; slot 0 is the root and slots 1 to 3 are the tagged
        // text views bound to view model strings.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.rl_cutting, 5);
        sViewsWithIds.put(R.id.ll_tip, 6);
        sViewsWithIds.put(R.id.ll_function, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 shows the select count, mboundView2 the picture dimensions and mboundView3 the
     * split quantity, matching the setText calls in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPictureCuttingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, three bound text views and four id-based views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPictureCuttingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, one per string read from the view model.
        super(bindingComponent, root, 3
            , (com.fentevia.tattoogo.widget.PictureCuttingMaterialFunctionLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 dimensions text, 0x2 select count text, 0x4 split quantity text,
                // 0x8 view model, 0x20 whole layout. Every bind mask includes 0x20, so one full
                // pass sets all three texts.
                mDirtyFlags = 0x20L;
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
        // Id 12 goes to setVm and 1 to setClick; any other id returns false.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PictureCuttingViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PictureCuttingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fentevia.tattoogo.vm.PictureCuttingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is part of all three bind masks, so a new model re-reads every text field and
            // moves the observer registrations over to the new fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PictureCuttingActivity.ProxyClick Click) {
        // Only stores the handler; executeBindings reads no value that depends on it, so no bit is
        // set and no rebind is requested.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for dimensions, 1 for select
        // count and 2 for split quantity. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPictureDimensionsText((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmSelectCountText((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeVmPictureSplitQuantityText((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPictureDimensionsText(com.jalvemex.base.callback.databing.StringObservableField VmPictureDimensionsText, int fieldId) {
        // Only a whole-object change (BR._all) counts. Any other field id returns false, and
        // returning true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectCountText(com.jalvemex.base.callback.databing.StringObservableField VmSelectCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPictureSplitQuantityText(com.jalvemex.base.callback.databing.StringObservableField VmPictureSplitQuantityText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.vm.PictureCuttingViewModel vm = mVm;
        java.lang.String vmSelectCountTextGet = null;
        java.lang.String vmPictureDimensionsTextGet = null;
        java.lang.String vmPictureSplitQuantityTextGet = null;
        com.jalvemex.base.callback.databing.StringObservableField vmPictureDimensionsText = null;
        com.jalvemex.base.callback.databing.StringObservableField vmSelectCountText = null;
        com.jalvemex.base.callback.databing.StringObservableField vmPictureSplitQuantityText = null;

        // 0x29 = 0x20 | 0x8 | 0x1, meaning a full invalidation, a new view model or a change in
        // the dimensions field. Example: once onChangeVmPictureDimensionsText sets 0x1, dirtyFlags
        // is 0x1, so only this block and the mboundView2 update run.
        if ((dirtyFlags & 0x29L) != 0) {

                if (vm != null) {
                    // read vm.pictureDimensionsText
                    vmPictureDimensionsText = vm.getPictureDimensionsText();
                }
                // Called even when the field is null, so an observer left from an earlier model is
                // dropped.
                updateRegistration(0, vmPictureDimensionsText);


                // With no model or no field, the text stays null and setText receives null.
                if (vmPictureDimensionsText != null) {
                    // read vm.pictureDimensionsText.get()
                    vmPictureDimensionsTextGet = vmPictureDimensionsText.get();
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                if (vm != null) {
                    // read vm.selectCountText
                    vmSelectCountText = vm.getSelectCountText();
                }
                updateRegistration(1, vmSelectCountText);


                if (vmSelectCountText != null) {
                    // read vm.selectCountText.get()
                    vmSelectCountTextGet = vmSelectCountText.get();
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                if (vm != null) {
                    // read vm.pictureSplitQuantityText
                    vmPictureSplitQuantityText = vm.getPictureSplitQuantityText();
                }
                updateRegistration(2, vmPictureSplitQuantityText);


                if (vmPictureSplitQuantityText != null) {
                    // read vm.pictureSplitQuantityText.get()
                    vmPictureSplitQuantityTextGet = vmPictureSplitQuantityText.get();
                }
        }
        // The text views are written after all the reads, each behind the same mask as its read,
        // so a text whose inputs did not change is left as it is.
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmSelectCountTextGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPictureDimensionsTextGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmPictureSplitQuantityTextGet);
        }
    }
}
