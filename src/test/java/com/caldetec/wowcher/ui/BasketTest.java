package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** C1: a deal's buy button puts it in the basket and opens the checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasketTest {
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void buyAddsTheDealToTheBasketAndCheckoutListsIt() throws Exception {
        AppHost.server();
        WowcherActivity home = (WowcherActivity) AppHost.launch();
        assertEquals(View.GONE, home.findViewById(R.id.txt_cart_count).getVisibility());
        find(home.getWindow().getDecorView(), "Shopping").performClick();
        AppHost.settle(home, 5000);
        ViewGroup pager = home.findViewById(R.id.pager);
        View card = null;
        for (int i = 0; i < pager.getChildCount(); i++)
            if ("shop".equals(((CategoryDeals) pager.getChildAt(i).getTag()).getShortName()))
                for (int k = 0; card == null && k < 6; k++) {
                    ((ListView) pager.getChildAt(i).findViewById(R.id.listDealCategory)).setSelection(k);
                    AppHost.settle(home, 2000);
                    card = find(pager.getChildAt(i), "Fitness tracker with heart-rate monitor");
                }
        View row = card;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int pos = list.getPositionForView(card);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        AppHost.settle(home, 5000);
        home.findViewById(R.id.text_buy_view_availability).performClick();
        Activity order = AppHost.follow(home, 10000);
        assertEquals(YourOrderActivity.class, order.getClass());
        List<String> screen = AppHost.screen(order);
        assertTrue(screen.toString(), screen.contains("Smart Watch") && screen.contains("Basket total (1 item): £29.00"));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /v1/basket ") && r.contains("\"id\":\"1021\"")));

        order.finish();
        home.onBackPressed();
        home.getDealListFragment().onResume();
        AppHost.settle(home, 3000);
        TextView badge = home.findViewById(R.id.txt_cart_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }
}
