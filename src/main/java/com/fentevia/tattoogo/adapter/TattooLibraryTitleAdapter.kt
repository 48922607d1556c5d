/*
 * Binds each material category, the popup's click handler, and the display name from getShowName
 * to the title item's data binding.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.fentevia.tattoogo.databinding.ItemTattooLibraryTitleBinding
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.popup.TattooLibraryPopup

class TattooLibraryTitleAdapter(data: ArrayList<MaterialsClassify>, val click: TattooLibraryPopup.ProxyClick) :
    BaseQuickAdapter<MaterialsClassify, TattooLibraryTitleAdapter.VH>(data) {

    class VH(parent: ViewGroup, val binding: ItemTattooLibraryTitleBinding = ItemTattooLibraryTitleBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MaterialsClassify?) {
        item?.let { model ->
            holder.binding.model = model
            holder.binding.click = click
            // The name is passed in separately from the model, so the layout gets the text
            // getShowName computes at each bind.
            holder.binding.name = model.getShowName()
            // Applies the bindings immediately, so a recycled title row shows the new category at
            // once.
            holder.binding.executePendingBindings()
        }
    }
}
