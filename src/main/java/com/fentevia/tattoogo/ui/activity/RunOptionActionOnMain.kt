/*
 * Runs applyOptionAction on Dispatchers.Main, and the caller suspends until it returns.
 */
package com.fentevia.tattoogo.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PictureCuttingActivity.runOptionActionOnMain() {
    withContext(Dispatchers.Main) {
        applyOptionAction()
    }
}
