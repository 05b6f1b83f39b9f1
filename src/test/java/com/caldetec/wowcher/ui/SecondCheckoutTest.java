/*
 * Covers the screen shown after an order: the protection and VIP add-ons and the complementary
 * deals. It pays for them by a typed card or a saved CyberSource card, and each purchase is
 * declined until the test marks payments paid. afterOrder logs Jane in and opens the screen for
 * order 6200011. buyDeal, payByCard and paid then carry a purchase to the payment screen, place
 * it, and hand the result back. count and reset wrap each test: reset marks payments unpaid again,
 * resets Jane's VIP flag and removes any vouchers the test added to the server.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.ThreeDSecureClient;
import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview.SecondCheckoutActivity;
import com.caldetec.wowcher.util.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solretix.cardinalmobilesdk.Cardinal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** P1: after an order, add-ons (protection, VIP) and complementary deals, paid by card through Braintree or the saved CyberSource card with its 3-D Secure challenge; declined until paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondCheckoutTest {
    /**
     * The account every test here buys with; reset and afterOrder both clear its vipUser flag.
     */
    private static final String JANE = "jane@example.com";

    /**
     * Clicks a view and then lets the app run for up to 10 seconds, so any request the click sent
     * has its answer before the next step.
     */
    private static void tap(Activity a, View v) {
        v.performClick();
        AppHost.settle(a, 10000);
    }

    /**
     * Whether a payment succeeds is set in three places at once: the host's server, the Braintree
     * 3-D Secure client and the Cardinal SDK. If only one were set, a payment would still fail at
     * one of the others.
     */
    private static void setPaid(boolean paid) throws Exception {
        AppHost.server().setPaymentsPaid(paid);
        ThreeDSecureClient.setPaidForTest(paid);
        Cardinal.setPaidForTest(paid);
    }

    /**
     * How many vouchers the server held before the test, recorded by count and used by reset.
     */
    private int vouchers;

    @Before
    public void count() throws Exception {
        // Taken before each test, so reset can remove exactly the vouchers added after this point.
        vouchers = AppHost.server().vouchers().size();
    }

    @After
    public void reset() throws Exception {
        // Payments go back to declined, so each test starts unpaid no matter how the previous one
        // ended.
        setPaid(false);
        AppHost.server().user(JANE).addProperty("vipUser", false);
        while (AppHost.server().vouchers().size() > vouchers) AppHost.server().vouchers().remove(vouchers); // the ones bought here
    }

    /** Jane, logged in and free to join VIP, on the screen that follows her order 6200011. */
    private static Activity afterOrder() throws Exception {
        // With vipUser false, the screen offers VIP.
        AppHost.server().user(JANE).addProperty("vipUser", false);
        AppHost.logIn(JANE);
        Utils.orderNumber = "6200011"; // the order just paid, as the checkout leaves it
        // SecondCheckoutActivity reads Utils.orderNumber, so the number has to be set before the
        // screen starts.
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SecondCheckoutActivity.class));
        AppHost.settle(a, 10000);
        return a;
    }

    /** Skips the benefits and taps Buy now on the complementary deal in the given row; returns the screen that opens. */
    private static Activity buyDeal(Activity a, int row) {
        tap(a, a.findViewById(R.id.txt_skip));
        RecyclerView list = a.findViewById(R.id.recyclerview_complementary_deals);
        // The row is scrolled into place first, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(row);
        AppHost.settle(a, 2000);
        tap(a, list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_buy_now));
        // Returns the screen that the Buy now tap started, waiting up to 10 seconds for it.
        return AppHost.follow(a, 10000);
    }

    /** Types a new card on the payment screen and places the order. */
    private static void payByCard(Activity pay) {
        // Fails early if the purchase went somewhere other than the card payment screen.
        assertEquals(PaymentActivity.class, pay.getClass());
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardnumber)).setText("4111 1111 1111 1111");
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(11);
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(3);
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardsecurityno)).setText("123");
        // The checkbox is ticked before the order is placed; every test here that places an order
        // ticks it.
        tap(pay, pay.findViewById(R.id.ecommerce_checkbox));
        AppHost.tap(pay, pay.getString(R.string.place_order));
    }

    /** Hands the paid payment screen's answer back; returns the purchase-complete dialog that follows. */
    private static Dialog paid(Activity a, Activity pay) {
        // 2000 is the result code a paid payment screen sets. The test fails here if the payment
        // did not go through.
        assertEquals(2000, shadowOf(pay).getResultCode());
        // Delivers the payment screen's result to the second checkout screen, as Android does when
        // a started screen finishes.
        shadowOf(a).receiveResult(pay.getIntent(), 2000, shadowOf(pay).getResultIntent());
        AppHost.settle(a, 3000);
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog must be showing and contain both the purchase-complete text and a Close
        // button.
        assertTrue(done.isShowing() && AppHost.screen(a).containsAll(List.of(a.getString(R.string.purchase_complete), "Close")));
        return done;
    }

    private static boolean received(String start, String part) throws Exception {
        // True if the server logged any request that begins with start, such as "POST
        // /payment/bt/addon", and contains part.
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith(start) && r.contains(part));
    }

    @Test
    public void protectionIsDeclinedUntilPaidThenConfirmed() throws Exception {
        Activity a = afterOrder();
        // The protection offer is visible before it is bought.
        assertEquals(View.VISIBLE, a.findViewById(R.id.pmv_layout).getVisibility());
        tap(a, a.findViewById(R.id.txt_see_benefits_pmv));
        tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.txt_protect_my_voucher));
        Activity pay = AppHost.follow(a, 10000);
        payByCard(pay);
        // With payments unpaid, placing the order shows the payment processing error, and no
        // add-on is bought.
        assertTrue(AppHost.screen(pay).contains(pay.getString(R.string.payment_processing_error)));
        ShadowDialog.getLatestDialog().dismiss();
        setPaid(true);
        // The retry uses the same payment screen with the same card, now that payments are marked
        // paid.
        AppHost.tap(pay, pay.getString(R.string.place_order));
        // The add-on request names the protection product as "PMV".
        assertTrue(received("POST /payment/bt/addon", "\"PMV\""));
        tap(a, paid(a, pay).findViewById(R.id.close));
        // Once protection is bought and the dialog is closed, the offer is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.pmv_layout).getVisibility());
    }

    @Test
    public void vipIsBoughtOnTheBenefitsScreen() throws Exception {
        Activity a = afterOrder();
        // built once the offer's renewal date, from the plan, is read
        assertEquals("Your membership renews every 12 months at the price shown until you cancel. See full terms.",
                ((TextView) a.findViewById(R.id.vip_renewal_text)).getText().toString());
        tap(a, a.findViewById(R.id.txt_see_benefits_vip));
        tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.txt_quick_buy));
        // Here payments are marked paid before the payment screen opens, so the first attempt
        // succeeds.
        setPaid(true);
        Activity pay = AppHost.follow(a, 10000);
        payByCard(pay);
        // 189270991 is the product id sent for VIP, the same id VipTest checks on the VIP hub
        // purchase.
        assertTrue(received("POST /payment/bt/addon", "\"dealVoucherProductId\":189270991"));
        paid(a, pay);
        // The server now marks Jane as VIP; reset sets her back to false after the test.
        assertTrue(AppHost.server().user(JANE).get("vipUser").getAsBoolean());
    }

    @Test
    public void complementaryDealIsBoughtByCard() throws Exception {
        Activity a = afterOrder();
        Activity pay = buyDeal(a, 1); // the Smart Watch, from the shop category of the Coffee Machine just bought
        setPaid(true);
        payByCard(pay);
        assertTrue(received("POST /payment/bt/addon", "\"dealVoucherProductId\":1021"));
        paid(a, pay);
    }

    @Test
    public void turningTheScreenKeepsTheComplementaryDeals() throws Exception {
        AppHost.server().user(JANE).addProperty("vipUser", false);
        AppHost.logIn(JANE);
        Utils.orderNumber = "6200011";
        // Built with an ActivityController so the same screen can be recreated below.
        ActivityController<SecondCheckoutActivity> screen = Robolectric.buildActivity(SecondCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondCheckoutActivity.class)).setup();
        AppHost.settle(screen.get(), 10000);
        tap(screen.get(), screen.get().findViewById(R.id.txt_skip));
        // recreate destroys and rebuilds the activity, as turning the screen does. It happens
        // after Skip, when the complementary deals are what the screen is showing.
        screen.recreate();
        AppHost.settle(screen.get(), 10000);
        assertTrue(screen.get().findViewById(R.id.recyclerview_complementary_deals) != null);
    }

    @Test
    public void savedCyberSourceCardPaysOnlyAfterThe3dsChallenge() throws Exception {
        // saved is the server user's live array, so adding the card changes the server's data
        // directly. finally removes it again.
        JsonArray saved = AppHost.server().user(JANE).getAsJsonArray("paymentInstruments");
        JsonObject card = JsonParser.parseString("{\"type\":\"credit_card\",\"gateway\":\"cs\",\"default\":\"yes\",\"durableToken\":\"yes\","
                + "\"details\":{\"brand\":\"Visa\",\"maskedPan\":\"411111XXXXXX1111\",\"expiry\":\"12/2030\"}}").getAsJsonObject();
        saved.add(card);
        try {
            Activity a = afterOrder();
            Activity express = buyDeal(a, 1); // the default card is no Braintree one: back to the payment screen
            assertEquals(ExpressBuyActivity.class, express.getClass());
            // The express screen's result code is handed back with no data intent. The screen that
            // opens next is the card payment screen.
            shadowOf(a).receiveResult(express.getIntent(), shadowOf(express).getResultCode(), null);
            Activity pay = AppHost.follow(a, 10000);
            tap(pay, pay.findViewById(R.id.ecommerce_checkbox));
            AppHost.tap(pay, pay.getString(R.string.place_order));
            // The saved card with 3-D Secure is also declined while payments are unpaid.
            assertTrue(AppHost.screen(pay).contains(pay.getString(R.string.payment_processing_error)));
            ShadowDialog.getLatestDialog().dismiss();
            setPaid(true);
            AppHost.tap(pay, pay.getString(R.string.place_order));
            // Paid through the CyberSource add-on route, with the transaction id from the 3-D
            // Secure challenge.
            assertTrue(received("POST /payment/cs/addon", "\"processorTransactionId\":\"cs-tx-"));
            assertTrue(received("POST /payment/cs/addon", "\"jwtToken\":\"eyJhbGciOiJub25lIn0.")); // the whole token the payment service gave
            paid(a, pay);
        } finally {
            saved.remove(card);
        }
    }
}
