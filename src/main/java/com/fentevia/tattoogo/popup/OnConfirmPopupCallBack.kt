/*
 * Callback for a two-button popup; only onRightClick must be overridden.
 */
package com.fentevia.tattoogo.popup

interface OnConfirmPopupCallBack {
    //点击确认的回调
    fun onRightClick()

    //点击取消的回调，默认不做处理
    fun onLeftClick(){}
}
