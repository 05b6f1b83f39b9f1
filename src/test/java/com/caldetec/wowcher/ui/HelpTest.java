/*
 * Robolectric tests that log a test user in against the AppHost server, reach a help screen, fill
 * it in and save, then check the recorded requests. One test reaches help from a voucher row under
 * the Me tab. Two place ContactUsMenuFragment into the home container and pick a contact option.
 * Each path calls AppHost.server(), then logIn, then launch, in that order. lastCase then takes
 * the final WebToCase POST from the server's recorded requests so its URL-encoded fields can be
 * checked.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.ui.returnsportal.NeedHelpActivity;
import com.caldetec.wowcher.util.CustomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.util.List;

/** L11: help for a voucher; the contact menu's feedback form and order enquiry, sent as cases. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
    /** Jane logs in on the login screen, then the app is launched. */
    private static Activity homeAsJane() throws Exception {
        // Every test reaches the server through this call before logging in and launching;
        // lastCase later reads requests from AppHost.server().
        AppHost.server();
        AppHost.logIn("jane@example.com");
        return AppHost.launch();
    }

    /** The contact menu, which nothing in the app opens, shown in the home screen's container. */
    private static Activity contactMenu() throws Exception {
        FragmentActivity home = (FragmentActivity) homeAsJane();
        // commitNow runs the replace synchronously, so the menu's views can be found by id as soon
        // as this returns; a plain commit would still be pending.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ContactUsMenuFragment()).commitNow();
        return home;
    }

    /**
     * performClick runs the click listener directly, with no touch events; callers treat the
     * activity returned by AppHost.follow as the screen now in front.
     */
    private static Activity tap(Activity a, View view) {
        view.performClick();
        return AppHost.follow(a, 10000);
    }

    /**
     * The id must name a CustomLayout view, or the cast throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((CustomLayout) a.findViewById(id)).setText(text);
    }

    private static String lastCase() throws Exception {
        List<String> requests = AppHost.server().requests();
        // reduce((x, y) -> y) keeps the last matching request, so if two cases were sent the later
        // one is checked; with none, the whole request list comes back as text and a failing
        // assertion prints it.
        return requests.stream().filter(r -> r.startsWith("POST /servlet/servlet.WebToCase")).reduce((x, y) -> y).orElse(requests.toString());
    }

    @Test
    public void needHelpShowsTheVouchersSummary() throws Exception {
        Activity home = homeAsJane();
        tap(home, home.findViewById(R.id.me_layout));
        tap(home, home.findViewById(R.id.my_wowchers_layout));
        ListView list = home.findViewById(R.id.lst_my_wowchers_list);
        // Index getHeaderViewsCount() skips the header rows to reach the first voucher row; child
        // index equals adapter position only while the list is at the top.
        View row = list.getChildAt(list.getHeaderViewsCount());
        Activity help = tap(home, row.findViewById(R.id.btn_my_wowchers_need_help));
        assertEquals(NeedHelpActivity.class, help.getClass());
        List<String> screen = AppHost.screen(help);
        assertTrue(screen.toString(), screen.contains("Thames River Cruise") && screen.contains("V1001A") && screen.contains("6100017"));
    }

    @Test
    public void appFeedbackIsPrefilledAndSentAsACase() throws Exception {
        Activity home = contactMenu();
        Activity feedback = tap(home, home.findViewById(R.id.app_feedback));
        assertEquals(AppFeedbackActivity.class, feedback.getClass());
        // The test never types an email, so this value can only come from the logged-in account,
        // while the name field's inner edit stays editable.
        assertEquals("jane@example.com", ((CustomLayout) feedback.findViewById(R.id.layout_email)).getText());
        assertTrue(feedback.findViewById(R.id.layout_name).findViewById(R.id.edit).onCheckIsTextEditor());
        type(feedback, R.id.edit_help_text, "Love the app");
        Activity thanks = tap(feedback, feedback.findViewById(R.id.layout_save));
        assertEquals(OrderThankYouActivity.class, thanks.getClass());
        String sent = lastCase();
        // Form encoding turns spaces into '+', so the typed "Love the app" arrives as
        // description=Love+the+app; the name is checked although the test never types one.
        assertTrue(sent, sent.contains("name=Jane+Doe") && sent.contains("subject=App+Feedback") && sent.contains("description=Love+the+app"));
    }

    @Test
    public void anOrderEnquirySendsItsTopicAsACase() throws Exception {
        Activity home = contactMenu();
        Activity orders = tap(home, home.findViewById(R.id.order_enquiry));
        assertEquals(OrderEnquiryActivity.class, orders.getClass());
        assertTrue(AppHost.screen(orders).contains("Wireless Earbuds"));
        AppHost.tap(orders, "Wireless Earbuds");
        // AppHost.tap goes by text and returns nothing used, so the new screen is fetched with a
        // separate follow.
        Activity enquiry = AppHost.follow(orders, 10000);
        assertEquals(OrderEnquiryDetailActivity.class, enquiry.getClass());
        // The option picker is opened by its prompt and the refund option chosen by its string
        // resource, so the test follows whatever those texts are.
        AppHost.tap(enquiry, enquiry.getString(R.string.please_select_options_text));
        AppHost.tap(enquiry, enquiry.getString(R.string.request_refund));
        type(enquiry, R.id.edit_help_text, "Please refund my order");
        tap(enquiry, enquiry.findViewById(R.id.layout_save));
        String sent = lastCase();
        // URLEncoder with UTF-8 gives the same form encoding as the request body, so the subject
        // matches for any request_refund text; '@' in the email becomes %40.
        assertTrue(sent, sent.contains("email=jane%40example.com") && sent.contains("subject=" + URLEncoder.encode(enquiry.getString(R.string.request_refund), "UTF-8")));
    }
}
