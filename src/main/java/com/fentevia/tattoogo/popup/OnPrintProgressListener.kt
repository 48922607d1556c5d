/*
 * Button callbacks for the print progress popup; onCancel returning true keeps it open.
 */
package com.fentevia.tattoogo.popup

interface OnPrintProgressListener {
    fun onPrint()
    fun onConfirm()
    fun onCancel():Boolean
}
