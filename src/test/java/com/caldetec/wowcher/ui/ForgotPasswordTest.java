/*
 * Checks the forgot-password flow. submit() opens the login screen as the profile does, taps its
 * forgot-password link, starts the screen that link launched, types an address and presses submit.
 * One test sends a well-formed address and waits for the server request, the toast and the screen
 * closing. The other sends an address without a top-level domain and expects an error bubble and
 * no request.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

/** A5: "Forgot password" on the login screen, then the reset request. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * Returns the reset screen after a 10 s settle, whatever the outcome, so each test decides
     * what else to wait for.
     */
    private Activity submit(String email) throws Exception {
        AppHost.server();
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true));
        AppHost.tap(login, login.getString(R.string.checkout_forgot_password));
        // The link only records a started intent; starting that intent here is what creates the
        // reset screen.
        Activity a = AppHost.start(shadowOf(login).getNextStartedActivity());
        ((TextView) a.findViewById(R.id.edttxt_username)).setText(email);
        a.findViewById(R.id.submit_layout).performClick();
        AppHost.settle(a, 10000);
        return a;
    }

    @Test
    public void resetEmailIsRequested() throws Exception {
        // The request is an AsyncTask: give it a worker of its own, so that tasks earlier tests left running can't hold it up.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        Activity a = submit("jane@example.com");
        // Polls in 1 s settles for at most 20 s until the screen finishes, so a slow background
        // request doesn't fail the test and a stuck one still ends.
        for (long end = System.currentTimeMillis() + 20000; !a.isFinishing() && System.currentTimeMillis() < end; ) {
            AppHost.settle(a, 1000);
        }
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /legacy/user/jane@example.com/password_reset_request")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your request has been submitted."));
        assertTrue(a.isFinishing());
    }

    @Test
    public void malformedEmailIsRefused() throws Exception {
        // Requests recorded before this test are skipped below, so only those sent by this submit
        // are checked.
        int before = AppHost.server().requests().size();
        Activity a = submit("jane@example");
        // The validation message appears in a popup window, the latest one the application showed.
        View bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(a.getString(R.string.bubbletxt_validemail), ((TextView) bubble.findViewById(R.id.txt_bubblepopup_text)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_error).getVisibility());
        assertTrue(AppHost.server().requests().stream().skip(before).noneMatch(r -> r.contains("password_reset_request")));
    }
}
