/*
 * Concrete binding for item_font_material. It shows the model's font name in tvFontName and
 * forwards clicks on rlRoot, which is also the root view, to click.itemClick with the current
 * model. mDirtyFlags uses bit 0x1 for model, 0x2 for click and 0x4 for the full first pass that
 * invalidateAll sets from the constructor. executeBindings tests masks built from these bits, so
 * each setter refreshes only the views that depend on it. The click listener looks up both
 * variables at click time.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class ItemFontMaterialBindingImpl extends ItemFontMaterialBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rlRoot and tvFontName take slots 0 and 1 through their layout tags; the four id'd views
        // fill slots 2 to 5, and the constructor casts depend on these numbers.
        sViewsWithIds.put(R.id.view_download_progress, 2);
        sViewsWithIds.put(R.id.iv_font_cover, 3);
        sViewsWithIds.put(R.id.iv_optional_downloads, 4);
        sViewsWithIds.put(R.id.view_stroke, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback52;

    public ItemFontMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFontMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.fentevia.tattoogo.widget.FontDownloadProgressView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[5]
            );
        // rlRoot is slot 0, the root itself, so the whole item is the click target.
        this.rlRoot.setTag(null);
        this.tvFontName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; pending 0x1 or 0x2 bits lose nothing because 0x4
                // alone satisfies both masks executeBindings tests.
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
        // 5 and 1 are the generated ids of the "model" and "click" variables
        if (5 == variableId) {
            setModel((com.fentevia.tattoogo.model.FontTattooMaterials) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.fragment.FontLibraryFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.fentevia.tattoogo.model.FontTattooMaterials Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Bit 0x1 matches only the 0x5 mask, so the next pass rewrites the text but not the
        // listener.
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.fragment.FontLibraryFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 matches neither mask, so a click-only change does no view work; the listener
            // reads mClick when it fires.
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
        java.lang.String modelFontName = null;
        com.fentevia.tattoogo.model.FontTattooMaterials model = mModel;
        com.fentevia.tattoogo.ui.fragment.FontLibraryFragment.ProxyClick click = mClick;

        // Example: after setModel, dirtyFlags is 0x1, and 0x1 & 0x5 is 1, so the name is read; a
        // null model leaves modelFontName null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.fontName
                    modelFontName = model.getFontName();
                }
        }
        // Only the first pass (0x4) installs the listener; later passes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rlRoot.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFontName, modelFontName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.fentevia.tattoogo.model.FontTattooMaterials model = mModel;
        // click
        com.fentevia.tattoogo.ui.fragment.FontLibraryFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // Without a handler the click is dropped; with one, itemClick receives the model as it is
        // at that moment, possibly null.
        if (clickJavaLangObjectNull) {




            click.itemClick(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
