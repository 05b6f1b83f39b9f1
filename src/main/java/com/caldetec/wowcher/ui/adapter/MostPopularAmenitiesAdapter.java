/*
 * Shows up to five amenity names from a deal, each with an icon chosen by matching the name
 * against a fixed set of labels. Each row is drawn through a data-binding layout held in its
 * ViewHolder.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowAmenitiesMostpopularBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;

import java.util.List;

public class MostPopularAmenitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in every ViewHolder constructor, so it holds the binding of the most recently created
     * row.
     */
    RowAmenitiesMostpopularBinding rowAmenitiesMostpopularBinding;
    private Activity mContext;
    private List<String> popularAmenitiesList;
    private NewDealDetailFragment mFragment;

    public MostPopularAmenitiesAdapter(List<String> popularAmenitiesList, Activity mContext, NewDealDetailFragment mFragment) {
        this.popularAmenitiesList = popularAmenitiesList;
        this.mContext = mContext;
        this.mFragment = mFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RowAmenitiesMostpopularBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_amenities_mostpopular, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        RowAmenitiesMostpopularBinding binding = ((ViewHolder) holder).binding;
        binding.txtAmenitiesCategory.setText(popularAmenitiesList.get(position));
        // A name with no match still gets the general icon.
        binding.imgCatImg.setImageResource(getAmenitiesImage(popularAmenitiesList.get(position)));
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows; for example, eight amenities show the first five, and three
        // amenities show all three.
        if (popularAmenitiesList.size() > 5){
            return 5;
        }else {
            return popularAmenitiesList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final RowAmenitiesMostpopularBinding binding;

        public ViewHolder(RowAmenitiesMostpopularBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            rowAmenitiesMostpopularBinding = binding;
        }
    }

    private int getAmenitiesImage(String category) {

        // Matches exact, case-sensitive text, so "free wifi" or "Free WiFi" fall to the default
        // icon. A null category throws NullPointerException, because a switch on a String calls
        // hashCode.
        switch (category) {

            case "Family Rooms":
                return R.drawable.family_rooms;

            case "Airport Shuttle":
                return R.drawable.transport;

            case "Bar":
                return R.drawable.food_and_drinks;

            case "Indoor Swimming Pool":
                return R.drawable.swimming_pool;

            case "Non-Smoking Rooms":
                return R.drawable.non_smoking_room;

            case "Parking":
                return R.drawable.parking;

            case "Safety And Security":
                return R.drawable.safety_and_security;

            case "Free WIFI":
                return R.drawable.free_wifi;

            default:
                return R.drawable.general;
        }
    }
}
