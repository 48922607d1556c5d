/*
 * Gives typed access to the item_tattoo_library_title layout through three bindable values: a
 * MaterialsClassify model, a TattooLibraryPopup.ProxyClick handler and a name. A concrete subclass
 * implements the abstract setters and decides how each change reaches the views, while the getters
 * return whatever was last stored. The static inflate overloads build the layout, and the bind
 * overloads attach to a view that is already inflated. Each overload without a component argument
 * passes DataBindingUtil's default component to its sibling.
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
import com.fentevia.tattoogo.model.MaterialsClassify;
import com.fentevia.tattoogo.popup.TattooLibraryPopup;

public abstract class ItemTattooLibraryTitleBinding extends ViewDataBinding {
  /**
   * The bindable fields are written only by the subclass setters, so reading them through a getter
   * returns the last value set, including null.
   */
  @Bindable
  protected MaterialsClassify mModel;

  @Bindable
  protected TattooLibraryPopup.ProxyClick mClick;

  @Bindable
  protected String mName;

  protected ItemTattooLibraryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable MaterialsClassify model);

  @Nullable
  public MaterialsClassify getModel() {
    return mModel;
  }

  public abstract void setClick(@Nullable TattooLibraryPopup.ProxyClick click);

  @Nullable
  public TattooLibraryPopup.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned view itself.
   */
  @NonNull
  public static ItemTattooLibraryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTattooLibraryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTattooLibraryTitleBinding>inflateInternal(inflater, R.layout.item_tattoo_library_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so no layout parameters come from a container.
   */
  @NonNull
  public static ItemTattooLibraryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTattooLibraryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTattooLibraryTitleBinding>inflateInternal(inflater, R.layout.item_tattoo_library_title, null, false, component);
  }

  /**
   * The view must come from item_tattoo_library_title, because the looked-up binding is cast to
   * this type.
   */
  public static ItemTattooLibraryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTattooLibraryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTattooLibraryTitleBinding)bind(component, view, R.layout.item_tattoo_library_title);
  }
}
