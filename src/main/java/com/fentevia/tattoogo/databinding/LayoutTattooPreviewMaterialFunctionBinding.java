/*
 * Gives typed access to the adjust, cropping and rotate FunctionItemView entries of
 * layout_tattoo_preview_material_function, and supplies the static ways to obtain a binding for
 * it. The inflate overloads build a new view tree from that layout id, and the bind overloads wrap
 * a tree that already exists. All of them route through ViewDataBinding's inflateInternal or bind.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutTattooPreviewMaterialFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionItemView viewAdjust;

  @NonNull
  public final FunctionItemView viewCropping;

  @NonNull
  public final FunctionItemView viewRotate;

  /**
   * The subclass passes views it has already found, and the three fields are final, so they stay
   * tied to those views.
   */
  protected LayoutTattooPreviewMaterialFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FunctionItemView viewAdjust, FunctionItemView viewCropping,
      FunctionItemView viewRotate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAdjust = viewAdjust;
    this.viewCropping = viewCropping;
    this.viewRotate = viewRotate;
  }

  @NonNull
  public static LayoutTattooPreviewMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends its layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTattooPreviewMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTattooPreviewMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_tattoo_preview_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTattooPreviewMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTattooPreviewMaterialFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container layout params.
    return ViewDataBinding.<LayoutTattooPreviewMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_tattoo_preview_material_function, null, false, component);
  }

  @NonNull
  public static LayoutTattooPreviewMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTattooPreviewMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which holds only when view came from this layout.
    return (LayoutTattooPreviewMaterialFunctionBinding)bind(component, view, R.layout.layout_tattoo_preview_material_function);
  }
}
