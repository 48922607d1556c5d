/*
 * Hosts a ProgressCounterView and mirrors its progress into an ItemLabelAttributeBean. Each
 * progress change stores the new value in the bean right away. The bean then goes to the callback
 * either at once or after a debounce delay on the main looper. setData pushes a bean's value into
 * the counter after layout, and release clears pending work.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logE
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutFunctionProgressCounterViewBinding
import com.fentevia.tattoogo.widget.drawingboard.bean.ItemLabelAttributeBean

class FunctionProgressCounterView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShapeLinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {

    val binding:LayoutFunctionProgressCounterViewBinding
    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null
    var callback:IViewCallback<T>? = null
    private val progressCounterView: ProgressCounterView
    // 延迟时间（以毫秒为单位，默认200ms）
    private var debouncePeriod: Long = 200
    // Handler用于在延迟后执行任务
    private var handler: Handler? = Handler(Looper.getMainLooper())

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_function_progress_counter_view, this, true)

        var typedArray :TypedArray? = null
        attrs?.let{
            // The debounce period is read from the TextThumbSeekBar styleable. The same attrs also
            // go to ProgressCounterView. Without attrs the period stays at 200ms.
            typedArray = context.obtainStyledAttributes(it, R.styleable.TextThumbSeekBar,defStyleAttr,0)
            val debouncePeriodInt = typedArray?.getInteger(R.styleable.TextThumbSeekBar_progressCallbackDebouncePeriod,debouncePeriod.toInt())
            typedArray?.recycle()
            debouncePeriodInt?.let { debouncePeriod = it.toLong() }
        }

        progressCounterView = ProgressCounterView(context, attrs)
        // 铺满父布局
        progressCounterView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // With a positive period, each change cancels the pending runnable and posts it again, so
        // a burst is reported once. For example, changes at 0, 100 and 150ms with a 200ms period
        // give one callback at 350ms. A period of 0 or less reports every change at once.
        progressCounterView.setOnSeekBarChangeListener {
            itemLabelAttributeBean?.value = (it as T)
            callback?.let {
                if (debouncePeriod <= 0){
                    it.onDataCallback(itemLabelAttributeBean)
                }else{
                    handler?.run {
                        // 先移除之前的任务
                        removeCallbacks(runnable)
                        // 再将当前任务添加到队列中，并延迟执行
                        postDelayed(runnable, debouncePeriod)
                    }
                }
            }
        }
        // Index 0 places the counter before rootView's other children.
        binding.rootView.addView(progressCounterView,0)

        val builder = shapeDrawableBuilder
        setPadding(dp2px(15), dp2px(0), dp2px(15), dp2px(0))
        builder.setSolidColor(context.getColor(R.color.color_f5f5f5))
        builder.setRadius(dp2px(5).toFloat(), dp2px(5).toFloat(), dp2px(5).toFloat(), dp2px(5).toFloat())
        builder.intoBackground()
    }

    /**
     * This runnable is initialised after init, so the seek listener must not fire during
     * construction. It reads the bean when it runs, so it always sends the latest value.
     */
    private val runnable = Runnable {
        // 防抖结束后回调数据
        callback?.onDataCallback(itemLabelAttributeBean)
    }

    override fun setData(data: ItemLabelAttributeBean<T>) {

        itemLabelAttributeBean = data

        // 等 View 布局后再设置进度
        runCatching {
            // The value must be an Int. It is applied in a posted runnable so the counter is laid
            // out first.
            progressCounterView.post {
                progressCounterView.setProgress(data.value as Int)
            }
        }.onFailure {
            it.localizedMessage?.let { message -> logE(message) }
        }
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }

    /**
     * Once the Handler is null, debounced changes are no longer reported. A period of 0 or less
     * still calls back directly.
     */
    override fun release() {
        handler?.let {
            // 移除所有的任务和消息
            it.removeCallbacksAndMessages(null)
            // 释放 Handler
            handler = null
        }

    }
}
