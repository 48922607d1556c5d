/*
 * Wraps the layout_picture_cutting_material_function layout and exposes its two FunctionItemViews,
 * viewLineArt and viewSize. Inflation goes through ViewDataBinding.inflateInternal with this
 * layout id. Binding an existing view goes through the inherited bind lookup. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent() and forward to the longer ones.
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

public abstract class LayoutPictureCuttingMaterialFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionItemView viewLineArt;

  @NonNull
  public final FunctionItemView viewSize;

  /**
   * The two views are handed in by the subclass, which decides which located view fills each
   * field.
   */
  protected LayoutPictureCuttingMaterialFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FunctionItemView viewLineArt, FunctionItemView viewSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLineArt = viewLineArt;
    this.viewSize = viewSize;
  }

  @NonNull
  public static LayoutPictureCuttingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPictureCuttingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters, and the returned tree
    // stays unattached.
    return ViewDataBinding.<LayoutPictureCuttingMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_picture_cutting_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPictureCuttingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPictureCuttingMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached tree with no parent-derived layout parameters.
    return ViewDataBinding.<LayoutPictureCuttingMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_picture_cutting_material_function, null, false, component);
  }

  public static LayoutPictureCuttingMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPictureCuttingMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited bind (component, view, layout id), not this method, and casts its
    // result. The cast fails for a view inflated from a different layout.
    return (LayoutPictureCuttingMaterialFunctionBinding)bind(component, view, R.layout.layout_picture_cutting_material_function);
  }
}
