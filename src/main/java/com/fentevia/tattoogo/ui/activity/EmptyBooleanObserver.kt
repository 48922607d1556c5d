/*
 * A no-op observer that ignores every boolean value it receives.
 */
package com.fentevia.tattoogo.ui.activity

internal val EmptyBooleanObserver: (Boolean) -> Unit = { _ -> }
