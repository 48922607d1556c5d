/*
 * Hides the soft keyboard when a touch-down lands on something other than a text field. autoClose
 * first checks that the raw touch point lies inside the window's decor view, then uses
 * getTouchView to walk down the view tree to the deepest view under that point. If that view is
 * not an EditText, it clears the current focus and hides the keyboard. The two fields are scratch
 * state shared by every bounds test, so each call overwrites them.
 */
package com.jalvemex.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <pre>
 *     desc   : 判断是否点中EditText，否则隐藏软键盘
 * </pre>
 */
public class AutoCloseKeyBoardUtil {
    /**
     * Reused buffers for judgeIsTouchInView, so no objects are allocated per event; their contents
     * are only valid until the next bounds test.
     */
    private int[] outLocation = new int[2];
    private Rect rect = new Rect();

    /**
     * Returns true only when it hid the keyboard. It returns false for any action other than down,
     * when nothing has focus, when the touch is outside the decor view, or when the touched view
     * is an EditText.
     */
    public boolean autoClose(Activity activity, MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        View v = activity.getWindow().getCurrentFocus();
        if (v == null) {
            return false;
        }

        View topView = activity.getWindow().getDecorView();
        if (!judgeIsTouchInView(topView, ev)) {
            return false;
        }

        if (topView instanceof ViewGroup) {
            View view = getTouchView((ViewGroup) topView, ev);
            // A touch on any non-EditText, including the blank area of a layout, clears focus
            // first and then hides the keyboard using the focused view's window token.
            if (view != null && !(view instanceof EditText)) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否是有效点击
     */
    private boolean judgeIsTouchInView(View view, MotionEvent ev) {
        // Bounds are the window position plus the view's size. For example, a 200x50 view at (10,
        // 300) spans left 10, top 300, right 210 and bottom 350. Rect.contains treats right and
        // bottom as exclusive.
        view.getLocationInWindow(outLocation);
        rect.left = outLocation[0];
        rect.top = outLocation[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();

        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /**
     * 找到点击区域对应的视图
     */
    private View getTouchView(ViewGroup viewGroup, MotionEvent ev) {
        // A group with no children counts as the touched view itself.
        if (viewGroup.getChildCount() == 0) {
            return viewGroup;
        }

        // The last child in index order that contains the point wins, as it is drawn on top by default.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (!judgeIsTouchInView(child, ev)) {
                continue;
            }
            if (child instanceof ViewGroup) {
                // Descends into a nested group so that the deepest hit is returned instead of the
                // container.
                child = getTouchView((ViewGroup) child, ev);
                if (child == null) {
                    continue;
                }
            }
            return child;
        }

        // When no child contains the point, the group itself is the hit.
        return viewGroup;
    }
}
