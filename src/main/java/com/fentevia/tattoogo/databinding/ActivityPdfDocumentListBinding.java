package com.fentevia.tattoogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity;
import com.fentevia.tattoogo.vm.PdfDocumentListViewModel;
import com.fentevia.tattoogo.widget.TitleBarLayout;

/**
 * Base binding for the PDF list screen. The fields are views with ids. mVm and mClick are the
 * layout variables, set through the abstract setters.
 */
public abstract class ActivityPdfDocumentListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout flSetting;
    @NonNull
    public final ImageView ivCheckAll;
    @NonNull
    public final LinearLayout llCheckAll;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView tvDeleteCount;
    @NonNull
    public final TextView tvImportFile;

	/**
	 * Protected, so that only the generated subclass writes them, and only through setVm and
	 * setClick.
	 */
	@Bindable
	protected PdfDocumentListViewModel mVm;
	@Bindable
	protected PdfDocumentListActivity.ProxyClick mClick;
    /**
     * The view arguments arrive in the order the subclass casts them from its bindings array.
     * Reordering either side mismatches the fields.
     */
    protected ActivityPdfDocumentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout flSetting
        , ImageView ivCheckAll
        , LinearLayout llCheckAll
        , LinearLayout llDelete
        , LinearLayout llEmpty
        , RecyclerView rv
        , TitleBarLayout titleBar
        , TextView tvDeleteCount
        , TextView tvImportFile
    ) {
        super(_bindingComponent, _root, _localFieldCount);
this.flSetting = flSetting;
this.ivCheckAll = ivCheckAll;
this.llCheckAll = llCheckAll;
this.llDelete = llDelete;
this.llEmpty = llEmpty;
this.rv = rv;
this.titleBar = titleBar;
this.tvDeleteCount = tvDeleteCount;
this.tvImportFile = tvImportFile;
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
	public static ActivityPdfDocumentListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// Deprecated form. Any non-null bindingComponent must be a DataBindingComponent for the
		// layout's binding adapters to resolve.
		return ViewDataBinding.<ActivityPdfDocumentListBinding>inflateInternal(layoutInflater, R.layout.activity_pdf_document_list, root, attachToRoot, bindingComponent);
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
	public static ActivityPdfDocumentListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and no attach, so the layout params in the root element of the
		// XML are not applied.
		return ViewDataBinding.<ActivityPdfDocumentListBinding>inflateInternal(layoutInflater, R.layout.activity_pdf_document_list, null, false, bindingComponent);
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
	public static ActivityPdfDocumentListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses DataBindingUtil's default component, which may be null.
		return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	* Inflates a view hierarchy from the specified xml resource.
	*
	* @param layoutInflater The LayoutInflater object to inflate the resource.
	* @return root views or binding views.
	*/
	@NonNull
	public static ActivityPdfDocumentListBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
	public static ActivityPdfDocumentListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The result is null when the view's tag does not match activity_pdf_document_list.
		return (ActivityPdfDocumentListBinding)bind(bindingComponent, view, R.layout.activity_pdf_document_list);
	}
	/**
	* Binds the specified view to a data binding.
	* @param view The view being binded.
	* @return An instance of the data binding class.
	*/
	@NonNull
	public static ActivityPdfDocumentListBinding bind(@NonNull View view) {
		// Marked NonNull, but it passes through the nullable result of the two-argument bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

    public abstract void setVm(@Nullable PdfDocumentListViewModel Vm);
    public abstract void setClick(@Nullable PdfDocumentListActivity.ProxyClick Click);
    /**
     * Returns the last value given to setVm. It is null until the owning activity sets it.
     */
    @Nullable
    public PdfDocumentListViewModel getVm() {
        return mVm;
    }

    @Nullable
    public PdfDocumentListActivity.ProxyClick getClick() {
        return mClick;
    }

}
