/*
 * Exposes the five FunctionItemView children of the layout_single_image_printing_material_function
 * layout as typed fields, and provides the static entry points for getting a binding for it. The
 * inflate overloads create the view tree from the layout resource, while the bind overloads attach
 * to a tree that already exists. All of them end in ViewDataBinding's inflateInternal or bind with
 * the same layout id. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * protected constructor.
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
import com.fentevia.tattoogo.widget.FunctionItemView;

public abstract class LayoutSingleImagePrintingMaterialFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionItemView viewAdjust;

  @NonNull
  public final FunctionItemView viewCropping;

  @NonNull
  public final FunctionItemView viewErase;

  @NonNull
  public final FunctionItemView viewLineArt;

  @NonNull
  public final FunctionItemView viewRotate;

  /**
   * Receives views a subclass has already located. The base constructor records the root and the
   * observed-field count first, and the five fields are final, so they stay tied to these views
   * for the life of the binding.
   */
  protected LayoutSingleImagePrintingMaterialFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FunctionItemView viewAdjust, FunctionItemView viewCropping,
      FunctionItemView viewErase, FunctionItemView viewLineArt, FunctionItemView viewRotate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAdjust = viewAdjust;
    this.viewCropping = viewCropping;
    this.viewErase = viewErase;
    this.viewLineArt = viewLineArt;
    this.viewRotate = viewRotate;
  }

  @NonNull
  public static LayoutSingleImagePrintingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still supplies its layout params, but adding the
    // view to it is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSingleImagePrintingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSingleImagePrintingMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_single_image_printing_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSingleImagePrintingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSingleImagePrintingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment are used, so the returned root has no container layout params
    // until it is added somewhere.
    return ViewDataBinding.<LayoutSingleImagePrintingMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_single_image_printing_material_function, null, false, component);
  }

  @NonNull
  public static LayoutSingleImagePrintingMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSingleImagePrintingMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout, because
    // ViewDataBinding.bind picks the binding class by layout id.
    return (LayoutSingleImagePrintingMaterialFunctionBinding)bind(component, view, R.layout.layout_single_image_printing_material_function);
  }
}
