/*
 * Declares the typed binding for the permission management screen, exposing its list and title
 * bar, along with the static ways to obtain one. The inflate overloads end in inflateInternal with
 * the activity_permission_management layout, using the default component when none is given. bind
 * attaches to a view of that layout that has already been inflated.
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
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityPermissionManagementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Receives views the subclass has already located and stores them in the public final fields;
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected ActivityPermissionManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent context, and becomes the actual parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityPermissionManagementBinding>inflateInternal(inflater, R.layout.activity_permission_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<ActivityPermissionManagementBinding>inflateInternal(inflater, R.layout.activity_permission_management, null, false, component);
  }

  public static ActivityPermissionManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ActivityPermissionManagementBinding)bind(component, view, R.layout.activity_permission_management);
  }
}
