/*
 * Builds a title bar inside a FrameLayout from XML attributes: a centered title plus optional left
 * and right views, each either an icon or text. The constructor reads all attributes first and
 * then calls init, which adds the title, left and right views in that order. When both an icon and
 * text are given for a side, the icon wins. The setters update an existing view only when it has
 * the matching type, and they never create one.
 */
package com.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.core.R;
import com.core.util.SizeUtils;
import com.core.util.StringUtils;

public class TitleBar extends FrameLayout {
    private TextView titleText;
    private Drawable background;
    private Drawable leftIcon, rightIcon;
    private String titleStr, leftText, rightText;
    /**
     * A View visibility constant read from the rightViewInitVisibility attribute, with VISIBLE as
     * the default.
     */
    private int rightViewInitVisibility;
    private int titleTextColor;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = null;
        try {
            mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            titleStr = mTypedArray.getString(R.styleable.TitleBar_titleText);
            leftIcon = mTypedArray.getDrawable(R.styleable.TitleBar_leftIcon);
            rightIcon = mTypedArray.getDrawable(R.styleable.TitleBar_rightIcon);
            background = mTypedArray.getDrawable(R.styleable.TitleBar_titleBackground);
            // Without a titleBackground attribute, the bar falls back to a solid page_color_gray
            // fill.
            if (background == null) {
                background = new ColorDrawable(getResources().getColor(R.color.page_color_gray));
            }
            titleTextColor = mTypedArray.getColor(R.styleable.TitleBar_titleTextColor,
                    getResources().getColor(R.color.color_222222));
            rightViewInitVisibility = mTypedArray.getInt(R.styleable.TitleBar_rightViewInitVisibility, VISIBLE);
            // Left text is read only when there is no left icon, which makes the icon take
            // priority. The right side follows the same rule.
            if (leftIcon == null) {
                leftText = mTypedArray.getString(R.styleable.TitleBar_leftText);
            }
            if (rightIcon == null) {
                rightText = mTypedArray.getString(R.styleable.TitleBar_rightText);
            }
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            if (mTypedArray != null) {
                mTypedArray.recycle();
            }
        }
        // init must run after the attributes are read, because every add method builds its view
        // from those fields.
        init();
    }

    private View leftView;
    private View rightView;

    private void init() {
        // 44dp is a minimum only, so taller content can still grow the bar.
        setMinimumHeight(SizeUtils.dp2px(44F));
        setBackground(background);
        // FrameLayout draws later children on top, so the left and right views lie above the title
        // where they overlap.
        addTitleText();
        addLeftView();
        addRightView();
    }


    private void addTitleText() {
        if (!StringUtils.isEmpty(titleStr)) {
            getTitleText();
            titleText.setText(titleStr);
        }
    }

    /**
     * An icon produces a padded ImageView, and text produces a TextView only when no icon view was
     * made. The view gets the id title_left and is placed vertically centered at the start.
     */
    public void addLeftView() {
        if (leftIcon != null) {
            leftView = new ImageView(getContext());
            ((ImageView) leftView).setImageDrawable(leftIcon);
            int padding = SizeUtils.dp2px(14);
            leftView.setPadding(padding, padding, padding, padding);
        }

        // The null check keeps the icon in priority, so text is used only when there is no icon.
        if (leftView == null && !StringUtils.isEmpty(leftText)) {
            leftView = new TextView(getContext());
            ((TextView) leftView).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_middle));
            ((TextView) leftView).setGravity(Gravity.CENTER);
            ((TextView) leftView).setTextColor(getResources().getColor(R.color.black));
            ((TextView) leftView).setText(leftText);
            // Horizontal padding only, so the text view stretches to the bar's full height while
            // staying vertically centered.
            int padding = SizeUtils.dp2px(15);
            leftView.setPadding(padding, 0, padding, 0);
        }

        if (leftView != null) {
            leftView.setId(R.id.title_left);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            addView(leftView, params);
        }

    }

    private void addRightView() {
        if (rightIcon != null) {
            rightView = new ImageView(getContext());
            ((ImageView) rightView).setImageDrawable(rightIcon);
            int padding = SizeUtils.dp2px(12);
            rightView.setPadding(padding, padding, padding, padding);
        }

        if (rightView == null && !StringUtils.isEmpty(rightText)) {
            // The right text is sized at a fixed 14dp, while the left text takes its pixel size
            // from the text_middle dimension.
            rightView = new TextView(getContext());
            ((TextView) rightView).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    14F);
            ((TextView) rightView).setGravity(Gravity.CENTER);
            // A ColorStateList lets the text colour change with the view's state, such as enabled
            // or disabled, instead of using a single colour.
            ColorStateList colorStateList = AppCompatResources.getColorStateList(getContext(),
                    R.color.color_66666_primary_enable);
            ((TextView) rightView).setTextColor(colorStateList);
            ((TextView) rightView).setText(rightText);
            int padding = SizeUtils.dp2px(12);
            rightView.setPadding(padding, 0, padding, 0);
        }

        if (rightView != null) {
            // The initial visibility from the attribute applies whether the right view is an icon
            // or text.
            rightView.setVisibility(rightViewInitVisibility);
            rightView.setId(R.id.title_right);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            addView(rightView, params);
        }
    }

    /**
     * This changes only the image of an existing ImageView. It does nothing if there is no left
     * view or the left view is text, and it leaves the leftIcon field unchanged.
     */
    public void setLeftIcon(@DrawableRes int res) {
        if (leftView == null) {
            return;
        }
        if (leftView instanceof ImageView) {
            ((ImageView) leftView).setImageResource(res);
        }
    }

    /**
     * Unlike the resource overload, this also stores the drawable in leftIcon, which a later
     * addLeftView call would use.
     */
    public void setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        if (leftView == null) {
            return;
        }
        if (leftView instanceof ImageView) {
            ((ImageView) leftView).setImageDrawable(leftIcon);
        }
    }

    /**
     * This has an effect only when the left view was built as a TextView, which happens when no
     * left icon was given.
     */
    public void setLeftText(String res) {
        if (leftView == null) {
            return;
        }
        if (leftView instanceof TextView) {
            ((TextView) leftView).setText(res);
        }
    }

    public void setRightIcon(@DrawableRes int res) {
        if (rightView == null) {
            return;
        }
        if (rightView instanceof ImageView) {
            ((ImageView) rightView).setImageResource(res);
        }
    }

    public void setRightIcon(Drawable res) {
        if (rightView == null) {
            return;
        }
        if (rightView instanceof ImageView) {
            ((ImageView) rightView).setImageDrawable(res);
        }
    }

    /**
     * Ignored when the right view is an icon or was never created.
     */
    public void setRightText(String res) {
        if (rightView == null) {
            return;
        }
        if (rightView instanceof TextView) {
            ((TextView) rightView).setText(res);
        }
    }

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * This creates the title view on first call and adds it to the bar, so every later call
     * returns the same instance. The 70dp margin on each side keeps the title clear of the left
     * and right views. A long title is kept to one line and cut with an ellipsis at the end.
     */
    public TextView getTitleText() {
        if (titleText == null) {
            titleText = new TextView(getContext());
            titleText.setId(R.id.title_text);
            titleText.setCompoundDrawablePadding(SizeUtils.dp2px(8));
            titleText.setTextSize(18F);
            titleText.setGravity(Gravity.CENTER);
            titleText.setTextColor(titleTextColor);
            titleText.setText(titleStr);
            titleText.setMaxLines(1);
            titleText.setSingleLine();
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.leftMargin = SizeUtils.dp2px(70);
            params.rightMargin = SizeUtils.dp2px(70);
            addView(titleText, params);

        }
        return titleText;
    }

    /**
     * Returns the fixed id given to the left view, so callers can match it in click handlers or
     * findViewById.
     */
    public int getTitleLeftId() {
        return R.id.title_left;
    }

    public int getTitleRightId() {
        return R.id.title_right;
    }


    public void setRightViewTextColor(@ColorInt int color) {
        if(rightView != null && rightView instanceof TextView) {
            ((TextView) (rightView)).setTextColor(color);
        }
    }

    /**
     * Calling getTitleText first makes sure the title view exists, even when no titleText
     * attribute was set.
     */
    public void setTitle(String title) {
        getTitleText();
        titleText.setText(title);
    }

    public void setTitleBackground(@ColorInt int color) {
        // Replaces the whole background drawable, including the one chosen in the constructor.
        setBackground(new ColorDrawable(color));
    }

}
