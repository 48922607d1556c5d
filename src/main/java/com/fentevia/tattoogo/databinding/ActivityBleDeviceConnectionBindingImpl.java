/*
 * Concrete binding for the BLE connection layout. It maps the layout's views by index, puts one
 * click listener on the inner LinearLayout, and forwards clicks to the bound proxy's scan(). The
 * long mDirtyFlags tracks what must be rebound: bit 0x1 for the click variable and bit 0x2 for the
 * full bind. executeBindings reads and clears these flags under the object lock, then sets the
 * listener only when bit 0x2 is set.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentevia.tattoogo.R;

public class ActivityBleDeviceConnectionBindingImpl extends ActivityBleDeviceConnectionBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title bar and RecyclerView sit at binding slots 2 and 3; slot 0 is the root and slot
        // 1 the inner LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    public ActivityBleDeviceConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, one slot for each index 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBleDeviceConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        // Queues the first bind so the listener is attached on the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit with 0x2 alone.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 (click) is accepted; any other id leaves state unchanged and returns
        // false.
        if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Setting click raises only bit 0x1, which executeBindings ignores. That is enough
            // because the callback reads mClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;
        // Only invalidateAll sets 0x2, so the listener is set on the first bind and on each full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean javaLangObjectNull = false;
        // click
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;


        // With no proxy set, a tap does nothing instead of throwing.
        javaLangObjectNull = (click) != (null);
        if (javaLangObjectNull) {




            click.scan();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
