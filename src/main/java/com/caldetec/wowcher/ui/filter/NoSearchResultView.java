/*
 * Shows the empty search-results screen: a message naming the search text and location, a sort
 * spinner, and a row of removable chips for the active sort, price range and filter values. The
 * host passes state in through setSelectedFilteredData and setPrices and sets the callback. Then
 * initView inflates the layout and draws the chips through handleFilterHeader. Choosing a sort or
 * removing a chip changes local state and then asks the callback to rerun the refined search. The
 * Filters button and the clear-all link only pass an action string to the callback.
 */
package com.caldetec.wowcher.ui.filter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.SortBySpinnerAdapter;
import com.caldetec.wowcher.ui.filter.callback.NoSearchResultViewCallBack;
import com.caldetec.wowcher.util.CustomSpinner;
import com.caldetec.wowcher.util.Utils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NoSearchResultView extends RelativeLayout {

    private CustomSpinner sortBySpinner;
    private SortBySpinnerAdapter sortByAdapter;
    /**
     * Every constructor casts the context, so this view works only inside an Activity; any other
     * context throws ClassCastException.
     */
    private final Activity mContext;
    /**
     * Sort labels from resources; a chip whose text is one of these counts as the sort chip.
     */
    String[] newSortByList;
    private NoSearchResultViewCallBack noSearchResultViewCallBack;
    private Map<String, String> filterMap;
    private FlexboxLayout flexboxLayout;
    private LayoutInflater inflater;
    private RelativeLayout filter_button;
    /**
     * The price chip shows when either flag is set; the flags and prices come from setPrices.
     */
    private boolean isMinPriceSelected = false;
    private boolean isMaxPriceSelected = false;
    private int maxPrice;
    private int minPrice;
    /**
     * False until the spinner's first selection event has passed; setJustLaunchedFalse resets it
     * so the next event is skipped again.
     */
    private boolean justLaunched;
    /**
     * Empty means no sort chip.
     */
    private String sortBySelectedStr = "";

    private TextView searchKey;

    public NoSearchResultView(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    public NoSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
    }

    public NoSearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Activity) context;
    }

    public NoSearchResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = (Activity) context;
    }

    /**
     * Must run before handleFilterHeader, since it sets inflater and flexboxLayout. Removing the
     * old children first lets repeated calls rebuild the layout instead of stacking copies.
     */
    public void initView(Context context, String searchedText) {
        this.removeAllViews();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.filter_no_search_result_layout, this);
        flexboxLayout = findViewById(R.id.flexboxLayout);
        sortBySpinner = findViewById(R.id.sortByFilterSpinner);
        searchKey = findViewById(R.id.no_result_txt);

        String locationName = Utils.getSelectedLocation(mContext).getName();

        String text;
        // An empty search text gives the shorter message with no quotes.
        if (searchedText == null || searchedText.isEmpty()) {
            text = "No Search Results in " + locationName;
        } else {
            text = "No Search Results for '" + searchedText + "' in '" + locationName + "'";
        }

        SpannableString spannableString = new SpannableString(text);

        // Colours the first match of the search text in the primary colour. For 'pizza' in London
        // the message is "No Search Results for 'pizza' in 'London'", and the span runs from index
        // 23 to 28.
        if (searchedText != null) {
            int startIndexSearch = text.indexOf(searchedText);
            int endIndexSearch = startIndexSearch + searchedText.length();
            if (startIndexSearch >= 0) {
                int color = ContextCompat.getColor(context, R.color.ColorPrimary);
                ForegroundColorSpan colorSpanSearch = new ForegroundColorSpan(color);
                spannableString.setSpan(colorSpanSearch, startIndexSearch, endIndexSearch, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        // indexOf takes the first match, so a location name that also appears inside the search
        // text is coloured there.
        int startIndexLocation = text.indexOf(locationName);
        int endIndexLocation = startIndexLocation + locationName.length();

        if (startIndexLocation >= 0) {
            int color = ContextCompat.getColor(context, R.color.ColorPrimary);
            ForegroundColorSpan colorSpanLocation = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpanLocation, startIndexLocation, endIndexLocation, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        searchKey.setText(spannableString);

        filter_button = findViewById(R.id.rylt_filter);
        // The callback tells actions apart by the shown string, here the Filters label.
        filter_button.setOnClickListener(view -> noSearchResultViewCallBack.onButtonClick(mContext.getString(R.string.filters)));
        newSortByList = context.getResources().getStringArray(R.array.new_sort_by_array);
        // Clears the sort choice, so a rebuilt view starts with no sort chip.
        setSortByAdapter();
        handleFilterHeader(false);
    }

    /**
     * Rebuilds every chip from the current state. isRefineSearch asks the callback to rerun the
     * search, but only when at least one chip exists.
     */
    public void handleFilterHeader(boolean isRefineSearch) {
        flexboxLayout.removeAllViews();
        List<String> filterList = new ArrayList<>();
        if (filterMap != null) {
            for (String value : filterMap.values()) {
                if (value != null && !value.isEmpty()) {
                    // A map value may hold several comma-separated entries, and each is trimmed
                    // into its own chip; "Red, Blue" gives "Red" and "Blue".
                    String[] values = value.split(",");
                    for (String val : values) {
                        filterList.add(val.trim());
                    }
                }
            }
        }
        // Both inserts go to the front and the sort is inserted last, so the order is sort, price,
        // then filter values.
        if (isMinPriceSelected || isMaxPriceSelected) {
            filterList.add(0, Utils.getCurrencySymbol(mContext) + minPrice + " - " + Utils.getCurrencySymbol(mContext) + maxPrice);
        }

        if (sortBySelectedStr != null && !sortBySelectedStr.isEmpty()) {
            filterList.add(0, sortBySelectedStr);
        }

        if (!filterList.isEmpty()) {
            for (String filter : filterList) {
                @SuppressLint("InflateParams") View childView = inflater.inflate(R.layout.list_filter_selected_row, flexboxLayout, false);
                TextView listItem = childView.findViewById(R.id.selected_filter_text);
                ImageView close = childView.findViewById(R.id.selected_filter_close);
                listItem.setText(filter);
                // The tag keeps the chip text so the remove handler can classify it.
                childView.setTag(filter);

                close.setOnClickListener(view -> {
                    flexboxLayout.removeView(childView);
                    // A tag matching a sort option clears the sort. Otherwise a tag equal to the
                    // price chip text, while a price is set, counts as the price chip. All others
                    // go to the callback.
                    String tag = (String) childView.getTag();
                    if (Arrays.asList(newSortByList).contains(tag) && sortByAdapter != null) {
                        sortByAdapter.setSelected(-1);
                        sortBySelectedStr = "";
                    } else if ((isMinPriceSelected || isMaxPriceSelected) && tag.equals(Utils.getCurrencySymbol(mContext) + minPrice + " - " + Utils.getCurrencySymbol(mContext) + maxPrice)) {
                        isMinPriceSelected = false;
                        isMaxPriceSelected = false;
                    } else {
                        noSearchResultViewCallBack.onRemoveSelectedFilter(tag);
                    }
                    // When only the clear-all link is left, it is removed too, so no lone link
                    // remains.
                    if (flexboxLayout.getChildCount() == 1) {
                        View lastView = flexboxLayout.getChildAt(0);
                        if (lastView instanceof TextView) {
                            TextView clearAll = (TextView) lastView;
                            if (clearAll.getText().toString().equals(mContext.getString(R.string.clear_all))) {
                                flexboxLayout.removeView(lastView);
                            }
                        }
                    }
                    // Runs after every removal, including sort and price chips that only changed
                    // local state.
                    noSearchResultViewCallBack.callRefineSearchApi();
                });
                flexboxLayout.addView(childView);
            }
            // The clear-all link is added after all chips, so once it is the only view left it
            // sits at index 0, as the remove handler expects.
            TextView selecedFilter = new TextView(mContext);
            selecedFilter.setText(mContext.getString(R.string.clear_all));
            selecedFilter.setTextColor((Objects.requireNonNull(mContext).getResources().getColor(R.color.ColorPrimary)));
            selecedFilter.setPaintFlags(selecedFilter.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            selecedFilter.setTextSize(14);
            selecedFilter.setGravity(Gravity.CENTER_VERTICAL);
            selecedFilter.setPadding(24, 45, 24, 12);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Clearing is left to the callback, keyed by the clear_all string.
            selecedFilter.setOnClickListener(pv -> noSearchResultViewCallBack.onButtonClick(mContext.getString(R.string.clear_all)));
            flexboxLayout.addView(selecedFilter, layoutParams);
            if (isRefineSearch) {
                noSearchResultViewCallBack.callRefineSearchApi();
            }
        }
    }

    private void setSortByAdapter() {

        sortByAdapter = new SortBySpinnerAdapter(mContext, Arrays.asList(newSortByList));
        sortBySpinner.setAdapter(sortByAdapter);
        // No item is marked at the start.
        sortByAdapter.setSelected(-1);
        sortBySelectedStr = "";

        // Turns the arrow in the selected view to 180 degrees on open and back to 0 on close, over
        // 200 ms each.
        sortBySpinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                View selectedView = sortBySpinner.getSelectedView();
                if (selectedView != null) {
                    ImageView arrow = selectedView.findViewById(R.id.sortByArrow);
                    if (arrow != null) {
                        arrow.animate().rotation(180).setDuration(200).start();
                    }
                }
            }

            @Override
            public void onSpinnerClosed() {
                View selectedView = sortBySpinner.getSelectedView();
                if (selectedView != null) {
                    ImageView arrow = selectedView.findViewById(R.id.sortByArrow);
                    if (arrow != null) {
                        arrow.animate().rotation(0).setDuration(200).start();
                    }
                }
            }
        });


        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first selection after launch is the spinner's initial one and is ignored.
                if (justLaunched) {
                    // The chosen label becomes the sort chip. The progress indicator shows, then
                    // the header rebuild with refine set triggers the search.
                    if (sortByAdapter != null) {
                        sortByAdapter.setSelected(i);
                        sortBySelectedStr = (String) sortByAdapter.getItem(i);
                        noSearchResultViewCallBack.showProgress();
                        handleFilterHeader(true);
                    }
                } else {
                    justLaunched = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Needed before any button, chip or sort event, since each handler calls the callback without
     * a null check.
     */
    public void setNoSearchResultViewCallBack(NoSearchResultViewCallBack noSearchResultViewCallBack) {
        this.noSearchResultViewCallBack = noSearchResultViewCallBack;
    }

    public void setSelectedFilteredData(Map<String, String> selectedFilterMap) {
        this.filterMap = selectedFilterMap;
    }

    /**
     * The flags come from the caller and decide whether the price chip shows; handleFilterHeader
     * must run afterwards to redraw it.
     */
    public void setPrices(int minPriceSelected, int maxPriceSelected, boolean isMinPriceChanged, boolean isMaxPriceChanged) {
        minPrice = minPriceSelected;
        maxPrice = maxPriceSelected;
        isMinPriceSelected = isMinPriceChanged;
        isMaxPriceSelected = isMaxPriceChanged;
    }

    /**
     * Makes the next spinner selection event be ignored, like the first one after launch.
     */
    public void setJustLaunchedFalse() {
        this.justLaunched = false;
    }

}
