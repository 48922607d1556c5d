/*
 * Shows and hides one loading popup held in a single file-level variable shared by every activity
 * and fragment. The first show creates it with the calling host as context. Later shows reuse it
 * and only change its title, until a dismiss from any host closes it and clears the reference. The
 * "current activity" variants route through KtxActivityManger and swallow failures.
 */
package com.fentevia.tattoogo.ext

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.lxj.xpopup.XPopup
import com.fentevia.tattoogo.popup.LoadingPopup

// loading弹框
private var loadingPopupView: LoadingPopup? = null

/**
 * 显示加载框
 * @receiver AppCompatActivity
 * @param message String
 */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中") {
    // A finishing activity gets no popup.
    if (!isFinishing) {
        // An existing popup is reused even when another host created it; a new one cannot be
        // closed by back press or outside touch.
        if (loadingPopupView == null) {
            loadingPopupView = XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(LoadingPopup(this, message)) as LoadingPopup
        }
        loadingPopupView?.show()
        // The title is set after every show because the message given to LoadingPopup only applies
        // when the popup is first built.
        loadingPopupView?.setTitle(message)
    }
}

// Same as activity.showLoadingExt(message), for callers that pass the activity.
@JvmName("showLoadingExtFor")
fun showLoadingExt(activity: AppCompatActivity, message: String = "请求网络中") =
    activity.showLoadingExt(message)

/**
 * 显示加载框
 * @receiver Fragment
 * @param message String
 */
fun androidx.fragment.app.Fragment.showLoadingExt(message: String = "请求网络中") {
    // Does nothing while the fragment has no host activity.
    activity?.let {
        if (!it.isFinishing) {
            if (loadingPopupView == null) {
                loadingPopupView = XPopup.Builder(it).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(LoadingPopup(it, message)) as LoadingPopup
            }
            loadingPopupView?.show()
            loadingPopupView?.setTitle(message)
        }
    }
}

/**
 * 隐藏加载
 * @receiver Activity
 */
fun Activity.dismissLoadingExt() {
    // Clearing the reference makes the next show build a fresh popup bound to the caller;
    // dismissing from any host closes the shared popup.
    loadingPopupView?.dismiss()
    loadingPopupView = null
}

@JvmName("dismissLoadingExtFor")
fun dismissLoadingExt(activity: Activity) = activity.dismissLoadingExt()

/**
 * 隐藏加载
 * @receiver Fragment
 */
fun androidx.fragment.app.Fragment.dismissLoadingExt() {
    loadingPopupView?.dismiss()
    loadingPopupView = null
}

/**
 * 显示当前显示的Activity的loading
 */
fun showCurrentShowActivityLoadingExt() {
    // The cast throws if the current activity is not an AppCompatActivity, and the catch prints
    // it; a null current activity does nothing.
    try {
        (KtxActivityManger.getCurrentShowActivity() as AppCompatActivity?)?.showLoadingExt("")
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * 隐藏当前显示的Activity的loading
 */
fun dismissCurrentShowActivityLoadingExt() {
    // Same cast and catch as the show variant; a null current activity leaves the popup untouched.
    try {
        (KtxActivityManger.getCurrentShowActivity() as AppCompatActivity?)?.dismissLoadingExt()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
