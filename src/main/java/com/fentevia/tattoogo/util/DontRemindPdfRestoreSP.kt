/*
 * Stores the don't-remind flag for PDF restore, default false, with a renamed Java setter.
 */
package com.fentevia.tattoogo.util

class DontRemindPdfRestoreSP {
    var dontRemind by SharePreferences("dont_remind_pdf_restore", false)
    @JvmName("putDontRemind") fun setDontRemind(value: Boolean) { dontRemind = value }
}
