/*
 * Gives typed access to the PDF detail layout's single container, whether it inflates the layout
 * or attaches to a root inflated elsewhere. Every overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_pdf_document_detail. The plain overloads pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take an explicit component.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Binding for fragment_pdf_document_detail; the fragment fills rlCutting with the page and its
 * cutting views at run time.
 */
public abstract class FragmentPdfDocumentDetailBinding extends ViewDataBinding {
  /**
   * Root of the layout, assigned once in the constructor.
   */
  @NonNull
  public final RelativeLayout rlCutting;

  /**
   * Receives the container already cast from the binding array, together with the subclass's count
   * of observed fields.
   */
  protected FragmentPdfDocumentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout rlCutting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCutting = rlCutting;
  }

  @NonNull
  public static FragmentPdfDocumentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfDocumentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfDocumentDetailBinding>inflateInternal(inflater, R.layout.fragment_pdf_document_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfDocumentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfDocumentDetailBinding>inflateInternal(inflater, R.layout.fragment_pdf_document_detail, null, false, component);
  }

  @NonNull
  public static FragmentPdfDocumentDetailBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_pdf_document_detail; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfDocumentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPdfDocumentDetailBinding)bind(component, view, R.layout.fragment_pdf_document_detail);
  }
}
