/*
 * Handles the two buttons of the save reminder dialog for PictureCuttingEqualActivity. Continuing
 * saves the draft into "Drafts" straight away. Going to login opens LoginActivity, tagged as
 * coming from draft saving. In both cases a ticked don't-remind box is stored through
 * DontRemindLoginSaveSP before the action runs.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent

import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.widget.SaveWithReminderDialog

class PictureCuttingEqualSaveReminderListener(private val activity: PictureCuttingEqualActivity) : SaveWithReminderDialog.OnSaveReminderListener {
    /**
     * Nothing is stored here, because the box's final state comes with whichever button is
     * pressed.
     */
    override fun onDontRemindChanged(dontRemind: Boolean) {
        // 当不再提醒选项变化时无需处理
    }

    override fun onContinueSave(dontRemindAgain: Boolean) {
        // 如果勾选了不再提醒，保存设置
        if (dontRemindAgain) {
            // The flag is only ever set to true here; leaving the box unticked never clears it.
            DontRemindLoginSaveSP().setDontRemind(true)
        }

        // 直接保存到草稿
        activity.saveDraft("Drafts", true)
    }

    /**
     * Choosing login does not save the draft.
     */
    override fun onGoLogin(dontRemindAgain: Boolean) {
        // 如果勾选了不再提醒，保存设置
        if (dontRemindAgain) {
            DontRemindLoginSaveSP().setDontRemind(true)
        }

        // Open the login page, marked as coming from save draft
        val intent = Intent(activity, LoginActivity::class.java)
        // Key and value must match what the login side reads.
        intent.putExtra("from", "saveDraft")
        // LoginActivity opens on top of this activity, which stays in place with its unsaved work.
        activity.startActivity(intent)
    }
}
