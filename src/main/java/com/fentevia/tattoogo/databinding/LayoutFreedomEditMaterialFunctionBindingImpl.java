/*
 * Builds the freedom edit panel binding over a set of root views. A private LinearLayout comes
 * from its tag into slot 0 and the six FunctionItemViews come by id into slots 1 to 6. The root's
 * tag is then cleared and the roots are tagged with this binding. The binding starts dirty, and
 * because no variables exist, a rebind only resets the flag.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class LayoutFreedomEditMaterialFunctionBindingImpl extends LayoutFreedomEditMaterialFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots by id: size 1, cropping 2, rotate 3, adjust 4, erase 5, line art 6.
        sViewsWithIds.put(R.id.view_size, 1);
        sViewsWithIds.put(R.id.view_cropping, 2);
        sViewsWithIds.put(R.id.view_rotate, 3);
        sViewsWithIds.put(R.id.view_adjust, 4);
        sViewsWithIds.put(R.id.view_erase, 5);
        sViewsWithIds.put(R.id.view_line_art, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutFreedomEditMaterialFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots cover indexes 0 to 6; a smaller count would put bindings[6] out of range.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFreedomEditMaterialFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the parent's field order, so adjust reads slot 4 first and size reads
        // slot 1 last.
        super(bindingComponent, roots[0]
            , 0
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[5]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[6]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit; hasPendingBindings reports true until executeBindings sets it
                // back to 0.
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
        // Reports any variable id as handled without storing anything, as this binding has no
        // variable fields.
        return true;
    }

}
