/*
 * Gives typed handles to the icon and title of the view_item_function layout plus the static ways
 * to get a binding for it. Every inflate overload passes that layout id to inflateInternal and
 * both bind overloads pass it to the base bind; the overloads without a component use
 * DataBindingUtil.getDefaultComponent. Both fields are final and filled once by the constructor.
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

/**
 * Binding for the merge layout of FunctionItemView: icon above title.
 */
public abstract class ViewItemFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the icon and the title found among the inflated views; the local field count
   * goes straight to ViewDataBinding.
   */
  protected ViewItemFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivIcon
      , TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result is returned as this binding
    // type.
    return ViewDataBinding.<ViewItemFunctionBinding>inflateInternal(inflater, R.layout.view_item_function, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed here, so nothing is attached to a container.
    return ViewDataBinding.<ViewItemFunctionBinding>inflateInternal(inflater, R.layout.view_item_function, null, false, component);
  }

  @NonNull
  public static ViewItemFunctionBinding bind(@NonNull View view) {
    // For views of this layout that were inflated without going through this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of view_item_function; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ViewItemFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemFunctionBinding)bind(component, view, R.layout.view_item_function);
  }
}
