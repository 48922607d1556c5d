/*
 * Concrete holder for the material cutting layout, built from an array of root views. mapBindings
 * fills a two-slot array. The constructor hands the slots to the parent in swapped order, clears
 * their tags and schedules a first rebind. With no variables or observed fields, a rebind only
 * resets the dirty flags.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutPictureCuttingMaterialFunctionBindingImpl extends LayoutPictureCuttingMaterialFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutPictureCuttingMaterialFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has 2 slots, and both views are found by tag because sViewsWithIds is null.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPictureCuttingMaterialFunctionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 becomes viewLineArt and slot 0 becomes viewSize. Changing this order would put
        // the wrong view behind each field. roots[0] serves as the binding's root.
        super(bindingComponent, roots[0], 0
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[1]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[0]
            );
        this.viewLineArt.setTag(null);
        this.viewSize.setTag(null);
        // Tags every view in roots with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags of 1 mark a pending rebind, which requestRebind schedules.
                mDirtyFlags = 0x1L;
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
        // Nothing is kept, and any id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared to 0, so no rebind is pending until invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
