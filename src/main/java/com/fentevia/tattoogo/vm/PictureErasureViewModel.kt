/*
 * Turns a picture and a user-painted erase mask into a cropped PNG with the painted parts cut out,
 * and creates line-art images of a picture for given parameter values. Both jobs run a flow on the
 * IO dispatcher. A catch turns any thrown error into a failure value. The base class's
 * loadingChange shows a loading dialog at start and dismisses it at completion. The result is
 * posted to a LiveData the UI observes. picturePath must be set before processBitmapTpPicture does
 * anything.
 */
package com.fentevia.tattoogo.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.util.BitmapUtils
import com.fentevia.tattoogo.widget.ErasePathView
import com.belrivan.imageproc.YKImageProc
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class PictureErasureViewModel : BaseViewModel() {
    //擦除类型
    val eraseType = MutableLiveData(2)
    //还原按钮enable
    val restoreEnable = ObservableBoolean(false)
    //撤销按钮enable
    val revokeEnable = ObservableBoolean(false)
    //保存结果
    private val _erasureBitmapSaveResult =
        MutableLiveData<Pair<Boolean,PictureErasureToBitmapResultBean?>>()
    /**
     * Emits (success, bean). The bean is null on every failure and also in the full-extent case
     * below, so true with null means no file was written.
     */
    val erasureBitmapSaveResult: LiveData<Pair<Boolean,PictureErasureToBitmapResultBean?>> = _erasureBitmapSaveResult
    //处理线稿结果
    private val _erasureLineArtResult =
        MutableLiveData<Pair<String,String>>()
    /**
     * Holds (source path, saved line-art path). Only non-empty results are posted, so a failure
     * leaves the previous value in place.
     */
    val erasureLineArtResult: LiveData<Pair<String,String>> = _erasureLineArtResult

    /**
     * Source image for processBitmapTpPicture; while it is null that method returns without doing
     * anything.
     */
    val picturePath = ObservableField<String>()
    /**
     * Describes a saved erasure PNG: its file path and the pixel width and height of the cropped
     * bitmap.
     */
    data class PictureErasureToBitmapResultBean(
        val path:String,
        val width: Int,
        val height: Int,
    )

    /**
     * 删除纹身签章后的bitmap
     */
    fun processBitmapTpPicture(erasePathView: ErasePathView){
        picturePath.get() ?: return

        viewModelScope.launch {
            flow<Pair<Boolean,PictureErasureToBitmapResultBean?>> {
                // Read again inside the flow; if it was cleared after the check above, the
                // assertion throws and the catch reports (false, null).
                val path = picturePath.get()!!
                val baseBitmap =  getBitmapFromPath(path)
                if (baseBitmap == null){
                    emit(Pair(false,null))
                    return@flow
                }
                "baseBitmap宽高 ${baseBitmap.width},${baseBitmap.height}".logD()
                val eraseBitmap = erasePathView.getBitmap()
                if (eraseBitmap == null) {
                    emit(Pair(false,null))
                    return@flow
                }

                "eraseBitmap宽高 ${eraseBitmap.width},${eraseBitmap.height}".logD()

                //黑色的颜色int值
                val transparentColor = Color.parseColor("#ff000000")

                // The four edge distances are computed concurrently, and awaitAll returns them in
                // the listed order, so the indexes below map to left, top, right and bottom.
                val res = coroutineScope { awaitAll(
                    async { BitmapUtils.getDistanceFromLeft(eraseBitmap, transparentColor) },
                    async { BitmapUtils.getDistanceFromTop(eraseBitmap, transparentColor) },
                    async { BitmapUtils.getDistanceFromRight(eraseBitmap, transparentColor) },
                    async { BitmapUtils.getDistanceFromBottom(eraseBitmap, transparentColor) },
                ) }

                val disLeft = res[0]
                val disTop = res[1]
                val disRight = res[2]
                val disBottom = res[3]

                "eraseBitmap distance -> ${disLeft},${disTop},${disRight},${disBottom}".logD()

                // When the left distance equals the mask width and the top distance equals its
                // height, success is reported with no bean and no file; the log line labels this
                // as the whole area being painted.
                if (disLeft == eraseBitmap.width && disTop == eraseBitmap.height){
                    emit(Pair(true,null))
                    "涂抹全区域 删除纹身标签".logD()
                    return@flow
                }

                val paint = Paint().apply {
                    isAntiAlias = true
                }
                // Converts erase-view pixels to picture pixels. For example, a 2000 px picture
                // over a 1000 px mask gives 2.0, and then disLeft 100 and disRight 50 give an
                // output width of 2000 - 300 = 1700. A size of zero or less makes createBitmap
                // throw, which the catch reports as (false, null).
                val ratio = baseBitmap.width.toFloat() / eraseBitmap.width.toFloat()
                //新的涂抹bitmap
                val newBitmap = Bitmap.createBitmap(
                    /* width = */ baseBitmap.width - ((disLeft + disRight) * ratio).toInt(),
                    /* height = */ baseBitmap.height - ((disBottom + disTop) * ratio).toInt(),
                    /* config = */ Bitmap.Config.ARGB_8888
                ).apply {
                    // Gives the output the device's screen density.
                    density = Ktx.app.resources.displayMetrics.densityDpi
                }
                "新的涂抹bitmap宽高 ${newBitmap.width},${newBitmap.height}".logD()
                val newCanvas = Canvas(newBitmap).apply {
                    drawColor(Color.TRANSPARENT)
                }
                // Shifting by the negated distances moves the cropped corner to the canvas origin.
                // The distances are erase-view pixels: the picture is shifted by them times the
                // ratio, the erase bitmap (drawn after the scale below) by them as they are.
                val newLeft = -disLeft.toFloat()
                val newTop = -disTop.toFloat()
                //绘制原图
                newCanvas.save()
                newCanvas.clipRect(0,0,newBitmap.width,newBitmap.height)
                // The offset is truncated to whole pixels. With newLeft -100 and ratio 2, the
                // picture is drawn at x = -200, so picture column 200 lands at output column 0.
                newCanvas.drawBitmap(baseBitmap,(newLeft * ratio).toInt().toFloat(),(newTop * ratio).toInt().toFloat(),paint)
                newCanvas.restore()
                //绘制涂抹内容
                newCanvas.save()
                newCanvas.clipRect(0,0,newBitmap.width,newBitmap.height)
                // Under this scale the mask is drawn in its own pixel units, so its offset of -100
                // also maps to -200 and it lines up with the picture.
                newCanvas.scale(ratio,ratio,0f,0f)
                // DST_OUT reduces the picture's alpha by the mask's alpha, so painted strokes
                // become transparent and unpainted areas stay as they were.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                newCanvas.drawBitmap(eraseBitmap,newLeft,newTop,paint)
                newCanvas.restore()
                //保存图片
                val savePath = newBitmap.saveExternalSandbox("picture_erasure",
                    System.currentTimeMillis().toString() + ".png")
                // The reported size is that of the cropped output, not the source picture.
                emit(Pair(true,PictureErasureToBitmapResultBean(
                    path = savePath,
                    width = newBitmap.width,
                    height = newBitmap.height,
                )))
            }.flowOn(Dispatchers.IO)
                .catch { it ->
                    it.printStackTrace()
                    // A failed decode, allocation or save thrown upstream ends here and is emitted
                    // downstream as a failure result.
                    emit(Pair(false,null))
                }
                .onStart {
                    // Runs before the IO work starts. The dialog is dismissed in onCompletion
                    // whether the flow succeeds, fails or is cancelled.
                    loadingChange.showDialog.value = ""
                }
                .onCompletion {
                    loadingChange.dismissDialog.value = true
                }
                .collectLatest {
                    // Collected outside flowOn, so the LiveData is set on viewModelScope's
                    // dispatcher, not on the IO thread.
                    _erasureBitmapSaveResult.value = it
                }
        }
    }

    /**
     * 同步线稿图片
     */
    fun synchronizeLineArtPicture(
        originalPath: String,
        lineArtDetail: Int,
        lineArtClean: Int,
        lineArtWidth: Int
    ) {
        viewModelScope.launch {
            flow {
                // An unreadable source emits an empty string, which the collector ignores.
                val bitmap = getBitmapFromPath(path = originalPath) ?: run {
                    emit("")
                    return@flow
                }
                val lineArtBitmap = YKImageProc.tattoo_filterLineArtNew(
                    bitmap,
                    lineArtDetail,
                    lineArtClean,
                    lineArtWidth
                )
                // The file name holds the source name and all three parameters. For example,
                // rose.jpg with 3, 2, 1 gives line_art_rose_3_2_1.png in the app's external
                // line_art directory. A null external directory throws and ends in the
                // empty-string fallback.
                val dirPath = File(Ktx.app.getExternalFilesDir("line_art")!!.absolutePath,
                    "line_art_" + File(originalPath).name.substringBeforeLast(".") + "_${lineArtDetail}_${lineArtClean}_${lineArtWidth}.png")
                // If that file already exists, its path is emitted and nothing is saved.
                if (dirPath.exists()){
                    emit(dirPath.absolutePath)
                    return@flow
                }

                // A null filter result fails the assertion and is caught below as an empty path.
                val path = lineArtBitmap!!.saveExternalSandbox("line_art",
                    "line_art_" + File(originalPath).name.substringBeforeLast(".") +
                        "_" + lineArtDetail + "_" + lineArtClean + "_" + lineArtWidth + ".png")

                emit(path)
            }
                .flowOn(Dispatchers.IO)
                .catch { it ->
                    it.printStackTrace()
                    emit("")
                }
                .onStart {
                    loadingChange.showDialog.value = ""
                }
                .onCompletion {
                    loadingChange.dismissDialog.value = true
                }
                .collectLatest {
                    // An empty string marks failure, so only real paths reach the LiveData, each
                    // paired with the source path it came from.
                    if(it.isNotEmpty()){
                        _erasureLineArtResult.value = Pair(originalPath,it)
                    }
                }
        }
    }
}
