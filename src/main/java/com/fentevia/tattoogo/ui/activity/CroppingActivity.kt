/*
 * Lets the user crop an image file whose path arrives in the launching intent, and hands the
 * result back. onCreate reads the intent extras, loads the file into the crop view and wires touch
 * feedback; initView binds ProxyClick to the layout. On confirm, enterType picks the route. The
 * PDF route returns only the crop rectangle in source pixels. The default route crops and saves a
 * PNG, then either returns its path and size, sends it to React Native, or asks the view model for
 * line art, whose result the observer in createObserver returns before finishing.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.core.util.ColorUtils
import com.core.util.ScreenUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.MainApplication
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityCroppingBinding
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.vm.CroppingViewModel
import java.io.File
import kotlin.math.ceil

class CroppingActivity : BaseVmDbActivityKT<CroppingViewModel, ActivityCroppingBinding>() {

    /**
     * Entry-type codes read from INTENT_KEY_ENTER_TYPE: PDF sends confirm to confirmPdf, and any
     * other value, including an unknown one, goes to confirmDefault.
     */
    interface ENTER_TYPE {
        companion object {
            val DEFAULT = 0
            val PDF = 1
        }
    }

    /**
     * Intent extra keys shared with calling screens; callers must use these exact strings,
     * including the spelling of INTENT_KEY_ORIGINAL_FROM's value.
     */
    companion object {
        const val INTENT_KEY_PATH = "path"
        const val INTENT_KEY_CROP_PATH = "cropPath"
        const val INTENT_KEY_CROP_LINE_ART_PATH = "cropLineArtPath"
        const val INTENT_KEY_CROP_POINT = "cropPoint"
        const val INTENT_KEY_ORIGINAL_IMAGE_MODE = "originalImageMode"
        const val INTENT_KEY_ENTER_TYPE = "enterType"
        const val INTENT_KEY_CROP_WIDTH = "cropWidth"
        const val INTENT_KEY_CROP_HEIGHT = "cropHeight"
        const val INTENT_KEY_ORIGINAL_FROM = "orginal"
        const val INTENT_KEY_LINE_ART_DETAIL = "lineArtDetail"
        const val INTENT_KEY_LINE_ART_CLEAN = "lineArtClean"
        const val INTENT_KEY_LINE_ART_WIDTH = "lineArtWidth"
        const val INTENT_KEY_APPLY_ALL = "applyAll"
    }
    /**
     * When true, a finished crop is sent as base64 through the React Native "crop_image" event
     * instead of through setResult.
     */
    var originalFromAi = false
    /**
     * True returns the saved crop at once; false routes the saved file through
     * synchronizeLineArtPicture before returning.
     */
    var originalImageMode = true
    /**
     * The three line-art settings default to 1 and are passed unchanged to
     * synchronizeLineArtPicture.
     */
    var lineArtDetail = 1
    var lineArtClean = 1
    var lineArtWidth = 1
    /**
     * Set only after a crop is saved successfully, and read when the result intents are built, so
     * they stay 0 until then.
     */
    var croppedWidth = 0
    var croppedHeight = 0
    var enterType = ENTER_TYPE.DEFAULT
    /**
     * Toggled only through updateApplyAll and sent back only in the PDF result.
     */
    var applyAll = false

    /**
     * Click handlers exposed to the layout through mDatabind.click and to the header buttons in
     * initView.
     */
    inner class ProxyClick {
        fun finish() {
            this@CroppingActivity.finish()
        }

        fun confirm() {
            when (enterType) {
                ENTER_TYPE.PDF -> {
                    confirmPdf()
                }

                else -> {
                    confirmDefault()
                }
            }
        }

        // 模式：0原图，1自由，2为1:1，3为2:3，4为9:16，5为3:4
        fun cropMode(mode: Int) {
            // An intent without a path leaves picturePath empty, so mode changes are ignored.
            if (mViewModel.picturePath.isEmpty()) {
                return
            }
            val cropImageView = mDatabind.cropImageView
            // Free and raw modes (1 and 0) hide the restore button; each fixed ratio shows it.
            if (mode == 1 || mode == 0) {
                mViewModel.restoreButtonEnable.set(View.INVISIBLE)
            } else {
                mViewModel.restoreButtonEnable.set(View.VISIBLE)
            }
            // Mode 3 uses a custom 2:3 ratio because it is not taken from a preset; any value
            // outside 1–5, including 0, falls back to FIT_IMAGE.
            when (mode) {
                2 -> cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
                3 -> cropImageView.setCustomRatio(2, 3)
                4 -> cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16)
                5 -> cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4)
                1 -> cropImageView.setCropMode(CropImageView.CropMode.FREE)
                else -> cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE)
            }
            updateCropModelUI(mode)
        }

        /**
         * Switching apply-all on needs confirmation in a dialog, while switching it off takes
         * effect at once.
         */
        fun clickApplyAll() {
            if (!applyAll) {
                showConfirmApplyAllDialog()
            } else {
                updateApplyAll(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Density values are only logged and are not used for layout.
        val displayMetrics = Ktx.app.resources.displayMetrics
        val density = displayMetrics.density
        val densityDpi = displayMetrics.densityDpi
        logE("${density}，$densityDpi")

        // All setup below, including loading the image and sizing the bars, runs inside this
        // block.
        intent?.apply {
            // The empty-string default makes cropMode and confirmDefault return early.
            mViewModel.picturePath = getStringExtra(INTENT_KEY_PATH) ?: ""
            originalFromAi = getBooleanExtra(INTENT_KEY_ORIGINAL_FROM,false)
            originalImageMode = getBooleanExtra(INTENT_KEY_ORIGINAL_IMAGE_MODE, true)
            enterType = getIntExtra(INTENT_KEY_ENTER_TYPE, ENTER_TYPE.DEFAULT)
            lineArtDetail = getIntExtra(INTENT_KEY_LINE_ART_DETAIL, 1)
            lineArtClean = getIntExtra(INTENT_KEY_LINE_ART_CLEAN, 1)
            lineArtWidth = getIntExtra(INTENT_KEY_LINE_ART_WIDTH, 1)

            val cropImageView = mDatabind.cropImageView
            // The file is loaded through a file URI; if loading fails, the restore button is
            // hidden.
            cropImageView.load(Uri.fromFile(File(mViewModel.picturePath)))
                .initialFrameRect(null)
                .useThumbnail(true)
                .execute(object : LoadCallback {
                    override fun onSuccess() {}
                    override fun onError(e: Throwable) {
                        mViewModel.restoreButtonEnable.set(View.INVISIBLE)
                    }
                })
            // After each gesture ends, the crop rectangle is rounded up and compared with the
            // bitmap size. For example, a 1079.4×1920.0 rectangle on a 1080×1920 bitmap becomes
            // 1080×1920, which matches, so restore is hidden. Returning false leaves the touch
            // unconsumed, so the crop view still handles the drag itself.
            cropImageView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val actualCropRect = cropImageView.actualCropRect;
                        val cropRectWidth = ceil(actualCropRect.width()).toInt()
                        val cropRectHeight = ceil(actualCropRect.height()).toInt()
                        logD("cropRectWidth->${cropRectWidth} , cropRectHeight${cropRectHeight}")

                        val bitmap = cropImageView.bitmap
                        if (bitmap != null) {
                            logD("bitmap->${bitmap.width} , ${bitmap.height}")
                            if (bitmap.width == cropRectWidth && bitmap.height == cropRectHeight) {
                                mViewModel.restoreButtonEnable.set(View.INVISIBLE)
                            } else {
                                mViewModel.restoreButtonEnable.set(View.VISIBLE)
                            }
                        }
                    }
                }
                false
            }
            // Highlights the free-mode item at start, and hides the apply-all row on this screen.
            updateCropModelUI(1)
            mDatabind.llApplyAll.visibility = View.GONE
            // Both the scroll bar and the crop-mode bar are stretched to the full screen width.
            mDatabind.hsv.layoutParams.width = ScreenUtils.getScreenWidth()
            mDatabind.flexCrop.layoutParams.width = ScreenUtils.getScreenWidth()
        }
    }

    /**
     * Black status bar with light icons, to match the dark crop screen.
     */
    override fun createStatusBarConfig() =
        super.createStatusBarConfig().statusBarColor(R.color.black_color).statusBarDarkFont(false)

    /**
     * The header close and confirm icons go through the same ProxyClick instance that the layout
     * binding uses.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val click = ProxyClick()
        mDatabind.headerTitle.binding.ivClose.setOnClickListener {
            click.finish()
        }
        mDatabind.headerTitle.binding.ivConfirm.setOnClickListener {
            click.confirm()
        }
        mDatabind.click = click
        mDatabind.vm = mViewModel
        mDatabind.lifecycleOwner = this
    }

    /**
     * Receives the pair from synchronizeLineArtPicture: first is the cropped original path and
     * second is the line-art path. Both branches finish the activity.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.croppingLineArtResult.observe(this) {
            logD("裁剪原图 -> ${it.first}, ")
            logD("裁剪线稿 -> ${it.second}, ")
            if (originalFromAi) {
                //读取裁剪原图
                val base64String =
                    Base64.encodeToString(File(it.first).readBytes(), Base64.DEFAULT)
                MainApplication.reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit("crop_image",base64String)
            } else {
                // Width and height come from the earlier successful save in confirmDefault.
                setResult(RESULT_OK, Intent().apply {
                    putExtra(INTENT_KEY_CROP_PATH, it.first)
                    putExtra(INTENT_KEY_CROP_LINE_ART_PATH, it.second)
                    putExtra(INTENT_KEY_CROP_WIDTH, croppedWidth)
                    putExtra(INTENT_KEY_CROP_HEIGHT, croppedHeight)
                })
            }
            finish()
        }
    }

    /**
     * 更新裁剪模式UI
     */
    private fun updateCropModelUI(mode: Int) {
        mDatabind.fivCropRaw.setTitleColor(if (mode == 0) ColorUtils.getColor(com.core.R.color.color_14C2C3) else ColorUtils
            .getColor(R.color.white_color))
        mDatabind.fivCropRaw.setIcon(if (mode == 0) R.drawable.icon_raw_highlight else R.drawable.icon_raw)
        mDatabind.fivCropFree.setTitleColor(if (mode == 1) ColorUtils.getColor(com.core.R.color.color_14C2C3) else ColorUtils
            .getColor(R.color.white_color))
        mDatabind.fivCropFree.setIcon(if (mode == 1) R.drawable.icon_free_highlight else R.drawable.icon_free)
        mDatabind.fivCrop11.setTitleColor(if (mode == 2) ColorUtils.getColor(com.core.R.color.color_14C2C3) else ColorUtils
            .getColor(R.color.white_color))
        mDatabind.fivCrop11.setIcon(if (mode == 2) R.drawable.icon_crop_1_1_hightlight else R.drawable.icon_crop_1_1)
        mDatabind.fivCrop23.setTitleColor(if (mode == 3) ColorUtils.getColor(com.core.R.color.color_14C2C3) else ColorUtils
            .getColor(R.color.white_color))
        mDatabind.fivCrop23.setIcon(if (mode == 3) R.drawable.icon_crop_2_3_hightlight else R.drawable.icon_crop_2_3)
        mDatabind.fivCrop916.setTitleColor(if (mode == 4) ColorUtils.getColor(com.core.R.color.color_14C2C3) else ColorUtils
            .getColor(R.color.white_color))
        mDatabind.fivCrop916.setIcon(if (mode == 4) R.drawable.icon_crop_9_16_hightlight else R.drawable.icon_crop_9_16)
        mDatabind.fivCrop34.setTitleColor(if (mode == 5) ColorUtils.getColor(com.core.R.color.color_14C2C3) else ColorUtils
            .getColor(R.color.white_color))
        mDatabind.fivCrop34.setIcon(if (mode == 5) R.drawable.icon_crop_3_4_hightlight else R.drawable.icon_crop_3_4)
    }

    /**
     * Builds a non-cancelable dialog, so the user must press a button. Confirm turns apply-all on,
     * while cancel closes this whole activity as well as the dialog.
     */
    private fun showConfirmApplyAllDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_apply_all, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // 添加对话框尺寸设置
        dialog.window?.setLayout(dp2px(this, 200.0),
            dp2px(this, 160.0))

        // A transparent window background lets the inflated layout's own shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        dialogView.findViewById<LinearLayout>(R.id.button_confirm).setOnClickListener {
            updateApplyAll(true)
            dialog.dismiss()
        }
        dialogView.findViewById<LinearLayout>(R.id.button_cancel).setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    /**
     * Stores the flag and recolors the item: black title and icon when on, gray when off.
     */
    private fun updateApplyAll(isApplyAll: Boolean) {
        applyAll = isApplyAll
        mDatabind.fivApplyAll.setTitleColor(
            ColorUtils.getColor(if (applyAll) R.color.black_color else com.core.R.color.color_999999))
        mDatabind.fivApplyAll.setIcon(if (applyAll) R.drawable.icon_sync_all_black else R.drawable.icon_sync_all_gray)
    }

    /**
     * PDF入口：直接返回裁剪点
     */
    private fun confirmPdf() {
        // The file is decoded at full size so that calcCropRect below can scale to its real
        // dimensions.
        val bitmap = BitmapFactory.decodeFile(mViewModel.picturePath)
        if (bitmap == null) {
            Toaster.show(getString(R.string.crop_save_failed))
            return
        }
        // calcCropRect scales the crop frame to the full decoded size of the file, so the returned
        // points are in source-image pixels, not view pixels. If the file cannot be decoded,
        // a message is shown and the activity stays open.
        val crop: Rect = mDatabind.cropImageView.calcCropRect(bitmap.width, bitmap.height)
        // The points are stored in the order left, top, right, bottom.
        val floatArray = floatArrayOf(crop.left.toFloat(), crop.top.toFloat(), crop.right.toFloat(), crop.bottom.toFloat());
        setResult(RESULT_OK, Intent().apply {
            putExtra(INTENT_KEY_CROP_POINT, floatArray)
            putExtra(INTENT_KEY_APPLY_ALL,applyAll)
        })
        finish()
    }

    /**
     * 默认确认处理，交由VM处理
     */
    private fun confirmDefault() {
        // Runs storage permission, then crop, then PNG save, then one of three endings. If the
        // grant is denied, nothing happens. The loading dialog shown here must be dismissed on
        // every ending that keeps the activity open.
        if (mViewModel.picturePath.isEmpty()) {
            return
        }
        PermissionsUtil.reqStoragePermissions(this) { _, isAllGranted ->
            if (isAllGranted) {
                showLoading("")
                // The crop is taken from the source file URI, not from the view's thumbnail.
                mDatabind.cropImageView.crop(Uri.fromFile(File(mViewModel.picturePath)))
                    .execute(object : CropCallback {
                        override fun onSuccess(cropped: Bitmap?) {
                            // Each call gets a new file name, so earlier crops are not
                            // overwritten.
                            val savePath = createSavePath()
                            if (savePath.isNotEmpty() && cropped != null) {
                                val uri = Uri.fromFile(File(savePath))
                                // The cropped bitmap is saved as PNG to the new file.
                                mDatabind.cropImageView.save(cropped)
                                    .compressFormat(Bitmap.CompressFormat.PNG)
                                    .execute(uri, object : SaveCallback {
                                        override fun onSuccess(uri: Uri?) {
                                            // 裁剪并保存成功，获取和存储当前裁剪文件的宽高，然后在finish()时设置给Intent返回给调用页面
                                            croppedWidth = cropped.width
                                            croppedHeight = cropped.height;
                                            // A null URI only dismisses loading, and the activity
                                            // stays open.
                                            if (uri != null) {
                                                if (originalImageMode) {
                                                    dismissLoading()
                                                    logD("裁剪保存成功 -> ${uri.path}, 图片宽高 -> ${cropped.width},${cropped.height}")
                                                    // originalFromAi时不生成线稿图，直接把图片base64返回前端
                                                    if(originalFromAi) {
                                                        //读取uri指向的图片
                                                        val base64String =
                                                            Base64.encodeToString(File(uri.path).readBytes(), Base64.NO_WRAP)
                                                        val params = Arguments.createMap()
                                                        params.putString("base64",base64String)
                                                        MainApplication.reactContext
                                                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                                                            .emit("crop_image",params)
                                                    } else {
                                                        setResult(RESULT_OK, Intent().apply {
                                                            putExtra(INTENT_KEY_CROP_PATH, uri.path)
                                                            putExtra(INTENT_KEY_CROP_WIDTH, croppedWidth)
                                                            putExtra(INTENT_KEY_CROP_HEIGHT, croppedHeight)
                                                        })
                                                    }
                                                    finish()
                                                } else {
                                                    // Loading stays visible on this route; the observer
                                                    // in createObserver returns the result and finishes
                                                    // once the line art arrives.
                                                    mViewModel.synchronizeLineArtPicture(
                                                        uri.path,
                                                        lineArtDetail,
                                                        lineArtClean,
                                                        lineArtWidth
                                                    )
                                                }
                                            } else {
                                                dismissLoading()
                                            }
                                        }

                                        // A failed save leaves the activity open so the user can
                                        // try again.
                                        override fun onError(e: Throwable?) {
                                            Toaster.show(getString(R.string.crop_save_failed))
                                            dismissLoading()
                                        }
                                    })
                            } else {
                                Toaster.show(getString(R.string.file_save_path_error))
                            }
                        }

                        override fun onError(e: Throwable?) {
                            dismissLoading()
                            Toaster.show(getString(R.string.crop_save_failed))
                        }
                    })
            }
        }
    }

    /**
     * 创建保存文件的SavePath
     */
    private fun createSavePath(): String {
        // The file goes under the app's external "crop" directory and is named with the current
        // millisecond time, giving names like crop_<millis>.png.
        val path =
            "${Ktx.app.getExternalFilesDir("crop")?.absolutePath}/crop_${System.currentTimeMillis()}.png"
        logD("createSaveUri path : $path")
        return path
    }
}
