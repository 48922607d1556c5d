/*
 * Gives typed access to the layout_add_tattoo_material_function layout. It exposes two
 * FunctionItemView entries (add tattoo and tattoo library) and a return-to-edit LinearLayout as
 * public final fields, with no bindable values. The static inflate overloads build the layout with
 * or without a parent, and the bind overloads attach to an existing view. Each overload without a
 * component argument passes DataBindingUtil's default component.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.FunctionItemView;

public abstract class LayoutAddTattooMaterialFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionItemView viewAddTattoo;

  /**
   * Unlike the other two fields, this one is a plain LinearLayout, so callers handle it as an
   * ordinary view group.
   */
  @NonNull
  public final LinearLayout viewReturnEdit;

  @NonNull
  public final FunctionItemView viewTattooLibrary;

  /**
   * The subclass must pass the views in this order: add tattoo, return edit, library. Swapping
   * them would misassign the fields.
   */
  protected LayoutAddTattooMaterialFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FunctionItemView viewAddTattoo, LinearLayout viewReturnEdit,
      FunctionItemView viewTattooLibrary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAddTattoo = viewAddTattoo;
    this.viewReturnEdit = viewReturnEdit;
    this.viewTattooLibrary = viewTattooLibrary;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view stays
   * unattached.
   */
  @NonNull
  public static LayoutAddTattooMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddTattooMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddTattooMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_add_tattoo_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddTattooMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attach, so the caller places the view.
   */
  @NonNull
  @Deprecated
  public static LayoutAddTattooMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddTattooMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_add_tattoo_material_function, null, false, component);
  }

  public static LayoutAddTattooMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from layout_add_tattoo_material_function, because the looked-up binding is
   * cast to this type.
   */
  @Deprecated
  public static LayoutAddTattooMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutAddTattooMaterialFunctionBinding)bind(component, view, R.layout.layout_add_tattoo_material_function);
  }
}
