/*
 * Declares the abstract binding for the print range screen. It holds final references to the views
 * found at inflation, plus two bindable variables, a view model and a click proxy, whose setters a
 * subclass supplies. Every static inflate and bind overload resolves to the same layout resource.
 * The overloads without a component pass the default data binding component, and each casts the
 * result to this type.
 */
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
import com.fentevia.tattoogo.ui.activity.PrintRangeActivity;
import com.fentevia.tattoogo.vm.PrintRangeViewModel;
import com.fentevia.tattoogo.widget.TitleBarLayout;

/**
 * 打印范围 选择
 * 变量登记模板
 *
 * @see ActivityPrintRangeBindingImpl
 */
public abstract class ActivityPrintRangeBinding extends ViewDataBinding {

    //设置
    public final ConstraintLayout flSetting;
    public final ImageView ivCheckAll;
    public final LinearLayout llCheckAll;
    public final LinearLayout llConfirm;


    //列表
    public final RecyclerView rv;
    public final TitleBarLayout titleBar;
    public final TextView tvSelectCount;


    //操作类
    @Bindable
    protected PrintRangeViewModel mVm;
    @Bindable
    protected PrintRangeActivity.ProxyClick mClick;


    /**
     * View fields are assigned once here from arguments the subclass picks out of its mapped view
     * array, so they stay fixed for the life of the binding.
     */
    protected ActivityPrintRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout flSetting, ImageView ivCheckAll, LinearLayout llCheckAll, LinearLayout llConfirm, RecyclerView rv, TitleBarLayout titleBar, TextView tvSelectCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSetting = flSetting;
        this.ivCheckAll = ivCheckAll;
        this.llCheckAll = llCheckAll;
        this.llConfirm = llConfirm;
        this.rv = rv;
        this.titleBar = titleBar;
        this.tvSelectCount = tvSelectCount;
    }

    /**
     * Whether storing a new view model marks anything dirty or schedules a rebind is left to the
     * subclass.
     */
    public abstract void setVm(@Nullable PrintRangeViewModel vm);

    @Nullable
    public PrintRangeViewModel getVm() {
        return mVm;
    }

    /**
     * The subclass decides whether a new click proxy triggers a rebind; clicks read the stored
     * proxy at the moment they happen.
     */
    public abstract void setClick(@Nullable PrintRangeActivity.ProxyClick Click);

    @Nullable
    public PrintRangeActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPrintRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_print_range, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrintRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrintRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPrintRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_print_range, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static ActivityPrintRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrintRangeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPrintRangeBinding) bind(component, view, R.layout.activity_print_range);
    }
}
