/*
 * Wraps the layout_picture_cutting_equal_material_function layout and exposes its single
 * FunctionItemView as viewLineArt. The inflate overloads differ only in parent, attach flag and
 * component, and all pass this layout's resource id to inflateInternal. The bind overloads fetch
 * or create the binding for a view that already exists. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutPictureCuttingEqualMaterialFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionItemView viewLineArt;

  /**
   * The view arrives already found by the subclass and is kept for the life of the binding.
   */
  protected LayoutPictureCuttingEqualMaterialFunctionBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FunctionItemView viewLineArt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLineArt = viewLineArt;
  }

  @NonNull
  public static LayoutPictureCuttingEqualMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPictureCuttingEqualMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. With true, the inflated tree
    // is added under root.
    return ViewDataBinding.<LayoutPictureCuttingEqualMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_picture_cutting_equal_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPictureCuttingEqualMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPictureCuttingEqualMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the result to a view
    // hierarchy.
    return ViewDataBinding.<LayoutPictureCuttingEqualMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_picture_cutting_equal_material_function, null, false, component);
  }

  public static LayoutPictureCuttingEqualMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPictureCuttingEqualMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the inherited bind, whose parameters take the component first, and casts its
    // result. Passing a view from another layout makes the cast fail.
    return (LayoutPictureCuttingEqualMaterialFunctionBinding)bind(component, view, R.layout.layout_picture_cutting_equal_material_function);
  }
}
