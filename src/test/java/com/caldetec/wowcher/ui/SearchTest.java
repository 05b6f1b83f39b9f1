/*
 * Runs keyword searches from the home search field and checks the listed deals, the no-results
 * fallback, the recent-searches list, and both the old refine dialog and the new filter sheet.
 * Each test launches the app and stores the activity in a field. The helpers search, titles and
 * pick all work on that activity. titles reads the deals straight from the results list's adapter
 * rather than from text on screen. The new-filter test changes a server setting and a static flag,
 * and it restores both in finally.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.filter.FilterFragment;
import com.caldetec.wowcher.util.RefineDialog;
import com.caldetec.wowcher.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** S1, S2: search by keyword from the home search field; refine, filter and sort the results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /**
     * The launched app, set at the start of each test. The helpers below read it, so a test must
     * assign it before calling them.
     */
    private Activity a;

    /**
     * Focuses the home field, types the text and fires the keyboard's search action, the same way
     * a user submits a search. It then lets the app run for up to 8 seconds so the results can
     * load.
     */
    private void search(String text) {
        EditText field = a.findViewById(R.id.searchTextField);
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(a, 8000);
    }

    /** The titles of the listed results, in order. */
    private List<String> titles() {
        // The results list has header views, so its adapter is a HeaderViewListAdapter. Unwrapping
        // it leaves only the deal rows, which means getCount and getItem skip the headers.
        ListAdapter deals = ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.lst_search_results_list)).getAdapter()).getWrappedAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < deals.getCount(); i++) titles.add(((Deal) deals.getItem(i)).getTitle());
        return titles;
    }

    @Test
    public void aKeywordListsOnlyItsDealsAndAMissShowsTheNoResultsMessage() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        search("spa");
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("3 Search Results"));
        // A TreeSet sorts the titles, so this check ignores the order the server returned them in.
        assertEquals("[Cotswolds Spa Hotel Stay, Luxury Spa Day for Two, Pamper Package]", new TreeSet<>(titles()).toString());
        search("zzzzqq");
        assertEquals("There were no search results for 'zzzzqq'. Here are today's most popular deals instead...", ShadowToast.getTextOfLatestToast());
        screen = AppHost.screen(a);
        // After a miss the toast explains it, and the popular deals take the list's place with no
        // result count shown.
        assertTrue(screen.toString(), !screen.contains("0 Search Results") && !screen.contains("3 Search Results") && screen.contains("Spa access, treatment and afternoon tea"));
        EditText field = a.findViewById(R.id.searchTextField); // back in the field: the recent searches, latest first
        field.clearFocus();
        // Clearing focus and then requesting it again causes a fresh focus change, which is what
        // brings up the recent searches.
        field.requestFocus();
        AppHost.settle(a, 3000);
        RecyclerView recent = a.findViewById(R.id.recent_search_recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recent.getChildCount(); i++) rows.add(((TextView) recent.getChildAt(i).findViewById(R.id.recent_search_text)).getText().toString());
        // Only the first two rows are compared; Math.min stops subList from throwing when fewer
        // rows are shown.
        assertEquals(rows.toString(), "[zzzzqq, spa]", rows.subList(0, Math.min(2, rows.size())).toString());
        // A tap on a recent search, as a finger gives it, searches it again.
        AppHost.tap(a, "spa");
        // AppHost.tap is expected to run the search and settle the app before the screen is read.
        screen = AppHost.screen(a);
        // The recent row gives the same 3 results as the typed search.
        assertTrue(screen.toString(), screen.contains("3 Search Results"));
        assertEquals("[Cotswolds Spa Hotel Stay, Luxury Spa Day for Two, Pamper Package]", new TreeSet<>(titles()).toString());
    }

    @Test
    public void theRefineDialogSortsByPriceAndACategoryFacetNarrowsTheResults() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        search("spa");
        // Opens the refine dialog from the floating button over the results.
        a.findViewById(R.id.refine_floating_layout).performClick();
        AppHost.settle(a, 3000);
        // Picks the RefineDialog out of every dialog shown so far; get() throws if none was
        // opened.
        Dialog refine = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RefineDialog).findFirst().get();
        ((Spinner) refine.findViewById(R.id.sort_by_spinner_dropdown)).setSelection(3);
        // Setting the spinner selection triggers a new query, and the wait lets it finish before
        // the facet rows are tapped.
        AppHost.settle(a, 5000);
        // The facet row's label includes its count: 2 of the 3 spa deals are in Beauty.
        AppHost.tap(a, "Beauty (2)");
        AppHost.tap(a, "Show results");
        // Here the order is compared as listed, so the sort and the facet are both checked: only
        // the 2 Beauty deals remain.
        assertEquals("[Pamper Package, Luxury Spa Day for Two]", titles().toString());
    }

    /** Taps the row with that text in the drop-down list in front. */
    private void pick(String text) {
        AppHost.settle(a, 2000);
        AppHost.tap(a, text);
    }

    @Test
    public void theNewFilterSortsByPriceAndACategoryFacetNarrowsTheResults() throws Exception {
        // setting returns the value it replaced, so finally can put the server back the way it
        // was.
        String was = AppHost.server().setting("config_new_filter_design", "{\"key\":\"config_new_filter_design\",\"value\":\"b\"}");
        try {
            a = AppHost.launch();
            search("spa");
            View results = null;
            // Finds the results fragment's view, where the sort spinner and filter button are. If
            // no SearchResultsFragment is found, results stays null and the next line throws.
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultsFragment) results = f.getView();
            }
            results.findViewById(R.id.sortByFilterSpinner).performClick();
            // All 3 results are now sorted by price, before any filter is applied.
            pick("Price low to high");
            assertEquals("[Pamper Package, Luxury Spa Day for Two, Cotswolds Spa Hotel Stay]", titles().toString());
            results.findViewById(R.id.rylt_filter).performClick();
            AppHost.settle(a, 3000);
            View sheet = null;
            // FilterFragment shows in its own dialog window, so its button is looked up under that
            // window's decor view instead of the activity's.
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof FilterFragment) sheet = ((FilterFragment) f).getDialog().getWindow().getDecorView();
            }
            AppHost.tap(a, "Category");
            AppHost.tap(a, "beauty");
            sheet.findViewById(R.id.btn_results).performClick();
            AppHost.settle(a, 5000);
            // Filtering the sorted list to beauty keeps the 2 Beauty deals in the same order that
            // the old dialog gives.
            assertEquals("[Pamper Package, Luxury Spa Day for Two]", titles().toString());
        } finally {
            AppHost.server().setting("config_new_filter_design", was);
            // The static flag is cleared as well, because restoring the server setting does not
            // change it.
            Utils.configNewFilter = false;
        }
    }
}
