/*
 * Holds typed references to the switch button and title text of the layout_switch layout, and
 * offers static inflate and bind factories for it. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_switch. Overloads without a
 * component pass the default component from DataBindingUtil. A concrete subclass locates the two
 * views and hands them to the protected constructor.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.SwitchBtnView;

public abstract class LayoutSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchBtnView switchBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * switchBtn and tvTitle are final, so they reference the same views for the life of the binding.
   */
  protected LayoutSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchBtnView switchBtn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBtn = switchBtn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With it false, a non-null root still
    // supplies layout params.
    return ViewDataBinding.<LayoutSwitchBinding>inflateInternal(inflater, R.layout.layout_switch, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout params come from a container.
    return ViewDataBinding.<LayoutSwitchBinding>inflateInternal(inflater, R.layout.layout_switch, null, false, component);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSwitchBinding)bind(component, view, R.layout.layout_switch);
  }
}
