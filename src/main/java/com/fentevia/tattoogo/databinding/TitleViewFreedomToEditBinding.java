/*
 * Declares the binding for title_view_freedom_to_edit, which exposes no view fields but one
 * bindable variable: a FreedomToEditActivity.ProxyClick held in mClick. Callers set it through
 * setClick, which the concrete subclass implements, and read it back with getClick. The static
 * inflate and bind overloads all reach inflateInternal or bind with
 * R.layout.title_view_freedom_to_edit, using DataBindingUtil's default component when none is
 * given.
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

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.FreedomToEditActivity;

public abstract class TitleViewFreedomToEditBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can write it in setClick. Its click callbacks read it at the moment
   * a view is tapped.
   */
  @Bindable
  protected FreedomToEditActivity.ProxyClick mClick;

  protected TitleViewFreedomToEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, marks it dirty, notifies property 1 and requests a
   * rebind.
   */
  public abstract void setClick(@Nullable FreedomToEditActivity.ProxyClick click);

  @Nullable
  public FreedomToEditActivity.ProxyClick getClick() {
    // Returns null until setClick has been called with a non-null value.
    return mClick;
  }

  @NonNull
  public static TitleViewFreedomToEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewFreedomToEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves placing the views to the caller.
    return ViewDataBinding.<TitleViewFreedomToEditBinding>inflateInternal(inflater, R.layout.title_view_freedom_to_edit, root, attachToRoot, component);
  }

  @NonNull
  public static TitleViewFreedomToEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewFreedomToEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleViewFreedomToEditBinding>inflateInternal(inflater, R.layout.title_view_freedom_to_edit, null, false, component);
  }

  public static TitleViewFreedomToEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewFreedomToEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleViewFreedomToEditBinding)bind(component, view, R.layout.title_view_freedom_to_edit);
  }
}
