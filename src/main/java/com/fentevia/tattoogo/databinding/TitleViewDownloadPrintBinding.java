/*
 * Gives typed access to three images of the title_view_download_print layout (download, print
 * preview and print save). It also provides static factories to inflate that layout or bind to a
 * view built from it. Each overload resolves to inflateInternal or bind with
 * R.layout.title_view_download_print, filling in DataBindingUtil's default component when none is
 * passed.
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

import com.fentevia.tattoogo.R;

public abstract class TitleViewDownloadPrintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPrintPreview;

  @NonNull
  public final ImageView ivPrintSave;

  /**
   * The concrete subclass passes only the first top-level view as _root, while the three images
   * are handed in separately.
   */
  protected TitleViewDownloadPrintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDownload, ImageView ivPrintPreview, ImageView ivPrintSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.ivPrintPreview = ivPrintPreview;
    this.ivPrintSave = ivPrintSave;
  }

  @NonNull
  public static TitleViewDownloadPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views are added to root; otherwise root only sets their layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewDownloadPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleViewDownloadPrintBinding>inflateInternal(inflater, R.layout.title_view_download_print, root, attachToRoot, component);
  }

  @NonNull
  public static TitleViewDownloadPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewDownloadPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the caller places the views itself.
    return ViewDataBinding.<TitleViewDownloadPrintBinding>inflateInternal(inflater, R.layout.title_view_download_print, null, false, component);
  }

  public static TitleViewDownloadPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewDownloadPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (TitleViewDownloadPrintBinding)bind(component, view, R.layout.title_view_download_print);
  }
}
