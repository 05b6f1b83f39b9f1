/*
 * Holds the complementary deal being shown and turns its terms and description into styled HTML
 * documents for display. It also passes reassurance and payment-instrument requests through to a
 * DealDetailRepository created with the view model. Both HTML builders read mSelectedDeal without
 * a null check, so setSelectedDeal must run first. Reassurance results go through the shared
 * reassuranceMutableLiveData field, which is handed to the repository. Payment-instrument results
 * come back as whatever LiveData the repository returns. trimSpacesInHrefTag does not use the
 * selected deal and rewrites link targets in any HTML string given to it.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.async.GetYourOrderTask;
import com.caldetec.wowcher.model.reassurance.Reassurance;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.dealdetail.repository.DealDetailRepository;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComplementaryDealDetailViewModel extends ViewModel {

    /**
     * The same instance is created once and handed to the repository on every
     * getCDReassuranceApiData call, unlike paymentInstrumentDataRes, which is swapped on each
     * request.
     */
    public MutableLiveData<Reassurance> reassuranceMutableLiveData =new MutableLiveData<>();
    private ArrayList<ComplementaryDeals> mDealsList = new ArrayList<>();
    private ComplementaryDeals mSelectedDeal = null;
    private boolean isYourOrderExecuting;
    private String postagePrice,currencySymbol;
    private GetYourOrderTask mGetYourOrderTaskAuto;
    /**
     * Null until getPaymentInstrumentDataRes runs; each call replaces it with the LiveData the
     * repository returns.
     */
    public MutableLiveData<PaymentInstrumentResponse> paymentInstrumentDataRes;

    /**
     * Starts at 0 and is changed only through setPageCount; nothing in this class reads it.
     */
    private int pageCount = 0;

    private DealDetailRepository dealDetailRepository;

    public ComplementaryDealDetailViewModel() {
        dealDetailRepository=new DealDetailRepository();
    }

    public String getPostagePrice() {

        return postagePrice;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    /**
     * Uses the deal passed in, not the stored mSelectedDeal, so the two can differ.
     */
    public void getCDReassuranceApiData(ComplementaryDeals mSelectedDeal, Activity mActivity){
        dealDetailRepository.onExecuteCDReassuranceApiTask(mSelectedDeal,mActivity,reassuranceMutableLiveData);
    }

    /**
     * Returns a fresh LiveData from the repository on each call, so callers must observe the
     * returned instance rather than an earlier one.
     */
    public MutableLiveData<PaymentInstrumentResponse> getPaymentInstrumentDataRes(Activity mActivity)
    {
        paymentInstrumentDataRes=dealDetailRepository.onExecutePaymentInstrumentTask(mActivity);
        return paymentInstrumentDataRes;
    }

    /**
     * False when no deal is selected; otherwise the wishlist lookup is made by the selected deal's
     * id.
     */
    public boolean isDealWishlisted(Context context) {
        return mSelectedDeal != null && WishlistController.getInstance(context).isWishlistedDeal(mSelectedDeal.getId());
    }

    public ComplementaryDeals getSelectedDeal() {
        return mSelectedDeal;
    }

    public void setSelectedDeal(ComplementaryDeals selectedDeal) {
        mSelectedDeal = selectedDeal;
    }

    /**
     * Appends each term followed by a newline, then wraps the result in a page that declares the
     * OpenSansRegular face from app assets at 16px. For example, terms ["A", "B"] give a body of
     * "A\nB\n".
     */
    public String applyFontFamilyAndSizeToFinePrint() {
        String descHtml = "";
        for (String term : mSelectedDeal.getTerms()) {
            descHtml = descHtml + term + "\n";
        }
        descHtml = "<html><head><style>" +
                "@font-face {" +
                "font-family: OpenSansRegular;" +
                "src: url(\"file:///android_asset/font/open-sans.regular.ttf\")" +
                "}" +
                "body {" +
                "font-family: 'OpenSansRegular';" +
                "font-size: 16px;" +
                "}" +
                "</style></head><body>" + descHtml + "</body></html>";
        return descHtml;
    }

    /**
     * Descriptions that carry their own style block are edited and returned without the outer page
     * wrapper. Other descriptions get their iframe widths fitted to the screen and are then
     * wrapped. Any exception on either path falls back to the raw description, which is then
     * wrapped.
     */
    public String applyFontFamilyAndSizeToFullDetails(Context context) {
        String descHtml = "";
        try {
            if(mSelectedDeal.getDescription().contains("<style")){
                // The description carries its own stylesheet, so its font and size are replaced in place
                String cssStyle=mSelectedDeal.getDescription().substring(mSelectedDeal.getDescription().indexOf("<style type='text/css'>"),mSelectedDeal.getDescription().indexOf("a"));
                // Captures the font-family value, including its leading colon, up to the first
                // semicolon. For example, "{font-family: Arial; font-size:12px}</style>" gives ":
                // Arial".
                String cssStyleFontValue=mSelectedDeal.getDescription().substring(mSelectedDeal.getDescription().indexOf("{font-family:"),mSelectedDeal.getDescription().indexOf("</style>"));
                cssStyleFontValue=cssStyleFontValue.substring(cssStyleFontValue.indexOf(":"),cssStyleFontValue.indexOf(";"));
                // Captures the font-size value the same way, so "font-size:12px;" gives ": 12px",
                // which is later replaced by ": 16px".
                String cssStyleSizeValue=mSelectedDeal.getDescription().substring(mSelectedDeal.getDescription().indexOf("font-size:"),mSelectedDeal.getDescription().indexOf("</style>"));
                cssStyleSizeValue=cssStyleSizeValue.substring(cssStyleSizeValue.indexOf(":"),cssStyleSizeValue.indexOf(";"));
                // Swaps the captured start of the description's style block for one that declares
                // the OpenSansRegular face from app assets.
                descHtml = mSelectedDeal.getDescription().replace(cssStyle, "<style type=\"text/css\">" +
                        "@font-face {" +
                        "font-family: OpenSansRegular;" +
                        "src: url(\"file:///android_asset/font/open-sans.regular.ttf\")" +
                        "}");
                // String.replace swaps every occurrence of the captured text, not only the one
                // inside the style block.
                descHtml = descHtml.replace(cssStyleFontValue,context.getResources().getString(R.string.font_style));
                descHtml = descHtml.replace(cssStyleSizeValue,": 16px");
                // Returning here skips the outer page wrapper applied below.
                return descHtml;

            }else {
                // Iframes are sized 50dp narrower than the screen; for example, a 400dp-wide
                // screen gives them 350.
                float screenWidthInDp = Utils.convertPxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
                descHtml = Utils.changeIframeWidth(mSelectedDeal.getDescription(), screenWidthInDp - 50);
            }
        } catch (Exception e) {
            // Falls back to the unmodified description, which still gets wrapped below.
            descHtml = mSelectedDeal.getDescription();
        }
        descHtml = "<html><head><style>" +
                "@font-face {" +
                "font-family: OpenSansRegular;" +
                "src: url(\"file:///android_asset/font/open-sans.regular.ttf\")" +
                "}" +
                "body {" +
                "font-family: 'OpenSansRegular';" +
                "font-size: 16px;" +
                "}" +
                "</style></head><body>" + descHtml + "</body></html>";
        return descHtml;
    }

    /**
     * Trims spaces from each anchor's href target and prefixes relative targets with
     * Constants.WOWCHER_BASE_URL; absolute http or https targets are only trimmed. The "href ="
     * spelling is rewritten as "href=". For example, href=" /deals" becomes href="" followed by
     * the base URL and "/deals". If "href =" appears anywhere in the string, only that spelling is
     * matched.
     */
    public String trimSpacesInHrefTag(String descHtml) {
        String hrefString = "<a[^>]+href=\"(.*?)\"[^>]*>";
        Pattern pattern;
        String hrefAttr = "href=";
        if (descHtml.contains("href =")) {
            pattern = Pattern.compile("<a[^>]+href\\s=\"(.*?)\"[^>]*>");
            hrefAttr = "href =";
        } else {
            pattern = Pattern.compile(hrefString);
        }
        Matcher matcher = pattern.matcher(descHtml);
        // The matcher scans the original text, and each replace rewrites every identical
        // occurrence of the tag at once.
        while (matcher.find()) {
            String hrefTag = hrefAttr + "\"" + matcher.group(1) + "\"";
            if (!matcher.group(1).trim().startsWith("http://") && !matcher.group(1).trim().startsWith("https://")) {
                String data = Constants.WOWCHER_BASE_URL + matcher.group(1).trim();
                descHtml = descHtml.replace(hrefTag, "href=" + "\"" + data + "\"");
            } else {
                descHtml = descHtml.replace(hrefTag, "href=" + "\"" + matcher.group(1).trim() + "\"");
            }
        }
        return descHtml;
    }
}
