/*
 * Declares the four view handles of the PDF document row and static factories that inflate
 * item_pdf_document or bind to an existing view of it. There are no bindable variables, getters or
 * setters, so the binding carries no row data of its own. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Binding for one PDF row: check icon, file name and time. The adapter sets every view directly.
 */
public abstract class ItemPdfDocumentBinding extends ViewDataBinding {
  /**
   * The row's root container; the subclass passes the root view here.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvTime;

  /**
   * Each view is stored as passed, so a subclass must pass them in this order: root, check icon,
   * file name text, time text.
   */
  protected ItemPdfDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout clParent
      , ImageView ivCheck
      , TextView tvPdf
      , TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivCheck = ivCheck;
    this.tvPdf = tvPdf;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot true the inflated view is added to root; the binding is returned either way.
   */
  @NonNull
  public static ItemPdfDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPdfDocumentBinding>inflateInternal(inflater, R.layout.item_pdf_document, root, attachToRoot, component);
  }

  /**
   * Null parent and attachToRoot false, so the caller must add getRoot() itself.
   */
  @NonNull
  public static ItemPdfDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPdfDocumentBinding>inflateInternal(inflater, R.layout.item_pdf_document, null, false, component);
  }

  @NonNull
  public static ItemPdfDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_pdf_document; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ItemPdfDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPdfDocumentBinding)bind(component, view, R.layout.item_pdf_document);
  }
}
