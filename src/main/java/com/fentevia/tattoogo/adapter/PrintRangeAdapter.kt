/*
 * Lists the pages available for printing as selectable thumbnails. Each tap flips the page's
 * isSelect flag, redraws that row, and reports the all-selected state and the selected count to
 * the registered listener. Selection is stored on the PrintRangeBean items, which checkedNum,
 * isCheckAll, checkedAll and clearChecked read or write. The listener must be set before any tap.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.core.util.ColorUtils
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemPrintRangeBinding
import com.fentevia.tattoogo.entity.PrintRangeBean

class PrintRangeAdapter(data: MutableList<PrintRangeBean>) : BaseQuickAdapter<PrintRangeBean, PrintRangeAdapter.VH>(data) {

    class VH(parent: ViewGroup, val binding: ItemPrintRangeBinding = ItemPrintRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: PrintRangeBean?) {
        item?.let { model ->
            val binding = holder.binding

            Glide.with(binding.ivImg).load(model.path).into(binding.ivImg)

            binding.ivCheck.setImageResource(if (model.isSelect) R.drawable.icon_is_checked else R.drawable.icon_not_checked)

            // Selected pages get the stroked corner background and others a transparent one, so a
            // recycled row never keeps the previous page's outline.
            if (model.isSelect) {
                binding.clParent.background = context.getDrawable(com.core.R.drawable.bg_transparent_corner_4_stroke_1_14c2c3)
            } else {
                binding.clParent.setBackgroundColor(ColorUtils.getColor(com.core.R.color.transparent))
            }

            // Page labels are 1-based: position 0 shows 1.
            binding.tvPage.text = "${position + 1}"

            binding.clParent.setOnClickListener {
                model.isSelect = !model.isSelect
                notifyItemChanged(position)

                checkChangeListener.onCheckChange(isCheckAll(), checkedNum())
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
     * An empty list counts as all selected, since none finds no unselected item.
     */
    fun isCheckAll() = items.none { !it.isSelect }

    /**
     * 清空选中状态
     */
    fun clearChecked() {
        // Neither this nor checkedAll notifies the adapter, so rows keep their old icons until
        // they are redrawn.
        items.forEach {
            it.isSelect = false
        }
    }

    fun checkedAll() {
        items.forEach {
            it.isSelect = true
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
