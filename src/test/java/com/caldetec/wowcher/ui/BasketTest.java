/*
 * Robolectric tests that take a deal into the basket and check the basket against the text on
 * screen and the requests the test server recorded. A deal is reached in one of two ways. open
 * walks a home tab's deal list to a headline and clicks it. link resolves an https app link to the
 * activity that handles it. checkout and buyFromLink then press buy and follow to the screen that
 * opens. amount parses a money figure off the screen and money formats one, so expected totals are
 * worked out from the totals shown. One test changes a stored wallet and leaves a Runnable in
 * putBack, which the @After method runs to undo it.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogChannelManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

/** C1-C3, V4: buying puts a deal in the basket; the basket and checkout change with quantity, delivery, gifts, promo code and credit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasketTest {
    /** Logs the user in when one is given and opens the deal with the headline from the tab's list, up to its buy button; returns home. */
    static WowcherActivity open(String email, String tab, String shortName, String headline) throws Exception {
        AppHost.server();
        if (email != null) {
            AppHost.logIn(email);
        }
        WowcherActivity home = (WowcherActivity) AppHost.launch();
        // Checked only for an anonymous visitor: with no login, the basket count badge must start
        // hidden.
        if (email == null) assertEquals(View.GONE, home.findViewById(R.id.txt_cart_count).getVisibility());
        AppHost.find(home.getWindow().getDecorView(), tab).performClick();
        AppHost.settle(home, 5000);
        ViewGroup pager = home.findViewById(R.id.pager);
        View card = null;
        // Looks for the pager page whose tag CategoryDeals has the given short name; every page
        // child must carry such a tag or the cast fails.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (shortName.equals(((CategoryDeals) pager.getChildAt(i).getTag()).getShortName()))
                for (int k = 0; card == null && k < 6; k++) {
                    ListView deals = pager.getChildAt(i).findViewById(R.id.listDealCategory);
                    deals.setSelection(k);
                    AppHost.settle(home, 2000);
                    // list rows only: a header's rail of recommended deals may show the same headline
                    for (int c = 0; card == null && c < deals.getChildCount(); c++)
                        if (deals.getFirstVisiblePosition() + c >= deals.getHeaderViewsCount()) card = AppHost.find(deals.getChildAt(c), headline);
                }
        // Climbs from the matched text to the ListView's direct child, because performItemClick
        // takes the row view, not a view inside it.
        View row = card;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // getPositionForView accepts any descendant of a row, so the card itself yields the row's
        // position.
        int pos = list.getPositionForView(card);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        AppHost.settle(home, 5000);
        // Waits up to ten more rounds for the buy button to exist. It returns home either way, so
        // a button that never appears fails at the caller's click.
        for (int i = 0; i < 10 && home.findViewById(R.id.text_buy_view_availability) == null; i++) AppHost.settle(home, 2000);
        return home;
    }

    /** Opens the deal's detail from its https link, as the system would deliver it. */
    private static Activity link(String path) throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        // Builds the VIEW intent with the BROWSABLE category, as a browser sends for an https
        // link, and lets the package manager choose the handling activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + context.getString(R.string.applink_host_url) + path)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when nothing matches, so a path the app does not claim
        // fails here at info.activityInfo.
        ResolveInfo info = context.getPackageManager().resolveActivity(link, 0);
        // Starts the resolved activity by explicit class name; callers treat the activity
        // AppHost.follow returns as the deal detail.
        return AppHost.follow(AppHost.start(link.setClassName(info.activityInfo.packageName, info.activityInfo.name)), 20000);
    }

    /** Buys the shop deal with the headline; returns home and the checkout. */
    private static Activity[] checkout(String email, String headline) throws Exception {
        // Always uses the Shopping tab's shop list, so the headline must be among that list's
        // first rows.
        WowcherActivity home = open(email, "Shopping", "shop", headline);
        home.findViewById(R.id.text_buy_view_availability).performClick();
        // Index 0 is home, kept for later badge checks; index 1 is the activity that follows the
        // buy click.
        return new Activity[]{home, AppHost.follow(home, 10000)};
    }

    @Test
    public void buyAddsTheDealToTheBasketAndCheckoutListsIt() throws Exception {
        Activity[] both = checkout(null, "Fitness tracker with heart-rate monitor");
        WowcherActivity home = (WowcherActivity) both[0];
        Activity order = both[1];
        assertEquals(YourOrderActivity.class, order.getClass());
        List<String> screen = AppHost.screen(order);
        assertTrue(screen.toString(), screen.contains("Smart Watch") && screen.contains("Basket total (1 item): £29.00"));
        // The buy must have posted the basket with the deal id 1021; each recorded request is
        // matched as a string of method, path and body.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /v1/basket ") && r.contains("\"id\":\"1021\"")));

        order.finish();
        home.onBackPressed();
        // onResume is called by hand on the deal list fragment before the badge is read, and the
        // badge must then show 1.
        home.getDealListFragment().onResume();
        AppHost.settle(home, 3000);
        TextView badge = home.findViewById(R.id.txt_cart_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /**
     * Collects the trimmed text of every visible TextView under v, depth first in child order. A
     * hidden group skips its whole subtree. It appends to out and returns it, so a caller can pass
     * a new list inline.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Clicks, then settles with an 8000 limit so the next read of the screen sees the result.
     */
    private static void tap(Activity a, View v) {
        v.performClick();
        AppHost.settle(a, 8000);
    }

    /** The amount after the last £ in the first visible text that starts with the prefix. */
    private static double amount(Activity a, String prefix) {
        // When no line starts with the prefix, the AssertionError carries the prefix and the whole
        // screen text.
        String t = AppHost.screen(a).stream().filter(x -> x.startsWith(prefix)).findFirst().orElseThrow(() -> new AssertionError(prefix + " " + AppHost.screen(a)));
        // Takes the text after the last £ and cuts it at the first character that is not a digit
        // or a dot. "Basket total (1 item): £29.00" gives 29.00. "Use £10.00 of my £10.00 credit
        // for this purchase." gives 10.00 from its second £. A line with no £ yields an empty
        // first part, and parseDouble throws.
        return Double.parseDouble(t.substring(t.lastIndexOf('£') + 1).split("[^\\d.]")[0]);
    }

    private static String money(double v) {
        // Two decimals with a £ sign in the UK locale, with negatives clamped to zero: money(26.1)
        // is "£26.10" and money(-3.5) is "£0.00".
        return String.format(Locale.UK, "£%.2f", Math.max(0, v));
    }

    /** Opens the deal from its link and buys it; returns the checkout. */
    private static Activity buyFromLink(String path) throws Exception {
        // Unlike checkout, there is no login and no home screen; the deal opens straight from its
        // link.
        Activity deal = link(path);
        deal.findViewById(R.id.text_buy_view_availability).performClick();
        return AppHost.follow(deal, 10000);
    }

    /** C2: quantity 1 to 2 doubles the totals, next-day delivery adds its postage, removing the last line empties the basket. */
    @Test
    public void quantityDeliveryAndRemoveFollowTheBasket() throws Exception {
        Activity order = buyFromLink("/deal/shop/shop/104");
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Basket total (1 item): £39.99"));
        ((Spinner) order.findViewById(R.id.quantity_spinner)).setSelection(1);
        // Spinner position 1 is quantity 2, so 39.99 × 2 = 79.98.
        AppHost.settle(order, 8000);
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Basket total (2 items): £79.98"));
        ViewGroup options = order.findViewById(R.id.deliveryOptions_container);
        // Taps the first child of the second delivery option row. The expected 89.96 is 79.98 plus
        // the £9.98 postage line.
        tap(order, ((ViewGroup) options.getChildAt(1)).getChildAt(0));
        List<String> screen = AppHost.screen(order);
        assertTrue(screen.toString(), screen.contains("£9.98") && screen.contains("Basket total (2 items): £89.96"));
        // The choice must go out as a PATCH on product 1041 of any basket id, setting
        // deliveryOptionType to 2.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.matches("PATCH /v1/basket/\\w+/product/1041 \\{\"deliveryOptionType\":\"2\"}")));
        order.findViewById(R.id.recyclebin_lay).performClick();
        Activity next = AppHost.follow(order, 10000);
        // Removing the only line leads from checkout to EmptyBasketActivity.
        assertEquals(EmptyBasketActivity.class, next.getClass());
    }

    /** C2: choosing the gift pack in the gifting spinner adds one gift pack to the basket and its price to the total. */
    @Test
    public void giftPackIsAddedOnceWithItsPrice() throws Exception {
        Activity order = buyFromLink("/deal/shop/shop/104");
        // Request count taken before the selection, so only requests caused by the gift choice are
        // counted below.
        int before = AppHost.server().requests().size();
        // not setSelection(int): Robolectric's spinner shadow calls the listener for it besides the real layout pass, a second selection
        ((Spinner) order.findViewById(R.id.spinner_giftoptions)).setSelection(2, false);
        AppHost.settle(order, 8000);
        // 43.98 − 39.99 = 3.99 added for the gift pack.
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Basket total (1 item): £43.98"));
        // Exactly one gift pack POST; a second listener call would add it twice.
        assertEquals(1, AppHost.server().requests().subList(before, AppHost.server().requests().size()).stream().filter(r -> r.matches("POST /v1/basket/\\w+/product .*\"giftPack\":true.*")).count());
    }

    /** C2: choosing e-gift for a product with no gifting yet patches it as an e-gift. */
    @Test
    public void eGiftIsChosenForAProductWithNoGifting() throws Exception {
        Activity order = buyFromLink("/deal/shop/shop/104");
        ((Spinner) order.findViewById(R.id.spinner_giftoptions)).setSelection(1, false);
        AppHost.settle(order, 8000);
        // Accepts a PATCH on any product of any basket whose body sets type e_gift.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.matches("PATCH /v1/basket/\\w+/product/\\d+ .*\"type\":\"e_gift\".*")));
    }

    /** C2: the click & collect option's info lists the site's free parcel shops. */
    @Test
    public void clickAndCollectListsTheSitesParcelShops() throws Exception {
        Activity order = buyFromLink("/deal/shop/shop/104");
        // The third delivery option row; its second child is the info control tapped next.
        ViewGroup collect = (ViewGroup) ((ViewGroup) order.findViewById(R.id.deliveryOptions_container)).getChildAt(2);
        tap(order, collect.getChildAt(1));
        List<String> screen = AppHost.screen(order);
        // Whitehall News must be listed and Strand Locker must not, so not every parcel shop is
        // shown.
        assertTrue(screen.toString(), screen.contains("Whitehall News") && !screen.contains("Strand Locker"));
    }

    /** C3: an unknown promo code shows the server's error, a valid one a discount line; wallet credit and claimed credit come off the total. */
    @Test
    public void promoCodeWalletAndClaimedCreditLowerTheTotal() throws Exception {
        // keepWallet returns the Runnable kept in putBack; JUnit runs @After methods even when an
        // assertion fails, so the wallet is put back either way.
        putBack = AppHost.keepWallet("jane@example.com");
        AppHost.server().wallet("jane@example.com", "GBP").addProperty("balance", 10); // less than the amount due
        Activity order = checkout("jane@example.com", "Fitness tracker with heart-rate monitor")[1];
        // The total before any promo code, used as the base for every expected amount below.
        double total = amount(order, "Basket total");
        ((TextView) order.findViewById(R.id.edit_promo_code)).setText("NOPE");
        AppHost.tap(order, "Add a promo code");
        AppHost.tap(order, "Apply");
        // NOPE must be refused, and the server's message must show.
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Sorry, that promo code is not valid."));
        ((TextView) order.findViewById(R.id.edit_promo_code)).setText("SAVE10");
        AppHost.tap(order, "apply"); // the label the checkout gives the button once it has checked a code
        // 10 percent rounded to pence: for a total of 29.00, Math.round(290) / 100.0 = 2.90.
        double off = Math.round(total * 10) / 100.0;
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Promo code (10%):") && AppHost.screen(order).contains("-" + money(off)));
        // The total must drop by exactly that discount, e.g. 29.00 − 2.90 = 26.10.
        assertEquals(total - off, amount(order, "Basket total"), 0.001);
        // The credit offered, parsed from the Use line; the next check pins it at the whole 10.00
        // balance.
        double credit = amount(order, "Use ");
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Use £10.00 of my £10.00 credit for this purchase."));
        tap(order, order.findViewById(R.id.check_wallet));
        assertTrue(AppHost.screen(order).contains("-£10.00"));
        // With the wallet ticked, the line showing the amount due must end in total − off −
        // credit, e.g. 29.00 − 2.90 − 10.00 = 16.10.
        assertTrue(AppHost.screen(order).stream().anyMatch(x -> x.endsWith(": " + money(total - off - credit))));

        tap(order, order.findViewById(R.id.text_redeem));
        // The redeem tap shows the claim dialog, read back as the latest dialog.
        Dialog claim = ShadowDialog.getLatestDialog();
        ((TextView) claim.findViewById(R.id.edttxt_order_number)).setText("6200091");
        ((TextView) claim.findViewById(R.id.edttxt_voucher_code)).setText("V2009C");
        // The disclaimer is clicked before step 1, and the three step buttons are then pressed in
        // order.
        claim.findViewById(R.id.text_disclaimer).performClick();
        tap(order, claim.findViewById(R.id.btn_step_1_confirm));
        tap(order, claim.findViewById(R.id.btn_step_2_confirm));
        tap(order, claim.findViewById(R.id.btn_step_3_done));
        // The claim raises the credit from 10.00 to 22.00.
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Use £22.00 of my £22.00 credit for this purchase."));
        // The amount due drops by the extra 12, e.g. 16.10 − 12 = 4.10; money clamps anything
        // below zero to £0.00.
        assertTrue(AppHost.screen(order).stream().anyMatch(x -> x.endsWith(": " + money(total - off - credit - 12))));

        order.findViewById(R.id.recyclebin_lay).performClick();
        AppHost.follow(order, 10000);
    }

    /**
     * JUnit makes a new instance for each test, so this is null unless that test set it, and
     * putBackWallet then does nothing.
     */
    private Runnable putBack;

    @After
    public void putBackWallet() {
        if (putBack != null) putBack.run();
    }

    /** V4: a booking-calendar-on-redemption deal's dialog offers its night options; the chosen product goes to checkout. */
    @Test
    public void bookingCalendarOnRedemptionNightsGoToCheckout() throws Exception {
        Activity deal = link("/deal/shop/travel/139");
        // Tapping text_give_gift on this deal shows the dialog read below as the latest one.
        tap(deal, deal.findViewById(R.id.text_give_gift));
        Dialog bcor = ShadowDialog.getLatestDialog();
        // The first night option, 2 nights for two at £89, shows before any choice is made.
        assertTrue(AppHost.screen(deal).toString(), AppHost.screen(deal).contains("2 nights for two") && AppHost.screen(deal).contains("£89"));
        ((Spinner) bcor.findViewById(R.id.dialog_bcor_spinner)).setSelection(1);
        // After spinner position 1 is picked, only the 3-night option at £129 may show.
        AppHost.settle(deal, 3000);
        List<String> screen = AppHost.screen(deal);
        assertTrue(screen.toString(), screen.contains("3 nights for two") && screen.contains("£129") && !screen.contains("2 nights for two"));
        ViewGroup products = bcor.findViewById(R.id.resView_bcor_recylerview_products);
        // The first product row must be chosen before Buy; checkout must then list it at 129.00.
        tap(deal, products.getChildAt(0));
        bcor.findViewById(R.id.dialog_bcor_buy_btn).performClick();
        Activity order = AppHost.follow(deal, 10000);
        assertEquals(YourOrderActivity.class, order.getClass());
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("3 nights for two") && AppHost.screen(order).contains("Basket total (1 item): £129.00"));
    }

    /** V4: a dynamic travel deal's dialog lists its rooms for the night count shown; the chosen room goes to checkout. */
    @Test
    public void dynamicTravelRoomGoesToCheckout() throws Exception {
        Activity deal = link("/deal/shop/travel/180");
        tap(deal, deal.findViewById(R.id.text_give_gift));
        // Found by type among all shown dialogs; get() fails if no CustomDialogChannelManager is
        // showing.
        Dialog rooms = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomDialogChannelManager).findFirst().get();
        // The texts come from the dialog's own window, not the activity's.
        List<String> shown = texts(rooms.getWindow().getDecorView(), new java.util.ArrayList<>());
        // Only the one-night room may show, matching the night count on screen.
        assertTrue(shown.toString(), shown.contains("Double room, 1 night") && shown.contains("£69.00") && !shown.contains("Double room, 2 nights"));
        rooms.findViewById(R.id.dialog_cm_buy_btn).performClick();
        Activity order = AppHost.follow(deal, 10000);
        assertEquals(YourOrderActivity.class, order.getClass());
        // Checkout must carry the room chosen in the dialog at its dialog price.
        assertTrue(AppHost.screen(order).toString(), AppHost.screen(order).contains("Double room, 1 night") && AppHost.screen(order).contains("Basket total (1 item): £69.00"));
    }
}
