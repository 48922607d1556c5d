package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

// catch: print the stack trace, then emit ""
internal suspend fun FlowCollector<String>.printPreviewErrorHandler(e: Throwable) {
    // Errors are only printed; callers see failure as an empty path.
    e.printStackTrace()
    // Emitting "" signals failure to collectors instead of ending without a value.
    emit("")
}
