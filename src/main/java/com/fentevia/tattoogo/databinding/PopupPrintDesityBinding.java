/*
 * Declares the binding type for popup_print_desity, which exposes only its root, together with the
 * static factories that inflate the layout or wrap an existing root. inflate goes through
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind checks an already
 * inflated view against that same id. The overloads without a component fall back to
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

import com.fentevia.tattoogo.R;

/**
 * Binding for popup_print_desity; the layout has no views with ids, so only the root is
 * kept.
 */
public abstract class PopupPrintDesityBinding extends ViewDataBinding {
  protected PopupPrintDesityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no view fields to assign; the superclass keeps the root, which is reachable
    // through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new root is added to root. With false it stays detached and only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPrintDesityBinding>inflateInternal(inflater, R.layout.popup_print_desity, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root comes back detached, with no layout parameters taken
    // from a parent.
    return ViewDataBinding.<PopupPrintDesityBinding>inflateInternal(inflater, R.layout.popup_print_desity, null, false, component);
  }

  @NonNull
  public static PopupPrintDesityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of popup_print_desity; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static PopupPrintDesityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupPrintDesityBinding)bind(component, view, R.layout.popup_print_desity);
  }
}
