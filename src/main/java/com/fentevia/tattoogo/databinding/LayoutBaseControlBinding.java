/*
 * Holds typed references to a control overlay made of a MeasureRelativeLayout root and six icons
 * for copy, delete, flip, rotate, stretch and zoom. Static factories inflate layout_base_control
 * or bind an existing view of it. The overloads lacking a component pass DataBindingUtil's default
 * component to their deprecated counterparts, which call into ViewDataBinding and return the
 * result typed as this class. The fields are public, final and assigned only in the constructor.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class LayoutBaseControlBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCopy;
    @NonNull
    public final android.widget.ImageView ivDel;
    @NonNull
    public final android.widget.ImageView ivFlip;
    @NonNull
    public final android.widget.ImageView ivRotate;
    @NonNull
    public final android.widget.ImageView ivStretch;
    @NonNull
    public final android.widget.ImageView ivZoom;
    @NonNull
    public final com.fentevia.tattoogo.widget.drawingboard.MeasureRelativeLayout rlRoot;

    /**
     * Views arrive already located by the subclass, in field order; _localFieldCount is the number
     * of observable fields the base class should track, which LayoutBaseControlBindingImpl sets to
     * 0.
     */
    protected LayoutBaseControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCopy
        , android.widget.ImageView ivDel
        , android.widget.ImageView ivFlip
        , android.widget.ImageView ivRotate
        , android.widget.ImageView ivStretch
        , android.widget.ImageView ivZoom
        , com.fentevia.tattoogo.widget.drawingboard.MeasureRelativeLayout rlRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCopy = ivCopy;
        this.ivDel = ivDel;
        this.ivFlip = ivFlip;
        this.ivRotate = ivRotate;
        this.ivStretch = ivStretch;
        this.ivZoom = ivZoom;
        this.rlRoot = rlRoot;
    }

    @NonNull
    public static LayoutBaseControlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBaseControlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutBaseControlBinding>inflateInternal(inflater, R.layout.layout_base_control, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutBaseControlBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBaseControlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is left unattached.
        return androidx.databinding.ViewDataBinding.<LayoutBaseControlBinding>inflateInternal(inflater, R.layout.layout_base_control, null, false, component);
    }
    public static LayoutBaseControlBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBaseControlBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the library binds for this view and layout id to this class, which only
        // fits a view inflated from layout_base_control.
        return (LayoutBaseControlBinding)bind(component, view, R.layout.layout_base_control);
    }
}
