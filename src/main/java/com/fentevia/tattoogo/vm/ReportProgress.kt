/*
 * Forwards a progress value unchanged to the supplied progress callback.
 */
package com.fentevia.tattoogo.vm

internal fun reportProgress(onProgressUpdate: (Int) -> Unit, progress: Int) {
    onProgressUpdate.invoke(progress)
}
