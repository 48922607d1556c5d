/*
 * Loads a drawable resource, sets its bounds to the given width and height, and puts it on one
 * side of a TextView, so the icon's size is chosen at runtime.
 */
package com.core.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * 此类用于在xml无法动态设置drawable大小
 */
public class CoreDrawableUtils {

    public static void setDrawableStart(int id,int width,int height,TextView textView){
        Drawable drawable = ResourcesCompat.getDrawable(textView.getContext().getResources(), id, null);
        // setCompoundDrawables draws at the drawable's bounds, so these must be set first; for
        // example, 24 by 24 draws a 24x24 icon whatever its intrinsic size.
        drawable.setBounds(0, 0, width, height);
        // The first slot is the left side, and the other three sides are cleared to null.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setDrawableTop(int id,int width,int height,TextView textView){
        Drawable drawable = ResourcesCompat.getDrawable(textView.getContext().getResources(), id, null);
        drawable.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

}
