/*
 * Receives the edited remark; DeviceModifyRemarkPopup passes it already trimmed.
 */
package com.fentevia.tattoogo.popup

/**
 * 修改备注
 */
interface OnDeviceModifyRemarkListener {
    fun onConfirm(remark: String)
}
