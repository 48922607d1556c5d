/*
 * Connects the picture-erasure layout to its view model and click handler. The constructor fills
 * 20 view slots, keeps seven clickable views, creates seven click callbacks with source ids 1 to
 * 7, and marks everything dirty. Setters and observable-change hooks OR bits into mDirtyFlags.
 * executeBindings takes and clears that mask, re-reads only the dirty view-model values and
 * re-registers the three observables. It then loads the picture path into ivPicture, dims the
 * revoke and restore views to 0.6 alpha when disabled, and attaches the listeners on a full
 * invalidate. Each click goes through _internalCallbackOnClick, which maps the source id to a
 * ProxyClick call.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvemex.base.ext.binding.ViewBindingKt;
import com.fentevia.tattoogo.R;

public class ActivityPictureErasureBindingImpl extends ActivityPictureErasureBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 19 are views found by id. Slots 0 to 8 hold the root, ivPicture at 1 and the
        // clickable views at 2 to 8. That gives 20 slots in all.
        sViewsWithIds.put(R.id.fl_root_picture_erase, 9);
        sViewsWithIds.put(R.id.view_erase_bg, 10);
        sViewsWithIds.put(R.id.view_erase_path, 11);
        sViewsWithIds.put(R.id.ll_function, 12);
        sViewsWithIds.put(R.id.header_title, 13);
        sViewsWithIds.put(R.id.ll_root_erase_type, 14);
        sViewsWithIds.put(R.id.erase_1, 15);
        sViewsWithIds.put(R.id.erase_2, 16);
        sViewsWithIds.put(R.id.erase_3, 17);
        sViewsWithIds.put(R.id.erase_4, 18);
        sViewsWithIds.put(R.id.erase_5, 19);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback37;
    /**
     * Field names carry running numbers, but each callback has its own source id from 1 to 7:
     * mCallback32 is 1 and so on up to mCallback38, which is 7.
     */
    @Nullable
    private final View.OnClickListener mCallback35;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback34;
    @Nullable
    private final View.OnClickListener mCallback32;

    public ActivityPictureErasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPictureErasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for revokeEnable, 1 for restoreEnable and 2 for picturePath,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.hjq.shape.view.ShapeView) bindings[15]
            , (com.hjq.shape.view.ShapeView) bindings[16]
            , (com.hjq.shape.view.ShapeView) bindings[17]
            , (com.hjq.shape.view.ShapeView) bindings[18]
            , (com.hjq.shape.view.ShapeView) bindings[19]
            , (android.widget.FrameLayout) bindings[9]
            , (com.fentevia.tattoogo.widget.HeaderConfirmView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fentevia.tattoogo.widget.EraseBgView) bindings[10]
            , (com.fentevia.tattoogo.widget.ErasePathView) bindings[11]
            );
        this.ivPicture.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 6);
        // Each callback calls back into this binding with its source id. mboundView2 gets 1
        // (revoke), mboundView3 gets 2 (restore), and mboundView4 to mboundView8 get 3 to 7 (erase
        // types 0 to 4).
        mCallback35 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 4);
        mCallback33 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 7);
        mCallback36 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 5);
        mCallback34 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        // This must run after the callbacks exist, since the first binding pass attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is invalidate all. Every mask tested in executeBindings (0x2f, 0x29, 0x2a,
                // 0x2c, 0x20) contains it, so the next pass rebinds everything.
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
        // 12: vm, 1: click
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PictureErasureViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fentevia.tattoogo.vm.PictureErasureViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is the vm bit. It is part of 0x29, 0x2a and 0x2c, so a new vm makes the pass
            // re-read and re-register all three observables.
            mDirtyFlags |= 0x8L;
        }
        // 12 is vm's property id, the same one setVariable checks.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x10 is the click bit. No mask in executeBindings includes it, because each callback
            // reads mClick when the view is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true reports that the
        // change was consumed and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRevokeEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmRestoreEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPicturePath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRevokeEnable(androidx.databinding.ObservableBoolean VmRevokeEnable, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRestoreEnable(androidx.databinding.ObservableBoolean VmRestoreEnable, int fieldId) {
        // Same rule as for revokeEnable, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPicturePath(androidx.databinding.ObservableField<java.lang.String> VmPicturePath, int fieldId) {
        // Same rule, with bit 0x4 for the picture path.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during this
            // pass sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once into a local, so a setVm during the pass cannot mix two models.
        com.fentevia.tattoogo.vm.PictureErasureViewModel vm = mVm;
        float vmRevokeEnableMboundView2Float1Float06 = 0f;
        float vmRestoreEnableMboundView3Float1Float06 = 0f;
        java.lang.String vmPicturePathGet = null;
        boolean vmRevokeEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmPicturePath = null;
        androidx.databinding.ObservableBoolean vmRestoreEnable = null;
        androidx.databinding.ObservableBoolean vmRevokeEnable = null;
        boolean vmRestoreEnableGet = false;

        // 0x2f covers the three observable bits, vm and invalidate all. When only click (0x10)
        // changed, the view model is not read.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    // read vm.revokeEnable
                    vmRevokeEnable = vm.getRevokeEnable();
                }
                // Moves slot 0's listener to the current observable, or drops it when the
                // observable is null, so later changes reach onFieldChange with id 0.
                updateRegistration(0, vmRevokeEnable);

                // If vm or its observable is null, the flag stays false. For example, with no vm
                // set, the revoke view gets 0.6 alpha.
                if (vmRevokeEnable != null) {
                    // read vm.revokeEnable.get()
                    vmRevokeEnableGet = vmRevokeEnable.get();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(vmRevokeEnableGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read vm.revokeEnable.get() ? 1.0f : 0.6f
                vmRevokeEnableMboundView2Float1Float06 = ((vmRevokeEnableGet) ? (1.0f) : (0.6f));
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (vm != null) {
                    // read vm.restoreEnable
                    vmRestoreEnable = vm.getRestoreEnable();
                }
                // Slot 1 follows restoreEnable the same way that slot 0 follows revokeEnable.
                updateRegistration(1, vmRestoreEnable);

                if (vmRestoreEnable != null) {
                    // read vm.restoreEnable.get()
                    vmRestoreEnableGet = vmRestoreEnable.get();
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(vmRestoreEnableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read vm.restoreEnable.get() ? 1.0f : 0.6f
                vmRestoreEnableMboundView3Float1Float06 = ((vmRestoreEnableGet) ? (1.0f) : (0.6f));
            }
            // 0x2c fires on a picturePath change (0x4), a new vm (0x8) or invalidate all (0x20).
            if ((dirtyFlags & 0x2cL) != 0) {
                if (vm != null) {
                    // read vm.picturePath
                    vmPicturePath = vm.getPicturePath();
                }
                // Slot 2 follows the picturePath field, so a new path triggers
                // onChangeVmPicturePath.
                updateRegistration(2, vmPicturePath);

                // read vm.picturePath.get()
                if (vmPicturePath != null) {
                    // The value stays null when vm or the field is null, and is passed on
                    // unchanged.
                    vmPicturePathGet = vmPicturePath.get();
                }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindingKt.loadPicturePath(this.ivPicture, vmPicturePathGet, false);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // View.setAlpha exists from API 11, so older builds skip the dimming.
            if (getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(vmRevokeEnableMboundView2Float1Float06);
            }
        }
        // The listeners are final and never swapped, so they are attached only on a full
        // invalidate. A later setClick needs no rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback33);
            this.mboundView4.setOnClickListener(mCallback34);
            this.mboundView5.setOnClickListener(mCallback35);
            this.mboundView6.setOnClickListener(mCallback36);
            this.mboundView7.setOnClickListener(mCallback37);
            this.mboundView8.setOnClickListener(mCallback38);
        }
        // Runs when restoreEnable or vm changed, or on invalidate all. Disabled shows 0.6 alpha
        // and enabled shows 1.0.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.mboundView3.setAlpha(vmRestoreEnableMboundView3Float1Float06);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the callback was created. 1 and 2 call revoke and restore,
        // and 3 to 7 call selectEraseType with sourceId minus 3.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    // A click with no handler set does nothing.
                    click.revoke();
                }
                break;
            }
            case 2: {
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.restore();
                }
                break;
            }
            case 3: {
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    // The erase-type views in slots 4 to 8 map to types 0 to 4. This one is slot
                    // 4.
                    click.selectEraseType(0);
                }
                break;
            }
            case 4: {
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    // Slot 5, erase type 1.
                    click.selectEraseType(1);
                }
                break;
            }
            case 5: {
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    // Slot 6, erase type 2.
                    click.selectEraseType(2);
                }
                break;
            }
            case 6: {
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    // Slot 7, erase type 3.
                    click.selectEraseType(3);
                }
                break;
            }
            case 7: {
                com.fentevia.tattoogo.ui.activity.PictureErasureActivity.ProxyClick click = mClick;
                if (click != null) {
                    // Slot 8, erase type 4, the last of the five.
                    click.selectEraseType(4);
                }
                break;
            }
            default:
                // Any other source id is ignored.
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.revokeEnable
        flag 1 (0x2L): vm.restoreEnable
        flag 2 (0x4L): vm.picturePath
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): vm.revokeEnable.get() ? 1.0f : 0.6f (false)
        flag 7 (0x80L): vm.revokeEnable.get() ? 1.0f : 0.6f (true)
        flag 8 (0x100L): vm.restoreEnable.get() ? 1.0f : 0.6f (false)
        flag 9 (0x200L): vm.restoreEnable.get() ? 1.0f : 0.6f (true)
    flag mapping end*/
}
