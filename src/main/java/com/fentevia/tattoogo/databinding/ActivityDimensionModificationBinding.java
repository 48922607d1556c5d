/*
 * Abstract binding for the dimension-modification layout. It holds the ten views with ids as
 * public final fields and the four bindable variables (click handler, original size, view model
 * and unit text). Its static inflate and bind factories all resolve to
 * R.layout.activity_dimension_modification. The setters are abstract, so storing a variable and
 * refreshing views is left to a concrete subclass, while the getters here only return the stored
 * field.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.DimensionModificationActivity;
import com.fentevia.tattoogo.vm.DimensionModificationViewModel;
import com.fentevia.tattoogo.widget.AdJustNumberInputView;
import com.fentevia.tattoogo.widget.HeaderConfirmView;
import com.fentevia.tattoogo.widget.SwitchLayout;

/**
 * Each view field is assigned once in the constructor from views the subclass has already located.
 */
public abstract class ActivityDimensionModificationBinding extends ViewDataBinding {
  @NonNull
  public final AdJustNumberInputView editHeight;

  @NonNull
  public final AdJustNumberInputView editWidth;

  @NonNull
  public final FrameLayout flRootPicture;

  @NonNull
  public final HeaderConfirmView headerTitle;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SwitchLayout switchLock;

  @NonNull
  public final TextView tvHeightTip;

  @NonNull
  public final TextView tvWidthTip;

  /**
   * The four protected variables start null and are read back unchanged by the getters below; only
   * subclass setters write them.
   */
  @Bindable
  protected DimensionModificationActivity.ProxyClick mClick;

  @Bindable
  protected String mOriginalSize;

  @Bindable
  protected DimensionModificationViewModel mVm;

  @Bindable
  protected String mUnitStr;

  /**
   * _localFieldCount tells the base class how many observable registration slots to reserve. The
   * views are stored exactly as passed, in parameter order.
   */
  protected ActivityDimensionModificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustNumberInputView editHeight, AdJustNumberInputView editWidth,
      FrameLayout flRootPicture, HeaderConfirmView headerTitle, ImageView ivPicture,
      LinearLayout llFunction, RelativeLayout rlRoot, SwitchLayout switchLock, TextView tvHeightTip,
      TextView tvWidthTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.flRootPicture = flRootPicture;
    this.headerTitle = headerTitle;
    this.ivPicture = ivPicture;
    this.llFunction = llFunction;
    this.rlRoot = rlRoot;
    this.switchLock = switchLock;
    this.tvHeightTip = tvHeightTip;
    this.tvWidthTip = tvWidthTip;
  }

  public abstract void setClick(@Nullable DimensionModificationActivity.ProxyClick Click);

  @Nullable
  public DimensionModificationActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setOriginalSize(@Nullable String OriginalSize);

  @Nullable
  public String getOriginalSize() {
    return mOriginalSize;
  }

  public abstract void setVm(@Nullable DimensionModificationViewModel Vm);

  @Nullable
  public DimensionModificationViewModel getVm() {
    return mVm;
  }

  public abstract void setUnitStr(@Nullable String UnitStr);

  @Nullable
  public String getUnitStr() {
    return mUnitStr;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityDimensionModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDimensionModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDimensionModificationBinding>inflateInternal(inflater, R.layout.activity_dimension_modification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActivityDimensionModificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDimensionModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDimensionModificationBinding>inflateInternal(inflater, R.layout.activity_dimension_modification, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, again with the default component.
   */
  public static ActivityDimensionModificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDimensionModificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed here matching this binding class.
    return (ActivityDimensionModificationBinding)bind(component, view, R.layout.activity_dimension_modification);
  }
}
