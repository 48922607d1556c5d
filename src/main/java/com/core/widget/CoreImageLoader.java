/*
 * Wraps Glide behind static helpers that load a URL, resource id or Bitmap into an ImageView with
 * a fixed mix of placeholder, sizing and shape transformations. Round, rounded-corner, rotated and
 * center-cropped variants all start from glide(), which is bound to the application instance, so
 * no helper needs an Activity. The Noflash variant delivers the result through its own target, and
 * download() fetches a file synchronously. The static methods hold no state of their own.
 */
package com.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.core.R;
import com.core.base.CoreApplication;
import com.core.util.ObjectUtils;
import com.dylanvann.fastimage.GlideApp;
import com.dylanvann.fastimage.GlideRequest;
import com.dylanvann.fastimage.GlideRequests;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Glide 图片加载工具
 */
public class CoreImageLoader {
    /** Protocol for file system access */
    protected static final String FILE        = "file://";
    /** Protocol for Android resource system access */
    protected static final String ANDROID_RESOURCE = "android.resource://";
    /** Suffix for directory URIs */
    protected static final String SEPARATOR   = "/";

    private static final int placeHolderColor = R.color.page_color_gray;

    private int placeHolder = placeHolderColor;
    private GlideRequest<Drawable> glideRequest;
    private WeakReference<ImageView> imageViewWeakReference;
    private String url;

    /**
     * 简单的资源图片加载
     *
     * @param url
     * @param imageView
     */
    public static void load(String url, final ImageView imageView) {
        // When ObjectUtils reports the url as empty, the method returns without starting a
        // request, so whatever the ImageView already shows stays in place.
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        glide().load(url).placeholder(placeHolderColor).dontAnimate().into(imageView);
    }

    public static void load(String rs, int placeHolderId, final ImageView imageView) {
        // SIZE_ORIGINAL for both sides decodes the image at its source dimensions instead of
        // scaling it to the ImageView.
        glide().load(rs).placeholder(placeHolderId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).dontAnimate()
                .into(imageView);
    }

    public static void load(int resourceId, ImageView imageView) {
        glide().load(resourceId).placeholder(placeHolderColor).into(imageView);
    }

    public static void loadCircle(int resourceId, ImageView imageView) {
        glide().load(resourceId).placeholder(placeHolderColor).centerCrop()
                .transforms(new CropCircleTransformation()).dontAnimate().into(imageView);
    }

    public static void loadCircle(String url, int placeHolderId, final ImageView imageView) {
        glide().load(url)
                .placeholder(placeHolderId).centerCrop().transforms(new CropCircleTransformation()).dontAnimate()
                .into(imageView);
    }

    public static void loadCircleNoflash(String url, int placeHolderId, final ImageView imageView) {
        glide().load(url)
                .placeholder(placeHolderId).centerCrop().transforms(new CropCircleTransformation()).dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * 拍题收集图片详情页收集图片时
     * 图片ImageViewUI的处理
     *
     * @param url       图片资源
     * @param roundPixel 圆角幅度
     * @param degrees   旋转角度
     * @param imageView  所处ImageViewUI载体
     */
    public static void loadTakeQuestionPhotoCollectionImageViewUI(final String url,
                                                                  final int roundPixel,
                                                                  final int degrees,
                                                                  final ImageView imageView) {
        // MultiTransformation runs its parts in the listed order: center crop, then
        // RotateTransformation by degrees, then corners of radius roundPixel with a 0 margin. The
        // rounding therefore applies to the rotated result.
        MultiTransformation multi =
                new MultiTransformation(new CenterCrop(),
                        new RotateTransformation(degrees),
                        new RoundedCornersTransformation(roundPixel, 0));

        glide().load(url)
                .placeholder(imageView.getDrawable())
                .apply(bitmapTransform(multi))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 拍搜页面，识别成功获取Item对象，绑定数据时加载照片到预览控件上
     * 图片ImageViewUI的处理
     *
     * @param queBitmap 图片资源
     * @param roundPixel  圆角幅度
     * @param degrees   旋转角度
     * @param imageView   所处ImageViewUI载体
     */
    public static void loadHandleTakeQuestionPhotoItemImageViewUI(
            final Bitmap queBitmap,
            final int roundPixel,
            final int degrees,
            final ImageView imageView) {

        // This uses the same crop, rotate and round chain as the URL variant, but the source is an
        // in-memory Bitmap.
        MultiTransformation multi =
                new MultiTransformation(new CenterCrop(),
                        new RotateTransformation(degrees),
                        new RoundedCornersTransformation(roundPixel, 0));

        glide().load(queBitmap)
                .placeholder(imageView.getDrawable())
                .apply(bitmapTransform(multi))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 获取圆角图像
     *
     * @param imgUrl
     * @param roundPixel
     * @param imageView
     */
    public static void loadRoundedCorners(String imgUrl, final int roundPixel, ImageView imageView) {
        // Center crop runs first and Glide's own RoundedCorners runs second, so the corners are
        // cut from the cropped, view-sized image.
        glide().load(imgUrl)
                .placeholder(placeHolderColor)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(roundPixel)))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 获取圆角图像(自定义圆角数)
     *
     * @param imgUrl
     * @param roundPixel
     * @param imageView
     */
    public static void loadCorners(String imgUrl, final int roundPixel, ImageView imageView) {
        // With no crop step, the corners are rounded on the image as decoded, and its aspect ratio
        // is kept.
        glide().load(imgUrl)
                .placeholder(placeHolderColor)
                .transforms(new RoundedCornersTransformation(roundPixel, 0))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 获取圆角图像(自定义圆角位置)
     *
     * @param url
     * @param roundPixels
     * @param cornerType
     * @param imageView
     */
    public static void loadCorners(String url, int roundPixels, RoundedCornersTransformation.CornerType cornerType, ImageView imageView) {
        // cornerType limits rounding to the chosen corners, while the other corners stay square.
        glide().load(url)
                .placeholder(placeHolderColor)
                .transforms(new RoundedCornersTransformation(roundPixels, 0, cornerType))
                .dontAnimate()
                .into(imageView);
    }

    public static void loadWithCenterCrop(String url, int width, int height, ImageView imageView) {
        // override fixes the decode size at width by height, and centerCrop then fills that exact
        // box, trimming the overflow.
        glide().load(url)
                .placeholder(placeHolderColor)
                .dontAnimate()
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }

    public static void load(String url, int width, int height, ImageView imageView) {
        glide().load(url)
                .placeholder(placeHolderColor)
                .dontAnimate()
                .override(width, height)
                .into(imageView);
    }

    /**
     * 载入图片并转为圆形
     *
     * @param url
     * @param imageView
     */
    public static void loadCircle(String url, ImageView imageView) {
        // Delegates to the three-argument overload with the shared placeholder colour.
        loadCircle(url, placeHolderColor, imageView);
    }

    public static void loadRotateCorners(String url, ImageView imageView, float degrees, int roundPixel) {

        // This chain rounds first and rotates second, the reverse of the photo helpers above. It
        // also sets no placeholder and keeps Glide's default animation.
        glide().load(url)
                .transform(new RoundedCornersTransformation(roundPixel, 0), new RotateTransformation(degrees))
                .into(imageView);

    }


    /**
     * 载入图片并通过给定的角度属性完成旋转
     *
     * @param url
     * @param imageView
     * @param degrees
     */
    public static void loadRotate(String url, ImageView imageView, float degrees) {
        glide().load(url)
                .apply(bitmapTransform(new RotateTransformation(degrees)))
                .into(imageView);
    }

    /**
     * 获取完成Glide初始化的GlideRequestManager
     *
     * @return
     */
    public static GlideRequests glide() {
        // A request manager tied to the application context does not follow any Activity or
        // Fragment lifecycle, so its requests are not paused or cleared when a screen stops.
        return GlideApp.with(CoreApplication.getInstance());
    }

    public static GlideRequests glide(Context context) {
        // Ties requests to the given context's lifecycle instead of the application's.
        return GlideApp.with(context);
    }

    /**
     * 获取中心裁剪图像
     *
     * @param imgUrl
     * @param roundPixel
     * @param type
     * @param imageView
     */
    public static void loadCornersWithCenterCrop(String imgUrl, final int roundPixel, final RoundedCornersTransformation.CornerType type, ImageView
            imageView) {
        // The center crop makes the image fill the view before only the corners named by type are
        // rounded.
        glide().load(imgUrl)
                .placeholder(placeHolderColor)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(roundPixel, 0, type))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Bitmap overload of the crop-then-round chain; the parameter holds a Bitmap, not a URL.
     */
    public static void loadCornersWithCenterCrop(Bitmap imgUrl, final int roundPixel, ImageView imageView) {
        glide().load(imgUrl)
                .placeholder(placeHolderColor)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(roundPixel, 0))
                .dontAnimate()
                .into(imageView);
    }

    public static void loadCornersWithCenterCrop(String imgUrl, final int roundPixel, ImageView imageView) {
        glide().load(imgUrl)
                .placeholder(placeHolderColor)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(roundPixel, 0))
                .dontAnimate()
                .into(imageView);
    }


    /**
     * 图片下载，请求同步，返回请求图片的url下载后本地对应的File
     *
     * @param url 请求下载的url
     * @return 图片对应的本地File
     */
    public static File download(String url) {
        try {
            // submit().get() blocks the calling thread until Glide has stored the file in its
            // cache or the request fails.
            return glide().downloadOnly().load(url).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns null when the download fails or the waiting thread is interrupted, so callers
        // must check before using the file.
        return null;
    }
}
