/*
 * Concrete title bar binding. mapBindings scans the inflated tree into a six-slot array: slot 0 is
 * the root ShapeRelativeLayout, and slots 1 to 5 are the views keyed in sViewsWithIds. The private
 * constructor hands these to the parent in its parameter order. No variables or observable fields
 * exist, so the dirty flag only tracks the initial pass, which executeBindings completes by
 * zeroing it.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class TitleBarLayoutBindingImpl extends TitleBarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are positions in the bindings array. The private constructor reads
        // pageTitle from slot 4 and pageTitleSkip from slot 3, so a changed number here must be
        // matched in its casts.
        sViewsWithIds.put(R.id.page_title_left_group, 1);
        sViewsWithIds.put(R.id.page_title_left_icon, 2);
        sViewsWithIds.put(R.id.page_title_skip, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.page_title_right_group, 5);
    }

    public TitleBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag mapBindings read from the root view before setRootTag stores this binding
        // on it.
        this.pageTitleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called last in the constructor, invalidateAll overwrites the field's all-ones
                // start value with 0x1 and schedules executeBindings through requestRebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
