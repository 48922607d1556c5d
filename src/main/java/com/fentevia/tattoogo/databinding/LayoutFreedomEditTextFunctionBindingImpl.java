/*
 * Connects the four buttons of the text function panel to their data: each button's text color
 * follows an ObservableInt read from the bound FreedomEditTextFunctionLayout, and each tap is
 * forwarded to the bound ProxyClick. Setters and observable changes set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and touches only the views
 * whose bits are set. Listeners are created once in the constructor and attached on the first full
 * binding pass. Each setter, change handler and binding pass updates mDirtyFlags while holding
 * this object's lock.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.BR;
import com.fentevia.tattoogo.R;

public class LayoutFreedomEditTextFunctionBindingImpl extends LayoutFreedomEditTextFunctionBinding implements com.fentevia.tattoogo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 through 15 of the bindings array; slots 0 to 4 hold the root
        // and the four buttons, which are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.view_current_content, 6);
        sViewsWithIds.put(R.id.view_font_size, 7);
        sViewsWithIds.put(R.id.view_font_style, 8);
        sViewsWithIds.put(R.id.view_alignment, 9);
        sViewsWithIds.put(R.id.view_word_space, 10);
        sViewsWithIds.put(R.id.view_line_space, 11);
        sViewsWithIds.put(R.id.styleGroup, 12);
        sViewsWithIds.put(R.id.tab_operation, 13);
        sViewsWithIds.put(R.id.vp2, 14);
        sViewsWithIds.put(R.id.font_tab, 15);
    }
    /**
     * Click listeners, each carrying a source id that _internalCallbackOnClick switches on: 1 for
     * editBtn, 2 for styleBtn, 3 for fontBtn, 4 for downBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    /**
     * Takes the layout's root views; only the first becomes this binding's root, and mapBindings
     * fills 16 slots from them.
     */
    public LayoutFreedomEditTextFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutFreedomEditTextFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Three local fields are reserved, one for each ObservableInt color watched in
        // onFieldChange.
        super(bindingComponent, root[0], 3
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.fentevia.tattoogo.widget.tablayout.SlidingTabLayout2) bindings[13]
            , (com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[9]
            , (com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
            , (com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[7]
            , (com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[8]
            , (com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[11]
            , (com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // The tags used to locate these views in mapBindings are cleared once the views are
        // resolved.
        this.downBtn.setTag(null);
        this.editBtn.setTag(null);
        this.fontBtn.setTag(null);
        this.rootView.setTag(null);
        this.styleBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 2);
        mCallback50 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.fentevia.tattoogo.generated.callback.OnClickListener(this, 4);
        // Runs after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 5 alone forces a full pass because it is part of every mask in executeBindings:
            // for example 0x20 & 0x29 = 0x20. All three colors are read and the listeners
            // attached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 4: layout, 1: click
        if (4 == variableId) {
            setLayout((com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout) variable);
        }
        else if (1 == variableId) {
            setClick((com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayout(@Nullable com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout Layout) {
        this.mLayout = Layout;
        synchronized(this) {
            // Bit 3 is in masks 0x29, 0x2a and 0x2c, so a new layout re-reads all three colors and
            // moves the observable registrations to the new layout's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClick(@Nullable com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 4 is in no mask of executeBindings, so no view changes; taps pick up the new
            // value because the callback reads mClick when it runs.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings: 0 editTextColor, 1
        // styleTextColor, 2 fontTextColor. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEditTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLayoutStyleTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeLayoutFontTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEditTextColor(androidx.databinding.ObservableInt LayoutEditTextColor, int fieldId) {
        // Only a whole-object change counts. It sets bit 0, and of the per-button masks only 0x29
        // contains 0x1, so just editBtn's color is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStyleTextColor(androidx.databinding.ObservableInt LayoutStyleTextColor, int fieldId) {
        // Sets bit 1, which of the per-button masks only the styleBtn mask 0x2a contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFontTextColor(androidx.databinding.ObservableInt LayoutFontTextColor, int fieldId) {
        // Sets bit 2, which of the per-button masks only the fontBtn mask 0x2c contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 stay in place when layout or its observable is null, so the button
        // text color becomes 0, which is a fully transparent color.
        int androidxDatabindingViewDataBindingSafeUnboxLayoutEditTextColorGet = 0;
        com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout layout = mLayout;
        int androidxDatabindingViewDataBindingSafeUnboxLayoutFontTextColorGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLayoutStyleTextColorGet = 0;
        int layoutEditTextColorGet = 0;
        androidx.databinding.ObservableInt layoutFontTextColor = null;
        int layoutFontTextColorGet = 0;
        androidx.databinding.ObservableInt layoutStyleTextColor = null;
        int layoutStyleTextColorGet = 0;
        androidx.databinding.ObservableInt layoutEditTextColor = null;

        // 0x2f is the union of the three color masks, so the reads below are skipped when only
        // click (0x10) changed.
        if ((dirtyFlags & 0x2fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                    if (layout != null) {
                        // read layout.editTextColor
                        layoutEditTextColor = layout.getEditTextColor();
                    }
                    // Registers slot 0 on the current observable so its changes reach
                    // onFieldChange; a null value drops any earlier registration.
                    updateRegistration(0, layoutEditTextColor);


                    if (layoutEditTextColor != null) {
                        // read layout.editTextColor.get()
                        layoutEditTextColorGet = layoutEditTextColor.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(layout.editTextColor.get())
                androidxDatabindingViewDataBindingSafeUnboxLayoutEditTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(layoutEditTextColorGet);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (layout != null) {
                        // read layout.styleTextColor
                        layoutStyleTextColor = layout.getStyleTextColor();
                    }
                    updateRegistration(1, layoutStyleTextColor);


                    if (layoutStyleTextColor != null) {
                        // read layout.styleTextColor.get()
                        layoutStyleTextColorGet = layoutStyleTextColor.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(layout.styleTextColor.get())
                androidxDatabindingViewDataBindingSafeUnboxLayoutStyleTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(layoutStyleTextColorGet);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (layout != null) {
                        // read layout.fontTextColor
                        layoutFontTextColor = layout.getFontTextColor();
                    }
                    updateRegistration(2, layoutFontTextColor);


                    if (layoutFontTextColor != null) {
                        // read layout.fontTextColor.get()
                        layoutFontTextColorGet = layoutFontTextColor.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(layout.fontTextColor.get())
                androidxDatabindingViewDataBindingSafeUnboxLayoutFontTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(layoutFontTextColorGet);
            }
        }
        // Listeners are attached only on a full pass, which the constructor triggers through
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.downBtn.setOnClickListener(mCallback51);
            this.editBtn.setOnClickListener(mCallback48);
            this.fontBtn.setOnClickListener(mCallback50);
            this.styleBtn.setOnClickListener(mCallback49);
        }
        // Each color is applied in the same pass that read it. For example, a change to
        // styleTextColor sets only 0x2, and 0x2 & 0x29 = 0, so editBtn keeps its color.
        if ((dirtyFlags & 0x29L) != 0) {

            this.editBtn.setTextColor(androidxDatabindingViewDataBindingSafeUnboxLayoutEditTextColorGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.fontBtn.setTextColor(androidxDatabindingViewDataBindingSafeUnboxLayoutFontTextColorGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.styleBtn.setTextColor(androidxDatabindingViewDataBindingSafeUnboxLayoutStyleTextColorGet);
        }
    }
    /**
     * Called by the listeners with their source id. It reads mClick at tap time and does nothing
     * when mClick is null or the id is not 1 to 4.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click.switchFunction(3)
        int click_switchFunction3 = 3;
        // click
        com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout.ProxyClick click = mClick;
        // click.switchFunction(1)
        int click_switchFunction1 = 1;
        // click.switchFunction(2)
        int click_switchFunction2 = 2;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // Ids 1, 2 and 3 come from editBtn, styleBtn and fontBtn and pass function 1, 2 or 3 to
        // switchFunction; id 4 comes from downBtn and calls hideLayout.
        switch(sourceId) {
            case 1: {
                // click.switchFunction(1)
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFunction(click_switchFunction1);
                }
                break;
            }
            case 2: {
                // click.switchFunction(2)
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFunction(click_switchFunction2);
                }
                break;
            }
            case 3: {
                // click.switchFunction(3)
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchFunction(click_switchFunction3);
                }
                break;
            }
            case 4: {
                // click.hideLayout()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.hideLayout();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout.editTextColor
        flag 1 (0x2L): layout.styleTextColor
        flag 2 (0x4L): layout.fontTextColor
        flag 3 (0x8L): layout
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
