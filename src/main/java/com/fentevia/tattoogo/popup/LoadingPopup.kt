/*
 * Centered loading popup whose optional text line is hidden when empty.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fentevia.tattoogo.R

class LoadingPopup(context: Context, private var showText: String?) : CenterPopupView(context) {
    private var loadingText: TextView? = null
    override fun onCreate() {
        super.onCreate()
        loadingText = findViewById(R.id.loading_text)
        setTitle(showText)
    }


    /**
     * A null string changes nothing and an empty one hides the text view; before onCreate
     * loadingText is null, so calls then have no effect, and runCatching swallows any exception.
     */
    fun setTitle(string: String?) {
        run {
            string?.runCatching {
                loadingText?.setText(string)
                loadingText?.visibility = if (string.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

}
