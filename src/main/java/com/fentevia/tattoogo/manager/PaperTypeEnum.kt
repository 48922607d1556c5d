/*
 * Fixed width and height pairs for each supported paper, read by PaperManager.
 */
package com.fentevia.tattoogo.manager

/**
 * 常用纸张的宽高
 */
enum class PaperTypeEnum(val width: Float, val height: Float) {
    LETTER(210f, 242f),
    A4(200f, 260f),
    A5(200f, 103f),
    A6(100f, 103f),
    TP04(95f, 260f),
    MP03(73f, 260f);
}
