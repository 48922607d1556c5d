/*
 * Holds the two views of the activity_frequently_asked layout, a description image and a title
 * bar, and creates bindings for it. The layout has no bindable variables, so the class has only
 * the view fields, the constructor that sets them, and static inflate and bind factories. Each
 * inflate form passes the layout id to inflateInternal, and bind casts the base result.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityFrequentlyAskedBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivDesc;
    @NonNull
    public final TitleBarLayout titleBar;

    /**
     * Stores both views as given; _localFieldCount is passed to the base class unchanged.
     */
    protected ActivityFrequentlyAskedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDesc, TitleBarLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDesc = ivDesc;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityFrequentlyAskedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFrequentlyAskedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFrequentlyAskedBinding>inflateInternal(inflater, R.layout.activity_frequently_asked, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFrequentlyAskedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFrequentlyAskedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the tree.
        return ViewDataBinding.<ActivityFrequentlyAskedBinding>inflateInternal(inflater, R.layout.activity_frequently_asked, null, false, component);
    }

    public static ActivityFrequentlyAskedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFrequentlyAskedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_frequently_asked.
        return (ActivityFrequentlyAskedBinding)bind(component, view, R.layout.activity_frequently_asked);
    }
}
