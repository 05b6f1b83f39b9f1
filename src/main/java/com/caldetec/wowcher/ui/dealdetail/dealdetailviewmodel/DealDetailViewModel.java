/*
 * Holds the selected deal for a deal-detail screen and sends its network work through a
 * DealDetailRepository. The deal-detail, payment-instrument and lead-product fetches store and
 * return whichever LiveData the repository hands back. Reassurance and reviews are instead posted
 * into LiveData fields created once and passed to the repository. getDealsData sets the selected
 * deal and currency symbol, but only when the result is already present on return. The wishlist
 * check, HTML builders, tracking and timer read that selected deal, so it must be set first by
 * getDealsData or setSelectedDeal.
 */
package com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.async.DealAnalyticsTask;
import com.caldetec.wowcher.async.GetYourOrderTask;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.DealReviews;
import com.caldetec.wowcher.model.reassurance.Reassurance;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.BrowseAbandonTimerTask;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.DealHits;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DealDetailViewModel extends ViewModel {
    private com.caldetec.wowcher.ui.dealdetail.repository.DealDetailRepository dealDetailRepository;
    /**
     * Replaced on each getDealsData call, so observers must attach to the instance that call
     * returns.
     */
    public MutableLiveData<DealDetailResponseModel> dealDetailResponseData;
    public MutableLiveData<PaymentInstrumentResponse> paymentInstrumentDataRes;

    private GetYourOrderTask mGetYourOrderTaskAuto;
    private ArrayList<Deal> mDealsList = new ArrayList<Deal>();
    private Deal mSelectedDeal = null;
    private boolean isYourOrderExecuting;
    private int pageCount = 0;
    private String currencySymbol, postagePrice;
    private MutableLiveData<BcorLeadProductsResponse> bcorLeadProductsResponseMutableLiveData;
    /**
     * Created once and passed into every reassurance fetch, so an observer attached once sees each
     * later result.
     */
    public MutableLiveData<Reassurance> reassuranceMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<DealReviews> dealReviewsMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Deal> mDeal;

    public String getPostagePrice() {
        return postagePrice;
    }

    public DealDetailViewModel() {
        dealDetailRepository = new com.caldetec.wowcher.ui.dealdetail.repository.DealDetailRepository();
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Acts on the LiveData from the most recent getDealsData call, so that call must come first.
     */
    public void removeObserver(NewDealDetailFragment fragment){
        dealDetailResponseData.removeObservers(fragment.getViewLifecycleOwner());
    }


    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * The current pageCount is passed to the repository, so set it with setPageCount before
     * paging. The selected deal and currency symbol are updated only if the returned LiveData
     * already holds a main deal. If the value arrives later, the caller must set the selected deal
     * itself.
     */
    public MutableLiveData<DealDetailResponseModel> getDealsData(String dealId, String callCategory, String filterDescription, String subCategoryTag, boolean isShowProgress, Activity activity) {
        dealDetailResponseData = dealDetailRepository.executeDealDetailTask(dealId, callCategory, filterDescription, subCategoryTag, pageCount, isShowProgress, activity);
        if (dealDetailResponseData != null && dealDetailResponseData.getValue() != null && dealDetailResponseData.getValue().getMainDeal() != null) {
            setSelectedDeal(dealDetailResponseData.getValue().getMainDeal());
            currencySymbol = Utils.getCurrencyType(mSelectedDeal.getCurrency(activity), activity);
        }
        return dealDetailResponseData;
    }

    public void getReassuranceApiData(Deal selectedDeal,Activity activity) {
        dealDetailRepository.onExecuteReassuranceApiTask(selectedDeal,activity,reassuranceMutableLiveData);
    }

    /**
     * Each call replaces the stored LiveData with a new one from the repository.
     */
    public MutableLiveData<PaymentInstrumentResponse> getPaymentInstrumentDataRes(Activity activity) {
        paymentInstrumentDataRes = dealDetailRepository.onExecutePaymentInstrumentTask(activity);
        return paymentInstrumentDataRes;
    }

    public MutableLiveData<BcorLeadProductsResponse> getBcorLeadProducts(Deal mainDeal, Activity activity) {
        bcorLeadProductsResponseMutableLiveData = dealDetailRepository.onExecuteLeadProductsBcorTask(mainDeal, activity);
        return bcorLeadProductsResponseMutableLiveData;
    }

    /**
     * Starts the shared browse-abandon timer for the current selected deal, which may still be
     * null.
     */
    public void executeTimerTask(Activity activity, boolean paxEnabled) {
        BrowseAbandonTimerTask.getInstance().startTimer(mSelectedDeal, activity, paxEnabled);
    }

    /**
     * Returns false when no deal is selected, and otherwise looks up the wishlist by the deal id
     * parsed as an int.
     */
    public boolean isDealWishlisted(Context context) {
        return mSelectedDeal != null && WishlistController.getInstance(context).isWishlistedDeal(Integer.parseInt(mSelectedDeal.getDealId()));
    }

    public Deal getSelectedDeal() {
        return mSelectedDeal;
    }

    public void setSelectedDeal(Deal selectedDeal) {
        this.mSelectedDeal = selectedDeal;
    }

    /**
     * Joins the terms with a newline after each, so ["A","B"] gives "A\nB\n". That text is then
     * wrapped in an HTML page that loads the bundled Open Sans font at 16px. Needs a selected
     * deal.
     */
    public String applyFontFamilyAndSizeToFinePrint() {
        String substring = "";
        for (String term : mSelectedDeal.getTerms()) {
            substring += term + "\n";
        }
        String content = "<html><head><style>@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}body {font-family: 'OpenSansRegular';font-size: 16px;}</style></head><body>" + substring + "</body></html>";
        return content;
    }

    /**
     * Uses the VIP description only when VIP hub config is on, the stored isVipUserPrefs flag is
     * true, the deal allows VIP discount and a VIP description exists. Otherwise the plain
     * description is used. Both branches apply the same rewrite.
     */
    public String applyFontFamilyAndSizeToFullDetails(Context context) {
        String descriptionContent;
        if (Utils.configVipHub && Prefs.getPreferences(context, "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipDescription() != null) {
            try {
                if (mSelectedDeal.getVipDescription().contains("<style")) {
                    // The span from the style opening tag to the first "a" is swapped for an
                    // @font-face rule. If an indexOf misses and gives -1, substring throws and the
                    // catch keeps the raw text.
                    String styleTag = mSelectedDeal.getVipDescription().substring(mSelectedDeal.getVipDescription().indexOf("<style type='text/css'>"), mSelectedDeal.getVipDescription().indexOf("a"));
                    String fontFamilySubString = mSelectedDeal.getVipDescription().substring(mSelectedDeal.getVipDescription().indexOf("{font-family:"), mSelectedDeal.getVipDescription().indexOf("</style>"));
                    // The value runs from the colon up to the semicolon and includes the colon,
                    // e.g. ": Arial". The replacement string therefore has to supply its own
                    // separator, as ": 16px" does.
                    String fontFamilyValue = fontFamilySubString.substring(fontFamilySubString.indexOf(":"), fontFamilySubString.indexOf(";"));
                    String fontSizeSubString = mSelectedDeal.getVipDescription().substring(mSelectedDeal.getVipDescription().indexOf("font-size:"), mSelectedDeal.getVipDescription().indexOf("</style>"));
                    String fontSizeValue = fontSizeSubString.substring(fontSizeSubString.indexOf(":"), fontSizeSubString.indexOf(";"));
                    // String.replace changes every occurrence, so the same value elsewhere in the
                    // description is rewritten too.
                    descriptionContent = mSelectedDeal.getVipDescription().replace(styleTag, "<style type=\"text/css\">@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}");
                    descriptionContent = descriptionContent.replace(fontFamilyValue, context.getResources().getString(R.string.font_style));
                    descriptionContent = descriptionContent.replace(fontSizeValue, ": 16px");
                    // Styled descriptions are returned without the html wrapper
                    return descriptionContent;
                } else {
                    // Iframes are sized to the screen width converted by Utils.convertPxToDp, less
                    // 50. For example, a converted width of 360 gives 310.
                    float max_width = Utils.convertPxToDp(context, context.getResources().getDisplayMetrics().widthPixels) - 50;
                    descriptionContent = Utils.changeIframeWidth(mSelectedDeal.getVipDescription(), max_width);
                }
            } catch (Exception e) {
                // Any failure in parsing falls back to the unmodified text, which is still wrapped
                // in the HTML page below.
                descriptionContent = mSelectedDeal.getVipDescription();
            }
        } else {
            try {
                if (mSelectedDeal.getDescription().contains("<style")) {
                    String styleTag = mSelectedDeal.getDescription().substring(mSelectedDeal.getDescription().indexOf("<style type='text/css'>"), mSelectedDeal.getDescription().indexOf("a"));
                    String fontFamilSubString = mSelectedDeal.getDescription().substring(mSelectedDeal.getDescription().indexOf("{font-family:"), mSelectedDeal.getDescription().indexOf("</style>"));
                    String fontFamilyValue = fontFamilSubString.substring(fontFamilSubString.indexOf(":"), fontFamilSubString.indexOf(";"));
                    String fontSizeSubString = mSelectedDeal.getDescription().substring(mSelectedDeal.getDescription().indexOf("font-size:"), mSelectedDeal.getDescription().indexOf("</style>"));
                    String fontSizeValue = fontSizeSubString.substring(fontSizeSubString.indexOf(":"), fontSizeSubString.indexOf(";"));
                    descriptionContent = mSelectedDeal.getDescription().replace(styleTag, "<style type=\"text/css\">@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}");
                    descriptionContent = descriptionContent.replace(fontFamilyValue, context.getResources().getString(R.string.font_style));
                    descriptionContent = descriptionContent.replace(fontSizeValue, ": 16px");
                    // Styled descriptions are returned without the html wrapper
                    return descriptionContent;
                } else {
                    float max_width = Utils.convertPxToDp(context, context.getResources().getDisplayMetrics().widthPixels) - 50;
                    descriptionContent = Utils.changeIframeWidth(mSelectedDeal.getDescription(), max_width);
                }
            } catch (Exception e) {
                descriptionContent = mSelectedDeal.getDescription();
            }
        }
        // Only unstyled or fallback descriptions reach this point; styled ones returned early.
        descriptionContent = "<html><head><style>@font-face {font-family: OpenSansRegular;src: url(\"file:///android_asset/font/open-sans.regular.ttf\")}body {font-family: 'OpenSansRegular';font-size: 16px;}</style></head><body>" + descriptionContent + "</body></html>";
        return descriptionContent;
    }

    /**
     * Tracks the deal view with Firebase analytics, MMP tracking, deal hits, recent deals
     * and Omniture upon load of page.
     */
    public void updateDealViewsTracking(Activity context) {
        // Does nothing until a deal is selected, so call it after the deal data has loaded.
        if (mSelectedDeal != null) {
            // Track Deal views information

            Bundle bundle = new Bundle();
            bundle.putString("deal_id", mSelectedDeal.getDealId());
            // The location short name is read from the currently selected location, which must
            // exist.
            bundle.putString("deal_location", Utils.getSelectedLocation(context).getShortName());
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

            // MMP tracking events
            MMPTrackingHelper.trackProductView(context, mSelectedDeal);
            DealHits.updateDealViewsFromDealDetail(context, mSelectedDeal.getDealId());
            // Add deal to recent deals list.
            HorizontalScrollDealsViewController.getInstance(context).updateRecentDealsList(Integer.valueOf(mSelectedDeal.getDealId()));

            String location = Utils.getSelectedLocation(context).getShortName();
            String category = mSelectedDeal.getCategory().getShortName();
            // Passes the current tab and the subcategory title as they are at call time, so
            // tracking reflects whatever was last set there.
            OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(context, mSelectedDeal, "deal details", Utils.selectedTab, location, category, CategoriesDealUtility.subCategoryTitle);

        }

    }

    /**
     * Skipped entirely without a network connection. The context is cast to Activity for the UI
     * bridge, so callers must pass an Activity.
     */
    public void executeDealAnalyticsTask(Context context, String dealId) {
        if (NetworkManager.isNetworkAvailable(context)) {
            String userAgent = System.getProperty("http.agent"); // getting user Agent

            userAgent = Uri.encode(userAgent, "UTF-8");  // URL-encoding user agent
            System.out.println("DD user agent " + userAgent);
            // A new task is built per call because an AsyncTask instance can execute only once.
            DealAnalyticsTask dealAnalyticsTask = new DealAnalyticsTask();
            dealAnalyticsTask.setUiBridge((Activity) context);
            /*Run the network call on the thread pool so it can run in parallel with other asyncTasks*/
            dealAnalyticsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ConstantsOld.URL_DEAL_ANALYTICS_LISTING + dealId + "?locationSite=" + Utils.getSelectedLocation(context.getApplicationContext()).getShortName() + "&userAgent=Android");

        }
    }

    // Prefixes relative hrefs with the base URL and trims whitespace around absolute ones
    public String trimSpacesInHrefTag(String mDescription) {
        Pattern PATTERN_TAG;
        String hrefAttr;

        // The pattern is picked by whether "href =" occurs anywhere. That pattern is then used for
        // every link, so a description mixing both spellings only gets the matching form
        // rewritten.
        if (mDescription.contains("href =")) {
            PATTERN_TAG = Pattern
                    .compile("<a[^>]+href\\s=\"(.*?)\"[^>]*>");
            hrefAttr = "href =\"";
        } else {
            PATTERN_TAG = Pattern
                    .compile("<a[^>]+href=\"(.*?)\"[^>]*>");
            hrefAttr = "href=\"";
        }

        // The matcher stays bound to the original string, so reassigning mDescription in the loop
        // does not disturb matching.
        Matcher matcherTag = PATTERN_TAG.matcher(mDescription);
        while (matcherTag.find()) {
            String href = matcherTag.group(1); // href

            if (!href.trim().startsWith("http://") && !href.trim().startsWith("https://")) {
                // A relative link such as href=" /deals/x " becomes href="<base URL>/deals/x". An
                // absolute one only loses surrounding spaces. Both come out as href=" with no
                // space before the equals sign.
                String appended_url = Constants.WOWCHER_BASE_URL + href.trim();

                mDescription = mDescription.replace(hrefAttr + href + "\"", "href=\"" + appended_url + "\"");
            } else {
                mDescription = mDescription.replace(hrefAttr + href + "\"", "href=\"" + href.trim() + "\"");
            }
        }
        return mDescription;
    }

    /**
     * Hands the log text to the repository, which does the submission.
     */
    public void submitMismatchSplunk(String mismatchLog, Activity activity) {
          dealDetailRepository.submitMismatchSplunk(mismatchLog, activity);
    }

    /**
     * Results are posted into the shared dealReviewsMutableLiveData rather than returned, so
     * observe that field before calling.
     */
    public void getDealReviews(Activity activity, String dealId, String demo,
                               boolean ofQuestion_answer, int page, int pageSize, String showing_specific_reviews) {
        dealDetailRepository.executeGetDealReviews(activity,  dealId, demo,
                ofQuestion_answer,page,pageSize,showing_specific_reviews,dealReviewsMutableLiveData);
    }
}
