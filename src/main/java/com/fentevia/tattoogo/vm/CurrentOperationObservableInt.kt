package com.fentevia.tattoogo.vm

import androidx.databinding.ObservableInt

// 再次设置相同的值时取消当前操作（重置为-1）
/**
 * [ObservableInt] used as [SingleImagePrintingViewModel.currentOperationFunction].
 * Starts at -1 (no active operation). Setting the value that is already stored
 * resets it to -1; any other value is stored as is.
 */
    internal class CurrentOperationObservableInt : ObservableInt(-1) {
        override fun set(newValue: Int) {
            // Setting the value already held resets it to -1, so a second tap cancels.
            if (get() == newValue) {
                super.set(-1)
            } else {
                super.set(newValue)
            }
        }
    }
