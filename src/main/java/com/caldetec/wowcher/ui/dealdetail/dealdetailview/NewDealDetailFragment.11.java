package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.Amenities;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.AddressNew;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.social.ShareDetails;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.adapter.DealDetailDealsAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to display the deal details for a particular deal.
 */

public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener, PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    AddressNew addresses = null;
    private NewDealDetailFragmentBinding binding;
    private DealDetailViewModel dealDetailViewModel;
    private Deal mSelectedDeal;
    private int page = 0;
    //Email and Twitter Share parameters
    private ShareDetails mShareDetails;
    private String shareVia;
    ////view pager
    private DealDetailViewPager dealDetailViewPager;

    private ArrayList<AddressNew> addressList = new ArrayList<>();
    /**
     * Stores var to pass to open category links on deal detail page
     **/
    private List<CategoryNavigation> facetedNavigationList;
    private List<String> mostPopularAmenities = new ArrayList<>();
    private List<String> travelAdsList = new ArrayList<>();
    private List<Amenities> amenitiesList = new ArrayList<>();
    private LatLng point;
    private ImageView clickedView;
    private TextView wishlistAlertTextFromAdapter;
    private String className;
    private DealDetailDealsAdapter dealDetailDealsAdapter;
    private void getAddressFromDataStore() {
        addressList = new ArrayList<>();
        // Other addresses take precedence. The main address is used only when the other-address
        // list is null or empty, so the list never mixes both sources.
        if (DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses() != null
                && DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses().size() > 0) {
            List<AddressNew> addressNew = DataStore.getInstance().getSelectedDeal().getBusiness().getOtherAddresses();
            for (int i = 0; i < addressNew.size(); i++) {
                addressList.add(addressNew.get(i));
            }
        } else if (DataStore.getInstance().getSelectedDeal() != null
                && DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress() != null) {
            addresses = DataStore.getInstance().getSelectedDeal().getBusiness().getMainAddress();
            addressList.add(addresses);
        }
        if (addressList != null) {
            for (AddressNew an : addressList) {
                if (an != null) {
                    // Addresses whose latitude and longitude are both exactly 0.0 are skipped.
                    // Each later valid address overwrites point, so the last valid one in the list
                    // wins. If none is valid, point keeps its previous value.
                    if (!(an.getLatLon().getLat() == 0.0 && an.getLatLon().getLon() == 0.0)) {
                        try {
                            point = new LatLng(an.getLatLon().getLat(), an.getLatLon().getLon());
                        } catch (NumberFormatException e) {
                            Log.e("MAP NFE", e.getMessage(), e);
                        }
                    }
                }
            }
        }
    }

    public void onFinishGetShareImageTask(View view) {
        hideProgressDialog();
        // shareVia must be set before this runs, or the comparison throws. Values other than
        // twitter and email, in any case, only hide the dialog.
        if (shareVia.equalsIgnoreCase("twitter")) {
            mShareDetails.sendTweetViaApp(getActivity(), mSelectedDeal, view);
        } else if (shareVia.equalsIgnoreCase("email")) {
            mShareDetails.sendEmail(getActivity(), mSelectedDeal);
        }
    }

    public void reInitializeView() {
        try {
            // The pager is rebuilt only while it is marked released. The flag is cleared first, so
            // repeated calls rebuild it at most once until it is released again.
            if (dealDetailViewPager != null && dealDetailViewPager.isPlayerReleased) {
                dealDetailViewPager.isPlayerReleased = false;
                dealDetailViewPager.initializeViews(mSelectedDeal);
            }
        } catch (Exception ignore) {
        }

    }

    public void releasePlayer() {
        if (dealDetailViewPager != null)
            dealDetailViewPager.releasePlayer();
    }

    private void refreshDealDetail() {
        // The page count is reset to 0 and pushed to the view model before refetching. The old
        // observer is removed before the new detail request starts. The amenity and ad lists are
        // emptied so that data from the earlier load is cleared.
        page = 0;
        dealDetailViewModel.setPageCount(page);
        releasePlayer();
        if (mostPopularAmenities != null) {
            mostPopularAmenities.clear();
        }

        if (amenitiesList != null) {
            amenitiesList.clear();
        }

        if (travelAdsList != null) {
            travelAdsList.clear();
        }

        binding.swipeContainerDetail.setRefreshing(true);
        binding.swipeContainerDetail.setVisibility(View.VISIBLE);
        dealDetailViewModel.removeObserver(this);
        executeGetDetailTask(DataStore.getInstance().getSelectedDeal().getId(), page, className);
    }
    private void bindDealDetailViewPager(Deal mSelectedDeal) {
        dealDetailViewPager = new DealDetailViewPager(getActivity(), this, binding.dealDetailViewpager);
        // The pager is marked released before its first initialisation, matching the state that
        // reInitializeView rebuilds from.
        dealDetailViewPager.isPlayerReleased = true;
        dealDetailViewPager.initializeViews(mSelectedDeal);
    }
    /**
     * Starts the zoom in / zoom out animation on the deals list fragment, if it is present.
     */
    public void startZoomInAndZoomOutAnimation() {
        // Must run while the fragment is attached, since getActivity() is dereferenced directly.
        DealsListFragment dFragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        // Validate not null
        if (dFragment != null) {
            dFragment.startZoomInAndZoomOutAnimation();
        }
    }
    @Override
    public void agentAvailable() {
        displayLiveChatBtn(true);
    }

    @Override
    public void agentUnavailable() {
        displayLiveChatBtn(false);
    }

    private void displayLiveChatBtn(boolean isAgentAvailabel) {
        if (isAgentAvailabel) {
            try {
                if (mSelectedDeal != null && mSelectedDeal.getCategory() != null && mSelectedDeal.getCategory().getCanonicalPathType() != null) {
                    // Travel deals show the chat button at a rounded price of 500 or more, and
                    // other deals at 1000 or more. A price that is not numeric throws, and the
                    // catch hides the button. A null price leaves the button as it was.
                    if (mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase(Constants.TRAVEL)) {
                        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
                            float floatValue = Utils.roundFloat((Float.valueOf(mSelectedDeal.getPrice())));
                            if (floatValue >= 500) {
                                binding.dealDetailChat.btnChat.setVisibility(View.VISIBLE);
                            } else {
                                binding.dealDetailChat.btnChat.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (mSelectedDeal != null && mSelectedDeal.getPrice() != null) {
                            float floatValue = Utils.roundFloat((Float.valueOf(mSelectedDeal.getPrice())));
                            if (floatValue >= 1000) {
                                binding.dealDetailChat.btnChat.setVisibility(View.VISIBLE);
                            } else {
                                binding.dealDetailChat.btnChat.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    binding.dealDetailChat.btnChat.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                binding.dealDetailChat.btnChat.setVisibility(View.GONE);
            }
        } else {
            binding.dealDetailChat.btnChat.setVisibility(View.GONE);
        }
    }

    /**
     * Setting clicked view for wishlist
     **/
    public void setClickView(ImageView imgView, TextView txtWishlistAlert) {
        clickedView = imgView;
        wishlistAlertTextFromAdapter = txtWishlistAlert;
    }

    @Override
    public void onComplete(Object data, int taskId) {
        // For task id 100067, a click from an adapter row only refreshes the adapter. Without one,
        // the pager heart goes back to the outline icon and its alert is hidden.
        if (taskId == 100067) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                if (dealDetailDealsAdapter != null) {
                    dealDetailDealsAdapter.notifyDataSetChanged();
                }
            } else {
                binding.dealDetailViewpager.textWishlist.setVisibility(View.GONE);
                binding.dealDetailViewpager.imgWishlist.setImageResource(R.drawable.heart_outline_icon);
            }
        }
        // Task ids 100069 and 100065 show the filled heart and the alert text, then hide the alert
        // 3000 ms later. The alert is on the adapter row when one was clicked, otherwise on the
        // pager.
        if (taskId == 100069 || taskId == 100065) {
            if (clickedView != null && wishlistAlertTextFromAdapter != null) {
                // Kept locally: the field is cleared before the delayed hide runs
                TextView alertText = wishlistAlertTextFromAdapter;
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                alertText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    alertText.setVisibility(View.GONE);
                    if (dealDetailDealsAdapter != null) {
                        dealDetailDealsAdapter.notifyDataSetChanged();
                    }
                }, 3000);
            } else {
                binding.dealDetailViewpager.imgWishlist.setImageResource(R.drawable.heart_filled_icon);
                binding.dealDetailViewpager.textWishlist.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() ->
                        binding.dealDetailViewpager.textWishlist.setVisibility(View.GONE), 3000);
            }
        }

        // Both adapter views are cleared after every completion. A later callback with no fresh
        // setClickView then updates the pager's own heart instead of a stale adapter row. This is
        // also why the delayed hide above keeps its own copy.
        clickedView = null;
        wishlistAlertTextFromAdapter = null;
        hideProgressDialog();
    }

    @Override
    public void onFailure(Object error, int taskId) {
        VolleyError volleyError = (VolleyError) error;

        // A 400 response is handled as a completion: the wishlist UI updates as if the call
        // succeeded. Any other failure only hides the dialog. The error must be a VolleyError or
        // the cast throws.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
            onComplete(error, taskId);
        }
        hideProgressDialog();
        Log.e("DealDetailFragment", "onFailure: " + taskId);
    }

    /*
     * Method to build the page history trail from the deal's closed deal redirect path
     * */
    private void getPageHistoryFromLink() {
        String localCategoryName = "";
        String categoryName = "";
        String subCategoryname = "";
        String localCategoryLink = "";
        String categoryLink = "";
        String subCategoryLink = "";
        String finalLocalCategoryLink;
        if (!TextUtils.isEmpty(mSelectedDeal.getClosedDealRedirectPath())) {
            String finalCategoryLink;
            String finalSubCategoryUrl;
            String finalSubCategoryLink;
            //Canonical Link Label
            binding.dealDetailCategoryLink.txtCanonicalUrl.setVisibility(View.VISIBLE);
            binding.dealDetailCategoryLink.txtCanonicalUrl.setTypeface(Utils.getRegularTypeface(getActivity()));

            Uri uri = Uri.parse(mSelectedDeal.getClosedDealRedirectPath());
            // Segment 0 is ignored. Segment 1 is the local category, segment 2 the category and
            // segment 3 the sub-category, and deeper segments are ignored. For example,
            // "/x/shop/a/b" gives "Shopping > A > B > headline" when the lookups return A and B.
            List<String> mLinkSegmentList = uri.getPathSegments();

            String commaSepLinkSegments = "";
            if (mLinkSegmentList != null && !mLinkSegmentList.isEmpty()) {
                for (int i = 0; i < mLinkSegmentList.size(); i++) {
                    switch (i) {
                        case 1:
                            if (mLinkSegmentList.get(i) != null && (mLinkSegmentList.get(i).equalsIgnoreCase("shop") || mLinkSegmentList.get(i).equalsIgnoreCase("national-deal"))) {
                                // Both "shop" and "national-deal" map to the shopping link. Either
                                // value picked by Constants.TTD resolves to "Shopping" in
                                // checkLocalCategory.
                                localCategoryLink = (1 == Constants.TTD) ? "shop" : "Shopping";
                            } else if (mLinkSegmentList.get(i).equalsIgnoreCase(Utils.getSelectedLocation(getActivity()).getShortName())) {
                                localCategoryLink = "local";
                            } else {
                                localCategoryLink = mLinkSegmentList.get(i);
                            }
                            localCategoryName = checkLocalCategory(localCategoryLink);
                            if (!TextUtils.isEmpty(localCategoryName) && !TextUtils.isEmpty(localCategoryLink)) {
                                commaSepLinkSegments = localCategoryName;
                            }
                            break;
                        case 2:
                            // Check if local category is empty just move to next step
                            if (!TextUtils.isEmpty(localCategoryName)) {
                                categoryLink = mLinkSegmentList.get(i);
                                categoryName = getCategoryNameFromLink(mLinkSegmentList.get(i));
                                if (!TextUtils.isEmpty(categoryName)) {
                                    commaSepLinkSegments = commaSepLinkSegments + " > " + categoryName;
                                }
                            }
                            break;
                        case 3:
                            // The sub-category is read only when segment 2 was taken. The trail
                            // therefore never skips a level.
                            if (!TextUtils.isEmpty(categoryLink)) {
                                subCategoryLink = mLinkSegmentList.get(i);
                                subCategoryname = getSubCategoryNameFromLink(mLinkSegmentList.get(i));
                                if (!TextUtils.isEmpty(subCategoryname)) {
                                    commaSepLinkSegments = commaSepLinkSegments + " > " + subCategoryname;
                                }
                            }
                            break;
                    }
                }

                // The headline is appended only when at least one level was named. If nothing
                // matched, the text is set to an empty string and no spans are added.
                if (!TextUtils.isEmpty(commaSepLinkSegments)) {
                    // The VIP headline is used only when the VIP hub is configured, the user is
                    // flagged VIP, the deal allows a VIP discount and it has a VIP headline.
                    // Otherwise the normal headline is used.
                    if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
                        commaSepLinkSegments = commaSepLinkSegments + " > " + mSelectedDeal.getVipHeadline();
                    } else {
                        commaSepLinkSegments = commaSepLinkSegments + " > " + mSelectedDeal.getHeadline();
                    }
                }

                Log.e("TAG", "getPageHistoryFromLink: " + commaSepLinkSegments);

                try {
                    binding.dealDetailCategoryLink.txtCanonicalUrl.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString spannableString = SpannableString.valueOf(commaSepLinkSegments);
                    // Anonymous click spans can capture only effectively final locals, hence these
                    // copies.
                    String finalLocalCategoryName = localCategoryName;
                    finalLocalCategoryLink = localCategoryLink;
                    // Set local category span
                    if (!TextUtils.isEmpty(localCategoryName) && !TextUtils.isEmpty(localCategoryLink)) {
                        // Each span covers the first occurrence of its name in the trail. If the
                        // same text appears earlier, the span lands on that earlier copy.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ((WowcherActivity) getActivity()).redirectToCategory(finalLocalCategoryLink, null, "", null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                                ds.setColor(getResources().getColor(R.color.ColorPrimary));
                            }
                        }, commaSepLinkSegments.indexOf(finalLocalCategoryName), commaSepLinkSegments.indexOf(finalLocalCategoryName) + finalLocalCategoryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    finalCategoryLink = categoryLink;
                    String finalCategoryName;
                    // The sub-category span is nested here, so it is added only when the category
                    // level was also linked.
                    if (!TextUtils.isEmpty(categoryLink) && !TextUtils.isEmpty(categoryName)) {
                        finalCategoryName = categoryName;
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ((WowcherActivity) getActivity()).redirectToCategory(finalCategoryLink, "", "", null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                                ds.setColor(getResources().getColor(R.color.ColorPrimary));
                            }
                        }, commaSepLinkSegments.indexOf(finalCategoryName), commaSepLinkSegments.indexOf(finalCategoryName) + finalCategoryName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The sub-category URL is looked up by short name. When nothing matches it
                        // is an empty string.
                        finalSubCategoryUrl = getSubCategoryUrl(subCategoryLink);
                        finalSubCategoryLink = subCategoryLink;
                        if (!TextUtils.isEmpty(subCategoryLink) && !TextUtils.isEmpty(subCategoryname)) {
                            //Set sub category span
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    ((WowcherActivity) getActivity()).redirectToCategory(finalCategoryLink, finalSubCategoryLink, finalSubCategoryUrl, null);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(getResources().getColor(R.color.ColorPrimary));
                                }
                            }, commaSepLinkSegments.indexOf(subCategoryname), commaSepLinkSegments.indexOf(subCategoryname) + subCategoryname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.dealDetailCategoryLink.txtCanonicalUrl.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            binding.dealDetailCategoryLink.txtCanonicalUrl.setVisibility(View.GONE);
        }
    }


    /**
     * Returns its url from the facetedNavigation list
     **/
    private String getSubCategoryUrl(String subCategory) {
        // Short names are matched case-insensitively and the first match wins. A null or empty
        // list, or any exception, gives an empty string.
        try {
            if (facetedNavigationList != null && !facetedNavigationList.isEmpty()) {
                for (int i = 0; i < facetedNavigationList.size(); i++) {
                    if (facetedNavigationList.get(i) != null && facetedNavigationList.get(i).getShortName() != null) {
                        if (facetedNavigationList.get(i).getShortName().equalsIgnoreCase(subCategory)) {
                            return facetedNavigationList.get(i).getUrl();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns sub category link text from the facetedNavigation list
     **/
    private String getSubCategoryNameFromLink(String subCategory) {
        try {
            if (facetedNavigationList != null && !facetedNavigationList.isEmpty()) {
                for (int i = 0; i < facetedNavigationList.size(); i++) {
                    if (facetedNavigationList.get(i) != null && facetedNavigationList.get(i).getShortName() != null) {
                        if (facetedNavigationList.get(i).getShortName().equalsIgnoreCase(subCategory)) {
                            return facetedNavigationList.get(i).getLinkText();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Returns category link text from the stored categories list
     **/
    private String getCategoryNameFromLink(String category) {
        // A null categories list throws inside the try and returns an empty string. The trail then
        // stops after the local category.
        try {
            List<Categories> categoryList = DataStore.getInstance().getCategoriesList();
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i) != null && categoryList.get(i).getShortName() != null) {
                    if (categoryList.get(i).getShortName().equalsIgnoreCase(category)) {
                        return categoryList.get(i).getLinkText();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns link text for local categories
     **/
    private String checkLocalCategory(String category) {
        // Only shop, shopping, travel, escapes and local are known, case-insensitively. Any other
        // value returns an empty string, which keeps segment 2 from being read. Travel and escapes
        // both give "Escapes" or "Travel", depending on Constants.TTD.
        if (!TextUtils.isEmpty(category)) {
            if (category.equalsIgnoreCase("shop")) {
                return "Shopping";
            } else if (category.equalsIgnoreCase("Shopping")) {
                return "Shopping";
            } else if (category.equalsIgnoreCase("travel") || category.equalsIgnoreCase("escapes")) {
                return (1 == Constants.TTD) ? "Escapes" : "Travel";
            } else if (category.equalsIgnoreCase("local")) {
                return "Local";
            }
        }
        return "";
    }
}
