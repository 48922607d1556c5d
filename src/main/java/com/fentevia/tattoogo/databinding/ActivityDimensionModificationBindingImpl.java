/*
 * Binds the dimension-modification screen's views to four variables: a view model, a click proxy
 * and two strings. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. Changes to the view model's observable picture path arrive through onFieldChange and set
 * another bit. executeBindings takes and clears those bits under the lock, then updates only the
 * views whose mask overlaps them. Taps on the reset button go through a single callback that reads
 * the current click proxy at the moment of the tap.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

public class ActivityDimensionModificationBindingImpl extends ActivityDimensionModificationBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id and put in slots 6 to 13 of the bindings
        // array; slots 0 to 5 hold the tagged views read in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_root_picture, 6);
        sViewsWithIds.put(R.id.ll_function, 7);
        sViewsWithIds.put(R.id.header_title, 8);
        sViewsWithIds.put(R.id.switch_lock, 9);
        sViewsWithIds.put(R.id.tv_width_tip, 10);
        sViewsWithIds.put(R.id.edit_width, 11);
        sViewsWithIds.put(R.id.tv_height_tip, 12);
        sViewsWithIds.put(R.id.edit_height, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView tvOriginalSize;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView tvSizeReset;
    @NonNull
    private final android.widget.TextView tvUnitFirst;
    @NonNull
    private final android.widget.TextView tvUnitSecond;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityDimensionModificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, one for each index used below (0 to 13).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDimensionModificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: only vm.picturePath is observed, at local id 0.
        // The casts must match the layout's view types, and the argument order must match the
        // parent constructor.
        super(bindingComponent, root, 1
            , (com.fentevia.tattoogo.widget.AdJustNumberInputView) bindings[13]
            , (com.fentevia.tattoogo.widget.AdJustNumberInputView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (com.fentevia.tattoogo.widget.HeaderConfirmView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are cleared once the tagged views have been mapped into the bindings array.
        this.ivPicture.setTag(null);
        this.tvOriginalSize = (android.widget.TextView) bindings[2];
        this.tvOriginalSize.setTag(null);
        this.tvSizeReset = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.tvSizeReset.setTag(null);
        this.tvUnitFirst = (android.widget.TextView) bindings[4];
        this.tvUnitFirst.setTag(null);
        this.tvUnitSecond = (android.widget.TextView) bindings[5];
        this.tvUnitSecond.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is part of every mask in executeBindings, so
                // the next pass rewrites every bound view, including the click listener, which
                // only 0x20 triggers.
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
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setOriginalSize((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.DimensionModificationViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.DimensionModificationActivity.ProxyClick) variable);
        }
        else if (11 == variableId) {
            setUnitStr((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOriginalSize(@Nullable java.lang.String OriginalSize) {
        this.mOriginalSize = OriginalSize;
        synchronized(this) {
            // Each setter sets only its own bit, so the next pass touches just the views that
            // depend on it. For example, unitStr sets 0x10, and only the 0x30 mask in
            // executeBindings matches that bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.fentevia.tattoogo.vm.DimensionModificationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.DimensionModificationActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUnitStr(@Nullable java.lang.String UnitStr) {
        this.mUnitStr = UnitStr;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateRegistration. A true return tells the
                // base class a rebind is needed; other slots are ignored.
                return onChangeVmPicturePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPicturePath(androidx.databinding.ObservableField<java.lang.String> VmPicturePath, int fieldId) {
        switch (fieldId) {
            // the observable as a whole changed
            case 0: {
                synchronized(this) {
                        // 0x1 falls inside mask 0x25, so the next pass re-reads the path and
                        // reloads the picture.
                        mDirtyFlags |= 0x1L;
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
            // Flags are read and reset in one locked step, so a change that arrives while views
            // are being set marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String originalSize = mOriginalSize;
        com.fentevia.tattoogo.vm.DimensionModificationViewModel vm = mVm;
        com.fentevia.tattoogo.ui.activity.DimensionModificationActivity.ProxyClick click = mClick;
        java.lang.String unitStr = mUnitStr;
        androidx.databinding.ObservableField<java.lang.String> vmPicturePath = null;
        java.lang.String vmPicturePathGet = null;

        // 0x25 is vm.picturePath, vm and the all flag together. Replacing the view model (0x4)
        // therefore re-reads its picturePath even though that field itself has not fired.
        if ((dirtyFlags & 0x25L) != 0) {



                if (vm != null) {
                    // read vm.picturePath
                    vmPicturePath = vm.getPicturePath();
                }
                // This moves the observation of slot 0 to the current view model's field. With a
                // null view model the slot is given null, so the old view model's field is no
                // longer watched.
                updateRegistration(0, vmPicturePath);


                if (vmPicturePath != null) {
                    // read vm.picturePath.get()
                    vmPicturePathGet = vmPicturePath.get();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // With no view model, or a field that holds null, null is passed as the path.
            com.jalvemex.base.ext.binding.ViewBindingKt.loadPicturePath(this.ivPicture, vmPicturePathGet, false);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalSize, originalSize);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached on a full invalidation only. It reads mClick at tap time,
            // so setting click later needs no rebind, which is why 0x8 appears in no mask.
            this.tvSizeReset.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both unit labels show the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitFirst, unitStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitSecond, unitStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fentevia.tattoogo.ui.activity.DimensionModificationActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;


        // If no click proxy is set, a tap on the reset button does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.sizeReset();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.picturePath
        flag 1 (0x2L): originalSize
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): unitStr
        flag 5 (0x20L): null
    flag mapping end*/
}
