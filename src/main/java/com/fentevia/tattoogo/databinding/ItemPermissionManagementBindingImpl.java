/*
 * Binds the permission row: during a binding pass data's name goes to the text view, and a tap on
 * shapeRoot is routed through a shared OnClickListener back into this class. Setters record a bit
 * in mDirtyFlags and schedule a pass. executeBindings takes and clears those bits under the lock,
 * then updates only the views whose bits are set.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;

/**
 * Shows data.name and sends a tap on the row to click.openPermissionSetting(). The switch is not
 * bound here: the adapter sets its state on every bind.
 */
public class ItemPermissionManagementBindingImpl extends ItemPermissionManagementBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Value 2 must match the cast of bindings[2] to SwitchBtnView in the private constructor.
        sViewsWithIds.put(R.id.switch_btn, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPermissionManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 the root row, 1 the name text (binding tag), 2 the switch (id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPermissionManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[0]
            , (com.fentevia.tattoogo.widget.SwitchBtnView) bindings[2]
            );
        // The name text has no public field; only executeBindings writes to it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shapeRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4, replacing the all-ones initial value; the 0x5
                // test in executeBindings still covers it.
                mDirtyFlags = 0x4L;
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
        // 2 and 1 are the ids of the "data" and "click" variables in BR.
        if (2 == variableId) {
            setData((com.fentevia.tattoogo.entity.PermissionManagementBean) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PermissionManagementActivity.ProxyClick) variable);
        }
        else {
            // An id other than 1 or 2 is left unstored and reported by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.fentevia.tattoogo.entity.PermissionManagementBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Requests a pass rather than running one now, so calling setData and setClick together
        // leads to a single pass.
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PermissionManagementActivity.ProxyClick Click) {
        // No view reads click during a bind; a tap reads mClick when it happens.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setter call that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.entity.PermissionManagementBean data = mData;
        java.lang.String dataName = null;

        // 0x5 is data (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data, dataName stays null and the text view is cleared.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        // dirty flag 0x4 only: the listener never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after setData alone the flags are 0x1, and 0x1 & 0x4 is 0, so the listener
            // is not set again; after invalidateAll they are 0x4, and it is set.
            this.shapeRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setData with a bean gives flags 0x1, and 0x1 & 0x5 is 0x1, so the name is
            // read above and written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.fentevia.tattoogo.ui.activity.PermissionManagementActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A tap with no click set does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.openPermissionSetting();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
