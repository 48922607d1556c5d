/*
 * Implements the print range binding: it maps the inflated view tree into an eight-slot array,
 * creates two click callbacks and schedules a first pass that attaches them. Clicks on the
 * check-all and confirm rows both arrive at one callback method keyed by a source id, which
 * forwards to the current click proxy if one is set. A dirty bit mask, guarded by synchronizing on
 * the binding, records what needs rebinding; executeBindings takes and clears it, then acts only
 * on the bits it took.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;
import com.fentevia.tattoogo.ui.activity.PrintRangeActivity;

public class ActivityPrintRangeBindingImpl extends ActivityPrintRangeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.fl_setting, 5);
        sViewsWithIds.put(R.id.iv_check_all, 6);
        sViewsWithIds.put(R.id.tv_select_count, 7);

    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback44;


    public ActivityPrintRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7, matching the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8 /* numBindings */, sIncludes, sViewsWithIds));
    }

    private ActivityPrintRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, so onFieldChange never has a
        // case to handle.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[4], (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[3], (android.widget.TextView) bindings[7]);
        // Clearing the binding tags keeps these views from being mistaken for binding markers if
        // the tree is mapped again.
        this.llCheckAll.setTag(null);
        this.llConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: after this only bit 0x4 is set, the one bit
            // executeBindings tests to attach listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including a leftover 0x2 from setClick, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 12 goes to setVm and 1 to setClick; any other id returns false so the caller
        // knows it was not handled.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PrintRangeViewModel) variable);
        } else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PrintRangeActivity.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the view model; nothing is marked dirty and no rebind is requested, and
     * executeBindings never reads mVm.
     */
    public void setVm(@Nullable com.fentevia.tattoogo.vm.PrintRangeViewModel Vm) {
        this.mVm = Vm;
    }

    public void setClick(@Nullable PrintRangeActivity.ProxyClick Click) {
        // Marks bit 0x2 and schedules a rebind. That pass does not touch the listeners, which only
        // attach under 0x4, but the callbacks read mClick at click time, so the new proxy still
        // takes effect.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed under the lock, so a change made while this pass runs sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.ui.activity.PrintRangeActivity.ProxyClick Click = mClick;

        // Example: after setClick alone the mask is 0x2, and 0x2 & 0x4 is 0, so the listeners are
        // not reattached; only invalidateAll's 0x4 attaches them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llCheckAll.setOnClickListener(mCallback44);
            this.llConfirm.setOnClickListener(mCallback45);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id is the number each OnClickListener was built with in the constructor: 2
        // for confirm, 1 for check all.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.PrintRangeActivity.ProxyClick click = mClick;


                // mClick is read once into a local so the null check and the call use the same
                // reference even if setClick runs in between; with no proxy set the click is
                // dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickConfirm();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.fentevia.tattoogo.ui.activity.PrintRangeActivity.ProxyClick click = mClick;


                // Same single read and null guard as the confirm case, so a check-all click before
                // setClick does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickCheckAll();
                }
                break;
            }
        }
    }


    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
