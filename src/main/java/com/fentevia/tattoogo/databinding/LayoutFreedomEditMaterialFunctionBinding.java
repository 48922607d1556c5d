/*
 * Holds typed references to six FunctionItemView entries, for adjust, cropping, erase, line art,
 * rotate and size, in layout_freedom_edit_material_function. Static factories inflate that layout
 * or bind an existing view of it. Every overload without a component argument forwards to its
 * deprecated counterpart with DataBindingUtil's default component, and those counterparts delegate
 * to ViewDataBinding and return the result typed as this class. The fields are public and final
 * and are assigned once in the constructor.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class LayoutFreedomEditMaterialFunctionBinding extends ViewDataBinding {

    @NonNull
    public final com.fentevia.tattoogo.widget.FunctionItemView viewAdjust;
    @NonNull
    public final com.fentevia.tattoogo.widget.FunctionItemView viewCropping;
    @NonNull
    public final com.fentevia.tattoogo.widget.FunctionItemView viewErase;
    @NonNull
    public final com.fentevia.tattoogo.widget.FunctionItemView viewLineArt;
    @NonNull
    public final com.fentevia.tattoogo.widget.FunctionItemView viewRotate;
    @NonNull
    public final com.fentevia.tattoogo.widget.FunctionItemView viewSize;

    /**
     * Receives views already located by the subclass, in this parameter order; _localFieldCount
     * tells the base class how many observable fields to track, and
     * LayoutFreedomEditMaterialFunctionBindingImpl passes 0.
     */
    protected LayoutFreedomEditMaterialFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fentevia.tattoogo.widget.FunctionItemView viewAdjust
        , com.fentevia.tattoogo.widget.FunctionItemView viewCropping
        , com.fentevia.tattoogo.widget.FunctionItemView viewErase
        , com.fentevia.tattoogo.widget.FunctionItemView viewLineArt
        , com.fentevia.tattoogo.widget.FunctionItemView viewRotate
        , com.fentevia.tattoogo.widget.FunctionItemView viewSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAdjust = viewAdjust;
        this.viewCropping = viewCropping;
        this.viewErase = viewErase;
        this.viewLineArt = viewLineArt;
        this.viewRotate = viewRotate;
        this.viewSize = viewSize;
    }

    @NonNull
    public static LayoutFreedomEditMaterialFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFreedomEditMaterialFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutFreedomEditMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_freedom_edit_material_function, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFreedomEditMaterialFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFreedomEditMaterialFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is left unattached and the caller
        // must add it to a container.
        return androidx.databinding.ViewDataBinding.<LayoutFreedomEditMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_freedom_edit_material_function, null, false, component);
    }
    public static LayoutFreedomEditMaterialFunctionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutFreedomEditMaterialFunctionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only fits a view inflated from layout_freedom_edit_material_function.
        return (LayoutFreedomEditMaterialFunctionBinding)bind(component, view, R.layout.layout_freedom_edit_material_function);
    }
}
