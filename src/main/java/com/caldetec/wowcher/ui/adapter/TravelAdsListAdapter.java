/*
 * Shows travel amenity labels in a RecyclerView, each with an icon picked by its exact label text.
 * With three or more labels the item count is Integer.MAX_VALUE and positions past the end of the
 * list wrap around, so the row scrolls as an endless loop. With two or fewer labels each is shown
 * once. The binding field is shared and is reassigned by each new holder and by each bind.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowTravelAdsBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;

import java.util.List;

public class TravelAdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Labels in display order; they must be non-null, because a null label throws in the string
     * switch of getTravelAdsImage.
     */
    private List<String> travelAdsList;
    private Activity mContext;
    private NewDealDetailFragment mFragment;

    /**
     * Holds only the binding of the most recently created or bound row.
     */
    RowTravelAdsBinding rowTravelAdsBinding;

    public TravelAdsListAdapter(List<String> travelAdsList, Activity mContext, NewDealDetailFragment fragment) {

        this.travelAdsList = travelAdsList;
        this.mContext = mContext;
        this.mFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RowTravelAdsBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_travel_ads, parent, false);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Bind to the row being bound, not the most recently created one
        rowTravelAdsBinding = DataBindingUtil.getBinding(viewHolder.itemView);
        // A list of two or fewer never reaches the else branch, because getItemCount then equals
        // the size; the wrap below runs only with three or more labels, so its division never sees
        // zero.
        if (position<travelAdsList.size()) {
            rowTravelAdsBinding.txtAmenitiesCategory.setText(travelAdsList.get(position));
            rowTravelAdsBinding.imgCatImg.setImageResource(getTravelAdsImage(travelAdsList.get(position)));
        } else{
            int temp_position= position;
            int size = travelAdsList.size();
            // This equals position modulo size: with 5 labels, position 12 gives 12 - 5 * (12 / 5)
            // = 12 - 10 = 2, the third label.
            temp_position=temp_position-(size * (position/size));
            rowTravelAdsBinding.txtAmenitiesCategory.setText(travelAdsList.get(temp_position));
            rowTravelAdsBinding.imgCatImg.setImageResource(getTravelAdsImage(travelAdsList.get(temp_position)));
            Log.d("values", travelAdsList.get(temp_position));
            Log.d("values",""+position);
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets the list scroll far enough to appear endless.
        if (travelAdsList.size() <= 2) {
            return travelAdsList.size();
        } else {
            return Integer.MAX_VALUE;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(RowTravelAdsBinding dataBinding) {
            super(dataBinding.getRoot());

            rowTravelAdsBinding = dataBinding;
        }
    }

    /**
     * Labels are matched exactly, case included; any other label, including one that differs only
     * in case, gets the half-board icon.
     */
    private int getTravelAdsImage(String resourceName) {
        int resourceID = 0;

        switch (resourceName) {
            case "City Centre":
                resourceID = R.drawable.valuead_city_centre;
                break;

            case "Transfers included":
                resourceID = R.drawable.valuead_transfers_included;
                break;

            case "Spa treatment":
                resourceID = R.drawable.valuead_spa_treatment;
                break;

            case "Prosecco":
                resourceID = R.drawable.valuead_presecco;
                break;

            case "Early check in":
                resourceID = R.drawable.valuead_early_checkin;
                break;

            case "Includes Tour":
                resourceID = R.drawable.valuead_includes_tour;
                break;

            case "Wine":
                resourceID = R.drawable.valuead_wine;
                break;

            case "Swimming Pool":
                resourceID = R.drawable.valuead_swimming_pool;
                break;

            case "Golf included":
                resourceID = R.drawable.valuead_golf_included;
                break;

            case "Early check out":
                resourceID = R.drawable.valuead_late_checkout;
                break;


            case "Private Hot Tub":
                resourceID = R.drawable.valuead_private_hot_tub;
                break;

            case "All Inclusive":
                resourceID = R.drawable.valuead_all_inclusive;
                break;

            case "Attraction tickets":
                resourceID = R.drawable.valuead_attraction_tickets;
                break;

            case "Dinner included":
                resourceID = R.drawable.valuead_dinner_included;
                break;

            case "Room Upgrade":
                resourceID = R.drawable.valuead_room_upgrade;
                break;

            case "Spa Access":
                resourceID = R.drawable.valuead_spa_access;
                break;

            default:
                resourceID = R.drawable.valuead_half_board;
        }

        return resourceID;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
