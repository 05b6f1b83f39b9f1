/*
 * Handles a Facebook sign-in and the backend calls that follow it. fbCallBack saves the caller's
 * flags, activity and completion listener in static fields, then returns a callback. When Facebook
 * login succeeds, that callback fetches the email and names from the Graph API and calls
 * executeFBAuthenticationTask, which posts the Facebook user id and token to the backend.
 * onFinishFBAuthenticationtask handles that reply and, on success, starts a chain: account status
 * (100016), then user details (100011), then a details update (100012), each step started from
 * onSuccess. At the end, goToSpecificScreen notifies the listener. Because the state is static,
 * fbCallBack must run first, and a later login replaces an earlier one's context.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.FBAuthenticationTask;
import com.caldetec.wowcher.controllers.OnFbLoginCompletion;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DailyEmailActivity;
import com.caldetec.wowcher.ui.DialogLoginRegisterActivity;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherApplication;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogin implements ResponseListener {
    /**
     * Activity from the latest fbCallBack call; all ServerCommunicator requests and the final
     * navigation use it.
     */
    private static Activity mActivity;
    /**
     * Set only when a Facebook login succeeds. It is shown in executeFBAuthenticationTask and
     * dismissed when the chain ends or a request fails.
     */
    private static ProgressDialog customProgressDialog;
    /**
     * Filled from the Graph reply, then sent in the status and update requests and passed to the
     * completion listener.
     */
    private static String emailId ;
    private static String fname,lname;
    private static String mFbUserId;
    /**
     * Reset to false by each fbCallBack; only sent when the config flag is on and the login came
     * from the payment page.
     */
    private static boolean emailOptOut;
    /**
     * Hold the last parsed backend reply; both response handlers overwrite these instance fields.
     */
    private String result,code,message;
    /**
     * Together with the next three flags, chooses the branch taken in goToSpecificScreen; this one
     * also decides whether the stored opt-out is sent.
     */
    private static boolean fromPaymentPage;
    private static boolean frDrawer;
    private static boolean isFromWishList;
    private static boolean isFrSubscription;
    private static boolean isFrLogin;
    /**
     * Static listener; it is replaced only when the activity matches one of the four types checked
     * in fbCallBack.
     */
    private static OnFbLoginCompletion onFbLoginCompletion;

    public static FacebookCallback<LoginResult> fbCallBack(final Activity activity, Fragment fragment, boolean requestFromPayment, final ProgressDialog progressDialog, boolean isFromDrawer, boolean isFromSubscription, boolean isFromLogin, boolean isFromWishLst) {
        // The checks are independent, with no else. If the activity is none of these types, the
        // listener from a previous call stays in place.
        if(activity instanceof DailyEmailActivity) {
            onFbLoginCompletion = (DailyEmailActivity) activity;
        }
        if(activity instanceof YourOrderActivity) {
            onFbLoginCompletion = ((YourOrderActivity) activity).getLoginRegisterView();
        }
        if(activity instanceof ExistingUserLoginActivity) {
            onFbLoginCompletion = (ExistingUserLoginActivity) activity;
        }
        if(activity instanceof DialogLoginRegisterActivity) {
            onFbLoginCompletion = ((DialogLoginRegisterActivity) activity).getLoginRegisterView();
        }
        fromPaymentPage = requestFromPayment;
        mActivity = activity;
        frDrawer=isFromDrawer;
        isFrSubscription = isFromSubscription;
        isFrLogin = isFromLogin;
        isFromWishList = isFromWishLst;
        // Any opt-out set before this call is discarded, so setEmailOptOut has to be called after
        // fbCallBack to take effect.
        emailOptOut = false;
        return new FacebookCallback<LoginResult>() {
           @Override
           public void onSuccess(final LoginResult loginResult) {

            // The dialog is stored statically only here. onCancel and onError close just the
            // dialog passed in.
            customProgressDialog = progressDialog;
            // The email and names are filled in only when this Graph callback runs. The
            // authentication task starts from that callback, after they are set.
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {
                            // A missing key makes getString throw, so that field and the ones
                            // after it stay null.
                            emailId = null;
                            fname = null;
                            lname = null;
                            try {
                                emailId = object.getString("email");
                                fname = object.getString("first_name");
                                lname = object.getString("last_name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Without a network connection, the user is asked before
                            // authentication; "try again" re-runs it with the same user id and
                            // token.
                            if (NetworkManager.isNetworkAvailable(activity)) {
                                executeFBAuthenticationTask(activity,loginResult.getAccessToken().getUserId(),loginResult.getAccessToken().getToken());
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(R.string.no_network_found);
                                builder.setMessage(R.string.cant_get_searched_deals);
                                // Try-again sits on the negative button and cancel on the positive
                                // one. The cancel listener is empty, so the dialog just closes.
                                builder.setNegativeButton(R.string.try_again,new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executeFBAuthenticationTask(activity,loginResult.getAccessToken().getUserId(),loginResult.getAccessToken().getToken());
                                    }
                                });
                                builder.setPositiveButton(R.string.cancel,new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    });
               request.setVersion("v2.7");
               Bundle parameters = new Bundle();
            // These fields must include the three keys read in onCompleted, or getString throws
            // there.
            parameters.putString("fields", "name, email, first_name, last_name");
            request.setParameters(parameters);
            // Runs in the background and returns at once; authentication starts only from
            // onCompleted.
            request.executeAsync();
            mFbUserId = loginResult.getAccessToken().getUserId();
           }

           @Override
           public void onCancel() {
            progressDialog.dismiss();
           }

           @Override
           public void onError(final FacebookException exception) {
               progressDialog.dismiss();
            // Prefixing "" turns a null message into the text "null" instead of passing null.
            Toast.makeText(activity, "" + exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
           }
        };
    }

    /**
     * Builds {"requestLogin":{"providerId":"facebook","providerUserId":id,"accessToken":token}},
     * adds emailOptOut when configured, and runs FBAuthenticationTask with the activity as its UI
     * bridge.
     */
    public static void executeFBAuthenticationTask(Activity activity,String FBUserId, String fbToken) {

        // Null when this runs before any Facebook login has succeeded, so the dialog is then
        // skipped.
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        JSONObject requestObject = null;
        try {
            requestObject = new JSONObject();
            JSONObject userObject = new JSONObject();
            userObject.put("providerId", "facebook");
            userObject.put("providerUserId", FBUserId);
            userObject.put("accessToken", fbToken);
            // The stored opt-out is sent only for payment-page logins. For example,
            // fromPaymentPage false with emailOptOut true sends false.
            if (Utils.configIsEmailOptout) {
                userObject.put("emailOptOut", fromPaymentPage ? emailOptOut : false);
            }
            requestObject.put("requestLogin",userObject);
        } catch (JSONException e){
            e.printStackTrace();
        }

        FBAuthenticationTask fbAuthenticationTask = new FBAuthenticationTask();
        fbAuthenticationTask.setUiBridge(activity);
        fbAuthenticationTask.execute(ConstantsOld.URL_FACEBOOK_AUTHENTICATION,requestObject.toString());
    }

    //get response of Fb authentication using Asynctask
    public void onFinishFBAuthenticationtask(Activity activity, String response, Map<String, List<String>> headerFields) {

        if(response != null && !response.isEmpty()) {
            try {
                JSONObject resultObject = new JSONObject(response);
                // A missing result or code throws and takes the catch path, which closes the
                // dialog and stops. A missing message becomes "" through optString.
                result = resultObject.getString("result");
                code = resultObject.getString("code");
                message = resultObject.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
                if(customProgressDialog != null && customProgressDialog.isShowing()){
                    customProgressDialog.dismiss();
                }
                return;
            }

            if (result.equalsIgnoreCase("SUCCESS") && code.equalsIgnoreCase("2000")) {
                // Stores the auth token from the response headers before any of the follow-up
                // requests are made.
                Utils.processAuthTokenFromClassicRespHeaders(activity.getApplicationContext(), headerFields, null, true, false);

                // Re-sort the category list on login
                List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
                // Re-sorting is skipped when no categories are cached.
                if(categoriesList != null && categoriesList.size() > 0){
                    DataStore.getInstance().setCategoriesList(Utils.sortDynamicCategoryList(activity.getApplicationContext(), categoriesList));
                }
                // Global marker that the login state changed, for other code to read.
                Utils.LOGIN_STATUS_CHANGED = true;
                executeUserAccountStatusTask(activity);
            } else if (result.equalsIgnoreCase("FAILURE") && code.equalsIgnoreCase("2003")) {
                    // Codes 2003 and 2006 are handled the same way: an alert with the server
                    // message, then the dialog is closed.
                    Utils.showAlertDialog(activity, result, message, "OK");
                customProgressDialog.dismiss();

            } else if (result.equalsIgnoreCase("FAILURE") && code.equalsIgnoreCase("2006")) {

                Utils.showAlertDialog(activity, result, message, "OK");
                customProgressDialog.dismiss();
            } else if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } else {
            if(customProgressDialog != null && customProgressDialog.isShowing()){
                customProgressDialog.dismiss();
            }
        }
    }

   /**
    * Posts {"email": emailId} to the account-status endpoint with request id 100016, and the reply
    * comes back to this object's onSuccess or onFailure. A null emailId makes org.json drop the
    * key, so the body becomes {}.
    */
   private void executeUserAccountStatusTask(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", emailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       if (NetworkManager.isNetworkAvailable(activity)) {
           ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity,this);
           try {
               String accountUrlByust = Utils.getBaseUrl(mActivity) + Constants.URL_USER_ACCOUNT_STATUS;
               HashMap<String, String> headerList = Utils.getStandardHeaders(mActivity, false);
               // The id 100016 selects the status branch in onSuccess; Data.class is the type the
               // reply is parsed into.
               serverCommunicator.makePostRequest(accountUrlByust, mActivity, jsonObject, headerList, 100016, Data.class);
           } catch (Exception e) {
               e.printStackTrace();
           }
       } else {
           // Offline, the user only gets an alert and the chain stops here.
           AlertDialog.Builder builder = new AlertDialog.Builder(activity);
           builder.setTitle(R.string.no_network_found);
           builder.setMessage(R.string.cant_login);
           builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   dialog.dismiss();
               }
           });
           builder.create().show();
       }
    }

    /**
     * Parses an account-status reply: SUCCESS with 0000 navigates on, and FAILURE with 7000 shows
     * the message. Here message uses getString, so a missing message throws. If parsing fails, the
     * checks below use whatever result and code already held.
     */
    public void onFinishUserAccountStatusTask(Activity activity,String response) {

        if(response != null && !response.isEmpty()) {
           try {
              JSONObject object = new JSONObject(response);
              result = object.getString("result");
              code = object.getString("code");
              message = object.getString("message");
           } catch (JSONException e) {
              e.printStackTrace();
           }

           if (result.equalsIgnoreCase("SUCCESS") && code.equalsIgnoreCase("0000")) {
                goToSpecificScreen(activity);
           } else if (result.equalsIgnoreCase("FAILURE") && code.equalsIgnoreCase("7000")) {
               Utils.showAlertDialog(activity, result, message, "OK");
           }
        }
    }

    /**
     * Each success starts the next request: the status is stored and user details are fetched; the
     * details are stored, the customer token saved and an update sent; after the update, the flow
     * finishes.
     */
    @Override
    public void onSuccess(Object object, Object tag, int requestId) {
       // 100016: account status, 100011: user details, 100012: user details update
       if (requestId == 100016) {
          // The cast relies on Data.class being passed with id 100016 in
          // executeUserAccountStatusTask.
          Data data = (Data) object;
          DataStore.getInstance().setNewUserAccountStatus(data);
          executeGetUserDetailTask();
       } else if(requestId == 100011) {
          UserDetailsData userDetailsData = (UserDetailsData) object;
          if(userDetailsData != null) {
             UserDetailsController.getInstance(mActivity).setUserDetailsData(userDetailsData);
             if(userDetailsData.getCustomerToken() != null) {
                Utils.saveCustomerAuthToken(mActivity, userDetailsData.getCustomerToken());
             }
             // The update is sent only when the details reply parsed to a non-null object.
             executeUpdateDetails(userDetailsData);
          }
       }
       // A separate if rather than else-if, but the ids are distinct, so only one branch runs per
       // reply.
       if (requestId == 100012) {
          customProgressDialog.dismiss();

          if (mActivity instanceof YourOrderActivity) {
             // For YourOrderActivity, a new app-wide loading dialog is shown in place of the one
             // just dismissed.
             WowcherApplication.customProgressDialog = CustomProgressDialog.show(mActivity,"Loading...",false);
          }

          SponsoredSearchTrackingController sponsoredSearchTrackingController = new SponsoredSearchTrackingController(mActivity);
          sponsoredSearchTrackingController.executeSponsoredSearchCustomerAPI();
          // Navigation happens here once the update finishes; onFinishUserAccountStatusTask also
          // reaches goToSpecificScreen.
          goToSpecificScreen(mActivity);
       }
    }

   private void executeGetUserDetailTask() {
      ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity,this);
      String userDetailsUrlPath = ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_USER_DETAILS;
      // Passes true here, while the status request passes false.
      HashMap<String,String> headerList = Utils.getStandardHeaders(mActivity, true);
      // Request id 100011 routes the reply to the details branch of onSuccess.
      serverCommunicator.makeGetRequest(userDetailsUrlPath,mActivity,headerList,100011, UserDetailsData.class);
   }

   /**
    * Builds {"user":{firstName,lastName,email,postcode,addressLine1,town}}, with the names and
    * email from Facebook and the address from the fetched details. addressLine2 is added only when
    * non-empty, so "" leaves the key out. Null names or email drop their keys.
    */
   public void executeUpdateDetails(UserDetailsData userDetailsData) {
      JSONObject jsonObject = new JSONObject();
      JSONObject userObject = new JSONObject();

      try {
         userObject.put("firstName", fname);
         userObject.put("lastName", lname);
         userObject.put("email", emailId);
         userObject.put("postcode", userDetailsData.getPostcode());
         userObject.put("addressLine1", userDetailsData.getAddressLine1());
         if(userDetailsData.getAddressLine2() != null && !userDetailsData.getAddressLine2().isEmpty()) {
            userObject.put("addressLine2", userDetailsData.getAddressLine2());
         }
         userObject.put("town", userDetailsData.getTown());
         jsonObject.put("user", userObject);

         ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
         String accountUrlByust = ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_USER_DETAILS;
         HashMap<String, String> headerList = Utils.getStandardHeaders(mActivity, true);
         // PUT to the same path the details were read from, with id 100012 marking the end of the
         // chain.
         serverCommunicator.makePutRequest(accountUrlByust, mActivity, jsonObject, headerList, 100012, UserDetailsData.class);
      } catch (JSONException e){
         e.printStackTrace();
      }

    }

   @Override
    public void onFailure(VolleyError error, int actId) {
      // A failure at any step just closes the dialog, with no message and no retry.
      customProgressDialog.dismiss();
    }

    /**
     * Checks the flags in order: drawer, then subscription, then payment or wishlist. A drawer
     * login that is not from the login screen passes true instead of the status getS() value. With
     * no flag set, only setUserName runs. Any exception is swallowed, and setUserName is then
     * skipped.
     */
    private void goToSpecificScreen(Activity activity) {
        // Account status stored by onSuccess when reply 100016 arrived.
        Data accountNewstatus = DataStore.getInstance().getNewUserAccountStatus();
        try{
            if(frDrawer){
                    if(!isFrLogin){
                        if(onFbLoginCompletion!=null){
                            onFbLoginCompletion.onCompleteFbLogin(emailId,true);
                        }
                    }else{
                        // Login tracking happens on the login-screen drawer path and the
                        // payment/wishlist path, not on the subscription path.
                        MMPTrackingHelper.trackUserLogin(mActivity, emailId, Utils.getCookie(mActivity));
                        onFbLoginCompletion.onCompleteFbLogin(emailId,accountNewstatus.getS());
                    }
            }else if(isFrSubscription){
               onFbLoginCompletion.onCompleteFbLogin(emailId,accountNewstatus.getS());
            }
            else if(fromPaymentPage|| isFromWishList){
                MMPTrackingHelper.trackUserLogin(mActivity, emailId, Utils.getCookie(mActivity));
                if(onFbLoginCompletion!=null){
                    onFbLoginCompletion.onCompleteFbLogin(emailId,accountNewstatus.getS());
                }
            }

            // Reached for every flag combination unless something above threw.
            Utils.setUserName(activity,emailId);
        }catch(Exception e){
        }
    }

   /**
    * Has effect only when called after fbCallBack, which resets the value, and only for
    * payment-page logins.
    */
   public static void setEmailOptOut(boolean emailOptout) {
       emailOptOut = emailOptout;
   }
}
