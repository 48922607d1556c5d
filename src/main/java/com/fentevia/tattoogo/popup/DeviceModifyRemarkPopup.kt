/*
 * Bottom popup for editing a remark, prefilled with name; confirming dismisses the popup and then
 * hands the trimmed input to the callback, while closing dismisses without calling it. A text
 * watcher keeps a length counter and the clear button in step with the input.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jalvemex.base.ext.view.invisible
import com.jalvemex.base.ext.view.visible
import com.lxj.xpopup.core.BottomPopupView
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.widget.HeaderConfirmView

class DeviceModifyRemarkPopup(context: Context, val name: String) :
    BottomPopupView(context) {

    /**
     * Optional; if it is still null when confirm is tapped, the popup just dismisses.
     */
    private var callback: OnDeviceModifyRemarkListener? = null

    fun setCallback(callback: OnDeviceModifyRemarkListener?) {
        this.callback = callback
    }

    override fun onCreate() {
        super.onCreate()

        val etInput = findViewById<EditText>(R.id.edit)
        val ivClean = findViewById<ImageView>(R.id.iv_clean)
        val tvCount = findViewById<TextView>(R.id.tv_input_length)
        val headerConfirmView = findViewById<HeaderConfirmView>(R.id.header_title)
        headerConfirmView.binding.ivConfirm.setOnClickListener {
            dismissWith {
                // Runs after dismissal, with surrounding spaces removed, e.g. "  A1 " becomes
                // "A1".
                callback?.onConfirm(etInput.text.toString().trim())
            }
        }

        headerConfirmView.binding.ivClose.setOnClickListener {
            dismiss()
        }

        ivClean.setOnClickListener {
            etInput.setText("")
        }

        // Registered before setText(name) so the prefilled text also fires afterTextChanged and
        // the counter and clear button start out correct.
        etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val currentLength = s.toString().length
                tvCount.text = "$currentLength/15"
                if (currentLength > 0) {
                    ivClean.visible()
                } else {
                    ivClean.invisible()
                }
            }

        })
        etInput.setText(name)
        kotlin.runCatching {
            // setSelection throws if the index exceeds the text the field actually holds;
            // runCatching ignores that and leaves the cursor where it was.
            etInput.setSelection(name.length)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_device_modify_remark
    }
}
