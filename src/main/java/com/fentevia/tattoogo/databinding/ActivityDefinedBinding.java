/*
 * Declares the view holder for the activity_defined layout. It holds six public final view
 * references, set once by the constructor, and static factories that either inflate that layout or
 * bind a view already inflated from it. The overloads without a component fetch DataBindingUtil's
 * default component and pass it to the deprecated overloads that take one explicitly.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.ScanCodeView;

public abstract class ActivityDefinedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView flushBtn;

  @NonNull
  public final View point;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final ScanCodeView scanArea;

  /**
   * _localFieldCount goes to the base class unchanged. The implementing class supplies the six
   * views in this parameter order.
   */
  protected ActivityDefinedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, View fakeStatusBar, ImageView flushBtn, View point, FrameLayout rim,
      ScanCodeView scanArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.fakeStatusBar = fakeStatusBar;
    this.flushBtn = flushBtn;
    this.point = point;
    this.rim = rim;
    this.scanArea = scanArea;
  }

  @NonNull
  public static ActivityDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate rules. The layout id picks which binding
    // class inflateInternal returns.
    return ViewDataBinding.<ActivityDefinedBinding>inflateInternal(inflater, R.layout.activity_defined, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDefinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ActivityDefinedBinding>inflateInternal(inflater, R.layout.activity_defined, null, false, component);
  }

  @NonNull
  public static ActivityDefinedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDefinedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from activity_defined, because bind selects the binding
    // type by that layout id.
    return (ActivityDefinedBinding)bind(component, view, R.layout.activity_defined);
  }
}
