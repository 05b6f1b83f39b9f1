/*
 * Fetches a deal's details by deal ID and opens the deal detail screen, with a SpecialPageFragment
 * or a DealsListFragment as the UI host. A caller sets the host with setUiBridgeFragment and then
 * calls performDealDetailTask. If the network is up, the host's progress dialog is shown and a
 * GetDealDetailsTask is started with that host; otherwise a dialog offers retry or cancel.
 * onFinishGetDealDetailsTask hides the progress dialog, then either stores the deal in DataStore
 * and starts the detail screen, or shows a not-found dialog.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.async.GetDealDetailsTask;
import com.caldetec.wowcher.model.DealDetailsResponse;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SpecialPageFragment;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;

public class NavigateToDealDetail {

    /**
     * Host fragment that supplies the activity for network checks and dialogs. It must be non-null
     * before getDealDetails runs, because its getActivity() is called first.
     * onFinishGetDealDetailsTask replaces it with the fragment it receives.
     */
    private Fragment mUiBridgeFragement;
    private Activity mUiBridgeActivity;
    /**
     * Holds the most recently started task; each successful network check creates a new one.
     */
    private GetDealDetailsTask mGetDealDetailsTask = null;
    /**
     * Typed copies of the host written by setUiBridgeFragment; a call with a host of the other
     * type leaves the earlier value in place.
     */
    private SpecialPageFragment specialPageFragment;
    private DealsListFragment dealsListFragment;

    /**
     * This method used to attach {@link SpecialPageFragment} and
     * {@link DealsListFragment}
     *
     * @param mUiBridgeFragement
     */
    public void setUiBridgeFragment(Fragment mUiBridgeFragement) {
        this.mUiBridgeFragement = mUiBridgeFragement;
        // Only one typed field is updated per call; a host of any other type only sets
        // mUiBridgeFragement.
        if (mUiBridgeFragement != null && mUiBridgeFragement instanceof SpecialPageFragment) {
            specialPageFragment = (SpecialPageFragment) mUiBridgeFragement;
        } else if (mUiBridgeFragement != null && mUiBridgeFragement instanceof DealsListFragment) {
            dealsListFragment = (DealsListFragment) mUiBridgeFragement;
        }
    }

    /**
     * This method is used to excecute Deal details api call.
     *
     * @param finalSelectedDealID Deal ID
     */
    public void performDealDetailTask(String finalSelectedDealID) {
        getDealDetails(finalSelectedDealID);
    }

    /**
     * This method call api If network is available else shows a dialog box.
     *
     * @param finalSelectedDealID Deal ID
     */
    public void getDealDetails(final String finalSelectedDealID) {

        // The progress dialog is shown before the task starts, so it covers the whole request. A
        // host of neither type still runs the task, but with no progress indicator.
        if (NetworkManager.isNetworkAvailable(mUiBridgeFragement.getActivity())) {
            if (mUiBridgeFragement != null && mUiBridgeFragement instanceof SpecialPageFragment) {
                ((SpecialPageFragment) mUiBridgeFragement).showProgressDialog();
                Log.i("NTDD", "Special page");
            } else if (mUiBridgeFragement != null && mUiBridgeFragement instanceof DealsListFragment) {
                ((DealsListFragment) mUiBridgeFragement).showProgressDialog();
                Log.i("NTDD", "todays deal page");

            }
            excecuteDealDetailsTask(finalSelectedDealID);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mUiBridgeFragement.getActivity());
            dialog.setTitle(R.string.no_network_found);
            dialog.setMessage(R.string.cant_get_today_deal);
            // Try again re-enters getDealDetails with the same ID, so the network is checked again
            // and this dialog comes back while still offline.
            dialog.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    getDealDetails(finalSelectedDealID);
                }
            });
            // Cancel only hides the host's progress dialog; no request is made.
            dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    if (mUiBridgeFragement instanceof SpecialPageFragment) {
                        ((SpecialPageFragment) mUiBridgeFragement).hideProgressDailog();
                    } else if (mUiBridgeFragement instanceof DealsListFragment) {
                        ((DealsListFragment) mUiBridgeFragement).hideProgressDialog();
                    }
                }
            });
            dialog.create().show();
        }
    }

    /**
     * This method used to excecute Deal details api.
     *
     * @param dealId Deal ID
     */
    private void excecuteDealDetailsTask(String dealId) {
        // The network is checked a second time; if it dropped in between, no task is started and
        // the progress dialog stays up.
        if (NetworkManager.isNetworkAvailable(mUiBridgeFragement.getActivity())) {
            mGetDealDetailsTask = new GetDealDetailsTask();
            // The task receives the host fragment so it can find the UI to report to.
            mGetDealDetailsTask.setUiBridgeFragment(mUiBridgeFragement);
            mGetDealDetailsTask.execute(new String[]{dealId});
        }
    }

    /**
     * This method Handles result of Deal details api and opens the Deal
     * detail page.
     *
     * @param dealDetailsResponse
     * @param fragment            current fragment
     */
    public void onFinishGetDealDetailsTask(final DealDetailsResponse dealDetailsResponse, final Fragment fragment) {
        // Later calls on this object use this fragment as the host.
        mUiBridgeFragement = fragment;
        if (mUiBridgeFragement != null && mUiBridgeFragement instanceof SpecialPageFragment) {
            ((SpecialPageFragment) mUiBridgeFragement).hideProgressDailog();
        } else if (mUiBridgeFragement != null && mUiBridgeFragement instanceof DealsListFragment) {
            ((DealsListFragment) mUiBridgeFragement).hideProgressDialog();
        }

        // Any non-null response whose result is not "FAILURE", ignoring case, counts as success.
        // For example, "SUCCESS" opens the deal, while "Failure" shows the error dialog.
        if (dealDetailsResponse != null && !dealDetailsResponse.getResult().equalsIgnoreCase("FAILURE")) {
            Deal deal = dealDetailsResponse.getData().getDeal();
            switchToDealDetailsPage(fragment.getActivity(), deal);
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mUiBridgeFragement.getActivity());
            dialogBuilder.setTitle("Sorry");
            dialogBuilder.setMessage("Deal Details not found");
            dialogBuilder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );
            dialogBuilder.create().show();
        }

    }

    public void switchToDealDetailsPage(final Activity activity, Deal deal) {
        // The deal is not put in the intent; it is handed over through the DataStore singleton, so
        // it must be stored before the screen starts.
        DataStore.getInstance().setSelectedDeal(deal);
        Intent intent = new Intent(activity, NewDealDetailFragment.class);
        // The origin extra is always "SearchDeals", whichever host type made the request.
        intent.putExtra("class_name", "SearchDeals");
        activity.startActivity(intent);
    }
}
