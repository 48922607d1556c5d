/*
 * Fills the history section header: it writes the title into its text view and sends taps on the
 * refresh icon to the click proxy's refresh. Each setter records a dirty bit and requests a
 * rebind, and executeBindings takes and clears the bits under the lock before redrawing only what
 * they cover. The refresh listener is attached on full refreshes and looks up mClick at tap time,
 * so a new proxy needs no reattachment.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.generated.callback.OnClickListener;

public class ItemBleDeviceConnectionHistoryTitleBindingImpl extends ItemBleDeviceConnectionHistoryTitleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is found by id; all three views come from layout tags.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 title, 0x2 click, 0x4 full refresh. The -1 start marks everything dirty until
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvTitle;
    @Nullable
    private final android.view.View.OnClickListener mRefreshCallback;

    public ItemBleDeviceConnectionHistoryTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: index 0 is the root, 1 the title text and 2 the refresh icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBleDeviceConnectionHistoryTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.ivRefresh.setTag(null);
        this.layoutRoot = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only source id this binding uses.
        mRefreshCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 10 selects title and id 1 selects click; any other id returns false.
        if (10 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view depends on the click bit, so it only keeps hasPendingBindings true until the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a bit set by a concurrent setter
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;
        // 0x5 covers a title change or a full refresh, and String.valueOf writes a null title as
        // the text "null". Example: calling only setTitle gives flags 0x1. Then 0x1 & 0x5 is
        // nonzero, so the text updates, while 0x1 & 0x4 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, java.lang.String.valueOf(title));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivRefresh.setOnClickListener(mRefreshCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity.ProxyClick click = mClick;



        // A tap before any proxy is set is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.refresh();
        }
    }
}
