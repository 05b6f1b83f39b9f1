package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** P2, P3, P6, P7, V2: the logged-in user's vouchers and wallet, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VouchersTest {
    /** Launches the app, logs in from the Me tab as a user of the server's data and opens the given Me row. */
    private Activity openFromMe(String email, int row) throws Exception {
        AppHost.server();
        Activity home = AppHost.launch();
        tap(home, R.id.me_layout);
        home.findViewById(R.id.txt_login).performClick();
        Activity login = AppHost.follow(home, 5000);
        ((TextView) login.findViewById(R.id.edttxt_username)).setText(email);
        ((TextView) login.findViewById(R.id.edttxt_password)).setText("secret123");
        tap(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        shadowOf(home).receiveResult(new Intent(home, ExistingUserLoginActivity.class), shadowOf(login).getResultCode(), null);
        tap(home, R.id.me_layout);
        tap(home, row);
        return home;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.settle(a, 10000);
    }

    @Test
    public void myVouchersListsTheUsersVouchersPageByPage() throws Exception {
        Activity a = openFromMe("jane@example.com", R.id.my_wowchers_layout);
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("Thames River Cruise") && screen.contains("Voucher code: V1001A"));
        ListView list = a.findViewById(R.id.lst_my_wowchers_list);
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.setSelection(list.getCount() - 1);
        AppHost.settle(a, 5000);
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 10);
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /v1/voucher/1/10")));
    }

    @Test
    public void viewVoucherOpensItsPdfInTheViewer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = openFromMe("jane@example.com", R.id.my_wowchers_layout);
        ListView list = a.findViewById(R.id.lst_my_wowchers_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.txt_my_wowchers_wowcher_code);
            if (code != null && code.getText().toString().endsWith("V1001A")) {
                list.getChildAt(i).findViewById(R.id.btn_my_wowchers_view_voucher).performClick();
            }
        }
        Activity pdf = AppHost.follow(a, 10000);
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        File file = new File(Utils.getMyWowcherPdfDirectory(pdf), pdf.getIntent().getStringExtra("targetPdfName"));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Voucher V1001A"));
    }

    @Test
    public void walletShowsBalanceAndDatedTransactions() throws Exception {
        Activity a = openFromMe("jane@example.com", R.id.wallet_layout);
        assertTrue(((TextView) a.findViewById(R.id.wallet_amount_text)).getText().toString().matches("£\\d+\\.\\d\\d"));
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("21 Sep 2026") && screen.contains("+ £10.00"));
    }

    @Test
    public void claimCreditRefundsAVoucherIntoTheWallet() throws Exception {
        Activity a = openFromMe("jane@example.com", R.id.claim_credit_layout);
        claim(a, "6090001", "V0911R");
        assertEquals("The voucher code and order number do not match.", ((TextView) a.findViewById(R.id.step_1_error_msg)).getText().toString());
        claim(a, "6090011", "V0911R");
        assertEquals("£17.99", ((TextView) a.findViewById(R.id.step_2_claim_amount)).getText().toString());
        tap(a, R.id.btn_step_2_confirm);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_step_3).getVisibility());
        tap(a, R.id.me_layout);
        tap(a, R.id.wallet_layout);
        TableLayout rows = a.findViewById(R.id.transaction_table_lyt);
        assertEquals("+ £17.99", ((TextView) rows.getChildAt(0).findViewById(R.id.trans_amount)).getText().toString());
    }

    private static void claim(Activity a, String order, String code) {
        ((TextView) a.findViewById(R.id.edttxt_order_number)).setText(order);
        ((TextView) a.findViewById(R.id.edttxt_voucher_code)).setText(code);
        ((CheckBox) a.findViewById(R.id.check_disclaimer)).setChecked(true);
        tap(a, R.id.btn_step_1_confirm);
    }

    @Test
    public void mySubscriptionShowsThePlanAndCancelsItsRenewal() throws Exception {
        Activity a = openFromMe("sam@example.com", R.id.my_subscriptions_layout);
        TextView price = a.findViewById(R.id.txt_price_per_year);
        assertEquals("£29.99 / year", price.getText().toString());
        assertTrue(AppHost.screen(a).contains(a.getString(R.string.vip_renewal_active_msg, "1st Mar 2027")));
        tap(a, R.id.btn_cancel_renewal);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        AppHost.settle(a, 10000);
        assertEquals(a.getString(R.string.cancelled), price.getText().toString());
        assertTrue(AppHost.screen(a).contains(a.getString(R.string.vip_renewal_cancelled_msg, "1st Mar 2027")));
    }
}
