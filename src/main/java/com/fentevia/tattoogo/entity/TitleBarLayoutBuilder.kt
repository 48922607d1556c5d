/*
 * Collects title bar settings through a nested Builder: each setter stores one value and returns
 * the same Builder for chaining, and build() copies the current values into a new instance through
 * the private constructor. Text, size, colour and bold stay null when unset, while hideSkippedBtn
 * defaults to false.
 */
package com.fentevia.tattoogo.entity

class TitleBarLayoutBuilder private constructor(
    builder: Builder
) {

    /**
     * Values are copied once at build time, so later Builder calls leave this instance unchanged.
     */
    var contentText = builder.contentText
    var contentTextSize = builder.contentTextSize
    var contentTextColor = builder.contentTextColor
    var contentTextBold = builder.contentTextBold
    var hideSkippedBtn = builder.hideSkippedBtn
    /**
     * The private setters mean values can only be set through the chaining methods.
     */
    class Builder{
        var contentText: String? = null
            private set
        fun setContentText(contentText: String)= apply { this.contentText = contentText }

        var contentTextSize: Float? = null
            private set
        fun setContentTextSize(contentTextSize: Float) = apply { this.contentTextSize = contentTextSize }

        var contentTextColor: Int? = null
            private  set
        fun setContentTextColor(contentTextColor: Int) = apply { this.contentTextColor = contentTextColor }

        var contentTextBold: Boolean? = null
            private set
        fun setContentTextBold(contentTextBold: Boolean) = apply { this.contentTextBold = contentTextBold }

        var hideSkippedBtn: Boolean = false
            private set
        fun hideSkippedBtn(hideSkippedBtn: Boolean) = apply { this.hideSkippedBtn = hideSkippedBtn }

        fun build() = TitleBarLayoutBuilder(this)
    }

}
