/*
 * Gives typed access to the tvTitle text view and viewAttrFunction LinearLayout of the
 * item_label_attribute layout, as public final fields set once by the constructor. The layout
 * declares no variables. Instances come from the inflate overloads or from bind on an already
 * inflated view. Overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones, which hand the layout id to ViewDataBinding so the concrete subclass is built.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ItemLabelAttributeBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout viewAttrFunction;

    /**
     * A subclass passes both views after finding them in the inflated tree; _localFieldCount
     * counts the observable fields the base class tracks.
     */
    protected ItemLabelAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle, LinearLayout viewAttrFunction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.viewAttrFunction = viewAttrFunction;
    }

    @NonNull
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the tree is returned detached.
        return ViewDataBinding.<ItemLabelAttributeBinding>inflateInternal(inflater, R.layout.item_label_attribute, null, false, component);
    }

    @NonNull
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemLabelAttributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root as a child.
        return ViewDataBinding.<ItemLabelAttributeBinding>inflateInternal(inflater, R.layout.item_label_attribute, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLabelAttributeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemLabelAttributeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class ViewDataBinding builds; the result is cast to this
        // type.
        return (ItemLabelAttributeBinding)bind(component, view, R.layout.item_label_attribute);
    }
}
