/*
 * Shows the signed-in user's orders in a pull-to-refresh list. On create and on each swipe, an XML
 * GET is sent through ServerCommunicator with this activity as listener. A successful response is
 * stored in the DataStore singleton, and the list is then built from that stored copy. An empty
 * result or a null response hides the list. The toolbar back button closes the screen.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.mywowcher.MyWowcherDealResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.adapter.OrderEnquiryAdapter;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;
import java.util.List;

public class OrderEnquiryActivity extends BaseActivity implements ResponseListener, View.OnClickListener {

    private SwipeRefreshLayout swipeOrderEnquiry;
    private RecyclerView listOrders;
    private OrderEnquiryAdapter orderEnquiryAdapter;

    /**
     * Codes handed to showAlert to say why the list is being hidden.
     */
    private static final int ALERT_NO_WOWCHERS_FOUND = 1;
    private static final int ALERT_LOGIN_FAILED = 2;
    private static final int ALERT_FETCHING_WOWCHERS = 3;
    private static final int ALERT_ERROR_TRY_AGAIN = 4;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_enquiry);

        Window window = this.getWindow();
        // Setting the status bar colour below only takes effect when the window draws the system
        // bar backgrounds and is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));
        initializwView();
    }

    private void initializwView() {
        swipeOrderEnquiry = (SwipeRefreshLayout) findViewById(R.id.swipe_order_enquiry);
        listOrders = (RecyclerView) findViewById(R.id.list_orders);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        imgBack = (ImageView) mToolbar.findViewById(R.id.back_button);

        imgBack.setOnClickListener(this);

        LinearLayoutManager lLayout = new LinearLayoutManager(getApplicationContext());
        listOrders.setLayoutManager(lLayout);
        listOrders.setItemAnimator(new DefaultItemAnimator());
        Utils.setSwipeToRefreshColor(swipeOrderEnquiry);
        // The spinner is turned on by hand before the first fetch, because swipe-triggered
        // refreshes turn it on themselves but this initial load does not. onSuccess or onFailure
        // turns it off.
        swipeOrderEnquiry.setRefreshing(true);
        executeMyWowchersDealsRetrievalTask();

        // The listener is attached after the initial fetch, so that first load goes through only
        // the direct call above.
        swipeOrderEnquiry.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                executeMyWowchersDealsRetrievalTask();
            }
        });
        addPaddingForEdgeToEdge(findViewById(R.id.activity_order_enquiry), mToolbar);
    }


    private void executeMyWowchersDealsRetrievalTask() {
        // A signed-out user gets no request and no dialog.
        if (Utils.isUserloggedIn(this)) {
            if (NetworkManager.isNetworkAvailable(this)) {
                // The standard headers are copied into a new map, then overridden for XML. Brand
                // headers and the cookie are added last, so any key they share with the earlier
                // puts takes their value.
                HashMap<String, String> headerParams = new HashMap<String, String>(Utils.getStandardHeaders(this, false));
                headerParams.put("Accept", "text/xml; charset=utf-8");
                headerParams.put("Accept-Language", "en-us");
                headerParams.put("Content-Type", "text/xml");
                Utils.setBrandRelatedHeadersWithCookie(getApplicationContext(), headerParams);

                ServerCommunicator serverCommunicator = new ServerCommunicator(this,this);
                try {
                    // The result returns asynchronously through onSuccess or onFailure on this
                    // activity. An exception thrown while building the request is only printed,
                    // and no callback follows it.
                    serverCommunicator.makeGetXMLRequest(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_GET_MY_WOWCHERS, this, 100015, MyWowcherDealResponse.class, headerParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline, the spinner is stopped and a dialog is offered instead. Its try-again
                // button calls this method again, so if the network is still down, a fresh dialog
                // appears.
                swipeOrderEnquiry.setRefreshing(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_get_wowchers);
                builder.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        executeMyWowchersDealsRetrievalTask();
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * A null response is treated as an error and hides the list. A non-null one replaces whatever
     * the DataStore held before this load.
     */
    public void onFinishGetDealTask(MyWowcherDealResponse myWowcherDealResponse) {
        if (myWowcherDealResponse != null) {
            DataStore.getInstance().setMyWowchersDealsResponse(myWowcherDealResponse);
            loadWowcherDealsList();

        } else {
            showAlert(ALERT_ERROR_TRY_AGAIN);
        }
    }


    private void loadWowcherDealsList() {
        // The list is read back from the DataStore, not passed in, so it must be stored before
        // this method runs. A null list or zero vouchers both take the empty branch.
        List<DealVoucher> listDeals = DataStore.getInstance().getMyWowchersDealsResponse().getDealVouchers();
        if (listDeals != null && listDeals.size() > 0) {
            listOrders.setVisibility(View.VISIBLE);
            // The adapter is created once and then has its data swapped on later refreshes. It is
            // re-set and notified in both cases.
            if (orderEnquiryAdapter == null) {
                orderEnquiryAdapter = new OrderEnquiryAdapter(this, DataStore.getInstance().getMyWowchersDealsResponse().getDealVouchers());
            } else {
                orderEnquiryAdapter.setmDeals(DataStore.getInstance().getMyWowchersDealsResponse().getDealVouchers());
            }
            listOrders.setAdapter(orderEnquiryAdapter);
            orderEnquiryAdapter.notifyDataSetChanged();
            swipeOrderEnquiry.setRefreshing(false);
        } else {
            showAlert(ALERT_NO_WOWCHERS_FOUND);
        }
    }

    private void showAlert(int errorType) {
        // Only the list visibility changes here; no dialog is shown for any errorType.
        listOrders.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object response, Object state, int requestCode) {
        if (swipeOrderEnquiry.isRefreshing()) {
            swipeOrderEnquiry.setRefreshing(false);
        }
        // The response is cast without a check, relying on the request having been made with
        // MyWowcherDealResponse.class.
        onFinishGetDealTask((MyWowcherDealResponse) response);
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        if (swipeOrderEnquiry.isRefreshing()) {
            swipeOrderEnquiry.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        if(view==imgBack){
            finish();
        }
    }
}
