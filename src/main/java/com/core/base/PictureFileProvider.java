package com.core.base;

import androidx.core.content.FileProvider;

/**
 * @Description: 图片文件 FileProvider
 */
public class PictureFileProvider extends FileProvider {
}
