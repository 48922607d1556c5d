/*
 * Bottom popup that takes the user through a print job in three stages. It starts idle with a
 * print button, shows a spinning loader while printing, and ends with a confirm button and a
 * tearing tutorial. Button taps go to an OnPrintProgressListener set through setCallBack, while
 * the owner pushes progress text and state codes through setPrintProgress and setPrintState. Those
 * setters need onCreate to have run first, because the views are lateinit. Once the listener
 * accepts a cancel, printingBeingCanceled is set, and the next state update dismisses the popup
 * instead of changing the views.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.view.gone
import com.jalvemex.base.ext.view.visible
import com.lxj.xpopup.core.BottomPopupView
import com.fentevia.tattoogo.R

class PrintProgressPopup(context: Context, show: Boolean) : BottomPopupView(context) {
    private lateinit var tvPrintTip: TextView
    private lateinit var tvPrintProgress: TextView
    private lateinit var btnPrint: TextView
    private lateinit var llPrinting: LinearLayout
    private lateinit var llPrintLoading: LinearLayout
    private lateinit var ivPrintLoading: ImageView
    private lateinit var btnCancelPrint: TextView
    private lateinit var ivPrintingBeingCanceled: ImageView
    private lateinit var llPrintingBeingCanceled: LinearLayout
    private lateinit var btnConfirm: TextView
    private lateinit var layoutTearingTutorial: View
    private var callBack: OnPrintProgressListener? = null

    fun setCallBack(callBack: OnPrintProgressListener?) {
        this.callBack = callBack
    }
    /**
     * Set only when the listener accepts a cancel and never reset, so every later setPrintState
     * call just dismisses.
     */
    private var printingBeingCanceled =false
    private var isShowCancelButton: Boolean = false

    init {
        isShowCancelButton =show
    }

    override fun onCreate() {
        super.onCreate()
        tvPrintTip = findViewById(R.id.tv_print_tip)
        tvPrintProgress = findViewById(R.id.tv_print_progress)
        btnPrint = findViewById(R.id.tv_print)
        llPrinting = findViewById(R.id.ll_printing)
        llPrintLoading = findViewById(R.id.ll_print_loading)
        ivPrintLoading = findViewById(R.id.iv_print_loading)
        btnCancelPrint = findViewById(R.id.tv_cancel_print)
        ivPrintingBeingCanceled = findViewById(R.id.iv_printing_being_canceled)
        llPrintingBeingCanceled =findViewById(R.id.ll_printing_being_canceled)
        btnConfirm =findViewById(R.id.tv_confirm)
        layoutTearingTutorial =findViewById(R.id.layout_tearing_tutorial)
        // Whether the cancel button shows is fixed at construction, but the finished state hides
        // it either way.
        if (isShowCancelButton) {
            visible(btnCancelPrint)
        } else {
            gone(btnCancelPrint)
        }
        // Both loaders start spinning at creation even if their containers are hidden; dismiss
        // clears the animations.
        ivPrintLoading.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_loading_rotate))
        ivPrintingBeingCanceled.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.anim_loading_rotate
            )
        )

        btnPrint.setOnClickListener {
            callBack?.onPrint()
        }

        btnConfirm.setOnClickListener {
            callBack?.onConfirm()
        }

        btnCancelPrint.setOnClickListener {
            // With no callback this compares null with true, which is false, so cancelling without
            // a listener simply dismisses the popup.
            if (callBack?.onCancel() == true) {
                tvPrintTip.text = context.getString(R.string.canceling_printing) +"..."
                printingBeingCanceled =true
                gone(llPrinting)
                visible(llPrintingBeingCanceled)
            } else {
                dismiss()
            }
        }

    }

    fun setPrintProgress(text: String) {
        tvPrintProgress.text = text
    }

    //0:printing 1: printing_complete_tip，other：printing_complete
    fun setPrintState(state: Int) {
        // Any state update that arrives after an accepted cancel is treated as the end of the job.
        if (printingBeingCanceled) {
            dismiss()
            return
        }
        when (state) {
            0 -> {
                tvPrintTip.text = context.getString(R.string.printing)
                gone(btnPrint)
                visible(llPrintLoading)
            }

            1 -> {
                tvPrintTip.text = context.getString(R.string.printing_complete_tip)
                visible(btnPrint)
                gone(llPrintLoading)
            }

            else -> {
                gone(btnCancelPrint)
                gone(llPrintLoading)
                gone(btnPrint)
                // The cast requires the confirm button's parent to supply margin layout params;
                // the 25 dp bottom margin is converted to pixels.
                val mlp: ViewGroup.MarginLayoutParams =
                    btnConfirm.layoutParams as ViewGroup.MarginLayoutParams
                mlp.bottomMargin = dp2px(btnConfirm, 25)
                btnConfirm.layoutParams = mlp
                visible(btnConfirm)
                visible(layoutTearingTutorial)
                tvPrintTip.text = context.getString(R.string.printing_complete)
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_print_progress

    /**
     * Runs super first and then clears the animations; it touches lateinit views, so it must only
     * be called after onCreate.
     */
    override fun dismiss() {
        super.dismiss()
        ivPrintLoading.clearAnimation()
        ivPrintingBeingCanceled.clearAnimation()
    }
}
