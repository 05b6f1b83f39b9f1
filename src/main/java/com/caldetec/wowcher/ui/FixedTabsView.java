/*
 * Horizontal tab strip kept in step with a ViewPager: it builds one tab view per pager page from a
 * TabsAdapter, places divider views between them, and marks the selected tab. Tab taps notify the
 * callback and an optional listener, then either reselect the current tab or switch page. Page
 * changes from swiping come back through onPageSelected. Selection goes to selectTab, which also
 * records it in Utils.selectedTab. setAdapter must be called before setViewPager, and callback
 * must be set first, because both are used without null checks once tabs are built.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.ui.adapter.TabsAdapter;
import com.caldetec.wowcher.util.TabCallback;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;

public class FixedTabsView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Must be non-null before tabs are built, since clicks and selectTab call it directly.
     */
    public TabCallback callback;


    public static interface TabClickListener {
        public void onClick(int index);
    }

    private static final String TAG = "com.astuetz.viewpager.extensions";
    private TabClickListener mClickListener;
    private ArrayList<View> mTabs = new ArrayList<View>();
    private LinearLayout mContainer;

    private ViewPager mPager;
    private Context mContext;

    private TabsAdapter mAdapter;

    /**
     * -1 is opaque white as an ARGB int, used when no color attribute is given.
     */
    private int mDividerColor = -1;
    private Drawable mDividerDrawable;
    /**
     * Values in dp, converted to pixels in the constructor; at density 2 the 12 dp margins become
     * 24 px.
     */
    private int mDividerMarginTop = 12;
    private int mDividerMarginBottom = 12;
    private int mDividerWidth = 0;
    private View tabSelectedView;
    private boolean tabselectedTravel, tabselectedglobal, tabselectedShopping;

    /**
     * The fragment and activity arguments are not used.
     */
    public FixedTabsView(Context context, Fragment fragment, Activity activity) {
        this(context, null);
    }

    public FixedTabsView(Context context) {
        this(context, null);

    }

    public void setTabClickListener(TabClickListener _listener) {
        mClickListener = _listener;
    }

    public FixedTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);


        mContext = context;

        final Resources res = getResources();
        final float density = res.getDisplayMetrics().density;

        mDividerMarginTop = (int) (mDividerMarginTop * density);
        mDividerMarginBottom = (int) (mDividerMarginBottom * density);
        mDividerWidth = (int) (mDividerWidth * density);
        // Style attributes override the density-scaled defaults; the indices follow the attribute
        // order of the ViewPagerExtensions styleable.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerExtensions, defStyle, 0);

        mDividerColor = a.getColor(0, mDividerColor);
        mDividerMarginTop = a.getDimensionPixelSize(3, mDividerMarginTop);
        mDividerMarginBottom = a.getDimensionPixelSize(2, mDividerMarginBottom);
        mDividerDrawable = a.getDrawable(1);

        a.recycle();

        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);

        mContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(params);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);

        addView(mContainer);
    }

    public void setAdapter(TabsAdapter adapter) {
        mAdapter = adapter;
    }

    public void setViewPager(ViewPager viewPager) {
        mPager = viewPager;
        mPager.setOnPageChangeListener(this);

        // Tabs are built only when both the pager and the adapter are present.
        if (mPager != null && mAdapter != null) {
            initTabs();
        }
    }

    private void initTabs() {
        mContainer.removeAllViews();
        mTabs.clear();

        if (mAdapter == null) {
            return;
        }

        // The count comes from the pager's own adapter, so the TabsAdapter must supply a view for
        // every pager page.
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
            final int index = i;

            View view = mAdapter.getView(i);
            tabSelectedView = view;

            mContainer.addView(view);
            view.setFocusable(true);

            mTabs.add(view);
            // Separators go only between tabs, so the container holds tabs at even indices and
            // separators at odd ones, which selectTab relies on.
            if (i != mPager.getAdapter().getCount() - 1) {
                mContainer.addView(getSeparator());
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabSelectedView.isSelected();
                    callback.tabClickedCallBack(index);
                    if (mClickListener != null) {
                        mClickListener.onClick(index);
                    }
                    // Tapping the current tab calls selectTab directly, since the pager reports no
                    // page change when the item is unchanged.
                    if (mPager.getCurrentItem() == index)
                    {
                        System.out.println("LOG1 : onclick index" + index);
                        selectTab(index);
                    } else {
                        mPager.setCurrentItem(index);
                    }
                }
            });
        }
        Log.i("SELECT TAB POSITION IN INIT IS : ", Utils.selectedTab + "");
        // Marks the pager's current page once the tabs exist.
        selectTab(mPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        Log.i("SELECT TAB POSITION IN ONPAGESELECTED IS : ", Utils.selectedTab + "");

        selectTab(arg0);
    }

    /**
     * A drawable from attributes takes priority over the plain divider color.
     */
    private View getSeparator() {
        View v = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDividerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, mDividerMarginTop, 0, mDividerMarginBottom);
        v.setLayoutParams(params);

        if (mDividerDrawable != null) {
            v.setBackground(mDividerDrawable);
        } else {
            v.setBackgroundColor(mDividerColor);
        }

        return v;
    }

    private void selectTab(int pos) {
        if (pos == 1)
            tabselectedShopping = true;
        Log.i("SELECT TAB POSITION IS : ", Utils.selectedTab + " AND " + pos);
        Utils.selectedTab = pos;

        // The callback is told of every selection, whether it came from a tap or a swipe.
        callback.tabChangedCallBack(pos);
        // Tabs and separators alternate in the container, so step over the separators
        for (int i = 0, j = 0; i < mContainer.getChildCount(); i += 2, j++) {
            View child = mContainer.getChildAt(i);
            // j counts tabs only, so exactly the tab at index pos is selected and all others are
            // cleared.
            child.setSelected(j == pos);
        }
    }
}
