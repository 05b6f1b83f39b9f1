package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.caldetec.wowcher.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Links, forced upgrade and prompts (L3, L4, L8, L9). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest {
    @Test
    public void aMinimumVersionAboveTheAppsForcesAnUpgrade() throws Exception {
        JsonObject version = AppHost.server().version(), kept = version.deepCopy();
        version.add("minimumSupportedVersion", JsonParser.parseString("{\"majorVersion\": 21, \"minorVersion\": 1}"));
        try {
            Activity activity = AppHost.launch();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals("Update available", shadowOf(dialog).getTitle().toString());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=com.caldetec.wowcher.ui", store.getDataString());
        } finally {
            version.add("minimumSupportedVersion", kept.get("minimumSupportedVersion"));
        }
    }

    @Test
    public void anHttpsDealLinkOpensThatDealThroughTheSplash() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW,
                "https://" + context.getString(R.string.applink_host_url) + "/deal/london/beauty/131")), 20000);
        assertEquals(WowcherActivity.class, activity.getClass());
        List<String> screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("Luxury Spa Day for Two"));
    }

    @Test
    public void aCustomSchemeSearchLinkShowsTheResultsForItsQuery() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = AppHost.follow(AppHost.start(system(Intent.ACTION_VIEW,
                context.getString(R.string.deeplink_scheme) + "://" + context.getString(R.string.deeplink_host_search) + "?query=spa&showtitle=true")), 20000);
        assertEquals(WowcherActivity.class, activity.getClass());
        List<String> screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("spa") && screen.contains("3 Search Results"));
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
        for (int visit = 1; visit <= 5; visit++) {
            Activity activity = AppHost.launch();
            List<String> screen = AppHost.screen(activity);
            assertEquals("visit " + visit + ": " + screen, visit == 2 || visit == 5, screen.contains(prompt));
            if (screen.contains(prompt)) {
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_review_not_now).performClick();
            }
            activity.finish();
        }
    }

    /** The intent the system sends for a link: the activity its manifest filter names. */
    private static Intent system(String action, String uri) {
        Intent intent = new Intent(action, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
