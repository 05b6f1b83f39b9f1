/*
 * Robolectric tests of deal lists: guide and deal-id pages opened by deep link, the recently
 * viewed, VIP, buy-again and gift-finder home pages, and the recommended strip. open resolves a
 * link through the package manager and starts the resolved activity explicitly. page finds a home
 * page among the pager's children by the CategoryDeals in its tag. items reads adapter items
 * between header and footer rows, and ids turns them into a sorted id list, so tests can compare
 * lists regardless of order. view opens a deal from a home tab and returns with back.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** H9, H10, H11: guide and deal-id pages, the VIP tab's early-bird deals, personal rails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeListsTest {
    /** Opens a custom-scheme link as the system would, through the splash. */
    private static Activity open(String link) throws Exception {
        AppHost.server();
        // ACTION_VIEW plus CATEGORY_BROWSABLE matches the same intent filters a link from a
        // browser would, using the app's own deeplink_scheme string.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.deeplink_scheme) + "://" + link))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // If no activity handles the link, info is null and the next line throws
        // NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The resolved component is set explicitly, so start launches exactly that activity rather
        // than asking the system to choose.
        return AppHost.follow(AppHost.start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)), 20000);
    }

    /** The items of a list's adapter, headers and footers left out. */
    private static List<Object> items(ListView list) {
        List<Object> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // With a null adapter the list is empty. Example: 1 header, 3 deals and 1 footer give a
        // count of 5, so i runs over positions 1 to 3.
        for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) out.add(a.getItem(i));
        return out;
    }

    @Test
    public void aGuideLinkShowsItsHeaderAndDealsAndAnIdListShowsExactlyThoseDeals() throws Exception {
        Activity a = open("guides?path:spa-guide");
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("The spa guide"));
        List<String> titles = new ArrayList<>();
        for (Object d : items(a.findViewById(R.id.lst_ghost_results_list))) titles.add(((Deal) d).getTitle());
        assertEquals("[Luxury Spa Day for Two, Pamper Package, Cotswolds Spa Hotel Stay]", titles.toString());
        // Deal ids are separated by '|'. These rows are wishlist Deal objects, a different class
        // from the guide's deals, and the order they show in is not asserted, hence the sort.
        a = open("dealdetail?dealId:131|105|140");
        List<Integer> ids = new ArrayList<>();
        for (Object d : items(a.findViewById(R.id.lst_ghost_results_list))) ids.add(((com.caldetec.wowcher.model.wishlist.Deal) d).getId());
        Collections.sort(ids);
        assertEquals("[105, 131, 140]", ids.toString());
    }

    @Test
    public void aGuideThatExcludesACategoryLeavesItsDealsOut() throws Exception {
        Activity a = open("guides?path:spa-days-guide");
        List<String> titles = new ArrayList<>();
        for (Object d : items(a.findViewById(R.id.lst_ghost_results_list))) titles.add(((Deal) d).getTitle());
        assertEquals("[Luxury Spa Day for Two, Pamper Package]", titles.toString());
    }

    /** Taps the home tab with that title. */
    private static void tab(Activity a, String title) {
        AppHost.tap(a, title);
    }

    /** The list of the home page with that short name. */
    private static ListView page(Activity a, String shortName) {
        ViewGroup pager = a.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only pages the pager has built as children are searched, and each child's tag must
            // be a CategoryDeals; a missing page fails with its short name.
            if (shortName.equals(((CategoryDeals) pager.getChildAt(i).getTag()).getShortName())) return pager.getChildAt(i).findViewById(R.id.listDealCategory);
        }
        throw new AssertionError(shortName);
    }

    /** Opens the card of the deal with that headline on a home tab, then comes back. */
    private static void view(Activity a, String tab, String shortName, String headline) {
        tab(a, tab);
        ListView list = page(a, shortName);
        for (int p = 0; p < list.getCount(); p++) {
            if (list.getItemAtPosition(p) instanceof Deal && headline.equals(((Deal) list.getItemAtPosition(p)).getHeadline())) {
                // Selecting the row scrolls it into view, so that getChildAt(p -
                // getFirstVisiblePosition()) finds its view once layout has settled.
                list.setSelection(p);
                AppHost.settle(a, 2000);
                list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, list.getItemIdAtPosition(p));
                AppHost.settle(a, 8000);
                // Back returns to home, so the next view call starts from the tabs again.
                a.onBackPressed();
                AppHost.settle(a, 5000);
                return;
            }
        }
        throw new AssertionError(headline + " in " + AppHost.screen(a));
    }

    @Test
    public void twoViewedDealsShowUnderRecentlyViewed() throws Exception {
        AppHost.server();
        Activity a = AppHost.launch();
        // -1 shows that no recently-viewed page exists before any deal is opened.
        assertEquals(-1, Utils.getIndexByProperty("recently-viewed"));
        view(a, "London", "london", "Spa access, treatment and afternoon tea");
        view(a, "Shopping", "shop", "Bluetooth earbuds with charging case");
        tab(a, "Recently Viewed");
        List<Integer> ids = new ArrayList<>();
        for (Object d : items(page(a, "recently-viewed"))) ids.add(((com.caldetec.wowcher.model.wishlist.Deal) d).getId());
        Collections.sort(ids);
        // Exactly the two deals opened above are listed, in whatever order.
        assertEquals("[101, 131]", ids.toString());
    }

    @Test
    public void aVipUserSeesEarlyBirdDealsAboveTheVipDealsOnTheVipTab() throws Exception {
        AppHost.server();
        AppHost.logIn("sam@example.com");
        Activity a = AppHost.launch();
        tab(a, "VIP");
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("3 nights by the sea with dinner") && screen.contains("£134"));
        ListView list = page(a, "vip");
        // Scrolling past the first rows brings the early-bird row into view.
        list.setSelection(list.getHeaderViewsCount() + 2);
        AppHost.settle(a, 3000);
        screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("Early bird deals") && screen.contains("2 nights with Eurostar"));
        // The banner row, the VIP deal and the early-bird row, each once, and all of them drawn.
        list.setSelection(list.getCount() - 1);
        AppHost.settle(a, 3000);
        List<String> rows = new ArrayList<>();
        for (Object d : items(list)) rows.add(((Deal) d).getHeadline());
        // The banner and early-bird rows hold Deal items with empty headlines, so they print as
        // empty entries on either side of the one VIP headline.
        assertEquals("[, 3 nights by the sea with dinner, ]", rows.toString());
    }

    /** The deal ids a home page lists, sorted. */
    private static String ids(Activity a, String shortName) {
        List<Integer> ids = new ArrayList<>();
        for (Object d : items(page(a, shortName))) ids.add(((com.caldetec.wowcher.model.wishlist.Deal) d).getId());
        Collections.sort(ids);
        return ids.toString();
    }

    @Test
    public void aBuyerSeesBuyAgainGiftFinderAndRecommendedDealsOnHome() throws Exception {
        AppHost.server();
        // Logging in from the Me tab fetches her buy-again deals: the icon and a Buy Again tab follow.
        Activity a = AppHost.logInFromMe("jane@example.com");
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_again_icon).getVisibility());
        AppHost.tap(a, "Buy again");
        String bought = ids(a, "buy-again");
        // The checks run on the printed list as substrings: two bought deals must be present and
        // one other must be absent.
        assertTrue(bought, bought.contains("101") && bought.contains("148") && !bought.contains("131"));
        tab(a, "Gift Finder");
        assertEquals("[110, 119, 123]", ids(a, "gift-finder"));
        // Next start: the local tab's strip.
        a = AppHost.launch();
        ViewPager2 strip = ((TileViewLayout) page(a, "london").findViewById(R.id.view_pager)).getViewPager2();
        assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).contains("Recommended for you"));
        // After the four recommended deals, her first four bought deals.
        assertEquals(8, strip.getAdapter().getItemCount());
        // Moves to the fifth card without animation; that is the first bought deal after the four
        // recommended ones.
        strip.setCurrentItem(4, false);
        AppHost.settle(a, 1000);
        assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).contains("Buy again"));
    }

    @Test
    public void aGiftFinderCardOpensThatDeal() throws Exception {
        AppHost.server();
        Activity a = AppHost.launch();
        tab(a, "Gift Finder");
        ListView list = page(a, "gift-finder");
        int p = list.getHeaderViewsCount();
        int id = ((com.caldetec.wowcher.model.wishlist.Deal) list.getItemAtPosition(p)).getId();
        // The request count is taken before the click, so only requests made after it are searched
        // below.
        int before = AppHost.server().requests().size();
        list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, list.getItemIdAtPosition(p));
        AppHost.settle(a, 8000);
        List<String> requests = AppHost.server().requests();
        requests = requests.subList(before, requests.size());
        // The detail request must carry this deal's id as a path segment directly before the query
        // string.
        assertTrue(id + " in " + requests, requests.stream().anyMatch(r -> r.startsWith("GET /v1/product-detail-page-deal/") && r.contains("/" + id + "?")));
    }
}
