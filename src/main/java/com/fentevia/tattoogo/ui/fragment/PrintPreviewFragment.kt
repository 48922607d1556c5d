/*
 * Shows one page of the print preview inside a pager-like host. The page index comes from the
 * arguments. The image view is sized to the screen width minus 30dp, with its height taken from
 * the paper's aspect ratio. The image path is read from the host activity's list at that index, so
 * the host must be a `PrintPreviewActivity`.
 */
package com.fentevia.tattoogo.ui.fragment

import android.os.Bundle
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.getScreenWidth
import com.fentevia.tattoogo.BaseVmDbFragmentKT
import com.fentevia.tattoogo.databinding.FragmentPrintPreviewBinding
import com.fentevia.tattoogo.manager.PaperManager
import com.fentevia.tattoogo.ui.activity.PrintPreviewActivity
import com.fentevia.tattoogo.vm.PrintPreviewFragmentViewModel
import com.fentevia.tattoogo.vm.PrintPreviewViewModel

class PrintPreviewFragment :
    BaseVmDbFragmentKT<PrintPreviewFragmentViewModel, FragmentPrintPreviewBinding>() {

    // Paper width (plus the anti-wrinkle margin on both sides) divided by paper height
    private val whRatio by lazy {
        val (width, height) = PaperManager.getPaperParameter()
        (width + PaperManager.antiWrinkleWidthMM * 2f) / height
    }

    companion object {
        const val INTENT_KEY_POSITION = "position"

        fun newInstance(position: Int): PrintPreviewFragment {
            val bundle = Bundle().apply {
                putInt(INTENT_KEY_POSITION, position)
            }
            val fragment = PrintPreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var position: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // `getInt` returns 0 when the key is missing, so a fragment built without `newInstance`
        // shows the first page.
        arguments?.getInt(INTENT_KEY_POSITION)?.let {
            position = it
        }
        mDatabind.fragmentIv.run {
            val lp = layoutParams
            lp.width = Ktx.app.getScreenWidth() - this.dp2px(30)
            // Height follows width to keep the paper proportions. For example, a 990px width with
            // a ratio of 0.5 gives a height of 1980px.
            lp.height = (lp.width / whRatio).toInt()
            layoutParams = lp
        }
        update()
    }

    private fun update() {
        val preview = getPicturePath(position)
        // The path resolved by the view model is used first, and the entry's own `picturePath` is
        // used only when that lookup returns null.
        mDatabind.path = PrintPreviewViewModel.getPicturePath(preview) ?: preview.picturePath
    }

    private fun getPicturePath(position: Int): PrintPreviewActivity.PreviewPicturePath {
        // The cast fails if the fragment is hosted by another activity, and `position` must be a
        // valid index into `previewPathList`.
        return (activity as PrintPreviewActivity).previewPathList[position]
    }
}
