/*
 * Answers the login reminder shown before PictureCuttingActivity saves a draft. Both buttons first
 * store a ticked don't-remind box through DontRemindLoginSaveSP. Continuing then saves into
 * "Drafts", and going to login opens LoginActivity tagged with the draft-saving origin.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.fentevia.tattoogo.util.DontRemindLoginSaveSP
import com.fentevia.tattoogo.widget.SaveWithReminderDialog

/** Listener for the login reminder shown before saving a draft */
class PictureCuttingSaveReminderListener(
    private val activity: PictureCuttingActivity
) : SaveWithReminderDialog.OnSaveReminderListener {
    
    /**
     * The checkbox state is not needed here, because both buttons pass it again as
     * dontRemindAgain.
     */
    override fun onDontRemindChanged(dontRemind: Boolean) {
        // The choice is stored in onContinueSave / onGoLogin
    }
    
    override fun onContinueSave(dontRemindAgain: Boolean) {
        // Remember the choice
        if (dontRemindAgain) DontRemindLoginSaveSP().setDontRemind(true)
        // Save without showing the reminder again
        activity.saveDraft("Drafts", true)
    }
    
    /**
     * Unlike onContinueSave, this path saves nothing; the work stays unsaved while the login page
     * is open.
     */
    override fun onGoLogin(dontRemindAgain: Boolean) {
        // Remember the choice
        if (dontRemindAgain) DontRemindLoginSaveSP().setDontRemind(true)
        // Open the login page
        val intent = Intent(activity, LoginActivity::class.java)
        // Tells LoginActivity the login was opened from draft saving.
        intent.putExtra("from", "saveDraft")
        activity.startActivity(intent)
    }
}
