/*
 * Prints a throwable's stack trace to standard error, with no other handling.
 */
package com.fentevia.tattoogo.vm

 internal fun filterLineArtOnError(e: Throwable) {
    e.printStackTrace()
}
