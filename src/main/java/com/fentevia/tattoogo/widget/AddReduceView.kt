/*
 * Lets the user step two whole numbers, a horizontal and a vertical one, between 1 and 10 with
 * plus and minus images, and shows each in a text view. A click or a setter changes the stored
 * value first, then calls the matching update method, which rewrites the text and swaps each
 * button's image and enabled state at the bounds. Only clicks notify the listener, with the new
 * value and the text just written; the setters update silently. getTotalCount multiplies the two
 * values.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentevia.tattoogo.R

/**
 * 加减视图组件
 * 用于处理横向和纵向的数值加减操作
 */
class AddReduceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 常量定义
    companion object {
        /**
         * Inclusive bounds used by the click guards, the setters and the button state checks for
         * both values; with these numbers getTotalCount ranges from 1 to 100.
         */
        private const val MIN_VALUE = 1
        private const val MAX_VALUE = 10
    }

    // 视图组件
    private lateinit var ivHorReduce: ImageView
    private lateinit var ivHorAdd: ImageView
    private lateinit var ivVerReduce: ImageView
    private lateinit var ivVerAdd: ImageView
    private lateinit var tvHorNum: TextView
    private lateinit var tvVerNum: TextView

    // 当前值
    private var horizontalValue: Int = MIN_VALUE
    /**
     * Both values start at the lower bound, so after construction both minus buttons are disabled
     * and both plus buttons enabled.
     */
    private var verticalValue: Int = MIN_VALUE

    // 监听器
    private var listener: OnValueChangeListener? = null

    /**
     * Must stay below the value and listener declarations: Kotlin runs initializers in order, so
     * if this block came first the first UI update would show 0, and the later initializer would
     * reset the values to 1 without refreshing the text.
     */
    init {
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_add_reduce, this, true)
        // 初始化组件
        ivHorReduce = findViewById(R.id.iv_hor_reduce)
        // The layout is inflated into this view first, so these lookups find its children; each
        // lateinit field is assigned here, and reading one before initView runs would throw.
        ivHorAdd = findViewById(R.id.iv_hor_add)
        ivVerReduce = findViewById(R.id.iv_ver_reduce)
        ivVerAdd = findViewById(R.id.iv_ver_add)
        tvHorNum = findViewById(R.id.tv_hor_num)
        tvVerNum = findViewById(R.id.tv_ver_num)
        // 设置点击事件
        setupClickListeners()
        // 初始化显示
        updateHorizontalUI()
        updateVerticalUI()
    }

    /**
     * 设置点击事件监听
     */
    private fun setupClickListeners() {
        // 横向减号
        ivHorReduce.setOnClickListener {
            // The range check keeps the value within bounds by itself, whatever the button's
            // enabled state; at a bound a click changes nothing and the listener is not called.
            if (horizontalValue > MIN_VALUE) {
                horizontalValue--
                updateHorizontalUI()
                // The text passed is read after updateHorizontalUI has rewritten it, so it equals
                // the new value as a string, for example "3" after pressing minus at 4.
                listener?.onHorizontalValueChanged(horizontalValue, tvHorNum.text.toString())
            }
        }

        // 横向加号
        ivHorAdd.setOnClickListener {
            if (horizontalValue < MAX_VALUE) {
                horizontalValue++
                updateHorizontalUI()
                listener?.onHorizontalValueChanged(horizontalValue, tvHorNum.text.toString())
            }
        }

        // 纵向减号
        ivVerReduce.setOnClickListener {
            if (verticalValue > MIN_VALUE) {
                verticalValue--
                updateVerticalUI()
                listener?.onVerticalValueChanged(verticalValue, tvVerNum.text.toString())
            }
        }

        // 纵向加号
        ivVerAdd.setOnClickListener {
            if (verticalValue < MAX_VALUE) {
                verticalValue++
                updateVerticalUI()
                listener?.onVerticalValueChanged(verticalValue, tvVerNum.text.toString())
            }
        }
    }

    /**
     * 更新横向数值显示和按钮状态
     */
    private fun updateHorizontalUI() {
        // 更新数值显示
        tvHorNum.text = horizontalValue.toString()
        // 横向减号按钮状态
        if (horizontalValue <= MIN_VALUE) {
            ivHorReduce.setImageResource(R.drawable.icon_reduce_unable)
            ivHorReduce.isEnabled = false
        } else {
            ivHorReduce.setImageResource(R.drawable.icon_reduce_enable)
            ivHorReduce.isEnabled = true
        }
        // 横向加号按钮状态
        if (horizontalValue >= MAX_VALUE) {
            ivHorAdd.setImageResource(R.drawable.icon_add_unable)
            ivHorAdd.isEnabled = false
        } else {
            ivHorAdd.setImageResource(R.drawable.icon_add_enable)
            ivHorAdd.isEnabled = true
        }
    }

    /**
     * 更新纵向数值显示和按钮状态
     */
    private fun updateVerticalUI() {
        // 更新数值显示
        tvVerNum.text = verticalValue.toString()
        // 纵向减号按钮状态
        if (verticalValue <= MIN_VALUE) {
            ivVerReduce.setImageResource(R.drawable.icon_reduce_unable)
            ivVerReduce.isEnabled = false
        } else {
            ivVerReduce.setImageResource(R.drawable.icon_reduce_enable)
            ivVerReduce.isEnabled = true
        }
        // 纵向加号按钮状态
        if (verticalValue >= MAX_VALUE) {
            ivVerAdd.setImageResource(R.drawable.icon_add_unable)
            ivVerAdd.isEnabled = false
        } else {
            ivVerAdd.setImageResource(R.drawable.icon_add_enable)
            ivVerAdd.isEnabled = true
        }
    }

    /**
     * 获取横向数值
     */
    fun getHorizontalValue(): Int {
        return horizontalValue
    }

    /**
     * 获取纵向数值
     */
    fun getVerticalValue(): Int {
        return verticalValue
    }

    /**
     * 设置横向数值
     */
    fun setHorizontalValue(value: Int) {
        // Values outside 1..10 are ignored without any change; a valid value refreshes the display
        // but, unlike a click, does not notify the listener.
        if (value in MIN_VALUE..MAX_VALUE) {
            horizontalValue = value
            updateHorizontalUI()
        }
    }

    /**
     * 设置纵向数值
     */
    fun setVerticalValue(value: Int) {
        if (value in MIN_VALUE..MAX_VALUE) {
            verticalValue = value
            updateVerticalUI()
        }
    }

    /**
     * 获取横向数值文本
     */
    fun getHorizontalText(): String {
        return tvHorNum.text.toString()
    }

    /**
     * 获取纵向数值文本
     */
    fun getVerticalText(): String {
        return tvVerNum.text.toString()
    }

    /**
     * 获取总数值（横向×纵向）
     */
    fun getTotalCount(): Int {
        return horizontalValue * verticalValue
    }

    /**
     * 设置变化监听器
     */
    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    /**
     * 变化监听接口
     */
    interface OnValueChangeListener {
        fun onHorizontalValueChanged(value: Int, text: String)
        fun onVerticalValueChanged(value: Int, text: String)
    }
}
