/*
 * Renders the Bluetooth device connection screen as one list that mixes six kinds of rows: a
 * history section title, remembered devices, a found-devices title, found devices, a not-found
 * notice and a searching indicator. Each BluetoothDevicesBean carries its own itemType. The init
 * block registers one listener per type, and each listener's onCreate inflates the matching
 * binding while its onBind pushes the bean and the activity's ProxyClick into it. Taps are not
 * handled here; the bound layouts forward them to ProxyClick. The only state shared between rows
 * is rotateAnim, which spins the history title's refresh icon while that title's bean says a
 * search is running.
 */
package com.fentevia.tattoogo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.view.visible
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ItemBleDeviceConnectionHistoryBinding
import com.fentevia.tattoogo.databinding.ItemBleDeviceConnectionHistoryTitleBinding
import com.fentevia.tattoogo.databinding.ItemBleDeviceFoundBinding
import com.fentevia.tattoogo.databinding.ItemBleDeviceFoundTitleBinding
import com.fentevia.tattoogo.databinding.ItemBleDeviceNotFoundBinding
import com.fentevia.tattoogo.databinding.ItemBleDeviceSearchingBinding
import com.fentevia.tattoogo.entity.BluetoothDevicesBean
import com.fentevia.tattoogo.ui.activity.BleDeviceConnectionActivity

/**
 * The list passed in is the adapter's backing data, and each bean's itemType picks its row kind,
 * so the caller must supply section titles and placeholder rows as beans too.
 */
class DeviceConnectionAdapter(
    context: Context,
    data: MutableList<BluetoothDevicesBean>,
    private val proxyClick: BleDeviceConnectionActivity.ProxyClick,
) : BaseMultiItemAdapter<BluetoothDevicesBean>(data) {

    /**
     * Loaded once per adapter and shared by every history title holder. Because the same Animation
     * object is started on whichever ivRefresh needs it, each view must clear it before any
     * restart.
     */
    val rotateAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading_rotate)

    // viewType =0
    class ItemBleDeviceConnectionHistoryTitleVH(val viewBinding: ItemBleDeviceConnectionHistoryTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // viewType =1
    class ItemBleDeviceConnectionHistoryVH(val viewBinding: ItemBleDeviceConnectionHistoryBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // viewType =2
    class ItemBleDeviceFoundTitleVH(val viewBinding: ItemBleDeviceFoundTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // viewType =3
    class ItemBleDeviceFoundVH(val viewBinding: ItemBleDeviceFoundBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // viewType =4
    class ItemBleDeviceNotFoundVH(val viewBinding: ItemBleDeviceNotFoundBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // viewType =5
    class ItemBleDeviceSearchingVH(val viewBinding: ItemBleDeviceSearchingBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * These values match the itemType stored in each bean. A bean whose itemType is none of these
     * six has no registered listener to create or bind its row.
     */
    companion object {
        const val CONNECTION_HISTORY_TITLE = 0
        const val HISTORY_DEVICE = 1
        const val FOUND_TITLE = 2
        const val FOUND_DEVICE = 3
        const val FOUND_NOT = 4
        const val SEARCHING = 5
    }

    /**
     * Registration is chained on the adapter. The closing onItemViewType lambda returns the bean's
     * itemType at each position, which is how the matching listener below gets picked.
     */
    init {
        addItemType(
            CONNECTION_HISTORY_TITLE,
            object :
                OnMultiItemAdapterListener<BluetoothDevicesBean, ItemBleDeviceConnectionHistoryTitleVH> {
                override fun onBind(
                    holder: ItemBleDeviceConnectionHistoryTitleVH,
                    position: Int,
                    item: BluetoothDevicesBean?
                ) {
                    // A null item leaves the holder showing whatever it last bound.
                    item?.let {
                        holder.viewBinding.apply {
                            title = item.sectionTitle
                            click = proxyClick
                            // Applies the title and click right away instead of waiting for the
                            // next scheduled binding pass.
                            executePendingBindings()
                            // Clearing first and then starting only when searching matters for
                            // reused holders. A holder that last showed a searching bean would
                            // otherwise keep rotating when rebound to a bean whose searching is
                            // false.
                            ivRefresh.clearAnimation()
                            if (item.searching) {
                                ivRefresh.startAnimation(rotateAnim)
                            }
                        }
                    }
                }

                // Runs when RecyclerView recycles a history title row. The holder arrives as a
                // plain ViewHolder, so the icon is looked up by id rather than through the
                // binding, and the null-safe let skips rows without iv_refresh. Stopping the
                // animation here detaches the shared rotateAnim from a view that is leaving the
                // screen.
                override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                    super.onViewRecycled(holder)
                    holder.itemView.findViewById<ImageView>(R.id.iv_refresh)?.let {
                        it.clearAnimation()
                        logD("释放动画成功")
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemBleDeviceConnectionHistoryTitleVH {
                    return ItemBleDeviceConnectionHistoryTitleVH(
                        ItemBleDeviceConnectionHistoryTitleBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

            })
            .addItemType(HISTORY_DEVICE, object :
                OnMultiItemAdapterListener<BluetoothDevicesBean, ItemBleDeviceConnectionHistoryVH> {
                // Remembered-device rows hand the whole bean to the layout, which reads its fields
                // and routes taps through proxyClick.
                override fun onBind(
                    holder: ItemBleDeviceConnectionHistoryVH,
                    position: Int,
                    item: BluetoothDevicesBean?
                ) {
                    item?.let {
                        holder.viewBinding.apply {
                            devices = item
                            click = proxyClick
                            executePendingBindings()
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemBleDeviceConnectionHistoryVH {
                    return ItemBleDeviceConnectionHistoryVH(
                        ItemBleDeviceConnectionHistoryBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            }
            ).addItemType(FOUND_TITLE, object :
            OnMultiItemAdapterListener<BluetoothDevicesBean, ItemBleDeviceFoundTitleVH> {
            // The found-devices title only shows text: unlike the history title, it binds no click
            // and runs no refresh animation.
            override fun onBind(
                holder: ItemBleDeviceFoundTitleVH,
                position: Int,
                item: BluetoothDevicesBean?
            ) {
                item?.let {
                    holder.viewBinding.apply {
                        title = item.sectionTitle
                        executePendingBindings()
                    }

                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemBleDeviceFoundTitleVH {
                return ItemBleDeviceFoundTitleVH(
                    ItemBleDeviceFoundTitleBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

        }).addItemType(
            FOUND_DEVICE,
            object : OnMultiItemAdapterListener<BluetoothDevicesBean, ItemBleDeviceFoundVH> {
                // Found-device rows bind the same way as history rows but through their own
                // layout; here it is the same non-null item.
                override fun onBind(
                    holder: ItemBleDeviceFoundVH,
                    position: Int,
                    item: BluetoothDevicesBean?
                ) {
                    item?.let {
                        holder.viewBinding.apply {
                            devices = it
                            click = proxyClick
                            executePendingBindings()
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemBleDeviceFoundVH {
                    return ItemBleDeviceFoundVH(
                        ItemBleDeviceFoundBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            }
        ).addItemType(FOUND_NOT, object :
            OnMultiItemAdapterListener<BluetoothDevicesBean, ItemBleDeviceNotFoundVH> {
            // The not-found row ignores its item and only forces viewLine visible on every bind,
            // so the line reappears whenever the row is shown.
            override fun onBind(
                holder: ItemBleDeviceNotFoundVH,
                position: Int,
                item: BluetoothDevicesBean?
            ) {
                holder.viewBinding.viewLine.visible()


            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemBleDeviceNotFoundVH {
                return ItemBleDeviceNotFoundVH(
                    ItemBleDeviceNotFoundBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ).apply {
                        // Shorten the line by 10dp once the tips layout has been measured
                        llConnectionTips.post {
                            // The posted block runs once per created holder, after
                            // llConnectionTips has been laid out, so measuredHeight holds a real
                            // value; rebinding never repeats it. For example, a line measured at
                            // 150 px on a screen where dp2px(10) gives 30 px ends up 120 px tall.
                            viewLine.layoutParams.apply {
                                height = viewLine.measuredHeight - viewLine.dp2px(10)
                                // Assigning layoutParams back is what makes the view take the
                                // changed height.
                                viewLine.layoutParams = this
                            }

                        }
                    }
                )
            }
        }
        ).addItemType(
            SEARCHING,
            object : OnMultiItemAdapterListener<BluetoothDevicesBean, ItemBleDeviceSearchingVH> {
                // The searching row carries no per-item data; only proxyClick is bound, so the
                // actions in its layout still reach the activity.
                override fun onBind(
                    holder: ItemBleDeviceSearchingVH,
                    position: Int,
                    item: BluetoothDevicesBean?
                ) {
                    holder.viewBinding.apply {
                        click = proxyClick
                        executePendingBindings()
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemBleDeviceSearchingVH {
                    return ItemBleDeviceSearchingVH(
                        ItemBleDeviceSearchingBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            }
        ).onItemViewType { position, list ->
            list[position].itemType
        }
    }


}
