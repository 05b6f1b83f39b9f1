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
import org.robolectric.RuntimeEnvironment;

/** A1: e-mail and password login, opened as the Me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Activity login(String email, String password) throws Exception {
        AppHost.server();
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true));
        ((TextView) a.findViewById(R.id.edttxt_username)).setText(email);
        ((TextView) a.findViewById(R.id.edttxt_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        AppHost.settle(a, 10000);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rightPasswordLogsIn() throws Exception {
        Activity a = login("jane@example.com", "secret123");
        assertTrue(a.isFinishing());
        assertEquals(1111, shadowOf(a).getResultCode());
        assertTrue(Utils.isUserloggedIn(a));
        assertTrue(Utils.getCookie(a).startsWith("apiAuthToken="));
        assertEquals("ct-jane-0001", Utils.getCustomerAuthToken(a));
    }

    @Test
    public void wrongPasswordShowsErrorUnderField() throws Exception {
        Activity a = login("jane@example.com", "wrong");
        assertEquals("The password you entered is incorrect.", text(a, R.id.txt_err_login_password));
        assertFalse(Utils.isUserloggedIn(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedLocally() throws Exception {
        int before = AppHost.server().requests().size();
        Activity a = login("jane@example.com", "");
        assertEquals(a.getString(R.string.bubbletxt_enter_password), text(a, R.id.txt_err_login_password));
        assertTrue(AppHost.server().requests().stream().skip(before).noneMatch(r -> r.startsWith("POST /v1/login")));
    }
}
