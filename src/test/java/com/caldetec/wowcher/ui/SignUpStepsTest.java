/*
 * Robolectric tests of the step-by-step sign-up, in which each screen is a separate activity. step
 * fills fields on one screen, clicks its next control and starts whatever explicit activity that
 * screen launched, so the tests can walk the email, name, billing address and password screens in
 * order. upToThePasswordStep is shared by the two sign-up tests and checks the class of each
 * screen it reaches. A pending buy is signalled through a static flag on DealDetailFragment, which
 * the test that sets it resets in finally.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** A13: the step-by-step sign-up screens, the first started by intent once the home has its deals. */
@RunWith(RobolectricTestRunner.class)
public class SignUpStepsTest {
    /**
     * Returns the next activity started, or the same activity if none was started. This lets a
     * click that stays on its screen, such as the address lookup, be chained like the others.
     */
    private static Activity step(Activity a, int next, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) ((TextView) a.findViewById(ids[i])).setText(values[i]);
        a.findViewById(next).performClick();
        AppHost.settle(a, 10000);
        Intent intent;
        // Skips started intents with no component, such as implicit ones, because only an explicit
        // activity can be started in turn. A null intent ends the search.
        do intent = shadowOf(a).getNextStartedActivity(); while (intent != null && intent.getComponent() == null);
        return intent == null ? a : AppHost.start(intent);
    }

    @Test
    public void theLoginChoosersNewUserRowOpensTheFirstStep() throws Exception {
        AppHost.server();
        AppHost.launch();
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WowcherActivity.class).putExtra("start_fragment", "LoginFragment"));
        AppHost.settle(a, 5000);
        a.findViewById(R.id.new_user_login_layout).performClick();
        // Only the class named by the started intent is checked. The sign-up screen itself is not
        // started.
        assertEquals(NewUserSignUpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity upToThePasswordStep(String email) throws Exception {
        AppHost.server();
        AppHost.launch();
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NewUserSignUpActivity.class));
        // Each step is followed by a class check, so input that keeps the user on a screen fails
        // at once, at the step that caused it.
        a = step(a, R.id.next_layout, new int[]{R.id.edttxt_username}, email);
        assertTrue(a instanceof NewUserDetailsActivity);
        a = step(a, R.id.rellyt_next, new int[]{R.id.edttxt_login_newuser_firstname, R.id.edttxt_login_newuser_surname}, "Neo", "Anders");
        assertTrue(a instanceof NewUserBillingAddressActivity);
        step(a, R.id.rellyt_look_up_address, new int[]{R.id.edttxt_changeaddress_postalcode}, "M1 1AE"); // the postcode's addresses to pick from
        // The lookup answer appears as an alert listing the postcode's addresses, and the test
        // picks from that list.
        ShadowAlertDialog addresses = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[10 Market Street, Manchester, M1 1AE, 12 Market Street, Piccadilly, Manchester, M1 1AE]", Arrays.toString(addresses.getItems()));
        // Picks the second address. The address line check below confirms it was filled from that
        // choice.
        addresses.clickOnItem(1);
        // The positive button confirms the pick. The settle that follows lets the address fields
        // fill.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(a, 10000);
        assertEquals("12 Market Street", ((TextView) a.findViewById(R.id.edttxt_changeaddress_address1)).getText().toString());
        // No fields are passed, so the billing form is saved just as the lookup filled it.
        a = step(a, R.id.rellyt_btn_save, new int[0]);
        assertTrue(a instanceof NewUserPasswordActivity);
        return a;
    }

    @Test
    public void newUserSignsUpStepByStep() throws Exception {
        Activity a = upToThePasswordStep("neo@example.com");
        // Keeps the password screen so its finishing can be checked after step has returned the
        // next activity.
        Activity last = a;
        a = step(a, R.id.next_layout, new int[]{R.id.edttxt_login_newuser_password, R.id.edttxt_login_newuser_confirmpassword}, "Passw0rd9", "Passw0rd9");
        assertTrue(last.isFinishing());
        assertTrue(a instanceof WowcherActivity);
        assertTrue(Utils.getCookie(a).startsWith("apiAuthToken="));
        assertEquals("neo@example.com", Utils.getUserName(a));
        // The register request must carry the name from the second step and the address picked
        // from the lookup.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /legacy/register") && r.contains("<firstName>Neo</firstName>")
                && r.contains("12 Market Street")));
    }

    @Test
    public void signingUpWithAPendingBuyReturnsToTheDealsHost() throws Exception {
        Activity a = upToThePasswordStep("buyer.to.be@example.com");
        DealDetailFragment.buyButtonPressedBeforeLogin = true; // as the deal screen leaves it after a 401 on Buy
        try {
            ((TextView) a.findViewById(R.id.edttxt_login_newuser_password)).setText("Passw0rd9");
            ((TextView) a.findViewById(R.id.edttxt_login_newuser_confirmpassword)).setText("Passw0rd9");
            // Clicks by hand instead of calling step, because the start to find is a for-result
            // one with a given request code.
            a.findViewById(R.id.next_layout).performClick();
            AppHost.settle(a, 10000);
            ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            while (started.requestCode != 1101) started = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(WowcherActivity.class.getName(), started.intent.getComponent().getClassName());
        } finally {
            // Resets both static flags whatever the outcome, so other tests see no pending buy.
            DealDetailFragment.buyButtonPressedBeforeLogin = DealDetailFragment.buyButtonPressedAfterLogin = false;
        }
    }
}
