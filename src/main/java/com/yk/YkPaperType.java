/*
 * Holds one paper description as four ints (type, width, length and color), set once by the
 * constructor without range checks and then exposed only through getters.
 */
package com.yk;

public class YkPaperType {

    private  int paperType;
    private  int width;

    private int length;

    private int color;
    public YkPaperType(int paperType,int width,int length,int color) {
        this.paperType = paperType;
        this.width = width;
        this.length = length;
        this.color = color;

    }

    public int getPaperType() {
        return paperType;
    }

    public int getWidth() {
        return width;
    }

    public int getLength() {
        return length;
    }

    public int getColor() {
        return color;
    }
}
