package com.fentevia.tattoogo.ui.activity

import androidx.lifecycle.Observer

// Adapts a Kotlin function to LiveData's Observer; equal when wrapping the same function
private class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    /**
     * Equality by function lets a removal with a new wrapper around the same function match the
     * one added.
     */
    override fun equals(other: Any?): Boolean =
        other is LiveDataObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
