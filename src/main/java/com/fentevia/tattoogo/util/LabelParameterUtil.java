/*
 * Geometry helpers for labels. getVertex rotates a rectangle's four corners about a pivot. The
 * getLabelRect overloads build a label's unrotated rectangle from a base position plus the bean's
 * translation, sized from layout params or from the measured view.
 */
package com.fentevia.tattoogo.util;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.jalvemex.base.util.LogUtils;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;

public class LabelParameterUtil {

    /**
     * Shared by all getVertex calls and reset at the start of each one.
     */
    static Matrix matrix = new Matrix();

    /**
     * Returns eight floats as x,y pairs, rotated by angle in degrees. For the rect 0,10,0,10
     * rotated 90 about (5,5), the top-left corner (0,0) maps to (10,0).
     */
    public static float[] getVertex(float left, float right, float top, float bottom, float angle, float pivotX, float pivotY) {
        // 清除矩阵的状态
        matrix.reset();

        // 设置旋转变换
        matrix.postRotate(angle, pivotX, pivotY);

        //边框顶点数组: 左上角 -> 右上角 -> 右下角 -> 左下角
        float[] points = new float[]{
                left, top,
                right, top,
                right, bottom,
                left, bottom
        };

        // 应用变换到顶点数组
        matrix.mapPoints(points);
        return points;
    }

    /**
     * lp.width and lp.height must hold explicit pixel sizes, since they are added to left and top
     * directly.
     */
    public static RectF getLabelRect(LabelAttributeBean attributeBean, ViewGroup.LayoutParams lp, float baseViewX, float baseViewY) {
        float left = baseViewX + attributeBean.getTranslationX();
        float right = left + lp.width;
        float top = baseViewY + attributeBean.getTranslationY();
        float bottom = top + lp.height;
        return new RectF(left, top, right, bottom);
    }

    /**
     * labelBody must already be measured; before measurement both sizes are 0 and the rect has
     * zero size.
     */
    public static RectF getLabelRect(LabelAttributeBean attributeBean, View labelBody, float baseViewX, float baseViewY) {
        LogUtils.INSTANCE.debugInfo("getLabelRect -> " + labelBody.getMeasuredWidth() + "," + labelBody.getMeasuredHeight());
        float left = baseViewX + attributeBean.getTranslationX();
        float right = left + labelBody.getMeasuredWidth();
        float top = baseViewY + attributeBean.getTranslationY();
        float bottom = top + labelBody.getMeasuredHeight();
        return new RectF(left, top, right, bottom);
    }
}
