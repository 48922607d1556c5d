/*
 * Sizes the drawing-board canvas from PaperManager's paper dimensions and turns picked or
 * downloaded images into picture labels (type 6), either as attribute beans or as views built by
 * createLabel. initCanvasBg must run first: it stores templateMMToDpiMM and the mm-to-px factors
 * in this singleton. Later sizing multiplies UnitManager.mm2px results by templateMMToDpiMM, which
 * stays 1F until that call. Images are fitted either into one cell of a 3×3 grid over the paper or
 * into the whole paper, by dividing both sides by the larger side ratio. The URL path works on its
 * own thread, may download into the app cache, and answers through a main-looper callback.
 */
package com.fentevia.tattoogo.manager

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.core.math.MathUtils
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.getScreenWidth
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.toJson
import com.jalvemex.base.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.fentevia.tattoogo.entity.drawingboard.CanvasBgBean
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean
import com.fentevia.tattoogo.util.PictureSelectionUtil
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView
import com.fentevia.tattoogo.widget.drawingboard.label.PictureLabelView
import com.fentevia.tattoogo.widget.drawingboard.label.TextLabelView
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

object DrawingBoardManager {

    /** 生成标签id */
    fun generateLabelID(): Int {
        // Returns any Int from Kotlin's default random source, with zero and negative values
        // included.
        return Random.nextInt()
    }

    /** 创建标签的工厂方法：1 为文字标签，6 为图片标签，其他类型返回 null */
    @Suppress("UNCHECKED_CAST")
    fun createLabel(
        type: Int,
        labelAttributeBean: LabelAttributeBean<*>? = null
    ): LabelBaseControlView<*>? {
        // Type arguments are erased at run time, so the as? cast checks only that the bean is a
        // LabelAttributeBean, not the kind of its ext; that is why the unchecked warning is
        // suppressed. A null bean reaches the view constructor as null. Both views are built with
        // the application context Ktx.app.
        return when (type) {
            1 ->
                TextLabelView(
                    Ktx.app,
                    labelAttributeBean as? LabelAttributeBean<TextLabelAttributeBean>?
                )

            6 ->
                PictureLabelView(
                    Ktx.app,
                    labelAttributeBean as? LabelAttributeBean<PictureLabelAttributeBean>?
                )

            else -> null
        }
    }

    /** 模板的实际像素单位（相对于DPI） */
    var templateMMToDpiMM: Float = 1F

    /** 模板的mm宽度转px宽度 */
    var oneMMToPxWidth: Float = 1F

    /** 模板的mm高度转px高度 */
    var oneMMToPxHeight: Float = 1F

    /**
     * 初始化画布底色区域的宽高单位等数据
     */
    fun initCanvasBg(): CanvasBgBean {
        // Builds a fresh CanvasBgBean on each call and, as a side effect, overwrites the three
        // conversion fields that the other methods in this object read.
        val canvasBgData = CanvasBgBean()
        val paperParameter = PaperManager.paperParameter
        // 模板宽度
        canvasBgData.widthMM = paperParameter.first
        canvasBgData.heightMM = paperParameter.second

        // 由模板宽度与手机可用屏幕宽度相比获得比例基数，进而获得mm转px的单位换算
        canvasBgData.widthPX = (Ktx.app.getScreenWidth() - Ktx.app.dp2px(30.0)).toFloat()

        // Height follows the paper's aspect ratio. For paper of 100×150 mm and a widthPX of 1000,
        // heightPX is 1000 × 1.5 = 1500.
        canvasBgData.heightPX =
            canvasBgData.widthPX * (canvasBgData.heightMM / canvasBgData.widthMM)

        // This is the ratio of the millimetres the on-screen width spans, per UnitManager.px2mm,
        // to the paper width in millimetres. Later code multiplies mm2px(paper mm) by it to land
        // on the canvas pixel scale.
        templateMMToDpiMM = UnitManager.px2mm(canvasBgData.widthPX) / canvasBgData.widthMM

        // With the example above, both factors come to 10 px per mm. Because heightPX is derived
        // from widthPX, they stay equal up to float rounding.
        oneMMToPxWidth =
            canvasBgData.widthPX / canvasBgData.widthMM
        oneMMToPxHeight =
            canvasBgData.heightPX / canvasBgData.heightMM

        return canvasBgData
    }

    /**
     * 获取标签实际宽高px值（九宫格中一格的宽高）
     */
    private fun getLabelWidthHeightPx(): Pair<Float, Float> {
        // Scales each paper side to canvas pixels with templateMMToDpiMM, then divides by 3. A
        // 900×1200 px paper area gives 300×400 px cells.
        val paperParameter = PaperManager.paperParameter
        val mmToPxWidth = UnitManager.mm2px(paperParameter.first) * templateMMToDpiMM
        val mmToPxHeight = UnitManager.mm2px(paperParameter.second) * templateMMToDpiMM

        var initWidthPx = mmToPxWidth
        var initHeightPx = mmToPxHeight

        // 执行缩放到九宫格(固定为3×3)
        initWidthPx /= 3.0f
        initHeightPx /= 3.0f

        return Pair(initWidthPx, initHeightPx)
    }

    /**
     * 按九宫格计算标签加入位置，index 限定在 1..9，返回对应格子中心点的坐标
     */
    fun getLabelAddCoordinate(index: Int): Pair<Float, Float> {
        // Out-of-range indices are clamped, so 0 becomes 1 and 12 becomes 9. The value is then
        // made zero-based for the row and column arithmetic.
        val coerceInNum = MathUtils.clamp(index, 1, 9)
        val lineNum = coerceInNum - 1

        // The column is the remainder and the row the quotient by 3. Index 6 gives lineNum 5,
        // column 2, row 1.
        val lng = lineNum % 3
        val lat = lineNum / 3

        /*获得考虑默认缩放比率后的像素宽高*/
        val defaultSizePair = getLabelWidthHeightPx()

        //基于该坐标，进行移动值偏移
        val mmToPxWidth = defaultSizePair.first
        val mmToPxHeight = defaultSizePair.second

        // 插入位置，按照日常 1,2,3/4,5,6/7,8,9 的情况排布九宫格
        val translationX = lng * mmToPxWidth + (mmToPxWidth / 2F)
        // Continuing the example with 100×100 px cells, index 6 yields (2×100+50, 1×100+50) =
        // (250, 150), the middle of the right-hand cell in the middle row.
        val translationY = lat * mmToPxHeight + (mmToPxHeight / 2F)

        return Pair(translationX, translationY)
    }

    /**
     * 引用本地媒体进入标签View（用于选择相册图片，直接添加进入画布）
     */
    fun localMediaToLabelView(
        localMediaList: ArrayList<LocalMedia>,
        existsLabelCount: Int
    ): MutableList<LabelBaseControlView<*>> {
        // The cell size is read once and reused for every image.
        // PictureSelectionUtil.analyticalSelectResults runs over the list before the loop reads
        // each media's width, height and availablePath.
        val sizePair = getLabelWidthHeightPx()

        // 处理选择结果
        PictureSelectionUtil.analyticalSelectResults(localMediaList)
        // 加入图片Label类型
        val labelViews = mutableListOf<LabelBaseControlView<*>>()
        // Grid positions continue after the labels already on the board: with 2 existing labels,
        // the first image goes to cell 3. Once the sum passes 9, every further image is clamped
        // into cell 9, so those images share one position.
        for ((index, media) in localMediaList.withIndex()) {
            // 图片宽度/容器宽度=宽度缩放比值
            val widthRatio = media.width / sizePair.first
            val heightRatio = media.height / sizePair.second
            // Dividing both sides by the larger ratio fits the image inside the cell while keeping
            // its proportions. For 1000×2000 px into a 200×150 cell, the ratios are 5 and about
            // 13.33, so the result is 75×150. A ratio below 1 scales a small image up the same
            // way.
            val scaleRatio = max(widthRatio, heightRatio)

            val imgRatio = media.width.toFloat() / media.height
            LogUtils.debugInfo("九宫格宽高 -> ${sizePair.first} , ${sizePair.second}")
            LogUtils.debugInfo("widthRatio -> $widthRatio , heightRatio -> $heightRatio")
            LogUtils.debugInfo("scaleRatio -> $scaleRatio")
            LogUtils.debugInfo("imgRatio -> $imgRatio")

            val newW = media.width / scaleRatio
            val newH = media.height / scaleRatio
            LogUtils.debugInfo("newW -> $newW, newH -> $newH")

            // toInt truncates toward zero, so 75.9 becomes 75. The stored aspect ratio is taken
            // from these truncated values, not from the original image size.
            val roundW = newW.toInt()
            val roundH = newH.toInt()

            val translationXY = getLabelAddCoordinate(existsLabelCount + index + 1)

            val pictureLabelAttributeBean = PictureLabelAttributeBean.Builder()
                .setOriginalPath(media.availablePath)
                .setOriginalImageWidthPx(media.width)
                .setOriginalImageHeightPx(media.height)
                .setWhAspectRatio(roundW / roundH.toFloat())
                .build()

            // The initial millimetre sizes divide by templateMMToDpiMM, undoing the factor
            // multiplied in by getLabelWidthHeightPx, so the label size is expressed on the
            // paper's millimetre scale.
            val labelAttributeBean =
                LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                    .setLabelType(6)
                    .setWidth(roundW)
                    .setHeight(roundH)
                    .setInitWidthMM(UnitManager.px2mm(roundW.toFloat()) / templateMMToDpiMM)
                    .setInitHeightMM(UnitManager.px2mm(roundH.toFloat()) / templateMMToDpiMM)
                    .setTranslationX(translationXY.first)
                    .setTranslationY(translationXY.second)
                    .setExt(pictureLabelAttributeBean)
                    .build()

            // 生成标签
            val labelView = createLabel(labelAttributeBean.labelType, labelAttributeBean)
            LogUtils.debugInfo("labelAttributeBean -> ${labelAttributeBean.toJson()}")
            // 添加标签
            labelView?.let { labelViews.add(it) }
        }

        return labelViews
    }

    /**
     * 引用本地媒体进入标签Attribute
     */
    fun localMediaToLabelAttribute(
        localMediaList: ArrayList<LocalMedia>,
        existsLabelCount: Int
    ): MutableList<LabelAttributeBean<*>> {
        // Uses the same sizing and grid placement as localMediaToLabelView but returns the
        // attribute beans without building views, leaving view creation to the caller.
        val sizePair = getLabelWidthHeightPx()

        // 处理选择结果
        PictureSelectionUtil.analyticalSelectResults(localMediaList)
        // 加入图片Label类型
        val labelAttributeBeans = mutableListOf<LabelAttributeBean<*>>()
        for ((index, media) in localMediaList.withIndex()) {
            // 图片宽度/容器宽度=宽度缩放比值
            val widthRatio = media.width / sizePair.first
            val heightRatio = media.height / sizePair.second
            val scaleRatio = max(widthRatio, heightRatio)

            val imgRatio = media.width.toFloat() / media.height
            LogUtils.debugInfo("九宫格宽高 -> ${sizePair.first} , ${sizePair.second}")
            LogUtils.debugInfo("widthRatio -> $widthRatio , heightRatio -> $heightRatio")
            LogUtils.debugInfo("scaleRatio -> $scaleRatio")
            LogUtils.debugInfo("imgRatio -> $imgRatio")

            val newW = media.width / scaleRatio
            val newH = media.height / scaleRatio
            LogUtils.debugInfo("newW -> $newW, newH -> $newH")

            val roundW = newW.toInt()
            val roundH = newH.toInt()

            // The index arithmetic matches the view variant, so both produce identical coordinates
            // for the same list and existing count.
            val translationXY = getLabelAddCoordinate(existsLabelCount + index + 1)

            val pictureLabelAttributeBean = PictureLabelAttributeBean.Builder()
                .setOriginalPath(media.availablePath)
                .setOriginalImageWidthPx(media.width)
                .setOriginalImageHeightPx(media.height)
                .setWhAspectRatio(roundW / roundH.toFloat())
                .build()

            val labelAttributeBean =
                LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                    .setLabelType(6)
                    .setWidth(roundW)
                    .setHeight(roundH)
                    .setInitWidthMM(UnitManager.px2mm(roundW.toFloat()) / templateMMToDpiMM)
                    .setInitHeightMM(UnitManager.px2mm(roundH.toFloat()) / templateMMToDpiMM)
                    .setTranslationX(translationXY.first)
                    .setTranslationY(translationXY.second)
                    .setExt(pictureLabelAttributeBean)
                    .build()

            LogUtils.debugInfo("labelAttributeBean -> ${labelAttributeBean.toJson()}")
            labelAttributeBeans.add(labelAttributeBean)
        }

        return labelAttributeBeans
    }

    /**
     * 引用本地媒体进入单张印刷标签
     */
    fun localMediaToSingleImagePrintingLabel(localMediaList: ArrayList<LocalMedia>): MutableList<LabelBaseControlView<*>> {
        // Here the fitting box is the whole paper area in canvas pixels rather than one grid cell.
        val paperParameter = PaperManager.paperParameter
        val mmToPxWidth = UnitManager.mm2px(paperParameter.first) * templateMMToDpiMM
        val mmToPxHeight = UnitManager.mm2px(paperParameter.second) * templateMMToDpiMM
        val paperSizePair = Pair(mmToPxWidth, mmToPxHeight)

        // 处理选择结果
        PictureSelectionUtil.analyticalSelectResults(localMediaList)
        // 加入图片Label类型
        val labelViews = mutableListOf<LabelBaseControlView<*>>()
        for ((index, media) in localMediaList.withIndex()) {
            // 图片宽度/容器宽度=宽度缩放比值
            val widthRatio = media.width / paperSizePair.first
            val heightRatio = media.height / paperSizePair.second
            // For example, a 3000×2000 px image on 1000×1500 px paper gives ratios of 3 and about
            // 1.33. It is drawn at 1000×666 px, filling the paper width.
            val scaleRatio = max(widthRatio, heightRatio)

            val imgRatio = media.width.toFloat() / media.height
            LogUtils.debugInfo("纸张宽高 -> ${paperSizePair.first} , ${paperSizePair.second}")
            LogUtils.debugInfo("widthRatio -> $widthRatio , heightRatio -> $heightRatio")
            LogUtils.debugInfo("scaleRatio -> $scaleRatio")
            LogUtils.debugInfo("imgRatio -> $imgRatio")

            val newW = media.width / scaleRatio
            val newH = media.height / scaleRatio
            LogUtils.debugInfo("newW -> $newW, newH -> $newH")

            val roundW = newW.toInt()
            val roundH = newH.toInt()

            // 单张图片标签贴纸，统一中心进行缩放
            val mmToPxWidthHalf =
                UnitManager.mm2px(paperParameter.first / 2F) * templateMMToDpiMM
            val mmToPxHeightHalf =
                UnitManager.mm2px(paperParameter.second / 2F) * templateMMToDpiMM
            // Every image in the list gets this same paper-centre point, so several images are
            // placed on top of one another.
            val translationXY = Pair(mmToPxWidthHalf, mmToPxHeightHalf)

            val pictureLabelAttributeBean = PictureLabelAttributeBean.Builder()
                .setOriginalPath(media.availablePath)
                .setOriginalImageWidthPx(media.width)
                .setOriginalImageHeightPx(media.height)
                .setWhAspectRatio(roundW / roundH.toFloat())
                .build()

            // Unlike the grid paths, this bean has its locking flag set to true.
            val labelAttributeBean =
                LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                    .setLabelType(6)
                    .setWidth(roundW)
                    .setHeight(roundH)
                    .setLocking(true)
                    .setInitWidthMM(UnitManager.px2mm(roundW.toFloat()) / templateMMToDpiMM)
                    .setInitHeightMM(UnitManager.px2mm(roundH.toFloat()) / templateMMToDpiMM)
                    .setTranslationX(translationXY.first)
                    .setTranslationY(translationXY.second)
                    .setExt(pictureLabelAttributeBean)
                    .build()

            // 生成标签
            val labelView = createLabel(labelAttributeBean.labelType, labelAttributeBean)
            LogUtils.debugInfo("labelAttributeBean -> ${labelAttributeBean.toJson()}")
            // 添加标签
            labelView?.let { labelViews.add(it) }
        }

        return labelViews
    }

    // Receiver forms of the two conversions, for callers that import them.
    @JvmName("localMediaToSingleImagePrintingLabelExt")
    fun ArrayList<LocalMedia>.localMediaToSingleImagePrintingLabel() = localMediaToSingleImagePrintingLabel(this)

    @JvmName("rotateWidthAndHeightConversionExt")
    fun LabelAttributeBean<*>.rotateWidthAndHeightConversion() = rotateWidthAndHeightConversion(this)

    /**
     * 旋转标签时的宽高替换
     */
    fun rotateWidthAndHeightConversion(labelAttributeBean: LabelAttributeBean<*>): LabelAttributeBean<*> {
        // Recomputes width and height from the original image size stored in ext by fitting it to
        // the paper. The results are written back into the same bean, which is then returned;
        // translation and all other fields are left as they are.
        val paperParameter = PaperManager.paperParameter
        val mmToPxWidth = UnitManager.mm2px(paperParameter.first) * templateMMToDpiMM
        val mmToPxHeight = UnitManager.mm2px(paperParameter.second) * templateMMToDpiMM
        val paperSizePair = Pair(mmToPxWidth, mmToPxHeight)

        // A bean whose ext is not a PictureLabelAttributeBean throws ClassCastException here.
        val pictureLabelAttributeBean = labelAttributeBean.ext as PictureLabelAttributeBean

        // 图片宽度/容器宽度=宽度缩放比值
        var widthRatio: Float
        var heightRatio: Float
        // 0°或180°时与纸张轴方向相同，其他角度按纸张宽高对调计算
        if (labelAttributeBean.rotationAngle == 0F || labelAttributeBean.rotationAngle == 180F) {
            widthRatio = pictureLabelAttributeBean.originalImageWidthPx / paperSizePair.first
            heightRatio = pictureLabelAttributeBean.originalImageHeightPx / paperSizePair.second
        } else {
            widthRatio = pictureLabelAttributeBean.originalImageWidthPx / paperSizePair.second
            heightRatio = pictureLabelAttributeBean.originalImageHeightPx / paperSizePair.first
        }

        // Take a 3000×2000 px image on 1000×1500 px paper. At 0° the ratios are 3 and 1.33, giving
        // 1000×666. At 90° they are 2 and 2, giving 1500×1000, which spans the paper's height once
        // turned.
        val scaleRatio = max(widthRatio, heightRatio)

        val imgRatio =
            pictureLabelAttributeBean.originalImageWidthPx.toFloat() / pictureLabelAttributeBean.originalImageHeightPx

        LogUtils.debugInfo("纸张宽高 -> ${paperSizePair.first} , ${paperSizePair.second}")
        LogUtils.debugInfo("widthRatio -> $widthRatio , heightRatio -> $heightRatio")
        LogUtils.debugInfo("scaleRatio -> $scaleRatio")
        LogUtils.debugInfo("imgRatio -> $imgRatio")

        val newW = pictureLabelAttributeBean.originalImageWidthPx / scaleRatio
        val newH = pictureLabelAttributeBean.originalImageHeightPx / scaleRatio
        LogUtils.debugInfo("newW -> $newW, newH -> $newH")

        // Values are truncated by toInt, as in the creation paths.
        labelAttributeBean.width = newW.toInt()
        labelAttributeBean.height = newH.toInt()

        return labelAttributeBean
    }


    /**
     * 按比例缩放矩形
     */
    fun scaleRectangle(
        baseRectangle: Pair<Float, Float>,
        scaleRectangle: Pair<Float, Float>
    ): Pair<Float, Float> {
        // 优先 “适应”,缩放比例保留合适比率
        val fitRatio =
            min(
                baseRectangle.first / scaleRectangle.first,
                baseRectangle.second / scaleRectangle.second
            )
        "baseRectangle=$baseRectangle".logD()
        "scaleRectangle=$scaleRectangle".logD()

        // fitRatio takes the smaller of the two base/scale ratios, so the result fits inside
        // baseRectangle with its proportions kept. Base (300, 200) and scale (600, 300) give
        // ratios of 0.5 and 0.67, hence (300, 150). This is the same fit as the max-of-ratios
        // division used elsewhere, expressed as a multiplier.
        val scaleResult =
            Pair(scaleRectangle.first * fitRatio, scaleRectangle.second * fitRatio)
        "scaleResult =${scaleResult}".logD()

        return scaleResult
    }

    /**
     * Rebuilds a picture label from a bean whose original and line-art paths may be remote, and
     * returns at once. The work runs on a new plain Thread. Each outcome, success or failure,
     * reaches callback through a post to the main looper, so the callback runs on the main thread.
     */
    fun urlToSingleImagePrintingLabelEnhanced(
        labelAttribute: LabelAttributeBean<*>,
        callback: (LabelBaseControlView<*>?) -> Unit
    ) {
        // 在后台线程执行图片处理操作，避免阻塞UI线程
        Thread {
            try {
                val pictureLabelAttributeBean =
                    labelAttribute.ext as? PictureLabelAttributeBean
                // A bean without a picture ext ends at once with a null result.
                if (pictureLabelAttributeBean == null) {
                    LogUtils.debugInfo("PictureLabelAttributeBean为空")
                    Handler(Looper.getMainLooper()).post {
                        callback(null)
                    }
                    return@Thread
                }

                val originalUrl = pictureLabelAttributeBean.originalPath?.removePrefix("file://")
                val lineArtUrl = pictureLabelAttributeBean.lineArtPath
                val isOriginalMode = pictureLabelAttributeBean.isOriginalImageMode

                // 检查是否已经是本地路径
                if (isLocalPath(originalUrl!!)) {
                    LogUtils.debugInfo("使用本地原图路径: $originalUrl")
                    // 获取本地图片尺寸
                    val imageSize = getImageSize(originalUrl)
                    if (imageSize == null) {
                        LogUtils.debugInfo("无法获取本地图片尺寸: $originalUrl")
                        Handler(Looper.getMainLooper()).post {
                            callback(null)
                        }
                        return@Thread
                    }

                    val (imageWidth, imageHeight) = imageSize
                    // Line art is optional: a null or empty path, or a failed download, becomes an
                    // empty string, and the label is still created from the original image.
                    val finalLineArtPath = if (!lineArtUrl.isNullOrEmpty()) {
                        if (isLocalPath(lineArtUrl)) {
                            LogUtils.debugInfo("使用本地线稿路径: $lineArtUrl")
                            lineArtUrl
                        } else {
                            LogUtils.debugInfo("开始下载线稿图片: $lineArtUrl")
                            val downloadResult = downloadImageToLocalSync(lineArtUrl)
                            if (downloadResult != null) {
                                val (lineArtLocalPath, _) = downloadResult
                                LogUtils.debugInfo("线稿图片下载成功: $lineArtLocalPath")
                                lineArtLocalPath
                            } else {
                                LogUtils.debugInfo("线稿图片下载失败: $lineArtUrl")
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                    // For a local original, the dimensions come from the file itself, not from the
                    // sizes stored in the bean.
                    createLabelWithPaths(
                        labelAttribute,
                        originalUrl,
                        finalLineArtPath,
                        imageWidth,
                        imageHeight,
                        callback
                    )
                } else {
                    // 下载原图
                    val downloadResult = downloadImageToLocalSync(originalUrl)
                    // A failed original download aborts with null, unlike a failed line-art
                    // download.
                    if (downloadResult == null) {
                        LogUtils.debugInfo("图片下载失败: $originalUrl")
                        Handler(Looper.getMainLooper()).post {
                            callback(null)
                        }
                        return@Thread
                    }

                    // The download helper has already decoded the image bounds, so no second read
                    // of the file is needed here.
                    val (originalLocalPath, imageSize) = downloadResult
                    val (imageWidth, imageHeight) = imageSize
                    LogUtils.debugInfo("图片下载成功，尺寸: ${imageWidth}x$imageHeight")

                    // 下载线稿图片（如果有的话）
                    val lineArtLocalPath = if (!lineArtUrl.isNullOrEmpty()) {
                        if (isLocalPath(lineArtUrl)) {
                            LogUtils.debugInfo("使用本地线稿路径: $lineArtUrl")
                            lineArtUrl
                        } else {
                            LogUtils.debugInfo("开始下载线稿图片: $lineArtUrl")
                            val lineArtDownloadResult = downloadImageToLocalSync(lineArtUrl)
                            if (lineArtDownloadResult != null) {
                                val (lineArtLocalPath, _) = lineArtDownloadResult
                                LogUtils.debugInfo("线稿图片下载成功: $lineArtLocalPath")
                                lineArtLocalPath
                            } else {
                                LogUtils.debugInfo("线稿图片下载失败: $lineArtUrl")
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                    createLabelWithPaths(
                        labelAttribute,
                        originalLocalPath,
                        lineArtLocalPath,
                        imageWidth,
                        imageHeight,
                        callback
                    )
                }

            } catch (e: Exception) {
                // Any exception on this thread is turned into a null result, including one from
                // the cast or from createLabelWithPaths before it posts.
                LogUtils.debugInfo("创建网络图片标签失败: ${e.message}")
                Handler(Looper.getMainLooper()).post {
                    callback(null)
                }
            }
        }.start()
    }

    /**
     * 判断是否为本地路径
     */
    private fun isLocalPath(path: String): Boolean {
        // Matching is by prefix or substring, so any string containing /storage/, /data/ or
        // /cache/ counts as local, including a URL whose path holds one of those segments. The
        // File.exists check comes last and runs only when none of the text tests match.
        return path.startsWith("/") || path.startsWith("file://") ||
                path.contains("/storage/") || path.contains("/data/") ||
                path.contains("/cache/") ||
                File(path).exists()
    }

    /**
     * 同步下载图片到本地并返回尺寸信息
     */
    private fun downloadImageToLocalSync(imageUrl: String): Pair<String, Pair<Int, Int>>? {
        // Returns the saved absolute path with its pixel size, or null when the connection, copy
        // or bounds decoding fails. Every exception is caught here.
        return try {
            // 创建应用缓存目录
            val cacheDir = File(Ktx.app.cacheDir, "downloaded_images")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // 生成本地文件名
            val fileName =
                "img_${System.currentTimeMillis()}_${imageUrl.hashCode().toString().replace("-", "")}.jpg"
            // The name joins the current time in milliseconds with the URL's hash code, minus sign
            // removed, so repeated downloads of one URL get separate files. The .jpg suffix is
            // used whatever the content.
            val localFile = File(cacheDir, fileName)

            LogUtils.debugInfo("开始下载图片: $imageUrl")
            LogUtils.debugInfo("本地保存路径: ${localFile.absolutePath}")

            // 下载图片
            val url = URL(imageUrl)
            val connection = url.openConnection()
            // The connect step waits up to 10 s and each read up to 30 s. A timeout surfaces as an
            // exception and yields null.
            connection.connectTimeout = 10000
            connection.readTimeout = 30000

            // use closes both streams, even when the copy throws.
            connection.getInputStream().use { input ->
                FileOutputStream(localFile).use { output ->
                    input.copyTo(output)
                }
            }

            // A missing or zero-length file, or one that does not decode as an image, yields null.
            // In those cases the written file is left in place.
            if (localFile.exists() && localFile.length() > 0) {
                LogUtils.debugInfo("图片下载成功: ${localFile.absolutePath}")

                // 获取图片尺寸
                val imageSize = getImageSize(localFile.absolutePath)
                if (imageSize != null) {
                    val (width, height) = imageSize
                    LogUtils.debugInfo("图片尺寸: ${width}x${height}")
                    Pair(localFile.absolutePath, imageSize)
                } else {
                    LogUtils.debugInfo("无法获取图片尺寸")
                    null
                }
            } else {
                LogUtils.debugInfo("图片下载失败: 文件不存在或为空")
                null
            }

        } catch (e: Exception) {
            LogUtils.debugInfo("图片下载异常: ${e.message}")
            null
        }
    }

    /**
     * 获取图片尺寸
     */
    private fun getImageSize(imagePath: String): Pair<Int, Int>? {
        return try {
            val options = BitmapFactory.Options()
            // inJustDecodeBounds makes decodeFile read only the header and fill outWidth and
            // outHeight without allocating pixels. The bitmap it returns is null and is ignored.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)

            // An unreadable or non-image file leaves these sizes non-positive, which maps to null.
            if (options.outWidth > 0 && options.outHeight > 0) {
                Pair(options.outWidth, options.outHeight)
            } else {
                LogUtils.debugInfo("无法获取图片尺寸: $imagePath")
                null
            }
        } catch (e: Exception) {
            LogUtils.debugInfo("获取图片尺寸异常: ${e.message}")
            null
        }
    }

    /**
     * 使用本地路径创建标签
     */
    private fun createLabelWithPaths(
        labelAttribute: LabelAttributeBean<*>,
        originalLocalPath: String,
        lineArtLocalPath: String,
        imageWidth: Int,
        imageHeight: Int,
        callback: (LabelBaseControlView<*>?) -> Unit
    ) {

        // This runs on the caller's background thread. The cast is unguarded here, so the calling
        // method checks ext first, and any exception thrown in this body before the post falls
        // into that method's catch.
        val pictureLabelAttributeBean =
            labelAttribute.ext as PictureLabelAttributeBean
        val isOriginalMode = pictureLabelAttributeBean.isOriginalImageMode

        // 计算标签尺寸
        val paperParameter = PaperManager.paperParameter
        val mmToPxWidth = UnitManager.mm2px(paperParameter.first) * templateMMToDpiMM
        val mmToPxHeight = UnitManager.mm2px(paperParameter.second) * templateMMToDpiMM
        val paperSizePair = Pair(mmToPxWidth, mmToPxHeight)

        // 图片宽度/容器宽度=宽度缩放比值
        val widthRatio = imageWidth / paperSizePair.first
        val heightRatio = imageHeight / paperSizePair.second
        // This is the same whole-paper fit as localMediaToSingleImagePrintingLabel, but it uses
        // the dimensions measured from the local or downloaded file rather than values stored in
        // the bean.
        val scaleRatio = max(widthRatio, heightRatio)

        val imgRatio = imageWidth.toFloat() / imageHeight
        LogUtils.debugInfo("纸张宽高 -> ${paperSizePair.first} , ${paperSizePair.second}")
        LogUtils.debugInfo("widthRatio -> $widthRatio , heightRatio -> $heightRatio")
        LogUtils.debugInfo("scaleRatio -> $scaleRatio")
        LogUtils.debugInfo("imgRatio -> $imgRatio")

        val newW = imageWidth / scaleRatio
        val newH = imageHeight / scaleRatio
        LogUtils.debugInfo("newW -> $newW, newH -> $newH")

        val roundW = newW.toInt()
        val roundH = newH.toInt()

        // 单张图片标签贴纸，统一中心进行缩放
        val mmToPxWidthHalf =
            UnitManager.mm2px(paperParameter.first / 2F) * templateMMToDpiMM
        val mmToPxHeightHalf =
            UnitManager.mm2px(paperParameter.second / 2F) * templateMMToDpiMM
        val translationXY = Pair(mmToPxWidthHalf, mmToPxHeightHalf)

        // The new ext carries the local paths and the measured size and copies the brightness,
        // contrast and line-art settings, so those values survive the rebuild. A null
        // isOriginalImageMode fails the !! and ends in the caller's catch.
        val newPictureLabelAttributeBean = PictureLabelAttributeBean.Builder()
            .setOriginalPath(originalLocalPath)
            .setLineArtPath(lineArtLocalPath)
            .setOriginalImageWidthPx(imageWidth)
            .setOriginalImageHeightPx(imageHeight)
            .setWhAspectRatio(roundW / roundH.toFloat())

            .setOriginalImageMode(isOriginalMode!!)
            .setBrightness(pictureLabelAttributeBean.brightness)
            .setContrast(pictureLabelAttributeBean.contrast)
            .setLineArtDetail(pictureLabelAttributeBean.lineArtDetail)
            .setLineArtClean(pictureLabelAttributeBean.lineArtClean)
            .setLineArtWidth(pictureLabelAttributeBean.lineArtWidth)
            .build()

        // Locking, rotation angle and flips are carried over from the incoming bean. Size and
        // translation are recomputed: the size fits the unrotated paper, and the position is reset
        // to the paper centre.
        val newLabelAttributeBean =
            LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                .setLabelType(6)
                .setWidth(roundW)
                .setHeight(roundH)
                .setLocking(labelAttribute.isLocking)
                .setInitWidthMM(UnitManager.px2mm(roundW.toFloat()) / templateMMToDpiMM)
                .setInitHeightMM(UnitManager.px2mm(roundH.toFloat()) / templateMMToDpiMM)
                .setTranslationX(translationXY.first)
                .setTranslationY(translationXY.second)
                .setRotationAngle(labelAttribute.rotationAngle)
                .setFlipX(labelAttribute.isFlipX)
                .setFlipY(labelAttribute.isFlipY)
                .setExt(newPictureLabelAttributeBean)
                .build()

        LogUtils.debugInfo("labelAttributeBean -> ${newLabelAttributeBean.toJson()}")

        // 在主线程回调结果
        Handler(Looper.getMainLooper()).post {
            // The view is constructed inside the posted block, on the main thread. A failure there
            // still reaches the callback, as null.
            try {
                val labelView = createLabel(newLabelAttributeBean.labelType, newLabelAttributeBean)
                callback(labelView)
            } catch (e: Exception) {
                LogUtils.debugInfo("创建标签View失败: ${e.message}")
                callback(null)
            }
        }
    }

}
