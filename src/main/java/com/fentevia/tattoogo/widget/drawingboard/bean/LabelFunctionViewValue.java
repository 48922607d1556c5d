package com.fentevia.tattoogo.widget.drawingboard.bean;

/*
* 标签功能View 数据值 字典表
* 具体请参考 {@link ItemLabelAttributeBean value值}
* */
public class LabelFunctionViewValue {
    /**
     * 字体粗体
     */
    public static final int FONT_STYLE_BOLD = 1;
    /**
     * 字体下划线
     */
    public static final int FONT_STYLE_UNDERLINE = 2;
    /**
     * 字体删除线
     */
    public static final int FONT_STYLE_STRIKETHROUGH = 3;
    /**
     * 字体斜体
     */
    public static final int FONT_STYLE_ITALIC = 4;


}
