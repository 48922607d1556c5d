/*
 * Companion-object constants for an app ID and two distribution channel names, plus a private
 * debug flag fixed at false.
 */
package com.fentevia.tattoogo.config

class BaseConfig {
    companion object {
        private val IS_DEBUG: Boolean = false
        const val BUGLY_ID: String = "YOUR_BUGLY_APP_ID"
        const val CHANNEL_NAME_GOOGLE_PLAY: String = "googleplay"
        const val CHANNEL_NAME_VIDA: String = "vida"
    }
}
