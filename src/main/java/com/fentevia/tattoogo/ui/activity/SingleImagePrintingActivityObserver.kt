/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer whose equality and hash code follow the
 * wrapped lambda, so two wrappers of one function compare equal.
 */
package com.fentevia.tattoogo.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SingleImagePrintingActivityObserver(private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Returns true only for an Observer that also implements FunctionAdapter and whose delegate
     * equals this function.
     */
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

    override fun getFunctionDelegate(): Function<Any> {
        return function as Function<Any>
    }
}
