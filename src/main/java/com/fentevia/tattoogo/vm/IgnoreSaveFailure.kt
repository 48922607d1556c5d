/*
 * Swallows a save failure or completion cause, emitting nothing downstream.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.ignoreSaveFailure(cause: Throwable?) = Unit
