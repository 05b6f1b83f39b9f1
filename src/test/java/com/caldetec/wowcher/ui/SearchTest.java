package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.model.deals.Deal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** S1: search by keyword from the home search field. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    private Activity a;

    private void search(String text) {
        EditText field = a.findViewById(R.id.searchTextField);
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(a, 8000);
    }

    @Test
    public void aKeywordListsOnlyItsDealsAndAMissShowsTheNoResultsMessage() throws Exception {
        AppHost.server();
        a = AppHost.launch();
        search("spa");
        List<String> screen = AppHost.screen(a);
        assertTrue(screen.toString(), screen.contains("3 Search Results"));
        ListView list = a.findViewById(R.id.lst_search_results_list);
        Set<String> titles = new TreeSet<>();
        ListAdapter deals = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < deals.getCount(); i++) titles.add(((Deal) deals.getItem(i)).getTitle());
        assertEquals("[Cotswolds Spa Hotel Stay, Luxury Spa Day for Two, Pamper Package]", titles.toString());
        search("zzzzqq");
        assertEquals("There were no search results for 'zzzzqq'. Here are today's most popular deals instead...", ShadowToast.getTextOfLatestToast());
        screen = AppHost.screen(a);
        assertTrue(screen.toString(), !screen.contains("0 Search Results") && !screen.contains("3 Search Results") && screen.contains("Spa access, treatment and afternoon tea"));
    }
}
