/*
 * Declares the four view handles of the print range grid cell and static factories for
 * item_print_range. With no bindable variables, the cell's content comes only from code writing to
 * these fields after inflate or bind. The short overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones.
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
 * Binding for one page of the print range grid: page image, check icon and page number.
 */
public abstract class ItemPrintRangeBinding extends ViewDataBinding {
  /**
   * Root of the cell; the subclass passes slot 0, the root view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Takes the view the subclass maps to slot 1, while ivCheck takes slot 2.
   */
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvPage;

  /**
   * Parameter order is root, check icon, page image, page text. Both image parameters are
   * ImageView, so a swapped pair still compiles and must be checked by role.
   */
  protected ItemPrintRangeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout clParent
      , ImageView ivCheck
      , ImageView ivImg
      , TextView tvPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivCheck = ivCheck;
    this.ivImg = ivImg;
    this.tvPage = tvPage;
  }

  @NonNull
  public static ItemPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintRangeBinding>inflateInternal(inflater, R.layout.item_print_range, root, attachToRoot, component);
  }

  /**
   * Null parent and attachToRoot false; the caller must add getRoot() to a parent.
   */
  @NonNull
  public static ItemPrintRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintRangeBinding>inflateInternal(inflater, R.layout.item_print_range, null, false, component);
  }

  @NonNull
  public static ItemPrintRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_print_range; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ItemPrintRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintRangeBinding)bind(component, view, R.layout.item_print_range);
  }
}
