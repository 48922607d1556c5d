/*
 * Declares the print preview page binding: one image view handle, a bindable path string, and
 * static factories for item_print_preview. The path reaches the view only through the abstract
 * setPath, which the subclass implements by storing mPath and scheduling a pass. getPath returns
 * the stored value. The short overloads pass DataBindingUtil's default component to the deprecated
 * ones.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Binding for one page of the print preview list; path is loaded into iv.
 */
public abstract class ItemPrintPreviewBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; the subclass passes the view from slot 1.
   */
  @NonNull
  public final ImageView iv;

  /**
   * Null until setPath stores a value; getPath returns it unchanged.
   */
  @Bindable
  protected String mPath;

  protected ItemPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  /**
   * Null is accepted and is passed on to the image loader as is.
   */
  public abstract void setPath(@Nullable String path);

  @Nullable
  public String getPath() {
    return mPath;
  }

  @NonNull
  public static ItemPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintPreviewBinding>inflateInternal(inflater, R.layout.item_print_preview, root, attachToRoot, component);
  }

  /**
   * Null parent and attachToRoot false, so the caller adds getRoot() to a parent.
   */
  @NonNull
  public static ItemPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintPreviewBinding>inflateInternal(inflater, R.layout.item_print_preview, null, false, component);
  }

  @NonNull
  public static ItemPrintPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_print_preview; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ItemPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintPreviewBinding)bind(component, view, R.layout.item_print_preview);
  }
}
