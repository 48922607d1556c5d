/*
 * Wraps the layout_rotate_function layout and exposes an ImageView, ivHide, plus four
 * FunctionItemViews for clockwise and counterclockwise rotation and horizontal and vertical flips.
 * The inflate overloads route through ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads route through the inherited lookup for an already inflated view. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent().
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
import com.fentevia.tattoogo.widget.FunctionItemView;

public abstract class LayoutRotateFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final FunctionItemView viewClockwisRotation;

  @NonNull
  public final FunctionItemView viewFlipHorizontal;

  @NonNull
  public final FunctionItemView viewFlipVertical;

  @NonNull
  public final FunctionItemView viewRotateCounterclockwise;

  /**
   * Receives views the subclass has already found. The parameter order fixes which located view
   * lands in which field.
   */
  protected LayoutRotateFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHide, FunctionItemView viewClockwisRotation, FunctionItemView viewFlipHorizontal,
      FunctionItemView viewFlipVertical, FunctionItemView viewRotateCounterclockwise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHide = ivHide;
    this.viewClockwisRotation = viewClockwisRotation;
    this.viewFlipHorizontal = viewFlipHorizontal;
    this.viewFlipVertical = viewFlipVertical;
    this.viewRotateCounterclockwise = viewRotateCounterclockwise;
  }

  @NonNull
  public static LayoutRotateFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRotateFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters. With true, the new tree
    // becomes its child.
    return ViewDataBinding.<LayoutRotateFunctionBinding>inflateInternal(inflater, R.layout.layout_rotate_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRotateFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRotateFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a detached tree that the caller must attach.
    return ViewDataBinding.<LayoutRotateFunctionBinding>inflateInternal(inflater, R.layout.layout_rotate_function, null, false, component);
  }

  public static LayoutRotateFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRotateFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited bind with the component first, then casts. A view from any other
    // layout fails the cast.
    return (LayoutRotateFunctionBinding)bind(component, view, R.layout.layout_rotate_function);
  }
}
