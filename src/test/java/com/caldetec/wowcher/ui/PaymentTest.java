/*
 * Drives checkout for one product through new card, saved card, Google Pay (signed-in and guest),
 * Clearpay, Klarna and PayPal, plus the VIP option. Payments fail by default: each test first
 * expects the decline alert, then turns on the fake server's paid switch, and where the method
 * needs it the SDK's own test switch, and expects the order to be confirmed. The @Before method
 * records how many vouchers the server holds, and the @After method removes any added since and
 * turns every paid switch off, so tests do not see each other's purchases. checkout keeps its
 * ActivityController in a field because the PayPal path pauses and restarts the same activity
 * through it.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview.SecondCheckoutActivity;
import com.afterpay.android.Afterpay;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.ThreeDSecureClient;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** C4-C9: paying at checkout, declined unless the test sets the payment paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentTest {
    /**
     * Default buyer; the one-argument form also accepts null for a guest, as the express test
     * passes.
     */
    private YourOrderActivity checkout() throws Exception {
        return checkout("jane@example.com");
    }

    /** Logs the user in, buys the fitness tracker from the Shopping tab and returns the checkout. */
    private YourOrderActivity checkout(String email) throws Exception {
        // Opens the product from the Shopping tab, taps its buy button and builds the checkout
        // from the intent that tap started; setup takes it through create, start and resume.
        WowcherActivity home = BasketTest.open(email, "Shopping", "shop", "Fitness tracker with heart-rate monitor");
        home.findViewById(R.id.text_buy_view_availability).performClick();
        AppHost.settle(home, 10000);
        checkout = Robolectric.buildActivity(YourOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Returns what follow reaches from the new checkout, cast, so it must be a
        // YourOrderActivity or the cast fails.
        return (YourOrderActivity) AppHost.follow(checkout.get(), 10000);
    }

    /**
     * Set by every call to checkout; payWithPayPal drives it, so PayPal only works after checkout
     * has run.
     */
    private ActivityController<YourOrderActivity> checkout;

    /** The shop declined: the failure alert, and still at checkout. */
    private static void declined(YourOrderActivity order) {
        // The latest alert must be showing with the processing-error text. It is dismissed so a
        // later call cannot pass on this same alert, which would no longer be showing.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert != null && alert.isShowing());
        assertEquals(order.getString(R.string.payment_processing_error), shadowOf(alert).getMessage().toString());
        alert.dismiss();
        assertTrue(!order.isFinishing());
    }

    /** The order went through: the app holds the shop's order number and opens the post-purchase screen, which leads to My vouchers. */
    private static void confirmed(YourOrderActivity order) throws Exception {
        // Takes the last POST /v1/log request; the space after log keeps /v1/login and similar
        // paths out. The digits after the OrderId key must equal the stored order number, so a
        // body with "OrderId":"5001" needs Utils.orderNumber to be 5001.
        Matcher m = Pattern.compile("\"OrderId\":\"(\\d+)\"").matcher(AppHost.server().requests().stream()
                .filter(r -> r.startsWith("POST /v1/log ")).reduce((x, y) -> y).orElse(""));
        assertTrue(m.find());
        assertEquals(m.group(1), Utils.orderNumber);
        // The next activity must be the post-purchase screen, checked before follow opens it.
        assertEquals(SecondCheckoutActivity.class.getName(), shadowOf(order).peekNextStartedActivity().getComponent().getClassName());
        Activity after = AppHost.follow(order, 15000);
        List<String> offers = AppHost.screen(after); // the new voucher's protection and extension, at its deal's prices
        assertTrue(offers.toString(), offers.contains("£1.99") && offers.contains("£3.49"));
        // Skips at most twice and stops once a screen has started an activity, so one or two skip
        // screens may come before My vouchers.
        for (int i = 0; i < 2 && shadowOf(after).peekNextStartedActivity() == null; i++) { // past the add-on offers, then the deals to go with the order
            after.findViewById(R.id.txt_skip).performClick();
            AppHost.settle(after, 10000);
        }
        List<String> screen = AppHost.screen(AppHost.follow(after, 15000));
        assertTrue(screen.toString(), screen.contains("My vouchers"));
    }

    private int vouchers;

    @Before
    public void count() throws Exception {
        // Baseline count; vouchers bought by the test sit at this index and after.
        vouchers = AppHost.server().vouchers().size();
    }

    @After
    public void unpaid() throws Exception {
        while (AppHost.server().vouchers().size() > vouchers) AppHost.server().vouchers().remove(vouchers); // the ones bought here
        // Every paid switch goes back to false, whether the test set it or not, so the next test
        // starts from a decline.
        AppHost.server().setPaymentsPaid(false);
        ThreeDSecureClient.setPaidForTest(false);
        GooglePayClient.setPaidForTest(false);
        KlarnaPaymentView.setPaidForTest(false);
        Afterpay.setPaidForTest(false);
    }

    @Test
    public void newCardIsDeclinedBy3DSecureUnlessPaid() throws Exception {
        YourOrderActivity order = checkout();
        ((TextView) order.findViewById(R.id.edt_yourorder_cardnumber)).setText("4111 1111 1111 1111");
        ((Spinner) order.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(11);
        ((Spinner) order.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(3);
        ((TextView) order.findViewById(R.id.edt_yourorder_cardsecurityno)).setText("123");
        // Every pay path ticks this box before paying.
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        int before = AppHost.server().requests().size();
        AppHost.tap(order, "Place order");
        // With 3-D Secure not paid, the card is tokenized but no pay request reaches the shop,
        // which the slice of requests sent since before shows.
        declined(order);
        List<String> sent = AppHost.server().requests().subList(before, AppHost.server().requests().size());
        assertTrue(sent.stream().anyMatch(r -> r.startsWith("POST /client_api/v1/payment_methods/credit_cards ")));
        assertTrue(sent.stream().noneMatch(r -> r.startsWith("POST /payment/pay ")));
        // Both are needed: the 3-D Secure client must pass and the server must accept the pay
        // call.
        ThreeDSecureClient.setPaidForTest(true);
        AppHost.server().setPaymentsPaid(true);
        AppHost.tap(order, "Place order");
        confirmed(order);
    }

    @Test
    public void savedCardIsDeclinedUnlessPaid() throws Exception {
        YourOrderActivity order = checkout("mia@example.com");
        // The saved card is listed with its expiry, so no card details are typed.
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Exp: 12/2029"));
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        AppHost.tap(order, "Place order");
        declined(order);
        // Even the declined attempt fetches the saved card's nonce from the server.
        assertTrue(AppHost.server().requests().contains("GET /payment/nonce/bt-card-mia-1"));
        ThreeDSecureClient.setPaidForTest(true);
        AppHost.server().setPaymentsPaid(true);
        AppHost.tap(order, "Place order");
        confirmed(order);
    }

    /** C6: a guest pays by Google Pay with the express-buy token of the e-mail given; the order is the guest's. */
    @Test
    public void guestExpressGooglePayIsDeclinedUnlessPaid() throws Exception {
        // Switches express checkout to variant b; the old value is restored in finally.
        String was = AppHost.server().setting("config_app_express_checkout", "{\"key\":\"config_app_express_checkout\",\"value\":\"b\"}");
        // Google Pay succeeds from the start, so the first decline comes from the server alone.
        GooglePayClient.setPaidForTest(true);
        try {
            YourOrderActivity order = checkout(null);
            ((TextView) order.findViewById(R.id.edttxt_express_checkout_email)).setText("guest.buyer@example.com");
            AppHost.tap(order, "Buy with Google Pay");
            declined(order);
            AppHost.server().setPaymentsPaid(true);
            AppHost.tap(order, "Buy with Google Pay");
            // The second attempt must send a pay request marked as coming from checkout and leave
            // a voucher whose order id is the stored order number and whose e-mail is the one
            // typed above.
            assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/pay ") && r.contains("\"expressPurchaseSource\":\"checkout\"")));
            assertTrue(AppHost.server().vouchers().asList().stream().map(x -> x.getAsJsonObject()).anyMatch(v -> v.has("productOrderId")
                    && Utils.orderNumber.equals(v.get("productOrderId").getAsString()) && "guest.buyer@example.com".equals(v.get("email").getAsString())));
        } finally {
            AppHost.server().setting("config_app_express_checkout", was);
            Utils.configExpressCheckout = false;
            // The express-checkout statics are cleared so later tests carry no guest token or
            // e-mail.
            Utils.expressCheckoutAccessToken = Utils.expressCheckoutEmail = null;
        }
    }

    /** C6 for a buyer offered Google Pay and neither Klarna nor PayPal: the tab stays chosen. */
    @Test
    public void googlePayIsDeclinedUnlessPaid() throws Exception {
        GooglePayClient.setPaidForTest(true);
        JsonObject jane = AppHost.server().user("jane@example.com");
        // Replaces the user's instruments with only the google_pay entries, so neither Klarna nor
        // PayPal is offered; the original array goes back in finally, even when an assertion
        // fails.
        JsonArray offered = jane.getAsJsonArray("paymentInstruments"), googlePay = new JsonArray();
        offered.forEach(p -> { if ("google_pay".equals(p.getAsJsonObject().get("type").getAsString())) googlePay.add(p); });
        jane.add("paymentInstruments", googlePay);
        try {
            YourOrderActivity order = checkout();
            order.findViewById(R.id.layout_gpay).performClick();
            order.findViewById(R.id.ecommerce_checkbox).performClick();
            AppHost.settle(order, 3000);
            // After choosing Google Pay and ticking the box, its button must still be visible, so
            // the tab stays chosen.
            assertEquals(View.VISIBLE, order.findViewById(R.id.btn_googlepay_placeyourorder).getVisibility());
            AppHost.tap(order, "Buy with Google Pay");
            declined(order);
            AppHost.server().setPaymentsPaid(true);
            AppHost.tap(order, "Buy with Google Pay");
            confirmed(order);
        } finally {
            jane.add("paymentInstruments", offered);
        }
    }

    /** The pay request carries the device data that Braintree collects for the nonce. */
    @Test
    public void payRequestCarriesTheDeviceData() throws Exception {
        GooglePayClient.setPaidForTest(true);
        YourOrderActivity order = checkout();
        order.findViewById(R.id.layout_gpay).performClick();
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        AppHost.settle(order, 3000);
        String pay = chargedByGooglePay(order);
        // The value opens with a brace inside a JSON string, so the device data is sent as JSON
        // text in a string field.
        assertTrue(pay, pay.contains("\"deviceData\":\"{"));
    }

    /** Taps Clearpay's button; the system hands the Clearpay sheet's answer back to the checkout. */
    private static void payWithClearpay(YourOrderActivity order) {
        // The button is found by its label; the intent it starts is run as an activity, and that
        // activity's result code and intent are handed back to the checkout.
        AppHost.tap(order, "Pay with Klarna");
        Intent sheet = shadowOf(order).getNextStartedActivity();
        Activity clearpay = AppHost.start(sheet);
        shadowOf(order).receiveResult(sheet, shadowOf(clearpay).getResultCode(), shadowOf(clearpay).getResultIntent());
        AppHost.settle(order, 10000);
    }

    @Test
    public void clearpayIsDeclinedUnlessPaid() throws Exception {
        // The SDK switch is on from the start, so only the server decides the first outcome.
        Afterpay.setPaidForTest(true);
        YourOrderActivity order = checkout();
        order.findViewById(R.id.rel_clear_pay).performClick();
        AppHost.settle(order, 5000);
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        payWithClearpay(order);
        declined(order);
        AppHost.server().setPaymentsPaid(true);
        payWithClearpay(order);
        confirmed(order);
    }

    @Test
    public void klarnaIsDeclinedUnlessPaid() throws Exception {
        // As with Clearpay, only the server decides whether the first attempt is declined.
        KlarnaPaymentView.setPaidForTest(true);
        YourOrderActivity order = checkout();
        order.findViewById(R.id.rel_klarna).performClick();
        AppHost.settle(order, 5000);
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        AppHost.tap(order, "Pay with Klarna");
        declined(order);
        AppHost.server().setPaymentsPaid(true);
        AppHost.tap(order, "Pay with Klarna");
        confirmed(order);
    }

    /** Taps PayPal; the browser opens the approval page, whose return link the system hands back to the checkout. */
    private void payWithPayPal(YourOrderActivity order) throws Exception {
        View single = order.findViewById(R.id.single_paypal_button_layout); // the PayPal button the checkout shows for this total
        assertEquals(View.VISIBLE, single.getVisibility());
        single.performClick();
        AppHost.settle(order, 10000);
        Intent browser = shadowOf(order).getNextStartedActivity();
        // Pauses and stops the checkout as the browser takes over; the controller must be the one
        // checkout built for this order.
        checkout.pause().stop();
        // Opens the approval URL without following redirects, so the Location header, the return
        // link, can be read.
        HttpURLConnection approval = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        approval.setInstanceFollowRedirects(false);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(approval.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        // The return link must resolve through the app's intent filters to the checkout itself; it
        // is then delivered as a new intent before restart and resume, as on coming back from the
        // browser.
        back.setComponent(back.resolveActivity(order.getPackageManager()));
        assertEquals(YourOrderActivity.class.getName(), back.getComponent().getClassName());
        checkout.newIntent(back).restart().resume();
        AppHost.settle(order, 10000);
    }

    @Test
    public void payPalIsDeclinedUnlessPaid() throws Exception {
        YourOrderActivity order = checkout();
        order.findViewById(R.id.layout_paypal).performClick();
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        AppHost.settle(order, 3000);
        payWithPayPal(order);
        declined(order);
        // The last pay request sent must name a paypal_ field.
        String pay = AppHost.server().requests().stream().filter(r -> r.startsWith("POST /payment/pay ")).reduce((x, y) -> y).orElse("");
        assertTrue(pay, pay.contains("\"paypal_"));
        AppHost.server().setPaymentsPaid(true);
        payWithPayPal(order);
        confirmed(order);
    }

    /** Pays by Google Pay, which the shop declines, and returns what the app asked it to charge. */
    private static String chargedByGooglePay(YourOrderActivity order) throws Exception {
        // Only requests after this count are searched, so an earlier pay call in the same test is
        // not returned. A decline is expected, so server payments must still be unpaid when this
        // is called.
        int before = AppHost.server().requests().size();
        AppHost.tap(order, "Buy with Google Pay");
        declined(order);
        // The first pay request in the new slice, or an empty string if none was sent, which then
        // fails the caller's contains checks.
        return AppHost.server().requests().subList(before, AppHost.server().requests().size()).stream()
                .filter(r -> r.startsWith("POST /payment/pay ")).findFirst().orElse("");
    }

    /** C9: the checkout lists VIP membership at its price and the totals with and without it; the tick decides which is charged. */
    @Test
    public void joiningVipAddsItsPriceToWhatIsCharged() throws Exception {
        GooglePayClient.setPaidForTest(true);
        YourOrderActivity order = checkout();
        List<String> screen = AppHost.screen(order);
        // The screen must show VIP at 29.99 and the totals 58.99 and 29.00; since 29.00 + 29.99 =
        // 58.99, the larger total includes the membership.
        assertTrue(screen.toString(), screen.contains("VIP membership £29.99") && screen.contains("£58.99") && screen.contains("£29.00"));
        order.findViewById(R.id.layout_gpay).performClick();
        order.findViewById(R.id.ecommerce_checkbox).performClick();
        AppHost.settle(order, 3000);
        String pay = chargedByGooglePay(order);
        // Ticked by default, so 58.99 is charged with vipOptedIn true.
        assertTrue(pay, pay.contains("\"cashAmount\":58.99") && pay.contains("\"vipOptedIn\":true"));
        AppHost.tap(order, "Join VIP");
        pay = chargedByGooglePay(order);
        // After unticking, the charge is 29, where the following comma rules out 29.99 and
        // similar; vipOptedIn is false and the VIP status update reports NOT_CHECKED.
        assertTrue(pay, pay.contains("\"cashAmount\":29,") && pay.contains("\"vipOptedIn\":false"));
        assertTrue(AppHost.server().requests().contains("POST /v1/update-vip-status {\"vipStatus\":\"NOT_CHECKED\"}"));
        AppHost.tap(order, "Join VIP"); // ticked again, as other tests find it
    }
}
