/*
 * Base fragment that keeps its root view across view recreation and drives lazy initialization
 * from visibility events. initPrepare is reached from onActivityCreated and from the first visible
 * setUserVisibleHint; its second call fires onFirstUserVisible, which runs initView, setListener
 * and init once per instance. Later hint changes call onUserVisible or onUserInvisible, and a
 * resume after the first, while the hint is visible, also calls onUserVisible. Disposables go into
 * mRxManager, which is cleared in onDestroy.
 */
package com.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.core.rxjava.RxManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description: 基类Fragment
 */
public abstract class CoreFragment extends Fragment {
    protected String TAG = "CoreFragment"; //获取类名称
    /**
     * Public and created at construction; the null checks below only matter if it has been set to
     * null.
     */
    public RxManager mRxManager = new RxManager();
    /**
     * These three flags start true and are set false in onCreate; onPause, onDestroyView and
     * onDestroy set them back to true.
     */
    protected boolean isDestroy = true; //该页面是否已销毁
    protected boolean isPause = true; //该页面是否已暂停
    protected boolean isDestroyView = true; //该页面布局是否已销毁
    protected LayoutInflater mInflater;
    protected View mView;
    /**
     * 页面是否显示
     */
    private boolean isShowPage;
    /**
     * 进度对话框是否可关闭
     */
    private boolean canProgressDialogDismiss = true;
    /**
     * 是否初始化数据
     */
    private boolean isInited;
    /**
     * 是否初始化准备
     */
    private boolean isPrepared;
    /**
     * 新增 标志位 当且仅当第一次 resume 的时候不调用 {@link #onUserVisible()}
     */
    private boolean isFirstResume = true;
    /**
     * 新增 标志位 当且仅当第一次 visible 的时候不调用 {@link #onUserVisible()},
     * 而是调用 {@link #initPrepare()}
     */
    private boolean isFirstVisible = true;
    /**
     * 新增 标志位 第一次 invisible 的时候不调用 {@link #onUserInvisible()},
     * 而是调用 {@link #onFirstUserInvisible()}
     */
    private boolean isFirstInvisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        isDestroy = false;
        isPause = false;
        isDestroyView = false;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // mView survives onDestroyView, so a later call reuses it and first detaches it from its
        // old parent, because Android refuses to add a view that already has a parent.
        if (mView == null) {
            mView = viewBinding();
            if(mView == null){
                // Reached only when viewBinding returns null, so a subclass must override one of
                // viewBinding or getLayoutId, since the default id is 0.
                mView = inflater.inflate(getLayoutId(), container, false);
            }
        } else {
            if (mView.getParent() != null) {
                ViewGroup rootView = (ViewGroup) mView.getParent();
                if (rootView != null) {
                    rootView.removeView(mView);
                }
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated so subclasses can color the status bar first.
        setStatusBarColor();
        super.onViewCreated(view, savedInstanceState);
    }

    //设置状态栏颜色
    public void setStatusBarColor() {
    }

    //布局view绑定
    protected View viewBinding(){
        return null;
    }

    //获取布局layout
    protected int getLayoutId(){
        return 0;
    }

    //设置监听
    protected void setListener(){}

    //初始化操作
    public void init() {
    }

    protected <T extends View> T findViewById(int id) {
        // Unchecked cast to the caller's type; throws NullPointerException before onCreateView has
        // set mView.
        return (T) mView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;

        //第一次resume时不触发可见回调
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }

        if (!isShowPage && getUserVisibleHint()) {
            isShowPage = true;
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Clearing this lets the next onResume report visibility again.
        isShowPage = false;
    }

    @Override
    public void onStart() {
        TAG = this.getClass().getSimpleName();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindView();
        isDestroyView = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Subscriptions are cleared here and not in onDestroyView, matching the cached mView that
        // outlives the view lifecycle.
        mRxManager.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls initPrepare needs; if the visible hint came first, this call
        // triggers onFirstUserVisible.
        initPrepare();
    }

    /**
     * 根据可见状态分发可见/不可见回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hint true before onActivityCreated makes initPrepare set isPrepared, and
        // onActivityCreated then fires onFirstUserVisible. A fragment never given hint true only
        // gets isPrepared set and never initializes.
        isShowPage = isVisibleToUser;
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 第二次调用时才触发 {@link #onFirstUserVisible()}
     */
    public synchronized void initPrepare() {
        // Every call after the first reaches onFirstUserVisible; isInited there stops
        // initialization from repeating.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        mRxManager.add(disposable);
    }

    protected void addDisposables(List<Disposable> subs) {
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        mRxManager.add(subs);
    }

    /**
     * 当第一次fragment可见时调用
     */
    public void onFirstUserVisible() {
        // isInited is never reset, so a view recreated after onDestroyView is not initialized
        // again; the cached mView is reused instead.
        if (!isInited) {
            initView();
            setListener();
            init();
            isInited = true;
        }
    }

    /**
     * 当fragment从可见状态变为不可见状态时调用
     */
    public void onUserInvisible() {
    }

    /**
     * 当第一次fragment从可见状态变为不可见状态时调用
     */
    public void onFirstUserInvisible() {

    }

    /**
     * 当fragment从不可见状态变为可见状态时调用
     */
    public void onUserVisible() {

    }

    public boolean isInited() {
        return isInited;
    }

    /**
     * 设置进度对话框是否可关闭
     */
    public void setProgressCanDismiss(boolean canDismiss) {
        canProgressDialogDismiss = canDismiss;
    }

    /**
     * 初始化控件
     */
    protected void initView() {}

    /**
     * 只处理释放业务.
     * 界面是否回收需要通过{@link #isDestroyView}检测
     */
    protected void unbindView() {}
}
