/*
 * Shows print preview images sized to the paper's proportions. Each image view is made 30dp
 * narrower than the screen and given the height that keeps the paper's width-to-height ratio. It
 * is then bound to a picture path.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.getScreenWidth
import com.fentevia.tattoogo.databinding.ItemPrintPreviewBinding
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity.PreviewPicturePath
import com.fentevia.tattoogo.vm.PrintPreviewViewModel

class PrintPreviewAdapter(data: List<PreviewPicturePath>) :
    BaseQuickAdapter<PreviewPicturePath, PrintPreviewAdapter.VH>(data) {

    /**
     * Computed on first use and fixed after that; the anti-wrinkle margin is added to both sides
     * of the width. For example, a width of 100 plus 2×5, over a height of 110, gives 1.0.
     */
    private val whRatio: Float by lazy {
        with(PaperManager.paperParameter) {
            (first + PaperManager.antiWrinkleWidthMM * 2f) / second
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val vh = VH(parent)

        vh.binding.iv.apply {
            val layoutParams = this.layoutParams
            val screenWidth = getScreenWidth(Ktx.app)
            layoutParams.width = screenWidth - dp2px(30)
            // Height is the width divided by the ratio: a 1050 px width with ratio 1.0 gives a
            // 1050 px height.
            layoutParams.height = (layoutParams.width / whRatio).toInt()
            this.layoutParams = layoutParams
        }

        return vh
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PreviewPicturePath?) {
        item?.let { model ->
            holder.binding.path = PrintPreviewViewModel.getPicturePath(model) ?: model.picturePath
            holder.binding.executePendingBindings()
        }
    }

    class VH(parent: ViewGroup, val binding: ItemPrintPreviewBinding = ItemPrintPreviewBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
