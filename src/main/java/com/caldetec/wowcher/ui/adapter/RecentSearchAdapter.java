/*
 * Feeds a RecyclerView of search rows from one combined list, finalSearchList, whose entries carry
 * a type code: type 1 rows show a delete control, types 2 and 3 show a search icon, and type 3
 * rows bold the part of the query matching the current search key. Unless the adapter is built for
 * suggestions, top searches are read from preferences as a comma-separated string and appended
 * after the given items. Tapping a row hands its query to the attached DealsListFragment, and
 * deleting rewrites the stored recent list.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.RecentSearch;
import com.caldetec.wowcher.ui.BrowseAbandonTimerTask;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ObjectSerializer;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.MyViewHolder> {

    List<RecentSearch> recentSearchList;
    private Context context;
    private String key;
    private boolean isSuggestion = false;
    private DealsListFragment fragment;
    private SearchResultsFragment searchResultsFragment;

    /**
     * Backs every bind, count and click; positions from the RecyclerView index into this list, not
     * into recentSearchList.
     */
    private List<RecentSearch> finalSearchList = new ArrayList<>();

    /**
     * Copies the given items into finalSearchList, so later removals there leave the caller's list
     * as it was; when isSuggestion is true no top searches are added.
     */
    public RecentSearchAdapter(List<RecentSearch> recentSearchList, Context context, boolean isSuggestion) {
        if (!isSuggestion) {
            String topSearchesString = Prefs.getPreferences(context, Constants.PREF_TOP_SEARCHES, "");
            List<RecentSearch> topSearchesList = new ArrayList<>();
            if (topSearchesString != null && topSearchesString.length() > 0) {
                // For a stored value "pizza,spa" this yields two type 2 rows, "pizza" then "spa",
                // placed after the given items; an empty or null value yields none.
                String[] searchQueryArray = topSearchesString.split(",");
                if (searchQueryArray != null && searchQueryArray.length > 0) {
                    for (String s : searchQueryArray) {
                        RecentSearch r = new RecentSearch();
                        r.setQuery(s);
                        // type 2: top search
                        r.setType(2);
                        topSearchesList.add(r);
                    }

                }
            }
            finalSearchList.addAll(recentSearchList);
            finalSearchList.addAll(topSearchesList);
        } else {
            finalSearchList.addAll(recentSearchList);
        }
        this.recentSearchList = recentSearchList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_search_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //Binding values from final search list
        bottomlineVisibility();
        if (finalSearchList.get(position).getQuery() != null) {
            holder.search_text.setText(finalSearchList.get(position).getQuery());
        }
        // type 1: recent search, which can be deleted
        if (finalSearchList.get(position).getType() == 1) {
            holder.delete_recent.setVisibility(View.VISIBLE);
        } else {
            holder.delete_recent.setVisibility(View.GONE);
        }

        // Types 2 and 3 get the search icon and every other code hides it, so a recycled holder
        // never keeps the icon of an earlier row.
        if (finalSearchList.get(position).getType() == 2 || finalSearchList.get(position).getType() == 3) {
            holder.searchIcon.setVisibility(View.VISIBLE);
        } else {
            holder.searchIcon.setVisibility(View.GONE);
        }
        if (finalSearchList.get(position).getType() == 3) {
            try {
                // Only the first occurrence is bolded: with key "sh" and query "fresh fish",
                // indexOf gives 3 and endIndex 5, so characters 3 to 4 get the bold style. The
                // span takes only the style value of the bold typeface, not the typeface itself.
                if (key != null && finalSearchList.get(position).getQuery() != null && finalSearchList.get(position).getQuery().contains(key)) {
                    Spannable spanText = new SpannableString(finalSearchList.get(position).getQuery());
                    int startIndex = spanText.toString().indexOf(key);
                    int endIndex = startIndex + key.length();
                    spanText.setSpan(
                            new TextAppearanceSpan(null,
                                    Utils.getBoldTypeface(context).getStyle(), -1,
                                    null, null), startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.search_text.setText(spanText);
                } else {
                    // No match, or no key yet set by setSearchQuery, leaves the plain query text
                    // in the regular typeface.
                    holder.search_text.setTypeface(Utils.getRegularTypeface(context));
                }
            } catch (Exception e) {
                Log.i("", e.getMessage());
            }
        }
        holder.delete_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind argument, so
                // the right row is removed after earlier deletions shift positions; NO_POSITION
                // means the holder is no longer bound and the click is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && finalSearchList.get(pos).getType() == 1) {
                    finalSearchList.remove(pos);
                    // Only type 1 rows are kept for storage, so top searches are never written
                    // into the recent list.
                    List<RecentSearch> recentSearchList = new ArrayList<>();
                    for (RecentSearch recentSearch : finalSearchList) {
                        if (recentSearch.getType() == 1) {
                            recentSearchList.add(recentSearch);
                        }
                    }
                    Prefs.setPreferences(context, "recentSearchListPreferencesUpdated", ObjectSerializer.serialize((Serializable) recentSearchList));
                    // A full refresh is needed because every later row moves up by one; the bottom
                    // line is then rechecked in case the last row was removed.
                    notifyDataSetChanged();
                    bottomlineVisibility();
                }

            }
        });
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false for null, so taps do nothing until setUiBridgeTodaysDeal
                // attaches a fragment; the browse-abandon timer is stopped before the search
                // starts.
                if (fragment instanceof DealsListFragment) {
                    BrowseAbandonTimerTask.getInstance().stopTimer();
                    fragment.startSearchingDeals(finalSearchList.get(holder.getBindingAdapterPosition()).getQuery(), true);
                }
            }
        });
    }

    /**
     * Replaces all rows, top searches included, without notifying the RecyclerView, so the caller
     * must trigger a refresh for the change to show.
     */
    public void changeSuggestionList(List<RecentSearch> recentSearchList) {
        finalSearchList.clear();
        finalSearchList.addAll(recentSearchList);
    }

    @Override
    public int getItemCount() {
        return finalSearchList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView search_text;
        TextView delete_recent;
        LinearLayout rootView;
        View bottomline;
        ImageView searchIcon;

        public MyViewHolder(View view) {
            super(view);

            search_text = view.findViewById(R.id.recent_search_text);
            delete_recent = view.findViewById(R.id.delete_recent);
            rootView = view.findViewById(R.id.recent_search_root_view);
            bottomline = view.findViewById(R.id.bottomline);
            searchIcon = view.findViewById(R.id.searchIcon);

        }
    }

    public void setUiBridgeTodaysDeal(DealsListFragment todaysDealFragment) {
        this.fragment = todaysDealFragment;
    }

    public void setUiSearchDetail(SearchResultsFragment searchResultsFragment) {
        this.searchResultsFragment = searchResultsFragment;
    }

    /**
     * Called on every bind and after each delete; instanceof doubles as the null check, and any
     * exception thrown by the fragments is caught and ignored here.
     */
    public void bottomlineVisibility() {
        try {
        if (finalSearchList.size() != 0) {
            if (fragment instanceof DealsListFragment)
                fragment.showBottomLine();
            if (searchResultsFragment instanceof SearchResultsFragment)
                searchResultsFragment.showBottomLine();
        } else {
            if (fragment instanceof DealsListFragment)
                fragment.hideBottomLine();
            if (searchResultsFragment instanceof SearchResultsFragment)
                searchResultsFragment.hideBottomLine();
        }
        }catch (Exception e){}
    }

    /**
     * Rows already on screen pick up the new key only when they are bound again.
     */
    public void setSearchQuery(String query) {
        key = query;
    }

}
