/*
 * Typed binding base for the cropping layout. It exposes the crop view, seven FunctionItemView
 * options, a header, a horizontal scroll container and several layout rows. It also has two
 * bindable variables: a click proxy and a CroppingViewModel. The inflate and bind overloads
 * resolve activity_cropping through ViewDataBinding, using the default component unless one is
 * passed. Both setters are abstract, so a concrete subclass decides how setting click or vm
 * triggers a rebind; the getters only return the stored fields.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.isseiaoki.simplecropview.CropImageView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.CroppingActivity;
import com.fentevia.tattoogo.vm.CroppingViewModel;
import com.fentevia.tattoogo.widget.FunctionItemView;
import com.fentevia.tattoogo.widget.HeaderConfirmView;

public abstract class ActivityCroppingBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FunctionItemView fivApplyAll;

  @NonNull
  public final FunctionItemView fivCrop11;

  @NonNull
  public final FunctionItemView fivCrop23;

  @NonNull
  public final FunctionItemView fivCrop34;

  @NonNull
  public final FunctionItemView fivCrop916;

  @NonNull
  public final FunctionItemView fivCropFree;

  @NonNull
  public final FunctionItemView fivCropRaw;

  @NonNull
  public final FlexboxLayout flexCrop;

  @NonNull
  public final HeaderConfirmView headerTitle;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final LinearLayout llApplyAll;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout rlRoot;

  /**
   * Set only through the abstract setClick, so its value depends on the subclass storing it.
   */
  @Bindable
  protected CroppingActivity.ProxyClick mClick;

  /**
   * Set only through the abstract setVm, and may be null.
   */
  @Bindable
  protected CroppingViewModel mVm;

  /**
   * The view arguments must arrive in this exact order from the subclass's super call, because
   * each one is assigned to the field of the same position.
   */
  protected ActivityCroppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, FunctionItemView fivApplyAll, FunctionItemView fivCrop11,
      FunctionItemView fivCrop23, FunctionItemView fivCrop34, FunctionItemView fivCrop916,
      FunctionItemView fivCropFree, FunctionItemView fivCropRaw, FlexboxLayout flexCrop,
      HeaderConfirmView headerTitle, HorizontalScrollView hsv, LinearLayout llApplyAll,
      LinearLayout llFunction, LinearLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.fivApplyAll = fivApplyAll;
    this.fivCrop11 = fivCrop11;
    this.fivCrop23 = fivCrop23;
    this.fivCrop34 = fivCrop34;
    this.fivCrop916 = fivCrop916;
    this.fivCropFree = fivCropFree;
    this.fivCropRaw = fivCropRaw;
    this.flexCrop = flexCrop;
    this.headerTitle = headerTitle;
    this.hsv = hsv;
    this.llApplyAll = llApplyAll;
    this.llFunction = llFunction;
    this.rlRoot = rlRoot;
  }

  public abstract void setClick(@Nullable CroppingActivity.ProxyClick click);

  @Nullable
  public CroppingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * After setVm, getVm returns the stored model.
   */
  public abstract void setVm(@Nullable CroppingViewModel vm);

  @Nullable
  public CroppingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root.
    return ViewDataBinding.<ActivityCroppingBinding>inflateInternal(inflater, R.layout.activity_cropping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the root's XML layout parameters have no parent to
    // resolve against.
    return ViewDataBinding.<ActivityCroppingBinding>inflateInternal(inflater, R.layout.activity_cropping, null, false, component);
  }

  public static ActivityCroppingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCroppingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_cropping layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ActivityCroppingBinding)bind(component, view, R.layout.activity_cropping);
  }
}
