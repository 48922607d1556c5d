/*
 * Starts PrintRangeActivity with the given list, and the supplied launcher receives the result.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.fentevia.tattoogo.entity.PrintRangeBean

fun openPrintRange(printRangeList: ArrayList<PrintRangeBean>, launcher: ActivityResultLauncher<Intent>) {
    // If no activity is currently shown, nothing is launched.
    KtxActivityManger.getCurrentShowActivity()?.apply {
        val intent = Intent(this, PrintRangeActivity::class.java)
        intent.putExtra(PrintRangeActivity.INTENT_PRINT_RANGE_LIST, printRangeList)
        launcher.launch(intent)
    }
}
