/*
 * Gives typed access to the tattoo library layout's refresh layout and grid, whether it inflates
 * the layout or attaches to a root inflated elsewhere. All overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_tattoo_library. The deprecated
 * overloads take a caller's component, and the others use DataBindingUtil.getDefaultComponent().
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevia.tattoogo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_tattoo_library: the refresh layout wrapping the tattoo material grid.
 */
public abstract class FragmentTattooLibraryBinding extends ViewDataBinding {
  /**
   * Root view, set once in the constructor and never reassigned.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Reached through the id lookup in the subclass, not through a binding tag.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The subclass passes views already found and cast, together with its number of observed fields.
   */
  protected FragmentTattooLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SmartRefreshLayout refreshLayout
      , RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @NonNull
  public static FragmentTattooLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params; the new view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTattooLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTattooLibraryBinding>inflateInternal(inflater, R.layout.fragment_tattoo_library, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTattooLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTattooLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTattooLibraryBinding>inflateInternal(inflater, R.layout.fragment_tattoo_library, null, false, component);
  }

  @NonNull
  public static FragmentTattooLibraryBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_tattoo_library; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static FragmentTattooLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTattooLibraryBinding)bind(component, view, R.layout.fragment_tattoo_library);
  }
}
