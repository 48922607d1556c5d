/*
 * Keeps the print preview screen in step with its view model and forwards every tap to the click
 * handler. Changes are tracked as bits in mDirtyFlags. setVm, setClick, invalidateAll and the four
 * observable-field callbacks each set a bit and request a rebind, and executeBindings later takes
 * and clears the bits under the same lock and updates only the views those bits affect. Bit 0x1 is
 * the anti-wrinkle density visibility field, 0x2 the paper description, 0x4 the density
 * description, 0x8 the print setting visibility, 0x10 the view model, 0x20 the click handler and
 * 0x40 a full refresh. Each tappable view gets a listener carrying a fixed id, and
 * _internalCallbackOnClick turns that id into one call on the current click handler.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

/**
 * Implements the listener interface so that every per-view OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its id.
 */
public class ActivityPrintPreviewBindingImpl extends ActivityPrintPreviewBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that are only referenced, never bound, to fixed slots 21 to
        // 29 in the bindings array. Slots 0 to 20 hold the views that carry bindings or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 21);
        sViewsWithIds.put(R.id.ll_viewpager, 22);
        sViewsWithIds.put(R.id.viewPager, 23);
        sViewsWithIds.put(R.id.tv_page, 24);
        sViewsWithIds.put(R.id.rv, 25);
        sViewsWithIds.put(R.id.switch_auxiliary_cutting_line, 26);
        sViewsWithIds.put(R.id.switch_anti_wrinkle_line, 27);
        sViewsWithIds.put(R.id.ll_print_range, 28);
        sViewsWithIds.put(R.id.rl_bottom, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views at slots 17, 19, 20, 5 and 6 are bound here but have no public field. They are, in
     * order: the view that calls printSettingVisible(-1), the density description text, the view
     * that calls clickPrint, the panel whose visibility follows getPrintSettingVisible, and the
     * view that calls printSettingVisible(1).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener is created once in the constructor with its own id and is never replaced, so
     * changing the click handler needs no re-wiring.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x40 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPrintPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views of the inflated tree into a 30-slot array, indexes 0 to 29, and hands
        // it to the private constructor, which casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPrintPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields watched, matching localFieldId 0 to 3 in
        // onFieldChange and updateRegistration. Each argument's slot index must match the layout's
        // numbering, or the cast fails.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[27]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[26]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            );
        // Clears the tag that the layout put on each bound view, leaving the tags free once the
        // views are mapped.
        this.ivCheck.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.llAntiWrinkleDensity.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.hjq.shape.view.ShapeTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAntiWrinkleDark.setTag(null);
        this.tvAntiWrinkleLight.setTag(null);
        this.tvDensityDark.setTag(null);
        this.tvDensityLight.setTag(null);
        this.tvDensityMedium.setTag(null);
        this.tvDensityTitle.setTag(null);
        this.tvPaperDesc.setTag(null);
        this.tvPrintModelDefalut.setTag(null);
        this.tvPrintModelReal.setTag(null);
        this.tvPrintRangeAll.setTag(null);
        this.tvPrintRangeCustom.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 15);
        mCallback11 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 12);
        mCallback13 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 13);
        // Queues the first full pass. The 0x40 bit makes executeBindings attach every listener and
        // refresh all model-driven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask executeBindings
                // checks and so covers any bits already pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is still set, from a setter or field change until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 12 = vm, 1 = click
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PrintPreviewViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PrintPreviewActivity.ProxyClick) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this layout does not use the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fentevia.tattoogo.vm.PrintPreviewViewModel Vm) {
        // Sets 0x10, which is in every model mask, so the next pass re-reads all four observable
        // fields from the new model and moves their listeners to them. notifyPropertyChanged(12)
        // tells observers of this binding that vm changed.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PrintPreviewActivity.ProxyClick Click) {
        // Sets 0x20, which no mask in executeBindings tests. The new handler still takes effect
        // because _internalCallbackOnClick reads mClick on each tap.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a watched observable by the slot it was registered under in
        // executeBindings. Returning true asks for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAntiWrinkleDensityVisible((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 1 :
                return onChangeVmPrintPaperDesc((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeVmDensityDesc((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmPrintSettingVisible((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAntiWrinkleDensityVisible(com.jalvemex.base.callback.databing.IntObservableField VmAntiWrinkleDensityVisible, int fieldId) {
        // fieldId 0 marks a change of the whole value. Any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrintPaperDesc(com.jalvemex.base.callback.databing.StringObservableField VmPrintPaperDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDensityDesc(com.jalvemex.base.callback.databing.StringObservableField VmDensityDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrintSettingVisible(com.jalvemex.base.callback.databing.IntObservableField VmPrintSettingVisible, int fieldId) {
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
        // Takes the pending bits and resets them inside the lock. A change that arrives during
        // this pass then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDensityDesc = null;
        int vmAntiWrinkleDensityVisibility = 0;
        java.lang.String vmPrintPaperDesc = null;
        com.jalvemex.base.callback.databing.IntObservableField vmAntiWrinkleDensityVisible = null;
        android.graphics.drawable.Drawable densityTitleDrawableEnd = null;
        com.fentevia.tattoogo.vm.PrintPreviewViewModel vm = mVm;
        com.jalvemex.base.callback.databing.StringObservableField vmPrintPaperDesc1 = null;
        com.jalvemex.base.callback.databing.StringObservableField vmDensityDesc1 = null;
        int vmPrintSettingVisibility = 0;
        com.jalvemex.base.callback.databing.IntObservableField vmPrintSettingVisible = null;

        // 0x5f is the union of the four per-field masks. Each mask combines its own field bit with
        // 0x10 (new model) and 0x40 (full refresh); for example, 0x51 = 0x40 | 0x10 | 0x1.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                // read vm.getAntiWrinkleDensityVisible()
                if (vm != null) {
                    vmAntiWrinkleDensityVisible = vm.getAntiWrinkleDensityVisible();
                }
                // Re-registers slot 0 on the current observable even when it is null, so a
                // replaced or removed model no longer triggers this binding.
                updateRegistration(0, vmAntiWrinkleDensityVisible);
                // safeUnbox turns a missing model, field or value into 0, which makes the panel
                // VISIBLE. Trace: vm null gives a null field, get is skipped, and safeUnbox(null)
                // returns 0.
                vmAntiWrinkleDensityVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmAntiWrinkleDensityVisible != null ? vmAntiWrinkleDensityVisible.get() : null);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                // read vm.getPrintPaperDesc()
                if (vm != null) {
                    vmPrintPaperDesc1 = vm.getPrintPaperDesc();
                }
                updateRegistration(1, vmPrintPaperDesc1);
                // With no model or field the text stays null, and setText then shows nothing.
                if (vmPrintPaperDesc1 != null) {
                    vmPrintPaperDesc = vmPrintPaperDesc1.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                // read vm.getDensityDesc()
                if (vm != null) {
                    vmDensityDesc1 = vm.getDensityDesc();
                }
                updateRegistration(2, vmDensityDesc1);
                if (vmDensityDesc1 != null) {
                    vmDensityDesc = vmDensityDesc1.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                // read vm.getPrintSettingVisible()
                if (vm != null) {
                    vmPrintSettingVisible = vm.getPrintSettingVisible();
                }
                updateRegistration(3, vmPrintSettingVisible);
                vmPrintSettingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(vmPrintSettingVisible != null ? vmPrintSettingVisible.get() : null);
                // 0 is View.VISIBLE: settings panel shown
                boolean printSettingShown = vmPrintSettingVisibility == 0;
                if (printSettingShown) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // Picks the end icon from the same visibility value. 0 (shown) gives icon_down_1;
                // any other value, for example 8 for GONE, gives icon_up_1.
                densityTitleDrawableEnd = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvDensityTitle.getContext(), printSettingShown ? R.drawable.icon_down_1 : R.drawable.icon_up_1);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full refresh. They hold fixed ids and look up the
            // click handler themselves, so later passes never rewire them.
            this.ivCheck.setOnClickListener(mCallback2);
            this.ivLeft.setOnClickListener(mCallback1);
            this.ivRight.setOnClickListener(mCallback3);
            this.mboundView17.setOnClickListener(mCallback14);
            this.mboundView20.setOnClickListener(mCallback15);
            this.mboundView6.setOnClickListener(mCallback4);
            this.tvAntiWrinkleDark.setOnClickListener(mCallback6);
            this.tvAntiWrinkleLight.setOnClickListener(mCallback5);
            this.tvDensityDark.setOnClickListener(mCallback11);
            this.tvDensityLight.setOnClickListener(mCallback9);
            this.tvDensityMedium.setOnClickListener(mCallback10);
            this.tvPrintModelDefalut.setOnClickListener(mCallback7);
            this.tvPrintModelReal.setOnClickListener(mCallback8);
            this.tvPrintRangeAll.setOnClickListener(mCallback12);
            this.tvPrintRangeCustom.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The value is applied as a raw View visibility, so the model is expected to supply a
            // View constant such as 0 or 8.
            this.llAntiWrinkleDensity.setVisibility(vmAntiWrinkleDensityVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, vmDensityDesc);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The same value shows or hides this panel and flips the arrow icon on tvDensityTitle,
            // keeping the two in step.
            this.mboundView5.setVisibility(vmPrintSettingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvDensityTitle, densityTitleDrawableEnd);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperDesc, vmPrintPaperDesc);
        }
    }
    /**
     * Dispatches a tap by the id fixed when its listener was built. Ids 1 to 3 are pager left,
     * check and right. Ids 4 and 14 call printSettingVisible with 1 and -1. Ids 5 and 6 set
     * anti-wrinkle levels 1 and 2, ids 7 and 8 set print model 0 and 1, and ids 9 to 11 set
     * density 1 to 3. Ids 12 and 13 choose the print range, and id 15 calls clickPrint.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.fentevia.tattoogo.ui.activity.PrintPreviewActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read once into a local so the null test and the call below use the same
        // handler. With no handler, every tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        switch(sourceId) {
            case 6: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setAntiWrinkleDensity(2, true)
                    click.setAntiWrinkleDensity(2, true);
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.clickViewPagerCheck()
                    click.clickViewPagerCheck();
                }
                break;
            }
            case 9: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setDensity(1)
                    click.setDensity(1);
                }
                break;
            }
            case 5: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setAntiWrinkleDensity(1, true)
                    click.setAntiWrinkleDensity(1, true);
                }
                break;
            }
            case 1: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.clickViewPagerLeftPage()
                    click.clickViewPagerLeftPage();
                }
                break;
            }
            case 8: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setPrintModel(1, true)
                    click.setPrintModel(1, true);
                }
                break;
            }
            case 4: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.printSettingVisible(1)
                    click.printSettingVisible(1);
                }
                break;
            }
            // Calls the same method as id 4, but with -1 and from the view at slot 17. The click
            // handler decides what 1 and -1 mean.
            case 14: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.printSettingVisible(-1)
                    click.printSettingVisible(-1);
                }
                break;
            }
            case 10: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setDensity(2)
                    click.setDensity(2);
                }
                break;
            }
            case 7: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setPrintModel(0, true)
                    click.setPrintModel(0, true);
                }
                break;
            }
            case 3: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.clickViewPagerRightPage()
                    click.clickViewPagerRightPage();
                }
                break;
            }
            case 15: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.clickPrint()
                    click.clickPrint();
                }
                break;
            }
            case 11: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.setDensity(3)
                    click.setDensity(3);
                }
                break;
            }
            case 12: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.clickPrintRangeAll()
                    click.clickPrintRangeAll();
                }
                break;
            }
            case 13: {
                if (clickJavaLangObjectNull) {
                    // click != null
                    // click.clickPrintRangeCustom()
                    click.clickPrintRangeCustom();
                }
                break;
            }
        }
    }
}
