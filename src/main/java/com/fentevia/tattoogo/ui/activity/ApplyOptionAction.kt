/*
 * Dismisses the loading dialog, then sends the pending optionType to one of four actions:
 * download, print preview, line-art editing or dimension modification. It finally resets
 * optionType so the same action does not run twice.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.manager.UnitManager

fun PictureCuttingActivity.applyOptionAction() {
    // The dismissal comes before the branch, so every path hides the dialog, including -1.
    mViewModel.loadingChange.dismissDialog.postValue(true)
    when (optionType) {
        0 -> proxyClick.download()//下载
        1 -> proxyClick.printPreview()//打印机打印
        2 -> openLineArt(
            mViewModel.picturePath,
            mViewModel.pictureLineArtPath,
            mViewModel.lineArtDetail,
            mViewModel.lineArtClean,
            mViewModel.lineArtWidth,
            mViewModel.isOriginalImageMode, //判断是图片模式还是无图片
            UnitManager.mm2px(mViewModel.pictureInitWidthMM).toInt(),
            UnitManager.mm2px(mViewModel.pictureInitHeightMM).toInt(),
            lineArtLaunch,
            false
        )//打开线稿
        -1 -> {}//未选择操作
        else -> {
            // Any optionType other than -1, 0, 1 or 2 opens dimension modification.
            openDimensionModification(
                "FROM_PICTURE_CUT",//来自图片切割
                mViewModel.picturePath,
                mViewModel.pictureWidthMM,
                mViewModel.pictureHeightMM,
                mViewModel.pictureInitWidthMM,
                mViewModel.pictureInitHeightMM,
                dimensionModificationLaunch,
                800
            )//打开尺寸修改
        }
    }
    // optionType is reset after every branch, so a later call with no new selection falls into the
    // -1 branch, which does nothing.
    optionType = -1

}
