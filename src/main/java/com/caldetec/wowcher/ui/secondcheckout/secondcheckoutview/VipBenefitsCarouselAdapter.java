/*
 * Binds VIP benefit entries, each an image resource and a title, to carousel rows. The adapter
 * reports Integer.MAX_VALUE items so the carousel seems endless. Each adapter position is mapped
 * onto the real list modulo its size, so the entries repeat in order.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.databinding.Item2cVipBenefitsCarouselBinding;
import com.caldetec.wowcher.ui.secondcheckout.model.VipBenefitsCarousel;

import java.util.ArrayList;
import java.util.List;

public class VipBenefitsCarouselAdapter extends RecyclerView.Adapter<VipBenefitsCarouselAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list, so the list in use is the caller's instance.
     */
    private List<VipBenefitsCarousel> vipBenefitsCarouselList = new ArrayList<>();
    private Context mContext;

    public VipBenefitsCarouselAdapter(Context mContext, List<VipBenefitsCarousel> vipBenefitsCarouselList) {
        this.mContext = mContext;
        this.vipBenefitsCarouselList = vipBenefitsCarouselList;
    }

    @NonNull
    @Override
    public VipBenefitsCarouselAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item2cVipBenefitsCarouselBinding item2cVipBenefitsCarouselBinding = Item2cVipBenefitsCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new VipBenefitsCarouselAdapter.ViewHolder(item2cVipBenefitsCarouselBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VipBenefitsCarouselAdapter.ViewHolder holder, int position) {
        // Positions inside the list map straight to their entry; this branch picks the same index
        // the modulo would.
        if (position < vipBenefitsCarouselList.size()) {
            holder.binding.ivVipBenifits.setImageResource(vipBenefitsCarouselList.get(position).getImgResId1());
            holder.binding.tvVipBenifits.setText(vipBenefitsCarouselList.get(position).getTitle1());
        } else {
            // Calculate the index for wrapping around
            int index = position % vipBenefitsCarouselList.size();
            // With 4 benefits, position 9 gives 9 % 4 = 1 and shows the second entry again. The
            // list must hold at least one entry, since the modulo divides by its size.
            holder.binding.ivVipBenifits.setImageResource(vipBenefitsCarouselList.get(index).getImgResId1());
            holder.binding.tvVipBenifits.setText(vipBenefitsCarouselList.get(index).getTitle1());
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed whatever the list size; the list only supplies content through the
        // wrapped index.
        return Integer.MAX_VALUE;
        // Return a large number to create an 'infinite' scroll effect
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private binding that onBindViewHolder uses to fill the image and title.
         */
        Item2cVipBenefitsCarouselBinding binding;

        public ViewHolder(@NonNull Item2cVipBenefitsCarouselBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
