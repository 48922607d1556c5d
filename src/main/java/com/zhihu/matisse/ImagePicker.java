/*
 * Builds and launches the Matisse image chooser in several fixed configurations. Most entry points
 * first request external-storage permission through CorePermissionsUtil and configure and start
 * the chooser only inside onGranted, so the launch is asynchronous and nothing opens when
 * permission is refused; puzzleImagePicker skips that request. The short overloads funnel into a
 * few full methods that fill in defaults. Every launch uses request code 98, image-only content,
 * portrait orientation, the Glide4Engine loader and the shared file-provider authority, so one
 * result handler can serve all of them.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.core.util.ActivityUtils;
import com.core.util.CorePermissionsUtil;
import com.core.util.ToastUtils;
import com.zhihu.matisse.engine.Glide4Engine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class ImagePicker {

    /**
     * Default for the capture flag in the Activity overloads; true adds a camera entry to the
     * chooser.
     */
    private static final boolean DEFAULT_CAPTURE = true;
    /**
     * Public so callers can pass the same compression default that the Activity overloads use.
     */
    public static final boolean DEFAULT_COMPRESS = false;

    /**
     * Authority handed to every CaptureStrategy for camera shots; it has to match a FileProvider
     * authority declared in the app manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.fentevia.tattoogo.fileprovider";

    /* 选择图片 */
    public static void pickImage(Activity activity) {
        // Single pick: a cap of 1, then from 0 and the default flags through the overload chain.
        pickImages(activity, 1);
    }

    public static void pickImage(Fragment fragment) {
        // Goes through pickImages(Fragment, int, int) with from 0, so the result is delivered to
        // the fragment rather than to its Activity.
        pickImages(fragment, 1);
    }

    /* 选择多张图片 */
    public static void pickImages(Activity activity, int maxSelectable) {
        // Fills in from = 0, no compression and camera capture enabled.
        pickImages(activity, maxSelectable, 0, DEFAULT_COMPRESS, DEFAULT_CAPTURE);
    }

    /* 选择多张图片 */
    public static void pickImages(Fragment fragment, int maxSelectable) {
        pickImages(fragment, maxSelectable, 0);
    }

    /* 选择多张图片 */
    public static void pickImages(Activity activity, int maxSelectable, int from) {
        // Same defaults as the two-argument form, but keeps the caller's from value.
        pickImages(activity, maxSelectable, from, DEFAULT_COMPRESS, DEFAULT_CAPTURE);
    }

    /* 选择多张图片 */
    public static void pickImages(Activity activity, int maxSelectable, int from, boolean compression, boolean capture) {
        // The chooser is configured inside onGranted, so it opens only after the permission
        // callback and never when storage access is refused.
        CorePermissionsUtil.requestExternalStoragePermissions(activity, new CorePermissionsUtil.PermissionsListener() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {

                // Matisse.from(activity) makes this Activity the receiver of request code 98;
                // maxSelectable caps how many images can be ticked, while maxOriginalSize stays at
                // 10 whatever the cap is.
                Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(capture)
                        .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER_AUTHORITY))
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .showSingleMediaType(true)
                        .originalEnable(false)
                        .compression(compression)
                        .backup(true)
                        .from(from)
                        .maxOriginalSize(10)
                        .forResult(98);

            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean never) {
                // Denial only shows a short toast; nothing is launched and no result for request
                // code 98 arrives.
                ToastUtils.showShort(com.core.R.string.permissions_storage_hint);
            }
        });
    }

    /* 笔记选择图片 */
    public static void NotePickImages(Activity activity, int maxSelectable, int from) {
        // Same flow as pickImages, but capture and compression are fixed, maxOriginalSize follows
        // maxSelectable, and ratio filtering is switched on with a ratio of 7.
        CorePermissionsUtil.requestExternalStoragePermissions(activity, new CorePermissionsUtil.PermissionsListener() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {
                Matisse.from(activity)
                        .choose(MimeType.ofImage())//照片视频全部显示MimeType.allOf()
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER_AUTHORITY))
                        .maxSelectable(maxSelectable)//最大选择数量
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向。
                        .thumbnailScale(0.85f)//缩放比例
                        .imageEngine(new Glide4Engine())    //使用Glide的加载引擎
                        .showSingleMediaType(true)//选择图片或者视频 不同时显示
                        .originalEnable(false)//配置用户是否可以选择"原始"图像
                        .compression(false)
                        .backup(true)
                        .from(from)
                        .maxOriginalSize(maxSelectable)
                        .isFilterRatio(true) // 屏蔽宽高比有问题的图片
                        .filterRatio(7)
                        .forResult(98);   //requestCode为调用startActivityForResult的请求码
            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean never) {
                ToastUtils.showShort(com.core.R.string.permissions_storage_hint);
            }
        });
    }

    /* 选择多张图片 */
    public static void pickImages(Fragment fragment, int maxSelectable, int from) {
        // Permission is requested against the fragment's host Activity, but the chooser starts
        // from the fragment, so the fragment receives code 98; capture and compression are fixed
        // here rather than passed in.
        CorePermissionsUtil.requestExternalStoragePermissions(fragment.getActivity(), new CorePermissionsUtil.PermissionsListener() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {

                // fragment.getResources() requires the fragment to still be attached when
                // onGranted fires.
                Matisse.from(fragment)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER_AUTHORITY))
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .showSingleMediaType(true)
                        .originalEnable(false)
                        .compression(false)
                        .backup(true)
                        .from(from)
                        .maxOriginalSize(10)
                        .forResult(98);

            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean never) {
                ToastUtils.showShort(com.core.R.string.permissions_storage_hint);
            }
        });
    }

    /* 拼图专用筛选*/
    public static void puzzleImagePicker(Activity activity, int from, int selectMaxCount) {
        // Runs with no permission request and uses the top Activity rather than the activity
        // argument, so results go to whatever Activity is on top. selectMaxCount sets both the
        // selection cap and the originals limit.
        Matisse.from(ActivityUtils.getTopActivity())
                .choose(MimeType.ofImage())//照片视频全部显示MimeType.allOf()
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER_AUTHORITY))
                .maxSelectable(selectMaxCount)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(ActivityUtils.getTopActivity().getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向。
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new Glide4Engine())    //使用Glide的加载引擎
                .showSingleMediaType(true)//选择图片或者视频 不同时显示
                .setOnSelectedListener((uriList, pathList) -> {
                })
                .originalEnable(false)//配置用户是否可以选择"原始"图像
                .compression(false)
                .backup(true)
                .isFilterRatio(true) // 屏蔽宽高比有问题的图片
                .filterRatio(2.5f)
                .from(from)
                .maxOriginalSize(selectMaxCount)
                .setOnCheckedListener(isChecked -> {
                })
                .forResult(98); //requestCode为调用startActivityForResult的请求码

    }

    /* 问题回答专用筛选*/
    public static void takeQuestionPickImage(Activity activity, int from, int maxOriginalSize) {
        // Permission is requested for the given activity, yet the chooser starts from
        // ActivityUtils.getTopActivity(), so the result goes to whichever Activity is on top when
        // the grant arrives.
        CorePermissionsUtil.requestExternalStoragePermissions(activity, new CorePermissionsUtil.PermissionsListener() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean all) {
                // No maxSelectable call here, so the builder's own default cap applies; capture is
                // off, the GIF filter gets 320, 320 and 5 * 1024 * 1024 = 5,242,880, and the ratio
                // filter uses 2.5.
                Matisse.from(ActivityUtils.getTopActivity())
                        .choose(MimeType.ofImage())//照片视频全部显示MimeType.allOf()
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER_AUTHORITY))
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(ActivityUtils.getTopActivity().getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向。
                        .thumbnailScale(0.85f)//缩放比例
                        .imageEngine(new Glide4Engine())    //使用Glide的加载引擎
                        .showSingleMediaType(true)//选择图片或者视频 不同时显示
                        .setOnSelectedListener((uriList, pathList) -> {
                        })
                        .originalEnable(false)//配置用户是否可以选择"原始"图像
                        .compression(false)
                        .backup(true)
                        .isFilterRatio(true) // 屏蔽宽高比有问题的图片
                        .filterRatio(2.5f)
                        .from(from)
                        .maxOriginalSize(maxOriginalSize)
                        .setOnCheckedListener(isChecked -> {
                        })
                        .forResult(98); //requestCode为调用startActivityForResult的请求码
            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean never) {
                ToastUtils.showShort(com.core.R.string.permissions_storage_hint);
            }
        });
    }
}
