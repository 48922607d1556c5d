/*
 * Wraps the layout_replace_material_function layout and exposes five FunctionItemViews: add
 * tattoo, convert to line art, replace image, rotate and tattoo preview. Each inflate overload
 * passes this layout's resource id to ViewDataBinding.inflateInternal. Each bind overload uses the
 * inherited bind lookup on an already inflated view. Missing component arguments are filled from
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

public abstract class LayoutReplaceMaterialFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FunctionItemView viewAddTattoo;

  @NonNull
  public final FunctionItemView viewConvertLineArt;

  @NonNull
  public final FunctionItemView viewReplaceImage;

  @NonNull
  public final FunctionItemView viewRotate;

  @NonNull
  public final FunctionItemView viewTattooPreview;

  /**
   * All five views come in already located. The subclass chooses which found view fills each
   * parameter, and the order here is the order it must follow.
   */
  protected LayoutReplaceMaterialFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FunctionItemView viewAddTattoo, FunctionItemView viewConvertLineArt,
      FunctionItemView viewReplaceImage, FunctionItemView viewRotate,
      FunctionItemView viewTattooPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAddTattoo = viewAddTattoo;
    this.viewConvertLineArt = viewConvertLineArt;
    this.viewReplaceImage = viewReplaceImage;
    this.viewRotate = viewRotate;
    this.viewTattooPreview = viewTattooPreview;
  }

  @NonNull
  public static LayoutReplaceMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReplaceMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only contributes layout parameters. True adds the inflated
    // tree under root.
    return ViewDataBinding.<LayoutReplaceMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_replace_material_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReplaceMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReplaceMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root itself.
    return ViewDataBinding.<LayoutReplaceMaterialFunctionBinding>inflateInternal(inflater, R.layout.layout_replace_material_function, null, false, component);
  }

  public static LayoutReplaceMaterialFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReplaceMaterialFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument call is the inherited bind, with the component first, not a recursive
    // call. Its result is cast, which fails for a view from another layout.
    return (LayoutReplaceMaterialFunctionBinding)bind(component, view, R.layout.layout_replace_material_function);
  }
}
