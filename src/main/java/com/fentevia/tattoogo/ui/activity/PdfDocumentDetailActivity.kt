/*
 * Opens one PDF, shows its pages one at a time, and keeps each page's edit settings. The view
 * model loads the file passed in the "path" extra into a list of page image paths. For each path
 * the activity builds a PdfInfoBean, stored by page index, and a ViewPager2 page fragment. The
 * line art, cropping and cut screens return results to three launchers. These update the current
 * bean or every bean, set isModify, and redraw fragments. Restore rebuilds the beans from the
 * loaded paths, and backing out of a modified document asks for confirmation.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.core.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityPdfDocumentDetailBinding
import com.fentevia.tattoogo.entity.EqualCutParParamBean
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.entity.SizeCutParParamBean
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.ui.fragment.PdfDocumentDetailFragment
import com.fentevia.tattoogo.util.DontRemindPdfRestoreSP
import com.fentevia.tattoogo.vm.PdfDocumentDetailViewModel
import com.fentevia.tattoogo.widget.IconRightTitleView
import com.fentevia.tattoogo.widget.OnIconListener

/**
 * Starts the detail screen from whichever activity is currently shown, or does nothing if there is
 * none; the "path" extra is read back in onCreate.
 */
fun openPdfDocumentDetail(path: String) {
    KtxActivityManger.currentShowActivity?.run {
        val intent = Intent(this, PdfDocumentDetailActivity::class.java)
        intent.putExtra("path", path)
        startActivity(intent)
    }
}

class PdfDocumentDetailActivity :
    BaseVmDbActivityKT<PdfDocumentDetailViewModel, ActivityPdfDocumentDetailBinding>() {
    /**
     * Bound to the layout's click variable in initView; its handlers act on the page at curPage.
     */
    inner class ProxyClick {
        fun clickLeft() {
            // Changing currentItem triggers onPageSelected, which sets curPage again and refreshes
            // the arrows, the page label and the crop bar.
            curPage--
            (mDatabind as ActivityPdfDocumentDetailBinding).viewPager.currentItem = curPage
        }

        fun clickRight() {
            curPage++
            (mDatabind as ActivityPdfDocumentDetailBinding).viewPager.currentItem = curPage
        }

        /**
         * The result comes back to dimensionModificationLaunch, which applies the chosen cut to
         * this page or to all pages.
         */
        fun clickCut() {
            openPdfDocumentCut(curPdfInfoBean, dimensionModificationLaunch)
        }

        fun clickConvertLineArt() {
            // Passes the current page's line art settings so the editor starts from them; the
            // result arrives in lineArtLaunch.
            curPdfInfoBean.apply {
                openLineArt(
                    originalPath,
                    lineArtPath,
                    lineArtDetail,
                    lineArtClean,
                    lineArtWidth,
                    isOriginalImageMode,
                    originalWidthPx,
                    originalHeightPx,
                    lineArtLaunch,
                    applyAllFunctionVisible = true,
                    applyAllFunction = true
                )
            }
        }

        fun clickCrop() {
            // Crops the page's original image; the result arrives in croppingLaunch, which may
            // apply the crop to all pages.
            openCropping(
                curPdfInfoBean.originalPath,
                originalImageMode = true,
                lineArtDetail = 1,
                1,
                1,
                launcher = croppingLaunch,
                enterType = CroppingActivity.ENTER_TYPE.PDF,
            )
        }

        fun clickRestore() {
            // Restore only applies after an edit. If the "don't remind" preference is set it
            // restores at once; otherwise the user confirms first.
            if (isModify) {
                if (DontRemindPdfRestoreSP().dontRemind) {
                    doRestore()
                } else {
                    showConfirmRestoreDialog()
                }
            } else {
                ToastUtils.showShort(getString(R.string.not_need_restore))
            }
        }
    }

    /**
     * Index of the page shown; used as the key into both fragmentMap and pdfInfoBeanMap.
     */
    private var curPage = 0
    private var path: String = ""
    /**
     * Filled by the adapter's createFragment. A page whose fragment has not been created yet has
     * no entry, so lookups can return null.
     */
    private val fragmentMap = mutableMapOf<Int, PdfDocumentDetailFragment>()
    /**
     * Per-page edit state, keyed 0 until pathList.size. The whole map goes to the view model for
     * batch line art and print preview.
     */
    val pdfInfoBeanMap = mutableMapOf<Int, PdfInfoBean>()
    /**
     * Set by every edit result that carries data and cleared only by doRestore; it gates restore
     * and the exit confirmation.
     */
    private var isModify = false

    val lineArtLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            data?.apply {
                isModify = true
                val previewImagePath = getStringExtra("path") ?: ""
                val lineArtPath = getStringExtra("lineArtPath") ?: ""
                val lineArtDetail = getIntExtra("lineArtDetail", 1)
                val lineArtClean = getIntExtra("lineArtClean", 1)
                val lineArtWidth = getIntExtra("lineArtWidth", 1)
                val isOriginalImageMode =
                    getBooleanExtra("originalImageMode", false)
                val applyAll = getBooleanExtra("applyAll", false)
                curFragment()
                // The current bean is updated first either way, so with applyAll it already holds
                // the new values when the view model filters every bean.
                curPdfInfoBean.apply {
                    originalPath = previewImagePath
                    this.lineArtPath = lineArtPath
                    this.lineArtDetail = lineArtDetail
                    this.lineArtClean = lineArtClean
                    this.lineArtWidth = lineArtWidth
                    this.isOriginalImageMode = isOriginalImageMode
                    // Batch filtering runs only when applyAll is set outside original image mode;
                    // for example originalImageMode=true with applyAll=true redraws only the
                    // current page.
                    if (!isOriginalImageMode && applyAll) {
                        mViewModel.filterLineArt(
                            pdfInfoBeanMap,
                            lineArtDetail,
                            lineArtClean,
                            lineArtWidth
                        )
                    } else {
                        updateCurrentFragment(forceUpdate = true)
                    }
                }
            }
        }

    val croppingLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            data?.apply {
                isModify = true
                val cropPoint = getFloatArrayExtra("cropPoint")
                val applyAll = getBooleanExtra("applyAll", false)
                val infoBeans = if (applyAll) {
                    ArrayList(pdfInfoBeanMap.values)
                } else {
                    arrayListOf(curPdfInfoBean)
                }
                mViewModel.crop(cropPoint!!, infoBeans, applyAll)
            }
        }

    val dimensionModificationLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            data?.apply {
                isModify = true
                val cutType = getIntExtra("cutType", 0)
                val sizeCutParam =
                    getParcelableExtra<SizeCutParParamBean>("sizeCutParam")
                val equalCutParam =
                    getParcelableExtra<EqualCutParParamBean>("equalCutParam")
                val applyAll = getBooleanExtra("applyAll", false)
                // With pageCount 3, applyAll gives [0, 1, 2]; otherwise only [curPage].
                val updatePdfIndexList =
                    if (applyAll) (0 until pageCount).toList() else arrayListOf(curPage)
                updatePdfIndexList.forEach { index ->
                    val pdfInfoBean = getPdfInfoBean(index)
                    when (cutType) {
                        1 -> {
                            pdfInfoBean.apply {
                                type = 1
                                sizeCutParParamBean = sizeCutParam!!
                            }
                        }

                        2 -> {
                            pdfInfoBean.apply {
                                type = 2
                                equalCutParParamBean = equalCutParam!!
                            }
                        }
                    }
                }
                if (applyAll) {
                    setAllFragmentNeedUpdateAndUpdateCurrentFragment()
                } else {
                    updateCurrentFragment(forceUpdate = true)
                }
                // A cut sets type to 1 or 2, so this hides the crop bar for the current page.
                updateCropUI(curPage)
            }
        }

    /**
     * The title's back arrow goes through onBackPressed so a modified document still asks before
     * closing. The 24dp print icon with a 16dp end margin starts printPreview.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            click = ProxyClick()
            vm = mViewModel
            titleBar
                .init(titleBarBlock = {
                    TitleBarLayoutBuilder.Builder()
                        .setContentText(getString(R.string.pdf_file))
                        .build()
                }, leftClickListener = {
                    onBackPressed()
                }, rightViewGroup = IconRightTitleView(this@PdfDocumentDetailActivity).apply {
                    iconResourceId = R.drawable.icon_print
                    layoutParams = LinearLayout.LayoutParams(
                        dp2px(24),
                        dp2px(24)
                    ).apply {
                        marginEnd = dp2px(16)
                    }
                    callback = object : OnIconListener {
                        override fun onClick() {
                            printPreview()
                        }
                    }
                })
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Dismisses the loading dialog shown in onCreate. An empty list only shows a toast, and
        // the pager is never set up.
        mViewModel.pathListLiveData.observe(this) { pathList ->
            dismissLoading()
            if (pathList.isNotEmpty()) {
                updateLeftAndRightUI()
                initViewPager(pathList)
            } else {
                ToastUtils.showShort(getString(R.string.document_file_is_not_exist))
            }
        }
        // The view model sends the page paths to preview; they open in the paged preview for PDF
        // printing.
        mViewModel.printPreviewLiveData.observe(this) { paths ->
            openPrintPreview(
                paths,
                PrintPreviewActivity.PREVIEW_TYPE.VIEWPAGER,
                PrintPreviewActivity.FROM_TYPE.PDF_PRINT
            )
        }

        // Flags every created fragment and forces the current one to redraw.
        mViewModel.freshAllLiveData.observe(this) {
            setAllFragmentNeedUpdateAndUpdateCurrentFragment()
        }

        // Forces a redraw of the current page only.
        mViewModel.freshCurLiveData.observe(this) {
            updateCurrentFragment(forceUpdate=true)
        }
    }

    private fun curFragment() = getFragment(curPage)

    /**
     * Returns null for a page whose fragment has not been created.
     */
    private fun getFragment(position:Int): PdfDocumentDetailFragment? {
        return fragmentMap[position]
    }

    private fun initViewPager(paths: ArrayList<String>) {
        // Beans must exist before the adapter is attached, because onPageSelected calls
        // updateCropUI, which needs pdfInfoBeanMap[position] non-null.
        initPdfInfoBeans(paths)
        (mDatabind as ActivityPdfDocumentDetailBinding).viewPager.apply {
            // Keeps one neighbouring page on each side alive beside the visible one.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    curPage = position
                    // A swipe requests a non-forced update; edits use forceUpdate = true.
                    updateCurrentFragment()
                    updateLeftAndRightUI()
                    updateCropUI(curPage)
                }
            })
            adapter = object : FragmentStateAdapter(this@PdfDocumentDetailActivity) {
                override fun getItemCount(): Int {
                    // The page count comes from the view model, not from the size of the paths
                    // list.
                    return pageCount
                }

                override fun createFragment(position: Int): Fragment {
                    // Registers each new fragment under its position, replacing any earlier entry
                    // for that page.
                    return PdfDocumentDetailFragment.newInstance(position).apply {
                        fragmentMap[position] = this
                    }
                }
            }
        }
    }

    private fun initPdfInfoBeans(pathList: ArrayList<String>) {
        // One fresh bean per path replaces any existing entry at that index. Every bean gets the
        // same width and height from the view model.
        for (i in 0 until pathList.size) {
            PdfInfoBean()
                .apply {
                    position = i
                    originalPath = pathList[i]
                    originalWidthPx = mViewModel.getSinglePicWidthPx()
                    originalHeightPx = mViewModel.getSinglePicHeightPx()
                }.apply {
                    pdfInfoBeanMap[i] = this
                }
        }
    }

    private fun updateCropUI(position: Int) {
        (mDatabind as ActivityPdfDocumentDetailBinding).apply {
            getPdfInfoBean(position).apply {
                // The crop bar shows only for pages with type 0, meaning no cut has been applied.
                llCrop.visibility = if (type == 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateLeftAndRightUI() {
        // With pageCount 5 and curPage 0, left is disabled and grey, right is enabled, and the
        // label reads "1/5". At curPage 4, right is disabled and the label reads "5/5".
        val hasPrevious = curPage > 0
        val hasNext = curPage < pageCount - 1

        (mDatabind as ActivityPdfDocumentDetailBinding).ivLeft.apply {
            isEnabled = hasPrevious
            setImageResource(if (hasPrevious) R.drawable.icon_left_black else R.drawable.icon_left_gray)
        }

        (mDatabind as ActivityPdfDocumentDetailBinding).ivRight.apply {
            isEnabled = hasNext
            setImageResource(if (hasNext) R.drawable.icon_right_black else R.drawable.icon_right_gray)
        }

        (mDatabind as ActivityPdfDocumentDetailBinding).tvPage.text =
            "${curPage + 1}/${pageCount}"
    }

    /**
     * Read from the view model on every access.
     */
    private val pageCount: Int
        get() = mViewModel.getPageCount()

    private fun showConfirmRestoreDialog() {
        // The don't-remind choice stays local to the dialog and is saved only when the user
        // confirms; cancel discards it.
        var dontRemindAgain = false

        val dialogView =
            layoutInflater.inflate(R.layout.dialog_confirm_restore, null)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialog.window?.setLayout(dp2px(200.0), dp2px(160.0))
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so only the buttons close the 200x160dp dialog.
        dialog.setCancelable(false)

        dialogView.findViewById<LinearLayout>(R.id.button_confirm).setOnClickListener {
            DontRemindPdfRestoreSP().setDontRemind(dontRemindAgain)
            doRestore()
            dialog.dismiss()
        }

        dialogView.findViewById<LinearLayout>(R.id.button_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialogView.findViewById<LinearLayout>(R.id.layout_dont_remind)
            .setOnClickListener {
                dontRemindAgain = !dontRemindAgain
                dialogView.findViewById<ImageView>(R.id.iv_reminder_checkbox)
                    .setImageResource(
                        if (dontRemindAgain) R.drawable.icon_select else R.drawable.icon_unselect
                    )
            }

        dialog.show()
    }

    private fun doRestore() {
        // Rebuilds every bean from the loaded paths and needs pathListLiveData to hold a value. It
        // then flags all fragments and takes the crop bar state from the pager's current item.
        isModify = false
        initPdfInfoBeans(mViewModel.pathListLiveData.value!!)
        setAllFragmentNeedUpdateAndUpdateCurrentFragment()
        updateCropUI((mDatabind as ActivityPdfDocumentDetailBinding).viewPager.currentItem)
    }

    private val curPdfInfoBean: PdfInfoBean
        get() = getPdfInfoBean(curPage)

    private fun getPdfInfoBean(index: Int): PdfInfoBean {
        // Throws if no bean exists for the index.
        return pdfInfoBeanMap[index]!!
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty path. The loading dialog stays up until
        // pathListLiveData delivers.
        path = intent.getStringExtra("path") ?: ""
        showLoading("")
        mViewModel.loadPdf(path)
    }

    override fun onBackPressed() {
        // Unedited documents close at once; after any edit the user must confirm.
        if (isModify) {
            showConfirmExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Confirm dismisses the dialog and finishes the activity; cancel only dismisses it. Back
     * presses cannot close it because it is not cancelable.
     */
    private fun showConfirmExitDialog() {
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_confirm_exit, null)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.window?.setLayout(dp2px(200.0), dp2px(160.0))
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        dialogView.findViewById<LinearLayout>(R.id.button_confirm).setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialogView.findViewById<LinearLayout>(R.id.button_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun printPreview() {
        // Sends all page beans; the paths to preview come back through printPreviewLiveData.
        mViewModel.printPreview(pdfInfoBeanMap)
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarDarkFont(true)
    }

    private fun setAllFragmentNeedUpdateAndUpdateCurrentFragment() {
        // Flagged fragments that are not visible redraw later; only the current one redraws now.
        fragmentMap.values.forEach { fragment ->
            fragment.needUpdateUI = true
        }
        updateCurrentFragment(forceUpdate = true)
    }

    private fun updateCurrentFragment(forceUpdate: Boolean = false) {
        // Does nothing if the current page's fragment has not been created.
        curFragment()?.update(forceUpdate)
    }
}
