/*
 * Holds typed references to the drawing board's views: two RulerViews, a ScrollView, a FrameLayout
 * and a LabelContainersLayout. Static factories inflate layout_drawing_board or bind an existing
 * view of it. Each factory without a component argument supplies DataBindingUtil's default
 * component to its deprecated overload, which delegates to ViewDataBinding and returns the result
 * typed as this class. The fields are final and set only in the constructor, so they keep pointing
 * at the views the binding was built with.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class LayoutDrawingBoardBinding extends ViewDataBinding {

    @NonNull
    public final com.fentevia.tattoogo.widget.drawingboard.LabelContainersLayout flLabelContainers;
    @NonNull
    public final android.widget.FrameLayout rootLabelContainers;
    @NonNull
    public final com.fentevia.tattoogo.widget.drawingboard.RulerView rulerHorizontal;
    @NonNull
    public final com.fentevia.tattoogo.widget.drawingboard.RulerView rulerVertical;
    @NonNull
    public final android.widget.ScrollView scrollContent;

    /**
     * The subclass passes the views it located in this parameter order, together with the number
     * of observable fields for the base class to track, which is 0 in
     * LayoutDrawingBoardBindingImpl.
     */
    protected LayoutDrawingBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fentevia.tattoogo.widget.drawingboard.LabelContainersLayout flLabelContainers
        , android.widget.FrameLayout rootLabelContainers
        , com.fentevia.tattoogo.widget.drawingboard.RulerView rulerHorizontal
        , com.fentevia.tattoogo.widget.drawingboard.RulerView rulerVertical
        , android.widget.ScrollView scrollContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLabelContainers = flLabelContainers;
        this.rootLabelContainers = rootLabelContainers;
        this.rulerHorizontal = rulerHorizontal;
        this.rulerVertical = rulerVertical;
        this.scrollContent = scrollContent;
    }

    @NonNull
    public static LayoutDrawingBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot only takes effect when root is not null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDrawingBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutDrawingBoardBinding>inflateInternal(inflater, R.layout.layout_drawing_board, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutDrawingBoardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDrawingBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must place the returned root in a
        // container.
        return androidx.databinding.ViewDataBinding.<LayoutDrawingBoardBinding>inflateInternal(inflater, R.layout.layout_drawing_board, null, false, component);
    }
    public static LayoutDrawingBoardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutDrawingBoardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only fits a view inflated from layout_drawing_board.
        return (LayoutDrawingBoardBinding)bind(component, view, R.layout.layout_drawing_board);
    }
}
