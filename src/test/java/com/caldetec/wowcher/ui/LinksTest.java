/*
 * Drives the app with the intents Android would send for outside links and checks where each one
 * lands. The links cover deals, search, categories, referrals and redemption-mail sign-in, plus a
 * campaign source that must reach the daily-email sign-up; the forced-upgrade dialog, rating
 * prompt and push primer are checked too. Every test uses the one server that AppHost.server()
 * returns, so a test that changes its version or settings puts them back in a finally block.
 * Static flags the flows set on Constants and Utils are reset there as well. The helpers system,
 * link and signInByLink build link intents and finish the sign-in hand-off.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Links, forced upgrade and prompts (L3, L4, L5, L7, L8, L9); sign-in from a link (A7), then a password set (A6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest {
    @Test
    public void aMinimumVersionAboveTheAppsForcesAnUpgrade() throws Exception {
        // version is the server's live JSON, so an edit to it shows in the app's next start; kept
        // is a deep copy, used only to restore the original minimum version.
        JsonObject version = AppHost.server().version(), kept = version.deepCopy();
        version.add("minimumSupportedVersion", JsonParser.parseString("{\"majorVersion\": 21, \"minorVersion\": 1}"));
        try {
            Activity activity = AppHost.launch();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals("Update available", shadowOf(dialog).getTitle().toString());
            // Back is sent to the dialog itself; because it is not cancelable it must stay
            // showing, which the next line checks.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs whatever the click queued before the next started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=com.caldetec.wowcher.ui", store.getDataString());
        } finally {
            // Restores the original value even when an assertion fails, so later tests on the
            // shared server are not forced to upgrade.
            version.add("minimumSupportedVersion", kept.get("minimumSupportedVersion"));
        }
    }

    @Test
    public void anHttpsDealLinkOpensThatDealThroughTheSplash() throws Exception {
        AppHost.server();
        DataStore.reSetInstance(); // a cold start: nothing loaded before the link
        Context context = RuntimeEnvironment.getApplication();
        // The intent is resolved through the manifest, so this starts whichever activity handles
        // the https link, and AppHost.follow is given 20000 to reach the screen the link leads to.
        Activity activity = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW,
                "https://" + context.getString(R.string.applink_host_url) + "/deal/london/beauty/131")), 20000);
        assertEquals(WowcherActivity.class, activity.getClass());
        List<String> screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("Luxury Spa Day for Two"));
    }

    @Test
    public void aSearchLinkShowsTheResultsForItsQuery() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        // Both forms of link must end on the same results screen: the custom scheme with query and
        // showtitle, and the https path with q. The link is put in each message so a failure shows
        // which form broke.
        for (String link : new String[]{link(R.string.deeplink_host_search) + "?query=spa&showtitle=true", "https://" + context.getString(R.string.applink_host_url) + "/search?q=spa"}) {
            Activity activity = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW, link)), 20000);
            assertEquals(link, WowcherActivity.class, activity.getClass());
            List<String> screen = AppHost.screen(activity);
            assertTrue(link + " " + screen, screen.contains("spa") && screen.contains("3 Search Results"));
        }
    }

    @Test
    public void aCustomSchemeCategoryLinkOpensThatCategory() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW,
                context.getString(R.string.deeplink_scheme) + "://" + context.getString(R.string.deeplink_host_category) + "?navigationid=beauty&location=london")), 20000);
        assertEquals(WowcherActivity.class, activity.getClass());
        List<String> screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("15% off beauty with code BEAUTY15"));
    }

    @Test
    public void theRatingPromptShowsOnTheSecondAndFifthVisit() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        String prompt = context.getString(R.string.review_rate_message, context.getString(R.string.app_name));
        // Each pass launches the app again and finishes it, so visits count up within this one
        // test; the prompt must appear on visits 2 and 5 and on no other visit.
        for (int visit = 1; visit <= 5; visit++) {
            Activity activity = AppHost.launch();
            List<String> screen = AppHost.screen(activity);
            assertEquals("visit " + visit + ": " + screen, visit == 2 || visit == 5, screen.contains(prompt));
            if (screen.contains(prompt)) {
                // The prompt is dismissed through its Not now button, and only when it showed, so
                // the run reaches visit 5 with each earlier prompt answered that way.
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_review_not_now).performClick();
            }
            activity.finish();
        }
    }

    @Test
    public void aReferralLinkOpensRegistrationWithTheFriendsCode() throws Exception {
        AppHost.server();
        String register = link(R.string.deeplink_host_register);
        Activity activity = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW,
                register + "?deep_link_value=" + Uri.encode(register) + "&referralCode=RAF7001")), 20000);
        assertEquals(ExistingUserLoginActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_raf_msg).getVisibility());
        List<String> requests = AppHost.server().requests();
        // startsWith is used because the logged request line may carry more after the referral
        // code.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("PUT /v1/user/raf/stat/open?referralCode=RAF7001")));
    }

    @Test
    public void aRedemptionEmailLinkSignsInAndOpensMyVouchers() throws Exception {
        try {
            Activity home = signInByLink("fria-jane-1", "jane@example.com");
            // The server logs each request as method, path and body on one line, so the exact body
            // carrying the link's token is matched.
            assertTrue(AppHost.server().requests().contains("POST /v1/auth/force-redemption/app-login {\"tokenRequest\":{\"token\":\"fria-jane-1\"}}"));
            assertEquals("jane@example.com", Utils.getUserName(home));
            // The ordernumber parameter from the link must end up as an extra on home's intent.
            assertEquals("6090001", home.getIntent().getStringExtra("orderNumber"));
            List<String> screen = AppHost.screen(home);
            assertTrue(screen.toString(), screen.contains("My vouchers") && screen.contains("Voucher code: V1001A"));
        } finally {
            // The link flow sets the static Constants.IS_FRIA, so it is cleared even on failure
            // and later tests do not start in that state.
            Constants.IS_FRIA = false;
        }
    }

    @Test
    public void aPasswordLessGuestSetsAPasswordWithTheResetToken() throws Exception {
        // setting returns the previous value, which is kept in was for the finally block.
        String was = AppHost.server().setting("config_passwordless_required", "b"); // the account is in the password-less test group
        try {
            Activity home = signInByLink("fria-guest-1", "guest.buyer@example.com");
            // Left by the guest checkout's registration (its reset-token cookie).
            Prefs.setPreferences(home, "passwordResetToken", "password_reset_token=pr-guest-1; Path=/");
            // Opening the Me tab and then My wowchers must bring up the set-password form for this
            // guest.
            home.findViewById(R.id.me_layout).performClick();
            AppHost.settle(home, 5000);
            home.findViewById(R.id.my_wowchers_layout).performClick();
            AppHost.settle(home, 5000);
            Dialog form = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(form), form instanceof CustomDialogPasswordLessForm && form.isShowing());
            ((TextView) form.findViewById(R.id.dialog_password)).setText("newpass12");
            ((TextView) form.findViewById(R.id.dialog_confirm_password)).setText("newpass12");
            form.findViewById(R.id.btn_login).performClick();
            AppHost.settle(home, 5000);
            assertFalse(form.isShowing());
            // The reset token is taken from the stored cookie value pr-guest-1 and sent as _xx_,
            // with the new password in the body.
            assertTrue(AppHost.server().requests().contains("POST /legacy/user/password_reset?_xx_=pr-guest-1 {\"passwordChange\":{\"newPassword\":\"newpass12\"}}"));
        } finally {
            Constants.IS_FRIA = false;
            AppHost.server().setting("config_passwordless_required", was);
            // This static flag is reset as well as the server setting, since it would otherwise
            // outlive this test.
            Utils.configIsPasswordLess = false;
        }
    }

    @Test
    public void thePushPrimerAsksForTheNotificationPermission() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted up front so the later notification grant can send a position,
        // and notifications start out disabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity home = AppHost.launch();
        // Thirty seconds of main-looper time pass before the primer is looked for, so work the app
        // schedules after launch has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.settle(home, 3000);
        Dialog primer = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(primer), primer instanceof PushPrimerDialog && primer.isShowing());
        primer.findViewById(R.id.notify_btn).performClick();
        // The primer's button asks for the permission; the test reads that request back instead of
        // answering a system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // A grant sends the device's last position with its push token, for location-based messages.
        Prefs.setPreferences(app, Constants.FCM_Token_Key, "fcm-device-2");
        AppHost.placeDevice(53.48, -2.24);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The grant is set on the app and the callback is then called by hand with the primer's
        // request code and a granted result.
        home.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.settle(home, 3000);
        // The body is matched by fragments, since only the latitude and the device token are fixed
        // by this test.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /v1/user/user-location ")
                && r.contains("\"user_latitude\":53.48") && r.contains("\"device_token\":\"fcm-device-2\"")));
    }

    @Test
    public void aCampaignLinksSourceGoesWithTheDailyEmailSignUp() throws Exception {
        AppHost.server();
        String search = link(R.string.deeplink_host_search) + "?query=spa";
        try {
            // ito=email_daily_0912 is the campaign source. The test then goes through Me and
            // subscribe, picks London and signs up, and expects that source in the e-mail sign-up
            // body.
            Activity home = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW, search + "&deep_link_value=" + Uri.encode(search) + "&ito=email_daily_0912")), 20000);
            home.findViewById(R.id.me_layout).performClick();
            AppHost.settle(home, 5000);
            home.findViewById(R.id.subscribe_layout).performClick();
            Activity email = AppHost.follow(home, 5000);
            email.findViewById(R.id.locationLayout).performClick();
            ShadowAlertDialog cities = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // The index of London in the dialog's items is looked up, so the test does not rely on
            // the order of the cities.
            cities.clickOnItem(Arrays.asList(cities.getItems()).indexOf("London"));
            ((TextView) email.findViewById(R.id.edtxt_dailyemail_email)).setText("campaign.reader@example.com");
            email.findViewById(R.id.rellyt_dailyemail_signup).performClick();
            AppHost.settle(email, 10000);
            List<String> requests = AppHost.server().requests();
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /legacy/email ")
                    && r.contains("campaign.reader@example.com") && r.contains("\"subscriptionSource\":\"email_daily_0912\"")));
        } finally {
            // Clears the static sources the campaign link set, so sign-ups and purchases in other
            // tests carry none.
            Utils.setAppSubscriptionSource(null);
            Utils.setPurchaseSource(null);
        }
    }

    /** A redemption e-mail's link to My vouchers with the user's sign-in token; the login screen's result goes back to home. */
    private static Activity signInByLink(String token, String email) throws Exception {
        AppHost.server();
        String vouchers = link(R.string.deeplink_pathPrefix_url_myvouchers) + "?ordernumber=6090001";
        // The link carries the sign-in token as _xx_, the encoded e-mail as userid, and the order
        // and deal ids next to the vouchers link itself.
        Activity login = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW, vouchers + "&deep_link_value=" + Uri.encode(vouchers)
                + "&_xx_=" + token + "&userid=" + Uri.encode(email) + "&orderid=6090001&dealid=101")), 20000);
        assertEquals(ExistingUserLoginActivity.class, login.getClass());
        // The login screen must have finished itself after the token sign-in.
        assertTrue(login.isFinishing());
        // Home is read from the static Constants.wowcherActivityInstance because the link's chain
        // started it, not this test.
        Activity home = Constants.wowcherActivityInstance;
        // Hands the login screen's result code and data to home, for the request home last started
        // for a result, so home goes on as it would after the login.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppHost.settle(home, 10000);
        return home;
    }

    private static String link(int host) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getString(R.string.deeplink_scheme) + "://" + context.getString(host);
    }

    /** The intent the system sends for a link: the activity its manifest filter names. */
    private static Intent system(String action, String uri) {
        // CATEGORY_BROWSABLE is added as a browser would add it, so only filters open to links can
        // match.
        Intent intent = new Intent(action, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The explicit class name makes the start go straight to the resolved activity; a link
        // that no filter accepts fails the test here.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
