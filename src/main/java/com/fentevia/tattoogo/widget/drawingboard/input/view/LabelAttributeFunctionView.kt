/*
 * A labeled attribute row that reads an item type and title from its XML attributes, inflates its
 * layout with data binding, and places one child control (selection, text edit or progress
 * counter) into a slot. Which child is built is fixed in the constructor. Data and callbacks pass
 * to that child through IViewCallback, while type-specific calls cast it and log a warning when
 * the child is of another kind.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logW
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemLabelAttributeBinding
import com.fentevia.tattoogo.widget.drawingboard.bean.ItemLabelAttributeBean

class LabelAttributeFunctionView<T>
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: ItemLabelAttributeBinding

    //功能类型 1-纯选择
    private var itemType = SELECT
    private var title = ""
    /**
     * Holds the one child control for this row, or null when the item type matched no known kind.
     */
    private var functionView: IViewCallback<T>? = null

    init {
        // Passing this with attachToParent true adds the inflated layout straight into this
        // LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_label_attribute, this, true)
        // When built from code without attributes, the row keeps SELECT and an empty title.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelAttributeFunctionView, defStyleAttr, 0)
            itemType = typedArray.getInteger(R.styleable.LabelAttributeFunctionView_labelAttributeFunctionViewItemType, SELECT)
            title = typedArray.getString(R.styleable.LabelAttributeFunctionView_labelAttributeFunctionViewTitle) ?: ""
            typedArray.recycle()
        }

        binding.tvTitle.text = title
        if (title.isEmpty()) {
            binding.tvTitle.visibility = View.GONE
        }

        // For any type other than 1, 3 or 5 this returns null, so functionView stays null and
        // every forwarding method below does nothing.
        initFunctionViewGroup(itemType, attrs)?.let {
            // The cast requires each created child to implement IViewCallback.
            functionView = it as IViewCallback<T>
            binding.viewAttrFunction.addView(it)
        }
    }

    private fun initFunctionViewGroup(layoutType: Int, attrs: AttributeSet?): View? {
        var itemView: View? = null
        when (layoutType) {
            SELECT -> {
                // Each child receives the same attrs as this row.
                itemView = FunctionSelectView<T>(context, attrs)
            }

            EDIT_TEXT -> {
                itemView = FunctionEditTextView<T>(context, attrs)
            }

            PROGRESS_COUNTER -> {
                itemView = FunctionProgressCounterView<T>(context, attrs)
                // The counter layout also shifts the title up by 6 dp.
                binding.tvTitle.translationY = -dp2px(6).toFloat()
            }
        }

        // Children fill the slot's width and wrap their height.
        itemView?.let {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return itemView
    }

    fun setData(data: List<ItemLabelAttributeBean<T>>) {
        functionView?.let {
            // The list is posted to the message queue, so a following setData with a single item
            // runs before this list is applied.
            post {
                it.setList(data)
            }
        }
    }

    fun setData(data: ItemLabelAttributeBean<T>) {
        functionView?.let {
            it.setData(data)
        }
    }

    fun setCallback(callback: IViewCallback<T>?) {
        functionView?.setViewCallback(callback)
    }

    /**
     * Has an effect only when the row was built as SELECT.
     */
    fun setLocking(isLocking: Boolean) {
        (functionView as? FunctionSelectView<T>)?.setLocking(isLocking) ?: "setLocking 类型不匹配".logW()
    }

    /**
     * Has an effect only when the row was built as EDIT_TEXT, as do the edit methods below.
     */
    fun startEdit(){
        (functionView as? FunctionEditTextView<T>)?.startEdit() ?: "setOnEditFocusChangeListener 类型不匹配".logW()
    }

    fun setOnEditFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        (functionView as? FunctionEditTextView<T>)?.setOnEditFocusChangeListener(onFocusChangeListener) ?: "setOnEditFocusChangeListener 类型不匹配".logW()
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        (functionView as? FunctionEditTextView<T>)?.addTextChangedListener(textWatcher) ?: "setOnEditFocusChangeListener 类型不匹配".logW()
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        (functionView as? FunctionEditTextView<T>)?.removeTextChangedListener(textWatcher) ?: "setOnEditFocusChangeListener 类型不匹配".logW()
    }

    fun updateCleanButton(needShow: Boolean) {
        (functionView as? FunctionEditTextView<T>)?.updateCleanButton(needShow) ?: "setOnEditFocusChangeListener 类型不匹配".logW()
    }

    fun release() {

    }

    companion object {
        //功能类型 1-纯选择
        const val SELECT = 1

        //功能类型 3-编辑
        const val EDIT_TEXT = 3

        //功能类型 5-进度计数器
        const val PROGRESS_COUNTER = 5
    }
}
