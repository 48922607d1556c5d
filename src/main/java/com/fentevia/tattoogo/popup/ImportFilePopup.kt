/*
 * Bottom popup with local and other import choices; each choice notifies the listener, then
 * dismisses, and the close icon only dismisses.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.lxj.xpopup.core.BottomPopupView
import com.fentevia.tattoogo.R

class ImportFilePopup(context: Context, val click: IClickListener) :
    BottomPopupView(context) {

    private lateinit var llLocal: LinearLayout
    private lateinit var llOther: LinearLayout
    private lateinit var ivClose: ImageView

    override fun onCreate() {
        llLocal = findViewById(R.id.ll_local)
        llOther = findViewById(R.id.ll_other)
        ivClose = findViewById(R.id.iv_close)
        // The listener runs before dismiss, so it is called while the popup is still showing.
        llLocal.setOnClickListener {
            click.clickLocal()
            dismiss()
        }
        llOther.setOnClickListener {
            click.clickOther()
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_import_file
    }

    /**
     * Both methods must be implemented; neither has a default.
     */
    interface IClickListener {
        fun clickLocal()
        fun clickOther()
    }
}
