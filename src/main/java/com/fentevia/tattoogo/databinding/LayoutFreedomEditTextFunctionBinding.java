/*
 * Holds typed references to the views of the layout_freedom_edit_text_function layout, plus two
 * bindable variables: the FreedomEditTextFunctionLayout that supplies button text colors and the
 * ProxyClick that receives button taps. A subclass resolves the views, passes them to the
 * constructor and implements the two setters. The static inflate and bind methods are the entry
 * points. The overloads without a component fill in DataBindingUtil's default component, and the
 * component overloads hand the layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeTextView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.FreedomEditTextFunctionLayout;
import com.fentevia.tattoogo.widget.drawingboard.input.view.LabelAttributeFunctionView;
import com.fentevia.tattoogo.widget.tablayout.SlidingTabLayout2;

public abstract class LayoutFreedomEditTextFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downBtn;

  @NonNull
  public final ShapeTextView editBtn;

  @NonNull
  public final ShapeTextView fontBtn;

  @NonNull
  public final Group fontTab;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView styleBtn;

  @NonNull
  public final Group styleGroup;

  @NonNull
  public final SlidingTabLayout2 tabOperation;

  @NonNull
  public final LabelAttributeFunctionView viewAlignment;

  @NonNull
  public final LabelAttributeFunctionView viewCurrentContent;

  @NonNull
  public final LabelAttributeFunctionView viewFontSize;

  @NonNull
  public final LabelAttributeFunctionView viewFontStyle;

  @NonNull
  public final LabelAttributeFunctionView viewLineSpace;

  @NonNull
  public final LabelAttributeFunctionView viewWordSpace;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Read back by getLayout; only the subclass setter writes it, and that setter also schedules a
   * rebind of the button colors.
   */
  @Bindable
  protected FreedomEditTextFunctionLayout mLayout;

  /**
   * Tap target that the subclass reads when a click happens, so replacing it takes effect on the
   * next tap.
   */
  @Bindable
  protected FreedomEditTextFunctionLayout.ProxyClick mClick;

  /**
   * The subclass passes each view already cast from its binding slots. _localFieldCount is the
   * number of observable fields the base class can track, and this layout's subclass passes three.
   */
  protected LayoutFreedomEditTextFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView downBtn, ShapeTextView editBtn, ShapeTextView fontBtn,
      Group fontTab, View line, ConstraintLayout rootView, ShapeTextView styleBtn, Group styleGroup,
      SlidingTabLayout2 tabOperation, LabelAttributeFunctionView viewAlignment,
      LabelAttributeFunctionView viewCurrentContent, LabelAttributeFunctionView viewFontSize,
      LabelAttributeFunctionView viewFontStyle, LabelAttributeFunctionView viewLineSpace,
      LabelAttributeFunctionView viewWordSpace, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downBtn = downBtn;
    this.editBtn = editBtn;
    this.fontBtn = fontBtn;
    this.fontTab = fontTab;
    this.line = line;
    this.rootView = rootView;
    this.styleBtn = styleBtn;
    this.styleGroup = styleGroup;
    this.tabOperation = tabOperation;
    this.viewAlignment = viewAlignment;
    this.viewCurrentContent = viewCurrentContent;
    this.viewFontSize = viewFontSize;
    this.viewFontStyle = viewFontStyle;
    this.viewLineSpace = viewLineSpace;
    this.viewWordSpace = viewWordSpace;
    this.vp2 = vp2;
  }

  public abstract void setLayout(@Nullable FreedomEditTextFunctionLayout layout);

  @Nullable
  public FreedomEditTextFunctionLayout getLayout() {
    return mLayout;
  }

  public abstract void setClick(@Nullable FreedomEditTextFunctionLayout.ProxyClick click);

  @Nullable
  public FreedomEditTextFunctionLayout.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutFreedomEditTextFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFreedomEditTextFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; otherwise parent only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutFreedomEditTextFunctionBinding>inflateInternal(inflater, R.layout.layout_freedom_edit_text_function, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutFreedomEditTextFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFreedomEditTextFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is not attached anywhere and gets no layout parameters from a
    // container.
    return ViewDataBinding.<LayoutFreedomEditTextFunctionBinding>inflateInternal(inflater, R.layout.layout_freedom_edit_text_function, null, false, component);
  }

  @NonNull
  public static LayoutFreedomEditTextFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFreedomEditTextFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout and casts the binding that ViewDataBinding
    // returns for this layout id.
    return (LayoutFreedomEditTextFunctionBinding)bind(component, view, R.layout.layout_freedom_edit_text_function);
  }
}
