/*
 * A bottom card panel for editing a text label's content, size, style toggles, alignment, letter
 * and line spacing, and font. setCurLabel pulls a TextLabelAttributeBean out of a label, copies
 * its values into reusable item beans and pushes them to the child views. Child view callbacks and
 * the text watcher then write each change back into curTextLabelAttributeBean and report it
 * through callback.onAttributeChange. curFunctionType picks the visible tab and drives the derived
 * tab text colours. The panel also shifts itself up by the soft keyboard height, reported by
 * SoftKeyboardGlobal or, on some devices, measured from the visible window frame.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.github.boybeak.skbglobal.KeyboardObserver
import com.github.boybeak.skbglobal.SoftKeyboardGlobal
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.util.LogUtils
import com.fentevia.tattoogo.databinding.LayoutFreedomEditTextFunctionBinding
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean
import com.fentevia.tattoogo.model.FontMaterialsClassify
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.ui.fragment.FontLibraryFragment
import com.fentevia.tattoogo.util.TemplateUtil
import com.fentevia.tattoogo.utils.DeviceUtils
import com.fentevia.tattoogo.widget.drawingboard.bean.ItemLabelAttributeBean
import com.fentevia.tattoogo.widget.drawingboard.bean.LabelFunctionViewData
import com.fentevia.tattoogo.widget.drawingboard.input.view.IViewCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreedomEditTextFunctionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr),
    SoftKeyboardGlobal.SoftKeyboardCallback {

    /**
     * Created lazily on first use in onAttachedToWindow; it needs a currently shown activity,
     * otherwise the !! throws.
     */
    private val observer: KeyboardObserver by lazy {
        KeyboardObserver.create(KtxActivityManger.getCurrentShowActivity()!!, false)
    }

    /**
     * Runs the delayed tab and keyboard actions on the main thread; it is cancelled on detach, so
     * pending delayed steps are dropped.
     */
    private val viewScope = MainScope()

    lateinit var binding: LayoutFreedomEditTextFunctionBinding
    private var callback: OnFreedomEditTextFunctionLayoutListener? = null

    fun setCallback(callback: OnFreedomEditTextFunctionLayoutListener?) {
        this.callback = callback
    }
    /**
     * Holds one of the TAB_INDEX_ constants. The three colour observables below name it as a
     * dependency, so data binding re-reads them whenever it changes.
     */
    val curFunctionType = ObservableInt(TAB_INDEX_EDIT_BTN)
    val selectTextColor: Int = context.getColor(com.fentevia.tattoogo.R.color.color_64dfd5)
    val noSelectTextColor: Int = context.getColor(com.fentevia.tattoogo.R.color.black_color)
    /**
     * get() is computed rather than stored: with curFunctionType = 2, only styleTextColor returns
     * selectTextColor and the other two return noSelectTextColor.
     */
    val editTextColor = object : ObservableInt(curFunctionType) {
        override fun get(): Int {
            return if (curFunctionType.get() == TAB_INDEX_EDIT_BTN) selectTextColor else noSelectTextColor
        }
    }
    val styleTextColor = object : ObservableInt(curFunctionType) {
        override fun get(): Int {
            return if (curFunctionType.get() == TAB_INDEX_STYLE_GROUP) selectTextColor else noSelectTextColor
        }
    }
    val fontTextColor = object : ObservableInt(curFunctionType) {
        override fun get(): Int {
            return if (curFunctionType.get() == TAB_INDEX_FONT_BTN) selectTextColor else noSelectTextColor
        }
    }
    /**
     * These item beans are built once in initFunctionViewData and then overwritten for every
     * label, so the child views always hold the same instances.
     */
    private lateinit var currentContentData: ItemLabelAttributeBean<String>
    private lateinit var fontSizeData: ItemLabelAttributeBean<Int>
    private lateinit var fontStyleList: MutableList<ItemLabelAttributeBean<Int>>
    private lateinit var alignmentList: MutableList<ItemLabelAttributeBean<Int>>
    private lateinit var wordSpacingData: ItemLabelAttributeBean<Int>
    private lateinit var lineSpacingData: ItemLabelAttributeBean<Int>

    /**
     * Measured once on the first layout pass; it stays 0 until then, so earlier keyboard
     * measurements subtract nothing.
     */
    private var navigationBarHeight = 0

    /**
     * The bean being edited; while it is null, every edit callback in this class does nothing.
     */
    internal var curTextLabelAttributeBean: TextLabelAttributeBean? = null

    internal val classifyList = ArrayList<FontMaterialsClassify>()

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Stores the new text, reports the whole bean and shows the clean button only when there
        // is text; with no current label the edit is ignored entirely.
        override fun afterTextChanged(s: Editable?) {
            curTextLabelAttributeBean?.let {
                it.text = s.toString()
                callback?.onAttributeChange(it)
                if (s.isNullOrEmpty()) {
                    binding.viewCurrentContent.updateCleanButton(false)
                } else {
                    binding.viewCurrentContent.updateCleanButton(true)
                }
            }
        }
    }

    /**
     * Requires the view's context to be an AppCompatActivity; any other context makes this cast
     * throw while the view is being built.
     */
    private val fragmentAdapter = object : FragmentStateAdapter(context as AppCompatActivity) {
        override fun getItemCount(): Int {
            return classifyList.size
        }

        // One FontLibraryFragment per classify entry, created from its locale. Picking a font sets
        // both fontName and fontType (the material's localPath) before reporting.
        override fun createFragment(position: Int): Fragment {
            val fragment = FontLibraryFragment.newInstance(classifyList[position].locale)
            fragment.onItemCallback = (object : FontLibraryFragment.FontItemClickable {
                override fun onItemClick(model: FontTattooMaterials) {
                    curTextLabelAttributeBean?.let {
                        it.fontName = model.fontName
                        it.fontType = model.localPath
                        callback?.onAttributeChange(it)
                    }
                }

                // Besides returning the current font name, or "" with no label, this moves the tab
                // strip to this page, which keeps the tabs in step with the page that asked.
                override fun getCurFontName(): String {
                    binding.tabOperation.apply {
                        setCurrentTab(position)
                        notifyDataSetChanged()
                    }
                    return curTextLabelAttributeBean?.fontName ?: ""
                }
            })
            return fragment
        }


    }

    init {
        // The binding must exist before anything below, since the listeners, initial data and tab
        // UI all reach child views through it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.fentevia.tattoogo.R.layout.layout_freedom_edit_text_function,
            this,
            true
        )
        binding.layout = this
        binding.click = ProxyClick()

        // One-shot listener: it removes itself after reading the navigation bar height on the
        // first layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                navigationBarHeight = TemplateUtil.getNavigationBarHeight(context)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // 设置阴影效果
        cardElevation = dp2px(16).toFloat()

        // On these devices the keyboard height is measured by hand on every layout pass. Example:
        // root height 2400, visible bottom 1400, nav bar 100 gives 1000 - 100 = 900, which is
        // above 2400 * 0.15 = 360, so onOpen(900). A result of 200 would call onClose.
        if (DeviceUtils.isv182oppo() || DeviceUtils.ismldhw()) {
            viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                getWindowVisibleDisplayFrame(rect)
                val screenHeight: Int = rootView.height
                val keyboardHeight: Int = screenHeight - rect.bottom
                val navBarHeight =
                    if (navigationBarHeight > 0) {
                        navigationBarHeight
                    } else {
                        0
                    }
                val result =
                    keyboardHeight - navBarHeight // 键盘高度 = 屏幕高度 - 布局可视区域的底部 - 导航栏高度
                if (result > screenHeight * 0.15) {
                    onOpen(result)
                } else {
                    onClose()
                }
            }
        }

        background = context.getDrawable(com.fentevia.tattoogo.R.drawable.text_function_shape)
        isClickable = true

        initFunctionViewData()
        initFunctionViewListener()

        // 初始化标签栏 ui
        changeTabUI(TAB_INDEX_EDIT_BTN)
    }

    /**
     * Registers the watcher and the five child callbacks. Each numeric callback converts the
     * picked Int to Float before storing it. This runs at init and again after every refresh; the
     * refresh first removes the watcher, so only one copy stays attached.
     */
    private fun initFunctionViewListener() {
        binding.viewCurrentContent.addTextChangedListener(textWatcher)
        binding.viewFontSize.setCallback(object : IViewCallback<Int> {
            override fun onDataCallback(data: ItemLabelAttributeBean<Int>?) {
                super.onDataCallback(data)
                data?.let { fontSize ->
                    fontSize.value?.let {
                        curTextLabelAttributeBean?.let { labelData ->
                            labelData.textSize = it.toFloat()
                            callback?.onAttributeChange(labelData)
                        }
                    }
                }
            }
        })
        binding.viewWordSpace.setCallback(object : IViewCallback<Int> {
            override fun onDataCallback(data: ItemLabelAttributeBean<Int>?) {
                super.onDataCallback(data)
                data?.let { wordSpacing ->
                    wordSpacing.value?.let {
                        curTextLabelAttributeBean?.let { labelData ->
                            labelData.letterSpacing = it.toFloat()
                            callback?.onAttributeChange(labelData)
                        }
                    }
                }
            }
        })
        binding.viewLineSpace.setCallback(object : IViewCallback<Int> {
            override fun onDataCallback(data: ItemLabelAttributeBean<Int>?) {
                super.onDataCallback(data)
                data?.let { lineSpacing ->
                    lineSpacing.value?.let {
                        curTextLabelAttributeBean?.let { labelData ->
                            labelData.lineSpacing = it.toFloat()
                            callback?.onAttributeChange(labelData)
                        }
                    }
                }
            }
        })
        binding.viewFontStyle.setCallback(object : IViewCallback<Int> {
            override fun onDataCallback(data: ItemLabelAttributeBean<Int>?) {
                super.onDataCallback(data)
                // select is the toggled item's new state. Values 1 to 4 map to bold, underline,
                // strikethrough and italic; any other value changes nothing but the bean is still
                // reported.
                data?.let { fontStyle ->
                    val select = fontStyle.isSelect
                    curTextLabelAttributeBean?.let { labelData ->
                        // 1 粗体, 2 下划线, 3 删除线, 4 斜体
                        when (fontStyle.value) {
                            1 -> {
                                labelData.isBold = select
                            }

                            2 -> {
                                labelData.isUnderline = select
                            }

                            3 -> {
                                labelData.isStrikethrough = select
                            }

                            4 -> {
                                labelData.isItalic = select
                            }
                        }
                        callback?.onAttributeChange(labelData)
                    }
                }
            }
        })
        binding.viewAlignment.setCallback(object : IViewCallback<Int> {
            override fun onDataCallback(data: ItemLabelAttributeBean<Int>?) {
                super.onDataCallback(data)
                data?.let { alignment ->
                    alignment.value?.let {
                        curTextLabelAttributeBean?.let { labelData ->
                            labelData.gravity = it
                            callback?.onAttributeChange(labelData)
                        }
                    }
                }
            }
        })
    }

    /**
     * Fills the views with empty defaults (blank text, zero sizes) before any label is set.
     * Through updateData2View it also attaches the font pager adapter and starts editing.
     */
    private fun initFunctionViewData() {
        currentContentData = LabelFunctionViewData.getItemLabelAttributeBean(
            "当前内容", ""
        )
        fontSizeData = LabelFunctionViewData.getItemLabelAttributeBean(
            "字号", 0
        )
        fontStyleList = LabelFunctionViewData.getFontStyleList()
        alignmentList = LabelFunctionViewData.getAlignmentList()
        wordSpacingData = LabelFunctionViewData.getItemLabelAttributeBean(
            "字间距", 0
        )
        lineSpacingData = LabelFunctionViewData.getItemLabelAttributeBean(
            "行间距", 0
        )

        updateData2View()
    }

    /**
     * Only labels whose ext is a TextLabelAttributeBean refresh the views. A null label or another
     * ext type leaves the views showing the previous values and clears curTextLabelAttributeBean,
     * so later edits are ignored.
     */
    fun setCurLabel(labelData: LabelAttributeBean<*>?) {
        labelData?.let {
            val ext = (it.ext as? TextLabelAttributeBean)?.apply {
                // The refresh runs before the assignment below, so curTextLabelAttributeBean still
                // points at the previous label during it.
                refreshCurrentLayoutData(this)
            }
            curTextLabelAttributeBean = ext
            return
        }
        curTextLabelAttributeBean = null
    }

    private fun refreshCurrentLayoutData(textLabelAttributeBean: TextLabelAttributeBean?) {
        // Listeners are detached first so that any change events raised while loading the new
        // values are not written into curTextLabelAttributeBean, which at this point still holds
        // the previous label.
        removeFunctionViewListener()

        currentContentData.value = textLabelAttributeBean?.text
        // Exactly the alignment item whose value equals the label's gravity becomes selected; if
        // none matches, none is selected.
        for (item in alignmentList) {
            item.isSelect = textLabelAttributeBean?.gravity == item.value
        }
        for (item in fontStyleList) {
            when (item.value) {
                1 -> {
                    item.isSelect = textLabelAttributeBean?.isBold ?: false
                }

                2 -> {
                    item.isSelect = textLabelAttributeBean?.isUnderline ?: false
                }

                3 -> {
                    item.isSelect = textLabelAttributeBean?.isStrikethrough ?: false
                }

                4 -> {
                    item.isSelect = textLabelAttributeBean?.isItalic ?: false
                }
            }
        }
        // toInt truncates, so a text size of 12.7f shows as 12; a null bean yields null values.
        fontSizeData.value = textLabelAttributeBean?.textSize?.toInt()
        wordSpacingData.value = textLabelAttributeBean?.letterSpacing?.toInt()
        lineSpacingData.value = textLabelAttributeBean?.lineSpacing?.toInt()

        updateData2View()

        // 刷新以后再添加进去
        initFunctionViewListener()
    }


    /**
     * Pushes all item beans to their views and reassigns the pager adapter, which
     * removeFunctionViewListener clears. It ends by putting the content field into edit mode.
     */
    private fun updateData2View() {
        binding.viewCurrentContent.setData(currentContentData)
        binding.viewFontSize.setData(fontSizeData)
        binding.viewFontStyle.setData(fontStyleList)
        binding.viewAlignment.setData(alignmentList)
        binding.viewWordSpace.setData(wordSpacingData)
        binding.viewLineSpace.setData(lineSpacingData)
        binding.vp2.adapter = fragmentAdapter
        binding.viewCurrentContent.startEdit()
    }

    private fun removeFunctionViewListener() {
        binding.viewCurrentContent.removeTextChangedListener(textWatcher)
        binding.viewFontSize.setCallback(null)
        binding.viewWordSpace.setCallback(null)
        binding.viewLineSpace.setCallback(null)
        binding.viewFontStyle.setCallback(null)
        binding.viewAlignment.setCallback(null)
        // The pager adapter is detached together with the callbacks and set again in
        // updateData2View.
        binding.vp2.adapter = null
    }

    /**
     * Hiding the panel with GONE resets it to the edit tab, so it reopens there next time.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            changeTabUI(TAB_INDEX_EDIT_BTN)
        }
    }

    /**
     * Switches to the edit tab and waits DELAY_TIME_MS for the edit panel to become visible before
     * starting text editing.
     */
    fun autoClickEdit() {
        viewScope.launch {
            withContext(Dispatchers.Main) {
                changeTabUI(TAB_INDEX_EDIT_BTN)
                delay(DELAY_TIME_MS)
                binding.viewCurrentContent.startEdit()
            }
        }
    }

    /**
     * 初始化字体数据
     */
    fun init(list: ArrayList<FontMaterialsClassify>) {
        if (classifyList.isEmpty() && !list.isEmpty()) {
            // Marks the caller's first classify entry as selected before copying it in.
            list[0].select = true
            classifyList.addAll(list)

            // Swiping is disabled, so pages change only through the tab strip, whose titles are
            // the classify names in list order.
            binding.vp2.setUserInputEnabled(false)
            binding.tabOperation.setViewPager2(binding.vp2, classifyList.map { it.name }
                .toTypedArray())
        }
    }

    /**
     * Sets the tab value, then restyles all three buttons so that exactly the one matching type is
     * highlighted and its panel shown. Any exception while styling is only printed.
     */
    internal fun changeTabUI(type: Int) {
        curFunctionType.set(type)
        try {
            updateButtonAppearance(
                type,
                TAB_INDEX_EDIT_BTN,
                binding.viewCurrentContent,
                binding.editBtn.shapeDrawableBuilder,
                com.fentevia.tattoogo.R.color.color_f5f5f5
            )
            updateButtonAppearance(
                type,
                TAB_INDEX_STYLE_GROUP,
                binding.styleGroup,
                binding.styleBtn.shapeDrawableBuilder,
                com.fentevia.tattoogo.R.color.color_f5f5f5
            )
            updateButtonAppearance(
                type,
                TAB_INDEX_FONT_BTN,
                binding.fontTab,
                binding.fontBtn.shapeDrawableBuilder,
                com.fentevia.tattoogo.R.color.color_f5f5f5
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When type equals buttonType, the button gets the given colour with a rounded corner and its
     * panel becomes VISIBLE; otherwise the background is transparent and the panel is GONE.
     */
    private fun updateButtonAppearance(
        type: Int,
        buttonType: Int,
        viewVisibility: View,
        shapeDrawableBuilder: ShapeDrawableBuilder,
        colorResId: Int
    ) {
        shapeDrawableBuilder.setRadius(dp2px(RADIUS_DP).toFloat())
        shapeDrawableBuilder.setSolidColor(
            if (type == buttonType) {
                Ktx.app.getColor(colorResId)
            } else {
                Ktx.app.getColor(com.fentevia.tattoogo.R.color.transparent_color)
            }
        )
        shapeDrawableBuilder.intoBackground()
        viewVisibility.visibility = if (type == buttonType) View.VISIBLE else View.GONE
    }

    /**
     * Starts the keyboard observer only when it is not already watching, and registers for the
     * global open and close events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!observer.isWatching()) {
            observer.watch()
        }
        SoftKeyboardGlobal.addSoftKeyboardCallback(this)
    }

    /**
     * Undoes the attach steps in turn: hides the keyboard, cancels pending delayed work, stops the
     * observer and unregisters the callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideKeyBoard()
        viewScope.cancel()
        observer.unwatch()
        SoftKeyboardGlobal.removeSoftKeyboardCallback(this)
    }

    /**
     * 隐藏键盘
     */
    internal fun hideKeyBoard() {
        (context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            // Uses the content field's window token, so this only takes effect while that field is
            // attached to a window.
            hideSoftInputFromWindow(binding.viewCurrentContent.windowToken, 0);
        }
    }

    override fun onClose() {
        LogUtils.debugInfo("onClose")
        // Clearing the translation drops the panel back to its laid-out position.
        translationY = 0f
    }

    override fun onOpen(height: Int) {
        LogUtils.debugInfo("onOpen $height")
        // Lifts the panel by the keyboard height; for height 900, translationY becomes -900 so the
        // panel sits just above the keyboard.
        translationY = -height.toFloat()
    }

    /**
     * Click handler bound into the layout. Each action hides the keyboard first and waits
     * DELAY_TIME_MS before acting, giving the keyboard time to close.
     */
    inner class ProxyClick {
        fun hideLayout() {
            viewScope.launch {
                withContext(Dispatchers.Main) {
                    hideKeyBoard()
                    delay(DELAY_TIME_MS)
                    // The listener's onDown runs only after the keyboard has been asked to hide.
                    callback?.onDown()
                }
            }
        }

        fun switchFunction(type: Int) {
            viewScope.launch {
                withContext(Dispatchers.Main) {
                    hideKeyBoard()
                    delay(DELAY_TIME_MS)
                    // Only switching back to the edit tab restarts text editing; the style and
                    // font tabs leave the keyboard closed.
                    changeTabUI(type)
                    if (type == TAB_INDEX_EDIT_BTN) {
                        binding.viewCurrentContent.startEdit()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Pause between hiding the keyboard or changing tabs and the next step.
         */
        private const val DELAY_TIME_MS = 150L
        private const val RADIUS_DP = 15f

        /**
         * These values are compared with curFunctionType and passed to switchFunction as tab
         * identifiers.
         */
        const val TAB_INDEX_EDIT_BTN = 1
        const val TAB_INDEX_STYLE_GROUP = 2
        const val TAB_INDEX_FONT_BTN = 3

        private const val EDIT_BUTTON_TYPE = 1
        private const val STYLE_GROUP_TYPE = 2
        private const val FONT_BUTTON_TYPE = 3
    }
}
