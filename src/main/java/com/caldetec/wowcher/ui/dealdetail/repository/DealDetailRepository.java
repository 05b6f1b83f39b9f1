/*
 * Fetches deal-page data over HTTP and publishes each result into LiveData holders for observers.
 * Most methods build a URL and header map, attach a ResponseListener that writes the decoded
 * response into a MutableLiveData, and then issue the request. On failure the listener writes null
 * or an empty response object instead. Some methods return holders the repository creates once in
 * its constructor, so repeated calls share and overwrite one holder; others write into a holder
 * the caller passes in. The deal-detail path comes from the static
 * CategoriesDealUtility.categoryName, the deal path, the deep-link and search flags, and the
 * category list cached in DataStore.
 */
package com.caldetec.wowcher.ui.dealdetail.repository;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.DealReviews;
import com.caldetec.wowcher.model.reassurance.Reassurance;
import com.caldetec.wowcher.model.reassurance.ReassuranceAPI;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.yourorder.PayResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DealDetailRepository {


    /**
     * Returned by executeDealDetailTask; the same instance is handed out on every call, so an
     * observer from an earlier call also receives later results.
     */
    private MutableLiveData<DealDetailResponseModel> mutableLiveDealResponse;

    private MutableLiveData<Deal> mutableLiveDealData;
    private MutableLiveData<ComplementaryDeals> mutableLiveCDData;


    /**
     * Returned by onExecuteLeadProductsBcorTask and shared across calls in the same way as
     * mutableLiveDealResponse.
     */
    private MutableLiveData<BcorLeadProductsResponse> mutableBcorLeadProducts;
    /**
     * Returned by onExecutePaymentInstrumentTask; on failure it receives an empty
     * PaymentInstrumentResponse rather than null.
     */
    private MutableLiveData<PaymentInstrumentResponse> mutableVVEPaymentResponse;

    private MutableLiveData<Reassurance> reassuranceMutableLiveData;


    public DealDetailRepository() {
        mutableLiveDealResponse = new MutableLiveData<>();

        mutableLiveDealData = new MutableLiveData<>();
        mutableLiveCDData = new MutableLiveData<>();

        mutableBcorLeadProducts = new MutableLiveData<>();
        mutableVVEPaymentResponse = new MutableLiveData<>();

        reassuranceMutableLiveData = new MutableLiveData<>();

    }

    /**
     * Results go only to the caller's holder: the decoded DealReviews on success, null on failure.
     * Values are concatenated as given, so businessId "7", dealId "42", filterByDeal true, page 0,
     * size 10 and sortBy "date" give
     * "/business/7/reviews?dealId=42&filterByDeal=true&page=0&size=10&sortBy=date".
     */
    public void executeGetDealReviews(
            Activity activity,
            String businessId,
            String dealId,
            boolean filterByDeal,
            int page,
            int size,
            String sortBy,
            MutableLiveData<DealReviews> dealReviewsMutableLiveData
    ) {

        String path = "/business/" + businessId +
                "/reviews?dealId=" + dealId +
                "&filterByDeal=" + filterByDeal +
                "&page=" + page +
                "&size=" + size +
                "&sortBy=" + sortBy;

        try {

            ServerCommunicator serverCommunicator;

            serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
                @Override
                public void onSuccess(Object response, Object url, int requestId) {
                    // setValue, unlike postValue, must run on the main thread, so these callbacks
                    // have to be delivered there.
                    dealReviewsMutableLiveData.setValue((DealReviews) response);
                }

                @Override
                public void onFailure(VolleyError error, int requestId) {
                    dealReviewsMutableLiveData.setValue(null);
                }
            });

            // The standard headers are copied into a new map, so adding app-release-number does
            // not change the map that getStandardHeaders returned.
            HashMap<String, String> reviewHeaders = new HashMap<>(Utils.getStandardHeaders(activity, false));
            reviewHeaders.put("app-release-number",Utils.APP_RELEASE_VERSION);

            serverCommunicator.makeGetRequest(Utils.getBaseUrl(activity) + path,activity, reviewHeaders, 1000138, DealReviews.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared holder at once, and the response arrives in it later. The request URL is
     * base URL + getCategoryName's prefix + dealId + "?pageSize=25&page=" + page. For example,
     * prefix URL_PRODUCT_DETAIL + "/london/", dealId "123" and page 2 give base +
     * URL_PRODUCT_DETAIL + "/london/123?pageSize=25&page=2".
     */
    public MutableLiveData<DealDetailResponseModel> executeDealDetailTask(String searchSource, String dealId, String dealUrlFromSearch, String dealPath, int page, boolean if_From_DeepLink, Activity activity) {



        try {
            String productUrl = getCategoryName(activity, if_From_DeepLink, dealPath, searchSource);

            ServerCommunicator serverCommunicator;
            serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
                @Override
                public void onSuccess(Object response, Object url, int requestId) {
                    mutableLiveDealResponse.setValue((DealDetailResponseModel) response);
                }

                @Override
                public void onFailure(VolleyError error, int requestId) {
                    mutableLiveDealResponse.setValue(null);

                }
            });

            HashMap<String, String> mapHeaders = new HashMap<>(Utils.getStandardHeaders(activity, false));
            mapHeaders.put("app-release-number", Utils.APP_RELEASE_VERSION);
            // Writes the full request URL at info level under the tag "paymentExample".
            Log.i("paymentExample", "executeDealDetailTask: " + Utils.getBaseUrl(activity) + productUrl + dealId + "?pageSize=25&page=" + page);
            serverCommunicator.makeGetRequest(Utils.getBaseUrl(activity) + productUrl + dealId + "?pageSize=25&page=" + page, activity, mapHeaders, 100009, DealDetailResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mutableLiveDealResponse;


    }

    /**
     * Chooses a path prefix that ends in "/". Listing-style categories (recently-viewed,
     * recommended-for-you, new-products, anything starting with vip-), deep links and searchSource
     * "SearchDeals" all use the selected city's prefix. gift-finder uses the national-deal prefix.
     * Every other category, including a null name treated as "", goes through getDealDetailUrl.
     */
    private String getCategoryName(Activity activity, boolean if_From_DeepLink, String dealPath, String searchSource) {
        String productUrl;
        // The city code is read up front because both the first branch and the fallback below use
        // it.
        String cityShortCode = Utils.getSelectedLocation(activity).getShortName();
        String urlCategoryShortName;
        if (CategoriesDealUtility.categoryName != null) {
            urlCategoryShortName = CategoriesDealUtility.categoryName;
        } else {
            urlCategoryShortName = "";
        }
        if (urlCategoryShortName.equalsIgnoreCase("recently-viewed") || urlCategoryShortName.equalsIgnoreCase("recommended-for-you") || urlCategoryShortName.equalsIgnoreCase("new-products") || urlCategoryShortName.startsWith("vip-") || if_From_DeepLink ||
                (null != searchSource && searchSource.equalsIgnoreCase("SearchDeals"))) {
            productUrl = Constants.URL_PRODUCT_DETAIL + "/" + cityShortCode + "/";
        } else {
            if (urlCategoryShortName.equalsIgnoreCase("gift-finder")) {
                productUrl = Constants.URL_PRODUCT_DETAIL + "/national-deal/";
            } else {
                productUrl = getDealDetailUrl(urlCategoryShortName, dealPath);
                // An empty result, or one pointing into "/guides/", falls back to the city prefix,
                // so the request never goes to a guides path.
                if (TextUtils.isEmpty(productUrl) || (!TextUtils.isEmpty(productUrl) && productUrl.contains("/guides/"))) {
                    productUrl = Constants.URL_PRODUCT_DETAIL + "/" + cityShortCode + "/";
                }
            }
        }
        return productUrl;
    }

    /**
     * A non-empty dealPath wins and becomes URL_PRODUCT_DETAIL + dealPath + "/". Otherwise the
     * category's URL is looked up and rewritten. That lookup yields "" when the category is
     * unknown, and the caller then switches to the city prefix.
     */
    private String getDealDetailUrl(String urlCategoryShortName, String dealPath) {
        String productUrl;

        if (!TextUtils.isEmpty(dealPath)) {

            productUrl = Constants.URL_PRODUCT_DETAIL + dealPath + "/";
        } else
            productUrl = getPageDetailCategoryUrl(getCategoryUrl(urlCategoryShortName));

        return productUrl;
    }

    /**
     * Rewrites a category URL into a product-detail prefix. Example: "/deals/shop" becomes
     * "/deals/national-deal", then URL_PRODUCT_DETAIL + "/national-deal", and finally gets a
     * trailing "/". String.replace substitutes every occurrence of the target, not only the first.
     */
    private String getPageDetailCategoryUrl(String categoriesUrl) {
        if (!TextUtils.isEmpty(categoriesUrl)) {
            if (categoriesUrl.contains("/shop")) {
                categoriesUrl = categoriesUrl.replace("shop", "national-deal");
            }
            // Only when Constants.TTD is 1 are travel category paths renamed to escape.
            if(1==Constants.TTD){
                if(categoriesUrl.contains("/travel/") || categoriesUrl.endsWith("/travel")){
                    categoriesUrl = categoriesUrl.replace("/travel", "/escape");
                }
            }
            String urlProductDetail = Constants.URL_PRODUCT_DETAIL;
            if (categoriesUrl.contains("/deals/")) {
                categoriesUrl = categoriesUrl.replace("/deals", urlProductDetail);
            } else if (categoriesUrl.contains("/deal/")) {
                categoriesUrl = categoriesUrl.replace("/deal", urlProductDetail);
            } else {
                // A URL that has neither "/deals/" nor "/deal/" is prefixed with
                // URL_PRODUCT_DETAIL instead of having a segment replaced.
                categoriesUrl = urlProductDetail + categoriesUrl;
            }
        }
        // Returns "" for an empty input so the caller can detect it and fall back. Otherwise it
        // appends "/", so that dealId can be joined on directly.
        return TextUtils.isEmpty(categoriesUrl) ? "" : categoriesUrl + "/";
    }

    /**
     * Linear scan of the cached categories that returns the URL of the first entry whose short
     * name matches exactly. The match is case-sensitive, unlike the equalsIgnoreCase checks in
     * getCategoryName. Returns "" if the list is null, empty or has no match.
     */
    private String getCategoryUrl(String urlCategoryShortName) {
        List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
        if (null != categoriesList && !categoriesList.isEmpty()) {
            for (int index = 0; index < categoriesList.size(); index++) {
                if (null != categoriesList.get(index) && null != categoriesList.get(index).getShortName() && categoriesList.get(index).getShortName().equals(urlCategoryShortName)) {
                    return categoriesList.get(index).getUrl();
                }
            }
        }
        return "";
    }


    /**
     * The parameter shadows the field of the same name, so the callbacks write into the caller's
     * holder: the Reassurance on success, null on failure. The request id is 100041.
     */
    public void onExecuteReassuranceApiTask(Deal deal, Activity activity, MutableLiveData<Reassurance> reassuranceMutableLiveData) {
        new ReassuranceAPI().executeReassuranceApiTask(deal.getDealId(), 100041, reassuranceMutableLiveData, activity, new ResponseListener() {
            @Override
            public void onSuccess(Object response, Object url, int requestId) {
                reassuranceMutableLiveData.setValue((Reassurance) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestId) {
                reassuranceMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * Fetches lead products for the deal using only the standard headers. A failure stores an
     * empty BcorLeadProductsResponse, so observers get a non-null object in both cases.
     */
    public MutableLiveData<BcorLeadProductsResponse> onExecuteLeadProductsBcorTask(Deal deal, Activity activity) {
        final String urlDealDetail = Utils.getBaseUrl(activity) + "/lead-products/deal/" + deal.getDealId();
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object response, Object url, int requestId) {
                mutableBcorLeadProducts.setValue((BcorLeadProductsResponse) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestId) {
                mutableBcorLeadProducts.setValue(new BcorLeadProductsResponse());
            }
        });
        Map<String, String> headerMap = Utils.getStandardHeaders(activity, false);
        HashMap<String, String> authTokenHeader = new HashMap<String, String>(headerMap);
        final int requestId = 1000104;
        serverCommunicator.makeGetRequest(urlDealDetail, activity, authTokenHeader, requestId, BcorLeadProductsResponse.class);

        return mutableBcorLeadProducts;
    }

    public MutableLiveData<PaymentInstrumentResponse> onExecutePaymentInstrumentTask(Context context) {
        // The cast throws ClassCastException if the context is not an Activity, and nothing here
        // catches it.
        Activity activity = (Activity) context;
        // The base URL comes from ConstantsOld rather than Utils, unlike the other requests in
        // this class.
        String paymentAddOnUrl = ConstantsOld.getBaseUrl(context) + ConstantsOld.URL_PAYMENT_ADDON;
        ServerCommunicator serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
            @Override
            public void onSuccess(Object response, Object url, int requestId) {
                mutableVVEPaymentResponse.setValue((PaymentInstrumentResponse) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestId) {
                mutableVVEPaymentResponse.setValue(new PaymentInstrumentResponse());
            }
        });

        Map<String, String> headerMap = Utils.getStandardHeaders(activity, false);
        HashMap<String, String> authTokenHeader = new HashMap<String, String>(headerMap);
        authTokenHeader.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
        authTokenHeader.put("webapp", "false");
        authTokenHeader.put("request-origin-app", "PP");
        authTokenHeader.put("alt_payment_methods", "GOOGLE_PAY");
        // A WebView is created only to read its default user-agent string, and Android requires
        // that construction to happen on the UI thread.
        authTokenHeader.put("user-agent", new WebView(activity).getSettings().getUserAgentString());
        authTokenHeader.put("app-platform", "android");
        authTokenHeader.put("version", "v1.1");
        // The express-checkout header is sent only when the static token is non-null and
        // non-empty.
        if (null != Utils.expressCheckoutAccessToken && !Utils.expressCheckoutAccessToken.isEmpty()) {
            authTokenHeader.put("x-expressbuy-auth", Utils.expressCheckoutAccessToken);
        }
        final int requestId = 1000106;
        serverCommunicator.makeGetRequest(paymentAddOnUrl, activity, authTokenHeader, requestId, PaymentInstrumentResponse.class);

        return mutableVVEPaymentResponse;
    }

    /**
     * Same flow as onExecuteReassuranceApiTask, but for a complementary deal. Its numeric id is
     * converted with String.valueOf, and the request id is 100110.
     */
    public void onExecuteCDReassuranceApiTask(ComplementaryDeals mComplementaryDeal, Activity activity, MutableLiveData<Reassurance> reassuranceMutableLiveData) {
        new ReassuranceAPI().executeReassuranceApiTask(String.valueOf(mComplementaryDeal.getId()), 100110, reassuranceMutableLiveData, activity, new ResponseListener() {
            @Override
            public void onSuccess(Object response, Object url, int requestId) {
                reassuranceMutableLiveData.setValue((Reassurance) response);
            }

            @Override
            public void onFailure(VolleyError error, int requestId) {
                reassuranceMutableLiveData.setValue(null);

            }
        });
    }

    /**
     * Fire-and-forget POST of a deep-link location-mismatch event to base URL + "/log". Both
     * listener methods are empty, and any exception, including JSONException from put, is
     * discarded without logging.
     */
    public void submitMismatchSplunk(String dealId, Activity activity) {
        try {

            ServerCommunicator serverCommunicator;

            serverCommunicator = new ServerCommunicator(activity, new ResponseListener() {
                @Override
                public void onSuccess(Object response, Object url, int requestId) {

                }

                @Override
                public void onFailure(VolleyError error, int requestId) {

                }
            });

            JSONObject jsonObject = new JSONObject();

            String cityShortCode = Utils.getSelectedLocation(activity).getShortName();

            jsonObject.put("mobile-platform", "Android");
            jsonObject.put("dealId", dealId);
            jsonObject.put("appVersion", "21.0");
            jsonObject.put("location", cityShortCode);
            // When there is no auth token, the customerToken key is left out of the payload.
            if (null != Utils.getCustomerAuthToken(activity))
                jsonObject.put("customerToken", Utils.getCustomerAuthToken(activity));
            // The brand field is "thingstodo" when Constants.TTD is 1 and "wowcher" otherwise.
            jsonObject.put("brand", (1==Constants.TTD)?"thingstodo":"wowcher");
            jsonObject.put("dateTime", Utils.getTodayDateForSplunkLogs());

            jsonObject.put("logType", "apps");
            jsonObject.put("event", "MOBILE_DEEPLINK_MISMATCH_LOG");
            jsonObject.put("Message", "APP_DEEPLINK_MISMATCH_LOG Deeplink-Dealid = " + dealId + " and selected location in app is " + cityShortCode);

            serverCommunicator.makePostRequest(Utils.getBaseUrl(activity) + "/log", activity, jsonObject,
                    Utils.getStandardHeaders(activity, false), 100083, PayResponse.class);

        } catch (Exception e) {

        }
    }

}
