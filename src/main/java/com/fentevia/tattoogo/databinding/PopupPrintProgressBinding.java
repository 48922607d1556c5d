/*
 * Gives callers typed access to the views of popup_print_progress, including a nested binding for
 * its included tearing tutorial layout. It also provides the static factories that produce a
 * binding for that layout. inflate builds the view tree through ViewDataBinding.inflateInternal,
 * and bind wraps a tree inflated elsewhere. In both cases the concrete subclass collects the views
 * and the included binding and passes them to the protected constructor. The overloads without a
 * component fall through to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Binding for the print progress popup: state text, progress text, the printing and
 * cancelling rows with their spinners, the print / cancel / confirm buttons and the included
 * tearing tutorial.
 */
public abstract class PopupPrintProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPrintLoading;

  @NonNull
  public final ImageView ivPrintingBeingCanceled;

  /**
   * This is a binding object for the included layout, not a View. Its own fields reach the views
   * inside the include, and its root sits directly under this layout's root.
   */
  @NonNull
  public final LayoutTearingTutorialBinding layoutTearingTutorial;

  @NonNull
  public final LinearLayout llPrintLoading;

  @NonNull
  public final LinearLayout llPrinting;

  @NonNull
  public final LinearLayout llPrintingBeingCanceled;

  @NonNull
  public final TextView tvCancelPrint;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintProgress;

  @NonNull
  public final TextView tvPrintTip;

  protected PopupPrintProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivPrintLoading
      , ImageView ivPrintingBeingCanceled
      , LayoutTearingTutorialBinding layoutTearingTutorial
      , LinearLayout llPrintLoading
      , LinearLayout llPrinting
      , LinearLayout llPrintingBeingCanceled
      , TextView tvCancelPrint
      , TextView tvConfirm
      , TextView tvPrint
      , TextView tvPrintProgress
      , TextView tvPrintTip) {
    // The superclass takes the root first. Each field is then assigned from the argument of the
    // same name, so the argument order here must match the subclass's call.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrintLoading = ivPrintLoading;
    this.ivPrintingBeingCanceled = ivPrintingBeingCanceled;
    this.layoutTearingTutorial = layoutTearingTutorial;
    this.llPrintLoading = llPrintLoading;
    this.llPrinting = llPrinting;
    this.llPrintingBeingCanceled = llPrintingBeingCanceled;
    this.tvCancelPrint = tvCancelPrint;
    this.tvConfirm = tvConfirm;
    this.tvPrint = tvPrint;
    this.tvPrintProgress = tvPrintProgress;
    this.tvPrintTip = tvPrintTip;
  }

  @NonNull
  public static PopupPrintProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource id decides which binding is created. The result is cast to
    // PopupPrintProgressBinding, so a different id would fail the cast.
    return ViewDataBinding.<PopupPrintProgressBinding>inflateInternal(inflater, R.layout.popup_print_progress, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPrintProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is returned detached and without layout parameters taken from a
    // parent.
    return ViewDataBinding.<PopupPrintProgressBinding>inflateInternal(inflater, R.layout.popup_print_progress, null, false, component);
  }

  @NonNull
  public static PopupPrintProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of popup_print_progress; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static PopupPrintProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupPrintProgressBinding)bind(component, view, R.layout.popup_print_progress);
  }
}
