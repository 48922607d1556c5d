/*
 * Exposes typed references to the adjust panel's views: a hide icon, plus a seek bar and a label
 * each for brightness and contrast. Static methods supply an instance either by inflating
 * layout_adjust_function or by binding an already inflated view. Each overload without a component
 * argument forwards to its deprecated twin with the library's default component, and those twins
 * do the work through ViewDataBinding. The fields are final and set once in the constructor, so a
 * binding always points at the views it was built with.
 */
package com.fentevia.tattoogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class LayoutAdjustFunctionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivHide;
    @NonNull
    public final com.fentevia.tattoogo.widget.AdjustCustomSeekBar seekBarBrightness;
    @NonNull
    public final com.fentevia.tattoogo.widget.AdjustCustomSeekBar seekBarContrast;
    @NonNull
    public final android.widget.TextView tvBrightness;
    @NonNull
    public final android.widget.TextView tvContrast;

    /**
     * Receives views that a subclass has already located; _localFieldCount is how many observable
     * fields the base class tracks, and LayoutAdjustFunctionBindingImpl passes 0.
     */
    protected LayoutAdjustFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHide
        , com.fentevia.tattoogo.widget.AdjustCustomSeekBar seekBarBrightness
        , com.fentevia.tattoogo.widget.AdjustCustomSeekBar seekBarContrast
        , android.widget.TextView tvBrightness
        , android.widget.TextView tvContrast
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHide = ivHide;
        this.seekBarBrightness = seekBarBrightness;
        this.seekBarContrast = seekBarContrast;
        this.tvBrightness = tvBrightness;
        this.tvContrast = tvContrast;
    }

    @NonNull
    public static LayoutAdjustFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAdjustFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutAdjustFunctionBinding>inflateInternal(inflater, R.layout.layout_adjust_function, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAdjustFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAdjustFunctionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return androidx.databinding.ViewDataBinding.<LayoutAdjustFunctionBinding>inflateInternal(inflater, R.layout.layout_adjust_function, null, false, component);
    }
    public static LayoutAdjustFunctionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAdjustFunctionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a layout_adjust_function inflation.
        return (LayoutAdjustFunctionBinding)bind(component, view, R.layout.layout_adjust_function);
    }
}
