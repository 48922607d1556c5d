/*
 * Lists the user's PDF documents from the view model and lets the user open, import or delete
 * them. Importing uses the system document picker or opens a web page the view model fetches. The
 * title's right icon switches manage mode, which hides the import button and shows the
 * multi-select delete bar. The adapter reports checkbox changes through a listener that updates
 * the bar. Importing a file or deleting checked files reloads the list.
 */
package com.fentevia.tattoogo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.util.ObjectUtils
import com.core.util.SAFUtils
import com.core.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.dp2px
import com.lxj.xpopup.XPopup
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.adapter.PdfDocumentListAdapter
import com.fentevia.tattoogo.databinding.ActivityPdfDocumentListBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.popup.ImportFilePopup
import com.fentevia.tattoogo.vm.PdfDocumentListViewModel
import com.fentevia.tattoogo.widget.IconRightTitleView
import com.fentevia.tattoogo.widget.OnIconListener

/**
 * PDF打印 列表页
 */
fun openPdfDocumentList() {
    // Does nothing if no activity is currently shown.
    KtxActivityManger.currentShowActivity?.run {
        startActivity(Intent(this, PdfDocumentListActivity::class.java))
    }
}

class PdfDocumentListActivity :
    BaseVmDbActivityKT<PdfDocumentListViewModel, ActivityPdfDocumentListBinding>() {

    /**
     * Starts empty and is filled by submitList whenever the data LiveData emits.
     */
    private val adapter by lazy {
        PdfDocumentListAdapter(ArrayList(), ProxyClick()).apply {
            setCheckChangeListener(object : PdfDocumentListAdapter.ICheckChangeListener {
                override fun onCheckChange(isCheckAll: Boolean, checkedNum: Int) {
                    updateCheckedUI(isCheckAll, checkedNum)
                }
            })
        }
    }
    private var isManage = false

    /**
     * Starts disabled and grey; the data observer enables it only when the list is non-empty. Each
     * click toggles manage mode.
     */
    private val titleRightView by lazy {
        IconRightTitleView(this).apply {
            setEnabled(false)
            setIconResourceId(R.drawable.icon_setting_gray)
            layoutParams = LinearLayout.LayoutParams(
                dp2px(24),
                dp2px(24)
            ).apply {
                marginEnd = dp2px(16)
            }
            setCallback(object :OnIconListener{
                override fun onClick() {
                    changeManage(!isManage)
                }
            })
        }
    }

    private fun updateCheckedUI(isCheckAll: Boolean, checkedNum: Int) {
        // With checkedNum 3, delete is enabled and the count shows "3"; with 0, delete is disabled
        // and the count is hidden.
        mDatabind.ivCheckAll.setImageResource(if (isCheckAll) R.drawable.icon_is_checked else R.drawable.icon_not_checked)
        mDatabind.llDelete.isEnabled = checkedNum > 0
        mDatabind.tvDeleteCount.visibility = if (checkedNum > 0) View.VISIBLE else View.GONE
        mDatabind.tvDeleteCount.text = checkedNum.toString()
    }

    private fun changeManage(isManage: Boolean) {
        this.isManage = isManage
        // Each switch resets the bar to nothing checked before the adapter changes mode.
        updateCheckedUI(false, 0)

        titleRightView.setIconResourceId(if (isManage) R.drawable.icon_setting_close else R.drawable.icon_setting_black)
        mDatabind.tvImportFile.visibility = if (isManage) View.GONE else View.VISIBLE
        mDatabind.flSetting.visibility = if (isManage) View.VISIBLE else View.GONE
        adapter.updateManage(isManage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading("")
        mViewModel.loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Unlike the detail screen, the back arrow finishes directly.
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel
        mDatabind.titleBar.init(
            {
                TitleBarLayoutBuilder.Builder()
                    .setContentText(getString(R.string.pdf_print))
                    .build()
            },
            {
                finish()
            },titleRightView
        )

        mDatabind.rv.init(LinearLayoutManager(this), adapter)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.data.observe(this) {
            dismissLoading()
            // An empty list hides the list, shows the empty view, and disables the settings icon.
            val empty = it.isEmpty()
            mDatabind.rv.visibility = if (empty) View.GONE else View.VISIBLE
            mDatabind.llEmpty.visibility = if (empty) View.VISIBLE else View.GONE

            titleRightView.isEnabled = !empty
            titleRightView.setIconResourceId(if (empty) R.drawable.icon_setting_gray else R.drawable.icon_setting_black)

            adapter.submitList(it)
            adapter.notifyDataSetChanged()
        }

        mViewModel.otherSoftwareUrlLiveData.observe(this) {
            val data = it.data
            // A missing response body shows the error message instead of opening the page.
            if (data == null) {
                ToastUtils.showShort(it.errorMsg)
                return@observe
            }

            openWeb(data.answer, data.title)
        }
    }

    private fun showImportFileDialog() {
        // Local opens the document picker, whose result reaches onActivityResult; other fetches a
        // web address through the view model.
        XPopup.Builder(this)
            .enableDrag(false) // 是否可拖动
            .asCustom(ImportFilePopup(this, object : ImportFilePopup.IClickListener {
                override fun clickLocal() {
                    SAFUtils.openDocumentSAF(this@PdfDocumentListActivity)
                }

                override fun clickOther() {
                    getOtherSoftwareUrl()
                }
            }))
            .show()
    }

    // 获取跳转地址
    private fun getOtherSoftwareUrl() {
        mViewModel.getOtherSoftwareUrl()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and request code 106 requires non-null data.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            106 -> {
                handleSAFData(data!!)
            }
        }
    }

    private fun handleSAFData(data: Intent) {
        val documentSAFFilePath = SAFUtils.getDocumentSAFFilePath(data)
        // Reloads the list before opening the detail screen for the chosen file; an empty path
        // only shows a toast.
        if (ObjectUtils.isNotEmpty(documentSAFFilePath)) {
            mViewModel.loadData()
            openPdfDocumentDetail(documentSAFFilePath!!)
        } else {
            ToastUtils.showShort(getString(R.string.document_file_is_not_exist))
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarDarkFont(true)
    }

    inner class ProxyClick {
        fun clickImportFile() {
            showImportFileDialog()
        }

        fun openPdf(filePath: String) {
            openPdfDocumentDetail(filePath)
        }

        fun clickCheckAll() {
            // Toggles between clearing and checking all, then sets the bar directly instead of
            // waiting for the listener.
            if (adapter.isCheckAll()) {
                // 清除
                adapter.clearChecked()
                adapter.notifyDataSetChanged()
                updateCheckedUI(false, 0)
            } else {
                // 全选
                adapter.checkedAll()
                adapter.notifyDataSetChanged()
                updateCheckedUI(true, adapter.checkedNum())
            }
        }

        fun clickDelete() {
            // Deletes the checked files, leaves manage mode, and reloads the list from the view
            // model.
            adapter.deleteCheckedFile()
            changeManage(false)
            mViewModel.loadData()
        }
    }
}
