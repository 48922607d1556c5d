/*
 * Shows a fixed-width save dialog with a do-not-remind toggle and two buttons, continue saving and
 * go to login, and reports each choice to one listener. Each call to show builds a fresh
 * AlertDialog and views, while the toggle state lives in the dontRemindAgain field. Both buttons
 * close the dialog first and then pass that flag on. dismiss and isShowing work on the stored
 * dialog reference, which dismiss clears.
 */
package com.fentevia.tattoogo.widget

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.fentevia.tattoogo.R

/**
 * 带提醒复选框的保存弹窗
 * 提供三个选项：继续保存、不再提醒、去登录
 */
class SaveWithReminderDialog(
    private val activity: Activity
) {
    private var dialog: AlertDialog? = null    
    interface OnSaveReminderListener {
        fun onGoLogin(dontRemindAgain: Boolean)
        fun onContinueSave(dontRemindAgain: Boolean)
        fun onDontRemindChanged(dontRemind: Boolean)
    }
    
    private var callback: OnSaveReminderListener? = null
    /**
     * Flipped by each tap on the remind row and passed to both button callbacks; it starts false
     * and show does not reset it.
     */
    private var dontRemindAgain = false
    
    fun setOnSaveReminderListener(listener: OnSaveReminderListener) {
        callback = listener
    }
    
    fun show() {
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_save_with_reminder, null)
        
        // 创建自定义Dialog
        dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()
        
        // 设置宽度为280dp，高度自适应
        dialog?.window?.let { window ->
            window.setLayout(
                dpToPx(280), 
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        // 设置背景透明，支持圆角显示
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        
        // Back presses and outside taps do not close it, so it ends only through a button or a
        // dismiss call.
        dialog?.setCancelable(false)
        
        // 初始化控件
        val checkboxIcon = dialogView.findViewById<ImageView>(R.id.iv_reminder_checkbox)
        val dontRemindLayout = dialogView.findViewById<LinearLayout>(R.id.layout_dont_remind)
        val continueSaveButton = dialogView.findViewById<LinearLayout>(R.id.button_continue_save)
        val loginButton = dialogView.findViewById<LinearLayout>(R.id.button_login)
        
        // 复选框点击事件
        dontRemindLayout.setOnClickListener {
            dontRemindAgain = !dontRemindAgain
            checkboxIcon.setImageResource(
                if (dontRemindAgain) R.drawable.icon_select else R.drawable.icon_unselect
            )
            callback?.onDontRemindChanged(dontRemindAgain)
        }
        
        // 继续保存按钮点击事件
        continueSaveButton.setOnClickListener {
            // Dismissing first clears the reference, so isShowing already returns false inside
            // onContinueSave.
            dismiss()
            callback?.onContinueSave(dontRemindAgain)
        }
        
        // 去登录按钮点击事件
        loginButton.setOnClickListener {
            dismiss()
            callback?.onGoLogin(dontRemindAgain)
        }
        
        dialog?.show()
    }
    
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
    
    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }
    
    private fun dpToPx(dp: Int): Int {
        val density = activity.resources.displayMetrics.density
        // Truncates toward zero: 280 dp at density 2.75 gives 770 px, and at 1.5 gives 420.
        return (dp * density).toInt()
    }
}
