/*
 * Shows one page of a document, chosen by the "page" argument, inside the rlCutting container in
 * one of three layouts picked by the page bean's type. The three layouts are a paper-sized
 * centered image, a paper-cell grid over the image, or a scaled image with cutting lines. update
 * posts each layout builder to rlCutting so it runs after layout, and every builder first clears
 * the container. In the grid layout, a cutting request goes to the view model, and its
 * cuttingResult paths are merged off the main thread into one bitmap. That bitmap is shown as a
 * preview under the grid. Page data is read from the hosting activity's map, keyed by page.
 */
package com.fentevia.tattoogo.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jalvemex.base.ext.util.logD
import com.fentevia.tattoogo.BaseVmDbFragmentKT
import com.fentevia.tattoogo.databinding.FragmentPdfDocumentDetailBinding
import com.fentevia.tattoogo.entity.PdfInfoBean
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.ui.activity.PdfDocumentDetailActivity
import com.fentevia.tattoogo.util.BitmapUtils
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.vm.PdfDocumentViewModel
import com.fentevia.tattoogo.widget.CropCellsView
import com.fentevia.tattoogo.widget.CuttingImageView
import com.fentevia.tattoogo.widget.OnCropCellListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class PdfDocumentDetailFragment :
    BaseVmDbFragmentKT<PdfDocumentViewModel, FragmentPdfDocumentDetailBinding>() {
    /**
     * When update is called with force false, it only rebuilds if this flag is true, and it clears
     * the flag before rebuilding.
     */
    var needUpdateUI = false

    companion object {

        /**
         * The page index is stored under the "page" key, and initView reads it back from there.
         */
        fun newInstance(page: Int): PdfDocumentDetailFragment {
            val fragment = PdfDocumentDetailFragment()
            val bundle = Bundle()
            bundle.putInt("page", page)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var cuttingAvailableWidth = 0 // 可用宽度(剪裁区域的宽度)
    private var cuttingAvailableHeight = 0 // 可用高度(剪裁区域的高度)
    /**
     * Set by createCroppedCell (the paper-grid board size) and by createImage2Rl (the fitted image
     * size); first is width and second is height, in pixels.
     */
    private var newWHPair: Pair<Float, Float>? = null // 剪裁后的宽高 (考虑剪裁区域最大宽高)
    /**
     * Only assigned by createImage2Rl (type 2).
     */
    private lateinit var cuttingImageView: CuttingImageView
    /**
     * Only assigned by createCroppedCell (type 1), so the cuttingResult observer and the merge
     * step need that layout to have been built first.
     */
    private lateinit var cropCellsView: CropCellsView
    private lateinit var img: ImageView
    /**
     * Stays -1 only if there are no arguments; if the key is missing, Bundle.getInt yields 0.
     */
    var page = -1
    private var imagePathsList = listOf<String>()
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            page = it.getInt("page")
        }
        // The first build is always forced, whatever needUpdateUI holds.
        update(true)
    }

    override fun createObserver() {
        super.createObserver()
        // The second element of the result pair is the list of cell image paths; merging runs in
        // the fragment's lifecycle scope so it stops with the fragment.
        mViewModel.cuttingResult.observe(this) {
            imagePathsList = it.second
            lifecycleScope.launch {
                openPrintPreviewWithBitmap(mergeImagesToBitmap(imagePathsList))
            }
        }
    }


    /**
     * Cells are placed row-major in a grid of cropCellsView's columns and rows, each cell a
     * whole-pixel share of rlCutting. For example, a 1000x800 container with 3 columns and 2 rows
     * gives 333x400 cells and a 999x800 result, and index 4 lands at x=333, y=400.
     */
    private suspend fun mergeImagesToBitmap(imagePaths: List<String>): Bitmap {
        return withContext(Dispatchers.IO) {
            // 计算每个图片的尺寸
            val columns = cropCellsView.columns
            val rows = cropCellsView.rows
            // Integer division drops the remainder, so the merged bitmap can be a few pixels
            // smaller than the container; zero columns or rows would throw ArithmeticException.
            val imageWidth = mDatabind.rlCutting.width / columns
            val imageHeight = mDatabind.rlCutting.height / rows

            // 创建一个新的 Bitmap，用于合并所有图片
            val bitmap = Bitmap.createBitmap(
                imageWidth * columns,
                imageHeight * rows,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE) // 设置背景色为白色

            // 遍历图片路径列表，将每个图片绘制到合并后的 Bitmap 中
            for (index in imagePaths.indices) {
                // Glide's submit().get() blocks until the image loads, which is why this loop runs
                // on the IO dispatcher.
                val image = Glide.with(requireActivity()).asBitmap().load(imagePaths[index]).submit().get()

                // 计算当前图片在合并后的位置
                val x = (index % columns) * imageWidth
                val y = (index / columns) * imageHeight

                // 调整图片的缩放比例以适应指定的尺寸
                val scaledImage =
                    Bitmap.createScaledBitmap(
                        image,
                        imageWidth,
                        imageHeight,
                        true
                    )
                // A pure translation moves the scaled image to its cell's top-left corner.
                val matrix = Matrix()
                matrix.postTranslate(x.toFloat(), y.toFloat())
                canvas.drawBitmap(scaledImage, matrix, null)
            }

            bitmap
        }
    }

    /**
     * Posting to cropCellsView moves the view changes back onto the UI thread after any pending
     * layout.
     */
    private fun openPrintPreviewWithBitmap(bitmap: Bitmap) {
        cropCellsView.post {
            // The preview takes cropCellsView's size and centering, and FIT_XY stretches the
            // merged bitmap over that area.
            val previewImageView = ImageView(requireActivity()).apply {
                val layoutParams = RelativeLayout.LayoutParams(
                    cropCellsView.width,
                    cropCellsView.height
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                this.layoutParams = layoutParams
                scaleType = ImageView.ScaleType.FIT_XY
            }

            previewImageView.setImageBitmap(bitmap)
            mDatabind.rlCutting.addView(previewImageView)
            // Removing the image and then re-adding cropCellsView makes the grid the last child,
            // so it draws above the preview, which replaces the image.
            mDatabind.rlCutting.removeView(cropCellsView)
            mDatabind.rlCutting.removeView(img)
            mDatabind.rlCutting.addView(cropCellsView) //cropCellsView最上层
        }

    }


    fun update(force: Boolean) {
        if (force || needUpdateUI) {
            needUpdateUI = false
            mDatabind.apply {
                val pdfInfoBean = getPdfInfoBean()

                // Only types 0, 1 and 2 are handled, and any other value leaves the container as
                // it was.
                when (pdfInfoBean.type) {
                    0 -> {
                        // No measured size is needed here because the image fills the container
                        // with MATCH_PARENT.
                        rlCutting.post {
                            createDefault()
                        }
                    }

                    1 -> {
                        rlCutting.post {
                            // Reading measuredWidth inside post means rlCutting has been measured,
                            // so the size is not 0 on first display.
                            cuttingAvailableWidth = rlCutting.measuredWidth
                            cuttingAvailableHeight = rlCutting.measuredHeight
                            logD("cuttingAvailableWH -> $cuttingAvailableWidth,$cuttingAvailableHeight")
                            createCroppedCell(pdfInfoBean)
                        }
                    }

                    2 -> {
                        rlCutting.post {
                            cuttingAvailableWidth = rlCutting.measuredWidth
                            cuttingAvailableHeight = rlCutting.measuredHeight
                            logD("cuttingAvailableWH -> $cuttingAvailableWidth,$cuttingAvailableHeight")
                            createImage2Rl(pdfInfoBean)
                        }
                    }
                }
            }
        }
    }

    fun getPdfInfoBean(): PdfInfoBean {
        // Throws if the host is not PdfDocumentDetailActivity or if the map has no bean for this
        // page.
        return (activity as PdfDocumentDetailActivity).pdfInfoBeanMap[page]!!
    }

    /**
     * 默认方式(图片撑满整个rl_cutting)
     */
    private fun createDefault() {
        mDatabind.apply {
            rlCutting.removeAllViews()
            // The paper size comes in millimetres and is converted to pixels, so the decoded image
            // is centered on a paper-sized bitmap.
            val paperSize = PaperManager.getPaperParameter()
            var paperTotalWidth =
                UnitManager.mm2px(paperSize.first).toInt()
            var paperTotalHeight =
                UnitManager.mm2px(paperSize.second).toInt()
            val needBitmap = BitmapFactory.decodeFile(getPdfInfoBean().usePath)
            val resizedBitmap = BitmapUtils.createCenteredBitmap(
                paperTotalWidth,
                paperTotalHeight,
                needBitmap
            )
            val im = ImageView(requireActivity()).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            }
            img = im

            rlCutting.addView(img)
            Glide.with(img)
                .load(resizedBitmap)
                .into(img)
        }
    }


    /**
     *创建裁剪的视图
     */
    private fun createCroppedCell(pdfInfoBean: PdfInfoBean) {
        val paperSize = PaperManager.getPaperParameter()
        mDatabind.apply {
            rlCutting.removeAllViews()

            val pictureWidthMM = pdfInfoBean.sizeCutParParamBean.inputWidthMM
            val pictureHeightMM = pdfInfoBean.sizeCutParParamBean.inputHeightMM

            logD("pictureWidthMM -> $pictureWidthMM , pictureHeightMM -> $pictureHeightMM")

            // Each count is the number of paper sheets needed to cover the picture, rounded up.
            // For example, a 500x400 mm picture on 210x297 mm paper gives 500/210≈2.38, so 3
            // columns, and 400/297≈1.35, so 2 rows.
            val columnsSize = Math.ceil((pictureWidthMM / paperSize.first).toDouble()).toInt()
            val rowSize =
                Math.ceil((pictureHeightMM / paperSize.second).toDouble()).toInt()

            logD("columnsSize -> $columnsSize , rowSize -> $rowSize")

            //画板算法,计算出画板的实际像素px
            newWHPair = DrawingBoardManager.scaleRectangle(
                Pair(
                    cuttingAvailableWidth.toFloat(),
                    cuttingAvailableHeight.toFloat()
                ),
                Pair(
                    UnitManager.mm2px(paperSize.first * columnsSize),
                    UnitManager.mm2px(paperSize.second * rowSize)
                )
            )
            logD("newWHPair -> ${newWHPair!!.first},${newWHPair!!.second}")


            // A white backing of board size, placed under the image, shows the part of the sheets
            // the picture does not cover.
            val redRectView = View(activity).apply {
                val layoutParams = RelativeLayout.LayoutParams(
                    newWHPair!!.first.toInt(),
                    newWHPair!!.second.toInt()
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                this.layoutParams = layoutParams
                setBackgroundColor(Color.WHITE)
            }


            // The grid has the same size and centering as the backing, so its cells line up with
            // the sheets.
            val checkView = CropCellsView(requireActivity()).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    newWHPair!!.first.toInt(),
                    newWHPair!!.second.toInt()
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                setCallback(object : OnCropCellListener {
                    override fun onSelectCount(count: Int) {
                    }
                })
                // setColumnsRow is posted so it runs after the view is attached and laid out.
                post{
                    setColumnsRow(columnsSize, rowSize)
                }
            }

            cropCellsView = checkView

            cropCellsView.setSelectable(false)

            //图片展示
            val paperTotalWidthMM = (columnsSize * paperSize.first)
            val paperTotalHeightMM = (rowSize * paperSize.second)

            logD("paperTotalWidthMM -> $paperTotalWidthMM , paperTotalHeightMM -> $paperTotalHeightMM")

            // The image takes the picture's share of the sheet grid. Continuing the example,
            // 500/630≈0.79 and 400/594≈0.67 of the board, centered, so the margins are equal on
            // both sides.
            val widthMMRatio = pictureWidthMM / paperTotalWidthMM
            val heightMMRatio = pictureHeightMM / paperTotalHeightMM

            logD("widthMMRatio -> $widthMMRatio , heightMMRatio -> $heightMMRatio")

            val imgWidthPx = newWHPair!!.first * widthMMRatio
            val imgHeightPx = newWHPair!!.second * heightMMRatio

            logD("imgWidthPx -> $imgWidthPx , imgHeightPx -> $imgHeightPx")

            val im = ImageView(requireActivity()).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    imgWidthPx.toInt(),
                    imgHeightPx.toInt()
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                scaleType = ImageView.ScaleType.FIT_XY
            }


            // The decode size is capped at the board size, while FIT_XY stretches the result into
            // the smaller image view.
            Glide.with(im)
                .load(pdfInfoBean.usePath)
                .override(
                    newWHPair!!.first.toInt(), newWHPair!!.second.toInt()
                )
                .into(im)

            // When this runs, the img field already points at im, because img is assigned later in
            // this same method. A cutting request is only started when at least one cell is
            // checked and storage permission is fully granted. Its output comes back through
            // cuttingResult.
            im.post {
                if (cropCellsView.checkedCount > 0) {
                    PermissionsUtil.reqStoragePermissions(requireActivity()) { _, allGranted ->
                        if (allGranted) {
                            mViewModel.pictureCuttingOptimized(
                                pdfInfoBean,
                                img,
                                cropCellsView,
                                2
                            )
                        }
                    }
                }
            }

            img = im
            // Children are added back to front: the white backing, then the image, then the grid
            // on top.
            rlCutting.addView(redRectView)
            rlCutting.addView(img)
            rlCutting.addView(checkView)
        }
    }

    /**
     * 加载到Rl中(适应画板的宽高)
     */
    private fun createImage2Rl(pdfInfoBean: PdfInfoBean) {

        // Sizes the original image to fit rlCutting while keeping its aspect ratio, and it never
        // scales up. For example, 3000x2000 px in a 1000x800 area gives scale min(0.333, 0.4) =
        // 0.333, so the result is 1000x666.
        mDatabind.apply {
            //1.先清空
            rlCutting.removeAllViews()

            //图片的原始宽高(单位传化为mm)
            // 将图片的原始宽高从像素转为毫米
            var widthMM = UnitManager.px2mm(1f * pdfInfoBean.originalWidthPx)
            var heightMM = UnitManager.px2mm(1f * pdfInfoBean.originalHeightPx)

            // 计算宽高比
            val aspectRatio = widthMM / heightMM

            // 将宽高从毫米转为像素，考虑剪裁区域的宽高上限
            widthMM = UnitManager.mm2px(widthMM)
            heightMM = UnitManager.mm2px(heightMM)


            val finalWidth: Int
            val finalHeight: Int

            if (widthMM > cuttingAvailableWidth || heightMM > cuttingAvailableHeight) {
                // 图片尺寸超过剪裁区域，按比例缩放
                val scale = min(
                    cuttingAvailableWidth / widthMM,
                    cuttingAvailableHeight / heightMM
                )

                finalWidth = (widthMM * scale).toInt()
                finalHeight = (heightMM * scale).toInt()
            } else {
                // 图片尺寸在剪裁区域内，不需要缩放
                finalWidth = widthMM.toInt()
                finalHeight = heightMM.toInt()
            }

            newWHPair = Pair(finalWidth.toFloat(), finalHeight.toFloat())

            // 创建 CuttingImageView
            val cuttingImageViewLocal =
                CuttingImageView(requireActivity())

            val layoutParams = RelativeLayout.LayoutParams(
                finalWidth,
                finalHeight
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            cuttingImageViewLocal.layoutParams = layoutParams

            cuttingImageView = cuttingImageViewLocal
            // The original image is used unless isOriginalImageMode is false and a non-empty
            // line-art path exists.
            val usePath = if (pdfInfoBean.isOriginalImageMode != null) {
                if (pdfInfoBean.isOriginalImageMode!!) {
                    pdfInfoBean.originalPath
                } else {
                    if (pdfInfoBean.lineArtPath.isNotEmpty()) {
                        pdfInfoBean.lineArtPath
                    } else {
                        pdfInfoBean.originalPath
                    }
                }
            } else {
                pdfInfoBean.originalPath
            }

            cuttingImageView.loadImage(
                usePath,
                finalWidth,
                finalHeight
            )
            // Rows are passed before columns here, in that order.
            cuttingImageView.setCuttingLines(
                pdfInfoBean.equalCutParParamBean.rowCount,
                pdfInfoBean.equalCutParParamBean.columnCount
            )
            // 将 CuttingImageView 添加到 RelativeLayout
            rlCutting.addView(cuttingImageViewLocal)

            // 输出日志
            logD("Image size: ${finalWidth}x${finalHeight}, AspectRatio: $aspectRatio")
        }
    }
}
