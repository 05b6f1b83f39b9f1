/*
 * Shows a vertical list of filter groups. Each group has a header that expands or collapses a
 * nested list of selectable values, except the group whose link text is "price", which shows a
 * range seek bar instead. State is split between each Filter's selected flag and static fields on
 * FilterFragment: the selected (field, value) pairs, the expanded short names, and the initial and
 * selected price bounds. The fragment and every bound row read and write these same fields. Taps
 * on values come back through the row's ViewHolder, which rebuilds the whole selection and passes
 * it to the apply callback. Seek bar moves go to the price listener.
 */
package com.caldetec.wowcher.ui.filter.adapter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.deals.Filter;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemMainFilterListBinding;
import com.caldetec.wowcher.ui.filter.FilterFragment;
import com.caldetec.wowcher.ui.filter.callback.OnApplyFilterCallBack;
import com.caldetec.wowcher.ui.filter.callback.OnFilterValuesClickListener;
import com.caldetec.wowcher.ui.filter.callback.OnPriceRangeSeekbarChangeListener;
import com.caldetec.wowcher.util.RangeSeekBarDynamic;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Start as the constructor bounds. Binding the price row replaces them with FilterFragment's
     * initial range when both of its ends are set. They then feed the seek bar's absolute range
     * and the price listener.
     */
    private Double minPrice, maxPrice;
    private final ArrayList<Filter> filterList;
    private OnApplyFilterCallBack applyFilterCallBack;
    private OnPriceRangeSeekbarChangeListener onPriceRangeSeekbarChangeListener;
    private List<Pair<String, String>> existingSelectedFilter = new ArrayList<>();

    public FilterListAdapter(Activity activity, ArrayList<Filter> filterList, double minPrice, double maxPrice,
                             OnApplyFilterCallBack applyFilterCallBack,
                             OnPriceRangeSeekbarChangeListener onPriceRangeSeekbarChangeListener) {
        this.activity = activity;
        this.filterList = filterList;
        this.minPrice=minPrice;
        this.maxPrice=maxPrice;
        this.applyFilterCallBack = applyFilterCallBack;
        this.onPriceRangeSeekbarChangeListener = onPriceRangeSeekbarChangeListener;
    }

    /**
     * Implements OnFilterValuesClickListener so each nested values adapter reports taps to the
     * holder of its own group. The holder finds that group by its current adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements OnFilterValuesClickListener {
        public ItemMainFilterListBinding listBinding;

        public ViewHolder(ItemMainFilterListBinding listBinding) {
            super(listBinding.getRoot());
            this.listBinding = listBinding;

        }
        /**
         * Builds a new values adapter and layout manager on every call. In limited mode it passes
         * a subList view of the first min(5, size) values: 8 values give indices 0 to 4, and 3
         * values give all 3. A subList is backed by the group's list, so selected flags toggled
         * through it also change the Filter's own values. The group's values must be non-null.
         */
        private void setAdapter(int position, boolean isLimitedSubList) {
            if (isLimitedSubList) {
                FilterValuesAdpter adpter = new FilterValuesAdpter(activity, filterList.get(position).getValues().subList(0,Math.min(5, filterList.get(position).getValues().size())), ViewHolder.this);
                listBinding.rvSubFilters.setLayoutManager(new LinearLayoutManager(activity));
                listBinding.rvSubFilters.setAdapter(adpter);
            } else {
                FilterValuesAdpter adpter = new FilterValuesAdpter(activity, filterList.get(position).getValues(), ViewHolder.this);
                listBinding.rvSubFilters.setLayoutManager(new LinearLayoutManager(activity));
                listBinding.rvSubFilters.setAdapter(adpter);
            }
        }

        @Override
        public void onItemClick(String name) {
            // android.util.Pair compares both members in equals, so a freshly created pair matches
            // one added by an earlier tap on the same value.
            Pair<String, String> filterpair = Pair.create(filterList.get(getAbsoluteAdapterPosition()).getFilterField(), name);
            // Toggles the pair: tapping a value that is already selected removes it from the
            // shared selection.
            if (FilterFragment.selectedFilter.contains(filterpair)) {
                FilterFragment.selectedFilter.remove(filterpair);
            } else {
                FilterFragment.selectedFilter.add(filterpair);
            }
            // When the selection is empty these stay null and "", so the callback receives an
            // empty string and a null map.
            Map<String, String> lastFilter=null;
            String listString="";
            if (!FilterFragment.selectedFilter.isEmpty()) {
                // Groups the pairs by field and joins the value names of each field with commas.
                // For example, (brand,A), (brand,B) and (size,M) become {brand:"A,B", size:"M"},
                // which Gson then writes as a JSON object string.
                lastFilter = FilterFragment.selectedFilter
                        .stream()
                        .collect(Collectors.groupingBy(pair -> pair.first,
                                Collectors.mapping(pair -> pair.second,
                                        Collectors.joining(","))));
                 listString = new Gson().toJson(lastFilter);
            }
            applyFilterCallBack.getAppliedFilters(String.valueOf(listString),lastFilter);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMainFilterListBinding binding = ItemMainFilterListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(filterList.get(position).getLinkText())) {
            holder.listBinding.txtFilterName.setText(filterList.get(position).getLinkText());
        }

        // Adding showmore functionality
        if (filterList.get(position).getValues() != null && !filterList.get(position).getValues().isEmpty()&&!filterList.get(position).getLinkText().equalsIgnoreCase("price")) {
            if (filterList.get(position).getValues().size() > 5) {
                holder.listBinding.txtShowMore.setVisibility(VISIBLE);
                holder.listBinding.txtShowMore.setPaintFlags(holder.listBinding.txtShowMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.setAdapter(position, true);
            } else {
                holder.listBinding.txtShowMore.setVisibility(GONE);
                holder.setAdapter(position, false);
            }
        }
       else {
            // Price groups and groups with no values get no link, and their nested adapter is not
            // rebuilt here.
            holder.listBinding.txtShowMore.setVisibility(GONE);
        }

        if(filterList.get(position).getLinkText().equalsIgnoreCase("price")){

            holder.listBinding.rangeSeekBarTextColorWithCode.setVisibility(VISIBLE);
            // A stored initial range takes the place of the constructor bounds, so the bar keeps
            // the same absolute range when it is rebound. Both branches pass min and max through
            // the same Utils rounding helpers before setting the range.
            if (FilterFragment.initialRangeMinPrice != null && FilterFragment.initialRangeMaxPrice != null) {
                Log.e("InitialRangeFound","true");

                minPrice=FilterFragment.initialRangeMinPrice;
                maxPrice=FilterFragment.initialRangeMaxPrice;
                holder.listBinding.rangeSeekBarTextColorWithCode.setRangeValues(Utils.roundDownToPreviousMultipleOfFive(minPrice), Utils.roundUpToNextMultipleOfFive(maxPrice));

            } else {
                Log.e("InitialRangeFound","false");
                holder.listBinding.rangeSeekBarTextColorWithCode.setRangeValues(Utils.roundDownToPreviousMultipleOfFive(minPrice), Utils.roundUpToNextMultipleOfFive(maxPrice));

            }
            Log.e("MyMin","" +minPrice);
            Log.e("MyMax","" +maxPrice);


            // A stored selection is restored only when it lies inside the bar's absolute range. A
            // stored min below the absolute min, or a max above the absolute max, leaves that
            // thumb unchanged.
            if(FilterFragment.selectedMinPrice!=null&&FilterFragment.selectedMaxPrice!=null){
                int absoluteMinValue=  holder.listBinding.rangeSeekBarTextColorWithCode.getAbsoluteMinValue();
                int absoluteMaxValue= holder.listBinding.rangeSeekBarTextColorWithCode.getAbsoluteMaxValue();

                if (FilterFragment.selectedMinPrice >= absoluteMinValue) {
                    holder.listBinding.rangeSeekBarTextColorWithCode.setSelectedMinValue(FilterFragment.selectedMinPrice);
                }

                if (FilterFragment.selectedMaxPrice <= absoluteMaxValue) {
                    holder.listBinding.rangeSeekBarTextColorWithCode.setSelectedMaxValue(FilterFragment.selectedMaxPrice);
                }

            }

            // Every thumb move writes the current selection into FilterFragment's static fields
            // before deciding whether a price filter applies.
            holder.listBinding.rangeSeekBarTextColorWithCode.setOnRangeSeekBarChangeListener(new RangeSeekBarDynamic.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBarDynamic bar, int minValue, int maxValue) {
                    FilterFragment.selectedMinPrice = minValue;
                    FilterFragment.selectedMaxPrice = maxValue;

                   int absoluteMinValue=  holder.listBinding.rangeSeekBarTextColorWithCode.getAbsoluteMinValue();
                   int absoluteMaxValue= holder.listBinding.rangeSeekBarTextColorWithCode.getAbsoluteMaxValue();

                        // Both thumbs at the absolute ends means the full range, so Utils clears
                        // the stored price state. Otherwise the current bounds are saved as the
                        // initial range so later binds rebuild the bar with the same absolute
                        // range.
                        if (minValue == absoluteMinValue && maxValue== absoluteMaxValue) {
                            Utils.clearFilterPriceRangeAndSelectedPrice();
                        }else{
                            FilterFragment.initialRangeMinPrice=minPrice;
                            FilterFragment.initialRangeMaxPrice=maxPrice;
                        }

                    // Sends the chosen values along with the bounds, passed through the same
                    // rounding helpers used for setRangeValues, so the listener can compare the
                    // selection against the full range.
                    onPriceRangeSeekbarChangeListener.onPriceRangeSeekbarChangeListener(minValue, maxValue,Utils.roundDownToPreviousMultipleOfFive(minPrice),Utils.roundUpToNextMultipleOfFive(maxPrice));
                }
            });


            // The price row always shows its value container and never a nested list. The arrow is
            // INVISIBLE rather than GONE, so it still takes up its space.
            holder.listBinding.rvSubFilters.setVisibility(GONE);
            holder.listBinding.lnValues.setVisibility(VISIBLE);
            holder.listBinding.ivExpandCollapse.setVisibility(INVISIBLE);
        } else {
            holder.listBinding.rangeSeekBarTextColorWithCode.setVisibility(GONE);
            holder.listBinding.ivExpandCollapse.setVisibility(VISIBLE);
        }

        // Non-price rows take their expanded or collapsed look from the Filter's selected flag, so
        // the state survives recycling and notifyDataSetChanged.
        if(!filterList.get(position).getLinkText().equalsIgnoreCase("price")){
            if (filterList.get(position).isSelected()) {
                holder.listBinding.ivExpandCollapse.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_up));
                holder.listBinding.ivExpandCollapse.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                holder.listBinding.lnValues.setVisibility(VISIBLE);
                holder.listBinding.rvSubFilters.setVisibility(VISIBLE);
            } else {
                holder.listBinding.lnValues.setVisibility(GONE);
                holder.listBinding.ivExpandCollapse.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_down));
                holder.listBinding.ivExpandCollapse.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                holder.listBinding.rvSubFilters.setVisibility(GONE);
            }
        }
        // Hides the divider under the last row only. INVISIBLE keeps its height.
        if (position == filterList.size() - 1) {
            holder.listBinding.viewDevider.setVisibility(INVISIBLE);
        } else {
            holder.listBinding.viewDevider.setVisibility(VISIBLE);
        }

        // The lambda captures the position from bind time. A header tap flips that Filter's
        // selected flag and toggles its short name in FilterFragment.expandedFilter, then rebinds
        // every row to redraw arrows and visibility. Taps on the price header do nothing.
        holder.listBinding.lnHeader.setOnClickListener(view -> {
            if(!filterList.get(position).getLinkText().equalsIgnoreCase("price")){
                filterList.get(position).setSelected(!filterList.get(position).isSelected());
                if(FilterFragment.expandedFilter.contains(filterList.get(position).getShortName()))
                    FilterFragment.expandedFilter.remove(filterList.get(position).getShortName());
                else FilterFragment.expandedFilter.add(filterList.get(position).getShortName());
                notifyDataSetChanged();
            }

        });

        // Decides the mode by comparing the link's current text with the fil_show_more string.
        // Show more switches to the full list and the show-less label, and the reverse switches
        // back to five values.
        holder.listBinding.txtShowMore.setOnClickListener(v -> {
            if (holder.listBinding.txtShowMore.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.fil_show_more))) {
                holder.listBinding.txtShowMore.setText(activity.getResources().getString(R.string.fil_show_less));
                holder.setAdapter(position, false);
            } else {
                holder.listBinding.txtShowMore.setText(activity.getResources().getString(R.string.fil_show_more));
                holder.setAdapter(position, true);
            }
        });

    }


    @Override
    public int getItemCount() {
        return filterList.size();
    }
}
