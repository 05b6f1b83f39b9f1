/*
 * Robolectric tests that drive redeeming a voucher and returning an item, starting from a
 * voucher's row in the My vouchers list. Each test logs in through AppHost, finds the row by its
 * title, taps a button in it and follows the activity that the tap starts. Each test then checks
 * both the text on screen and the requests that AppHost.server() recorded. The static helpers
 * tapInRow, row and tap keep no state and are also called from VouchersTest, so a change to them
 * affects both classes. Each click is followed by AppHost.settle, so the work the click sets going
 * can run before the next assertion reads the screen.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.ui.returnsportal.NeedHelpActivity;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;

/** P8, P9: redeeming a voucher (to an address or a parcel shop) and returning an item, from a row of My vouchers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedemptionTest {
    /** Logs in as jane from the Me tab, opens My vouchers and taps the given button in the row of the titled voucher. */
    static Activity tapInRow(String title, int button) throws Exception {
        // The list activity opened here is both what the row lookup searches and what the method
        // returns, so callers reach the screen the tap starts through AppHost.follow or the
        // shadow's next started intent.
        Activity home = AppHost.openFromMe("jane@example.com", R.id.my_wowchers_layout);
        View b = row(home, title).findViewById(button);
        // performClick runs a click listener even on a hidden view, so this check stops a test
        // from passing through a button the user could not see. The title is the failure message,
        // which names the voucher.
        assertEquals(title, View.VISIBLE, b.getVisibility());
        tap(home, b);
        return home;
    }

    /** The row of My vouchers showing the titled voucher, scrolled into view. */
    static View row(Activity home, String title) {
        // A ListView only has child views for the rows on screen, so each adapter position is
        // scrolled into view before the visible children are searched.
        ListView list = home.findViewById(R.id.lst_my_wowchers_list);
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            // Advances the main looper clock by 200 ms so the scroll and layout that setSelection
            // posts take effect before the children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The loop condition reads list.getCount() again on every pass, so rows added by the
            // page that loads here are visited as well.
            if (p == list.getCount() - 1) AppHost.settle(home, 5000); // at the end the next page loads
            // The live child view is returned, not the adapter item, because tests click buttons
            // and fill fields inside it.
            for (int i = 0; i < list.getChildCount(); i++) {
                // A child with no title view, such as a header or footer, gives null here and is
                // skipped.
                TextView t = list.getChildAt(i).findViewById(R.id.txt_my_wowchers_row_title);
                if (t != null && t.getText().toString().equals(title)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reached only after every position, including those from later pages, has been scrolled
        // to without a title match.
        throw new AssertionError("no row for " + title);
    }

    /**
     * Takes a view id from the activity's own layout. Views inside dialogs or rows use the View
     * overload instead.
     */
    static void tap(Activity a, int id) {
        tap(a, a.findViewById(id));
    }

    static void tap(Activity a, View v) {
        v.performClick();
        // Without this settle, the caller's next assertion would see the screen as it was before
        // the click.
        AppHost.settle(a, 10000);
    }

    /** Starts redeeming the titled voucher and gives the details step a title. */
    static Activity redeem(String title) throws Exception {
        // The class check makes a row whose redeem button opens some other screen fail here,
        // instead of failing later on a missing view.
        Activity flow = AppHost.follow(tapInRow(title, R.id.btn_my_wowchers_redeem), 10000);
        assertEquals(RedemptionFlowActivity.class, flow.getClass());
        ((Spinner) flow.findViewById(R.id.sp_title)).setSelection(3);
        // Leaves the flow on the step after details. For "Coffee Machine" that step shows the
        // address fields.
        tap(flow, R.id.btn_continue);
        return flow;
    }

    @Test
    public void redeemingAVoucherTakesDetailsAddressAndFreePostageToSuccess() throws Exception {
        Activity flow = redeem("Coffee Machine");
        assertEquals("1 High Street", ((TextView) flow.findViewById(R.id.et_address_line1)).getText().toString());
        tap(flow, R.id.btn_continue);
        assertTrue(AppHost.screen(flow).toString(), AppHost.screen(flow).contains("Standard delivery"));
        ((CheckBox) flow.findViewById(R.id.ecommerce_checkbox)).setChecked(true);
        tap(flow, R.id.btn_continue);
        // The expected text is built from the same string resource with the email argument, so
        // rewording the resource does not break the test.
        assertTrue(AppHost.screen(flow).toString(), AppHost.screen(flow).contains(flow.getString(R.string.confirmation_email_sent, "jane@example.com")));
        // Proves the server received the redemption for this voucher's code, not just that the
        // screen changed.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/bt/redemptiononapp") && r.contains("\"voucherCode\":\"V2001D\"")));
    }

    @Test
    public void paidPostageIsPaidByANewCardWhenTheAccountHasNoSavedCard() throws Exception {
        Activity flow = redeem("Coffee Machine");
        // Passes the address step without checking it and goes on to the postage choices.
        tap(flow, R.id.btn_continue);
        // AppHost.tap here takes visible text. The label includes the price, which selects the
        // paid option.
        AppHost.tap(flow, "Next day delivery - £4.99");
        AppHost.tap(flow, flow.getString(R.string.card));
        // The card form being visible is the end point. No card is typed or paid for in this test.
        assertEquals(View.VISIBLE, flow.findViewById(R.id.card_form_layout).getVisibility());
    }

    @Test
    public void aClickAndCollectVoucherIsRedeemedToAParcelShopNearTheAccountPostcode() throws Exception {
        // This voucher takes a parcel shop instead of an address, so the next tap opens the shop
        // chooser rather than continuing.
        Activity flow = redeem("Cast Iron Casserole");
        tap(flow, R.id.redemption_checkout_choose_parcelshop_select);
        // The chooser must already list the shop near the account's postcode before one is picked.
        assertTrue(AppHost.screen(flow).toString(), AppHost.screen(flow).contains("Whitehall News (SHOP)"));
        // The shop list is inside a dialog, so it is read from the latest dialog rather than from
        // the activity.
        RecyclerView shops = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_parcelshop_list_view);
        // Picks the first shop. The next assertion checks that the flow now shows it.
        tap(flow, shops.getChildAt(0).findViewById(R.id.txt_select_parcelshop));
        assertTrue(AppHost.screen(flow).toString(), AppHost.screen(flow).contains("Whitehall News (SHOP)"));
        ((CheckBox) flow.findViewById(R.id.ecommerce_checkbox)).setChecked(true);
        tap(flow, R.id.btn_continue);
        assertTrue(AppHost.screen(flow).toString(), AppHost.screen(flow).contains(flow.getString(R.string.confirmation_email_sent, "jane@example.com")));
        // The voucher code and the shop id must both appear in the same request, which ties the
        // chosen shop to this redemption.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /payment/bt/redemptiononapp") && r.contains("\"voucherCode\":\"V2010K\"")
                && r.contains("\"parcelShopId\":\"PS1001\"")));
    }

    /** The redeem intent that the titled voucher's row starts, before the flow runs. */
    static Intent redeemIntent(String title) throws Exception {
        // Only records the intent the tap asked for. The flow does not run until a test starts it,
        // which lets the test change its extras first.
        return shadowOf(tapInRow(title, R.id.btn_my_wowchers_redeem)).getNextStartedActivity();
    }

    @Test
    public void aTypedCodeIsVerifiedWhenTheVoucherCarriesNone() throws Exception {
        Intent intent = redeemIntent("Coffee Machine");
        DealVoucher voucher = (DealVoucher) intent.getSerializableExtra("voucher");
        // A voucher with no code is the case under test, so the flow has to ask for the code to be
        // typed.
        voucher.setVoucherCode(null);
        // putExtra replaces the voucher extra with the changed object before the flow starts.
        Activity flow = AppHost.start(intent.putExtra("voucher", voucher));
        ((TextView) flow.findViewById(R.id.et_enter_code)).setText("V2001D");
        tap(flow, R.id.txt_code_verify);
        // The details step's title spinner exists only once verification has moved the flow on.
        assertTrue(AppHost.screen(flow).toString(), flow.findViewById(R.id.sp_title) != null);
    }

    @Test
    public void turningTheScreenJustAfterASingleVoucherIsVerifiedStillReachesTheDetails() throws Exception {
        // ActivityController is used so the activity can be recreated, as a rotation would do,
        // while the move to details is still pending.
        ActivityController<RedemptionFlowActivity> flow = Robolectric.buildActivity(RedemptionFlowActivity.class, redeemIntent("Coffee Machine")).setup();
        // Polls at most 400 times with 25 ms sleeps, about 10 seconds in all, and stops as soon as
        // the verify control is no longer visible.
        for (int i = 0; i < 400 && flow.get().findViewById(R.id.txt_code_verify).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the clock stays put, so the move on a second later is still pending
            // Real sleeping gives work off the main thread time to post its result to the looper.
            Thread.sleep(25);
        }
        // Recreating at this point is the case under test. The new activity must still reach the
        // details step.
        flow.recreate();
        // Lets the pending move run against the recreated activity, which flow.get() now returns.
        AppHost.settle(flow.get(), 10000);
        assertTrue(AppHost.screen(flow.get()).toString(), flow.get().findViewById(R.id.sp_title) != null);
    }

    @Test
    public void startingAReturnOpensTheReturnPageThenOffersTracking() throws Exception {
        // The need-help button leads to a help screen, and that screen's return link leads to the
        // returns screen.
        Activity help = AppHost.follow(tapInRow("Security Camera", R.id.btn_my_wowchers_need_help), 5000);
        assertEquals(NeedHelpActivity.class, help.getClass());
        AppHost.tap(help, "Want to return an item?");
        Activity returns = AppHost.follow(help, 5000);
        // Chooses a cash refund before the refund button is pressed.
        tap(returns, R.id.cash_lyt);
        // The host has no browser offering a custom-tabs service to bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // Because custom tabs cannot be bound, the page is expected to open as a plain ACTION_VIEW
        // intent, which the next lines read.
        tap(returns, R.id.refund_btn);
        Intent page = shadowOf(returns).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the URL is checked, so the host part may differ.
        assertTrue(page.getDataString(), page.getDataString().endsWith("/returns/V2004W?autoRefundType=original-payment-source"));
        // Calls onResume by hand, as returning from the browser would. After it, the refund button
        // must read track your return.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(returns);
        AppHost.settle(returns, 10000);
        assertEquals(returns.getString(R.string.track_your_return), ((TextView) returns.findViewById(R.id.refund_btn)).getText().toString());
    }

    @Test
    public void returnsLabelIsIssuedForAReasonAndOpensAsAPdf() throws Exception {
        // Storage is reported as mounted before the label is saved and read back from the PDF
        // directory that Utils gives.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTasks get a new single-thread executor, so tasks still running from other tests
        // cannot hold this one up.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        Activity help = AppHost.follow(tapInRow("Running Trainers", R.id.btn_my_wowchers_need_help), 5000);
        AppHost.tap(help, "Want to return an item?");
        Activity returns = AppHost.follow(help, 5000);
        ((Spinner) returns.findViewById(R.id.returns_reason_spinner)).setSelection(3);
        tap(returns, R.id.txt_submit_label_btn);
        AppHost.tap(returns, returns.getString(R.string.view_returns_label)); // step 2 shows once the label is issued
        Activity pdf = AppHost.follow(returns, 5000);
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        File file = new File(Utils.getMyWowcherPdfDirectory(pdf), pdf.getIntent().getStringExtra("targetPdfName"));
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and the text checks still work.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Voucher V2008L"));
        // The label request must carry the reason chosen on the spinner.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /legacy/v1/returns/returns-label/62008") && r.contains("faulty")));
    }
}
