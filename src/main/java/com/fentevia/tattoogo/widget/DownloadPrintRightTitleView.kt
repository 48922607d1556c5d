/*
 * A title-bar widget whose three buttons are inflated from title_view_download_print into this
 * LinearLayout. Download and print-preview taps reach the callback only when its matching enable
 * check returns true. Save taps always reach it. setEnabled passes the enabled state down to all
 * three buttons.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.TitleViewDownloadPrintBinding

/**
 * 标题栏右侧：下载、保存、打印预览按钮
 */
class DownloadPrintRightTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: TitleViewDownloadPrintBinding

    private var callback: OnDownloadPrintListener? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The cast requires the layout to produce TitleViewDownloadPrintBinding, otherwise it
        // throws ClassCastException.
        binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.title_view_download_print, this, true) as TitleViewDownloadPrintBinding
        // Clicks made while no callback is set are dropped.
        binding.ivDownload.setOnClickListener {
            // enableDownloadButton is asked on every tap, so the callback can refuse a tap without
            // the view changing.
            callback?.let { if (it.enableDownloadButton()) it.onDownload() }
        }
        binding.ivPrintPreview.setOnClickListener {
            callback?.let { if (it.enablePrintPreviewButton()) it.onPrintPreview() }
        }
        binding.ivPrintSave.setOnClickListener {
            // Save has no enable check and goes through whenever a callback is set.
            callback?.onSave()
        }
    }

    /**
     * Passing null detaches the listener, and later taps are then ignored.
     */
    fun setCallback(callback: OnDownloadPrintListener?) {
        this.callback = callback
    }

    /**
     * The buttons follow the enabled state, so they stop taking clicks together with the container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.ivDownload.isEnabled = enabled
        binding.ivPrintPreview.isEnabled = enabled
        binding.ivPrintSave.isEnabled = enabled
    }
}
