/*
 * Shows the PrintRangeBean list passed in by intent as a three-column grid of checkable items and
 * returns that list as the activity result. onCreate reads the list, gives it to the adapter and
 * sets the header from its current check state. Row taps reach updateCheckedUI through the
 * adapter's listener, and the check-all button reaches it through ProxyClick. Confirm returns the
 * same list instance the adapter was given.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.adapter.PrintRangeAdapter
import com.fentevia.tattoogo.databinding.ActivityPrintRangeBinding
import com.fentevia.tattoogo.entity.PrintRangeBean
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.util.AverageGridSpacingItemDecoration
import com.fentevia.tattoogo.vm.PrintRangeViewModel

class PrintRangeActivity :
    BaseVmDbActivityKT<PrintRangeViewModel, ActivityPrintRangeBinding>() {

    /**
     * Every check change the adapter reports goes to updateCheckedUI, so the header matches the
     * rows after each tap.
     */
    private val adapter: PrintRangeAdapter by lazy {
        PrintRangeAdapter(mutableListOf()).apply {
            setCheckChangeListener(object : PrintRangeAdapter.ICheckChangeListener {
                override fun onCheckChange(isCheckAll: Boolean, checkedNum: Int) {
                    updateCheckedUI(isCheckAll, checkedNum)
                }
            })
        }
    }
    /**
     * Assigned in onCreate from the intent extra. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var printRangeList: ArrayList<PrintRangeBean>

    companion object {
        // The same key is used for the launching intent and for the result intent.
        const val INTENT_PRINT_RANGE_LIST = "printRangeList"
    }

    /**
     * For example, checkedNum 0 disables confirm and hides the badge, while checkedNum 3 enables
     * confirm and shows "3".
     */
    private fun updateCheckedUI(isCheckAll: Boolean, checkedNum: Int) {
        mDatabind.ivCheckAll.setImageResource(
            if (isCheckAll) R.drawable.icon_is_checked
            else R.drawable.icon_not_checked
        )
        mDatabind.llConfirm.isEnabled = checkedNum > 0
        mDatabind.tvSelectCount.visibility = if (checkedNum > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mDatabind.tvSelectCount.text = checkedNum.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the extra is missing, so every launch must include the list.
        printRangeList = intent.getParcelableArrayListExtra(INTENT_PRINT_RANGE_LIST)!!
        adapter.submitList(printRangeList)
        // Starts from the incoming items' existing check state instead of assuming nothing is
        // checked.
        updateCheckedUI(adapter.isCheckAll(), adapter.checkedNum())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            click = ProxyClick()
            vm = mViewModel
            titleBar.init({
                TitleBarLayoutBuilder.Builder()
                    .setContentText(getString(R.string.print_range_select))
                    .build()
            }, {
                finish()
            })
            // The span count of 3 is repeated in the spacing decoration below, so change both
            // together.
            rv.init(
                GridLayoutManager(this@PrintRangeActivity, 3),
                adapter
            )
            rv.addItemDecoration(
                AverageGridSpacingItemDecoration(3, rv.dp2px(10))
            )
        }
    }

    inner class ProxyClick {
        fun clickCheckAll() {
            // When some but not all items are checked, this branch checks every item.
            // notifyDataSetChanged redraws all rows because every check mark may change.
            if (adapter.isCheckAll()) {
                adapter.clearChecked()
                adapter.notifyDataSetChanged()
                // After clearing, the count is known to be zero.
                updateCheckedUI(false, 0)
            } else {
                adapter.checkedAll()
                adapter.notifyDataSetChanged()
                updateCheckedUI(true, adapter.checkedNum())
            }
        }

        fun clickConfirm() {
            // Returns the list under the same key it arrived with.
            this@PrintRangeActivity.setResult(RESULT_OK, Intent().apply {
                putExtra(INTENT_PRINT_RANGE_LIST, printRangeList)
            })
            finish()
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarDarkFont(true)
    }
}
