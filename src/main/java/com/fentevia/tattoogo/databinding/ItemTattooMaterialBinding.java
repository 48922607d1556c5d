/*
 * Gives typed access to the item_tattoo_material layout through two bindable values: a
 * TattooMaterials model and a TattooLibraryFragment.ProxyClick handler. The setters are abstract
 * and left to a subclass, while the getters return the stored fields unchanged. The static inflate
 * overloads build the layout with or without a parent, and the bind overloads attach to an
 * existing view. Each overload without a component argument passes DataBindingUtil's default
 * component.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.model.TattooMaterials;
import com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment;

public abstract class ItemTattooMaterialBinding extends ViewDataBinding {
  /**
   * The subclass reads this handler when the item is tapped, not when it is set, so swapping it
   * takes effect on the next tap.
   */
  @Bindable
  protected TattooLibraryFragment.ProxyClick mClick;

  @Bindable
  protected TattooMaterials mModel;

  protected ItemTattooMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable TattooLibraryFragment.ProxyClick click);

  @Nullable
  public TattooLibraryFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setModel(@Nullable TattooMaterials model);

  @Nullable
  public TattooMaterials getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ItemTattooMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTattooMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTattooMaterialBinding>inflateInternal(inflater, R.layout.item_tattoo_material, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTattooMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attach, so the caller places the view.
   */
  @NonNull
  @Deprecated
  public static ItemTattooMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTattooMaterialBinding>inflateInternal(inflater, R.layout.item_tattoo_material, null, false, component);
  }

  public static ItemTattooMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_tattoo_material, because the looked-up binding is cast to this
   * type.
   */
  @Deprecated
  public static ItemTattooMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTattooMaterialBinding)bind(component, view, R.layout.item_tattoo_material);
  }
}
