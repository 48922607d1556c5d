/*
 * Holds the close icon and the two source rows of popup_import_file as final fields, and supplies
 * the static ways to obtain a binding for that layout. inflate creates the views via
 * ViewDataBinding.inflateInternal, and bind wraps an existing root. Either way the concrete
 * subclass finds the views and passes them to the protected constructor. The overloads without a
 * component delegate to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Binding for the import file popup: close icon and the local / other source rows.
 */
public abstract class PopupImportFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llOther;

  protected PopupImportFileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivClose
      , LinearLayout llLocal
      , LinearLayout llOther) {
    // The superclass must receive the root first. The view fields are final and assigned only
    // here, so they stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llLocal = llLocal;
    this.llOther = llOther;
  }

  @NonNull
  public static PopupImportFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupImportFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupImportFileBinding>inflateInternal(inflater, R.layout.popup_import_file, root, attachToRoot, component);
  }

  @NonNull
  public static PopupImportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupImportFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root gets no parent-derived layout parameters and is
    // returned unattached.
    return ViewDataBinding.<PopupImportFileBinding>inflateInternal(inflater, R.layout.popup_import_file, null, false, component);
  }

  @NonNull
  public static PopupImportFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of popup_import_file; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static PopupImportFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupImportFileBinding)bind(component, view, R.layout.popup_import_file);
  }
}
