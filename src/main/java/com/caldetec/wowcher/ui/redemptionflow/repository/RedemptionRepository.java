/*
 * Sends the network calls for the redemption flow and delivers each result through a
 * MutableLiveData that the caller supplies. The calls are voucher validation, complementary deals
 * for a voucher, click-and-collect parcel-shop search, and the final redemption post. Each call
 * joins a base-URL helper to a path, copies the standard headers and passes the request to a
 * ServerCommunicator along with the class to parse the reply into. Voucher validation receives its
 * reply through this class's own onSuccess and onFailure, so it must first store the caller's
 * LiveData in a field. The other calls use anonymous listeners that capture the caller's LiveData
 * directly. On failure, observers receive a null, empty or error-message value instead of an
 * exception.
 */
package com.caldetec.wowcher.ui.redemptionflow.repository;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.redemptionflow.model.ClickAndCollectParcelShopResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionComplementaryDealsResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.Response;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RedemptionRepository implements ResponseListener {
    /**
     * Each validate call replaces this with the caller's LiveData. onSuccess and onFailure write
     * to the instance stored last, so overlapping validations all report to the most recent
     * caller.
     */
    private MutableLiveData<List<ValidVoucherCodesItem>> mutableLiveData = new MutableLiveData<>();
    private MutableLiveData<RedemptionComplementaryDealsResponse> mutableComplementaryDeals = new MutableLiveData<>();
    private MutableLiveData<RedemptionResponse> redeemResponseMutableLiveData = new MutableLiveData<>();

    //Validate Voucher Code Part
    public void onExecuteValidateVoucher(JSONObject mJsonObject, MutableLiveData<List<ValidVoucherCodesItem>> liveDataForValidVoucher) {
        // This must be stored before sending, because the reply arrives in this class's onSuccess
        // and onFailure, not in a listener that captures the parameter.
        mutableLiveData = liveDataForValidVoucher;
        // Uses the shared activity instance held in Constants, not a passed-in Activity, for both
        // the base URL and the request context.
        WowcherActivity mactivity = Constants.wowcherActivityInstance;
        String uri = Utils.getBaseUrl(mactivity) + Constants.URL_VALIDATE_VOUCHERS;
        ServerCommunicator sc = new ServerCommunicator(mactivity, this);
        // Sends the JSON body as a PUT. 100128 is the request-type tag that onSuccess and
        // onFailure check, and the reply is parsed into Response.
        sc.makePutRequest(uri, Constants.wowcherActivityInstance, mJsonObject, Utils.getStandardHeaders(mactivity, true), 100128, Response.class);
    }

    @Override
    public void onSuccess(Object response, Object mObj, int requestType) {
        // Only the validate-voucher tag is handled here. Any other request type reaching this
        // listener is ignored.
        if (requestType == 100128) {
            Response validVoucherResponse = (Response) response;
            mutableLiveData.setValue(validVoucherResponse.getValidVoucherCodes());
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestType) {
        if (requestType == 100128) {
            // A failed validation publishes null, so observers can tell a failure apart from an
            // empty list.
            mutableLiveData.setValue(null);
        }
    }
    // End Validate Voucher Code part


    //Complementary deals
    public void onExecuteComplementaryDealsTask(String vr, Activity activity, MutableLiveData<RedemptionComplementaryDealsResponse> complementaryDealsResponseMutableLiveData) {
        // The voucher reference is appended to the path as given. For example, vr "ABC123" gives
        // the base URL followed by "/voucher/ABC123".
        String uri = Utils.getBaseUrl(activity) + "/voucher/" + vr;
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {

            @Override
            public void onSuccess(Object response, Object mObj, int requestType) {


                Log.e("ONSucessComp", "true");
                // The reply is cast to the response class passed to makeGetRequest below. The
                // listener serves only this request, so it does not check the tag.
                complementaryDealsResponseMutableLiveData.setValue((RedemptionComplementaryDealsResponse) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestType) {
                // A failure publishes a new empty response, not null, so observers get a non-null
                // value either way.
                complementaryDealsResponseMutableLiveData.setValue(new RedemptionComplementaryDealsResponse());

            }
        });
        // The standard headers are copied into a new HashMap, so this request gets its own map.
        HashMap<String, String> header = new HashMap<>(Utils.getStandardHeaders(activity, true));
        serverCommunicator.makeGetRequest(uri, activity, header, 1000115, RedemptionComplementaryDealsResponse.class);
    }
    //end Complementary Deals Part


    //Click And Collect Parcel Shop Page
    public void onExecuteClickAndCollectParcelShopTask(String postCode, String latitude, String longitude, Activity activity, MutableLiveData<ClickAndCollectParcelShopResponse> clickAndCollectParcelShopResponseLiveData, String priceType, int delivery_option_type_id, int productId) {
        // Only a FREE price type (any case) combined with the first click-and-collect option type
        // runs the two-step lookup. For example, "free" with that type id goes to
        // callFreeThenPaid, while "PAID", or any other type id, makes one call with the caller's
        // price type.
        if (priceType.equalsIgnoreCase("FREE") && delivery_option_type_id == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1) {
            callFreeThenPaid(postCode, latitude, longitude, activity, productId, clickAndCollectParcelShopResponseLiveData);
        } else {
            callParcelShopApi(postCode,latitude,longitude, activity, priceType, productId, clickAndCollectParcelShopResponseLiveData);
        }

    }

    // Loads the free shops first, then all shops, and puts the nearest free shop at the top of the full list
    private void callFreeThenPaid(String postCode, String latitude, String longitude, Activity mActivity, int productId, MutableLiveData<ClickAndCollectParcelShopResponse> liveData) {
        // The anonymous MutableLiveData subclasses act as callbacks: overriding setValue makes
        // each response start the next step instead of being stored for observers. The FREE search
        // finishes before the BOTH search is started.
        callParcelShopApi(postCode,latitude,longitude, mActivity, "FREE", productId, new MutableLiveData<ClickAndCollectParcelShopResponse>() {
            @Override
            public void setValue(ClickAndCollectParcelShopResponse freeParcelshopResponse) {

                // A failed free search delivers a new empty response, so freeList may be null or
                // empty. The check below covers both cases.
                ArrayList<ParcelShop> freeList = freeParcelshopResponse.getParcelShops();

                callParcelShopApi(postCode,latitude,longitude, mActivity, "BOTH", productId, new MutableLiveData<ClickAndCollectParcelShopResponse>() {
                    @Override
                    public void setValue(ClickAndCollectParcelShopResponse bothTypeParcelShopResponse) {

                        ArrayList<ParcelShop> paidList = bothTypeParcelShopResponse.getParcelShops();

                        // The merge runs only when there is at least one free shop and the full
                        // search returned a list. Otherwise the full response passes through
                        // unchanged.
                        if (freeList != null && !freeList.isEmpty() && paidList != null) {
                            ParcelShop firstFreeParcelshop = freeList.get(0);

                            // Entries with the same id are removed first, so the promoted shop
                            // appears once. For example, full list [B, F, C] with free first shop
                            // F becomes [F, B, C].
                            paidList.removeIf(parcelShop -> parcelShop.getId() == firstFreeParcelshop.getId());

                            paidList.add(0, firstFreeParcelshop);
                        }


                        // Only this merged full-search response reaches the caller's LiveData; the
                        // free response itself is never published.
                        bothTypeParcelShopResponse.setParcelShops(paidList);
                        liveData.setValue(bothTypeParcelShopResponse);
                    }
                });
            }
        });
    }

    /**
     * Builds the parcel-shop query from either a postcode or a latitude/longitude pair, then
     * publishes the parsed response, or an empty one on failure, to the given LiveData.
     */
    private void callParcelShopApi(String postCode, String latitude, String longitude, Activity activity, String priceType, int productId, MutableLiveData<ClickAndCollectParcelShopResponse> clickAndCollectParcelShopResponseLiveData) {
        // The selected location supplies the country code, which is upper-cased for both query
        // forms.
        Location selectedLocation = Utils.getSelectedLocation(activity);
        String uri = Utils.getBaseUrl(activity) + "/parcel-shops?";

        String latlangParams = "";
        // A non-empty postcode wins even when coordinates are also given. The postcode is
        // URL-encoded, while latitude and longitude are appended as given.
        if (postCode != null && !TextUtils.isEmpty(postCode)) {
            // FREE searches use the free default distance and every other price type uses the
            // general default. For example, "BOTH" gets PARCEL_SHOP_DEFAULT_DISTANCE. Results are
            // limited to shops and lockers.
            latlangParams = "postcode=" + Uri.encode(postCode) + "&countryCode=" + selectedLocation.getCountryCode().toUpperCase() + "&priceType="
                    + priceType + "&locationTypes=SHOP,LOCKER" +
                    "&distance=" + (priceType.equalsIgnoreCase("FREE") ? (Utils.PARCEL_SHOP_FREE_DEFAULT_DISTANCE) : Utils.PARCEL_SHOP_DEFAULT_DISTANCE) +
                    "&maxResult=" + Utils.PARCEL_SHOP_DEFAULT_MAX_RESULT + "&productId=" + productId;
        } else if (latitude != null && !TextUtils.isEmpty(latitude) && longitude != null && !TextUtils.isEmpty(longitude)) {
            latlangParams = "latitude=" + latitude + "&longitude=" + longitude + "&countryCode="
                    + selectedLocation.getCountryCode().toUpperCase() + "&priceType="
                    + priceType + "&locationTypes=SHOP,LOCKER" +
                    "&distance=" + (priceType.equalsIgnoreCase("FREE") ? (Utils.PARCEL_SHOP_FREE_DEFAULT_DISTANCE) : Utils.PARCEL_SHOP_DEFAULT_DISTANCE) +
                    "&maxResult=" + Utils.PARCEL_SHOP_DEFAULT_MAX_RESULT + "&productId=" + productId;
        } else {
            uri = "";
        }
        // The parameters follow the "?" already on the base path.
        uri = uri + latlangParams;
        Log.e("MyUrl", uri);
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {

            @Override
            public void onSuccess(Object response, Object mObj, int requestType) {
                clickAndCollectParcelShopResponseLiveData.setValue((ClickAndCollectParcelShopResponse) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestType) {
                // The failure path also calls setValue, so callFreeThenPaid's overrides still run
                // their next step when a search fails.
                clickAndCollectParcelShopResponseLiveData.setValue(new ClickAndCollectParcelShopResponse());
            }
        });
        HashMap<String, String> header = new HashMap<>(Utils.getStandardHeaders(activity, true));
        // 1000150 is the tag for this request. The anonymous listener does not read it.
        serverCommunicator.makeGetRequest(uri, activity, header, 1000150, ClickAndCollectParcelShopResponse.class);
    }

    //PayMyVoucher Redeem API
    public void onExecuteRedemptionTask(RedemptionRequest redemptionRequest, Activity activity, MutableLiveData<RedemptionResponse> redeemResponseMutableLiveData) {
        // The LiveData is kept in the field too, although the listener below writes to the
        // captured parameter.
        this.redeemResponseMutableLiveData = redeemResponseMutableLiveData;
        // This call uses the payment base URL instead of the general one. The path is appended
        // with no leading slash.
        String uri = Utils.getPaymentBaseUrl(activity) + "bt/redemptiononapp";

        Gson mGson = new Gson();
        // The request is serialised with Gson and reparsed as a JSONObject, because
        // makePostRequest takes a JSONObject body.
        String jsonString = mGson.toJson(redemptionRequest);
        JSONObject mJSONObject = null;
        try {
            mJSONObject = new JSONObject(jsonString);

        } catch (Exception e) {
            // If reparsing fails, the exception is only printed and mJSONObject stays null when
            // passed as the body.
            e.printStackTrace();
        }

        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object response, Object mObj, int requestType) {
                redeemResponseMutableLiveData.setValue((RedemptionResponse) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestType) {
                try {
                    // The server's error body is read as JSON, and its errorDescription becomes
                    // the message of the published RedemptionResponse.
                    String res = new String(error.networkResponse.data);
                    JSONObject response = new JSONObject(res);
                    String errorMsg = response.getString("errorDescription");


                    redeemResponseMutableLiveData.setValue(new RedemptionResponse(errorMsg));
                } catch (Exception e) {
                    Log.i("ERROR", e.toString());
                    // Any failure reading that body, such as no network response, non-JSON text or
                    // no errorDescription, falls back to a null message, so the observer still
                    // receives a value.
                    redeemResponseMutableLiveData.setValue(new RedemptionResponse(null));
                }
            }
        });

        // Here the standard headers are built with the false flag, unlike the other calls, and the
        // JSON content type is added explicitly.
        HashMap<String, String> header = new HashMap<String, String>(Utils.getStandardHeaders(activity, false));
        header.put("Content-Type", "application/json");
        serverCommunicator.makePostRequest(uri, activity, mJSONObject, header, 1000116, RedemptionResponse.class);


    }


    public StringBuilder getCookie(boolean checkWIPIdHeader) {
        // Builds the cookie through Utils, then appends the mcid entry when it is non-empty. For
        // example, mcid "abc" adds "cordial_mcid=abc;" at the end.
        String mCordialMcid = Utils.getMcid();
        StringBuilder sb = Utils.getRequestCookie(checkWIPIdHeader, Constants.wowcherActivityInstance, true);
        if (mCordialMcid != null && !mCordialMcid.isEmpty())
            sb.append("cordial_mcid=" + mCordialMcid + ";");

        return sb;
    }


    /**
     * Returns a one-item list with a fixed voucher and product whose fields are set directly, not
     * parsed from a response. The product's delivery options are null.
     */
    public static List<ValidVoucherCodesItem> getHardcodedVoucherList() {
        List<ValidVoucherCodesItem> voucherList = new ArrayList<>();
        Product p=new Product();
        p.setDealId(36807213);
        p.setProductId(8230656);
        p.setImageUrl("https://static.shop.example/images/deal/36807213/1923477-iphone-promo.jpg");
        p.setTitle("Hang'n'Dry+ Electric Clothes Dryer - With Remote Control & Pegs");
        p.setPrice(49.99f);
        p.setDiscount(65f);
        p.setDiscountPercentage(57f);
        p.setDeliveryOptionType("Click and collect free");
        p.setDeliveryOptionTypeId(41);
        p.setProductDeliveryOptions(null);
        ValidVoucherCodesItem voucher=new ValidVoucherCodesItem();
        voucher.setVoucherCode("54K43E-NSJKYV");
        voucher.setProduct(p);
        voucher.setMerchantName("Example Merchant Ltd");
        voucherList.add(voucher);
        return voucherList;
    }

}
