/*
 * Supplies the image-cutting title bar setup, whose content text is the image-cutting string read
 * through the application context.
 */
package com.fentevia.tattoogo.ui.activity

import com.jalvemex.base.Ktx
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.widget.TitleBarLayout

/**
 * The TitleBarLayout argument is ignored, so every call builds the same configuration.
 */
val cuttingTitleBarBuilder: (TitleBarLayout) -> TitleBarLayoutBuilder = {
    TitleBarLayoutBuilder.Builder()
        .setContentText(Ktx.app.getString(R.string.image_cutting))
        .build()
}
