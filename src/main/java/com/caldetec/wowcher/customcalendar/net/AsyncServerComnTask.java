/*
 * Fetches a deal's calendar month data or its product data from a REST endpoint on a background
 * thread, then hands the parsed holder to a listener on the UI thread. A caller must set it up
 * through one of the setUiBridge overloads before executing it. onPreExecute shows a progress
 * dialog and raises a shared static busy flag. doInBackground builds the URL from the request
 * type, sends the request and parses a 200 reply into a field. onPostExecute lowers the flag,
 * delivers that field or shows an error and backs out of the activity, then dismisses any dialog.
 */
package com.caldetec.wowcher.customcalendar.net;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataParser;
import com.caldetec.wowcher.customcalendar.model.ProductDataParser;
import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.util.HashMap;

/**
 * AsyncServerComnTask class to perform server communication on background thread.
 */
public class AsyncServerComnTask extends AsyncTask<String, Integer, String> {
	
	private static final String TAG = AsyncServerComnTask.class.getName();
    private IResponseListener mBridge = null;
    private Activity mActivity = null;
    private Fragment mUiBridgeFragement = null;
    private boolean isLoadingFinished = false;

    // added for individual class
    private String mClassName = null;
    private Context mContext = null;
    private Fragment mFragment = null;
    private Activity mClassActivity = null;
    /**
     * Selects both the URL path and the parser: 1 and 2 yield a MonthDataHolder, 3 yields a
     * CellDataHolder.
     */
    private int mRequestType;
    private String mExtras;
    /**
     * Query string appended verbatim after a "?" when not empty.
     */
    private String cyfBookingParams;
    private MonthDataHolder monthDataHolder;
    private CellDataHolder cellDataHolder;
    /**
     * Holder supplied by the caller for type 3 requests and passed into the product parser.
     */
    private CellDataHolder mCurrCellDataHolder;
    private ProgressDialog progressDialog;
	private boolean isProgressReq=true;
	private Dialog customProgressDialog;
	private CalendarView calendarView;

    /**
     * Reads calendarView and mActivity when progress is requested, so setUiBridge must run first.
     * A dialog supplied by the selection listener is only fetched here; a plain non-cancelable
     * ProgressDialog is built and shown only when none is supplied.
     */
    protected void onPreExecute() {
        super.onPreExecute();

        // Show Progress Dialog
        if (isProgressReq) {
        	
        	customProgressDialog = calendarView.getProductSelectionListener().
        			getCustomProgressDialog();
        	
        	if (customProgressDialog == null) {
            	progressDialog = new ProgressDialog(mActivity);
	            progressDialog.setMessage(mActivity.getResources().getString(R.string.progress_msg));
	            progressDialog.setCancelable(false);
	            progressDialog.setCanceledOnTouchOutside(false);
	            progressDialog.show();
        	}
        }
        // Set even when no dialog is shown; onPostExecute clears it.
        CalendarConstants.isServerComInProgress = true;
    }


    @Override
    protected String doInBackground(String... params) {
    	
    	ServiceResponse serviceRes = null;
        try {

            HashMap<String, String> headers = Utils.getStandardHeaders(mActivity, false);
            headers.put("webApp", "false");
            headers.put("Content-Type", "application/xml; charset=utf-8");
            headers.put("Accept-Language", "en-us");
			headers.put("Accept-Encoding", "gzip, deflate");
            headers.put("App-Platform", "Android");
            
            Service service = new Service();
            String url = null;

            // For example, type 2 with extras "X" gives BASE_URL + DEAL_ID + "/X", while type 3
            // with the same extras gives BASE_URL + DEAL_ID + "/products/X".
            if (mRequestType == 1) {
                url = CalendarConstants.BASE_URL + CalendarConstants.DEAL_ID;

            }else if(mRequestType == 2){
            	url = CalendarConstants.BASE_URL + CalendarConstants.DEAL_ID + "/" + mExtras;
            	
            }else if(mRequestType == 3){
            	url = CalendarConstants.BASE_URL + CalendarConstants.DEAL_ID + "/products/" + mExtras;
            	
            }

            // A null or empty value skips the query; "a=1" turns the URL into url + "?a=1".
            if (!TextUtils.isEmpty(cyfBookingParams)) {
            	url = url + "?" + cyfBookingParams;
            }

            service.setUrl(url);
            service.setHeaderValues(headers);

            RestfulHandler httpHandler = new RestfulHandler(service);
            serviceRes = httpHandler.sendRequest();

            // Any other response code leaves the result holder null, which onPostExecute reports
            // as an error.
            if (serviceRes != null && serviceRes.getResponseCode() == 200) {
            	String response = Utils.convertStreamToString(serviceRes.getInputStream());
                
            	if (mRequestType == 1 || mRequestType == 2) {
            		monthDataHolder = MonthDataParser.startParsing(response, mActivity);
            	}else if(mRequestType == 3){
            		cellDataHolder = ProductDataParser.
            				startParsing(response, mActivity, mCurrCellDataHolder);
            	}
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed request reaches onPostExecute with
            // a null holder.
            Log.e(TAG, e.getMessage(), e);
        } finally {
            // Close the connection.
            try {
                // Runs whether parsing succeeded or threw, closing the reply stream once.
                if (serviceRes != null && serviceRes.getInputStream() != null ) {
                	serviceRes.getInputStream().close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        // The return value carries nothing; results travel to onPostExecute through the holder
        // fields.
        return null;
    }


    @Override
    protected void onPostExecute(String unused) {
        super.onPostExecute(unused);
        // Cleared before delivery so the listener sees no request in progress.
        CalendarConstants.isServerComInProgress = false;
        try {
        	if (mRequestType == 1 || mRequestType == 2) {
	        	if (monthDataHolder == null) {
	    			triggerError();
	    		}else{
	    			mBridge.onReceiveResponse(monthDataHolder, mRequestType);
	    		}
        	}else if(mRequestType == 3){
        		if (cellDataHolder == null) {
	    			triggerError();
	    		}else{
	    			mBridge.onReceiveResponse(cellDataHolder, mRequestType);
	    		}
        	}
        	
        	// Dialogs are dismissed after the listener callback; nulling the fields means a
        	// repeated check finds nothing to cancel.
        	if (progressDialog != null && progressDialog.isShowing()) {
        		progressDialog.cancel();
        		progressDialog = null;
        	}
        	
        	if (customProgressDialog != null && customProgressDialog.isShowing()) {
        		customProgressDialog.cancel();
        		customProgressDialog = null;
        	}

        } catch (Exception e) {
            // Exceptions thrown by the listener or the dialogs also end in the error toast and
            // back navigation.
            Log.e("AsyncServerComnTask", e.toString());
            triggerError();
        }
    }
    
    /**
     * Shows a short error toast, then leaves the screen through the activity's back handling.
     */
    private void triggerError() {
		Toast.makeText(mActivity, mActivity.getResources().getString
				(R.string.ERROR_MSG), Toast.LENGTH_SHORT).show();
		mActivity.onBackPressed();
	}
    
    /**
     * Overload used for month requests, types 1 and 2, which need no current cell holder; other
     * becomes the query string.
     */
    public void setUiBridge(Activity act, IResponseListener callback, 
    		int requestType, String extras, String other, boolean isProgressReq,
    		CalendarView calView) {
        mActivity = act;
        mBridge = callback;
        mRequestType = requestType;
        mExtras =  extras;
        cyfBookingParams = other;
        this.isProgressReq = isProgressReq;
        calendarView = calView;
    }
    
    /**
     * Overload for type 3 product requests, adding the cell holder that the product parser
     * receives.
     */
    public void setUiBridge(Activity act, IResponseListener callback, 
    		int requestType, String extras, CellDataHolder cellDataHolder,
    		String other, boolean isProgressReq, CalendarView calView) {
        mActivity = act;
        mBridge = callback;
        mRequestType = requestType;
        mExtras =  extras;
        cyfBookingParams = other;
        this.mCurrCellDataHolder = cellDataHolder;
        this.isProgressReq = isProgressReq;
        calendarView = calView;
    }
    
    /**
     * Only stores these four values; the methods in this class never read them.
     */
    public void setUiBridgeForClass(String className, Context ctx, Fragment frag, Activity act) {
        mClassName = className;
        mContext = ctx;
        mFragment = frag;
        mClassActivity = act;
    }

}
