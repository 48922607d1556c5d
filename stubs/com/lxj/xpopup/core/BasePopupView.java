// Stand-in for XPopup (com.lxj.xpopup) written for this JVM build; it is not the real library.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.List;

/**
 * Base popup: a full-screen FrameLayout laid over the activity's content view
 * (android.R.id.content). It holds one content container into which the layout from
 * getImplLayoutId() is inflated. show() attaches it and dismiss() removes it again.
 * There are no animations, so both happen at once.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_BG_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected boolean isCreated = false;
    protected Handler handler = new Handler(Looper.getMainLooper());

    private FrameLayout popupContentView;
    private Runnable dismissWithRunnable;
    private Lifecycle observedLifecycle;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean downOutside;

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onDestroy();
            }
        }
    };

    private final OnKeyListener backPressListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && popupInfo != null) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                if (popupInfo.isDismissOnBackPressed && (callback == null || !callback.onBackPressed(BasePopupView.this))) {
                    dismiss();
                }
                return true;
            }
            return false;
        }
    };

    public BasePopupView(Context context) {
        super(context);
        if (context instanceof Application) {
            throw new IllegalArgumentException("XPopup needs an Activity context, not the Application");
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Layout of the popup's own content. 0 or -1 means none. */
    protected int getImplLayoutId() {
        return -1;
    }

    /** Called once, the first time the popup is shown, after its content is inflated. */
    protected void onCreate() {
    }

    /** Called every time the popup has been shown. */
    protected void onShow() {
    }

    /** Called after the popup has been removed by dismiss(). */
    protected void onDismiss() {
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Fixed content width; 0 means use the layout's own width (still limited by getMaxWidth()). */
    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    /** Fixed content height; 0 means use the layout's own height (still limited by getMaxHeight()). */
    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /**
     * Simple class names of fragments hosted inside the popup. On dismiss (view mode) they are
     * removed from the activity's FragmentManager so a re-created popup gets fresh ones.
     */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    /** Where the content container sits inside the full-screen popup. */
    LayoutParams createContentLayoutParams() {
        // Content is always centred in this stub, and popupInfo.popupPosition is never read. In
        // the real XPopup, placement comes from the popup subclass, such as the bottom edge for
        // BottomPopupView.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Builds the content container and inflates getImplLayoutId() into it. Runs once. */
    protected void initPopupContent() {
        if (popupContentView != null) {
            return;
        }
        popupContentView = new PopupContainer(getContext());
        int implLayoutId = getImplLayoutId();
        if (implLayoutId != 0 && implLayoutId != -1) {
            View implView = LayoutInflater.from(getContext()).inflate(implLayoutId, popupContentView, false);
            popupContentView.addView(implView);
        }
        addView(popupContentView, createContentLayoutParams());
    }

    /** The container holding the popup's content. Null before the first show(). */
    public View getPopupContentView() {
        return popupContentView;
    }

    /** The view inflated from getImplLayoutId(). Null before the first show(). */
    public View getPopupImplView() {
        return popupContentView == null || popupContentView.getChildCount() == 0 ? null : popupContentView.getChildAt(0);
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || popupInfo == null) {
            return this;
        }
        if (popupStatus != PopupStatus.Dismiss) {
            return this;
        }
        // This stub always adds the popup as a view over android.R.id.content, whatever isViewMode
        // says. The real XPopup adds it to the activity's own view tree only in view mode, and
        // otherwise shows it in a dialog window of its own.
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            return this;
        }
        popupStatus = PopupStatus.Showing;
        attachToHost(activity, host);

        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!isCreated) {
            initPopupContent();
            isCreated = true;
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (popupStatus != PopupStatus.Showing) {
            return this;
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(backPressListener);
        if (popupStatus != PopupStatus.Showing) {
            return this;
        }
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (popupInfo != null && popupInfo.isViewMode) {
            tryRemoveFragments();
        }
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        clearFocus();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        detachFromHost();
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable runnable = dismissWithRunnable;
        dismissWithRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Dismisses and runs the runnable once the popup is gone. Ignored if not showing. */
    public void dismissWith(Runnable runnable) {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        dismissWithRunnable = runnable;
        dismiss();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    /** Called when the host activity is destroyed: removes the popup without dismiss callbacks. */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        detachFromHost();
        popupStatus = PopupStatus.Dismiss;
        dismissWithRunnable = null;
        if (popupInfo != null) {
            popupInfo.xPopupCallback = null;
        }
    }

    private void attachToHost(Activity activity, ViewGroup host) {
        ViewGroup oldParent = (ViewGroup) getParent();
        if (oldParent != null) {
            oldParent.removeView(this);
        }
        // This stub honours only hasShadowBg. It never reads hasBlurBg, enableDrag or isThreeDrag,
        // while the real XPopup blurs the content behind the popup and lets bottom popups be
        // dragged closed.
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_BG_COLOR : Color.TRANSPARENT);
        host.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof LifecycleOwner && observedLifecycle == null) {
            observedLifecycle = ((LifecycleOwner) activity).getLifecycle();
            observedLifecycle.addObserver(lifecycleObserver);
        }
    }

    private void detachFromHost() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (observedLifecycle != null) {
            observedLifecycle.removeObserver(lifecycleObserver);
            observedLifecycle = null;
        }
    }

    protected void tryRemoveFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity(getContext());
        if (names == null || names.isEmpty() || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (names.contains(fragment.getClass().getSimpleName())) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOutside = !isInContent(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                boolean isClick = Math.sqrt(dx * dx + dy * dy) < touchSlop;
                if (downOutside && isClick && !isInContent(event.getX(), event.getY()) && popupInfo != null) {
                    if (popupInfo.xPopupCallback != null) {
                        popupInfo.xPopupCallback.onClickOutside(this);
                    }
                    if (popupInfo.isDismissOnTouchOutside) {
                        dismiss();
                    }
                }
                downOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downOutside = false;
                break;
            default:
                break;
        }
        // The popup is modal: touches never reach the views underneath.
        return true;
    }

    private boolean isInContent(float x, float y) {
        if (popupContentView == null) {
            return false;
        }
        Rect rect = new Rect();
        popupContentView.getHitRect(rect);
        return rect.contains((int) x, (int) y);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Content container that applies getPopupWidth/Height and getMaxWidth/Height when measured. */
    private final class PopupContainer extends FrameLayout {
        PopupContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
        }

        private int limit(int spec, int fixedSize, int maxSize) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (fixedSize > 0) {
                int target = maxSize > 0 ? Math.min(fixedSize, maxSize) : fixedSize;
                if (mode != MeasureSpec.UNSPECIFIED) {
                    target = Math.min(target, size);
                }
                return MeasureSpec.makeMeasureSpec(target, MeasureSpec.EXACTLY);
            }
            if (maxSize > 0) {
                if (mode == MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST);
                }
                return MeasureSpec.makeMeasureSpec(Math.min(size, maxSize), mode);
            }
            return spec;
        }
    }
}
