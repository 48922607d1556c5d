/*
 * Holds the settings of one picture element: the source path and its pixel size, brightness and
 * contrast, the line-art path and its three settings, the original-image mode, a width-to-height
 * ratio, and slots for previews and for a picture restored from the network. The nested Builder
 * supplies defaults that its build() passes to the public constructor, which copies eleven fields.
 * The two preview paths, downloadUrl and imageData are not in the builder; they start null and
 * change only through their setters, and downloadUrl and imageData have setters only.
 */
package com.fentevia.tattoogo.entity.drawingboard;

import java.io.Serializable;

public class PictureLabelAttributeBean implements Serializable {

    String originalPath;
    /**
     * Builder leaves both at 0 unless set.
     */
    int originalImageWidthPx; //图片本身的大小
    int originalImageHeightPx;


    int brightness;
    int contrast;
    String lineArtPath;
    String preTattooBitmapPath; //预留-- 预览
    String preTattooResultBitmapPath; //预留-- 效果预览
    int lineArtDetail;
    int lineArtClean;
    int lineArtWidth;
    Boolean originalImageMode;
    /**
     * Set on its own and not computed from originalImageWidthPx and originalImageHeightPx here, so
     * a 400×200 image has ratio 2 only if a caller sets 2; Builder default is 1.
     */
    float whAspectRatio;
    /**
     * Where a restored picture came from and its inline data; set when a saved design's network
     * picture is fetched to a local file.
     */
    String downloadUrl;
    String imageData;


    /**
     * Copies the eleven builder fields; the preview paths, downloadUrl and imageData keep null.
     */
    public PictureLabelAttributeBean(Builder builder) {
        originalPath = builder.originalPath;
        lineArtPath = builder.lineArtPath;
        originalImageWidthPx = builder.originalImageWidthPx;
        originalImageHeightPx = builder.originalImageHeightPx;

        brightness = builder.brightness;
        contrast = builder.contrast;
        lineArtDetail = builder.lineArtDetail;
        lineArtClean = builder.lineArtClean;
        lineArtWidth = builder.lineArtWidth;
        originalImageMode = builder.originalImageMode;
        whAspectRatio = builder.whAspectRatio;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }


    public int getOriginalImageWidthPx() {
        return originalImageWidthPx;
    }

    public void setOriginalImageWidthPx(int originalImageWidthPx) {
        this.originalImageWidthPx = originalImageWidthPx;
    }

    public int getOriginalImageHeightPx() {
        return originalImageHeightPx;
    }

    public void setOriginalImageHeightPx(int originalImageHeightPx) {
        this.originalImageHeightPx = originalImageHeightPx;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getLineArtDetail() {
        return lineArtDetail;
    }

    public void setLineArtDetail(int lineArtDetail) {
        this.lineArtDetail = lineArtDetail;
    }

    public int getLineArtClean() {
        return lineArtClean;
    }

    public void setLineArtClean(int lineArtClean) {
        this.lineArtClean = lineArtClean;
    }

    public int getLineArtWidth() {
        return lineArtWidth;
    }

    public void setLineArtWidth(int lineArtWidth) {
        this.lineArtWidth = lineArtWidth;
    }

    /**
     * Returns the boxed field, so unboxing it where it was never set throws NullPointerException.
     */
    public Boolean isOriginalImageMode() {
        return originalImageMode;
    }

    // Lets Kotlin callers write bean.originalImageMode
    public Boolean getOriginalImageMode() {
        return originalImageMode;
    }

    public void setOriginalImageMode(Boolean originalImageMode) {
        this.originalImageMode = originalImageMode;
    }

    public String getLineArtPath() {
        return lineArtPath;
    }

    public void setLineArtPath(String lineArtPath) {
        this.lineArtPath = lineArtPath;
    }


    public String getPreTattooBitmapPath() {
        return preTattooBitmapPath;
    }

    public void setPreTattooBitmapPath(String preTattooBitmapPath) {
        this.preTattooBitmapPath = preTattooBitmapPath;
    }

    public String getPreTattooResultBitmapPath() {
        return preTattooResultBitmapPath;
    }

    public void setPreTattooResultBitmapPath(String preTattooResultBitmapPath) {
        this.preTattooResultBitmapPath = preTattooResultBitmapPath;
    }

    public float getWhAspectRatio() {
        return whAspectRatio;
    }

    public void setWhAspectRatio(float whAspectRatio) {
        this.whAspectRatio = whAspectRatio;
    }

    public static class Builder {
        /**
         * An unset builder gives an empty string rather than null; setOriginalPath(null) still
         * stores null.
         */
        String originalPath = "";

        int originalImageWidthPx;
        int originalImageHeightPx;
        int brightness = 0;
        int contrast = 0;

        String lineArtPath = "";
        /**
         * Line-art detail, clean and width all default to 1 instead of 0.
         */
        int lineArtDetail = 1;
        int lineArtClean = 1;
        int lineArtWidth = 1;
        /**
         * No default, so the bean holds null unless set; the builder setter takes a primitive
         * boolean, so through the builder it can only become true or false, while the bean's own
         * setter accepts null.
         */
        Boolean originalImageMode;
        float whAspectRatio = 1f;

        public Builder() {

        }

        public PictureLabelAttributeBean build() {
            return new PictureLabelAttributeBean(this);
        }

        public Builder setOriginalPath(String originalPath) {
            this.originalPath = originalPath;
            return this;
        }

        public Builder setOriginalImageWidthPx(int originalImageWidthPx) {
            this.originalImageWidthPx = originalImageWidthPx;
            return this;
        }

        public Builder setOriginalImageHeightPx(int originalImageHeightPx) {
            this.originalImageHeightPx = originalImageHeightPx;
            return this;
        }

        public Builder setBrightness(int brightness) {
            this.brightness = brightness;
            return this;
        }

        public Builder setLineArtPath(String lineArtPath) {
            this.lineArtPath = lineArtPath;
            return this;
        }

        public Builder setContrast(int contrast) {
            this.contrast = contrast;
            return this;
        }

        public Builder setLineArtDetail(int lineArtDetail) {
            this.lineArtDetail = lineArtDetail;
            return this;
        }

        public Builder setLineArtClean(int lineArtClean) {
            this.lineArtClean = lineArtClean;
            return this;
        }

        public Builder setLineArtWidth(int lineArtWidth) {
            this.lineArtWidth = lineArtWidth;
            return this;
        }

        public Builder setOriginalImageMode(boolean originalImageMode) {
            this.originalImageMode = originalImageMode;
            return this;
        }

        public Builder setWhAspectRatio(float whAspectRatio) {
            this.whAspectRatio = whAspectRatio;
            return this;
        }
    }


}
