/*
 * Turns an incoming app link URL into an Intent aimed at SplashActivity, or into a plain Intent,
 * that says which screen to open. openCanonicalUrl decodes the URL and may set the shared location
 * field from the link's host. It records any promocode and then dispatches on the first path
 * segment to one of the private redirect helpers. Each helper passes its Intent to the
 * ApplinkCallBack when one is set; otherwise it starts the activity itself on ctContext. The
 * location field is written before the helpers run and read by them.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.ui.ParseDeepLinkingActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SplashActivity;
import com.caldetec.wowcher.ui.WowcherActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

public class AppLinkHandler {

    /**
     * Without a callback, this must be a ParseDeepLinkingActivity, because redirectToSplash casts
     * it to that type.
     */
    private Context ctContext;
    /**
     * When null, the helpers start their Intent on ctContext; when set, they hand the Intent to it
     * instead.
     */
    private ApplinkCallBack applinkCallBack;
    /**
     * Holds the location override for the link being handled. It is reset to empty on each
     * openCanonicalUrl call, may be set from the host, and is sent as the "Location" extra by
     * openApplinkPage and openSearchLinkUrl.
     */
    private String location;

    public AppLinkHandler(Context ctContext) {
        this.ctContext = ctContext;
    }

    public void setAppLinkCallBack(ApplinkCallBack applinkCallBack) {
        this.applinkCallBack = applinkCallBack;
    }

    /**
     * Routing only accepts the two app-link hosts and the web host; the secure hosts allow only
     * "checkout" and "myaccount", and anything else goes to the splash redirect. Any exception
     * thrown along the way is printed and swallowed, so a bad link opens nothing.
     */
    public void openCanonicalUrl(final String tilesUrl) {

        try {

            // Clears any location left by an earlier link, so one link's host override never leaks
            // into the next.
            this.location = "";
            // The percent-decoded URL is used for segments, location and query parameters, but the
            // host checks below still test the raw tilesUrl.
            String url = decodeDataUri(tilesUrl);
            WowcherActivity.isDailyEmailShown = true; // Make daily email shown always true.

            //Checking conditions for location
            checkForLocationUpdateFromApplinks(url);

            Uri uri = Uri.parse(url);
            List<String> segments = uri.getPathSegments();

            Log.i("TilesLink",tilesUrl);

            // A link with no path, such as just the host, has no first segment to route on.
            if (segments == null || segments.isEmpty() || TextUtils.isEmpty(segments.get(0)))
            {
                redirectToSplash();
                return;
            }

            //Check URL for PromoCode
            checkAppLinkContainsPromocode(url);

            if (startsWithHost(tilesUrl, ctContext.getResources().getString(R.string.applink_scheme_url) + "://" + ctContext.getResources().getString(R.string.applink_host_url))
                    || startsWithHost(tilesUrl, ctContext.getResources().getString(R.string.applink_scheme_url) + "://" + ctContext.getResources().getString(R.string.applink_host_url_ie))
                    || startsWithHost(tilesUrl, "https://www.wowcher.co.uk"))
            {

                String firstSegment = segments.get(0);
                switch (firstSegment) {
                    case  "recommended-for-you":
                        openApplinkPage("CategoryName", "recommended-for-you");
                        break;
                    case "recently-viewed":
                        openApplinkPage("CategoryName", "recently-viewed");
                        break;
                    case "deals":
                        openCategoryApplink(segments);
                        break;
                    case "email-deals":
                    case "deal":
                        // isEvergreen starts the evergreen screen itself when the URL holds "/e/",
                        // so openDealLinkUrl runs only when it returns false.
                        if(!isEvergreen(segments,url)) {
                            openDealLinkUrl(segments);
                        }
                        break;
                    case "search":
                        openSearchLinkUrl(url);
                        break;
                    case "myaccount":
                        redirectToMyVouchers(segments);
                        break;
                    case "checkout":
                        redirectToCheckout(segments);
                        break;
                    case "guides":
                        redirectToGhostGuide(tilesUrl,false);
                        break;
                    case "early-bird":
                        redirectToGhostGuide(tilesUrl,true);
                        break;
                    default:
                        redirectToSplash();
                }

            } else if (tilesUrl.startsWith(ctContext.getResources().getString(R.string.applink_scheme_url) + "://" + ctContext.getResources().getString(R.string.applink_secure_host_url))
                    || tilesUrl.startsWith(ctContext.getResources().getString(R.string.applink_scheme_url) + "://" + ctContext.getResources().getString(R.string.applink_secure_host_url_ie))) {

                String firstSegment = segments.get(0);
                switch (firstSegment) {
                    case "checkout":
                        redirectToCheckout(segments);
                        break;
                    case "myaccount":
                        redirectToMyVouchers(segments);
                        break;
                    default:
                        redirectToSplash();
                }
            } else {
                redirectToSplash();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Whether url starts with prefix and the host ends right there. */
    private boolean startsWithHost(String url, String prefix) {
        if (!url.startsWith(prefix))
            return false;
        // A URL that equals the prefix exactly has nothing after the host, so it counts as a
        // match.
        if (url.length() == prefix.length())
            return true;
        char next = url.charAt(prefix.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * Returns true only after it has started SplashActivity with the last segment as "EVER_GREEN".
     * For "/deal/e/123" the value is "123". This path skips applinkCallBack, and any exception
     * makes it return false.
     */
    private boolean isEvergreen(List<String> segments,String applinkUrl)
    {
        try
        {
            if(applinkUrl.contains("/e/"))
            {
                if(segments.size()>1 && !TextUtils.isEmpty(segments.get(segments.size()-1)))
                {
                    String dealId=segments.get(segments.size()-1);
                    Intent intent = new Intent(ctContext, SplashActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("EVER_GREEN", dealId);

                    ctContext.startActivity(intent);
                    return true;
                }
            }

        }catch (Exception ignored){}

        return false;
    }

    private void redirectToCheckout(List<String> segments) {
        // For "/checkout/abc" the BasketID is "abc"; for "/checkout" it is the empty string, but
        // the extra is still set.
        String idFromLink = (segments.size()>1 && !TextUtils.isEmpty(segments.get(1)))?segments.get(1):"";
        openApplinkPage("BasketID", idFromLink);
    }

    private void redirectToMyVouchers(List<String> segments) {

        // Only "/myaccount/vouchers", in any case, and only for a logged-in user, opens My
        // Vouchers; every other myaccount link goes to the splash redirect.
        if(segments.size()>1 && !TextUtils.isEmpty(segments.get(1)) && segments.get(1).equalsIgnoreCase("vouchers") && Utils.isUserloggedIn(ctContext))
        {
            openApplinkPage("myVouchers", ctContext.getString(R.string.my_wowcher_fragment));
        }else{
            redirectToSplash();
        }
    }

    /**
     * The Intent has no target class and is only handed to applinkCallBack, so this route needs
     * setAppLinkCallBack to have been called first. Guides get "isGuide" true; early-bird links
     * leave it unset and rely on "isEarlyBird" instead.
     */
    private void redirectToGhostGuide(String url,boolean isEarlyBird) {
        Intent intent = new Intent();
        intent.putExtra("guidePageLinkUrl", url);
        if(!isEarlyBird)
            intent.putExtra("isGuide", true);
        intent.putExtra("isEarlyBird", isEarlyBird);
        applinkCallBack.onAppLinkCallBack(intent);
    }

    private void checkForLocationUpdateFromApplinks(String url)
    {
        try
        {
            // java.net.URL throws MalformedURLException for a scheme it does not know, such as a
            // custom app scheme, and then location stays empty.
            URL urlLocation=new URL(url);
            if(!TextUtils.isEmpty(urlLocation.getHost()))
            {
                String host=urlLocation.getHost();
                Log.i("Applinks",host);
                // Only switches region when the host's country differs from the stored one. A
                // ".ie" host while the stored location is UK gives the IE default; a ".co.uk" host
                // while the stored location is IE gives the UK default.
                if((host.endsWith("ie.net") || host.endsWith(".ie")) && !Utils.isLocationIE(ctContext))
                {
                    location= Constants.DEFAULT_IE_LOCATION;
                }
                else if(host.endsWith(".co.uk") && Utils.isLocationIE(ctContext))
                {
                    location=Constants.DEFAULT_UK_LOCATION;
                }
            }

        }catch(MalformedURLException e)
        {

        }

    }

    /**
     * Scans every segment, including the first, and keeps the last one that is a whole number with
     * an optional minus sign. For ["deal","london","travel","12345"] it returns "12345"; with no
     * numeric segment it returns "".
     */
    private String checkAppLinkContainsDealId(List<String> segmentsArrayList) {
        String dealIDFromLink = "";
        try {
            for (String pathSegment : segmentsArrayList) {
                if (pathSegment.matches("-?\\d+")) {
                    dealIDFromLink = pathSegment;
                }
            }
        } catch (Exception ignored) {
        }
        return dealIDFromLink;
    }

    /**
     * Reads the path by position. Segment 1 is a location or a local category, segment 2 is a
     * category or "special", and segment 3 is a subcategory, or the category after "special".
     */
    private void openDealLinkUrl(List<String> segments) {
        String categoryName = "";
        String subCategoryName = "";
        String locationFromUrl = "";
        String dealId = "";
        String checkLocalCat = "";
        boolean isCategoryChosen = false;
        boolean isNewProducts = false;
        for (int i = 1; i < segments.size(); i++) {
            // dealId is filled at i == 1 from a scan of all segments, so when any numeric segment
            // exists the loop stops before reading segment 2.
            if (!TextUtils.isEmpty(dealId)) {
                break;
            }
            switch (i) {
                case 1:
                    // "shop", "travel" and "escapes" name a category rather than a location, so
                    // the host-derived location is used instead.
                    checkLocalCat = checkLocalCategory(segments.get(i));
                    if (!TextUtils.isEmpty(checkLocalCat)) {
                        locationFromUrl = location;
                        categoryName = checkLocalCat;
                    } else {
                        // Kept so the ghost branch below can fall back to this segment as its
                        // location.
                        locationFromUrl = segments.get(i);
                        checkLocalCat = segments.get(i); //For ghost.
                    }
                    dealId = checkAppLinkContainsDealId(segments);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(segments.get(i))) {
                        if (segments.get(i).equalsIgnoreCase("special")) {
                            isCategoryChosen = true;
                        } else {
                            categoryName = segments.get(i);
                        }
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(segments.get(i))) {
                        if (isCategoryChosen) {
                            categoryName = segments.get(i);
                            // True when the category after "special" is anything other than
                            // "new-products". For "/deal/london/special/summer" it is true, which
                            // leads to the hidden ghost page; for ".../special/new-products" it is
                            // false, which leads to a normal category page.
                            isNewProducts = !categoryName.equalsIgnoreCase("new-products");
                            break;
                        }
                        subCategoryName = segments.get(i);

                    } else if (!TextUtils.isEmpty(segments.get(3)) && segments.get(i).equalsIgnoreCase("e")) {
                        subCategoryName = segments.get(3);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(segments.get(3)) && segments.get(i).equalsIgnoreCase("e")) {
                        subCategoryName = segments.get(3);
                    }
                    break;
                default:
                    break;

            }
        }

        // For "/deal/london/travel/12345" the location becomes "london" before openApplinkPage
        // reads the field, so Location is "london" and DealID is "12345".
        if (!TextUtils.isEmpty(dealId)) {
            location = locationFromUrl;
            openApplinkPage("DealID", dealId);
        } else {
            Intent intent = new Intent(ctContext, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("CategoryName", categoryName);
            if (subCategoryName != null)
                intent.putExtra("SubCategoryName", subCategoryName);
            if (locationFromUrl != null)
                intent.putExtra("Location", locationFromUrl);

            // The ghost page Intent takes the place of "isFromApplink", so AppLinkNavigation does
            // not check this category name against the category list.
            if (isCategoryChosen && isNewProducts) {

                intent.putExtra("isHidden", "yes");
                // For "/deal/shop/special/x" the location comes from the host and may be empty;
                // "nationwide" is then sent as the Location.
                if(TextUtils.isEmpty(locationFromUrl))
                    intent.putExtra("Location", checkLocalCat);
                intent.putExtra("start_fragment", "GhostDealFragment");
            } else {
                intent.putExtra("isFromApplink", true);
            }
            if(applinkCallBack==null)
                ctContext.startActivity(intent);
            else
                applinkCallBack.onAppLinkCallBack(intent);
        }
    }

    /**
     * Sends the current location field, so any caller that wants a different location must set the
     * field before calling.
     */
    private void openApplinkPage(String value, String linkValue) {
        Intent intent = new Intent(ctContext, SplashActivity.class);
        intent.putExtra("Location", location);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(value, linkValue);
        if(applinkCallBack==null)
            ctContext.startActivity(intent);
        else
            applinkCallBack.onAppLinkCallBack(intent);
    }

    /**
     * The promocode is stored through Utils before routing, so it is kept whichever screen the
     * link opens.
     */
    private void checkAppLinkContainsPromocode(String urlString) {
        if (TextUtils.isEmpty(urlString))
            return;
        Uri uri = Uri.parse(urlString);
        String promocodeFromUrl = uri.getQueryParameter("promocode");
        if (!TextUtils.isEmpty(promocodeFromUrl))
            Utils.setBranchLinkPromocode(promocodeFromUrl);
    }

    private void openSearchLinkUrl(String searchUrl) {

        String searchKeyword = "";
        try {
            if (!TextUtils.isEmpty(searchUrl)) {
                Uri uri = Uri.parse(searchUrl);
                // For "/search?q=spa" the keyword is "spa"; a missing or empty "q" falls through
                // to the splash redirect.
                searchKeyword = uri.getQueryParameter("q");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            Intent intent = new Intent(ctContext, SplashActivity.class);
            intent.putExtra("SearchQuery", searchKeyword);
            intent.putExtra("showtitle", true);
            intent.putExtra("Location", location);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("start_fragment", "SearchResultsFragment");
            if(applinkCallBack==null)
                ctContext.startActivity(intent);
            else
                applinkCallBack.onAppLinkCallBack(intent);
        } else {
            redirectToSplash();
        }
    }

    /**
     * With a callback set, an empty Intent is passed on, with no target and no extras.
     */
    private void redirectToSplash() {
        if(applinkCallBack==null)
            ((ParseDeepLinkingActivity) ctContext).redirectToSplash();
        else
            applinkCallBack.onAppLinkCallBack(new Intent());
    }

    /**
     * For "/deals/london/food" the result is Location "london" and category "food". For
     * "/deals/travel/uk-breaks" the category comes from checkLocalCategory, the subcategory is
     * "uk-breaks", and the location comes from the host.
     */
    private void openCategoryApplink(List<String> segments) {
        String categoryName = "";
        String subCategoryName = "";
        String locationFromUrl = "";
        String checkLocalCat = "";

        for (int i = 1; i < segments.size(); i++) {
            switch (i) {

                case 1:
                    checkLocalCat = checkLocalCategory(segments.get(i));

                    if (!TextUtils.isEmpty(checkLocalCat)) {
                        locationFromUrl = location;
                        categoryName = checkLocalCat;
                    } else {
                        locationFromUrl = segments.get(i);
                    }
                    break;
                case 2:
                    // After a travel-type local category in segment 1, segment 2 is that
                    // category's subcategory rather than a new category.
                    if (!categoryName.isEmpty() && (categoryName.equalsIgnoreCase("travel") || categoryName.equalsIgnoreCase("escapes"))) {
                        subCategoryName = segments.get(i);
                    } else {
                        categoryName = segments.get(i);
                    }

                    break;
                case 3:
                    // A non-empty segment 3 overrides any subcategory taken from segment 2.
                    if (!TextUtils.isEmpty(segments.get(3))) {
                        subCategoryName = segments.get(3);
                    }
                    break;
                default:
                    break;
            }
        }

        Intent intent = new Intent(ctContext, SplashActivity.class);

        // Each extra is added only when it is non-empty, so an empty category sends no
        // "CategoryName" and no "isFromApplink".
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(categoryName)) {
            intent.putExtra("CategoryName", categoryName);
            intent.putExtra("isFromApplink", true);
        }

        if (!TextUtils.isEmpty(subCategoryName)) {
            intent.putExtra("SubCategoryName", subCategoryName);
        }

        if (!TextUtils.isEmpty(locationFromUrl)) {
            intent.putExtra("Location", locationFromUrl);
        }

        if(applinkCallBack==null)
            ctContext.startActivity(intent);
        else
            applinkCallBack.onAppLinkCallBack(intent);

    }

    /**
     * Check data Received from URI.
     *
     **/
    private String decodeDataUri(String data) {
        //Decoding the url and getting fragments
        try {
            // URLDecoder also turns '+' into a space; if decoding throws, the input is returned
            // unchanged.
            data = URLDecoder.decode(data, "UTF-8");
        } catch (Exception ignored) {
        }
        return data == null ? "" : data;
    }

    /**
     * Maps a path segment to a category name or returns "". "shop" gives "nationwide", while
     * "travel" and "escapes" give "escapes" when Constants.TTD is 1 and "travel" otherwise.
     */
    private String checkLocalCategory(String givenCat) {
        if (!TextUtils.isEmpty(givenCat)) {
            if (givenCat.equalsIgnoreCase("shop")) {
                return "nationwide";
            } else if (givenCat.equalsIgnoreCase("travel") || givenCat.equalsIgnoreCase("escapes")) {
                return (1 != Constants.TTD) ? "travel" : "escapes";
            }
        }
        return "";
    }
}
