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

import com.braintreepayments.api.ThreeDSecureClient;
import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview.SecondCheckoutActivity;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** P1: after an order, an add-on (voucher protection) is bought on the benefits screen; declined until paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondCheckoutTest {
    private static void tap(Activity a, View v) {
        v.performClick();
        AppHost.settle(a, 10000);
    }

    @Test
    public void protectionIsDeclinedUntilPaidThenConfirmed() throws Exception {
        AppHost.server();
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true));
        ((TextView) login.findViewById(R.id.edttxt_username)).setText("jane@example.com");
        ((TextView) login.findViewById(R.id.edttxt_password)).setText("secret123");
        tap(login, login.findViewById(R.id.btn_login));
        Utils.orderNumber = "6200011"; // the order just paid, as the checkout leaves it
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SecondCheckoutActivity.class));
        AppHost.settle(a, 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pmv_layout).getVisibility());
        tap(a, a.findViewById(R.id.txt_see_benefits_pmv));
        tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.txt_protect_my_voucher));
        Activity pay = AppHost.follow(a, 10000);
        assertEquals(PaymentActivity.class, pay.getClass());
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardnumber)).setText("4111 1111 1111 1111");
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(11);
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(3);
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardsecurityno)).setText("123");
        tap(pay, pay.findViewById(R.id.ecommerce_checkbox));
        tap(pay, pay.findViewById(R.id.btn_yourorder_placeyourorder));
        assertTrue(AppHost.screen(pay).contains(pay.getString(R.string.payment_processing_error)));
        ShadowDialog.getLatestDialog().dismiss();
        try {
            AppHost.server().setPaymentsPaid(true);
            ThreeDSecureClient.setPaidForTest(true);
            tap(pay, pay.findViewById(R.id.btn_yourorder_placeyourorder));
        } finally {
            AppHost.server().setPaymentsPaid(false);
            ThreeDSecureClient.setPaidForTest(false);
        }
        assertEquals(2000, shadowOf(pay).getResultCode());
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/bt/addon") && r.contains("\"PMV\"")));
        shadowOf(a).receiveResult(pay.getIntent(), 2000, shadowOf(pay).getResultIntent());
        AppHost.settle(a, 3000);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing() && done.findViewById(R.id.close) != null);
        tap(a, done.findViewById(R.id.close));
        assertEquals(View.GONE, a.findViewById(R.id.pmv_layout).getVisibility());
    }
}
