/*
 * Binds each character filter to a row showing its name and logo; a selected row is drawn bold,
 * underlined and ringed. A tap flips the tapped entry, clears the previously tapped one, writes
 * the whole list into the header's filter and reports this row and position to the header, then
 * redraws every row. The selected flags live in the filter objects themselves, so the list shared
 * with the header carries the state.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.gift.GiftFinderCharacterFilter;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.GiftFinderHeaderView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

/**
 * Adapter for the gift finder's "character" filter row, the last filter tab. Like the "for" row it
 * keeps at most one entry selected, and each tap re-runs the gift finder search.
 */
public class GiftFinderCharacterAdapter extends RecyclerView.Adapter<GiftFinderCharacterAdapter.ViewHolder> {

    public List<GiftFinderCharacterFilter> characterList;
    private final Context ctx;
    private final GiftFinderHeaderView giftFinderHeaderView;
    /**
     * Adapter position of the last tapped row, or -1 before any tap. It stays set even when that
     * tap deselected the row.
     */
    private int presPosition = -1;

    public GiftFinderCharacterAdapter(GiftFinderHeaderView giftFinderHeaderView, Context ctx, List<GiftFinderCharacterFilter> characterList) {
        this.giftFinderHeaderView = giftFinderHeaderView;
        this.ctx = ctx;
        this.characterList = characterList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(ctx).inflate(R.layout.giftfinder_filter_row_view, parent, false);
        // Three entries fit across the header.
        row.getLayoutParams().width = giftFinderHeaderView.layoutWidth / 3;
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GiftFinderCharacterFilter character = characterList.get(position);
        holder.labelTextView.setText(character.getName());
        holder.circleImageView.setImageResource(character.getLogo());
        holder.itemView.setOnClickListener(v -> {
            // While offline, a tap changes nothing and only shows a toast.
            if (!NetworkManager.isNetworkAvailable(ctx)) {
                Toast.makeText(ctx, ctx.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
                return;
            }
            // Read at tap time rather than taken from position, because the holder may have been
            // rebound to another row since it was bound.
            int clicked = holder.getAdapterPosition();
            // Example: with row 1 selected, tapping row 3 clears row 1 and selects row 3. Tapping
            // row 3 again only flips it off, which leaves nothing selected.
            if (presPosition != -1 && presPosition != clicked) {
                characterList.get(presPosition).setSelected(false);
            }
            characterList.get(clicked).setSelected(!characterList.get(clicked).getSelected());
            presPosition = clicked;
            giftFinderHeaderView.giftFinderFilter.setGiftFinderCharacterFilter(characterList);
            // 3 identifies this filter row to the header.
            giftFinderHeaderView.setFilterSelection(3, presPosition);
            notifyDataSetChanged();
        });
        boolean selected = character.getSelected();
        // Only the underline bit is set or cleared, so other paint flags survive when a recycled
        // holder is rebound.
        holder.labelTextView.setPaintFlags(selected ? holder.labelTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : holder.labelTextView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        holder.labelTextView.setTypeface(selected ? Utils.getBoldTypeface(ctx) : Utils.getRegularTypeface(ctx));
        // Every style is set in both branches because recycled holders would otherwise keep a
        // previous row's look.
        holder.circleImageView.setForeground(ContextCompat.getDrawable(ctx, selected ? R.drawable.selected_circle_bg : R.drawable.unselected_circle_bg));
    }

    @Override
    public int getItemCount() {
        return characterList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImageView;
        TextView labelTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.circle_image_view);
            labelTextView = itemView.findViewById(R.id.label);
        }
    }
}
