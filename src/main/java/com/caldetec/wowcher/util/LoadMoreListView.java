/*
 * The view is its own scroll listener, and each onScroll does three things in order: it enables or
 * disables pull-to-refresh, moves the sticky block, and checks for the end of the list. A load
 * sets isLoadingMore and adds the footer. onLoadMoreComplete clears both, and it must be called
 * before another load can start.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * ListView that asks its listener for the next page when scrolled to the last row, showing a
 * spinner footer until onLoadMoreComplete. Pull-to-refresh of the given layout is allowed only at
 * the top of the list. The given expiring-soon block sticks to the top once its spacer row in the
 * list header has scrolled past.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View stickyView, stickySpacer;
    /**
     * Built once in the constructor and reused for every load.
     */
    private final View footer;
    /**
     * Stops repeated onScroll calls at the end of the list from requesting the same page twice.
     */
    private boolean isLoadingMore = false;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        // Both shorter constructors delegate to the full one, so the footer always exists;
        // listViewStyle keeps the default ListView styling.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout footerLayout = new LinearLayout(context);
        footerLayout.setGravity(android.view.Gravity.CENTER);
        footerLayout.addView(new ProgressBar(context));
        footer = footerLayout;
        // ListView holds a single scroll listener, so a later setOnScrollListener call from
        // elsewhere would replace this one and stop paging.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setMyWowchersSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * The title and list of the expiring-soon block and the progress strip move with their
     * container, so only the container and the header spacer are needed for the sticky effect.
     */
    public void setHeaderView(View expiringSoonTitle, View vveList, View spacer, View progressLayout, View expiringSoonLayout) {
        stickyView = expiringSoonLayout;
        stickySpacer = spacer;
    }

    public void onLoadMoreComplete() {
        isLoadingMore = false;
        // The same footer can be added again on the next load.
        removeFooterView(footer);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top means the first row is visible and not scrolled under the top padding; an
        // empty list also counts as at the top.
        boolean atTop = firstVisibleItem == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(atTop);
        }
        if (stickyView != null && stickySpacer != null) {
            // Example: with the header at top 0 and the spacer at 300 inside it, the block moves
            // down 300; after a scroll of 120 it sits at 180. Once the header row leaves the
            // screen, the value is 0 and the block stays pinned.
            int spacerTop = firstVisibleItem == 0 && getChildCount() > 0 ? getChildAt(0).getTop() + stickySpacer.getTop() : 0;
            stickyView.setTranslationY(Math.max(0, spacerTop));
        }
        // Fires when the last item is visible and the list holds more than its header rows.
        // Example: 20 items, with the first visible at 15 and 5 visible, gives 20 >= 20.
        if (onLoadMoreListener != null && !isLoadingMore && visibleItemCount > 0 && totalItemCount > getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoadingMore = true;
            // The footer is added with no data and is not selectable.
            addFooterView(footer, null, false);
            onLoadMoreListener.onLoadMore();
        }
    }
}
