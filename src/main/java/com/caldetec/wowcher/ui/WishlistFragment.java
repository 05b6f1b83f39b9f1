/*
 * Shows the user's saved deals in a swipe-to-refresh list, or an empty state with login or "start
 * adding" prompts. The view is built in onCreateView, which loads the list only when
 * WishlistController holds a stored wishlist id. Requests go through WishlistController with this
 * fragment as listener, and onComplete/onFailure switch the views according to the request code.
 * Clear-all goes through a confirmation dialog and then a delete request. Login runs through
 * ExistingUserLoginActivity with request 1072; when it returns with an auth token, the list is
 * either refreshed or a merge request is sent.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.model.wishlist.LiveDealsResponseData;
import com.caldetec.wowcher.ui.adapter.WishlistDealAdapter;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class WishlistFragment extends Fragment implements View.OnClickListener, WishlistListener {
    private View mParent = null;
    SwipeRefreshLayout swipe_container_wislist;
    View customView;
    RecyclerView wishlist_results;
    /**
     * Null until setRecyclerView first runs; onComplete checks for null before updating it in
     * place.
     */
    private WishlistDealAdapter WishlistDealAdapter;
    private Context mContext;
    private ActionBar actionBar;
    /**
     * Created once in the constructor and refilled in place on each 100066 response, so the
     * adapter can keep the same list reference.
     */
    public ArrayList<Deal> wishDealsList;
    /**
     * -1 means no position is set. Any other value, together with an existing adapter, makes the
     * next 100066 response update the adapter in place instead of building a new one, and then the
     * value is reset to -1.
     */
    private int clickedPosition;
    TextView txt_emptyview_wishlists, txt_logintextView_recover, txt_logintextView_startadding, wishlista_clearall, txt_wishlist_login_title;
    ImageView img_emptyview_wishlists;
    private ImageView back_button;
    private CustomProgressDialog customProgressDialog;

    public WishlistFragment() {
        wishDealsList = new ArrayList<>();
        clickedPosition = -1;
    }

    RelativeLayout layoutTab;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_wishlist, container, false);
        mContext = getActivity();

        // View lookup, listeners, the first load and tracking run only when the host
        // WowcherActivity has a support action bar.
        if (((WowcherActivity) getActivity()).getSupportActionBar() != null) {
            // Must run before setOnClickListeners, because wishlista_clearall is found in the
            // action bar's custom view here, not in initViews.
            setActionBar();
            CategoriesDealUtility.hasUserNavigatedToDealDetails = false;
            initViews(mParent);
            setOnClickListeners();
            swipe_container_wislist = (SwipeRefreshLayout) mParent.findViewById(R.id.swipe_container_wislist);
            // Created before any showProgressDailog call, since that method calls isShowing on
            // this field.
            customProgressDialog = new CustomProgressDialog(getActivity());
            // An empty stored id means there is no wishlist, so the empty state is shown at once;
            // logged-in users see the "start adding" text, guests the recover-by-login link.
            if (!WishlistController.getInstance(getActivity()).getWishlistIdPref().equals("")) {
                showProgressDailog();
                swipe_container_wislist.setVisibility(View.VISIBLE);
                callWishListDealsAPI();
                wishlista_clearall.setVisibility(View.VISIBLE);
            } else {
                swipe_container_wislist.setRefreshing(false);
                swipe_container_wislist.setVisibility(View.GONE);
                wishlist_results.setVisibility(View.GONE);
                txt_emptyview_wishlists.setVisibility(View.VISIBLE);
                txt_wishlist_login_title.setVisibility(View.GONE);
                if (Utils.isUserloggedIn(getActivity())) {
                    txt_logintextView_startadding.setVisibility(View.VISIBLE);
                    txt_logintextView_recover.setVisibility(View.GONE);
                } else {
                    txt_logintextView_recover.setVisibility(View.VISIBLE);
                    txt_logintextView_startadding.setVisibility(View.GONE);
                }
                img_emptyview_wishlists.setVisibility(View.VISIBLE);
                wishlista_clearall.setVisibility(View.INVISIBLE);
            }
            swipe_container_wislist.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshWishList();
                }
            });
            Utils.setSwipeToRefreshColor(swipe_container_wislist);

            /*** Omniture tracking*/

            OmnitureTrackingManager.getInstance().trackWishListView();

            // track wishlist view in firebase
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // A null bundle logs the event with no parameters.
            Bundle params = null;
            firebaseAnalytics.logEvent("view_wishlist", params);


            MMPTrackingHelper.trackWishListPageView(getActivity());

            //Unbxd tracking for wishlist page
            UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent(
                    "Wishlist | "+getActivity().getResources().getString(R.string.app_name),
                    "Miscellaneous");


        }
        // Set true here and false again in onPause.
        LoginFragment.isInFront = true;
        addSpannableLoginTextView();
        setSpannableNoDealsFoundTextView();
        setSpannableGuestLoginTextView();

        // The tab reset is delayed by 300 ms, and isVisible is checked again when it runs, so tabs
        // are unselected only if this fragment is still on screen.
        final DealsListFragment dealsListFragment = ((WowcherActivity) getActivity()).getDealListFragment();
        if (dealsListFragment != null) {
            dealsListFragment.checkClearAllVisibility();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (isVisible() && dealsListFragment != null) {
                        dealsListFragment.unselectTabs();
                    }
                }
            }, 300);
        }

        return mParent;
    }

    /**
     * Same branching as the first load in onCreateView but shows no progress dialog itself;
     * callers such as notifyAdapter show it first. The empty branch hides any dialog already open.
     */
    private void refreshWishList() {
        if (!WishlistController.getInstance(getActivity()).getWishlistIdPref().equals("")) {
            callWishListDealsAPI();
            wishlista_clearall.setVisibility(View.VISIBLE);
        } else {
            hideProgressDailog();
            swipe_container_wislist.setRefreshing(false);
            swipe_container_wislist.setVisibility(View.GONE);
            wishlist_results.setVisibility(View.GONE);
            txt_emptyview_wishlists.setVisibility(View.VISIBLE);
            txt_wishlist_login_title.setVisibility(View.GONE);
            if (Utils.isUserloggedIn(getActivity())) {
                txt_logintextView_startadding.setVisibility(View.VISIBLE);
                txt_logintextView_recover.setVisibility(View.GONE);
            } else {
                txt_logintextView_recover.setVisibility(View.VISIBLE);
                txt_logintextView_startadding.setVisibility(View.GONE);
            }
            img_emptyview_wishlists.setVisibility(View.VISIBLE);
            wishlista_clearall.setVisibility(View.INVISIBLE);
        }
    }

    private void callWishListDealsAPI() {
        // Passing this as listener routes the outcome to onComplete/onFailure under request code
        // 100068, using the stored wishlist id.
        WishlistController.getInstance(getActivity(), this).executeGetWishlistById(100068,
                WishlistController.getInstance(getActivity()).getWishlistIdPref());
    }


    private void setOnClickListeners() {
        wishlista_clearall.setOnClickListener(this);
        txt_wishlist_login_title.setOnClickListener(this);
    }

    /**
     * Always hides the list, swipe container and clear-all. Only with true does it also show the
     * empty state and close the progress dialog; with false the dialog stays up.
     */
    public void resetViews(Boolean isViewsGone) {
        swipe_container_wislist.setVisibility(View.GONE);
        wishlist_results.setVisibility(View.GONE);
        wishlista_clearall.setVisibility(View.INVISIBLE);
        if (isViewsGone) {
            txt_emptyview_wishlists.setVisibility(View.VISIBLE);
            txt_wishlist_login_title.setVisibility(View.GONE);
            if (Utils.isUserloggedIn(getActivity())) {
                txt_logintextView_startadding.setVisibility(View.VISIBLE);
                txt_logintextView_recover.setVisibility(View.GONE);
            } else {
                txt_logintextView_recover.setVisibility(View.VISIBLE);
                txt_logintextView_startadding.setVisibility(View.GONE);
            }
            img_emptyview_wishlists.setVisibility(View.VISIBLE);

            hideProgressDailog();

        }
    }

    /**
     * Builds a fresh layout manager and adapter on every call, then stops the swipe spinner and
     * closes the dialog.
     */
    private void setRecyclerView(ArrayList<Deal> wishlistDealsArrayList) {
        wishlist_results.setLayoutManager(new LinearLayoutManager(getActivity()));
        WishlistDealAdapter = new WishlistDealAdapter(getActivity(), wishlistDealsArrayList, this);
        wishlist_results.setAdapter(WishlistDealAdapter);
        swipe_container_wislist.setRefreshing(false);
        hideProgressDailog();
    }

    private void initViews(View v) {
        swipe_container_wislist = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container_wislist);
        wishlist_results = (RecyclerView) v.findViewById(R.id.wishlist_results);
        txt_emptyview_wishlists = (TextView) v.findViewById(R.id.txt_emptyview_wishlists);
        img_emptyview_wishlists = (ImageView) v.findViewById(R.id.noWishlistDealsFoundImage);
        txt_wishlist_login_title = (TextView) v.findViewById(R.id.txt_wishlist_login_title);
        txt_logintextView_recover = (TextView) v.findViewById(R.id.txt_logintextView_recover);
        txt_logintextView_startadding = (TextView) v.findViewById(R.id.txt_logintextView_startadding);
        // Looked up in the activity's layout rather than this fragment's view, so the tab bar
        // outside the fragment is made visible.
        layoutTab = (RelativeLayout) getActivity().findViewById(R.id.layout_tab);
        showTab();
    }

    public void showTab() {
        layoutTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wishlista_clearall:
                // Clear-all asks for confirmation only while attached and when a wishlist id is
                // stored; otherwise the tap does nothing.
                if (getActivity() != null && !WishlistController.getInstance(getActivity()).getWishlistIdPref().equals("")) {
                    showAlertDialog();
                }
                break;
            case R.id.txt_wishlist_login_title:
                // Login opens after a 250 ms delay with the fromWishlist extra; the result comes
                // back to onActivityResult under 1072.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent loginIntent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                        loginIntent.putExtra("fromWishlist", true);
                        startActivityForResult(loginIntent, 1072);

                    }
                }, 250);
                break;
        }
    }

    private void showAlertDialog() {

        // The dialog can't be cancelled by tapping outside it. Yes sends the delete-all request
        // (100071), and No only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Clear All")
                .setMessage("Are you sure you want to clear all the saved deals?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        callMergeOrClearAllAPI(false);
                    }
                })
                .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_delete).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(false);

            // Bottom navigation is shown after 200 ms, and the activity is checked again inside
            // because the fragment may have detached by then.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        ((WowcherActivity) getActivity()).showBottomNavigation();
                    }
                }

            }, 200);
        }

        ((WowcherActivity) getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((WowcherActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Clears the shared login-changed flag whenever this screen resumes.
        if (Utils.LOGIN_STATUS_CHANGED) {
            Utils.LOGIN_STATUS_CHANGED = false;
        }
    }

    @Override
    public void onPause() {
        LoginFragment.isInFront = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // On teardown the category timer layout is restored and the review section is handled
        // again by Utils.
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).showCategoryTimerLayout(false);

            Utils.handleReviewSection(getActivity());
        }
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * true sends the merge request (100070) and false sends the delete-all request (100071), both
     * reporting back to this fragment.
     */
    private void callMergeOrClearAllAPI(boolean isForMPATCH) {
        if (isForMPATCH) {
            WishlistController.getInstance(getActivity(), this).executeMergePatchAPI(100070);
        } else {
            WishlistController.getInstance(getActivity(), this).executeDeleteAllDealFromWistListAPI(100071);
        }
    }

    @Override
    public void onComplete(Object response, int reqCode) {
        // Request codes are tested with separate ifs rather than else-if, so each block depends
        // only on reqCode.
        if (reqCode == 100066) {

            // The list is cleared and refilled from the response, so it shows only the latest
            // result with no duplicates across refreshes.
            wishDealsList.clear();
            LiveDealsResponseData wishlistDealResponseData = (LiveDealsResponseData) response;
            wishDealsList.addAll(wishlistDealResponseData.getDeals());
            if (wishDealsList.size() != 0 && wishDealsList != null) {
                swipe_container_wislist.setVisibility(View.VISIBLE);
                wishlist_results.setVisibility(View.VISIBLE);
                txt_emptyview_wishlists.setVisibility(View.GONE);
                img_emptyview_wishlists.setVisibility(View.GONE);
                // Logged-in users get no login title. Guests with saved deals see the "log in to
                // see your full wishlist" title, and both empty-state prompts are hidden.
                if (Utils.isUserloggedIn(getActivity())) {
                    txt_wishlist_login_title.setVisibility(View.GONE);
                } else {
                    txt_wishlist_login_title.setVisibility(View.VISIBLE);
                    txt_logintextView_recover.setVisibility(View.GONE);
                    txt_logintextView_startadding.setVisibility(View.GONE);
                }
                // Example: setClickedPosition(3) was called and an adapter exists, so setDataSet
                // gets the new list and the position goes back to -1. With -1, or on the first
                // load, a new adapter is built instead.
                if (clickedPosition != -1 && WishlistDealAdapter != null) {
                    WishlistDealAdapter.setDataSet(wishDealsList);
                    clickedPosition = -1;

                    hideProgressDailog();
                } else {
                    setRecyclerView(wishDealsList);
                }
                wishlista_clearall.setVisibility(View.VISIBLE);
            } else {
                resetViews(true);
            }
        }


        // Only an empty wishlistIds set in the controller leads to the empty state here; otherwise
        // this callback leaves the views unchanged.
        if (reqCode == 100068) {
            if (WishlistController.getInstance(getActivity()).wishlistIds.isEmpty()) {
                resetViews(true);
            }
        }

        // After a successful clear-all, shows the same empty state as a missing wishlist id, with
        // the prompt chosen by login status.
        if (reqCode == 100071) {
            swipe_container_wislist.setVisibility(View.GONE);
            txt_emptyview_wishlists.setVisibility(View.VISIBLE);
            txt_wishlist_login_title.setVisibility(View.GONE);
            if (Utils.isUserloggedIn(getActivity())) {
                txt_logintextView_startadding.setVisibility(View.VISIBLE);
                txt_logintextView_recover.setVisibility(View.GONE);
            } else {
                txt_logintextView_recover.setVisibility(View.VISIBLE);
                txt_logintextView_startadding.setVisibility(View.GONE);
            }
            img_emptyview_wishlists.setVisibility(View.VISIBLE);
            wishlista_clearall.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onFailure(Object response, int reqCode) {
        // Any failure dismisses the dialog and stops the swipe spinner. The views keep whatever
        // state they had.
        swipe_container_wislist.setRefreshing(false);
        hideProgressDailog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for request 1072 whatever the resultCode, as long as an auth token is now stored.
        if (requestCode == 1072 && !Utils.getCustomerAuthToken(getActivity()).equals("")) {
            txt_wishlist_login_title.setVisibility(View.GONE);
            txt_logintextView_recover.setVisibility(View.GONE);
            txt_logintextView_startadding.setVisibility(View.GONE);
            // The swipe container stays visible with a progress dialog while the other views are
            // hidden during the delayed follow-up.
            swipe_container_wislist.setVisibility(View.VISIBLE);
            showProgressDailog();
            wishlist_results.setVisibility(View.GONE);
            txt_emptyview_wishlists.setVisibility(View.GONE);
            img_emptyview_wishlists.setVisibility(View.GONE);
            // After 1000 ms: no ids in WishlistController means a plain refresh; otherwise the
            // merge request is sent.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (WishlistController.wishlistIds.size() == 0) {
                        refreshWishList();
                    } else {
                        //call M_PATCH call from here
                        callMergeOrClearAllAPI(true);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Hides the deal list's action bar items and finds the clear-all text inside search_layout of
     * the action bar's custom view. Any exception during that lookup is caught and ignored,
     * leaving wishlista_clearall unchanged.
     */
    private void setActionBar() {
        DealsListFragment dealListFragment = (DealsListFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("DealsListFragment");

        if (dealListFragment != null) {
            dealListFragment.hideActionBarItems();
        }

        try {

            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            View v = actionBar.getCustomView().getRootView();
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.search_layout);
            wishlista_clearall = (TextView) rl.findViewById(R.id.wishlista_clearall);
        } catch (Exception e) {

        }
    }

    /**
     * Reverses setActionBar by showing the deal list's action bar items again, then calls
     * enableViews(true) on the activity.
     */
    public void clearWishListActionItems() {
        DealsListFragment dealListFragment = (DealsListFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("DealsListFragment");

        if (dealListFragment != null) {
            dealListFragment.showActionBarItems();
        }

        navigationLock();
    }

    private void openNavigationLock() {
        ((WowcherActivity) getActivity()).enableViews(false);
    }

    private void navigationLock() {
        ((WowcherActivity) getActivity()).enableViews(true);
    }

    /**
     * Shows the dialog first because refreshWishList shows none itself.
     */
    public void notifyAdapter() {
        showProgressDailog();
        refreshWishList();
    }

    private void showProgressDailog() {
        // A new dialog is created only when the current one isn't showing, so repeated calls don't
        // stack dialogs; the field then holds the dialog that was shown.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
        }
    }

    private void hideProgressDailog() {
        if (customProgressDialog.isShowing()) customProgressDialog.dismiss();
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    /**
     * Also sets the bold typeface on the empty-state text view, not on the recover view.
     */
    public void addSpannableLoginTextView() {
        txt_emptyview_wishlists.setTypeface(Utils.getBoldTypeface(getContext()));
        String stringToBespanned = getString(R.string.login_to_recover_your_wish_list);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent loginIntent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                        loginIntent.putExtra("fromWishlist", true);
                        startActivityForResult(loginIntent, 1072);
                    }
                }, 250);

            }
        };
        SpannableStringBuilder text = new SpannableStringBuilder(stringToBespanned);
        // Only the first five characters of the string become the clickable link; tapping it opens
        // login after 250 ms, the same way the title click does.
        text.setSpan(clickableSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_logintextView_recover.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        txt_logintextView_recover.setMovementMethod(LinkMovementMethod.getInstance());
        txt_logintextView_recover.setText(text);
    }

    public void setSpannableNoDealsFoundTextView() {
        txt_emptyview_wishlists.setTypeface(Utils.getBoldTypeface(getContext()));
        String emptyListMessage = getString(R.string.no_deals_found);
        SpannableStringBuilder text = new SpannableStringBuilder(emptyListMessage);
        // The underline spans the whole message, from 0 to its length.
        text.setSpan(new UnderlineSpan(), 0, emptyListMessage.length(), 0);
        txt_emptyview_wishlists.setText(text);
    }

    /**
     * Sets the typeface on the empty-state view but writes the underlined text into the login
     * title view.
     */
    public void setSpannableGuestLoginTextView() {
        txt_emptyview_wishlists.setTypeface(Utils.getBoldTypeface(getContext()));
        String emptyListMessage = getString(R.string.login_to_see_your_full_Wish_list);
        SpannableStringBuilder text = new SpannableStringBuilder(emptyListMessage);
        text.setSpan(new UnderlineSpan(), 0, emptyListMessage.length(), 0);
        txt_wishlist_login_title.setText(text);
    }

}
