package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity;
import com.fentevia.tattoogo.vm.PdfDocumentDetailViewModel;
import com.fentevia.tattoogo.widget.TitleBarLayout;

/**
 * Base binding for the PDF detail screen. It holds the views that have ids and the two bindable
 * variables that the Impl subclass fills in.
 */
public abstract class ActivityPdfDocumentDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final LinearLayout llConvertLineArt;
    @NonNull
    public final LinearLayout llCrop;
    @NonNull
    public final LinearLayout llCut;
    @NonNull
    public final LinearLayout llRestore;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final ViewPager2 viewPager;

	/**
	 * Written only by the subclass setters. The getters return whatever was last set, which may be
	 * null.
	 */
	@Bindable
	protected PdfDocumentDetailViewModel mVm;
	@Bindable
	protected PdfDocumentDetailActivity.ProxyClick mClick;
    /**
     * _localFieldCount is the number of observable fields this binding watches. The Impl passes 0.
     */
    protected ActivityPdfDocumentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLeft
        , ImageView ivRight
        , LinearLayout llConvertLineArt
        , LinearLayout llCrop
        , LinearLayout llCut
        , LinearLayout llRestore
        , TitleBarLayout titleBar
        , TextView tvPage
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
this.ivLeft = ivLeft;
this.ivRight = ivRight;
this.llConvertLineArt = llConvertLineArt;
this.llCrop = llCrop;
this.llCut = llCut;
this.llRestore = llRestore;
this.titleBar = titleBar;
this.tvPage = tvPage;
this.viewPager = viewPager;
    }




	/**
	* Inflates a view hierarchy from the specified xml resource.
	*
	* @param layoutInflater The LayoutInflater object to inflate the resource.
	* @param root In the view hierarchy, if attachToRoot is set to true, then it is root;
	*             if attachToRoot is set to false then The attachToRoot parameter determines whether root is ultimately the parent
	*             of the newly inflated hierarchy. If attachToRoot is true, then the LayoutParams specified in the xml are used,
	*             otherwise, then the LayoutParams specified by th generated databinding class used to inflate the hierarchy are used;
	* @param attachToRoot Whether is the root of the inflated hierarchy. If false, root is only used to create the correct subclass of LayoutParams .
	* @param bindingComponent The <code>DataBindingComponent</code> or null, but in order to enable <code>BindingAdapter</code>,
	*                         it needs to be an implementation of the <code>DataBindingComponent</code> interface;
	* @return root views or binding views.
	*/
	@Deprecated
	@NonNull
	public static ActivityPdfDocumentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The deprecated overloads take the component as an Object. Any non-null value must be a
		// DataBindingComponent for the binding adapters to work.
		return ViewDataBinding.<ActivityPdfDocumentDetailBinding>inflateInternal(layoutInflater, R.layout.activity_pdf_document_detail, root, attachToRoot, bindingComponent);
	}
	/**
	* Inflates a view hierarchy from the specified xml resource.
	*
	* @param layoutInflater The LayoutInflater object to inflate the resource.
	* @param bindingComponent The <code>DataBindingComponent</code> or null, but in order to enable <code>BindingAdapter</code>,
	*                         it needs to be an implementation of the <code>DataBindingComponent</code> interface;
	* @return root views or binding views.
	*/
	@Deprecated
	@NonNull
	public static ActivityPdfDocumentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
		return ViewDataBinding.<ActivityPdfDocumentDetailBinding>inflateInternal(layoutInflater, R.layout.activity_pdf_document_detail, null, false, bindingComponent);
	}
	/**
	* Inflates a view hierarchy from the specified xml resource.
	*
	* @param layoutInflater The LayoutInflater object to inflate the resource.
	* @param root In the view hierarchy, if attachToRoot is set to true, then it is root;
	*             if attachToRoot is set to false then The attachToRoot parameter determines whether root is ultimately the parent
	*             of the newly inflated hierarchy. If attachToRoot is true, then the LayoutParams specified in the xml are used,
	*             otherwise, then the LayoutParams specified by th generated databinding class used to inflate the hierarchy are used;
	* @param attachToRoot Whether is the root of the inflated hierarchy. If false, root is only used to create the correct subclass of LayoutParams .
	* @return root views or binding views.
	*/
	@NonNull
	public static ActivityPdfDocumentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The non-deprecated forms use the process-wide default component, which is null unless
		// one was installed through DataBindingUtil.
		return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	* Inflates a view hierarchy from the specified xml resource.
	*
	* @param layoutInflater The LayoutInflater object to inflate the resource.
	* @return root views or binding views.
	*/
	@NonNull
	public static ActivityPdfDocumentDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}
	/**
	* Binds the specified view to a data binding.
	* @param view The view being binded.
	* @param bindingComponent The <code>DataBindingComponent</code> or null, but in order to enable <code>BindingAdapter</code>,
	*                         it needs to be an implementation of the <code>DataBindingComponent</code> interface;
	* @return An instance of the data binding class.
	*/
	@Deprecated
	@Nullable
	public static ActivityPdfDocumentDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Returns null when the view was not inflated from activity_pdf_document_detail, even
		// though the single-argument bind is marked NonNull.
		return (ActivityPdfDocumentDetailBinding)bind(bindingComponent, view, R.layout.activity_pdf_document_detail);
	}
	/**
	* Binds the specified view to a data binding.
	* @param view The view being binded.
	* @return An instance of the data binding class.
	*/
	@NonNull
	public static ActivityPdfDocumentDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

    /**
     * vm is declared as a binding variable, but the Impl only stores it. Calling this does not
     * refresh any view.
     */
    public abstract void setVm(@Nullable PdfDocumentDetailViewModel Vm);
    public abstract void setClick(@Nullable PdfDocumentDetailActivity.ProxyClick Click);
    @Nullable
    public PdfDocumentDetailViewModel getVm() {
        return mVm;
    }

    @Nullable
    public PdfDocumentDetailActivity.ProxyClick getClick() {
        return mClick;
    }

}
