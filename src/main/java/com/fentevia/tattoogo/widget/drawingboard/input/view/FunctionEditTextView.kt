/*
 * Wraps an inflated EditText as the editor for one ItemLabelAttributeBean. setData writes the
 * bean's value into the field, and after that each edit writes the text back into the bean and
 * passes the bean to onDataCallback. Attributes read once in init choose single-line or multi-line
 * mode, the hint and an end icon. A touch listener reports short taps through onInputClick. Edits
 * reach the callback only after setData, because the watcher is attached there.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logE
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutFunctionEditTextViewBinding
import com.fentevia.tattoogo.widget.drawingboard.bean.ItemLabelAttributeBean

import kotlin.math.abs

/**
 * 输入框
 */

class FunctionEditTextView<T>  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShapeLinearLayout(context, attrs, defStyleAttr) , IViewCallback<T>{

    val binding:LayoutFunctionEditTextViewBinding
    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null
    /**
     * Holds the last ACTION_DOWN position in the field's coordinates. ACTION_UP compares against
     * it to tell a tap from a drag, then resets it to 0.
     */
    private var mTouchX = 0
    private var mTouchY = 0

    private var editTextMaxHeight = 0f
    private var editSingleLine = false
    private var hint:String? = null

    @DrawableRes
    private var endDrawableRes = 0
    var callback: IViewCallback<T>? = null

    /**
     * This watcher is attached only in setData. On every edit it stores the whole current text as
     * the bean's value and forwards the bean. It does nothing while no bean is set.
     */
    private val textChangedListener = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null){
                return
            }

            val userInput = s.toString()
            if (userInput != null) {

                val task : () -> Unit = {
                    itemLabelAttributeBean?.let { data ->
                        data.value = userInput as T
                        callback?.onDataCallback(data)
                    }
                }

                // Any exception thrown while storing the value, or inside the callback, is caught
                // here and only logged with its message.
                runCatching {
                    task.invoke()
                }.onFailure { exception ->
                    exception.localizedMessage?.let {
                        logE("$it 使用FunctionEditTextView时必须强制使用String类型")
                    }
                }
            }
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_function_edit_text_view, this, true)
        // These defaults apply when attrs is null or an attribute is missing: 100dp maximum height
        // and single-line mode.
        editTextMaxHeight = dp2px(100).toFloat()
        editSingleLine = true

        var typedArray:TypedArray? = null
        attrs?.let{
            typedArray = context.obtainStyledAttributes(it, R.styleable.FunctionEditTextView, defStyleAttr, 0)
            editTextMaxHeight = typedArray?.getDimension(R.styleable.FunctionEditTextView_functionEditTextViewEditTextMaxHeight, editTextMaxHeight) ?: 0f
            editSingleLine = typedArray?.getBoolean(R.styleable.FunctionEditTextView_functionEditTextViewSingleLine,editSingleLine) ?: true
            hint = typedArray?.getString(R.styleable.FunctionEditTextView_functionEditTextViewHint)
            endDrawableRes = typedArray?.getResourceId(R.styleable.FunctionEditTextView_functionEditTextEndIcon,0) ?: 0
            typedArray?.recycle()
        }

        //点击清空按钮
        binding.ivClean.setOnClickListener {
            binding.edit.text?.clear()
        }

        //初始化输入框
        binding.edit.run {

            endDrawableRes.let {

                if (it != 0){
                    // mutate gives this view its own drawable state. The icon goes on the end
                    // side, which follows the layout direction.
                    ContextCompat.getDrawable(context,it)?.mutate()?.let {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,it,null)
                    }
                }
            }

            // Single-line mode allows one line. Otherwise up to three lines are shown, and
            // ScrollingMovementMethod scrolls any longer text inside the field.
            val editMaxLine = if (editSingleLine) 1 else 3

            setSingleLine(editSingleLine)
            if (!editSingleLine) {
                movementMethod = ScrollingMovementMethod()
            }
            maxLines = editMaxLine

            this@FunctionEditTextView.hint?.let { hint = it }

            // The listener returns false in every branch, and also when the body throws. That way
            // the EditText still handles the event itself.
            setOnTouchListener{_, event ->

                runCatching {
                    var parentScrollView: ScrollView? = null
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mTouchX = event.x.toInt()
                            mTouchY = event.y.toInt()
                            if (this.canVerticalScroll()) {
                                // EditText is not a ViewGroup, so
                                // requestDisallowInterceptTouchEvent here is the enclosing
                                // layout's. That request passes up through its parents while the
                                // text overflows.
                                parentScrollView = logParentHierarchyUntilScrollView(this)
                                // 禁止父布局拦截触摸事件
                                requestDisallowInterceptTouchEvent(true)
                            }
                        }

                        MotionEvent.ACTION_MOVE -> parentScrollView?.requestDisallowInterceptTouchEvent(true)
                        MotionEvent.ACTION_UP -> {
                            // 计算点击事件发生的坐标
                            val touchUpX: Int = event.x.toInt()
                            // A tap needs less than 10px of movement on both axes. For example, a
                            // down at (100, 50) and an up at (106, 58) differ by 6 and 8, so
                            // onInputClick fires. An up at (112, 50) differs by 12 and does not.
                            val touchUpY: Int = event.y.toInt()
                            // 判断抬起与按下的坐标偏移是否足够小
                            if (abs(touchUpX - mTouchX) < 10 && abs(touchUpY - mTouchY) < 10) {
                                // 当坐标在 10px 内判断为点击事件
                                callback?.onInputClick()
                            }
                            mTouchX = 0
                            mTouchY = 0
                        }
                        else -> parentScrollView?.requestDisallowInterceptTouchEvent(false)
                    }
                    false }.getOrDefault(false)
            }
        }
    }

    /**
     * This is true only when the text needs more lines than maxLines. For example, four lines in
     * multi-line mode, where the limit is three.
     */
    private fun EditText.canVerticalScroll(): Boolean {
        // 获取 EditText 的文本内容行数
        val lineCount = lineCount
        // 获取 EditText 可以显示的最大行数
        val maxLine = maxLines
        // 如果文本内容行数大于最大行数，则可以滑动
        return lineCount > maxLine
    }

    /**
     * Walks up the parent chain and returns the first ScrollView ancestor, or null if there is
     * none.
     */
    private fun logParentHierarchyUntilScrollView(view: View): ScrollView? {
        var parent = view.parent
        while (parent != null && parent !is ScrollView) {
            parent = parent.parent
        }

        return if (parent is ScrollView) {
            parent
        } else {
            null
        }
    }

    override fun setData(data: ItemLabelAttributeBean<T>) {
        this.itemLabelAttributeBean = data

        binding.edit.run {
            // The watcher is detached around setText, so loading the bean's value is not reported
            // back as if it were typed. It is added again so that later edits are reported.
            removeTextChangedListener(textChangedListener)
            // 设置新的文本内容
            setText(data.value.toString())

            // 重新添加 TextWatcher
            addTextChangedListener(textChangedListener)

        }
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }

    fun updateCleanButton(needShow:Boolean){
    }

    /**
     * 核心方法：让 EditText 获取焦点并弹出键盘
     */
    fun startEdit() {
        // Focus comes first so the keyboard targets this field. The cursor then moves to the end
        // of the text, and any failure there is ignored.
        val edit = binding.edit

        // 1. 强制获取焦点
        edit.requestFocus()

        // 2. 弹出软键盘 (使用 InputMethodManager)
        showSoftKeyboard(edit)

        // 3. (可选) 将光标移动到文本末尾
        runCatching { edit.setSelection(edit.length()) }
    }

    /**
     * 显示软键盘的工具方法
     */
    private fun showSoftKeyboard(editText: EditText?) {
        if (editText == null) return
        val imm = Ktx.app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT 表示并非用户显式要求显示
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setOnEditFocusChangeListener(onFocusChangeListener: OnFocusChangeListener){
        binding.edit.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Watchers added here sit beside the internal one, so they also see the text that setData
     * sets.
     */
    fun addTextChangedListener(watcher: TextWatcher){
        binding.edit.run {
            addTextChangedListener(watcher)
        }
    }

    fun removeTextChangedListener(watcher: TextWatcher){
        binding.edit.run {
            removeTextChangedListener(watcher)
        }
    }
}
