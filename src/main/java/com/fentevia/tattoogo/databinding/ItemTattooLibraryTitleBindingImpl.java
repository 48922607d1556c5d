/*
 * Keeps one TextView in step with a MaterialsClassify model, a name and a ProxyClick handler by
 * tracking pending changes as bits in mDirtyFlags. Each setter stores its value, sets its bit,
 * announces the property and asks for a rebind. executeBindings later takes and clears all bits
 * under the lock and writes only the view properties whose inputs changed: text from the name, and
 * text color from model.isSelectClassify(). A click goes through one listener made in the
 * constructor, which reads the current model and handler only when the tap happens.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class ItemTattooLibraryTitleBindingImpl extends ItemTattooLibraryTitleBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with the single
     * 0x8 full-bind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public ItemTattooLibraryTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTattooLibraryTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Index 0 is the root TextView, and clearing its tag removes the marker that was used to
        // find it while mapping.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full bind, and each mask in executeBindings includes it, so the
                // next pass sets the listener, the text and the color.
                mDirtyFlags = 0x8L;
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
        // Ids 5, 6 and 1 select model, name and click. Any other id returns false, which tells the
        // caller the variable does not belong to this layout.
        if (5 == variableId) {
            setModel((com.fentevia.tattoogo.model.MaterialsClassify) variable);
        }
        else if (6 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.popup.TattooLibraryPopup.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.fentevia.tattoogo.model.MaterialsClassify Model) {
        this.mModel = Model;
        synchronized(this) {
            // The lock guards only mDirtyFlags, which executeBindings reads and clears under the
            // same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.popup.TattooLibraryPopup.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in none of the masks that executeBindings tests, because the click
            // callback reads mClick at tap time.
            mDirtyFlags |= 0x4L;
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
            // Reading and zeroing the flags in one locked step means that a setter running during
            // the pass marks a new rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.model.MaterialsClassify model = mModel;
        java.lang.String name = mName;
        com.fentevia.tattoogo.popup.TattooLibraryPopup.ProxyClick click = mClick;
        boolean modelSelectClassifyInt1ViewColor929292View0ColorBlackColor = false;
        int modelSelectClassifyInt1ViewColor929292View0ColorBlackColor1 = 0;
        int modelSelectClassifyInt1ViewColor929292View0ColorBlackColor2 = 0;
        java.lang.String nameString = null;

        // 0x9 means model or full bind. For example, after only setName the flags are 0x2, so the
        // color work is skipped, while 0x2 & 0xa still updates the text.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null model the flag stays false, so the color resolves to
            // R.color.color_929292.
            if (model != null) {
                // read model.selectClassify
                modelSelectClassifyInt1ViewColor929292View0ColorBlackColor = model.isSelectClassify();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(modelSelectClassifyInt1ViewColor929292View0ColorBlackColor) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.selectClassify ? @color/black_color : @color/color_929292
                modelSelectClassifyInt1ViewColor929292View0ColorBlackColor1 = ViewDataBinding.safeUnbox(modelSelectClassifyInt1ViewColor929292View0ColorBlackColor)? getColorFromResource(mboundView0, R.color.black_color): getColorFromResource(mboundView0, R.color.color_929292);
        }
        // 0xa means name or full bind. String.valueOf turns a null name into the text "null"
        // rather than failing.
        if ((dirtyFlags & 0xaL) != 0) {



                // read String.valueOf(name)
                nameString = java.lang.String.valueOf(name);
        }
        // Only the full bind attaches the listener, since mCallback47 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, nameString);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setTextColor(modelSelectClassifyInt1ViewColor929292View0ColorBlackColor1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.fentevia.tattoogo.model.MaterialsClassify model = mModel;
        // click
        com.fentevia.tattoogo.popup.TattooLibraryPopup.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A null handler makes the tap do nothing. When the handler is present it is still passed
        // the model, which may be null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.itemClick(model);
        }
    }
}
// dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): name
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): model.selectClassify ? @color/black_color : @color/color_929292
        flag 5 (0x20L): model.selectClassify ? @color/black_color : @color/color_929292
    flag mapping end*/
