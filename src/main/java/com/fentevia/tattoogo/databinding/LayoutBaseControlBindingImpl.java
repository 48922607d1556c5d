/*
 * Builds the control overlay binding over a set of root views without an id lookup table. All
 * seven views are found through their binding tags, placed in slots 0 to 6 and handed to the
 * parent, and then those tags are cleared. Afterwards the binding marks itself dirty; rebinding
 * only resets the flag because nothing is bound.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutBaseControlBindingImpl extends LayoutBaseControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view here is located by id, so every slot comes from a tag.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public LayoutBaseControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LayoutBaseControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot mapping is rlRoot 0, ivFlip 1, ivZoom 2, ivDel 3, ivCopy 4, ivRotate 5, ivStretch
        // 6, while the arguments follow the parent's field order instead.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.fentevia.tattoogo.widget.drawingboard.MeasureRelativeLayout) bindings[0]
            );
        this.ivCopy.setTag(null);
        this.ivDel.setTag(null);
        this.ivFlip.setTag(null);
        this.ivRotate.setTag(null);
        this.ivStretch.setTag(null);
        this.ivZoom.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(roots);
        // Runs after every field is assigned, so a scheduled rebind never sees them unset; it also
        // narrows the flag from -1 to 1.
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
