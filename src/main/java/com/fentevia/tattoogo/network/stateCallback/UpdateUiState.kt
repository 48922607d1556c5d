/*
 * Holds one update result: a success flag, optional data and error text.
 */
package com.fentevia.tattoogo.network.stateCallback

data class UpdateUiState<T>(
    var isSuccess: Boolean = true,
    var data: T? = null,
    var errorMsg: String = ""
)
