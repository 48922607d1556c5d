/*
 * Declares the typed view handles and the two bindable variables for the print preview layout, and
 * offers static factories that inflate or bind that layout. The subclass fills every final view
 * field through the protected constructor and implements setVm and setClick to store a variable
 * and react to it. This class only stores those variables in mVm and mClick and hands them back
 * through the getters. Callers either inflate a new view tree or wrap an already inflated root
 * with bind, and then hand over the view model and click handler through the setters.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeTextView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity;
import com.fentevia.tattoogo.vm.PrintPreviewViewModel;
import com.fentevia.tattoogo.widget.SwitchLayout;
import com.fentevia.tattoogo.widget.TitleBarLayout;

public abstract class ActivityPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAntiWrinkleDensity;

  @NonNull
  public final LinearLayout llPrintRange;

  @NonNull
  public final LinearLayout llViewpager;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchLayout switchAntiWrinkleLine;

  @NonNull
  public final SwitchLayout switchAuxiliaryCuttingLine;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ShapeTextView tvAntiWrinkleDark;

  @NonNull
  public final ShapeTextView tvAntiWrinkleLight;

  @NonNull
  public final ShapeTextView tvDensityDark;

  @NonNull
  public final ShapeTextView tvDensityLight;

  @NonNull
  public final ShapeTextView tvDensityMedium;

  @NonNull
  public final TextView tvDensityTitle;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPaperDesc;

  @NonNull
  public final ShapeTextView tvPrintModelDefalut;

  @NonNull
  public final ShapeTextView tvPrintModelReal;

  @NonNull
  public final ShapeTextView tvPrintRangeAll;

  @NonNull
  public final ShapeTextView tvPrintRangeCustom;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * View model whose observable fields drive visibility and text. It stays null until the
   * subclass's setVm stores one, and getVm returns it as is.
   */
  @Bindable
  protected PrintPreviewViewModel mVm;

  /**
   * Click target that the subclass reads each time a bound view is tapped. While it is null, taps
   * are ignored.
   */
  @Bindable
  protected PrintPreviewActivity.ProxyClick mClick;

  /**
   * Receives the views already found in the inflated tree and the number of observable slots the
   * subclass tracks. The arguments must come in this exact order, since each is assigned straight
   * to the matching final field.
   */
  protected ActivityPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivLeft, ImageView ivRight, LinearLayout llAntiWrinkleDensity,
      LinearLayout llPrintRange, LinearLayout llViewpager, RelativeLayout rlBottom,
      RecyclerView rv, SwitchLayout switchAntiWrinkleLine, SwitchLayout switchAuxiliaryCuttingLine,
      TitleBarLayout titleBar, ShapeTextView tvAntiWrinkleDark, ShapeTextView tvAntiWrinkleLight,
      ShapeTextView tvDensityDark, ShapeTextView tvDensityLight, ShapeTextView tvDensityMedium,
      TextView tvDensityTitle, TextView tvPage, TextView tvPaperDesc,
      ShapeTextView tvPrintModelDefalut, ShapeTextView tvPrintModelReal,
      ShapeTextView tvPrintRangeAll, ShapeTextView tvPrintRangeCustom, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llAntiWrinkleDensity = llAntiWrinkleDensity;
    this.llPrintRange = llPrintRange;
    this.llViewpager = llViewpager;
    this.rlBottom = rlBottom;
    this.rv = rv;
    this.switchAntiWrinkleLine = switchAntiWrinkleLine;
    this.switchAuxiliaryCuttingLine = switchAuxiliaryCuttingLine;
    this.titleBar = titleBar;
    this.tvAntiWrinkleDark = tvAntiWrinkleDark;
    this.tvAntiWrinkleLight = tvAntiWrinkleLight;
    this.tvDensityDark = tvDensityDark;
    this.tvDensityLight = tvDensityLight;
    this.tvDensityMedium = tvDensityMedium;
    this.tvDensityTitle = tvDensityTitle;
    this.tvPage = tvPage;
    this.tvPaperDesc = tvPaperDesc;
    this.tvPrintModelDefalut = tvPrintModelDefalut;
    this.tvPrintModelReal = tvPrintModelReal;
    this.tvPrintRangeAll = tvPrintRangeAll;
    this.tvPrintRangeCustom = tvPrintRangeCustom;
    this.viewPager = viewPager;
  }

  /**
   * The subclass implements this by storing the model, marking the bindings that depend on it as
   * dirty and asking for a rebind.
   */
  public abstract void setVm(@Nullable PrintPreviewViewModel vm);

  @Nullable
  public PrintPreviewViewModel getVm() {
    return mVm;
  }

  /**
   * The subclass implements this by storing the handler. Taps pick it up at click time, so no
   * listener has to be re-attached.
   */
  public abstract void setClick(@Nullable PrintPreviewActivity.ProxyClick click);

  @Nullable
  public PrintPreviewActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates R.layout.activity_print_preview with the default binding component. When attachToRoot
   * is true the new tree is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component and passes it through to inflateInternal with
   * the fixed layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_print_preview, using the default
   * component.
   */
  public static ActivityPrintPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fixed layout id so that the binding created matches activity_print_preview, then
   * narrows the result to this type.
   */
  @Deprecated
  public static ActivityPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrintPreviewBinding)bind(component, view, R.layout.activity_print_preview);
  }
}
