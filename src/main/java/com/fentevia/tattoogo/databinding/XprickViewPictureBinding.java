/*
 * Gives a typed handle to the single ImageView of the xprick_view_picture layout and the static
 * ways to get a binding for it. All inflate overloads end in inflateInternal with that layout id,
 * both bind overloads end in the base bind with the same id, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent. The field is final and set once in the constructor.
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

/**
 * Binding for a picture label's content: the ImageView the picture is loaded into.
 */
public abstract class XprickViewPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  /**
   * Subclasses pass the image view already found in the inflated tree; the local field count goes
   * straight to ViewDataBinding.
   */
  protected XprickViewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  @NonNull
  public static XprickViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XprickViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XprickViewPictureBinding>inflateInternal(inflater, R.layout.xprick_view_picture, root, attachToRoot, component);
  }

  @NonNull
  public static XprickViewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XprickViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no container layout parameters and is attached nowhere.
    return ViewDataBinding.<XprickViewPictureBinding>inflateInternal(inflater, R.layout.xprick_view_picture, null, false, component);
  }

  @NonNull
  public static XprickViewPictureBinding bind(@NonNull View view) {
    // For a view already inflated from this layout by some other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of xprick_view_picture; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static XprickViewPictureBinding bind(@NonNull View view, @Nullable Object component) {
    return (XprickViewPictureBinding)bind(component, view, R.layout.xprick_view_picture);
  }
}
