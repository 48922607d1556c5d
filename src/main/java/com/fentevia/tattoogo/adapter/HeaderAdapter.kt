/*
 * Supplies a single static header row inflated from head_view, with no data bound into it.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseSingleItemAdapter
import com.fentevia.tattoogo.R

class HeaderAdapter : BaseSingleItemAdapter<Any, HeaderAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(R.layout.head_view, parent, false)
        )
    }

    /**
     * Nothing is bound; the row stays exactly as inflated.
     */
    override fun onBindViewHolder(holder: VH, item: Any?) {}
    class VH(view: View) : RecyclerView.ViewHolder(view)
}
