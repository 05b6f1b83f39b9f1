/*
 * Fetches the basket's admin fee from the server and works out the extra admin fee owed for an
 * order. Callers take the shared instance from getInstance, may set a flow identifier, then call
 * processAdminFee. The GET reply arrives in onSuccess or onFailure, which store the AdminFee
 * result and pass the outcome to the FlowCompletionListener. adminFeeCalculation reads that stored
 * result, so its answer depends on whether a fetch has completed.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.checkout.AdminFee;
import com.caldetec.wowcher.model.checkout.AdminFeeQualify;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;

import java.util.HashMap;
import java.util.List;

public class AdminFeeController implements ResponseListener {
    /**
     * Every getInstance call overwrites this static context, so all users of the singleton share
     * the latest application context.
     */
    private static Context ctContext;
    /**
     * Replaced only when getInstance receives an Activity; otherwise the earlier Activity stays,
     * and it is null if none was ever passed.
     */
    private static Activity mActivity;
    private static AdminFeeController adminFeeController;

    private AdminFee adminFeeObj;
    private FlowCompletionListener flowCompletionListener;
    /**
     * A value of -1 suppresses every listener callback; it starts at 0, so callbacks fire unless
     * -1 is set.
     */
    private int flowIdentifier;
    private int checkoutFlowCount = 0;

    private static final int GET_USER_TAG = 1001;

    public static AdminFeeController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }

        ctContext = context.getApplicationContext();

        if (adminFeeController == null) {
            adminFeeController = new AdminFeeController();
        }
        return adminFeeController;
    }

    /**
     * Without a network, or if building headers or the request throws, the listener's onFailure is
     * called at once. Otherwise the result comes back later. The listener is stored only on the
     * network path; the other branches notify the parameter, not the field.
     */
    public void processAdminFee(boolean isFriendDeal, String fbToken, FlowCompletionListener flowCompletionListener) {
        if (NetworkManager.isNetworkAvailable(ctContext)) {
            this.flowCompletionListener = flowCompletionListener;
            new WebView(ctContext).getSettings().getUserAgentString();
            HashMap<String, String> extraHeaders;
            ServerCommunicator server = new ServerCommunicator(ctContext, this);
            try {
                extraHeaders = Utils.getStandardHeaders(ctContext, false);
                extraHeaders.put("webapp", "false");
                extraHeaders.put("request-origin-app", "PP");
                extraHeaders.put("App-Platform", "Android");
                extraHeaders.put("ALT_PAYMENT_METHODS", "GOOGLE_PAY");
                extraHeaders.put("version", "v1.1");
                extraHeaders.put("Vipversion", "v1.1");
                extraHeaders.put("gpkVersion", "v1.1");
                extraHeaders.put("app-release-number", Utils.APP_RELEASE_VERSION);
                // The request code 100057 must match the check in onSuccess, or the response is
                // ignored.
                server.makeGetRequest(constructAdminFeeAPIUrl(), mActivity, extraHeaders, 100057, AdminFee.class);
            } catch (Exception exception) {
                if (null != flowCompletionListener) {
                    if (flowIdentifier != -1) {
                        flowCompletionListener.onFailure(exception, flowIdentifier);
                    }
                }
            }
        } else {
            if (null != flowCompletionListener) {
                if (flowIdentifier != -1) {
                    flowCompletionListener.onFailure(new Exception(), flowIdentifier);
                }
            }
        }
    }


    private String constructAdminFeeAPIUrl() {
        // Built from the base URL, the admin-fee path and the stored basket id, then fixed query
        // flags, the current timestamp, and whether the user ticked the VIP option (default
        // false).
        String url = Utils.getBaseUrl(ctContext) + Constants.URL_ADMINFREE + "/"
                + BasketController.getInstance(ctContext).getBasketIdPref()+"?deliveryOptions=true&por_check=true&gifting=true&giftPacks=true" +
                "&timestamp=" + Utils.getCurrentTimestamp()
                + "&wallet=false";
        url = url + "&vipChecked=" + Prefs.getPreferences(ctContext, "userTickedVipPrefs", false);
        Log.i("ADMIN_FEE_URL", url);
        return url;
    }

    public AdminFee getAdminFeeObj() {
        return adminFeeObj;
    }

    public AdminFeeController setFlowIdentifier(int flowIdentifier) {
        this.flowIdentifier = flowIdentifier;
        return this;
    }

    @Override
    public void onSuccess(Object object, Object tag, int url) {
        if (url == 100057) {
            adminFeeObj = (AdminFee) object;
            if (null != flowCompletionListener) {
                if (flowIdentifier != -1) {
                    flowCompletionListener.onComplete(object, flowIdentifier);
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int url) {
        // HTTP 422 counts as a completed flow with no fee data. The stored result is cleared, so
        // adminFeeCalculation takes its fallback branch. Any other error, including one with no
        // network response, goes to onFailure.
        if (null != error && error.networkResponse != null && error.networkResponse.statusCode == 422) {
            try {
                adminFeeObj = null;
                if (null != flowCompletionListener) {
                    if (flowIdentifier != -1) {
                        flowCompletionListener.onComplete(null, flowIdentifier);
                    }
                }
            } catch (Exception e) {

            }

        } else {

            if (null != flowCompletionListener) {
                if (flowIdentifier != -1) {
                    flowCompletionListener.onFailure(error, flowIdentifier);
                }
            }
        }
    }

    public int getCheckoutFlowCount() {
        return checkoutFlowCount;
    }

    public AdminFeeController setCheckoutFlowCount(int checkoutFlowCount) {
        this.checkoutFlowCount = checkoutFlowCount;
        return this;
    }

    /**
     * Returns 0 when no band matches, when the band's fee does not exceed the basket's fee, or
     * when any exception is thrown.
     */
    public float adminFeeCalculation(int numberOfPerson,float cartOrderPrice) {
        List<AdminFeeQualify> adminFeeQualifiesList = TargetManager.getInstance(mActivity).fetchAdminFeesList();
        float finalPayableFee = 0.0f;
        try {
            float actualPayableFee = 0.0f;
            // Uses the built-in band list when the fetched list is null or empty.
            if(adminFeeQualifiesList==null || adminFeeQualifiesList.isEmpty()){
                adminFeeQualifiesList=Utils.fetchAdminFeesListHardcoded();
            }

            if(adminFeeObj!=null) {
                float basketAdminFee = adminFeeObj.getTotalAdminFee();
                float adminFeeApplicableAmount = adminFeeObj.getAdminFeeApplicableOrderAmount();
                // Example: cartOrderPrice 15, applicable amount 20 and basket fee 1.0 give a
                // merged 35. A band of 30 to 50 paying 1.5 yields round(1.5 - 1.0) = 0.5, while a
                // band paying 1.0 or less yields 0.
                float mergedPriceOfRegularAndLastMinuteDeal = cartOrderPrice + adminFeeApplicableAmount;

                Log.i("ADMIN_FEE","basket admin fee "+ basketAdminFee);
                Log.i("ADMIN_FEE","adminFeeApplicableAmount "+ adminFeeApplicableAmount);
                Log.i("ADMIN_FEE","Merged price "+ mergedPriceOfRegularAndLastMinuteDeal);

                if(adminFeeQualifiesList!=null) {
                    for (int i = 0; i < adminFeeQualifiesList.size(); i++) {
                        // Bounds are inclusive and the first matching band wins, so overlapping
                        // bands are settled by list order.
                        if ((mergedPriceOfRegularAndLastMinuteDeal >= adminFeeQualifiesList.get(i).getQualifyingOrderValueMin()) && (mergedPriceOfRegularAndLastMinuteDeal <= adminFeeQualifiesList.get(i).getQualifyingOrderValueMax())) {
                            actualPayableFee = adminFeeQualifiesList.get(i).getAdminFeePayable();
                            Log.i("ADMIN_FEE","Admin fee before  "+ actualPayableFee);
                            break;
                        }
                    }

                    if(actualPayableFee>basketAdminFee){
                        finalPayableFee = Utils.roundFloat(actualPayableFee-basketAdminFee);
                    }
                    Log.i("ADMIN_FEE","final admin fee"+ finalPayableFee);
                }
            }else{
                // With no fetched basket data, the band is chosen from cartOrderPrice alone, and
                // its full fee is returned rather than a difference.
                if(adminFeeQualifiesList!=null) {
                    for (int i = 0; i < adminFeeQualifiesList.size(); i++) {
                        if ((cartOrderPrice >= adminFeeQualifiesList.get(i).getQualifyingOrderValueMin()) && (cartOrderPrice <= adminFeeQualifiesList.get(i).getQualifyingOrderValueMax())) {
                            finalPayableFee = adminFeeQualifiesList.get(i).getAdminFeePayable();
                            Log.i("ADMIN_FEE","Admin fee when checkout fail  "+ finalPayableFee);
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){
            Log.i("ADMIN_FEE",e.toString());
        }
        return finalPayableFee;
    }
}
