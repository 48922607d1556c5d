/*
 * Acts as the failure step for a flow of path strings: it prints the throwable's stack trace, then
 * emits an empty string instead of rethrowing.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal class PrintPreviewEmptyPathHandler {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
        // Emits an empty path so collectors receive a value even on failure.
        collector.emit("")
    }
}
