/*
 * Stateless geometry helpers for touch-driven label editing. They turn a raw touch point into an
 * angle around a centre, measure a view's diagonal, un-rotate a drag point to get the touched
 * width and height, express an overlay as fractions of its background, snap angles to right
 * angles, and step a rotation to the next multiple of 90. Angles are in degrees.
 * getNavigationBarHeight reads the window insets of an Activity.
 */
package com.fentevia.tattoogo.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.WindowInsets;

import com.jalvemex.base.util.LogUtils;
import com.fentevia.tattoogo.entity.DistortTattooCoordinateBean;

public class TemplateUtil {
    /**
     * This uses screen-absolute raw coordinates, so x0 and y0 must be screen coordinates too.
     * Because screen y grows downward, the angle grows clockwise. A point directly below the
     * centre gives 90; one directly above gives atan2 -90, which is returned as 270.
     */
    public static double calculateAngleWithRawXY(int x0, int y0, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        double angle = Math.atan2(rawY - y0, rawX - x0);
        angle = Math.toDegrees(angle);
        if (angle < 0) {
            return 360 + angle;
        }
        return angle;
    }

    // 计算视图的对角线角度
    public static double calculateDiagonalAngle(double overallW, double overallH) {
        // atan2(W/2, H/2) is the diagonal's angle from the vertical, so 90 minus it is the angle
        // from the horizontal. For a 200 by 100 view that is 90 - 63.43 = 26.57 degrees.
        double angle = Math.atan2(overallW / 2, overallH / 2);
        return 90 - Math.toDegrees(angle);
    }


    //将拖拽点相对中心点反向旋转，返回接触区域的宽高（取偏移量的2倍）
    public static float[] calculateTouchRectangle(float rotateAngle, float middleX, float middleY, float touchX, float touchY) {
        // Undoing the label's rotation puts the drag point in the label's own axes, where its
        // offset from the centre is half the width and half the height. With angle 90, centre
        // (0,0) and touch (0,10), newX is 10 and newY is 0, so the result is {20, 0}.
        double radian = Math.toRadians(rotateAngle);
        //使用负弧度进行反向旋转
        float newX = (float) ((touchX - middleX) * Math.cos(-radian) - (touchY - middleY) * Math.sin(-radian));
        float newY = (float) ((touchX - middleX) * Math.sin(-radian) + (touchY - middleY) * Math.cos(-radian));
        return new float[]{Math.abs(newX)*2, Math.abs(newY)*2};
    }



    /**
     * 将贴图在皮肤（背景）中的位置转换为坐标表示
     * 参数说明：
     * backgroundWidth - 背景宽度
     * backgroundHeight - 背景高度
     * tagWidth - 贴图宽度
     * tagHeight - 贴图高度
     * translationX - 贴图中心点在背景宽中的位置
     * translationY - 贴图中心点在背景高中的位置
     */
    public static DistortTattooCoordinateBean BitmapOverlayToCoordinate(int backgroundWidth, int backgroundHeight, int tagWidth, int tagHeight, float translationX, float translationY) {
        LogUtils.INSTANCE.debugInfo("backgroundWidth -> " + backgroundWidth);
        LogUtils.INSTANCE.debugInfo("backgroundHeight -> " + backgroundHeight);
        LogUtils.INSTANCE.debugInfo("tagWidth -> " + tagWidth);
        LogUtils.INSTANCE.debugInfo("tagHeight -> " + tagHeight);
        LogUtils.INSTANCE.debugInfo("translationX -> " + translationX);
        LogUtils.INSTANCE.debugInfo("translationY -> " + translationY);
        float imageCenterX = translationX;
        float imageCenterY = translationY;
        float imageWidth = tagWidth;
        float imageHeight = tagHeight;

        // 计算相对宽度和高度
        float widthRatio = imageWidth / backgroundWidth;
        float heightRatio = imageHeight / backgroundHeight;

        // 计算坐标比例
        float coordinateRatioX = imageCenterX / backgroundWidth;
        float coordinateRatioY = imageCenterY / backgroundHeight;
        return new DistortTattooCoordinateBean(coordinateRatioX, coordinateRatioY, widthRatio, heightRatio);
    }

    /**
     * 获得导航栏高度
     * @param context    上下文
     */
    public static int getNavigationBarHeight(Context context) {
        // Non-Activity contexts have no window to query, so they report 0.
        if (!(context instanceof Activity)){
            return 0;
        }
            WindowInsets windowInsets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        // getRootWindowInsets is null until the decor view is attached, and that case also returns
        // 0.
        if (windowInsets != null) {
            int bottomInset = windowInsets.getSystemWindowInsetBottom();

            // 对于较新的版本（API 30+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later, a hidden navigation bar reports 0 even when the bottom
                // inset is non-zero.
                return windowInsets.isVisible(WindowInsets.Type.navigationBars()) ? bottomInset : 0; // 是否显示底部导航栏
            }

            // Older versions cannot ask about visibility, so they return the bottom system inset,
            // clamped at 0.
            return bottomInset > 0 ? bottomInset : 0; // 导航栏的高度
        }
        return 0;
    }

    /**
     * 矫正角度，0,90,180,270
     * 可旋转矫正误差范围3度
     */
    public static float CorrectAngle(float angle){
        // 设置一个误差范围，例如3度
        float errorRange = 3.0f;
        // 判断是否接近0度、90度、180度或270度，考虑正负误差
        if ((angle > 0 && angle <= errorRange) || (angle >= (90 - errorRange) && angle < 90)
                || (angle > 90 && angle <= (90 + errorRange)) || (angle >= (180 - errorRange) && angle < 180)
                || (angle > 180 && angle <= (180 + errorRange)) || (angle >= (270 - errorRange) && angle < 270)
                || (angle > 270 && angle <= (270 + errorRange)) || (angle >= (360 - errorRange) && angle < 360)) {
            // 矫正到最近的0度、90度、180度或270度
            return (Math.round(angle / 90) * 90) % 360;
        }
        // 如果角度不在误差范围内，返回原始角度
        return angle;

    }

    /**
     * 获得下一个新的旋转角度
     *
     * @param tagBitmapRotationAngle    标签旋转角度　（任意角度）
     * @param isClockWiseRotation       是否顺时针旋转方向
     * @return　下一个新的标签旋转角度
     */
    public static float getNewAngle(float tagBitmapRotationAngle, boolean isClockWiseRotation) {
        // The angle is first folded into [0, 360), so angleDiff is never negative and the steps
        // land on the adjacent multiple of 90. For example, -30 becomes 330 and clockwise gives 0.
        tagBitmapRotationAngle = ((tagBitmapRotationAngle % 360) + 360) % 360;
        //计算当前角度和目标角度之间的差距
        float angleDiff = tagBitmapRotationAngle % 90;
        // An exact multiple of 90 steps a full quarter turn. Any other angle moves only to the
        // nearest multiple in the chosen direction: 100 becomes 180 clockwise (adding 80) or 90
        // counter-clockwise (subtracting 10).
        if (angleDiff == 0) {
            // 当当前角度是90的倍数时，根据旋转方向加减90度
            tagBitmapRotationAngle += isClockWiseRotation ? 90 : -90;
        } else {
            if (isClockWiseRotation) {
                // 顺时针旋转到下一个90的倍数
                tagBitmapRotationAngle += 90 - angleDiff;
            } else {
                // 逆时针旋转到下一个90的倍数
                tagBitmapRotationAngle -= angleDiff;
            }
        }
        // The step can leave the range: 0 counter-clockwise gives -90, and 270 clockwise gives
        // 360. This line folds those values to 270 and 0.
        tagBitmapRotationAngle = (tagBitmapRotationAngle + 360) % 360;
        return tagBitmapRotationAngle;
    }

}
