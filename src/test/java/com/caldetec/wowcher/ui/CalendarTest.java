/*
 * Robolectric tests that follow a travel deal from its app link into the calendar screen, and from
 * there to checkout or to flight choices. Each test calls AppHost.server() first and then uses buy
 * to reach the screen the Buy tap opens. tapTenthOfNextMonth moves that calendar to the next month
 * and clicks the 10th. The tests then check the visible texts that texts and AppHost.screen
 * gather, the server's request log, or a row's text colour.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.ui.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** V3: a calendar deal from its months of priced days to checkout; a flight deal's cheapest and alternate flights. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTest {

    /**
     * Walks the view tree depth first and appends the trimmed text of each visible TextView. A
     * view that is not VISIBLE ends the walk for its whole subtree, so text inside hidden
     * containers is never collected.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        // The instanceof check sits in the loop condition, so a plain view runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Opens the deal's detail as its https link would, taps Buy and returns the screen that opens. */
    private static Activity buy(String path) {
        Context context = RuntimeEnvironment.getApplication();
        // The link is built from the applink_host_url string resource plus the deal path and
        // marked browsable, so the package manager resolves it the way a tapped web link would be.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + context.getString(R.string.applink_host_url) + path))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = context.getPackageManager().resolveActivity(link, 0);
        // Setting the resolved class on the intent makes start launch exactly the activity that
        // claims the link.
        Activity a = AppHost.follow(AppHost.start(link.setClassName(info.activityInfo.packageName, info.activityInfo.name)), 20000);
        a.findViewById(R.id.text_buy_view_availability).performClick();
        return AppHost.follow(a, 8000);
    }

    private static Calendar nextMonth() {
        Calendar next = Calendar.getInstance();
        // Moving to day 1 before adding a month means the result is always the first of the
        // following month, for example 31 January becomes 1 February. The time of day stays as it
        // is now.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        return next;
    }

    /** Shows the next month, taps its 10th and returns the texts that day's cell showed. */
    private static List<String> tapTenthOfNextMonth(Activity cal, Calendar next) {
        AppHost.tap(cal, "Next");
        GridView grid = cal.findViewById(R.id.calendar_grid);
        // This uses the day-month-year form with a two-digit month, which is the form compared
        // against getDateString.
        String day = String.format("10-%1$tm-%1$tY", next);
        int pos = 0;
        while (!day.equals(((CellDataHolder) grid.getItemAtPosition(pos)).getDateString())) pos++;
        // getChildAt indexes only the children currently laid out, so the adapter position is
        // shifted by the first visible position.
        View cell = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        // The texts are read before the click, so they show the cell as it was before it was
        // selected.
        List<String> texts = texts(cell, new ArrayList<>());
        grid.performItemClick(cell, pos, 0);
        AppHost.settle(cal, 5000);
        return texts;
    }

    @Test
    public void aCalendarDealBooksTheChosenNightsAndCheckoutShowsTheDates() throws Exception {
        AppHost.server();
        Activity cal = buy("/deal/shop/travel/170");
        assertEquals(CalendarActivity.class, cal.getClass());
        Calendar next = nextMonth();
        String day = String.format("10-%1$tm-%1$tY", next);
        List<String> cell = tapTenthOfNextMonth(cal, next);
        // The month header must hold the full UK month name of the next month.
        assertEquals(next.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.UK), ((TextView) cal.findViewById(R.id.calendar_date_month_display)).getText().toString());
        assertTrue(cell.toString(), cell.contains("£79"));
        ViewGroup products = cal.findViewById(R.id.calendar_product_list);
        View row = null;
        for (int i = 0; i < products.getChildCount(); i++) {
            // If several rows match, the last matching row wins.
            if (texts(products.getChildAt(i), new ArrayList<>()).contains("2 nights with breakfast for two")) row = products.getChildAt(i);
        }
        assertTrue(AppHost.screen(cal).toString(), row != null);
        row.findViewById(R.id.radioButton).performClick();
        AppHost.settle(cal, 2000);
        AppHost.tap(cal, "Checkout");
        Activity order = AppHost.follow(cal, 10000);
        assertEquals(YourOrderActivity.class, order.getClass());
        List<String> screen = AppHost.screen(order);
        // The 12th is two nights after the 10th, which matches the two-night product chosen above.
        assertTrue(screen.toString(), screen.contains(day) && screen.contains(String.format("12-%1$tm-%1$tY", next)));
    }

    @Test
    public void aFlightDealsDayGetsItsCheapestFlightAndListsTheAlternatesFromTheChosenAirports() throws Exception {
        AppHost.server();
        Activity cal = buy("/deal/shop/travel/171");
        Calendar next = nextMonth();
        // Flight requests put the date as year-month-day, the reverse of the calendar cell
        // strings.
        String day = String.format("%1$tY-%1$tm-10", next);
        tapTenthOfNextMonth(cal, next);
        List<String> requests = AppHost.server().requests();
        // Both the cheapest-flight lookup and the alternates lookup, limited to LGW and STN, must
        // have been sent for the same date.
        assertTrue(requests.toString(), requests.contains("GET /v1/flights/cheapest/1711/" + day)
                && requests.contains("GET /v1/flights/1711/" + day + "?departureAirport=LGW&departureAirport=STN"));
        List<String> screen = AppHost.screen(cal);
        assertTrue(screen.toString(), screen.contains("Flight included") && screen.contains("LGW") && screen.contains("06:30"));
        AppHost.tap(cal, "See other flights");
        AppHost.tap(cal, "More Details"); // an alternate's flight number shows in its details
        screen = AppHost.screen(cal);
        // the London flights other than the cheapest one, dearer by their supplement
        assertTrue(screen.toString(), screen.contains("Choose An Alternative Flight ( 2 Results)") && screen.contains("FR8353") && screen.contains("+£12"));
    }

    @Test
    public void aSoldOutStayOfAFlightDealIsGreyedOut() throws Exception {
        AppHost.server();
        Activity cal = buy("/deal/shop/travel/171");
        tapTenthOfNextMonth(cal, nextMonth());
        ListView products = cal.findViewById(R.id.calendar_product_list);
        ((ProductDataHolder) products.getItemAtPosition(0)).setAvailableQuantity(0);
        ((CalendarView) cal.findViewById(R.id.calendar_view)).cyfProductAdapter.notifyDataSetChanged();
        AppHost.settle(cal, 2000);
        TextView checkIn = products.getChildAt(0).findViewById(R.id.checkin_date_tv);
        assertEquals(cal.getColor(R.color.cell_text_NA_Soldout), checkIn.getCurrentTextColor());
    }
}
