/*
 * Runs after the drawing board's first layout and turns the template JSON into labels. Each parsed
 * label starts its own image load, and the callbacks share a counter that closes the loading
 * dialog. The dialog is closed here instead when parsing fails or yields no labels.
 */
package com.fentevia.tattoogo.ui.activity

import android.view.ViewTreeObserver
import com.fentevia.tattoogo.databinding.ActivitySingleImagePrintingBinding
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.util.TemplateDataParsingHelp
import kotlin.jvm.internal.Ref
import org.json.JSONArray

internal class LabelLayoutListener(
    private val activity: SingleImagePrintingActivity,
    private val jsonStr: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        (activity.mDatabind as ActivitySingleImagePrintingBinding).layoutDrawingBoard.viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
        val labelAttributeBeans = try {
            TemplateDataParsingHelp.getLabelAttributeBeanList(JSONArray(jsonStr))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            activity.mViewModel.loadingChange.dismissDialog.value = true
            return
        }
        // With an empty list, lastIndex is -1 and no callback runs, so the loading dialog is
        // dismissed here.
        if (labelAttributeBeans.isEmpty()) {
            activity.mViewModel.loadingChange.dismissDialog.value = true
            return
        }
        val lastIndex = labelAttributeBeans.size - 1
        // One counter is shared by every callback, so whichever load finishes last closes the
        // dialog. For example, with 3 labels the dialog closes when the count reaches 3.
        val loadedCount = Ref.IntRef()
        labelAttributeBeans.forEachIndexed { index, labelAttribute ->
            DrawingBoardManager.urlToSingleImagePrintingLabelEnhanced(
                labelAttribute,
                LabelLoadedCallback(activity, index, lastIndex, labelAttribute, loadedCount, labelAttributeBeans)
            )
        }
    }
}
