/*
 * Drives a deal-detail pager of images and an optional video through a view binding.
 * initializeViews builds the adapter, wires next and previous buttons that wrap around, and calls
 * setValuesToUI. setValuesToUI shows the indicator and arrows only when there is more than one
 * image, then either auto-scrolls (no video) or hands control to a page listener (video).
 * updatePlayerOnScroll is given a Rect by the caller and shows or hides the pager by its on-screen
 * visibility. When visible it resumes playback or scrolling; when hidden it saves the stream
 * position, releases the player and returns to page 0. The scrollListeners flag set there stops
 * the page listener from playing while the pager is hidden. The listener uses mAdapter without a
 * null check, so initializeViews must run first.
 */
package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.adapter.DealDetailPageIndicatorAdapter;
import com.caldetec.wowcher.ui.databinding.DealDetailViewpagerBinding;

public class DealDetailViewPager {

    private final DealDetailViewpagerBinding mParentView;
    /**
     * This stays null until initializeViews runs; releasePlayer and updatePlayerOnScroll check for
     * null before using it.
     */
    public DealDetailPageIndicatorAdapter mAdapter;
    private final Activity mActivity;
    private final Fragment fragment;
    private boolean scrollListeners;
    /**
     * This is saved when the pager is hidden, and only an adapter built by a later initializeViews
     * receives it.
     */
    private long detailVideoStreamPosition = 0;
    /**
     * Within this class it is only set to true; once it is true, the hidden branch of
     * updatePlayerOnScroll skips saving and releasing.
     */
    public boolean isPlayerReleased, isVideoFullScreenVisible;

    public DealDetailViewPager(Activity activity, Fragment fragment, DealDetailViewpagerBinding binding) {
        mActivity = activity;
        mParentView = binding;
        this.fragment = fragment;
    }

    /**
     * Unboxing a null first throws; when it is true the pager jumps to item 1 before auto-scroll
     * starts.
     */
    public void startAutoScrolling(Boolean first) {

        if (first)
            mParentView.pager.setCurrentItem(1);

        mParentView.pager.startAutoScroll();
    }

    public void startScrolling() {
        mParentView.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the leftmost visible page, so during a swipe from 0 to 1 it stays 0
                // until the swipe settles, and the player keeps playing.
                if (position == 0) {
                    mParentView.pager.stopAutoScroll();
                    // This plays only when the hidden branch of updatePlayerOnScroll has not set
                    // the flag.
                    if (!scrollListeners) {
                        mAdapter.playPlayer();
                        scrollListeners = false;
                    }
                } else {
                    // Any page other than 0 restarts cyclic auto-scroll and pauses the player.
                    mParentView.pager.setInterval(2000);
                    mParentView.pager.setCycle(true);
                    mParentView.pager.startAutoScroll();
                    mAdapter.pausePlayer();
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initializeViews(Deal dealDetails) {


        // The cast requires the fragment to be a NewDealDetailFragment. Passing this gives the
        // adapter a way to call back, and the saved position lets it resume.
        mAdapter = new DealDetailPageIndicatorAdapter(mActivity, dealDetails, (NewDealDetailFragment) fragment, this, detailVideoStreamPosition);
        mParentView.pager.setAdapter(mAdapter);

        mParentView.btnNext.setOnClickListener(view -> {
            // Wraps forward: with four pages, next on item 3 goes to 0.
            if (mParentView.pager.getCurrentItem() == mAdapter.getCount() - 1) {
                mParentView.pager.setCurrentItem(0);
            } else {
                mParentView.pager.setCurrentItem(mParentView.pager.getCurrentItem() + 1);
            }
        });

        mParentView.btnPrevious.setOnClickListener(view -> {
            // Wraps backward: with four pages, previous on item 0 goes to 3.
            if (mParentView.pager.getCurrentItem() == 0) {
                mParentView.pager.setCurrentItem(mAdapter.getCount() - 1);
            } else {
                mParentView.pager.setCurrentItem(mParentView.pager.getCurrentItem() - 1);
            }
        });

        setValuesToUI(dealDetails);
    }

    public void setValuesToUI(Deal dealDetails) {

        // A null image list leaves the indicator and arrows as they were.
        if (dealDetails.getImages() != null) {
            // With zero or one image there is nothing to page through, so the controls are hidden.
            if (dealDetails.getImages().size() <= 1) {
                mParentView.indicator.setVisibility(View.GONE);
                mParentView.btnNext.setVisibility(View.GONE);
                mParentView.btnPrevious.setVisibility(View.GONE);
            } else {
                mParentView.indicator.setVisibility(View.VISIBLE);
                mParentView.btnNext.setVisibility(View.VISIBLE);
                mParentView.btnPrevious.setVisibility(View.VISIBLE);
                mParentView.indicator.setViewPager(mParentView.pager);
            }
        }

        if (dealDetails.getVideo() == null) {
            mParentView.pager.setInterval(2000);
            mParentView.pager.setCycle(true);
            mParentView.pager.startAutoScroll();
        } else {
            mParentView.pager.setCycle(true);
            mParentView.pager.stopAutoScroll();
            // With three images the limit is 4, so up to four pages on each side of the current
            // one stay alive instead of being destroyed.
            mParentView.pager.setOffscreenPageLimit((dealDetails.getImages() != null ? dealDetails.getImages().size() : 0) + 1);
            startScrolling();
        }

    }

    public void releasePlayer() {
        if (mAdapter != null) {
            mAdapter.releasePlayer();
            isPlayerReleased = true;
            // This refreshes the pages after the player is released; auto-scroll stops even when
            // no adapter exists.
            mAdapter.notifyDataSetChanged();
        }
        mParentView.pager.stopAutoScroll();
    }

    public void updatePlayerOnScroll(Rect bounds, Deal dealDetails) {

        // This is true when any part of the pager is on screen, and bounds receives that visible
        // area.
        if (mParentView.pager.getLocalVisibleRect(bounds)) {
            scrollListeners = false;

            ((NewDealDetailFragment) fragment).reInitializeView();
            // The view is visible on the screen so play the video.
            if (dealDetails.getVideo() != null) {
                // On a page other than 0 the video is marked completed so auto-scroll resumes; on
                // page 0 the player plays and scrolling stays stopped.
                if (mParentView.pager.getCurrentItem() != 0) {
                    mParentView.pager.setVideoCompleted(true);
                    mParentView.pager.startAutoScroll();
                } else {
                    if (mAdapter != null) {
                        mParentView.pager.setVideoCompleted(false);
                        mAdapter.playPlayer();
                    }
                    mParentView.pager.stopAutoScroll();
                }
            } else {
                mParentView.pager.startAutoScroll();
            }

            mParentView.pager.setVisibility(View.VISIBLE);
        } else {
            // The view is not visible on the screen so release the player.
            mParentView.pager.setVisibility(View.GONE);
            // This blocks the listener's page-0 playback until the pager is visible again.
            scrollListeners = true;
            // Returning to page 0 means the video page is the one shown when the pager reappears.
            mParentView.pager.setCurrentItem(0);
            if (mAdapter != null && !isPlayerReleased) {
                // The position is read before release, because the position stored on the adapter
                // is what the next initializeViews passes on.
                detailVideoStreamPosition = mAdapter.getStreamingPosition();
                isPlayerReleased = true;
                mAdapter.releasePlayer();
                mAdapter.notifyDataSetChanged();
            }

            mParentView.pager.stopAutoScroll();
        }
    }
}
