/*
 * Lists one deal's highlight strings, one row per string, with each string rendered from HTML in
 * legacy mode. The complementary deals adapter builds one of these for every row that has
 * highlights.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionComplementaryHighlightsBinding;

import java.util.List;

public class RedemptionComplementaryHighlightsAdapter extends RecyclerView.Adapter<RedemptionComplementaryHighlightsAdapter.ComplementaryHightlightsViewHolder> {

    private Context mContext;
    private List<String> highlightsList;

    public RedemptionComplementaryHighlightsAdapter(Context mContext, List<String> highlightsList) {
        this.mContext = mContext;
        // The list is kept by reference and must not be null, because the item count reads its
        // size.
        this.highlightsList = highlightsList;
    }

    @Override
    public ComplementaryHightlightsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRedemptionComplementaryHighlightsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_redemption_complementary_highlights, parent, false);
        return new ComplementaryHightlightsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ComplementaryHightlightsViewHolder holder, int position) {
        String highlights = highlightsList.get(position);
        // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY requires API level 24 or
        // higher.
        holder.binding.tvHighlights.setText(Html.fromHtml(highlights, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public int getItemCount() {
        return highlightsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an item's id changes whenever its position changes.
        return position;
    }

    public class ComplementaryHightlightsViewHolder extends RecyclerView.ViewHolder {
        public ItemRedemptionComplementaryHighlightsBinding binding;

        public ComplementaryHightlightsViewHolder(@NonNull ItemRedemptionComplementaryHighlightsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
