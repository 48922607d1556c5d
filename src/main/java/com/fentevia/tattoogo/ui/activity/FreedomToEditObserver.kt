/*
 * Wraps a function as a LiveData observer whose equality and hash follow the wrapped function, so
 * two wrappers of one function compare equal.
 */
package com.fentevia.tattoogo.ui.activity

import androidx.lifecycle.Observer

internal class FreedomToEditObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun equals(obj: Any?): Boolean {
        return obj is FreedomToEditObserver && obj.function == function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) = function(value)
}
