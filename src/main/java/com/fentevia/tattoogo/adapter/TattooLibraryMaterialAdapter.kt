/*
 * Hands each tattoo material and the fragment's click handler to the item's data binding, which
 * draws the row and wires up its taps.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.fentevia.tattoogo.databinding.ItemTattooMaterialBinding
import com.fentevia.tattoogo.model.TattooMaterials
import com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment

class TattooLibraryMaterialAdapter(data: ArrayList<TattooMaterials>, val click: TattooLibraryFragment.ProxyClick) :
    BaseQuickAdapter<TattooMaterials, TattooLibraryMaterialAdapter.VH>(data) {

    class VH(parent: ViewGroup, val binding: ItemTattooMaterialBinding = ItemTattooMaterialBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each holder inflates its own binding from the parent's context without attaching it to the
     * parent.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: TattooMaterials?) {
        item?.let { model ->
            holder.binding.model = model
            holder.binding.click = click
            // Applies the bound values now instead of on the next frame, so a recycled row doesn't
            // briefly show the previous material.
            holder.binding.executePendingBindings()
        }
    }
}
