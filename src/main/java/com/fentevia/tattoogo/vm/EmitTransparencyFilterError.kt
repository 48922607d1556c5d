/*
 * Prints the failure's stack trace, then emits the labels unchanged so downstream collectors still
 * receive them.
 */
package com.fentevia.tattoogo.vm

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<LabelAttributeBean<*>>>.emitTransparencyFilterError(e: Throwable, labels: List<LabelAttributeBean<*>>){
    e.printStackTrace()
    emit(labels)
}
