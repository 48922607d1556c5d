/*
 * Holds typed references to the views of the activity_tattoo_preview layout, together with two
 * bindable variables: a TattooPreviewViewModel and a TattooPreviewActivity.ProxyClick. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_tattoo_preview. The object a caller receives is therefore the concrete
 * subclass that the data binding runtime maps to that layout. The setters are abstract, so the
 * subclass decides whether assigning a variable schedules a rebind. The getters here only return
 * the protected fields.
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

import com.hjq.shape.view.ShapeTextView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.TattooPreviewActivity;
import com.fentevia.tattoogo.vm.TattooPreviewViewModel;
import com.fentevia.tattoogo.widget.AddTattooMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.AdjustFunctionLayout;
import com.fentevia.tattoogo.widget.RotateFunctionLayout;
import com.fentevia.tattoogo.widget.SwitchBtnView;
import com.fentevia.tattoogo.widget.TattooPreviewMaterialFunctionLayout;
import com.fentevia.tattoogo.widget.TitleBarLayout;
import com.fentevia.tattoogo.widget.drawingboard.DrawingBoardLayout;

public abstract class ActivityTattooPreviewBinding extends ViewDataBinding {
  @NonNull
  public final AddTattooMaterialFunctionLayout layoutAddMaterial;

  @NonNull
  public final AdjustFunctionLayout layoutAdjust;

  @NonNull
  public final DrawingBoardLayout layoutDrawingBoard;

  @NonNull
  public final TattooPreviewMaterialFunctionLayout layoutEditMaterial;

  @NonNull
  public final RotateFunctionLayout layoutRotate;

  @NonNull
  public final RelativeLayout rlFunction;

  @NonNull
  public final SwitchBtnView switchBtn;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ShapeTextView tvEditTip;

  @Bindable
  protected TattooPreviewViewModel mVm;

  @Bindable
  protected TattooPreviewActivity.ProxyClick mClick;

  /**
   * Takes views that the subclass has already looked up and cast. The superclass receives the
   * number of observable fields the subclass watches and sizes its per-field listener slots from
   * that number.
   */
  protected ActivityTattooPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddTattooMaterialFunctionLayout layoutAddMaterial, AdjustFunctionLayout layoutAdjust,
      DrawingBoardLayout layoutDrawingBoard,
      TattooPreviewMaterialFunctionLayout layoutEditMaterial, RotateFunctionLayout layoutRotate,
      RelativeLayout rlFunction, SwitchBtnView switchBtn, TitleBarLayout titleBar,
      ShapeTextView tvEditTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAddMaterial = layoutAddMaterial;
    this.layoutAdjust = layoutAdjust;
    this.layoutDrawingBoard = layoutDrawingBoard;
    this.layoutEditMaterial = layoutEditMaterial;
    this.layoutRotate = layoutRotate;
    this.rlFunction = rlFunction;
    this.switchBtn = switchBtn;
    this.titleBar = titleBar;
    this.tvEditTip = tvEditTip;
  }

  /**
   * Implementations store the value in mVm, and getVm returns that field, so getVm reflects the
   * last call even before any rebind has run.
   */
  public abstract void setVm(@Nullable TattooPreviewViewModel vm);

  @Nullable
  public TattooPreviewViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable TattooPreviewActivity.ProxyClick click);

  @Nullable
  public TattooPreviewActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component from DataBindingUtil. When attachToRoot is true,
   * LayoutInflater adds the inflated tree to root.
   */
  @NonNull
  public static ActivityTattooPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component straight to inflateInternal. The layout resource is fixed, so only
   * this layout can be produced here.
   */
  @NonNull
  @Deprecated
  public static ActivityTattooPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityTattooPreviewBinding>inflateInternal(inflater, R.layout.activity_tattoo_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTattooPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater applies no parent layout params to the root
    // element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTattooPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityTattooPreviewBinding>inflateInternal(inflater, R.layout.activity_tattoo_preview, null, false, bindingComponent);
  }

  /**
   * The view must already be the root of an inflated activity_tattoo_preview layout, because the
   * layout id passed on is fixed.
   */
  @NonNull
  public static ActivityTattooPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTattooPreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityTattooPreviewBinding)bind(bindingComponent, view, R.layout.activity_tattoo_preview);
  }
}
