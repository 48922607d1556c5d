/*
 * Holds the EditText of the view_adjust_label_properties layout as edit, and offers static
 * factories to inflate that layout or bind to an existing view of it. All overloads end in
 * inflateInternal or bind with R.layout.view_adjust_label_properties, supplying
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class ViewAdjustLabelPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  /**
   * edit is final, so it refers to the same EditText for the binding's lifetime.
   */
  protected ViewAdjustLabelPropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
  }

  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller must add the returned root to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAdjustLabelPropertiesBinding>inflateInternal(inflater, R.layout.view_adjust_label_properties, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a parent.
    return ViewDataBinding.<ViewAdjustLabelPropertiesBinding>inflateInternal(inflater, R.layout.view_adjust_label_properties, null, false, component);
  }

  public static ViewAdjustLabelPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAdjustLabelPropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (ViewAdjustLabelPropertiesBinding)bind(component, view, R.layout.view_adjust_label_properties);
  }
}
