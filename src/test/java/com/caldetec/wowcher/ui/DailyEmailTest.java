/*
 * Robolectric test of the daily e-mail sign-up, reached from the Me tab. The field a holds the
 * sign-up activity, so signUp can type an address, tap the reveal button and return the error
 * text. The test picks a city first, checks that empty and malformed addresses are refused without
 * sending any request, then signs up and hands the result back to home.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** L6: the daily deals e-mail sign-up, as the Me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class DailyEmailTest {
    /**
     * Set once the sign-up screen opens; signUp reads it, so it must be set before signUp is
     * called.
     */
    private Activity a;

    private String signUp(String email) {
        ((TextView) a.findViewById(R.id.edtxt_dailyemail_email)).setText(email);
        // Taps the button by its text, the reveal_your_discount_code string.
        AppHost.tap(a, a.getString(R.string.reveal_your_discount_code));
        // Returns the error text whether or not an error was shown; after the valid sign-up the
        // caller ignores it.
        return ((TextView) a.findViewById(R.id.txt_err_email)).getText().toString();
    }

    @Test
    public void validEmailAndCitySubscribeOthersShowTheFieldsError() throws Exception {
        AppHost.server();
        Activity home = AppHost.launch();
        home.findViewById(R.id.me_layout).performClick();
        AppHost.settle(home, 5000);
        home.findViewById(R.id.subscribe_layout).performClick();
        a = AppHost.follow(home, 5000);
        AppHost.tap(a, a.getString(R.string.choose_your_location));
        ShadowAlertDialog cities = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Picks Manchester by its index among the alert dialog's items.
        cities.clickOnItem(Arrays.asList(cities.getItems()).indexOf("Manchester"));
        assertEquals("Manchester", ((TextView) a.findViewById(R.id.locationText)).getText().toString());
        // Request count taken before the refused attempts; it must not change, so the address is
        // checked before anything is sent.
        int before = AppHost.server().requests().size();
        assertEquals(a.getString(R.string.bubbletxt_enteremail), signUp(""));
        // new.reader@example, which has no dot after the @, must be refused as not valid.
        assertEquals(a.getString(R.string.bubbletxt_validemail), signUp("new.reader@example"));
        assertEquals(before, AppHost.server().requests().size());
        assertFalse(a.isFinishing());

        signUp("new.reader@example.com");
        // The valid address must be posted with the city's lowercase short name.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /legacy/email ")
                && r.contains("new.reader@example.com") && r.contains("manchester")));
        assertTrue(a.isFinishing());
        // The activity finishes with result code 12122 and asks for the promo code to show; the
        // same code is used below to hand the result to home.
        assertEquals(12122, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("showPromocode", false));
        // The chosen city is stored as its short name, and the user is marked subscribed.
        assertEquals("manchester", Utils.getSelectedLocation(a).getShortName());
        assertTrue(Utils.getSubscribedUser(a));

        // Delivers the sign-up result to home by hand, as though home had started
        // DailyEmailActivity; home must then show the success message with a Close button.
        shadowOf(home).receiveResult(new Intent(home, DailyEmailActivity.class), 12122, shadowOf(a).getResultIntent());
        AppHost.settle(home, 3000);
        assertTrue(AppHost.screen(home).containsAll(List.of(a.getString(R.string.subscribed_successfully), "Close")));
    }
}
