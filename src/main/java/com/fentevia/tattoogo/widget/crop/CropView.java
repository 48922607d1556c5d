/*
 * Stacks a pannable, zoomable image view under a CircleMaskView and crops whatever shows through
 * the mask's centered square. setPath decodes a file and fits the image so that, at minimum zoom,
 * its width matches the window. crop snapshots the image view, cuts out the window area, saves it
 * and returns the saved path. rotate sets the image view's rotation and wraps values that fall
 * outside 0..270.
 */
package com.fentevia.tattoogo.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.core.util.CoreUtil;
import com.core.util.ImageUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class CropView extends FrameLayout {
    private String srcPath;
    private SubsamplingScaleImageView subsamplingScaleImageView;
    public enum ROTATE{
        ROTATE_0(0),
        ROTATE_90(90),
        ROTATE_180(180),
        ROTATE_270(270);
        int value;
        ROTATE(int value){
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Current rotation in degrees; rotate keeps it within 0..270.
     */
    private int rotate = ROTATE.ROTATE_0.value;
    public CropView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subsamplingScaleImageView = new SubsamplingScaleImageView(context);
        CircleMaskView circleMaskView = new CircleMaskView(context);
        // Order matters: the mask is added second, so it draws on top of the image and its window
        // shows the image beneath.
        addView(subsamplingScaleImageView);
        addView(circleMaskView);
    }

    public CropView(Context context) {
        this(context,null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Black is painted before the children are drawn, so any area the image does not cover
        // appears black around the mask.
        canvas.drawColor(Color.BLACK);
        super.dispatchDraw(canvas);
    }

    public String getPath() {
        return srcPath;
    }

    public void setPath(String path){
        // The path is stored even when decoding fails, so getPath returns it while the shown image
        // stays unchanged.
        srcPath = path;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        bitmap = ImageUtils.scalingBitmap(bitmap,CircleMaskView.SIZE);
        // Minimum zoom makes the bitmap's width equal the window side; for example, an 840 px
        // window and a 420 px wide bitmap give 2.0, and the image opens at 1.2 times that, which
        // is 2.4.
        float minimumScale = (CircleMaskView.SIZE*1.0f)/(bitmap.getWidth()*1.0f);
        subsamplingScaleImageView.setMinScale(minimumScale);
        subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        subsamplingScaleImageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER);

        subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap),new ImageViewState(minimumScale*1.2f,new PointF(0,0),0));
    }

    /**
     * return path of crop image
     * */
    public String crop(){
        Bitmap result = null;
        Bitmap resultView = CoreUtil.BitmapUtil.getViewBp(subsamplingScaleImageView, Bitmap.Config.ARGB_8888);
        int srcViewWidth = subsamplingScaleImageView.getWidth();
        int srcViewHeight =subsamplingScaleImageView.getHeight();
        // The region is the mask window, clamped to the view and forced square. Example: a 1080 by
        // 1920 view with SIZE 840 gives x 120, y 540 and side 840; a 600 by 700 view gives x 0, y
        // 0, width 600 and height 700, then a square side of 600.
        int left = (srcViewWidth-CircleMaskView.SIZE)/2;
        int top = (srcViewHeight-CircleMaskView.SIZE)/2;
        int x = Math.max(0,left);
        int y = Math.max(0,top);
        int width = Math.min(srcViewWidth, CircleMaskView.SIZE);
        int height = Math.min(srcViewHeight, CircleMaskView.SIZE);
        width = Math.min(width,srcViewWidth-x);
        height = Math.min(height,srcViewHeight-y);
        width = Math.min(width,height);
        height = width;

        result = Bitmap.createBitmap(resultView, x, y, width, height);
        return ImageUtils.save(result);
    }

    /**
     * @param _rotate 顺时针旋转多少角度
     * */
    public void rotate(int _rotate){
        // Out-of-range values wrap: anything below 0 becomes 270 and anything above 270 becomes 0,
        // so -90 gives 270 and 360 gives 0; values in between, such as 45, pass unchanged.
        if(_rotate<ROTATE.ROTATE_0.value){
            _rotate = ROTATE.ROTATE_270.value;
        }if(_rotate>ROTATE.ROTATE_270.value){
            _rotate = ROTATE.ROTATE_0.value;
        }
        rotate = _rotate;
        subsamplingScaleImageView.setRotation(rotate);
    }

    public int getRotate(){
        return rotate;
    }
}
