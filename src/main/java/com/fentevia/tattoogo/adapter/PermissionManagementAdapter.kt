/*
 * Binds each permission entry and the activity's click handler into the item layout and sets the
 * row's switch from the entry. It also rounds the row background so that only the first and last
 * rows get 10dp corners.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.databinding.ItemPermissionManagementBinding
import com.fentevia.tattoogo.entity.PermissionManagementBean
import com.fentevia.tattoogo.ui.activity.PermissionManagementActivity

class PermissionManagementAdapter(val list: List<PermissionManagementBean>, val proxyClick: PermissionManagementActivity.ProxyClick) :
    BaseQuickAdapter<PermissionManagementBean, PermissionManagementAdapter.VH>(list) {

    /**
     * Converted once at construction, using the application context.
     */
    private val dp10 = Ktx.app.dp2px(10.0).toFloat()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PermissionManagementBean?) {
        item?.let { model ->
            val binding = holder.binding

            binding.data = model
            binding.click = proxyClick

            binding.switchBtn.setSwitch(model.switch)

            binding.shapeRoot.shapeDrawableBuilder.apply {
                val index = list.lastIndex

                // With three rows, row 0 gets radii on its first two corners, row 2 on its last
                // two, and row 1 on none. A single row matches 0 first, so only its first two
                // corners are rounded. lastIndex is read from the constructor list.
                when (position) {
                    0 -> setRadius(dp10, dp10, 0f, 0f)
                    index -> setRadius(0f, 0f, dp10, dp10)
                    else -> setRadius(0f, 0f, 0f, 0f)
                }
            }.intoBackground()

            binding.executePendingBindings()
        }
    }

    class VH(parent: ViewGroup, val binding: ItemPermissionManagementBinding = ItemPermissionManagementBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
