/*
 * Connects the cropping screen layout to a CroppingViewModel and a CroppingActivity.ProxyClick
 * handler. The constructor resolves the views, creates eight OnClickListener objects that each
 * carry a source id, and schedules a first bind. setVm, setClick and changes to the observed
 * restoreButtonEnable value set bits in mDirtyFlags and ask for a rebind. executeBindings reads
 * and clears those bits. On a full pass it attaches the listeners, and it sets the alpha and
 * visibility of mboundView1 from restoreButtonEnable. Clicks come back through
 * _internalCallbackOnClick, which passes them to whatever handler is current at that moment.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

/**
 * Implements the callback Listener interface, so every click listener built in the constructor
 * reports back to this one object, which then chooses the action by source id.
 */
public class ActivityCroppingBindingImpl extends ActivityCroppingBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id go in slots 9 to 14 of the 15-slot array that mapBindings
        // fills. Slots 0 to 8 hold the views whose tags the private constructor resets to null:
        // rlRoot in 0, mboundView1 in 1 and the seven FunctionItemView buttons in 2 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 9);
        sViewsWithIds.put(R.id.ll_function, 10);
        sViewsWithIds.put(R.id.header_title, 11);
        sViewsWithIds.put(R.id.hsv, 12);
        sViewsWithIds.put(R.id.flex_crop, 13);
        sViewsWithIds.put(R.id.ll_apply_all, 14);
    }
    // views
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    /**
     * The number in each mCallback field name is not its source id. For example, mCallback65
     * carries id 6 and mCallback60 carries id 1. Only the id passed to the constructor decides
     * what a click does.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Passes 15 so the array covers slots 0 to 14, the highest index used by the id table and by
     * the casts below.
     */
    public ActivityCroppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCroppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, id 0. executeBindings fills it
        // with vm.restoreButtonEnable through updateRegistration. The array entries are cast to
        // the view types in the order the superclass constructor takes them.
        super(bindingComponent, root, 1
            , (com.isseiaoki.simplecropview.CropImageView) bindings[9]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[8]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[5]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[7]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[6]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (com.fentevia.tattoogo.widget.HeaderConfirmView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags of the slot 0 to 8 views once mapBindings has placed them in the array.
        this.fivApplyAll.setTag(null);
        this.fivCrop11.setTag(null);
        this.fivCrop23.setTag(null);
        this.fivCrop34.setTag(null);
        this.fivCrop916.setTag(null);
        this.fivCropFree.setTag(null);
        this.fivCropRaw.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 8);
        // Source ids map to views as follows: 1 mboundView1, 2 fivCropRaw, 3 fivCropFree, 4
        // fivCrop11, 5 fivCrop23, 6 fivCrop916, 7 fivCrop34, 8 fivApplyAll. The view-to-listener
        // pairing happens in executeBindings.
        mCallback65 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 6);
        mCallback64 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 5);
        mCallback62 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 7);
        mCallback63 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 4);
        mCallback61 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 2);
        // Runs after every view and listener is assigned, so the first bind has all of them. It
        // also replaces the all-ones starting value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is the only bit that makes executeBindings
                // attach the click listeners. It also lies inside the 0xb mask, so the restore
                // button state is recomputed too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes 0x4 from setClick, even though
            // executeBindings writes no view for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 12 is vm and id 1 is click, matching the ids their setters pass to
        // notifyPropertyChanged. Any other id returns false and stores nothing.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.CroppingViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fentevia.tattoogo.vm.CroppingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is inside the 0xb mask. On the next pass, restoreButtonEnable is read from
            // the new model and the observer registration moves to that model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is outside both masks that executeBindings checks. A new handler still takes
            // effect, because each click reads mClick when it happens rather than relying on a
            // rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable registered, and updateRegistration in
        // executeBindings does that registration. A notification for any other slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRestoreButtonEnable((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRestoreButtonEnable(androidx.databinding.ObservableInt VmRestoreButtonEnable, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1 and returns true, which lets the
        // base class schedule a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // then sets fresh bits and gets its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt vmRestoreButtonEnable = null;
        float vmRestoreButtonEnableInt0Float1Float06 = 0;
        com.fentevia.tattoogo.vm.CroppingViewModel vm = mVm;
        com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
        int vmRestoreButtonEnableInt1 = 0;
        boolean vmRestoreButtonEnableInt0 = false;

        // 0xb combines the observable bit (0x1), the vm bit (0x2) and the full-refresh bit (0x8).
        // Any one of them recomputes the restore button state.
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null vm the observable stays null. updateRegistration(0, null) then drops
                // any earlier observer, and the value falls back to 0: visible at alpha 1.0.
                if (vm != null) {
                    // read vm.restoreButtonEnable
                    vmRestoreButtonEnable = vm.getRestoreButtonEnable();
                }
                updateRegistration(0, vmRestoreButtonEnable);


                if (vmRestoreButtonEnable != null) {
                    // read vm.restoreButtonEnable.get()
                    vmRestoreButtonEnableInt1 = vmRestoreButtonEnable.get();
                }


                // read vm.restoreButtonEnable.get() == 0
                vmRestoreButtonEnableInt0 = (vmRestoreButtonEnableInt1) == (0);
            if((dirtyFlags & 0xbL) != 0) {
                if(vmRestoreButtonEnableInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (vm.restoreButtonEnable.get() == 0) ? 1.0f : 0.6f
                vmRestoreButtonEnableInt0Float1Float06 = ((vmRestoreButtonEnableInt0) ? (1.0F) : (0.6F));
        }
        // Listeners are attached only on a full refresh, because the callback objects are final
        // and never replaced. Later vm or click changes skip this block.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fivApplyAll.setOnClickListener(mCallback67);
            this.fivCrop11.setOnClickListener(mCallback63);
            this.fivCrop23.setOnClickListener(mCallback64);
            this.fivCrop34.setOnClickListener(mCallback66);
            this.fivCrop916.setOnClickListener(mCallback65);
            this.fivCropFree.setOnClickListener(mCallback62);
            this.fivCropRaw.setOnClickListener(mCallback61);
            this.mboundView1.setOnClickListener(mCallback60);
        }
        // The stored int goes straight to setVisibility, so it must hold a View visibility
        // constant. For example, 0 gives VISIBLE at alpha 1.0, and 8 gives GONE at alpha 0.6,
        // because any nonzero value picks 0.6.
        if ((dirtyFlags & 0xbL) != 0) {

            // View.setAlpha exists only from API level 11, so on older builds only the visibility
            // changes.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(vmRestoreButtonEnableInt0Float1Float06);
            }
            this.mboundView1.setVisibility(vmRestoreButtonEnableInt1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local once, then null-checks and calls that same
        // reference. When no handler is set, the click does nothing.
        switch(sourceId) {
            case 8: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::clickApplyAll
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::clickApplyAll
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    click.clickApplyAll();
                }
                break;
            }
            // cropMode indexes by view: fivCropRaw passes 0, fivCropFree and mboundView1 pass 1,
            // fivCrop11 passes 2, fivCrop23 passes 3, fivCrop916 passes 4, fivCrop34 passes 5.
            case 6: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (4)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (4);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
            case 5: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (3)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (3);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
            case 3: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (1)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (1);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
            // Source 1 belongs to mboundView1, the button whose alpha and visibility follow
            // restoreButtonEnable. It passes the same mode, 1, as fivCropFree under source 3.
            case 1: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (1)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (1);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
            case 7: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (5)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (5);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
            case 4: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (2)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (2);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
            // Source 2, from fivCropRaw, is the only case that passes mode 0.
            case 2: {
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick click = mClick;
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                boolean com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = false;
                com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick = ((click) != (null)) ? (true) : (false);
                // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                int androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = 0;

                if (com_fentevia_tattoogo_ui_activity_CroppingActivity_ProxyClickJavaNullClick) {
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode (0)
                    androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex = (0);
                    // com.fentevia.tattoogo.ui.activity.CroppingActivity.ProxyClick::cropMode
                    click.cropMode(androidxDatabindingViewDataBindingSafeUnboxClick1FirstIndex);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.restoreButtonEnable
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): (vm.restoreButtonEnable.get() == 0) ? 1.0f : 0.6f
        flag 5 (0x20L): (vm.restoreButtonEnable.get() == 0) ? 1.0f : 0.6f
    flag mapping end*/
}
