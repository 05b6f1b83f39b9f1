/*
 * Sends shopping events and completed orders to the Button merchant SDK. initializeButtonMerchant
 * configures the SDK once with an app key. getInstance hands out one shared helper and records the
 * latest context in static fields, and the reporting methods read those fields later. The product
 * and cart events convert prices to integer minor units by multiplying by 100 and truncating.
 * reportOrder builds one line item per purchased product, plus an optional VIP subscription item,
 * attaches a customer whose email is SHA-256 hashed, and submits the order asynchronously.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.deals.Deal;
import com.usebutton.merchant.ButtonMerchant;
import com.usebutton.merchant.ButtonProduct;
import com.usebutton.merchant.ButtonProductCompatible;
import com.usebutton.merchant.Order;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButtonMerchantHelper {
    private static ButtonMerchantHelper buttonMerchantHelper;
    private static Activity mActivity;
    private static Context ctContext;
    public static boolean turnOffButton = false;

    public static void initializeButtonMerchant(Application application){
        // Constants.WOWCHER equal to 1 picks one key. Any other value picks buttonLsSDKKey,
        // whatever FIVE_PM holds.
        String key = Constants.WOWCHER == 1 ? KeysManager.getInstance().buttonWowcherSDKKey() : Constants.FIVE_PM == 1 ? KeysManager.getInstance().buttonLsSDKKey() : KeysManager.getInstance().buttonLsSDKKey();
        ButtonMerchant.configure(application, key);
    }

    /**
     * Every call replaces the stored application context, and also the activity when the context
     * is one. The last caller's context therefore serves all later reports.
     */
    public static ButtonMerchantHelper getInstance(Context context) {
        if(context instanceof  Activity){
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (buttonMerchantHelper == null) {
            buttonMerchantHelper = new ButtonMerchantHelper();
        }
        return buttonMerchantHelper;
    }
    /**
     * Returns the digest as 64 lowercase hex characters. Bytes below 0x10 are padded with a
     * leading zero, so byte 0x0a becomes "0a" rather than "a". A missing algorithm or encoding is
     * rethrown unchecked.
     */
    public static String sha256(String string)
    {
        try {

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(string.getBytes("UTF-8"));
            StringBuilder readableStr = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String hex = Integer.toHexString(0xff & digest[i]);
                if(hex.length() == 1) readableStr.append('0');
                readableStr.append(hex);

            }
            return readableStr.toString();
        } catch(Exception e){
            throw new RuntimeException(e);
        }
    }


    /**
     * Reports a single deal's detail view with its id, category, headline, currency, price and
     * share URL.
     */
    public void productViewed(Deal dealObj) {
        ButtonProduct product = new ButtonProduct();
        List<String> categories = new ArrayList<>();
        categories.add(dealObj.getCategory().getShortName());
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("size", "40 inch");

        product.setId(String.valueOf(dealObj.getId()));
        product.setCategories(categories);
        product.setName(dealObj.getHeadline());
        product.setCurrency(dealObj.getCurrency());
        // The price string is parsed and scaled to minor units. The cast truncates toward zero, so
        // "12.345" becomes 1234.
        float total_price = (Float.parseFloat(dealObj.getPrice())*100);

        Log.d("total_price", dealObj.getPrice()+"");
        int price =(int)total_price;
                Log.d("total_price", price+"");

        product.setValue(price);
        product.setUrl(dealObj.getShareUrl(ctContext));
        ButtonMerchant.activity().productViewed(product);
    }

    /**
     * Same event shape as productViewed, plus the chosen quantity, sent as an add-to-cart event.
     */
    public void productAddToCart(Deal dealObj, int quantity) {

        ButtonProduct product = new ButtonProduct();
        List<String> categories = new ArrayList<>();
        categories.add(dealObj.getCategory().getShortName());

        product.setId(String.valueOf(dealObj.getId()));
        product.setQuantity(quantity);
        product.setCategories(categories);
        product.setName(dealObj.getHeadline());
        product.setCurrency(dealObj.getCurrency());
        float total_price = (Float.parseFloat(dealObj.getPrice())*100);

        Log.d("total_price", dealObj.getPrice()+"");
        int price =(int)total_price;
        Log.d("total_price", price+"");

        product.setValue(price);
        product.setUrl(dealObj.getShareUrl(ctContext));
        ButtonMerchant.activity().productAddedToCart(product);

    }


    /**
     * Add-to-cart for callers that already hold the fields. price is a major-unit float, so 12.345
     * becomes 1234.
     */
    public void productAddToCartFromCalendar(String name, String currency,String url,float price,String category,int quantity,String id) {

        ButtonProduct product = new ButtonProduct();
        List<String> categories = new ArrayList<>();
        categories.add(category);

        product.setId(id);
        product.setCategories(categories);
        product.setName(name);
        product.setQuantity(quantity);
        product.setCurrency(currency);
        float total_price = (price*100);

        Log.d("total_price", price+"");
        int priceV =(int)total_price;
        Log.d("total_price", priceV+"");

        product.setValue(priceV);
        product.setUrl(url);
        ButtonMerchant.activity().productAddedToCart(product);

    }

    /**
     * Sends one product per checkout deal in a single cart-viewed event. Value is the deal's total
     * order amount in minor units.
     */
    public void CartViewed(Checkout orderInfo) {

        List<ButtonProductCompatible>buttonProducts=new ArrayList<>();
        for (int i = 0; i<orderInfo.getDeals().size();i++) {
            ButtonProduct product = new ButtonProduct();
            List<String> categories = new ArrayList<>();

            com.caldetec.wowcher.model.checkout.Deal deals = orderInfo.getDeals().get(i);
                categories.add(deals.getCategory().getShortName());
                product.setName(deals.getHeadline());
                product.setCurrency(deals.getCurrency());
                float total_price = (deals.getTotalDealOrderAmount()*100);

                Log.d("total_price", deals.getTotalDealOrderAmount()+"");
                int price =(int)total_price;
                Log.d("total_price", price+"");
                product.setValue(price);
                product.setCategories(categories);
                product.setUrl(deals.getShareUrl(ctContext));
                if(deals.getProducts()!= null) {
                    // Each product overwrites id and quantity. A deal with several products
                    // therefore ends up with the last product's values, and a deal with none keeps
                    // no id.
                    for (com.caldetec.wowcher.model.checkout.Product getOption : deals.getProducts()) {
                        product.setId(String.valueOf(getOption.getId()));
                        product.setQuantity(getOption.getQuantity());
                    }
                }
            buttonProducts.add(product);
        }
        ButtonMerchant.activity().cartViewed(buttonProducts);
    }

    /**
     * bundleId serves as both the order id and the customer order id, and the order is timestamped
     * with the current time.
     */
    public void reportOrder(Checkout orderInfo, String bundleId, boolean subscriptionPayment) {

        List<Order.LineItem> buttonLineItem = new ArrayList<>();

        for (com.caldetec.wowcher.model.checkout.Deal deals : orderInfo.getDeals()) {
            if (deals.getProducts() != null) {
                // Deals without products contribute no line items.
                for (com.caldetec.wowcher.model.checkout.Product getOption : deals.getProducts()) {


                    List<String> categories = new ArrayList<>();
                    categories.add(deals.getCategory().getShortName());
                    Map<String, Object> attributes = new HashMap<>();
                    // An empty promo code is sent as an empty string, so the attribute is always
                    // present.
                    if (TextUtils.isEmpty(orderInfo.getPromoCode().getValue())) {
                        attributes.put("promo_code", "");
                    } else {
                        attributes.put("promo_code", orderInfo.getPromoCode().getValue());
                    }
                    // The brand attribute depends only on Constants.TTD being 1.
                    if (Constants.TTD == 1) {
                        attributes.put("brand", "Living Social");
                    } else {
                        attributes.put("brand", "Wowcher");
                    }

                    float product_amount = (getOption.getTotalProductAmount()*100);
                    Log.d("total_price", getOption.getTotalProductAmount()+" total product amount");
                    Log.d("total_price", getOption.getQuantity()+" quantity");

                    // Scaled to minor units with a truncating cast to long, for example 12.345
                    // becomes 1234.
                    long price =(long) product_amount;
                    Log.d("total_price", price+" order placed");

                    Order.LineItem item = new Order.LineItem.Builder(String.valueOf(""+getOption.getId()), price)
                            .setQuantity(getOption.getQuantity())
                            .setAttributes(attributes)
                            .setDescription(getOption.getTitle())
                            .setCategory(categories)
                            .build();

                    buttonLineItem.add(item);
                }
            }
        }

        if (subscriptionPayment) {

            // The subscription line is added only when subscriptionPayment is true and the order
            // summary, VIP summary, opt-in subscription and subscription details are all present.
            // Otherwise it is skipped silently.
            if (orderInfo.getOrderSummary() != null && orderInfo.getOrderSummary().getVipSummary() != null && orderInfo.getOrderSummary().getVipSummary().getVipOptInSubscription() != null && orderInfo.getVipSubscriptionDetails() != null) {
                float dealOptInPrice = orderInfo.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice();

                Map<String, Object> attributes = new HashMap<>();
                if (TextUtils.isEmpty(orderInfo.getPromoCode().getValue())) {
                    attributes.put("promo_code", "");
                } else {
                    attributes.put("promo_code", orderInfo.getPromoCode().getValue());
                }
                if (Constants.TTD == 1) {
                    attributes.put("brand", "Living Social");
                } else {
                    attributes.put("brand", "Wowcher");
                }
                float product_amount = (dealOptInPrice * 100);

                long price = (long) product_amount;

                // Keyed by the subscription's deal id, with quantity fixed at 1 and no category.
                Order.LineItem item = new Order.LineItem.Builder("" + orderInfo.getVipSubscriptionDetails().getDealId(), price)
                        .setQuantity(1)
                        .setAttributes(attributes)
                        .setDescription(orderInfo.getVipSubscriptionDetails().getTitle())
                        .build();
                buttonLineItem.add(item);

            }
        }

        //create customer
        String customerToken= Utils.getCustomerAuthToken(ctContext);
        String emailAddress= Utils.getUserName(ctContext) ;
        // Only the hash of the stored user name leaves the device as the customer's email.
        String hashedEmail= sha256(emailAddress);
        Order.Customer customer = new Order.Customer.Builder(customerToken).setEmail(hashedEmail ).build();
        //get selected country currency
        String currency= "";
        // Uses the activity stored by getInstance. Country code "ie" in any case gives EUR, and
        // every other code gives GBP.
        String countryCode=Utils.getSelectedLocation(mActivity).getCountryCode();
        if (countryCode.equalsIgnoreCase("ie")){
            currency = "EUR";
        }else {
            currency = "GBP";
        }
        //set order
        Order order = new Order.Builder(bundleId,new Date(), buttonLineItem)
                .setCustomer(customer)
                .setCustomerOrderId(bundleId)
                .setCurrencyCode(currency)
                .build();

        // Reporting is asynchronous; the outcome is only logged and not returned to the caller.
        ButtonMerchant.reportOrder(ctContext, order, e -> {
            if (e == null) {
                Log.d("reportOrder","Report Order Success");
            } else {
                Log.e("reportOrder","Report Order Failed", e);
            }
        });

    }

}
