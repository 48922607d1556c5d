/*
 * Gives typed access to the item_font_material layout. It has six view fields: the cover and
 * download images, the rlRoot container, tvFontName, the FontDownloadProgressView and the
 * ShapeView stroke. It also has two bindable variables: click of type
 * FontLibraryFragment.ProxyClick and model of type FontTattooMaterials. Their setters are abstract
 * so the concrete subclass can mark each one dirty and schedule a rebind, while the getters return
 * the protected fields directly. Instances come from the inflate overloads or from bind on an
 * existing view, and the component-less overloads forward DataBindingUtil's default component.
 */
package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.model.FontTattooMaterials;
import com.fentevia.tattoogo.ui.fragment.FontLibraryFragment;
import com.fentevia.tattoogo.widget.FontDownloadProgressView;

public abstract class ItemFontMaterialBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFontCover;
    @NonNull
    public final ImageView ivOptionalDownloads;
    @NonNull
    public final ShapeRelativeLayout rlRoot;
    @NonNull
    public final TextView tvFontName;
    @NonNull
    public final FontDownloadProgressView viewDownloadProgress;
    @NonNull
    public final ShapeView viewStroke;
    /**
     * Click handler the subclass calls with the current model when rlRoot is clicked; it is null
     * until setClick.
     */
    @Bindable
    protected FontLibraryFragment.ProxyClick mClick;
    /**
     * Item whose font name is shown in tvFontName; the subclass tolerates null and then passes
     * null text.
     */
    @Bindable
    protected FontTattooMaterials mModel;

    /**
     * The argument order follows the field declarations; a subclass supplies the views after
     * locating them in the inflated tree.
     */
    protected ItemFontMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFontCover, ImageView ivOptionalDownloads, ShapeRelativeLayout rlRoot
        , TextView tvFontName, FontDownloadProgressView viewDownloadProgress, ShapeView viewStroke) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFontCover = ivFontCover;
        this.ivOptionalDownloads = ivOptionalDownloads;
        this.rlRoot = rlRoot;
        this.tvFontName = tvFontName;
        this.viewDownloadProgress = viewDownloadProgress;
        this.viewStroke = viewStroke;
    }

    /**
     * Implementations store the handler and request a rebind; no view is rewritten for it.
     */
    public abstract void setClick(@Nullable FontLibraryFragment.ProxyClick click);

    @Nullable
    public FontLibraryFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so tvFontName is
     * refreshed on the next pass.
     */
    public abstract void setModel(@Nullable FontTattooMaterials Model);

    @Nullable
    public FontTattooMaterials getModel() {
        return mModel;
    }

    @NonNull
    public static ItemFontMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemFontMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: no parent, nothing attached.
        return ViewDataBinding.<ItemFontMaterialBinding>inflateInternal(inflater, R.layout.item_font_material, null, false, component);
    }

    @NonNull
    public static ItemFontMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemFontMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the tree is added to root as a child.
        return ViewDataBinding.<ItemFontMaterialBinding>inflateInternal(inflater, R.layout.item_font_material, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFontMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemFontMaterialBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class; the result is cast to this type.
        return (ItemFontMaterialBinding)bind(component, view, R.layout.item_font_material);
    }
}
