/*
 * Key strings for SharedPreferences entries, kept in one companion object so readers and writers
 * of a setting can share the same key.
 */
package com.fentevia.tattoogo.config

class SharedPreferencesConstant {
    companion object {
        const val SP_UNIT = "unit"
        const val SP_PAPER = "paper"
        const val SP_PRINT_MODEL = "device_print_model"
        const val SP_LANG = "lang"
        const val SP_DEVICE_ID = "device_id"
        const val SP_DONT_REMIND_LOGIN_SAVE = "dont_remind_login_save"
        const val SP_DONT_REMIND_PDF_RESTORE = "dont_remind_pdf_restore"
        const val SP_LOGIN_STATUS = "login_status"
        /**
         * The stored key differs from the constant name, so changing this string would leave
         * values saved under the old key unread.
         */
        const val SP_LAST_CONNECT_DEVICE_SET = "device_connect_set"
        const val SP_DEVICE_CONNECTION_RECORDS = "device_connection_records" // 曾经连接的设备
        const val SP_LAST_DEVICE_SET = "device_set" // 搜索最新的设备
    }
}
