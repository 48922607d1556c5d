/*
 * Declares the typed handle for the line-art layout. The constructor stores eleven views handed in
 * by a concrete subclass. Three bindable variables are read through getters, and their setters are
 * left to that subclass. Static factories inflate or bind R.layout.activity_line_art, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which do the real work.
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
import com.fentevia.tattoogo.ui.activity.LineArtActivity;
import com.fentevia.tattoogo.vm.LineArtViewModel;
import com.fentevia.tattoogo.widget.HeaderConfirmView;
import com.fentevia.tattoogo.widget.SegmentationSeekBar;
import com.fentevia.tattoogo.widget.SwitchLayout;

public abstract class ActivityLineArtBinding extends ViewDataBinding {


    /**
     * Bindable fields are protected so the subclass setter can write them; the getters only return
     * the stored value.
     */
    @Bindable
    protected String mOriginalSize;

    public String getOriginalSize() {
        return mOriginalSize;
    }
    /**
     * Abstract because the subclass decides whether storing a value also marks views for rebind.
     */
    public abstract void setOriginalSize(@Nullable String input);


    @Bindable
    protected LineArtActivity.ProxyClick mClick;

    public LineArtActivity.ProxyClick getClick() {
        return mClick;
    }
    public abstract void setClick(@Nullable LineArtActivity.ProxyClick input);


    @Bindable
    protected LineArtViewModel mVm;

    public LineArtViewModel getVm() {
        return mVm;
    }
    public abstract void setVm(@Nullable LineArtViewModel input);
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
  public final SegmentationSeekBar seekBarLineArt;
  @NonNull
  public final SegmentationSeekBar seekBarLineClean;
  @NonNull
  public final SegmentationSeekBar seekBarLineDetail;
  @NonNull
  public final SwitchLayout switchApplyAll;
  @NonNull
  public final SwitchLayout switchOriginalImageMode;
  @NonNull
  public final TextView tvLineArt;

  /**
   * Views arrive already located and cast by the subclass's mapping, so each field is final and
   * never reassigned; _localFieldCount tells the base class how many observable slots to track.
   */
  protected ActivityLineArtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRootPicture, HeaderConfirmView headerTitle, ImageView ivPicture,
      LinearLayout llFunction, RelativeLayout rlRoot, SegmentationSeekBar seekBarLineArt,
      SegmentationSeekBar seekBarLineClean, SegmentationSeekBar seekBarLineDetail,
      SwitchLayout switchApplyAll, SwitchLayout switchOriginalImageMode, TextView tvLineArt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootPicture = flRootPicture;
    this.headerTitle = headerTitle;
    this.ivPicture = ivPicture;
    this.llFunction = llFunction;
    this.rlRoot = rlRoot;
    this.seekBarLineArt = seekBarLineArt;
    this.seekBarLineClean = seekBarLineClean;
    this.seekBarLineDetail = seekBarLineDetail;
    this.switchApplyAll = switchApplyAll;
    this.switchOriginalImageMode = switchOriginalImageMode;
    this.tvLineArt = tvLineArt;
  }

  @NonNull
  public static ActivityLineArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component path; attachToRoot true adds the inflated tree to root, otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityLineArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<ActivityLineArtBinding>inflateInternal(inflater, R.layout.activity_line_art, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityLineArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityLineArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityLineArtBinding>inflateInternal(inflater, R.layout.activity_line_art, null, false, component);
  }
  @NonNull
  public static ActivityLineArtBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no inflation happens here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityLineArtBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this abstract type before it is returned.
    return (ActivityLineArtBinding)bind(component, view, R.layout.activity_line_art);
  }
}
