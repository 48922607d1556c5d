/*
 * Gives typed access to the print preview page's image view and holds its path variable. Instances
 * come from inflate or bind, which all end in inflateInternal or bind with
 * R.layout.fragment_print_preview. The deprecated overloads take an explicit component, and the
 * others pass the default one. Writes go through the abstract setPath, which the concrete subclass
 * turns into a rebind; getPath just reads the stored field.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;

/**
 * Binding for one page of the print preview pager; path is loaded into fragmentIv.
 */
public abstract class FragmentPrintPreviewBinding extends ViewDataBinding {
  /**
   * The image view, assigned once in the constructor.
   */
  @NonNull
  public final ImageView fragmentIv;

  @Bindable
  protected String mPath;

  protected FragmentPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView fragmentIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentIv = fragmentIv;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the image
   * changes on the next binding pass rather than at once.
   */
  public abstract void setPath(@Nullable String path);

  @Nullable
  public String getPath() {
    // Null until setPath is first called.
    return mPath;
  }

  @NonNull
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params, and the view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintPreviewBinding>inflateInternal(inflater, R.layout.fragment_print_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintPreviewBinding>inflateInternal(inflater, R.layout.fragment_print_preview, null, false, component);
  }

  @NonNull
  public static FragmentPrintPreviewBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_print_preview; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static FragmentPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrintPreviewBinding)bind(component, view, R.layout.fragment_print_preview);
  }
}
