/*
 * Buys VIP from the VIP hub, starting logged out. The hub sends the user to log in and then to
 * card payment; the first payment is declined and the second, once the server is marked paid,
 * succeeds. The helpers sent and answer move between screens by hand: one takes the intent a
 * screen started, the other hands a finished screen's result back. The @After method marks
 * payments unpaid again and resets Ravi's VIP flag.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.util.Prefs;
import com.braintreepayments.api.ThreeDSecureClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** V1: buying VIP from the VIP hub, declined unless the test sets the payment paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {
    /** Hands what the finished screen answered back to the one that started it. */
    private static void answer(Activity from, Intent sent, Activity done) {
        // Passes the finished screen's result code and intent back to the screen that started it,
        // then lets that screen run for up to 10 seconds.
        shadowOf(from).receiveResult(sent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppHost.settle(from, 10000);
    }

    /** Runs the app until the screen starts another, and returns what it sent. */
    private static Intent sent(Activity from) {
        // Waits in 1-second steps, at most 20 times, until the screen has started another. peek
        // leaves the intent in place, and the get below takes it; it may return null if none was
        // started.
        for (int i = 0; i < 20 && shadowOf(from).peekNextStartedActivity() == null; i++) AppHost.settle(from, 1000);
        return shadowOf(from).getNextStartedActivity();
    }

    @After
    public void unpaid() throws Exception {
        AppHost.server().setPaymentsPaid(false);
        ThreeDSecureClient.setPaidForTest(false);
        // Ravi becomes VIP in the test, so his flag is set back to false here.
        AppHost.server().user("ravi@example.com").addProperty("vipUser", false);
    }

    @Test
    public void loggedOutUserLogsInAndBuysVipByCardDeclinedUnlessPaid() throws Exception {
        AppHost.server();
        // Only the server decides the outcome here, since the 3-D Secure client is already paid
        // and setPaymentsPaid controls the rest.
        ThreeDSecureClient.setPaidForTest(true);
        Activity home = AppHost.launch();
        // The VIP entry on home is found by its visible text.
        AppHost.find(home.getWindow().getDecorView(), "VIP").performClick();
        Activity paywall = AppHost.follow(home, 8000);
        assertEquals(CustomDialogVipHubBenefitsActivity.class, paywall.getClass());
        paywall.findViewById(R.id.dialog_btn_start_save).performClick();
        // The hub opens from the paywall's button; logged out, it then starts the login screen.
        Activity hub = AppHost.start(shadowOf(paywall).getNextStartedActivity());
        Intent toLogin = sent(hub);
        Activity login = AppHost.start(toLogin);
        assertEquals(DialogLoginRegisterActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.edt_login_email)).setText("ravi@example.com");
        ((TextView) login.findViewById(R.id.edttxt_login_password)).setText("secret123");
        // The login button is driven by a raw ACTION_UP touch at (5, 5) rather than performClick,
        // so the button's touch handling is what runs.
        login.findViewById(R.id.btn_login).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.settle(login, 10000);
        // Handing back the login result, now that Ravi is logged in, is what makes the hub move on
        // to payment.
        answer(hub, toLogin, login);
        Intent toPay = sent(hub);
        Activity pay = AppHost.start(toPay);
        assertEquals(PaymentActivity.class, pay.getClass());
        // Gives the payment screen up to 8 seconds to load before its fields are filled.
        AppHost.settle(pay, 8000);
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardnumber)).setText("4111 1111 1111 1111");
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(11);
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(3);
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardsecurityno)).setText("123");
        pay.findViewById(R.id.ecommerce_checkbox).performClick();
        AppHost.tap(pay, pay.getString(R.string.place_order));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The declined payment shows an alert, which is dismissed before the retry.
        assertTrue(alert != null && alert.isShowing());
        alert.dismiss();
        // The declined attempt still sent the pay request for the VIP product.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/pay ") && r.contains("\"dealVoucherProductId\":189270991")));
        // A declined payment does not make Ravi VIP.
        assertTrue(!AppHost.server().user("ravi@example.com").get("vipUser").getAsBoolean());
        AppHost.server().setPaymentsPaid(true);
        AppHost.tap(pay, pay.getString(R.string.place_order));
        // Once paid, the payment screen finishes, and its result goes back to the hub.
        assertTrue(pay.isFinishing());
        answer(hub, toPay, pay);
        assertEquals(home.getString(R.string.vip_payment_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().user("ravi@example.com").get("vipUser").getAsBoolean());
        // VIP is recorded on the server and in the app's saved preferences.
        assertTrue(Prefs.getPreferences(home, "isVipUserPrefs", false));
    }
}
