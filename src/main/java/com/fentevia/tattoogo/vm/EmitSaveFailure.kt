/*
 * Prints the failure's stack trace, then emits an empty string instead of a result.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.emitSaveFailure(cause: Throwable) {
    cause.printStackTrace()
    emit("")
}
