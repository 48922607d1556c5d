/*
 * Holds typed references to the views of the activity_usercropping layout: a CropView, four
 * ImageViews and a LinearLayout row. It also holds two bindable variables, a UserCroppingViewModel
 * and a UserCroppingActivity.ProxyClick. Every static inflate and bind overload passes
 * R.layout.activity_usercropping to ViewDataBinding, so the returned object is the concrete
 * subclass for that layout. The setters are abstract, leaving to the subclass whether assigning a
 * variable updates any view, while the getters read the protected fields directly.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.UserCroppingActivity;
import com.fentevia.tattoogo.vm.UserCroppingViewModel;
import com.fentevia.tattoogo.widget.crop.CropView;

public abstract class ActivityUsercroppingBinding extends ViewDataBinding {
  @NonNull
  public final CropView cropview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivCropReset;

  @NonNull
  public final ImageView ivCropRotate;

  @NonNull
  public final LinearLayout llFunction;

  @Bindable
  protected UserCroppingViewModel mVm;

  @Bindable
  protected UserCroppingActivity.ProxyClick mClick;

  /**
   * Receives views that the subclass has already cast from its mapped array. The subclass passes 0
   * for _localFieldCount, so no observable fields are watched.
   */
  protected ActivityUsercroppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropView cropview, ImageView ivClose, ImageView ivConfirm, ImageView ivCropReset,
      ImageView ivCropRotate, LinearLayout llFunction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropview = cropview;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivCropReset = ivCropReset;
    this.ivCropRotate = ivCropRotate;
    this.llFunction = llFunction;
  }

  /**
   * Whatever the subclass does on assignment, getVm returns the last value stored in mVm.
   */
  public abstract void setVm(@Nullable UserCroppingViewModel vm);

  @Nullable
  public UserCroppingViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable UserCroppingActivity.ProxyClick click);

  @Nullable
  public UserCroppingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component from DataBindingUtil. When attachToRoot is true, the
   * inflated tree is added to root.
   */
  @NonNull
  public static ActivityUsercroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the given component to inflateInternal. The layout resource is fixed to
   * activity_usercropping.
   */
  @NonNull
  @Deprecated
  public static ActivityUsercroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityUsercroppingBinding>inflateInternal(inflater, R.layout.activity_usercropping, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root element.
   */
  @NonNull
  public static ActivityUsercroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsercroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityUsercroppingBinding>inflateInternal(inflater, R.layout.activity_usercropping, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an already inflated activity_usercropping layout, since the
   * layout id passed on is fixed.
   */
  @NonNull
  public static ActivityUsercroppingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsercroppingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityUsercroppingBinding)bind(bindingComponent, view, R.layout.activity_usercropping);
  }
}
