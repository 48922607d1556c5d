/*
 * Maps the two tagged root views into switchBtn and tvTitle, clears their tags, registers itself
 * on the roots and schedules one rebind. No variables or observed fields exist, so binding work
 * consists only of clearing mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings all
 * guard that flag with the object's lock.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutSwitchBindingImpl extends LayoutSwitchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // A two-slot array is filled from the root views by binding tag alone, since both lookup
        // tables are null.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private LayoutSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 1 is the switch button and slot 0 is the title, and views[0] is used as the binding
        // root.
        super(bindingComponent, views[0], 0
            , (com.fentevia.tattoogo.widget.SwitchBtnView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        this.switchBtn.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a pending rebind, and requestRebind schedules executeBindings to
                // clear it.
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
        // Ignores the id and the value and reports success for any variable.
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
