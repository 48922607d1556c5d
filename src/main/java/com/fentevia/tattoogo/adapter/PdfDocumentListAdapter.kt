/*
 * Shows PDF files as a list with a manage mode. Normally a row tap passes the file path to the
 * activity's openPdf. In manage mode a tap instead flips that row's isSelect flag and reports the
 * all-selected state and the selected count to the registered listener. Selection is stored on the
 * FileInfo items themselves, so checkedNum, isCheckAll, checkedAll, clearChecked and
 * deleteCheckedFile all read or write those flags. setCheckChangeListener has to be called before
 * any row is tapped in manage mode.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.core.util.FileUtils
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemPdfDocumentBinding
import com.fentevia.tattoogo.entity.FileInfo
import com.fentevia.tattoogo.ui.activity.PdfDocumentListActivity

class PdfDocumentListAdapter(data: ArrayList<FileInfo>, val click: PdfDocumentListActivity.ProxyClick) :
    BaseQuickAdapter<FileInfo, PdfDocumentListAdapter.VH>(data) {

    class VH(parent: ViewGroup, val binding: ItemPdfDocumentBinding = ItemPdfDocumentBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    /**
     * Controls both whether the check icon is visible and what a row tap does.
     */
    private var isManage = false

    fun updateManage(manage: Boolean) {
        isManage = manage
        // Leaving manage mode drops every selection, so coming back into it starts with nothing
        // checked. notifyDataSetChanged then redraws all rows to show or hide the icons.
        if (!isManage) clearChecked()
        notifyDataSetChanged()
    }

    /**
     * 清空选中状态
     */
    fun clearChecked() {
        items.forEach {
            it.isSelect = false
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: FileInfo?) {
        item?.let { model ->
            val binding = holder.binding
            binding.ivCheck.visibility = if (isManage) View.VISIBLE else View.GONE
            binding.ivCheck.setImageResource(if (model.isSelect) R.drawable.icon_is_checked else R.drawable.icon_not_checked)

            binding.tvPdf.text = model.fileName
            binding.tvTime.text = model.fileTime

            binding.clParent.setOnClickListener {
                if (isManage) {
                    model.isSelect = !model.isSelect
                    // Redraws only this row so its check icon matches the new flag.
                    notifyItemChanged(position)
                    checkChangeListener.onCheckChange(isCheckAll(), checkedNum())
                } else {
                    click.openPdf(model.filePath)
                }
            }
            binding.executePendingBindings()
        }
    }

    fun checkedNum(): Int {
        var num = 0
        items.forEach {
            if (it.isSelect) num++
        }
        return num
    }

    /**
     * True when no item is unselected, which also holds for an empty list.
     */
    fun isCheckAll() = items.none { !it.isSelect }

    fun checkedAll() {
        items.forEach {
            it.isSelect = true
        }
    }

    /**
     * 删除选中的文件
     */
    fun deleteCheckedFile() {
        // Only the files on disk are removed; the items and their flags stay in the list.
        items.forEach {
            if (it.isSelect) FileUtils.deleteFile(it.filePath)
        }
    }

    fun interface ICheckChangeListener {
        fun onCheckChange(isCheckAll: Boolean, checkedNum: Int)
    }

    private lateinit var checkChangeListener: ICheckChangeListener

    fun setCheckChangeListener(checkChangeListener: ICheckChangeListener) {
        this.checkChangeListener = checkChangeListener
    }
}
