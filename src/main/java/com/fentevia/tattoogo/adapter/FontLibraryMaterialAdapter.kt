/*
 * Shows font materials as rows that preview each font and its download state. Every bind first
 * resets the row to show only the name and cancels the previous cover request. It then loads a
 * cover image from fontCover through Glide, or shows a bundled drawable for the local-asset case,
 * and hides the name once an image appears. The download icon and progress bar follow isDownload,
 * isDowning and downPercent, while taps go through the layout to the fragment's ProxyClick.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemFontMaterialBinding
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.ui.fragment.FontLibraryFragment

class FontLibraryMaterialAdapter(
    data: java.util.ArrayList<FontTattooMaterials>,
    val click: FontLibraryFragment.ProxyClick
) : BaseQuickAdapter<FontTattooMaterials, FontLibraryMaterialAdapter.VH>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * A null item leaves the holder unchanged.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: FontTattooMaterials?) {
        item?.let {
            holder.binding.apply {
                model = item
                click = this@FontLibraryMaterialAdapter.click
                executePendingBindings()
                // The row defaults to showing the name with no cover, and the previous bind's
                // target is cancelled. This keeps a row reused from another font from showing that
                // font's cover while the new one loads.
                ivFontCover.visibility = View.GONE
                tvFontName.visibility = View.VISIBLE
                holder.coverTarget?.let {
                    Glide.with(ivFontCover).clear(it)
                    ivFontCover.setImageDrawable(null)
                }
                holder.coverTarget = null
                // The stroke is shown only when useFonts is set on the item.
                viewStroke.visibility =
                    if (item.useFonts) View.VISIBLE else View.GONE

                if (!TextUtils.isEmpty(item.fontCover)) {
                    // The Glide target is kept on the holder and cleared on the next bind, so a
                    // slow load cannot land after the holder has been rebound to another item.
                    holder.coverTarget = Glide.with(ivFontCover)
                        .asBitmap()
                        .load(item.fontCover)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                holder.binding.apply {
                                    ivFontCover.visibility = View.VISIBLE
                                    ivFontCover.setImageBitmap(resource)
                                    tvFontName.visibility = View.GONE
                                }
                            }
                        })
                } else if (!TextUtils.isEmpty(item.localPath) && Ktx.app.assets.toString() == item.localPath) {
                    holder.binding.apply {
                        ivFontCover.visibility = View.VISIBLE
                        ivFontCover.setImageResource(R.drawable.alibaba_puhuiti_medium)
                        tvFontName.visibility = View.GONE
                    }
                }

                // The download icon shows only for fonts that are neither downloaded nor
                // downloading.
                ivOptionalDownloads.visibility =
                    if (item.isDownload || item.isDowning) View.GONE else View.VISIBLE


                if (item.isDowning) {
                    viewDownloadProgress.visibility = View.VISIBLE
                    // downPercent is on a 0 to 100 scale and the view takes a fraction, so 45
                    // becomes 0.45.
                    viewDownloadProgress.progress = (item.downPercent) / 100f
                } else {
                    // INVISIBLE rather than GONE keeps the bar's space, so the row does not shift
                    // when a download starts.
                    viewDownloadProgress.visibility = View.INVISIBLE
                }
            }

        }

    }

    /**
     * The binding is inflated by a default parameter from parent, so onCreateViewHolder only needs
     * to pass the parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemFontMaterialBinding = ItemFontMaterialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the Glide target of this holder's cover load so the next bind can clear it; a bind
         * with no remote cover leaves it null.
         */
        var coverTarget: SimpleTarget<Bitmap>? = null
    }
}
