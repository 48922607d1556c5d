/*
 * Shared constants for dot-print shade, working folder names, draft and function type tags, source
 * tags, print mode, paper size, unit, label shape and print density. String values serve as tags
 * or folder names, and int values are small codes. Some code groups start at 0 and others at 1, so
 * check each group's range before reusing a value.
 */
package com.fentevia.tattoogo.config;

public class XPrickConstant {
    //抗皱打点的浅黑类型  1，浅
    public static final int ANTI_WRINKLE_LIGHT = 0x01;
    //抗皱打点的浅黑类型  2，深
    public static final int ANTI_WRINKLE_DARK = 0x02;

    /**
     * 文件夹
     */
    public static final String FOLDER_TATTOO_LIBRARY = "tattoo_library";
    /**
     * Folder names are bare relative names with no path separators, so callers must join them onto
     * a base directory.
     */
    public static final String FOLDER_TATTOO_PREVIEW = "tattoo_preview";
    public static final String FOLDER_PRINT_CUT = "print_cut";
    public static final String FOLDER_PRINT_CUT_EQUAL = "print_cut_equal";
    public static final String FOLDER_PICTURE_ERASURE = "picture_erasure";
    public static final String FOLDER_PRINT_PREVIEW = "print_preview";
    public static final String FOLDER_PDF = "print_pdf";
    public static final String FOLDER_FONT_LIBRARY = "font_library";
    public static final String FOLDER_LINE_ART = "line_art";
    public static final String FOLDER_MASK = "mask";

    /**
     * draft type
     */
    public static final String DRAFT_TYPE_DRAFT = "Drafts";
    /**
     * Draft entries are tagged either "Drafts" or "History".
     */
    public static final String DRAFT_TYPE_HISTORY = "History";

    public static final String FUN_TYPE_FREEDOM = "FreeEdit";
    /**
     * FUN_TYPE_BIG_IMAGE_CUT and BIG_IMAGE_CUT hold the same string "BigImageCut", so comparing by
     * value cannot tell them apart.
     */
    public static final String FUN_TYPE_BIG_IMAGE_CUT = "BigImageCut";
    public static final String FUN_TYPE_SINGLE_IMAGE = "SingleImage";
    public static final String FUN_TYPE_PDF_PRINT = "PdfPrint";

    //FROM_TYPE
    public static final String FROM_FREEDOM_DEIT = "FROM_FREEDOM_DEIT";
    /**
     * Each FROM_* tag's value is the same text as its own name.
     */
    public static final String FROM_PICTURE_CUT = "FROM_PICTURE_CUT";
    /*等比切图*/
    public static final String FROM_PICTURE_CUT_EQUAL = "FROM_PICTURE_CUT_EQUAL";
    /*图片切割**/
    public static final String BIG_IMAGE_CUT = "BigImageCut";
    /*等比切割**/
    public static final String BIG_IMAGE_CUT_EQUAL = "BigImageCutEqual";
    //默认的字体名字
    public static final String FONT_DEFAULT_FILE_NAME = "Alibaba-PuHuiTi-Medium.ttf";

//************打印模式的常量************
    /*默认模式*/
    public static final int PRINT_MODEL_DEFAULT = 0x00;
    /*逼真模式*/
    public static final int PRINT_MODEL_REAL = 0x01;
    //纸张类型
    /**
     * 纸型 0：A4；1：Letter；2：A5；3：A6；4：TP04；5：MP03
     */
    public static final int PAPER_A4 = 0x00;
    /**
     * Paper codes run 0 to 5 in the order given in the Javadoc above.
     */
    public static final int PAPER_LETTER = 0x01;
    public static final int PAPER_A5 = 0x02;
    public static final int PAPER_A6 = 0x03;
    public static final int PAPER_TP04 = 0x04;
    public static final int PAPER_MP03 = 0x05;

    //单位
    /**
     * 单位 0：毫米；1：英寸
     */
    public static final int UNIT_MM = 0x00;
    /**
     * Unit codes are 0 for millimetres and 1 for inches.
     */
    public static final int UNIT_IN = 0x01;

    //标签形状
    /**
     * 标签形状 1：矩形；2：圆角矩形；3：圆形
     */
    public static final int LABEL_RECTANGLE = 0x01;
    /**
     * Label shape codes start at 1, not 0, unlike the paper and unit codes.
     */
    public static final int LABEL_ROUNDED_RECTANGLE = 0x02;
    public static final int LABEL_CIRCULAR = 0x03;

    //打印浓度
    /**
     * 打印浓度 1：浅；2：中；3：深
     */

    public static final int PRINT_DENSITY_LIGHT = 0x01;
    /**
     * Density codes rise with darkness, from 1 (light) to 3 (dark).
     */
    public static final int PRINT_DENSITY_MEDIUM = 0x02;
    public static final int PRINT_DENSITY_DARK = 0x03;
}
