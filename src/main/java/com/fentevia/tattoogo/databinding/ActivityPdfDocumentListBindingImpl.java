/*
 * Binds the PDF document list screen's layout to its views and sends three kinds of click to the
 * screen's click handler. The constructor maps the inflated tree into a ten-slot array and hands
 * the typed views to the parent. It then clears their tags and builds three click listeners, each
 * with a source id from 1 to 3. invalidateAll sets the dirty bit that makes executeBindings attach
 * those listeners to the import, check-all and delete views. On a click, _internalCallbackOnClick
 * reads the current click handler and dispatches by source id, so the handler can be set or
 * replaced after the listeners are attached.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class ActivityPdfDocumentListBindingImpl extends ActivityPdfDocumentListBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so slots 4 to 9 hold the title bar,
     * list, empty view and bottom controls. Slots 0 to 3 are left for the root and the three
     * tagged click targets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.ll_empty, 6);
        sViewsWithIds.put(R.id.fl_setting, 7);
        sViewsWithIds.put(R.id.iv_check_all, 8);
        sViewsWithIds.put(R.id.tv_delete_count, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Source ids: mCallback16 carries 1 (import file), mCallback17 carries 2 (check all) and
     * mCallback18 carries 3 (delete); the id picks the branch taken in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPdfDocumentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills ten slots: the three click targets are found by
        // their tags at slots 1 to 3, and the id-based views through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPdfDocumentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to locate these views during mapping, after the parent constructor
        // has already stored the views in its fields.
        this.llCheckAll.setTag(null);
        this.llDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvImportFile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners are built, because the rebind it requests is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the whole-layout bit 0x4, the
                // only bit executeBindings tests before attaching listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including 0x2 from setClick, means the rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 12 goes to setVm and 1 to setClick; any other id returns false so the caller
        // knows it was not taken.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PdfDocumentListViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fentevia.tattoogo.vm.PdfDocumentListViewModel Vm) {
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks 0x2 and requests a rebind; that bit alone does not re-attach listeners, but
            // because they read mClick on each click, the new handler is used from the next tap.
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
            // Takes and clears the flags under the lock, so changes made while binding are picked
            // up by a later pass.
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity.ProxyClick click = mClick;

        // Only a full invalidation attaches listeners, and they stay attached afterwards.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llCheckAll.setOnClickListener(mCallback17);
            this.llDelete.setOnClickListener(mCallback18);
            this.tvImportFile.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity.ProxyClick click = mClick;



        // mClick is read once per click, and a null handler turns the click into a no-op. Example:
        // tapping the delete view fires mCallback18 with source id 3, which reaches case 3 and
        // calls clickDelete.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickImportFile();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickCheckAll();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickDelete();
                }
                break;
            }
        }
    }
}
