/*
 * Shows a centre popup that inflates popup_confirm and then applies the optional settings from
 * builder to the title, content and two buttons before wiring their clicks. Each setting is
 * applied only when non-null, so a builder with nothing set shows the layout as it is. Each button
 * dismisses the popup and then calls its matching method on callBack.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.fentevia.tattoogo.R

/**
 * 通用确认弹窗：标题、内容、左（取消）右（确认）两个按钮。
 * builder 中为 null 的项保持布局里的默认值；颜色项是颜色资源 id。
 */
class ConfirmPopup(
    context: Context,
    private val callBack: OnConfirmPopupCallBack,
    private val builder: ConfirmPopupBuilder = ConfirmPopupBuilder.Builder().build(),
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // onCreate runs after the layout from getImplLayoutId has been inflated, so these lookups
        // find its views.
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnLeft = findViewById<ShapeTextView>(R.id.btn_left)
        val btnRight = findViewById<ShapeTextView>(R.id.btn_right)

        with(builder) {
            titleText?.let { tvTitle.text = it }
            // Sizes are always taken as sp, for the content and both buttons too.
            titleTextSize?.let { tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            titleTextColor?.let { tvTitle.setTextColor(context.getColor(it)) }
            // A null typeface keeps the default family and applies only the bold or normal style.
            titleTextBold?.let { tvTitle.setTypeface(null, if (it) Typeface.BOLD else Typeface.NORMAL) }
            // The value goes straight into visibility, so it must be one of View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            titleTextVisible?.let { tvTitle.visibility = it }

            contentText?.let { tvContent.text = it }
            contentTextSize?.let { tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            contentTextColor?.let { tvContent.setTextColor(context.getColor(it)) }
            contentTextBold?.let { tvContent.setTypeface(null, if (it) Typeface.BOLD else Typeface.NORMAL) }

            leftBtnText?.let { btnLeft.text = it }
            leftBtnTextSize?.let { btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            leftBtnTextColor?.let { btnLeft.setTextColor(context.getColor(it)) }
            // Sets the solid colour on the button's shape drawable builder, and intoBackground
            // applies the rebuilt drawable as the background.
            leftBtnBgColor?.let { btnLeft.shapeDrawableBuilder.setSolidColor(context.getColor(it)).intoBackground() }
            leftBtnVisible?.let { btnLeft.visibility = it }

            rightBtnText?.let { btnRight.text = it }
            rightBtnTextSize?.let { btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            rightBtnTextColor?.let { btnRight.setTextColor(context.getColor(it)) }
            rightBtnBgColor?.let { btnRight.shapeDrawableBuilder.setSolidColor(context.getColor(it)).intoBackground() }
            rightBtnVisible?.let { btnRight.visibility = it }
        }

        // The callbacks run once the popup is gone.
        btnLeft.setOnClickListener {
            dismissWith { callBack.onLeftClick() }
        }
        btnRight.setOnClickListener {
            dismissWith { callBack.onRightClick() }
        }
    }

    /**
     * Supplies the layout that CenterPopupView inflates before onCreate runs.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_confirm
    }
}
