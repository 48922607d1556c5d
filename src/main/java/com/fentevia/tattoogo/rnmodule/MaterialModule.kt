/*
 * Exposes React Native methods that fetch a tattoo material image by URL and then save it to the
 * gallery, open it in the editor, or lay it out on a white page sized to the selected paper for
 * print preview. Each public method finds the current MainActivity, launches a coroutine on the
 * main thread and builds a flow that loads on the IO dispatcher. The flow shows a loading dialog
 * in onStart and dismisses it in onCompletion. Edit and print store the image under
 * "tattoo_library" using a file name derived from the URL, and edit reuses that file if it already
 * exists.
 */
package com.fentevia.tattoogo.rnmodule

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.checkExternalSandboxFileExists
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logW
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.ext.util.toJson
import com.luck.picture.lib.entity.LocalMedia
import com.fentevia.tattoogo.MainActivity
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.ext.getBitmapFromPath
import com.fentevia.tattoogo.ext.saveImageToGallery
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.ui.activity.openFreedomToEdit
import com.fentevia.tattoogo.ui.activity.openPrintPreview
import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * Each method below does nothing when the current visible activity is not a MainActivity.
 */
class MaterialModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    var context: ReactApplicationContext = context

    /**
     * The true or false emitted by the flow is collected but ignored, so success and failure look
     * the same to JavaScript apart from the loading dialog.
     */
    @ReactMethod
    fun doDownload(url: String) {
        if(url.isEmpty())return
        (KtxActivityManger.getCurrentShowActivity()as? MainActivity)?.let { activity ->
            CoroutineScope(Dispatchers.Main).launch {
                flow {
                    val bitmap = getBitmapFromPath(url)
                    if (bitmap == null) {
                        emit(false)
                        return@flow
                    }
                    bitmap.saveImageToGallery(Ktx.app)
                    emit(true)
                }
                    .flowOn(Dispatchers.IO)
                    .catch {
                        it.printStackTrace()
                        emit(false)
                    }
                    .onStart {
                        activity.showLoading("")
                    }
                    .onCompletion {
                        activity.dismissLoading()
                    }
                    .collect {
                    }
            }
        }
    }

    /**
     * Chains download, paper layout and saving, and each step that fails or returns null drops the
     * item through filterNotNull or mapNotNull. When everything is dropped, collect never runs and
     * only the dialog flashes.
     */
    @ReactMethod
    fun doPrint(url: String) {
        (KtxActivityManger.getCurrentShowActivity()as? MainActivity )?.let { activity ->
            CoroutineScope(Dispatchers.Main).launch {
                // Passes true as fileExistsSkip, which is forwarded to saveExternalSandbox, while
                // doEdit keeps the default false.
                downloadTattooMaterialsFlow(url, true)
                    .filterNotNull()
                    .mapNotNull {
                        try {
                            processBitmap(it.path)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    }
                    .mapNotNull {
                        try {
                            generateAndSaveContours(it)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    }
                    .catch {
                        it.printStackTrace()
                        Toaster.show(Ktx.app.getString(R.string.download_failed))
                    }
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        activity.showLoading("")
                    }
                    .onCompletion {
                        activity.dismissLoading()
                    }
                    .collect {
                        // A non-empty string is the saved page path and goes to the preview as a
                        // one-item list.
                        if (it.isEmpty()) {
                            Toaster.show(Ktx.app.getString(R.string.download_failed))
                        } else {
                            "下载成功：$it".logD()
                            openPrintPreview(mutableListOf(it))
                        }
                    }
            }
        }
    }

    /**
     * A cached copy in "tattoo_library" opens the editor at once, with no activity check and no
     * loading dialog.
     */
    @ReactMethod
    fun doEdit(url: String) {
        val localMedia = getUrlToLocalMaterial(url)
        if(localMedia != null){
            openFreedomToEdit(arrayListOf(localMedia))
            return
        }
        (KtxActivityManger.getCurrentShowActivity()as? MainActivity )?.let { activity ->
            CoroutineScope(Dispatchers.Main).launch {
                downloadTattooMaterialsFlow(url)
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        activity.showLoading("")
                    }.onCompletion {
                        activity.dismissLoading()
                    }.collect {
                        // null comes from downloadTattooMaterialsFlow when the image could not be
                        // loaded or the save threw.
                        if(it == null){
                            Toaster.show(Ktx.app.getString(R.string.download_failed))
                        }else{
                            "下载成功：${it.toJson()}".logD()
                            openFreedomToEdit(arrayListOf(it))
                        }
                    }
            }
        }
    }

    /**
     * 获取本地缓存素材 LocalMedia
     */
    private fun getUrlToLocalMaterial(url: String): LocalMedia? {
        if (url.isEmpty()) {
            return null
        }
        // Name example: a URL ending in ".../images/rose.v2.jpg" becomes "rose.v2.jpg" and then
        // "rose", so the file looked up is "rose.png". URLs with the same last segment up to the
        // first dot share one cache file.
        val pathName = checkExternalSandboxFileExists(
            "tattoo_library",
            "${
                url
                    .substringAfterLast('/')
                    .substringBefore('.')
            }.png"
        )
        if (pathName.isNotEmpty()) {
            val options = BitmapFactory.Options()
            // Reads only the image size; decodeFile returns null here but fills outWidth and
            // outHeight, which are -1 if the file cannot be decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(pathName, options)
            return LocalMedia().apply {
                path = pathName
                width = options.outWidth
                height = options.outHeight
            }
        }
        return null
    }

    /**
     * 下载纹身素材 LocalMedia
     */
    private suspend fun downloadTattooMaterialsToLocalMedia(url: String, fileExistsSkip:Boolean = false): LocalMedia? {
        // Uses the same name rule as getUrlToLocalMaterial, so a saved file is found on the next
        // doEdit call. Width and height come from the decoded bitmap, not from the stored file.
        return getBitmapFromPath(url)?.let {
            val pathName = it.saveExternalSandbox(
                "tattoo_library",
                "${
                    url
                        .substringAfterLast('/')
                        .substringBefore('.')
                }.png",
                fileExistsSkip
            )
            LocalMedia().apply {
                path = pathName
                width = it.width
                height = it.height
            }
        }
    }

    /**
     * Any exception thrown while downloading or saving becomes a single null emission, so callers
     * handle failure as a null value.
     */
    private fun downloadTattooMaterialsFlow(url: String, fileExistsSkip: Boolean = false) = flow {
        emit(downloadTattooMaterialsToLocalMedia(url, fileExistsSkip))
    }.catch {
        it.printStackTrace()
        emit(null)
    }

    suspend fun processBitmap(url: String): Bitmap? {
        // The paper size is in millimetres and is turned into whole pixels, and the page bitmap
        // takes the display density.
        val (paperWidth, paperHeight) = PaperManager.paperParameter
        val paperWidthPx = UnitManager.mm2px(paperWidth).toInt()
        val paperHeightPx = UnitManager.mm2px(paperHeight).toInt()
        val printBitmap = Bitmap.createBitmap(paperWidthPx, paperHeightPx, Bitmap.Config.ARGB_8888).apply {
            density = Ktx.app.resources.displayMetrics.densityDpi
        }
        val originalBitmap = getBitmapFromPath(url)
        if (originalBitmap == null) {
            "processBitmap originalBitmap is null".logW()
            return null
        }

        // The image scale is targetWidth and targetHeight divided by the source size. With a
        // 400x300 source and a 800x600 target, both scales are 2.
        val (targetWidth, targetHeight) = DrawingBoardManager.scaleRectangle(
            Pair(paperWidthPx.toFloat(), paperHeightPx.toFloat()),
            Pair(originalBitmap.width.toFloat(), originalBitmap.height.toFloat())
        )

        val scaleX = targetWidth / originalBitmap.width
        val scaleY = targetHeight / originalBitmap.height
        val canvas = Canvas(printBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.save()
        // On an MP03-named printer, the image is centred horizontally and placed 100 px from the
        // top. Otherwise it is also centred vertically. For a 1000x1400 page and a 800x600 target,
        // this gives offsets of 100 and 400.
        if(Util.isMP03(DeviceSetSP().currentPrinterName)){
            val translateX = (paperWidthPx - targetWidth) / 2f
            canvas.translate(translateX, 100f)
        }else{
            val translateX = (paperWidthPx - targetWidth) / 2f
            val translateY = (paperHeightPx - targetHeight) / 2f
            canvas.translate(translateX, translateY)
        }

        // Scaling comes after translating, so the offsets stay in page pixels and only the drawn
        // bitmap is scaled.
        canvas.scale(scaleX, scaleY)
        canvas.drawBitmap(originalBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
        canvas.restore()

        return printBitmap
    }

    fun generateAndSaveContours(printBitmap: Bitmap): String {
        // The name uses whole seconds, so two pages saved within the same second get the same file
        // name.
        val fileName = "tattoo_library_${System.currentTimeMillis() / 1000}.png"
        return printBitmap.saveExternalSandbox("print_preview", fileName)
    }

    override fun getName(): String {
        return "MaterialModule"
    }
}
