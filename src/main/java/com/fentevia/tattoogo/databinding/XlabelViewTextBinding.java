/*
 * Gives a typed handle to the single CustomTextView of the xlabel_view_text layout and the static
 * ways to get a binding for it. All inflate overloads end in inflateInternal with that layout id,
 * both bind overloads end in the base bind with the same id, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent. The field is final and set once in the constructor.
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
import com.fentevia.tattoogo.widget.drawingboard.CustomTextView;

/**
 * Binding for a text label's content: the CustomTextView that draws the label text.
 */
public abstract class XlabelViewTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvText;

  /**
   * Subclasses pass the text view already found in the inflated tree; the local field count goes
   * straight to ViewDataBinding.
   */
  protected XlabelViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CustomTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlabelViewTextBinding>inflateInternal(inflater, R.layout.xlabel_view_text, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no container layout parameters and is attached nowhere.
    return ViewDataBinding.<XlabelViewTextBinding>inflateInternal(inflater, R.layout.xlabel_view_text, null, false, component);
  }

  @NonNull
  public static XlabelViewTextBinding bind(@NonNull View view) {
    // For a view already inflated from this layout by some other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of xlabel_view_text; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static XlabelViewTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlabelViewTextBinding)bind(component, view, R.layout.xlabel_view_text);
  }
}
