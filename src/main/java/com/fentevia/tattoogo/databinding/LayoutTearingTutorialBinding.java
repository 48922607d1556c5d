/*
 * Binds the layout_tearing_tutorial layout, which exposes no child views as fields, so the binding
 * is useful mainly for its root view. Its static inflate overloads create the tree from the layout
 * id, and its bind overloads wrap an existing tree, all through ViewDataBinding's inflateInternal
 * or bind. Overloads without a component supply DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutTearingTutorialBinding extends ViewDataBinding {
  /**
   * Only the root and the field count reach the base class, because no child views are referenced.
   */
  protected LayoutTearingTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutTearingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false provides layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTearingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTearingTutorialBinding>inflateInternal(inflater, R.layout.layout_tearing_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTearingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTearingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTearingTutorialBinding>inflateInternal(inflater, R.layout.layout_tearing_tutorial, null, false, component);
  }

  @NonNull
  public static LayoutTearingTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTearingTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from layout_tearing_tutorial.
    return (LayoutTearingTutorialBinding)bind(component, view, R.layout.layout_tearing_tutorial);
  }
}
