/*
 * Logs one user in through the Me tab of the launched app and checks each screen the tab opens.
 * Results are read from the visible texts through AppHost.screen and from the server's recorded
 * requests and stored user. Tests that change the server's user take a deep copy first and write
 * it back in a finally block, so later tests in the same process see the original record. Clicks
 * go through the local tap helper, which settles the app for up to 10 s after each one.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.CustomLayout;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** A8-A12: the Me tab and what it opens, as ravi@example.com (the tests put back what they change). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private static final String EMAIL = "ravi@example.com";

    /**
     * Clicks by view id, unlike AppHost.tap, which finds the view by its words.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.settle(a, 10000);
    }

    /**
     * The view must be a CustomLayout; any other type throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((CustomLayout) a.findViewById(id)).setText(text);
    }

    private static JsonObject user() {
        try {
            // Wraps the checked IOException so the helper can be used inside expressions and
            // finally blocks.
            return AppHost.server().user(EMAIL);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putBack(JsonObject kept) {
        // Restores into the object user() returns, entry by entry, the same way AppHost.keepWallet
        // does.
        JsonObject u = user();
        u.entrySet().clear();
        kept.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
    }

    @Test
    public void meTabShowsTheUserAndLogOutReturnsToLoggedOut() throws Exception {
        // Passing me_layout as the row just opens the Me tab again after logging in.
        Activity a = AppHost.openFromMe(EMAIL, R.id.me_layout);
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains(EMAIL) && screen.containsAll(List.of("Subscribe to daily deals", "My vouchers", "My wallet",
                "Refer a friend", "My details", "Claim credit", "Need help?", "Settings", "Log out")));
        assertFalse(screen.contains("Login"));

        a.findViewById(R.id.logout_layout).performClick();
        // The click shows the confirm dialog at once, so it is read before any settling.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.screen(a).contains(a.getString(R.string.logout_confirm)));
        confirm.findViewById(R.id.logoutButtonYes).performClick();
        AppHost.settle(a, 5000);
        // Reopens the Me tab so it redraws in the logged-out state.
        tap(a, R.id.me_layout);
        screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("Login") && !screen.contains(EMAIL));
        assertFalse(Utils.isUserloggedIn(a));
    }

    @Test
    public void myDetailsLooksUpAPostcodeAndSavesTheEdits() throws Exception {
        // Deep copy taken before anything changes, for putBack in the finally block.
        JsonObject kept = user().deepCopy();
        try {
            Activity a = AppHost.openFromMe(EMAIL, R.id.my_details_layout);
            assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).containsAll(List.of("Ravi", "Shah", "M1 1AE", "10 Market Street", "Manchester")));

            type(a, R.id.lyt_postcode, "M1 1AE");
            tap(a, R.id.rellyt_look_up_address);
            // The lookup shows a list dialog with two addresses for the postcode; item 1 is the
            // second one, and the positive button applies it to the address fields.
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(2, picker.getListView().getAdapter().getCount());
            shadowOf(picker).clickOnItem(1);
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.settle(a, 5000);
            assertEquals("12 Market Street", ((CustomLayout) a.findViewById(R.id.lyt_address1)).getText());
            assertEquals("Piccadilly", ((CustomLayout) a.findViewById(R.id.lyt_address2)).getText());

            type(a, R.id.lyt_lname, "Shah-Patel");
            tap(a, R.id.text_save_details);
            // The save is checked in the server's request log: a PUT to the user path carrying the
            // new last name.
            assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("PUT /legacy/user") && r.contains("\"lastName\":\"Shah-Patel\"")));
            // Leaving and reopening My details shows the saved values as the screen loads them
            // again.
            tap(a, R.id.me_layout);
            tap(a, R.id.my_details_layout);
            assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).containsAll(List.of("Shah-Patel", "12 Market Street", "Piccadilly")));
        } finally {
            putBack(kept);
        }
    }

    @Test
    public void changePasswordNeedsTheRightOldPassword() throws Exception {
        try {
            Activity a = AppHost.openFromMe(EMAIL, R.id.my_details_layout);
            a.findViewById(R.id.rellyt_change_password).performClick();
            Activity change = AppHost.follow(a, 5000);
            assertEquals(ChangePasswordActivity.class, change.getClass());
            // The wrong old password goes first and must show the error while keeping the screen
            // open; the right one then saves and closes it.
            for (String old : new String[]{"wrong123", "secret123"}) {
                type(change, R.id.lyt_old_password, old);
                type(change, R.id.lyt_new_password, "newpass456");
                type(change, R.id.lyt_confirm_password, "newpass456");
                tap(change, R.id.lnrlyt_save);
                if (old.startsWith("wrong")) {
                    assertEquals("Your current password is incorrect.", ((TextView) change.findViewById(R.id.txt_err_old_password)).getText().toString());
                    assertFalse(change.isFinishing());
                }
            }
            // After the right password the screen finishes, reports the change in its result
            // intent, and the server holds the new password.
            assertTrue(change.isFinishing());
            assertTrue(shadowOf(change).getResultIntent().getBooleanExtra("password_changed", false));
            assertEquals("newpass456", user().get("password").getAsString());
        } finally {
            // Resets the stored password even when an assertion fails, so other tests can still
            // log in.
            user().addProperty("password", "secret123");
        }
    }

    @Test
    public void settingsFollowTheSystemSwitchesAndOpenTheLegalPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Notifications are turned off before the screen opens, so the push switch must start
        // unchecked.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity a = AppHost.openFromMe(EMAIL, R.id.settings_layout);
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.containsAll(List.of("Push notifications", "Location services", "Privacy Policy", "Terms of Use")));
        SwitchCompat push = a.findViewById(R.id.switch_push);
        assertFalse(push.isChecked());

        long now = SystemClock.uptimeMillis();
        // A down event reaches the switch before the click, as it would from a finger.
        push.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        push.performClick();
        // The click must start the system's notification settings for this app's package.
        Intent system = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals(context.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));

        a.findViewById(R.id.layoutPrivacy).performClick();
        Activity page = AppHost.follow(a, 5000);
        assertEquals(HyperLinkActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.web_aboutus);
        // The web view must show the page file from the server's data exactly as it was passed to
        // loadDataWithBaseURL.
        assertEquals(Files.readString(Paths.get("stubs/server/data/pages/privacypolicy.html")), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void referAFriendShowsStatusFaqsAndSharesTheNewLink() throws Exception {
        JsonObject kept = user().deepCopy();
        try {
            Activity a = AppHost.openFromMe(EMAIL, R.id.raf_layout);
            List<String> screen = AppHost.screen(a);
            assertTrue(screen.toString(), screen.contains("You both get £10 credit") && screen.contains("How do I refer a friend?")
                    && screen.contains("Show more"));
            assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_faq_list)).getAdapter().getItemCount());
            // The referral status must come from the server, as its request log shows.
            assertTrue(AppHost.server().requests().contains("GET /v1/user/raf/status"));
            // his credit for each friend who signed up with his code: two yet to buy, one who has bought
            assertEquals("£20", ((TextView) a.findViewById(R.id.txt_pending_refarrals_bottom)).getText().toString());
            assertEquals("£10", ((TextView) a.findViewById(R.id.txt_completed_refarrals_bottom)).getText().toString());

            // Generating the link fills tv_referral_code and hides the generate button.
            tap(a, R.id.btn_raf_generate_link);
            String link = ((TextView) a.findViewById(R.id.tv_referral_code)).getText().toString();
            assertTrue(link, link.startsWith(AppHost.server().baseUrl() + "/raf/RAF"));
            assertEquals(View.GONE, a.findViewById(R.id.btn_raf_generate_link).getVisibility());

            // Copy and Share are found by their string resources, so the taps follow whatever text
            // those resources hold.
            AppHost.tap(a, a.getString(R.string.copy));
            ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the shown link plus a fixed suffix, not the bare link.
            assertEquals(link + "&ito=raf_linkcopied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            AppHost.tap(a, a.getString(R.string.share));
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The share text sits inside the chooser's EXTRA_INTENT and must end with the same
            // link.
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.endsWith(link));
            // The share must also be counted on the server's user record.
            assertEquals(1, user().get("rafShares").getAsInt());
        } finally {
            // Restores the user record, including the share count.
            putBack(kept);
        }
    }
}
