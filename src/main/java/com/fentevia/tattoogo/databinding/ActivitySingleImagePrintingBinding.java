/*
 * Declares the abstract binding for the single-image printing screen. It exposes the title bar,
 * edit tip, drawing board and four function panels (adjust, edit material, replace material,
 * rotate) with their containers as final fields. It also holds a bindable view model and click
 * proxy whose setters a subclass supplies. All static inflate and bind overloads target the same
 * layout; those without a component use the default data binding component, and each casts its
 * result to this type.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.SingleImagePrintingActivity;
import com.fentevia.tattoogo.vm.SingleImagePrintingViewModel;
import com.fentevia.tattoogo.widget.AdjustFunctionLayout;
import com.fentevia.tattoogo.widget.ReplaceMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.RotateFunctionLayout;
import com.fentevia.tattoogo.widget.SingleImagePrintingMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.TitleBarLayout;
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout;

/**
 * 单张打印
 * 变量登记模板
 * @see ActivitySingleImagePrintingBindingImpl
 */
public abstract class ActivitySingleImagePrintingBinding extends ViewDataBinding {

    //调整类功能布局
    public final AdjustFunctionLayout layoutAdjust;
    //画板
    public final DrawingBoardLayout layoutDrawingBoard;
    //编辑素材功能布局
    public final SingleImagePrintingMaterialFunctionLayout layoutEditMaterial;
    //替换素材功能布局
    public final ReplaceMaterialFunctionLayout layoutReplaceMaterial;
    //旋转功能布局
    public final RotateFunctionLayout layoutRotate;
    /**
     * Container the subclass takes from a view id rather than a binding tag; nothing in the
     * bindings here changes it.
     */
    public final RelativeLayout rlFunction;
    /**
     * Root of the layout, taken from slot 0 of the subclass's mapped view array.
     */
    public final RelativeLayout rlRoot;
    public final TitleBarLayout titleBar;
    public final ShapeTextView tvEditTip;


    //操作类
    @Bindable
    protected SingleImagePrintingViewModel mVm;
    /**
     * Stored and returned by getClick; in the subclass no binding reads it, so setting it changes
     * no view.
     */
    @Bindable
    protected SingleImagePrintingActivity.ProxyClick mClick;


    /**
     * Every view reference is assigned once here, so the fields are fixed for the life of the
     * binding.
     */
    protected ActivitySingleImagePrintingBinding(Object _bindingComponent, View _root, int _localFieldCount, AdjustFunctionLayout layoutAdjust, DrawingBoardLayout layoutDrawingBoard, SingleImagePrintingMaterialFunctionLayout layoutEditMaterial, ReplaceMaterialFunctionLayout layoutReplaceMaterial, RotateFunctionLayout layoutRotate, RelativeLayout rlFunction, RelativeLayout rlRoot, TitleBarLayout titleBar, ShapeTextView tvEditTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAdjust = layoutAdjust;
        this.layoutDrawingBoard = layoutDrawingBoard;
        this.layoutEditMaterial = layoutEditMaterial;
        this.layoutReplaceMaterial = layoutReplaceMaterial;
        this.layoutRotate = layoutRotate;
        this.rlFunction = rlFunction;
        this.rlRoot = rlRoot;
        this.titleBar = titleBar;
        this.tvEditTip = tvEditTip;
    }

    /**
     * In the subclass this marks a dirty bit and requests a rebind, so the four panels re-read
     * their visibility from the new view model.
     */
    public abstract void setVm(@Nullable SingleImagePrintingViewModel vm);
    @Nullable
    public SingleImagePrintingViewModel getVm() {
        return mVm;
    }

    /**
     * The subclass only stores the proxy; no rebind follows.
     */
    public abstract void setClick(@Nullable SingleImagePrintingActivity.ProxyClick Click);
    @Nullable
    public SingleImagePrintingActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ActivitySingleImagePrintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySingleImagePrintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySingleImagePrintingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_single_image_printing, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySingleImagePrintingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySingleImagePrintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySingleImagePrintingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_single_image_printing, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout rather than inflating again.
     */
    public static ActivitySingleImagePrintingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySingleImagePrintingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySingleImagePrintingBinding)bind(component, view, R.layout.activity_single_image_printing);
    }
}
