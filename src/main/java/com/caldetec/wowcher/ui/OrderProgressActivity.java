/*
 * Shows the delivery progress of one purchased voucher, which it reads from the "voucher" intent
 * extra. reset() fills the screen in two steps: intializeViews() finds the views, sets the
 * delivery-date row and builds the FillupProgressView, then settingValues() sets the title and
 * image and starts the progress fill. When the shared Utils.IS_REDEMED flag is set on resume,
 * executeMyWowchersDeal() fetches the voucher again and onSuccess() rebuilds the screen with the
 * new data. A 401 failure logs the user out and opens the login screen, and onActivityResult()
 * then either refreshes the voucher or closes this screen.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.adapter.MyWowchersAdapter;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class OrderProgressActivity extends BaseActivity implements OnClickListener, ResponseListener {

    /**
     * Voucher being shown. It comes from the intent and is replaced on each successful refresh.
     * The view-filling methods read it without a null check, so a missing extra ends in onCreate's
     * catch block.
     */
    private DealVoucher dealVoucher;

    private TextView titleTextView;

    private ImageView dealImage;

    private LinearLayout fillupProgressLay;

    /**
     * Copied from the "redeemInstructions" extra only when that extra is present; otherwise it
     * stays null.
     */
    public String redeemInstructions;

    private FillupProgressView fillupProgressView;

    private ImageView imgBack;

    /**
     * Auth token saved just before the 401 logout, so onActivityResult can tell whether the same
     * customer signed back in.
     */
    private String prevCustomerToken;

    /**
     * Custom Progress Dialog
     */
    public CustomProgressDialog customProgressDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_progress);
        // Any exception during setup, such as a missing voucher extra or a bad date string, closes
        // the screen through onBackPressed().
        try {
            customProgressDialog = new CustomProgressDialog(this);
            if (getIntent() != null && getIntent().getSerializableExtra("voucher") != null) {
                dealVoucher = (DealVoucher) getIntent().getSerializableExtra("voucher");
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("redeemInstructions") != null) {
                    redeemInstructions = getIntent().getExtras().getString("redeemInstructions");
                }
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            imgBack = toolbar.findViewById(R.id.back_button);
            imgBack.setOnClickListener(this);
            reset();
            // The lyt_view view is shown only on SDK levels above UPSIDE_DOWN_CAKE and hidden on
            // all others.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                findViewById(R.id.lyt_view).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lyt_view).setVisibility(View.GONE);
            }
            // The deal id is turned into a string by concatenating it with "". The current
            // customer token is sent with it.
            OmnitureTrackingManager.getInstance().trackViewProgressClick(getApplicationContext(),
                    ""+dealVoucher.getDealId(),Utils.getCustomerAuthToken(getApplicationContext()));
        }catch (Exception e){
            onBackPressed();
        }
    }


    /**
     * The order matters: settingValues() uses titleTextView, dealImage and fillupProgressView,
     * which intializeViews() assigns first.
     */
    private void reset() {
        intializeViews();
        settingValues();
    }


    public void intializeViews() {
        titleTextView = findViewById(R.id.txt_my_wowchers_row_title);
        dealImage = findViewById(R.id.img_my_wowchers_row_thumbnail);
        fillupProgressLay = findViewById(R.id.fillup_progress_lay);
        TextView status_message = findViewById(R.id.txt_my_wowchers_redeemable_from_date);
        status_message.setText(dealVoucher.getStatusMessage());
        TextView txt_my_wowchers_delivery_date_value = findViewById(
                R.id.txt_my_wowchers_delivery_date_value);
        TextView txt_my_wowchers_delivery_date = findViewById(R.id.txt_my_wowchers_delivery_date);
        LinearLayout txt_my_wowchers_delivery_date_lay = findViewById(
                R.id.txt_my_wowchers_delivery_date_lay);
        String estimatedDeliveryDate = dealVoucher.getEstimatedDeliveryDate();
        String deliveredDate = dealVoucher.getDeliveredDate();
        String whereAboutResponse = dealVoucher.getDeliveryStatus();

        // Dates are strings of epoch milliseconds parsed with Long.parseLong. "Delivered" in any
        // case with a delivered date wins. Otherwise a non-empty estimated date is shown. If
        // neither is present, the whole date row is hidden.
        if (whereAboutResponse != null && whereAboutResponse.equalsIgnoreCase("delivered")
                && deliveredDate != null) {
            txt_my_wowchers_delivery_date.setText(R.string.delivered_on);
            txt_my_wowchers_delivery_date_value
                    .setText(Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(deliveredDate))));
            txt_my_wowchers_delivery_date_lay.setVisibility(View.VISIBLE);
        } else if (estimatedDeliveryDate != null && !estimatedDeliveryDate.isEmpty()) {
            txt_my_wowchers_delivery_date.setText(R.string.delivery_on_before);
            txt_my_wowchers_delivery_date_lay.setVisibility(View.VISIBLE);
            txt_my_wowchers_delivery_date_value
                    .setText(Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(estimatedDeliveryDate))));
        } else {
            txt_my_wowchers_delivery_date_lay.setVisibility(View.GONE);
        }
        // A new progress view is built on every reset(), so a refresh draws from fresh voucher
        // data. Filling starts later, in settingValues().
        fillupProgressView =
                new FillupProgressView(this, fillupProgressLay, dealVoucher.getVoucherCode(), dealVoucher);

        RelativeLayout notification_tooltip = findViewById(R.id.notification_tooltip);
        // The code only ever makes the tooltip visible; it never hides it.
        if (dealVoucher.isDeliveryNotificationTooltipVisible())
            notification_tooltip.setVisibility(View.VISIBLE);


    }


    public void settingValues() {

        titleTextView.setText(dealVoucher.getTitle());

        // Picasso shows the placeholder while loading and on error. Tagging the request with this
        // activity groups it under this screen.
        Picasso.with(this).load(dealVoucher.getImage()).placeholder(R.drawable.placeholder_bg_image)
                .error(R.drawable.placeholder_bg_image).tag(this)
                .transform(new MyWowchersAdapter.RoundedTransformation(12, 0)).fit().into(dealImage);

        // The fill is driven by the voucher's delivery status code, and the business name is
        // passed along with it.
        fillupProgressView
                .startFillupProgress(dealVoucher.getDeliveryStatusCode(), dealVoucher.getBusinessName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared redeem flag so that this screen's onResume refresh does not run again
        // off a stale value.
        Utils.IS_REDEMED = false;
        finish();
    }

    @Override
    public void onClick(View view) {

        if (view == imgBack) {
            onBackPressed();
        }
    }

    /**
     * Does nothing when the user is logged out or offline, and no dialog is shown in that case.
     * Otherwise it sends a GET whose reply is parsed as a DealVoucher and delivered to onSuccess
     * or onFailure with request id 100045.
     */
    private void executeMyWowchersDeal() {
        if (Utils.isUserloggedIn(this)) {
            if (NetworkManager.isNetworkAvailable(this)) {
                showProgressDialog();
                ServerCommunicator getMyWowchersDealServerHandler = new ServerCommunicator(this, this);
                try {
                    // For example, voucher code "ABC123" gives the base URL + URL_GET_MY_WOWCHERS
                    // + "/code/ABC123".
                    getMyWowchersDealServerHandler.makeGetRequest(Utils.getBaseUrl(this)
                                    + Constants.URL_GET_MY_WOWCHERS + "/code/" + dealVoucher.getVoucherCode(), this,
                            Utils.getStandardHeaders(this, true), 100045,
                            DealVoucher.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // When building the request throws, no callback will arrive, so the dialog is
                    // hidden here.
                    hideProgressDailog();
                }
            }
        }
    }


    @Override
    public void onSuccess(Object responseObj, Object object, int reqId) {
        // Replaces the shown voucher with the server's copy, then rebuilds every view from it.
        dealVoucher = (DealVoucher) responseObj;

        reset();

        hideProgressDailog();
        Utils.IS_REDEMED = false;

        // Publishes the refreshed voucher through MyWowchersFragment's static field.
        MyWowchersFragment.singleDealVoucher = dealVoucher;

    }

    @Override
    public void onFailure(VolleyError error, int reqId) {
        hideProgressDailog();
        Utils.IS_REDEMED = false;
        // Only an AuthFailureError starts the re-login flow. Any other error just ends the loading
        // state.
        if (error instanceof AuthFailureError) {
            checkAuthError(401);
        }

    }

    public void showProgressDialog() {
        // CustomProgressDialog.show returns a new dialog, which replaces the field, so
        // hideProgressDailog() dismisses the latest instance.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
        }
    }

    public void hideProgressDailog() {
        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.unbindCustomTabsService(this);
        // The redeem flag set elsewhere triggers a refetch here. onSuccess, onFailure and
        // onBackPressed reset it.
        if (Utils.IS_REDEMED){
            executeMyWowchersDeal();
        }
    }

    /**
     * Check Requires authentication errors such as 401 & logout if it occures
     */
    private void checkAuthError(int statusCode) {

        if (statusCode == 401) {
            // The token is captured before logout runs, so the comparison after login uses the
            // pre-logout value.
            prevCustomerToken = Utils.getCustomerAuthToken(this);
            Constants.wowcherActivityInstance.executeLogoutTask(true);
            Intent intent = new Intent(this, ExistingUserLoginActivity.class);
            intent.putExtra(Constants.API_AUTH_ERROR_401, true);
            startActivityForResult(intent, 401);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either a request code or a result code of 401 counts as returning from the re-login
        // screen.
        if (requestCode == 401 || resultCode == 401) {
            if (Utils.isUserloggedIn(this)) {
                // If the same token comes back, the same session continues and the voucher is
                // simply refetched.
                if (Utils.getCustomerAuthToken(this).equalsIgnoreCase(prevCustomerToken)) {
                    Utils.LOGIN_STATUS_CHANGED = false;
                    executeMyWowchersDeal();
                } else {
                    // A different or missing login clears the cached deals list and the fragment's
                    // voucher, marks the login status as changed and leaves this screen.
                    DataStore.getInstance().setMyWowchersDealsResponse(null);
                    Utils.LOGIN_STATUS_CHANGED = true;
                    MyWowchersFragment.singleDealVoucher = null;
                    onBackPressed();
                }
            } else {
                DataStore.getInstance().setMyWowchersDealsResponse(null);
                Utils.LOGIN_STATUS_CHANGED = true;
                MyWowchersFragment.singleDealVoucher = null;
                onBackPressed();
            }
        }
    }


}
