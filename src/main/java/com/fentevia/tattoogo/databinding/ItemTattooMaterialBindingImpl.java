/*
 * Shows a TattooMaterials preview image inside a CardView and forwards taps on the card to a
 * ProxyClick handler. The setters store their value, set a bit in mDirtyFlags and request a
 * rebind. executeBindings then clears the bits under the lock and reloads the image only when the
 * model bit or the full-bind bit is set. A single click listener, created in the constructor,
 * reads the current model and handler at tap time.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTattooMaterialBindingImpl extends ItemTattooMaterialBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor with 0x4, the
     * full-bind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ItemTattooMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTattooMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Index 0 is the CardView root and index 1 the ImageView; clearing each tag drops the
        // marker that located it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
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
        // Id 5 is model and id 1 is click; any other id returns false.
        if (5 == variableId) {
            setModel((com.fentevia.tattoogo.model.TattooMaterials) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.fentevia.tattoogo.model.TattooMaterials Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 appears in no mask below, because the handler is read when the tap happens.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.model.TattooMaterials model = mModel;
        java.lang.String modelUrlPreview = null;
        com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment.ProxyClick click = mClick;

        // 0x5 means model or full bind. For example, after setModel the flags are 0x1, so the URL
        // is read and the image reloaded, while the listener block (0x4) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves modelUrlPreview null, and that null is still handed to
                // loadPicturePath.
                if (model != null) {
                    // read model.urlPreview
                    modelUrlPreview = model.getUrlPreview();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the card root once, during the full bind.
            this.mboundView0.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.jalvemex.base.ext.binding.ViewBindingKt.loadPicturePath(this.mboundView1, modelUrlPreview, false);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.fentevia.tattoogo.model.TattooMaterials model = mModel;
        // click
        com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Without a handler the tap is ignored; with one, the current model is passed on, even
        // when it is null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.itemClick(model);
        }
    }
}
// dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
