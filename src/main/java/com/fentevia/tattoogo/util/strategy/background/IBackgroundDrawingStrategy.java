package com.fentevia.tattoogo.util.strategy.background;

import android.graphics.Canvas;
import android.view.ViewGroup;

/**
 * Strategy for painting the background onto an export or preview canvas; implementations may
 * ignore the group or the scale factors.
 */
public interface IBackgroundDrawingStrategy {
  /**
   * 绘制背景的方法，根据具体需求实现
   * @param canvas 画布
   * @param viewGroup 视图组
   * @param scaleX x方向缩放比例
   * @param scaleY y方向缩放比例
   */
  void drawBackground(Canvas canvas, ViewGroup viewGroup, float scaleX, float scaleY);
}
