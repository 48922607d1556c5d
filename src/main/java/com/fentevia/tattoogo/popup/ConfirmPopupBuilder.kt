/*
 * Holds the text, size, color, bold and visibility options for a confirm popup as read-only
 * values, collected through the nested Builder. Callers chain the Builder's setters, then call
 * build, which passes the Builder to the private constructor so each property is copied once at
 * construction. Any option whose setter was never called stays null; nothing here fills in
 * defaults or checks ranges.
 */
package com.fentevia.tattoogo.popup

/**
 * The constructor is private, so Builder.build is the only way to create one; the properties are
 * vals assigned from the builder, so later setter calls on the same Builder do not change an
 * instance already built.
 */
class ConfirmPopupBuilder private constructor(builder: Builder) {
    val titleText: String? = builder.titleText
    val contentText: String? = builder.contentText
    val leftBtnText: String? = builder.leftBtnText

    val rightBtnText: String? = builder.rightBtnText
    /**
     * Sizes are plain Floats passed through as given; no unit or range is applied here.
     */
    val titleTextSize: Float? = builder.titleTextSize
    val contentTextSize: Float? = builder.contentTextSize
    val leftBtnTextSize: Float? = builder.leftBtnTextSize
    val rightBtnTextSize: Float? = builder.rightBtnTextSize
    /**
     * Colors are stored as the Int the caller passed, with no conversion.
     */
    val titleTextColor: Int? = builder.titleTextColor
    val contentTextColor: Int? = builder.contentTextColor
    val leftBtnTextColor: Int? = builder.leftBtnTextColor
    val rightBtnTextColor: Int? = builder.rightBtnTextColor
    val titleTextBold: Boolean? = builder.titleTextBold
    val contentTextBold: Boolean? = builder.contentTextBold
    val leftBtnBgColor: Int? = builder.leftBtnBgColor
    val rightBtnBgColor: Int? = builder.rightBtnBgColor
    /**
     * Visibility options are Ints, not Booleans like the bold flags, and are copied without
     * checking that they hold valid values.
     */
    val titleTextVisible: Int? = builder.titleTextVisible
    val leftBtnVisible: Int? = builder.leftBtnVisible
    val rightBtnVisible: Int? = builder.rightBtnVisible

    /**
     * Every field starts null and has a private setter, so the outer constructor can read it but
     * only the set methods below change it; each set method returns this so calls chain, and
     * calling one twice keeps the last value. One Builder can be built several times, giving
     * separate instances that reflect its fields at each build.
     */
    class Builder {
        var titleText: String? = null
            private set
        var contentText: String? = null
            private set
        var leftBtnText: String? = null
            private set
        var rightBtnText: String? = null
            private set
        var titleTextSize: Float? = null
            private set
        var contentTextSize: Float? = null
            private set
        var leftBtnTextSize: Float? = null
            private set
        var rightBtnTextSize: Float? = null
            private set
        var titleTextColor: Int? = null
            private set
        var contentTextColor: Int? = null
            private set
        var leftBtnTextColor: Int? = null
            private set
        var rightBtnTextColor: Int? = null
            private set
        var titleTextBold: Boolean? = null
            private set
        var contentTextBold: Boolean? = null
            private set
        var leftBtnBgColor: Int? = null
            private set
        var rightBtnBgColor: Int? = null
            private set
        var titleTextVisible: Int? = null
            private set
        var leftBtnVisible: Int? = null
            private set
        var rightBtnVisible: Int? = null
            private set

        /**
         * Example: Builder().setTitleText("Delete?").setRightBtnText("OK").build() gives titleText
         * "Delete?", rightBtnText "OK", and every other property null.
         */
        fun setTitleText(titleText: String): Builder {
            this.titleText = titleText
            return this
        }

        fun setContentText(contentText: String): Builder {
            this.contentText = contentText
            return this
        }

        fun setLeftBtnText(leftBtnText: String): Builder {
            this.leftBtnText = leftBtnText
            return this
        }

        fun setRightBtnText(rightBtnText: String): Builder {
            this.rightBtnText = rightBtnText
            return this
        }

        fun setTitleTextSize(titleTextSize: Float): Builder {
            this.titleTextSize = titleTextSize
            return this
        }

        fun setContentTextSize(contentTextSize: Float): Builder {
            this.contentTextSize = contentTextSize
            return this
        }

        fun setLeftBtnTextSize(leftBtnTextSize: Float): Builder {
            this.leftBtnTextSize = leftBtnTextSize
            return this
        }

        fun setRightBtnTextSize(rightBtnTextSize: Float): Builder {
            this.rightBtnTextSize = rightBtnTextSize
            return this
        }

        fun setTitleTextColor(titleTextColor: Int): Builder {
            this.titleTextColor = titleTextColor
            return this
        }

        fun setContentTextColor(contentTextColor: Int): Builder {
            this.contentTextColor = contentTextColor
            return this
        }

        fun setLeftBtnTextColor(leftBtnTextColor: Int): Builder {
            this.leftBtnTextColor = leftBtnTextColor
            return this
        }

        fun setRightBtnTextColor(rightBtnTextColor: Int): Builder {
            this.rightBtnTextColor = rightBtnTextColor
            return this
        }

        fun setTitleTextBold(titleTextBold: Boolean): Builder {
            this.titleTextBold = titleTextBold
            return this
        }

        fun setContentTextBold(contentTextBold: Boolean): Builder {
            this.contentTextBold = contentTextBold
            return this
        }

        fun setLeftBtnBgColor(leftBtnBgColor: Int): Builder {
            this.leftBtnBgColor = leftBtnBgColor
            return this
        }

        fun setRightBtnBgColor(rightBtnBgColor: Int): Builder {
            this.rightBtnBgColor = rightBtnBgColor
            return this
        }

        fun setTitleTextVisible(titleTextVisible: Int): Builder {
            this.titleTextVisible = titleTextVisible
            return this
        }

        fun setLeftBtnVisible(leftBtnVisible: Int): Builder {
            this.leftBtnVisible = leftBtnVisible
            return this
        }

        fun setRightBtnVisible(rightBtnVisible: Int): Builder {
            this.rightBtnVisible = rightBtnVisible
            return this
        }

        /**
         * Copies the current field values; there is no required-field check, so building an
         * untouched Builder yields an instance with all properties null.
         */
        fun build(): ConfirmPopupBuilder {
            return ConfirmPopupBuilder(this)
        }
    }
}
