/*
 * Drives loading of special-page deals for a DealsListFragment, keeping the list, count and
 * progress flags in static fields of SpecialPageDealUtility. initSpecialPageDeals either starts a
 * fetch or refreshes the pager with deals already held. A fetch shows progress and launches
 * SpecialPageDealsTask when the network is up, or offers a retry dialog when it is not.
 * onFinishGetSpecialPageDealTask takes the result, updates the count and refreshes or shows the
 * empty view.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.async.SpecialPageDealsTask;
import com.caldetec.wowcher.model.specialevents.SpecialEvents;
import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDeal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.SpecialPageDealUtility;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

public class SpecialPageDeals {

	private Context mContext;
	/**
	 * Cast to DealsListFragment wherever it is used, so it must be one;
	 * onFinishGetSpecialPageDealTask replaces it.
	 */
	private Fragment mFragment;

	public SpecialPageDeals(Context context, Fragment fragment) {
		mContext = context;
		mFragment = fragment;
	}

	public void initSpecialPageDeals(Context context) {
		// Replaced so that the network check and the dialog below use the caller's current
		// context.
		mContext = context;
		
		// Check if special page deals are already loaded, retry loading deals
		// if needed
		if (SpecialPageDealUtility.specialPageDealsList == null) {
			executeSpecialPageDealsRetrievalTask();
		} else {
				// Reload when no deals were counted, otherwise show the loaded ones
				if (SpecialPageDealUtility.specialPageDealCount.equalsIgnoreCase("0"))
					executeSpecialPageDealsRetrievalTask();
				else
					startDownloadingImages();
		}
	}

	public void executeNextSpecialPageDealsRetrievalTask() {
		// Set here before the progress row is added and not cleared anywhere in this class.
		SpecialPageDealUtility.isNextDownloadInProgress = true;
		// Add loading view as last item to list view
		((DealsListFragment) mFragment).addProgressBarToListView(ConstantsOld.SPECIAL);
		executeSpecialPageDealsRetrievalTask();
	}

	private void startDownloadingImages() {

		if( mContext != null){
			// Shared static list; the pager is refreshed only when it holds at least one deal, and
			// a null or empty list leaves the view as it is.
			List<SpecialPageDeal> specialPageDealsList = SpecialPageDealUtility.specialPageDealsList;
			if (specialPageDealsList != null && specialPageDealsList.size() > 0){
				((DealsListFragment) mFragment).refreshPagerView("SpecialPageDeals");
			}
		}
	}

	private void executeSpecialPageDealsRetrievalTask() {
		// Show progress dialog and call async task
		((DealsListFragment) mFragment).callShowProgress();

		if (NetworkManager.isNetworkAvailable(mContext)) {
			List<SpecialEvents> specialEvents = DataStore.getInstance().getSpecialEvents();
			SpecialPageDealsTask specialPageDealsTask = new SpecialPageDealsTask();
			specialPageDealsTask.setUiBridgeForClass(getClass().getSimpleName(), mContext, mFragment, mFragment.getActivity());
			// The task gets two strings: the URL of the first special event from the DataStore and
			// the selected location's short name. An empty events list makes get(0) throw.
			specialPageDealsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {specialEvents.get(0).getUrl(), Utils.getSelectedLocation(mContext).getShortName()});
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(R.string.no_network_found);
			builder.setMessage(R.string.cant_get_today_deals);

			// "Try again" reruns the whole method, progress display included. Cancel
			// dismisses the dialog and hides the progress display.
			builder.setNegativeButton(R.string.try_again,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							executeSpecialPageDealsRetrievalTask();
						}
					});

			// The negative slot holds "Try again" and the positive slot holds "Cancel".
			builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((DealsListFragment) mFragment).callHideProgress();
				}
			});

			builder.create().show();
		}
	}

	/**
	 * Handles the retrieved special page deals.
	 */
	public void onFinishGetSpecialPageDealTask(Fragment fragment) {
		// Cleared first, whatever the result, so the next retrieval can be triggered again.
		SpecialPageDealUtility.isNextDealRetrievalExecuted = false;

		// Adopts the fragment passed in, so this refresh and later casts target it rather than the
		// one given at construction.
		mFragment = fragment;

		if (SpecialPageDealUtility.specialPageDealsList != null) {
			SpecialPageDealUtility.isNoDealsAvailable = false;

			// Stored as a decimal string, so 12 deals become "12"; initSpecialPageDeals compares
			// this value with "0" to decide whether to reload.
			SpecialPageDealUtility.specialPageDealCount = ""
					+ SpecialPageDealUtility.specialPageDealsList.size();

			((DealsListFragment) mFragment).refreshAndScrollPagerViewToTop("SpecialPageDeals");

			// Refreshes the pager again when the list is not empty.
			startDownloadingImages();
		} else {
			// A null list means the fetch produced nothing: the pager is refreshed, progress is
			// hidden and the no-deals view is shown, while isNoDealsAvailable is left unchanged.
			DealsListFragment listFragment = ((DealsListFragment) mFragment);
			listFragment.refreshPagerView("SpecialPageDeals");
			listFragment.callHideProgress();
			listFragment.showNoDealsView();
		}
	}
}
