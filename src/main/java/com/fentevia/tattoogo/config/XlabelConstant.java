package com.fentevia.tattoogo.config;

/**
 * Horizontal alignment codes run from 1 to 4; none is defined for 0.
 */
public class XlabelConstant {
    /**  属性对齐方式  左 */
    public final static int ALIGNMENT_H_LEFT = 0x01;
    /**  属性对齐方式  中间 */
    public final static int ALIGNMENT_H_CENTER = 0x02;
    /**  属性对齐方式  右 */
    public final static int ALIGNMENT_H_RIGHT = 0x03;
    /**  属性对齐方式  拉伸 */
    public final static int ALIGNMENT_H_STRETCH = 0x04;
}
