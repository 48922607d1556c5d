/*
 * Runs the line-art editing screen. Intent extras seed the view model with the image paths, three
 * slider values and the original-image flag, and the picture view is sized once its parent has
 * been measured. Releasing a slider or flipping the original-image switch either shows the
 * original path or calls filterLineArt again. All editing state lives in LineArtViewModel, which
 * the layout also reaches through the vm and click bindings. Confirm copies that state into a
 * result intent under the same keys openLineArt uses to launch, so callers read results with these
 * constants; closing without confirming sets no result.
 */
package com.fentevia.tattoogo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.view.gone
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityLineArtBinding
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.vm.LineArtViewModel
import com.fentevia.tattoogo.widget.OnSwitchListener

/**
 * 线稿界面，原画
 * 线稿
 */
class LineArtActivity : BaseVmDbActivityKT<LineArtViewModel, ActivityLineArtBinding>() {

    /**
     * Keys shared by openLineArt, onCreate and ProxyClick.confirm. The width and height keys are
     * read with getFloatExtra, so senders must put Float values, as openLineArt does with
     * toFloat(), or the 0f default is used.
     */
    companion object {
        const val INTENT_KEY_PATH = "path"
        const val INTENT_KEY_LINE_ART_PATH = "lineArtPath"
        const val INTENT_KEY_ORIGINAL_IMAGE_MODE = "originalImageMode"
        const val INTENT_KEY_LINE_ART_DETAIL = "lineArtDetail"
        const val INTENT_KEY_LINE_ART_CLEAN = "lineArtClean"
        const val INTENT_KEY_LINE_ART_WIDTH = "lineArtWidth"
        const val INTENT_KEY_WIDTH_PX = "widthPx"
        const val INTENT_KEY_HEIGHT_PX = "heightPx"
        const val INTENT_KEY_APPLY_ALL_VISIBLE = "applyAllVisible"
        const val INTENT_KEY_APPLY_ALL = "applyAll"
    }

    // 图片根节点可用的宽度
    private var ivAvailableWidth = 0

    // 图片根节点可用的高度
    private var ivAvailableHeight = 0

    // 图片的宽度
    private var widthPx = 0f

    // 图片的高度
    private var heightPx = 0f

    /**
     * Keeps the base bar config but paints the status bar black_color and turns dark status-bar
     * font off.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarColor(R.color.black_color).statusBarDarkFont(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mDatabind and mViewModel are used right after super.onCreate, so both must already exist
        // once it returns.
        super.onCreate(savedInstanceState)
        intent?.let {
            // A missing path becomes an empty string. An empty lineArtPath later makes the posted
            // block generate line art instead of showing a file.
            val path = it.getStringExtra(INTENT_KEY_PATH) ?: ""
            mViewModel.originalPath = path
            val lineArtPath = it.getStringExtra(INTENT_KEY_LINE_ART_PATH) ?: ""
            mViewModel.lineArtPath = lineArtPath
            // Each slider value defaults to 1 when its extra is absent.
            mViewModel.lineArtDetail.set(it.getIntExtra(INTENT_KEY_LINE_ART_DETAIL, 1))
            mViewModel.lineArtCleanliness.set(it.getIntExtra(INTENT_KEY_LINE_ART_CLEAN, 1))
            mViewModel.lineArtWidth.set(it.getIntExtra(INTENT_KEY_LINE_ART_WIDTH, 1))
            mViewModel.originalImageMode.set(it.getBooleanExtra(INTENT_KEY_ORIGINAL_IMAGE_MODE, false))
            // Falls back to the field's current value, 0f, when the extra is missing or was not
            // put as a Float.
            widthPx = it.getFloatExtra(INTENT_KEY_WIDTH_PX, widthPx)
            heightPx = it.getFloatExtra(INTENT_KEY_HEIGHT_PX, heightPx)
            val applyAll = it.getBooleanExtra(INTENT_KEY_APPLY_ALL_VISIBLE, true)
            // Hiding only removes the apply-all switch from view; its on/off state is still set
            // below and still read by confirm.
            if (!applyAll) {
                mDatabind.switchApplyAll.gone()
            }

            val isApplyAll = it.getBooleanExtra(INTENT_KEY_APPLY_ALL, false)
            mDatabind.switchApplyAll.setSwitch(isApplyAll)
        }
        // Pushes view model values into the sliders; their change listeners skip non-user updates,
        // so this does not write back.
        mDatabind.seekBarLineDetail.progress = mViewModel.lineArtDetail.get()
        mDatabind.seekBarLineClean.progress = mViewModel.lineArtCleanliness.get()
        mDatabind.seekBarLineArt.progress = mViewModel.lineArtWidth.get()
        mDatabind.switchOriginalImageMode.setSwitch(mViewModel.originalImageMode.get())
        // Apply-all cannot be toggled while the original image is shown.
        mDatabind.switchApplyAll.isEnabled = !mViewModel.originalImageMode.get()

        // post runs after the parent has been laid out, so the measured sizes are real rather than
        // 0. A 60dp margin is taken off each side; if dp2px(60.0) is 180, a 1080-wide parent
        // leaves 900.
        mDatabind.flRootPicture.post {
            ivAvailableWidth = mDatabind.flRootPicture.measuredWidth - dp2px(60.0)
            ivAvailableHeight = mDatabind.flRootPicture.measuredHeight - dp2px(60.0)
            refreshImageViewParameter()
            "ivAvailableWidth=$ivAvailableWidth, ivAvailableHeight=$ivAvailableHeight".logD()
            //获取视图宽高后再初始化其他数据，保证bitmap获取正确的宽高
            if (mViewModel.originalImageMode.get()) {
                // Original-image mode shows the original path. Otherwise an empty lineArtPath
                // generates line art from the three current values, and a non-empty one is shown
                // as passed.
                mViewModel.picturePath.set(mViewModel.originalPath)
            } else if (mViewModel.lineArtPath.isEmpty()) {
                mViewModel.filterLineArt(
                    mViewModel.lineArtDetail.get(), mViewModel.lineArtCleanliness.get(),
                    mViewModel.lineArtWidth.get()
                )
            } else {
                mViewModel.picturePath.set(mViewModel.lineArtPath)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The header close and confirm buttons go through the same ProxyClick instance that the
        // layout receives as click.
        val proxy = ProxyClick()
        mDatabind.headerTitle.binding.ivClose.setOnClickListener {
            proxy.finish()
        }
        mDatabind.headerTitle.binding.ivConfirm.setOnClickListener {
            proxy.confirm()
        }
        mDatabind.click = proxy
        mDatabind.lifecycleOwner = this
        mDatabind.vm = mViewModel

        // Returning true consumes the touch, so in original-image mode the slider ignores
        // dragging; false lets the SeekBar handle it normally.
        mDatabind.seekBarLineDetail.setOnTouchListener { _, _ ->
            mViewModel.originalImageMode.get()
        }
        mDatabind.seekBarLineDetail.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, user: Boolean) {
                // Only user drags are stored, so programmatic progress sets never loop back into
                // the view model.
                if (user) {
                    mViewModel.lineArtDetail.set(progress)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            // Line art is regenerated once on release, using all three current values rather than
            // each progress step; in original-image mode nothing is regenerated.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                if (!mViewModel.originalImageMode.get()) {
                    mViewModel.filterLineArt(
                        mViewModel.lineArtDetail.get(), mViewModel.lineArtCleanliness.get(),
                        mViewModel.lineArtWidth.get()
                    )
                }
            }
        })

        // Same rules as the detail slider: blocked in original-image mode, stored only on user
        // drags, regenerated on release.
        mDatabind.seekBarLineClean.setOnTouchListener { _, _ ->
            mViewModel.originalImageMode.get()
        }
        mDatabind.seekBarLineClean.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, user: Boolean) {
                if (user) {
                    mViewModel.lineArtCleanliness.set(progress)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {
                if (!mViewModel.originalImageMode.get()) {
                    mViewModel.filterLineArt(
                        mViewModel.lineArtDetail.get(), mViewModel.lineArtCleanliness.get(),
                        mViewModel.lineArtWidth.get()
                    )
                }
            }
        })

        // Same rules as the detail slider, applied to line width.
        mDatabind.seekBarLineArt.setOnTouchListener { _, _ ->
            mViewModel.originalImageMode.get()
        }
        mDatabind.seekBarLineArt.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, user: Boolean) {
                if (user) {
                    mViewModel.lineArtWidth.set(progress)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}

            override fun onStopTrackingTouch(p0: SeekBar?) {
                if (!mViewModel.originalImageMode.get()) {
                    mViewModel.filterLineArt(
                        mViewModel.lineArtDetail.get(), mViewModel.lineArtCleanliness.get(),
                        mViewModel.lineArtWidth.get()
                    )
                }
            }
        })

        mDatabind.switchApplyAll.setCallback(object : OnSwitchListener {
            override fun onSwitch(value: Boolean) {
            }
        })

        // Turning the mode on shows the original path. Turning it off regenerates line art from
        // the stored slider values rather than reusing lineArtPath.
        mDatabind.switchOriginalImageMode.setCallback(object : OnSwitchListener {
            override fun onSwitch(value: Boolean) {
                mViewModel.originalImageMode.set(value)
                mDatabind.switchApplyAll.isEnabled = !mViewModel.originalImageMode.get()

                if (value) {
                    mViewModel.picturePath.set(mViewModel.originalPath)
                } else {
                    mViewModel.filterLineArt(
                        mViewModel.lineArtDetail.get(), mViewModel.lineArtCleanliness.get(),
                        mViewModel.lineArtWidth.get()
                    )
                }
            }
        })
    }

    /**
     * Sizes ivPicture from DrawingBoardManager.scaleRectangle, given the available area first and
     * the image size second; the returned pair is truncated to whole pixels. It is called only
     * from the posted block, after the available size is known.
     */
    private fun refreshImageViewParameter() {
        val result =
            DrawingBoardManager.scaleRectangle(
                Pair(ivAvailableWidth.toFloat(), ivAvailableHeight.toFloat()),
                Pair(widthPx, heightPx)
            )
        setPictureLayoutParams(result.first.toInt(), result.second.toInt())
    }

    private fun setPictureLayoutParams(newWidth: Int, newHeight: Int) {
        mDatabind.ivPicture.run {
            val lp = layoutParams
            lp.width = newWidth
            lp.height = newHeight
            // Reassigning layoutParams, not only mutating lp, makes the view request a new layout
            // at the new size.
            layoutParams = lp
        }
    }

    /**
     * Click handlers shared by the header buttons and the layout's click binding.
     */
    inner class ProxyClick {
        fun finish() {
            this@LineArtActivity.finish()
        }

        /**
         * Returns the current view model state under the launch keys. Apply-all is forced false in
         * original-image mode whatever the switch shows, and the size and visibility extras are
         * not sent back.
         */
        fun confirm() {
            val intent = Intent()
            intent.putExtra(INTENT_KEY_PATH, mViewModel.originalPath)
            intent.putExtra(INTENT_KEY_LINE_ART_PATH, mViewModel.lineArtPath)
            intent.putExtra(INTENT_KEY_ORIGINAL_IMAGE_MODE, mViewModel.originalImageMode.get())
            intent.putExtra(INTENT_KEY_LINE_ART_DETAIL, mViewModel.lineArtDetail.get())
            intent.putExtra(INTENT_KEY_LINE_ART_CLEAN, mViewModel.lineArtCleanliness.get())
            intent.putExtra(INTENT_KEY_LINE_ART_WIDTH, mViewModel.lineArtWidth.get())
            intent.putExtra(
                INTENT_KEY_APPLY_ALL,
                if (mViewModel.originalImageMode.get()) false else mDatabind.switchApplyAll.isSwitch
            )

            // RESULT_OK marks confirmation; finishing without it leaves the caller with the
            // default canceled result.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
