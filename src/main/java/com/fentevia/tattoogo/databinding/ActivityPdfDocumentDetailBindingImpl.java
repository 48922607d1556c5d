/*
 * Binds the PDF document detail screen's layout to its click handler. It finds ten views, attaches
 * six click listeners on a full rebind, and routes each click by number to a method of the current
 * handler. Setting the handler marks a dirty bit and requests a rebind, but executeBindings acts
 * only on the full-rebind bit, because each listener reads mClick when the click happens. The view
 * model is only stored, and since no fields are observed, data changes never start a rebind by
 * themselves.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;

public class ActivityPdfDocumentDetailBindingImpl extends ActivityPdfDocumentDetailBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar, pager and page label are found by id, at slots 7 to 9; slots 0 to 6
        // hold the root and the six clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.tv_page, 9);
    }
    /**
     * Bits: 0x2 means the click handler was set and 0x4 means full rebind. All bits start set
     * until invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;
    // listeners
    private OnClickListener mCallback2;
    private OnClickListener mCallback5;
    private OnClickListener mCallback4;
    private OnClickListener mCallback3;
    private OnClickListener mCallback6;
    private OnClickListener mCallback1;

    public ActivityPdfDocumentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, cover 9, the highest index used for tv_page.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPdfDocumentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base constructor in its parameter order, which differs from slot order.
        // For example, llCut sits in slot 3 but is the fifth argument, and titleBar, tvPage and
        // viewPager come from slots 7, 9 and 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.fentevia.tattoogo.widget.TitleBarLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.llConvertLineArt.setTag(null);
        this.llCrop.setTag(null);
        this.llCut.setTag(null);
        this.llRestore.setTag(null);
        // The root LinearLayout has no field in the base class, so it is kept here.
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        // setRootTag ties the root view to this binding so a later bind on it can find this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 6);
        mCallback1 = new OnClickListener(this, 1);
        // This comes after the listeners are created, because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so assigning it forces every listener
                // to be attached.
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
        // Id 12 is the view model and id 1 is the click handler; any other id returns false, and a
        // value of the wrong type throws at the cast.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PdfDocumentDetailViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fentevia.tattoogo.vm.PdfDocumentDetailViewModel Vm) {
        // Stored only, with no dirty bit or rebind, since nothing here reads the view model.
        this.mVm = Vm;
    }
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests 0x2, so the rebind this requests changes no view; the
            // new handler takes effect at the next click, when callbacks read mClick.
            // hasPendingBindings still reports true until that pass clears the bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setter running during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
        // For example, flags of 0x2 alone give 0x2 & 0x4 = 0 and nothing is done; after
        // invalidateAll, all six listeners are set.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivLeft.setOnClickListener(mCallback1);
            this.ivRight.setOnClickListener(mCallback2);
            this.llConvertLineArt.setOnClickListener(mCallback4);
            this.llCrop.setOnClickListener(mCallback5);
            this.llCut.setOnClickListener(mCallback3);
            this.llRestore.setOnClickListener(mCallback6);
        }
    }
    /**
     * sourceId matches the listener's number: 1 for ivLeft calls clickLeft, 2 for ivRight calls
     * clickRight, 3 for llCut calls clickCut, 4 for llConvertLineArt calls clickConvertLineArt, 5
     * for llCrop calls clickCrop, and 6 for llRestore calls clickRestore.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // mClick is read once into a local, so a handler cleared on another thread between
                // the check and the call cannot cause a NullPointerException. With no handler set,
                // the click is dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickLeft();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickRight();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickCut();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickConvertLineArt();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickCrop();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // As in every case, restore runs only if a click handler was set before the
                    // tap.
                    click.clickRestore();
                }
                break;
            }
        }
    }
}
