/*
 * Declares the typed binding for the equal picture cutting screen. It exposes six views reached by
 * id, among them the add/reduce control, the cut count text and the function bar, plus a view
 * model and a click handler that the layout reads. The two values live in protected @Bindable
 * fields, and their setters are abstract so the implementing subclass can record what changed. The
 * static inflate and bind methods resolve to the activity_picture_cutting_equal layout, falling
 * back to the default binding component when none is passed.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.PictureCuttingEqualActivity;
import com.fentevia.tattoogo.vm.PictureCuttingEqualViewModel;
import com.fentevia.tattoogo.widget.AddReduceView;
import com.fentevia.tattoogo.widget.PictureCuttingEqualMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityPictureCuttingEqualBinding extends ViewDataBinding {
  @NonNull
  public final AddReduceView addReduceView;

  @NonNull
  public final PictureCuttingEqualMaterialFunctionLayout llFunction;

  @NonNull
  public final ShapeLinearLayout llTip;

  @NonNull
  public final RelativeLayout rlCutting;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvCutCount;

  /**
   * Read by the layout's expressions; getVm and getClick return whatever was last set, or null
   * before that.
   */
  @Bindable
  protected PictureCuttingEqualViewModel mVm;

  @Bindable
  protected PictureCuttingEqualActivity.ProxyClick mClick;

  /**
   * Stores the views the subclass has already looked up, so the subclass must pass them in this
   * parameter order.
   */
  protected ActivityPictureCuttingEqualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AddReduceView addReduceView,
      PictureCuttingEqualMaterialFunctionLayout llFunction, ShapeLinearLayout llTip,
      RelativeLayout rlCutting, TitleBarLayout titleBar, TextView tvCutCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReduceView = addReduceView;
    this.llFunction = llFunction;
    this.llTip = llTip;
    this.rlCutting = rlCutting;
    this.titleBar = titleBar;
    this.tvCutCount = tvCutCount;
  }

  /**
   * Implemented by the subclass, which decides which dirty bits a new model marks and whether to
   * rebind.
   */
  public abstract void setVm(@Nullable PictureCuttingEqualViewModel vm);

  @Nullable
  public PictureCuttingEqualViewModel getVm() {
    return mVm;
  }

  /**
   * Also implemented by the subclass, which decides whether a new handler triggers a rebind.
   */
  public abstract void setClick(@Nullable PictureCuttingEqualActivity.ProxyClick click);

  @Nullable
  public PictureCuttingEqualActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPictureCuttingEqualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so any globally set component applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureCuttingEqualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureCuttingEqualBinding>inflateInternal(inflater, R.layout.activity_picture_cutting_equal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureCuttingEqualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureCuttingEqualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<ActivityPictureCuttingEqualBinding>inflateInternal(inflater, R.layout.activity_picture_cutting_equal, null, false, component);
  }

  public static ActivityPictureCuttingEqualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureCuttingEqualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view; the cast requires that view to come from this layout.
    return (ActivityPictureCuttingEqualBinding)bind(component, view, R.layout.activity_picture_cutting_equal);
  }
}
