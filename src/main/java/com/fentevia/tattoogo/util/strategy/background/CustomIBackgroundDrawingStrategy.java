/*
 * Draws the first CanvasView child of a ViewGroup that is not a LabelBaseControlView as the
 * background, scaled and centred on the target canvas. drawBackground finds that child with
 * findCustomBackgroundView, then translates, scales, draws and restores within one save/restore
 * pair. If there is no such child, nothing is drawn and the canvas is left untouched.
 */
package com.fentevia.tattoogo.util.strategy.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.fentevia.tattoogo.widget.drawingboard.CanvasView;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;

public class CustomIBackgroundDrawingStrategy implements IBackgroundDrawingStrategy {

  public CustomIBackgroundDrawingStrategy() {
  }

  @Override
  public void drawBackground(Canvas canvas, ViewGroup viewGroup, float scaleX, float scaleY) {
    // 查找自定义背景View
    CanvasView customBackgroundView = findCustomBackgroundView(viewGroup);
    if (customBackgroundView != null) {
      // The scaled size is truncated to int and the centring offset uses integer division. For
      // example, a 400 px wide view at scaleX 0.5 gives 200, and on a 300 px canvas the left
      // offset is (300 - 200) / 2 = 50.
      int scaleWidth = (int) (customBackgroundView.getWidth() * scaleX);
      int scaleHeight = (int) (customBackgroundView.getHeight() * scaleY);
      Bitmap bitmap = customBackgroundView.getBitmap();
      if (bitmap != null) {
        canvas.setDensity(bitmap.getDensity());
      }
      canvas.save();

      canvas.translate((canvas.getWidth() - scaleWidth) / 2, ((canvas.getHeight() - scaleHeight) / 2));
      canvas.scale(scaleX, scaleY); // 应用缩放比例
      customBackgroundView.draw(canvas);
      canvas.restore();
    }
  }

  /**
   * 查找自定义背景View：第一个不是LabelBaseControlView的CanvasView子视图
   */
  private CanvasView findCustomBackgroundView(ViewGroup viewGroup) {
    // 遍历ViewGroup的子视图，查找自定义背景View
    int childCount = viewGroup.getChildCount();
    // Children are checked in index order and the first match wins. An empty group yields null.
    for (int i = 0; i < childCount; i++) {
      View view = viewGroup.getChildAt(i);
      if (view != null) {
        if (!(view instanceof LabelBaseControlView)) {
          if (view instanceof CanvasView) {
            return (CanvasView) view;
          }
        }

      }
    }
    return null;
  }
}
