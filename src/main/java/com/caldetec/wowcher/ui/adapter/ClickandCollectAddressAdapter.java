/*
 * Shows up to five parcel shops in a RecyclerView, one data-bound row per shop with its one-based
 * position and distance. submitList replaces the stored shops and refreshes every row. The context
 * it stores is read later in onBindViewHolder for the distance unit text. A static helper joins
 * two address lines into one TextView.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowClickandcollectBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;

import java.util.ArrayList;
import java.util.List;

public class ClickandCollectAddressAdapter extends RecyclerView.Adapter<ClickandCollectAddressAdapter.ViewHolder> {
    private final List<ParcelShop> parcelShopList;
    private Context mContext;

    public ClickandCollectAddressAdapter() {
        parcelShopList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowClickandcollectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_clickandcollect, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ParcelShop parcelShop = parcelShopList.get(position);
        holder.binding.setParcelShop(parcelShop);
        // Applies the binding at once, so a recycled row shows this shop's data before it is
        // drawn.
        holder.binding.executePendingBindings();
        // Numbering starts at 1, so position 0 shows "1".
        holder.binding.number.setText(String.valueOf(position + 1));
        // Before any context has been passed to submitList, the literal " Miles" suffix is used.
        // For example, a distance of 1.2 reads "1.2 Miles".
        if (mContext == null)
            holder.binding.miles.setText(parcelShop.getDistance() + " Miles");
        else
            holder.binding.miles.setText(parcelShop.getDistance() + " " + mContext.getString(R.string.parcel_shop_distance_unit));
    }

    @Override
    public int getItemCount() {
        return parcelShopList == null ? 0 : parcelShopList.size();
    }

    public void submitList(List<ParcelShop> parcelShopList, Context context) {
        mContext = context;
        // Clearing first keeps old shops from lingering, and a null list leaves the adapter empty.
        this.parcelShopList.clear();
        if (parcelShopList != null) {
            // Only the first five shops are shown
            int lenght = 0;
            for (ParcelShop parcelShop : parcelShopList) {
                this.parcelShopList.add(parcelShop);
                lenght++;
                // With eight shops the loop stops after the fifth add; shorter lists are copied
                // whole.
                if (lenght == 5)
                    break;

            }
        }
        // A full refresh is used because any row may have changed.
        notifyDataSetChanged();

    }

    public static void setBulletAddress(TextView textView, String address, String addressLine2) {
        String bulletAddress = "";
        // For example, "12 High St" with an empty second line gives "12 High St", both filled
        // gives "12 High St , Flat 2", and both empty clears the text.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(addressLine2))
            bulletAddress = "";
        else if (TextUtils.isEmpty(address))
            bulletAddress = addressLine2;
        else if (TextUtils.isEmpty(addressLine2))
            bulletAddress = address;
        else
            bulletAddress = address + " , " + addressLine2;
        textView.setText(bulletAddress);
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach its views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        com.caldetec.wowcher.ui.databinding.RowClickandcollectBinding binding;

        ViewHolder(RowClickandcollectBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
