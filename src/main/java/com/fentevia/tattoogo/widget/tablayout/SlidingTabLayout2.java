/*
 * A horizontally scrolling row of text tabs, one per ViewPager2 page, with a rounded indicator
 * drawn under the current tab. setViewPager2 stores the titles, registers pageChangeCallback and
 * builds the tabs. From then on, pager scrolling updates currentTab and currentPositionOffset,
 * which both scrollToCurrentTab and onDraw read. A tab tap goes through setCurrentTab to the
 * pager, and updateTabSelection restyles the tabs. The callback is re-registered on attach and
 * removed on detach.
 */
package com.fentevia.tattoogo.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentevia.tattoogo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scrollable tab strip over a ViewPager2: one text tab per page, an indicator line under the
 * current tab that follows the page while it is dragged, and a tap on a tab turns to its page.
 */
public class SlidingTabLayout2 extends HorizontalScrollView {

    /**
     * The scroll view's only child; its children are the tab TextViews in page order, which
     * updateTabSelection relies on when it casts them.
     */
    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager2 viewPager2;
    /**
     * An index into tabsContainer's children, shared by the pager callback, setCurrentTab,
     * scrolling and drawing.
     */
    private int currentTab = 0;
    // Offset, 0..1, of the page being dragged in from currentTab.
    private float currentPositionOffset = 0f;

    private final float density;
    private float textSizeSp = 14f;
    private int textSelectColor;
    private int textUnselectColor;
    private int tabPadding;
    private int indicatorHeight;
    private int indicatorCornerRadius;

    /**
     * Kept as one instance so that unregistering on detach or on a pager change removes exactly
     * what was registered.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager reports the page at the left of what is visible plus the fraction toward
            // the next one, so the indicator and scroll follow the finger on every frame.
            currentTab = position;
            currentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the tab row to the strip's width when the tabs are narrower, and
        // setWillNotDraw(false) is needed for onDraw to run on this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        textSelectColor = context.getColor(R.color.black_color);
        textUnselectColor = context.getColor(R.color.color_929292);
        indicatorPaint.setColor(context.getColor(R.color.black_color));
        // At density 3 these are 36 px of side padding, a 6 px indicator and 3 px corners.
        tabPadding = (int) (12 * density);
        indicatorHeight = (int) (2 * density);
        indicatorCornerRadius = (int) (1 * density);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Titles come from the adapter's getPageTitle.
     */
    public void setViewPager2(@NonNull ViewPager2 vp) {
        RecyclerView.Adapter<?> adapter = vp.getAdapter();
        // This form only works with that adapter type, since the titles are read from its
        // getPageTitle; other adapters must use the overload that takes titles.
        if (!(adapter instanceof SlidingTabLayout2Vp2Adapter)) {
            throw new IllegalStateException("ViewPager2 adapter must be a SlidingTabLayout2Vp2Adapter, or pass the titles");
        }
        SlidingTabLayout2Vp2Adapter vp2Adapter = (SlidingTabLayout2Vp2Adapter) adapter;
        String[] pageTitles = new String[vp2Adapter.getItemCount()];
        for (int i = 0; i < pageTitles.length; i++) {
            pageTitles[i] = vp2Adapter.getPageTitle(i);
        }
        setViewPager2(vp, pageTitles);
    }

    /**
     * One tab per title, in page order.
     */
    public void setViewPager2(@NonNull ViewPager2 vp, @NonNull String[] titles) {
        if (titles.length == 0) {
            throw new IllegalStateException("Titles can not be empty");
        }
        // Detaches the previous pager, so its scrolling no longer moves this strip.
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        viewPager2 = vp;
        this.titles.clear();
        this.titles.addAll(Arrays.asList(titles));
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        // Keeps the index inside the tabs; a pager on page 5 with three titles starts at tab 2.
        currentTab = Math.min(viewPager2.getCurrentItem(), titles.length - 1);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the titles and redraws the selection.
     */
    public void notifyDataSetChanged() {
        // Old tabs are discarded, so this can be called again after titles change without leaving
        // duplicates.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Each listener captures its own final index for setCurrentTab.
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabSelection(currentTab);
    }

    public int getTabCount() {
        return titles.size();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Selects the tab and turns the pager to its page.
     */
    public void setCurrentTab(int currentTab) {
        if (titles.isEmpty()) {
            return;
        }
        // Example: with four titles, -1 becomes 0 and 10 becomes 3.
        int tab = Math.max(0, Math.min(currentTab, titles.size() - 1));
        this.currentTab = tab;
        currentPositionOffset = 0f;
        if (viewPager2 != null && viewPager2.getCurrentItem() != tab) {
            // Skipped when the pager is already there; false jumps to the page without a smooth
            // scroll.
            viewPager2.setCurrentItem(tab, false);
        }
        updateTabSelection(tab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        scrollToCurrentTab();
        invalidate();
    }

    /**
     * Keeps the current tab in the middle of the strip where the scroll range allows.
     */
    private void scrollToCurrentTab() {
        // Before layout the width is 0 and child positions are not known, and currentTab may be
        // past the tabs during a rebuild.
        if (tabsContainer.getChildCount() <= currentTab || getWidth() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // Example: a tab at left 900, 200 px wide, offset 0.5 and a 1000 px strip gives 900 + 100
        // - 400 = 600; results below 0 are held at 0.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after the current layout pass has placed the tabs, whose left edges
        // the scroll target needs.
        post(this::scrollToCurrentTab);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor and when there is no tab at currentTab.
        if (isInEditMode() || tabsContainer.getChildCount() <= currentTab) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // The indicator spans the tab's text area, inset by the same padding that each tab
        // carries.
        float left = tab.getLeft() + tabPadding;
        float right = tab.getRight() - tabPadding;
        // While a page is dragged the line slides toward the next tab.
        if (currentPositionOffset > 0f && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            // Example: a left edge of 36 moving toward a next tab whose inset left is 236, at
            // offset 0.25, draws at 36 + 0.25 * 200 = 86.
            left += currentPositionOffset * ((next.getLeft() + tabPadding) - left);
            right += currentPositionOffset * ((next.getRight() - tabPadding) - right);
        }
        // The indicator sits on the bottom edge, above any bottom padding.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(left, bottom - indicatorHeight, right, bottom,
                indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager2 != null) {
            // Unregistering first keeps a single registration when setViewPager2 has already
            // registered before attach.
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        }
    }
}
