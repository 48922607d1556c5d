/*
 * Compresses picked images for the picture selector by handing the source URIs to Luban. Each
 * result goes back through the selector's key-value callback as the original path paired with the
 * compressed file path, or with null on failure. Luban runs the rename, filter and listener hooks
 * set here for each file.
 */
package com.fentevia.tattoogo.util;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The ignoreBy value sets Luban's size threshold below which a file is left uncompressed.
        Luban.with(context)
                .load(source)
                .ignoreBy(10 * 1024)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Keeps the source extension, or uses ".jpg" when the path has no dot. For
                        // example, "photo.png" becomes a CMP_-prefixed name from
                        // DateUtils.getCreateFileName plus ".png".
                        int indexOf = filePath.lastIndexOf(".");
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // A local image path is always compressed. Any other path is compressed
                        // unless it looks like a GIF.
                        if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                            return true;
                        }
                        return !PictureMimeType.isUrlHasGif(path);
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // A result is reported only when the caller supplied a callback.
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // A null compressed path tells the selector that this source failed.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
