/*
 * Concrete binding for popup_print_progress that also owns the binding of its included tearing
 * tutorial. The public constructor maps the tree once into twelve slots, and during that pass the
 * include at slot 1 gets its own binding. The private constructor hands the views and that child
 * binding to the superclass, then registers the child as contained. From then on, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * the child. A caller can therefore drive both through the outer binding alone.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Has no variables. Slot 1 is the included layout_tearing_tutorial, a direct child of the root;
 * its own binding is created while the root's children are mapped.
 */
public class PopupPrintProgressBindingImpl extends PopupPrintProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the twelve binding slots. setIncludes at index 0 places the include named
        // layout_tearing_tutorial under the root and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_tearing_tutorial"},
            new int[] {1},
            new int[] {R.layout.layout_tearing_tutorial});
        // Ids fill slots 2 to 11, after the root in slot 0 and the include in slot 1, which gives
        // the array length 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_print_tip, 2);
        sViewsWithIds.put(R.id.tv_print_progress, 3);
        sViewsWithIds.put(R.id.ll_printing, 4);
        sViewsWithIds.put(R.id.ll_print_loading, 5);
        sViewsWithIds.put(R.id.iv_print_loading, 6);
        sViewsWithIds.put(R.id.tv_print, 7);
        sViewsWithIds.put(R.id.tv_cancel_print, 8);
        sViewsWithIds.put(R.id.ll_printing_being_canceled, 9);
        sViewsWithIds.put(R.id.iv_printing_being_canceled, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupPrintProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupPrintProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.fentevia.tattoogo.databinding.LayoutTearingTutorialBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding. It must come before invalidateAll below, because that call also invalidates the
        // child.
        setContainedBinding(this.layoutTearingTutorial);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the child dirty as well, so the next executeBindings here also rebinds the
        // tutorial.
        layoutTearingTutorial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding counts too, so executePendingBindings also flushes it.
        if (layoutTearingTutorial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observers inside the included layout follow the same lifecycle as this
        // binding.
        layoutTearingTutorial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flushes the included binding in the same pass, after this binding's own flag has been
        // cleared.
        executeBindingsOn(layoutTearingTutorial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
