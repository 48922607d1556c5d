/*
 * Provides a white title bar whose views come from an inflated layout: a centre title, a left
 * group with an icon or a skip text, and a right group that callers fill. setBuilder copies the
 * non-null settings of a TitleBarLayoutBuilder onto the title text and switches between the left
 * icon and the skip text. The last builder applied is kept in titleBarLayoutBuilder. Clicks on the
 * left group and views added on the right are passed straight to those groups.
 */
package com.fentevia.tattoogo.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeRelativeLayout
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.TitleBarLayoutBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder

class TitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeRelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Starts as a builder made with default values and is replaced only when setBuilder finishes
     * without an exception.
     */
    private var titleBarLayoutBuilder = TitleBarLayoutBuilder.Builder().build()
    private lateinit var binding: TitleBarLayoutBinding
    private lateinit var mTitleLayout: ShapeRelativeLayout
    private lateinit var mLeftGroup: LinearLayout
    private lateinit var mRightGroup: LinearLayout
    private lateinit var mCenterTitle: TextView
    private lateinit var mLeftIcon: ImageView
    private lateinit var mSkipText: TextView

    init {
        // Inflated with attachToRoot true; the lateinit fields below are filled from it, so they
        // are usable as soon as construction ends.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.title_bar_layout, this, true)
        this.mTitleLayout = binding.pageTitleLayout
        this.mLeftGroup = binding.pageTitleLeftGroup
        this.mRightGroup = binding.pageTitleRightGroup
        this.mCenterTitle = binding.pageTitle
        this.mLeftIcon = binding.pageTitleLeftIcon
        this.mSkipText = binding.pageTitleSkip
        setBackgroundColor(context.getColor(R.color.white_color))
    }

    /**
     * The listener covers the whole left group, so it fires whether the icon or the skip text is
     * showing.
     */
    fun setOnLeftClickListener(clickListener: View.OnClickListener?) {
        mLeftGroup.setOnClickListener(clickListener)
    }

    fun addRightViewGroup(view: View) {
        mRightGroup.addView(view)
    }

    /**
     * A null builder changes nothing; each nullable setting is applied only when it is non-null,
     * and other settings keep their current values.
     */
    fun setBuilder(builder: TitleBarLayoutBuilder?) {
        // Any exception thrown while applying is discarded; settings applied before it stay on
        // screen and titleBarLayoutBuilder is not updated.
        runCatching {
            builder?.let {
                it.contentText?.run {
                    mCenterTitle.text = this
                }
                it.contentTextSize?.run {
                    // The size is taken as sp, e.g. 18 gives an 18sp title.
                    mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.toFloat())
                }
                it.contentTextBold?.run {
                    mCenterTitle.setTypeface(
                        null,
                        if (this) {
                            Typeface.BOLD
                        } else {
                            Typeface.NORMAL
                        },
                    )
                }
                it.contentTextColor?.run {
                    // contentTextColor is used as a colour resource id and resolved through the
                    // context, not as an ARGB value.
                    mCenterTitle.setTextColor(context.getColor(this))
                }
                // Always applied, not only when set: hideSkippedBtn true shows the skip text and
                // hides the left icon, false does the reverse.
                if (it.hideSkippedBtn) {
                    mLeftIcon.visibility = GONE
                    mSkipText.visibility = VISIBLE
                } else {
                    mLeftIcon.visibility = VISIBLE
                    mSkipText.visibility = GONE
                }
                titleBarLayoutBuilder = it
            }
        }.onFailure {

        }
    }

}
