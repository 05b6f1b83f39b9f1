/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and keeps the strip in
 * step with a ViewPager through an internal page listener. setViewPager must be called first: it
 * registers that listener and calls notifyDataSetChanged, which rebuilds and restyles the tabs
 * and, after the next layout, scrolls to the current item. During a swipe the listener stores the
 * page position and swipe fraction; onDraw blends these into the indicator's edges, and
 * scrollToChild uses them to keep the moving tab near the left edge. Page selection and the
 * search-page flag recolour the tabs through updateTabStyles. Every pager callback and scroll
 * change is passed on to the optional listeners.
 */
package com.caldetec.wowcher.util.slidingtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.model.ScrollListener;

/**
 * Scrollable strip of text tabs for a ViewPager, one per page title, with a sliding indicator
 * under the selected tab that follows page swipes. The selected tab's text takes the indicator
 * colour, except while the search page is visible, when no tab is shown as selected.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tab views; child i always belongs to adapter page i because addTab inserts each
     * tab at its own position.
     */
    private final LinearLayout tabsContainer;
    /**
     * A single instance, so setViewPager can remove it before adding it and a repeated call never
     * registers it twice.
     */
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClick onTabClick;
    private ScrollListener scrollListener;
    private int tabCount;
    /**
     * Page on the left of the visible area and the swipe fraction (0 to 1) towards the next page;
     * set by onPageScrolled and read by onDraw.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand = false;
    private boolean searchPageVisible = false;
    /**
     * Set once onMeasure has settled the tab widths, so the layout params are not rebuilt on every
     * measure; notifyDataSetChanged clears it.
     */
    private boolean checkedTabWidths = false;
    private int scrollOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.BOLD;
    /**
     * Last x passed to scrollTo, used to skip repeat scrolls to the same place.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets the container stretch to the strip's width. Turning willNotDraw off
        // is needed for onDraw to run, because a ViewGroup skips its own drawing by default.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // Sizes are converted from dp to pixels once using the display density; for example, at
        // density 2 the scroll offset becomes 104 px.
        scrollOffset = dp(52);
        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dp(1));
    }

    private int dp(int value) {
        // Casting to int drops any fractional pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Tabs are built from the adapter's count and titles, so a pager without an adapter is
        // rejected.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void onTabClickListener(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        // Does nothing until a pager with an adapter has been set.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        tabsContainer.removeAllViews();
        checkedTabWidths = false;
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        updateTabStyles();
        // Child positions are known only after layout, so the scroll to the current item waits for
        // the next global layout; the listener removes itself so that it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        // The tap switches the pager first and then reports the same index to the click listener.
        tab.setOnClickListener(v -> {
            pager.setCurrentItem(position);
            if (onTabClick != null) {
                onTabClick.onTabClick(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Starts at wrap_content width; onMeasure may later switch the tabs to equal weights.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With shouldExpand, tabs that together are narrower than the strip share its width equally.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Skipped when expansion is off, already decided, there are no tabs, or the width is
        // unconstrained.
        if (!shouldExpand || checkedTabWidths || tabCount == 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int childWidth = 0;
        for (int i = 0; i < tabCount; i++) {
            childWidth += tabsContainer.getChildAt(i).getMeasuredWidth();
        }
        // Example: tabs of 80, 100 and 90 px in a 360 px strip total 270, so each gets width 0
        // with weight 1, and the second measure gives 120 px each. Tabs totalling 400 px keep
        // their own widths and scroll instead.
        if (childWidth > 0 && childWidth <= getMeasuredWidth()) {
            for (int i = 0; i < tabCount; i++) {
                tabsContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // A zero total leaves the flag false, so the check runs again on the next measure.
        checkedTabWidths = childWidth > 0;
    }

    private void updateTabStyles() {
        // Without a pager, -1 matches no tab, so every tab gets the plain text colour.
        int selected = pager != null ? pager.getCurrentItem() : -1;
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setPadding(tabPadding, 0, tabPadding, 0);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                tab.setTextColor(!searchPageVisible && i == selected ? indicatorColor : tabTextColor);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        // The offset is the swipe progress in pixels across the current tab; for example, a tab
        // whose left is 300, half swiped across its 200 px width, gives 400 before scrollOffset is
        // subtracted.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at rest scrolls to exactly its left edge; every other case leaves
        // scrollOffset of room to the left.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab != null && indicatorHeight > 0) {
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            if (currentPositionOffset > 0f && nextTab != null) {
                // Linear blend of the two tabs' edges: with the current tab at 100–200, the next
                // at 200–320 and an offset of 0.25, the indicator spans 125–230.
                lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
                lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
            }
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }
        rectPaint.setColor(underlineColor);
        // The underline runs the full container width, beneath every tab.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // A divider is drawn at the right edge of each tab except the last, inset by
        // dividerPadding at the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly during a swipe, so the tab's pixel offset is recomputed from its
            // current width each time.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            // Requests a redraw so the indicator follows the finger.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When a swipe settles, the strip scrolls to the selected tab with no partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles the tabs so the newly selected tab takes the indicator colour.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    /**
     * While the search page is visible no tab is drawn as selected.
     */
    public void setSearchPageVisible(boolean searchPageVisible) {
        this.searchPageVisible = searchPageVisible;
        updateTabStyles();
    }

    /**
     * Recolours only the current views; the next updateTabStyles call, from a page selection or a
     * setter, gives the selected tab its colour again.
     */
    public void unSelectAllTab() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(tabTextColor);
            }
        }
    }

    public void setIndicatorColorResource(int resId) {
        // The resolved colour is used by both the selected tab's text and the indicator, so the
        // strip restyles and redraws.
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
        invalidate();
    }

    /**
     * Takes pixels; a value of zero or less skips the indicator in onDraw.
     */
    public void setIndicatorHeight(int indicatorHeightPx) {
        indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilding resets the tabs to wrap_content widths, so onMeasure decides expansion
        // afresh.
        notifyDataSetChanged();
    }

    public void setTextSize(int textSizePx) {
        // Takes pixels and is applied in pixel units by updateTabStyles.
        tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        tabTextColor = textColor;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        tabTypeface = typeface;
        tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        // The same padding is applied to the left and right of every tab.
        tabPadding = paddingPx;
        updateTabStyles();
    }
}
