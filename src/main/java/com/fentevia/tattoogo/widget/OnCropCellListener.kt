package com.fentevia.tattoogo.widget

/**
 * 九宫格蒙版
 */
interface OnCropCellListener {
    /**
     * 选中多少个九宫格
     */
    fun onSelectCount(count: Int)
}
