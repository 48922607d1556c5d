/*
 * Exposes the close icon, confirm icon and title of view_confirm_header, along with the static
 * factories for a binding over them. The layout's views go directly into the parent they are
 * inflated into, so the concrete subclass works from an array of top-level views rather than one
 * root. inflate goes through ViewDataBinding.inflateInternal, and bind wraps views that are
 * already in place. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the merge layout of HeaderConfirmView: close icon, title and confirm icon.
 */
public abstract class ViewConfirmHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final TextView tvTitle;

  protected ViewConfirmHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivClose
      , ImageView ivConfirm
      , TextView tvTitle) {
    // _root is the first top-level view, the close icon, because the layout has no single
    // enclosing root.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For a merge layout, LayoutInflater needs a non-null root and attachToRoot set to true; the
    // views are then added straight to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewConfirmHeaderBinding>inflateInternal(inflater, R.layout.view_confirm_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewConfirmHeaderBinding>inflateInternal(inflater, R.layout.view_confirm_header, null, false, component);
  }

  @NonNull
  public static ViewConfirmHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of view_confirm_header; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ViewConfirmHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewConfirmHeaderBinding)bind(component, view, R.layout.view_confirm_header);
  }
}
