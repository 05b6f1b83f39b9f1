/*
 * Robolectric tests of the register panel on the login screen. register opens the screen, switches
 * to manual address entry, fills every field, submits and settles. The tests then check the
 * outcome for a new email, an already registered email and a registration made while a buy is
 * pending. Success is read as the screen finishing with result code 1111, Utils reporting a
 * logged-in user and a cookie starting with apiAuthToken=. A separate test feeds the address
 * lookup callbacks XML answers with code 9001 and checks that each one's message is shown in an
 * alert.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simpleframework.xml.core.Persister;

/** A2: the register panel of the login screen, opened as the Me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private Activity register(String email) throws Exception {
        // Called only for its effect before the activity starts. The returned server is not used
        // here.
        AppHost.server();
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true));
        AppHost.tap(a, a.getString(R.string.new_here_register));
        // Manual entry brings up the address fields so they can be typed instead of looked up.
        AppHost.tap(a, a.getString(R.string.enter_address_manually));
        // ids and values are paired by index, so both arrays must keep the same order and length.
        // The password and its confirmation are equal.
        int[] ids = {R.id.et_email_register, R.id.et_firstname_register, R.id.et_lastname_register, R.id.et_postalcode_register,
                R.id.et_address1, R.id.et_city, R.id.et_password_register, R.id.et_confirm_password_register};
        String[] values = {email, "Nell", "Smith", "SW1A 1AA", "2 High Street", "London", "Passw0rd9", "Passw0rd9"};
        for (int i = 0; i < ids.length; i++) ((TextView) a.findViewById(ids[i])).setText(values[i]);
        // The click is followed by a settle so the registration reply is handled before the
        // caller's assertions.
        a.findViewById(R.id.btn_register).performClick();
        AppHost.settle(a, 10000);
        return a;
    }

    @Test
    public void newEmailRegistersAndLogsIn() throws Exception {
        Activity a = register("new.member@example.com");
        // A successful registration is expected to close the screen with result code 1111 and
        // leave a login and auth cookie in Utils.
        assertTrue(a.isFinishing());
        assertEquals(1111, shadowOf(a).getResultCode());
        assertTrue(Utils.isUserloggedIn(a));
        assertTrue(Utils.getCookie(a).startsWith("apiAuthToken="));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /legacy/register") && r.contains("new.member@example.com")));
    }

    @Test
    public void registeringWithAPendingBuyReturnsToTheDeal() throws Exception {
        NewDealDetailFragment.buyButtonPressedBeforeLogin = true; // as the deal screen leaves it after a 401 on Buy
        // The finally clause clears both static flags, so later tests in the same process do not
        // start with a pending buy.
        try {
            Activity a = register("pending.buyer@example.com");
            assertTrue(a.isFinishing());
            assertEquals(1111, shadowOf(a).getResultCode());
            // The after-login flag being set shows that registration carried the pending buy on.
            assertTrue(NewDealDetailFragment.buyButtonPressedAfterLogin);
        } finally {
            NewDealDetailFragment.buyButtonPressedBeforeLogin = NewDealDetailFragment.buyButtonPressedAfterLogin = false;
        }
    }

    @Test
    public void aLookupAnswer9001ShowsItsMessageText() throws Exception {
        AppHost.server();
        ExistingUserLoginActivity a = (ExistingUserLoginActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true));
        AppHost.tap(a, a.getString(R.string.new_here_register));
        // The lookup callbacks are called directly with responses that Simple XML's Persister
        // parses from strings, so no lookup request is made.
        a.onFinishLookUpAddresssTask(new Persister().read(LookUpAddressResponse.class,
                "<lookUpAddressResponse><code>9001</code><message>Please enter a valid postcode</message></lookUpAddressResponse>"), a);
        // The latest alert is read after each callback, so each assertion sees the dialog that its
        // own call raised.
        assertEquals("Please enter a valid postcode", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.onFinishDisplayLookUpAddresssTask(new Persister().read(DisplayLookUpAddressResponse.class,
                "<displayLookUpAddressResponse><code>9001</code><message>Address not available</message></displayLookUpAddressResponse>"));
        assertEquals("Address not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void registeredEmailIsRefused() throws Exception {
        // This email is already known to the server, so the request must be refused with the
        // already-registered message.
        Activity a = register("jane@example.com");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.email_already_registered), shadowOf(dialog).getMessage().toString());
        assertFalse(Utils.isUserloggedIn(a));
        // The screen stays open and the user stays logged out after the refusal.
        assertFalse(a.isFinishing());
    }
}
