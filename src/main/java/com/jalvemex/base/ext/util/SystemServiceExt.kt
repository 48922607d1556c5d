/*
 * Clipboard service of a context, or null if the system returns none.
 */
package com.jalvemex.base.ext.util

import android.content.ClipboardManager
import android.content.Context

val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
