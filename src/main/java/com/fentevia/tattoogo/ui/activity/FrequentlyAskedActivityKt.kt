/*
 * Starts FrequentlyAskedActivity from whichever activity KtxActivityManger reports as showing, and
 * does nothing when none is.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

fun openFrequentlyAsked(){
    val currentActivity = KtxActivityManger.currentShowActivity
    currentActivity?.startActivity(Intent(currentActivity, FrequentlyAskedActivity::class.java))
}
