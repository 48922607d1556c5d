/*
 * Wraps the layout_function_select_view layout in a typed holder that exposes its FlexboxLayout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout resource. Every
 * bind overload ends in the inherited bind lookup, so callers get a concrete binding without
 * searching the view tree. Overloads without a component argument take it from
 * DataBindingUtil.getDefaultComponent().
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fentevia.tattoogo.R;

public abstract class LayoutFunctionSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexBoxLayout;

  /**
   * Stores a view that the subclass has already located; it does no lookup of its own.
   */
  protected LayoutFunctionSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexBoxLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexBoxLayout = flexBoxLayout;
  }

  @NonNull
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned tree is
    // not added to it.
    return ViewDataBinding.<LayoutFunctionSelectViewBinding>inflateInternal(inflater, R.layout.layout_function_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new tree has no parent and gets no layout parameters from
    // one.
    return ViewDataBinding.<LayoutFunctionSelectViewBinding>inflateInternal(inflater, R.layout.layout_function_select_view, null, false, component);
  }

  public static LayoutFunctionSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFunctionSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to the inherited three-argument bind, which takes the component first, not to
    // this overload. The cast holds only if the view was inflated from this layout.
    return (LayoutFunctionSelectViewBinding)bind(component, view, R.layout.layout_function_select_view);
  }
}
