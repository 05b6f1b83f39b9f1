/*
 * Keeps the user's server-side basket in step with the app through one shared controller. It
 * creates, fetches, merges, updates and deletes baskets over HTTP, and stores the basket id in
 * preferences under one key for IE and another for other locations. Each request carries a numeric
 * request id, and this controller is the response listener, so onSuccess and onFailure branch on
 * that id and often start the next request: look up by token, merge in checkBasketIdObject, then
 * PUT and save the id. The calls share state in fields: the pending basket tempBasketObj, the
 * applink basket, the pending product selection, the cached count, and the current
 * FlowCompletionListener with its flowIdentifier. Callers set the flow id with setFlowIdentifier
 * before starting a flow; listener callbacks fire only while it is not -1. Gift-pack lines are
 * recalculated from the quantities of gifted products before a create or a PUT.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Header;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.GiftingController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.model.basket.Basketproducts;
import com.caldetec.wowcher.model.gift.NddGpk;
import com.caldetec.wowcher.model.gift.StdGpk;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Responses to every request built with this controller as listener arrive in onSuccess and
 * onFailure below; only executeDeleteSingleProductTask can send its response to another listener.
 */
public class BasketController implements ResponseListener {

    /**
     * The pending basket is either the one built from the current selection in
     * createOrUpdateBasket, or the last fetched basket after a merge. executeBasketPutTask reads
     * its id as the PUT target, so it must be set before any PUT. The 100054 and 100080 successes
     * save that id as the stored basket id.
     */
    private Basket tempBasketObj = null;
    /**
     * Basket fetched for an applink by request 100079; it is kept only when it has products, and
     * checkCount sets it back to null after each merge attempt.
     */
    private Basket appLinkBasket = null;
    /**
     * Single shared instance; getInstance refreshes the static context fields on every call, so
     * all callers share this state and the last Activity passed in.
     */
    private static BasketController basketController;
    private static Context ctContext;
    private TextView basketTextView;
    private TextView bottomBasketTextView;
    /**
     * Set true by afterLogin and afterRegistration; cleared by onFailure, by the empty 100051
     * response, by checkBasketIdObject when the ids match, and by the 100054 success.
     */
    private boolean isDeleteAnonymousBasketIfAny;
    /**
     * Passed to every request; it changes only when getInstance receives an Activity, so a call
     * made with an application context keeps the previous Activity.
     */
    private static Activity mActivity;
    /**
     * Product selection waiting for a successful create or merge. retryCreateWithPendingSelection
     * posts it after a 404, and it is cleared on success or on any other failure.
     */
    private ArrayList<SelectedProduct> tempSelectedProductArray;
    /**
     * Count from the last successful 100047 response. executeBasketCountTask shows it at once,
     * before the new fetch returns, and it is reset to 0 when no basket is found or the ids are
     * cleared.
     */
    private int lastRetrievedCount;
    /**
     * Listener for the flow in progress; most entry points replace it, so a later call also takes
     * the callbacks of requests still pending from an earlier one.
     */
    private FlowCompletionListener flowCompletionListener;
    /**
     * Starts at 0, which passes the != -1 checks. The onComplete paths set it to -1, so a flow
     * reports completion once until setFlowIdentifier is called again.
     */
    private int flowIdentifier;
    // Number of basket responses received in the applink flow
    private int count = 0;
    /**
     * Matched case-insensitively against each gifted line's gifting type by fetchQuantityForGift;
     * in isGiftPackProductAvailable, nddKey selects NddGpk and any other key selects StdGpk.
     */
    private String nddKey = "ndd-gpk";
    private String stdKey = "std-gpk";

    /**
     * Every call overwrites the static contexts: ctContext becomes the application context, used
     * for preferences and resources, and mActivity changes only for an Activity argument. The
     * instance is created on the first call.
     */
    public static BasketController getInstance(Context context) {

        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }

        ctContext = context.getApplicationContext();

        if (basketController == null) {
            basketController = new BasketController();
        }

        return basketController;
    }

    /**
     * Shows the cached count at once, then refreshes it. With a stored id it requests 100047,
     * whose success recalculates and redisplays the count. For a logged-in user without a stored
     * id it requests 100060, which saves the first returned basket's id and then requests 100047.
     * Either view may be null and is then skipped.
     */
    public void executeBasketCountTask(TextView basketTextView, TextView textViewBottomBasket, FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        this.basketTextView = basketTextView;
        this.bottomBasketTextView = textViewBottomBasket;

        // The count views show text only when the count is above 0; a count of 0 hides both
        // badges.
        if (lastRetrievedCount > 0) {
            if (this.basketTextView != null) {
                this.basketTextView.setText(lastRetrievedCount + "");
            }

            showBasketCount();

            if (this.bottomBasketTextView != null) {
                this.bottomBasketTextView.setVisibility(View.VISIBLE);
                this.bottomBasketTextView.setText(lastRetrievedCount + "");
            }

        } else {
            hideBasketCount();

            if (this.bottomBasketTextView != null) {
                this.bottomBasketTextView.setVisibility(View.GONE);
            }
        }

        String basketPref = getBasketIdPref();
        // A stored basket id is fetched directly; otherwise a logged-in user's basket is looked up by token.
        if (!basketPref.isEmpty()) {
            executeGetBasketById(100047, basketPref);
        } else if (Utils.isUserloggedIn(ctContext) && basketPref.isEmpty()) {
            executeBasketGetTask(100060);
        } else {
            hideBasketCount();
            if (this.bottomBasketTextView != null) {
                this.bottomBasketTextView.setVisibility(View.GONE);
            }
            lastRetrievedCount = 0;
        }
    }

    private void showBasketCount() {
        if (basketTextView != null) {
            basketTextView.setVisibility(View.VISIBLE);
        }
    }

    private void hideBasketCount() {
        if (this.basketTextView != null) {
            this.basketTextView.setText("");
            this.basketTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The query always starts with giftPacks=true. eligibleForVip is added only for a logged-in
     * user with a non-empty token, and the timestamp makes each URL differ. Example:
     * <URL_BASKET>/<id>?giftPacks=true&eligibleForVip=false&timestamp=<now>.
     */
    public void executeGetBasketById(int requestId, String basketId) {
        // The response reaches onSuccess under requestId; callers here use 100047, 100053, 100079,
        // 100081 and 100085, and each has its own branch there.
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, this);
        try {
            String baseUrl = Utils.getBaseUrl(ctContext);
            String vipParam = "";
            String prefix = "?";

            if (Utils.isUserloggedIn(ctContext)) {
                String customerToken = Utils.getCustomerAuthToken(ctContext);
                if (!TextUtils.isEmpty(customerToken)) {
                    vipParam = "&eligibleForVip=" + isUserEligibleForVip();
                }
            }

            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makeGetRequest(baseUrl + Constants.URL_BASKET+"/"+basketId + prefix + "giftPacks=true" + vipParam + "&timestamp=" + Utils.getCurrentTimestamp(), mActivity, headerParams, requestId, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * With a stored id, the basket is PATCHed as 100052 with a body that carries the customer
     * token, VIP flag and brand, and that success completes the flow. With no stored id, the flow
     * completes at once with a null result.
     */
    private void checkBasketIdPrefsAfterLoginRegister() {
        String basketIdPref = getBasketIdPref();
        if (!basketIdPref.isEmpty()) {
            executeBasketPatchTask(100052, basketIdPref, false);
        } else {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                this.flowIdentifier = -1;
            }
        }
    }

    /**
     * Adds up quantities rather than counting lines. Example: a visible product of quantity 2, a
     * gift pack of quantity 1 and a hidden product of quantity 3 give 2.
     */
    private int calculateBasketCount(Basket basket) {
        // Gift packs, gift wraps and hidden products are not counted
        int count = 0;
        if (basket != null && basket.getProducts() != null) {
            for (int i = 0; i < basket.getProducts().size(); i++) {
                if (!basket.getProducts().get(i).isGiftPack() && !basket.getProducts().get(i).isGiftWrap() && basket.getProducts().get(i).isVisibility()) {
                    count = count + basket.getProducts().get(i).getQuantity();
                }
            }
        }
        return count;
    }

    /**
     * Builds a basket with no id from the selected products whose quantity is above 0, adds
     * gift-pack lines when Utils.isGiftPackNeeded, and POSTs it. The 100046 success reads the new
     * id from the Location header and saves it.
     */
    public void executeCreateBasketTask(ArrayList<SelectedProduct> selectedProductArray, int requestId) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            boolean locationIE = Utils.isLocationIE(mActivity);

            Basket basket = createBasketForSelectedProducts(removeUnwantedProducts(selectedProductArray), null);
            // Each pack's quantity is the summed quantity of gifted lines of its type. Example:
            // gifted lines of ndd type with quantities 1 and 2 add one pack line of quantity 3.
            // The ndd pack is left out for IE locations; the std pack is added everywhere.
            if (Utils.isGiftPackNeeded && basket.getProducts() != null) {
                int nddValue = fetchQuantityForGift(basket.getProducts(), nddKey);
                if (nddValue > 0 && !locationIE) {
                    Basketproducts basketproduct = addGiftProduct(nddValue, true);
                    basket.getProducts().add(basketproduct);
                }
                int stdValue = fetchQuantityForGift(basket.getProducts(), stdKey);
                if (stdValue > 0) {
                    Basketproducts basketproduct = addGiftProduct(stdValue, false);
                    basket.getProducts().add(basketproduct);
                }
            }

            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makePostRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET, mActivity, createJsonForBasket(basket), headerParams, requestId, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Because the listener is cleared first, the catch below and the 100048 success report to no
     * listener unless another call sets one before the response arrives.
     */
    public void executeDeleteAnonymousBasketTask(String basketId) {
        this.flowCompletionListener = null;
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makeDeleteRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + basketId, mActivity, new JSONObject(), headerParams, 100048, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Also runs without a listener; it targets the product collection of the stored basket, and
     * the 100049 success branch does nothing.
     */
    public void executeDeleteAllProductsTask() {
        this.flowCompletionListener = null;
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makeDeleteRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + getBasketIdPref() + "/product", mActivity, new JSONObject(), headerParams, 100049, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Uses this controller as the receiver and request id 100050, whose success completes the flow
     * with -1 in place of the flow id.
     */
    public void executeDeleteSingleProductTask(String productId, FlowCompletionListener flowCompletionListener) {
        executeDeleteSingleProductTask(productId, flowCompletionListener, null, -1);
    }

    public void executeDeleteSingleProductTask(String productId, FlowCompletionListener flowCompletionListener, ResponseListener responseListener, int requestId) {
        this.flowCompletionListener = flowCompletionListener;
        // A responseListener passed in by the caller receives the response instead, so the
        // onSuccess branches here are not run for that request.
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, responseListener == null ? BasketController.this : responseListener);
        try {
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makeDeleteRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + getBasketIdPref() + "/product/" + productId, mActivity, new JSONObject(), headerParams, requestId == -1 ? 100050 : requestId, Basket.class);
        } catch (Exception exception) {
            if (flowCompletionListener != null && this.flowIdentifier != -1) {
                flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Looks up the user's baskets by customer token, for example
     * <base><URL_BASKET>?customerToken=<token>&giftPacks=true&eligibleForVip=true&timestamp=<now>.
     * The token goes into the query even when empty, while the VIP flag is added only for a
     * logged-in user with a token. The response is parsed as an array, and onSuccess uses only its
     * first basket: 100051 merges it and 100060 saves its id.
     */
    public void executeBasketGetTask(int requestId) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            String baseUrl = Utils.getBaseUrl(ctContext);
            String customerToken = Utils.getCustomerAuthToken(ctContext);
            String vipParam = "";
            String prefix = "?";

            if (Utils.isUserloggedIn(ctContext)) {
                if (!TextUtils.isEmpty(customerToken)) {
                    vipParam = "&eligibleForVip=" + isUserEligibleForVip();
                }
            }

            String fullUrl = baseUrl + Constants.URL_BASKET + prefix + "customerToken=" + customerToken + "&giftPacks=true" + vipParam + "&timestamp=" + Utils.getCurrentTimestamp();
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makeGetJsonArrayRequest(fullUrl, mActivity, headerParams, requestId, Basket.class);

        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * The body carries customerToken, eligibleForVip and brand. Without a login or a token, the
     * flow fails with a null error and no request is sent.
     */
    private void executeBasketPatchTask(int requestId, String basketId, boolean withVip) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            String customerToken = Utils.getCustomerAuthToken(ctContext);
            if (!Utils.isUserloggedIn(ctContext) || customerToken == null || customerToken.isEmpty()) {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onFailure(null, this.flowIdentifier);
                }
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerToken", customerToken);
            jsonObject.put("eligibleForVip", isUserEligibleForVip());

            // The brand depends on two switches: Constants.TTD == 1 picks one brand family and an
            // IE location picks its -ie variant, giving four possible values. The same choice
            // appears in executeBasketPutTask and in both createBasketForSelectedProducts
            // overloads.
            String brand = "";
            if (Constants.TTD == 1) {
                if (Utils.isLocationIE(ctContext)) {
                    brand = "thingstodo-ie";
                } else {
                    brand = "thingstodo";
                }
            } else {
                if (Utils.isLocationIE(ctContext)) {
                    brand = "wowcher-ie";
                } else {
                    brand = "wowcher";
                }
            }

            jsonObject.put("brand", brand);

            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makePatchRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + basketId, mActivity, jsonObject, headerParams, requestId, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Patches one product of the basket: deliveryOptionId is the product path segment and
     * deliveryOptionType is the only body field. A blank type fails the flow without a request,
     * and trim() requires a non-null type.
     */
    private void executeBasketDeliveryOptionsPatchTask(int requestId, String basketId, String deliveryOptionType, int deliveryOptionId) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            if (TextUtils.isEmpty(deliveryOptionType.trim())) {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onFailure(null, this.flowIdentifier);
                }
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deliveryOptionType", deliveryOptionType);
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makePatchRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + basketId + "/product/" + deliveryOptionId, mActivity, jsonObject, headerParams, requestId, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Replaces the whole basket with a PUT to tempBasketObj's id, so tempBasketObj must be set
     * before the call. Its success, 100054 or 100080, saves that id as the stored basket id.
     */
    private void executeBasketPutTask(int requestId, List<Basketproducts> basketProducts) {
        List<Basketproducts> validBasketProducts = new ArrayList<>();

        // Existing gift-pack lines are removed and recalculated from the gifted quantities, so
        // merges do not pile up packs. Example: a basket holding an old std pack of quantity 1 and
        // gifted std lines totalling 2 is sent with one std pack of quantity 2.
        if (Utils.isGiftPackNeeded) {
            boolean locationIE = Utils.isLocationIE(mActivity);
            int nddValue = fetchQuantityForGift(basketProducts, nddKey);
            int stdValue = fetchQuantityForGift(basketProducts, stdKey);

            validBasketProducts.addAll(removeGiftProducts(basketProducts));

            // Same IE rule as creation: no ndd pack for IE.
            if (nddValue > 0 && !locationIE) {
                validBasketProducts.add(addGiftProduct(nddValue, true));
            }

            if (stdValue > 0) {
                validBasketProducts.add(addGiftProduct(stdValue, false));
            }
        }

        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        Basket basket = new Basket();

        String brand = "";
        if (Constants.TTD == 1) {
            if (Utils.isLocationIE(ctContext)) {
                brand = "thingstodo-ie";
            } else {
                brand = "thingstodo";
            }
        } else {
            if (Utils.isLocationIE(ctContext)) {
                brand = "wowcher-ie";
            } else {
                brand = "wowcher";
            }
        }

        basket.setBrand(brand);

        // The token and VIP flag are sent only for a logged-in user with a non-empty token.
        String customerToken = Utils.getCustomerAuthToken(ctContext);
        if (Utils.isUserloggedIn(ctContext) && customerToken != null && !customerToken.isEmpty()) {
            basket.setCustomerToken(customerToken);
            basket.setEligibleForVip(isUserEligibleForVip());
        }

        basket.setId(this.tempBasketObj.getId());

        // The filtered list is empty when gift packs are off, when every line was a gift pack, or
        // when the input was empty; the input list is then sent unchanged.
        if (validBasketProducts.size() > 0) {
            basket.setProducts(validBasketProducts);
        } else {
            basket.setProducts(basketProducts);
        }

        Log.i("applink", "executeBasketPutTask: " + this.tempBasketObj.getId());

        try {
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makePutRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + this.tempBasketObj.getId(), mActivity, createJsonForBasket(basket), headerParams, requestId, Basket.class);
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Returns true for an eligible or renew status, compared case-insensitively with string
     * resources; an un-ticked status counts only while flowIdentifier is 100085. Missing user
     * details or an empty status give false.
     */
    private boolean isUserEligibleForVip() {
        UserDetailsData userDetailsData = UserDetailsController.getInstance(ctContext).getUserDetailsData();
        if (userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus())) {
            String userVipStatus = userDetailsData.getUserVipStatus();
            String eligibleVipStatus = ctContext.getResources().getString(R.string.vip_user_eligible);
            String renewVipStatus = ctContext.getResources().getString(R.string.vip_user_renew);
            String vipUntickStatus = ctContext.getResources().getString(R.string.vip_user_un_ticked);

            if(userVipStatus.equalsIgnoreCase(eligibleVipStatus) || userVipStatus.equalsIgnoreCase(renewVipStatus) ||
                    (userVipStatus.equalsIgnoreCase(vipUntickStatus) && flowIdentifier == 100085)){
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the basket through Gson into a JSONObject for the request body. If serializing or
     * parsing fails, the exception is swallowed and null is returned.
     */
    private JSONObject createJsonForBasket(Basket basket) {
        JSONObject jsonObjRecv = null;
        try {
            Gson gson = new Gson();
            String jsonObject = gson.toJson(basket);
            jsonObjRecv = new JSONObject(jsonObject);
            gson = new Gson();
            // Logged without the customer token
            JSONObject loggedJson = new JSONObject(jsonObject);
            loggedJson.remove("customerToken");
            Log.i("GIFT_RESPONSE BASKET", loggedJson.toString());
        } catch (Exception exception) {

        }
        return jsonObjRecv;
    }

    /**
     * Uses the euro key for country code ie and the gbp key otherwise, so each location keeps its
     * own basket; the location is read through mActivity.
     */
    public void saveBasketIdPref(String basketId) {
        if (Utils.getSelectedLocation(mActivity).getCountryCode().equalsIgnoreCase("ie")) {
            Prefs.setPreferences(mActivity, "basketIdPreferencesEuro", basketId);
        } else {
            Prefs.setPreferences(mActivity, "basketIdPreferencesGbp", basketId);
        }
    }

    /**
     * Resets the cached count and badges, then removes the ids for both locations, not only the
     * selected one. Exceptions while hiding the views are swallowed, so the preferences are still
     * removed.
     */
    public void clearBasketIdPref() {

        lastRetrievedCount = 0;
        try {
            if (this.basketTextView != null) {
                hideBasketCount();
            }
            if (this.bottomBasketTextView != null) {
                this.bottomBasketTextView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {

        }

        Prefs.remove(ctContext, "basketIdPreferencesGbp");
        Prefs.remove(ctContext, "basketIdPreferencesEuro");
    }

    /**
     * Reads the key that matches the selected location; callers treat an empty result as having no
     * basket.
     */
    public String getBasketIdPref() {
        if (Utils.getSelectedLocation(ctContext).getCountryCode().equalsIgnoreCase("ie")) {
            return Prefs.getPref("basketIdPreferencesEuro", ctContext);
        } else {
            return Prefs.getPref("basketIdPreferencesGbp", ctContext);
        }
    }

    /**
     * Looks up the user's baskets by token as 100051. The success passes the first basket, or null
     * when there is none, to checkBasketIdObject, which merges, PUTs or saves the id.
     */
    public void afterLogin(FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        isDeleteAnonymousBasketIfAny = true;
        tempBasketObj = null;
        executeBasketGetTask(100051);
    }


    /**
     * Skips the token lookup and goes straight to attaching any stored basket to the user.
     */
    public void afterRegistration(FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        isDeleteAnonymousBasketIfAny = true;
        tempBasketObj = null;
        checkBasketIdPrefsAfterLoginRegister();
    }

    // Fetches the applink basket and, if one is stored, the preference basket; both are merged in checkCount.
    public void getBasketfromCheckoutApplink(FlowCompletionListener flowCompletionListener, String basketid) {
        this.flowCompletionListener = flowCompletionListener;
        isDeleteAnonymousBasketIfAny = false;
        tempBasketObj = null;
        appLinkBasket = null;
        executeGetBasketById(100079, basketid);
        if (!TextUtils.isEmpty(getBasketIdPref())) {
            executeGetBasketById(100081, getBasketIdPref());
        }
        // Each of the 100079 and 100081 successes adds one to count, and checkCount merges at 2.
        // Without a stored id only 100079 is requested, and its success creates a new basket from
        // the applink products instead of counting.
        count = 0;

    }

    // Creates a new basket, or merges the selected products into the stored basket.
    public void createOrUpdateBasket(ArrayList<SelectedProduct> selectedProductArray, FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        String basketPref = getBasketIdPref();
        // The selected products form the current session basket, kept for a retry or to be merged with the stored one.
        tempSelectedProductArray = selectedProductArray;
        // No stored id: the selection is POSTed as a new basket, 100046.
        if (basketPref.isEmpty()) {
            executeCreateBasketTask(selectedProductArray, 100046);
        } else {
            // Otherwise the selection becomes a pending basket under the stored id, flagged as the
            // current session basket for mergeTwoBaskets. Logged-in users go through 100051, a
            // token lookup followed by checkBasketIdObject; others fetch the stored basket by id
            // as 100053, then merge and PUT.
            tempBasketObj = createBasketForSelectedProducts(selectedProductArray, basketPref);
            tempBasketObj.setCurrentSessionBasket(true);
            if (Utils.isUserloggedIn(ctContext)) {
                executeBasketGetTask(100051);
            } else {
                executeGetBasketById(100053, basketPref);
            }
        }
    }

    /**
     * A quantity of -1 means the body carries payDeposit instead. Examples: quantity 3 gives
     * {"quantity":3}, and -1 with true gives {"payDeposit":true}. A logged-in user with a token
     * also gets eligibleForVip.
     */
    public void updateProductQuantity(String productId, int quantity, boolean isPayDeposit, FlowCompletionListener flowCompletionListener) {
        try {
            String customerToken;
            JSONObject jsonObject = new JSONObject();
            if (quantity != -1)
                jsonObject.put("quantity", quantity);
            else
                jsonObject.put("payDeposit", isPayDeposit);

            if (Utils.isUserloggedIn(ctContext)) {
                customerToken = Utils.getCustomerAuthToken(ctContext);
                if ((customerToken != null) && !TextUtils.isEmpty(customerToken)) {
                    jsonObject.put("eligibleForVip", isUserEligibleForVip());
                }
            }
            executeBasketPatch(jsonObject, productId, flowCompletionListener);
        } catch (Exception exception) {
            if (flowCompletionListener != null && this.flowIdentifier != -1) {
                flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * PATCHes one product of the stored basket with request id 100056, whose success completes
     * with -1. There is no try block, so exceptions reach the caller; updateProductQuantity
     * catches them.
     */
    public void executeBasketPatch(JSONObject jsonObject, String productId, FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        serverCommunicator.makePatchRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + getBasketIdPref() + "/product/" + productId, mActivity, jsonObject, headerParams, 100056, Basket.class);
    }

    // Merges the products of two baskets; a product found in both keeps the copy with flights or the larger quantity.
    private List<Basketproducts> mergeTwoBaskets(Basket tempBasket, Basket appLinkBasket) {
        try {
            if (tempBasket.getProducts() != null && tempBasket.getProducts().size() > 0) {
                List<Basketproducts> tempCurrentSessionList = new ArrayList<>();
                Basket anotherBasket = null;
                Basket currentBasket = null;

                // The argument flagged as current session becomes anotherBasket and the other one
                // fills the result list; when tempBasket is not flagged, tempBasket fills the list
                // itself.
                if (tempBasket.isCurrentSessionBasket()) {
                    currentBasket = appLinkBasket;
                } else {
                    currentBasket = tempBasket;
                }

                if (tempBasket.isCurrentSessionBasket()) {
                    anotherBasket = tempBasket;
                } else {
                    anotherBasket = appLinkBasket;
                }

                tempCurrentSessionList.addAll(currentBasket.getProducts());

                // Each product of anotherBasket that the list also holds is settled one way. If
                // the anotherBasket copy has flights, or the list copy's quantity is not strictly
                // larger, gifting is copied from the list copy onto the anotherBasket copy and the
                // list copy is removed. Otherwise the anotherBasket copy is removed. Example: list
                // quantity 3 against 2 keeps the list copy, while 2 against 2 keeps the
                // anotherBasket copy.
                if (anotherBasket.getProducts() != null && anotherBasket.getProducts().size() > 0) {
                    for (int i = 0; i < currentBasket.getProducts().size(); i++) {
                        for (int j = 0; j < anotherBasket.getProducts().size(); j++) {
                            Basketproducts sessionProduct = anotherBasket.getProducts().get(j);
                            // compareDealId is true only while contains runs; it is set back to
                            // false before indexOf and remove, so those calls compare with the
                            // flag off.
                            sessionProduct.setCompareDealId(true);
                            if (tempCurrentSessionList.contains(sessionProduct)) {
                                sessionProduct.setCompareDealId(false);
                                if (sessionProduct.getFlights() != null || !isValidProduct(tempCurrentSessionList, sessionProduct)) {
                                    sessionProduct.setCompareDealId(false);
                                    if (tempCurrentSessionList.indexOf(sessionProduct) != -1) {
                                        copyGiftingFromServerBasketProd(anotherBasket, j, tempCurrentSessionList.get(tempCurrentSessionList.indexOf(sessionProduct)));
                                    }

                                    if (tempCurrentSessionList.contains(sessionProduct) || sessionProduct.getQuantity() == 0) {
                                        tempCurrentSessionList.remove(sessionProduct);
                                    }
                                } else {
                                    // removing the session product if the quantity condition matches
                                    anotherBasket.getProducts().remove(j);
                                }
                            }
                            sessionProduct.setCompareDealId(false);
                        }
                    }
                    // The anotherBasket products still left, with quantity above 0, are appended
                    // after the survivors in the list.
                    tempCurrentSessionList.addAll(removeUnwantedProducts(anotherBasket.getProducts()));
                }
                return tempCurrentSessionList;
            } else {
                return removeUnwantedProducts(appLinkBasket.getProducts());
            }
        } catch (Exception exception) {
            return removeUnwantedProducts(appLinkBasket.getProducts());
        }
    }

    /**
     * Copies the gift flags and gifting details from the list copy onto anotherBasket's product j,
     * only when their ids match case-insensitively, so the copy that survives keeps the list's
     * gifting.
     */
    private void copyGiftingFromServerBasketProd(Basket anotherBasket, int j, Basketproducts sessionProduct) {
        if (anotherBasket.getProducts().get(j).getId().equalsIgnoreCase(sessionProduct.getId())) {
            Basketproducts product = anotherBasket.getProducts().get(j);
            product.setGift(sessionProduct.isGift());
            product.setGifting(sessionProduct.getGifting());
            product.setGiftPack(sessionProduct.isGiftPack());
            product.setGiftWrap(sessionProduct.isGiftWrap());
            anotherBasket.getProducts().set(j, product);
        }
    }

    /**
     * Returns true when the list holds a product with the same id, compared case-insensitively,
     * and a strictly larger quantity. Example: list quantity 3 against 2 gives true, and 2 against
     * 2 gives false.
     */
    private boolean isValidProduct(List<Basketproducts> currentSessionProd, Basketproducts serverSideProd) {
        for (Basketproducts prod : currentSessionProd) {
            if (serverSideProd.getId().equalsIgnoreCase(prod.getId()) && serverSideProd.getQuantity() < prod.getQuantity()) {
                return true;
            }

        }
        return false;
    }

    /**
     * Keeps lines with quantity above 0; for example, quantities 2, 0, 1 keep the first and last.
     * Any exception, such as from a null list, returns the input as it is.
     */
    private List<Basketproducts> removeUnwantedProducts(List<Basketproducts> basketproducts) {
        List<Basketproducts> validBasketProducts = new ArrayList<>();
        try {
            for (int i = 0; i < basketproducts.size(); i++) {
                if (basketproducts.get(i).getQuantity() > 0) {
                    validBasketProducts.add(basketproducts.get(i));
                }
            }
        } catch (Exception exception) {
            validBasketProducts = basketproducts;
        }
        return validBasketProducts;
    }

    /**
     * Drops lines flagged as gift packs and lines whose id equals either gift-pack product id, so
     * recalculated packs can replace them. Any exception returns the input unfiltered.
     */
    private List<Basketproducts> removeGiftProducts(List<Basketproducts> basketproducts) {
        List<Basketproducts> validBasketProducts = new ArrayList<>();
        NddGpk nddGpk = GiftingController.getInstance(ctContext).getNddGpk();
        StdGpk stdGpk = GiftingController.getInstance(ctContext).getStdGpk();

        try {
            for (int i = 0; i < basketproducts.size(); i++) {
                if (!basketproducts.get(i).isGiftPack() && !basketproducts.get(i).getId().equalsIgnoreCase(String.valueOf(nddGpk.getProductId())) && !basketproducts.get(i).getId().equalsIgnoreCase(String.valueOf(stdGpk.getProductId()))) {
                    validBasketProducts.add(basketproducts.get(i));
                }
            }
        } catch (Exception exception) {
            return basketproducts;
        }
        return validBasketProducts;
    }

    /**
     * The same filter applied to a selection, using the selected quantity.
     */
    private ArrayList<SelectedProduct> removeUnwantedProducts(ArrayList<SelectedProduct> selectedProductArray) {
        ArrayList<SelectedProduct> validSelectedProducts = new ArrayList<>();
        try {
            for (int i = 0; i < selectedProductArray.size(); i++) {
                if (selectedProductArray.get(i).getSelQuantity() > 0) {
                    validSelectedProducts.add(selectedProductArray.get(i));
                }
            }
        } catch (Exception exception) {
            validSelectedProducts = selectedProductArray;
        }
        return validSelectedProducts;
    }

    /**
     * Handles the first basket from a token lookup. Example: createOrUpdateBasket with stored id S
     * gets server basket C. C is merged with the pending S basket and becomes tempBasketObj.
     * Because S differs from C, S is fetched by id as 100053, merged in and PUT to C's id as
     * 100054, whose success stores C's id.
     */
    private void checkBasketIdObject(Basket basket) {
        if (basket != null && basket.getId() != null) {

            // A merge happens only when a basket is pending. A stored id that differs from the
            // fetched one, with nothing pending, only leads to the 100053 fetch below.
            if ((!getBasketIdPref().isEmpty() && !getBasketIdPref().equalsIgnoreCase(basket.getId())) || tempBasketObj != null) {
                // With a pending basket, the products of both baskets are combined.
                if (tempBasketObj != null) {

                    if (tempBasketObj != null && !tempBasketObj.isCurrentSessionBasket()) {
                        basket.setCurrentSessionBasket(true);
                    }
                    List<Basketproducts> basketproductsList = null;

                    basketproductsList = mergeTwoBaskets(basket, tempBasketObj);
                    basket.setProducts(basketproductsList);

                }
            }

            // The fetched basket, merged or not, becomes the pending one, so the later PUT and the
            // id save use its id.
            tempBasketObj = basket;

            // If the stored id equals the fetched id, the products are PUT as 100054. A different
            // stored id is fetched as 100053 to be merged. With no stored id, the fetched basket's
            // id is adopted and the flow completes without a PUT.
            if (!getBasketIdPref().isEmpty()) {
                if (getBasketIdPref().equalsIgnoreCase(basket.getId())) {
                    isDeleteAnonymousBasketIfAny = false;
                    if (basket != null && basket.getProducts() != null) {
                        executeBasketPutTask(100054, basket.getProducts());
                    }
                } else {
                    executeGetBasketById(100053, getBasketIdPref());
                }
            } else {
                saveBasketIdPref(tempBasketObj.getId());
                tempSelectedProductArray = null;
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                    this.flowIdentifier = -1;
                }
            }
        } else {
            // No basket for the user: fall back to attaching the stored basket, if there is one.
            checkBasketIdPrefsAfterLoginRegister();
        }
    }

    /**
     * Returns the text after the first "basket/" in the Location header, whose name is compared
     * case-insensitively. Example: x/basket/B7 gives B7. Returns null when there is no such header
     * or its value is null.
     */
    private String getBasketId(List<Header> headers) {
        try {
            String locationKey = "location";
            String basketIdKey = "basket/";
            for (Header header : headers) {
                if (header.getName().equalsIgnoreCase(locationKey)) {
                    String value = header.getValue();
                    if (value != null) {
                        value = value.substring(value.indexOf(basketIdKey) + +basketIdKey.length(), value.length());
                        return value;
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("", "");
        }
        return null;
    }

    /**
     * Maps each selected product to a basket line; basketId is set only when given, so null yields
     * a basket for a POST. Check-in and check-out dates are reformatted from dd.MM.yy to
     * dd-MM-yyyy. Brand, token and VIP flag follow the same rules as in executeBasketPutTask.
     */
    private Basket createBasketForSelectedProducts(ArrayList<SelectedProduct> selectedProductArray, String basketId) {
        Basket basket = new Basket();

        String brand = "";
        if (Constants.TTD == 1) {
            if (Utils.isLocationIE(ctContext)) {
                brand = "thingstodo-ie";
            } else {
                brand = "thingstodo";
            }
        } else {
            if (Utils.isLocationIE(ctContext)) {
                brand = "wowcher-ie";
            } else {
                brand = "wowcher";
            }
        }

        basket.setBrand(brand);

        String customerToken = Utils.getCustomerAuthToken(ctContext);
        if (Utils.isUserloggedIn(ctContext) && customerToken != null && !customerToken.isEmpty()) {
            basket.setEligibleForVip(isUserEligibleForVip());
            basket.setCustomerToken(customerToken);
        }
        if (basketId != null) {
            basket.setId(basketId);
        }
        ArrayList<Basketproducts> products = new ArrayList<Basketproducts>();

        for (SelectedProduct product : selectedProductArray) {

            Basketproducts basketproducts = new Basketproducts();

            basketproducts.setDealId(product.getDealId());

            basketproducts.setId(product.getProductId());
            basketproducts.setBookingCalendarOnRedemption(product.isBookingCalendarOnRedemption());

            if (product.getCheckInDate() != null) {
                basketproducts.setCheckInDate(Utils.convertGivenDateFormat(product.getCheckInDate(), "dd.MM.yy", "dd-MM-yyyy"));
            }

            if (product.getCheckOutDate() != null) {
                basketproducts.setCheckOutDate(Utils.convertGivenDateFormat(product.getCheckOutDate(), "dd.MM.yy", "dd-MM-yyyy"));
            }

            basketproducts.setQuantity(product.getSelQuantity());
            basketproducts.setNumberOfNights(product.getNumberOfNights());
            basketproducts.setPayDeposit(product.isDepositSelected());

            basketproducts.setDealId(product.getDealId());
            basketproducts.setPurchaseLocation(Utils.getSelectedCity(ctContext));
            basketproducts.setPurchaseUrl(product.getPurchaseUrl());
            basketproducts.setDealType(product.getDealType());

            basketproducts.setGift(product.isGift());
            // Gifting is copied only when present and is otherwise left unset on the line.
            if (product.getGifting() != null)
                basketproducts.setGifting(product.getGifting());
            basketproducts.setFlights(product.getFlights());
            products.add(basketproducts);
        }

        basket.setProducts(products);

        return basket;
    }

    /**
     * Branches on the request id; ids not listed, such as custom ids passed to
     * executeAddGiftPackProduct, do nothing on success. Any exception in a branch, such as from a
     * failed cast, is reported to the flow listener.
     */
    @Override
    public void onSuccess(Object object, Object responseObject, int
            requestIdentifier) {
        Basket basket = null;
        try {
            // Create success: the body is not read, and the new id comes from the response
            // headers. A missing header list fails the flow; a missing Location header still
            // completes it, without saving an id.
            if (requestIdentifier == 100046) {
                tempSelectedProductArray = null;
                ApiHeaders apiHeaders = (ApiHeaders) responseObject;
                if (apiHeaders != null && apiHeaders.getAllHeaders() != null) {
                    String basketId = getBasketId(apiHeaders.getAllHeaders());
                    Log.i("applink", "onSuccess: new basket created " + basketId);
                    if (basketId != null) {
                        saveBasketIdPref(basketId);
                    }
                    if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                        this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                        this.flowIdentifier = -1;
                    }
                } else {
                    if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                        this.flowCompletionListener.onFailure(null, this.flowIdentifier);
                    }
                }
            } else if (requestIdentifier == 100047) {
                // Count request: recalculates and shows the count, then completes with the count
                // as the result.
                basket = (Basket) object;
                lastRetrievedCount = calculateBasketCount(basket);

                if (lastRetrievedCount > 0) {

                    if (this.basketTextView != null) {
                        this.basketTextView.setText(lastRetrievedCount + "");
                    }
                    showBasketCount();
                    if (this.bottomBasketTextView != null) {
                        this.bottomBasketTextView.setVisibility(View.VISIBLE);
                        this.bottomBasketTextView.setText(lastRetrievedCount + "");
                    }

                } else {
                    hideBasketCount();
                    if (this.bottomBasketTextView != null) {
                        this.bottomBasketTextView.setVisibility(View.GONE);
                    }
                }
                // Notifies the listener with the updated count.
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(lastRetrievedCount, this.flowIdentifier);
                    this.flowIdentifier = -1;
                }
            } else if (requestIdentifier == 100051) {
                // An empty list passes null, which falls back to
                // checkBasketIdPrefsAfterLoginRegister.
                ArrayList<Basket> basketArray = (ArrayList<Basket>) object;
                if (basketArray != null && basketArray.size() > 0) {
                    basket = basketArray.get(0);
                    checkBasketIdObject(basket);
                } else {
                    isDeleteAnonymousBasketIfAny = false;
                    checkBasketIdObject(null);
                }
            } else if (requestIdentifier == 100053) {
                // Stored basket fetched to be merged with the pending one; the merged list is PUT
                // to tempBasketObj's id as 100054, not to the fetched basket's id.
                basket = (Basket) object;
                Basket basketToMerge = tempBasketObj;

                // The fetched basket becomes the current session basket unless the pending one already is.
                if (basketToMerge != null && !basketToMerge.isCurrentSessionBasket()) {
                    basket.setCurrentSessionBasket(true);
                }
                List<Basketproducts> basketproductsList = mergeTwoBaskets(basket, tempBasketObj);

                if (basket != null && basket.getProducts() != null) {
                    executeBasketPutTask(100054, basketproductsList);
                }
            } else if (requestIdentifier == 100052) {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                    this.flowIdentifier = -1;
                }
            } else if (requestIdentifier == 100054) {

                getBasketIdPref();
                // The PUT target becomes the stored id and the flow completes.
                saveBasketIdPref(tempBasketObj.getId());
                tempSelectedProductArray = null;

                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                    this.flowIdentifier = -1;
                }

                if (isDeleteAnonymousBasketIfAny) {
                    isDeleteAnonymousBasketIfAny = false;
                }
            } else if (requestIdentifier == 100048) {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                    this.flowIdentifier = -1;
                }
            } else if (requestIdentifier == 100049) {
                // Nothing to do after deleting all products
            } else if (requestIdentifier == 100050) {
                // 100050, 100082 and 100056 complete with -1 rather than the flow id, because
                // flowIdentifier is reset before the call.
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowIdentifier = -1;
                    this.flowCompletionListener.onComplete(null, -1);
                }
            } else if (requestIdentifier == 100082) {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowIdentifier = -1;
                    this.flowCompletionListener.onComplete(null, -1);
                }
            } else if (requestIdentifier == 100056) {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowIdentifier = -1;
                    this.flowCompletionListener.onComplete(null, -1);
                }
            } else if (requestIdentifier == 100060) {
                // Count flow for a logged-in user: the first basket's id is saved and its count is
                // fetched as 100047; no basket clears the count.
                ArrayList<Basket> basketArray = (ArrayList<Basket>) object;
                if (basketArray != null && basketArray.size() > 0) {
                    basket = basketArray.get(0);
                    saveBasketIdPref(basket.getId());
                    executeGetBasketById(100047, getBasketIdPref());
                } else {
                    hideBasketCount();
                    if (this.bottomBasketTextView != null) {
                        this.bottomBasketTextView.setVisibility(View.GONE);
                    }
                    lastRetrievedCount = 0;
                }
            } else if (requestIdentifier == 100081) {

                // Stored basket for the applink merge; it replaces tempBasketObj as the merge
                // partner.
                count++;
                tempBasketObj = (Basket) object;

                checkCount();

            } else if (requestIdentifier == 100079) {
                // Response for the applink basket fetched by id
                basket = (Basket) object;
                if (basket != null && basket.getProducts() != null && !basket.getProducts().isEmpty()) {
                    appLinkBasket = basket;
                }

                // No stored basket: the applink products are POSTed as a new basket, 100046, and
                // count is not changed.
                if (TextUtils.isEmpty(getBasketIdPref())) {
                    executeCreateBasketFromAppLinkTask(100046);
                } else {
                    count++;
                    checkCount();
                }
            } else if (requestIdentifier == 100080) {
                // Success of the PUT from checkCount or from the VIP flow: its target id becomes
                // the stored id.
                saveBasketIdPref(tempBasketObj.getId());
                Log.i("applink", "onSuccess: " + tempBasketObj.getId());
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onComplete(null, this.flowIdentifier);
                    this.flowIdentifier = -1;
                }

            } else if (requestIdentifier == 100085) {
                // The fetched stored basket becomes tempBasketObj and is PUT back as 100080. For a
                // logged-in user with a token, the PUT's eligibleForVip follows
                // isUserEligibleForVip, where flow id 100085 also accepts an un-ticked status.
                basket = (Basket) object;
                if (basket != null) {
                    tempBasketObj = basket;
                    if (basket != null && basket.getProducts() != null) {
                        executeBasketPutTask(100080, basket.getProducts());
                    }
                }
            }
        } catch (
                Exception exception)

        {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }

    }

    /**
     * Overload for applink products: no id and no VIP flag, only the brand and, for a logged-in
     * user with a token, the customer token.
     */
    private Basket createBasketForSelectedProducts(List<Basketproducts> basketproducts) {
        Basket basket = new Basket();

        String brand = "";
        if (Constants.TTD == 1) {
            if (Utils.isLocationIE(ctContext)) {
                brand = "thingstodo-ie";
            } else {
                brand = "thingstodo";
            }
        } else {
            if (Utils.isLocationIE(ctContext)) {
                brand = "wowcher-ie";
            } else {
                brand = "wowcher";
            }
        }
        basket.setBrand(brand);

        String customerToken = Utils.getCustomerAuthToken(ctContext);
        if (Utils.isUserloggedIn(ctContext) && customerToken != null && !customerToken.isEmpty()) {
            basket.setCustomerToken(customerToken);
        }
        basket.setProducts(basketproducts);
        return basket;
    }

    /**
     * POSTs the applink products with quantity above 0 as a new basket; the success goes through
     * the 100046 branch, which saves the id from the Location header. An applink basket without
     * products was never kept, so in that case the flow fails with a null error.
     */
    private void executeCreateBasketFromAppLinkTask(int requestCreateBasket) {
        try {
            if (appLinkBasket != null) {
                ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
                HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
                serverCommunicator.makePostRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET, mActivity, createJsonForBasket(createBasketForSelectedProducts(removeUnwantedProducts(appLinkBasket.getProducts()))), headerParams, requestCreateBasket, Basket.class);
            } else {
                if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                    this.flowCompletionListener.onFailure(null, this.flowIdentifier);
                }
            }
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    // Merges the applink basket with the stored basket once both responses have arrived.
    private void checkCount() {
        try {
            // Below 2, only one of the two fetches has returned, so nothing happens yet.
            if (count >= 2) {
                List<Basketproducts> basketproductsList = null;

                if (appLinkBasket != null && tempBasketObj != null) {

                    // The applink basket is flagged as current session unless the stored one
                    // already is, and the merged list is PUT to tempBasketObj's id as 100080.
                    if (tempBasketObj != null && !tempBasketObj.isCurrentSessionBasket()) {
                        appLinkBasket.setCurrentSessionBasket(true);
                    }

                    basketproductsList = mergeTwoBaskets(appLinkBasket, tempBasketObj);

                    if (appLinkBasket != null && appLinkBasket.getProducts() != null) {
                        executeBasketPutTask(100080, basketproductsList);
                    }

                } else {
                    // If either basket is missing, for example an applink basket without products,
                    // the flow fails.
                    if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                        this.flowCompletionListener.onFailure(null, this.flowIdentifier);
                    }
                }

                // Cleared after each attempt, so a later merge needs a new applink fetch.
                appLinkBasket = null;
            }
        } catch (Exception exception) {
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(null, this.flowIdentifier);
            }
        }
    }


    /**
     * A 404 on any request clears both stored ids and, if a selection is pending, posts it once
     * as a new basket.
     */
    @Override
    public void onFailure(VolleyError volleyError, int requestIdentifier) {
        isDeleteAnonymousBasketIfAny = false;
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 404) {
            retryCreateWithPendingSelection(volleyError);
        } else if (volleyError != null && volleyError.networkResponse != null && requestIdentifier == 100046 && volleyError.networkResponse.statusCode == 409) {
            // 409 on create: a logged-in user's baskets are looked up by token as 100051 and
            // merged; for anyone else nothing is reported.
            if (Utils.isUserloggedIn(ctContext)) {
                executeBasketGetTask(100051);
            }
        } else if (volleyError != null && volleyError.networkResponse != null && requestIdentifier == 100046 && volleyError.networkResponse.statusCode == 400) {
            // 400 on create: logged-in users get the same lookup, and others retry the create
            // after the stored ids are cleared.
            if (Utils.isUserloggedIn(ctContext)) {
                executeBasketGetTask(100051);
            } else {
                retryCreateWithPendingSelection(volleyError);
            }

        } else {
            // Any other failure drops the pending selection and reports the error.
            tempSelectedProductArray = null;
            if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
                this.flowCompletionListener.onFailure(volleyError, this.flowIdentifier);
            }
        }
    }

    /**
     * Takes the pending selection and clears it before retrying, so if the retried create also
     * gets a 404 there is no selection left and the flow fails instead of repeating.
     * clearBasketIdPref also resets the count and badges.
     */
    private void retryCreateWithPendingSelection(VolleyError volleyError) {
        ArrayList<SelectedProduct> selection = tempSelectedProductArray;
        tempSelectedProductArray = null;
        clearBasketIdPref();
        if (selection != null) {
            executeCreateBasketTask(selection, 100046);
        } else if (this.flowCompletionListener != null && this.flowIdentifier != -1) {
            this.flowCompletionListener.onFailure(volleyError, this.flowIdentifier);
        }
    }

    /**
     * Returns this for chaining, for example
     * getInstance(context).setFlowIdentifier(id).createOrUpdateBasket(...). Listener callbacks are
     * sent only while the value is not -1.
     */
    public BasketController setFlowIdentifier(int flowIdentifier) {
        this.flowIdentifier = flowIdentifier;
        return this;
    }

    /**
     * Needs a stored basket id, otherwise the flow fails with a null error. deliveryOptionId is
     * sent as the body's delivery option type and productIndex as the product path segment, with
     * request id 100052, whose success completes the flow.
     */
    public void executeProductDeliveryOptionsUpdate(int productIndex, String deliveryOptionId, FlowCompletionListener flowCompletionListener) {

        this.flowCompletionListener = flowCompletionListener;

        if (!getBasketIdPref().isEmpty()) {
            executeBasketDeliveryOptionsPatchTask(100052, getBasketIdPref(), deliveryOptionId, productIndex);
        } else {
            if (flowCompletionListener != null && this.flowIdentifier != -1) {
                flowCompletionListener.onFailure(null, this.flowIdentifier);
            }
        }
    }

    /**
     * POSTs the caller's JSON as a new line of the stored basket and logs it; the response reaches
     * onSuccess under the caller's requestId.
     */
    public void executeAddGiftPackProduct(JSONObject jsonObject, int requestId, FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, BasketController.this);
        try {
            Log.i("GIFT_RESPONSE", jsonObject.toString());
            HashMap<String, String> headerParams = getBasketHeaders(ctContext, false);
            serverCommunicator.makePostRequest(Utils.getBaseUrl(ctContext) + Constants.URL_BASKET + "/" + getBasketIdPref() + "/product", mActivity, jsonObject, headerParams, requestId, Basket.class);
        } catch (Exception exception) {
            if (flowCompletionListener != null && this.flowIdentifier != -1) {
                flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Returns true when any line's id equals the product id of the ndd pack (when key equals
     * nddKey) or otherwise of the std pack. Example: key std-gpk and a line whose id equals the
     * std pack's product id give true.
     */
    private boolean isGiftPackProductAvailable(List<Basketproducts> basketproducts, String key) {
        NddGpk nddGpk = GiftingController.getInstance(ctContext).getNddGpk();
        StdGpk stdGpk = GiftingController.getInstance(ctContext).getStdGpk();

        int selectedProductId = key.equalsIgnoreCase(nddKey) ? nddGpk.getProductId() : stdGpk.getProductId();
        boolean isProductAdded = false;

        for (Basketproducts basketproduct : basketproducts) {
            if (basketproduct.getId().equalsIgnoreCase(String.valueOf(selectedProductId))) {
                isProductAdded = true;

                break;
            }
        }

        return isProductAdded;
    }


    /**
     * Adds up the quantities of gifted lines whose gifting type matches the key
     * case-insensitively; lines without gifting or a type are skipped. An exception returns the
     * sum reached so far.
     */
    private int fetchQuantityForGift(List<Basketproducts> basketproducts, String selectedValueKey) {
        int nddValue = 0;
        try {
            for (Basketproducts basketproduct : basketproducts) {
                if (basketproduct != null && basketproduct.isGift() && basketproduct.getGifting() != null && basketproduct.getGifting().getType() != null) {
                    if (basketproduct.getGifting().getType().equalsIgnoreCase(selectedValueKey)) {
                        nddValue = nddValue + basketproduct.getQuantity();
                    }
                }
            }
        } catch (Exception e) {

        }
        return nddValue;
    }

    /**
     * Builds a gift-pack line: the ndd pack when ndd is true outside IE, the std pack otherwise. A
     * missing pack definition leaves the deal and product ids at 0, and a quantity of 0 becomes 1;
     * for example, (0, false) gives one std pack.
     */
    private Basketproducts addGiftProduct(int nddValue, boolean ndd) {
        Basketproducts basketproducts = new Basketproducts();
        boolean locationIE = Utils.isLocationIE(mActivity);
        try {
            NddGpk nddGpk = GiftingController.getInstance(ctContext).getNddGpk();
            StdGpk stdGpk = GiftingController.getInstance(ctContext).getStdGpk();

            int dealId = 0;
            int productId = 0;
            int deliveryOptionType = 0;

            if (ndd && !locationIE) {
                if (nddGpk != null) {
                    dealId = nddGpk.getDealId();
                    productId = nddGpk.getProductId();
                    deliveryOptionType = nddGpk.getDeliveryOptionType();
                }
            } else {
                if (stdGpk != null) {
                    dealId = stdGpk.getDealId();
                    productId = stdGpk.getProductId();
                    deliveryOptionType = stdGpk.getDeliveryOptionType();
                }
            }

            basketproducts.setDealId(String.valueOf(dealId));
            basketproducts.setGift(false);
            basketproducts.setGiftPack(true);
            basketproducts.setId(String.valueOf(productId));
            basketproducts.setPayDeposit(false);
            basketproducts.setQuantity(nddValue == 0 ? 1 : nddValue);
            basketproducts.setDeliveryOptionType(deliveryOptionType);

        } catch (Exception e) {

        }
        return basketproducts;
    }

    /**
     * Fetches the stored basket again as 100085, so onSuccess can PUT it back with VIP eligibility
     * recalculated.
     */
    public void addVipProductToBasket(FlowCompletionListener flowCompletionListener) {
        this.flowCompletionListener = flowCompletionListener;
        try {
            executeGetBasketById(100085, getBasketIdPref());
        } catch (Exception exception) {
            if (flowCompletionListener != null && this.flowIdentifier != -1) {
                flowCompletionListener.onFailure(exception, this.flowIdentifier);
            }
        }
    }

    /**
     * Adds three fixed version headers to the standard headers; every caller here passes false for
     * the refresh flag.
     */
    private HashMap<String, String> getBasketHeaders(Context context, boolean isToForceRefresh) {
        HashMap<String, String> selectedBaskerHeaders = Utils.getStandardHeaders(ctContext, isToForceRefresh);
        selectedBaskerHeaders.put("Vipversion", "v1.1");
        selectedBaskerHeaders.put("version", "v1.1");
        selectedBaskerHeaders.put("gpkVersion", "v1.1");
        return selectedBaskerHeaders;
    }
}
