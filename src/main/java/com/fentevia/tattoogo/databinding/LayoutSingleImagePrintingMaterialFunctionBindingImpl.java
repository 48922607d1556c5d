/*
 * Locates the five item views among the given root views, clears their binding tags, registers
 * this binding on the roots and marks one rebind pending. No variables or observed fields exist,
 * so a rebind only resets the dirty flag, and the class mainly holds the view references.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutSingleImagePrintingMaterialFunctionBindingImpl extends LayoutSingleImagePrintingMaterialFunctionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutSingleImagePrintingMaterialFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // mapBindings scans the root views and returns a five-slot array, one slot per tagged
        // view. Both lookup tables are null, so only binding tags are used.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSingleImagePrintingMaterialFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot order differs from field order: slot 2 is viewAdjust, 0 is viewCropping, 3 is
        // viewErase, 4 is viewLineArt and 1 is viewRotate, while views[0] becomes the binding's
        // root.
        super(bindingComponent, views[0], 0
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[0]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[1]
            );
        // Tags are cleared after mapping so the binding markers from the layout do not stay on the
        // views.
        this.viewAdjust.setTag(null);
        this.viewCropping.setTag(null);
        this.viewErase.setTag(null);
        this.viewLineArt.setTag(null);
        this.viewRotate.setTag(null);
        // Stores this binding on each root view so the binding can later be found from the view.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so 0x1 marks a full pending rebind, and requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction this returns true, since the constructor leaves the flag at
            // 0x1, and it stays true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only clears the pending state, under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
