/*
 * Opens the device connection screen from whichever activity is currently shown, passing skipType
 * as an extra; when a launcher is given it is used, so the caller gets the result.
 */
@file:JvmName("BleDeviceConnectionActivityKt")

package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

/**
 * 打开设备连接界面
 * @param launcher 不为空时通过它启动界面，否则直接 startActivity
 * @param skipType Int 跳转方式，为 0 时标题栏调用 hideSkippedBtn(true)，点击返回时会发送跳过事件
 * */
fun openDeviceConnection(launcher: ActivityResultLauncher<Intent>? = null, skipType: Int = 1) {
    // If no activity is currently shown, nothing is opened.
    KtxActivityManger.getCurrentShowActivity()?.also {
        val intent = Intent(it, BleDeviceConnectionActivity::class.java)
        intent.putExtra("INTENT_KEY_SKIP_TYPE",skipType)
        launcher?.run {
            launch(intent)
        } ?: run {
            it.startActivity(intent)
        }
    }
}
