/*
 * A row of selectable options, one clickable child view per ItemLabelAttributeBean, placed in the
 * flex box of the inflated layout, drawn as text, picture, text plus picture, or picture on a
 * coloured background, with single or multiple selection. Data comes in through setList or
 * setData. The first non-empty list is stored and laid out once the view has a width, either at
 * once or later from onMeasure: item widths are computed, the views are built and tagged with each
 * bean's name, and their heights are evened out. After that, clicks and later setList calls only
 * change isSelect on the stored beans. refreshUI then repaints each view by matching its tag to a
 * bean name, and the callback hears about clicks.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.core.view.setPadding
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.ext.util.dp2px
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.LayoutFunctionSelectViewBinding
import com.fentevia.tattoogo.widget.drawingboard.bean.ItemLabelAttributeBean
import java.util.stream.IntStream

/**
 * Implements IViewCallback itself so callers can push data into it, and forwards clicks to another
 * IViewCallback held in callback.
 */
class FunctionSelectView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeLinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {
    /**
     * Receives the clicked bean after every unlocked click; null means clicks only change the
     * selection shown.
     */
    var callback: IViewCallback<T>? = null

    /**
     * Gap in pixels used only by the TEXT branch of the item-width formula.
     */
    private val margin = dp2px(10)
    private val selectTextColor = context.getColor(R.color.white_color)
    private val noSelectTextColor = context.getColor(R.color.black_color)
    private val selectBgColor = context.getColor(R.color.colorPrimary)
    private val noSelectBgColor = context.getColor(R.color.color_f8f8f8)
    /**
     * The beans the views were built from; clicks and setList mutate their isSelect in place, and
     * bean names act as keys linking beans to views.
     */
    private var itemSelectList: MutableList<ItemLabelAttributeBean<T>> = mutableListOf()
    /**
     * Inflated into this view (attachToRoot true), so its flexBoxLayout is the parent of every
     * generated item.
     */
    val binding =
        DataBindingUtil.inflate<LayoutFunctionSelectViewBinding>(
            LayoutInflater.from(context),
            R.layout.layout_function_select_view,
            this,
            true
        )
    /**
     * Single or multiple selection; any other value makes clicks change nothing, though they still
     * refresh and fire the callback.
     */
    private var selectMode = SINGLE
    /**
     * Picks the corner style for text items (see ShapeTextView.refreshUI) and the item-width
     * formula in onItemMeasurement.
     */
    private var selectAdapterMode: Int = TEXT
    /**
     * Picks which of the four item view shapes onItemLayout builds.
     */
    private var itemUIMode: Int = TEXT
    private var imageViewWidth: Float = dp2px(20).toFloat()
    private var imageViewHeight: Float = dp2px(20).toFloat()
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT; for the width it also means not yet computed.
     */
    private var itemWidth = -2
    private var itemHeight = -2
    private var itemTextSize = 13f

    /**
     * Styled attributes are read by their index in the FunctionSelectView styleable; any attribute
     * that is absent keeps the default set above.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.FunctionSelectView,
                defStyleAttr,
                0,
            ).also { ta ->
                selectMode = ta.getInteger(6, SINGLE)
                selectAdapterMode = ta.getInteger(4, TEXT)
                itemUIMode = ta.getInteger(5, TEXT)
                imageViewWidth = ta.getDimension(1, imageViewWidth)
                imageViewHeight = ta.getDimension(0, imageViewHeight)
                itemWidth = ta.getDimension(3, itemWidth.toFloat()).toInt()
                itemHeight = ta.getDimension(2, itemHeight.toFloat()).toInt()
                itemTextSize = ta.getFloat(7, itemTextSize)
                ta.recycle()
            }
        }
    }

    /**
     * Returns without doing anything while the width is 0; onMeasure calls this again once a width
     * exists and no children were built yet.
     */
    private fun initLayout(data: List<ItemLabelAttributeBean<T>>) {
        if (measuredWidth == 0) return
        onItemMeasurement(data)
        onItemLayout(data)
        uniformHeight()
    }

    /**
     * Each item keeps the bean's name as its tag, since clickExecute and refreshUI find the bean
     * for a view only through that tag.
     */
    private fun onItemLayout(data: List<ItemLabelAttributeBean<T>>) {
        data.forEachIndexed { index: Int, itemLabelAttributeBean: ItemLabelAttributeBean<T> ->
            val item: View? = when (itemUIMode) {
                TEXT -> {
                    // TEXT items get their colours and corners straight away, with the known index
                    // passed so the first and last items get their corner shape.
                    ShapeTextView(context).initViewParams(itemLabelAttributeBean)
                        .refreshUI(itemLabelAttributeBean, index)
                        .apply {
                            layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                        }
                }

                PICTURE -> {
                    ShapeLinearLayout(context)
                        .initViewParams(itemLabelAttributeBean, itemWidth, itemHeight)
                        .apply {
                            addView(
                                ImageView(context).initViewParams(
                                    imageViewWidth.toInt(),
                                    imageViewHeight.toInt()
                                ).refreshUI(itemLabelAttributeBean)
                            )
                        }
                }

                TEXT_AND_PICTURE -> {
                    ShapeLinearLayout(context)
                        .initViewParams(itemLabelAttributeBean, itemWidth, itemHeight)
                        .apply {
                            val textView = ShapeTextView(context).initViewParams(itemLabelAttributeBean)
                            // Leaves room for the icon and spacing. For example, itemWidth 200 px,
                            // an icon of 40 px and dp2px(7f) of 14 px cap the text at 146 px.
                            // itemWidth is already computed here, because onItemMeasurement runs
                            // first.
                            textView.maxWidth = itemWidth - imageViewWidth.toInt() - dp2px(7f)
                            textView.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginEnd = dp2px(2f)
                            }
                            val imageView = ImageView(context).initViewParams(
                                imageViewWidth.toInt(),
                                imageViewHeight.toInt()
                            ).refreshUI(itemLabelAttributeBean)
                            addView(textView)
                            addView(imageView)
                        }
                }

                PICTURE_AND_BACKGROUND -> {
                    ShapeLinearLayout(context)
                        .initViewParams(itemLabelAttributeBean, itemWidth, itemHeight)
                        .apply {
                            val imageView = ImageView(context).initViewParams(
                                imageViewWidth.toInt(),
                                imageViewHeight.toInt()
                            ).refreshUI(itemLabelAttributeBean)
                            // Replaces the neutral background set by initViewParams with the
                            // selected or unselected colour.
                            val mKotlinShapeBuilder = shapeDrawableBuilder
                            mKotlinShapeBuilder.setSolidColor(
                                if (itemLabelAttributeBean.isSelect) selectBgColor else noSelectBgColor
                            )
                            mKotlinShapeBuilder.intoBackground()
                            addView(imageView)
                        }
                }

                else -> {
                    null
                }
            }
            // An unknown itemUIMode yields null, so no view is added and no listener is set for
            // that bean.
            item?.apply {
                setOnClickListener { clickExecute(it) }
                binding.flexBoxLayout.addView(item)
            }
        }
    }

    private fun onItemMeasurement(data: List<ItemLabelAttributeBean<T>>) {
        // Once computed, itemWidth is stored, so later layouts reuse it. In TEXT mode the items
        // share the width minus the gaps between them. For example, 320 px, 3 items and a 20 px
        // margin give (320 - 2*20) / 3 = 93. Otherwise the width is split evenly and rounded down:
        // 320 / 3 = 106. An empty list is never passed here, because setList handles the
        // empty case first.
        itemWidth = if (itemWidth == -2) {
            if (selectAdapterMode == TEXT) {
                (measuredWidth - (data.size - 1) * margin) / data.size
            } else {
                measuredWidth / data.size
            }
        } else {
            itemWidth
        }
    }

    private fun uniformHeight() {
        // This is posted so the flex box has been measured. Every child is then stretched to the
        // tallest child's height, giving wrapped items one common height.
        binding.flexBoxLayout.post {
            // Skips height equalising while this view itself has no height yet; items then keep
            // their own heights.
            if (measuredHeight <= 0) return@post
            val maxChildHeight = IntStream.range(0, binding.flexBoxLayout.childCount).map {
                binding.flexBoxLayout.getChildAt(it).measuredHeight
            }.max().orElse(0)
            IntStream.range(0, binding.flexBoxLayout.childCount).forEach {
                val view = binding.flexBoxLayout.getChildAt(it)
                val layoutParams = view.layoutParams
                layoutParams.height = maxChildHeight
            }
            binding.flexBoxLayout.invalidate()
            binding.flexBoxLayout.requestLayout()
        }
    }

    /**
     * Sets black text here; refreshUI sets the final selected or unselected colour afterwards.
     */
    private fun ShapeTextView.initViewParams(itemLabelAttributeBean: ItemLabelAttributeBean<T>): ShapeTextView {
        apply {
            minHeight = dp2px(33)
            gravity = Gravity.CENTER
            text = itemLabelAttributeBean.name
            setPadding(dp2px(5))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize)
            tag = itemLabelAttributeBean.name
            setTextColor(getContext().getColor(R.color.black_color))
        }
        return this
    }

    private fun ImageView.initViewParams(
        imageViewWidth: Int,
        imageViewHeight: Int,
    ): ImageView {
        layoutParams = ViewGroup.LayoutParams(imageViewWidth, imageViewHeight)
        return this
    }

    /**
     * The container gets the neutral background; the PICTURE_AND_BACKGROUND branch and refreshUI
     * later override its colour.
     */
    private fun ShapeLinearLayout.initViewParams(
        itemLabelAttributeBean: ItemLabelAttributeBean<T>,
        itemWidth: Int,
        itemHeight: Int,
    ): ShapeLinearLayout {
        layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        minimumHeight = dp2px(33)
        tag = itemLabelAttributeBean.name
        shapeDrawableBuilder.apply {
            setRadius(dp2px(3.5f).toFloat())
            setSolidColor(getContext().getColor(R.color.color_f8f8f8))
            intoBackground()
        }
        return this
    }

    /**
     * While locked, clickExecute ignores every click; data pushed through setList still updates
     * the views.
     */
    fun setLocking(isLock: Boolean) {
        this.isLocking = isLock
    }

    private var isLocking = false
    /**
     * The clicked view's tag is its bean name, so the selection change is looked up by name.
     */
    private fun clickExecute(v: View) {
        if (isLocking) {
            return
        } else {
            val tag = v.tag
            when (selectMode) {
                // Every bean whose name equals the tag becomes selected and all others unselected,
                // so beans with duplicate names would all turn on together.
                SINGLE -> itemSelectList.stream().forEach {
                    (it.name == tag).apply {
                        it.isSelect = this
                    }
                }

                // Only the first bean with the tag's name is toggled; a name with no bean changes
                // nothing.
                MULTIPLE -> itemSelectList.stream().filter {
                    it.name == tag
                }.findFirst().orElse(null)?.apply {
                    isSelect = !isSelect
                }
            }
            refreshUI(itemSelectList)
            // The callback receives the first bean with the clicked name, after its isSelect has
            // been updated.
            callback?.apply {
                (itemSelectList.stream().filter { it.name == tag }.findFirst().orElse(null))?.apply {
                    callback?.onDataCallback(this)
                }
            }
        }
    }

    /**
     * Three cases. An empty list clears the data and all views. The first non-empty list is copied
     * in and laid out. Any later list only copies isSelect onto stored beans with the same name
     * and never adds or removes views, so new names are ignored.
     */
    override fun setList(data: List<ItemLabelAttributeBean<T>>) {
        if (data.isEmpty()) {
            itemSelectList.clear()
            binding.flexBoxLayout.removeAllViews()
        } else if (itemSelectList.isEmpty()) {
            itemSelectList.addAll(data)
            // If the width is still 0, nothing is built here; onMeasure builds the items once the
            // view is measured.
            this@FunctionSelectView.initLayout(itemSelectList)
        } else {
            itemSelectList.forEach { item ->
                data.firstOrNull { it.name == item.name }?.apply {
                    item.isSelect = isSelect
                }
            }
            // Repaints from the incoming list, matching views to its beans by name.
            refreshUI(data)
        }
    }

    /**
     * With items already shown, a single bean only updates the selection of the stored bean with
     * its name; with none shown, it becomes the only item.
     */
    override fun setData(data: ItemLabelAttributeBean<T>) {
        setList(mutableListOf(data))
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }


    /**
     * Views whose tag matches no bean are left as they are. Any exception raised for one child is
     * swallowed by runCatching and the loop moves on to the next child.
     */
    private fun refreshUI(itemLabelAttributeBeans: List<ItemLabelAttributeBean<T>>) {
        IntStream.range(0, binding.flexBoxLayout.childCount).forEach {
            val item = binding.flexBoxLayout.getChildAt(it)
            runCatching {
                val findData = itemLabelAttributeBeans.stream().filter {
                    it.name == item.tag
                }.findFirst().orElse(null)
                findData?.apply {
                    when (itemUIMode) {
                        TEXT -> {
                            if (item is ShapeTextView) {
                                item.refreshUI(findData)
                            }
                        }

                        PICTURE -> {
                            if (item is ShapeLinearLayout) {
                                if (item.get(0) is ImageView) {
                                    (item.get(0) as ImageView).refreshUI(findData)
                                }
                            }
                        }

                        TEXT_AND_PICTURE -> {
                            if (item is ShapeLinearLayout) {
                                // In TEXT_AND_PICTURE the image is the second child, after the
                                // text view; only the image is refreshed here.
                                if (item.get(1) is ImageView) {
                                    (item.get(1) as ImageView).refreshUI(findData)
                                }
                            }
                        }

                        PICTURE_AND_BACKGROUND -> {
                            if (item is ShapeLinearLayout) {
                                if (item.get(0) is ImageView) {
                                    (item.get(0) as ImageView).refreshUI(findData)
                                }
                                val mKotlinShapeBuilder = item.shapeDrawableBuilder
                                mKotlinShapeBuilder.setSolidColor(
                                    if (this.isSelect) selectBgColor else noSelectBgColor
                                )
                                mKotlinShapeBuilder.intoBackground()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Glide loads selectResource when the bean is selected, otherwise resource, into this image
     * view.
     */
    private fun ImageView.refreshUI(itemLabelAttributeBean: ItemLabelAttributeBean<T>): ImageView {
        Glide.with(getContext())
            .load(if (itemLabelAttributeBean.isSelect) itemLabelAttributeBean.selectResource else itemLabelAttributeBean.resource)
            .into(this)

        return this
    }

    /**
     * index is passed only during the first layout; refreshes find the position from the view's
     * place in the flex box.
     */
    private fun ShapeTextView.refreshUI(
        itemLabelAttributeBean: ItemLabelAttributeBean<T>,
        index: Int? = null
    ): ShapeTextView {

        setTextColor(if (itemLabelAttributeBean.isSelect) selectTextColor else noSelectTextColor)
        shapeDrawableBuilder.apply {
            when (selectAdapterMode) {
                TEXT -> {
                    setRadius(dp2px(3.5f).toFloat())
                }

                // With three items, index 0 and index 2 each get a 3.5 dp radius on two corners (a
                // different pair each), and index 1 gets none. With a single item, index 0 takes
                // the first branch even though it is also the last.
                PICTURE ->
                    (index ?: binding.flexBoxLayout.indexOfChild(this@refreshUI)).also { index ->
                        when (index) {
                            0 -> {
                                setRadius(dp2px(3.5f).toFloat(), 0f, dp2px(3.5f).toFloat(), 0f)
                            }

                            itemSelectList.size - 1 -> {
                                setRadius(0f, dp2px(3.5f).toFloat(), 0f, dp2px(3.5f).toFloat())
                            }

                            else -> {
                                setRadius(0f)
                            }
                        }
                    }
            }

            setSolidColor(if (itemLabelAttributeBean.isSelect) selectBgColor else noSelectBgColor)
            intoBackground()
        }

        return this
    }

    companion object {
        /**
         * SINGLE and TEXT share the value 1 but are read by different settings.
         */
        const val SINGLE = 0x01 shl 0x00
        const val MULTIPLE = 0x01 shl 0x01

        /**
         * TEXT and PICTURE are separate bits, TEXT_AND_PICTURE (3) is both bits together, and
         * PICTURE_AND_BACKGROUND is the next bit (4).
         */
        const val TEXT = 0x01 shl 0x00
        const val PICTURE = 0x01 shl 0x01
        const val TEXT_AND_PICTURE = 0x03
        const val PICTURE_AND_BACKGROUND = 0x01 shl 0x02

        const val LIST_MODE = 0x01 shl 0x01  //列表模式
        const val GRID_MODE = 0x01 shl 0x00//网格模式
    }

    /**
     * Builds the items deferred from setList: this needs a visible view, stored data, a nonzero
     * width and an empty flex box, so the layout happens once and is not repeated on later
     * measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (visibility == VISIBLE && itemSelectList.isNotEmpty() && measuredWidth > 0 && binding.flexBoxLayout.childCount <= 0) {
            initLayout(itemSelectList)
        }
    }
}
