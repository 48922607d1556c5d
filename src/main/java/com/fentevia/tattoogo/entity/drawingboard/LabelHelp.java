/*
 * Collects the string keys used to read and write element attributes by name, grouped into
 * picture, cut-picture, canvas-background and basic label attributes. It also has two
 * source-retention annotations whose int constants list the stretch directions and the element
 * type codes. The keys are plain constants; nothing here ties a key to the element type it belongs
 * to.
 */
package com.fentevia.tattoogo.entity.drawingboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LabelHelp {

    /**
     * The string equals the name of CanvasBgBean's elementType field.
     */
    public static final String KEY_TYPE = "elementType";

    /***************************picture***************/
    // cut picture
    public static final String KEY_PICTURE_CUT_COLUMN_C0UNT = "columnCount";
    public static final String KEY_PICTURE_CUT_ROW_COUNT = "rowCount";
    public static final String KEY_PICTURE_CUT_TYPE = "type";
    /**
     * These picture key strings equal the field names in PictureCutAttributeBean, including
     * isOriginalImageMode below.
     */
    public static final String KEY_PICTURE_WIDTH_MM = "pictureWidthMM";
    public static final String KEY_PICTURE_HEIGHT_MM = "pictureHeightMM";
    public static final String KEY_PICTURE_INIT_WIDTH_MM = "pictureInitWidthMM";
    public static final String KEY_PICTURE_INIT_HEIGHT_MM = "pictureInitHeightMM";


    public static final String KEY_PICTURE_PATH = "picturePath";
    public static final String KEY_PICTURE_LINE_ART_PATH = "pictureLineArtPath";
    public static final String KEY_LINE_ART_DETAIL = "lineArtDetail";
    public static final String KEY_LINE_ART_CLEAN = "lineArtClean";
    public static final String KEY_LINE_ART_WIDTH = "lineArtWidth";
    public static final String KEY_IS_ORIGINAL_IMAGE_MODE = "isOriginalImageMode";


    /********************画板bg上属性******************/
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_TAKE_PRINT = "takePrint";
    public static final String KEY_FLIP_X = "flipX";
    public static final String KEY_FLIP_Y = "flipY";
    public static final String KEY_LOCALIZATION = "lockLocation";//位置锁定定位

    /********************label 的基础属性******************/
    public static final String KEY_ROTATIONAL = "rotationAngle";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";

    /********************backgroundElement 的特殊属性******************/
    public static final String KEY_CONTROL_TYPE = "controlType";

    /**
     * SOURCE retention means the annotation is dropped at compile time; only its implicitly public
     * static final int constants remain usable, for example as
     * LabelHelp.LabelStretchDirection.DIRECTION_ALL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelStretchDirection {
        /**
         * 全方位拉伸 （放大/缩小，比如 文字）
         **/
        int DIRECTION_ALL = 0;
        /**
         * 水平方向拉伸（缩小）
         **/
        int DIRECTION_HORIZONTAL = 1;

        /**
         * 竖直方向拉伸（缩小）
         **/
        int DIRECTION_VERTICAL = 2;


    }


    /**
     * 画布属性
     **/
    public static final String KEY_PDF_PRINT_PICTURE_PATH = "path";
    public static final String KEY_LEFT_RIGHT_MARGIN = "leftRrihtMargin";
    public static final String KEY_TOP_BOTTOM_MARGIN = "topBottomMargin";


    /**
     * 元素类型
     **/
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {


        /**
         * 文字
         **/
        int ELEMENT_TYPE_TEXT = 1;


        /**
         * 画布
         **/

        int ELEMENT_TYPE_CANVAS = 3;

        /**
         * 图片
         **/

        int ELEMENT_TYPE_PICTURE = 6;


    }


}
