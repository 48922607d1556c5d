/*
 * Forwards each emitted brightness value to the model's brightness LiveData via postValue.
 */
package com.fentevia.tattoogo.vm

import kotlinx.coroutines.flow.FlowCollector

internal class BrightnessCollector(
    private val model: FreedomToEditViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        model.brightnessLiveData.postValue(value)
    }
}
