/*
 * Shows one category of tattoo materials in a two-column grid with pull-to-refresh and load-more
 * paging, and starts a download when an item is tapped. The category id travels through the
 * arguments from newInstance into the view model in initView, and lazyLoadData then starts the
 * first refresh. Both paging gestures call the view model's list request, and the
 * tattooMaterialsData observer closes the matching spinner and resubmits the view model's data.
 * Download results are relayed as JSON to the handler the host assigns.
 */
package com.fentevia.tattoogo.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.toJson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fentevia.tattoogo.BaseVmDbFragmentKT
import com.fentevia.tattoogo.adapter.TattooLibraryMaterialAdapter
import com.fentevia.tattoogo.databinding.FragmentTattooLibraryBinding
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.model.TattooMaterials
import com.fentevia.tattoogo.util.AverageGridSpacingItemDecoration
import com.fentevia.tattoogo.vm.TattooLibraryViewModel

class TattooLibraryFragment : BaseVmDbFragmentKT<TattooLibraryViewModel, FragmentTattooLibraryBinding>() {

    /**
     * Assigned from outside to receive download results; while null, results are dropped, and
     * onDestroy clears it.
     */
    var handler: Handler? = null

    companion object {
        fun newInstance(classifyId: Int) = TattooLibraryFragment().apply {
            arguments = Bundle().apply {
                putInt("classifyId", classifyId)
            }
        }
    }

    override fun lazyLoadTime(): Long = 0L

    // 从参数中读取分类id，缺省时保留ViewModel中的当前值
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            mViewModel.setClassifyId(getInt("classifyId", mViewModel.getClassifyId()))
        }
        mDatabind.let {
            // The boolean selects the paging mode: true reloads from the first page, false appends
            // the next page.
            it.refreshLayout.setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        mViewModel.getTattooMaterialList(true)
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        mViewModel.getTattooMaterialList(false)
                    }
                })
            // Reading adapter here creates it lazily, so mViewModel must already be available.
            it.rv.init(GridLayoutManager(context, 2), adapter, false)
            it.rv.addItemDecoration(AverageGridSpacingItemDecoration(2, it.rv.dp2px(15)))
        }
    }

    val adapter: TattooLibraryMaterialAdapter by lazy {
        TattooLibraryMaterialAdapter(
            mViewModel.data,
            ProxyClick()
        )
    }

    inner class ProxyClick {

        fun itemClick(model: TattooMaterials) {
            logD("model:${model.toJson()}")
            mViewModel.downloadTattooMaterials(model)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.tattooMaterialsData.observe(viewLifecycleOwner) {
            mDatabind.refreshLayout.apply {
                // isRefresh decides which spinner to close; a failed load still closes it, passing
                // false.
                if (it.isRefresh) finishRefresh(it.isSuccess)
                else finishLoadMore(it.isSuccess)
                if (it.isSuccess) {
                    adapter.submitList(mViewModel.data)
                    // Once the last page has arrived, further load-more pulls are suppressed.
                    if (!it.hasMore)
                        finishLoadMoreWithNoMoreData()
                }
            }
        }
        mViewModel.tattooMaterialsSaveResult.observe(viewLifecycleOwner) {
            handler?.sendMessage(Message.obtain().apply {
                what = 0
                obj = it.toJson()
            })
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        logD("classifyId -> ${mViewModel.getClassifyId()}")
        // autoRefresh fires the onRefresh listener, so the first page loads through the same path
        // as a manual pull.
        mDatabind.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler = null
    }
}
