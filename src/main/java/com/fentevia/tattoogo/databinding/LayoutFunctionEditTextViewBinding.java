/*
 * Holds typed references to the edit field and clear button of the layout_function_edit_text_view
 * layout, with no bindable variables. The static inflate and bind methods create it. Overloads
 * without a component use DataBindingUtil's default component, and the component overloads pass
 * the layout id to ViewDataBinding, which returns the concrete binding.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.fentevia.tattoogo.R;

public abstract class LayoutFunctionEditTextViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText edit;

  @NonNull
  public final ShapeImageView ivClean;

  /**
   * Views arrive already resolved by the subclass, which passes zero local fields since nothing
   * here is observed.
   */
  protected LayoutFunctionEditTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeEditText edit, ShapeImageView ivClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivClean = ivClean;
  }

  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; otherwise parent only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutFunctionEditTextViewBinding>inflateInternal(inflater, R.layout.layout_function_edit_text_view, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given layout parameters by a container.
    return ViewDataBinding.<LayoutFunctionEditTextViewBinding>inflateInternal(inflater, R.layout.layout_function_edit_text_view, null, false, component);
  }

  @NonNull
  public static LayoutFunctionEditTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFunctionEditTextViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFunctionEditTextViewBinding)bind(component, view, R.layout.layout_function_edit_text_view);
  }
}
