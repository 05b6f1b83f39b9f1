/*
 * Shows amenity categories as rows in a RecyclerView, each row holding a category title, an icon
 * picked from the category type, and a nested RecyclerView whose AmenitiesSubAdapter lists that
 * category's entries. onCreateViewHolder inflates a data-bound row and wraps it in the inner
 * ViewHolder, and onBindViewHolder fills it from amenitiesList by position. Binding row 0 also
 * records its laid-out pixel height in the public itemViewHeight field. The list is held by
 * reference, so remove edits the caller's list and then tells the RecyclerView which rows shifted.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.Amenities;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowAmenitiesMainBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;

import java.util.List;

public class AmenitiesMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Every ViewHolder constructor overwrites this, so it ends up holding the most recently
     * inflated row; binding uses each holder's own binding instead.
     */
    RowAmenitiesMainBinding rowAmenitiesMainBinding;

    private List<Amenities> amenitiesList;
    private Activity mContext;
    private NewDealDetailFragment mFragment;
    // height value is set by default and updated when first view loads in view holder
    public int itemViewHeight = 350 ;
    /**
     * The activity and fragment are not used for this adapter's own rows; they are handed on to
     * each nested AmenitiesSubAdapter.
     */
    public AmenitiesMainAdapter(List<Amenities> amenitiesList, Activity mContext, NewDealDetailFragment mFragment) {
        this.amenitiesList = amenitiesList;
        this.mContext  = mContext;
        this.mFragment = mFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        rowAmenitiesMainBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.row_amenities_main, viewGroup, false);
        return new ViewHolder(rowAmenitiesMainBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        measure the height of the first item view once it is laid out
        if(position == 0){
            // The listener runs after the next layout pass, when getHeight returns a real size. It
            // removes itself first so later layout passes don't overwrite the value, and it is
            // registered again each time position 0 is rebound.
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    itemViewHeight = holder.itemView.getHeight();
                    Log.d("heightofitemview", ""+itemViewHeight);
                }
            });
        }
        RowAmenitiesMainBinding rowBinding = ((ViewHolder) holder).binding;
        rowBinding.txtAmenitiesCategory.setText(amenitiesList.get(position).getType());
        // The same type string picks the icon, e.g. a type of "Parking" gives R.drawable.parking.
        rowBinding.imgCatImg.setImageResource(getAmenitiesImage(amenitiesList.get(position).getType()));
        // A new sub adapter is built on every bind, so a recycled row always shows the entries of
        // its current category.
        rowBinding.resViewAmenitiesSub.setAdapter(new AmenitiesSubAdapter(amenitiesList.get(position).getAmenitiesData(), mContext, mFragment));

    }

    @Override
    public int getItemCount() {
        return amenitiesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RowAmenitiesMainBinding binding;

        public ViewHolder(final RowAmenitiesMainBinding rowAmenitiesMainBinding) {
            super(rowAmenitiesMainBinding.getRoot());
            this.binding = rowAmenitiesMainBinding;
            AmenitiesMainAdapter.this.rowAmenitiesMainBinding = rowAmenitiesMainBinding;
        }
    }

    /**
     * Drops the item from the shared list, animates its removal, then rebinds from that position
     * onward so later rows pick up their shifted positions; e.g. removing index 2 of 6 leaves 5
     * items and marks positions 2 to 6 as changed.
     */
    public void remove(int position) {
        amenitiesList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, amenitiesList.size());
    }

    /**
     * The type must match a fixed category name exactly, case included; any other value, such as
     * "parking" in lower case, falls back to the general icon.
     */
    private int getAmenitiesImage(String type) {
        switch (type) {
            case "General": {
                return R.drawable.general;
            }
            case "Food and Drink": {
                return R.drawable.food_and_drinks;
            }
            case "Cleaning services": {
                return R.drawable.cleaning_services;
            }
            case "Reception Services": {
                return R.drawable.reception_services;
            }
            case "Safety and security": {
                return R.drawable.safety_and_security;
            }
            case "Activities": {
                return R.drawable.activities;
            }
            case "Outdoor": {
                return R.drawable.outdoor;
            }
            case "Services And Extras": {
                return R.drawable.services_and_extras;
            }
            case "Business Facilities": {
                return R.drawable.business;
            }
            case "Entertainment and Family Services": {
                return R.drawable.entertainment;
            }
            case "Parking": {
                return R.drawable.parking;
            }
            case "Wellness": {
                return R.drawable.wellness;
            }
            case "Pets": {
                return R.drawable.pets;
            }
            case "Transport": {
                return R.drawable.transport;
            }
            default: {
                return R.drawable.general;
            }
        }
    }
}
