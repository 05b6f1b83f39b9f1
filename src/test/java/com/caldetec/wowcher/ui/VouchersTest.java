/*
 * Robolectric tests of the signed-in account screens: vouchers, wallet, credit claims,
 * subscriptions, refunds, order tracking, extensions, gifts and deposit balances. Each test opens
 * its screen through AppHost.openFromMe or RedemptionTest.tapInRow, acts on it, and checks both
 * the screen text and the requests that AppHost.server() recorded. The payment tests go through
 * payByCard, which expects a first decline. It then sets the server and ThreeDSecureClient to paid
 * for the retry only, and hands the result back to the opening screen with receiveResult. putBack
 * is the class's only field: the credit claim test sets it to undo its wallet change, and
 * putBackWallet runs it after each test.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.braintreepayments.api.ThreeDSecureClient;
import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

/** P2, P3, P4, P5, P6, P7, P10, P11, P12, V2: the logged-in user's vouchers and wallet, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VouchersTest {
    /**
     * Same click-then-settle as RedemptionTest.tap. It takes only an id, so it reaches views of
     * the activity's own layout.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.settle(a, 10000);
    }

    @Test
    public void myVouchersListsTheUsersVouchersPageByPage() throws Exception {
        Activity a = AppHost.openFromMe("jane@example.com", R.id.my_wowchers_layout);
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("Thames River Cruise") && screen.contains("Voucher code: V1001A"));
        ListView list = a.findViewById(R.id.lst_my_wowchers_list);
        // The adapter count includes header and footer views, so these are subtracted to leave the
        // 10 vouchers of the first page.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Scrolling to the last position asks for the next page. After the settle, more than 10
        // vouchers must be listed.
        list.setSelection(list.getCount() - 1);
        AppHost.settle(a, 5000);
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 10);
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /v1/voucher/1/10")));
    }

    @Test
    public void viewVoucherOpensItsPdfInTheViewer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The download is an AsyncTask: a worker of its own, so tasks earlier tests left running can't hold it up.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        Activity a = AppHost.openFromMe("jane@example.com", R.id.my_wowchers_layout);
        // The view-voucher button is clicked without a settle. AppHost.follow is left to reach the
        // viewer that the click starts.
        RedemptionTest.row(a, "Thames River Cruise").findViewById(R.id.btn_my_wowchers_view_voucher).performClick();
        Activity pdf = AppHost.follow(a, 10000);
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        // The viewer's intent names the file inside the PDF directory. Reading it back shows the
        // file was written there.
        File file = new File(Utils.getMyWowcherPdfDirectory(pdf), pdf.getIntent().getStringExtra("targetPdfName"));
        // ISO-8859-1 maps each byte to one char, so the PDF's binary parts decode without error.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Voucher V1001A"));
    }

    @Test
    public void walletShowsBalanceAndDatedTransactions() throws Exception {
        Activity a = AppHost.openFromMe("jane@example.com", R.id.wallet_layout);
        // Only the format is fixed, a pound sign, digits, a point and two decimals, so £17.99
        // matches. The amount itself is not pinned.
        assertTrue(((TextView) a.findViewById(R.id.wallet_amount_text)).getText().toString().matches("£\\d+\\.\\d\\d"));
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("21 Sep 2026") && screen.contains("+ £10.00"));
    }

    @Test
    public void claimCreditRefundsAVoucherIntoTheWallet() throws Exception {
        // The Runnable from keepWallet is kept in putBack and run by putBackWallet when the test
        // ends, whether it passes or fails.
        putBack = AppHost.keepWallet("jane@example.com");
        Activity a = AppHost.openFromMe("jane@example.com", R.id.claim_credit_layout);
        // The first order number does not match the code, so step one must show the mismatch
        // message.
        claim(a, "6090001", "V0911R");
        assertEquals("The voucher code and order number do not match.", ((TextView) a.findViewById(R.id.step_1_error_msg)).getText().toString());
        // The matching order number moves the claim to step two, which shows the amount to be
        // credited.
        claim(a, "6090011", "V0911R");
        assertEquals("£17.99", ((TextView) a.findViewById(R.id.step_2_claim_amount)).getText().toString());
        tap(a, R.id.btn_step_2_confirm);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_step_3).getVisibility());
        // Going back through the Me tab and into the wallet shows it again. Row 0 of the
        // transaction table must be the credit just claimed.
        tap(a, R.id.me_layout);
        tap(a, R.id.wallet_layout);
        TableLayout rows = a.findViewById(R.id.transaction_table_lyt);
        assertEquals("+ £17.99", ((TextView) rows.getChildAt(0).findViewById(R.id.trans_amount)).getText().toString());
    }

    /**
     * Null unless a test sets it, in which case putBackWallet does nothing.
     */
    private Runnable putBack;

    @After
    public void putBackWallet() {
        // JUnit runs this after every test, including failing ones.
        if (putBack != null) putBack.run();
    }

    /**
     * Fills the whole of step one, including the disclaimer, so only the order and code pairing
     * decides the outcome. A second call overwrites the first call's fields.
     */
    private static void claim(Activity a, String order, String code) {
        ((TextView) a.findViewById(R.id.edttxt_order_number)).setText(order);
        ((TextView) a.findViewById(R.id.edttxt_voucher_code)).setText(code);
        ((CheckBox) a.findViewById(R.id.check_disclaimer)).setChecked(true);
        tap(a, R.id.btn_step_1_confirm);
    }

    @Test
    public void mySubscriptionShowsThePlanAndCancelsItsRenewal() throws Exception {
        // Uses a second account, the one with a subscription.
        Activity a = AppHost.openFromMe("sam@example.com", R.id.my_subscriptions_layout);
        TextView price = a.findViewById(R.id.txt_price_per_year);
        assertEquals("£29.99 / year", price.getText().toString());
        // The renewal message is built from the string resource with the date argument, as the
        // screen builds it.
        assertTrue(AppHost.screen(a).contains(a.getString(R.string.vip_renewal_active_msg, "1st Mar 2027")));
        tap(a, R.id.btn_cancel_renewal);
        // The confirmation question and both of its buttons must be on screen before Yes is
        // pressed.
        assertTrue(AppHost.screen(a).containsAll(List.of(a.getString(R.string.vip_cancel_renewal_question), "Yes", "No")));
        // Yes is inside the latest dialog, not the activity layout, so it is clicked directly and
        // then settled.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        AppHost.settle(a, 10000);
        // price is the view fetched before the cancel. The check needs it to have changed in place
        // to read cancelled.
        assertEquals(a.getString(R.string.cancelled), price.getText().toString());
        assertTrue(AppHost.screen(a).contains(a.getString(R.string.vip_renewal_cancelled_msg, "1st Mar 2027")));
    }

    @Test
    public void protectedVoucherIsRefundedForAChosenReasonAfterConfirming() throws Exception {
        // tapInRow's visibility check also applies here, so the refund button must be shown on
        // this row.
        Activity a = RedemptionTest.tapInRow("Weighted Blanket", R.id.btn_my_wowchers_refund);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Pressing refund before a reason is chosen must show the select-reason error. The same
        // dialog stays up for the next steps.
        reasons.findViewById(R.id.btn_cash_refund).performClick();
        assertTrue(AppHost.screen(a).contains(a.getString(R.string.pmv_select_reason_error)));
        RecyclerView list = reasons.findViewById(R.id.recylerview_refund);
        // Picks the reason row at index 1. The request check below expects refundReasonId 2 for
        // it.
        list.getChildAt(1).findViewById(R.id.refund_row_layout).performClick();
        reasons.findViewById(R.id.btn_cash_refund).performClick();
        assertTrue(AppHost.screen(a).containsAll(List.of(a.getString(R.string.confirm_refund_question), "No", "Refund")));
        // Refund is pressed in the confirmation dialog that has now become the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_refund).performClick();
        AppHost.settle(a, 10000);
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /v1/voucher/pmv/refund/V2002P")
                && r.contains("\"cashRefund\":true") && r.contains("\"refundReasonId\":\"2\"")));
        // The list must show the voucher as refunded after the request.
        assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).contains("Refunded"));
    }

    @Test
    public void trackOrderShowsTheDeliveryProgress() throws Exception {
        Activity progress = AppHost.follow(RedemptionTest.tapInRow("Dash Cam", R.id.btn_my_wowchers_track_order), 5000);
        assertEquals(OrderProgressActivity.class, progress.getClass());
        List<String> screen = AppHost.screen(progress);
        TextView status = progress.findViewById(R.id.tooltip_status_label);
        // The tooltip must start on the dispatched stage.
        assertTrue(screen.toString(), screen.contains("Dash Cam") && status.getText().toString().equals(progress.getString(R.string.dispatched_label)));
        // Tapping the Redeemed stage must move the tooltip label to it. status is the same view,
        // read again.
        AppHost.tap(progress, progress.getString(R.string.redeemed_label));
        assertEquals(progress.getString(R.string.redeemed_label), status.getText().toString());
        AppHost.tap(progress, progress.getString(R.string.back));
        assertTrue(progress.isFinishing());
    }

    /** Offline the wallet and a reloading order progress screen make no request, so they leave no loading dialog up. */
    @Test
    public void withoutANetworkTheWalletAndOrderProgressLeaveNoLoadingDialog() throws Exception {
        Activity home = RedemptionTest.tapInRow("Dash Cam", R.id.btn_my_wowchers_track_order);
        Activity progress = AppHost.follow(home, 5000);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The static flag is set only for the resume and the wallet check, and finally sets it
        // back to false for later tests.
        Utils.IS_REDEMED = true;
        try {
            // onResume is called by hand so the progress screen reloads while offline.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(progress);
            AppHost.settle(progress, 3000);
            // Passes when no dialog was ever shown or when the latest one has been closed.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Goes through the Me tab to the wallet on the home activity and repeats the same
            // dialog check there.
            tap(home, R.id.me_layout);
            tap(home, R.id.wallet_layout);
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Utils.IS_REDEMED = false;
        }
    }

    /** Pays in the payment sheet by a new card: declined first, then paid once the test sets it so. */
    private static void payByCard(Activity pay) throws Exception {
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardnumber)).setText("4111 1111 1111 1111");
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(11);
        ((Spinner) pay.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(3);
        ((TextView) pay.findViewById(R.id.edt_yourorder_cardsecurityno)).setText("123");
        // The checkbox is tapped rather than set, so its click runs and is settled like a user's
        // tap.
        tap(pay, R.id.ecommerce_checkbox);
        tap(pay, R.id.btn_yourorder_placeyourorder);
        // The first attempt must fail with the payment processing error, because payments are not
        // yet set to succeed.
        assertTrue(AppHost.screen(pay).contains(pay.getString(R.string.payment_processing_error)));
        // The error dialog is closed so the retry starts with no dialog on screen.
        ShadowDialog.getLatestDialog().dismiss();
        // The finally clause resets both paid switches, so a failure in the retry cannot leave
        // later payments succeeding.
        try {
            AppHost.server().setPaymentsPaid(true);
            ThreeDSecureClient.setPaidForTest(true);
            tap(pay, R.id.btn_yourorder_placeyourorder);
        } finally {
            AppHost.server().setPaymentsPaid(false);
            ThreeDSecureClient.setPaidForTest(false);
        }
        // Callers pass this same result code 2000 on to the screen that opened the payment.
        assertEquals(2000, shadowOf(pay).getResultCode());
    }

    @Test
    public void extendingAVoucherIsDeclinedUntilPaidThenDropsTheOffer() throws Exception {
        Activity a = AppHost.openFromMe("jane@example.com", R.id.my_wowchers_layout);
        // Expiring soon shows the extension offers. The offer checked is the child at index 1.
        tap(a, R.id.expiring_soon_tv);
        View offer = ((RecyclerView) a.findViewById(R.id.vve_recycler_view)).getChildAt(1);
        assertEquals("Afternoon Tea for Two", ((TextView) offer.findViewById(R.id.voucher_label)).getText().toString());
        offer.findViewById(R.id.extend_now_text).performClick();
        Activity pay = AppHost.follow(a, 10000);
        payByCard(pay);
        // The add-on request must be of the VVE kind.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/bt/addon") && r.contains("\"VVE\"")));
        // Robolectric does not deliver results between activities by itself, so the payment result
        // is handed to the vouchers screen with code 2000.
        shadowOf(a).receiveResult(pay.getIntent(), 2000, shadowOf(pay).getResultIntent());
        AppHost.settle(a, 10000);
        // Once the paid result arrives, the whole expiring soon section is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.expiring_soon_lyt).getVisibility());
    }

    @Test
    public void aVoucherIsSentAsAFreeEGift() throws Exception {
        // The gift button opens a form inside the same row, which is looked up again to reach its
        // fields.
        Activity a = RedemptionTest.tapInRow("Scented Candles", R.id.btn_my_wowchers_gift);
        View row = RedemptionTest.row(a, "Scented Candles");
        ((TextView) row.findViewById(R.id.et_gift_recipient_name)).setText("Tom");
        ((TextView) row.findViewById(R.id.et_gift_recipient_email)).setText("tom@example.com");
        RedemptionTest.tap(a, row.findViewById(R.id.btn_gift_send));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /v1/voucher/V2006G/gift") && r.contains("tom@example.com")));
        // Looked up again after the send, since the list may have redrawn and left the earlier row
        // view stale.
        row = RedemptionTest.row(a, "Scented Candles");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_my_wowchers_giftedto_value).getVisibility());
        // A gifted voucher shows who it went to and no longer offers the gift button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_my_wowchers_gift).getVisibility());
    }

    /** P12: a gift pack for a voucher, from the gift upsell: paid by card once the express buy finds no saved card, then the voucher goes as a gift. */
    @Test
    public void aGiftPackIsPaidForThenTheVoucherIsSentAsAGift() throws Exception {
        Activity a = AppHost.openFromMe("jane@example.com", R.id.my_wowchers_layout);
        ListView list = a.findViewById(R.id.lst_my_wowchers_list);
        // Scrolls to the end and settles so a further page is loaded before the row is searched.
        list.setSelection(list.getCount() - 1);
        AppHost.settle(a, 5000);
        RedemptionTest.tap(a, RedemptionTest.row(a, "Knife Block Set").findViewById(R.id.btn_my_wowchers_gift));
        // AppHost.find looks up the gift pack option by its text inside the row.
        RedemptionTest.tap(a, AppHost.find(RedemptionTest.row(a, "Knife Block Set"), "Gift pack - £3.99"));
        View row = RedemptionTest.row(a, "Knife Block Set");
        // ids and values are paired by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.et_gift_recipient_name, R.id.et_gift_recipient_email, R.id.et_gift_postcode, R.id.et_gift_address_line1, R.id.et_gift_town};
        String[] values = {"Tom", "tom@example.com", "SW1A 1AA", "1 High Street", "London"};
        for (int i = 0; i < ids.length; i++) ((TextView) row.findViewById(ids[i])).setText(values[i]);
        RedemptionTest.tap(a, row.findViewById(R.id.btn_gift_send));
        Activity express = AppHost.follow(a, 10000);
        // The express buy screen's own result code is passed back with no data, which leads the
        // host on to the card payment screen.
        shadowOf(a).receiveResult(express.getIntent(), shadowOf(express).getResultCode(), null);
        Activity pay = AppHost.follow(a, 10000);
        payByCard(pay);
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/bt/addon") && r.contains("\"GFT\"")));
        shadowOf(a).receiveResult(pay.getIntent(), 2000, shadowOf(pay).getResultIntent());
        AppHost.settle(a, 10000);
        // The gift is only sent after the pack is paid for, and it is marked as a gift pack.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /v1/voucher/V2011K/gift") && r.contains("\"giftType\":\"gift-pack\"")));
        // The toast text is read from the latest toast Robolectric recorded.
        assertEquals("Your gift is on its way.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositBalanceIsPaidByCardAfterTheExpressBuyFindsNoSavedCard() throws Exception {
        Activity a = RedemptionTest.tapInRow("Lake District Break", R.id.btn_my_wowchers_pay_balance);
        Activity express = AppHost.follow(a, 10000);
        // As in the gift pack test, the express buy result goes back unchanged so the host moves
        // on to card payment.
        shadowOf(a).receiveResult(express.getIntent(), shadowOf(express).getResultCode(), null);
        Activity pay = AppHost.follow(a, 10000);
        // The payment sheet's total must include the £129.00 balance.
        assertTrue(((TextView) pay.findViewById(R.id.basket_total_text)).getText().toString().contains("£129.00"));
        payByCard(pay);
        // The add-on request must be of the PLA kind.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/bt/addon") && r.contains("\"PLA\"")));
        shadowOf(a).receiveResult(pay.getIntent(), 2000, shadowOf(pay).getResultIntent());
        AppHost.settle(a, 10000);
        // With the balance paid, the row no longer offers the pay balance button.
        assertEquals(View.GONE, RedemptionTest.row(a, "Lake District Break").findViewById(R.id.btn_my_wowchers_pay_balance).getVisibility());
    }
}
