package com.fentevia.tattoogo.vm

import androidx.databinding.ObservableInt

/**
 * [ObservableInt] used as [SingleImagePrintingViewModel.currentOperationFunction].
 * Starts at -1 (no active operation). Setting the value that is already stored
 * resets it to -1; any other value is stored as is.
 */
class CurrentOperationObservableInt : ObservableInt(-1) {
    override fun set(value: Int) {
        // Setting the same operation twice toggles it off.
        if (get() == value) {
            super.set(-1)//和上一次一样,就是取消
        } else {
            super.set(value)
        }
    }
}
