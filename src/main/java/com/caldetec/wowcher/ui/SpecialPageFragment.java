/*
 * Shows a list of deals for a special page and a search box in a custom action bar. The deal list,
 * its count and its loading flags live in static fields of SpecialPageFragementDealUtility, which
 * SpecialPageDealsTask and the adapter also use. onCreateView draws whatever that shared list
 * already holds. New fetches start from pull-to-refresh or loadNextSetOfDeals, and
 * onFinishSpecialPageDealRetrievalTask redraws the list from the shared state. A search goes out
 * through ServerCommunicator tagged 100010, and onSuccess or onFailure decides whether to open the
 * results page or show a no-results toast. The static title and url must be set before the view is
 * created.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.SpecialPageDealsTask;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.DealDetailsResponse;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.adapter.SpecialPageFragmentAdapter;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.SpecialPageFragementDealUtility;
import com.caldetec.wowcher.util.Utils;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialPageFragment extends Fragment implements ResponseListener {
	/**
	 * Read once by setUpTitle while the view is created, so a later change shows only on the next
	 * creation.
	 */
	public static String specialPageTitle;
	/**
	 * Passed as the first argument to SpecialPageDealsTask, along with the selected location's
	 * short name.
	 */
	public static String url = null;
	private View mParent = null;
	/**
	 * Null until onCreateView passes its action-bar check, and showProgressDialog replaces it with
	 * a new instance. Methods that call isShowing on it therefore need the view to have been
	 * created.
	 */
	private CustomProgressDialog customProgressDialog = null; // Show the
																// loader.
	private SpecialPageFragmentAdapter specialPageFragmentAdapter = null;
	private ListView listView;
	/**
	 * Written by the list's scroll listener with the latest AbsListView scroll state.
	 */
	private int currentScrollState = 0;
	private SwipeRefreshLayout swipeToRefreshLayout = null;
	/**
	 * Inflated once and reused as the list's only footer. It is added while more deals may follow
	 * and removed when none remain.
	 */
	private View loadingView = null; // Used for more deals progress.
	private View moreDealsProgressView = null;
	private RelativeLayout noDealsLayout = null;
	private int specialPageFirstVisibleItem = 0;
	/** Action Bar specific start **/
	private ActionBar actionBar;
	private View customView;
	private TextView titleText;
	
	private ImageView backBtn;
	
	private ImageView searchBtn;

	private LinearLayout searhBarlyt;
	public EditText searchTextField;
	private InputMethodManager imm;
	/**
	 * Visible only while the search field has focus. The back button checks it to choose between
	 * closing the search and leaving the screen.
	 */
	public RelativeLayout translucentSearchLayout;
	/**
	 * The trimmed query captured when a search is submitted. The search callbacks reuse it as the
	 * text for the results page or the no-results toast.
	 */
	private String searchText;
	private  Button clearTextBtn;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		mParent = inflater.inflate(R.layout.categories_deal, container, false);
		// Everything below depends on the activity's support action bar. Without one, the method
		// returns null and no field is set, so any later method that touches those fields would
		// fail.
		if(((WowcherActivity) getActivity()).getSupportActionBar() != null){
			setUpActionBar(inflater);
			// Inflated with no parent, so it stands alone until the list attaches it as a footer.
			loadingView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.progress_loader, null, false);
			moreDealsProgressView = loadingView.findViewById(R.id.moreDealsProgress);
			noDealsLayout = (RelativeLayout) mParent.findViewById(R.id.noResultsLayout);
			noDealsLayout.setVisibility(View.GONE);
			setUpListView();
			customProgressDialog = new CustomProgressDialog(getActivity());
			// Must run after setUpActionBar, because the title view is looked up in customView.
			setUpTitle();
			// When coming back from deal details, the adapter this instance kept, if any, is
			// reattached instead of being rebuilt. The flag is cleared so the next creation rebuilds
			// from the shared list.
			if(SpecialPageFragementDealUtility.hasUserNavigatedToDealDetails){
				SpecialPageFragementDealUtility.hasUserNavigatedToDealDetails = false;
				if(specialPageFragmentAdapter != null){
					listView.setAdapter(specialPageFragmentAdapter);
					swipeToRefreshLayout.setRefreshing(false);
				}else{
					onFinishSpecialPageDealRetrievalTask();
				}
			}else{
				onFinishSpecialPageDealRetrievalTask();
			}
			// The search views are looked up before setUpBackBtn and resetHeader, since
			// resetHeader reads searchBtn, searhBarlyt, translucentSearchLayout and backBtn.
			// resetHeader runs last so the screen opens in its plain title state with the back
			// button hidden.
			searchBtn = ((ImageView)customView.findViewById(R.id.searchIcon));
			searchBtn.setOnClickListener(searchBtnClick);
			searhBarlyt = (LinearLayout) customView.findViewById(R.id.searchBox);
			searchTextField = (EditText) customView.findViewById(R.id.searchTextField);
			clearTextBtn = (Button) customView.findViewById(R.id.clear_text_btn);
			imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
			translucentSearchLayout = ((RelativeLayout) mParent.findViewById(R.id.categoryTranslucentViewLyt));
			setUpSearchTextField();
			setUpBackBtn();
			resetHeader();
			return mParent;
		}
		return null;
	}

	/**
	 * Swaps the search icon for the search box and focuses the field. The soft keyboard is asked
	 * for 200 ms later instead of straight away, and the shared SearchDealsUtility flag records
	 * that the bar is open.
	 */
	View.OnClickListener searchBtnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			searchBtn.setVisibility(View.GONE);
			searhBarlyt.setVisibility(View.VISIBLE);
			searchTextField.requestFocus();
			searchTextField.postDelayed(new Runnable() {
		        @Override
		        public void run() {
		            imm.showSoftInput(searchTextField, 0);
		        }
		    }, 200);
			SearchDealsUtility.isSearchBarDisplayed = true;
		}
	};
	/**
	 * Replaces the action bar title with the custom layout. It also locks the drawer closed and
	 * hides its indicator, so the drawer cannot be opened from this screen.
	 */
	public void setUpActionBar(LayoutInflater inflater){
		setHasOptionsMenu(true);
		customView = inflater.inflate(R.layout.categories_action_bar_layout, null);
		actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		((WowcherActivity)getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		((WowcherActivity)getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		titleText.setVisibility(View.VISIBLE);
	}
	
	public void setUpTitle() {
		titleText = (TextView) customView.findViewById(R.id.categories_title);
		titleText.setText(specialPageTitle);
	}

	/**
	 * List rows map directly onto indexes of the shared deal list, because no header view is
	 * added.
	 */
	public void setUpListView() {
		listView = (ListView) mParent.findViewById(R.id.lst_categories_list);
		listView.setDrawSelectorOnTop(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  // The flag is set before the bounds check, so even a tap that opens nothing
				  // marks the next onCreateView as a return from deal details.
				  SpecialPageFragementDealUtility.hasUserNavigatedToDealDetails = true;
				// The footer row sits at index size. With 20 deals the footer is position 20,
				// which fails position < 20 and opens nothing.
				if((SpecialPageFragementDealUtility.allDeals != null) && (position >= 0) && (position < (SpecialPageFragementDealUtility.allDeals.size()))) {
					switchToDealDetailsPage(String.valueOf(SpecialPageFragementDealUtility.allDeals.get(position).getDealId()));
				}
			}
		});
		setScrollListenerToListVew();

		swipeToRefreshLayout = (SwipeRefreshLayout) mParent.findViewById(R.id.swipe_container_categories);
		// A refresh resets the shared count to "0" and drops both the list and the adapter. The
		// next finish callback then builds a new adapter over the new list. No dialog is shown,
		// because the swipe spinner already is.
		swipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				SpecialPageFragementDealUtility.specialPageDealCount = "0";
				SpecialPageFragementDealUtility.allDeals = null;
				specialPageFragmentAdapter = null;
				executeSpecialPageDealTask(false);
				listView.smoothScrollByOffset(0);
			}
		});
		Utils.setSwipeToRefreshColor(swipeToRefreshLayout);
	}

	/**
	 * Creates a new dialog instance each time and overwrites the field, so later dismiss calls act
	 * on the newest one.
	 */
	public void showProgressDialog() {
		customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
	}

	/**
	 * Starts the deal fetch on AsyncTask's thread pool instead of the default serial executor, and
	 * hands the activity to the task as its UI bridge. When offline it shows a dialog instead:
	 * "try again" retries with the progress dialog, and "cancel" stops the swipe spinner.
	 */
	private void executeSpecialPageDealTask(boolean isNeedToShowProgress) {
		if (NetworkManager.isNetworkAvailable(getActivity())) {
			if(isNeedToShowProgress) {
				showProgressDialog();
			}
			SpecialPageDealsTask specialPageDealsTask = new SpecialPageDealsTask();
			specialPageDealsTask.setUiBridge(getActivity());
			specialPageDealsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, Utils.getSelectedLocation(SpecialPageFragment.this.getActivity()).getShortName());
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.no_network_found);
			builder.setMessage(R.string.cant_get_today_deals);
			builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					executeSpecialPageDealTask(true);
				}
			});
			builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					swipeToRefreshLayout.setRefreshing(false);
				}
			});
			builder.create().show();
		}
	}

	/**
	 * Redraws the list from the shared deal list after a fetch. The progress dialog is dismissed
	 * only when the fetch was not flagged as a next-page load, and that flag is cleared on every
	 * call. A null list and an empty list both show the no-deals layout.
	 */
	public void onFinishSpecialPageDealRetrievalTask() {
		if ((!SpecialPageFragementDealUtility.isNextDealRetrievalExecuted) && (customProgressDialog.isShowing())) {
			customProgressDialog.dismiss();
		}
		SpecialPageFragementDealUtility.isNextDealRetrievalExecuted = false;
		if (null != SpecialPageFragementDealUtility.allDeals) {
			if (SpecialPageFragementDealUtility.allDeals.size() > 0) {
				SpecialPageFragementDealUtility.isNoDealsAvailable = false;
				noDealsLayout.setVisibility(View.GONE);
				// Stores the list size as text. With 40 deals it becomes "40", while a refresh
				// sets it back to "0".
				SpecialPageFragementDealUtility.specialPageDealCount = String
						.valueOf(SpecialPageFragementDealUtility.allDeals.size());
				
				// The footer is attached before the adapter is first set on the list.
				addMoreDealsProgressView();
				Log.i("SPF", "listOfAllSpecialPageDeals " + SpecialPageFragementDealUtility.allDeals.size());
				// The adapter keeps the list reference it was built with, so later calls only
				// notify it of changes. This is why a refresh clears the adapter along with the
				// list: otherwise the old adapter would stay on the old list.
				if(specialPageFragmentAdapter == null) {
					specialPageFragmentAdapter = new SpecialPageFragmentAdapter(getActivity(),SpecialPageFragementDealUtility.allDeals, SpecialPageFragment.this);
				    listView.setAdapter(specialPageFragmentAdapter);
			    } else {
			    	listView.requestLayout();
			    	specialPageFragmentAdapter.notifyDataSetChanged();
			    }
				swipeToRefreshLayout.setRefreshing(false);
			} else {
				noDealsLayout.setVisibility(View.VISIBLE);
				swipeToRefreshLayout.setRefreshing(false);
			}
		}else{
			noDealsLayout.setVisibility(View.VISIBLE);
			swipeToRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * The count check keeps a second copy of the same footer from being added on repeated
	 * finishes.
	 */
	public void addMoreDealsProgressView() {
		if(listView.getFooterViewsCount() == 0) {
			listView.addFooterView(loadingView);
		}
	}

	public void removeMoreDealsProgressView() {
		if(null != listView) {
			listView.removeFooterView(loadingView);
		}
	}

	/**
	 * Public entry for loading more deals. It runs the same task as a refresh, using whatever
	 * count the shared state holds at that moment.
	 */
	public void loadNextSetOfDeals(boolean isNeedToShowProgress) {
		executeSpecialPageDealTask(isNeedToShowProgress);
	}

	/**
	 * Handles the end of the list: it tells the user, closes any dialog, removes the footer and
	 * clears both shared flags so the next load starts from a clean state.
	 */
	public void displayToast() {
		Toast toast = Toast.makeText(getActivity().getApplicationContext(), "No more deals available",
				Toast.LENGTH_SHORT);
		toast.show();
		if (customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
		listView.removeFooterView(loadingView);
		SpecialPageFragementDealUtility.isNoDealsAvailable = false;
		SpecialPageFragementDealUtility.isNextDealRetrievalExecuted = false;
	}
	/**
	 * Hides the keyboard first in either case. If the search overlay is showing, the query is
	 * cleared and the header restored; otherwise the press goes to the activity's back handling.
	 */
	private void setUpBackBtn() {
        backBtn = (ImageView)customView.findViewById(R.id.backButton);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(searchTextField.getWindowToken(), 0);
                if(translucentSearchLayout.getVisibility()==View.VISIBLE){
                    searchTextField.setText("");
                    resetHeader();
                }
                else {
                getActivity().onBackPressed();
                }
            }
        });
    }
	
	/**
	 * Gaining focus puts the header into search mode: overlay shown, back button shown, title
	 * hidden. Losing focus restores the normal header.
	 */
	private void setUpSearchTextField() {
        searchTextField.setOnFocusChangeListener(new View.OnFocusChangeListener() {                     
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    ((WowcherActivity)getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    ((WowcherActivity)getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    actionBar.setHomeButtonEnabled(false);
                    translucentSearchLayout.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                } else {
                    resetHeader();
                }
            }
        });

        searchTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Spaces are removed only to test for blank input, so "   " becomes "" and nothing
                // is sent. The query itself is only trimmed, so " spa day " is searched as "spa
                // day".
                String text = v.getText().toString().replace(" ","");
                if(actionId == EditorInfo.IME_ACTION_SEARCH && text.length() != 0){
                    resetHeader();
                    imm.hideSoftInputFromWindow(searchTextField.getWindowToken(), 0);
                    searchText = searchTextField.getText().toString().trim();
                    startSearchingDeals();
                    return true;
                }
                // Both branches return true, so every editor action on this field counts as
                // handled.
                return true;
            }

        });
        
        // Shows the clear button only while the field holds text, and hides it when the text
        // becomes empty.
        searchTextField.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s.length() == 0 ) {
						if(clearTextBtn.getVisibility() == View.VISIBLE)
							clearTextBtn.setVisibility(View.GONE);
					} else if(s.length() != 0) {
						if(clearTextBtn.getVisibility() == View.GONE)
							clearTextBtn.setVisibility(View.VISIBLE);
					}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
    }
	
	 /**
	  * Restores the normal header: title and search icon shown; search box, overlay and back
	  * button hidden; keyboard closed. The drawer stays locked, as in setUpActionBar.
	  */
	 public void resetHeader() {
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        ((WowcherActivity)getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((WowcherActivity)getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        translucentSearchLayout.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(searchTextField.getWindowToken(), 0);
        searchBtn.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        searhBarlyt.setVisibility(View.GONE);
    }
	
	
	/**
	 * Sets isDownloadFrmStart so onSuccess starts a fresh result list instead of appending. The
	 * request is tagged 100010 so the callbacks can recognise it. The URL is the base URL, then
	 * the search path, then the location short name, then "?q=" and the encoded query. When
	 * offline it offers a retry instead.
	 */
	private void startSearchingDeals() {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            showProgressDialog();
            SearchDealsUtility.isDownloadFrmStart = true;
            ServerCommunicator sc = new ServerCommunicator(getActivity(), SpecialPageFragment.this);
            try {
                int requestCode = 100010;
                HashMap<String, String> headers = Utils.getStandardHeaders(getActivity().getApplicationContext(), false);
                headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
                sc.makeGetRequest(Utils.getBaseUrl(getActivity()) + Constants.URL_SEARCH
                			+Utils.getSelectedLocation(getActivity()).getShortName()+"?q="+ Uri.encode(searchText,"UTF-8"),
                        getActivity(), headers, requestCode, NewDealResponse.class);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_searched_deals);
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    startSearchingDeals();
                }
            });
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
	
	/**
	 * Clearing focus also runs resetHeader through the focus listener. The shared no-deals flag
	 * set in onSuccess decides between opening the results page and the empty-result handling.
	 */
	public void onFinishSearchDealsTask(String searchText) {
        searchTextField.clearFocus();
        resetHeader();
        customProgressDialog.dismiss();

        if(!SearchDealsUtility.isNoDealsAvailable){
            ((WowcherActivity) getActivity()).switchToSearchResultsPage(searchText);
        }
        else {
            handleEmptyReturn(searchText);
        }

    }

    /**
     * Queries longer than 35 characters are cut to their first 34 plus "...", so a 40-character
     * query shows as 37 characters. The search is logged as an unsuccessful search event, and a
     * long toast appears near the top, offset 90 dp down.
     */
    public void handleEmptyReturn(String containingText) {
        searchTextField.setText("");
        if (containingText.length() > 35){
            containingText = containingText.substring(0, 34)
                    + "...";
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
        Bundle parameters = new Bundle();
        parameters.putString("fb_search_string", containingText);
        parameters.putString("fb_content_type", "product_group");
        parameters.putInt("fb_success", 0);
        logger.logEvent("fb_mobile_search", parameters);

                Toast toast = Toast.makeText(getActivity().getApplicationContext(), "There were no search results for \"" + containingText //$NON-NLS-1$
                            +"\". Here are today's most popular deals instead...",
                                            Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, Utils.dpToPx(90, getActivity()));
                toast.show();
    }

    /**
     * Closes the progress dialog and shows a dialog whose only button is "cancel".
     */
    public void onFinishSearchDealsTaskWithServerError() {
        hideProgressDailog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.no_network_found);
        builder.setMessage(R.string.cant_get_searched_deals);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideProgressDailog();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    public void hideProgressDailog(){
        if(customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	/**
	 * Checks the network before opening a deal. The "try again" button calls this method again
	 * with the same deal id, so it loops until the network is back or the user cancels.
	 */
	private  void getDealDetails(final String finalSelectedDealID) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            switchToDealDetailsPage(finalSelectedDealID);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.no_network_found);
            builder.setMessage(R.string.cant_get_today_deal);
            builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDealDetails(finalSelectedDealID);
                }
            });
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int which) {
            		hideProgressDailog();
            	}
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
	
	 /**
	  * Opens the details page only for a response whose result is not "FAILURE", ignoring case. A
	  * null response or a failure shows a "not found" dialog.
	  */
	 public void onFinishGetDealDetailsTask(DealDetailsResponse dealDetailResult) {
	        hideProgressDailog();
	        if (dealDetailResult != null 
	        		&& !(dealDetailResult.getResult().equalsIgnoreCase("FAILURE"))) {
	            switchToDealDetailsPage(dealDetailResult.getData().getDeal().getId());
	        } else {
	            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	            builder.setTitle("Sorry");
	            builder.setMessage("Deal Details not found");
	            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                    dialog.dismiss();
	                }
	            });
	            AlertDialog alert = builder.create();
	            alert.show();
	        }
	    }
	 
	 /**
	  * Starts NewDealDetailFragment through an explicit Intent carrying the deal id, with
	  * "SearchDeals" as the class_name extra.
	  */
	 public void switchToDealDetailsPage(String finalSelectedDealID) {
	        Intent intent = new Intent(getActivity(), NewDealDetailFragment.class);
	        intent.putExtra("class_name", "SearchDeals");
	        intent.putExtra("deal_id", finalSelectedDealID);
	        startActivity(intent);
	    }
	 
	 @Override
	public void onSuccess(Object responseObject, Object data, int requestCode) {
        if (requestCode == 100010) {
            NewDealResponse dealResponse = (NewDealResponse) responseObject;
            if (dealResponse != null && dealResponse.getDeals().size() > 0) {
                SearchDealsUtility.isNoDealsAvailable = false;
                if(SearchDealsUtility.isDownloadFrmStart) {
                    SearchDeals.searchDealsList = new ArrayList<>();
                }
                List<com.caldetec.wowcher.model.deals.Deal> deals=dealResponse.getDeals();
                SearchDeals.searchDealsList.addAll(deals);
            } else {
                SearchDealsUtility.isNoDealsAvailable = true;
            }
            onFinishSearchDealsTask(searchText);
        }
    }
	 
	@Override
    public void onFailure(VolleyError error, int requestCode) {
        hideProgressDailog();
        if (requestCode == 100010) {
        	handleEmptyReturn(searchText);
        }
    }
	/**
	 * Records each scroll-state change in currentScrollState.
	 */
	private void setScrollListenerToListVew() {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				currentScrollState = scrollState;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				try{
					view.getFirstVisiblePosition();
					if(view.getChildCount() > 1){
						view.getChildAt(0).getTop();
					}
				} catch(Exception e) {
						e.printStackTrace();
				}
			}
		});
	}
}
