/*
 * Declares typed, final references to the picture-erasure layout's views and two bindable
 * variables, plus static factories that inflate or bind that layout. A subclass passes the view
 * instances to the constructor and implements setVm and setClick; the getters just return the
 * stored fields. Every inflate and bind overload ends up using R.layout.activity_picture_erasure,
 * with DataBindingUtil's default component when the caller gives none.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.PictureErasureActivity;
import com.fentevia.tattoogo.widget.EraseBgView;
import com.fentevia.tattoogo.widget.ErasePathView;
import com.fentevia.tattoogo.widget.HeaderConfirmView;

public abstract class ActivityPictureErasureBinding extends ViewDataBinding {

    /**
     * erase1 to erase5 are five views of one kind. The implementation fills them from slots 15 to
     * 19.
     */
    @NonNull
    public final ShapeView erase1;

    @NonNull
    public final ShapeView erase2;

    @NonNull
    public final ShapeView erase3;

    @NonNull
    public final ShapeView erase4;

    @NonNull
    public final ShapeView erase5;

    @NonNull
    public final FrameLayout flRootPictureErase;

    @NonNull
    public final HeaderConfirmView headerTitle;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final LinearLayout llRootEraseType;

    /**
     * Despite its name, this is a LinearLayout, and the implementation passes the layout's root
     * view (slot 0) here.
     */
    @NonNull
    public final LinearLayout rlRoot;

    @NonNull
    public final EraseBgView viewEraseBg;

    @NonNull
    public final ErasePathView viewErasePath;

    @Bindable
    protected com.fentevia.tattoogo.vm.PictureErasureViewModel mVm;

    @Bindable
    protected PictureErasureActivity.ProxyClick mClick;

    protected ActivityPictureErasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeView erase1, ShapeView erase2, ShapeView erase3, ShapeView erase4, ShapeView erase5,
        FrameLayout flRootPictureErase, HeaderConfirmView headerTitle, ImageView ivPicture,
        LinearLayout llFunction, LinearLayout llRootEraseType, LinearLayout rlRoot,
        EraseBgView viewEraseBg, ErasePathView viewErasePath) {
        // _localFieldCount is the number of observable slots the subclass can register through
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.erase1 = erase1;
        this.erase2 = erase2;
        this.erase3 = erase3;
        this.erase4 = erase4;
        this.erase5 = erase5;
        this.flRootPictureErase = flRootPictureErase;
        this.headerTitle = headerTitle;
        this.ivPicture = ivPicture;
        this.llFunction = llFunction;
        this.llRootEraseType = llRootEraseType;
        this.rlRoot = rlRoot;
        this.viewEraseBg = viewEraseBg;
        this.viewErasePath = viewErasePath;
    }

    /**
     * The implementation stores vm, marks it dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.fentevia.tattoogo.vm.PictureErasureViewModel vm);

    @Nullable
    public com.fentevia.tattoogo.vm.PictureErasureViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable PictureErasureActivity.ProxyClick click);

    @Nullable
    public PictureErasureActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityPictureErasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPictureErasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed through the explicit
        // type argument.
        return androidx.databinding.ViewDataBinding.<ActivityPictureErasureBinding>inflateInternal(inflater, R.layout.activity_picture_erasure, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPictureErasureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, for a caller that sets the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPictureErasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPictureErasureBinding>inflateInternal(inflater, R.layout.activity_picture_erasure, null, false, component);
    }

    public static ActivityPictureErasureBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout, such as one set as content by other
        // means.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPictureErasureBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the given view.
        return (ActivityPictureErasureBinding)bind(component, view, R.layout.activity_picture_erasure);
    }
}
