/*
 * Exposes the title bar's views as final fields: the ShapeRelativeLayout, the left and right
 * LinearLayout groups, the left icon, the title text and a skip text. It also provides static
 * factories that inflate R.layout.title_bar_layout or attach to a view already built from it. All
 * factory overloads funnel into ViewDataBinding.inflateInternal or bind. Those without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fentevia.tattoogo.R;

public abstract class TitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ShapeRelativeLayout pageTitleLayout;

  @NonNull
  public final LinearLayout pageTitleLeftGroup;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final LinearLayout pageTitleRightGroup;

  @NonNull
  public final TextView pageTitleSkip;

  /**
   * The concrete subclass resolves the views from the inflated tree and passes them in field
   * order. The root and the component go on to ViewDataBinding's constructor.
   */
  protected TitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pageTitle, ShapeRelativeLayout pageTitleLayout, LinearLayout pageTitleLeftGroup,
      ImageView pageTitleLeftIcon, LinearLayout pageTitleRightGroup, TextView pageTitleSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageTitle = pageTitle;
    this.pageTitleLayout = pageTitleLayout;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleSkip = pageTitleSkip;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated bar to root at once; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarLayoutBinding>inflateInternal(inflater, R.layout.title_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the caller is responsible for adding getRoot() to a container.
    return ViewDataBinding.<TitleBarLayoutBinding>inflateInternal(inflater, R.layout.title_bar_layout, null, false, component);
  }

  public static TitleBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a title_bar_layout inflation.
    return (TitleBarLayoutBinding)bind(component, view, R.layout.title_bar_layout);
  }
}
