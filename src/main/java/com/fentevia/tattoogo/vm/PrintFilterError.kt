/*
 * Prints the given throwable's stack trace to standard error and does nothing else.
 */
package com.fentevia.tattoogo.vm

internal fun printFilterError(it: Throwable) {
    it.printStackTrace()
}
