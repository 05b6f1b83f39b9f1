/*
 * Wraps the Cordial SDK in one lazily created shared instance. initializeCordialSDK configures the
 * SDK, registers the Firebase token, creates the CordialApi held in cordialApiInstance and sets
 * the contact. It must run before any other method, because every other method calls that
 * instance. Cart and order tracking both turn a Checkout's deals and products into CartItem lists
 * through getCartItemList. Contact methods identify the user as "email:<address>" and push
 * attributes and custom events.
 */
package com.caldetec.wowcher.cordial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.ui.DailyEmailActivity;
import com.caldetec.wowcher.ui.ParseDeepLinkingActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SplashActivity;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.cordial.api.CordialApi;
import com.cordial.api.CordialApiConfiguration;
import com.cordial.feature.notification.CordialNotificationProcessService;
import com.cordial.feature.notification.PushesConfiguration;
import com.cordial.feature.sendcontactorder.model.Address;
import com.cordial.feature.sendcontactorder.model.Order;
import com.cordial.feature.upsertcontact.model.attributes.ArrayValue;
import com.cordial.feature.upsertcontact.model.attributes.StringValue;
import com.cordial.feature.upsertcontactcart.model.CartItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CordialHelper {
    /**
     * Shared instance, created on the first getInstance call and then returned by every later
     * call.
     */
    private static CordialHelper cordialHelper;
    private com.cordial.api.CordialApi cordialApiInstance;

    public static CordialHelper getInstance() {
        if (cordialHelper == null) {
            cordialHelper = new CordialHelper();
        }
        return cordialHelper;
    }

    public void initializeCordialSDK(Context context) {
        // Push handling is set to SDK mode before initialize is called with the account and
        // channel keys.
        CordialApiConfiguration.getInstance().setPushesConfiguration(PushesConfiguration.SDK);
        CordialApiConfiguration.getInstance().initialize(context, Constants.CORDIAL_ACCOUNT_KEY, Constants.CORDIAL_CHANNEL_KEY);
        // The token arrives asynchronously, after this method returns. On failure nothing is
        // registered. On success the token goes to Cordial's processNewToken.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                CordialNotificationProcessService clc = new CordialNotificationProcessService();
                clc.processNewToken(context, token);
            }
        });
        CordialApiConfiguration.getInstance().setDeepLinkListener(new ParseDeepLinkingActivity());
        // Created here and nowhere else, and before setContact below, which needs it.
        cordialApiInstance = new CordialApi();
        // A stored user name becomes the contact "email:<name>"; with none stored, the contact is
        // set to the empty string.
        if (!TextUtils.isEmpty(Utils.getUserName(context))) {
            setContact(Utils.getUserName(context));
        } else {
            setContact("");
        }
        CordialApiConfiguration.getInstance().setPushNotificationListener(new WowCordialPushNotificationListener(context));
        List<String> value = new ArrayList<String>();
        value.add(context.getResources().getString(R.string.applink_cordial_host_url));
        CordialApiConfiguration.getInstance().setVanityDomains(value);

        List<String> fragment = new ArrayList<String>();
        // The web-only fragment list holds a single empty string.
        fragment.add("");
        CordialApiConfiguration.getInstance().setDeepLinkWebOnlyFragments(fragment);

        // In-app messages are held back while any of these three activities is showing.
        List list = new ArrayList();
        list.add(SplashActivity.class);
        list.add(YourOrderActivity.class);
        list.add(DailyEmailActivity.class);

        CordialApiConfiguration.getInstance().getInAppMessageDelayMode().setDisallowedActivities(list);
        CordialApiConfiguration.getInstance().setPushNotificationIconSilhouette(R.drawable.ic_launcher_bw);


    }

    /**
     * Login and registration do the same thing: set the contact first, then send the named event
     * with no properties.
     */
    public void trackUserLogin(String email, String loginEvent) {
        setContact(email);
        logEvent(loginEvent);
    }

    public void trackRegistration(String email, String registerEvent) {
        setContact(email);
        logEvent(registerEvent);
    }

    public void setMcid(String mcid) {
        cordialApiInstance.setMcID(mcid);
    }

    public void logEvent(String eventName) {
        cordialApiInstance.sendCustomEvent(eventName, new HashMap());
    }

    public void setContact(String email) {

        if (email != null && !email.isEmpty()) {
            cordialApiInstance.setContact("email" + ":" + email);
        } else {
            cordialApiInstance.setContact("");
        }
    }

    public void unsetContact() {
        cordialApiInstance.unsetContact();
    }

    public void postCartEventTracking(Checkout checkout, Context context) {
        try {
            // getCartItemList builds a new list on each call and returns a list even on failure,
            // so this check passes and the list is built twice. SDK exceptions are only logged at
            // info level.
            if (getCartItemList(checkout, context) != null) {
                cordialApiInstance.upsertContactCart(getCartItemList(checkout, context));
            }
        } catch (Exception ex) {
            Log.i("cordialSdkCartException", ex.toString());
        }
    }

    /**
     * Any exception, including one from null user details, is swallowed and no order is sent. The
     * order id is the transaction id. Delivery cost is always 0.0. Last name, state and
     * country are always empty.
     */
    public void postToOrder(String transactionId, Checkout checkout, Context context, Double amount) {
        Double deliveryCost = 0.0;
        try {
            String orderId = transactionId;
            List cartItems = getCartItemList(checkout, context);
            String name = checkout.getUserDetailsData().getFirstName();
            String lastName = "";
            String state = "";
            String countryName = "";
            String firstLine;
            String secondLine;
            if (checkout.getUserDetailsData().getAddressLine1() != null && checkout.getUserDetailsData().getAddressLine2() != null) {
                firstLine = checkout.getUserDetailsData().getAddressLine1();
                secondLine = checkout.getUserDetailsData().getAddressLine2();
                firstLine += " " + secondLine;
            } else {
                firstLine = "";
            }
            String city;
            // A missing town or postcode falls back to "".
            if (checkout.getUserDetailsData() != null && checkout.getUserDetailsData().getTown() != null) {
                city = checkout.getUserDetailsData().getTown();
            } else {
                city = "";
            }
            String postalCode;
            if (checkout.getUserDetailsData() != null && checkout.getUserDetailsData().getPostcode() != null) {
                postalCode = checkout.getUserDetailsData().getPostcode();
            } else {
                postalCode = "";
            }
            // Billing and shipping addresses are built from identical values.
            Address billing = new Address(name, firstLine, city, state, postalCode, countryName);
            Address shipping = new Address(name, firstLine, city, state, postalCode, countryName);
            // The only extra key-value pair sent marks the order source as APP.
            Map<String,String> kvParis = new HashMap<String,String>();
            kvParis.put("order_source", "APP");
            // transactionId fills both the first and the fourth argument, the status is "success",
            // and the empty lastName takes the third slot.
            Order order = new Order(transactionId, "success",
                    lastName, orderId,shipping, billing, cartItems
                    ,deliveryCost, amount, kvParis
            );
            cordialApiInstance.sendContactOrder(order);
        } catch (Exception ex) {

        }
    }


    /**
     * Produces one CartItem per product across all deals: two deals with three and one products
     * give four items. Any exception ends the loop and returns the items built so far, possibly
     * none, and never null.
     */
    public List<CartItem> getCartItemList(Checkout data, Context context) {
        List<CartItem> cartItemList = new ArrayList<CartItem>();
        try {
            Integer quantity = null;
            Double originalPrice;
            Double price = null;
            for (Deal dealData : data.getDeals()) {
                for (Product productData : dealData.getProducts()) {
                    String id = String.valueOf(productData.getId());
                    String title = productData.getFriendlyName();
                    // Category, share URL, headline and deal id come from the deal, so every
                    // product in a deal shares them.
                    String category1 = dealData.getCategory().getShortName();
                    String dealUrl = dealData.getShareUrl(context);
                    String summary = dealData.getHeadline();
                    quantity = Integer.valueOf(productData.getQuantity());
                    // Prices are cast to double. The attribute maps are empty, and the eleventh
                    // argument is null.
                    originalPrice = (double) productData.getOriginalPrice();
                    price = (double) productData.getPrice();
                    String dealId = String.valueOf(dealData.getId());
                    cartItemList.add(new CartItem(id, title, dealId, category1, dealUrl, summary, quantity, originalPrice, price, new HashMap<String, String>(), null, new HashMap<String, String>()));

                }
            }
        } catch (Exception ex) {

        }
        return cartItemList;

    }

    /**
     * Sends five string attributes under fixed keys, each wrapped in a StringValue, in one upsert.
     */
    public void updateUserContact(String firstname, String lastname, String city, String postcode, String emailAddress) {
        Map value = new HashMap<>();
        value.put("first_name", new StringValue(firstname));
        value.put("last_name", new StringValue(lastname));
        value.put("billing_city", new StringValue(city));
        value.put("postcode", new StringValue(postcode));
        value.put("email_address", new StringValue(emailAddress));

        cordialApiInstance.upsertContact(value);

    }

    /**
     * Splits a comma-separated string: "12,34" becomes the array ["12","34"] under
     * browseabandonapp_deals. It then sends the browseAbandon_app event carrying the raw string.
     */
    public void updateUserContact(String dealIds) {
        Log.i("TAG", "updateUserContact: " + dealIds);

        String[] ids = dealIds.split(",");
        Map value = new HashMap<>();
        value.put("browseabandonapp_deals", new ArrayValue(ids));
        cordialApiInstance.upsertContact(value);
        logEvent("browseAbandon_app", dealIds);
    }

    /**
     * The single property is keyed by the event name itself, so the event "x" with content "c"
     * sends {x: c}.
     */
    private void logEvent(String eventName, String content) {
        Map<String, String> trackProperties = new HashMap<>();
        trackProperties.put(eventName, content);
        cordialApiInstance.sendCustomEvent(eventName, trackProperties);
    }

}
