/*
 * Exposes the five id-bearing views of popup_device_status_warn as final fields, and offers the
 * static entry points that build or attach a binding for that layout. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Both paths end in the layout's concrete subclass, which pulls the views out of
 * the tree and hands them to the protected constructor. The overloads without a component fall
 * through to the deprecated ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for the device status warning popup: battery, temperature and cap icons, the
 * warning text and the confirm button.
 */
public abstract class PopupDeviceStatusWarnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivUncapped;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvWarnDesc;

  protected PopupDeviceStatusWarnBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivBattery
      , ImageView ivTemperature
      , ImageView ivUncapped
      , ShapeTextView tvConfirm
      , TextView tvWarnDesc) {
    // The superclass takes the root first and the view fields are assigned after it.
    // _localFieldCount sizes the superclass's table of observed fields, and the subclass passes 0
    // because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBattery = ivBattery;
    this.ivTemperature = ivTemperature;
    this.ivUncapped = ivUncapped;
    this.tvConfirm = tvConfirm;
    this.tvWarnDesc = tvWarnDesc;
  }

  @NonNull
  public static PopupDeviceStatusWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the returned root stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDeviceStatusWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupDeviceStatusWarnBinding>inflateInternal(inflater, R.layout.popup_device_status_warn, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDeviceStatusWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDeviceStatusWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupDeviceStatusWarnBinding>inflateInternal(inflater, R.layout.popup_device_status_warn, null, false, component);
  }

  @NonNull
  public static PopupDeviceStatusWarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of popup_device_status_warn; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static PopupDeviceStatusWarnBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupDeviceStatusWarnBinding)bind(component, view, R.layout.popup_device_status_warn);
  }
}
