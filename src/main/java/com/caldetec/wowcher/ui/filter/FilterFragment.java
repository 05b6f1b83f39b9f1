/*
 * Shows a full-height side dialog with deal filters, a price range and an optional VIP switch, and
 * passes each change to the host screen. The host is either a SearchResultsFragment passed as
 * fragment or a CategoryDeals object. The host supplies the filter list, count and price bounds
 * through the setters. updateFilters then builds a FilterListAdapter, whose callbacks return to
 * getAppliedFilters and onPriceRangeSeekbarChangeListener. Both store or forward the change and
 * call the host's handleFilterHeader. Static lists of selected values and expanded filter names
 * outlive each dialog instance and restore the ticked and open state.
 */
package com.caldetec.wowcher.ui.filter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.model.deals.Filter;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.LayoutFilterDialogBinding;
import com.caldetec.wowcher.ui.filter.adapter.FilterListAdapter;
import com.caldetec.wowcher.ui.filter.callback.OnApplyFilterCallBack;
import com.caldetec.wowcher.ui.filter.callback.OnPriceRangeSeekbarChangeListener;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class FilterFragment extends DialogFragment implements OnApplyFilterCallBack, OnPriceRangeSeekbarChangeListener {

    /**
     * Null only after the system re-creates the dialog through the no-argument constructor;
     * onCreateView checks it first and closes the dialog.
     */
    private final Activity mActivity;
    public static Double initialRangeMinPrice, initialRangeMaxPrice;
    public static Integer selectedMinPrice, selectedMaxPrice;
    /**
     * Kept so the Got it button can dismiss the popup that is showing now.
     */
    private PopupWindow mpopup;
    /**
     * When this is a SearchResultsFragment, every change goes to it and categoryDeals is not used;
     * each handler tests fragment first.
     */
    private Fragment fragment;
    CategoryDeals categoryDeals;
    /**
     * Created only when the VIP switch is shown; onDestroyView clears its pending tooltip task.
     */
    private Handler tooltipHandler;
    private LayoutFilterDialogBinding binding;
    /**
     * Last VIP state pushed to the host; the switch listener compares against it, so a check event
     * with the same state does nothing.
     */
    public boolean isVipFilterSelected;
    /**
     * Static, so selections outlive the dialog; updateFilters matches each pair's second value
     * against filter value names, ignoring case, to tick them again.
     */
    public static List<Pair<String, String>> selectedFilter = new ArrayList<>();
    /**
     * Static short names of filters to open again when the list is rebuilt.
     */
    public static List<String> expandedFilter = new ArrayList<>();
    /**
     * Latest map from the adapter, stored by getAppliedFilters; null until the first apply.
     */
    private Map<String, String> selectedFiltersMap = null;
    /**
     * Kept as text because it goes straight into the results button label; updateFilters still
     * parses it, so it must hold a decimal integer or Integer.parseInt throws.
     */
    private String totalCount = "0";

    /**
     * Defaults used when no bounds were set; for search results updateFilters replaces them with
     * SearchDeals price stats when those exist.
     */
    private double minPriceRange = 0;
    private double maxPriceRange = 1000;
    public List<Filter> selectedFilterBy;
    /**
     * Set when the loop in updateFilters passes the price entry, so that the filter right after it
     * opens too. It is a field because a lambda cannot assign a local variable.
     */
    boolean isPriceFilterFound = false;

    /**
     * The system uses this when it recreates the dialog. The activity and host links are lost then,
     * so onCreateView closes the dialog.
     */
    public FilterFragment() {
        this(null, null);
    }

    public FilterFragment(Activity mActivity, Fragment fragment) {
        this.mActivity = mActivity;
        this.fragment = fragment;
    }

    /**
     * Category screens pass categoryDeals, which receives changes when fragment is not a
     * SearchResultsFragment.
     */
    public FilterFragment(Activity mActivity, Fragment fragment, CategoryDeals categoryDeals) {
        this.mActivity = mActivity;
        this.fragment = fragment;
        this.categoryDeals = categoryDeals;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A re-created dialog has no host to report to, so it closes and returns no view.
        if (mActivity == null) {
            dismiss();
            return null;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_filter_dialog, container, false);

        binding.ivClose.setOnClickListener(view -> dismiss());

        //  Show the top spacer view only above API 34.
        if (Build.VERSION.SDK_INT > 34) {
            binding.lytView.setVisibility(View.VISIBLE);
        } else {
            binding.lytView.setVisibility(View.GONE);
        }

        try {
            //  Pad the main layout by the system bar insets.
            if (Build.VERSION.SDK_INT >= 34) {
                ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
                        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                        // Apply the insets as padding to the view.
                        v.setPadding(0, -binding.lytView.getMinimumHeight(), 0, insets.bottom);
                        // Returned unconsumed so child views still receive the insets.
                        return windowInsets;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // isShowVipSwitch
        if (Utils.isUserloggedIn(mActivity) && Utils.configVipHub && Prefs.getPreferences(getActivity(), "isVipUserPrefs", false) && fragment instanceof SearchResultsFragment) {
            binding.lytVipSwitch.setVisibility(View.VISIBLE);
            tooltipHandler = new Handler();
            // After one second, shows the 'on' hint if the switch is off or the 'off' hint if it
            // is on. The matching activity-wide flag is cleared so that hint does not come back;
            // the two cases exclude each other, so at most one shows.
            tooltipHandler.postDelayed(() -> {
                if (WowcherActivity.isShowVipFilterOnToolTip && !binding.switchSearchVip.isChecked()) {
                    showToolTip(0);
                    WowcherActivity.isShowVipFilterOnToolTip = false;
                }
                if (WowcherActivity.isShowVipFilterOffToolTip && binding.switchSearchVip.isChecked()) {
                    showToolTip(1);
                    WowcherActivity.isShowVipFilterOffToolTip = false;
                }

            }, 1000);
        } else {
            binding.lytVipSwitch.setVisibility(View.GONE);
        }
        // The host clears its filters before the dialog closes.
        binding.txtClearFilter.setOnClickListener(view -> {
            if (fragment instanceof SearchResultsFragment) {
                ((SearchResultsFragment) fragment).clearFilters();
            } else if (categoryDeals != null) {
                categoryDeals.clearFilters(true);
            }
            dismiss();
        });
        // Each change has already gone to the host, so this only closes the dialog.
        binding.btnResults.setOnClickListener(view -> {
            dismiss();
        });
        binding.switchSearchVip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != isVipFilterSelected) {
                isVipFilterSelected = isChecked;
                // Sets the host's toast flag and refreshes its header; with neither host present
                // the change stays local.
                if (fragment instanceof SearchResultsFragment) {
                    ((SearchResultsFragment) fragment).setIsVipFilterSelected(isChecked);
                    ((SearchResultsFragment) fragment).setisShowVipToastAfterVipFilterChange(true);
                    ((SearchResultsFragment) fragment).handleFilterHeader();
                } else if (categoryDeals != null) {
                    categoryDeals.setIsVipFilterSelected(isChecked);
                    categoryDeals.setisShowVipToastAfterVipFilterChange(true);
                    categoryDeals.handleFilterHeader();
                }
            }
        });
        // Runs after binding is set, since updateFilters fills the list only when binding is not
        // null.
        updateFilters();
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Set the status bar color for the new dialog
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.ColorPrimary));
        }
        return dialog;
    }

    @Override
    public int getTheme() {
        // Starts full screen; onResume then narrows the window.
        return R.style.FullScreenDialog;
    }

    @Override
    public void onDestroyView() {
        // Drops the delayed tooltip task so it cannot run against a destroyed view.
        if (tooltipHandler != null) {
            tooltipHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tapping outside the panel closes it.
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        if (win != null) {
            Point size = new Point();

            Display display = win.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            // The panel takes 80% of the screen width at full height and is pinned to the end
            // edge; a 1080 px wide display gives 864.
            int width = (int) (size.x * 0.8);

            win.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            win.setGravity(Gravity.END);

            win.setWindowAnimations(R.style.FilterDialogAnimation);
        }
    }

    @Override
    public void getAppliedFilters(String formattedData, Map<String, String> selectedFilter) {
        Log.e("AppliedFilterList", formattedData);
        Log.i("AppliedFilterList", buildQueryString(selectedFilter));
        // Stored before the host refresh, so getSelectedFilteredMapData already returns the new
        // map while handleFilterHeader runs.
        setSelectedFilterData(selectedFilter);

        if (fragment instanceof SearchResultsFragment) {
            ((SearchResultsFragment) fragment).handleFilterHeader();
        } else if (categoryDeals != null) {
            categoryDeals.handleFilterHeader();
        }
    }

    /**
     * Joins entries as key=value pairs behind a leading ampersand, encoding values with Uri.encode
     * but not keys. For {city: "new york"} it builds "&city=new%20york&" and then cuts the final
     * ampersand, leaving "&city=new%20york". A null or empty map leaves "&", which the same cut
     * turns into an empty string. Pair order follows the map's iteration order.
     */
    public String buildQueryString(Map<String, String> map) {
        StringBuilder queryStringBuilder = new StringBuilder("&");

        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {

                String encodedValue = Uri.encode(entry.getValue());

                queryStringBuilder.append(entry.getKey()).append("=").append(encodedValue).append("&");
            }
        }
        return queryStringBuilder.toString().replaceAll("&$", "");
    }

    public void setSelectedFilterData(Map<String, String> selectedFiltersMap) {
        this.selectedFiltersMap = selectedFiltersMap;
    }

    public Map<String, String> getSelectedFilteredMapData() {
        return selectedFiltersMap;
    }

    /**
     * key 0 picks the 'on' texts and any other value picks the 'off' texts. The popup is focusable
     * and hangs below the VIP switch.
     */
    private void showToolTip(int key) {
        View popupView = getLayoutInflater().inflate(R.layout.layout_filter_tooltip_popup, null);

        TextView tooltipTitle = popupView.findViewById(R.id.vip_filter_tooltip_text_1);
        TextView tooltipText = popupView.findViewById(R.id.vip_filter_tooltip_text_2);
        TextView buttonGotIt = popupView.findViewById(R.id.btn_got_it);

        if (key == 0) {
            tooltipTitle.setText(mActivity.getString(R.string.fil_tooltip_on_text_1));
            tooltipText.setText(mActivity.getString(R.string.fil_tooltip_on_text_2));
        } else {
            tooltipTitle.setText(mActivity.getString(R.string.fil_tooltip_off_text_1));
            tooltipText.setText(mActivity.getString(R.string.fil_tooltip_off_text_2));
        }
        buttonGotIt.setOnClickListener(view -> closeToolTipWindow());

        mpopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
        mpopup.setContentView(popupView);
        mpopup.showAsDropDown(binding.switchSearchVip, 0, 0);
    }

    private void closeToolTipWindow() {
        if (mpopup != null && mpopup.isShowing()) {
            mpopup.dismiss();
        }
    }

    /**
     * Rebuilds the list from selectedFilterBy; with a null or empty list it hides the list but
     * still updates the results button.
     */
    public void updateFilters() {
        if (selectedFilterBy != null && !selectedFilterBy.isEmpty()) {
            if (fragment instanceof SearchResultsFragment) {
                if (SearchDeals.getStats() != null && SearchDeals.getStats().getPrice() != null) {
                    minPriceRange = SearchDeals.getStats().getPrice().getMin().doubleValue();
                    maxPriceRange = SearchDeals.getStats().getPrice().getMax().doubleValue();
                }
            }
            // Keeps filters that have values, plus the price filter even though it has none.
            final ArrayList<Filter> newFilterList = selectedFilterBy.stream().filter(filter -> (filter.getValues() != null || filter.getShortName().equalsIgnoreCase("price"))).collect(Collectors.toCollection(ArrayList::new));
            if (fragment instanceof SearchResultsFragment) {

                // Search results always get a price entry, unless the list already holds one equal
                // to it by Filter.equals. It goes second, after the first filter, or first when
                // the list is empty.
                Filter priceSearchFragmentFilter = new Filter();
                priceSearchFragmentFilter.setLinkText("Price");
                priceSearchFragmentFilter.setShortName("price");
                if (!newFilterList.contains(priceSearchFragmentFilter)) {
                    if (!newFilterList.isEmpty()) {
                        newFilterList.add(1, priceSearchFragmentFilter);
                    } else {
                        newFilterList.add(0, priceSearchFragmentFilter);
                    }
                }
            }
            // On category screens the first filter starts open.
            if (categoryDeals != null && !newFilterList.isEmpty()) {
                Filter filter = newFilterList.get(0);
                filter.setSelected(true);
            }

            // Both sides are lower-cased with Locale.ROOT, so the match ignores case the same way
            // under every device locale.
            Set<String> selectedFilterValues = selectedFilter.stream().map(e -> e.second.toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
            newFilterList.forEach(filter -> {
                if (filter.getValues() != null) {
                    filter.getValues().forEach(values -> {
                        if (selectedFilterValues.contains(values.getName().toLowerCase(Locale.ROOT))) {
                            values.setSelected(true);
                        }
                    });
                }
                if (!expandedFilter.isEmpty() && expandedFilter.contains(filter.getShortName())) {
                    filter.setSelected(true);
                }
                // Only on search results does the price entry open the filter after it; for
                // example, [Brand, Price, Colour] opens Colour.
                if (filter.getShortName().equalsIgnoreCase("price") && fragment instanceof SearchResultsFragment) {
                    isPriceFilterFound = true;
                } else {
                    if (isPriceFilterFound) {
                        filter.setSelected(true);
                        isPriceFilterFound = false;
                    }
                }
            });

            // This fragment serves as both the apply callback and the price-range callback.
            FilterListAdapter adapter = new FilterListAdapter(mActivity, newFilterList, minPriceRange, maxPriceRange, this, this);

            if (binding != null) {
                binding.rvFilters.setLayoutManager(new LinearLayoutManager(mActivity));
                binding.rvFilters.setAdapter(adapter);
                binding.rvFilters.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding != null)
                binding.rvFilters.setVisibility(View.INVISIBLE);
        }
        // Set total count to ViewResults Button
        if (binding != null) {
            // A count of one or fewer uses the singular label; "1" gives view_result and "12"
            // gives view_results.
            if (Integer.parseInt(totalCount) <= 1) {
                binding.btnResults.setText(mActivity.getResources().getString(R.string.view_result, totalCount));
            } else {
                binding.btnResults.setText(mActivity.getResources().getString(R.string.view_results, totalCount));
            }
        }
    }

    /**
     * Takes effect on the button only when updateFilters runs next.
     */
    public void setTotalCount(String count) {
        this.totalCount = count;
    }

    /**
     * updateFilters overwrites these on search results when SearchDeals has price stats.
     */
    public void setMinMaxRange(double min, double max) {
        minPriceRange = min;
        maxPriceRange = max;
    }

    public double getMinPriceRange() {
        return minPriceRange;
    }

    public double getMaxPriceRange() {
        return maxPriceRange;
    }

    /**
     * For the list to show, call this before the view is created, or call updateFilters again
     * afterwards.
     */
    public void setSelectFilter(List<Filter> selectedFilter) {
        this.selectedFilterBy = selectedFilter;
    }

    @Override
    public void onPriceRangeSeekbarChangeListener(int minValue, int maxValue, int previousMinValue, int previousMaxValue) {

        // A bound counts as chosen only if it moved; min 10 to 20 with max 100 to 100 gives true
        // for min and false for max.
        boolean isMinPriceSelected = false;
        boolean isMaxPriceSelected = false;

        if (minValue != previousMinValue) {
            isMinPriceSelected = true;
        }
        if (maxValue != previousMaxValue) {
            isMaxPriceSelected = true;
        }

        if (fragment instanceof SearchResultsFragment) {
            ((SearchResultsFragment) fragment).setPriceRange(minValue, maxValue, isMinPriceSelected, isMaxPriceSelected);
            ((SearchResultsFragment) fragment).handleFilterHeader();
        } else if (categoryDeals != null) {
            categoryDeals.setPriceRange(minValue, maxValue, isMinPriceSelected, isMaxPriceSelected);
            categoryDeals.handleFilterHeader();
        }
    }
}
