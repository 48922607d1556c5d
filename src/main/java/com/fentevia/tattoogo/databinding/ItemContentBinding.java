/*
 * Gives typed access to the four views of the item_content layout: ivArrow, ivIcon, tvContent and
 * tvTitle, each a public final field set once by the constructor. The layout declares no
 * variables, so the class only exposes views. Instances come from the inflate overloads or from
 * bind on an already inflated view. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones, which pass the layout id on to ViewDataBinding.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ItemContentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * A subclass passes the four views after finding them in the inflated tree, in the order
     * ivArrow, ivIcon, tvContent, tvTitle.
     */
    protected ItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow, ImageView ivIcon, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching: the inflated tree comes back detached.
        return ViewDataBinding.<ItemContentBinding>inflateInternal(inflater, R.layout.item_content, null, false, component);
    }

    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root as a child.
        return ViewDataBinding.<ItemContentBinding>inflateInternal(inflater, R.layout.item_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding ViewDataBinding builds; the result is cast to this
        // type.
        return (ItemContentBinding)bind(component, view, R.layout.item_content);
    }
}
