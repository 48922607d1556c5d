/*
 * Binds the PDF cut screen's layout to its data and its click handler. It finds the layout's
 * views, attaches five click listeners and copies two strings into text views. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views each bit covers. Every click goes
 * through a numbered OnClickListener into _internalCallbackOnClick, which reads the click handler
 * at click time, so the handler can be set or replaced after the listeners are attached.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.generated.callback.OnClickListener;

public class ActivityPdfDocumentCutBindingImpl extends ActivityPdfDocumentCutBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 9 to 26 of the bindings array; slots 0 to 8 hold the views
        // the constructor reads directly by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_cut, 9);
        sViewsWithIds.put(R.id.rl_size_cut, 10);
        sViewsWithIds.put(R.id.rl_equal_cut, 11);
        sViewsWithIds.put(R.id.tv_cut_count, 12);
        sViewsWithIds.put(R.id.ll_function, 13);
        sViewsWithIds.put(R.id.iv_size_cut, 14);
        sViewsWithIds.put(R.id.iv_equal_cut, 15);
        sViewsWithIds.put(R.id.fl_bottom, 16);
        sViewsWithIds.put(R.id.ll_bottom_size_cut, 17);
        sViewsWithIds.put(R.id.switch_lock, 18);
        sViewsWithIds.put(R.id.tv_width_tip, 19);
        sViewsWithIds.put(R.id.edit_width, 20);
        sViewsWithIds.put(R.id.tv_height_tip, 21);
        sViewsWithIds.put(R.id.edit_height, 22);
        sViewsWithIds.put(R.id.switch_size_cut_apply_all, 23);
        sViewsWithIds.put(R.id.ll_bottom_equal_cut, 24);
        sViewsWithIds.put(R.id.add_reduce_view, 25);
        sViewsWithIds.put(R.id.switch_equal_cut_apply_all, 26);
    }
    /**
     * Bits of pending updates: 0x2 unit string, 0x4 original size, 0x8 click handler, 0x10 full
     * rebind. Starting with every bit set makes hasPendingBindings report true until the
     * constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageView ivFinish;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private OnClickListener mCallback2;
    private OnClickListener mCallback5;
    private OnClickListener mCallback4;
    private OnClickListener mCallback3;
    private OnClickListener mCallback1;

    public ActivityPdfDocumentCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 27 slots, indices 0 to 26, so that 26, the highest index in sViewsWithIds,
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPdfDocumentCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base constructor in its parameter order, not slot order. The 0 means no
        // observable fields are watched, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (com.fentevia.tattoogo.widget.AddReduceView) bindings[25]
            , (com.fentevia.tattoogo.widget.AdJustNumberInputView) bindings[22]
            , (com.fentevia.tattoogo.widget.AdJustNumberInputView) bindings[20]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[26]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[18]
            , (com.fentevia.tattoogo.widget.SwitchLayout) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            );
        // The views in slots 1 and 4 to 8 are kept in private fields here, and each one's tag is
        // reset to null after lookup.
        this.ivFinish = (android.widget.ImageView) bindings[1];
        this.ivFinish.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.hjq.shape.view.ShapeTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlRoot.setTag(null);
        this.tvEqualCut.setTag(null);
        this.tvSizeCut.setTag(null);
        // setRootTag ties the root view to this binding so that a later bind on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // The listeners must exist before this call, because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone passes every mask tested in
                // executeBindings, so any bit it replaces is still covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8, which executeBindings does not test.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 12 for the view model, 11 for the unit string, 7 for the original size
        // and 1 for the click handler. A value of the wrong type throws ClassCastException at the
        // cast.
        if (12 == variableId) {
            setVm((com.fentevia.tattoogo.vm.PdfDocumentCutViewModel) variable);
        }
        else if (11 == variableId) {
            setUnitStr((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setOriginalSize((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick) variable);
        }
        else {
            // An unknown id changes nothing and returns false, telling the caller this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fentevia.tattoogo.vm.PdfDocumentCutViewModel Vm) {
        // Stores the view model without a dirty bit or a rebind, since executeBindings never reads
        // it.
        this.mVm = Vm;
    }
    public void setUnitStr(@Nullable java.lang.String UnitStr) {
        this.mUnitStr = UnitStr;
        synchronized(this) {
            // Bit 0x2 selects the branch that writes this string into both unit labels.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setOriginalSize(@Nullable java.lang.String OriginalSize) {
        this.mOriginalSize = OriginalSize;
        synchronized(this) {
            // Bit 0x4 selects the branch that writes this string into mboundView5.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClick(@Nullable com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 triggers no view update, because click handling reads mClick when a click
            // arrives rather than at bind time.
            mDirtyFlags |= 0x8L;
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
            // Copying and clearing the bits under the lock means a setter running during this pass
            // sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unitStr = mUnitStr;
        java.lang.String originalSize = mOriginalSize;
        com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick click = mClick;
        // Listeners are attached only on a full rebind; replacing the click handler later needs no
        // reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivFinish.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
            this.tvEqualCut.setOnClickListener(mCallback3);
            this.tvSizeCut.setOnClickListener(mCallback2);
        }
        // The mask 0x14 is 0x10 | 0x4, so this runs on a full rebind or after setOriginalSize. For
        // example, flags of 0x2 give 0x2 & 0x14 = 0, and the size label is left alone.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, originalSize);
        }
        // The mask 0x12 is 0x10 | 0x2. Both unit labels receive the same string, and a null value
        // is handed to the adapter as is.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, unitStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, unitStr);
        }
    }
    /**
     * sourceId is the number each OnClickListener was built with: 1 for ivFinish calls finish, 2
     * for tvSizeCut calls clickSizeCut, 3 for tvEqualCut calls clickEqualCut, 4 for mboundView4
     * calls confirm, and 5 for mboundView6 calls sizeReset.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // mClick is read once into a local, so a handler cleared on another thread between
                // the check and the call cannot cause a NullPointerException. With no handler set,
                // the click is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSizeCut();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickEqualCut();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.confirm();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // As in every case, a tap on mboundView6 does nothing while no click handler
                    // is set.
                    click.sizeReset();
                }
                break;
            }
        }
    }
}
