/*
 * Starts the app from the launcher and checks the home screen it reaches, then starts it with no
 * network to check that the splash offers to try again.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.caldetec.wowcher.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** H1: the launcher goes through the splash to the home screen with the server's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void homeShowsTheCategoryTabsLocationAndDeals() throws Exception {
        AppHost.server();
        Activity activity = AppHost.launch();
        // With the server running, the launch ends on the home screen, not the splash.
        assertEquals(WowcherActivity.class, activity.getClass());
        List<String> screen = AppHost.screen(activity);
        // Category tabs and the location are found by their visible text; the message shows the
        // whole screen if one is missing.
        for (String text : new String[]{"London", "Beauty", "Shopping", "Travel"}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
        // A deal from the server appears with its price.
        assertTrue(screen.toString(), screen.contains("Spa access, treatment and afternoon tea") && screen.contains("£69"));
    }

    @Test
    public void withoutANetworkTheSplashOffersToTryAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device has no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = AppHost.launch();
        // With no network, the app stays on the splash.
        assertEquals(SplashActivity.class, activity.getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The retry is offered as the dialog's positive button.
        assertEquals(activity.getString(com.caldetec.wowcher.ui.R.string.try_again), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
