/*
 * Holds the picture-cutting screen's views and its two variables, vm and click, without writing
 * either into any view. The constructor fills seven view slots, passes the six id-tagged views to
 * the superclass, clears the root's tag and marks everything dirty. A binding pass then only
 * resets the dirty flags.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

public class ActivityPictureCuttingEqualBindingImpl extends ActivityPictureCuttingEqualBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root
        // and the ids take slots 1 to 6, which is why 7 is passed as the array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rl_cutting, 2);
        sViewsWithIds.put(R.id.ll_tip, 3);
        sViewsWithIds.put(R.id.tv_cut_count, 4);
        sViewsWithIds.put(R.id.add_reduce_view, 5);
        sViewsWithIds.put(R.id.ll_function, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPictureCuttingEqualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPictureCuttingEqualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The slots are cast in the order the
        // superclass constructor lists its parameters, not in slot order.
        super(bindingComponent, root, 0
            , (com.fentevia.tattoogo.widget.AddReduceView) bindings[5]
            , (com.fentevia.tattoogo.widget.PictureCuttingEqualMaterialFunctionLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It replaces any earlier bits rather than ORing
                // with them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this is true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 12 and 1 are vm and click. Returning false tells the caller that this layout has no
        // such variable.
        boolean variableSet = true;
        // 12: vm, 1: click
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PictureCuttingEqualViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PictureCuttingEqualActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fentevia.tattoogo.vm.PictureCuttingEqualViewModel Vm) {
        // The setter only stores the value and does not request a rebind, because executeBindings
        // reads neither variable.
        this.mVm = Vm;
    }
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PictureCuttingEqualActivity.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the flags is all that makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
