/*
 * Turns a download failure into a false result after printing its trace.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.onDownloadError(e: Throwable) {
    e.printStackTrace()
    emit(false)
}
