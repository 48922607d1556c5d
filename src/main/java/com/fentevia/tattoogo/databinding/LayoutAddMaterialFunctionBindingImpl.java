/*
 * Locates the views of layout_add_material_function and hands four of them to the superclass
 * fields. Three views are found by resource id through sViewsWithIds, and the other views are
 * found by their binding tags. With no variables, executeBindings only clears the flags, and
 * setVariable stores nothing.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

public class LayoutAddMaterialFunctionBindingImpl extends LayoutAddMaterialFunctionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three resource ids to slots 3, 4 and 5 of the bindings array, so mapping can find
        // those views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_add_art_text, 3);
        sViewsWithIds.put(R.id.view_add_image, 4);
        sViewsWithIds.put(R.id.view_add_tattoo, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public LayoutAddMaterialFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots: 0 and 1 are the LinearLayout and a plain View, 2 is the preview item, and 3
        // to 5 come from the id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAddMaterialFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order here is art text, image, tattoo, then the preview from slot 2, which matches
        // the superclass constructor's parameter order.
        super(bindingComponent, roots[0], 0
            ,(com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            ,(com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            ,(com.fentevia.tattoogo.widget.FunctionItemView) bindings[5]
            ,(com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            );
        // Tagged views have their tags cleared after mapping; the id-found views in slots 3 to 5
        // keep theirs.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.viewTattooPreview.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Returns true for every id while storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass just clears the single full-bind bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
// dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
