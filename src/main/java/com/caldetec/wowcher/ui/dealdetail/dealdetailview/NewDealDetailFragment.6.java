package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.Amenities;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ReviewsItem;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.AmenitiesMainAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.adapter.MostPopularAmenitiesAdapter;
import com.caldetec.wowcher.ui.adapter.TravelAdsListAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.util.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Deal detail screen. Reviews are shown in two panels, dealDetailReviews and the top-side copy
 * inside dealBodyLayout, and most handlers here update both so they stay in step.
 */
public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener, PurchaseViewListener,
        DealReviewsAdapter.OnItemClickListener {

    private DealReviewsAdapter adapter;
    private DealReviewsAdapter adapterTopSide;
    private NewDealDetailFragmentBinding binding;
    private Deal mSelectedDeal;
    private List<String> mostPopularAmenities = new ArrayList<>();
    private List<String> travelAdsList = new ArrayList<>();
    private List<Amenities> amenitiesList = new ArrayList<>();
    private List<ReviewsItem> pageList = new ArrayList<>();
    private int originalViewHeightAmenities;
    private AmenitiesMainAdapter amenitiesMainAdapter;
    private boolean isAmenitiesExpanded;
    private int currentPage = 0;
    private int totalPages;
    private int reviewsSortPosition = 0;
    boolean isTravelDeal;

    /**
     * Picks which rating feeds both review panels, or hides them, and wires their paging,
     * expansion and see-more handlers. If the deal, its review summary or its merchant rating is
     * null, both panels and their pagination are hidden.
     */
    private void updateReviews() {
        if (mSelectedDeal != null && mSelectedDeal.getReviewSummary() != null && mSelectedDeal.getMerchantReviewRating() != null) {
            // Under three deal reviews, the merchant rating is shown only when it averages at
            // least 3.5. From three reviews up, the deal's own summary wins at 3.5 or more. When
            // it is lower, the merchant rating is used only if it is strictly above 3.5. A
            // merchant average of exactly 3.5 then matches no branch, and the panels keep their
            // current state.
            if (mSelectedDeal.getReviewSummary().getTotal() < 3 && mSelectedDeal.getMerchantReviewRating().getAverage() >= 3.5) {

                binding.dealDetailReviews.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealDetailReviews.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

                binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealBodyLayout.dealDetailReviewsTopSide.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

            } else if (mSelectedDeal.getReviewSummary().getTotal() < 3 && mSelectedDeal.getMerchantReviewRating().getAverage() < 3.5) {

                binding.dealDetailReviews.linearMainReviews.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.setVisibility(View.GONE);
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
            } else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 && mSelectedDeal.getReviewSummary().getAverage() < 3.5 && mSelectedDeal.getMerchantReviewRating().getAverage() < 3.5) {

                binding.dealDetailReviews.linearMainReviews.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.setVisibility(View.GONE);
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
            } else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 && mSelectedDeal.getReviewSummary().getAverage() < 3.5 && mSelectedDeal.getMerchantReviewRating().getAverage() > 3.5) {

                binding.dealDetailReviews.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealDetailReviews.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

                binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getMerchantReviewRating().getTotal() + ")");
                binding.dealBodyLayout.dealDetailReviewsTopSide.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getMerchantReviewRating().getAverage()))));

            }
            else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 && mSelectedDeal.getReviewSummary().getAverage() >= 3.5) {

                binding.dealDetailReviews.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getReviewSummary().getTotal() + ")");
                binding.dealDetailReviews.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getReviewSummary().getAverage()))));

                binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsTittle.setText("Reviews (" + mSelectedDeal.getReviewSummary().getTotal() + ")");
                binding.dealBodyLayout.dealDetailReviewsTopSide.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mSelectedDeal.getReviewSummary().getAverage()))));

            }

            // Read by showMoreHideReviews when it rebuilds the adapters, so it must be set before
            // any see-more tap.
            isTravelDeal = mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase("travel");

            // PageLIstener from the Deal review
            binding.dealDetailReviews.icPrev.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    // Both panels share currentPage, so a tap in either moves both. It stays
                    // within 0 to totalPages - 1. The pre-decrement means loadPage gets the new
                    // index. Taps while offline are ignored.
                    if (currentPage > 0) {
                        // Posted so the scroll runs on the next frame rather than inside the
                        // click.
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealDetailReviews.linearMainReviews.getTop()));
                        loadPage(--currentPage);
                    }
                }
            });
            binding.dealDetailReviews.icNext.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    if (currentPage < totalPages - 1) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealDetailReviews.linearMainReviews.getTop()));
                        loadPage(++currentPage);
                    }
                }
            });

            binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    if (currentPage > 0) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.getTop()));
                        loadPage(--currentPage);
                    }
                }
            });
            binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setOnClickListener(v -> {
                if (NetworkManager.isNetworkAvailable(getActivity())) {
                    if (currentPage < totalPages - 1) {
                        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.getTop()));
                        loadPage(++currentPage);
                    }
                }
            });

            // reviews expansion
            binding.dealDetailReviews.linearReviewsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isNetworkAvailable(getActivity())) {
                        // The bottom panel passes 2 and the top panel passes 1. setStickyBuyLayout
                        // runs now and again 10 ms later, so it is also computed after the
                        // expanded views have had a frame to lay out.
                        setReviewsExpanded(2);
                        setStickyBuyLayout();
                        new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                    }
                }
            });

            binding.dealBodyLayout.dealDetailReviewsTopSide.linearReviewsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkManager.isNetworkAvailable(getActivity())) {
                        setReviewsExpanded(1);
                        setStickyBuyLayout();
                        new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                    }
                }
            });


        } else {

            binding.dealDetailReviews.linearMainReviews.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.setVisibility(View.GONE);
            binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
        }

        // See More Click listener
        binding.dealDetailReviews.showMoreLayout.setOnClickListener(v -> {
            // The label text holds the toggle state. The comparison only works while the label is
            // set from see_more_text or see_less_text, and both panels' labels are flipped
            // together so either handler reads the same state.
            if (binding.dealDetailReviews.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {

                if (getActivity() != null && getActivity().getResources() != null) {
                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    // Only this panel's pagination row is shown or hidden. The top panel handles
                    // its own.
                    binding.dealDetailReviews.lnPagination.setVisibility(View.VISIBLE);

                    showMoreHideReviews(false, pageList);
                }

            } else {

                if (getActivity() != null && getActivity().getResources() != null) {
                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);

                    // Collapsing assumes pageList holds at least three reviews, because subList(0,
                    // 3) throws IndexOutOfBoundsException on fewer. The copy keeps the adapter off
                    // a view backed by pageList, which later changes to pageList would invalidate.
                    showMoreHideReviews(false, new ArrayList<>(pageList.subList(0, 3)));
                    binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealDetailReviews.linearMainReviews.getTop()));

                }


            }

        });
        binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setOnClickListener(v -> {
            if (binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {

                if (getActivity() != null && getActivity().getResources() != null) {
                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_less_text));

                    showMoreHideReviews(true, pageList);

                    binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.VISIBLE);

                }
            } else {

                if (getActivity() != null && getActivity().getResources() != null) {

                    binding.dealBodyLayout.dealDetailReviewsTopSide.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    binding.dealDetailReviews.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    binding.dealDetailReviews.txtShowMoreLabel.setText(getResources().getString(R.string.see_more_text));

                    showMoreHideReviews(true, new ArrayList<>(pageList.subList(0, 3)));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);

                    binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, binding.dealBodyLayout.dealDetailReviewsTopSide.linearMainReviews.getTop()));

                }
            }
        });
    }

    /**
     * Rebuilds each panel's adapter with the given list. A panel whose adapter is still null is
     * left untouched. The current sort position is passed in so the new adapter keeps the chosen
     * sort, and a null review title becomes "".
     */
    private void showMoreHideReviews(boolean isLinearViewTop, List<ReviewsItem> pageList) {
        int sortOldPos = reviewsSortPosition;
        if (adapter != null) {
            adapter = new DealReviewsAdapter(pageList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, sortOldPos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            binding.dealDetailReviews.dealReviewRecycleView.setLayoutManager(linearLayoutManager);
            binding.dealDetailReviews.dealReviewRecycleView.setAdapter(adapter);
        }

        if (adapterTopSide != null) {

            adapterTopSide = new DealReviewsAdapter(pageList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, sortOldPos);
            binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setAdapter(adapterTopSide);
        }

    }

    private void setUpAmenities() {
        // An empty or null amenities list hides both the full amenities section and the Most
        // Popular strip.
        if (mSelectedDeal != null && mSelectedDeal.getAmenitiesList() != null && mSelectedDeal.getAmenitiesList().size() != 0) {

            binding.dealDetailAmenities.linearAmenitiesMain.setVisibility(View.VISIBLE);

            if (mostPopularAmenities != null)
                mostPopularAmenities.clear();
            // The strip always takes entry 0, whatever its type.
            mostPopularAmenities.addAll(mSelectedDeal.getAmenitiesList().get(0).getAmenitiesData()); // Get 1st object and its value either its a MostPopular or its other types

            MostPopularAmenitiesAdapter adapter = new MostPopularAmenitiesAdapter(mostPopularAmenities, getActivity(), this);
            binding.dealBodyLayout.dealDetailMostpopularamenities.resViewMostpopularAmenities.setAdapter(adapter);

            if (amenitiesList != null)
                amenitiesList.clear();
            amenitiesList.addAll(mSelectedDeal.getAmenitiesList());

            amenitiesMainAdapter = new AmenitiesMainAdapter(amenitiesList, getActivity(), this);
            binding.dealDetailAmenities.resViewAmenities.setAdapter(amenitiesMainAdapter);

            int tempPosition = 0;
            // Finds the last entry typed "Most Popular" and removes it from the main list. With
            // types [Kitchen, Most Popular, Pool], index 1 is removed. With no match, tempPosition
            // stays 0, so with [Kitchen, Pool] Kitchen is dropped from the main list.
            for (int amenitiesIndex = 0; amenitiesIndex < mSelectedDeal.getAmenitiesList().size(); amenitiesIndex++) {

                if (mSelectedDeal.getAmenitiesList().get(amenitiesIndex).getType() != null && mSelectedDeal.getAmenitiesList().get(amenitiesIndex).getType().equals("Most Popular")) {
                    tempPosition = amenitiesIndex;
                }
            }
            amenitiesMainAdapter.remove(tempPosition);

            binding.dealBodyLayout.dealDetailMostpopularamenities.txtMostpopularAmenitiesShowmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.smoothScrollTo(0, binding.dealDetailAmenities.getRoot().getTop());
                        }
                    });

                    Log.d("amentiesautoscroll", "" + binding.scrollView.getScrollY());
                    // The flag is cleared before setAmenitiesExpanded, so this link starts from
                    // the collapsed state regardless of earlier title taps.
                    isAmenitiesExpanded = false;
                    setAmenitiesExpanded();
                    setStickyBuyLayout();
                    new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                }
            });


            binding.dealDetailAmenities.linearAmenitiesTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAmenitiesExpanded();
                    setStickyBuyLayout();
                    new Handler().postDelayed(new Runnable() {@Override public void run() {setStickyBuyLayout();}}, 10);
                }
            });

            getAmenitiesListHeight();
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this 30 px left inset varies in size across screen
            // densities.
            params.setMargins(30, 0, 0, 0);
            binding.dealDetailAmenities.linearAmenitiesMain.setLayoutParams(params);

            binding.dealDetailAmenities.txtShowMoreAmenities.setOnClickListener(v -> {
                // The state lives in the label text, matched against the literal "See more". "See
                // more" grows the section to originalViewHeightAmenities, and anything else
                // shrinks it to the adapter's itemViewHeight.
                if (binding.dealDetailAmenities.txtShowMoreAmenities.getText().toString().equalsIgnoreCase("See more")) {
                    UpdateAmenitiesViewHeight(originalViewHeightAmenities, "See less");
                } else {
                    UpdateAmenitiesViewHeight(amenitiesMainAdapter.itemViewHeight, "See more");
                }
                setStickyBuyLayout();
                new Handler().postDelayed(() -> setStickyBuyLayout(), 10);

            });
        } else {
            binding.dealDetailAmenities.linearAmenitiesMain.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailMostpopularamenities.linearMostpopularMain.setVisibility(View.GONE);
        }
    }


    private void setUpTravelAdsList() {
        // Only the first entry is checked for emptiness. The strip shows whenever that entry is
        // non-empty.
        if (mSelectedDeal.getTravelAdsList() != null && !mSelectedDeal.getTravelAdsList().isEmpty()
                && !TextUtils.isEmpty(mSelectedDeal.getTravelAdsList().get(0))) {
            // Tied to the main looper because the runnable scrolls a view.
            Handler mHandler = new Handler(Looper.getMainLooper());

            binding.dealDetailViewpager.resViewTravelads.setVisibility(View.VISIBLE);

            Runnable SCROLLING_RUNNABLE = new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself, moving 10 px every 20 ms, which is roughly 500
                    // px per second, for as long as the handler runs it.
                    binding.dealDetailViewpager.resViewTravelads.smoothScrollBy(10, 0);
                    mHandler.postDelayed(this, 20);
                }
            };

            // A fresh list is made on each call, so an adapter from an earlier call keeps its own
            // list.
            travelAdsList = new ArrayList<>();
            travelAdsList.addAll(mSelectedDeal.getTravelAdsList());

            binding.dealDetailViewpager.resViewTravelads.setAdapter(new TravelAdsListAdapter(travelAdsList, getActivity(), this));

            // starting auto scroll
            mHandler.post(SCROLLING_RUNNABLE);

            // Returning true routes every gesture to this listener, which does nothing with it, so
            // item views inside the list never receive taps either.
            binding.dealDetailViewpager.resViewTravelads.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Intercept every touch so the user cannot scroll the auto-scrolling list
                    return true;
                }
            });
        } else {
            binding.dealDetailViewpager.resViewTravelads.setVisibility(View.GONE);
        }
    }

}
