/*
 * Robolectric tests of the home screen: tab paging, changing city, the categories grid,
 * subcategory and promo tiles, the promo-code countdown, the filter sheet with price, filter and
 * sort, and the location permission flows. The field a holds the activity under test and is
 * reassigned when a test relaunches or recreates the screen. find walks the view tree for a
 * visible text, and pick uses it on the front window to click a drop-down row. page and list
 * locate a tab's page by the CategoryDeals tag on each pager child. asked counts exact GET
 * requests on the AppHost server, so tests compare counts taken before and after an action.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.newUi.CategoriesFragment;
import com.caldetec.wowcher.ui.filter.FilterFragment;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.RangeSeekBarDynamic;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** H2, H5, H7, H3, H12, H8, H4: browsing the home screen's categories and locations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Each test sets this before any helper reads it; the helpers tap, pick, tab, page and tapTile
     * all act on it.
     */
    private Activity a;

    /** The first visible text that is the given one, or it followed by a count in brackets. */
    private static View find(View v, String text) {
        // An invisible view is skipped along with all its descendants.
        if (v.getVisibility() != View.VISIBLE) return null;
        String t = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        // A text of "Spa Days (12)" matches "Spa Days", while "Spa Days Deals" does not, because
        // only " (" may follow the wanted text; the search is depth-first in child order.
        if (t.equals(text) || t.startsWith(text + " (")) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Taps what shows those words, as a finger would. */
    private void tap(String text) {
        AppHost.tap(a, text);
    }

    /** Taps the row showing that text (followed by its count, if any) in the drop-down list in front. */
    private void pick(String text) {
        AppHost.settle(a, 2000);
        // The last window view is the most recently added one, which is taken as the drop-down in
        // front.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View row = find(windows.get(windows.size() - 1), text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView options = (ListView) row.getParent();
        options.performItemClick(row, options.getPositionForView(row), 0);
        AppHost.settle(a, 5000);
    }

    /** The headlines of the deals a list holds. */
    private static List<String> deals(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only Deal items count, so headers and other row types are left out.
            if (list.getItemAtPosition(i) instanceof Deal) out.add(((Deal) list.getItemAtPosition(i)).getHeadline());
        }
        return out;
    }

    private int tab() {
        // The current tab's index in the pager; for example, Shopping is 2 in these tests.
        return ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem();
    }

    /** The page of the home tab with that short name. */
    private View page(String shortName) {
        ViewGroup pager = a.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (shortName.equals(((CategoryDeals) pager.getChildAt(i).getTag()).getShortName())) return pager.getChildAt(i);
        }
        throw new AssertionError(shortName);
    }

    private ListView list(String shortName) {
        return page(shortName).findViewById(R.id.listDealCategory);
    }

    private long asked(String path) throws Exception {
        // Only requests equal to "GET " + path, query included, are counted, so the same path with
        // other parameters is not.
        return AppHost.server().requests().stream().filter(r -> r.equals("GET " + path)).count();
    }

    @Test
    public void anotherTabShowsItsDealsAndTheNextPageAtTheEnd() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        // A tab whose page is not built yet asks for its first page once and lists its 9 deals once.
        long firstPages = asked("/v1/deal/london/travel?page=0");
        tap("Travel");
        assertEquals(firstPages + 1, asked("/v1/deal/london/travel?page=0"));
        assertEquals(9, deals(list("travel")).size());
        tap("Shopping");
        assertEquals(2, tab());
        ListView list = list("shop");
        List<String> first = deals(list);
        assertEquals(20, first.size());
        assertEquals("Bluetooth earbuds with charging case", first.get(0));
        long before = asked("/v1/deal/london/shop?page=1");
        // Scrolling to the last row makes the list ask for page 1.
        list.setSelection(list.getCount() - 1);
        AppHost.settle(a, 5000);
        assertEquals(before + 1, asked("/v1/deal/london/shop?page=1"));
        List<String> all = deals(list);
        assertEquals(30, all.size());
        // All 30 headlines are distinct, so the next page (20 + 10) added new deals rather than
        // repeating page 0.
        assertEquals(30, all.stream().distinct().count());
        assertEquals("1000W smoothie blender", all.get(29));
    }

    @Test
    public void anotherCityChangesTheLabelTabsAndLocalDeals() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        long before = asked("/v1/navigation/manchester");
        tap("Location");
        tap("Change");
        // The city list is the latest alert dialog; the item is clicked at the index of
        // "Manchester" among its items.
        ShadowAlertDialog cities = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        cities.clickOnItem(Arrays.asList(cities.getItems()).indexOf("Manchester"));
        AppHost.settle(a, 8000);
        assertEquals("Manchester", ((TextView) a.findViewById(R.id.locationText)).getText().toString());
        assertEquals(before + 1, asked("/v1/navigation/manchester"));
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("Manchester") && !screen.contains("London"));
        List<String> local = deals(list("manchester"));
        assertTrue(local.toString(), local.contains("Brunch with unlimited drinks") && local.contains("Sandwiches, scones and cakes"));
        assertTrue(local.toString(), !local.contains("Italian dinner for two with wine"));
    }

    @Test
    public void aTileOfTheCategoriesTabOpensThatCategoryOnHome() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        a.findViewById(R.id.categories_layout).performClick();
        AppHost.settle(a, 5000);
        View grid = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoriesFragment) grid = f.getView();
        }
        assertNotNull(grid);
        assertSame(AppHost.find(grid, "Beauty"), AppHost.find(a.getWindow().getDecorView(), "Beauty")); // the tile is what a tap on Beauty reaches
        tap("Beauty");
        // Tab index 1 is Beauty, so the tile switched the pager, which is also shown again in
        // place of the grid.
        assertEquals(1, tab());
        assertTrue(a.findViewById(R.id.pager).isShown());
        List<String> beauty = deals(list("beauty"));
        assertTrue(beauty.toString(), beauty.contains("Wash, cut and finish at a city salon"));
    }

    @Test
    public void aSubCategoryFromTheHeaderShowsOnlyItsDeals() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tap("Beauty");
        View page = page("beauty");
        page.findViewById(R.id.layout_option_sub_categories).performClick();
        pick("Spa Days");
        assertEquals("Spa Days Deals", ((TextView) page.findViewById(R.id.subCategoriesText)).getText().toString());
        List<String> spa = deals(list("beauty"));
        assertTrue(spa.toString(), spa.contains("Spa access, treatment and afternoon tea"));
        assertTrue(spa.toString(), !spa.contains("Wash, cut and finish at a city salon"));
    }

    @Test
    public void aCategoryWithAPromoCodeShowsItsCountdownAndLongPressCopiesTheCode() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tap("Beauty");
        AppHost.settle(a, 3000);
        View banner = a.findViewById(R.id.category_timer_layout);
        assertTrue(banner.isShown());
        assertEquals("15% off beauty with code BEAUTY15", ((TextView) a.findViewById(R.id.txt_timer_category_promocode)).getText().toString());
        // The seconds field must hold exactly two digits, such as "07".
        assertTrue(((TextView) a.findViewById(R.id.txt_timer_seconds)).getText().toString().matches("\\d\\d"));
        // A long press on the banner copies the code, checked below through the clipboard's first
        // item.
        banner.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BEAUTY15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps the promo tile at that place in the row above a category's deals, scrolling the row to it. */
    private void tapTile(String shortName, int i) {
        RecyclerView tiles = page(shortName).findViewById(R.id.tiles_list_recyclerview);
        // A view holder exists only for a bound position, so the row is scrolled first; without
        // that, findViewHolderForAdapterPosition returns null.
        tiles.scrollToPosition(i);
        AppHost.settle(a, 1000);
        tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tile_row_img).performClick();
        AppHost.settle(a, 8000);
    }

    @Test
    public void promoTilesOpenTheLinkedDealOrCategory() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        tap("Shopping");
        // The Shopping row has two tiles: tile 1 opens a deal detail fragment, and tile 0 opens
        // the Spa Days subcategory of Beauty.
        assertEquals(2, ((RecyclerView) page("shop").findViewById(R.id.tiles_list_recyclerview)).getAdapter().getItemCount());
        tapTile("shop", 1);
        assertNotNull(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment"));
        assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).contains("Wireless Earbuds"));
        a.onBackPressed();
        AppHost.settle(a, 3000);
        tapTile("shop", 0);
        assertEquals(1, tab());
        assertEquals("Spa Days Deals", ((TextView) page("beauty").findViewById(R.id.subCategoriesText)).getText().toString());
        List<String> spa = deals(list("beauty"));
        assertTrue(spa.toString(), spa.contains("Spa access, treatment and afternoon tea") && !spa.contains("Wash, cut and finish at a city salon"));
    }

    @Test
    public void aPriceRangeAFilterAndASortNarrowAndOrderASubCategory() throws Exception {
        // setting returns the previous value, which the finally block restores together with the
        // static Utils.configNewFilter flag, whatever the outcome.
        String was = AppHost.server().setting("config_new_filter_design", "{\"key\":\"config_new_filter_design\",\"value\":\"b\"}");
        try {
            a = AppHost.launch();
            tap("Beauty");
            View page = page("beauty");
            page.findViewById(R.id.layout_option_sub_categories).performClick();
            pick("Hair");
            assertEquals(4, deals(list("beauty")).size());
            View header = ((CategoryDeals) page.getTag()).filterHeaderView;
            header.findViewById(R.id.rylt_filter).performClick();
            AppHost.settle(a, 3000);
            View sheet = null;
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof FilterFragment) sheet = ((FilterFragment) f).getDialog().getWindow().getDecorView();
            }
            View price = find(sheet, "Price");
            while (price.findViewById(R.id.rangeSeekBarTextColorWithCode) == null) price = (View) price.getParent();
            RangeSeekBarDynamic bar = price.findViewById(R.id.rangeSeekBarTextColorWithCode);
            float pad = 16 * a.getResources().getDisplayMetrics().density;
            // Maps the price 70 linearly onto the track, taking 16dp of padding at each end.
            // Example: width 1000px and density 2 give pad 32; with min 15 and max 115, x = 32 +
            // 936 × 55 / 100 = 546.8.
            float x = pad + (bar.getWidth() - 2 * pad) * (70 - bar.getAbsoluteMinValue()) / (float) (bar.getAbsoluteMaxValue() - bar.getAbsoluteMinValue());
            // A touch down and up at x, both at the bar's vertical centre.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            AppHost.settle(a, 5000);
            // Taps the "pamper" option in the open sheet; btn_results then applies the choices.
            tap("pamper");
            sheet.findViewById(R.id.btn_results).performClick();
            AppHost.settle(a, 2000);
            header.findViewById(R.id.sortByFilterSpinner).performClick();
            pick("Price low to high");
            List<String> chips = new ArrayList<>();
            ViewGroup flex = header.findViewById(R.id.flexboxLayout);
            for (int i = 0; i < flex.getChildCount(); i++) {
                View chip = flex.getChildAt(i);
                chips.add(((TextView) (chip instanceof TextView ? chip : chip.findViewById(R.id.selected_filter_text))).getText().toString());
            }
            // The chips show, in order, the price range, the sort, the filter and the Clear all
            // chip.
            assertEquals("[£15 - £70, Price low to high, pamper, Clear all]", chips.toString());
            assertEquals("[Restyle cut with bond treatment, Balayage, toner and blow dry]", deals(list("beauty")).toString());
            // All three choices reach the server in one page-0 request for the hair subcategory.
            assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.contains("/beauty/hair?page=0&filterBy=pamper&orderBy=price&order=asc&maxPrice=70")));
            tap("Clear all");
            assertEquals(4, deals(list("beauty")).size());
            // The system recreates the screen while the filter is open: the filter closes, home stays.
            header.findViewById(R.id.rylt_filter).performClick();
            AppHost.settle(a, 3000);
            // ShadowActivity's private controller is read by reflection so the same activity can
            // be recreated like a configuration change; recreate yields a new instance, hence the
            // reassignment.
            ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(a), "controller");
            a = screen.recreate().get();
            AppHost.settle(a, 5000);
            assertFalse(((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FilterFragment));
            assertTrue(AppHost.screen(a).toString(), AppHost.screen(a).contains("Beauty"));
        } finally {
            AppHost.server().setting("config_new_filter_design", was);
            Utils.configNewFilter = false;
        }
    }

    /** H6: the daily e-mail screen, as home opens it for a new visitor, asks for the location; a fix near Leeds selects Leeds. */
    @Test
    public void aPositionNearACitySelectsItAndTheServerGetsThePosition() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // The push token the device registered; the position is uploaded only with one.
        Prefs.setPreferences(app, Constants.FCM_Token_Key, "fcm-device-1");
        AppHost.placeDevice(53.79, -1.54);
        try {
            // isAutoLaunch set to true starts the screen as home would for a new visitor.
            a = AppHost.start(new Intent(app, DailyEmailActivity.class).putExtra("isAutoLaunch", true));
            AppHost.settle(a, 3000);
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            // The request code 1000 is what the grant below is delivered with.
            assertEquals(1000, request.requestCode);
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Robolectric shows no permission dialog, so the grant is passed to the activity
            // directly after the shadow application is given the permission.
            a.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            AppHost.settle(a, 5000);
            assertEquals("Leeds", ((TextView) a.findViewById(R.id.locationText)).getText().toString());
            assertEquals("leeds", Utils.getSelectedLocation(a).getShortName());
            List<String> asked = AppHost.server().requests();
            // The position is sent both as a lookup path and in the user-location POST body.
            assertTrue(asked.toString(), asked.contains("GET /v1/location/53.79/-1.54"));
            assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("POST /v1/user/user-location ")
                    && r.contains("\"user_latitude\":53.79") && r.contains("\"user_longitude\":-1.54")));
        } finally {
            // Permission off at the next 30-minute run stops the location manager, as it was before this test.
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // idleFor moves the main looper's clock on 30 minutes and runs the tasks due in that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        }
    }

    /** H6: the location primer shows on the second session a day after the first; Allow asks for the location. */
    @Test
    public void theLocationPrimerShowsOnTheSecondSessionADayLaterAndAllowAsksForTheLocation() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LocationPrimerDialog));
        // The first session's stamp, moved a day back: the app compares it with the wall clock.
        Prefs.setPreferences(a, "location_primer_timestamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - Duration.ofHours(25).toMillis())));
        a = AppHost.launch();
        // get() throws NoSuchElementException if no primer is showing, which fails the test.
        Dialog primer = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LocationPrimerDialog && d.isShowing()).findFirst().get();
        primer.findViewById(R.id.btn_allow_location_permission).performClick();
        // Allow dismisses the primer before the permission is requested.
        assertFalse(primer.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }
}
