/*
 * Builds a home-screen header that pages through deals in a horizontal ViewPager2, with previous
 * and next buttons, a View All link and a timed auto-advance. createView must run first, because
 * it inflates the layout and creates the main-thread handler and buttons that setUpViews and the
 * click handler use. setUpViews then gathers recently viewed, wishlist and cached buy-again deals,
 * sets dealCount as the navigation bound, and installs the adapter and a page callback.
 * Auto-scroll runs as a loop: each selected page schedules startScroll 3.5 seconds later, and the
 * page change that startScroll makes selects a page again, until the view detaches or a drag
 * interrupts it.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.adapter.CategoryHorizontalScrollViewAdapter;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the next and previous buttons and the View All text.
 */
public class CategoryHorizontalScrollHeader extends ViewPager2.OnPageChangeCallback implements View.OnClickListener {

    private ViewPager2 viewPager;
    private Activity activity;
    public CategoryHorizontalScrollViewAdapter horizontalScrollViewAdapter;
    private Button btn_previous, btn_next;
    /**
     * Target index computed by onClick, which can be -1 or dealCount before onClick decides where
     * to go.
     */
    private int current;
    /**
     * Page that next jumps to after the last page; nothing here changes it from 0.
     */
    private int original_pos = 0;
    /**
     * Number of pages that the buttons and auto-scroll cycle through. It is 0 until setUpViews
     * runs, so startScroll returns early before setup.
     */
    private int dealCount = 0;
    /**
     * Main-looper handler that carries the delayed startScroll posts; it is cleared when the
     * header detaches.
     */
    private Handler handler;
    private TextView headerText;
    private TextView viewAllText;
    /**
     * Optional; without setSwipe, enableDisableSwipeRefresh does nothing.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout view_pager_parent_lyt;
    private Context context;
    private Fragment fragment;

    /**
     * The context is cast to Activity, so it must be one; the fragment is handed on to the
     * adapter.
     */
    public CategoryHorizontalScrollHeader(Context context,Fragment fragment) {
        this.fragment = fragment;
        this.activity = (Activity) context;
        this.context = context;
    }

    public View createView() {
        View headerView = this.activity.getLayoutInflater().inflate(R.layout.header_tile_view, null);
        view_pager_parent_lyt = (RelativeLayout) headerView.findViewById(R.id.view_pager_parent_lyt);

        viewAllText =  (TextView) headerView.findViewById(R.id.view_all);
        viewAllText.setOnClickListener(this);
        headerText = (TextView) headerView.findViewById(R.id.header_label_text);
        headerView.findViewById(R.id.viewPager_grey_line);

        // When TTD is not 1, both labels get 2dp top and 10dp bottom padding and keep their side
        // padding.
        if(Constants.TTD != 1) {
          viewAllText.setPadding(viewAllText.getPaddingLeft(),
                  Utils.dpToPx(2, context),
                  viewAllText.getPaddingRight(),
                  Utils.dpToPx(10, context)
          );
          headerText.setPadding(headerText.getPaddingLeft(),
                  Utils.dpToPx(2, context),
                  headerText.getPaddingRight(),
                  Utils.dpToPx(10, context)
                  );
        }

        TileViewLayout tileViewLayout = (TileViewLayout) headerView.findViewById(R.id.view_pager);
        viewPager = tileViewLayout.getViewPager2();

        // The handler is created here, so setUpViews, onClick and startScroll all depend on
        // createView having run first.
        handler = new Handler(Looper.getMainLooper());

        btn_next = (Button) headerView.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        btn_previous = (Button) headerView.findViewById(R.id.btn_previous);
        btn_previous.setOnClickListener(this);

        // Attaching starts the first auto-scroll after 3.5 seconds; detaching drops every pending
        // post and message on this handler, which stops the loop until the view is attached again.
        headerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScroll();
                    }
                }, 3500);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });

        return headerView;
    }

    public void setUpViews(List<Deal> responseDealArrayList, List<com.caldetec.wowcher.model.wishlist.Deal> wishListArrayList) {
        // Any exception in the setup below is caught and dropped without logging, and the header
        // keeps whatever state it had reached.
        try {
            List<Deal> recentlyViewed = new ArrayList<Deal>();
            List<com.caldetec.wowcher.model.wishlist.Deal> WishListArrayList = new ArrayList<com.caldetec.wowcher.model.wishlist.Deal>();
            List<com.caldetec.wowcher.model.wishlist.Deal> RecommendedForYouArrayList = new ArrayList<com.caldetec.wowcher.model.wishlist.Deal>();
            List<com.caldetec.wowcher.model.wishlist.Deal> lastMinuteDeals = new ArrayList<com.caldetec.wowcher.model.wishlist.Deal>();
            // Resets the count and shows both buttons on each call, so calling again rebuilds the
            // header from the new lists.
            dealCount = 0;
            btn_next.setVisibility(View.VISIBLE);
            btn_previous.setVisibility(View.VISIBLE);

            // Copies the caller's lists, so later changes to them do not reach the adapter.
            if (responseDealArrayList != null && !responseDealArrayList.isEmpty()) {
              for (Deal deal : responseDealArrayList) {
                recentlyViewed.add(deal);
              }
            }

            if (wishListArrayList != null) {
              for (com.caldetec.wowcher.model.wishlist.Deal wishList : wishListArrayList) {
                WishListArrayList.add(wishList);
              }
            }

            // Irish and other locations read separate buy-again caches.
            String buyAgainStr;
            if(!Utils.isLocationIE(context))
              buyAgainStr = Prefs.getPref("buy_again_deals", context);
            else
              buyAgainStr = Prefs.getPref("buy_again_deals_ie", context);

            // Keeps only the first four cached buy-again deals, so six stored entries give four. A
            // parse error or a null parse result throws before anything is added; it is printed
            // and the list stays empty.
            try {
                if (!buyAgainStr.isEmpty()) {
                    Type type = new TypeToken<ArrayList<com.caldetec.wowcher.model.wishlist.Deal>>() {
                    }.getType();
                    List<com.caldetec.wowcher.model.wishlist.Deal> RecommendedForYouArrayList1 = new Gson().fromJson(buyAgainStr, type);
                    int length = Math.min(RecommendedForYouArrayList1.size(), 4);
                    for (int i = 0; i < length; i++) {
                        RecommendedForYouArrayList.add(RecommendedForYouArrayList1.get(i));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Example: 3 recently viewed, 2 wishlist and 4 buy-again deals give 9 when signed in
            // and 5 when signed out. The adapter still receives the buy-again list, but the
            // buttons and auto-scroll only cycle within dealCount.
            if(Utils.isUserloggedIn(context)){
                dealCount = recentlyViewed.size() + WishListArrayList.size() + RecommendedForYouArrayList.size();
            }else{
                dealCount = recentlyViewed.size() + WishListArrayList.size() ;
            }


            horizontalScrollViewAdapter = new CategoryHorizontalScrollViewAdapter(activity, WishListArrayList, recentlyViewed, RecommendedForYouArrayList,fragment);

            viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            viewPager.setAdapter(horizontalScrollViewAdapter);

            // prevSelItemIndex records the page a drag began on; isAutoScrollDisabled marks that a
            // drag interrupted auto-scroll.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                private int prevSelItemIndex;
                private boolean isAutoScrollDisabled;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                     // Refreshes on every scroll frame, so the header text follows the page
                     // currently shown.
                     resetHeaderLabel();
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each selection schedules the next startScroll, and startScroll selects a
                    // page again, which keeps auto-scroll running.
                    isAutoScrollDisabled = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startScroll();
                        }
                    }, 3500);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Swipe refresh is enabled only while the pager is idle, so pull-to-refresh
                    // stays off during a drag or settle.
                    enableDisableSwipeRefresh(state == ViewPager2.SCROLL_STATE_IDLE);

                    // A drag clears messages with what 0 from the handler and flags the
                    // interruption.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        prevSelItemIndex = viewPager.getCurrentItem();
                        handler.removeMessages(0);
                        isAutoScrollDisabled = true;
                    } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        // Covers a drag that settles back on the page it started from; auto-scroll
                        // is rescheduled from here in that case.
                        if (prevSelItemIndex == viewPager.getCurrentItem() && isAutoScrollDisabled) {
                            isAutoScrollDisabled = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startScroll();
                                }
                            }, 3500);
                        }
                    }
                }
            });
            // Sets the label for the initial page.
            resetHeaderLabel();
        }catch (Exception e){

        }
    }
    /**
     * Returns the current index plus i without clamping; the callers check the range themselves.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private int getPreviousItem(int i) {
        return viewPager.getCurrentItem() - i;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
                current = getItem(1);
                handler.removeMessages(0);
                // Wraps forward: with dealCount 5 on page 4, the target 5 is out of range, so the
                // pager returns to original_pos.
                if (current < dealCount) {
                    viewPager.setCurrentItem(current, true);
                } else {
                    resetPageScroll();
                }
                resetHeaderLabel();
        } else if (id == R.id.btn_previous) {
                current = getPreviousItem(1);
                handler.removeMessages(0);
                // Wraps backward: from page 0 the target is -1, so the pager goes to page
                // dealCount - 1, which is 4 when dealCount is 5.
                if (current >= 0) {
                    viewPager.setCurrentItem(current, true);
                } else {
                    viewPager.setCurrentItem(dealCount - 1, true);
                }

                resetHeaderLabel();
        } else if (id == R.id.view_all) {
                // Requires the activity to be a WowcherActivity and looks up the deals list by its
                // fragment tag.
                FragmentManager fm = ((WowcherActivity) activity).getSupportFragmentManager();
                Log.e("TAG", "onClick: view all");
                DealsListFragment f = (DealsListFragment) fm.findFragmentByTag("DealsListFragment");
                // The view type of the current page picks the tab: 0 for recently viewed, 1 for
                // recommended, 2 for buy-again; other types do nothing. The switch runs 200ms
                // later, and selectedTab is set even if no fragment was found.
                if(horizontalScrollViewAdapter != null && horizontalScrollViewAdapter.getItemViewType(viewPager.getCurrentItem()) == 0){
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            Utils.selectedTab = Utils.getIndexByProperty("recently-viewed");
                            if(f != null)
                                f.mPager.setCurrentItem(Utils.selectedTab,true);
                        }
                    }, 200);

                }
                else if(horizontalScrollViewAdapter != null && horizontalScrollViewAdapter.getItemViewType(viewPager.getCurrentItem()) == 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            Utils.selectedTab = Utils.getIndexByProperty("recommended-for-you");
                            if (f != null)
                                f.mPager.setCurrentItem(Utils.selectedTab, true);
                        }
                    }, 200);
                }
                else if(horizontalScrollViewAdapter != null && horizontalScrollViewAdapter.getItemViewType(viewPager.getCurrentItem()) == 2) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            Utils.selectedTab = Utils.getIndexByProperty("buy-again");
                            if (f != null)
                                f.mPager.setCurrentItem(Utils.selectedTab, true);
                            // Buy-again also reports the same event name to both analytics
                            // trackers.
                            OmnitureTrackingManager.getInstance().trackCustomLinks(context,"RE_buy_again_click_view_all",null);
                            FirebaseAnalytics.getInstance(context).logEvent("RE_buy_again_click_view_all",null);
                        }
                    }, 200);
                }
        }
    }

    private void resetHeaderLabel() {

        int position = viewPager.getCurrentItem();
        // Needs the adapter from setUpViews. View types other than 0 to 2 leave the previous label
        // unchanged.
        int viewType = horizontalScrollViewAdapter.getItemViewType(position);
        switch(viewType){
            case 0:
                headerText.setText(context.getString(R.string.recently_viewed));
                break;
            case 1:
                headerText.setText(context.getString(R.string.recommended_for_you));
                break;
            case 2:
                headerText.setText(context.getString(R.string.buy_again_deals));
                break;
        }
    }
    public void resetPageScroll() {
        // Animates back to original_pos, which is the first page.
        viewPager.setCurrentItem(original_pos, true);
    }

    //startScroll advances the ViewPager to the next item, wrapping back to the first one;
    //it is scheduled 3.5 seconds after a page is selected.
    public void startScroll() {
        handler.removeMessages(0);
        // Returns early with one page or none, and while the pager is off-screen, so no wrap or
        // setCurrentItem happens then.
        if (dealCount <= 1 || !viewPager.isAttachedToWindow()) {
            return;
        }
        int current = viewPager.getCurrentItem() + 1;
        // Example: with dealCount 3, page 0 goes to 1, and page 2 gives 3, which wraps to 0. A
        // page beyond dealCount, reachable only past the counted entries, makes no move.
        if (current > 0 && current < dealCount) {
            viewPager.setCurrentItem(getItem(1), true);
        } else if (current == dealCount) {
            viewPager.setCurrentItem(0, true);
        }
    }

    /**
     * Lets the header switch the surrounding pull-to-refresh off during page drags.
     */
    public void setSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * Does nothing before setUpViews has created the adapter.
     */
    public void notifyAdapter(){
        if(horizontalScrollViewAdapter != null)
            horizontalScrollViewAdapter.notifyDataSetChanged();
    }


}
