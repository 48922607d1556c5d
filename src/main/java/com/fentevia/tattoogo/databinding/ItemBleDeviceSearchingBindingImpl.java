/*
 * Concrete binding for item_ble_device_searching that routes clicks on tvHelp to the click
 * variable. Bit 0x1 of mDirtyFlags marks click as changed, and bit 0x2 marks the full first pass
 * that invalidateAll arranges from the constructor. executeBindings installs the listener only
 * when 0x2 is set. The listener reads mClick at click time instead of capturing it, so a later
 * setClick takes effect without touching the view.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBleDeviceSearchingBindingImpl extends ItemBleDeviceSearchingBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: mapBindings finds tvHelp through its layout tag and puts it in
        // slot 1, next to the root in slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback46;

    public ItemBleDeviceSearchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBleDeviceSearchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHelp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which loses nothing because
                // the click handler is read at click time.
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
        // 1 is the generated id of the "click" variable
        if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick) variable);
        }
        else {
            // Unknown ids report false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the click property, so registered property callbacks learn that it changed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;

        // Only the full pass sets the listener. After the constructor, flags are 0x2 and the
        // listener is installed. After a later setClick, flags are 0x1, and 0x1 & 0x2 is 0, so
        // nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvHelp.setOnClickListener(mCallback46);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;



        // A click that arrives before setClick finds null and is ignored instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.help();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
