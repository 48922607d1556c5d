/*
 * Hosts an erase screen over a picture. The launching intent supplies the image path, the target
 * pixel size and the line-art settings, and once the root layout is measured the picture and both
 * erase layers are sized to one shared rectangle. The brush size follows the view model's
 * eraseType, which also recolours the type selector chips. Confirm asks for storage permission,
 * then has the view model render the erase view to a bitmap. That result either goes straight back
 * to the caller or, when not in original-image mode, first goes through a line-art pass whose
 * result is returned with the stored size.
 */
package com.fentevia.tattoogo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeView
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityPictureErasureBinding
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.vm.PictureErasureViewModel
import com.fentevia.tattoogo.widget.OnErasePathListener
import com.fentevia.tattoogo.widget.PathDrawInfoBean

class PictureErasureActivity :
    BaseVmDbActivityKT<PictureErasureViewModel, ActivityPictureErasureBinding>() {

    /**
     * Holds the successful save result while the line-art pass runs, so the line-art observer can
     * read its width and height; it stays null in original-image mode.
     */
    private var erasureBitmapSaveResult: Pair<Boolean, PictureErasureViewModel.PictureErasureToBitmapResultBean?>? =
        null

    companion object {
        // 传入路径
        const val INTENT_KEY_PATH = "path"

        // 传入原画质量
        const val INTENT_KEY_ORIGINAL_IMAGE_MODE = "originalImageMode"
        const val INTENT_KEY_LINE_ART_DETAIL = "lineArtDetail"
        const val INTENT_KEY_LINE_ART_CLEAN = "lineArtClean"
        const val INTENT_KEY_LINE_ART_WIDTH = "lineArtWidth"

        // 传入宽高
        const val INTENT_KEY_WIDTH_PX = "widthPx"
        const val INTENT_KEY_HEIGHT_PX = "heightPx"

        // 擦除保存返回路径
        const val INTENT_KEY_ERASURE_SAVE_PATH = "erasureSavePath"
        const val INTENT_KEY_ERASURE_SAVE_LINE_ART_PATH = "erasureSaveLineArtPath"

        // 擦除保存返回宽高
        const val INTENT_KEY_ERASURE_SAVE_WIDTH = "erasureSaveWidth"
        const val INTENT_KEY_ERASURE_SAVE_HEIGHT = "erasureSaveHeight"
    }

    private var widthPx = 0f
    private var heightPx = 0f

    /**
     * Brush widths in pixels, indexed directly by eraseType, so usable types are 0 to 4; the
     * starting type 2 picks 15 dp converted to pixels.
     */
    private val paintStrokeWidth by lazy {
        mutableListOf(
            dp2px(10.0).toFloat()
            , dp2px(12.0).toFloat()
            , dp2px(15.0).toFloat()
            , dp2px(18.0).toFloat()
            , dp2px(23.0).toFloat()
        )
    }

    /**
     * True unless the caller passes false; decides whether the saved bitmap is returned directly
     * or first sent through the line-art pass.
     */
    private var originalImageMode = true

    override fun createStatusBarConfig(): ImmersionBar = super.createStatusBarConfig()
        .statusBarColor(R.color.black_color)
        .statusBarDarkFont(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // A missing path becomes an empty string.
            mViewModel.picturePath.set(it.getStringExtra(INTENT_KEY_PATH) ?: "")
            originalImageMode = it.getBooleanExtra(INTENT_KEY_ORIGINAL_IMAGE_MODE, true)
            lineArtDetail = it.getIntExtra(INTENT_KEY_LINE_ART_DETAIL, 1)
            lineArtClean = it.getIntExtra(INTENT_KEY_LINE_ART_CLEAN, 1)
            lineArtWidth = it.getIntExtra(INTENT_KEY_LINE_ART_WIDTH, 1)
            // Width and height stay 0 when absent, and they must be put as floats to be read here.
            widthPx = it.getFloatExtra(INTENT_KEY_WIDTH_PX, widthPx)
            heightPx = it.getFloatExtra(INTENT_KEY_HEIGHT_PX, heightPx)
        }
        // Starts on the middle brush size; the eraseType observer picks this up to set the stroke
        // width and highlight the chip tagged 2.
        mViewModel.eraseType.value = 2
        with(mDatabind) {
            // Posted so the root frame has been measured; the frame size and the image size go to
            // scaleRectangle, and the returned pair becomes the width and height of the picture
            // and both erase layers.
            flRootPictureErase.post {
                val rectDrawingBoardInfo = DrawingBoardManager.scaleRectangle(
                    Pair(
                        flRootPictureErase.measuredWidth.toFloat(),
                        flRootPictureErase.measuredHeight.toFloat()
                    ),
                    Pair(widthPx, heightPx)
                )
                val flParams = FrameLayout.LayoutParams(
                    rectDrawingBoardInfo.component1().toInt(),
                    rectDrawingBoardInfo.component2().toInt()
                )
                // One centred params object is shared by all three views, so they overlap exactly
                // and erase strokes line up with the picture.
                flParams.gravity = Gravity.CENTER
                ivPicture.layoutParams = flParams
                viewErasePath.layoutParams = flParams
                viewEraseBg.layoutParams = flParams
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        with(mDatabind) {
            val proxyClick = ProxyClick()
            headerTitle.binding.ivClose.setOnClickListener {
                proxyClick.finish()
            }
            headerTitle.binding.ivConfirm.setOnClickListener {
                proxyClick.confirm()
            }
            this.click = proxyClick
            this.vm = mViewModel
            this.lifecycleOwner = this@PictureErasureActivity
            // The erase view reports its path lists after changes; only the restore and revoke
            // lists are used, to enable or disable those buttons.
            viewErasePath.setCallback(object : OnErasePathListener {
                override fun onPaths(
                    pathsList: MutableList<PathDrawInfoBean>,
                    restorePathList: MutableList<PathDrawInfoBean>,
                    revokePathList: MutableList<PathDrawInfoBean>
                ) {
                    mViewModel.restoreEnable.set(restorePathList.isNotEmpty())
                    mViewModel.revokeEnable.set(revokePathList.isNotEmpty())
                }
            })
        }
    }

    override fun createObserver() {
        super.createObserver()
        with(mViewModel) {
            // The type both indexes the width list and is compared as text with each chip's tag: a
            // ShapeView whose tag equals the type is painted black, the others light grey.
            eraseType.observe(this@PictureErasureActivity) { type ->
                mDatabind.viewErasePath.setStrokeWidth(paintStrokeWidth[type])
                val eraseTypeRootView = mDatabind.llRootEraseType
                for (position in 0 until eraseTypeRootView.childCount) {
                    val child = eraseTypeRootView.getChildAt(position)
                    if (child is FrameLayout) {
                        for (i in 0 until child.childCount) {
                            val shapeTView = child.getChildAt(i)
                            if (shapeTView is ShapeView) {
                                shapeTView.shapeDrawableBuilder.setSolidColor(
                                    if (type.toString() == shapeTView.tag)
                                        getColor(R.color.black_color)
                                    else
                                        getColor(R.color.color_d7d6d7)
                                ).intoBackground()
                                // Only the first ShapeView in each FrameLayout is recoloured.
                                break
                            }
                        }
                    }
                }
            }
            // The pair's first value is the success flag and the second is the saved file info.
            erasureBitmapSaveResult.observe(this@PictureErasureActivity) {
                if (it.first) {
                    // Success with no file info still returns OK, with an empty path and -1 for
                    // both sizes.
                    if (it.second == null) {
                        Intent().apply {
                            putExtra(INTENT_KEY_ERASURE_SAVE_PATH, "")
                            putExtra(INTENT_KEY_ERASURE_SAVE_WIDTH, -1)
                            putExtra(INTENT_KEY_ERASURE_SAVE_HEIGHT, -1)
                        }.also { intent ->
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        // Outside original-image mode the result is stored before the line-art
                        // call, because the line-art observer below reads its width and height.
                        if (!originalImageMode) {
                            this@PictureErasureActivity.erasureBitmapSaveResult = it
                            synchronizeLineArtPicture(
                                it.second!!.path,
                                lineArtDetail,
                                lineArtClean,
                                lineArtWidth
                            )
                        } else {
                            // In original-image mode the saved path and size go back at once.
                            Intent().apply {
                                putExtra(INTENT_KEY_ERASURE_SAVE_PATH, it.second!!.path)
                                putExtra(INTENT_KEY_ERASURE_SAVE_WIDTH, it.second!!.width)
                                putExtra(INTENT_KEY_ERASURE_SAVE_HEIGHT, it.second!!.height)
                            }.also { intent ->
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                } else {
                    Ktx.app.getString(R.string.operation_failed)
                }
            }
            // Returns the line-art pass result: the first value as the erased image path and the
            // second as the line-art path, with the size taken from the stored save result.
            erasureLineArtResult.observe(this@PictureErasureActivity) {
                Intent().apply {
                    putExtra(INTENT_KEY_ERASURE_SAVE_PATH, it.first)
                    putExtra(INTENT_KEY_ERASURE_SAVE_LINE_ART_PATH, it.second)
                    putExtra(
                        INTENT_KEY_ERASURE_SAVE_WIDTH,
                        this@PictureErasureActivity.erasureBitmapSaveResult!!.second!!.width
                    )
                    putExtra(
                        INTENT_KEY_ERASURE_SAVE_HEIGHT,
                        this@PictureErasureActivity.erasureBitmapSaveResult!!.second!!.height
                    )
                }.also { intent ->
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Line-art settings read from the intent, defaulting to 1, and passed unchanged to the
     * line-art pass.
     */
    var lineArtDetail = 1
    var lineArtClean = 1
    var lineArtWidth = 1

    /**
     * Click target bound into the layout and also used by the header close and confirm buttons.
     */
    inner class ProxyClick {
        fun finish() = this@PictureErasureActivity.finish()
        fun confirm() {
            this@PictureErasureActivity.apply {
                // Saving starts only when every requested storage permission is granted; otherwise
                // confirm does nothing.
                PermissionsUtil.reqStoragePermissions(this) { _, allGranted ->
                    if (allGranted) {
                        mViewModel.processBitmapTpPicture(mDatabind.viewErasePath)
                    }
                }
            }
        }

        /**
         * Setting the type drives the observer in createObserver, which applies the new brush
         * width and chip colours.
         */
        fun selectEraseType(type: Int) {
            mViewModel.eraseType.value = type
        }

        /**
         * Restore and revoke go straight to the erase view, which reports its new lists back
         * through the callback set in initView.
         */
        fun restore() = mDatabind.viewErasePath.restore()
        fun revoke() = mDatabind.viewErasePath.revoke()
    }
}
