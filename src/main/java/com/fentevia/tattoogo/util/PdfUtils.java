/*
 * Renders pages of a PDF file to bitmaps through Pdfium. The constructor opens the document at
 * once and records its page count, and isLoaded reports whether that worked. pdfToImage renders
 * one page per call at the page's own size and records that size for the width and height getters.
 * close releases the document, after which rendering returns null. Rendering and close both lock
 * the instance, so a page is never rendered while the document closes.
 */
package com.fentevia.tattoogo.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.core.base.CoreApplication;
import com.core.util.ObjectUtils;
import com.pelsavia.pdfium.Pdfium;

import java.io.File;
import java.io.FileNotFoundException;

public class PdfUtils {
    private Pdfium mPdfium;
    private RecyclerBitmapLruCache<Integer, Bitmap> mBitmapLruCahe = new RecyclerBitmapLruCache<>();
    private String mPdfPath;
    private int mPdfPagesCount;
    private int mSinglePicWidthPx;
    private int mSinglePicHeightPx;

    public PdfUtils(String mPdfPath) {
        this.mPdfPath = mPdfPath;
        initHigh();
    }

    private void initHigh() {
        try {
            mPdfium = new Pdfium();
            // Opens the file read-only as a file URI through the application's content resolver.
            ParcelFileDescriptor pfd = CoreApplication.getInstance().getContentResolver().openFileDescriptor(Uri.fromFile(new File(mPdfPath)), "r");
            mPdfium.newDocument(pfd);
            mPdfPagesCount = mPdfium.getPageCount();
            mBitmapLruCahe.evictAll();
        } catch (FileNotFoundException e) {
            // On a missing file, mPdfium becomes null and the page count stays 0, so isLoaded is
            // false and every page request returns null.
            e.printStackTrace();
            mPdfium = null;
        }
    }

    public boolean isLoaded() {
        return mPdfium != null;
    }

    public synchronized void close() {
        mBitmapLruCahe.evictAll();
        if (ObjectUtils.isNotEmpty(mPdfium)) {
            try {
                mPdfium.closeDocument();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Clears the reference even if closeDocument throws, so later calls see the
                // document as closed.
                mPdfium = null;
            }
        }
    }

    public Bitmap pdfToImage(int pageNum) {
        return pdfToImageHigh(pageNum, mBitmapLruCahe);
    }

    private Bitmap pdfToImageHigh(int index, RecyclerBitmapLruCache<Integer, Bitmap> bitmapLruCache) {
        Bitmap bitmap = null;
        // Page indexes are 0-based: with 3 pages, indexes 0 to 2 render and 3 returns null.
        if (index < 0 || index >= mPdfPagesCount) {
            return bitmap;
        }
        synchronized (this) {
            // close may have run since the page count was read.
            if (mPdfium == null) {
                return bitmap;
            }
            // The page is opened before its size is read and closed after rendering. An ARGB_8888
            // bitmap uses 4 bytes per pixel, so a 600x800 page takes 1,920,000 bytes.
            mPdfium.openPage(index);
            int width = mPdfium.getPageWidth(index);
            int height = mPdfium.getPageHeight(index);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mPdfium.renderPageBitmap(bitmap,index, 0, 0, width, height, true, false);
            // These sizes describe only the last page rendered and stay 0 until the first render.
            mSinglePicWidthPx = bitmap.getWidth();
            mSinglePicHeightPx = bitmap.getHeight();
            Log.d("TAG123", "PdfUtils BITMAP W=" + bitmap.getWidth() + " H=" + bitmap.getHeight());
            mPdfium.closePage(index);
        }
        return bitmap;
    }

    public int getPdfPagesCount() {
        return mPdfPagesCount;
    }

    public int getSinglePicWidthPx() {
        return mSinglePicWidthPx;
    }

    public int getSinglePicHeightPx() {
        return mSinglePicHeightPx;
    }

    public void clearCacheBitmap() {
        mBitmapLruCahe.evictAll();
    }

}
