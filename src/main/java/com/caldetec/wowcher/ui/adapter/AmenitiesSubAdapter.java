/*
 * Lists the plain-text entries of one amenity category inside a row of AmenitiesMainAdapter, one
 * data-bound row per string. The list is held by reference and its size gives the row count. Each
 * entry is shown after a bullet and a space, so an entry "Pool" appears as "• Pool".
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowAmenitiesSubBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;

import java.util.List;

public class AmenitiesSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Every ViewHolder constructor overwrites this with the binding it was given, so it holds the
     * most recently inflated row; binding reads the holder's own field.
     */
    RowAmenitiesSubBinding rowAmenitiesSubBinding;

    private List<String> amenitiesSubList;
    private Activity mContext;
    private NewDealDetailFragment mFragment;

    public AmenitiesSubAdapter(List<String> amenitiesSubList, Activity mContext, NewDealDetailFragment mFragment) {
        this.amenitiesSubList = amenitiesSubList;
        this.mContext  = mContext;
        this.mFragment = mFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        rowAmenitiesSubBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.row_amenities_sub, viewGroup, false);
        return new ViewHolder(rowAmenitiesSubBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).binding.txtAmenitiesSubcategory.setText("\u2022" + " " + amenitiesSubList.get(position));
    }

    @Override
    public int getItemCount() {
        return amenitiesSubList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RowAmenitiesSubBinding binding;

        public ViewHolder(final RowAmenitiesSubBinding rowAmenitiesSubBinding) {
            super(rowAmenitiesSubBinding.getRoot());
            this.binding = rowAmenitiesSubBinding;
            // Besides keeping its own binding, each holder records it on the adapter's shared
            // field.
            AmenitiesSubAdapter.this.rowAmenitiesSubBinding = rowAmenitiesSubBinding;
        }
    }

}
