/*
 * Exposes a React Native native module that JS calls to open native screens, pick and crop images,
 * print, manage the printer connection and style the status bar. Many entry points first request
 * storage and camera permissions through PermissionsUtil, then open the picture selector and pass
 * the chosen media to an open* screen helper, sometimes after reporting an analytics event. Two
 * launchers registered on MainActivity carry screen results back: picture cutting goes from
 * selection to dimension modification, then back through dimensionModificationLaunch into the
 * cutting screen; tattoo preview goes through cropping, then back through croppingLaunch into the
 * preview. updateStatueBar and applyStatusBarStyle share a static sequence counter so that only
 * the newest status-bar request is applied.
 */
package com.fentevia.tattoogo.rnmodule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.util.Base64
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import com.core.util.AuthorizeUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.fentevia.tattoogo.MainActivity
import com.fentevia.tattoogo.MainApplication
import com.fentevia.tattoogo.PrinterManager
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.manager.UnitManager
import com.fentevia.tattoogo.popup.ConfirmPopup
import com.fentevia.tattoogo.popup.ConfirmPopupBuilder
import com.fentevia.tattoogo.popup.OnConfirmPopupCallBack
import com.fentevia.tattoogo.trace.DataReportUtils
import com.fentevia.tattoogo.ui.activity.CroppingActivity
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity
import com.fentevia.tattoogo.ui.activity.forResult
import com.fentevia.tattoogo.ui.activity.openCropping
import com.fentevia.tattoogo.ui.activity.openDeviceConnection
import com.fentevia.tattoogo.ui.activity.openDeviceDetails
import com.fentevia.tattoogo.ui.activity.openDimensionModification
import com.fentevia.tattoogo.ui.activity.openFreedomToEdit
import com.fentevia.tattoogo.ui.activity.openFreedomToEditWithData
import com.fentevia.tattoogo.ui.activity.openPdfDocumentList
import com.fentevia.tattoogo.ui.activity.openPermissionManagement
import com.fentevia.tattoogo.ui.activity.openPictureCutting
import com.fentevia.tattoogo.ui.activity.openPictureCuttingEqual
import com.fentevia.tattoogo.ui.activity.openPrintPreview
import com.fentevia.tattoogo.ui.activity.openSingleImagePrinting
import com.fentevia.tattoogo.ui.activity.openSingleToEditWithData
import com.fentevia.tattoogo.ui.activity.openTattooPreview
import com.fentevia.tattoogo.ui.activity.openUserCropping
import com.fentevia.tattoogo.util.DeviceConnectionRecordsSP
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.PictureSelectionUtil
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.util.TemplateDataParsingHelp
import com.fentevia.tattoogo.util.Util
import com.yk.YkUtil
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.system.exitProcess

class RouteModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

    var context: ReactApplicationContext = context
    /**
     * JS reaches this module under this name, as NativeModules.RouteModule.
     */
    override fun getName(): String {
        return "RouteModule"
    }

    @ReactMethod
    fun exitApp() {
        // Ends the app by killing its own process; exitProcess after it runs only if the kill has
        // not yet taken effect.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    @ReactMethod
    fun initFinish() {

    }

    @ReactMethod
    fun startInit() {
        // Third-party initialisation runs only while the authorize flag is unset. The flag is
        // saved after initThridPart returns, so if that call throws, the flag stays unset and the
        // next startInit tries again.
        if (!AuthorizeUtil.isAuthorize()) {
            MainApplication.initThridPart()
            AuthorizeUtil.saveAuthorize()
        }
    }

    @ReactMethod
    fun startBindDeviceAutoConnect() {
        // Returns silently when no MainActivity is found, so nothing is connected before the main
        // screen exists.
        val mainActivity =
            KtxActivityManger.findActivity(MainActivity::class.java) as? MainActivity
                ?: return
        val deviceConnectionRecordsSP = DeviceConnectionRecordsSP()
        deviceConnectionRecordsSP.getBindDevice()?.run {
            // JS is told that auto-connect has started before the connection attempt, and only
            // when a bound device record exists.
            RCTDeviceEventEmitterUtil.sendAutoConnectDeviceState(true)
            var mac = this.address
            // Special printers are reached by a different MAC: the stored BLE address is converted
            // to its SPP counterpart by YkUtil before connecting.
            if (Util.isSpecialPrinter(this.name)) {
                mac = YkUtil.getSppMacByBleMac(mac)
            }
            (PrinterManager.getInstance().connectDevice(mac))
        }
    }

    var pictureCutType = "FROM_PICTURE_CUT"

    /**
     * The launcher is created on first access only and then reused by every later pictureCutting
     * call. The cast assumes a MainActivity is alive; unlike startBindDeviceAutoConnect, there is
     * no null fallback here.
     */
    val dimensionModificationLaunch by lazy {
        val mainActivity =
            KtxActivityManger.findActivity(MainActivity::class.java) as MainActivity
        mainActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            val data: Intent? = it.data
            if (data != null) {
                // -1f is the default when an extra is absent. A result without both result sizes
                // is dropped, for example when the dimension screen is left without confirming.
                val resultWidthMM = data.getFloatExtra("resultWidthMM", -1f)
                val resultHeightMM = data.getFloatExtra("resultHeightMM", -1f)
                val initWidthMM = data.getFloatExtra("initWidthMM", -1f)
                val initHeightMM = data.getFloatExtra("initHeightMM", -1f)
                val path = data.getStringExtra("path") ?: ""
                if (resultWidthMM != -1f && resultHeightMM != -1f) {
                    logD("图片 width -> $resultWidthMM, height -> $resultHeightMM")
                    // Reopens the flow in the cutting screen with no dataType, id or line-art path
                    // and originalImageMode false. By the argument order used in
                    // openPictureCuttingWithData, the trailing 1, 1, 1 fill lineArtDetail,
                    // lineArtClean and lineArtWidth.
                    openPictureCutting(
                        "",
                        "",
                        path,
                        "",
                        false,
                        resultWidthMM,
                        resultHeightMM,
                        initWidthMM,
                        initHeightMM,
                        1,
                        1,
                        1
                    )
                }
            }
        }
    }

    /**
     * Receives the result of the cropping screen opened by tattooPreview. Like
     * dimensionModificationLaunch, it is registered on MainActivity on first access and needs that
     * activity to exist.
     */
    val croppingLaunch by lazy {
        val mainActivity =
            KtxActivityManger.findActivity(MainActivity::class.java) as MainActivity
        mainActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            val data: Intent? = it.data
            if (data != null) {
                val width = data.getIntExtra("cropWidth", 0)
                val height = data.getIntExtra("cropHeight", 0)

                // Both crop sizes must be positive, and missing extras default to 0. For example,
                // cropWidth 300 with cropHeight 0 shows the size error toast instead of opening
                // the preview.
                if (width > 0 && height > 0) {
                    data.getStringExtra("cropPath")?.let {
                        openTattooPreview(it)
                    }
                } else {
                    Toaster.show(KtxActivityManger.currentShowActivity?.getString(R.string.crop_wh_error))
                }
            }
        }
    }

    @ReactMethod
    fun startPermissionManagement() {
        openPermissionManagement()
    }

    @ReactMethod
    fun freedomToEdit() {
        DataReportUtils.report("FreeEdit")

        openFreedomToEdit()
    }

    @ReactMethod
    fun cropImageWithBase64String(base64: String) {
        // Needs a visible activity, because the cast fails on null. Nothing happens when storage
        // permission is not fully granted.
        PermissionsUtil.reqStoragePermissions(KtxActivityManger.currentShowActivity as Context) { permissions, all ->
            if (all) {
                // Only the exact PNG data-URL prefix is stripped. Any other prefix reaches the
                // decoder unchanged, and raw base64 without a prefix passes straight through.
                val imageBytes =
                    Base64.decode(
                        base64.replace("data:image/png;base64,", ""),
                        Base64.DEFAULT
                    )
                // If the bytes are not a decodable image, the callback returns without saving or
                // opening anything.
                val bit =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        ?: return@reqStoragePermissions
                // bit 转path 方便后面每个界面传参数据。
                val fileName: String = "crop${System.currentTimeMillis()}.png"
                try {
                    // The bitmap is written as crop<millis>.png under the crop sandbox folder, so
                    // the screens that follow receive a path rather than a bitmap.
                    val path = bit.saveExternalSandbox(
                        "crop",
                        fileName
                    )
                    Intent(KtxActivityManger.currentShowActivity as Context, CroppingActivity::class.java).apply {
                        putExtra("orginal", true)
                        putExtra("path", path)
                        putExtra("originalImageMode", true)
                        putExtra("lineArtWidth", 1)
                    }.run {
                        KtxActivityManger.currentShowActivity?.startActivity(this)
                    }
                } catch (e: IOException) {
                    // When the save fails, the stack trace is printed and no cropping screen
                    // opens.
                    e.printStackTrace()
                }
            }
        }
    }

    @ReactMethod
    fun freedomToEditWithData(data: ReadableMap) {
        // A null dataType becomes the text "null" through Kotlin's nullable toString.
        val dataType = data.getString("dataType").toString()
        var id = ""
        if (data.hasKey("id")) {
            // id may arrive from JS as a string or a number and is always forwarded as a string.
            // For example, 42 gives "42" and an absent key gives "".
            id = if (data.getType("id") == ReadableType.String) {
                data.getString("id").toString()
            } else {
                data.getInt("id").toString()
            }
        }
        // The string form of the data array is passed on unparsed; the cutting methods below parse
        // the same form as a JSONArray.
        val dataJson = data.getArray("data").toString()
        openFreedomToEditWithData(dataType, id, dataJson)
    }

    @ReactMethod
    fun singleImagePrinting() {
        DataReportUtils.report("SinglePrint")

        // The picker is limited to one image, yet the whole result list is passed on to the
        // single-image printing screen.
        PermissionsUtil.reqStorageCameraPermissions(KtxActivityManger.currentShowActivity as Context) { _, all ->
            if (all) {
                PictureSelectionUtil.openFreedomToEditPictureSelection(
                    KtxActivityManger.currentShowActivity as Context,
                    1
                )
                    .forResult(2, 1, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                // Only a non-empty selection opens the screen; a cancel does
                                // nothing and JS gets no callback.
                                openSingleImagePrinting(result)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    @ReactMethod
    fun singleImagePrintingWithData(data: ReadableMap) {
        // Same id normalisation as freedomToEditWithData, but this one opens the single-image
        // editor.
        val dataType = data.getString("dataType").toString()
        var id = ""
        if (data.hasKey("id")) {
            id = if (data.getType("id") == ReadableType.String) {
                data.getString("id").toString()
            } else {
                data.getInt("id").toString()
            }
        }
        val dataJson = data.getArray("data").toString()
        openSingleToEditWithData(dataType, id, dataJson)
    }

    @ReactMethod
    fun openUserCrop(prom: Promise) {
        PermissionsUtil.reqStorageCameraPermissions(KtxActivityManger.currentShowActivity as Context) { _, all ->
            if (all) {
                PictureSelectionUtil.openFreedomToEditPictureSelection(
                    KtxActivityManger.currentShowActivity as Context,
                    1
                )
                    .forResult(6, 1, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                // The promise is not resolved here. The cropping screen's output
                                // reaches it through the onUserCropPath listener registered below.
                                openUserCropping(result)
                            }
                        }

                        override fun onCancel() {
                            prom.resolve("")
                        }
                    })
            } else {
                // A denied permission resolves with an empty string, so the JS side can treat it
                // the same way as a cancel.
                prom.resolve("")
            }
        }
        // The promise resolves with the path when a non-empty cropped path is emitted. A picker
        // cancel or denied permission resolves it with an empty string. The listener is
        // registered on every call.
        RCTDeviceEventEmitterUtil.addListener("onUserCropPath") {
            if (it is String && it.isNotEmpty()) {
                prom.resolve("file://$it")
            }
        }
    }

    @ReactMethod
    fun showImagePicker(config: ReadableMap, prom: Promise) {
        // maxImageCount caps the selector and is also passed to forResult. allowTakePhoto is read
        // from the config, but the selector call below does not receive it.
        val maxImageCount = config.getInt("maxImageCount")
        // 是否允许拍照
        val allowTakePhoto = config.getBoolean("allowTakePhoto")
        // All three outcomes (a selection, a cancel and a denied permission) resolve the promise
        // with an array.
        PermissionsUtil.reqStorageCameraPermissions(KtxActivityManger.currentShowActivity as Context) { _, all ->
            if (all) {
                PictureSelectionUtil.openFreedomToEditPictureSelection(
                    KtxActivityManger.currentShowActivity as Context,
                    maxImageCount
                )
                    .forResult(4, maxImageCount, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // On an empty result or a cancel the promise resolves with an empty array.
                            if (!result.isNullOrEmpty()) {
                                var writeableArray = Arguments.createArray()
                                for (i in result) {
                                    val writeableMap = Arguments.createMap()
                                    writeableMap.putString("uri", "file://" + i.path)
                                    writeableMap.putInt("width", i.width)
                                    writeableMap.putInt("height", i.height)
                                    writeableMap.putString("fileName", i.fileName)
                                    writeableArray.pushMap(writeableMap)
                                }
                                prom.resolve(writeableArray)
                            } else {
                                prom.resolve(Arguments.createArray())
                            }
                        }

                        override fun onCancel() {
                            prom.resolve(Arguments.createArray())
                        }
                    })
            } else {
                prom.resolve(Arguments.createArray())
            }
        }
    }

    @ReactMethod
    fun tattooPreview() {
        // Only the first picked image is used. It goes to the cropping screen through
        // croppingLaunch, whose callback then opens the tattoo preview.
        PermissionsUtil.reqStorageCameraPermissions(KtxActivityManger.currentShowActivity as Context) { _, all ->
            if (all) {
                PictureSelectionUtil.openFreedomToEditPictureSelection(
                    KtxActivityManger.currentShowActivity as Context,
                    1
                )
                    .forResult(5, 1, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                val path = result[0].availablePath
                                // availablePath is the path the selector reports for the chosen
                                // media, and croppingLaunch is created on this first use if
                                // needed.
                                openCropping(path, true, 1, 1, 1, croppingLaunch)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    @ReactMethod
    fun pictureCutting() {
        DataReportUtils.report("ImageCut")

        // Resets the cut type each time before the flow starts.
        pictureCutType = "FROM_PICTURE_CUT"
        PermissionsUtil.reqStorageCameraPermissions(KtxActivityManger.currentShowActivity as Context) { _, all ->
            if (all) {
                PictureSelectionUtil.openFreedomToEditPictureSelection(
                    KtxActivityManger.currentShowActivity as Context,
                    1
                )
                    .forResult(3, 1, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                val media = result[0]
                                // The selection is run through analyticalSelectResults before its
                                // path and size are read.
                                PictureSelectionUtil.analyticalSelectResults(result)
                                val path = media.availablePath
                                // Current and initial sizes are both the picked image's pixel size
                                // converted to millimetres, so the dimension screen starts
                                // unscaled. editMax is passed as 800. The chosen size returns
                                // through dimensionModificationLaunch.
                                openDimensionModification(
                                    "FROM_PICTURE_CUT",
                                    path,
                                    UnitManager.px2mm(media.width),
                                    UnitManager.px2mm(media.height),
                                    UnitManager.px2mm(media.width),
                                    UnitManager.px2mm(media.height),
                                    launcher = dimensionModificationLaunch,
                                    editMax = 800
                                )
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    @ReactMethod
    fun startDeviceSearchList(skipType: Int) {

        // Does nothing when no activity is showing.
        KtxActivityManger.currentShowActivity?.let { _activity ->
            if (PrinterManager.getInstance().isConnected) {
                // With a printer already connected, the user must confirm first. Confirming
                // disconnects the printer, then opens the connection screen with the same
                // skipType; cancelling keeps the current connection.
                XPopup.Builder(_activity)
                    .asCustom(ConfirmPopup(
                        _activity,
                        object : OnConfirmPopupCallBack {
                            override fun onRightClick() {
                                PrinterManager.getInstance().disconnectDevice()
                                openDeviceConnection(skipType = skipType)
                            }

                            override fun onLeftClick() {
                                super.onLeftClick()
                            }
                        },
                        ConfirmPopupBuilder.Builder()
                            .setLeftBtnText(Ktx.app.getString(R.string.cancel))
                            .setRightBtnText(Ktx.app.getString(R.string.confirm))
                            .setContentText(Ktx.app.getString(R.string.device_disconnect_tip))
                            .setTitleTextVisible(View.GONE)
                            .build()
                    )).show()
            } else {
                openDeviceConnection(skipType = skipType)
            }
        }
    }

    @ReactMethod
    fun eventTrack(event: String, params: ReadableMap?) {
        // Only the event name is reported; params is not forwarded.
        DataReportUtils.report(event)
    }

    @ReactMethod
    fun startBindDeviceDetail() {
        val deviceConnectionRecordsSP = DeviceConnectionRecordsSP()
        // A bound device opens its details screen. Without one, the user is sent to the connection
        // screen to bind a device.
        deviceConnectionRecordsSP.getBindDevice()?.run {
            openDeviceDetails(this)
        } ?: run {
            openDeviceConnection()
        }
    }

    @ReactMethod
    fun startUpdate(url: String) {
        val mainActivity =
            KtxActivityManger.findActivity(MainActivity::class.java) as? MainActivity
                ?: return
        // The notification permission only affects whether download progress can be notified.
        // upgradeApp runs whether the permission is already granted, granted now or denied.
        if (XXPermissions.isGranted(
                mainActivity,
                "android.permission.POST_NOTIFICATIONS"
            )
        ) {
            mainActivity.upgradeApp(url)
        } else {
            PermissionsUtil.reqAppDownloadNotificationsPermissions(mainActivity, object :
                OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    mainActivity.upgradeApp(url)
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // The library's default denial handling runs before the upgrade still
                    // proceeds.
                    super.onDenied(permissions, doNotAskAgain)
                    mainActivity.upgradeApp(url)
                }
            })
        }
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun openPictureCuttingWithData(config: ReadableMap) {
        val dataType = config.getString("dataType").toString()
        var id = ""
        if (config.hasKey("id")) {
            id = if (config.getType("id") == ReadableType.String) {
                config.getString("id").toString()
            } else {
                config.getInt("id").toString()
            }
        }
        val data = config.getArray("data").toString()
        // Only the first object of the array is parsed. An empty array or a non-object first
        // element throws JSONException, which is declared to the bridge.
        val array = JSONArray(data)
        val pictureCutAttributeBean =
            TemplateDataParsingHelp.pictureCutAttributeParseData(array.getJSONObject(0))
        val picturePath = pictureCutAttributeBean.picturePath
        val pictureLineArtPath = pictureCutAttributeBean.pictureLineArtPath
        val originalImageMode = pictureCutAttributeBean.originalImageMode
        val lineArtDetail = pictureCutAttributeBean.lineArtDetail
        val lineArtClean = pictureCutAttributeBean.lineArtClean
        val lineArtWidth = pictureCutAttributeBean.lineArtWidth
        val pictureWidthMM = pictureCutAttributeBean.pictureWidthMM
        val pictureHeightMM = pictureCutAttributeBean.pictureHeightMM
        val pictureInitWidthMM = pictureCutAttributeBean.pictureInitWidthMM
        val pictureInitHeightMM = pictureCutAttributeBean.pictureInitHeightMM

        // Every field of the parsed bean is forwarded, so a JS template can reopen the cutting
        // screen with its saved line-art settings and sizes.
        openPictureCutting(
            dataType,
            id,
            picturePath,
            pictureLineArtPath,
            originalImageMode,
            pictureWidthMM,
            pictureHeightMM,
            pictureInitWidthMM,
            pictureInitHeightMM,
            lineArtDetail,
            lineArtClean,
            lineArtWidth
        )
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun openPictureCuttingEqualWithData(config: ReadableMap) {
        val dataType = config.getString("dataType").toString()
        var id = ""
        if (config.hasKey("id")) {
            id = if (config.getType("id") == ReadableType.String) {
                config.getString("id").toString()
            } else {
                config.getInt("id").toString()
            }
        }
        val data = config.getArray("data").toString()
        // Same parsing as openPictureCuttingWithData. The bean also supplies the row and column
        // counts that set the grid for equal cutting.
        val array = JSONArray(data)
        val pictureCutAttributeBean =
            TemplateDataParsingHelp.pictureCutAttributeParseData(array.getJSONObject(0))
        val picturePath = pictureCutAttributeBean.picturePath
        val pictureLineArtPath = pictureCutAttributeBean.pictureLineArtPath
        val originalImageMode = pictureCutAttributeBean.originalImageMode
        val lineArtDetail = pictureCutAttributeBean.lineArtDetail
        val lineArtClean = pictureCutAttributeBean.lineArtClean
        val lineArtWidth = pictureCutAttributeBean.lineArtWidth
        val pictureWidthMM = pictureCutAttributeBean.pictureWidthMM
        val pictureHeightMM = pictureCutAttributeBean.pictureHeightMM
        val rowCount = pictureCutAttributeBean.rowCount
        val columnCount = pictureCutAttributeBean.columnCount
        val pictureInitWidthMM = pictureCutAttributeBean.pictureInitWidthMM
        val pictureInitHeightMM = pictureCutAttributeBean.pictureInitHeightMM

        openPictureCuttingEqual(
            dataType,
            id,
            picturePath,
            pictureLineArtPath,
            originalImageMode,
            pictureWidthMM,
            pictureHeightMM,
            pictureInitWidthMM,
            pictureInitHeightMM,
            lineArtDetail,
            lineArtClean,
            lineArtWidth,
            rowCount,
            columnCount
        )
    }

    @ReactMethod
    fun pictureCuttingEqual() {
        DataReportUtils.report("ImageCutEqual")

        PermissionsUtil.reqStorageCameraPermissions(KtxActivityManger.currentShowActivity as Context) { _, all ->
            if (all) {
                PictureSelectionUtil.openFreedomToEditPictureSelection(
                    KtxActivityManger.currentShowActivity as Context,
                    1
                )
                    .forResult(7, 1, object :
                        OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                val media = result[0]
                                PictureSelectionUtil.analyticalSelectResults(result)
                                // Starts equal cutting from a fresh image with no template data.
                                // The trailing five 1s take the line-art and grid positions used
                                // in openPictureCuttingEqualWithData, so the grid starts as 1 row
                                // by 1 column.
                                openPictureCuttingEqual(
                                    "",
                                    "",
                                    media.availablePath,
                                    "",
                                    false,
                                    UnitManager.px2mm(media.width),
                                    UnitManager.px2mm(media.height),
                                    UnitManager.px2mm(media.width),
                                    UnitManager.px2mm(media.height),
                                    1,
                                    1,
                                    1,
                                    1,
                                    1
                                )
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    @ReactMethod
    fun pdfPrint() {
        openPdfDocumentList()
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun pdfPrintWithData(data: ReadableMap) {
        val dataJson = data.getArray("data").toString()
        val array = JSONArray(dataJson)
        // The data array is turned into a list of PDF paths and shown as a paged preview marked as
        // coming from PDF printing.
        val pdfPrintPathList = TemplateDataParsingHelp.getPdfPrintPathList(array)
        openPrintPreview(
            pdfPrintPathList,
            PrintPreviewActivity.PREVIEW_TYPE.VIEWPAGER,
            PrintPreviewActivity.FROM_TYPE.PDF_PRINT
        )
    }

    @ReactMethod
    fun updateStatueBar(isLight: Boolean) {
        // Returns when no activity is visible; the sequence is not advanced in that case.
        val activity = KtxActivityManger.currentShowActivity ?: return
        // Each call takes a new sequence number. For example, calls with false and then true get 1
        // and 2; any pending delayed apply from call 1 sees that the counter now reads 2 and
        // skips.
        val requestSeq = statusBarRequestSeq.incrementAndGet()
        lastRequestedIsLight = isLight
        // Window changes must run on the UI thread, and the bridge calls this method on another
        // thread.
        activity.runOnUiThread {
            try {
                // A finishing or destroyed activity is left untouched.
                if (activity.isFinishing || activity.isDestroyed) {
                    return@runOnUiThread
                }

                applyStatusBarStyle(activity, isLight, requestSeq)
                val decorView = activity.window?.decorView
                if (decorView != null) {
                    // Apply again on the following frames, or once the decor view gets attached
                    if (decorView.isAttachedToWindow) {
                        decorView.post { applyStatusBarStyle(activity, isLight, requestSeq) }
                        // The 200 ms repeat covers style changes the activity may make a moment
                        // later; the sequence check turns it into a no-op once a newer call has
                        // arrived.
                        decorView.postDelayed({ applyStatusBarStyle(activity, isLight, requestSeq) }, 200)
                    } else {
                        decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                // Removing itself on the first attach makes the listener fire only
                                // once per call.
                                v.removeOnAttachStateChangeListener(this)
                                v.post { applyStatusBarStyle(activity, isLight, requestSeq) }
                                v.postDelayed({ applyStatusBarStyle(activity, isLight, requestSeq) }, 200)
                            }

                            override fun onViewDetachedFromWindow(v: View) {}
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the status bar transparent and lays content out behind it. isLight selects light
     * icons: it clears the light-status-bar appearance, and false sets it so the icons draw dark.
     */
    private fun applyStatusBarStyle(activity: Activity, isLight: Boolean, requestSeq: Int) {
        // Skip requests superseded by a newer updateStatueBar call
        if (requestSeq != statusBarRequestSeq.get()) {
            return
        }
        val window = activity.window ?: return
        // Drawing the system bar background is needed for the transparent statusBarColor to show;
        // clearing translucency prevents a system scrim from appearing.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30, the insets controller sets only the light-status-bar bit, because the
            // mask passed is that bit, and other appearance bits are left as they are.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsAppearance(
                if (isLight) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Before API 30, the same result comes from systemUiVisibility flags. The layout flags
            // extend content under the status bar, and the light flag is set or cleared while the
            // existing flags are kept.
            var flags = window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = if (isLight) {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    companion object {
        /**
         * The counter lives in the companion object, so every instance of this module shares it,
         * and a request from one instance makes older pending applies from any instance stale.
         */
        private val statusBarRequestSeq = AtomicInteger(0)
        /**
         * Written on each updateStatueBar call with the most recently requested value; volatile
         * keeps the write visible to the UI thread.
         */
        @Volatile
        private var lastRequestedIsLight: Boolean = true
    }
}
