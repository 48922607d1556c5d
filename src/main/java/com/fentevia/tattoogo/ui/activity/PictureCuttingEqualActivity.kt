package com.fentevia.tattoogo.ui.activity

import android.content.Intent

import com.jalvemex.base.ext.lifecycle.KtxActivityManger

/**
 * 等分切图页面
 * 功能：将图片等分切割，支持预览、下载、保存操作
 */

/**
 * 跳转到等分切图页面
 * 
 * @param type 本地图片数据类型
 * @param id 本地图片切割ID
 * @param path 图片路径
 * @param lineArtpath 线稿图片路径
 * @param originalMode 原始模式
 * @param widthMM 宽度（毫米）
 * @param heightMM 高度（毫米）
 * @param initWidthMM 初始宽度（毫米）
 * @param initHeightMM 初始高度（毫米）
 * @param initLineDetail 线条细节参数
 * @param initLineClean 线条清洁参数
 * @param initLineWidth 线条宽度参数
 * @param rowCount 行数
 * @param columnCount 列数
 */
fun openPictureCuttingEqual(
    type: String,
    id: String,
    path: String,
    lineArtpath: String,
    originalMode: Boolean,
    widthMM: Float,
    heightMM: Float,
    initWidthMM: Float,
    initHeightMM: Float,
    initLineDetail: Int,
    initLineClean: Int,
    initLineWidth: Int,
    rowCount: Int,
    columnCount: Int
) {
    // Launches from the currently shown activity; with none shown the call does nothing.
    val startActivity = KtxActivityManger.currentShowActivity
    if(startActivity!=null){
        // No new-task flag is needed because the context is an activity.
        val intent = Intent(startActivity, PictureCuttingEqualActivity::class.java)
        intent.putExtra("localPictureDataType", type)
        intent.putExtra("localPictureCutId", id)
        intent.putExtra("path", path)
        // The parameter lineArtpath is stored under the key lineArtPath.
        intent.putExtra("lineArtPath", lineArtpath)
        // The key is "orginalMode" exactly; the receiving side must read that same string.
        intent.putExtra("orginalMode", originalMode)
        // Stored as float extras, so they must be read back as floats, not doubles.
        intent.putExtra("widthMM", widthMM)
        intent.putExtra("heightMM", heightMM)
        intent.putExtra("initWidthMM", initWidthMM)
        intent.putExtra("initHeightMM", initHeightMM)
        intent.putExtra("initLineDetail", initLineDetail)
        intent.putExtra("initLineClean", initLineClean)
        intent.putExtra("initLineWidth", initLineWidth)
        intent.putExtra("rowCount", rowCount)
        intent.putExtra("columnCount", columnCount)
        startActivity.startActivity(intent)
    }

}
