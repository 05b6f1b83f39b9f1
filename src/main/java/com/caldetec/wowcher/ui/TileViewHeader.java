/*
 * Builds a header view with a horizontal ViewPager2 of deal tiles that mixes recently viewed and
 * recommended deals. It has next and previous buttons, a label naming the current page's group,
 * and a "view all" link that switches the deals list's tab. createView must run first: it inflates
 * the layout and wires the pager, buttons and main-thread handler. setUpViews then builds the
 * adapter over both lists and registers a page callback that schedules startScroll 3.5 seconds
 * after each selection, which makes the pager auto-advance. The shared handler carries these
 * auto-advance posts, which are cleared by button presses, drags and the fragment's destroy event.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.adapter.TileViewAdapter;
import com.caldetec.wowcher.util.TileViewController;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TileViewHeader extends ViewPager2.OnPageChangeCallback implements View.OnClickListener {

    public TileViewAdapter tileViewsSliderAdapter;
    /**
     * Page that next returns to after passing the last item; it stays 0 here, so next wraps to the
     * first page.
     */
    private int original_pos = 0;
    private Handler handler;
    private ViewPager2 viewPager;
    private TextView viewAllText, headerText;
    private RelativeLayout view_pager_parent_lyt;
    private Activity mActivity;
    private Context ctContext;
    private Fragment mfragment;
    private Button btn_next, btn_previous;
    /**
     * Total page count, the sum of both list sizes, used as the upper bound by every wrap-around
     * check.
     */
    private int dealCount = 0;
    private List<com.caldetec.wowcher.model.deals.Deal> recommendedDealsList = new ArrayList<>();
    private List<com.caldetec.wowcher.model.wishlist.Deal> recentDealsList = new ArrayList<>();
    private int current;
    private SwipeRefreshLayout swipeRefreshLayout;

    public TileViewHeader(Context context, Fragment fragment) {
        this.mfragment = fragment;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mActivity = (Activity) context;
        this.ctContext = context;

    }

    public View createView() {
        // No parent is passed, so the caller must attach the returned view itself.
        ViewGroup header_layout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.header_tile_view, null);
        //----Layout for visible views and gone views
        view_pager_parent_lyt = header_layout.findViewById(R.id.view_pager_parent_lyt);
        viewAllText = header_layout.findViewById(R.id.view_all);
        viewAllText.setOnClickListener(this);
        headerText = header_layout.findViewById(R.id.header_label_text);
        //----initialize viewpager
        TileViewLayout tileViewLayout = header_layout.findViewById(R.id.view_pager);
        viewPager = tileViewLayout.getViewPager2();
        // Bound to the main looper so delayed auto-scroll runnables touch the pager on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        if (mfragment != null) {
            // Only registered when a fragment was given; on ON_DESTROY all pending posts are
            // dropped so no auto-scroll runs after the fragment is gone.
            mfragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
        //----initialize buttons
        btn_next = header_layout.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        btn_previous = header_layout.findViewById(R.id.btn_previous);
        btn_previous.setOnClickListener(this);
        return header_layout;
    }

    /**
     * Needs createView to have run, since it uses the buttons and pager; any exception thrown
     * inside is caught and ignored.
     */
    public void setUpViews(List<com.caldetec.wowcher.model.deals.Deal> recommendedDealsList, List<com.caldetec.wowcher.model.wishlist.Deal> recentDealsList) {
        try {
            // Fresh empty lists replace whichever lists were stored before, so the caller's own
            // lists from an earlier call are left untouched.
            this.recommendedDealsList = new ArrayList<>();
            this.recentDealsList = new ArrayList<>();
            dealCount = 0;
            btn_next.setVisibility(View.VISIBLE);
            btn_previous.setVisibility(View.VISIBLE);
            if (recommendedDealsList != null) {
                this.recommendedDealsList = recommendedDealsList;
            }
            if (recentDealsList != null) {
                this.recentDealsList = recentDealsList;
            }
            // For example, 3 recommended and 2 recent deals give 5 pages, indices 0 to 4.
            dealCount = this.recommendedDealsList.size() + this.recentDealsList.size();
            tileViewsSliderAdapter = new TileViewAdapter(mActivity, this.recentDealsList, this.recommendedDealsList, mfragment);
            viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            viewPager.setAdapter(tileViewsSliderAdapter);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                // Page index when a drag began, compared on settling to detect a drag released
                // back onto the same page.
                private int prevSelItemIndex;
                private boolean isAutoScrollDisabled;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // Updating on every scroll frame keeps the label in step with the page under
                    // the finger, not just the settled one.
                    resetHeaderLabel();
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    isAutoScrollDisabled = false;
                    // Runnables from postDelayed are queued as messages with what 0, which is why
                    // the removeMessages(0) calls elsewhere cancel this pending auto-advance.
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
                    // Swipe-to-refresh stays disabled while the pager is dragging or settling, so
                    // a horizontal swipe does not start a refresh.
                    enableDisableSwipeRefresh(state == ViewPager2.SCROLL_STATE_IDLE);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        prevSelItemIndex = viewPager.getCurrentItem();
                        // A user drag cancels any pending auto-advance.
                        handler.removeMessages(0);
                        isAutoScrollDisabled = true;
                    } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        // If the drag settles on the page it started from, no new selection fires
                        // onPageSelected, so auto-advance is re-armed here instead.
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
            resetHeaderLabel();
        } catch (Exception e) {

        }
    }

    /**
     * No bounds check; callers compare the result with dealCount to wrap around.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Can return -1 on the first page; onClick treats a negative result as a wrap to the last
     * page.
     */
    private int getPreviousItem(int i) {
        return viewPager.getCurrentItem() - i;
    }

    @Override
    public void onClick(View view) {
        final DealsListFragment dealListFragment;
        int id = view.getId();
        if (id == R.id.btn_previous) {
            current = getPreviousItem(1);
            handler.removeMessages(0);
            if (current >= 0) {
                viewPager.setCurrentItem(current, true);
            } else {
                // With 5 deals, pressing previous on page 0 gives -1 and lands on page 4.
                viewPager.setCurrentItem(dealCount - 1, true);
            }
            resetHeaderLabel();
        } else if (id == R.id.btn_next) {
            current = getItem(1);
            handler.removeMessages(0);
            // With 5 deals, next on page 4 gives 5, which is not below dealCount, so
            // resetPageScroll wraps back to original_pos.
            if (current < dealCount) {
                viewPager.setCurrentItem(current, true);
            } else {
                resetPageScroll();
            }
            resetHeaderLabel();
        } else if (id == R.id.view_all) {
            // The activity must be a WowcherActivity; the fragment found by tag may be null, which
            // the posted runnables check.
            dealListFragment = (DealsListFragment) ((WowcherActivity) mActivity).getSupportFragmentManager().findFragmentByTag("DealsListFragment");
            // View type 0 is the recently viewed group and 1 the recommended group, matching
            // resetHeaderLabel; the tab switch is posted 200 ms later.
            if (tileViewsSliderAdapter != null && tileViewsSliderAdapter.getItemViewType(viewPager.getCurrentItem()) == 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.selectedTab = Utils.getIndexByProperty("recently-viewed");
                        if (null != dealListFragment) {
                            dealListFragment.mPager.setCurrentItem(Utils.selectedTab,
                                    true);
                        }
                    }
                }, 200);
            } else if (tileViewsSliderAdapter != null && tileViewsSliderAdapter.getItemViewType(viewPager.getCurrentItem()) == 1) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.selectedTab = Utils.getIndexByProperty("recommended-for-you");
                        if (null != dealListFragment) {
                            dealListFragment.mPager.setCurrentItem(Utils.selectedTab,
                                    true);
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Replaces any GhostDealFragment on the back stack with a new one listing the recent deals,
     * passed as JSON in its arguments.
     */
    private void switchToRecentlyViewedDealPage() {
        final FragmentManager fragmentManager = ((WowcherActivity) mActivity)
                .getSupportFragmentManager();
        // enabling actionbar toggle listener.
        ((WowcherActivity) mActivity).enableViews(true);
        // Now add fragment to show next (Card layout).

        DealsListFragment dealListFragment = (DealsListFragment) fragmentManager
                .findFragmentByTag("DealsListFragment");
        // Throws NullPointerException if no fragment is tagged "DealsListFragment".
        dealListFragment.unselectTabs();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment ghostDealFragment = fragmentManager.findFragmentByTag("GhostDealFragment");
        if (ghostDealFragment != null && ghostDealFragment instanceof GhostDealFragment) {
            // The inclusive pop removes the existing GhostDealFragment entry and everything above
            // it before the new one is added.
            fragmentManager.popBackStackImmediate("GhostDealFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ghostDealFragment = new GhostDealFragment();
        fragmentTransaction.addToBackStack("GhostDealFragment");
        fragmentTransaction.add(R.id.container, ghostDealFragment,
                "GhostDealFragment");
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_NAME", "recently_viewed_deals");
        bundle.putString("recent_deals", new Gson().toJson(TileViewController.getInstance(mActivity).recentDeals));
        ghostDealFragment.setArguments(bundle);
        // Adding this method to retain fragment into memory.
        ghostDealFragment.setRetainInstance(true);
        fragmentTransaction.commit();
        // Runs the commit at once instead of waiting for the next main-thread pass.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Requires the adapter to be set; view types other than 0 and 1 leave the current text
     * unchanged.
     */
    private void resetHeaderLabel() {
        int pos = viewPager.getCurrentItem();
        int viewType = tileViewsSliderAdapter.getItemViewType(pos);
        switch (viewType) {
            case 0:
                headerText.setText("RECENTLY VIEWED");
                break;
            case 1:
                headerText.setText("RECOMMENDED FOR YOU");
                break;
        }
    }

    public void resetPageScroll() {
        viewPager.setCurrentItem(original_pos, true);
    }

    /**
     * Called by the delayed runnables; one page or none gives nothing to cycle through.
     */
    public void startScroll() {
        handler.removeMessages(0);
        if (dealCount <= 1) {
            return;
        }
        // With 5 deals, current page 2 gives 3 and moves forward one page, while current page 4
        // gives 5, equal to dealCount, and wraps to page 0.
        int firstVisibleItemPosition = viewPager.getCurrentItem() + 1;
        if (firstVisibleItemPosition > 0 && firstVisibleItemPosition < dealCount) {
            viewPager.setCurrentItem(getItem(1), true);
        } else if (firstVisibleItemPosition == dealCount) {
            viewPager.setCurrentItem(0, true);
        }
    }

    public void setSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * The SwipeRefreshLayout is optional and only known once setSwipe has been called.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * Rebinds the existing adapter's pages without building a new adapter or changing dealCount.
     */
    public void notifyAdapter() {
        if (tileViewsSliderAdapter != null) {
            tileViewsSliderAdapter.notifyDataSetChanged();
        }
    }
}
