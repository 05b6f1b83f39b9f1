package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.Prefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** D1, D3, D2, D5: a deal's detail from a home card, its wishlist heart, buying an option and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealTest {
    private Activity a;

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the card of the home list row showing that title. */
    private void tapCard(String title) {
        ViewGroup pager = a.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.listDealCategory);
            for (int j = 0; list != null && j < list.getChildCount(); j++) {
                List<String> row = texts(list.getChildAt(j), new ArrayList<>());
                if (row.contains(title)) {
                    int pos = list.getFirstVisiblePosition() + j;
                    list.performItemClick(list.getChildAt(j), pos, list.getItemIdAtPosition(pos));
                    AppHost.settle(a, 8000);
                    return;
                }
            }
        }
        throw new AssertionError(title + " in " + AppHost.screen(a));
    }

    private Fragment detail() {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment");
    }

    @Test
    public void aCardOpensTheDetailAndBackReturnsToTheList() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        assertNotNull(detail());
        List<String> screen = AppHost.screen(a);
        for (String text : new String[]{"Luxury Spa Day for Two", "£69", "£150", "Valid for 6 months", "Booking required"}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
        a.onBackPressed();
        AppHost.settle(a, 5000);
        assertTrue(detail() == null || !detail().isVisible());
        screen = AppHost.screen(a);
        assertTrue(screen.toString(), !screen.contains("Valid for 6 months") && screen.contains("Spa access, treatment and afternoon tea"));
    }

    /** The deal ids in the server's copy of the app's wishlist. */
    private String wishlisted() throws Exception {
        String id = Prefs.getPref("wishlistIdPreferencesGbp", a);
        try (InputStream in = new URL(AppHost.server().baseUrl() + "/wish-list/v1/wishlist/" + id).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder ids = new StringBuilder();
            for (JsonElement d : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("deals")) ids.append(d.getAsJsonObject().get("id").getAsString());
            return ids.toString();
        }
    }

    @Test
    public void theHeartOnTheDetailAddsAndRemovesTheDealFromTheWishlist() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        View heart = detail().getView().findViewById(R.id.img_wishlist);
        heart.performClick();
        AppHost.settle(a, 5000);
        assertEquals("131", wishlisted());
        heart.performClick();
        AppHost.settle(a, 5000);
        assertEquals("", wishlisted());
    }

    @Test
    public void buyingADealWithOptionsGoesThroughTheOptionsToCheckout() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        detail().getView().findViewById(R.id.text_buy_view_availability).performClick();
        Activity options = AppHost.follow(a, 8000);
        assertEquals(ChooseOptionsActivity.class, options.getClass());
        List<String> screen = AppHost.screen(options);
        assertTrue(screen.toString(), screen.contains("Weekday spa day for two") && screen.contains("Weekend spa day for two"));
        ViewGroup rows = options.findViewById(R.id.chooseOptions_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i), new ArrayList<>()).contains("Weekday spa day for two")) {
                ((Spinner) rows.getChildAt(i).findViewById(R.id.qtn_dft_spinner)).setSelection(1);
            }
        }
        AppHost.settle(options, 3000);
        options.findViewById(R.id.chooseOptions_proceed).performClick();
        Activity order = AppHost.follow(options, 10000);
        assertEquals(YourOrderActivity.class, order.getClass());
        screen = AppHost.screen(order);
        assertTrue(screen.toString(), screen.contains("Weekday spa day for two") && !screen.contains("Weekend spa day for two")
                && screen.contains("Basket total (1 item): £69.00"));
    }

    @Test
    public void whatsAppShareCarriesTheDealsTextAndTaggedLink() throws Exception {
        AppHost.server();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        a = AppHost.launch();
        tapCard("Spa access, treatment and afternoon tea");
        detail().getView().findViewById(R.id.btn_whats_app).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("I found this deal"));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.matches("https?://\\S+/deal/london/beauty/131\\?appShare=WhatsAppAndroid&ito=wowcher_social_SCM00005_share_131"));
    }
}
