/*
 * Fills the entire canvas with opaque white; the view group and both scale factors are ignored.
 */
package com.fentevia.tattoogo.util.strategy.background;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

public class DefaultIBackgroundDrawingStrategy implements IBackgroundDrawingStrategy {
    @Override
    public void drawBackground(Canvas canvas, ViewGroup viewGroup, float scaleX, float scaleY) {
        // 填充白色背景
        canvas.drawColor(Color.WHITE);
    }
}
