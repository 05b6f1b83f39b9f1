/*
 * Sends app analytics events to the AppsFlyer SDK. initializeMMP configures and starts the SDK,
 * and handleFacebookDeferredApplink feeds a deferred Facebook app link into its attribution. Each
 * track method builds a HashMap of event values and passes it to logEvent under a fixed event
 * name. Most track methods read the customer auth token from Utils, add it only when it is
 * non-empty, and take the currency from the selected location through getCurrency. Every event
 * method except removeFromCart and initiateCheckout swallows any Exception or Error, so a failure
 * drops that one event and never reaches the caller.
 */
package com.caldetec.wowcher.util;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.appsflyer.AppsFlyerLib;
import com.facebook.applinks.AppLinkData;

import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMPTrackingHelper {

    public static final String LOG_TAG = "ApplicationLevel";
    public static Map<String, Object> conversionData;

    public MMPTrackingHelper() { }

    /**
     * Settings go on the shared SDK instance before init, so debug logging and the branded link
     * domain are in place when the SDK starts. Debug logs are on for any app mode other than PROD,
     * compared ignoring case, so prod also turns them off. The custom link domain comes from a
     * string resource and is set unless the TTD flag equals 1. init gets no conversion listener.
     */
    public static void initializeMMP(Application context) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        if (!(Constants.getAppMode().equalsIgnoreCase("PROD"))) {
            instance.setDebugLog(true);
        } else {
            instance.setDebugLog(false);
        }
        // A zero-second minimum between sessions lets each return to the foreground count as a new
        // session.
        instance.setMinTimeBetweenSessions(0);

        if (Constants.TTD != 1) {
            instance.setOneLinkCustomDomain(context.getResources().getString(R.string.appsflyer_branded_domain));
        }

        instance.init(KeysManager.getInstance().appsFlyerSDKKey(), null, context);
    }

    /**
     * The handler runs later, when the fetch completes, so the surrounding try covers only
     * starting the fetch. A result with a target URI is converted from the Android Uri to
     * java.net.URI through its string form and handed to AppsFlyer for attribution. A null result
     * or a missing target only logs.
     */
    public static void handleFacebookDeferredApplink(Application context){
        try{
            AppLinkData.fetchDeferredAppLinkData(context,
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            Log.d(LOG_TAG, "Facebook DeepLink was called");
                            if(appLinkData!=null && appLinkData.getTargetUri()!=null) {
                                Uri uri = appLinkData.getTargetUri();
                                Log.d(LOG_TAG, "Facebook DeepLink - URI found: " + uri.toString());
                                AppsFlyerLib.getInstance().performOnAppAttribution(context, URI.create(uri.toString()));
                            } else {
                                Log.d(LOG_TAG,"Facebook DeepLink - Not an applink");
                            }

                        }
                    }
            );
        }catch(Exception ignored){

        }
    }

    /**
     * Logs af_complete_registration only for a non-null, non-empty customer id. The id is set on
     * the SDK before logEvent. isPurchaseFlow picks the method value: true gives purchase_flow and
     * false gives registration_page.
     */
    public static void trackUserRegistration(final Context context,
                                             String emailId,
                                             String customerID,
                                             boolean isPurchaseFlow) {
        try{
            if(null != customerID && !customerID.isEmpty()) {
                // A null email makes getMd5Email throw NullPointerException, which the catch below
                // absorbs, so no event is logged.
                String hashedEmail = getMd5Email(emailId);

                Map mapObject = new HashMap();
                mapObject.put("af_customer_user_id", customerID);
                mapObject.put("userEmail", hashedEmail);

                AppsFlyerLib.getInstance().setCustomerUserId(customerID);
                mapObject.put("af_registration_method", (isPurchaseFlow == true) ? "purchase_flow" : "registration_page");
                AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", mapObject);
            }
        }catch(Exception|Error ignored){ }
    }

    /**
     * Uses the same id guard as registration. isSubscribedOnRegistration chooses First
     * Subscription or Additional Subscription as the description. The customer user id is set on
     * the SDK only when Utils reports no logged-in user.
     */
    public static void trackUserSubscription(final Context context,
                                             boolean isSubscribedOnRegistration,
                                             String userEmail,
                                             String customerId,
                                             String locationSource){
        try{
            if(null != customerId && !customerId.isEmpty()) {
                String hashedEmail = getMd5Email(userEmail);

                String afDescription;
                if(isSubscribedOnRegistration)
                    afDescription = "First Subscription";
                else
                    afDescription = "Additional Subscription";

                Map mapObject = new HashMap();
                mapObject.put("af_description", afDescription);
                mapObject.put("af_customer_user_id", customerId);
                mapObject.put("location", locationSource);
                mapObject.put("userEmail", hashedEmail);
                mapObject.put("brand", Utils.getAppBrand());

                if (!Utils.isUserloggedIn(context))
                    AppsFlyerLib.getInstance().setCustomerUserId(customerId);
                AppsFlyerLib.getInstance().logEvent(context, "af_subscribe", mapObject);
            }
        }catch(Exception|Error ignored){

        }
    }

    /**
     * Logs af_login with the customer id and the hashed email, after setting the id on the SDK. A
     * null or empty id sends nothing.
     */
    public static void trackUserLogin(final Context context,
                                      String userEmail,
                                      String customerId){
        try{
            if(null != customerId && !customerId.isEmpty()) {
                String hashedEmail = getMd5Email(userEmail);
                Map<String, Object> mapObject = new HashMap<>();
                mapObject.put("af_customer_user_id", customerId);
                mapObject.put("userEmail", hashedEmail);
                AppsFlyerLib.getInstance().setCustomerUserId(customerId);
                AppsFlyerLib.getInstance().logEvent(context,
                        "af_login",
                        mapObject);
            }
        }catch(Exception|Error ignored){  }
    }

    /**
     * The customer id is optional here, so the event is logged for a guest as well. Result ids go
     * in as the comma-joined StringBuilder from fetchDealIds, and a null list gives an empty one.
     */
    public static void trackSearchItem(final Context context,
                                       String searchString,
                                       ArrayList<Deal> listOfDealData) {
        try{
            String customerID = Utils.getCustomerAuthToken(context);
            Map searchedItemMap = new HashMap();
            searchedItemMap.put("af_description", "search");
            searchedItemMap.put("af_search_string", searchString);
            searchedItemMap.put("af_currency", getCurrency(context));
            searchedItemMap.put("af_content_list", fetchDealIds(listOfDealData));
            searchedItemMap.put("brand", Utils.getAppBrand());
            if((null != customerID) && ((!customerID.isEmpty())))
                searchedItemMap.put("af_customer_user_id", customerID);
            AppsFlyerLib.getInstance().logEvent(context, "af_search",
                    searchedItemMap);
        }catch(Exception|Error ignored){ }
    }

    /**
     * The deal id fills both af_content_id and title_params. A null deal throws inside the try, so
     * the share event is dropped.
     */
    public static void trackSocialMedia(final Context context,
                                        Deal deal){
        try{
            String customerID = Utils.getCustomerAuthToken(context);
            Map socialEventMap = new HashMap();
            if((null != customerID) && (!customerID.isEmpty()))
                socialEventMap.put("af_customer_user_id", customerID);
            socialEventMap.put("af_currency", getCurrency(context));
            socialEventMap.put("af_description", deal.getEmailSubject());
            socialEventMap.put("af_content_id", deal.getDealId());
            socialEventMap.put("title_params", deal.getDealId());
            AppsFlyerLib.getInstance().logEvent(context, "af_share",
                    socialEventMap);
        }catch (Exception|Error ignored) {  }
    }

    public static void trackDealCheckout(final Context context,
                                         Deal deal,
                                         float deliveryCost,
                                         float subTotalForActivity,
                                         int qty) {
        try{
            String customerID = Utils.getCustomerAuthToken(context);
            Map checkoutEventMap = new HashMap();
            if((null != customerID) && (!customerID.isEmpty()))
                checkoutEventMap.put("af_customer_user_id", customerID);
            checkoutEventMap.put("af_currency", getCurrency(context));
            checkoutEventMap.put("af_content_id", deal.getDealId());
            checkoutEventMap.put("af_description", deal.getEmailSubject());
            // The price becomes a double through its string form. Any value whose text parses is
            // accepted; text that doesn't parse throws NumberFormatException, and the catch drops
            // the whole event.
            checkoutEventMap.put("af_price", Double.parseDouble("" + deal.getPrice()));
            checkoutEventMap.put("af_quantity", qty);
            if(null != deal.getCategory())
                checkoutEventMap.put("af_content_type", deal.getCategory());
            if(null!=deal.getTitle())
                checkoutEventMap.put("af_content",  deal.getTitle());
            checkoutEventMap.put("brand", Utils.getAppBrand());
            // deliveryCost is passed through Utils.roundCheckout, while trackPurchaseItem sends
            // its delivery cost as given.
            checkoutEventMap.put("shipping", Utils.roundCheckout(deliveryCost));
            AppsFlyerLib.getInstance().logEvent(context, "af_add_to_cart", checkoutEventMap);
        }catch(Exception|Error ignored){ }
    }

    public static void trackPurchaseItem(final Context context,
                                         List<com.caldetec.wowcher.model.checkout.Deal> listOfDealData,
                                         int quantity,
                                         double revenue,
                                         String orderId,
                                         double deliveryCost,
                                         String couponCode) {
        try{
            String customerID = Utils.getCustomerAuthToken(context);
            Map purchaseItemMap = new HashMap();
            if ((null != customerID) && !customerID.isEmpty())
                purchaseItemMap.put("af_customer_user_id", customerID);
            purchaseItemMap.put("af_coupon_code", couponCode);
            purchaseItemMap.put("af_currency", getCurrency(context));
            purchaseItemMap.put("af_quantity", quantity);
            // orderId fills both the order id and the receipt id below. Deal ids come from the
            // checkout model's getId through fetchDealIdsForCheckout.
            purchaseItemMap.put("af_revenue", revenue);
            purchaseItemMap.put("af_order_id", orderId);
            purchaseItemMap.put("af_receipt_id", orderId);
            purchaseItemMap.put("af_content_list", fetchDealIdsForCheckout(listOfDealData));
            purchaseItemMap.put("brand", Utils.getAppBrand());
            purchaseItemMap.put("shipping", deliveryCost);
            AppsFlyerLib.getInstance().logEvent(context,
                    "af_purchase",
                    purchaseItemMap);
        }catch (Exception|Error ignored){ }
    }

    public static void trackProductView(final Context context,
                                        Deal deal){
        try{
            String customerID = Utils.getCustomerAuthToken(context);
            Map viewItemFBMap = new HashMap();
            if((null !=customerID) && (!customerID.isEmpty()))
                viewItemFBMap.put("af_customer_user_id", customerID);
            viewItemFBMap.put("af_currency", getCurrency(context));
            viewItemFBMap.put("af_content_id", deal.getDealId());
            viewItemFBMap.put("af_description", deal.getEmailSubject());
            // A missing selected location throws here and drops the event. title_params is put
            // even when the title is null, unlike the category guard below.
            viewItemFBMap.put("af_city", Utils.getSelectedLocation(context).getShortName());
            viewItemFBMap.put("af_price", Double.parseDouble("" + deal.getPrice()));
            if(null!=deal.getCategory())
                viewItemFBMap.put("af_content_type", deal.getCategory());
            viewItemFBMap.put("brand", Utils.getAppBrand());
            viewItemFBMap.put("title_params",  deal.getTitle());
            AppsFlyerLib.getInstance().logEvent(context, "af_content_view",
                    viewItemFBMap);
        }catch (Exception|Error ignored){ }
    }

    public static void trackViewListing(final Context context,
                                        ArrayList<Deal> listOfDealData,
                                        String listingType,
                                        String fpmCategoryName,
                                        String fpmTagName){
        try{
            String customerID = Utils.getCustomerAuthToken(context);
            Map viewListMap = new HashMap();
            if ((null != customerID) && (!customerID.isEmpty()))
                viewListMap.put("af_content_id", customerID);
            viewListMap.put("af_content_type", fpmCategoryName);
            viewListMap.put("af_currency", getCurrency(context));
            viewListMap.put("af_content_list", fetchDealIds(listOfDealData));
            viewListMap.put("brand", Utils.getAppBrand());
            AppsFlyerLib.getInstance().logEvent(context,
                    "af_list_view",
                    viewListMap);

        }catch(Exception|Error ignored){}
    }

    /**
     * Joins the ids with commas and no trailing comma, so ids 5, 7 and 9 give 5,7,9. A null list
     * or element throws inside the try and returns what was built so far: 5 followed by a null
     * element gives 5,.
     */
    public static StringBuilder fetchDealIdsForCheckout(List<com.caldetec.wowcher.model.checkout.Deal> listOfDealData) {
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < listOfDealData.size(); i++) {
                builder.append(listOfDealData.get(i).getId());
                if (i != (listOfDealData.size() - 1))
                    builder.append(",");
            }
            return builder;
        } catch (Exception e) {
            return builder;
        }
    }

    /**
     * Unlike the checkout variant, a null deal id is skipped but its comma is kept, so ids 5,
     * null, 9 give 5,,9. A null element throws and returns the partial text.
     */
    public static StringBuilder fetchDealIds(ArrayList<Deal> listOfDealData) {
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < listOfDealData.size(); i++) {
                if(null!=listOfDealData.get(i).getDealId())
                    builder.append(listOfDealData.get(i).getDealId());
                if (i != (listOfDealData.size() - 1))
                    builder.append(",");
            }
            return builder;
        } catch (Exception e) {
            return builder;
        }
    }

    /**
     * Returns the lowercase hex MD5 of the email's bytes in the platform default charset, 32
     * characters on success. If MD5 is unavailable it returns the empty string. A null email
     * throws NullPointerException to the caller.
     */
    public static String getMd5Email(String email) {
        String hashedEmail = "";
        try {
            String input = email;
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte[] digest = md.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF treats the byte as unsigned: byte -1 becomes 255 and then ff.
                // Byte 10 becomes a, which the loop pads to 0a so every byte is two digits.
                String hex = Integer.toHexString(b & 0xFF);
                while (hex.length() < 2) hex = "0" + hex;
                builder.append(hex);
            }
            hashedEmail = builder.toString();
            return hashedEmail;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashedEmail;
    }

    /**
     * Wishlist events carry only the deal id, or no values at all for clear and page view, and
     * never the customer id.
     */
    public static void trackAddToWishList(Context context, String dealID){
        try{
            Map addToWishListMap = new HashMap();
            addToWishListMap.put("af_content_id", dealID);
            AppsFlyerLib.getInstance().logEvent(context, "af_add_to_wishlist", addToWishListMap);
        }catch(Exception|Error ignored){

        }
    }

    public static void trackDeleteFromWishList(Context context, String dealID){
        try{
            Map deleteFromWishListMap = new HashMap();
            deleteFromWishListMap.put("af_content_id", dealID);
            AppsFlyerLib.getInstance().logEvent(context, "delete_from_wishlist", deleteFromWishListMap);
        }catch(Exception|Error ignored){
        }
    }

    public static void trackWishListClearAll(Context context){
        try{
            HashMap<String, Object> clearWishListEvents = new HashMap<String, Object>();
            AppsFlyerLib.getInstance().logEvent(context, "clear_wishlist", clearWishListEvents);
        }catch(Exception|Error ignored){
        }
    }

    public static void trackWishListPageView(Context context){
        try{
            HashMap<String, Object> viewWishListEvents = new HashMap<String, Object>();
            AppsFlyerLib.getInstance().logEvent(context, "view_wishlist", viewWishListEvents);
        }catch(Exception|Error ignored){
        }
    }

    /**
     * get Currency based on the user selected location...
     * @param context
     * @return String
     */
    public static String getCurrency(final Context context) {
        // Only a country code of ie, in any case, gives EUR; every other code gives GBP. This
        // method has no catch, so a null location or country code throws to the caller.
        if (Utils.getSelectedLocation(context).getCountryCode().equalsIgnoreCase("ie")) {
            return "EUR";
        } else {
            return "GBP";
        }
    }

    /**
     * This method and initiateCheckout have no try, so an SDK exception reaches the caller. The
     * content id goes in as an int.
     */
    public static void removeFromCart(Context context, int contentId){
        Map<String, Object> eventValue2 = new HashMap<String, Object>();
        eventValue2.put("af_content_id", contentId);
        AppsFlyerLib.getInstance().logEvent(context, "remove_from_cart", eventValue2);
    }

    public static void initiateCheckout(Context context){
        HashMap<String, Object> initiateCartEvents = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(context, "af_initiated_checkout", initiateCartEvents);
    }
}
