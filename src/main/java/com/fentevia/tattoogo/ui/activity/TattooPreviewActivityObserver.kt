/*
 * Adapts a lambda to a LiveData Observer; equals and hashCode delegate to that lambda, so
 * observers built from the same function match.
 */
package com.fentevia.tattoogo.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TattooPreviewActivityObserver(private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        return if (other !is FunctionAdapter) {
            false
        } else function.equals(other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Exposes the wrapped lambda so that another wrapper's equals can compare delegates; the cast
     * only changes the static type.
     */
    override fun getFunctionDelegate(): Function<Any> {
        return function as Function<Any>
    }
}
