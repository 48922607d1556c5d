/*
 * Concrete holder for the rotate layout. It locates six views across the given roots: two by tag
 * and four through the id table. It hands five to the parent and keeps the FlexboxLayout
 * privately. Construction schedules a first rebind. There are no variables or observed fields, so
 * a rebind only clears the dirty flags.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class LayoutRotateFunctionBindingImpl extends LayoutRotateFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its bindings slot. For example, view_clockwis_rotation goes to 3,
        // which the constructor passes as viewClockwisRotation.
        sViewsWithIds.put(R.id.view_rotate_counterclockwise, 2);
        sViewsWithIds.put(R.id.view_clockwis_rotation, 3);
        sViewsWithIds.put(R.id.view_flip_horizontal, 4);
        sViewsWithIds.put(R.id.view_flip_vertical, 5);
    }
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView1;

    public LayoutRotateFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots: slot 0 is the ImageView, slot 1 the FlexboxLayout (both found by tag), and
        // slots 2 to 5 come from sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutRotateFunctionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Order matters: 0 is ivHide, 3 is clockwise, 4 is horizontal flip, 5 is vertical flip and
        // 2 is counterclockwise. Reordering would swap the buttons behind the fields. roots[0]
        // serves as the binding root.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[3]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[4]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[5]
            , (com.fentevia.tattoogo.widget.FunctionItemView) bindings[2]
            );
        // Only the two tag-found views (slots 0 and 1) have tags cleared.
        this.ivHide.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags every view in roots with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags of 1 mark a rebind as pending, and requestRebind schedules it.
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
        // Nothing is stored, and any id yields true.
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
            // Reset to 0, so hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
