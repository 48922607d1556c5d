/*
 * Holds typed references to the three views of the popup_tattoo_library layout: a dismiss image, a
 * RecyclerView and a ViewPager2. It also offers static factories that either inflate that layout
 * or wrap a view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.popup_tattoo_library. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentevia.tattoogo.R;

public abstract class PopupTattooLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Receives the views the concrete subclass has already resolved. The fields are final, so they
   * point at the same view objects for the binding's whole life.
   */
  protected PopupTattooLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDismiss, RecyclerView rvClassify, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDismiss = ivDismiss;
    this.rvClassify = rvClassify;
    this.vp2 = vp2;
  }

  @NonNull
  public static PopupTattooLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTattooLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupTattooLibraryBinding>inflateInternal(inflater, R.layout.popup_tattoo_library, root, attachToRoot, component);
  }

  @NonNull
  public static PopupTattooLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTattooLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout parameters from a parent and stays
    // detached.
    return ViewDataBinding.<PopupTattooLibraryBinding>inflateInternal(inflater, R.layout.popup_tattoo_library, null, false, component);
  }

  public static PopupTattooLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTattooLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated popup_tattoo_library layout; otherwise
    // the cast to this type does not hold.
    return (PopupTattooLibraryBinding)bind(component, view, R.layout.popup_tattoo_library);
  }
}
