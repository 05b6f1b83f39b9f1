/*
 * Builds and sends GET requests for calendar availability, product and channel data, then hands
 * the parsed result to an IResponseListener. A caller first stores the activity, listener, request
 * type and parameters with one of the setUiBridge methods. initiateLoader can show a progress
 * dialog and sets CalendarConstants.isServerComInProgress. processCalendarApi picks the URL and
 * response class from the request type and registers this object as the ServerCommunicator
 * callback. onSuccess or onFailure then clears the in-progress flag, dismisses a showing dialog,
 * and either forwards data to the listener or shows an error toast and goes back.
 */
package com.caldetec.wowcher.customcalendar.net;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataResponse;
import com.caldetec.wowcher.customcalendar.model.ProductChannelDataHolderResponse;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolderResponse;
import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

/**
 * CalendarApiTask is an implementation of ResponseListener which is used to
 * trigger API call to get data inorder to draw the Calendar user interface.
 *
 */
public class CalendarApiTask implements ResponseListener {

    private static final String TAG = "CALENDAR_API";
    /**
     * Receives the parsed data from onSuccess.
     */
    private IResponseListener mBridge;
    /**
     * 1 is deal availability with no month, 2 a given month and year, 3 products for one calendar
     * cell, 4 channel products; it picks both the URL and the response class.
     */
    private int mRequestType;
    /**
     * For type 3 this is a path segment after "/products/"; for type 4 it is the whole query
     * string after "?".
     */
    private String extras;
    private String month;
    /**
     * Cell whose product array is filled from a type 3 response; the same holder is then returned
     * to the listener.
     */
    private CellDataHolder mCurrCellDataHolder;
    private Activity mActivity = null;
    private Fragment mUiBridgeFragement = null;
    private boolean isLoadingFinished = false;
    private String mClassName = null;
    private boolean isProgressReq = true;
    String checkInDate = null;
    String checkoutDate = null;

    /**
     * At most one of these two is set by initiateLoader; each is cancelled and nulled by the
     * callbacks only while it is showing.
     */
    private ProgressDialog progressDialog = null;
    private Dialog customProgressDialog = null;
    private String year;
    private String cyfBookingParams;
    private CalendarView calendarView = null;

    /**
     * Every failure path leaves the screen through onBackPressed after the toast, and mActivity
     * must already be set by a setUiBridge call.
     */
    private void triggerError() {
        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.ERROR_MSG), Toast.LENGTH_SHORT).show();
        mActivity.onBackPressed();
    }

    /**
     * Setup for month requests; month and year may arrive with a fractional part, which
     * processCalendarApi strips.
     */
    public void setUiBridge(Activity actvity, IResponseListener listener, int requestType, String month,
            String year, String childAgeFinalParams, boolean isProgressReq, CalendarView calendarView) {
        mActivity = actvity;
        this.mBridge = listener;
        this.mRequestType = requestType;
        this.month = month;
        this.year = year;
        this.cyfBookingParams = childAgeFinalParams;
        this.isProgressReq = isProgressReq;
        this.calendarView = calendarView;
    }

    /**
     * Setup for product requests; month and year are not touched, so they keep whatever an earlier
     * setup stored.
     */
    public void setUiBridgeProduct(Activity actvity, IResponseListener listener, int requestType, String localIdentifier,
            CellDataHolder currCellDataHolder, String childAgeParams, boolean isProgressReq, CalendarView calendarView) {
        mActivity = actvity;
        this.mBridge = listener;
        this.mRequestType = requestType;
        this.extras = localIdentifier;
        this.cyfBookingParams = childAgeParams;
        this.mCurrCellDataHolder = currCellDataHolder;
        this.isProgressReq = isProgressReq;
        this.calendarView = calendarView;
    }

    /**
     * Stores the same fields as setUiBridgeProduct.
     */
    public void setUiBridgeChannelManger(Activity actvity, IResponseListener listener, int requestType,
            String localIdentifier, CellDataHolder currCellDataHolder, String childAgeParams, boolean isProgressReq,
            CalendarView calendarView) {
        mActivity = actvity;
        this.mBridge = listener;
        this.mRequestType = requestType;
        this.extras = localIdentifier;
        this.cyfBookingParams = childAgeParams;
        this.mCurrCellDataHolder = currCellDataHolder;
        this.isProgressReq = isProgressReq;
        this.calendarView = calendarView;
    }

    /**
     * Needs a prior setUiBridge call, because mActivity supplies both the standard headers and the
     * base URL.
     */
    public void processCalendarApi() {
        String url = null;
        HashMap<String, String> headers = Utils.getStandardHeaders(mActivity, false);

        Class clazz = null;
        if (mRequestType == 1) {
            url = Utils.getBaseUrl(mActivity) + "/availability/deal/" + CalendarConstants.DEAL_ID + "?quantity=1";
            clazz = MonthDataResponse.class;
        } else if (mRequestType == 2) {
            // Drops everything from the first dot, so month "3.0" becomes "3"; the trimmed values
            // are written back to the fields.
            if (month.contains(".")) {
                month = month.substring(0, month.indexOf("."));
            }
            if (year.contains(".")) {
                year = year.substring(0, year.indexOf("."));
            }
            url = Utils.getBaseUrl(mActivity) + "/availability/deal/" + CalendarConstants.DEAL_ID + "?month="
                    + month + "&year=" + year + "&quantity=1";
            clazz = MonthDataResponse.class;
        } else if (mRequestType == 3) {
            // Type 3 builds on CalendarConstants.BASE_URL, not the activity's base URL, and puts
            // the product identifier in the path.
            url = CalendarConstants.BASE_URL + CalendarConstants.DEAL_ID + "/products/" + extras + "?quantity=1";
            clazz = ProductDataHolderResponse.class;
        } else if (mRequestType == 4) {
            url = Utils.getBaseUrl(mActivity) + "/travel/products/deal/" + CalendarConstants.DEAL_ID + "?" + extras;
            clazz = ProductChannelDataHolderResponse.class;
        }

        // With booking params present, types 1 to 3 lose their "quantity=1" so the params can
        // supply their own query. For example, "...&year=5&quantity=1" becomes "...&year=5&" and
        // the params follow. Type 4 has no such text, so the params are appended straight after
        // extras.
        if (!TextUtils.isEmpty(cyfBookingParams)) {
            if (mRequestType == 1
                    || mRequestType == 2
                    || mRequestType == 3) {
                url = url.replace("quantity=1", "");
            }
            url = url + cyfBookingParams;
        }

        Log.i(TAG, "url " + url);
        // The request type travels with the request and comes back to onSuccess or onFailure;
        // clazz tells the communicator which response type to parse.
        new ServerCommunicator(mActivity, this).makeGetRequest(url, mActivity, headers, mRequestType, clazz);

    }

    @Override
    public void onSuccess(Object response, Object extra, int requestType) {
        // Any exception in here, including a failed cast of the response, ends in triggerError.
        try {
            CalendarConstants.isServerComInProgress = false;
            if ((requestType == 1) || (mRequestType == 2)) {

                MonthDataResponse monthDataResponse = (MonthDataResponse) response;
                if (monthDataResponse != null && monthDataResponse.getMonthDataHolder() != null) {
                    // The month data holder is forwarded with the stored request type, so types 1
                    // and 2 both reach the listener with their own number.
                    mBridge.onReceiveResponse(monthDataResponse.getMonthDataHolder(), mRequestType);
                } else {
                    triggerError();
                }

            } else if (requestType == 3) {
                ProductDataHolderResponse productDataHolderResponse = (ProductDataHolderResponse) response;
                if (productDataHolderResponse != null && productDataHolderResponse.getProductData() != null
                        && mCurrCellDataHolder != null
                        && productDataHolderResponse.getProductData().getCalendarProductViewVOList() != null) {
                    // All of response, product data, product list and the stored cell must be
                    // non-null; otherwise the error path runs.
                    mCurrCellDataHolder.setProductDataArray(productDataHolderResponse.getProductData()
                            .getCalendarProductViewVOList());
                    mBridge.onReceiveResponse(mCurrCellDataHolder, mRequestType);
                } else {
                    triggerError();
                }
            } else if (requestType == 4) {
                ProductChannelDataHolderResponse productDataHolderResponse = (ProductChannelDataHolderResponse) response;
                if (productDataHolderResponse != null && productDataHolderResponse.getProductData() != null) {

                    // Channel data is always reported with type 4.
                    mBridge.onReceiveResponse(productDataHolderResponse.getProductData(),
                            4);
                } else {
                    triggerError();
                }

            } else {
                // A request type outside 1 to 4 is treated as a failure.
                triggerError();
            }
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
            }
            if (customProgressDialog != null) {
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.cancel();
                    customProgressDialog = null;
                }
            }
        } catch (Exception e) {
            // Display error message
            triggerError();

        }

    }

    @Override
    public void onFailure(VolleyError volleyError, int requestType) {
        // The toast and back navigation come first; the flag is cleared and the dialogs are
        // dismissed afterwards.
        triggerError();
        CalendarConstants.isServerComInProgress = false;

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.cancel();
                customProgressDialog = null;
            }
        }
    }

    /**
     * Uses the custom dialog from the product selection listener when there is one, and builds a
     * non-cancelable ProgressDialog only if that is null. Any exception, for example from a null
     * calendarView, is swallowed.
     */
    public void initiateLoader() {
        try {
            if (isProgressReq) {
                customProgressDialog = calendarView.getProductSelectionListener().getCustomProgressDialog();
                if (customProgressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                    progressDialog.setMessage(mActivity.getResources().getString(R.string.progress_msg));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            }
        } catch (Exception e) {

        }
        // Set even when no dialog is shown; only onSuccess or onFailure clears it.
        CalendarConstants.isServerComInProgress = true;
    }


}
