/*
 * Holds typed references to the activity_web layout's TitleBarLayout and WebView, plus two
 * bindable variables: a WebViewModel and a WebActivity.ProxyClick. Every static inflate and bind
 * overload passes R.layout.activity_web to ViewDataBinding, and the object returned is the
 * concrete subclass that implements the abstract setters.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.WebActivity;
import com.fentevia.tattoogo.vm.WebViewModel;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final WebView web;

  @Bindable
  protected WebViewModel mVm;

  @Bindable
  protected WebActivity.ProxyClick mClick;

  /**
   * Receives the two views already cast by the subclass. The subclass passes 0 for
   * _localFieldCount, so no observable fields are watched.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar, WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.web = web;
  }

  public abstract void setVm(@Nullable WebViewModel vm);

  @Nullable
  public WebViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable WebActivity.ProxyClick click);

  @Nullable
  public WebActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the given component straight to inflateInternal, with the layout fixed to activity_web.
   */
  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root element.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_web layout, since the layout id passed on is
   * fixed.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityWebBinding)bind(bindingComponent, view, R.layout.activity_web);
  }
}
