/*
 * Holds the text-styling settings of a text label (content, hint, size, gravity, font reference,
 * letter and line spacing, and bold, italic, underline and strikethrough flags) as a Serializable
 * value. Instances are made only through the nested Builder. Its constructor fills in defaults,
 * and build() copies every field into a new bean. After building, every setting except the hint
 * can still be changed through chained setters that return the same instance. The "font type"
 * accessors on both classes read and write the fontPath field.
 */
package com.fentevia.tattoogo.entity.drawingboard;

import android.view.Gravity;

import com.jalvemex.base.Ktx;
import com.fentevia.tattoogo.R;

import java.io.Serializable;

/**
 * 文本贴纸的属性标签的单独的属性对象
 */
public class TextLabelAttributeBean implements Serializable {

    /**
     * Set only by the Builder; the bean has no setter for it, so the hint stays as built.
     */
    private String hintText;
    private String text;
    private boolean isBold;
    private boolean isItalic;
    private boolean isUnderline;
    private float textSize;
    private int gravity;
    private String fontName;
    /**
     * Reached through setFontType and getFontType rather than through accessors named after the
     * field.
     */
    private String fontPath;
    private String fontUrl;
    private float letterSpacing;
    private float lineSpacing;
    private boolean strikethrough;

    /**
     * Copies each Builder field one to one; the fields are primitives or Strings, so later Builder
     * calls do not alter a bean already built.
     */
    private TextLabelAttributeBean(Builder builder) {
        this.hintText = builder.hintText;
        this.text = builder.text;
        this.isBold = builder.isBold;
        this.isUnderline = builder.isUnderline;
        this.textSize = builder.textSize;
        this.gravity = builder.gravity;
        this.fontPath = builder.fontPath;
        this.fontUrl = builder.fontUrl;
        this.fontName = builder.fontName;
        this.letterSpacing = builder.letterSpacing;
        this.lineSpacing = builder.lineSpacing;
        this.isItalic = builder.isItalic;
        this.strikethrough = builder.strikethrough;
        
    }

    /**
     * Collects settings before construction; each setter returns the Builder for chaining, and the
     * same Builder can feed several build() calls.
     */
    public static class Builder {

        private String hintText;
        private String text;
        private boolean isBold;
        private boolean isItalic;
        private boolean isUnderline;
        private float textSize;
        private int gravity;
        private String fontName;
        private String fontPath;
        private String fontUrl;
        private float letterSpacing;
        private float lineSpacing;
        private boolean strikethrough;
        
        /**
         * Defaults: the hint comes from the doubleClickEditContent string resource, with empty
         * text, size 30, centered gravity, an empty font path and URL, a fixed font file name, and
         * zero letter and line spacing. Bold, italic, underline and strikethrough all start false.
         */
        public Builder(){
            hintText = Ktx.app.getString(R.string.doubleClickEditContent);
            text = "";
            textSize = 30f;
            gravity = Gravity.CENTER;
            fontPath = "";
            fontUrl = "";
            fontName = "Alibaba-PuHuiTi-Medium.ttf";
            letterSpacing = 0f;
            lineSpacing = 0f;
            strikethrough = false;
        }

        /**
         * Each call returns a fresh bean, so two beans built from one Builder start with equal
         * values but do not share state.
         */
        public TextLabelAttributeBean build() {
            return new TextLabelAttributeBean(this);
        }

        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBold(boolean bold) {
            isBold = bold;
            return this;
        }

        public Builder setItalic(boolean italic) {
            isItalic = italic;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            isUnderline = underline;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        /**
         * Stores the value into fontPath, which getFontType on the built bean returns.
         */
        public Builder setFontType(String fontType) {
            this.fontPath = fontType;
            return this;
        }

        public Builder setLetterSpacing(float letterSpacing) {
            this.letterSpacing = letterSpacing;
            return this;
        }

        public Builder setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }
        public Builder setFontUrl(String fontUrl) {
            this.fontUrl = fontUrl;
            return this;
        }

    }

    public String getHintText() {
        return hintText;
    }

    public String getText() {
        return text;
    }

    /**
     * Bean setters change this instance in place and return it, so anything holding this reference
     * sees the change.
     */
    public TextLabelAttributeBean setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isBold() {
        return isBold;
    }

    public TextLabelAttributeBean setBold(boolean bold) {
        isBold = bold;
        return this;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public TextLabelAttributeBean setItalic(boolean italic) {
        isItalic = italic;
        return this;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public TextLabelAttributeBean setUnderline(boolean underline) {
        isUnderline = underline;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public TextLabelAttributeBean setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public TextLabelAttributeBean setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getFontName() {
        return fontName;
    }

    public TextLabelAttributeBean setFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    /**
     * Returns fontPath, which setFontType on either class writes.
     */
    public String getFontType() {
        return fontPath;
    }
    public String getFontUrl() {
        return fontUrl;
    }
    public TextLabelAttributeBean setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
        return this;
    }
    /**
     * Writes fontPath; a bean whose path was never set starts with the Builder's empty string.
     */
    public TextLabelAttributeBean setFontType(String fontType) {
        this.fontPath = fontType;
        return this;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public TextLabelAttributeBean setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        return this;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public TextLabelAttributeBean setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public TextLabelAttributeBean setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }
    
}
