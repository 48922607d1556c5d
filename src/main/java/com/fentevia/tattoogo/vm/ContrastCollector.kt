/*
 * Forwards each emitted contrast value to the model's contrast LiveData via postValue.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal class ContrastCollector(
    private val model: FreedomToEditViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        model.contrastLiveData.postValue(value)
    }
}
