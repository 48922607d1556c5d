/*
 * Data binding adapter that loads an image path or address into an ImageView. The placeholder
 * drawable shows while loading and on failure, and the image can be cropped to a circle.
 */
package com.jalvemex.base.ext.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.jalvemex.base.R

/**
 * 加载本地路径或网络地址的图片
 *
 * A null or empty path shows only the placeholder.
 */
@BindingAdapter(value = ["loadPicturePath", "circleCrop"], requireAll = false)
fun loadPicturePath(imageView: ImageView, path: String?, circleCrop: Boolean = false) {
    var request = Glide.with(imageView)
        .load(path)
        .placeholder(R.drawable.icon_placeholder)
        .error(R.drawable.icon_placeholder)
    if (circleCrop) {
        request = request.circleCrop()
    }
    request.into(imageView)
}
