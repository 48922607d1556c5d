/*
 * Declares the typed handle for the PDF document cut layout. The constructor stores twenty-one
 * view references. Four bindable variables are exposed through getters, and their abstract setters
 * are implemented by a concrete subclass. Static factories serve
 * R.layout.activity_pdf_document_cut, and the ones without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which call the base
 * class's inflateInternal or bind.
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
import com.fentevia.tattoogo.ui.activity.PdfDocumentCutActivity;
import com.fentevia.tattoogo.vm.PdfDocumentCutViewModel;
import com.fentevia.tattoogo.widget.AdJustNumberInputView;
import com.fentevia.tattoogo.widget.AddReduceView;
import com.fentevia.tattoogo.widget.SwitchLayout;

public abstract class ActivityPdfDocumentCutBinding extends ViewDataBinding {


    /**
     * Protected so the subclass setter can assign it; the getter only returns what was last
     * stored.
     */
    @Bindable
    protected PdfDocumentCutActivity.ProxyClick mClick;

    public PdfDocumentCutActivity.ProxyClick getClick() {
        return mClick;
    }
    /**
     * Abstract, as are the other three setters, so each store and any dirty-bit handling is
     * written in the subclass.
     */
    public abstract void setClick(@Nullable PdfDocumentCutActivity.ProxyClick input);


    @Bindable
    protected PdfDocumentCutViewModel mVm;

    public PdfDocumentCutViewModel getVm() {
        return mVm;
    }
    public abstract void setVm(@Nullable PdfDocumentCutViewModel input);


    /**
     * Two String variables, mOriginalSize and mUnitStr, sit beside the click proxy and the view
     * model; how they reach the views depends on the subclass.
     */
    @Bindable
    protected String mOriginalSize;

    public String getOriginalSize() {
        return mOriginalSize;
    }
    public abstract void setOriginalSize(@Nullable String input);


    @Bindable
    protected String mUnitStr;

    public String getUnitStr() {
        return mUnitStr;
    }
    public abstract void setUnitStr(@Nullable String input);
  /**
   * Fields are final and non-null: the subclass resolves each one from the layout before calling
   * the constructor, which only copies them.
   */
  @NonNull
  public final AddReduceView addReduceView;
  @NonNull
  public final AdJustNumberInputView editHeight;
  @NonNull
  public final AdJustNumberInputView editWidth;
  @NonNull
  public final FrameLayout flBottom;
  @NonNull
  public final FrameLayout flCut;
  @NonNull
  public final ImageView ivEqualCut;
  @NonNull
  public final ImageView ivSizeCut;
  @NonNull
  public final LinearLayout llBottomEqualCut;
  @NonNull
  public final LinearLayout llBottomSizeCut;
  @NonNull
  public final LinearLayout llFunction;
  @NonNull
  public final RelativeLayout rlEqualCut;
  @NonNull
  public final RelativeLayout rlRoot;
  @NonNull
  public final RelativeLayout rlSizeCut;
  @NonNull
  public final SwitchLayout switchEqualCutApplyAll;
  @NonNull
  public final SwitchLayout switchLock;
  @NonNull
  public final SwitchLayout switchSizeCutApplyAll;
  @NonNull
  public final TextView tvCutCount;
  @NonNull
  public final TextView tvEqualCut;
  @NonNull
  public final TextView tvHeightTip;
  @NonNull
  public final TextView tvSizeCut;
  @NonNull
  public final TextView tvWidthTip;

  /**
   * Argument order must match the subclass's super call exactly, since several parameters share a
   * type (three LinearLayouts, three RelativeLayouts, three SwitchLayouts, five TextViews), and a
   * swap would still compile.
   */
  protected ActivityPdfDocumentCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddReduceView addReduceView, AdJustNumberInputView editHeight,
      AdJustNumberInputView editWidth, FrameLayout flBottom, FrameLayout flCut,
      ImageView ivEqualCut, ImageView ivSizeCut, LinearLayout llBottomEqualCut,
      LinearLayout llBottomSizeCut, LinearLayout llFunction, RelativeLayout rlEqualCut,
      RelativeLayout rlRoot, RelativeLayout rlSizeCut, SwitchLayout switchEqualCutApplyAll,
      SwitchLayout switchLock, SwitchLayout switchSizeCutApplyAll, TextView tvCutCount,
      TextView tvEqualCut, TextView tvHeightTip, TextView tvSizeCut, TextView tvWidthTip) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addReduceView = addReduceView;
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.flBottom = flBottom;
    this.flCut = flCut;
    this.ivEqualCut = ivEqualCut;
    this.ivSizeCut = ivSizeCut;
    this.llBottomEqualCut = llBottomEqualCut;
    this.llBottomSizeCut = llBottomSizeCut;
    this.llFunction = llFunction;
    this.rlEqualCut = rlEqualCut;
    this.rlRoot = rlRoot;
    this.rlSizeCut = rlSizeCut;
    this.switchEqualCutApplyAll = switchEqualCutApplyAll;
    this.switchLock = switchLock;
    this.switchSizeCutApplyAll = switchSizeCutApplyAll;
    this.tvCutCount = tvCutCount;
    this.tvEqualCut = tvEqualCut;
    this.tvHeightTip = tvHeightTip;
    this.tvSizeCut = tvSizeCut;
    this.tvWidthTip = tvWidthTip;
  }

  @NonNull
  public static ActivityPdfDocumentCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPdfDocumentCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<ActivityPdfDocumentCutBinding>inflateInternal(inflater, R.layout.activity_pdf_document_cut, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityPdfDocumentCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPdfDocumentCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the returned root carries no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityPdfDocumentCutBinding>inflateInternal(inflater, R.layout.activity_pdf_document_cut, null, false, component);
  }
  @NonNull
  public static ActivityPdfDocumentCutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout and does not inflate a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPdfDocumentCutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast here to this type.
    return (ActivityPdfDocumentCutBinding)bind(component, view, R.layout.activity_pdf_document_cut);
  }
}
