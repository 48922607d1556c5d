/*
 * Gives typed access to the layout_add_material_function layout, exposing its four
 * FunctionItemView entries (add art text, add image, add tattoo and tattoo preview) as public
 * final fields. The layout declares no bindable values, so callers work with these views directly.
 * The static inflate overloads build the layout with or without a parent, and the bind overloads
 * attach to an existing view. Each overload without a component argument passes DataBindingUtil's
 * default component.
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

public abstract class LayoutAddMaterialFunctionBinding extends ViewDataBinding {
  /**
   * These fields are assigned once in the constructor and are marked non-null, so callers can
   * attach listeners without checking.
   */
  @NonNull
  public final FunctionItemView viewAddArtText;

  @NonNull
  public final FunctionItemView viewAddImage;

  @NonNull
  public final FunctionItemView viewAddTattoo;

  @NonNull
  public final FunctionItemView viewTattooPreview;

  /**
   * The subclass passes the views in this order: art text, image, tattoo, preview. A mismatch
   * would put the wrong view behind a field.
   */
  protected LayoutAddMaterialFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FunctionItemView viewAddArtText, FunctionItemView viewAddImage,
      FunctionItemView viewAddTattoo, FunctionItemView viewTattooPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAddArtText = viewAddArtText;
    this.viewAddImage = viewAddImage;
    this.viewAddTattoo = viewAddTattoo;
    this.viewTattooPreview = viewTattooPreview;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static LayoutAddMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_add_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and no attach, so the caller must place the returned view.
   */
  @NonNull
  @Deprecated
  public static LayoutAddMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_add_material_function, null, false, component);
  }

  public static LayoutAddMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from layout_add_material_function, because the looked-up binding is cast to
   * this type.
   */
  @Deprecated
  public static LayoutAddMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutAddMaterialFunctionBinding)bind(component, view, R.layout.layout_add_material_function);
  }
}
