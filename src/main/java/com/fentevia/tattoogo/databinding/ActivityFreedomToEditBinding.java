/*
 * Declares the view fields and the two bindable variables of the activity_freedom_to_edit layout,
 * plus the static factories that create a binding for it. inflate builds the view tree from the
 * layout, and bind wraps a view that was already inflated from it. Both return the concrete
 * subclass chosen by the data binding runtime, which fills the final fields through the protected
 * constructor. The view model and click proxy live in protected fields that subclasses write from
 * setVm and setClick; the getters return the last value written.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.FreedomToEditActivity;
import com.fentevia.tattoogo.vm.FreedomToEditViewModel;
import com.fentevia.tattoogo.widget.AddMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.AdjustFunctionLayout;
import com.fentevia.tattoogo.widget.FreedomEditMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout;
import com.fentevia.tattoogo.widget.RotateFunctionLayout;
import com.fentevia.tattoogo.widget.TitleBarLayout;
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout;

public abstract class ActivityFreedomToEditBinding extends ViewDataBinding {

    @NonNull
    public final AddMaterialFunctionLayout layoutAddMaterial;
    @NonNull
    public final AdjustFunctionLayout layoutAdjust;
    @NonNull
    public final DrawingBoardLayout layoutDrawingBoard;
    @NonNull
    public final FreedomEditTextFunctionLayout layoutEditFont;
    @NonNull
    public final FreedomEditMaterialFunctionLayout layoutEditMaterial;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutImageSize;
    @NonNull
    public final RotateFunctionLayout layoutRotate;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final android.widget.TextView tvImageWidthHeightInfo;
    @Bindable
    protected FreedomToEditViewModel mVm;
    @Bindable
    protected FreedomToEditActivity.ProxyClick mClick;

    /**
     * _localFieldCount is the number of observable objects the subclass will watch. Each view
     * argument is stored exactly as given.
     */
    protected ActivityFreedomToEditBinding(Object _bindingComponent, View _root, int _localFieldCount, AddMaterialFunctionLayout layoutAddMaterial, AdjustFunctionLayout layoutAdjust, DrawingBoardLayout layoutDrawingBoard, FreedomEditTextFunctionLayout layoutEditFont, FreedomEditMaterialFunctionLayout layoutEditMaterial, androidx.constraintlayout.widget.ConstraintLayout layoutImageSize, RotateFunctionLayout layoutRotate, androidx.constraintlayout.widget.ConstraintLayout rootView, TitleBarLayout titleBar, android.widget.TextView tvImageWidthHeightInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAddMaterial = layoutAddMaterial;
        this.layoutAdjust = layoutAdjust;
        this.layoutDrawingBoard = layoutDrawingBoard;
        this.layoutEditFont = layoutEditFont;
        this.layoutEditMaterial = layoutEditMaterial;
        this.layoutImageSize = layoutImageSize;
        this.layoutRotate = layoutRotate;
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvImageWidthHeightInfo = tvImageWidthHeightInfo;
    }

    /**
     * Whether a new value triggers a rebind is left to the implementation.
     */
    public abstract void setVm(@Nullable FreedomToEditViewModel Vm);

    @Nullable
    public FreedomToEditViewModel getVm() {
        // Returns null until a view model has been set.
        return mVm;
    }

    public abstract void setClick(@Nullable FreedomToEditActivity.ProxyClick Click);

    @Nullable
    public FreedomToEditActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityFreedomToEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. Passing attachToRoot as true adds the inflated tree
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFreedomToEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is handed to the runtime unchanged, and null is accepted.
        return ViewDataBinding.<ActivityFreedomToEditBinding>inflateInternal(inflater, R.layout.activity_freedom_to_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFreedomToEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFreedomToEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not resolved against a container, and the
        // tree is not attached anywhere.
        return ViewDataBinding.<ActivityFreedomToEditBinding>inflateInternal(inflater, R.layout.activity_freedom_to_edit, null, false, component);
    }

    public static ActivityFreedomToEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFreedomToEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_freedom_to_edit; the base bind
        // looks up the binding for that layout id.
        return (ActivityFreedomToEditBinding)bind(component, view, R.layout.activity_freedom_to_edit);
    }
}
