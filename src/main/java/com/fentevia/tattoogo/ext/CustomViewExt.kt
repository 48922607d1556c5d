/*
 * Setup helpers for views, each applied in place. The two RecyclerView.init overloads set the
 * layout manager, adapter, fixed size and nested scrolling, switch off change animations, and
 * return the view for chaining; the second one attaches the adapter held by a QuickAdapterHelper.
 * TitleBarLayout.init applies a builder and click wiring, and hideSoftKeyboard closes the input
 * method for the focused view.
 */
package com.fentevia.tattoogo.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter4.QuickAdapterHelper
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.widget.TitleBarLayout

/**
 * RecyclerView初始化
 * @param layoutManger RecyclerView.LayoutManager
 * @param bindAdapter Adapter
 * @param isScroll Boolean
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
) = apply {
    layoutManager = layoutManger
    // Fixed size assumes adapter changes never alter the RecyclerView's own bounds, letting it
    // skip a full layout request on item changes.
    setHasFixedSize(true)
    adapter = bindAdapter
    // Pass isScroll = false when the list sits inside another scrolling parent. The cast below
    // throws if itemAnimator is null or not a SimpleItemAnimator.
    isNestedScrollingEnabled = isScroll
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

/**
 * RecyclerView初始化
 * @param layoutManger RecyclerView.LayoutManager
 * @param bindAdapter QuickAdapterHelper
 * @param isScroll Boolean
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: QuickAdapterHelper,
    isScroll: Boolean = true
) = apply {
    layoutManager = layoutManger
    setHasFixedSize(true)
    // The RecyclerView holds the helper's adapter, not the helper itself.
    adapter = bindAdapter.adapter
    isNestedScrollingEnabled = isScroll
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}


fun TitleBarLayout.init(
    titleBarBlock: (TitleBarLayout) -> TitleBarLayoutBuilder? = { null },
    leftClickListener: (TitleBarLayout) -> Unit,
    rightViewGroup: View? = null,
) = this.apply {
    // The default block returns null, so setBuilder receives null unless the caller supplies a
    // builder.
    setBuilder(titleBarBlock(this))
    setOnLeftClickListener {
        // this@apply is the TitleBarLayout, handed to the listener so it need not capture the
        // view.
        leftClickListener.invoke(this@apply)
    }
    // The right view group is added only when one is given.
    if (rightViewGroup != null) {
        addRightViewGroup(rightViewGroup)
    }
}


@JvmName("hideSoftKeyboardExt")
fun Activity.hideSoftKeyboard() = hideSoftKeyboard(this)

/**
 * 隐藏软键盘
 * @param activity Activity?
 */
fun hideSoftKeyboard(activity: Activity?) {
    val v = activity?.currentFocus
    // Does nothing when activity is null or no view has focus, since the window token comes from
    // the focused view.
    if (v != null) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            v.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
