/*
 * Works out where to show a popup next to an anchor view, as an {x, y} pair of screen coordinates.
 * Both methods read the anchor's position on screen and measure the popup itself.
 */
package com.core.util;

import android.view.View;

public class PopupWindowUtils {
    public static int[] calculatePopWindowPosAuto(View anchorView, View popupView, int gap) {
        int[] result = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        final int anchorHeight = anchorView.getHeight();

        // get screen info
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();

        // get view dimension
        popupView.measure(0, 0);
        final int popHeight = popupView.getMeasuredHeight();
        final int popWidth = popupView.getMeasuredWidth();

        // determine show top or bottom
        final boolean showTop = (screenHeight - location[1] - anchorHeight < popHeight);
        if (showTop) { // not enough space below
            // Lines the popup's right edge up with the screen's right edge.
            result[0] = screenWidth - popWidth;
            result[1] = location[1] - popHeight - gap;
        } else {
            result[0] = screenWidth - popWidth;
            result[1] = location[1] + anchorHeight + gap;
        }

        return result;
    }

    public static int[] calculatePopWindowPosTopOfOcrEditImage(View anchorView, View popupView, int xPos, int gap) {
        int[] result = new int[2];
        result[0] = xPos;

        // get anchor info
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // get view dimension
        popupView.measure(0, 0);
        final int popHeight = popupView.getMeasuredHeight();

        result[1] = location[1] - popHeight - gap;// y -pop_height

        return result;
    }
}
