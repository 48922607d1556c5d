package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

/**
 * 跳转到线稿生成工具界面
 * @param originalPath 纹身底稿的原图路径
 * @param lineArtPath 纹身底稿线稿的本地路径
 * @param lineArtDetail 线稿细节度
 * @param lineArtClean 线稿干净度
 * @param lineArtWidth 线稿宽度
 * @param originalImageMode 是否处于原图模式
 * @param widthPx 图片的据宽度
 * @param heightPx 图片的据高度
 * @param launcher 用于接收返回参数的实例
 * @see INTENT_KEY_PATH 原图路径
 * @see INTENT_KEY_LINE_ART_DETAIL 线稿细节度，int
 * @see INTENT_KEY_LINE_ART_CLEAN 线稿干净度，int
 * @see INTENT_KEY_LINE_ART_WIDTH 线稿线宽度，int
 * @see INTENT_KEY_ORIGINAL_IMAGE_MODE 是否处于原图模式，boolean
 */
fun openLineArt(
    originalPath: String, lineArtPath: String?, lineArtDetail: Int, lineArtClean: Int, lineArtWidth: Int,
    originalImageMode: Boolean?, widthPx: Int, heightPx: Int, launcher: ActivityResultLauncher<Intent>? = null,
    applyAllFunctionVisible: Boolean = true,
    applyAllFunction: Boolean = false,
) {
    // Nothing is opened when no activity is currently showing.
    KtxActivityManger.currentShowActivity?.let {
        Intent(it, LineArtActivity::class.java).apply {
            putExtra(LineArtActivity.INTENT_KEY_PATH, originalPath)
            putExtra(LineArtActivity.INTENT_KEY_LINE_ART_PATH, lineArtPath)
            putExtra(LineArtActivity.INTENT_KEY_LINE_ART_DETAIL, lineArtDetail)
            putExtra(LineArtActivity.INTENT_KEY_LINE_ART_CLEAN, lineArtClean)
            putExtra(LineArtActivity.INTENT_KEY_LINE_ART_WIDTH, lineArtWidth)
            // originalImageMode may be null; the receiving screen reads a missing or null value as
            // false.
            putExtra(LineArtActivity.INTENT_KEY_ORIGINAL_IMAGE_MODE, originalImageMode)
            // Sizes are passed as floats because LineArtActivity reads them with getFloatExtra; an
            // Int extra would fall back to 0.
            putExtra(LineArtActivity.INTENT_KEY_WIDTH_PX, widthPx.toFloat())
            putExtra(LineArtActivity.INTENT_KEY_HEIGHT_PX, heightPx.toFloat())
            putExtra(LineArtActivity.INTENT_KEY_APPLY_ALL_VISIBLE, applyAllFunctionVisible)
            putExtra(LineArtActivity.INTENT_KEY_APPLY_ALL, applyAllFunction)
        }.also { intent ->
            launcher?.run {
                launch(intent)
            } ?: it.startActivity(intent)
        }
    }
}
