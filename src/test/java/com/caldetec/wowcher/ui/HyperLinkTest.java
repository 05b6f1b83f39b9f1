/*
 * Checks that the privacy link in the daily-email screen's terms text opens the page the app
 * fetched, in HyperLinkActivity. The test starts the stub server and shows DailyEmailActivity. It
 * has FetchStaticPagesUrl fetch the static page addresses and gives it time, then clicks the first
 * ClickableSpan in the terms text and starts the activity that click asked for. Last, it compares
 * the HTML the WebView loaded with the stub's file on disk and checks that the server logged the
 * page request.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.async.FetchStaticPagesUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** L10: a legal page the app fetched at start opens in HyperLinkActivity from its link. */
@RunWith(RobolectricTestRunner.class)
public class HyperLinkTest {
    @Test
    public void privacyLinkShowsTheFetchedPage() throws Exception {
        AppHost.server();
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DailyEmailActivity.class));
        new FetchStaticPagesUrl().startFetchingStaticPageUrls(a, null, null);
        AppHost.settle(a, 5000);
        Spanned terms = (Spanned) ((TextView) a.findViewById(R.id.txt_dailyemail_terms)).getText();
        // Only the first span is clicked, so the privacy link must be the first clickable span in
        // the terms text.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(a.findViewById(R.id.txt_dailyemail_terms));

        Activity page = AppHost.start(shadowOf(a).getNextStartedActivity());
        assertEquals(HyperLinkActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.web_aboutus);
        assertEquals(Files.readString(Paths.get("stubs/server/data/pages/privacypolicy.html")),
                shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(AppHost.server().requests().contains("GET /v1/staticpage/privacypolicy.html"));
    }
}
