/*
 * Shows material classifications in a bottom popup: a horizontal tab strip sits above a ViewPager2
 * that users cannot swipe, with one TattooLibraryFragment per classification. onCreate must bind
 * the views before init is called, because initView reads the lateinit views. Each fragment is
 * given mHandler. When a fragment sends it a message, the popup parses LocalMedia JSON, passes it
 * to the callback and dismisses itself. Tab clicks go through ProxyClick, which updates the select
 * flags and moves the pager to the same index.
 */
package com.fentevia.tattoogo.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.jalvemex.base.ext.util.logD
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.adapter.TattooLibraryTitleAdapter
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.model.MaterialsClassify
import com.fentevia.tattoogo.ui.fragment.TattooLibraryFragment

class TattooLibraryPopup(private val context: Context) : BottomPopupView(context) {

    /**
     * This list is shared by the title adapter, the pager adapter and ProxyClick, and init fills
     * it once.
     */
    val classifyList = arrayListOf<MaterialsClassify>()
    private lateinit var ivDismiss: ImageView
    private lateinit var vp2: ViewPager2
    private lateinit var rvClassify: RecyclerView
    private var callback: OnTattooLibraryListener? = null

    fun setCallback(callback: OnTattooLibraryListener?) {
        this.callback = callback
    }


    override fun onCreate() {
        super.onCreate()
        vp2 = findViewById(R.id.vp2)
        rvClassify = findViewById(R.id.rv_classify)
        ivDismiss = findViewById(R.id.iv_dismiss)
        ivDismiss.setOnClickListener {
            dismiss()
        }

    }

    fun init(list: ArrayList<MaterialsClassify>) {
        // Only the first non-empty list is accepted and later calls do nothing. The first entry is
        // marked selected so the highlighted tab matches pager page 0.
        if (classifyList.isEmpty() && list.isNotEmpty()) {
            list[0].select = true
            classifyList.addAll(list)
            initView()
        }

    }

    // Receives the saved media as JSON from the library fragments
    val mHandler = Handler(Looper.getMainLooper()) {
        // The message obj must be a String of LocalMedia JSON. A different obj type or bad JSON
        // throws, and the catch logs it. The callback is then skipped, but the popup still
        // dismisses.
        try {
            val gson = Gson()
            val localMedia = gson.fromJson<LocalMedia>(it.obj as String, LocalMedia::class.java)
            callback?.onSaveSuccess(localMedia)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dismiss()
        // Returning true tells the Handler the message was consumed.
        true
    }

    fun initView() {
        "TattooLibraryPopup initView".logD()
        // Creating the adapter here triggers its lazy creation, bound to classifyList.
        rvClassify.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), adapter)
        adapter.submitList(classifyList)
        // Page changes therefore come only from ProxyClick, which keeps the selected tab and the
        // visible page in step.
        vp2.isUserInputEnabled = false//禁止ViewPager滑动
        vp2.adapter = object :
            FragmentStateAdapter(context as AppCompatActivity) {
            override fun getItemCount(): Int = classifyList.size

            override fun createFragment(position: Int): Fragment {
                return TattooLibraryFragment.newInstance(classifyList[position].id)
                    .also {
                        it.handler = mHandler
                    }
            }
        }
    }


    override fun getInternalFragmentNames(): List<String>? {
        val list = arrayListOf<String>()
        list.add("TattooLibraryFragment")
        return list
    }

    /**
     * The height is capped at 60% of the screen, so a 2000 px screen gives at most 1200 px.
     */
    override fun getMaxHeight() = (XPopupUtils.getScreenHeight(context) * .6f).toInt()
    override fun getImplLayoutId() = R.layout.popup_tattoo_library

    val adapter by lazy {
        TattooLibraryTitleAdapter(classifyList, ProxyClick())
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    inner class ProxyClick {
        //切换检查项
        fun itemClick(model: MaterialsClassify) {
            classifyList.forEach {
                // Only entries whose id equals the clicked one stay selected, which clears the
                // previous tab.
                it.select = it.id == model.id
            }
            adapter.submitList(classifyList)
            // indexOf compares by equals. A model not in the list gives -1 and leaves the page
            // unchanged. Passing false switches the page without animation.
            val indexOf = classifyList.indexOf(model)
            if (indexOf != -1) {
                vp2.setCurrentItem(indexOf, false)
            }

        }
    }

}
