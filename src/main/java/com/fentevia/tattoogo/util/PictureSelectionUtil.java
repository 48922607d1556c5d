/*
 * Configures the image picker and supports its results. openFreedomToEditPictureSelection builds
 * an image-only gallery model wired to Glide loading, this package's compress and sandbox engines,
 * and a sandbox folder for camera output and queries; the caller launches it.
 * analyticalSelectResults only logs each picked LocalMedia's fields. getSandboxPath creates the
 * sandbox folder when needed and returns its path.
 */
package com.fentevia.tattoogo.util;

import android.content.Context;

import com.jalvemex.base.Ktx;
import com.jalvemex.base.util.LogUtils;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;

public class PictureSelectionUtil {

    /**
     * 解析在此选择的结果
     *
     * @param result 解析在此选择的结果
     */
    public static void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // A null or empty result logs nothing.
        if (result == null || result.isEmpty()) {
            return;
        }

        for (LocalMedia media : result) {
            LogUtils.INSTANCE.debugInfo("文件名: " + media.getFileName());
            LogUtils.INSTANCE.debugInfo("是否压缩:" + media.isCompressed());
            LogUtils.INSTANCE.debugInfo("压缩:" + media.getCompressPath());
            LogUtils.INSTANCE.debugInfo("初始路径:" + media.getPath());
            LogUtils.INSTANCE.debugInfo("绝对路径:" + media.getRealPath());
            LogUtils.INSTANCE.debugInfo("是否裁剪:" + media.isCut());
            LogUtils.INSTANCE.debugInfo("裁剪路径:" + media.getCutPath());
            LogUtils.INSTANCE.debugInfo("是否开启原图:" + media.isOriginal());
            LogUtils.INSTANCE.debugInfo("原图路径:" + media.getOriginalPath());
            LogUtils.INSTANCE.debugInfo("沙盒路径:" + media.getSandboxPath());
            LogUtils.INSTANCE.debugInfo("水印路径:" + media.getWatermarkPath());
            LogUtils.INSTANCE.debugInfo("视频缩略图:" + media.getVideoThumbnailPath());
            LogUtils.INSTANCE.debugInfo("原始宽高: " + media.getWidth() + "x" + media.getHeight());
            LogUtils.INSTANCE.debugInfo("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            // The byte size is logged in a readable unit from PictureFileUtils.
            LogUtils.INSTANCE.debugInfo("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            LogUtils.INSTANCE.debugInfo("文件时长: " + media.getDuration());
            LogUtils.INSTANCE.debugInfo("可用路径: " + media.getAvailablePath());
        }
    }

    public static PictureSelectionModel openFreedomToEditPictureSelection(Context context, int maxSelectNum) {
        // A stored language of 0 is passed on as 0; any other stored value, for example 1, becomes
        // 2.
        LangSP langSP = new LangSP();
        int lang = langSP.getLang();
        if (lang == 0) {
            lang = 0;
        } else {
            lang = 2;
        }
		// Calls getSandboxPath twice, once for camera output and once for the query folder, so the
		// folder exists before the picker opens. Without external storage, both paths are the
		// empty string.
		PictureSelectionModel selectionModel = PictureSelector.create(context)
				.openGallery(SelectMimeType.ofImage())
				.setSelectorUIStyle(new PictureSelectorStyle())
				.setImageEngine(GlideEngine.createGlideEngine())
				.setCompressEngine(new ImageFileCompressEngine())
				.setSandboxFileEngine(new MeSandboxFileEngine())
				.isAutoVideoPlay(false)//预览视频动图
				.isLoopAutoVideoPlay(false)//循环播放视频动图
				.isUseSystemVideoPlayer(false)//是否使用系统视频播放器
				.isPageSyncAlbumCount(true)//轻触相册按钮是否 同步相册列表Item总数和相册名称
				.setSelectionMode(2)//多选还是单选
				.setLanguage(lang)//国际化
				.setOutputCameraDir(getSandboxPath())//自定义相机拍摄路径
				.setQuerySandboxDir(getSandboxPath())//查询指定外部目录
				.isDisplayTimeAxis(false)//是否同步数据库,展示时间轴排序
				.isPageStrategy(true)// 是否开启分页
				.isOriginalControl(false)// 是否支持原图
				.isDisplayCamera(true)//是否显示拍照按钮
				.isFastSlidingSelect(false)//快速滑动选择
				.isWithSelectVideoImage(false)//图片和视频是否可以同选
				.isPreviewZoomEffect(true)//预览是否有缩放动画
				.isPreviewImage(true)//预览图片
				.isPreviewVideo(false)//预览视频
				.isPreviewAudio(false)//预览音频
				.isMaxSelectEnabledMask(true)//蒙层已达到最大数
				.isDirectReturnSingle(false)//选择完成是否直接返回
				.setMaxSelectNum(maxSelectNum)//最大选择数量
				.setRecyclerAnimationMode(-1)//设置RecyclerView预览动画效果
				.isGif(false)//过滤gif格式文件
                ;
        return selectionModel;
    }

    public static String getSandboxPath() {
        // getExternalFilesDir returns null when shared storage is unavailable; that case yields
        // the empty string.
        File externalFilesDir = Ktx.app.getExternalFilesDir("");
        if(externalFilesDir == null) {
            return "";
        }
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            // The returned path always ends with a separator, so callers can append a file name
            // directly.
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 过滤裁剪掉webp、gif图片格式
     *
     * @return 裁剪类型
     */
    private static String[] getNotSupportCrop() {
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }
}
