/*
 * Concrete holder for the replace-material layout. It locates seven views across the given roots,
 * some by tag and some by id. It passes five of them to the parent and keeps two more privately. A
 * first rebind is scheduled at construction. Because the layout has no variables or observed
 * fields, a rebind only clears the dirty flags.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class LayoutReplaceMaterialFunctionBindingImpl extends LayoutReplaceMaterialFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot in the bindings array. For example, view_add_tattoo
        // goes to slot 6, which the constructor passes as viewAddTattoo. Slots 0 to 2 are not
        // listed and are found by tag instead.
        sViewsWithIds.put(R.id.view_replace_image, 3);
        sViewsWithIds.put(R.id.view_convert_line_art, 4);
        sViewsWithIds.put(R.id.view_rotate, 5);
        sViewsWithIds.put(R.id.view_add_tattoo, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Plain View found at slot 1 of the bindings array.
     */
    @NonNull
    private final android.view.View mboundView1;

    public LayoutReplaceMaterialFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots: slots 0 to 2 are tagged views and slots 3 to 6 come from sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LayoutReplaceMaterialFunctionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Order matters: 6 is add tattoo, 4 is convert to line art, 3 is replace image, 5 is
        // rotate and 2 is tattoo preview. These match the id table above, except slot 2, which is
        // a tagged view.
        super(bindingComponent, roots[0], 0
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[6]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[5]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags only on the views found by tag (slots 0, 1 and 2). Views found by id
        // carry no such tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.viewTattooPreview.setTag(null);
        // Tags every view in roots with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pending rebind. requestRebind then schedules executeBindings.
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
        // Stores nothing, and every id gets true.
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
            // Zeroing the flags ends the pending state until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
