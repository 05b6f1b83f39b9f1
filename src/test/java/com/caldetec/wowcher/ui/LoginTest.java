/*
 * Drives the login screen against the fake server for e-mail and password, Google sign-in (button
 * and one-tap) and Facebook. Each test opens the screen either directly or from the Me tab, hands
 * back the result the sign-in SDK would return, lets the app settle, then checks the requests the
 * server recorded and the login state kept in Utils. Tests that change a server setting or a
 * static flag keep the old value and restore it in a finally block, so later tests find them as
 * before.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.Utils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** A1: e-mail and password login, opened as the Me tab opens it; A3 Google and A4 Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * Starts the login screen with isFromProfile set to true, fills both fields and taps the
     * button labelled with the log_in string. The activity is returned in whatever state the tap
     * left it, so callers assert on finishing, on error text or on stored tokens.
     */
    private Activity login(String email, String password) throws Exception {
        AppHost.server();
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true));
        ((TextView) a.findViewById(R.id.edttxt_username)).setText(email);
        ((TextView) a.findViewById(R.id.edttxt_password)).setText(password);
        AppHost.tap(a, a.getString(R.string.log_in));
        return a;
    }

    /**
     * The id must name a TextView in the activity's layout, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rightPasswordLogsIn() throws Exception {
        Activity a = login("jane@example.com", "secret123");
        // A successful login closes the screen with result code 1111, the same code the Google and
        // Facebook paths below end with.
        assertTrue(a.isFinishing());
        assertEquals(1111, shadowOf(a).getResultCode());
        assertTrue(Utils.isUserloggedIn(a));
        // The cookie and the customer auth token must both be stored; one without the other fails
        // here.
        assertTrue(Utils.getCookie(a).startsWith("apiAuthToken="));
        assertEquals("ct-jane-0001", Utils.getCustomerAuthToken(a));
    }

    @Test
    public void wrongPasswordShowsErrorUnderField() throws Exception {
        Activity a = login("jane@example.com", "wrong");
        // A rejected password must leave the user logged out and the screen open, with the message
        // shown under the password field.
        assertEquals("The password you entered is incorrect.", text(a, R.id.txt_err_login_password));
        assertFalse(Utils.isUserloggedIn(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedLocally() throws Exception {
        // Counts the recorded requests first so that only those sent by this login are checked;
        // skip(before) drops the rest. With 12 recorded before, only requests from index 12 on are
        // inspected.
        int before = AppHost.server().requests().size();
        Activity a = login("jane@example.com", "");
        assertEquals(a.getString(R.string.bubbletxt_enter_password), text(a, R.id.txt_err_login_password));
        // The prefix also matches POST /v1/logingoogle, so an empty password may send no login
        // call of either kind.
        assertTrue(AppHost.server().requests().stream().skip(before).noneMatch(r -> r.startsWith("POST /v1/login")));
    }

    /** Launches the app (which picks the location the sign-in calls send) and opens the login screen from the Me tab. */
    private static Activity loginFromMe(Activity home) {
        // Opens the Me tab, waits for it, then taps its login link; follow returns the activity
        // that tap started, which is the login screen.
        home.findViewById(R.id.me_layout).performClick();
        AppHost.settle(home, 5000);
        home.findViewById(R.id.txt_login).performClick();
        return AppHost.follow(home, 5000);
    }

    /** A Google ID token (a JWT) for the e-mail, as the sign-in libraries hand it over. */
    private static String idToken(String email) {
        // Joins three dot-separated parts: a fixed first part, the payload in Base64url without
        // padding, and a fixed last part. The payload is JSON with the e-mail and a sub equal to
        // the e-mail's hashCode as a decimal string, which may be negative. The e-mail goes in
        // unescaped, so it must not contain quotes.
        return "eyJhbGciOiJSUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"email\":\"" + email + "\",\"sub\":\"" + email.hashCode() + "\"}").getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    private static boolean received(String call, String part) throws Exception {
        // True if any recorded request starts with the method and path and contains the text
        // anywhere; neither order nor count is checked.
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith(call) && r.contains(part));
    }

    /** Signs Jane in with Google on the login screen and returns the ID token the sign-in handed over. */
    private static String googleSignIn(Activity a) throws Exception {
        a.findViewById(R.id.sign_in_button).performClick();
        // The Google button must start an activity for result with request code 1112; the result
        // is later delivered to that same intent.
        ShadowActivity.IntentForResult google = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1112, google.requestCode);
        String token = idToken("jane@example.com");
        // Builds the account from JSON carrying the token and an expiry one hour ahead in epoch
        // seconds: at 1,700,000,000,000 ms the expiry is 1,700,003,600.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g1\",\"tokenId\":\"" + token + "\",\"email\":\"jane@example.com\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[\"email\"]}");
        // Delivers RESULT_OK with the account and a success status under the extras the sign-in
        // reads, as if the Google sheet had returned.
        shadowOf(a).receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppHost.settle(a, 10000);
        return token;
    }

    @Test
    public void googleSignInSendsItsIdTokenToTheLoginCall() throws Exception {
        AppHost.server();
        Activity a = loginFromMe(AppHost.launch());
        String token = googleSignIn(a);
        // The body must hold tokenId directly followed by location london, so a change in the
        // order of these fields breaks the check.
        assertTrue(received("POST /v1/logingoogle", "\"tokenId\":\"" + token + "\",\"location\":\"london\""));
        assertTrue(a.isFinishing());
        assertEquals(1111, shadowOf(a).getResultCode());
        assertEquals("ct-jane-0001", Utils.getCustomerAuthToken(a));
    }

    @Test
    public void googleSignInWithAPendingBuyReturnsToTheDealScreen() throws Exception {
        AppHost.server();
        Activity a = loginFromMe(AppHost.launch());
        NewDealDetailFragment.buyButtonPressedBeforeLogin = true; // as the deal screen leaves it after a 401 on Buy
        try {
            googleSignIn(a);
            // With the pending-buy flag set, the login screen must start the deal host activity
            // for result, not only finish, and mark the buy as pressed after login.
            ShadowActivity.IntentForResult back = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(WowcherActivity.class.getName(), back.intent.getComponent().getClassName());
            assertTrue(NewDealDetailFragment.buyButtonPressedAfterLogin);
            assertTrue(a.isFinishing());
        } finally {
            // Both flags are static, so they are cleared even when an assertion fails; otherwise
            // later tests would start with a pending buy.
            NewDealDetailFragment.buyButtonPressedBeforeLogin = NewDealDetailFragment.buyButtonPressedAfterLogin = false;
        }
    }

    @Test
    public void oneTapSignUpRegistersANewGoogleUserAfterTheTerms() throws Exception {
        // setting returns the previous value, which the finally block writes back.
        String was = AppHost.server().setting("config_google_one_tap", "c");
        ParseDeepLinkingActivity.isMGPush = ParseDeepLinkingActivity.isFromParseDeepLinkActivity = false; // left by earlier link tests
        try {
            Activity home = AppHost.launch();
            String token = idToken("kim@example.com");
            // Writes a safe-parcelable object by hand, with the e-mail under field id 1 and the
            // token under field id 7, inside an object header whose size finishObjectHeader fills
            // in.
            Parcel p = Parcel.obtain();
            int header = SafeParcelWriter.beginObjectHeader(p);
            SafeParcelWriter.writeString(p, 1, "kim@example.com", false);
            SafeParcelWriter.writeString(p, 7, token, false);
            SafeParcelWriter.finishObjectHeader(p, header);
            // Rewinds the parcel so CREATOR reads from the start of the written object; without
            // this the read begins after the data.
            p.setDataPosition(0);
            Intent data = new Intent();
            // The credential and a success status go into the extras sign_in_credential and
            // status, which the home activity reads for request code 1114.
            SafeParcelableSerializer.serializeToIntentExtra(SignInCredential.CREATOR.createFromParcel(p), data, "sign_in_credential");
            SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, data, "status");
            shadowOf(home).callOnActivityResult(1114, Activity.RESULT_OK, data);
            AppHost.settle(home, 10000);
            assertTrue(received("POST /v1/logingoogle", token));
            // The dialog shown after the first login call must be accepted before
            // registergoogleuser is sent with the same token; the server must then hold a user for
            // that e-mail.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_continue).performClick();
            AppHost.settle(home, 10000);
            assertTrue(received("POST /v1/registergoogleuser", "\"tokenId\":\"" + token + "\""));
            assertTrue(Utils.isUserloggedIn(home));
            assertEquals("kim@example.com", AppHost.server().user("kim@example.com").get("email").getAsString());
        } finally {
            AppHost.server().setting("config_google_one_tap", was);
            // The one-tap switch is a static in Utils, so it is reset along with the setting.
            Utils.configIsGoogleOneTapNeeded = false;
        }
    }

    @Test
    public void aRemoteConfigWithoutTheGeolocationDistanceStillSwitchesOnFacebookLogin() throws Exception {
        // This config leaves out geolocationpush_distance_eligibility_meters; the Facebook area
        // must still be visible, so the missing field must not stop the rest of the config from
        // applying.
        String was = AppHost.server().setting("config_app_remoteconfig",
                "{\"key\":\"config_app_remoteconfig\",\"app_enable_facebook_login\":true}");
        try {
            Activity a = loginFromMe(AppHost.launch());
            assertEquals(View.VISIBLE, a.findViewById(R.id.fb_layout).getVisibility());
        } finally {
            AppHost.server().setting("config_app_remoteconfig", was);
            // A static that the config switches on, reset so later tests start without Facebook
            // login.
            Utils.configTTDFacebookLoginRequired = false;
        }
    }

    @Test
    public void facebookLoginSendsTheSdksAccessTokenToTheAuthenticationCall() throws Exception {
        String was = AppHost.server().setting("config_app_remoteconfig",
                "{\"key\":\"config_app_remoteconfig\",\"geolocationpush_distance_eligibility_meters\":1000,\"app_enable_facebook_login\":true}");
        try {
            Activity a = loginFromMe(AppHost.launch());
            a.findViewById(R.id.fb_sign_up_layout).performClick();
            Intent facebook = shadowOf(a).getNextStartedActivity();
            assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
            // The request the SDK packed into the launch intent is reused, because
            // createTokenResult ties the result to that request.
            LoginClient.Request request = facebook.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
            // A token with user id 10220001 and the public_profile and email permissions; the
            // authentication call must forward both that id and the token string.
            AccessToken token = new AccessToken("fb-token-ravi", FacebookSdk.getApplicationId(), "10220001", List.of("public_profile", "email"),
                    null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
            shadowOf(a).receiveResult(facebook, Activity.RESULT_OK,
                    new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
            AppHost.settle(a, 15000);
            assertTrue(received("POST /legacy/facebook/authenticate", "\"providerUserId\":\"10220001\",\"accessToken\":\"fb-token-ravi\""));
            assertTrue(a.isFinishing());
            assertEquals(1111, shadowOf(a).getResultCode());
            assertTrue(Utils.isUserloggedIn(a));
            // The customer token the fake server returns for the Facebook user must be the one the
            // app stores.
            assertEquals("ct-ravi-0003", Utils.getCustomerAuthToken(a));
        } finally {
            AppHost.server().setting("config_app_remoteconfig", was);
            Utils.configTTDFacebookLoginRequired = false;
        }
    }
}
