/*
 * Lets the user set a picture's width and height in millimetres, with an optional locked ratio,
 * and returns the chosen size to the caller. openDimensionModification rounds the sizes to whole
 * millimetres and puts them in the intent. onCreate reads them into fields and the view model, and
 * ProxyClick.confirm checks them against the range and sends them back with setResult. Each edit
 * ends in refreshImageViewParameter, which resizes the preview from the view model's
 * scaleRectangle. The preview can only be sized after the frame's first layout pass, so onCreate
 * defers that step with post.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityDimensionModificationBinding
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.vm.DimensionModificationViewModel
import com.fentevia.tattoogo.widget.OnSwitchListener
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import kotlin.math.roundToInt

class DimensionModificationActivity
    : BaseVmDbActivityKT<DimensionModificationViewModel, ActivityDimensionModificationBinding>() {
    //入参mm
    private var inputWidthMM: Float = 0f
    private var inputHeightMM: Float = 0f

    //初始化的原图mm
    private var initWidthMM: Float = 0f
    private var initHeightMM: Float = 0f

    // Width and height in millimetres saved when the lock is switched off and restored when it is
    // switched on again; they stay 0 until the first unlock.
    private var turnOffLockWidthMM: Float = 0f
    private var turnOffLockHeightMM: Float = 0f

    // Width divided by height, used by the locked edit fields so that width equals height times
    // whRatio.
    private var whRatio = 1F

    // Read once at creation: 0 means millimetres, any other value means inches.
    private var unit = UnitManager.unit

    // The default value selects the free-edit report events, and any other value selects the
    // image-cut ones.
    var from = "FROM_FREEDOM_DEIT"

    // Upper bound checked by confirm, replaced by the editMax extra; 800 also picks the 50–800
    // tip, and any other value picks the 50–400 tip.
    private var max = 400
    private val min = 50

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarColor(R.color.black_color)
            .statusBarDarkFont(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // A missing origin falls back to the free-edit tag.
            from = getStringExtra(INTENT_KEY_FROM) ?: "FROM_FREEDOM_DEIT"
            mViewModel.picturePath.set(getStringExtra(INTENT_KEY_PATH) ?: "")
            // A missing extra leaves the field at its current value of 0.
            inputWidthMM = getFloatExtra(INTENT_KEY_INPUT_WIDTH_MM, inputWidthMM)
            inputHeightMM = getFloatExtra(INTENT_KEY_INPUT_HEIGHT_MM, inputHeightMM)
            initWidthMM = getFloatExtra(INTENT_KEY_INIT_WIDTH_MM, initWidthMM)
            initHeightMM = getFloatExtra(INTENT_KEY_INIT_HEIGHT_MM, initHeightMM)
            max = getIntExtra(INTENT_KEY_EDIT_MAX, max)
        }

        mViewModel.setInputWH(inputWidthMM, inputHeightMM, 0)
        mDatabind.apply {
            // The label shows each side as whole millimetres, or as its inch conversion when
            // inches are set.
            originalSize =
                if (unit == 0) {
                    "${initWidthMM.toInt()}*${initHeightMM.toInt()}mm"
                } else {
                    "${UnitManager.mmToInch(initWidthMM)}*${UnitManager.mmToInch(initHeightMM)}in"
                }
            // The ratio is taken from whole millimetres, e.g. 300.0 by 200.0 gives 1.5.
            whRatio = inputWidthMM.toInt().toFloat() / inputHeightMM.toInt()
            logD("whRatio $whRatio")
            executePendingBindings()
        }

        initEditText()

        val tip = when (max) {
            800 -> {
                if (unit == 0) {
                    getString(R.string.size_recommendation_range_50_800)
                } else {
                    getString(R.string.size_recommendation_range_50_800_in)
                }
            }

            else -> {
                if (unit == 0) {
                    getString(R.string.size_recommendation_range_50_400)
                } else {
                    getString(R.string.size_recommendation_range_50_400_in)
                }
            }
        }
        mDatabind.apply {
            tvWidthTip.text = tip
            tvHeightTip.text = tip
            // Measured sizes are known only after layout, so the preview area is computed in a
            // posted runnable, 60dp smaller than the frame on each axis.
            flRootPicture.post {
                mViewModel.ivAvailableWidth =
                    flRootPicture.measuredWidth - dp2px(60.0)
                mViewModel.ivAvailableHeight =
                    flRootPicture.measuredHeight - dp2px(60.0)

                refreshImageViewParameter()
                logD("ivAvailableWidth=${mViewModel.ivAvailableWidth}, ivAvailableHeight=${mViewModel.ivAvailableHeight}")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ProxyClick().apply proxyClick@{
            mDatabind.apply {
                switchLock.setCallback(object : OnSwitchListener {
                    override fun onSwitch(value: Boolean) {
                        lockRatio(value)
                        if (value) {
                            DataReportUtils.report(
                                if (from == "FROM_FREEDOM_DEIT") {
                                    "FreeEdit_Image_Size_Lock"
                                } else {
                                    "ImageCut_Size_Lock"
                                }
                            )
                        }
                    }
                })


                headerTitle.binding.ivClose.setOnClickListener {
                    finish()
                }

                headerTitle.binding.ivConfirm.setOnClickListener {
                    confirm()
                }

                click = this@proxyClick
                lifecycleOwner = this@DimensionModificationActivity
                vm = mViewModel
                unitStr =
                    if (unit == 0) getString(R.string.unit_mm) else getString(R.string.unit_in)

                // With the lock on, a typed width sets the height, e.g. width 300 at ratio 1.5
                // gives height 200, written to both the other field and the view model.
                editWidth.registerListener {
                    // An empty field is ignored, so clearing it keeps the last value in the view
                    // model.
                    if (it.isNullOrEmpty()) return@registerListener
                    logD("edit w -$it")
                    val widthStr = it.toFloat()
                    mViewModel.inputWidthMM.set(widthStr)

                    if (switchLock.isSwitch) {
                        val heightStr = widthStr / whRatio
                        mDatabind.editHeight.initData(heightStr.toString())
                        mViewModel.inputHeightMM.set(heightStr)
                    }
                    refreshImageViewParameter()
                }
                // The reverse of the width listener: height 200 at ratio 1.5 gives width 300.
                editHeight.registerListener {
                    if (it.isNullOrEmpty()) return@registerListener
                    logD("edit h -$it")
                    val heightStr = it.toFloat()
                    mViewModel.inputHeightMM.set(heightStr)

                    if (switchLock.isSwitch) {
                        val widthStr = heightStr * whRatio
                        mDatabind.editWidth.initData(widthStr.toString())
                        mViewModel.inputWidthMM.set(widthStr)
                    }
                    refreshImageViewParameter()
                }
            }
        }
    }

    // Truncates the view model's scaled size to whole pixels and applies it to the preview.
    fun refreshImageViewParameter() {
        with(mViewModel.scaleRectangle()) {
            setPictureLayoutParams(first.toInt(), second.toInt())
        }
    }

    private fun setPictureLayoutParams(newWidth: Int, newHeight: Int) {
        val imageView = mDatabind.ivPicture
        val layoutParams = imageView.layoutParams
        layoutParams.width = newWidth
        layoutParams.height = newHeight
        // Assigning layoutParams back makes the view request a new layout with the new size.
        imageView.layoutParams = layoutParams
    }

    private fun initEditText() {
        mDatabind.apply {
            // Millimetres are shown as whole numbers and inches keep their fraction. The values go
            // in as millimetres; initData shows them in inches when that unit is set.
            val widthText =
                if (UnitManager.unit == 0) mViewModel.inputWidthMM.get()
                    .toInt() else mViewModel.inputWidthMM.get()
            editWidth.initData(widthText.toString())
            val heightText =
                if (UnitManager.unit == 0) mViewModel.inputHeightMM.get()
                    .toInt() else mViewModel.inputHeightMM.get()
            editHeight.initData(heightText.toString())
        }
    }

    inner class ProxyClick {
        fun finish() {
            this@DimensionModificationActivity.finish()
        }

        fun confirm() {
            val width = mViewModel.inputWidthMM.get()
            val height = mViewModel.inputHeightMM.get()
            // Both sides must lie between min and max, e.g. 50 to 400 by default; a width of 45
            // shows a toast and keeps the screen open.
            if (width > max || width < min || height > max || height < min) {
                Toaster.show(getString(R.string.width_height_exceed_range))
                return
            }
            // The result carries the path, the chosen size and the original size read at start.
            setResult(RESULT_OK, Intent().apply {
                putExtra(INTENT_KEY_PATH, mViewModel.picturePath.get())
                putExtra(INTENT_KEY_RESULT_WIDTH_MM, width)
                putExtra(INTENT_KEY_RESULT_HEIGHT_MM, height)

                putExtra(INTENT_KEY_INIT_WIDTH_MM, initWidthMM)
                putExtra(INTENT_KEY_INIT_HEIGHT_MM, initHeightMM)
            })
            finish()
        }

        /**
         * Unlocking saves the field texts as millimetres, converting from inches when needed and
         * using the start input for an empty field. Locking restores that saved size into the view
         * model and the fields. The ratio is not recomputed here.
         */
        fun lockRatio(lock: Boolean) {
            if (lock) {
                mViewModel.setInputWH(turnOffLockWidthMM, turnOffLockHeightMM, 0)
                initEditText()
                refreshImageViewParameter()
            } else {
                val widthStr = mDatabind.editWidth.getText()
                val heightStr = mDatabind.editHeight.getText()
                turnOffLockWidthMM =
                    if (widthStr.isNullOrEmpty()) inputWidthMM else if (unit == 0) widthStr.toFloat() else UnitManager.inchToMm(
                        widthStr.toFloat()
                    )
                turnOffLockHeightMM =
                    if (heightStr.isNullOrEmpty()) inputHeightMM else if (unit == 0) heightStr.toFloat() else UnitManager.inchToMm(
                        heightStr.toFloat()
                    )
            }
        }

        /**
         * Restores the original size, recomputes the ratio from it without rounding and turns the
         * lock on, then toasts the original size in the current unit.
         */
        fun sizeReset() {
            DataReportUtils.report(
                if (from == "FROM_FREEDOM_DEIT") {
                    "FreeEdit_Image_Size_Reset"
                } else {
                    "ImageCut_Size_Reset"
                }
            )
            mViewModel.setInputWH(initWidthMM, initHeightMM, 0)
            initEditText()
            whRatio = initWidthMM / initHeightMM
            mDatabind.apply {
                switchLock.isSwitch = true
                refreshImageViewParameter()
                val msg =
                    if (unit == 0) getString(
                        R.string.size_reset_tip,
                        "${initWidthMM.toInt()}",
                        "${initHeightMM.toInt()}mm"
                    ) else getString(
                        R.string.size_reset_tip,
                        "${UnitManager.mmToInch(initWidthMM)}",
                        "${UnitManager.mmToInch(initHeightMM)}in"
                    )
                Toaster.show(msg)
            }
        }
    }

    companion object {
        const val INTENT_KEY_FROM = "from"

        const val INTENT_KEY_PATH = "path"

        const val INTENT_KEY_INIT_WIDTH_MM = "initWidthMM"
        const val INTENT_KEY_INIT_HEIGHT_MM = "initHeightMM"

        const val INTENT_KEY_INPUT_WIDTH_MM = "inputWidthMM"
        const val INTENT_KEY_INPUT_HEIGHT_MM = "inputHeightMM"

        const val INTENT_KEY_RESULT_WIDTH_MM = "resultWidthMM"
        const val INTENT_KEY_RESULT_HEIGHT_MM = "resultHeightMM"

        const val INTENT_KEY_EDIT_MAX = "editMax"
    }

}

/**
 * Opens the screen from the currently shown activity and does nothing when there is none. Each
 * size is rounded to whole millimetres first, e.g. 123.6 becomes 124.0. A result comes back only
 * when a launcher is given.
 */
fun openDimensionModification(
    from: String,
    path: String,
    inputWidthMM: Float,
    inputHeightMM: Float,
    initWidthMM: Float,
    initHeightMM: Float,
    launcher: ActivityResultLauncher<Intent>? = null,
    editMax: Int? = 400
) {
    val activity = KtxActivityManger.currentShowActivity
    if (activity != null) {
        val intent = Intent(activity, DimensionModificationActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("path", path)
        intent.putExtra("inputWidthMM", inputWidthMM.roundToInt().toFloat())
        intent.putExtra("inputHeightMM", inputHeightMM.roundToInt().toFloat())
        intent.putExtra("initWidthMM", initWidthMM.roundToInt().toFloat())
        intent.putExtra("initHeightMM", initHeightMM.roundToInt().toFloat())
        intent.putExtra("editMax", editMax)
        if (launcher != null) launcher.launch(intent)
        else activity.startActivity(intent)
    }
}
