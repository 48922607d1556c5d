/*
 * Pulls three item views out of the root views, clears their tags, attaches itself to the roots
 * and queues one rebind. No variables or observed fields exist, so executeBindings only resets
 * mDirtyFlags. It shares that flag with invalidateAll and hasPendingBindings under the object's
 * lock.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTattooPreviewMaterialFunctionBindingImpl extends LayoutTattooPreviewMaterialFunctionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutTattooPreviewMaterialFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Fills a three-slot array from the root views using binding tags only, since both tables
        // are null.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTattooPreviewMaterialFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 2 is viewAdjust, slot 0 is viewCropping and slot 1 is viewRotate, and views[0]
        // becomes the root.
        super(bindingComponent, views[0], 0
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[0]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[1]
            );
        this.viewAdjust.setTag(null);
        this.viewCropping.setTag(null);
        this.viewRotate.setTag(null);
        // Records this binding on every root view so it can be found from them later.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so hasPendingBindings stays true from here until
                // executeBindings sets it to 0.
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
        // Any id and value are accepted without effect, and true is returned.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
