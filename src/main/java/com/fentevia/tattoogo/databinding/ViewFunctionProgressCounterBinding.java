/*
 * Gives typed, final handles to the three views of the view_function_progress_counter layout and
 * the static ways to get a binding for it. Every inflate overload ends in inflateInternal with
 * that layout id, and both bind overloads end in the base bind with the same id, so callers never
 * pass a layout themselves. The overloads without a component fill one in with
 * DataBindingUtil.getDefaultComponent before delegating.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.widget.drawingboard.input.view.IndicatorSeekBar;

/**
 * Binding for ProgressCounterView's row: minus button, seek bar and plus button.
 */
public abstract class ViewFunctionProgressCounterBinding extends ViewDataBinding {
  /**
   * The plus button; like the other two view fields it is set once by the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDec;

  /**
   * The seek bar between the two buttons, of the project's IndicatorSeekBar type.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  /**
   * Subclasses pass the views already found in the inflated tree, in the order plus, minus, seek
   * bar; the local field count goes straight to ViewDataBinding.
   */
  protected ViewFunctionProgressCounterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivAdd
      , ImageView ivDec
      , IndicatorSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.seekBar = seekBar;
  }

  @NonNull
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFunctionProgressCounterBinding>inflateInternal(inflater, R.layout.view_function_progress_counter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return ViewDataBinding.<ViewFunctionProgressCounterBinding>inflateInternal(inflater, R.layout.view_function_progress_counter, null, false, component);
  }

  @NonNull
  public static ViewFunctionProgressCounterBinding bind(@NonNull View view) {
    // For a view already inflated from this layout by some other means, such as a custom view
    // inflating its own content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of view_function_progress_counter; any other layout fails the cast.
   */
  @NonNull
  @Deprecated
  public static ViewFunctionProgressCounterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFunctionProgressCounterBinding)bind(component, view, R.layout.view_function_progress_counter);
  }
}
