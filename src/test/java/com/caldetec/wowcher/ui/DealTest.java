/*
 * Drives the deal detail screen end to end under Robolectric. Each test prepares the test server
 * through AppHost, launches the app and opens a deal by tapping its home card. It then acts on the
 * detail fragment found by its tag and checks the visible texts, the server's stored wishlist or
 * the intents the app starts. The field a holds the current activity, and every launch replaces
 * it, so detail() and wishlisted() always read the activity launched last. The chat test changes a
 * static switch of the chat library and turns it off again in finally.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Prefs;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.salesforce.android.chat.core.AgentAvailabilityClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** D1, D3, D4, D2, D5, D6, D7, D8: a deal's detail from a home card, its wishlist heart and page, buying an option, sharing, its video, calling the merchant and live chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealTest {
    /**
     * The activity under test; every test assigns it before any helper reads it, and the helpers
     * keep no other state.
     */
    private Activity a;

    /**
     * Collects the trimmed text of every visible TextView under v, depth first, into out and
     * returns out. A view that is GONE or INVISIBLE is skipped with all its children, so hidden
     * labels never count; for example, a visible row with a title and a GONE price yields only the
     * title.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the card of the home list row showing that title. */
    private void tapCard(String title) {
        AppHost.tap(a, title);
    }

    /**
     * The Travel tab card that openIslandDeal taps; the chat test taps it again to reopen the same
     * deal.
     */
    private static final String ISLAND = "7 nights all-inclusive with flights";
    /** The words of the detail's buy button for a deal with options. */
    private static final String BUY = "BUY";

    /** Opens the Travel tab's lead-gen island deal (with a video) from home. */
    private void openIslandDeal() {
        a = AppHost.launch();
        AppHost.tap(a, "Travel");
        tapCard(ISLAND);
    }

    /**
     * The detail as the activity registers it under this tag; null when no detail has been added,
     * which the back test accepts as closed.
     */
    private Fragment detail() {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment");
    }

    @Test
    public void aCardOpensTheDetailAndBackReturnsToTheList() throws Exception {
        // Called so the test server is ready before the launch; the returned handle is not used
        // here.
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        assertNotNull(detail());
        List<String> screen = AppHost.screen(a);
        for (String text : new String[]{"Luxury Spa Day for Two", "£69", "£150", "Valid for 6 months", "Booking required"}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
        a.onBackPressed();
        AppHost.settle(a, 5000);
        // After back, the detail may be removed (null) or only hidden, and either counts as
        // closed.
        assertTrue(detail() == null || !detail().isVisible());
        screen = AppHost.screen(a);
        assertTrue(screen.toString(), !screen.contains("Valid for 6 months") && screen.contains("Spa access, treatment and afternoon tea"));
    }

    /** The deal ids in the server's copy of the app's wishlist. */
    private String wishlisted() throws Exception {
        // The wishlist's server-side id is stored in preferences under this key, and the list is
        // then read straight from the test server rather than through the app's screens.
        String id = Prefs.getPref("wishlistIdPreferencesGbp", a);
        try (InputStream in = new URL(AppHost.server().baseUrl() + "/wish-list/v1/wishlist/" + id).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder ids = new StringBuilder();
            // Ids are joined with no separator, so one saved deal gives "131" and an empty list
            // gives the empty string, which is what the heart and clear-all tests compare against.
            for (JsonElement d : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("deals")) ids.append(d.getAsJsonObject().get("id").getAsString());
            return ids.toString();
        }
    }

    @Test
    public void theHeartOnTheDetailAddsAndRemovesTheDealFromTheWishlist() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        // The same heart is clicked twice: the first click adds deal 131 and the second removes
        // it, with a settle after each so the change has reached the server before it is read.
        View heart = detail().getView().findViewById(R.id.img_wishlist);
        heart.performClick();
        AppHost.settle(a, 5000);
        assertEquals("131", wishlisted());
        heart.performClick();
        AppHost.settle(a, 5000);
        assertEquals("", wishlisted());
    }

    @Test
    public void theWishlistPageListsTheSavedDealAndClearAllEmptiesIt() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        detail().getView().findViewById(R.id.img_wishlist).performClick();
        AppHost.settle(a, 5000);
        // Back returns to home, where the toolbar's wishlist icon can be tapped.
        a.onBackPressed();
        AppHost.settle(a, 5000);
        a.findViewById(R.id.wishlist_icon).performClick();
        AppHost.settle(a, 5000);
        // The page view is kept and read again after clear-all, so the second texts call sees the
        // same fragment's refreshed content.
        View page = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("WishlistFragment").getView();
        assertTrue(texts(page, new ArrayList<>()).contains("Spa access, treatment and afternoon tea"));
        a.findViewById(R.id.wishlista_clearall).performClick();
        // Clear all asks for confirmation first; pressing the dialog's positive button is what
        // empties the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(a, 5000);
        List<String> shown = texts(page, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("No deals found") && !shown.contains("Spa access, treatment and afternoon tea"));
        // Clearing must reach the server too, not only the screen.
        assertEquals("", wishlisted());
    }

    @Test
    public void buyingADealWithOptionsGoesThroughTheOptionsToCheckout() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        // BUY is the button text for deals with options; follow returns the activity the tap
        // started, which must be the options screen.
        AppHost.tap(a, BUY);
        Activity options = AppHost.follow(a, 8000);
        assertEquals(ChooseOptionsActivity.class, options.getClass());
        List<String> screen = AppHost.screen(options);
        assertTrue(screen.toString(), screen.containsAll(List.of("Weekday spa day for two", "Weekend spa day for two", "Buy now")));
        assertEquals(View.GONE, options.findViewById(R.id.vip_price_checkout_info_layout).getVisibility()); // set up to the end
        // Each child of this container is one option row. Only the row whose texts include the
        // weekday option has its quantity spinner set to index 1; the weekend row keeps its
        // default.
        ViewGroup rows = options.findViewById(R.id.chooseOptions_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i), new ArrayList<>()).contains("Weekday spa day for two")) {
                ((Spinner) rows.getChildAt(i).findViewById(R.id.qtn_dft_spinner)).setSelection(1);
            }
        }
        // The settle lets the new quantity reach the screen before Buy now is tapped.
        AppHost.settle(options, 3000);
        AppHost.tap(options, "Buy now");
        Activity order = AppHost.follow(options, 10000);
        assertEquals(YourOrderActivity.class, order.getClass());
        screen = AppHost.screen(order);
        // Only the chosen option reaches the order, and a total for one £69.00 item shows that
        // exactly one unit was picked.
        assertTrue(screen.toString(), screen.contains("Weekday spa day for two") && !screen.contains("Weekend spa day for two")
                && screen.contains("Basket total (1 item): £69.00"));
    }

    @Test
    public void whatsAppAndEmailSharesCarryTheDealsTextAndTaggedLink() throws Exception {
        AppHost.server();
        // A package with this name is installed in the shadow package manager so that the app
        // finds the messaging app and offers to share through it.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        AppHost.tap(a, "Share on WhatsApp");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The app starts a chooser, and the actual send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("I found this deal"));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link must carry the deal's path, id 131 and the share-source tags; the pattern
        // accepts any host.
        assertTrue(text, text.matches("https?://\\S+/deal/london/beauty/131\\?appShare=WhatsAppAndroid&ito=wowcher_social_SCM00005_share_131"));
        AppHost.tap(a, "Share by e-mail"); // e-mail: the text, and the deal's picture through the app's file provider
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The e-mail link differs from the messaging one only in its appShare and ito values.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/deal/london/beauty/131?appShare=EmailAndroid&ito=wowcher_social_SCM00002_share_131"));
        assertTrue(String.valueOf(send.getExtras().get(Intent.EXTRA_STREAM)).startsWith("content://com.caldetec.wowcher.ui.provider/images/"));
    }

    @Test
    public void theVideoGoesFullScreenAndBackAtTheSamePosition() throws Exception {
        AppHost.server();
        openIslandDeal();
        // The inline player view is kept so its position can be compared once the full-screen
        // screen returns.
        View inline = detail().getView().findViewById(R.id.exoPlayer);
        AppHost.settle(a, 4000);
        inline.findViewById(R.id.img_fullscreen).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        // The detail passes its playback position under the "duration" key. It must be past zero
        // because the video played during the settle above.
        double at = full.getDoubleExtra("duration", 0);
        assertTrue(String.valueOf(at), at > 0);
        assertTrue(full.getStringExtra("video_link").endsWith("/videos/deal-149.m3u8"));
        // Started here from the captured intent, since Robolectric only records startActivity
        // calls.
        Activity video = AppHost.start(full);
        Player player = ((PlayerView) video.findViewById(R.id.videoView)).getPlayer();
        // Full screen resumes at or after the handed-over position rather than from the start.
        assertTrue(player.getCurrentPosition() + " from " + at, player.getCurrentPosition() >= at);
        AppHost.settle(video, 3000);
        video.onBackPressed();
        // Back from full screen sets a result holding the newer position under current_pos. It
        // must be later than where full screen began, because playback went on during the settle.
        double back = shadowOf(video).getResultIntent().getDoubleExtra("current_pos", 0);
        assertTrue(back + " after " + at, back > at);
        // The result is delivered to the detail by hand, as for startActivityForResult, and the
        // inline player must then sit at or after that position.
        shadowOf(a).receiveResult(full, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        assertTrue(((PlayerView) inline).getPlayer().getCurrentPosition() >= back);
    }

    @Test
    public void theCallPanelOfALeadGenDealOpensTheDialerWithItsNumber() throws Exception {
        AppHost.server();
        openIslandDeal();
        // The lead-gen deal shows the merchant's number as tappable text.
        assertTrue(AppHost.screen(a).contains("020 7946 0123"));
        AppHost.tap(a, "020 7946 0123");
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps only the digits; the spaces of the shown number are dropped.
        assertEquals("tel:02079460123", dial.getDataString());
    }

    @Test
    public void theChatButtonFollowsAgentAvailabilityAndOpensThePreChatForm() throws Exception {
        AppHost.server();
        openIslandDeal();
        // With no agents available, the chat button starts GONE.
        assertEquals(View.GONE, detail().getView().findViewById(R.id.deal_detail_chat).getVisibility());
        // A static switch; the finally block turns it off again so later tests start with no
        // agents.
        AgentAvailabilityClient.setAgentsAvailableForTest(true);
        try {
            // The deal is reopened so that a fresh detail is built after the availability changed.
            a.onBackPressed();
            AppHost.settle(a, 5000);
            tapCard(ISLAND);
            View chat = detail().getView().findViewById(R.id.deal_detail_chat);
            assertEquals(View.VISIBLE, chat.getVisibility());
            chat.performClick();
            AppHost.settle(a, 2000);
            List<String> screen = AppHost.screen(a);
            // The pre-chat form is recognised by its email and order number fields.
            assertTrue(screen.toString(), screen.contains("Email Address") && screen.contains("Order Number"));
        } finally {
            AgentAvailabilityClient.setAgentsAvailableForTest(false);
        }
    }
}
