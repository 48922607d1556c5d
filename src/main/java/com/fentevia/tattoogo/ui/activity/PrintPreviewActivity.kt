/*
 * Shows a print preview of the image paths passed in the intent, either as a list with a header or
 * as a page-by-page pager where each page can be selected for printing, and runs the print job.
 * onCreate loads the paths into the view model and builds the paper description. ProxyClick
 * handles bound clicks and writes density, anti-wrinkle density and print model onto every
 * PreviewPicturePath before asking the view model to rebuild the filtered images. print() starts a
 * job once per progress popup, and each printCompleted event moves printPageIndex to the next
 * printable page until it becomes -1.
 */
package com.fentevia.tattoogo.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.QuickAdapterHelper
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.adapter.HeaderAdapter
import com.fentevia.tattoogo.adapter.PrintPreviewAdapter
import com.fentevia.tattoogo.config.DeviceConstant
import com.fentevia.tattoogo.databinding.ActivityPrintPreviewBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.ui.fragment.PrintPreviewFragment
import com.fentevia.tattoogo.manager.DeviceManager
import com.fentevia.tattoogo.manager.DeviceStatusWarnManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.popup.ConfirmPopup
import com.fentevia.tattoogo.popup.ConfirmPopupBuilder
import com.fentevia.tattoogo.popup.OnConfirmPopupCallBack
import com.fentevia.tattoogo.popup.OnPrintProgressListener
import com.fentevia.tattoogo.popup.PrintProgressPopup
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.FileUtil
import com.fentevia.tattoogo.util.ModelSP
import com.fentevia.tattoogo.util.Util
import com.fentevia.tattoogo.vm.PrintPreviewViewModel
import com.fentevia.tattoogo.widget.OnSwitchListener
import java.io.File

/**
 * @desc 打印预览
 */
class PrintPreviewActivity : BaseVmDbActivityKT<PrintPreviewViewModel, ActivityPrintPreviewBinding>() {

    /**
     * Chooses the preview container: RECYCLEVIEW (0) shows the list and VIEWPAGER (1) shows the
     * pager with print range controls. onCreate replaces it with the intent value.
     */
    private var previewType = PREVIEW_TYPE.RECYCLEVIEW
    /**
     * Read only by savePrintHistoryIfNeed. DEFAULT posts printAllCompleted, and any other value
     * (such as PDF_PRINT) makes the view model save the history itself.
     */
    private var fromType = FROM_TYPE.DEFAULT
    /**
     * Makes the busy toast appear once per busy period. It is set when isSuspent is first seen and
     * cleared only when a status without isSuspent arrives.
     */
    private var isToastShown = false

    /**
     * Built on first use, which in list mode happens after onCreate has loaded the intent's paths
     * into previewPathList, so the adapter is given that list.
     */
    private val adapter by lazy {
        PrintPreviewAdapter(mViewModel.previewPathList)
    }
    /**
     * Assigned in initView. onCreate uses it after super.onCreate, so initView must already have
     * run by then.
     */
    private lateinit var proxyClick: ProxyClick
    private lateinit var helper: QuickAdapterHelper

    /**
     * Non-null only while a progress popup exists. It is set in showPrintProgress and cleared in
     * that popup's onDismiss. print() treats null as the start of a new job.
     */
    private var progressPopup: PrintProgressPopup? = null
    /**
     * clickPrint sets it back to true, and savePrintHistoryIfNeed clears it. As a result, each
     * user-started job records history once, at its first completed page.
     */
    var isNeedSavePrintHistory = true//是否需要保存打印历史

    // 当前选中打印机名称
    private lateinit var curPrinter: String

    /**
     * The device picture policy that the cached derived images were built for. Each successful
     * adapter-manager event compares against it to detect a printer change.
     */
    private var pictureDefaultPolicy = ""

    companion object {
        /**
         * If an extra is missing, onCreate falls back to RECYCLEVIEW, DEFAULT and an empty path
         * list.
         */
        const val INTENT_KEY_PREVIEW_TYPE = "previewType"
        const val INTENT_KEY_FROM_TYPE = "fromType"
        const val INTENT_KEY_PREVIEW_PATH_LIST = "previewPathList"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // curPrinter is set in initView, so this read needs initView to have run inside
        // super.onCreate. Otherwise the lateinit property throws.
        val isMP03 = Util.isMP03(curPrinter)
        // When connected, the policy is mapped from the connected Bluetooth name, and P84_SET is
        // used if that name has no mapping. When disconnected, P84_SET is used directly.
        pictureDefaultPolicy = if (PrinterManager.getInstance().isConnected()) {
            DeviceConstant.mapDeviceName(PrinterManager.getInstance().connectedBlueToothName) ?: DeviceConstant.P84_SET
        } else {
            DeviceConstant.P84_SET
        }
        // 清理蒙版缓存目录
        FileUtil.deleteDirectory(File(Ktx.app.getExternalFilesDir("mask")?.absolutePath ?: ""))
        if (intent != null) {
            previewType = intent.getIntExtra(INTENT_KEY_PREVIEW_TYPE, PREVIEW_TYPE.RECYCLEVIEW)
            fromType = intent.getIntExtra(INTENT_KEY_FROM_TYPE, FROM_TYPE.DEFAULT)
            // Each path string becomes a PreviewPicturePath with density 2, anti-wrinkle density
            // 1, model 0 and no derived images. A missing extra gives an empty list.
            mViewModel.previewPathList = intent.getStringArrayListExtra(INTENT_KEY_PREVIEW_PATH_LIST)
                ?.map { PreviewPicturePath(it) }
                ?.toMutableList() ?: mutableListOf()
            mViewModel.initPrintablePageSelectList()
            // 纸张描述：名称(宽*高)，多张时追加张数
            val paperName = if (!isMP03) PaperManager.curPaperName else ""
            val paperParameter = PaperManager.getPaperParameter()
            // The width includes the anti-wrinkle margin on both sides. For example, a 50 mm width
            // with antiWrinkleWidthMM of 5 gives 60 mm.
            val paperWidth = paperParameter.first + PaperManager.antiWrinkleWidthMM * 2f
            val paperHeight = paperParameter.second
            // Unit 0 shows whole millimetres, and toInt truncates, so 59.9 becomes 59. Any other
            // unit shows inches converted by mmToInch.
            var paperDesc = paperName + if (UnitManager.unit == 0) {
                "(${paperWidth.toInt()}*${paperHeight.toInt()}mm)"
            } else {
                "(${UnitManager.mmToInch(paperWidth)}*${UnitManager.mmToInch(paperHeight)}in)"
            }
            // With three images, "*3" is appended, for example "Name(60*80mm)*3". A single image
            // adds nothing.
            if (mViewModel.previewPathList.size > 1) {
                paperDesc = paperDesc + "*" + mViewModel.previewPathList.size
            }
            mViewModel.printPaperDesc.set(paperDesc)
        }
        if (previewType == PREVIEW_TYPE.RECYCLEVIEW) {
            mDatabind.rv.visibility = View.VISIBLE
            // The helper wraps the preview adapter so that HeaderAdapter can be placed at index 0,
            // before the preview items.
            helper = QuickAdapterHelper.Builder(adapter).build()
            mDatabind.rv.init(LinearLayoutManager(this), helper)
            helper.addBeforeAdapter(0, HeaderAdapter())
        } else {
            mDatabind.llViewpager.visibility = View.VISIBLE
            // After every page change, the arrow states, the page counter and the checkbox are
            // updated for the newly shown page.
            mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateViewpagerPreviewPageUI()
                    updateCurrentPageSelectedUI()
                }
            })
            // Sets up the pager and its arrows, counter and checkbox before any page change has
            // happened.
            refreshPreviewPager()
            updateViewpagerPreviewPageUI()
            updateCurrentPageSelectedUI()
        }
        // The print range controls matter only in pager mode, where individual pages can be
        // selected.
        mDatabind.llPrintRange.visibility = if (previewType == PREVIEW_TYPE.VIEWPAGER) View.VISIBLE else View.GONE
        // initPrintModel only styles the model buttons and sets the view model's model. Unlike
        // setPrintModel, it does not write the model to each picture, persist it or rebuild
        // images.
        proxyClick.initPrintModel(ModelSP().printModel)
        // Anti-wrinkle density starts at 1 without filtering. The setDensity call below then runs
        // applyConcentrationFilter once for the initial setup.
        proxyClick.setAntiWrinkleDensity(1, false)
        // MP03 printers start at dark (3) and others at medium (2). setDensity also writes the
        // value to every picture and rebuilds the images.
        if (isMP03) {
            proxyClick.setDensity(3)
        } else {
            proxyClick.setDensity(2)
        }
        updatePrintRangeUI()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The printer name is read from the saved device settings. onCreate reuses it for the MP03
        // checks.
        curPrinter = DeviceSetSP().currentPrinterName
        proxyClick = ProxyClick()
        mDatabind.vm = mViewModel
        mDatabind.click = proxyClick
        // The title bar shows the preview title, and its back action closes the activity.
        mDatabind.titleBar.init({ TitleBarLayoutBuilder.Builder()
            .setContentText(getString(R.string.preview))
            .build()
        }, {
            finish()
        })
        //辅助切割线打印开关
        mDatabind.switchAuxiliaryCuttingLine.setCallback(object : OnSwitchListener {
            override fun onSwitch(isChecked: Boolean) {
                mViewModel.applyConcentrationFilter(isChecked, mDatabind.switchAntiWrinkleLine.isSwitch)
            }
        })
        //防皱线打印开关
        mDatabind.switchAntiWrinkleLine.setCallback(object : OnSwitchListener {
            override fun onSwitch(isChecked: Boolean) {
                // The anti-wrinkle density row is shown only while this switch is on.
                mViewModel.antiWrinkleDensityVisible.set(if (isChecked) View.VISIBLE else View.GONE)
                mViewModel.applyConcentrationFilter(mDatabind.switchAuxiliaryCuttingLine.isSwitch, isChecked)
            }
        })

        val isMP03 = Util.isMP03(curPrinter)

        // 防皱线的开关，针对mp03 消除掉
        mDatabind.switchAntiWrinkleLine.isVisible = isMP03.not()
    }

    override fun createObserver() {
        super.createObserver()
        // After a successful adapter setup, the policy is recomputed from the connected name. If
        // it differs, the five cached derived paths are cleared on every picture, keeping
        // picturePath, and the filter runs again to rebuild them for the new printer.
        DeviceManager.adapterManagerSuccess.observe(this) {
            if (it){
                val mac = PrinterManager.getInstance().connectedBlueToothName
                val policy = DeviceConstant.mapDeviceName(mac) ?: DeviceConstant.P84_SET
                if (!policy.equals(pictureDefaultPolicy)){
                    // 重置重算标志位
                    pictureDefaultPolicy = policy
                    mViewModel.previewPathList.forEach {
                        it.auxiliaryCuttingLinePath = null
                        it.pictureDensityPath = null
                        it.pictureAuxiliaryCuttingPath = null
                        it.pictureAntiWrinkleDarkPath = null
                        it.pictureAuxiliaryCuttingAntiWrinkleDarkPath = null
                    }
                    mViewModel.applyConcentrationFilter(mDatabind.switchAuxiliaryCuttingLine.isSwitch, mDatabind.switchAntiWrinkleLine.isSwitch)
                }
            }
        }
        // In list mode the adapter is notified. In pager mode the whole pager adapter is replaced
        // so its fragments are recreated.
        mViewModel.refreshAdapter.observe(this) {
            if (previewType == PREVIEW_TYPE.RECYCLEVIEW) {
                adapter.notifyDataSetChanged()
            } else {
                refreshPreviewPager()
            }
        }
        // A failed bitmap print shows an error toast and closes the progress popup, which ends the
        // job because onDismiss clears progressPopup.
        mViewModel.printBitmapError.observe(this) {
            Toaster.show(getString(R.string.operation_failed))
            progressPopup?.dismiss()
        }
        // Status updates keep the view model's paperless and suspent flags current for print(). A
        // busy printer closes the popup and resets printPageIndex to 0.
        DeviceManager.xyPrinterInfo.observe(this) {
            mViewModel.paperless = it.isPaperOut
            mViewModel.suspent = it.isSuspent
            //要是在打印状态直接收到其他终端的打印，直接提示打印机正忙
            if (it.isSuspent && !isToastShown) {
                progressPopup?.dismiss()
                mViewModel.printPageIndex = 0
                Toaster.showShort(getString(R.string.toast_print_busy))
                isToastShown = true
            } else if (!it.isSuspent) {
                isToastShown = false
            }
        }
        // Each completed page moves the index to the next printable page after the current one. A
        // result of -1 means no pages are left, so the popup gets state 2; otherwise it gets state
        // 1 and waits for onPrint. Example: pages 0 and 2 selected, index 0 moves to 2, then to
        // -1.
        DeviceManager.printCompleted.observe(this) {
            mViewModel.printPageIndex = mViewModel.getCanPrintPageIndex(mViewModel.printPageIndex + 1)
            if (mViewModel.printPageIndex == -1) {
                progressPopup?.setPrintState(2)
            } else {
                progressPopup?.setPrintState(1)
            }
            savePrintHistoryIfNeed()
        }
        //连接断开
        PrinterManager.getInstance().connectDeviceLiveData.observe(this) {
            // A null device means the printer disconnected. Dismissing the popup clears
            // progressPopup, so the next print starts a new job.
            if (null == it) {
                progressPopup?.dismiss()
            }
        }
    }

    /**
     * 保存打印历史记录
     */
    private fun savePrintHistoryIfNeed() {
        // Runs at most once per clickPrint, because the flag is cleared before either branch runs.
        if (!isNeedSavePrintHistory) {
            return
        }
        isNeedSavePrintHistory = false
        if (fromType == FROM_TYPE.DEFAULT) {
            DeviceManager.printAllCompleted.value = Unit
        } else {
            mViewModel.savePrintHistoryIfNeed(fromType)
        }
    }

    /**
     * 打印进度弹窗
     */
    private fun showPrintProgress() {
        // The printable page count is fixed when the popup is created. The popup is told whether
        // more than one page will print.
        val canPrintPageCount = mViewModel.getCanPrintPageCount()
        progressPopup = PrintProgressPopup(this, canPrintPageCount > 1).apply {
            setCallBack(object : OnPrintProgressListener{
                override fun onPrint() {
                    // Continues the job for the page now in printPageIndex. proxyClick.print skips
                    // job setup because the popup exists. For example, the second of three pages
                    // shows "(2/3)".
                    if (proxyClick.print()) {
                        val printProgressPage = mViewModel.getPrintProgressPage(mViewModel.printPageIndex)
                        progressPopup?.setPrintProgress("($printProgressPage/$canPrintPageCount)")
                        progressPopup?.setPrintState(0)
                    }
                }

                override fun onConfirm() {
                    progressPopup?.dismiss()
                }

                override fun onCancel(): Boolean {
                    // Cancelling resets the index and count. The returned value says whether the
                    // printer is still printing.
                    mViewModel.printPageIndex = 0
                    mViewModel.printPageCount = 0
                    return DeviceManager.isPrinting()
                }

            })
        }
        // The popup cannot be closed by back, touching outside or dragging, only through its own
        // callbacks. Creation shows "(1/N)" in state 0.
        XPopup.Builder(this).setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView) {
                super.onCreated(popupView)
                progressPopup?.setPrintProgress("(1/$canPrintPageCount)")
                progressPopup?.setPrintState(0)
            }

            override fun onDismiss(popupView: BasePopupView) {
                // Clearing the field here is what lets the next print() set up a new job.
                progressPopup = null
            }
        }).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(progressPopup).show()
    }


    /**
     * 缺纸提示弹窗
     */
    private fun showPaperlessPopup() {
        // Only the right button is shown, because the left one is set to GONE, together with a
        // bold title and the consumables tip.
        val popup = ConfirmPopup(
            this,
            object : OnConfirmPopupCallBack {
                override fun onLeftClick() {
                    super.onLeftClick()
                }

                override fun onRightClick() {

                }
            },
            ConfirmPopupBuilder.Builder()
                .setTitleText(getString(R.string.printer_is_out_of_paper))
                .setTitleTextSize(16f)
                .setTitleTextBold(true)
                .setContentText(getString(R.string.consumables_installation_tip))
                .setContentTextSize(15f)
                .setLeftBtnVisible(View.GONE)
                .setTitleTextVisible(View.VISIBLE)
                .build()
        )
        XPopup.Builder(this)
            .asCustom(popup)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The print_preview cache folder under external files is removed when the activity is
        // destroyed.
        FileUtil.deleteDirectory(File(Ktx.app.getExternalFilesDir("print_preview")?.absolutePath ?: ""))
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarDarkFont(true)
    }

    /**
     * Always reads the view model's current list, so a replaced list is picked up.
     * refreshPreviewPager and updateViewpagerPreviewPageUI use its size.
     */
    val previewPathList get() = mViewModel.previewPathList

    /**
     * Holds the click and setting handlers bound to the layout as click. initView creates it.
     */
    inner class ProxyClick {
        /**
         * 打印
         */
        fun clickPrint(): Boolean {
            // Turns history saving back on for this user-started job before printing.
            isNeedSavePrintHistory = true
            return print()
        }

        /**
         * 打印
         */
        fun print(): Boolean {

            // The checks run in order and each failure gives feedback and returns false without
            // changing the page index. The order is: connecting, not connected (opens connection),
            // device warnings, out of paper, busy, already printing.
            if (PrinterManager.getInstance().isConnecting()) {
                Toaster.show(getString(R.string.printer_connecting))
                return false
            }

            if (!PrinterManager.getInstance().isConnected()) {
                openDeviceConnection()
                return false
            }

            if (DeviceStatusWarnManager.statusFlags.isWarn()) {
                val statusFlags = DeviceStatusWarnManager.statusFlags
                deviceStatusWarnManager.showDeviceStatusWarnPopup(this@PrintPreviewActivity, statusFlags.lowBatteryWarn, statusFlags.uncapWarn, statusFlags.overHeatingWarn, true)
                return false
            }

            // Refreshes the paper-out flag from the latest status before checking it, so a stale
            // value is not used.
            DeviceManager.xyPrinterInfo.value?.let {
                mViewModel.paperless = it.isPaperOut
            }
            if (mViewModel.paperless) {
                showPaperlessPopup()
                return false
            }
            if (mViewModel.suspent) {
                Toaster.showShort(getString(R.string.toast_print_busy))
                return false
            }
            if (DeviceManager.isPrinting()) {
                Toaster.showShort(getString(R.string.printer_error))
                return false
            }
            // Only a new job, with no popup, computes the page count and the first printable
            // index. If that index is -1, no page is selected. A continuing job keeps the current
            // printPageIndex.
            if (null == progressPopup) {
                mViewModel.printPageCount = mViewModel.getCanPrintPageCount()
                mViewModel.printPageIndex = mViewModel.getCanPrintPageIndex(0)
                if (mViewModel.printPageIndex == -1) {
                    Toaster.showShort(getString(R.string.print_range_select))
                    return false
                }
                showPrintProgress()
            }
            mViewModel.print()
            // A true result tells onPrint to update the progress text.
            return true
        }

        /**
         * 打印设置
         */
        fun printSettingVisible(visible: Int) {
            // Passing -1 toggles the setting; any other value sets it directly. For example, -1
            // while VISIBLE gives GONE, and View.VISIBLE always shows it.
            var hide: Boolean
            if (visible == -1) {
                hide = mViewModel.printSettingVisible.get() == View.VISIBLE
            } else {
                hide = visible != View.VISIBLE
            }
            mViewModel.printSettingVisible.set(if (hide) View.GONE else View.VISIBLE)
        }

        /**
         * 设置打印浓度
         */
        fun setDensity(density: Int) {
            // Density 1 is light, 2 is medium and 3 is dark. Any other value leaves densityDesc
            // unchanged, but it is still written to every picture.
            applyDensityStyles(mDatabind.tvDensityLight, density, 1)  //浓度浅色
            applyDensityStyles(mDatabind.tvDensityMedium, density, 2) //浓度中色
            applyDensityStyles(mDatabind.tvDensityDark, density, 3) //浓度深色

            when(density){
                1 -> mViewModel.densityDesc.set(Ktx.app.getString(R.string.density) + Ktx.app.getString(R.string.light))
                2 -> mViewModel.densityDesc.set(Ktx.app.getString(R.string.density) + Ktx.app.getString(R.string.medium))
                3 -> mViewModel.densityDesc.set(Ktx.app.getString(R.string.density) + Ktx.app.getString(R.string.dark))
            }

            mViewModel.previewPathList.forEach {
                it.printDensity = density
            }
            mViewModel.applyConcentrationFilter(mDatabind.switchAuxiliaryCuttingLine.isSwitch, mDatabind.switchAntiWrinkleLine.isSwitch)
        }

        /**
         * 设置防皱浓度
         */
        fun setAntiWrinkleDensity(density: Int, applyConcentrationFilter: Boolean = true) {
            // Anti-wrinkle density 1 is light and 2 is dark. onCreate passes false so that only
            // setDensity runs the filter during setup.
            applyDensityStyles(mDatabind.tvAntiWrinkleLight, density, 1)  //浓度浅色
            applyDensityStyles(mDatabind.tvAntiWrinkleDark, density, 2)  //浓度深色
            mViewModel.previewPathList.forEach {
                it.antiWrinkleDensity = density
            }
            if (applyConcentrationFilter) {
                mViewModel.applyConcentrationFilter(mDatabind.switchAuxiliaryCuttingLine.isSwitch, mDatabind.switchAntiWrinkleLine.isSwitch)
            }
        }

        /**
         * The button whose value matches the selected density gets the highlight stroke, fill and
         * text colour. The others get the neutral style.
         */
        private fun applyDensityStyles(view: ShapeTextView, selectedDensity: Int, viewDensity: Int) {
            view.shapeDrawableBuilder.run {
                if (selectedDensity == viewDensity) {
                    setStrokeColor(Ktx.app.getColor(R.color.color_64dfd5))
                    setSolidColor(Ktx.app.getColor(R.color.color_64dfd5_6))
                } else {
                    setStrokeColor(Ktx.app.getColor(R.color.color_929292))
                    setSolidColor(Ktx.app.getColor(R.color.white_color))
                }
            }.intoBackground()
            view.setTextColor(if (selectedDensity == viewDensity) Ktx.app.getColor(R.color.color_64dfd5) else Ktx.app.getColor(R.color.black_color))
        }

        /**
         * 设置打印方案按钮样式
         */
        fun applyModelStyles(textView: ShapeTextView, model: Int, targetModel: Int) {
            textView.shapeDrawableBuilder.run {
                if (model == targetModel) {
                    setStrokeColor(Ktx.app.getColor(R.color.color_64dfd5))
                    setSolidColor(Ktx.app.getColor(R.color.color_64dfd5_6))
                } else {
                    setStrokeColor(Ktx.app.getColor(R.color.color_929292))
                    setSolidColor(Ktx.app.getColor(R.color.white_color))
                }
            }.intoBackground()
            textView.setTextColor(if (model == targetModel) Ktx.app.getColor(R.color.color_64dfd5) else Ktx.app.getColor(R.color.black_color))
        }

        /**
         * Saved to ModelSP, so the next onCreate starts with this model through initPrintModel.
         */
        fun setPrintModel(model: Int, applyConcentrationFilter: Boolean = true) {
            applyModelStyles(mDatabind.tvPrintModelDefalut, model, 0)  //默认方案
            applyModelStyles(mDatabind.tvPrintModelReal, model, 1)  //真实方案
            mViewModel.printModel = model
            // 并且存储到本地
            ModelSP().printModel = model
            mViewModel.previewPathList.forEach { it.printModel = model }
            // 先直接更新 几套数据
            if (applyConcentrationFilter){
                mViewModel.applyConcentrationFilter(mDatabind.switchAuxiliaryCuttingLine.isSwitch, mDatabind.switchAntiWrinkleLine.isSwitch)
            }
        }

        fun initPrintModel(model: Int){
            applyModelStyles(mDatabind.tvPrintModelDefalut, model, 0)  //默认方案
            applyModelStyles(mDatabind.tvPrintModelReal, model, 1)  //真实方案
            mViewModel.printModel = model
        }

        fun clickViewPagerLeftPage() {
            // updateViewpagerPreviewPageUI disables the arrows at the first and last page.
            mDatabind.viewPager.setCurrentItem(mDatabind.viewPager.getCurrentItem() - 1)
        }

        fun clickViewPagerRightPage() {
            mDatabind.viewPager.setCurrentItem(mDatabind.viewPager.getCurrentItem() + 1)
        }

        /**
         * Flips the print selection of the visible page, then refreshes the checkbox and the
         * All/Custom buttons.
         */
        fun clickViewPagerCheck() {
            val currentItem = mDatabind.viewPager.getCurrentItem()
            val printSelected = mViewModel.isPagePrintSelected(currentItem)
            mViewModel.setPagePrintSelected(currentItem, !printSelected)
            updateCurrentPageSelectedUI()
            updatePrintRangeUI()
        }

        fun clickPrintRangeAll() {
            mViewModel.setPagePrintSelectedAll()
            updateCurrentPageSelectedUI()
            updatePrintRangeUI()
        }

        fun clickPrintRangeCustom() {
            // The result comes back through printRangeLaunch.
            openPrintRange(mViewModel.getPrintRangeList(), printRangeLaunch)
        }

    }

    private fun applyPrintRangeStyles(view: ShapeTextView, selected: Boolean) {
        view.shapeDrawableBuilder.run {
            if (selected) {
                setStrokeColor(Ktx.app.getColor(R.color.color_64dfd5))
                setSolidColor(Ktx.app.getColor(R.color.color_64dfd5_6))
            } else {
                setStrokeColor(Ktx.app.getColor(R.color.color_929292))
                setSolidColor(Ktx.app.getColor(R.color.white_color))
            }
        }.intoBackground()
        view.setTextColor(if (selected) Ktx.app.getColor(R.color.color_64dfd5) else Ktx.app.getColor(R.color.black_color))
    }

    /**
     * Shows the checkbox state for the page currently visible in the pager.
     */
    private fun updateCurrentPageSelectedUI() {
        val currentItem = mDatabind.viewPager.currentItem
        val selected = mViewModel.isPagePrintSelected(currentItem)
        mDatabind.ivCheck.setImageResource(if (selected) R.drawable.icon_checked else R.drawable.icon_unchecked)
    }

    /**
     * Exactly one button is highlighted. Custom is highlighted whenever isPagePrintSelectedAll is
     * false.
     */
    private fun updatePrintRangeUI() {
        applyPrintRangeStyles(mDatabind.tvPrintRangeAll, mViewModel.isPagePrintSelectedAll())
        applyPrintRangeStyles(mDatabind.tvPrintRangeCustom, !mViewModel.isPagePrintSelectedAll())
    }

    /**
     * For example, page 0 of 3 disables the left arrow, enables the right one and formats the
     * counter with 1 and 3.
     */
    private fun updateViewpagerPreviewPageUI() {
        val currentItem = mDatabind.viewPager.currentItem
        val pageCount = previewPathList.size
        val leftEnable = currentItem > 0
        val rightEnable = currentItem < pageCount - 1
        mDatabind.ivLeft.isEnabled = leftEnable
        mDatabind.ivLeft.setImageResource(if (leftEnable) R.drawable.icon_left_black else R.drawable.icon_left_gray)
        mDatabind.ivRight.isEnabled = rightEnable
        mDatabind.ivRight.setImageResource(if (rightEnable) R.drawable.icon_right_black else R.drawable.icon_right_gray)
        mDatabind.tvPage.text = String.format(getString(R.string.print_preview_page_format), currentItem + 1, pageCount)
    }

    private fun refreshPreviewPager() {
        val currentItem = mDatabind.viewPager.getCurrentItem()
        // The adapter is rebuilt from scratch, and fragments get only their position. Re-selecting
        // the saved page without animation keeps the user on the same page.
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return previewPathList.size
            }

            override fun createFragment(position: Int): Fragment {
                return PrintPreviewFragment.newInstance(position)
            }

        }
        mDatabind.viewPager.setCurrentItem(currentItem, false)
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A
     * result without data is ignored. If the list extra is missing, applying is skipped but the UI
     * is still refreshed.
     */
    val printRangeLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.let { data ->
            run {
                mViewModel.applyPrintRangeList(data.getParcelableArrayListExtra("printRangeList") ?: return@run)
            }
            updateCurrentPageSelectedUI()
            updatePrintRangeUI()
        }
    }

    interface PREVIEW_TYPE {
        companion object {
            /**
             * RECYCLEVIEW and VIEWPAGER are plain Int values compared against the intent's
             * previewType.
             */
            val RECYCLEVIEW = 0
            val VIEWPAGER = 1
        }
    }

    interface FROM_TYPE {
        companion object {
            val DEFAULT = 0//默认方案
            val PDF_PRINT = 1//PDF打印
        }
    }

    /**
     * A preview entry. picturePath stays fixed, while the nullable paths are derived images that
     * are cleared when the printer policy changes. The setters in ProxyClick write printDensity,
     * antiWrinkleDensity and printModel to every entry.
     */
    data class PreviewPicturePath(
        val picturePath: String,//原始图
        var auxiliaryCuttingLinePath: String? = null,//辅助裁切线
        var auxiliaryLineEnable: Boolean = false,
        var antiWrinkleEnable: Boolean = false,
        var pictureDensityPath: String? = null,//浓度图
        var pictureAuxiliaryCuttingPath: String? = null,//蒙版后的图
        var pictureAntiWrinkleDarkPath: String? = null,
        var pictureAuxiliaryCuttingAntiWrinkleDarkPath: String? = null,
        var printDensity: Int = 2,//不同图的浓度不同
        var antiWrinkleDensity: Int = 1,//不同图的防皱线浓度不同
        var printModel: Int = 0, //打印方案0：默认方案，1：真实方案
    )
}
