/*
 * Declares the typed binding for the picture cutting screen: four views reached by id, plus a view
 * model and a click handler that the layout reads. Both values are held in protected fields, and
 * their setters are left to the implementing subclass so it can mark what changed and rebind. The
 * static inflate and bind methods all resolve to the activity_picture_cutting layout, using the
 * default binding component when no component is passed.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.PictureCuttingActivity;
import com.fentevia.tattoogo.vm.PictureCuttingViewModel;
import com.fentevia.tattoogo.widget.PictureCuttingMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityPictureCuttingBinding extends ViewDataBinding {
  @NonNull
  public final PictureCuttingMaterialFunctionLayout llFunction;

  @NonNull
  public final ShapeLinearLayout llTip;

  @NonNull
  public final RelativeLayout rlCutting;

  @NonNull
  public final TitleBarLayout titleBar;

  @Bindable
  protected PictureCuttingViewModel mVm;

  @Bindable
  protected PictureCuttingActivity.ProxyClick mClick;

  /**
   * The subclass passes 3 as _localFieldCount, one slot for each text field it observes on the
   * view model.
   */
  protected ActivityPictureCuttingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PictureCuttingMaterialFunctionLayout llFunction,
      ShapeLinearLayout llTip, RelativeLayout rlCutting, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFunction = llFunction;
    this.llTip = llTip;
    this.rlCutting = rlCutting;
    this.titleBar = titleBar;
  }

  /**
   * Abstract so the subclass can record a dirty bit and request a rebind when the value changes.
   */
  public abstract void setVm(@Nullable PictureCuttingViewModel vm);

  @Nullable
  public PictureCuttingViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable PictureCuttingActivity.ProxyClick click);

  @Nullable
  public PictureCuttingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPictureCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether root becomes the
    // parent.
    return ViewDataBinding.<ActivityPictureCuttingBinding>inflateInternal(inflater, R.layout.activity_picture_cutting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureCuttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureCuttingBinding>inflateInternal(inflater, R.layout.activity_picture_cutting, null, false, component);
  }

  public static ActivityPictureCuttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureCuttingBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from this layout, as the cast assumes.
    return (ActivityPictureCuttingBinding)bind(component, view, R.layout.activity_picture_cutting);
  }
}
