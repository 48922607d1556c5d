/*
 * Builds the adjust panel binding over a set of root views and fills seven slots. ivHide and two
 * private LinearLayout containers come from tags, the four brightness and contrast controls come
 * by id, and the three tagged views then have their tags cleared. With no variables and no
 * observed fields, invalidateAll only sets a dirty bit and schedules a rebind, and executeBindings
 * just clears that bit.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class LayoutAdjustFunctionBindingImpl extends LayoutAdjustFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id lookups start at slot 3 because slots 0 to 2 belong to ivHide and the two containers:
        // brightness seek bar 3, its label 4, contrast seek bar 5, its label 6.
        sViewsWithIds.put(R.id.seek_bar_brightness, 3);
        sViewsWithIds.put(R.id.tv_brightness, 4);
        sViewsWithIds.put(R.id.seek_bar_contrast, 5);
        sViewsWithIds.put(R.id.tv_contrast, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout containerBrightness;
    @NonNull
    private final android.widget.LinearLayout containerContrast;

    public LayoutAdjustFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LayoutAdjustFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The arguments follow the parent's field order, not slot order: seekBarContrast is the
        // third argument here but reads slot 5, while tvBrightness reads slot 4.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageView) bindings[0]
            , (com.fentevia.tattoogo.widget.AdjustCustomSeekBar) bindings[3]
            , (com.fentevia.tattoogo.widget.AdjustCustomSeekBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.ivHide.setTag(null);
        this.containerBrightness = (android.widget.LinearLayout) bindings[1];
        this.containerBrightness.setTag(null);
        this.containerContrast = (android.widget.LinearLayout) bindings[2];
        this.containerContrast.setTag(null);
        // Stores this binding as a tag on the root views, which lets the data binding library find
        // it again from those views.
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
