/*
 * Carries the attributes of a picture cut into a grid: source and line-art paths, three line-art
 * settings, an original-image-mode flag, current and initial millimetre sizes, and row and column
 * counts. Values go in through the nested Builder, whose fields the public constructor copies one
 * to one, twelve in all. The builder sets no defaults, so anything left unset arrives as 0 for
 * numbers and null for the paths and the mode flag. Fields are package-private, so classes in the
 * same package can read them without the getters.
 */
package com.fentevia.tattoogo.entity.drawingboard;

import java.io.Serializable;

public class PictureCutAttributeBean implements Serializable {

    String picturePath;
    String pictureLineArtPath;
    int lineArtDetail;
    int lineArtClean;
    int lineArtWidth;
    /**
     * Boxed, so null means never set; using the value from getOriginalImageMode in a boolean
     * context throws NullPointerException when it is null.
     */
    Boolean isOriginalImageMode;
    float pictureWidthMM;
    float pictureHeightMM;
    /**
     * The initial pair is set once at placement and kept apart from pictureWidthMM and
     * pictureHeightMM, which hold the current size.
     */
    float pictureInitWidthMM; //初始 到 画板上 后 记录转化后的 mm
    float pictureInitHeightMM;//初始 到 画板上 后 记录转化后的 mm
    /**
     * Both stay 0 unless the builder sets them; nothing here checks that they are positive.
     */
    int rowCount;
    int columnCount;

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Public, so calling it with a builder gives the same result as builder.build().
     */
    public PictureCutAttributeBean(Builder builder) {
        picturePath = builder.picturePath;
        pictureLineArtPath = builder.pictureLineArtPath;
        isOriginalImageMode = builder.isOriginalImageMode;
        lineArtDetail = builder.lineArtDetail;
        lineArtClean = builder.lineArtClean;
        lineArtWidth = builder.lineArtWidth;
        pictureWidthMM = builder.pictureWidthMM;
        pictureHeightMM = builder.pictureHeightMM;
        pictureInitWidthMM = builder.pictureInitWidthMM;
        pictureInitHeightMM = builder.pictureInitHeightMM;

        rowCount = builder.rowCount;
        columnCount = builder.columnCount;
    }


    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPictureLineArtPath() {
        return pictureLineArtPath;
    }

    public void setPictureLineArtPath(String pictureLineArtPath) {
        this.pictureLineArtPath = pictureLineArtPath;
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
     * The getter drops the "is" prefix, so getter-based readers see a property named
     * originalImageMode while the field name matches LabelHelp.KEY_IS_ORIGINAL_IMAGE_MODE.
     */
    public Boolean getOriginalImageMode() {
        return isOriginalImageMode;
    }

    public void setOriginalImageMode(Boolean originalImageMode) {
        isOriginalImageMode = originalImageMode;
    }


    public float getPictureWidthMM() {
        return pictureWidthMM;
    }

    public void setPictureWidthMM(float pictureWidthMM) {
        this.pictureWidthMM = pictureWidthMM;
    }

    public float getPictureHeightMM() {
        return pictureHeightMM;
    }

    public void setPictureHeightMM(float pictureHeightMM) {
        this.pictureHeightMM = pictureHeightMM;
    }

    public float getPictureInitWidthMM() {
        return pictureInitWidthMM;
    }

    public void setPictureInitWidthMM(float pictureInitWidthMM) {
        this.pictureInitWidthMM = pictureInitWidthMM;
    }

    public float getPictureInitHeightMM() {
        return pictureInitHeightMM;
    }

    public void setPictureInitHeightMM(float pictureInitHeightMM) {
        this.pictureInitHeightMM = pictureInitHeightMM;
    }

    /**
     * Every one of its fields has a chained setter returning this, so a full bean can be made in
     * one expression ending in build().
     */
    public static class Builder {
        String picturePath;
        String pictureLineArtPath;

        int lineArtDetail;
        int lineArtClean;
        int lineArtWidth;
        Boolean isOriginalImageMode;
        float pictureWidthMM;
        float pictureHeightMM;
        float pictureInitWidthMM; //初始 到 画板上 后 记录转化后的 mm
        float pictureInitHeightMM;//初始 到 画板上 后 记录转化后的 mm
        int rowCount;
        int columnCount;


        public Builder() {

        }

        public PictureCutAttributeBean build() {
            return new PictureCutAttributeBean(this);
        }


        public Builder setRowCount(int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public Builder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setPicturePath(String picturePath) {
            this.picturePath = picturePath;
            return this;
        }

        public Builder setPictureLineArtPath(String pictureLineArtPath) {
            this.pictureLineArtPath = pictureLineArtPath;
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

        /**
         * Takes a boxed Boolean, so null can be passed and stays null in the built bean.
         */
        public Builder setOriginalImageMode(Boolean originalImageMode) {
            isOriginalImageMode = originalImageMode;
            return this;
        }


        public Builder setPictureWidthMM(float pictureWidthMM) {
            this.pictureWidthMM = pictureWidthMM;
            return this;
        }

        public Builder setPictureHeightMM(float pictureHeightMM) {
            this.pictureHeightMM = pictureHeightMM;
            return this;
        }

        public Builder setPictureInitWidthMM(float pictureInitWidthMM) {
            this.pictureInitWidthMM = pictureInitWidthMM;
            return this;
        }

        public Builder setPictureInitHeightMM(float pictureInitHeightMM) {
            this.pictureInitHeightMM = pictureInitHeightMM;
            return this;
        }
    }

}
