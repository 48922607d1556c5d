/*
 * Wraps the title_view_icon layout, whose single image is exposed as ivIcon, and supplies static
 * factories to inflate it or bind an existing view. Every overload resolves to inflateInternal or
 * bind with R.layout.title_view_icon, using DataBindingUtil's default component when none is
 * passed.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

public abstract class TitleViewIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * ivIcon is final and is set once from the view the subclass resolves.
   */
  protected TitleViewIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static TitleViewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the image is added to root or only takes root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleViewIconBinding>inflateInternal(inflater, R.layout.title_view_icon, root, attachToRoot, component);
  }

  @NonNull
  public static TitleViewIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the result.
    return ViewDataBinding.<TitleViewIconBinding>inflateInternal(inflater, R.layout.title_view_icon, null, false, component);
  }

  public static TitleViewIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from a title_view_icon inflation for the cast to hold.
    return (TitleViewIconBinding)bind(component, view, R.layout.title_view_icon);
  }
}
