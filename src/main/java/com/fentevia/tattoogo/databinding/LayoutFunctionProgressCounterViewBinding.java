/*
 * Holds the ShapeRelativeLayout root of layout_function_progress_counter_view and a bindable text
 * string. The subclass supplies the root view and implements setText, and getText returns whatever
 * was last stored. The static inflate and bind methods create the binding. The component-less
 * overloads use DataBindingUtil's default component, and the others pass the layout id to
 * ViewDataBinding.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fentevia.tattoogo.R;

public abstract class LayoutFunctionProgressCounterViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  /**
   * Written only by the subclass setter and returned by getText; it is null until set.
   */
  @Bindable
  protected String mText;

  /**
   * The root is the only view reference; the subclass passes it already cast from slot 0.
   */
  protected LayoutFunctionProgressCounterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeRelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false, parent is used only for
    // layout parameters.
    return ViewDataBinding.<LayoutFunctionProgressCounterViewBinding>inflateInternal(inflater, R.layout.layout_function_progress_counter_view, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionProgressCounterViewBinding>inflateInternal(inflater, R.layout.layout_function_progress_counter_view, null, false, component);
  }

  @NonNull
  public static LayoutFunctionProgressCounterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFunctionProgressCounterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding builds for this layout id from an existing view.
    return (LayoutFunctionProgressCounterViewBinding)bind(component, view, R.layout.layout_function_progress_counter_view);
  }
}
