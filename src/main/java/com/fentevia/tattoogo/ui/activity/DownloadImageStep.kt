/*
 * Suspending step that only delegates to the activity's downloadImageIfNeeded.
 */
package com.fentevia.tattoogo.ui.activity

private suspend fun PictureCuttingEqualActivity.downloadImageStep() {
    downloadImageIfNeeded()
}
