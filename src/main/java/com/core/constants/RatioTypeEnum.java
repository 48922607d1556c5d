/*
 * Crop aspect ratios as width and height int pairs, e.g. RATIO_916 gives 9 and 16; RATIO_FREE
 * holds 0 and 0, so int division by them throws.
 */
package com.core.constants;

/**
 * 剪切方式
 */
public enum RatioTypeEnum {
    RATIO_FREE(0, 0),
    RATIO_11(1, 1),
    RATIO_23(2, 3),
    RATIO_916(9,16),
    RATIO_34(3, 4);
    int radioX;
    int radioY;

    RatioTypeEnum(int radioX, int radioY) {
        this.radioX = radioX;
        this.radioY = radioY;
    }

    public int getRadioX() {
        return radioX;
    }

    public int getRadioY() {
        return radioY;
    }
}
