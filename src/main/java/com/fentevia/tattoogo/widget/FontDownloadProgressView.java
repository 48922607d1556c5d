/*
 * Draws a rounded horizontal bar: the background colour fills the whole view, and a left-aligned
 * progress colour spans the view width times progress. Each setter stores its value and
 * invalidates, and onDraw clips to the rounded outline before painting both layers. progress is
 * used as a fraction and is not clamped; the clip keeps anything beyond the view bounds from
 * showing.
 */
package com.fentevia.tattoogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvemex.base.Ktx;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FontDownloadProgressView extends View {

  private Paint paint;
  /**
   * 0 is fully transparent, so only the progress colour shows until a background colour is set.
   */
  private int backgroundColor = 0;
  private int progressColor = Color.parseColor("#E5E5E5");
  private float progress = 0;
  private Path clipPath; // 裁剪路径
  private int cornerRadius; // 圆角半径

  public FontDownloadProgressView(Context context) {
    this(context, null);
  }

  public FontDownloadProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FontDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public FontDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }


  private void init() {
    paint = new Paint();
    paint.setAntiAlias(true);
    clipPath = new Path();
    // 设置圆角半径
    cornerRadius = AutoSizeUtils.dp2px(Ktx.app, 5);
  }

  /**
   * Overrides View.setBackgroundColor so the colour is painted in onDraw instead of being
   * installed as a background drawable.
   */
  @Override
  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    invalidate();
  }

  public void setProgressColor(int progressColor) {
    this.progressColor = progressColor;
    invalidate();
  }

  public float getProgress() {
    return progress;
  }

  /**
   * Progress is a fraction of the width; for example, 0.25 on a 200 px view fills 50 px.
   */
  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 创建裁剪路径
    clipPath.reset();
    RectF clipRect = new RectF(0,0, getWidth(), getHeight());
    clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(clipPath);

    // 绘制背景
    paint.setColor(backgroundColor);
    canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, paint);


    // 绘制进度条
    paint.setColor(progressColor);
    float progressWidth = getWidth() * progress;
    RectF progressRect = new RectF(0, 0, progressWidth, getHeight());
    // The progress rectangle is rounded too, so its right end also shows rounded corners.
    canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

  }
}
