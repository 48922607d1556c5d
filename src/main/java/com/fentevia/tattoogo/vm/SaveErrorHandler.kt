package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

// catch: print the stack trace, then emit ""
internal suspend fun FlowCollector<String>.saveErrorHandler(e: Throwable) {
    // Failure is only logged; the caller gets "" as the path.
    e.printStackTrace()
    // "" is the failure marker collectors must check for.
    emit("")
}
