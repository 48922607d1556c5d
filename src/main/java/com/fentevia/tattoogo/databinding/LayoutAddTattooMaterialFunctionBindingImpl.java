/*
 * Binds the add-tattoo function layout by finding five views once, handing three of them to the
 * parent binding's public fields and keeping two LinearLayouts private. Construction fills the
 * slot array, clears the lookup tags, tags the roots with this binding and marks it dirty. It has
 * no variables to push, so the rebind that follows only resets the dirty flag.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class LayoutAddTattooMaterialFunctionBindingImpl extends LayoutAddTattooMaterialFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these views are found by resource id, view_add_tattoo into slot 3 and
        // view_tattoo_library into slot 4, so slots 0 to 2 must come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_add_tattoo, 3);
        sViewsWithIds.put(R.id.view_tattoo_library, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public LayoutAddTattooMaterialFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five is the slot count and must cover the highest index read below, 4, or reading
        // bindings[4] would fail.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAddTattooMaterialFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags on the three tag-located views are cleared once the lookup has used them.
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.viewReturnEdit.setTag(null);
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
    protected void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
