/*
 * Exposes the two buttons and the title and content texts of the popup_confirm layout as typed
 * fields, and offers static inflate and bind factories for it. All factories end in
 * ViewDataBinding.inflateInternal or bind with R.layout.popup_confirm. Those without a component
 * forward DataBindingUtil.getDefaultComponent(). A concrete subclass finds the four views and
 * passes them to the protected constructor, where they become final.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.fentevia.tattoogo.R;

public abstract class PopupConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnLeft;

  @NonNull
  public final ShapeTextView btnRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is btnLeft, btnRight, tvContent, tvTitle, and a subclass must match it
   * when it passes mapped views.
   */
  protected PopupConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnLeft, ShapeTextView btnRight, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupConfirmBinding>inflateInternal(inflater, R.layout.popup_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root view gets no layout params from a container.
    return ViewDataBinding.<PopupConfirmBinding>inflateInternal(inflater, R.layout.popup_confirm, null, false, component);
  }

  @NonNull
  public static PopupConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view was created from popup_confirm.
    return (PopupConfirmBinding)bind(component, view, R.layout.popup_confirm);
  }
}
