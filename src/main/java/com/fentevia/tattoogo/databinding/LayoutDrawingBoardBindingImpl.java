/*
 * Builds the drawing board binding from a single root view rather than an array of roots and fills
 * six slots. The private RelativeLayout root comes from its tag, and the rulers, scroll view and
 * label containers come by id. The root's lookup tag is cleared, the root is tagged with this
 * binding, and the binding marks itself dirty; with nothing to bind, a rebind only clears the
 * flag.
 */
package com.fentevia.tattoogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public class LayoutDrawingBoardBindingImpl extends LayoutDrawingBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id lookups fill slots 1 to 5: horizontal ruler 1, vertical ruler 2, scroll view 3,
        // root_label_containers 4, fl_label_containers 5; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.ruler_horizontal, 1);
        sViewsWithIds.put(R.id.ruler_vertical, 2);
        sViewsWithIds.put(R.id.scroll_content, 3);
        sViewsWithIds.put(R.id.root_label_containers, 4);
        sViewsWithIds.put(R.id.fl_label_containers, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LayoutDrawingBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDrawingBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 5, 4, 1, 2 and 3 in its field order, so changing the slot
        // numbers above means updating these indexes too.
        super(bindingComponent, root, 0
            , (com.fentevia.tattoogo.widget.drawingboard.LabelContainersLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.fentevia.tattoogo.widget.drawingboard.RulerView) bindings[1]
            , (com.fentevia.tattoogo.widget.drawingboard.RulerView) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Takes the single root, matching this constructor's View parameter rather than a roots
        // array.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
