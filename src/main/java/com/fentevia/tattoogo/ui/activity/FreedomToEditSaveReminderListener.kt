/*
 * Answers the save reminder dialog. Either choice can store the don't-remind flag; continuing then
 * saves a draft through the activity, while going to login opens the login screen marked as coming
 * from a draft save.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.widget.SaveWithReminderDialog

/**
 * 保存提醒（保存草稿）
 */
class FreedomToEditSaveReminderListener(private val activity: FreedomToEditActivity) : SaveWithReminderDialog.OnSaveReminderListener {

    override fun onContinueSave(dontRemindAgain: Boolean) {
        // Only true is ever written, so leaving the box unchecked never clears a stored flag.
        if (dontRemindAgain) {
            DontRemindLoginSaveSP().dontRemind = true
        }
        activity.saveDraft("Drafts", true)
    }

    override fun onGoLogin(dontRemindAgain: Boolean) {
        if (dontRemindAgain) {
            DontRemindLoginSaveSP().dontRemind = true
        }
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("from", "saveDraft")
        activity.startActivity(intent)
    }

    override fun onDontRemindChanged(dontRemind: Boolean) {
    }
}
