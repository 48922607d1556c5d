/*
 * Declares the view holder for the activity_device_details layout. It exposes three views and two
 * bindable variables: a DeviceDetailsActivity.ProxyClick handler and a DeviceDetailsViewModel. The
 * setters are abstract, so the implementing class can set its own dirty bits and request a rebind,
 * while the getters here just return the stored fields. Static inflate and bind methods build an
 * instance for that layout, and the short overloads use DataBindingUtil's default component.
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
import com.fentevia.tattoogo.ui.activity.DeviceDetailsActivity;
import com.fentevia.tattoogo.vm.DeviceDetailsViewModel;
import com.fentevia.tattoogo.widget.ItemContentView;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ItemContentView viewDeviceStatus;

  @Bindable
  protected DeviceDetailsActivity.ProxyClick mClick;

  @Bindable
  protected DeviceDetailsViewModel mVm;

  protected ActivityDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBattery, TitleBarLayout titleBar, ItemContentView viewDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBattery = ivBattery;
    this.titleBar = titleBar;
    this.viewDeviceStatus = viewDeviceStatus;
  }

  /**
   * getClick returns mClick directly, so an implementation that does not store the argument in
   * mClick leaves the getter returning the old value.
   */
  public abstract void setClick(@Nullable DeviceDetailsActivity.ProxyClick click);

  @Nullable
  public DeviceDetailsActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * getVm reads mVm, so the implementation of this setter has to write mVm for the getter to see
   * the new model.
   */
  public abstract void setVm(@Nullable DeviceDetailsViewModel vm);

  @Nullable
  public DeviceDetailsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate rules. The layout id decides which
    // binding class inflateInternal returns.
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root view
    // itself.
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, null, false, component);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from activity_device_details, because bind selects the binding type by
    // that layout id before this cast.
    return (ActivityDeviceDetailsBinding)bind(component, view, R.layout.activity_device_details);
  }
}
