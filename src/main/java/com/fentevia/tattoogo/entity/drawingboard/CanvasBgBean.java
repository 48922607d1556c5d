/*
 * Holds the drawing board's canvas background: one image path plus the canvas size, kept twice,
 * once in physical millimetres and once in canvas pixels. All four sizes start at 0 until set, and
 * elementType has no getter or setter, so every instance carries the canvas type code.
 */
package com.fentevia.tattoogo.entity.drawingboard;

import java.io.Serializable;

public class CanvasBgBean implements Serializable {
    private String backgroundImagePath;
    private int elementType = LabelHelp.LabelType.ELEMENT_TYPE_CANVAS;
    /**
     * The millimetre pair and the pixel pair are set on their own; nothing here keeps them in
     * proportion, so a size change must update both.
     */
    private float widthMM = 0, heightMM = 0; //实体大小
    private float widthPX = 0, heightPX = 0; //相对于画布的px 大小


    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public void setBackgroundImagePath(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
    }

    public float getWidthMM() {
        return widthMM;
    }

    public void setWidthMM(float widthMM) {
        this.widthMM = widthMM;
    }

    public float getHeightMM() {
        return heightMM;
    }

    public void setHeightMM(float heightMM) {
        this.heightMM = heightMM;
    }

    public float getWidthPX() {
        return widthPX;
    }

    public void setWidthPX(float widthPX) {
        this.widthPX = widthPX;
    }

    public float getHeightPX() {
        return heightPX;
    }

    public void setHeightPX(float heightPX) {
        this.heightPX = heightPX;
    }
}
