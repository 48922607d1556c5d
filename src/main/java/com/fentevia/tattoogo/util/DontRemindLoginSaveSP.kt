/*
 * Stores a boolean don't-remind flag, default false; @JvmName avoids clashes with the property
 * accessors.
 */
package com.fentevia.tattoogo.util

class DontRemindLoginSaveSP {
    var dontRemind by SharePreferences("dont_remind_login_save", false)
    @JvmName("putDontRemind") fun setDontRemind(value: Boolean) { dontRemind = value }
    @JvmName("readDontRemind") fun getDontRemind() = dontRemind
}
