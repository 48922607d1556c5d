/*
 * Shows one category of font materials in a two-column grid and lets the user download a font or
 * apply one already downloaded. The category id comes from the arguments into the view model,
 * whose shared `data` list backs the adapter. Pull-to-refresh and load-more call
 * `getFontMaterialList`, and `fontMaterialsData` reports each page back to finish the refresh
 * animations. A tap either applies the font through `onItemCallback` or starts a download; its
 * progress updates the row, and `fontMaterialsSaveResult` completes it. The host should set
 * `onItemCallback` before the fragment resumes, or the current font name reads as empty.
 */
package com.fentevia.tattoogo.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.toJson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fentevia.tattoogo.BaseVmDbFragmentKT
import com.fentevia.tattoogo.adapter.FontLibraryMaterialAdapter
import com.fentevia.tattoogo.databinding.FragmentFontLibraryBinding
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.util.AverageGridSpacingItemDecoration
import com.fentevia.tattoogo.vm.FontLibraryViewModel

class FontLibraryFragment : BaseVmDbFragmentKT<FontLibraryViewModel, FragmentFontLibraryBinding>() {

    /**
     * Implemented by the host: receives the font the user applies and reports which font is in
     * use, so the matching item can be marked.
     */
    interface FontItemClickable {
        fun onItemClick(model: FontTattooMaterials)

        fun getCurFontName(): String?
    }

    var onItemCallback: FontItemClickable? = null

    val adapter: FontLibraryMaterialAdapter by lazy {
        FontLibraryMaterialAdapter(mViewModel.data, ProxyClick())
    }

    companion object {
        fun newInstance(classifyId: String): FontLibraryFragment {
            val args = Bundle().apply {
                putString("classifyId", classifyId)
            }
            val fragment = FontLibraryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The default argument keeps the view model's existing id when the bundle has no
            // "classifyId" entry.
            mViewModel.classifyId = it.getString("classifyId", mViewModel.classifyId)
        }

        mDatabind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // A refresh (true) reloads from the start; load-more (false) appends the next page to
            // the same `data` list.
            override fun onRefresh(refreshLayout: RefreshLayout) =
                mViewModel.getFontMaterialList(true)

            override fun onLoadMore(refreshLayout: RefreshLayout) =
                mViewModel.getFontMaterialList(false)
        })

        mDatabind.rv.init(GridLayoutManager(context, 2), adapter, false)
        mDatabind.rv.addItemDecoration(
            AverageGridSpacingItemDecoration(
                2,
                mDatabind.rv.dp2px(15)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The downloaded tab is reloaded on every resume to reflect new downloads
        if(mViewModel.classifyId == "downloaded_tab") {
            mViewModel.getFontMaterialList(true)
        }
        // Falls back to an empty name when no callback is set or the host reports none.
        mViewModel.currentFontName = onItemCallback?.getCurFontName() ?: ""
        mViewModel.resetSelectedFont(mViewModel.currentFontName)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.resetAdapter.observe(viewLifecycleOwner) {
            adapter.submitList(mViewModel.data)
        }
        mViewModel.fontMaterialsData.observe(viewLifecycleOwner) {
            mDatabind.refreshLayout.run {
                // Ends whichever animation started this request, passing the success flag; on
                // failure the list is not resubmitted.
                if (it.isRefresh) finishRefresh(it.isSuccess)
                else finishLoadMore(it.isSuccess)
                if (it.isSuccess) {
                    this@FontLibraryFragment.adapter.submitList(mViewModel.data)
                    // Once a page reports no more data, the footer stops offering load-more until
                    // the next refresh.
                    if (!it.hasMore) {
                        finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }

        // An empty path means the download failed
        mViewModel.fontMaterialsSaveResult.observe(viewLifecycleOwner) { path ->
            mViewModel.data.firstOrNull { it.isDowning }
                ?.apply {
                    // The result goes to the first item still flagged as downloading; if none is,
                    // nothing is updated and no row is redrawn.
                    isDowning = false
                    if (path.isNullOrEmpty()) {
                        isDownload = false
                        downPercent = 0
                        localPath = ""
                    }else{
                        isDownload = true
                        isDowning = false
                        downPercent = 100
                        localPath = path
                        mViewModel.add2LocalDB(this)
                    }
                    // Only a downloaded font is applied; a failed one leaves the canvas as it was.
                    if (!path.isNullOrEmpty()) useFont2Canvas(this)
            }?.also { adapter.notifyItemChanged(adapter.itemIndexOfFirst(it)) }
        }
    }

    /**
     * Hands the font to the host first, then marks it as the selected one in the list.
     */
    private fun useFont2Canvas(it: FontTattooMaterials) {
        onItemCallback?.onItemClick(it)
        mViewModel.resetSelectedFont(it.fontName ?: "")
    }

    inner class ProxyClick {
        fun itemClick(model: FontTattooMaterials) {
            // Both conditions are needed: an item flagged downloaded but with an empty local path
            // is downloaded again.
            if (model.isDownload && model.localPath.isNotEmpty()) {
                useFont2Canvas(model)
            } else {
                logD("model:${model.toJson()}")
                mViewModel.downloadFontMaterials(model) {
                    // Each progress callback flags the item as downloading, which is how the
                    // save-result observer later finds it, and redraws only that row.
                    model.isDowning = true
                    model.downPercent = it
                    adapter.notifyItemChanged(adapter.itemIndexOfFirst(model))
                }

            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        logD("classifyId -> ${mViewModel.classifyId}")

        // The downloaded tab is skipped here because `onResume` already reloads it; other tabs
        // load through `autoRefresh`, which fires the `onRefresh` listener above.
        if (mViewModel.classifyId != "downloaded_tab") {
            mDatabind.refreshLayout.autoRefresh()
        }
    }

    override fun lazyLoadTime(): Long = 0
}
