/*
 * Fetches the user's details from the user-details endpoint and caches the parsed result in a
 * process-wide singleton. executeGetUserAPI records the caller's listener and issues a GET with
 * tag 100011; the communicator calls back into onSuccess or onFailure on this same object. On
 * success the data is cached, the VIP flag and full name go to preferences, and the referral
 * credit is copied into Constants.REFERRAL_AMOUNT before the listener gets onComplete. Only the
 * most recent listener is notified, because each call replaces it.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.net.ServerCommunicator;

public class UserDetailsController implements ResponseListener {

    public static UserDetailsController userDetailsController;
    private static Activity mActivity;
    private UserDetailsData userDetailsData;

    private UserAPIListener userAPIListener;


    /**
     * Keeps the most recent Activity in a static field used for requests and preferences; a
     * non-Activity context leaves the previous one in place.
     */
    public static UserDetailsController getInstance(Context context){
        if(context instanceof Activity){
            mActivity = (Activity) context;
        }
        if (userDetailsController == null) {
            userDetailsController = new UserDetailsController();
        }
        return userDetailsController;

    }

    public void executeGetUserAPI(UserAPIListener userAPIListener) {
        this.userAPIListener = userAPIListener;

        ServerCommunicator mServerCommunicator = new ServerCommunicator(mActivity,
                UserDetailsController.this);

        try {
            String requestUrl = ConstantsOld.getBaseUrl(mActivity)
                    + ConstantsOld.URL_USER_DETAILS;
            mServerCommunicator.makeGetRequest(requestUrl, mActivity, Utils
                    .getStandardHeaders(mActivity, true), 100011,
                    UserDetailsData.class);

        } catch (Exception e) {
            // Errors while building or sending the request are reported at once, with the same tag
            // the callback would use.
            if(userAPIListener != null){
                userAPIListener.onFailure(e, 100011);
            }


            e.printStackTrace();
        }
    }


    public UserDetailsData getUserDetailsData() {
        return userDetailsData;
    }

    public void setUserDetailsData(UserDetailsData userDetailsData) {
        this.userDetailsData = userDetailsData;
    }

    @Override
    public void onSuccess(Object obj, Object header, int tag) {
        // Responses with other tags are ignored, and a null body leaves both the cache and the
        // listener untouched.
        if (tag == 100011) {
            UserDetailsData data = (UserDetailsData) obj;

            if(data != null){
                setUserDetailsData(data);
                //Setting VIP status in preference
                Prefs.setPreferences(mActivity, "isVipUserPrefs", data.isVipUser());
                String fName = ""; String lname = "";
                if(data.getFirstName() != null){
                    fName = data.getFirstName();
                }
                if(data.getLastName() != null){
                    lname = data.getLastName();
                }

                Constants.REFERRAL_AMOUNT = data.getReferralCredit();
                Log.e("RAFCredit", "" + data.getReferralCredit());
                // Missing names become empty strings, so a null first name and a last name of Lee
                // saves " Lee" with a leading space.
                String fullName = fName +" "+lname;
                Prefs.setPreferences(mActivity, "userFullName", fullName);

                if(userAPIListener != null){
                    userAPIListener.onComplete(obj, tag);
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int tag) {
        // Notifies only when earlier data is cached, and does so through onFailure with the
        // error; otherwise the failure is silent.
        if(userDetailsData != null && userAPIListener != null){
            userAPIListener.onFailure(error,tag);
        }
    }

}
