/*
 * Answers the login reminder for SingleImagePrintingActivity. A ticked don't-remind box is stored
 * first. Continuing then calls saveData into "Drafts", while going to login opens LoginActivity
 * tagged as coming from draft saving, without saving.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.widget.SaveWithReminderDialog

internal class SingleImagePrintingSaveReminderListener(
    private val activity: SingleImagePrintingActivity
) : SaveWithReminderDialog.OnSaveReminderListener {
    /**
     * This path never calls saveData; only onContinueSave writes data.
     */
    override fun onGoLogin(dontRemindAgain: Boolean) {
        if (dontRemindAgain) {
            // Set only when ticked; an unticked box never clears an earlier choice.
            DontRemindLoginSaveSP().setDontRemind(true)
        }
        val intent = Intent(activity, LoginActivity::class.java)
        // The "saveDraft" extra tells the login screen where the request came from.
        intent.putExtra("from", "saveDraft")
        activity.startActivity(intent)
    }

    override fun onContinueSave(dontRemindAgain: Boolean) {
        if (dontRemindAgain) {
            DontRemindLoginSaveSP().setDontRemind(true)
        }
        // Saves into "Drafts" without logging in, after recording the dont-remind choice.
        activity.saveData("Drafts", true)
    }

    /**
     * Left empty, because the box's state arrives with the dontRemindAgain argument of either
     * button.
     */
    override fun onDontRemindChanged(dontRemind: Boolean) {
    }
}
