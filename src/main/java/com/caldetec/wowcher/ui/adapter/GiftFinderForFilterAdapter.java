/*
 * Shows the gift finder "for" filter options as a row of circular icons with labels, each row one
 * third of the header view's layoutWidth. Each GiftFinderForFilter keeps its own selected flag.
 * presPosition remembers the last clicked row so that row's flag can be cleared on the next click.
 * A click toggles the clicked row and passes the whole list and the clicked position back to the
 * header view. It then rebinds every row, and onBindViewHolder repaints the selected or unselected
 * look from each flag.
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

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.gift.GiftFinderForFilter;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.GiftFinderHeaderView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

public class GiftFinderForFilterAdapter extends RecyclerView.Adapter<GiftFinderForFilterAdapter.ViewHolder> {

    /**
     * This list is shared with the header view: the click handler passes this same list to
     * giftFinderFilter.setGiftFinderForFilters, so changes to the flags are seen there.
     */
    public List<GiftFinderForFilter>forFilterList;
    private Context ctx;
    /**
     * Holds the adapter position of the last clicked row, or -1 before any click. It is used only
     * to clear that row's flag when a different row is clicked.
     */
    private int presPosition = -1;
    GiftFinderHeaderView giftFinderHeaderView;


    public GiftFinderForFilterAdapter(GiftFinderHeaderView giftFinderHeaderView, Context ctx, List<GiftFinderForFilter>forFilterList) {
        this.ctx = ctx;
        this.forFilterList = forFilterList;
        this.giftFinderHeaderView = giftFinderHeaderView;
    }

    @Override
    public GiftFinderForFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View taskRow = LayoutInflater.from(ctx).inflate(R.layout.giftfinder_filter_row_view,parent,false);
        // Fixes each row at one third of the header's layoutWidth, so three rows fill that width;
        // for example, a layoutWidth of 900 gives 300 per row. Integer division drops any
        // remainder.
        taskRow.getLayoutParams().width = giftFinderHeaderView.layoutWidth/3 ;
        return new GiftFinderForFilterAdapter.ViewHolder(taskRow);

    }

    @Override
    public void onBindViewHolder(final GiftFinderForFilterAdapter.ViewHolder holder, int position) {

        GiftFinderForFilter cat = forFilterList.get(holder.getAdapterPosition());

        holder.labelTextView.setText(cat.getName());
        holder.circleImageView.setImageResource(cat.getLogo());

        // The listener is set again on every bind and reads positions at click time, so it follows
        // whichever row the holder shows at that moment.
        holder.itemView.setOnClickListener(v -> {
            if (NetworkManager.isNetworkAvailable(ctx)) {
                // Clears the previously clicked row's flag only when it is a different row;
                // clicking the same row again falls through to the toggle below, which turns it
                // off.
                if (presPosition != -1 && presPosition!= holder.getAdapterPosition()){
                    forFilterList.get(presPosition).setSelected(false);
                }

                // If the clicked row was not selected, it becomes selected and the header gets
                // setFilterTabSelection(3) and CHARACTER_TAB. Otherwise the row is deselected and
                // the header type goes back to FOR_TAB.
                if(!forFilterList.get(holder.getAdapterPosition()).getSelected()){
                    forFilterList.get(holder.getAdapterPosition()).setSelected(true);
                    holder.circleImageView.setForeground(ctx.getResources().getDrawable(R.drawable.selected_circle_bg));
                    holder.labelTextView.setPaintFlags(holder.labelTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    giftFinderHeaderView.setFilterTabSelection(3);
                    giftFinderHeaderView.type = giftFinderHeaderView.CHARACTER_TAB;
                }else {
                    holder.labelTextView.setPaintFlags(0);
                    forFilterList.get(holder.getAdapterPosition()).setSelected(false);
                    holder.circleImageView.setForeground(ctx.getResources().getDrawable(R.drawable.unselected_circle_bg));
                    giftFinderHeaderView.type = giftFinderHeaderView.FOR_TAB;
                }

                // presPosition is updated even when the row was just deselected, so a later click
                // on another row sets that already-cleared flag to false again.
                presPosition = holder.getAdapterPosition();
                giftFinderHeaderView.giftFinderFilter.setGiftFinderForFilters(forFilterList);
                giftFinderHeaderView.setFilterSelection(2,presPosition);
                // Rebinding all rows lets the block at the end of onBindViewHolder repaint every
                // row from its flag, which removes the old selection's look on screen.
                notifyDataSetChanged();
            }else{
                // Without a network connection, no flag changes and only a short toast is shown.
                Toast.makeText(ctx, ctx.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
            }
        });

        // Drawing from the flag on every bind keeps recycled holders correct. The else branch sets
        // the paint flags to 0, which removes the underline along with any other paint flag.
        if(forFilterList.get(holder.getAdapterPosition()).getSelected()){
            holder.labelTextView.setPaintFlags(holder.labelTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.labelTextView.setTypeface(Utils.getBoldTypeface(holder.itemView.getContext()));
            holder.circleImageView.setForeground(ctx.getResources().getDrawable(R.drawable.selected_circle_bg));
        }else {
            holder.labelTextView.setPaintFlags(0);
            holder.labelTextView.setTypeface(Utils.getRegularTypeface(holder.itemView.getContext()));
            holder.circleImageView.setForeground(ctx.getResources().getDrawable(R.drawable.unselected_circle_bg));
        }

    }

    @Override
    public int getItemCount() {
        return forFilterList.size();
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
