/*
 * Turns user actions into Branch analytics events. Each track method builds ContentMetadata and a
 * BranchUniversalObject for the deals involved, sets the Branch identity from a passed code or
 * from Utils.getCustomerAuthToken when that is non-empty, and logs a standard or custom-named
 * BranchEvent with the given context. Deal category names go through setProductCategory, which
 * looks them up case-insensitively in a mapping table and falls back to custom metadata. Emails
 * are sent only as MD5 hex digests from getMd5Email. Every track method catches both Exception and
 * Error, so a tracking failure returns quietly to its caller.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.caldetec.wowcher.model.deals.Deal;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;
import io.branch.referral.util.ProductCategory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reports user actions as Branch.io analytics events.
 */

public class BranchTrackingHelper {

    public static void initializeBranch(Application target) {
        // Verbose Branch logging is turned on for every app mode except "PROD", compared
        // case-insensitively.
        if (!Constants.getAppMode().equalsIgnoreCase("PROD")) {
            Branch.enableLogging();
        }
        Utils.setBranchCategories(target);
        // getAutoInstance obtains the Branch instance from the application here; the track methods
        // below reach it through Branch.getInstance.
        Branch branch = Branch.getAutoInstance(target);
        branch.enableFacebookAppLinkCheck();
    }

    public static void trackUserRegistration(Context modalContext, String encryptedEmail, String branchIdentityCode) {

        // Any Exception or Error raised in the steps below, such as a null email reaching
        // getMd5Email, is swallowed so the caller never sees a tracking failure.
        try {

            // A null or empty identity code ends the call before any identity is set or event
            // logged.
            if(branchIdentityCode == null || branchIdentityCode.isEmpty()){
                return;
            }

            // The identity is set before logEvent so that Branch attributes the registration to
            // this user code.
            Branch.getInstance().setIdentity(branchIdentityCode);
            // Only the MD5 hex digest of the email string is attached; the raw value is never
            // sent.
            String email_md5 = getMd5Email(encryptedEmail);

            new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                    .setCustomerEventAlias("Registration")
                    .addCustomDataProperty("userEmail", email_md5)
                    .logEvent(modalContext);

        } catch (Exception e) {
        } catch (Error error) {
        }


    }


    public static void trackUserSubscription(Context modalContext,boolean isFirstTime,String encryptedEmail, String branchIdentityCode,String location) {

        // Same guard and identity step as registration; failures below are swallowed in the same
        // way.
        try {

            if(branchIdentityCode == null || branchIdentityCode.isEmpty()){
                return;
            }

            Branch.getInstance().setIdentity(branchIdentityCode);
            String email_md5 = getMd5Email(encryptedEmail);

            // Labels default to the repeat-subscription wording and are replaced when isFirstTime
            // is true, so a first subscription logs the alias "First Subscription".
            String eventType = "Additional Subscription";
            String description = "Additional Subscription Event of user";
            if(isFirstTime){
                eventType = "First Subscription";
                description = "First Subscription Event of user";
            }


            // The location is sent exactly as passed, alongside the hashed email and a fixed brand
            // string.
            new BranchEvent(BRANCH_STANDARD_EVENT.SUBSCRIBE)
                    .setCustomerEventAlias(eventType)
                    .setDescription(description)
                    .addCustomDataProperty("userEmail", email_md5)
                    .addCustomDataProperty("location", location)
                    .addCustomDataProperty("brand", "wowcher")
                    .logEvent(modalContext);

        } catch (Exception e) {
        } catch (Error error) {
        }


    }

    public static void trackUserLogin(Context modalContext, String encryptedEmail, String branchIdentityCode) {

        try {

            if(branchIdentityCode == null || branchIdentityCode.isEmpty()){
                return;
            }

            Branch.getInstance().setIdentity(branchIdentityCode);
            String email_md5 = getMd5Email(encryptedEmail);

            // The login event carries only the hashed email, with no alias or description.
            new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN)
                    .addCustomDataProperty("userEmail", email_md5)
                    .logEvent(modalContext);

        } catch (Exception e) {
        } catch (Error e) {
        }
    }


    public static void trackSearchItem(Context context, String searchTerms,ArrayList<Deal> mShoppingDealsList){

        // A null deal list throws at the loop and the outer catch drops the whole search event.
        try{
            List<BranchUniversalObject> itemList = new ArrayList<>();
            for(Deal deal : mShoppingDealsList){
                // Each deal has its own try, so a deal whose price won't parse or whose currency
                // lookup fails is left out while the others are still sent.
                try{
                    // deal.getCurrency needs the context cast to Activity; a non-Activity context
                    // throws here and every deal is skipped. A currency of "gbp" in any case maps
                    // to GBP and any other value to EUR, and the price string is parsed, so
                    // "12.99" becomes 12.99.
                    ContentMetadata contentMetadata =	new ContentMetadata()
                            .setProductName(deal.getEmailSubject())
                            .setProductBrand("wowcher")
                            .setPrice(Double.parseDouble(deal.getPrice()), deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR)
                            .setSku(deal.getDealId());

                    setProductCategory(contentMetadata,deal);

                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                            .setTitle(deal.getTitle())
                            .setContentMetadata(contentMetadata);

                    //adds items to list of items to be added to event
                    itemList.add(branchUniversalObject);

                }catch (Exception e){
                }
            }


            // The stored customer auth token becomes the Branch identity only when present;
            // otherwise the identity is left unchanged here.
            String identityCode = Utils.getCustomerAuthToken(context);
            if(identityCode != null && !identityCode.isEmpty()){
                Branch.getInstance().setIdentity(identityCode);
            }

            // The event currency comes from the location check, EUR for IE and GBP otherwise, not
            // from the deals; an empty item list still logs a search event.
            new BranchEvent(BRANCH_STANDARD_EVENT.SEARCH)
                    .setCurrency(Utils.isLocationIE(context) ? CurrencyType.EUR : CurrencyType.GBP)
                    .setDescription("search")
                    .setSearchQuery(searchTerms)
                    .addContentItems(itemList)
                    .logEvent(context);

        } catch (Exception e) {
        } catch (Error e) {
        }

    }


    public static void trackSocialMedia(Context context, Deal deal){

        // There is no per-deal guard here: a bad price, null deal or non-Activity context drops
        // the share event entirely.
        try{

            ContentMetadata contentMetadata =	new ContentMetadata()
                    .setProductName(deal.getEmailSubject())
                    .setSku(deal.getDealId())
                    .setProductBrand("wowcher")
                    .setPrice(Double.parseDouble(deal.getPrice()), deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR);

            setProductCategory(contentMetadata,deal);

            //set universal Object
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setTitle(deal.getTitle())
                    .setContentMetadata(contentMetadata);

            String identityCode = Utils.getCustomerAuthToken(context);
            if(identityCode != null && !identityCode.isEmpty()){
                Branch.getInstance().setIdentity(identityCode);
            }

            // The event currency repeats the deal's own currency mapping rather than the location
            // check used for searches.
            new BranchEvent(BRANCH_STANDARD_EVENT.SHARE)
                    .setCurrency(deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR)
                    .setDescription("share")
                    .addContentItems(branchUniversalObject)
                    .logEvent(context);
        } catch (Exception e) {
        } catch (Error e) {
        }

    }

    public static void trackDealCheckout(Context context, Deal deal, float dealPrice, float dealPriceWithDelivery){

        try{

            ContentMetadata contentMetadata =	new ContentMetadata()
                    .setProductName(deal.getEmailSubject())
                    .setSku(deal.getDealId())
                    .setProductBrand("wowcher")
                    .setPrice(Double.parseDouble(deal.getPrice()), deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR);


            setProductCategory(contentMetadata,deal);
            //set universal Object
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setTitle(deal.getTitle())
                    .setContentMetadata(contentMetadata);

            String identityCode = Utils.getCustomerAuthToken(context);
            if(identityCode != null && !identityCode.isEmpty()){
                Branch.getInstance().setIdentity(identityCode);
            }

            // Revenue takes the delivery-inclusive price and the shipping field takes dealPrice;
            // each float goes through Utils.roundCheckout as a string and is parsed back, so a
            // result that isn't numeric throws NumberFormatException and no event is logged.
            new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                    .setRevenue(Double.parseDouble(Utils.roundCheckout(dealPriceWithDelivery)))
                    .setShipping(Double.parseDouble(Utils.roundCheckout(dealPrice)))
                    .setCurrency(deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR)
                    .setDescription("Add to cart")
                    .addContentItems(branchUniversalObject)
                    .logEvent(context);

        } catch (Exception e) {
        } catch (Error e) {
        }

    }

    public static void trackPurchaseItem(Context context, List<com.caldetec.wowcher.model.checkout.Deal> deals, int dealQuantity, double amountWithDelivery, String orderNumber, double amount, String couponCode){

        try{

            // Items use the checkout Deal model, whose getCurrency needs no Activity, so the
            // context is only used for the identity lookup, the location check and logging.
            List<BranchUniversalObject> itemList = new ArrayList<>();
            for(com.caldetec.wowcher.model.checkout.Deal deal : deals){
                try{
                    // Every item gets the same dealQuantity; the total order amount is
                    // concatenated with an empty string and parsed, turning whatever numeric value
                    // it returns into a double.
                    ContentMetadata contentMetadata =	new ContentMetadata()
                            .setProductName(deal.getTitle())
                            .setProductBrand("wowcher")
                            .setSku(String.valueOf(deal.getId()))
                            .setQuantity((double) dealQuantity)
                            .setPrice(Double.parseDouble(deal.getTotalDealOrderAmount()+""), deal.getCurrency().equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR);

                    setProductCategory(contentMetadata,deal);

                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                            .setTitle(deal.getTitle())
                            .setContentMetadata(contentMetadata);

                    //adds items to list of items to be added to event
                    itemList.add(branchUniversalObject);

                }catch (Exception e){
                }
            }

            String identityCode = Utils.getCustomerAuthToken(context);
            if(identityCode != null && !identityCode.isEmpty()){
                Branch.getInstance().setIdentity(identityCode);
            }

            // Coupon, order number as transaction ID, delivery-inclusive revenue and the amount as
            // shipping are attached; currency follows location as in trackSearchItem.
            new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                    .setCurrency(Utils.isLocationIE(context) ? CurrencyType.EUR : CurrencyType.GBP)
                    .setCoupon(couponCode)
                    .setDescription("purchase")
                    .setRevenue(amountWithDelivery)
                    .setShipping(amount)
                    .setTransactionID(orderNumber)
                    .addContentItems(itemList)
                    .logEvent(context);


        } catch (Exception e) {
        } catch (Error e) {
        }


    }

    public static void trackProductView( Context context, Deal deal){

        try{

            // Unlike trackViewListing, the viewed deal is named by its email subject rather than
            // its title.
            ContentMetadata contentMetadata =	new ContentMetadata()
                    .setProductName(deal.getEmailSubject())
                    .setProductBrand("wowcher")
                    .setSku(String.valueOf(deal.getDealId()))
                    .setPrice(Double.parseDouble(deal.getPrice()+""), deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR);

            setProductCategory(contentMetadata,deal);

            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setTitle(deal.getTitle())
                    .setContentMetadata(contentMetadata);

            String identityCode = Utils.getCustomerAuthToken(context);
            if(identityCode != null && !identityCode.isEmpty()){
                Branch.getInstance().setIdentity(identityCode);
            }

            new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                    .setCurrency(deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR)
                    .setDescription("view item")
                    .addContentItems(branchUniversalObject)
                    .logEvent(context);

        } catch (Exception e) {
        } catch (Error e) {
        }

    }



    public static void trackViewListing( Context context, ArrayList<Deal> mShoppingDealsList, String txtSortBy, String groupSelected, String topSelected){


        try{

            // As in trackSearchItem, deals that fail individually are skipped and the rest are
            // still logged as one VIEW_ITEMS event.
            List<BranchUniversalObject> itemList = new ArrayList<>();
            for(Deal deal : mShoppingDealsList){
                try{
                    // Listing items are named by title, where search and share items use the email
                    // subject.
                    ContentMetadata contentMetadata =	new ContentMetadata()
                            .setProductName(deal.getTitle())
                            .setProductBrand("wowcher")
                            .setSku(String.valueOf(deal.getDealId()))
                            .setPrice(Double.parseDouble(deal.getPrice()+""), deal.getCurrency((Activity) context).equalsIgnoreCase("gbp") ? CurrencyType.GBP : CurrencyType.EUR);

                    setProductCategory(contentMetadata,deal);

                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                            .setTitle(deal.getTitle())
                            .setContentMetadata(contentMetadata);

                    itemList.add(branchUniversalObject);

                }catch (Exception e){
                }
            }


            String identityCode = Utils.getCustomerAuthToken(context);
            if(identityCode != null && !identityCode.isEmpty()){
                Branch.getInstance().setIdentity(identityCode);
            }

            // Only currency and items are attached; the event has no description.
            new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS)
                    .setCurrency(Utils.isLocationIE(context) ? CurrencyType.EUR : CurrencyType.GBP)
                    .addContentItems(itemList)
                    .logEvent(context);

        }catch (Exception e){
        } catch (Error e) {
        }

    }

    /**
     * Maps the deal's category name to a Branch category. If the result is one of the
     * in-built Branch.io ProductCategory enums it is set as the product category,
     * otherwise it is added as the custom "categoryName" metadata.
     */
    private static void setProductCategory(ContentMetadata contentMetadata, Object contentItem){

        // Any exception here leaves the metadata without a category instead of failing the
        // tracking call.
        try{
            String categoryName = null;
            // Both deal models are accepted through Object; any other type, or a deal with no
            // category, leaves categoryName null and nothing is added.
            if(contentItem instanceof Deal){
                Deal deal = (Deal)contentItem;
                if(deal.getCategory() != null){
                    categoryName = deal.getCategory().getName();
                }
            }else if(contentItem instanceof com.caldetec.wowcher.model.checkout.Deal){
                com.caldetec.wowcher.model.checkout.Deal deal = (com.caldetec.wowcher.model.checkout.Deal)contentItem;
                if(deal.getCategory() != null){
                    categoryName = deal.getCategory().getName();
                }
            }

            if(categoryName != null && !TextUtils.isEmpty(categoryName) ){
                // With a mapping where key "gifts" holds "X", the name "Gifts" becomes "X"; a name
                // with no matching key is passed on unchanged.
                String branchCategory = BranchTrackingHelper.mapProductCategoryToBranchCategory(categoryName, Utils.getBranchCategories());
                // When the mapped name does not resolve to a ProductCategory value, the null
                // result sends it to custom metadata instead.
                ProductCategory productCategory = ProductCategory.getValue(branchCategory);
                if(productCategory != null){
                    contentMetadata.setProductCategory(productCategory);
                }else{
                    contentMetadata.addCustomMetadata("categoryName", branchCategory);
                }
            }
        }catch (Exception e){

        }

    }


    public static String mapProductCategoryToBranchCategory(String category,HashMap<String, String> branchCategories){
        // Keys are compared case-insensitively and the first match in the map's iteration order
        // wins; with no match, or a null category, the input comes back unchanged. A null map
        // throws NullPointerException.
        for(String key : branchCategories.keySet()){
            if(key.equalsIgnoreCase(category)){
                category = branchCategories.get(key);
                break;
            }
        }
        return category;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
     * characters for the 16-byte digest, or an empty string if MD5 is unavailable; a null input
     * throws NullPointerException.
     */
    public static String getMd5Email(String encryptedEmail){
        String md5Email = "";
        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(encryptedEmail.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF stops sign extension of negative bytes, and the loop pads
                // single digits, so byte 0x0A is written as "0a" not "a".
                String hex = Integer.toHexString(0xFF & aDigest);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            md5Email = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Email ;
    }

    //wishlist
    public static void trackAddToWishList( Context context, String skuID){


        try{

            // Only the SKU is sent, and unlike the deal events no identity is set first.
            ContentMetadata contentMetadata =	new ContentMetadata()
                    .setSku(skuID);

            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setContentMetadata(contentMetadata);

            new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST)
                    .setDescription("add_to_wishlist")
                    .addContentItems(branchUniversalObject)
                    .logEvent(context);

        }catch (Exception e){
        } catch (Error e) {
        }

    }


    public static void trackDeleteFromWishList( Context context, String skuID){


        try{

            ContentMetadata contentMetadata =	new ContentMetadata()
                    .setSku(skuID);
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setContentMetadata(contentMetadata);

            // This and the next two wishlist events use custom string names instead of a
            // BRANCH_STANDARD_EVENT value.
            new BranchEvent("delete_from_wishlist")
                    .addContentItems(branchUniversalObject)
                    .logEvent(context);

        }catch (Exception e){
        } catch (Error e) {
        }

    }

    public static void trackWishListClearAll(Context context){

        try{

            // Clearing carries no content items, only the event name.
            new BranchEvent("clear_wishlist")
                    .logEvent(context);
        }catch (Exception e){
        } catch (Error e) {
        }

    }


    public static void trackWishListPageView(Context context){

        try{

            // Like clearing, the page view sends only the event name.
            new BranchEvent("view_wishlist")
                    .logEvent(context);

        }catch (Exception e){
        } catch (Error e) {
        }
    }
}
